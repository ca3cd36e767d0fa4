/*
 * Binds the thirteen views of a reminder card that has two forms: a main view inside a custom
 * scroll view, and a small view with its own icon and title. It also exposes three action buttons
 * and text views for title, description, carrier and disclaimer. The class decides nothing about
 * which form is shown; callers do that through these fields. Inflate and bind all pass the same
 * integer constant to ViewDataBinding, and the constructor only keeps the views.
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

public abstract class ReminderCardBinding3 extends ViewDataBinding {

  /**
   * The three action buttons are separate fields; any click wiring must be attached to each, as
   * the binding sets none itself.
   */
  @NonNull
  public final AppButton btnCallDoctor;

  @NonNull
  public final AppButton btnConnectNA;

  @NonNull
  public final AppButton buttonRemindMeLater;

  /**
   * imIconSmall and tvTitleSmall pair with llCardSmallView, while injectionCardIcon and tvTitle
   * sit with the main view, so changing the card title may need both title fields updated.
   */
  @NonNull
  public final ImageView imIconSmall;

  @NonNull
  public final ImageView injectionCardIcon;

  @NonNull
  public final LinearLayout llCardSmallView;

  @NonNull
  public final RelativeLayout rlCardMainView;

  /**
   * Typed as the project's own scroll view class rather than ScrollView, so any methods that class
   * adds are reachable without a cast.
   */
  @NonNull
  public final RisaScrollView svCard;

  @NonNull
  public final AppTextView tvCarrier;

  @NonNull
  public final AppTextView tvDescription;

  @NonNull
  public final AppTextView tvDisclaimer;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvTitleSmall;

  /**
   * Thirteen views assigned by position; the five AppTextView parameters sit side by side, so
   * their order must match the field order exactly.
   */
  protected ReminderCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnCallDoctor, AppButton btnConnectNA, AppButton buttonRemindMeLater,
      ImageView imIconSmall, ImageView injectionCardIcon, LinearLayout llCardSmallView,
      RelativeLayout rlCardMainView, RisaScrollView svCard, AppTextView tvCarrier,
      AppTextView tvDescription, AppTextView tvDisclaimer, AppTextView tvTitle,
      AppTextView tvTitleSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallDoctor = btnCallDoctor;
    this.btnConnectNA = btnConnectNA;
    this.buttonRemindMeLater = buttonRemindMeLater;
    this.imIconSmall = imIconSmall;
    this.injectionCardIcon = injectionCardIcon;
    this.llCardSmallView = llCardSmallView;
    this.rlCardMainView = rlCardMainView;
    this.svCard = svCard;
    this.tvCarrier = tvCarrier;
    this.tvDescription = tvDescription;
    this.tvDisclaimer = tvDisclaimer;
    this.tvTitle = tvTitle;
    this.tvTitleSmall = tvTitleSmall;
  }

  @NonNull
  public static ReminderCardBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a card view that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReminderCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReminderCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The constant must match the other inflate overload and bind, or the returned binding would
    // not be of this type.
    return (ReminderCardBinding3)ViewDataBinding.inflateInternal(inflater, 2131558940, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReminderCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReminderCardBinding3)ViewDataBinding.inflateInternal(inflater, 2131558940, null, false, component);
  }

  public static ReminderCardBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderCardBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated card view instead of inflating a new one.
    return (ReminderCardBinding3)ViewDataBinding.bind(component, view, 2131558940);
  }
}
