/*
 * Abstract binding for a video tutorial layout with eleven views, among them a media3 PlayerView,
 * a progress bar and a MeasuredHeightWebView, held in final public fields. Static inflate and bind
 * methods create or attach a binding for one fixed layout resource id. Every entry point routes to
 * inflateInternal or the base bind with that id, so the non-deprecated forms fill in
 * DataBindingUtil's default component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class VideoTutorialBinding extends ViewDataBinding {

  /**
   * Each field holds the view passed at the matching constructor position.
   */
  @NonNull
  public final android.widget.LinearLayout linearLayout5;

  @NonNull
  public final android.widget.ImageButton imageButton3;

  @NonNull
  public final android.widget.ProgressBar progressBar4;

  @NonNull
  public final android.widget.RelativeLayout relativeLayout1;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView appTextView7;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView appTextView6;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView appTextView9;

  @NonNull
  public final com.dorviza.patientapp.customview.AppTextView appTextView10;

  @NonNull
  public final com.dorviza.patientapp.customview.ListItemSmall listItemSmall11;

  @NonNull
  public final androidx.media3.ui.PlayerView playerView2;

  @NonNull
  public final com.dorviza.risa.utils.MeasuredHeightWebView measuredHeightWebView8;

  /**
   * Views are taken in a fixed order and assigned one to one. Subclasses must pass them in this
   * same order.
   */
  protected VideoTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout linearLayout5,
      android.widget.ImageButton imageButton3,
      android.widget.ProgressBar progressBar4,
      android.widget.RelativeLayout relativeLayout1,
      com.dorviza.patientapp.customview.AppTextView appTextView7,
      com.dorviza.patientapp.customview.AppTextView appTextView6,
      com.dorviza.patientapp.customview.AppTextView appTextView9,
      com.dorviza.patientapp.customview.AppTextView appTextView10,
      com.dorviza.patientapp.customview.ListItemSmall listItemSmall11,
      androidx.media3.ui.PlayerView playerView2,
      com.dorviza.risa.utils.MeasuredHeightWebView measuredHeightWebView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout5 = linearLayout5;
    this.imageButton3 = imageButton3;
    this.progressBar4 = progressBar4;
    this.relativeLayout1 = relativeLayout1;
    this.appTextView7 = appTextView7;
    this.appTextView6 = appTextView6;
    this.appTextView9 = appTextView9;
    this.appTextView10 = appTextView10;
    this.listItemSmall11 = listItemSmall11;
    this.playerView2 = playerView2;
    this.measuredHeightWebView8 = measuredHeightWebView8;
  }

  @NonNull
  public static VideoTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id under the given parent and returns the typed binding. The same id
    // appears in all four inflate and bind paths, so they must change together.
    return ViewDataBinding.<VideoTutorialBinding>inflateInternal(inflater, 2131559191, root, attachToRoot, component);
  }

  @NonNull
  public static VideoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component as above, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view, and the parent's layout
    // params are not applied.
    return ViewDataBinding.<VideoTutorialBinding>inflateInternal(inflater, 2131559191, null, false, component);
  }

  public static VideoTutorialBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view under the same layout id and casts the result to this type.
    return (VideoTutorialBinding)bind(component, view, 2131559191);
  }
}
