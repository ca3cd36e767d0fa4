/*
 * Exposes the views of a rebate details screen: a next button, three text views and two
 * ListItemRebatePortalUpload views, one for a bill and one for a payment. The abstract class
 * declares no variables. The data binding library builds the concrete subclass when the static
 * inflate or bind factories are called with the shared layout id.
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

public abstract class RebateDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final AppTextView callSupportText;

  @NonNull
  public final AppTextView enterPurchaseInfoText;

  @NonNull
  public final AppTextView rebateQuestionText;

  /**
   * Both upload fields share the custom type ListItemRebatePortalUpload, so code handling either
   * view goes through the same API.
   */
  @NonNull
  public final ListItemRebatePortalUpload uploadBillView;

  @NonNull
  public final ListItemRebatePortalUpload uploadPaymentView;

  protected RebateDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, AppTextView tvCallSupport, AppTextView tvEnterPurchaseInfo,
      AppTextView tvRebateQues, ListItemRebatePortalUpload uploadBill,
      ListItemRebatePortalUpload uploadPayment) {
    // The base constructor receives the component, root and observed field count before the six
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.callSupportText = tvCallSupport;
    this.enterPurchaseInfoText = tvEnterPurchaseInfo;
    this.rebateQuestionText = tvRebateQues;
    this.uploadBillView = uploadBill;
    this.uploadPaymentView = uploadPayment;
  }

  @NonNull
  public static RebateDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RebateDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RebateDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // This id must stay equal to the one in the other factories of this class.
    return ViewDataBinding.<RebateDetailsBinding>inflateInternal(inflater, 2131559170, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RebateDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<RebateDetailsBinding>inflateInternal(inflater, 2131559170, null, false, component);
  }

  public static RebateDetailsBinding bind(@NonNull final View view) {
    // For a view tree already inflated from this layout; no new views are made.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RebateDetailsBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    return (RebateDetailsBinding)bind(component, view, 2131559170);
  }
}
