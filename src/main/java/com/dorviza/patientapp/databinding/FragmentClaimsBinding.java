/*
 * Exposes the views of a claims screen: a submit AppButton, two RelativeLayouts, a RecyclerView,
 * five AppTextViews and a plain View. It has no bindable variables, so callers fill the text and
 * list themselves through these fields. The inflate and bind overloads converge on ViewDataBinding
 * with a single shared integer constant, and the overloads without a component fall back to the
 * library default.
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

public abstract class FragmentClaimsBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnSubmitClaim;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlParent;

  /**
   * This class sets no adapter or layout manager, so the RecyclerView shows no items until a
   * caller supplies both.
   */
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

  /**
   * Inside the static bind methods below, the name view refers to their parameter, not this field,
   * because static code has no instance to read the field from.
   */
  @NonNull
  public final View view;

  /**
   * Forwards the first three arguments to ViewDataBinding, then fills each final field once. Six
   * arguments are AppTextView, so a reordered call would still compile but mislabel the views.
   */
  protected FragmentClaimsBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
    this.view = view;
  }

  @NonNull
  public static FragmentClaimsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the hierarchy is created without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClaimsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and root only matters for layout parameters unless attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClaimsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This integer is shared with the other inflate overload and bind, and all three must stay
    // equal.
    return ViewDataBinding.<FragmentClaimsBinding>inflateInternal(inflater, 2131558956, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentClaimsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClaimsBinding>inflateInternal(inflater, 2131558956, null, false, component);
  }

  /**
   * The parameter view shadows nothing here because the method is static. It wraps an already
   * inflated hierarchy.
   */
  public static FragmentClaimsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClaimsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed since the base bind returns ViewDataBinding.
    return (FragmentClaimsBinding)bind(component, view, 2131558956);
  }
}
