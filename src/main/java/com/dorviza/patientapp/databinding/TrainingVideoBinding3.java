/*
 * Holds final references to twelve views of one layout: a LinearLayout, an ImageButton, a
 * ProgressBar, a RelativeLayout, a ListItemSmall, five AppTextViews, a media3 PlayerView and a
 * MeasuredHeightWebView. No bindable variables are declared, so text, web content and playback
 * state are pushed into these fields by the caller. Overloads without a component fetch
 * DataBindingUtil's default component and forward to inflateInternal or ViewDataBinding.bind, both
 * with the same integer constant.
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

public abstract class TrainingVideoBinding3 extends ViewDataBinding {
  @NonNull
  public final LinearLayout trainingContent;

  @NonNull
  public final ImageButton playButton;

  /**
   * Held as a field so the caller can change its visibility; nothing here shows or hides it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout videoPlayerLayout;

  @NonNull
  public final ListItemSmall upNextItem;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView isiText;

  @NonNull
  public final AppTextView quickTipsText;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final AppTextView transcriptUrlText;

  /**
   * Only the view is held; no player is created or set here, and a media3 PlayerView shows nothing
   * until a player is attached to it.
   */
  @NonNull
  public final PlayerView videoPlayer;

  @NonNull
  public final MeasuredHeightWebView videoDescWebView;

  /**
   * Five AppTextViews are passed in a row, so reordering them compiles but mixes up the text
   * fields; the first three arguments go to ViewDataBinding unchanged.
   */
  protected TrainingVideoBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout trainingContent, ImageButton playButton, ProgressBar progressBar,
      RelativeLayout videoPlayerLayout, ListItemSmall upNextItem, AppTextView descriptionText,
      AppTextView isiText, AppTextView quickTipsText, AppTextView titleText,
      AppTextView transcriptUrlText, PlayerView videoPlayer, MeasuredHeightWebView videoDescWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trainingContent = trainingContent;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.videoPlayerLayout = videoPlayerLayout;
    this.upNextItem = upNextItem;
    this.descriptionText = descriptionText;
    this.isiText = isiText;
    this.quickTipsText = quickTipsText;
    this.titleText = titleText;
    this.transcriptUrlText = transcriptUrlText;
    this.videoPlayer = videoPlayer;
    this.videoDescWebView = videoDescWebView;
  }

  @NonNull
  public static TrainingVideoBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with root null and attachToRoot false, leaving the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrainingVideoBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrainingVideoBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Keep this constant equal to the ones in the other overload and in bind.
    return ViewDataBinding.<TrainingVideoBinding3>inflateInternal(inflater, 2131558975, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TrainingVideoBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrainingVideoBinding3>inflateInternal(inflater, 2131558975, null, false, component);
  }

  public static TrainingVideoBinding3 bind(@NonNull View view) {
    // Unlike the inflate overloads, the result is not marked @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrainingVideoBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to the layout named by the same constant.
    return (TrainingVideoBinding3)bind(component, view, 2131558975);
  }
}
