/*
 * Gives typed access to a feedback question's answer controls as final fields. These are five
 * AppRadioButton options, a RadioGroup, a ListItemSmall text, container layouts and three scale
 * labels, alongside one bindable AssessmentQuestion variable. Every static inflate and bind method
 * resolves the same layout id through ViewDataBinding and casts the result to this abstract class.
 * The variants without a component forward DataBindingUtil's default component. The question is
 * read through getFeedback, while setting it is left to a subclass's setFeedback.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import app.assessment2.AssessmentQuestion;

import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmall;

public abstract class FeedbackOptionsBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final AppRadioButton option1;

  @NonNull
  public final AppRadioButton option2;

  @NonNull
  public final AppRadioButton option3;

  @NonNull
  public final AppRadioButton option4;

  @NonNull
  public final AppRadioButton option5;

  @NonNull
  public final ListItemSmall optionText;

  @NonNull
  public final LinearLayout radioOptions;

  @NonNull
  public final RadioGroup feedbackGroup;

  @NonNull
  public final RelativeLayout feedbackLabelLayout;

  @NonNull
  public final AppTextView extremelyText;

  @NonNull
  public final AppTextView neutralText;

  @NonNull
  public final AppTextView notAtAllText;

  @Bindable
  protected AssessmentQuestion feedback;

  /**
   * The thirteen view parameters map one to one onto the final fields. option1 through option5
   * share a type, so the subclass's argument order alone decides which button each field refers
   * to, and a swap would still compile.
   */
  protected FeedbackOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llListOptions, AppRadioButton option1, AppRadioButton option2,
      AppRadioButton option3, AppRadioButton option4, AppRadioButton option5,
      ListItemSmall optionTextView, LinearLayout radioOptions, RadioGroup rgFeedback,
      RelativeLayout rlFeedbackLabel, AppTextView tvExtremely, AppTextView tvNeutral,
      AppTextView tvNotAtAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsLayout = llListOptions;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.optionText = optionTextView;
    this.radioOptions = radioOptions;
    this.feedbackGroup = rgFeedback;
    this.feedbackLabelLayout = rlFeedbackLabel;
    this.extremelyText = tvExtremely;
    this.neutralText = tvNeutral;
    this.notAtAllText = tvNotAtAll;
  }

  @Nullable
  public AssessmentQuestion getFeedback() {
    return feedback;
  }

  /**
   * Null is accepted. What happens to the option views after the question changes is up to the
   * implementing subclass.
   */
  public abstract void setFeedback(@Nullable AssessmentQuestion feedback);

  @NonNull
  public static FeedbackOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackOptionsBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackOptionsBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, the view is returned unattached but with
    // layout params generated by root.
    return (FeedbackOptionsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558740, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedbackOptionsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FeedbackOptionsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558740, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one. The cast fails with
   * ClassCastException if the binding produced for that view is of another type.
   */
  public static FeedbackOptionsBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackOptionsBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FeedbackOptionsBinding)androidx.databinding.ViewDataBinding.bind(component, view, 2131558740);
  }
}
