/*
 * Gives typed, final references to the views of one card layout: an icon, a small and a main
 * layout, a scroll view, and title, small-title and description text views. Callers get an
 * instance from the static inflate or bind methods. Each of those passes the same layout id to the
 * data binding library and casts the result to this type. The subclass the library builds fills
 * the fields through the protected constructor, and callers then read the fields directly.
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

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaScrollView;

public abstract class CardContentBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout cardSmallLayout;

  @NonNull
  public final RelativeLayout cardMainLayout;

  @NonNull
  public final RisaScrollView cardScrollView;

  @NonNull
  public final AppTextView descriptionTextView;

  @NonNull
  public final AppTextView titleTextView;

  @NonNull
  public final AppTextView smallTitleTextView;

  /**
   * The library-built subclass calls this once the views are found. Views are assigned by
   * position, so they must arrive in field order, and _localFieldCount is passed up for the
   * superclass's observable tracking.
   */
  protected CardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imCardIcon, LinearLayout llCardSmallView, RelativeLayout rlCardMainView,
      RisaScrollView svCard, AppTextView tvDescription, AppTextView tvTitle,
      AppTextView tvTitleSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIcon = imCardIcon;
    this.cardSmallLayout = llCardSmallView;
    this.cardMainLayout = rlCardMainView;
    this.cardScrollView = svCard;
    this.descriptionTextView = tvDescription;
    this.titleTextView = tvTitle;
    this.smallTitleTextView = tvTitleSmall;
  }

  @NonNull
  public static CardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so both
    // overloads inflate the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null but attachToRoot is false, root only supplies layout parameters and
    // the binding's root view stays unattached.
    return ((CardContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559043, root, attachToRoot, component));
  }

  @NonNull
  public static CardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ((CardContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559043, null, false, component));
  }

  public static CardContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view that is already inflated instead of creating new views, keyed
    // by the same layout id the inflate methods use.
    return (CardContentBinding)androidx.databinding.ViewDataBinding.bind(component, view, 2131559043);
  }
}
