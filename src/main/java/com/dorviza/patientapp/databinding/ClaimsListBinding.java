/*
 * Declares the views of one layout as public final fields and provides the static entry points
 * that create or attach a binding for that layout. Every inflate overload ends in inflateInternal
 * and every bind overload ends in ViewDataBinding.bind, all with the same layout resource id. The
 * overloads that take no component pass DataBindingUtil's default component, which is null when
 * none has been set. A concrete subclass supplies the ten views through the protected constructor.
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

public abstract class ClaimsListBinding extends ViewDataBinding {
  @NonNull
  public final AppButton submitClaimButton;

  @NonNull
  public final RelativeLayout rebateContainer;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RecyclerView claimsRecycler;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView rebateQuestionsText;

  @NonNull
  public final AppTextView supportText;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final AppTextView transactionsText;

  @NonNull
  public final View divider;

  /**
   * Subclasses pass the views already found in the inflated tree. The parameter names differ from
   * the field names (btnSubmitClaim becomes submitClaimButton, view becomes divider), so check the
   * assignments when changing the argument order.
   */
  protected ClaimsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnSubmitClaim, RelativeLayout rlContainer, RelativeLayout rlParent,
      RecyclerView rvClaims, AppTextView tvDesc, AppTextView tvRebateQuestions,
      AppTextView tvSupport, AppTextView tvTitle, AppTextView tvTransactions, View view) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitClaimButton = btnSubmitClaim;
    this.rebateContainer = rlContainer;
    this.parentLayout = rlParent;
    this.claimsRecycler = rvClaims;
    this.descriptionText = tvDesc;
    this.rebateQuestionsText = tvRebateQuestions;
    this.supportText = tvSupport;
    this.titleText = tvTitle;
    this.transactionsText = tvTransactions;
    this.divider = view;
  }

  @NonNull
  public static ClaimsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClaimsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClaimsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClaimsListBinding>inflateInternal(inflater, 2131558543, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ClaimsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the root element's layout parameters, and the
    // caller must attach the returned root itself.
    return ViewDataBinding.<ClaimsListBinding>inflateInternal(inflater, 2131558543, null, false, component);
  }

  public static ClaimsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClaimsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the same layout id that the inflate
    // overloads use.
    return (ClaimsListBinding)bind(component, view, 2131558543);
  }
}
