/*
 * Gives typed access to the views of one layout and to two bindable values: a consumption log
 * entry and a calendar presenter. Callers get an instance from an inflate or bind overload. Each
 * overload ends in a library call that uses the same integer layout constant. Data then goes in
 * through the abstract setters, which a concrete subclass implements. The protected fields behind
 * the getters are shared with that subclass, so a getter returns whatever the last setter stored,
 * or null before any setter runs.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.presenter.calendar.CalendarInjectionLogPresenter;

public abstract class AvatarHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final AppTextView avatarHeaderText;

  @NonNull
  public final AppTextView injectionDateText;

  @NonNull
  public final AppTextView leftText;

  @NonNull
  public final LinearLayout llLotAndExpiry;

  @NonNull
  public final RelativeLayout rlImageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView rightText;

  @Bindable
  protected MedicationConsumptionLogData patientData;

  @Bindable
  protected CalendarInjectionLogPresenter calendarPresenter;

  /**
   * The parameter order differs from the field order, and four parameters share the AppTextView
   * type. A subclass that passes views in the wrong positions still compiles but wires, for
   * example, tvLeft into rightText.
   */
  protected AvatarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImageView avatarView, LinearLayout llLotAndExpiry, RelativeLayout rlImageView,
      ScrollView scrollView, AppTextView tvAvatarHeader, AppTextView tvInjectionDate,
      AppTextView tvLeft, AppTextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.llLotAndExpiry = llLotAndExpiry;
    this.rlImageView = rlImageView;
    this.scrollView = scrollView;
    this.avatarHeaderText = tvAvatarHeader;
    this.injectionDateText = tvInjectionDate;
    this.leftText = tvLeft;
    this.rightText = tvRight;
  }

  public abstract void setPatientData(@Nullable MedicationConsumptionLogData patientData);

  @Nullable
  public MedicationConsumptionLogData getPatientData() {
    return patientData;
  }

  public abstract void setCalendarPresenter(@Nullable 
      CalendarInjectionLogPresenter calendarPresenter);

  @Nullable
  public CalendarInjectionLogPresenter getCalendarPresenter() {
    return calendarPresenter;
  }

  @NonNull
  public static AvatarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which may be null when none is registered. It then falls through
    // to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AvatarHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters. A null root with false returns a detached view.
    return (AvatarHeaderBinding)ViewDataBinding.inflateInternal(inflater, 2131558658, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AvatarHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (AvatarHeaderBinding)ViewDataBinding.inflateInternal(inflater, 2131558658, null, false, component);
  }

  public static AvatarHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout. The constant must equal the one in inflate
    // so that both routes resolve to this binding type.
    return (AvatarHeaderBinding)bind(component, view, 2131558658);
  }
}
