/*
 * Shows one tutorial video chosen by an index in the fragment arguments, with intro text, a
 * bundled HTML description, a title that jumps to the next video and an optional transcript link,
 * and plays it with a media3 ExoPlayer. onCreate loads the shared video list and restores the
 * saved position, and onCreateView inflates the layout, binds the text and builds a paused player.
 * Pressing play uses the locally cached file when its stored timestamp and size check out, and
 * otherwise streams the remote URL and records the server timestamp. The player is released in
 * onStop above API 23 or in onPause at 23 and below, saving its position first, and is rebuilt in
 * onStart or onResume when missing.
 */
package com.dorviza.upadac.ui.fragments.more;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.pojo.VideoItem;
import com.dorviza.risa.pojo.Videos;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import app.analytics.TrackingFacade;
import app.content2.ContentUrls;
import app.ui.dialog.ThemedDialogBuilder;
import app.util3.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Opts in to media3 APIs marked unstable, such as the data source and progressive media source
 * factories used below.
 */
@OptIn(markerClass = UnstableApi.class)
public class UpadacAboutFragment extends BaseUpadacFragment implements View.OnClickListener {
 /**
  * Bundle keys for the saved position and item index; "videoPosition" must match the literal key
  * written by newInstance.
  */
 private static final String POSITION_KEY = "position";
 private static final String VIDEO_POSITION_KEY = "videoPosition";
 private static final String TUTORIAL_JSON_PATH = "upadac/upadac_video_tutorial.json";
 /**
  * Pattern used both to parse the server and cached timestamps and to format the value written
  * back to preferences.
  */
 private static final String DATE_FORMAT_TIMESTAMP_WEB = "yyyy-MM-dd'T'HH:mm:ssZ";
    private ImageButton playButton;
    private PlayerView playerView;
    private String videoUrl;
    private ExoPlayer player;
    /**
     * Created in initVideo and shared by every media source built later, so it must exist before
     * preparePlayer or playLocalVideo runs.
     */
    private DataSource.Factory dataSourceFactory;
    private Uri mediaUri;
    /**
     * Loading overlay, shown while the player is idle or buffering and hidden once it is ready,
     * ended or failed.
     */
    private View overlayView;
    private static final String PLAY_WHEN_READY_KEY = "play_when_ready";
    private static final String WINDOW_KEY = "window";
    /**
     * Passed to each newly built player; initVideo and releasePlayer set it false, so a rebuilt
     * player waits for the play button.
     */
    private boolean playWhenReady;
    /**
     * Index into both the shared video list and ContentUrls.rinVideoUrls, read from the arguments
     * in onCreate.
     */
    private int videoIndex;
    private View contentView;
    /**
     * Static, so the list parsed once from the asset is reused by every later instance of this
     * fragment.
     */
    private static List<VideoItem> videoItems;
    private long resumePosition;
    /**
     * Server timestamp comes from the remote config, and the cached one from encrypted preferences
     * under cacheKey; isLocalCacheValid compares them.
     */
    private String serverTimestamp;
    private String cachedTimestamp;
    private String cacheKey;
    /**
     * C.INDEX_UNSET would mean no resume point; onCreate sets it to 0 or the saved value, and
     * savePlaybackState updates it from the player.
     */
    private int windowIndex;
    private WebView descriptionWebView;
    /**
     * Written to the saved state bundle; true on a fresh start and false once savePlaybackState
     * has run.
     */
    private boolean playWhenReadyState;
    /**
     * Reports a screen view using the lower-cased title of the current video; nothing is sent when
     * the title is null.
     */
    private void trackVideoViewed() {
        String videoTitle = videoItems.get(videoIndex).getTitle();
        if (videoTitle != null) {
            Brand brand = Brand.RINVOQ;
            TrackingFacade.trackScreenView(brand, videoTitle.toLowerCase(Locale.US), "video library", "", "");
        }
    }
    /**
     * Accepts the local file only when its length is at least the size stored under the item's
     * size tag, defaulting to 0 so any existing file passes when nothing is stored. For example, a
     * stored size of 5000000 and a file of 4200000 bytes makes it delete the partial file and
     * return false, so the caller streams instead.
     */
    private boolean validateCachedFile(String targetFile) {
        String videoListSize = videoItems.get(videoIndex).getPreferenceTagVideoSize();
        long serverFileSize = EncryptedPrefsManager.getInstance().getLongObject(videoListSize, 0L);

        if (FileUtils.fileExists(targetFile)) {
            File file = new File(targetFile);
            long localVideoFileSize = file.length();
            if (localVideoFileSize >= serverFileSize) {
                return true; // Local file is valid
            } else {
                if (file.delete()) {
                    Logger.log("File deleted successfully.");
                } else {
                    Logger.log("File deletion failed.");
                }
            }
        }
        return false; // File does not exist or is outdated
    }
    /**
     * Picks one of five config fields by index 0 to 4; any other index, or a missing config
     * section, leaves serverTimestamp as it was.
     */
    private void updateServerTimestamp() {
        if (ConfigRepository.getVideoUpdatedTime().getRinvoqVideo() != null){
            if (0 == videoIndex) {
                serverTimestamp = ConfigRepository.getVideoUpdatedTime().getRinvoqVideo().getResolution();
            } else if (1 == videoIndex) {
                serverTimestamp = ConfigRepository.getVideoUpdatedTime().getRinvoqVideo().getCommercial();
            } else if (2 == videoIndex) {
                serverTimestamp = ConfigRepository.getVideoUpdatedTime().getRinvoqVideo().getGovernment();
            } else if (3 == videoIndex) {
                serverTimestamp = ConfigRepository.getVideoUpdatedTime().getRinvoqVideo().getMedicare();
            }else if (4 == videoIndex) {
                serverTimestamp = ConfigRepository.getVideoUpdatedTime().getRinvoqVideo().getOpenEnrollment();
            }
        }
    }

