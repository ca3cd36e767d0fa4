/*
 * Holds final references to a feedback layout's submit button, two relative layouts and questions
 * RecyclerView, plus a bindable FeedbackPresenter that a subclass sets through setPresenter. The
 * static bind and inflate overloads all resolve to the same layout resource id. They use
 * DataBindingUtil's default component when none is given and cast the resulting binding to this
 * type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.upadac.presenter.more.FeedbackPresenter;

public abstract class FeedbackBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton submitButton;

  @NonNull
  public final RelativeLayout feedbackContainer;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RecyclerView questionsRecyclerView;

  /**
   * Stays null until the subclass's setPresenter runs, so callers of getPresenter must handle
   * null.
   */
  @Bindable
  protected FeedbackPresenter presenter;

  protected FeedbackBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSubmit, RelativeLayout rlAppFeedbackContainer, RelativeLayout rlParent,
      RecyclerView rvFeedbackQuestions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = btnSubmit;
    this.feedbackContainer = rlAppFeedbackContainer;
    this.parentLayout = rlParent;
    this.questionsRecyclerView = rvFeedbackQuestions;
  }

  public abstract void setPresenter(@Nullable FeedbackPresenter presenter);

  @Nullable
  public FeedbackPresenter getPresenter() {
    return presenter;
  }

  public static FeedbackBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FeedbackBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout; a view inflated from another layout yields
    // a different binding type and a ClassCastException.
    return (FeedbackBinding2)bind(component, view, 2131559139);
  }

  @NonNull
  public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (FeedbackBinding2)ViewDataBinding.inflateInternal(inflater, 2131559139, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root leaves the root element's layout parameters unresolved, and the view stays
    // detached until a caller adds it.
    return (FeedbackBinding2)ViewDataBinding.inflateInternal(inflater, 2131559139, null, false, component);
  }
}
