/*
 * Holds the views of an upload step: a next AppButton, two AppTextViews and two
 * ListItemRebatePortalUpload rows, each stored once in a final field. No bindable variables are
 * declared, so these fields are the only route from code to the views. The inflate overloads end
 * in ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, all with the
 * same layout constant. Overloads without a component use DataBindingUtil's default.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemRebatePortalUpload;

public abstract class RebateUploadBinding extends ViewDataBinding {

  @NonNull
  public final AppButton btnNext;

  @NonNull
  public final AppTextView tvCallSupport;

  @NonNull
  public final AppTextView tvPurchaseInfo;

  @NonNull
  public final ListItemRebatePortalUpload uploadBill;

  @NonNull
  public final ListItemRebatePortalUpload uploadPayment;

  /**
   * uploadBill and uploadPayment share a type, so passing them in the wrong order would swap the
   * two rows without any compile error.
   */
  protected RebateUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, AppTextView tvCallSupport, AppTextView tvPurchaseInfo,
      ListItemRebatePortalUpload uploadBill, ListItemRebatePortalUpload uploadPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.tvCallSupport = tvCallSupport;
    this.tvPurchaseInfo = tvPurchaseInfo;
    this.uploadBill = uploadBill;
    this.uploadPayment = uploadPayment;
  }

  @NonNull
  public static RebateUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RebateUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, but the returned binding still
    // wraps the inflated layout, not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RebateUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same constant as every other overload in this class.
    return (RebateUploadBinding) ViewDataBinding.inflateInternal(inflater, 2131558589, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RebateUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RebateUploadBinding) ViewDataBinding.inflateInternal(inflater, 2131558589, null, false, component);
  }

  public static RebateUploadBinding bind(@NonNull View view) {
    // Wraps an existing view tree with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RebateUploadBinding bind(@NonNull View view, @Nullable Object component) {
    return (RebateUploadBinding) ViewDataBinding.bind(component, view, 2131558589);
  }
}
