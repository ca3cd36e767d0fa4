/*
 * Binds a "what to expect" layout made of two ConstraintLayouts, three LinearLayout sections and
 * one nested BulletItemBinding named itemOne. Callers reach these through the public fields after
 * inflating with inflateView or attaching with bindView. Both pass the default component to the
 * deprecated WithComponent variants, which let ViewDataBinding inflate or bind this layout's id
 * and cast the result. No bindable variables are declared, so callers show or fill sections
 * directly.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WhatToExpectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWhatToExpect;

  @NonNull
  public final ConstraintLayout clWhatToExpectCD;

  /**
   * Holds a BulletItemBinding object rather than a View, so code reaches that item's views through
   * this object's own fields.
   */
  @NonNull
  public final BulletItemBinding itemOne;

  @NonNull
  public final LinearLayout llSkyInfusion;

  @NonNull
  public final LinearLayout llSkyOnBody;

  @NonNull
  public final LinearLayout llWhatToExpectNonCD;

  /**
   * Argument order must match the fields: two ConstraintLayouts, the BulletItemBinding, then three
   * LinearLayouts. Swapping two arguments of the same type compiles but wires the wrong views.
   */
  protected WhatToExpectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clWhatToExpect, ConstraintLayout clWhatToExpectCD, BulletItemBinding itemOne,
      LinearLayout llSkyInfusion, LinearLayout llSkyOnBody,
      LinearLayout llWhatToExpectNonCD) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWhatToExpect = clWhatToExpect;
    this.clWhatToExpectCD = clWhatToExpectCD;
    this.itemOne = itemOne;
    this.llSkyInfusion = llSkyInfusion;
    this.llSkyOnBody = llSkyOnBody;
    this.llWhatToExpectNonCD = llWhatToExpectNonCD;
  }

  @NonNull
  public static WhatToExpectBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WhatToExpectBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131558943 is the layout resource id of this binding
  @Deprecated()
  @NonNull
  public static WhatToExpectBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the result is detached until the caller attaches its root.
    return (WhatToExpectBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558943, null, false, component);
  }

  @Deprecated()
  @NonNull
  public static WhatToExpectBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (WhatToExpectBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558943, root, attachToRoot, component);
  }

  public static WhatToExpectBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static WhatToExpectBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view by this layout's id instead of inflating, so view must come
    // from this layout.
    return (WhatToExpectBinding)ViewDataBinding.<ViewDataBinding>bind(component, view, 2131558943);
  }
}
