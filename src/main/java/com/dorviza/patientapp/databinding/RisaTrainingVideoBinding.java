/*
 * Abstract binding for a video layout. It exposes a media3 PlayerView, a play button, a progress
 * bar, a MeasuredHeightWebView, an up-next list item and several text views as public final
 * fields. The constructor receives these views by position from a concrete subclass and stores
 * each once, so the references never change afterwards. The static factories differ only in
 * whether the caller supplies a parent, an attach flag or a component. Those without a component
 * substitute DataBindingUtil's default and delegate, ending in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with one fixed layout id.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.risa.utils.MeasuredHeightWebView;

public abstract class RisaTrainingVideoBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout trainingContent;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout videoPlayerLayout;

  @NonNull
  public final ListItemSmall upNextItem;

  @NonNull
  public final AppTextView textDescription;

  @NonNull
  public final AppTextView textIsi;

  @NonNull
  public final AppTextView textQuickTipsGuide;

  @NonNull
  public final AppTextView textTitle;

  @NonNull
  public final AppTextView textTranscriptUrl;

  @NonNull
  public final PlayerView videoTutorial;

  /**
   * Typed as MeasuredHeightWebView rather than a base view class, so callers can use its own
   * methods without a cast.
   */
  @NonNull
  public final MeasuredHeightWebView videoDescWebView;

  /**
   * Five of the parameters share the AppTextView type, so their order must match the assignments
   * below. A swap compiles and silently mislabels fields such as textTitle and textDescription.
   */
  protected RisaTrainingVideoBinding(Object _bindingComponent, View _root, int  _localFieldCount,
      LinearLayout llTrainingContent, ImageButton playButton, ProgressBar progressbar,
      RelativeLayout relativeLayoutVideoPlayer, ListItemSmall risaTrainingVideoUpNext,
      AppTextView tvDescription, AppTextView tvIsi, AppTextView tvQuickTipsGuide,
      AppTextView tvTitle, AppTextView tvTranscriptUrl, PlayerView videoTutorial,
      MeasuredHeightWebView webviewrisaVideoDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trainingContent = llTrainingContent;
    this.playButton = playButton;
    this.progressBar = progressbar;
    this.videoPlayerLayout = relativeLayoutVideoPlayer;
    this.upNextItem = risaTrainingVideoUpNext;
    this.textDescription = tvDescription;
    this.textIsi = tvIsi;
    this.textQuickTipsGuide = tvQuickTipsGuide;
    this.textTitle = tvTitle;
    this.textTranscriptUrl = tvTranscriptUrl;
    this.videoTutorial = videoTutorial;
    this.videoDescWebView = webviewrisaVideoDesc;
  }

  @NonNull
  public static RisaTrainingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest factory: it uses the default component, no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RisaTrainingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RisaTrainingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is true, the inflated view is added to root during this
    // call.
    return ViewDataBinding.inflateInternal(inflater, 2131559007, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RisaTrainingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned binding's root view has no parent and
    // no layout parameters taken from one.
    return ViewDataBinding.inflateInternal(inflater, 2131559007, null, false, component);
  }

  public static RisaTrainingVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RisaTrainingVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's bind result to this type, using the layout id shared with the inflate
    // methods.
    return (RisaTrainingVideoBinding)ViewDataBinding.bind(component, view, 2131559007);
  }
}
