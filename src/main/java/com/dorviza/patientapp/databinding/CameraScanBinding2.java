/*
 * Holds typed references to the views of one camera-scan layout, so callers need no findViewById
 * lookups. Each static entry point, whether it binds or inflates, ends in ViewDataBinding with one
 * fixed layout id and casts the result. The class is abstract, so the object returned is a
 * concrete subclass supplied through the data binding library. The views are final and set once in
 * the constructor, so a binding stays tied to the view tree it was created for.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class CameraScanBinding2 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final AppTextView enterDetailsManuallyText;

  @NonNull
  public final AppTextView infoText;

  @NonNull
  public final AppTextView scanCardText;

  /**
   * Arguments are matched to fields by position. The two ImageView arguments share a type, and so
   * do the three AppTextView arguments, so swapping two of them still compiles but points a field
   * at the wrong view.
   */
  protected CameraScanBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      PreviewView cameraPreview, ImageView imFlash, ImageView imFrame,
      AppTextView tvEnterDetailsManually, AppTextView tvInfo, AppTextView tvScanCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreview = cameraPreview;
    this.flashImage = imFlash;
    this.frameImage = imFrame;
    this.enterDetailsManuallyText = tvEnterDetailsManually;
    this.infoText = tvInfo;
    this.scanCardText = tvScanCard;
  }

  public static CameraScanBinding2 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bindView(View)}.
   */
  @Deprecated
  public static CameraScanBinding2 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the library maps this layout id to a CameraScanBinding2. The same id
    // is repeated in both inflateInternal calls below and must stay identical.
    return (CameraScanBinding2) androidx.databinding.ViewDataBinding.bind(component, view, 2131558601);
  }

  @NonNull
  public static CameraScanBinding2 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraScanBinding2 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflateViewWithRoot(LayoutInflater, ViewGroup,
   * boolean)}.
   */
  @Deprecated
  @NonNull
  public static CameraScanBinding2 inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CameraScanBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558601, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflateView(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static CameraScanBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the inflated tree has no parent, so layout params on
    // its root element are not applied until a caller adds it to a container.
    return (CameraScanBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558601, null, false, component);
  }
}
