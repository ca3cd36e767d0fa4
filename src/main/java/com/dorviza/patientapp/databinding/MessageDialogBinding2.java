/*
 * Gives typed access to a layout with a title text, a message text, a positive and a negative
 * button, and a close image. Static methods inflate it or bind a view that already holds it.
 * Methods without a component fetch DataBindingUtil.getDefaultComponent() and delegate to
 * deprecated overloads. Those overloads call ViewDataBinding and cast the result to this class.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class MessageDialogBinding2 extends ViewDataBinding {
   @NonNull
   public final AppButton negativeButton;
   @NonNull
   public final AppButton positiveButton;
   @NonNull
   public final ImageView closeImage;
   @NonNull
   public final AppTextView messageText;
   @NonNull
   public final AppTextView titleText;

   /**
    * buttonNegative comes before buttonPositive because parameters are ordered alphabetically.
    * Both are AppButton, so swapping them compiles but reverses the two actions. imClose is stored
    * as closeImage.
    */
   protected MessageDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppButton buttonNegative, AppButton buttonPositive, ImageView imClose, AppTextView tvMessage, AppTextView tvTitle) {
      super(_bindingComponent, _root, _localFieldCount);
      this.negativeButton = buttonNegative;
      this.positiveButton = buttonPositive;
      this.closeImage = imClose;
      this.messageText = tvMessage;
      this.titleText = tvTitle;
   }

   /**
    * Wraps an existing view, so getRoot() of the result is that view.
    */
   public static MessageDialogBinding2 bindView(@NonNull View view) {
      return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static MessageDialogBinding2 bindViewWithComponent(@NonNull View view, @Nullable Object component) {
      // Must use the same layout integer as the inflate overloads below, or bind and inflate would
      // resolve different layouts.
      return (MessageDialogBinding2)ViewDataBinding.bind(component, view, 2131558783);
   }

   @NonNull
   public static MessageDialogBinding2 inflateView(@NonNull LayoutInflater inflater) {
      return inflateViewForComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static MessageDialogBinding2 inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // With attachToRoot true and a non-null root, the hierarchy is added to root at once. With
      // false, root only supplies layout parameters for the top view.
      return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static MessageDialogBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (MessageDialogBinding2)ViewDataBinding.inflateInternal(inflater, 2131558783, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static MessageDialogBinding2 inflateViewForComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Null parent and false leave the result detached. The caller adds getRoot() to a container
      // itself.
      return (MessageDialogBinding2)ViewDataBinding.inflateInternal(inflater, 2131558783, null, false, component);
   }
}
