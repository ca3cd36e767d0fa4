/*
 * Holds typed references to an add button, a container and two text views, plus a presenter slot.
 * Static inflate overloads build a new view tree, and bind overloads wrap an existing one. All of
 * them forward the same layout id to ViewDataBinding. The overloads without a component argument
 * pass DataBindingUtil's default component. The presenter is set through the abstract
 * setPresenter, which the concrete binding implements, and is read back through getPresenter.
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
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.presenter.dormeto.DormeToQuestionsPresenter;

public abstract class SymptomAddBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnAdd;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppTextView tvSymptom;

  @NonNull
  public final AppTextView tvSymptomInfo;

  /**
   * Stays null until the concrete binding assigns it inside setPresenter. getPresenter returns
   * whatever was stored last.
   */
  @Bindable
  protected DormeToQuestionsPresenter mPresenter;

  /**
   * Only subclasses construct this. The two AppTextView parameters are positional, so swapping
   * them at the call site would compile but exchange the fields.
   */
  protected SymptomAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnAdd, LinearLayout llContainer, AppTextView tvSymptom,
      AppTextView tvSymptomInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.llContainer = llContainer;
    this.tvSymptom = tvSymptom;
    this.tvSymptomInfo = tvSymptomInfo;
  }

  /**
   * The concrete binding supplies the body. This class only declares the slot and its getter.
   */
  public abstract void setPresenter(
      @Nullable DormeToQuestionsPresenter presenter);

  @Nullable
  public DormeToQuestionsPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static SymptomAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymptomAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SymptomAddBinding)ViewDataBinding.inflateInternal(inflater, 2131558620, null, false, bindingComponent);
  }

  @NonNull
  public static SymptomAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params, and the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymptomAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if this layout id is bound to another binding class.
    return (SymptomAddBinding)ViewDataBinding.inflateInternal(inflater, 2131558620, root, attachToRoot, bindingComponent);
  }

  public static SymptomAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymptomAddBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an already inflated view, keyed by the same layout id as the inflate paths.
    return (SymptomAddBinding)bind(bindingComponent, view, 2131558620);
  }
}
