/*
 * Gives typed, non-null access to the views of one inflated layout: an info list item, two
 * image-detail list items, a nested scroll view and four text views. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with the same layout id, and the
 * overloads without a component fill in DataBindingUtil.getDefaultComponent(). Being abstract, it
 * is created through a subclass, which hands the views to the constructor. The class holds no
 * variables or state beyond these final fields.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;

public abstract class ClaimDetailsBinding extends ViewDataBinding {

  @NonNull
  public final ListItemSmallWithInfo addressInfo;

  @NonNull
  public final ListItemRebatePortalImageDetails paidDetails;

  @NonNull
  public final ListItemRebatePortalImageDetails purchaseDetails;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppTextView amountText;

  @NonNull
  public final AppTextView claimNumberText;

  @NonNull
  public final AppTextView statusText;

  @NonNull
  public final AppTextView submissionDateText;

  /**
   * Parameter names differ from field names: llPaid goes to paidDetails and llPurchase to
   * purchaseDetails, so swapping the two same-typed image-detail arguments would still compile but
   * wire the wrong views.
   */
  protected ClaimDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemSmallWithInfo llAddressInfo, ListItemRebatePortalImageDetails llPaid,
      ListItemRebatePortalImageDetails llPurchase, NestedScrollView scrollView,
      AppTextView tvAmount, AppTextView tvClaimNumber, AppTextView tvStatus,
      AppTextView tvSubmissionDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInfo = llAddressInfo;
    this.paidDetails = llPaid;
    this.purchaseDetails = llPurchase;
    this.scrollView = scrollView;
    this.amountText = tvAmount;
    this.claimNumberText = tvClaimNumber;
    this.statusText = tvStatus;
    this.submissionDateText = tvSubmissionDate;
  }

  @NonNull
  public static ClaimDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the two-argument overload, which passes a null parent and attach false, so the
    // result is never attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClaimDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attach) {
    // When attach is true the inflated views are added to root; root may be null only if attach is
    // false.
    return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClaimDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attach, @Nullable Object component) {
    // The same layout id appears in every inflate and bind path of this class and must stay
    // identical in all of them.
    return ViewDataBinding.<ClaimDetailsBinding>inflateInternal(inflater, 2131558587, root, attach, component);
  }

  @NonNull
  @Deprecated
  public static ClaimDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ClaimDetailsBinding>inflateInternal(inflater, 2131558587, null, false, component);
  }

  public static ClaimDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClaimDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating one; the cast assumes the view came from
    // the same layout id.
    return (ClaimDetailsBinding)bind(component, view, 2131558587);
  }
}
