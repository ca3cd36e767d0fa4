/*
 * Holds eight final ListItemNormal references taken from one inflated layout, and provides static
 * inflate and bind factories to create the binding. The inflate overloads reach
 * ViewDataBinding.inflateInternal and the bind overloads reach ViewDataBinding.bind, both with one
 * shared id literal. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Because the class is abstract, the factories are the only
 * way shown to get an instance.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.ListItemNormal;

public abstract class VideoListBinding extends ViewDataBinding {
  @NonNull
  public final ListItemNormal commercialVideo;

  @NonNull
  public final ListItemNormal completeInsuranceVideo;

  @NonNull
  public final ListItemNormal fillVideo;

  @NonNull
  public final ListItemNormal governmentVideo;

  @NonNull
  public final ListItemNormal humiraImportantChangesToMedicareVideo;

  @NonNull
  public final ListItemNormal injectionTrainingVideo;

  @NonNull
  public final ListItemNormal openEnrollmentVideo;

  @NonNull
  public final ListItemNormal waysToSaveVideo;

  /**
   * Unlike the other bindings, each parameter has the same name as the field it fills, and the
   * eight values are assigned in order.
   */
  protected VideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemNormal commercialVideo, ListItemNormal completeInsuranceVideo,
      ListItemNormal fillVideo, ListItemNormal governmentVideo,
      ListItemNormal humiraImportantChangesToMedicareVideo,
      ListItemNormal injectionTrainingVideo, ListItemNormal openEnrollmentVideo,
      ListItemNormal waysToSaveVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commercialVideo = commercialVideo;
    this.completeInsuranceVideo = completeInsuranceVideo;
    this.fillVideo = fillVideo;
    this.governmentVideo = governmentVideo;
    this.humiraImportantChangesToMedicareVideo = humiraImportantChangesToMedicareVideo;
    this.injectionTrainingVideo = injectionTrainingVideo;
    this.openEnrollmentVideo = openEnrollmentVideo;
    this.waysToSaveVideo = waysToSaveVideo;
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag give back a root view that the caller must place in a
    // hierarchy.
    return ViewDataBinding.<VideoListBinding>inflateInternal(inflater, 2131558656, null, false, component);
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the views are added to root; when it is false they stay detached
    // and root only supplies layout parameters.
    return ViewDataBinding.<VideoListBinding>inflateInternal(inflater, 2131558656, root, attachToRoot, component);
  }

  public static VideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating one; the cast depends on that view having been
    // built from the layout with this id.
    return (VideoListBinding)bind(component, view, 2131558656);
  }
}
