/*
 * Exposes the views of a list heading item as final fields: an arrow icon, a progress bar, two
 * relative layouts, and heading and sub-heading texts. No bindable variables are declared, so an
 * adapter or screen fills the texts and toggles the progress bar through these fields. Instances
 * come from bind, when a row view already exists, or from the inflate overloads. The overloads
 * without a component pass DataBindingUtil's default, and each path ends in the base class with
 * the same layout constant.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ListHeadingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  /**
   * Assigned from the progressHistory parameter; the field name differs from the parameter name.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout resourceItemContent;

  @NonNull
  public final AppTextView headingText;

  @NonNull
  public final AppTextView subHeadingText;

  /**
   * Views are assigned after the base class receives the component, root and local field count.
   * The two RelativeLayout arguments are stored in order, rlContent into contentLayout and then
   * rlResourceHomeListItemContent into resourceItemContent, so swapping them would compile but
   * cross the fields.
   */
  protected ListHeadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivListArrow, ProgressBar progressHistory, RelativeLayout rlContent,
      RelativeLayout rlResourceHomeListItemContent, AppTextView tvListHeading, AppTextView tvListSubHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = ivListArrow;
    this.progressBar = progressHistory;
    this.contentLayout = rlContent;
    this.resourceItemContent = rlResourceHomeListItemContent;
    this.headingText = tvListHeading;
    this.subHeadingText = tvListSubHeading;
  }

  public static ListHeadingItemBinding bind(@NonNull View view) {
    // Same as bindWithComponent(view, DataBindingUtil.getDefaultComponent()).
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link bind(view)} instead.
  */
  @Deprecated
  public static ListHeadingItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The constant must stay equal to the one in both inflateInternal calls so that bind and
    // inflate agree on the layout.
    return (ListHeadingItemBinding)bind(component, view, 2131558721);
  }

  @NonNull
  public static ListHeadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListHeadingItemBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the row its parent's layout parameters
    // without adding it.
    return inflateWithRootComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflateWithRoot(inflater, root, attachToRoot)} instead.
  */
  @Deprecated
  @NonNull
  public static ListHeadingItemBinding inflateWithRootComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListHeadingItemBinding)inflateInternal(inflater, 2131558721, root, attachToRoot, component);
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflate(inflater)} instead.
  */
  @Deprecated
  @NonNull
  public static ListHeadingItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned row view is detached and has no parent layout
    // parameters.
    return (ListHeadingItemBinding)inflateInternal(inflater, 2131558721, null, false, component);
  }
}
