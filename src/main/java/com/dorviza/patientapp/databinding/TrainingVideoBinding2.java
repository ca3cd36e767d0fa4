/*
 * Gives typed access to a layout combining a media3 PlayerView, a play ImageButton, a ProgressBar,
 * a MeasuredHeightWebView, a ListItemSmall and several AppTextViews. The constructor copies its
 * eleven views into public final fields. Static inflate and bind methods create or attach the
 * binding through ViewDataBinding with one layout id, using DataBindingUtil's default component
 * unless one is passed.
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

public abstract class TrainingVideoBinding2 extends ViewDataBinding {
    @NonNull
    public final ListItemSmall videoUpNext;
    @NonNull
    public final LinearLayout llTrainingContent;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final RelativeLayout rlVideoPlayer;
    @NonNull
    public final AppTextView tvDescription;
    @NonNull
    public final AppTextView tvTitle;
    @NonNull
    public final AppTextView tvTranscriptUrl;
    @NonNull
    public final AppTextView upadacIsiDescription;
    @NonNull
    public final PlayerView videoTutorial;
    @NonNull
    public final MeasuredHeightWebView webviewVideoDesc;

    /**
     * Some parameter names differ from the fields they fill: VideoUpNext goes to videoUpNext, and
     * upadacISIdesc goes to upadacIsiDescription. Order matters, because four AppTextViews sit
     * next to each other and a swapped pair would still compile.
     */
    protected TrainingVideoBinding2(Object _bindingComponent, View _root, int _localFieldCount, ListItemSmall VideoUpNext, LinearLayout llTrainingContent, ImageButton playButton, ProgressBar progressbar, RelativeLayout rlVideoPlayer, AppTextView tvDescription, AppTextView tvTitle, AppTextView tvTranscriptUrl, AppTextView upadacISIdesc, PlayerView videoTutorial, MeasuredHeightWebView webviewVideoDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoUpNext = VideoUpNext;
        this.llTrainingContent = llTrainingContent;
        this.playButton = playButton;
        this.progressbar = progressbar;
        this.rlVideoPlayer = rlVideoPlayer;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvTranscriptUrl = tvTranscriptUrl;
        this.upadacIsiDescription = upadacISIdesc;
        this.videoTutorial = videoTutorial;
        this.webviewVideoDesc = webviewVideoDesc;
    }

    /**
     * Uses the default component; attachToRoot decides whether the inflated tree joins root.
     */
    @NonNull
    public static TrainingVideoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrainingVideoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TrainingVideoBinding2)ViewDataBinding.inflateInternal(inflater, 2131558664, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller attaches the root view.
     */
    @NonNull
    public static TrainingVideoBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrainingVideoBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TrainingVideoBinding2)ViewDataBinding.inflateInternal(inflater, 2131558664, null, false, component);
    }

    /**
     * For a view inflated from this layout elsewhere; nothing is inflated here.
     */
    public static TrainingVideoBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrainingVideoBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (TrainingVideoBinding2)ViewDataBinding.bind(component, view, 2131558664);
    }
}
