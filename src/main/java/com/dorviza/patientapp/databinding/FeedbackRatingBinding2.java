/*
 * Holds typed references to the views of the risa_layout_item_add_feedback layout, plus one
 * bindable AssessmentQuestion that a subclass fills in and updates. The static inflate overloads
 * fall through to two methods that call ViewDataBinding.inflateInternal with that layout id, using
 * DataBindingUtil's default component when none is given. The bind overloads likewise end in
 * ViewDataBinding.bind for an existing view. The views are fixed at construction, while the
 * question can change later through the abstract setter.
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

import app.assessment2.AssessmentQuestion;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmall;

/**
 * Binds risa_layout_item_add_feedback: five radio options in one group, three scale texts, a
 * list-style option view and two option containers, all tied to one AssessmentQuestion.
 */
public abstract class FeedbackRatingBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout listOptionsLayout;

  @NonNull
  public final LinearLayout ratingDescriptionLayout;

  @NonNull
  public final AppRadioButton option1Button;

  @NonNull
  public final AppRadioButton option2Button;

  @NonNull
  public final AppRadioButton option3Button;

  @NonNull
  public final AppRadioButton option4Button;

  @NonNull
  public final AppRadioButton option5Button;

  @NonNull
  public final ListItemSmall optionTextView;

  @NonNull
  public final LinearLayout radioOptionsLayout;

  @NonNull
  public final RadioGroup feedbackRadioGroup;

  @NonNull
  public final AppTextView extremelyText;

  @NonNull
  public final AppTextView neutralText;

  @NonNull
  public final AppTextView notAtAllText;

  /**
   * Bindable model shared with the subclass. Nothing in this class assigns it, so getFeedbackModel
   * returns null until a subclass does.
   */
  @Bindable
  protected AssessmentQuestion feedbackModel;

  /**
   * Each view argument is kept unchanged in a final field, so callers must pass arguments in this
   * order. A few are renamed on the way: ratingRadioGroup becomes feedbackRadioGroup and
   * tvNotAtAll becomes notAtAllText. _bindingComponent, _root and _localFieldCount go unchanged to
   * ViewDataBinding.
   */
  protected FeedbackRatingBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout feedbackLayout, LinearLayout listOptionsLayout,
      LinearLayout ratingDescriptionLayout, AppRadioButton option1Button,
      AppRadioButton option2Button, AppRadioButton option3Button, AppRadioButton option4Button,
      AppRadioButton option5Button, ListItemSmall optionTextView, LinearLayout radioOptionsLayout,
      RadioGroup ratingRadioGroup, AppTextView tvExtremely, AppTextView tvNeutral,
      AppTextView tvNotAtAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackLayout = feedbackLayout;
    this.listOptionsLayout = listOptionsLayout;
    this.ratingDescriptionLayout = ratingDescriptionLayout;
    this.option1Button = option1Button;
    this.option2Button = option2Button;
    this.option3Button = option3Button;
    this.option4Button = option4Button;
    this.option5Button = option5Button;
    this.optionTextView = optionTextView;
    this.radioOptionsLayout = radioOptionsLayout;
    this.feedbackRadioGroup = ratingRadioGroup;
    this.extremelyText = tvExtremely;
    this.neutralText = tvNeutral;
    this.notAtAllText = tvNotAtAll;
  }

  /**
   * Subclasses decide how a new question, or null, reaches the views.
   */
  public abstract void setFeedbackModel(@Nullable AssessmentQuestion feedbackModel);

  @Nullable
  public AssessmentQuestion getFeedbackModel() {
    return feedbackModel;
  }

  @NonNull
  public static FeedbackRatingBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is built with a null parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackRatingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackRatingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the new view.
    return ViewDataBinding.<FeedbackRatingBinding2>inflateInternal(inflater, R.layout.risa_layout_item_add_feedback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedbackRatingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout's root gets no parent layout parameters until the caller adds
    // the view somewhere.
    return ViewDataBinding.<FeedbackRatingBinding2>inflateInternal(inflater, R.layout.risa_layout_item_add_feedback, null, false, component);
  }

  public static FeedbackRatingBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the binding found for this layout id being a FeedbackRatingBinding2.
   */
  @Deprecated
  public static FeedbackRatingBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a risa_layout_item_add_feedback layout.
    return (FeedbackRatingBinding2)bind(component, view, R.layout.risa_layout_item_add_feedback);
  }
}
