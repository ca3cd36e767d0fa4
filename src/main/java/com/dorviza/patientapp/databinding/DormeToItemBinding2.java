/*
 * Declares the typed view fields and the presenter variable for one layout, and gives static entry
 * points to create the binding, either by inflating the layout or by binding an existing view.
 * Every inflate and bind overload ends at the same layout resource id, and the shorter overloads
 * fill in DataBindingUtil's default component. getPresenter only returns the protected field, so a
 * subclass's setPresenter must store into that field for the getter to see the value.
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

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.presenter.dormeto.SymptomQuestionsPresenter;

public abstract class DormeToItemBinding2 extends ViewDataBinding {
  @Bindable
  protected SymptomQuestionsPresenter presenter;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppTextView symptomDesc;

  /**
   * The two views are assigned once here, and the local field count is passed through to
   * ViewDataBinding unchanged.
   */
  protected DormeToItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, AppTextView tvSymptomDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = llContainer;
    this.symptomDesc = tvSymptomDesc;
  }

  public abstract void setPresenter(@Nullable SymptomQuestionsPresenter presenter);

  @Nullable
  public SymptomQuestionsPresenter getPresenter() {
    return presenter;
  }

  @NonNull
  public static DormeToItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DormeToItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is not attached anywhere, so the caller must add it.
    return ViewDataBinding.<DormeToItemBinding2>inflateInternal(inflater, 2131558530, null, false, component);
  }

  @NonNull
  public static DormeToItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DormeToItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot only has an effect when root is non-null.
    return ViewDataBinding.<DormeToItemBinding2>inflateInternal(inflater, 2131558530, root, attachToRoot, component);
  }

  public static DormeToItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DormeToItemBinding2 bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout id.
    return (DormeToItemBinding2)bind(component, view, 2131558530);
  }
}
