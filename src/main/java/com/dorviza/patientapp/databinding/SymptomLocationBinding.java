/*
 * Holds references to two views, a custom avatar view and a question label, from one layout. It
 * offers inflate and bind factories that add a default component and, in the one-argument inflate,
 * a null parent. All of them call ViewDataBinding with the same numeric resource id, and the
 * protected constructor stores the views in the given order.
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

public abstract class SymptomLocationBinding extends ViewDataBinding {
  @NonNull
  public final RisaDormeToAvatarView risaDormeToAvatarView;

  @NonNull
  public final AppTextView tvSymptomLocationQuestionLable;

  /**
   * The avatar view comes first and the label second. A subclass must keep that order.
   */
  protected SymptomLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RisaDormeToAvatarView risaDormeToAvatarView,
      AppTextView tvSymptomLocationQuestionLable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.risaDormeToAvatarView = risaDormeToAvatarView;
    this.tvSymptomLocationQuestionLable = tvSymptomLocationQuestionLable;
  }

  @NonNull
  public static SymptomLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults the component, then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymptomLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast expects the layout to map to this binding type; otherwise ClassCastException is
    // thrown.
    return (SymptomLocationBinding)ViewDataBinding.inflateInternal(inflater, 2131558997, root, attachToRoot, component);
  }

  @NonNull
  public static SymptomLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and defaults only the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymptomLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is not attached to any parent.
    return (SymptomLocationBinding)ViewDataBinding.inflateInternal(inflater, 2131558997, null, false, component);
  }

  public static SymptomLocationBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymptomLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout id for the cast to be valid.
    return (SymptomLocationBinding)ViewDataBinding.bind(component, view, 2131558997);
  }
}
