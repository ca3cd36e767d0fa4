/*
 * Exposes a top bar, a header view, a RelativeLayout and a FrameLayout from one inflated layout as
 * final fields, with static inflate and bind factories to create the binding. The component-free
 * overloads pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one shared id literal. Changing
 * that literal in only one place would make inflate and bind work with different layouts.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTopBar;

public abstract class ContentScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppTopBar topBar;

  @NonNull
  public final View header;

  @NonNull
  public final RelativeLayout risaParentLayout;

  @NonNull
  public final FrameLayout userContentFrame;

  /**
   * The appTopBar parameter fills topBar and rlRisaParent fills risaParentLayout; the other
   * parameters keep the field names.
   */
  protected ContentScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTopBar appTopBar, View header, RelativeLayout rlRisaParent, FrameLayout userContentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = appTopBar;
    this.header = header;
    this.risaParentLayout = rlRisaParent;
    this.userContentFrame = userContentFrame;
  }

  @NonNull
  public static ContentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and gives the result no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the new root view without a parent, so the caller must attach
    // it.
    return ViewDataBinding.<ContentScreenBinding>inflateInternal(inflater, 2131558927, null, false, component);
  }

  @NonNull
  public static ContentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument may be null only when attachToRoot is false; otherwise there is nothing to
    // attach to.
    return ViewDataBinding.<ContentScreenBinding>inflateInternal(inflater, 2131558927, root, attachToRoot, component);
  }

  public static ContentScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view; the cast relies on that view coming from the layout with this id.
    return (ContentScreenBinding)bind(component, view, 2131558927);
  }
}
