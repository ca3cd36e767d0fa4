/*
 * Exposes typed, final references to the views of a form: a save button inside its own layout, a
 * validated month field, a season radio group, a question text and a question layout, a nested
 * scroll view and the parent layout. Every static inflate and bind method passes one layout id to
 * the data binding library and casts the result to this type. The subclass the library builds
 * fills the fields through the protected constructor, and callers then read the fields directly.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class OpenEnrollmentBinding2 extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final AppButton saveButton;

  @NonNull
  public final ValidatedEditText monthEditText;

  @NonNull
  public final LinearLayout openEnrollmentQuestionLayout;

  @NonNull
  public final LinearLayout saveButtonLayout;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final RadioGroup seasonRadioGroup;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView questionTextView;

  /**
   * Parameters map one to one onto the fields set below. Two of them are LinearLayouts, so a
   * subclass that passed them in the wrong order would still compile but would swap the question
   * layout and the save-button layout.
   */
  protected OpenEnrollmentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSave, ValidatedEditText etMonth, LinearLayout llOpenEnrollmentQues2,
      LinearLayout llSaveBtn, NestedScrollView openEnrollmentHomeScroll, RadioGroup rgSeason,
      RelativeLayout rlParentOpenEnrollment, AppTextView tvOpenEnrollmentQues1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = btnSave;
    this.monthEditText = etMonth;
    this.openEnrollmentQuestionLayout = llOpenEnrollmentQues2;
    this.saveButtonLayout = llSaveBtn;
    this.homeScrollView = openEnrollmentHomeScroll;
    this.seasonRadioGroup = rgSeason;
    this.parentLayout = rlParentOpenEnrollment;
    this.questionTextView = tvOpenEnrollmentQues1;
  }

  @NonNull
  public static OpenEnrollmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not hold one of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpenEnrollmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both three-argument and four-argument inflation end here, with the cast narrowing the
    // library's ViewDataBinding to this type.
    return ((OpenEnrollmentBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558982, root, attachToRoot, component));
  }

  @NonNull
  public static OpenEnrollmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload below, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpenEnrollmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the root element's layout parameters, so the
    // caller must supply them when adding the view.
    return ((OpenEnrollmentBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558982, null, false, component));
  }

  public static OpenEnrollmentBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OpenEnrollmentBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Wraps existing views rather than inflating new ones, using the same layout id as inflate.
    return (OpenEnrollmentBinding2)androidx.databinding.ViewDataBinding.bind(component, view, 2131558982);
  }
}
