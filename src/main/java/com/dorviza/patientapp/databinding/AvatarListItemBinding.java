/*
 * Holds non-null references to the twelve views of one list-item layout and offers static
 * factories that either bind an existing view tree or inflate a new one. Each factory ends in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal from the data binding library, always
 * with the same layout id, and casts the result to this type. The constructor is the only place
 * the view fields are set. The class declares no bindable variables, so it only exposes views and
 * carries no data of its own.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AvatarImageView;

public abstract class AvatarListItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ImageView listArrowImage;

  @NonNull
  public final LinearLayout injectionContainer;

  @NonNull
  public final LinearLayout lotExpiryContainer;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final AppTextView avatarHeaderText;

  @NonNull
  public final AppTextView leftText;

  @NonNull
  public final AppCompatTextView listHeadingText;

  @NonNull
  public final AppTextView rightText;

  /**
   * Arguments map to fields by position, not by name. The two plain View dividers share a type, so
   * passing dividerTop where dividerBottom belongs compiles but swaps bottomDivider and
   * topDivider. The same risk applies to the two LinearLayouts, the two RelativeLayouts and the
   * three AppTextViews.
   */
  protected AvatarListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImageView avatarView, View dividerBottom, View dividerTop, ImageView ivListArrow,
      LinearLayout llInjectionContainer, LinearLayout llLotExpiryContainer,
      RelativeLayout rlImageView, RelativeLayout rlListContainer, AppTextView tvAvatarHeader,
      AppTextView tvLeft, AppCompatTextView tvListHeading, AppTextView tvRight) {
    // Java requires the super call before any field assignment, and _localFieldCount is forwarded
    // unchanged to the library.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarView;
    this.bottomDivider = dividerBottom;
    this.topDivider = dividerTop;
    this.listArrowImage = ivListArrow;
    this.injectionContainer = llInjectionContainer;
    this.lotExpiryContainer = llLotExpiryContainer;
    this.imageLayout = rlImageView;
    this.listContainer = rlListContainer;
    this.avatarHeaderText = tvAvatarHeader;
    this.leftText = tvLeft;
    this.listHeadingText = tvListHeading;
    this.rightText = tvRight;
  }

  public static AvatarListItemBinding bind(@NonNull View root) {
    return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarListItemBinding bindWithComponent(@NonNull View root,
      @Nullable Object component) {
    // If the library returns a binding of another type for this root and layout id, for example
    // because root came from a different layout, this cast throws ClassCastException.
    return (AvatarListItemBinding)ViewDataBinding.bind(component, root, 2131558750);
  }

  @NonNull
  public static AvatarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AvatarListItemBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvatarListItemBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view tree is added to root; with false, root only supplies
    // layout parameters and the caller must add the view itself.
    return (AvatarListItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558750, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AvatarListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated root detached and without parent-derived layout
    // parameters, so the caller must place getRoot() into a container.
    return (AvatarListItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558750, null, false, component);
  }
}
