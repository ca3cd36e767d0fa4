/*
 * Holds typed references to an add button, a container and a title view from one layout, plus a
 * presenter slot. Static factories create the binding by inflating a new view tree or by binding a
 * view that already exists. Every inflate and bind overload reaches ViewDataBinding with the same
 * integer layout id. The overloads without a component argument pass DataBindingUtil's default
 * component, so every path yields the same binding type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AutoScaleTextView;
import com.dorviza.patientapp.presenter.dormeto.SymptomOptionsPresenter;

public abstract class DormeToFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnAdd;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AutoScaleTextView tvTitle;

  /**
   * Read through getPresenter. The concrete subclass assigns it inside setPresenter, so it stays
   * null until that is called.
   */
  @Bindable
  protected SymptomOptionsPresenter mPresenter;

  /**
   * Only subclasses call this constructor. The views arrive already located, and the final fields
   * never change afterwards.
   */
  protected DormeToFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnAdd, LinearLayout llContainer, AutoScaleTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.llContainer = llContainer;
    this.tvTitle = tvTitle;
  }

  public abstract void setPresenter(
      @Nullable SymptomOptionsPresenter presenter);

  @Nullable
  public SymptomOptionsPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static DormeToFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. No parent is passed on this path, so the caller must
    // add getRoot() to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DormeToFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the layout with this id is bound to a different
    // binding class.
    return (DormeToFragmentBinding)ViewDataBinding.inflateInternal(inflater, 2131558528, null, false, bindingComponent);
  }

  @NonNull
  public static DormeToFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DormeToFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DormeToFragmentBinding)ViewDataBinding.inflateInternal(inflater, 2131558528, root, attachToRoot, bindingComponent);
  }

  public static DormeToFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DormeToFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view that already holds this layout instead of inflating a new one, using the same
    // layout id as the inflate paths.
    return (DormeToFragmentBinding)bind(bindingComponent, view, 2131558528);
  }
}
