/*
 * Holds typed references to the views of one layout (a button, a steps view, a success container,
 * the root RelativeLayout and a text view), so callers reach them as fields instead of looking
 * them up by id. The two inflateView overloads and bindView supply DataBindingUtil's default
 * component and pass on to the deprecated WithComponent variants. Those variants hand the layout
 * id to ViewDataBinding, which inflates or binds the layout, and then cast the result to this
 * type. The constructor is protected, so instances come only from a subclass created through those
 * calls.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class CreatePinSuccessBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton nextButton;

  @NonNull
  public final View stepsLayout;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView successText;

  /**
   * The last five arguments land in fields with different names (btnNext into nextButton,
   * layoutSteps into stepsLayout, llCreatePinSuccess into successLayout, rlParent into
   * parentLayout, tvPinSuccess into successText), so callers must keep exactly this order.
   */
  protected CreatePinSuccessBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNext, View layoutSteps, LinearLayout llCreatePinSuccess,
      RelativeLayout rlParent, AppTextView tvPinSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = btnNext;
    this.stepsLayout = layoutSteps;
    this.successLayout = llCreatePinSuccess;
    this.parentLayout = rlParent;
    this.successText = tvPinSuccess;
  }

  @NonNull
  public static CreatePinSuccessBinding2 inflateView(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and the caller must add it to a
    // view hierarchy itself.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatePinSuccessBinding2 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131558675 is the layout resource id of this binding
  @Deprecated()
  @NonNull
  public static CreatePinSuccessBinding2 inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The cast holds only while the same layout id is used here, in the overload below and in
    // bindViewWithComponent.
    return (CreatePinSuccessBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558675, null, false, component);
  }

  @Deprecated()
  @NonNull
  public static CreatePinSuccessBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CreatePinSuccessBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558675, root, attachToRoot, component);
  }

  public static CreatePinSuccessBinding2 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static CreatePinSuccessBinding2 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (CreatePinSuccessBinding2)ViewDataBinding.<ViewDataBinding>bind(component, view, 2131558675);
  }
}
