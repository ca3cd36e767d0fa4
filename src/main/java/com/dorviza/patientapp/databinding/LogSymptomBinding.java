/*
 * Abstract holder for the views of a layout with a tab strip, a pager, a card, an image and save
 * and cancel buttons. Each final field keeps one view, set once by a subclass constructor that
 * passes the mapped views in. The static inflate and bind methods create a binding for that layout
 * through ViewDataBinding. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads that take one.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpaActivityViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class LogSymptomBinding extends ViewDataBinding {
  @NonNull
  public final AppButton cancelButton;

  @NonNull
  public final AppButton saveButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final LinearLayout viewPagerContainer;

  @NonNull
  public final RelativeLayout symptomDateLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout symptomTabLayout;

  @NonNull
  public final AppTextView logSymptomText;

  @NonNull
  public final AppTextView symptomDateText;

  @NonNull
  public final AppTextView symptomDateSelectedText;

  @NonNull
  public final UpaActivityViewPager symptomViewPager;

  /**
   * Arguments are positional and several share a type (two AppButtons, three AppTextViews), so a
   * subclass passing two of them swapped still compiles but binds the wrong views.
   */
  protected LogSymptomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton cancelButton, AppButton saveButton, CardView cardView, ImageView editImage,
      LinearLayout viewPagerContainer, RelativeLayout symptomDateLayout, ScrollView scrollView,
      TabLayout symptomTabLayout, AppTextView logSymptomText, AppTextView symptomDateText,
      AppTextView symptomDateSelectedText, UpaActivityViewPager symptomViewPager) {
    // The superclass uses _localFieldCount to size its table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.cardView = cardView;
    this.editImage = editImage;
    this.viewPagerContainer = viewPagerContainer;
    this.symptomDateLayout = symptomDateLayout;
    this.scrollView = scrollView;
    this.symptomTabLayout = symptomTabLayout;
    this.logSymptomText = logSymptomText;
    this.symptomDateText = symptomDateText;
    this.symptomDateSelectedText = symptomDateSelectedText;
    this.symptomViewPager = symptomViewPager;
  }

  @NonNull
  public static LogSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogSymptomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id; with attachToRoot true the new views are added to root,
    // which also supplies their layout parameters.
    return ViewDataBinding.<LogSymptomBinding>inflateInternal(inflater, 2131559104, root, attachToRoot, component);
  }

  @NonNull
  public static LogSymptomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the views are created detached and without layout parameters
    // from any parent.
    return ViewDataBinding.<LogSymptomBinding>inflateInternal(inflater, 2131559104, null, false, component);
  }

  public static LogSymptomBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, this builds a binding around it instead of
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogSymptomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the superclass helper returns the general ViewDataBinding type.
    return (LogSymptomBinding)bind(component, view, 2131559104);
  }
}
