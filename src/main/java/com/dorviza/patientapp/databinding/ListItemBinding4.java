/*
 * Gives typed access to the nine views of a list row: top and bottom dividers, an arrow image, a
 * "new" label container and its text, two content layouts, and heading and subheading texts.
 * Callers build it through inflate when creating a row, or bind when a row view already exists.
 * Either way the library constructs the concrete binding and this class only keeps the final
 * references. All the factory methods share one integer constant, which keeps inflate and bind
 * consistent with each other.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class ListItemBinding4 extends ViewDataBinding {

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView listArrow;

  @NonNull
  public final LinearLayout labelNew;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlResourceHomeListItemContent;

  @NonNull
  public final AppTextView newLabelText;

  @NonNull
  public final AppTextView tvListHeading;

  @NonNull
  public final AppTextView tvListSubHeading;

  /**
   * Arguments are assigned by position, not by name: ivListArrow lands in listArrow and
   * textviewNewLabel in newLabelText. Reordering parameters of the same type, such as the two
   * Views, would still compile but swap the views.
   */
  protected ListItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, View dividerTop, ImageView ivListArrow, LinearLayout labelNew,
      RelativeLayout rlContent, RelativeLayout rlResourceHomeListItemContent,
      AppTextView textviewNewLabel, AppTextView tvListHeading, AppTextView tvListSubHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.listArrow = ivListArrow;
    this.labelNew = labelNew;
    this.rlContent = rlContent;
    this.rlResourceHomeListItemContent = rlResourceHomeListItemContent;
    this.newLabelText = textviewNewLabel;
    this.tvListHeading = tvListHeading;
    this.tvListSubHeading = tvListSubHeading;
  }

  @NonNull
  public static ListItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the row is not added, which a
    // list adapter needs because the list attaches the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same constant appears in both deprecated overloads and in bind; changing one alone
    // breaks the cast for that path.
    return (ListItemBinding4)ViewDataBinding.inflateInternal(inflater, 2131558752, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the returned view without parent layout params until it is
    // added to a container.
    return (ListItemBinding4)ViewDataBinding.inflateInternal(inflater, 2131558752, null, false, component);
  }

  public static ListItemBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBinding4 bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this same layout; the cast assumes the library returns this
    // binding type for that constant.
    return (ListItemBinding4)ViewDataBinding.bind(component, view, 2131558752);
  }
}
