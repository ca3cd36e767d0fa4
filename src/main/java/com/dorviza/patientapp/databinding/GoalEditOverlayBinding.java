/*
 * Holds typed references to the views of a goal editing overlay: an AppTextArea input, cancel and
 * save buttons, a heading, an error text and the layouts around them. The static factories inflate
 * or bind the layout through the data binding library with one fixed id. The library then creates
 * the concrete subclass, which fills these fields through the protected constructor. There are no
 * bindable variables, so callers fill the views and handle their clicks directly.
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

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.AppTextArea;

public abstract class GoalEditOverlayBinding extends ViewDataBinding {
  @NonNull
  public final AppButton overlayCancelButton;

  @NonNull
  public final AppButton overlaySaveButton;

  /**
   * AppTextArea comes from a different package than the other custom views, so a change there
   * alters this field's type.
   */
  @NonNull
  public final AppTextArea goalEditText;

  @NonNull
  public final LinearLayout goalEditLayout;

  @NonNull
  public final LinearLayout goalTitleLayout;

  @NonNull
  public final AppTextView goalHeadingText;

  @NonNull
  public final AppTextView leaveMessageErrorText;

  @NonNull
  public final LinearLayout editLayout;

  protected GoalEditOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnOverlayCancel, AppButton btnOverlaySave, AppTextArea edGoal,
      LinearLayout llGoalEdit, LinearLayout llGoalTitle, AppTextView tvGoalHeading,
      AppTextView tvLeaveMessageError, LinearLayout txtEdit) {
    // _localFieldCount tells the base class how many observable fields to track. Its value comes
    // from whichever subclass calls this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayCancelButton = btnOverlayCancel;
    this.overlaySaveButton = btnOverlaySave;
    this.goalEditText = edGoal;
    this.goalEditLayout = llGoalEdit;
    this.goalTitleLayout = llGoalTitle;
    this.goalHeadingText = tvGoalHeading;
    this.leaveMessageErrorText = tvLeaveMessageError;
    this.editLayout = txtEdit;
  }

  @NonNull
  public static GoalEditOverlayBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoalEditOverlayBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoalEditOverlayBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Keep this integer identical to the ones in the other factories of this class.
    return ViewDataBinding.<GoalEditOverlayBinding>inflateInternal(inflater, 2131559133, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GoalEditOverlayBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<GoalEditOverlayBinding>inflateInternal(inflater, 2131559133, null, false, component);
  }

  public static GoalEditOverlayBinding bind(@NonNull final View view) {
    // Binds to an existing view tree using the default component, without inflating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoalEditOverlayBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    return (GoalEditOverlayBinding)bind(component, view, 2131559133);
  }
}