    /**
     * Builds the full screen name passed to trackInteraction, or returns an empty string when the
     * title is null.
     */
    private String buildAnalyticsId() {
        String videoTitle = videoItems.get(videoIndex).getTitle();
        if (videoTitle != null) {
            Brand brand = Brand.RINVOQ;
            Locale locale = Locale.US;
            return TrackingFacade.buildFullScreenName(brand, videoTitle.toLowerCase(locale), "video library", videoTitle.toLowerCase(locale), "");
        }
        return "";
    }

    /**
     * Depends on videoUrl set by bindVideo: the file name is taken from the URL and placed in the
     * app's "video" subdirectory.
     */
    private String getLocalVideoPath() {
        String generatedVideoName = FileUtils.getFileNameFromUrl(videoUrl);
        File localFileDir = FileUtils.ensureSubDirectory(this.requireActivity().getApplicationContext(), "video");
        return localFileDir.toString() + "/" + generatedVideoName;
    }

    /**
     * Parses the asset only when the list is null or empty; the context is used just to read the
     * asset.
     */
    private static void loadVideos(Context context) {
        if (videoItems == null || videoItems.isEmpty()) {
            Gson gson = new Gson();
            Type resourceGroupType = new TypeToken<Videos>() {
            }.getType();
            String json = FileUtils2.readAssetFile(context, TUTORIAL_JSON_PATH);
            Videos videoList = gson.fromJson(json, resourceGroupType);
            videoItems = videoList.getVideoList();
        }
    }

    /**
     * Only hides the on-screen controls; playback itself is not paused.
     */
    private void pausePlayerView() {
        if(playerView != null){
            playerView.hideController();
        }
    }
    /**
     * Used for indexes 3 and 4, which hide both the description WebView and its header.
     */
    private void hideDescription() {
        descriptionWebView.setVisibility(View.GONE);
        contentView.findViewById(R.id.desription_webview_header).setVisibility(View.GONE);
    }

