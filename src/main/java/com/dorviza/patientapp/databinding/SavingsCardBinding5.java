/*
 * Gives typed access to a card layout with cancel, go-to-savings-card and update-settings buttons.
 * It also has two icon images, small and main card containers, a scroll view, and title, small
 * title and description texts. Static methods inflate the layout or bind a view that already holds
 * it. Methods without a component argument look up DataBindingUtil.getDefaultComponent() and
 * delegate to deprecated overloads. Those overloads call ViewDataBinding and cast its result to
 * this class. The constructor sets each final view field once.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaScrollView;

/**
 * Two ImageView fields exist, smallIconImage and cardIconImage. Two title texts exist, titleText
 * and smallTitleText. Picking the wrong one of a pair compiles without complaint.
 */
public abstract class SavingsCardBinding5 extends ViewDataBinding {
   @NonNull
   public final AppButton cancelButton;
   @NonNull
   public final AppButton gotoSavingsCardButton;
   @NonNull
   public final AppButton updateSettingsButton;
   @NonNull
   public final ImageView smallIconImage;
   @NonNull
   public final ImageView cardIconImage;
   @NonNull
   public final LinearLayout smallCardLayout;
   @NonNull
   public final RelativeLayout mainCardLayout;
   @NonNull
   public final RisaScrollView cardScrollView;
   @NonNull
   public final AppTextView descriptionText;
   @NonNull
   public final AppTextView titleText;
   @NonNull
   public final AppTextView smallTitleText;

   /**
    * Parameters are alphabetical by their own names and are renamed on the way in.
    * injectionCardIcon becomes cardIconImage, imIconSmall becomes smallIconImage and tvTitleSmall
    * becomes smallTitleText. Three AppButton and two ImageView arguments share a type, so an order
    * mistake compiles and silently swaps views.
    */
   protected SavingsCardBinding5(Object _bindingComponent, View _root, int _localFieldCount, AppButton btnCancel, AppButton btnGotoSavingsCard, AppButton btnUpdateSettings, ImageView imIconSmall, ImageView injectionCardIcon, LinearLayout llCardSmallView, RelativeLayout rlCardMainView, RisaScrollView svCard, AppTextView tvDescription, AppTextView tvTitle, AppTextView tvTitleSmall) {
      super(_bindingComponent, _root, _localFieldCount);
      this.cancelButton = btnCancel;
      this.gotoSavingsCardButton = btnGotoSavingsCard;
      this.updateSettingsButton = btnUpdateSettings;
      this.smallIconImage = imIconSmall;
      this.cardIconImage = injectionCardIcon;
      this.smallCardLayout = llCardSmallView;
      this.mainCardLayout = rlCardMainView;
      this.cardScrollView = svCard;
      this.descriptionText = tvDescription;
      this.titleText = tvTitle;
      this.smallTitleText = tvTitleSmall;
   }

   /**
    * Binds the passed view in place. getRoot() of the result is that view.
    */
   public static SavingsCardBinding5 bindView(@NonNull View view) {
      return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static SavingsCardBinding5 bindViewWithComponent(@NonNull View view, @Nullable Object component) {
      // This layout integer must match the one in both inflateInternal calls, or bind and inflate
      // resolve different layouts for this class.
      return (SavingsCardBinding5)ViewDataBinding.bind(component, view, 2131559027);
   }

   @NonNull
   public static SavingsCardBinding5 inflateView(@NonNull LayoutInflater inflater) {
      // Produces a detached hierarchy. The caller adds getRoot() to a parent.
      return inflateViewForComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static SavingsCardBinding5 inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // With attachToRoot true and a non-null root, the card is added to root at once. With false,
      // root only supplies layout parameters.
      return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static SavingsCardBinding5 inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (SavingsCardBinding5)ViewDataBinding.inflateInternal(inflater, 2131559027, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static SavingsCardBinding5 inflateViewForComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Null parent and false mean no parent-derived LayoutParams are applied to the top view.
      return (SavingsCardBinding5)ViewDataBinding.inflateInternal(inflater, 2131559027, null, false, component);
   }
}
