/*
 * Gives typed access to the views of a rebate upload layout: a next button, call-support and
 * enter-purchase texts, and two ListItemRebatePortalUpload rows, one held as billUploadItem and
 * one as paymentUploadItem. It has no bindable variables, so callers configure these custom views
 * and the button directly. Instances come from bind for an existing view or from the inflate
 * overloads. The overloads without a component use DataBindingUtil's default, and each path ends
 * in the base class with the same layout constant.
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

public abstract class RebateUploadBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final AppTextView callSupportText;

  @NonNull
  public final AppTextView enterPurchaseText;

  @NonNull
  public final ListItemRebatePortalUpload billUploadItem;

  @NonNull
  public final ListItemRebatePortalUpload paymentUploadItem;

  /**
   * After the base class is given the component, root and local field count, uploadBill is stored
   * as billUploadItem and uploadPayment as paymentUploadItem. Both have the same type, so passing
   * them in the wrong order would compile but swap the fields.
   */
  protected RebateUploadBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, AppTextView tvCallSupport, AppTextView tvEnterPurchase,
      ListItemRebatePortalUpload uploadBill, ListItemRebatePortalUpload uploadPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.callSupportText = tvCallSupport;
    this.enterPurchaseText = tvEnterPurchase;
    this.billUploadItem = uploadBill;
    this.paymentUploadItem = uploadPayment;
  }

  public static RebateUploadBinding2 bind(@NonNull View view) {
    // Equivalent to bindWithComponent with DataBindingUtil's default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link bind(view)} instead.
  */
  @Deprecated
  public static RebateUploadBinding2 bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Keep this constant equal to the one in both inflateInternal calls so that bind and inflate
    // target the same layout.
    return (RebateUploadBinding2)bind(component, view, 2131558987);
  }

  @NonNull
  public static RebateUploadBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RebateUploadBinding2 inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses a non-null root only for layout
    // parameters.
    return inflateWithRootComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflateWithRoot(inflater, root, attachToRoot)} instead.
  */
  @Deprecated
  @NonNull
  public static RebateUploadBinding2 inflateWithRootComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RebateUploadBinding2)inflateInternal(inflater, 2131558987, root, attachToRoot, component);
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflate(inflater)} instead.
  */
  @Deprecated
  @NonNull
  public static RebateUploadBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the returned root view is detached.
    return (RebateUploadBinding2)inflateInternal(inflater, 2131558987, null, false, component);
  }
}
