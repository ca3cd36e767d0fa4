/*
 * Holds typed references to six views of one layout, among them a CameraX PreviewView, a Toolbar,
 * two ImageViews and two RelativeLayouts, and creates the binding from that layout. Every inflate
 * overload ends in the four-argument deprecated variant, and every bind overload ends in the
 * two-argument one. The shorter overloads supply DataBindingUtil's default component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so instances come only through the static inflate and bind methods below.
 */
public abstract class CameraPreviewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final ImageView ivCameraInfoClose;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCameraInfo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each reference is stored once in a final field. The NonNull annotations mean callers pass a
   * real view for every slot. _localFieldCount goes to ViewDataBinding as its count of observed
   * local fields.
   */
  protected CameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDone, PreviewView cameraView, ImageView ivCameraInfoClose, RelativeLayout rlBottom,
      RelativeLayout rlCameraInfo, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.cameraView = cameraView;
    this.ivCameraInfoClose = ivCameraInfoClose;
    this.rlBottom = rlBottom;
    this.rlCameraInfo = rlCameraInfo;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false makes inflation ignore any container for layout
    // parameters.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The numeric argument is the layout resource id handed to inflateInternal. bind below uses
    // the same id, so both paths yield this binding type.
    return (CameraPreviewBinding)inflateInternal(inflater, 2131558538, root, attachToRoot, component);
  }

  public static CameraPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CameraPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated and checks it against the same layout id as inflate,
    // then casts the result.
    return (CameraPreviewBinding)bind(component, view, 2131558538);
  }
}
