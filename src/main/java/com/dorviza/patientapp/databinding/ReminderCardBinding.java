/*
 * Holds typed, final references to the views of a reminder card: five action buttons, an icon, a
 * small and a main layout, a scroll view, two description text views and a title. As in the
 * sibling binding types, the static inflate and bind methods pass one layout id to the data
 * binding library and cast what comes back. The subclass the library builds assigns the fields
 * through the protected constructor. Which buttons are shown, and what they do, is left to the
 * code holding the binding.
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

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaScrollView;

public abstract class ReminderCardBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppButton addButton;

  @NonNull
  public final AppButton callDoctorButton;

  @NonNull
  public final AppButton gotItButton;

  @NonNull
  public final AppButton notNowButton;

  @NonNull
  public final AppButton remindLaterButton;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout cardSmallLayout;

  @NonNull
  public final RelativeLayout cardMainLayout;

  @NonNull
  public final RisaScrollView cardScrollView;

  @NonNull
  public final AppTextView descriptionTextView;

  /**
   * A second description view, separate from descriptionTextView; the two are filled
   * independently.
   */
  @NonNull
  public final AppTextView descriptionTextView2;

  @NonNull
  public final AppTextView titleTextView;

  /**
   * Views are assigned by position. The five AppButtons share a type, so passing them out of order
   * would compile but attach actions to the wrong buttons.
   */
  protected ReminderCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonAdd, AppButton buttonCallDoctor, AppButton buttonGotIt,
      AppButton buttonNotNow, AppButton buttonRemindMeLater, ImageView imCardIcon,
      LinearLayout llCardSmallView, RelativeLayout rlCardMainView, RisaScrollView svCard,
      AppTextView tvDescription, AppTextView tvDescription2, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = buttonAdd;
    this.callDoctorButton = buttonCallDoctor;
    this.gotItButton = buttonGotIt;
    this.notNowButton = buttonNotNow;
    this.remindLaterButton = buttonRemindMeLater;
    this.cardIcon = imCardIcon;
    this.cardSmallLayout = llCardSmallView;
    this.cardMainLayout = rlCardMainView;
    this.cardScrollView = svCard;
    this.descriptionTextView = tvDescription;
    this.descriptionTextView2 = tvDescription2;
    this.titleTextView = tvTitle;
  }

  @NonNull
  public static ReminderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReminderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding to this type; root and attachToRoot follow
    // LayoutInflater's usual meaning.
    return ((ReminderCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559011, root, attachToRoot, component));
  }

  @NonNull
  public static ReminderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReminderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the root view detached and without parent layout
    // parameters.
    return ((ReminderCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559011, null, false, component));
  }

  public static ReminderCardBinding bind(@NonNull View view) {
    // Lets callers bind an existing view without naming a component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views that already exist under the same layout id instead of inflating new ones.
    return (ReminderCardBinding)androidx.databinding.ViewDataBinding.bind(component, view, 2131559011);
  }
}