    /**
     * Besides filling the text views, sets videoUrl, cacheKey, cachedTimestamp and
     * serverTimestamp, which preparePlayer and the cache check read, so it must run before the
     * player is built.
     */
    private void bindVideo(int videoId) {
        if (contentView != null && videoItems != null) {
            loadDescription();
            TextView introduction = contentView.findViewById(R.id.introduction_text);
            introduction.setText(videoItems.get(videoId).getDescription());

            String heading = videoItems != null && isNonNull(videoItems.get(videoId).getTitle()) ? videoItems.get(videoId).getTitle() : null;
            if (isNonNull(heading)) {
                ListItemSmall listItemSmall = contentView.findViewById(R.id.text_view_item_larger_title);
                listItemSmall.setTextHeading(heading);
            }

            // The transcript URL decides whether the link is shown, while the link text is the
            // transcript name rendered from HTML.
            String descriptionTitle = videoItems != null && isNonNull(videoItems.get(videoId).getTranscriptUrl()) ? videoItems.get(videoId).getTranscriptUrl() : null;
            if (isNonNull(descriptionTitle) && !descriptionTitle.isEmpty()) {
                contentView.findViewById(R.id.navigate_to_pdf).setVisibility(View.VISIBLE);
                // The flag-taking Html.fromHtml exists from API 24, so older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ((TextView) contentView.findViewById(R.id.navigate_to_pdf)).setText(Html.fromHtml(videoItems.get(videoId).getTranscriptName(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    ((TextView) contentView.findViewById(R.id.navigate_to_pdf)).setText(Html.fromHtml(videoItems.get(videoId).getTranscriptName()));
                }
            } else {
                contentView.findViewById(R.id.navigate_to_pdf).setVisibility(View.GONE);
            }

            // Uses the same index as the JSON list, so the URL array and the list must stay in the
            // same order.
            videoUrl = ContentUrls.rinVideoUrls[videoId];
            cacheKey = videoItems.get(videoId).getPreferenceTag();
            // Defaults to an empty string when no timestamp has been stored under this key.
            cachedTimestamp = EncryptedPrefsManager.getInstance().getDecryptedString(cacheKey, "");
            updateServerTimestamp();
        }
        // Runs even when binding was skipped, and hides the description that loadDescription just
        // made visible for indexes 3 and 4.
        if (3 == videoId || 4 == videoId) {
            hideDescription();
        }
    }

    /**
     * The order matters: bindVideo sets videoUrl and the factory is created before preparePlayer
     * uses both, and playWhenReady is cleared so the video does not start on its own. The host
     * must be UpadacHomeActivity, since the home menu item is selected through a cast.
     */
    private void initVideo() {
        bindVideo(videoIndex);
        playWhenReady = false;
        dataSourceFactory = new DefaultDataSource.Factory(this.requireContext());
        preparePlayer();
        ((UpadacHomeActivity) this.requireActivity()).selectMenuItem(this.requireActivity().findViewById(R.id.menu_home));

    }

    /**
     * Wires the play button, transcript link and title to onClick, marks the latter two as buttons
     * for accessibility, moves accessibility focus to contentLayout when a screen reader is on,
     * and dismisses the loading dialog.
     */
    private void setupViews(final View rootView) {

        playerView = rootView.findViewById(R.id.playerView);
        playButton = rootView.findViewById(R.id.play_button); //Adding play button and setting visible
        playButton.setVisibility(View.VISIBLE);
        playButton.setOnClickListener(this);
        overlayView = rootView.findViewById(R.id.exo_overlay);
        rootView.findViewById(R.id.navigate_to_pdf).setOnClickListener(this);
        rootView.findViewById(R.id.text_view_item_larger_title).setOnClickListener(this);

        AccessibilityHelper.markAsButton(rootView.findViewById(R.id.navigate_to_pdf));
        AccessibilityHelper.markAsButton(rootView.findViewById(R.id.text_view_item_larger_title));
        AccessibilityHelper.setAccessibilityImportance(playerView, true);
        AccessibilityHelper.setDescription(playButton, requireContext().getString(R.string.play_button_content_desc_again));
        AccessibilityHelper.setDescription(rootView.findViewById(R.id.play_button_container), getContext().getString(R.string.full_screen_description));
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext()) && requireActivity().findViewById(R.id.contentLayout) != null) {
            View contentLayout = requireActivity().findViewById(R.id.contentLayout);
            contentLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
        LoadingDialogHelper.dismiss();
    }

    /**
     * Builds a new player on each call and starts with the remote source, which is swapped for the
     * local file when the cache check passes.
     */
    private void preparePlayer() {
        playerView.requestFocus();
        player = new ExoPlayer.Builder(this.requireContext()).build();
        playerView.setPlayer(player);
        player.addListener(new PlayerListener());
        player.setPlayWhenReady(playWhenReady);

        final MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

        String localVideoFilePath = getLocalVideoPath();

        if (isLocalCacheValid(localVideoFilePath)) {
            mediaUri = Uri.fromFile(new File(localVideoFilePath));
            MediaItem localMediaItem = MediaItem.fromUri(mediaUri);
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(localMediaItem);
        }

        // The seek happens before setMediaSource, and resetPosition is passed as false in that
        // case so the seek is kept rather than reset to the start.
        boolean haveResumePosition = windowIndex != C.INDEX_UNSET;
        if (haveResumePosition) {
            player.seekTo(windowIndex, resumePosition);
        }
        player.setMediaSource(mediaSource, !haveResumePosition);
        player.prepare();
        // Controls stay off until playback is ready and the play button is hidden; the listener
        // turns them on then.
        playerView.hideController();
        playerView.setUseController(false);
    }

    private boolean isNonNull(String value) {
        return value != null;
    }


    /**
     * All four must hold: the cached timestamp parses, the file exists, the size check passes, and
     * the server time is missing or not later than the cached one. The size check runs only after
     * the first two pass, so a file is deleted only then. For example, a server time one hour
     * after the cached time makes after() true, so the method returns false and playback streams.
     */
    private boolean isLocalCacheValid(String targetFile) {
        Date serverTimestampDate = AppUtils.parseDate(serverTimestamp, DATE_FORMAT_TIMESTAMP_WEB);
        Date cachedTimestampDate = AppUtils.parseDate(cachedTimestamp, DATE_FORMAT_TIMESTAMP_WEB);
        boolean isCachedTimestampValid = (cachedTimestampDate != null);

        return isCachedTimestampValid && FileUtils.fileExists(targetFile)
                && validateCachedFile(targetFile)
                && (serverTimestampDate == null || !serverTimestampDate.after(cachedTimestampDate));
    }


    /**
     * Tracks the "ok" choice when title and link label exist, then opens the current video's
     * transcript URL and closes the dialog; pdfTitle holds the leaving-app message.
     */
    private void onOpenExternalConfirmed(String videoTitle, String linkTextLabel, String pdfTitle, DialogInterface dialogInterface, int which) {
        if (videoTitle != null && linkTextLabel != null) {
            TrackingFacade.trackComponentInteraction(Brand.RINVOQ, videoTitle.toLowerCase(Locale.US), "", "", "", pdfTitle.toLowerCase( Locale.US), "external", "", "ok", "ok", "ok");
        }
        AppUtils.openUrl(requireActivity(), videoItems.get(videoIndex).getTranscriptUrl());
        dialogInterface.dismiss();
    }

    /**
     * Tracks the cancel choice under the same conditions as the confirm handler and dismisses the
     * dialog when one is given.
     */
    private static void onDialogCancel(String videoTitle, String linkTextLabel, String pdfTitle, DialogInterface dialog, int which) {
        if (videoTitle != null && linkTextLabel != null) {
            TrackingFacade.trackComponentInteraction(Brand.RINVOQ, videoTitle.toLowerCase(Locale.US), "", "", "", pdfTitle.toLowerCase( Locale.US), "", "", "cancel", "cancel", "cancel");
        }
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Tracks the tap, then opens the next video in the cycle 0, 1, 2, 3, 4 and back to 0.
     */
    private void openRelatedVideo(){

        String videoName = videoItems.get(videoIndex).getTitle();
        if(videoName != null){
            trackVideoAction(videoName.toLowerCase(Locale.US));
        }
        int relatedIndex = -1;
        if (0 == videoIndex) {
            relatedIndex = 1;
        }else if (1 == videoIndex) {
            relatedIndex = 2;
        }else if (2 == videoIndex) {
            relatedIndex = 3;
        }else if (3 == videoIndex) {
            relatedIndex = 4;
        }else if (4 == videoIndex) {
            relatedIndex = 0;
        }
        showFragment2(newInstance(relatedIndex),true);
    }


    /**
     * Stores the id under "videoPosition", the key onCreate reads back.
     */
    public static UpadacAboutFragment newInstance(int videoId) {
        UpadacAboutFragment videoFragment = new UpadacAboutFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("videoPosition", videoId);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    /**
     * Sends an MVA click with the screen name from buildAnalyticsId; skipped when the title is
     * null.
     */
    private void trackInteraction(String interactionType, String displayTitle, String mvaType, String mvaCategory, String mvaTier) {
        String videoTitle = videoItems.get(videoIndex).getTitle();
        if (videoTitle != null) {
            Brand onBoardingPage = Brand.RINVOQ;
            String fullScreenName = buildAnalyticsId();
            TrackingFacade.trackMvaClick(onBoardingPage, fullScreenName, videoTitle.toLowerCase(Locale.US), interactionType, mvaType, mvaCategory, mvaTier, videoTitle.toLowerCase(Locale.US), displayTitle);
        }
    }




    /**
     * Saves position and item index before release, since a released player cannot report them,
     * and nulls the field so onStart or onResume build a new one.
     */
    private void releasePlayer() {
        if (player != null) {
            savePlaybackState();
            playWhenReady = false;
            player.release();
            player = null;
        }
    }


    /**
     * Needs a live player. Shows the overlay, then plays the cached file from the resume point
     * when the cache check passes, and otherwise hands over to playRemoteVideo.
     */
    private void playLocalVideo() {
        mediaUri = null;
        String localVideoFilePath = getLocalVideoPath();
        overlayView.setVisibility(View.VISIBLE);
        if (isLocalCacheValid(localVideoFilePath)) {
            mediaUri = Uri.fromFile(new File(localVideoFilePath));
            final MediaItem localMediaItem = MediaItem.fromUri(mediaUri);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(localMediaItem);

            boolean haveResumePosition = windowIndex != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(windowIndex, resumePosition);
            }
            player.setMediaSource(mediaSource, !haveResumePosition);
            player.prepare();
            player.setPlayWhenReady(true);
        } else {
            playRemoteVideo();
        }
    }


    /**
     * Acts only when there is a position past 0: seeks back there and shows the play button with
     * controls off, so the user resumes manually.
     */
    private void restorePlayback() {
        if (player != null && resumePosition > 0) {
            player.seekTo(resumePosition);
            playButton.setVisibility(View.VISIBLE);
            if(playerView != null){
                playerView.setUseController(false);
            }
        }
    }

    /**
     * Captures title and link label when the dialog is shown; the leaving-app message also serves
     * as the tracked PDF title.
     */
    private void showExternalLinkDialog() {
        String videoTitle = videoItems.get(videoIndex).getTitle();
        String linkTextLabel = videoItems.get(videoIndex).getTranscriptName();

        ThemedDialogBuilder builder = new ThemedDialogBuilder();

        String pdfTitle = getString(R.string.leaving_app_msg);
        builder.setMessage(pdfTitle);
        builder.setPositiveButton(getString(R.string.open_in_browser), (dialog, which) -> {
            onOpenExternalConfirmed(videoTitle, linkTextLabel, pdfTitle, dialog, which);
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            onDialogCancel(videoTitle, linkTextLabel, pdfTitle, dialog, which);
        });
        builder.show(requireContext());
    }

    /**
     * Requires the fragment to be attached and a network to be available, or it hides the overlay
     * and shows an alert instead. It stores the server timestamp, reformatted with the web
     * pattern, under cacheKey before streaming. A later cache check still rejects a partial file
     * through the size check.
     */
    private void playRemoteVideo() {
        mediaUri = Uri.parse(videoUrl);
        if (isAdded() && NetworkUtils.isNetworkAvailable(requireActivity())) {
            Date latestTimestampDate = AppUtils.parseDate(serverTimestamp, DATE_FORMAT_TIMESTAMP_WEB);
            String latestTimestampStr = AppUtils.formatDate(latestTimestampDate, DATE_FORMAT_TIMESTAMP_WEB);
            EncryptedPrefsManager.getInstance().putEncryptedString(cacheKey, latestTimestampStr);
            loadVideo(ContentUrls.rinVideoUrls[videoIndex], videoItems.get(videoIndex).getPreferenceTagVideoSize());
            final MediaItem localMediaItem = MediaItem.fromUri(mediaUri);
            ProgressiveMediaSource mediaSource =  new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(localMediaItem);
            boolean haveResumePosition = windowIndex != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(windowIndex, resumePosition);
            }
            player.setMediaSource(mediaSource, !haveResumePosition);
            player.prepare();
            player.setPlayWhenReady(true);
        } else {
            overlayView.setVisibility(View.GONE);
            showAlertDialog();
        }
    }

    /**
     * Sends the given interaction name with the lower-cased title; nothing is sent when the title
     * is null.
     */
    private void trackVideoAction(String interactionName) {
        String videoLibraryTitle = videoItems.get(videoIndex).getTitle();
        if (videoLibraryTitle != null) {
            Brand brand = Brand.RINVOQ;
            Locale locale = Locale.US;
            TrackingFacade.trackComponentInteraction(brand, videoLibraryTitle.toLowerCase(locale), "", "", "", videoLibraryTitle.toLowerCase(locale), "", "", "", "", interactionName);
        }
    }

    /**
     * Lower-cases the transcript label and strips its underline tags before sending it as the
     * interaction name.
     */
    private void trackLinkClick() {
        String videoTitle = videoItems.get(videoIndex).getTitle();
        String linkTextLabel = videoItems.get(videoIndex).getTranscriptName();
        if (videoTitle != null && linkTextLabel != null) {
            Brand brand = Brand.RINVOQ;
            Locale eventLabel = Locale.US;
            TrackingFacade.trackComponentInteraction(brand, videoTitle.toLowerCase(eventLabel), "", "", "", videoTitle.toLowerCase(eventLabel), "", "", "", "", linkTextLabel.toLowerCase().replaceAll("<u>", "").replaceAll("</u>", ""));
        }
    }

    /**
     * Does nothing without a player; clears playWhenReadyState so a restored state does not
     * autoplay.
     */
    private void savePlaybackState() {
        if (player == null) {
            return;
        }
        resumePosition = player.getCurrentPosition();
        windowIndex = player.getCurrentMediaItemIndex();
        playWhenReadyState = false;
    }

    /**
     * Returns the existing view when one was already built, so setup and player creation run once
     * per view instance.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView != null) {
            return contentView;
        }
        contentView = inflater.inflate(R.layout.fragment_risa_upadac_about, container, false);
        // Indexes 3 and 4 replace the first inflation with the alternate layout.
        if (3 == videoIndex || 4 == videoIndex) {
            contentView = inflater.inflate(R.layout.fragment_risa_upadac_about_noteffective, container, false);
        }
        setupViews(contentView);
        initVideo();
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // At API 23 and below the player is released here; newer versions release it in onStop.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    /**
     * Sets the header and bottom bar and seeks to the saved point, then rebuilds the player if it
     * was released and a URL is known.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            setHeaderTitle(videoItems.get(videoIndex).getTitle());
            showBottomBar();
            restorePlayback();

        }
        setNavigationEnabled(true);


        pausePlayerView();
        if (player == null && videoUrl != null && !videoUrl.isEmpty()) {
            preparePlayer();
        }
    }
    /**
     * Clears the back stack up to BlankFragment and returns true only when contentLayout is not
     * visible.
     */
    @Override
    public boolean handleBackPress() {
        ((UpadacHomeActivity) this.requireActivity()).clearBackStackUpTo(BlankFragment.class.getName());
        View view = requireActivity().findViewById(R.id.contentLayout);
        return view.getVisibility() != View.VISIBLE;
    }

    /**
     * Refreshes position and index from the player before writing them, so the bundle holds
     * current values.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        savePlaybackState();
        outState.putBoolean(PLAY_WHEN_READY_KEY, playWhenReadyState);
        outState.putInt(WINDOW_KEY, windowIndex);
        outState.putLong(POSITION_KEY, resumePosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player is rebuilt here after onStop released it.
        if (Util.SDK_INT > 23 && player == null && videoUrl != null && !videoUrl.isEmpty()) {
            preparePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

     /**
      * Loads the bundled HTML description into the WebView and shows it.
      */
     void loadDescription() {
        descriptionWebView = contentView.findViewById(R.id.desription_webview);
        descriptionWebView.loadUrl("file:///android_asset/upadac_video_desc_text.html");
        descriptionWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Play acts only when the video is not already playing; a start from position 0 is tracked
        // as a video start.
        if (v.getId() == R.id.play_button && !player.isPlaying()) {
            playButton.setVisibility(View.INVISIBLE);
            if (player != null) {
                playLocalVideo();
            }
            if (resumePosition == 0) {
                trackInteraction("video-start", "play", "video", videoItems.get(videoIndex).getMvaCategory(), "primary");
            }
        }else if(v.getId() == R.id.navigate_to_pdf){
            trackLinkClick();
            showExternalLinkDialog();
        }else if(v.getId() == R.id.text_view_item_larger_title){
            openRelatedVideo();
        }

    }

    /**
     * Reads the index, loads the shared list unless the activity is finishing, restores saved
     * playback values or sets fresh defaults, and then tracks the view, which needs the list
     * loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoIndex = getArguments().getInt(VIDEO_POSITION_KEY);

        }
        if (!requireActivity().isFinishing()) {
            loadVideos(this.requireActivity());
        }
        if (savedInstanceState == null) {
            playWhenReadyState = true;
            windowIndex = 0;
            resumePosition = 0;
        } else {
            playWhenReadyState = savedInstanceState.getBoolean(PLAY_WHEN_READY_KEY);
            windowIndex = savedInstanceState.getInt(WINDOW_KEY);
            resumePosition = savedInstanceState.getLong(POSITION_KEY);
        }
        trackVideoViewed();
    }

    /**
     * Keeps the overlay and controls in step with the player state and handles completion and
     * errors.
     */
    private class PlayerListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int state) {
            switch (state) {
                case Player.STATE_BUFFERING:
                case Player.STATE_IDLE:
                    overlayView.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_READY:
                    playerView.hideController();
                    overlayView.setVisibility(View.GONE);

                    // A hidden play button means the user started playback, so only then are the
                    // controls enabled.
                    if (playButton.getVisibility() != View.VISIBLE) {
                        playerView.setUseController(true);
                    }
                    break;
                // On completion, tracks it, rewinds to the start and pauses, so the next press
                // replays from the beginning.
                case Player.STATE_ENDED:
                    trackInteraction("video-complete", "complete", "", "", "");
                    overlayView.setVisibility(View.GONE);
                    if (player != null) {
                        player.seekTo(0);
                        player.setPlayWhenReady(false);
                    }
                    break;
                default:
                    break;
            }
        }
        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            Player.Listener.super.onPlayerError(error);
            Logger.log("Video error");
            // Shows the alert only when the fragment is attached and no network is available;
            // other errors are just logged.
            if (isAdded() && !NetworkUtils.isNetworkAvailable(getActivity())) {
                overlayView.setVisibility(View.GONE);
                showAlertDialog();
            }
        }
    }
}
