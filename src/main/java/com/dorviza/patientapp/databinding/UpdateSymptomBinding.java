/*
 * Holds 28 views of one layout as final fields: buttons, images, containers, a scroll view, a tab
 * layout, text views, a divider and two pagers. Static factories either inflate that layout or
 * wrap a view inflated from it. Factories without a component add DataBindingUtil's default and
 * forward to the deprecated overloads, which pass one fixed layout id to ViewDataBinding. The type
 * is abstract and only stores what a subclass passes to its protected constructor, so each field
 * is set once and never reassigned.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpaActivityViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class UpdateSymptomBinding extends ViewDataBinding {
  @NonNull
  public final AppButton cancelButton;

  @NonNull
  public final AppButton cancelUpdateSymptomButton;

  @NonNull
  public final AppButton deleteUpdateSymptomButton;

  @NonNull
  public final AppButton updateSymptomButton;

  @NonNull
  public final AppButton yesDeleteButton;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView painLevelImage;

  @NonNull
  public final ImageView symptomArrowImage;

  @NonNull
  public final LinearLayout imageRightArrowLayout;

  @NonNull
  public final LinearLayout updateSymptomLayout;

  @NonNull
  public final LinearLayout viewPagerUpdateSymptomLayout;

  @NonNull
  public final RelativeLayout deleteSymptomLayout;

  @NonNull
  public final RelativeLayout updateSymptomDateLayout;

  @NonNull
  public final RelativeLayout updateSymptomInfoLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout updateSymptomsTabLayout;

  @NonNull
  public final AppTextView deleteSymptomDescription;

  @NonNull
  public final AppTextView logSymptom;

  @NonNull
  public final AppTextView notes;

  @NonNull
  public final AppTextView notesValue;

  @NonNull
  public final AppTextView symptomDate;

  @NonNull
  public final AppTextView symptoms;

  @NonNull
  public final AppTextView symptomsValue;

  @NonNull
  public final AppTextView updateSymptomDate;

  @NonNull
  public final AppTextView updateSymptomSelectedDate;

  @NonNull
  public final View divider;

  /**
   * updateSymptomPager and updateSymptomPagerAlt share a type and are told apart only by argument
   * position.
   */
  @NonNull
  public final UpaActivityViewPager updateSymptomPager;

  @NonNull
  public final UpaActivityViewPager updateSymptomPagerAlt;

  /**
   * All 28 views arrive by position and many share a type, including five AppButtons and nine
   * AppTextViews. Reordering same-typed arguments still compiles yet wires a field to the wrong
   * view, so keep the parameter order in step with the assignments below.
   */
  protected UpdateSymptomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton cancelButton, AppButton cancelUpdateSymptomButton,
      AppButton deleteUpdateSymptomButton, AppButton updateSymptomButton, AppButton yesDeleteButton,
      ImageView editImage, ImageView painLevelImage, ImageView symptomArrowImage,
      LinearLayout imageRightArrowLayout, LinearLayout updateSymptomLayout,
      LinearLayout viewPagerUpdateSymptomLayout, RelativeLayout deleteSymptomLayout,
      RelativeLayout updateSymptomDateLayout, RelativeLayout updateSymptomInfoLayout,
      ScrollView scrollView, TabLayout updateSymptomsTabLayout, AppTextView deleteSymptomDescription,
      AppTextView logSymptom, AppTextView notes, AppTextView notesValue, AppTextView symptomDate,
      AppTextView symptoms, AppTextView symptomsValue, AppTextView updateSymptomDate,
      AppTextView updateSymptomSelectedDate, View divider, UpaActivityViewPager updateSymptomPager,
      UpaActivityViewPager updateSymptomPagerAlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.cancelUpdateSymptomButton = cancelUpdateSymptomButton;
    this.deleteUpdateSymptomButton = deleteUpdateSymptomButton;
    this.updateSymptomButton = updateSymptomButton;
    this.yesDeleteButton = yesDeleteButton;
    this.editImage = editImage;
    this.painLevelImage = painLevelImage;
    this.symptomArrowImage = symptomArrowImage;
    this.imageRightArrowLayout = imageRightArrowLayout;
    this.updateSymptomLayout = updateSymptomLayout;
    this.viewPagerUpdateSymptomLayout = viewPagerUpdateSymptomLayout;
    this.deleteSymptomLayout = deleteSymptomLayout;
    this.updateSymptomDateLayout = updateSymptomDateLayout;
    this.updateSymptomInfoLayout = updateSymptomInfoLayout;
    this.scrollView = scrollView;
    this.updateSymptomsTabLayout = updateSymptomsTabLayout;
    this.deleteSymptomDescription = deleteSymptomDescription;
    this.logSymptom = logSymptom;
    this.notes = notes;
    this.notesValue = notesValue;
    this.symptomDate = symptomDate;
    this.symptoms = symptoms;
    this.symptomsValue = symptomsValue;
    this.updateSymptomDate = updateSymptomDate;
    this.updateSymptomSelectedDate = updateSymptomSelectedDate;
    this.divider = divider;
    this.updateSymptomPager = updateSymptomPager;
    this.updateSymptomPagerAlt = updateSymptomPagerAlt;
  }

  @NonNull
  public static UpdateSymptomBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overloads add only the default component; inflation itself happens in the
    // deprecated overloads below.
    return UpdateSymptomBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdateSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards parent and attachToParent unchanged, so attaching happens only when the caller asks
    // for it.
    return UpdateSymptomBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdateSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This layout id is repeated in the other inflate overload and in bind; all copies must match
    // for views from this layout to map to this type.
    return ViewDataBinding.<UpdateSymptomBinding>inflateInternal(inflater, 2131559112, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static UpdateSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<UpdateSymptomBinding>inflateInternal(inflater, 2131559112, null, false, component);
  }

  public static UpdateSymptomBinding bind(@NonNull View view) {
    // Binds an already inflated view using the same default component as the inflate overloads.
    return UpdateSymptomBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateSymptomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding made for this layout id, so the view passed
    // in must come from that layout.
    return (UpdateSymptomBinding)bind(component, view, 2131559112);
  }
}
