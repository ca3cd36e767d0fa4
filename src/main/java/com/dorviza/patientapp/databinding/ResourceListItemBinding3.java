/*
 * Binds the nine views of a resource list row: top and bottom dividers, an arrow image, two
 * content layouts and four text views for heading, subheading, description and terms. Rows are
 * made with inflate or, when the view already exists, wrapped with bind; both paths share one
 * integer constant passed to ViewDataBinding. The constructor only stores final references, so the
 * binding holds no state beyond the views.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ResourceListItemBinding3 extends ViewDataBinding {

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * The constructor fills this field from its ivListArrow parameter.
   */
  @NonNull
  public final ImageView listArrow;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlResourceHomeListItemContent;

  /**
   * tvDescription and tvTerms come after the heading texts; the four AppTextView fields are
   * independent, and showing or hiding one affects none of the others.
   */
  @NonNull
  public final AppTextView tvDescription;

  @NonNull
  public final AppTextView tvListHeading;

  @NonNull
  public final AppTextView tvListSubHeading;

  @NonNull
  public final AppTextView tvTerms;

  /**
   * Assignment is positional; the four AppTextView parameters in a row would compile in any order,
   * so reordering them silently swaps which text view each field holds.
   */
  protected ResourceListItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, View dividerTop, ImageView ivListArrow, RelativeLayout rlContent,
      RelativeLayout rlResourceHomeListItemContent, AppTextView tvDescription,
      AppTextView tvListHeading, AppTextView tvListSubHeading, AppTextView tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.listArrow = ivListArrow;
    this.rlContent = rlContent;
    this.rlResourceHomeListItemContent = rlResourceHomeListItemContent;
    this.tvDescription = tvDescription;
    this.tvListHeading = tvListHeading;
    this.tvListSubHeading = tvListSubHeading;
    this.tvTerms = tvTerms;
  }

  @NonNull
  public static ResourceListItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and creates the row with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResourceListItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A list adapter passes its parent with false here so the row gets that parent's layout params
    // but is attached by the list, not by this call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResourceListItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same constant is used in the other inflate overload and in bind; all three must change
    // together.
    return (ResourceListItemBinding3)ViewDataBinding.inflateInternal(inflater, 2131558790, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ResourceListItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ResourceListItemBinding3)ViewDataBinding.inflateInternal(inflater, 2131558790, null, false, component);
  }

  public static ResourceListItemBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResourceListItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this row layout; any other layout makes the cast fail.
    return (ResourceListItemBinding3)ViewDataBinding.bind(component, view, 2131558790);
  }
}
