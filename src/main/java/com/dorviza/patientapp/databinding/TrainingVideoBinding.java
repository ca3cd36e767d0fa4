/*
 * Holds eleven views of one layout and offers static factories that inflate the layout or bind an
 * existing root. The layout combines a media3 PlayerView with a play button, a progress bar, text
 * views, a list item and a MeasuredHeightWebView. A subclass resolves the views and hands them to
 * the protected constructor in declaration order. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one layout id, and the overloads
 * without a component use DataBindingUtil's default one.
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

public abstract class TrainingVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout trainingContentLayout;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout videoTutorialLayout;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final AppTextView transcriptUrlText;

  @NonNull
  public final AppTextView isiDescText;

  @NonNull
  public final ListItemSmall videoUpNextItem;

  @NonNull
  public final PlayerView videoTutorialPlayer;

  @NonNull
  public final MeasuredHeightWebView videoDescWebView;

  protected TrainingVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTrainingContent, ImageButton playButton, ProgressBar progressbar,
      RelativeLayout rlVideoTutorial, AppTextView tvDescription, AppTextView tvTitle,
      AppTextView tvTranscriptUrl, AppTextView upadacISIdesc, ListItemSmall upadacVideoUpNext,
      PlayerView videoTutorial, MeasuredHeightWebView webviewUpadacVideoDesc) {
    // Several parameters are renamed when stored, for example progressbar to progressBar,
    // upadacISIdesc to isiDescText and webviewUpadacVideoDesc to videoDescWebView. Search by field
    // name, not parameter name.
    super(_bindingComponent, _root, _localFieldCount);
    this.trainingContentLayout = llTrainingContent;
    this.playButton = playButton;
    this.progressBar = progressbar;
    this.videoTutorialLayout = rlVideoTutorial;
    this.descriptionText = tvDescription;
    this.titleText = tvTitle;
    this.transcriptUrlText = tvTranscriptUrl;
    this.isiDescText = upadacISIdesc;
    this.videoUpNextItem = upadacVideoUpNext;
    // Only the view reference is stored here; nothing in this class attaches a player to it.
    this.videoTutorialPlayer = videoTutorial;
    this.videoDescWebView = webviewUpadacVideoDesc;
  }

  @NonNull
  public static TrainingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrainingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrainingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through to the created binding; the cast relies on this
    // layout id mapping to a subclass of this type.
    return (TrainingVideoBinding) ViewDataBinding.inflateInternal(inflater, 2131559161, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TrainingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TrainingVideoBinding) ViewDataBinding.inflateInternal(inflater, 2131559161, null, false, component);
  }

  public static TrainingVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrainingVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (TrainingVideoBinding) ViewDataBinding.bind(component, view, 2131559161);
  }
}
