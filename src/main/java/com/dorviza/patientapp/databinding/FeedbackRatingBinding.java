/*
 * Holds direct references to the views of a feedback rating layout: a radio group with five radio
 * buttons, three rating labels, several LinearLayout containers and a small list item. It also
 * holds a bindable AssessmentQuestion. The static bind and inflate overloads all end in the base
 * class with one fixed layout resource id and cast the result to this type, while the concrete
 * subclass supplies setViewModel.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmall;

import app.assessment2.AssessmentQuestion;

/**
 * The base class for a binding unit
 *
 * A binding is a class that references one or more Views within a layout file. The binding is a
 * simpler way to access views than calling findViewById()
 */
public abstract class FeedbackRatingBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once in the constructor from the views the subclass found
   * in the layout.
   */
  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llListOptions;

  @NonNull
  public final LinearLayout llRatingDescription;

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
  public final ListItemSmall optionTextView;

  @NonNull
  public final LinearLayout radioOptions;

  @NonNull
  public final RadioGroup rgFeedback;

  @NonNull
  public final AppTextView tvExtremely;

  @NonNull
  public final AppTextView tvNeutral;

  @NonNull
  public final AppTextView tvNotAtAll;

  @Bindable
  protected AssessmentQuestion viewModel;

  /**
   * Passes the observed-field count straight to the base class and stores each view without
   * checks.
   */
  protected FeedbackRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFeedback, LinearLayout llListOptions, LinearLayout llRatingDescription,
      AppRadioButton option1, AppRadioButton option2, AppRadioButton option3,
      AppRadioButton option4, AppRadioButton option5, ListItemSmall optionTextView,
      LinearLayout radioOptions, RadioGroup rgFeedback, AppTextView tvExtremely,
      AppTextView tvNeutral, AppTextView tvNotAtAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFeedback = llFeedback;
    this.llListOptions = llListOptions;
    this.llRatingDescription = llRatingDescription;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.optionTextView = optionTextView;
    this.radioOptions = radioOptions;
    this.rgFeedback = rgFeedback;
    this.tvExtremely = tvExtremely;
    this.tvNeutral = tvNeutral;
    this.tvNotAtAll = tvNotAtAll;
  }

  /**
   * Delegates with DataBindingUtil's default component, so callers need not supply one.
   */
  public static FeedbackRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static FeedbackRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against the fixed layout id and casts the result; the cast
    // throws if the binding returned is of another type.
    return (FeedbackRatingBinding)bind(component, view, 2131559198);
  }

  @NonNull
  public static FeedbackRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the last overload in the class.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The root and the attach flag pass through unchanged, so with attachToRoot true the new
    // layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FeedbackRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FeedbackRatingBinding)inflateInternal(inflater, 2131559198, root, attachToRoot, component);
  }

  /**
   * This method is deprecated.
   * Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FeedbackRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FeedbackRatingBinding)inflateInternal(inflater, 2131559198, null, false, component);
  }

  @Nullable
  public AssessmentQuestion getViewModel() {
    // Returns whatever the subclass last stored; it is null before any question is set.
    return viewModel;
  }

  /**
   * Implemented by the concrete binding for this layout; it accepts null.
   */
  public abstract void setViewModel(@Nullable AssessmentQuestion viewModel);
}
