/*
 * Binds a two-view layout: a custom body view and a question label text view. Callers get an
 * instance from inflate, which builds the views, or bind, which wraps a view already built from
 * this layout; every path hands the same integer constant to ViewDataBinding. The constructor
 * stores the two views after the superclass records the root and the observed-field count.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaDormeToAvatarView;

public abstract class SymptomLocationBinding3 extends ViewDataBinding {

  @NonNull
  public final RisaDormeToAvatarView risaDormeToAvatarView;

  @NonNull
  public final AppTextView tvSymptomLocationQuestionLabel;

  /**
   * The label parameter is spelled tvSymptomLocationQuestionLable and lands in the field
   * tvSymptomLocationQuestionLabel; only its position ties it to the field.
   */
  protected SymptomLocationBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RisaDormeToAvatarView risaDormeToAvatarView, AppTextView tvSymptomLocationQuestionLable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.risaDormeToAvatarView = risaDormeToAvatarView;
    this.tvSymptomLocationQuestionLabel = tvSymptomLocationQuestionLable;
  }

  @NonNull
  public static SymptomLocationBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and returns a view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SymptomLocationBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymptomLocationBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The constant here must equal the one in the other inflate overload and in bind, or the cast
    // on the returned binding fails.
    return (SymptomLocationBinding3)ViewDataBinding.inflateInternal(inflater, 2131558972, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SymptomLocationBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SymptomLocationBinding3)ViewDataBinding.inflateInternal(inflater, 2131558972, null, false, component);
  }

  public static SymptomLocationBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymptomLocationBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Works on an existing view, so the two fields refer to views that view already contains.
    return (SymptomLocationBinding3)ViewDataBinding.bind(component, view, 2131558972);
  }
}
