/*
 * Exposes five ListItemNormal entries of a video list layout, one per named video topic, and
 * offers static factories to bind an existing view or inflate the layout. Every factory passes the
 * same layout id constant to ViewDataBinding. The overloads with no component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads.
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

public abstract class VideoItemsBinding extends ViewDataBinding {
  @NonNull
  public final ListItemNormal importantChangesToMedicareVideo;

  @NonNull
  public final ListItemNormal insuranceCommercialVideo;

  @NonNull
  public final ListItemNormal insuranceGovernmentVideo;

  @NonNull
  public final ListItemNormal openEnrollmentVideo;

  @NonNull
  public final ListItemNormal waysToSaveVideo;

  /**
   * All five parameters have the same type, so a subclass that passes them out of order still
   * compiles but attaches each field to the wrong list entry.
   */
  protected VideoItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemNormal importantChangesToMedicareVideo, ListItemNormal insuranceCommercialVideo,
      ListItemNormal insuranceGovernmentVideo, ListItemNormal openEnrollmentVideo,
      ListItemNormal waysToSaveVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importantChangesToMedicareVideo = importantChangesToMedicareVideo;
    this.insuranceCommercialVideo = insuranceCommercialVideo;
    this.insuranceGovernmentVideo = insuranceGovernmentVideo;
    this.openEnrollmentVideo = openEnrollmentVideo;
    this.waysToSaveVideo = waysToSaveVideo;
  }

  public static VideoItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding built for this layout id is a VideoItemsBinding subclass.
    return (VideoItemsBinding)ViewDataBinding.bind(component, view, 2131558652);
  }

  @NonNull
  public static VideoItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument inflate, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attach flag are forwarded, so whether the tree is added to root
    // depends on attachToRoot.
    return (VideoItemsBinding)ViewDataBinding.inflateInternal(inflater, 2131558652, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VideoItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VideoItemsBinding)ViewDataBinding.inflateInternal(inflater, 2131558652, null, false, component);
  }
}
