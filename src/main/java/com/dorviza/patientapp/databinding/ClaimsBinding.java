/*
 * Keeps typed references to the views of one claims layout: a submit button, two relative layouts,
 * a recycler view, five text views and a divider. Static factories either inflate that layout or
 * attach to a view tree that is already inflated. Each overload without a component argument calls
 * its sibling with DataBindingUtil's default component. Every path ends in
 * ViewDataBinding.inflateInternal or bind, and all of them use the same integer id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class ClaimsBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnSubmitClaim;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RecyclerView rvClaims;

  @NonNull
  public final AppTextView tvDesc;

  @NonNull
  public final AppTextView tvRebateQuestions;

  @NonNull
  public final AppTextView tvSupport;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvTransactions;

  @NonNull
  public final View divider;

  /**
   * Subclasses look up each view and pass it in, so these final fields are set once and never
   * change. The parameter named view is stored as the divider field.
   */
  protected ClaimsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSubmitClaim, RelativeLayout rlContainer, RelativeLayout rlParent,
      RecyclerView rvClaims, AppTextView tvDesc, AppTextView tvRebateQuestions,
      AppTextView tvSupport, AppTextView tvTitle, AppTextView tvTransactions, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitClaim = btnSubmitClaim;
    this.rlContainer = rlContainer;
    this.rlParent = rlParent;
    this.rvClaims = rvClaims;
    this.tvDesc = tvDesc;
    this.tvRebateQuestions = tvRebateQuestions;
    this.tvSupport = tvSupport;
    this.tvTitle = tvTitle;
    this.tvTransactions = tvTransactions;
    this.divider = view;
  }

  @NonNull
  public static ClaimsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClaimsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no layout params from a container.
    // The id here must stay equal to the one in the other inflate overload and in bind.
    return ViewDataBinding.<ClaimsBinding>inflateInternal(inflater, 2131559146, null, false, component);
  }

  @NonNull
  public static ClaimsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClaimsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no parent to attach to, so the call acts like the
    // two-argument overload.
    return ViewDataBinding.<ClaimsBinding>inflateInternal(inflater, 2131559146, root, attachToRoot, component);
  }

  public static ClaimsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClaimsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns a ClaimsBinding for this id, so the view must come
    // from the same layout as the inflate calls.
    return (ClaimsBinding)bind(component, view, 2131559146);
  }
}
