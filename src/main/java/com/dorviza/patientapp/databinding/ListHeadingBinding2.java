/*
 * Binds a list heading layout, giving callers its top and bottom dividers, its container and its
 * heading text view as fields. The inflate and bind helpers add the default binding component when
 * none is given, then pass this layout's id to ViewDataBinding and cast the returned binding to
 * this type. Callers usually set the heading through tvListHeading after inflation.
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

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ListHeadingBinding2 extends ViewDataBinding {
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final RelativeLayout rlListContainer;

  @NonNull
  public final AppTextView tvListHeading;

  /**
   * The parameter dividerTop1 is stored in the dividerBottom field, so the second View argument is
   * the bottom divider. Passing the two dividers in the wrong order would show no error and would
   * swap what each field refers to.
   */
  protected ListHeadingBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerTop, View dividerTop1, RelativeLayout rlListContainer,
      AppTextView tvListHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerTop1;
    this.rlListContainer = rlListContainer;
    this.tvListHeading = tvListHeading;
  }

  @NonNull
  public static ListHeadingBinding2 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListHeadingBinding2 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root before this returns, and root
    // must then be non-null.
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131558754 is the layout resource id of this binding
  @Deprecated()
  @NonNull
  public static ListHeadingBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both inflate variants and bindViewWithComponent must use the same layout id for the cast to
    // match.
    return (ListHeadingBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558754, null, false, component);
  }

  @Deprecated()
  @NonNull
  public static ListHeadingBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListHeadingBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558754, root, attachToRoot, component);
  }

  public static ListHeadingBinding2 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static ListHeadingBinding2 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ListHeadingBinding2)ViewDataBinding.<ViewDataBinding>bind(component, view, 2131558754);
  }
}
