/*
 * Binds one CodeValue item to a list row that shows a tick icon, an item text and a prefix text
 * inside two relative layouts. The item is a bindable variable: the concrete subclass implements
 * setItem, and getItem reads the protected field back, so row code can recover the value shown in
 * a row. Instances are created by bind for an existing row view or by the inflate overloads. Those
 * overloads default the component through DataBindingUtil and share one layout constant.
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

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.data.CodeValue;

public abstract class ListItemTickBinding extends ViewDataBinding {
  /**
   * Protected so the subclass's setItem can assign it; getItem returns whatever value it currently
   * holds.
   */
  @Bindable
  protected CodeValue mItem;

  @NonNull
  public final ImageView tickIcon;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final AppTextView itemText;

  @NonNull
  public final AppTextView itemPrefixText;

  /**
   * The base class is initialised first; then ivTick goes to tickIcon, rlContainer to
   * containerLayout, rlParent to parentLayout, tvListItem to itemText and tvListItemPrefix to
   * itemPrefixText.
   */
  protected ListItemTickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTick, RelativeLayout rlContainer, RelativeLayout rlParent,
      AppTextView tvListItem, AppTextView tvListItemPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tickIcon = ivTick;
    this.containerLayout = rlContainer;
    this.parentLayout = rlParent;
    this.itemText = tvListItem;
    this.itemPrefixText = tvListItemPrefix;
  }

  public static ListItemTickBinding bind(@NonNull View view) {
    // Delegates to bindWithComponent with DataBindingUtil's default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link bind(view)} instead.
  */
  @Deprecated
  public static ListItemTickBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The same constant is used in both inflateInternal calls, so every path refers to one layout.
    return (ListItemTickBinding)bind(component, view, 2131559054);
  }

  @NonNull
  public static ListItemTickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTickBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false only borrows root's layout parameters if root
    // is not null.
    return inflateWithRootComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflateWithRoot(inflater, root, attachToRoot)} instead.
  */
  @Deprecated
  @NonNull
  public static ListItemTickBinding inflateWithRootComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemTickBinding)inflateInternal(inflater, 2131559054, root, attachToRoot, component);
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflate(inflater)} instead.
  */
  @Deprecated
  @NonNull
  public static ListItemTickBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller gets a detached row view to add itself.
    return (ListItemTickBinding)inflateInternal(inflater, 2131559054, null, false, component);
  }

  /**
   * Abstract; the subclass stores the item and updates the row's views, and null is permitted by
   * the annotation.
   */
  public abstract void setItem(@Nullable CodeValue item);

  @Nullable
  public CodeValue getItem() {
    return mItem;
  }
}
