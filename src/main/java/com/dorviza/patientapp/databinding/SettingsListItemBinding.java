/*
 * Gives typed, non-null access to the views of one list row: top and bottom divider views, an
 * arrow icon, a privacy icon, a RelativeLayout container and a heading text. Every inflate and
 * bind overload reaches ViewDataBinding with one fixed layout id, and overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). The abstract constructor only stores the
 * views a subclass passes, and no variables are declared.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsListItemBinding extends ViewDataBinding {

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView privacyIcon;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final AppCompatTextView headingText;

  /**
   * dividerBottom comes before dividerTop and ivListArrow before ivListPrivacy; both pairs share a
   * type, so swapping arguments would compile but attach the wrong views.
   */
  protected SettingsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, View dividerTop, ImageView ivListArrow, ImageView ivListPrivacy,
      RelativeLayout rlListContainer, AppCompatTextView tvListHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.arrowIcon = ivListArrow;
    this.privacyIcon = ivListPrivacy;
    this.listContainer = rlListContainer;
    this.headingText = tvListHeading;
  }

  @NonNull
  public static SettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached row with a null parent, as list adapters often need before adding it
    // themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attach) {
    // Passing a list's ViewGroup as root with attach false lets layout params come from that
    // parent without adding the row.
    return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attach, @Nullable Object component) {
    // This layout id must stay the same in every inflate and bind overload here.
    return ViewDataBinding.<SettingsListItemBinding>inflateInternal(inflater, 2131558757, root, attach, component);
  }

  @NonNull
  @Deprecated
  public static SettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsListItemBinding>inflateInternal(inflater, 2131558757, null, false, component);
  }

  public static SettingsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a row view that was inflated elsewhere; the cast assumes it came from the same layout.
    return (SettingsListItemBinding)bind(component, view, 2131558757);
  }
}
