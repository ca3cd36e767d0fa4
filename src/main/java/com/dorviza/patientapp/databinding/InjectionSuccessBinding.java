/*
 * Base type that holds six view references: a button, a lot-and-expiry view, a parent layout and
 * three text views. A concrete binding fills them once through the protected constructor. The
 * fields are final and marked non-null, so they stay fixed for the binding's lifetime.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InjectionSuccessBinding extends ViewDataBinding {

  @NonNull
  public final com.dorviza.patientapp.customview.AppButton btnInjectionHome;

  @NonNull
  public final com.dorviza.patientapp.customview.LotAndExpiryView lotExpiryView;

  @NonNull
  public final android.widget.RelativeLayout rlParent;

  @NonNull
  public final com.dorviza.patientapp.customview.AutoScaleTextView tvCustomize;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView tvInjectionInfo;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView tvSuccess;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then stores each view
   * in its field; callers must pass them in this parameter order, since several share a type.
   */
  protected InjectionSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dorviza.patientapp.customview.AppButton btnInjectionHome,
      com.dorviza.patientapp.customview.LotAndExpiryView lotExpiryView,
      android.widget.RelativeLayout rlParent,
      com.dorviza.patientapp.customview.AutoScaleTextView tvCustomize,
      com.dorviza.patientapp.customview.AppTextView tvInjectionInfo,
      com.dorviza.patientapp.customview.AppTextView tvSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInjectionHome = btnInjectionHome;
    this.lotExpiryView = lotExpiryView;
    this.rlParent = rlParent;
    this.tvCustomize = tvCustomize;
    this.tvInjectionInfo = tvInjectionInfo;
    this.tvSuccess = tvSuccess;
  }
}
