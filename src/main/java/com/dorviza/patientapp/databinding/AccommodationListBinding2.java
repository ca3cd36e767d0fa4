/*
 * Gives typed access to the views of a list heading layout with a count text and a bottom divider.
 * The static inflate and bind factories pass one fixed layout id to the data binding library,
 * which builds the concrete subclass and calls the protected constructor with the matching views.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class AccommodationListBinding2 extends ViewDataBinding {
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppTextView accommodationCountText;

  @NonNull
  public final AppTextView listHeadingText;

  protected AccommodationListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, AppTextView tvAccommodationCount, AppTextView tvListHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.accommodationCountText = tvAccommodationCount;
    this.listHeadingText = tvListHeading;
  }

  @NonNull
  public static AccommodationListBinding2 inflate(@NonNull final LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and attachToRoot false,
    // so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccommodationListBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccommodationListBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // This integer must equal the one in the other inflate and bind calls of this class.
    return ViewDataBinding.<AccommodationListBinding2>inflateInternal(inflater, 2131559061, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AccommodationListBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<AccommodationListBinding2>inflateInternal(inflater, 2131559061, null, false, component);
  }

  public static AccommodationListBinding2 bind(@NonNull final View view) {
    // For a view tree that already exists; no new views are inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccommodationListBinding2 bind(@NonNull final View view,
      @Nullable final Object component) {
    return (AccommodationListBinding2)bind(component, view, 2131559061);
  }
}
