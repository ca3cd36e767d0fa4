/*
 * Collects typed references to the views of a video tutorial screen and declares no bindable
 * variables. These include a media3 PlayerView and its surrounding RelativeLayout, a play button
 * and a progress bar. It also holds title, description and transcript texts, the
 * upadacIsiDescription text, a MeasuredHeightWebView, an up-next list item and a content layout.
 * The static factories either bind an existing view or inflate a new one through ViewDataBinding,
 * using the same integer constant, and take DataBindingUtil's default component when none is
 * passed.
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

public abstract class VideoTutorialBinding2 extends ViewDataBinding {
  @NonNull
  public final ListItemSmall videoUpNext;

  @NonNull
  public final LinearLayout trainingContent;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout videoPlayerContainer;

  @NonNull
  public final AppTextView description;

  @NonNull
  public final AppTextView title;

  @NonNull
  public final AppTextView transcriptUrl;

  @NonNull
  public final AppTextView upadacIsiDescription;

  /**
   * Only the view: a PlayerView shows no media until a Player is attached with setPlayer.
   */
  @NonNull
  public final PlayerView videoTutorial;

  @NonNull
  public final MeasuredHeightWebView videoDescWebView;

  /**
   * Parameters map by position. The four AppTextView arrive as tvDescription, tvTitle,
   * tvTranscriptUrl, upadacISIdesc and fill description, title, transcriptUrl,
   * upadacIsiDescription in that order. Reordering them compiles and mislabels the texts.
   */
  protected VideoTutorialBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemSmall VideoUpNext, LinearLayout llTrainingContent, ImageButton playButton,
      ProgressBar progressbar, RelativeLayout rlVideoPlayer, AppTextView tvDescription,
      AppTextView tvTitle, AppTextView tvTranscriptUrl, AppTextView upadacISIdesc,
      PlayerView videoTutorial, MeasuredHeightWebView webviewVideoDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoUpNext = VideoUpNext;
    this.trainingContent = llTrainingContent;
    // The parameter shadows the field, so this. is required; without it the parameter would be
    // assigned to itself and the final field left unassigned, which does not compile.
    this.playButton = playButton;
    this.progressBar = progressbar;
    this.videoPlayerContainer = rlVideoPlayer;
    this.description = tvDescription;
    this.title = tvTitle;
    this.transcriptUrl = tvTranscriptUrl;
    this.upadacIsiDescription = upadacISIdesc;
    // Same shadowing as playButton: the this. qualifier is what reaches the field.
    this.videoTutorial = videoTutorial;
    this.videoDescWebView = webviewVideoDesc;
  }

  public static VideoTutorialBinding2 bindView(@NonNull View view) {
    // Forwards the default component, null unless one was registered with DataBindingUtil.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoTutorialBinding2 bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // ClassCastException results if the view carries a binding of another class.
    return (VideoTutorialBinding2) bind(component, view, 2131558665);
  }

  @NonNull
  public static VideoTutorialBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoTutorialBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoTutorialBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Keep this constant in step with bind and the other inflateInternal call so both paths build
    // the same views.
    return ViewDataBinding.<VideoTutorialBinding2>inflateInternal(inflater, 2131558665, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VideoTutorialBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the returned root detached, with its layout_ attributes unresolved
    // until it is added to a ViewGroup.
    return ViewDataBinding.<VideoTutorialBinding2>inflateInternal(inflater, 2131558665, null, false, component);
  }
}
