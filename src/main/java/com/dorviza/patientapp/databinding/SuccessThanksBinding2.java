/*
 * Abstract binding for a thanks screen that holds four views, a button, an image and two text
 * views, in final public fields. Subclasses find the views and pass them in once through the
 * constructor.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;

public abstract class SuccessThanksBinding2 extends ViewDataBinding {

  @NonNull
  public final AppButton btnDone;

  @NonNull
  public final ImageView ivThanks;

  @NonNull
  public final AppTextView tvThanks;

  @NonNull
  public final AutoScaleTextView tvThanksMessage;

  /**
   * Each view is stored exactly as received. The binding component, root and local field count go
   * to ViewDataBinding before any field is assigned.
   */
  protected SuccessThanksBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnDone,
      ImageView ivThanks,
      AppTextView tvThanks,
      AutoScaleTextView tvThanksMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.ivThanks = ivThanks;
    this.tvThanks = tvThanks;
    this.tvThanksMessage = tvThanksMessage;
  }
}
