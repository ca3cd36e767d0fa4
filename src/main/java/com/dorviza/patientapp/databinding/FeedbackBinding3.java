/*
 * Declares the typed view references for a feedback layout and its one bindable variable, a
 * FeedbackViewModel. Subclasses supply setViewModel. The short inflate and bind overloads pass
 * DataBindingUtil's default component to the deprecated overloads. Those call ViewDataBinding with
 * one shared layout id and cast the result to this class.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import feedback.FeedbackViewModel;

public abstract class FeedbackBinding3 extends ViewDataBinding {
  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final RelativeLayout rlAppFeedbackContainer;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RecyclerView rvFeedbackQuestions;

  @NonNull
  public final NestedScrollView scroll;

  @Bindable
  protected FeedbackViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch.
   */
  protected FeedbackBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSubmit, RelativeLayout rlAppFeedbackContainer, RelativeLayout rlParent,
      RecyclerView rvFeedbackQuestions, NestedScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.rlAppFeedbackContainer = rlAppFeedbackContainer;
    this.rlParent = rlParent;
    this.rvFeedbackQuestions = rvFeedbackQuestions;
    this.scroll = scroll;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    // Stays null until a subclass stores a model through setViewModel.
    return viewModel;
  }

  @NonNull
  public static FeedbackBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // All the inflate overloads and the bind pair use the same layout id, and they must stay equal
    // or they would return bindings for different layouts.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return (FeedbackBinding3)ViewDataBinding.inflateInternal(inflater, 2131558533, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedbackBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned root has no parent and no layout params from one.
    return (FeedbackBinding3)ViewDataBinding.inflateInternal(inflater, 2131558533, null, false, component);
  }

  public static FeedbackBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Maps an already-inflated view instead of inflating; the cast assumes the library returns
    // this type for that layout id.
    return (FeedbackBinding3)bind(component, view, 2131558533);
  }
}
