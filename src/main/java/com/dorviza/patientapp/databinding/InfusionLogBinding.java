/*
 * Binds forty views of one layout and exposes each as a public final field: fifteen buttons, one
 * validated edit text, four image views, eight linear or relative layouts, one RisaScrollView and
 * eleven text views. The constructor is the only place these references are assigned, and it takes
 * them in one long positional list. There are no bindable variables, so no setters exist and the
 * class holds no data beyond the views. Binding and inflation run through the library with a
 * single layout id, and the non-deprecated entry points supply the default component before
 * delegating.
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
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.customview.RisaScrollView;

public abstract class InfusionLogBinding extends ViewDataBinding {
  /**
   * Fifteen fields of the same AppButton type follow. Because the constructor assigns them by
   * position, a reordering in the constructor's argument list compiles yet wires a button to the
   * wrong field without any error.
   */
  @NonNull
  public final AppButton callDoctorButton;

  @NonNull
  public final AppButton connectNaButton;

  @NonNull
  public final AppButton infusionCancelButton;

  @NonNull
  public final AppButton infusionSaveButton;

  @NonNull
  public final AppButton logAnotherInfusionButton;

  @NonNull
  public final AppButton dateChangedButton;

  @NonNull
  public final AppButton gotItButton;

  @NonNull
  public final AppButton logInfusionButton;

  @NonNull
  public final AppButton noButton;

  @NonNull
  public final AppButton noDateChangeButton;

  @NonNull
  public final AppButton remindMeLaterButton;

  @NonNull
  public final AppButton viewActivityButton;

  @NonNull
  public final AppButton viewInfusionButton;

  @NonNull
  public final AppButton yesButton;

  @NonNull
  public final AppButton yesDateChangeButton;

  /**
   * The only editable input in this binding.
   */
  @NonNull
  public final ValidatedEditText infusionDateEditText;

  /**
   * Four ImageView fields share one type, so the same positional risk as for the buttons applies.
   */
  @NonNull
  public final ImageView cardIconImage;

  @NonNull
  public final ImageView dateChangeCardIconImage;

  @NonNull
  public final ImageView injectionCardIconImage;

  @NonNull
  public final ImageView allSetImage;

  /**
   * Six RelativeLayout and two LinearLayout fields are interleaved below in the constructor's
   * order, not grouped by type.
   */
  @NonNull
  public final RelativeLayout dateChangeLayout;

  @NonNull
  public final RelativeLayout infusionThreeLayout;

  @NonNull
  public final LinearLayout smallCardLayout;

  @NonNull
  public final RelativeLayout infusionLayout;

  @NonNull
  public final RelativeLayout mainCardLayout;

  @NonNull
  public final LinearLayout infusionButtonLayout;

  @NonNull
  public final RelativeLayout initialLayout;

  @NonNull
  public final RelativeLayout allSetLayout;

  /**
   * The scroll container has a type from another package, com.dorviza.risa.customview, rather than
   * the app's own customview package.
   */
  @NonNull
  public final RisaScrollView cardScrollView;

  /**
   * Eleven AppTextView fields follow, the largest group after the buttons; title and description
   * fields pair by name but are independent views.
   */
  @NonNull
  public final AppTextView carrierText;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView dateChangeDescriptionText;

  @NonNull
  public final AppTextView infusionDescriptionText;

  @NonNull
  public final AppTextView allSetDescriptionText;

  @NonNull
  public final AppTextView disclaimerText;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final AppTextView dateChangeTitleText;

  @NonNull
  public final AppTextView infusionTitleText;

  @NonNull
  public final AppTextView allSetTitleText;

  @NonNull
  public final AppTextView smallTitleText;

  /**
   * Parameter names are mapped to differently named fields, for example btnInfusionSaveInfusion to
   * infusionSaveButton, layoutInfusion3 to infusionThreeLayout and tvDescriptionYourAllSetDesc to
   * allSetDescriptionText. llinfusionLayout is typed RelativeLayout despite its prefix. The caller
   * must pass all forty views in exactly this order, since many adjacent parameters share a type
   * and a misordering is not caught.
   */
  protected InfusionLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnCallDoctor, AppButton btnConnectNA, AppButton btnInfusionCancel,
      AppButton btnInfusionSaveInfusion, AppButton btnLogAnotherInfusion, AppButton buttonDateChanged,
      AppButton buttonGotIt, AppButton buttonLogInfusion, AppButton buttonNo, AppButton buttonNoDateChange,
      AppButton buttonRemindMeLater, AppButton buttonViewActivity, AppButton buttonViewInfusion,
      AppButton buttonYes, AppButton buttonYesDateChange, ValidatedEditText etInfusionDate,
      ImageView imCardIcon, ImageView imCardIconDateChange, ImageView injectionCardIcon,
      ImageView ivYourAllSet, RelativeLayout layoutDateChange, RelativeLayout layoutInfusion3,
      LinearLayout llCardSmallView, RelativeLayout llinfusionLayout, RelativeLayout rlCardMainView,
      LinearLayout rlInfusionButtonview, RelativeLayout rlInitialView, RelativeLayout rlYourAllSet,
      RisaScrollView svCard, AppTextView tvCarrier, AppTextView tvDescription, AppTextView tvDescriptionDateChange,
      AppTextView tvDescriptionInfusion, AppTextView tvDescriptionYourAllSetDesc, AppTextView tvDisclaimer,
      AppTextView tvTitle, AppTextView tvTitleDateChange, AppTextView tvTitleInfusion,
      AppTextView tvTitleSet, AppTextView tvTitleSmall) {
    // Runs before the forty assignments, as Java requires, passing the component, root and field
    // count to the library.
    super(_bindingComponent, _root, _localFieldCount);
    this.callDoctorButton = btnCallDoctor;
    this.connectNaButton = btnConnectNA;
    this.infusionCancelButton = btnInfusionCancel;
    this.infusionSaveButton = btnInfusionSaveInfusion;
    this.logAnotherInfusionButton = btnLogAnotherInfusion;
    this.dateChangedButton = buttonDateChanged;
    this.gotItButton = buttonGotIt;
    this.logInfusionButton = buttonLogInfusion;
    this.noButton = buttonNo;
    this.noDateChangeButton = buttonNoDateChange;
    this.remindMeLaterButton = buttonRemindMeLater;
    this.viewActivityButton = buttonViewActivity;
    this.viewInfusionButton = buttonViewInfusion;
    this.yesButton = buttonYes;
    this.yesDateChangeButton = buttonYesDateChange;
    this.infusionDateEditText = etInfusionDate;
    this.cardIconImage = imCardIcon;
    this.dateChangeCardIconImage = imCardIconDateChange;
    this.injectionCardIconImage = injectionCardIcon;
    this.allSetImage = ivYourAllSet;
    this.dateChangeLayout = layoutDateChange;
    this.infusionThreeLayout = layoutInfusion3;
    this.smallCardLayout = llCardSmallView;
    this.infusionLayout = llinfusionLayout;
    this.mainCardLayout = rlCardMainView;
    this.infusionButtonLayout = rlInfusionButtonview;
    this.initialLayout = rlInitialView;
    this.allSetLayout = rlYourAllSet;
    this.cardScrollView = svCard;
    this.carrierText = tvCarrier;
    this.descriptionText = tvDescription;
    this.dateChangeDescriptionText = tvDescriptionDateChange;
    this.infusionDescriptionText = tvDescriptionInfusion;
    this.allSetDescriptionText = tvDescriptionYourAllSetDesc;
    this.disclaimerText = tvDisclaimer;
    this.titleText = tvTitle;
    this.dateChangeTitleText = tvTitleDateChange;
    this.infusionTitleText = tvTitleInfusion;
    this.allSetTitleText = tvTitleSet;
    this.smallTitleText = tvTitleSmall;
  }

  public static InfusionLogBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfusionLogBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
    // Throws ClassCastException if the library returns a binding of another type for this root and
    // layout id.
    return (InfusionLogBinding)ViewDataBinding.bind(component, root, 2131558938);
  }

  @NonNull
  public static InfusionLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflateWithComponent with the library's default component, giving a detached
    // root.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfusionLogBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the only value added; the other arguments pass through unchanged.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfusionLogBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root; with false, root only provides layout
    // parameters.
    return (InfusionLogBinding)ViewDataBinding.inflateInternal(inflater, 2131558938, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InfusionLogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the caller alone decides where getRoot() is placed.
    return (InfusionLogBinding)ViewDataBinding.inflateInternal(inflater, 2131558938, null, false, component);
  }
}
