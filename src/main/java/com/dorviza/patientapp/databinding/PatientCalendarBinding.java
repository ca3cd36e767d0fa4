/*
 * Holds the calendar screen's views and a bindable CalendarPresenter, and creates or attaches to
 * that layout. Views come in through the constructor, which the library calls for a concrete
 * subclass. The presenter goes through the abstract setPresenter and is read back by getPresenter.
 * The inflate overloads and the bind overloads all converge on one layout resource id, and the
 * shorter forms only add DataBindingUtil's default component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import androidx.viewpager.widget.ViewPager;
import com.dorviza.patientapp.customview.WrapContentViewPager;
import com.dorviza.patientapp.presenter.calendar.CalendarPresenter;

public abstract class PatientCalendarBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnAddSymptom;

  /**
   * A WrapContentViewPager, while pagerMonthTitle below is a plain ViewPager. Code that needs that
   * class's own behaviour must use this field.
   */
  @NonNull
  public final WrapContentViewPager calendarPager;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * layoutMissed and layoutScheduled are typed as plain View, so their children are reached by
   * lookup or a cast, not through fields here.
   */
  @NonNull
  public final View layoutMissed;

  @NonNull
  public final View layoutScheduled;

  /**
   * A binding object rather than a View, so its own views are reached through its fields.
   */
  @NonNull
  public final ListHeadingItemBinding layoutSymptomLogged;

  @NonNull
  public final LinearLayout llLogged;

  @NonNull
  public final LinearLayout llMissed;

  @NonNull
  public final LinearLayout llScheduled;

  @NonNull
  public final LinearLayout llSymptom;

  @NonNull
  public final ViewPager pagerMonthTitle;

  @NonNull
  public final AppTextView tvNoInjectionScheduled;

  @NonNull
  public final AppTextView tvSelectedDate;

  @Bindable
  protected CalendarPresenter presenter;

  protected PatientCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnAddSymptom, WrapContentViewPager calendarPager, ImageView ivLeft,
      ImageView ivRight, View layoutMissed, View layoutScheduled,
      ListHeadingItemBinding layoutSymptomLogged, LinearLayout llLogged, LinearLayout llMissed,
      LinearLayout llScheduled, LinearLayout llSymptom, ViewPager pagerMonthTitle,
      AppTextView tvNoInjectionScheduled, AppTextView tvSelectedDate) {
    // _localFieldCount tells the base class how many observable fields a subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored in the field of the same name, so the views must be passed in
    // declared order.
    this.btnAddSymptom = btnAddSymptom;
    this.calendarPager = calendarPager;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutMissed = layoutMissed;
    this.layoutScheduled = layoutScheduled;
    this.layoutSymptomLogged = layoutSymptomLogged;
    this.llLogged = llLogged;
    this.llMissed = llMissed;
    this.llScheduled = llScheduled;
    this.llSymptom = llSymptom;
    this.pagerMonthTitle = pagerMonthTitle;
    this.tvNoInjectionScheduled = tvNoInjectionScheduled;
    this.tvSelectedDate = tvSelectedDate;
  }

  /**
   * Only a subclass stores the presenter. getPresenter returns whatever that subclass last stored,
   * or null.
   */
  public abstract void setPresenter(@Nullable CalendarPresenter presenter);

  @Nullable
  public CalendarPresenter getPresenter() {
    return presenter;
  }

  @NonNull
  public static PatientCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PatientCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PatientCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This and the next method both pass the same layout resource id. They differ only in parent
    // and attach flag.
    return ViewDataBinding.<PatientCalendarBinding>inflateInternal(inflater, 2131558536, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PatientCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false here give the one-argument inflate its unattached result.
    return ViewDataBinding.<PatientCalendarBinding>inflateInternal(inflater, 2131558536, null, false, component);
  }

  public static PatientCalendarBinding bind(@NonNull View view) {
    // Expects a view inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PatientCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (PatientCalendarBinding)bind(component, view, 2131558536);
  }
}
