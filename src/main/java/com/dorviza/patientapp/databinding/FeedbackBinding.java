/*
 * Gives typed, non-null access to a submit button, two RelativeLayouts, a RecyclerView of
 * questions and a NestedScrollView, plus one bindable presenter variable. All inflate and bind
 * overloads pass one fixed layout id to ViewDataBinding, and those without a component use
 * DataBindingUtil.getDefaultComponent(). Setting the presenter is left to a subclass through the
 * abstract setPresenter, while getPresenter reads the protected field.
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
import com.dorviza.risa.presenter.more.FeedbackPresenter;

public abstract class FeedbackBinding extends ViewDataBinding {

  @NonNull
  public final AppButton submitButton;

  @NonNull
  public final RelativeLayout appFeedbackContainer;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RecyclerView feedbackQuestionsList;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * getPresenter only returns this field and nothing in this class writes it, so it stays null
   * unless the subclass's setPresenter assigns it.
   */
  @Bindable
  protected FeedbackPresenter mPresenter;

  /**
   * rlParent is stored as parentLayout and scroll as scrollView; the two RelativeLayout arguments
   * share a type, so their order decides which field gets which view.
   */
  protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSubmit, RelativeLayout rlAppFeedbackContainer, RelativeLayout rlParent,
      RecyclerView rvFeedbackQuestions, NestedScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = btnSubmit;
    this.appFeedbackContainer = rlAppFeedbackContainer;
    this.parentLayout = rlParent;
    this.feedbackQuestionsList = rvFeedbackQuestions;
    this.scrollView = scroll;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attach) {
    // Adds the default component; with attach true the inflated tree joins root.
    return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attach, @Nullable Object component) {
    // Same layout id as every other inflate and bind overload here.
    return ViewDataBinding.<FeedbackBinding>inflateInternal(inflater, 2131558948, root, attach, component);
  }

  @NonNull
  @Deprecated
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedbackBinding>inflateInternal(inflater, 2131558948, null, false, component);
  }

  public static FeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedbackBinding)bind(component, view, 2131558948);
  }

  /**
   * Null is allowed by the annotation, so a cleared presenter is a valid state.
   */
  public abstract void setPresenter(@Nullable FeedbackPresenter presenter);

  @Nullable
  public FeedbackPresenter getPresenter() {
    // May return null, either before any presenter was stored or after null was set.
    return mPresenter;
  }
}
