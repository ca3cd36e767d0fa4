/*
 * Holds final references to ten views of one layout: three AppCheckBoxes, three LinearLayouts and
 * four AppTextViews. There are no bindable variables, so check state and label text are read and
 * set through these fields by the caller. Overloads without a component fetch DataBindingUtil's
 * default component and forward to inflateInternal or ViewDataBinding.bind, and both use the same
 * integer constant.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class SymptomCheckboxBinding3 extends ViewDataBinding {
  @NonNull
  public final AppCheckBox flakingCheckBox;

  @NonNull
  public final AppCheckBox rednessCheckBox;

  @NonNull
  public final AppCheckBox scalingCheckBox;

  @NonNull
  public final LinearLayout flakingLayout;

  @NonNull
  public final LinearLayout rednessLayout;

  @NonNull
  public final LinearLayout scalingLayout;

  /**
   * Nothing in this class links a numbered label to a particular check box or layout.
   */
  @NonNull
  public final AppTextView symptomLabel1;

  @NonNull
  public final AppTextView symptomLabel2;

  @NonNull
  public final AppTextView symptomLabel3;

  @NonNull
  public final AppTextView symptomQuestionLabel;

  /**
   * Every group of arguments is same-typed (three check boxes, three layouts, four labels), so a
   * reordered call still compiles but swaps views; the first three arguments go to ViewDataBinding
   * unchanged.
   */
  protected SymptomCheckboxBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCheckBox flakingCheckBox, AppCheckBox rednessCheckBox, AppCheckBox scalingCheckBox,
      LinearLayout flakingLayout, LinearLayout rednessLayout, LinearLayout scalingLayout,
      AppTextView symptomLabel1, AppTextView symptomLabel2, AppTextView symptomLabel3,
      AppTextView symptomQuestionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flakingCheckBox = flakingCheckBox;
    this.rednessCheckBox = rednessCheckBox;
    this.scalingCheckBox = scalingCheckBox;
    this.flakingLayout = flakingLayout;
    this.rednessLayout = rednessLayout;
    this.scalingLayout = scalingLayout;
    this.symptomLabel1 = symptomLabel1;
    this.symptomLabel2 = symptomLabel2;
    this.symptomLabel3 = symptomLabel3;
    this.symptomQuestionLabel = symptomQuestionLabel;
  }

  @NonNull
  public static SymptomCheckboxBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with root null and attachToRoot false, so the returned root has no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SymptomCheckboxBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot true adds the inflated view to root; with false, root
    // supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SymptomCheckboxBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This constant must match the one in bind and the other inflate overload.
    return ViewDataBinding.<SymptomCheckboxBinding3>inflateInternal(inflater, 2131559006, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SymptomCheckboxBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SymptomCheckboxBinding3>inflateInternal(inflater, 2131559006, null, false, component);
  }

  public static SymptomCheckboxBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymptomCheckboxBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the layout named by the same constant.
    return (SymptomCheckboxBinding3)bind(component, view, 2131559006);
  }
}
