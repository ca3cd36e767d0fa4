/*
 * Defines the abstract binding type for one layout. It exposes six non-null view references that a
 * concrete subclass supplies through the protected constructor. The static inflate and bind
 * methods all funnel into ViewDataBinding with the same layout id. The overloads without a
 * component argument fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;

public abstract class LotNumberBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnDone;

  @NonNull
  public final AppButton btnLotNumber;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppTextView tvContent1;

  @NonNull
  public final AutoScaleTextView tvCustomize;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its per-field observer slots from it.
   * The six views are stored in the same order as the parameters.
   */
  protected LotNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnDone, AppButton btnLotNumber, ImageView ivIcon, AppTextView tvContent1,
      AutoScaleTextView tvCustomize, AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnLotNumber = btnLotNumber;
    this.ivIcon = ivIcon;
    this.tvContent1 = tvContent1;
    this.tvCustomize = tvCustomize;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LotNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and continues through the overload below that uses a null parent
    // and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LotNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LotNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding that ViewDataBinding creates for it, attaching
    // to root only when attachToRoot is true.
    return ViewDataBinding.<LotNumberBinding>inflateInternal(inflater, 2131558531, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LotNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the other overloads. The null parent and false attach flag mean the caller
    // must add the returned root view itself.
    return ViewDataBinding.<LotNumberBinding>inflateInternal(inflater, 2131558531, null, false, component);
  }

  public static LotNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LotNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding that ViewDataBinding finds or creates for this view and layout id, cast
    // to this type.
    return (LotNumberBinding)bind(component, view, 2131558531);
  }
}
