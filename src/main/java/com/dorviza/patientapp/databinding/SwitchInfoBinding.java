/*
 * Provides typed references to a layout with a next button, a parent RelativeLayout and four text
 * views, two titles and two info texts. It can inflate that layout or bind to an existing view.
 * The short overloads use DataBindingUtil's default component, and every path hands
 * ViewDataBinding the same integer, so all of them resolve to one layout.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class SwitchInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView switchInfo;

  @NonNull
  public final AppTextView switchInfo3;

  @NonNull
  public final AppTextView switchTitle1;

  @NonNull
  public final AppTextView switchTitle2;

  /**
   * Stores by position, dropping the btn, rl and tv prefixes: btnNext becomes nextButton, rlParent
   * becomes parentLayout, tvSwitchInfo becomes switchInfo, and so on. A caller swapping two text
   * view arguments would not be caught at compile time, because they share a type.
   */
  protected SwitchInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, RelativeLayout rlParent, AppTextView tvSwitchInfo,
      AppTextView tvSwitchInfo3, AppTextView tvSwitchTitle1, AppTextView tvSwitchTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.parentLayout = rlParent;
    this.switchInfo = tvSwitchInfo;
    this.switchInfo3 = tvSwitchInfo3;
    this.switchTitle1 = tvSwitchTitle1;
    this.switchTitle2 = tvSwitchTitle2;
  }

  @NonNull
  public static SwitchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwitchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, since this path passes a null root and false for attachToRoot. The
    // caller adds the root view to a parent or sets it as content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SwitchInfoBinding>inflateInternal( inflater, 2131558679, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SwitchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SwitchInfoBinding>inflateInternal( inflater, 2131558679, null, false, component);
  }

  public static SwitchInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The cast holds only if that view came from the same
    // layout the inflate overloads use.
    return (SwitchInfoBinding)bind(component, view, 2131558679);
  }
}
