/*
 * Holds twenty view references for a symptom-tracking card layout. They are six buttons, a
 * validated date field, two icons, two linear and three relative layouts, a scroll view, a tab
 * layout with a view pager, and title and description texts. A concrete subclass passes every view
 * into the protected constructor, which copies them into final fields by position. The static bind
 * and inflate overloads resolve to one layout resource id, fall back to DataBindingUtil's default
 * component and cast the result to this type; no bindable variable is declared.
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
import com.dorviza.risa.customview.RisaActivityViewPager;
import com.dorviza.risa.customview.RisaScrollView;
import com.google.android.material.tabs.TabLayout;

public abstract class TrackSymptomsBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnCancelSymptom;

  @NonNull
  public final AppButton btnSaveSymptom;

  @NonNull
  public final AppButton buttonGotIt;

  @NonNull
  public final AppButton buttonNo;

  @NonNull
  public final AppButton buttonViewActivity;

  @NonNull
  public final AppButton buttonYes;

  @NonNull
  public final ValidatedEditText dateEditText;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final LinearLayout cardSmallView;

  @NonNull
  public final LinearLayout trackSymptomsLayout;

  @NonNull
  public final RelativeLayout cardMainView;

  @NonNull
  public final RelativeLayout initialView;

  @NonNull
  public final RelativeLayout trackSymptomsView;

  @NonNull
  public final RisaScrollView cardScrollView;

  /**
   * The tab layout and the view pager are held as independent references, and this class does not
   * link them.
   */
  @NonNull
  public final TabLayout trackSymptomTabLayout;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final AppTextView titleSmallText;

  /**
   * Typed as RisaActivityViewPager, so callers get its API without a cast.
   */
  @NonNull
  public final RisaActivityViewPager trackSymptomViewPager;

  protected TrackSymptomsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnCancelSymptom, AppButton btnSaveSymptom, AppButton buttonGotIt,
      AppButton buttonNo, AppButton buttonViewActivity, AppButton buttonYes,
      ValidatedEditText etDate, ImageView imCardIcon, ImageView imIconSmall,
      LinearLayout llCardSmallView, LinearLayout llTrackSymptoms, RelativeLayout rlCardMainView,
      RelativeLayout rlInitialView, RelativeLayout rlTrackSymptoms, RisaScrollView svCard,
      TabLayout tabLayoutTrackSymptom, AppTextView tvDescription, AppTextView tvTitle,
      AppTextView tvTitleSmall, RisaActivityViewPager viewPagerTrackSymptom) {
    // Most parameters share their field's name, so this. is needed on those lines; renamed ones
    // such as etDate map to dateEditText.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelSymptom = btnCancelSymptom;
    this.btnSaveSymptom = btnSaveSymptom;
    this.buttonGotIt = buttonGotIt;
    this.buttonNo = buttonNo;
    this.buttonViewActivity = buttonViewActivity;
    this.buttonYes = buttonYes;
    this.dateEditText = etDate;
    this.cardIcon = imCardIcon;
    this.smallIcon = imIconSmall;
    this.cardSmallView = llCardSmallView;
    // Two LinearLayouts and three RelativeLayouts arrive in order, and a swapped argument of the
    // same type would compile and bind the wrong container.
    this.trackSymptomsLayout = llTrackSymptoms;
    this.cardMainView = rlCardMainView;
    this.initialView = rlInitialView;
    this.trackSymptomsView = rlTrackSymptoms;
    this.cardScrollView = svCard;
    this.trackSymptomTabLayout = tabLayoutTrackSymptom;
    this.descriptionText = tvDescription;
    this.titleText = tvTitle;
    this.titleSmallText = tvTitleSmall;
    this.trackSymptomViewPager = viewPagerTrackSymptom;
  }

  public static TrackSymptomsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static TrackSymptomsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout; another layout's binding raises
    // ClassCastException.
    return (TrackSymptomsBinding)bind(component, view, 2131559023);
  }

  @NonNull
  public static TrackSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static TrackSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return (TrackSymptomsBinding)inflateInternal(inflater, 2131559023, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static TrackSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached view whose layout parameters are not resolved
    // against a parent.
    return (TrackSymptomsBinding)inflateInternal(inflater, 2131559023, null, false, component);
  }
}
