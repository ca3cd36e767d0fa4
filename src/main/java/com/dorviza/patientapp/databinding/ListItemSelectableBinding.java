/*
 * Abstract typed binding for a selectable list row, holding final references to a tick image, two
 * relative-layout containers and two text views. One bindable variable of type CodeValue is kept
 * in a protected field named presenter; the subclass assigns it through the abstract setter, and
 * getPresenter reads it. The non-deprecated inflate and bind overloads pass DataBindingUtil's
 * default component to the deprecated ones, which inflate or bind the row layout.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import report.model.CodeValue;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class ListItemSelectableBinding extends ViewDataBinding {

  /**
   * Declared before the view fields but set only through setPresenter in a subclass; null until
   * then.
   */
  @Bindable
  protected CodeValue presenter;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final AppTextView tvListItem;

  @NonNull
  public final AppTextView tvListItemPrefix;

  /**
   * Both containers share the RelativeLayout type, so callers must keep rlContainer before
   * rlParent in the argument list.
   */
  protected ListItemSelectableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTick, RelativeLayout rlContainer, RelativeLayout rlParent,
      AppTextView tvListItem, AppTextView tvListItemPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTick = ivTick;
    this.rlContainer = rlContainer;
    this.rlParent = rlParent;
    this.tvListItem = tvListItem;
    this.tvListItemPrefix = tvListItemPrefix;
  }

  @Nullable
  public CodeValue getPresenter() {
    return presenter;
  }

  public abstract void setPresenter(@Nullable CodeValue presenter);

  @NonNull
  public static ListItemSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(
        inflater,
        root,
        attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a binding whose root is attached to root when attachToRoot is true; otherwise root
    // is used only for layout parameters.
    return (ListItemSelectableBinding)ViewDataBinding.inflateInternal(
        inflater,
        R.layout.row_adult_indication_skyrizi,
        root,
        attachToRoot,
        component);
  }

  @NonNull
  @Deprecated
  public static ListItemSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListItemSelectableBinding)ViewDataBinding.inflateInternal(
        inflater,
        R.layout.row_adult_indication_skyrizi,
        null,
        false,
        component);
  }

  public static ListItemSelectableBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSelectableBinding bind(@NonNull View root, @Nullable Object component) {
    // Attaches to an already inflated row view instead of inflating a new one.
    return (ListItemSelectableBinding)ViewDataBinding.bind(component, root, R.layout.row_adult_indication_skyrizi);
  }
}
