/*
 * Exposes the nine views of a card layout with two buttons, a collapse text, an icon, nested
 * layouts, a custom scroll view and title and description texts. Static factories inflate the
 * layout or bind an existing view. Their short forms add the default component and, where missing,
 * a null parent, so all of them reach ViewDataBinding with the same numeric resource id. The
 * protected constructor is the only place the final fields are set.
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

public abstract class RemindLaterBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnRemindLater;

  @NonNull
  public final AppButton btnUpdateMedicationSettings;

  @NonNull
  public final AppTextView collapseText;

  @NonNull
  public final ImageView imCardIcon;

  @NonNull
  public final LinearLayout llCardSmallView;

  @NonNull
  public final RelativeLayout rlCardMainView;

  @NonNull
  public final RisaScrollView svCard;

  @NonNull
  public final AppTextView tvDescription;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Assignment is strictly positional. The sixth view argument becomes rlCardMainView and the
   * seventh becomes svCard, so a subclass that swapped them would store the wrong views.
   */
  protected RemindLaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnRemindLater, AppButton btnUpdateMedicationSettings, AppTextView collapseText,
      ImageView imCardIcon, LinearLayout llCardSmallView, RelativeLayout rlCardMainView,
      RisaScrollView svCard, AppTextView tvDescription, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemindLater = btnRemindLater;
    this.btnUpdateMedicationSettings = btnUpdateMedicationSettings;
    this.collapseText = collapseText;
    this.imCardIcon = imCardIcon;
    this.llCardSmallView = llCardSmallView;
    this.rlCardMainView = rlCardMainView;
    this.svCard = svCard;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RemindLaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults the component and delegates to the overload without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemindLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no parent to attach to. The cast fails if the layout maps
    // to another binding type.
    return (RemindLaterBinding)ViewDataBinding.inflateInternal(inflater, 2131559024, root, attachToRoot, component);
  }

  @NonNull
  public static RemindLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes parent and attach choice through and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemindLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view comes back detached.
    return (RemindLaterBinding)ViewDataBinding.inflateInternal(inflater, 2131559024, null, false, component);
  }

  public static RemindLaterBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemindLaterBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from this layout id; otherwise the cast cannot hold.
    return (RemindLaterBinding)ViewDataBinding.bind(component, view, 2131559024);
  }
}
