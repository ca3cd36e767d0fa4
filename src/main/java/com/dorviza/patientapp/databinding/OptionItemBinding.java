/*
 * Exposes four option images and a ListItemSmall text view from one layout, plus a bindable
 * QuestionItem. The subclass's setter stores that item in optionSelection. Instances come from the
 * inflate and bind overloads, which share one layout constant and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.ListItemSmall;

import report.model.QuestionItem;

public abstract class OptionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView option1Image;

  @NonNull
  public final ImageView option2Image;

  @NonNull
  public final ImageView option3Image;

  @NonNull
  public final ImageView option4Image;

  @NonNull
  public final ListItemSmall optionText;

  @Bindable
  protected QuestionItem optionSelection;

  /**
   * The four ImageView parameters map in order to option1Image through option4Image. Swapping two
   * of them would compile unnoticed because they share a type.
   */
  protected OptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOption1, ImageView ivOption2, ImageView ivOption3, ImageView ivOption4,
      ListItemSmall optionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.option1Image = ivOption1;
    this.option2Image = ivOption2;
    this.option3Image = ivOption3;
    this.option4Image = ivOption4;
    this.optionText = optionTextView;
  }

  public abstract void setOptionSelection(@Nullable QuestionItem optionSelection);

  /**
   * Returns null until setOptionSelection has stored a value, and again after it is set to null.
   */
  @Nullable
  public QuestionItem getOptionSelection() {
    return optionSelection;
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (OptionItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558739, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is unattached and gets no
    // layout parameters from a parent.
    return (OptionItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558739, null, false, component);
  }

  public static OptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of this same layout, so that the library lookup by this
    // constant yields this binding type for the cast.
    return (OptionItemBinding)bind(component, view, 2131558739);
  }
}
