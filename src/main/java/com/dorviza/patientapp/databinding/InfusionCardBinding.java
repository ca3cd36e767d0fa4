/*
 * Gives typed access to the views of one card layout: six action buttons, a collapse text, an
 * icon, small and main card containers, a scroll view and title and description texts. Static
 * methods either inflate that layout or attach to a view that already holds it. Each method
 * without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards to a
 * deprecated overload that takes one. Every path therefore ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with the same layout integer. The view fields are final and set
 * once by the constructor.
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
 * Abstract, so instances come through a concrete subclass. The static methods cast whatever
 * ViewDataBinding returns for the layout integer to this class, so a binding of another class for
 * that layout fails with ClassCastException.
 */
public abstract class InfusionCardBinding extends ViewDataBinding {
   @NonNull
   public final AppButton addButton;
   @NonNull
   public final AppButton callDoctorButton;
   @NonNull
   public final AppButton gotItButton;
   @NonNull
   public final AppButton infusionLocationButton;
   @NonNull
   public final AppButton notNowButton;
   @NonNull
   public final AppButton remindLaterButton;
   @NonNull
   public final AppTextView collapseText;
   @NonNull
   public final ImageView cardIcon;
   @NonNull
   public final LinearLayout smallCardLayout;
   @NonNull
   public final RelativeLayout mainCardLayout;
   @NonNull
   public final RisaScrollView cardScrollView;
   @NonNull
   public final AppTextView descriptionText;
   @NonNull
   public final AppTextView secondDescriptionText;
   @NonNull
   public final AppTextView titleText;

   /**
    * Parameters follow alphabetical order of their own names, not screen position, and land in
    * differently named fields, such as buttonRemindMeLater into remindLaterButton and imCardIcon
    * into cardIcon. Six of them share the AppButton type, so swapping two arguments still compiles
    * but wires the wrong button.
    */
   protected InfusionCardBinding(Object _bindingComponent, View _root, int _localFieldCount, AppButton buttonAdd, AppButton buttonCallDoctor, AppButton buttonGotIt, AppButton buttonInfusionLocation, AppButton buttonNotNow, AppButton buttonRemindMeLater, AppTextView collapseText, ImageView imCardIcon, LinearLayout llCardSmallView, RelativeLayout rlCardMainView, RisaScrollView svCard, AppTextView tvDescription, AppTextView tvDescription2, AppTextView tvTitle) {
      // Java requires the superclass constructor first. The component, root view and local field
      // count reach ViewDataBinding before any view field here is set.
      super(_bindingComponent, _root, _localFieldCount);
      this.addButton = buttonAdd;
      this.callDoctorButton = buttonCallDoctor;
      this.gotItButton = buttonGotIt;
      this.infusionLocationButton = buttonInfusionLocation;
      this.notNowButton = buttonNotNow;
      this.remindLaterButton = buttonRemindMeLater;
      this.collapseText = collapseText;
      this.cardIcon = imCardIcon;
      this.smallCardLayout = llCardSmallView;
      this.mainCardLayout = rlCardMainView;
      this.cardScrollView = svCard;
      this.descriptionText = tvDescription;
      this.secondDescriptionText = tvDescription2;
      this.titleText = tvTitle;
   }

   /**
    * Attaches to a view that already contains this layout instead of inflating a new one. It uses
    * whatever default component DataBindingUtil holds at the moment of the call.
    */
   public static InfusionCardBinding bindView(@NonNull View view) {
      return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static InfusionCardBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
      // The layout integer must stay identical to the one in both inflate overloads below.
      // Otherwise binding and inflating would resolve different layouts for the same class.
      return (InfusionCardBinding)ViewDataBinding.bind(component, view, 2131558937);
   }

   @NonNull
   public static InfusionCardBinding inflateView(@NonNull LayoutInflater inflater) {
      // With no parent, the new hierarchy is detached, so the caller has to add getRoot() to a
      // container itself.
      return inflateViewForComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static InfusionCardBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // When attachToRoot is true, the inflated hierarchy is added to root at once. When it is
      // false, a non-null root is used only to build layout parameters for the top view.
      return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static InfusionCardBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (InfusionCardBinding)ViewDataBinding.inflateInternal(inflater, 2131558937, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static InfusionCardBinding inflateViewForComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Null parent and false mean no LayoutParams are generated for the top view from a parent.
      // That is the path inflateView takes.
      return (InfusionCardBinding)ViewDataBinding.inflateInternal(inflater, 2131558937, null, false, component);
   }
}
