/*
 * Holds the views of one form layout plus a bindable presenter, and provides the static ways to
 * obtain it. The inflate overloads build a new view tree from one layout resource, and bind
 * attaches to a tree that already exists. Both paths end in the ViewDataBinding library, which
 * calls a concrete subclass constructor with the views it found. That subclass implements
 * setPresenter, and getPresenter just returns the protected presenter field.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AccommodationView;
import com.dorviza.patientapp.customview.ActivitiesView;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.CustomTextArea;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;
import com.dorviza.patientapp.presenter.dormeto.DormeToPresenter;

public abstract class DormeToBinding5 extends ViewDataBinding {
  @NonNull
  public final AccommodationView accommodationView;

  @NonNull
  public final ActivitiesView activityView;

  @NonNull
  public final AppButton btnSave;

  @NonNull
  public final CustomTextArea etBodyWeight;

  @NonNull
  public final ListItemSmall llAddAccommodation;

  @NonNull
  public final ListItemSmallWithInfo llAddActivity;

  /**
   * Typed as a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View llAdditionalNotes;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSymptomLevelView;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final ListItemSmall llWeightHeader;

  @NonNull
  public final AppTextView tvDelete;

  @NonNull
  public final ListItemSmall viewAddSymptom;

  @NonNull
  public final ListItemSmall viewDate;

  @Bindable
  protected DormeToPresenter presenter;

  protected DormeToBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      AccommodationView accommodationView, ActivitiesView activityView, AppButton btnSave,
      CustomTextArea etBodyWeight, ListItemSmall llAddAccommodation,
      ListItemSmallWithInfo llAddActivity, View llAdditionalNotes, LinearLayout llContainer,
      LinearLayout llDelete, LinearLayout llSymptomLevelView, LinearLayout llWeight,
      ListItemSmall llWeightHeader, AppTextView tvDelete, ListItemSmall viewAddSymptom,
      ListItemSmall viewDate) {
    // _localFieldCount tells the base class how many observable fields it must track for the
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view argument is stored in the field of the same name, so callers must pass the views
    // in the declared order.
    this.accommodationView = accommodationView;
    this.activityView = activityView;
    this.btnSave = btnSave;
    this.etBodyWeight = etBodyWeight;
    this.llAddAccommodation = llAddAccommodation;
    this.llAddActivity = llAddActivity;
    this.llAdditionalNotes = llAdditionalNotes;
    this.llContainer = llContainer;
    this.llDelete = llDelete;
    this.llSymptomLevelView = llSymptomLevelView;
    this.llWeight = llWeight;
    this.llWeightHeader = llWeightHeader;
    this.tvDelete = tvDelete;
    this.viewAddSymptom = viewAddSymptom;
    this.viewDate = viewDate;
  }

  /**
   * The base class leaves this abstract, and getPresenter only reads the field. A subclass that
   * does not store the value leaves getPresenter returning null.
   */
  public abstract void setPresenter(@Nullable DormeToPresenter presenter);

  @Nullable
  public DormeToPresenter getPresenter() {
    return presenter;
  }

  @NonNull
  public static DormeToBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. If root is non-null and attachToRoot is false,
    // root only supplies layout parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DormeToBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached anywhere and the caller must add it
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DormeToBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate methods end in inflateInternal with the same layout resource id. The
    // next method differs only in passing a null parent and false.
    return ViewDataBinding.<DormeToBinding5>inflateInternal(inflater, 2131558630, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DormeToBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false matches the one-argument inflate above.
    return ViewDataBinding.<DormeToBinding5>inflateInternal(inflater, 2131558630, null, false, component);
  }

  public static DormeToBinding5 bind(@NonNull View view) {
    // Fills in the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DormeToBinding5 bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding registered for this layout id on an already inflated view.
    // The cast holds only when the view came from that same layout.
    return (DormeToBinding5)bind(component, view, 2131558630);
  }
}
