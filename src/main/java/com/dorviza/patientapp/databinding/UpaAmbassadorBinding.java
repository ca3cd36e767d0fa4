/*
 * Holds typed references to two buttons, a scroll view and four text views from one layout, and
 * creates instances through the data binding library. inflate with only an inflater routes through
 * inflateWithComponent, and bind routes through bindWithComponent, each adding the default binding
 * component. The three-argument inflate forwards to the four-argument one. Every path ends at the
 * same layout id, so the view set is always the one this class declares.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class UpaAmbassadorBinding extends ViewDataBinding {
  @NonNull
  public final AppButton upaAmbassadorSkipButton;

  @NonNull
  public final AppButton upaDacAmbassadorNextButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView desc3Text;

  @NonNull
  public final AppTextView disclaimerText;

  @NonNull
  public final AppTextView headerText;

  @NonNull
  public final AppTextView subText;

  /**
   * Arguments are positional. The two AppButton and four AppTextView parameters can be reordered
   * without a compile error, which would, for example, make upaAmbassadorSkipButton refer to the
   * other button.
   */
  protected UpaAmbassadorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnUpaAmbassadorSkip, AppButton btnUpaDacAmbassadorNext, ScrollView scrollView,
      AppTextView tvDesc3, AppTextView tvDisclaimer, AppTextView tvHeader, AppTextView tvSub) {
    // _localFieldCount sizes the base class's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.upaAmbassadorSkipButton = btnUpaAmbassadorSkip;
    this.upaDacAmbassadorNextButton = btnUpaDacAmbassadorNext;
    this.scrollView = scrollView;
    this.desc3Text = tvDesc3;
    this.disclaimerText = tvDisclaimer;
    this.headerText = tvHeader;
    this.subText = tvSub;
  }

  @NonNull
  public static UpaAmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpaAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpaAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout params.
    // The cast expects the binding for this layout id to extend this class.
    return (UpaAmbassadorBinding)ViewDataBinding.inflateInternal(inflater, 2131559138, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UpaAmbassadorBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other factories; keep them in step.
    return (UpaAmbassadorBinding)ViewDataBinding.inflateInternal(inflater, 2131559138, null, false, component);
  }

  public static UpaAmbassadorBinding bind(@NonNull View view) {
    // Wraps an already inflated tree of this layout.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpaAmbassadorBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The id chooses the concrete binding that wraps view.
    return (UpaAmbassadorBinding)ViewDataBinding.bind(component, view, 2131559138);
  }
}
