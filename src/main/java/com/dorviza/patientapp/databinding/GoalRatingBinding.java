/*
 * Holds direct references to the 16 views of one layout so callers can reach them without looking
 * them up. Static factories either inflate that layout or attach to a view already inflated from
 * it. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate. Every path ends in inflateInternal or ViewDataBinding.bind with the same layout id,
 * and the result is cast to this type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppRadioButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.TextSeekBar;

public abstract class GoalRatingBinding extends ViewDataBinding {
  @NonNull
  public final AppTextView goalLabelText;

  @NonNull
  public final AppTextView goalSubtitleText;

  @NonNull
  public final AppTextView goalDescText;

  @NonNull
  public final AppTextView goalHintText;

  @NonNull
  public final AppTextView noteEdit;

  @NonNull
  public final AppTextView dateEdit;

  @NonNull
  public final ImageView goalIcon;

  @NonNull
  public final AppRadioButton rateButton1;

  @NonNull
  public final AppRadioButton rateButton2;

  @NonNull
  public final AppRadioButton rateButton3;

  @NonNull
  public final AppRadioButton rateButton4;

  @NonNull
  public final AppRadioButton rateButton5;

  @NonNull
  public final RadioGroup ratingGroup;

  @NonNull
  public final TextSeekBar ratingSeekBar;

  @NonNull
  public final AppTextView goalNameText;

  @NonNull
  public final AppTextView goalNoteText;

  /**
   * Views arrive positionally and several are renamed on the way in; for example, edNote becomes
   * noteEdit and textSeekBar becomes ratingSeekBar. Five AppRadioButton parameters share one type,
   * so swapping two of them compiles but stores each button under the other's name.
   */
  protected GoalRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView goalLabelText, AppTextView goalSubtitleText, AppTextView goalDescText,
      AppTextView goalHintText, AppTextView edNote, AppTextView etDate, ImageView goalIcon,
      AppRadioButton imvRate1, AppRadioButton imvRate2, AppRadioButton imvRate3,
      AppRadioButton imvRate4, AppRadioButton imvRate5, RadioGroup ratingGroup,
      TextSeekBar textSeekBar, AppTextView tvGoalName, AppTextView tvGoalNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goalLabelText = goalLabelText;
    this.goalSubtitleText = goalSubtitleText;
    this.goalDescText = goalDescText;
    this.goalHintText = goalHintText;
    this.noteEdit = edNote;
    this.dateEdit = etDate;
    this.goalIcon = goalIcon;
    this.rateButton1 = imvRate1;
    this.rateButton2 = imvRate2;
    this.rateButton3 = imvRate3;
    this.rateButton4 = imvRate4;
    this.rateButton5 = imvRate5;
    this.ratingGroup = ratingGroup;
    this.ratingSeekBar = textSeekBar;
    this.goalNameText = tvGoalName;
    this.goalNoteText = tvGoalNote;
  }

  @NonNull
  public static GoalRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal through the component overload, with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoalRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoalRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only adds the new tree to root when root is non-null. With a root but no
    // attaching, root still supplies the layout parameters for the returned view.
    return ViewDataBinding.<GoalRatingBinding>inflateInternal(inflater, 2131559147, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GoalRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GoalRatingBinding>inflateInternal(inflater, 2131559147, null, false, component);
  }

  public static GoalRatingBinding bind(@NonNull View view) {
    // Fills in the default component, then delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoalRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view against the same layout id that inflate uses, then casts
    // the base type back to this one.
    return (GoalRatingBinding)bind(component, view, 2131559147);
  }
}
