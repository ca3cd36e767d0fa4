/*
 * Shows one tutorial video, chosen by a position index into a tutorial list read from a JSON
 * asset. Around the video it shows a title, a description, a next-video link, a transcript link
 * and an HTML description in a WebView, and it plays the video with ExoPlayer from a cached local
 * file or from the remote URL. onCreate reads the position and injection method from the
 * arguments, loads the static tutorial list once and restores the playback position. onCreateView
 * wires the views, then a background thread looks up two injection-method code IDs and posts back
 * to the main thread, where startVideo fills in the content and builds the player. Above API 23
 * the player is built in onStart and released in onStop; at or below 23 this happens in onResume
 * and onPause. The next-step link opens a new instance of this fragment at a position worked out
 * from the current position and the injection ID.
 */
package com.dorviza.risa.ui.fragments.more;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;

import app.analytics.TrackingFacade;
import app.content2.ContentUrls;
import app.store.TherapyState;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.MetricsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.pojo.VideoItem;
import com.dorviza.risa.pojo.Videos;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.util3.Logger;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opts in to media3 APIs marked unstable, which the data-source and progressive media-source code
 * below relies on.
 */
@androidx.annotation.OptIn(markerClass = UnstableApi.class)
public class RisaVideoTutorialFragment extends BaseRisaFragment implements View.OnClickListener {
    /**
     * Asset read by loadTutorials into the shared static tutorials list.
     */
    private static final String VIDEO_TUTORIAL_JSON_PATH = "risa/risa_video_tutorial.json";
    /**
     * Compared by exact string equality in the WebView client, so only this precise URL triggers
     * the confirmation dialog and any variant loads normally.
     */
    private static final String IFU_LINK_URL = "https://docs.example/pdf/injector_ifu.pdf";
    /**
     * One pattern is used to parse the server and cached timestamps and to format the server
     * timestamp stored after streaming, so both sides of the comparison in shouldUseLocalFile
     * share a format.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    /**
     * Static, so it is shared by every instance and outlives fragment recreation. It is filled
     * only while null or empty, and every tutorials.get(videoPosition) call assumes the position
     * lies inside its size.
     */
    private static List<VideoItem> tutorials;
    /**
     * These constants are compared against videoPosition, so they are indices into tutorials and
     * into ContentUrls.skyriziVideoUrls.
     */
    private final int videoIdThree = 3;
    private final int videoIdSix = 6;
    private final int videoIdFour = 4;
    private final int videoIdSeven = 7;
    private final int videoIdEight = 8;
    private final int videoIdNine = 9;
    private final int videoIdTen = 10;
    private final int videoIdEleven = 11;
    private final int videoIdTwelve = 12;
    private final int videoIdThirteen = 13;
    /**
     * Created by preparePlayer and set to null by releasePlayer. onClick reaches playLocalVideo
     * and playRemoteVideo only when it is non-null.
     */
    private ExoPlayer exoPlayer;
    private PlayerView playerView;
    private ImageButton playButton;
    private View loadingView;
    /**
     * Only ever assigned false. preparePlayer passes it to setPlayWhenReady, so preparing never
     * starts playback and only the play button starts it.
     */
    private boolean autoPlay;
    /**
     * Written by savePlaybackState and restored from the instance-state bundle. preparePlayer and
     * the play paths seek to this item index and position.
     */
    private int windowIndex;
    private long playbackPosition;
    private static final String KEY_PLAY_WHEN_READY = "play_when_ready";
    private static final String KEY_DISABLE_TIMER = "DisableTimer";
    private boolean playWhenReady;
    private WebView webView;
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    private static final String KEY_VIDEO_POSITION = "videoPosition";
    private static final String KEY_PRIMARY_INJECTION_ID = "primaryInjectionID";
    private static final String KEY_INJECTION_METHOD = "injectionMethod";
    /**
     * Created in startVideo and used by every media-source build. videoFileName is set in the same
     * startVideo pass, so the lifecycle checks on videoFileName also ensure this factory exists.
     */
    private androidx.media3.datasource.DataSource.Factory dataSourceFactory;
    /**
     * Read from encrypted prefs under the tutorial's preference tag; shouldUseLocalFile checks it
     * against serverLastModified.
     */
    private String cachedLastModified;
    private String serverLastModified;
    /**
     * Read from the arguments; it is 0 when the key is absent.
     */
    private int videoPosition;
    /**
     * Filled on the background thread by loadInjectionMethods; resolveInjectionMethodIndex maps a
     * match to index 0 or 1.
     */
    private int firstInjectionMethod;
    private int secondInjectionMethod;
    private Uri videoUri;
    private View rootView;
    private String videoFileName;
    /**
     * Holds the tutorial's preference tag, not a URL. It is the key under which the cached
     * timestamp is read and written.
     */
    private String videoUrl;
    /**
     * Read from the arguments. When it is 0, resolveInjectionMethodIndex or
     * openInjectionScheduleScreen fills it from TherapyState, and it is then passed on to the next
     * fragment and to the quick tips screen.
     */
    private int injectionMethod;
    /**
     * After showing the prompt this returns true, so the WebView does not load the URL itself.
     * Any other URL gets the default behaviour.
     */
    final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL carrying an extra query or fragment does not match and falls through to the
            // default handling.
            if (url.equals(IFU_LINK_URL)) {
                showIfuDialogPrompt();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    };
    /**
     * Set in showVideo from the argument string, or from the session when that is missing or "0".
     * It selects the next-video heading and the target position in onNextStepClick.
     */
    private int primaryInjectionId = 0;

    /**
     * Sends the lowercased screen title in both name slots and the given link text as the last
     * value; nothing is sent when the title is null.
     */
    private void trackVideoInteraction(String linkText) {
        String linkDisplay = tutorials.get(videoPosition).getScreenTitle();
        if (linkDisplay != null) {
            TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, linkDisplay.toLowerCase(Locale.US),
                    "", "", "", linkDisplay.toLowerCase(Locale.US), "", "", "", "", linkText);
        }
    }

    /**
     * The transcript name is HTML shown through Html.fromHtml, so the underline tags are stripped
     * before tracking, e.g. "<u>View Transcript</u>" becomes "view transcript". Nothing is sent if
     * either string is null.
     */
    private void trackLinkClick() {
        String appName = tutorials.get(videoPosition).getScreenTitle();
        String nextVideo = tutorials.get(videoPosition).getTranscriptName();
        if (appName != null && nextVideo != null) {
            TrackingFacade.trackComponentInteraction(
                    Brand.SKYRIZI,
                    appName.toLowerCase(Locale.US),
                    "",
                    "",
                    "",
                    appName.toLowerCase(Locale.US), // name should be same
                    "",
                    "",
                    "",
                    "",
                    nextVideo.toLowerCase(Locale.US)
                            .replaceAll("<u>", "")
                            .replaceAll("</u>", ""));
        }
    }

    /**
     * Saves the position before release so the next preparePlayer resumes there. Nulling the field
     * lets onResume's null check rebuild the player.
     */
    private void releasePlayer() {
        if (exoPlayer != null) {
            savePlaybackState();
            autoPlay = false;
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Records the live position and media item index; playWhenReady is always stored as false
     * here.
     */
    private void savePlaybackState() {
        if (exoPlayer == null) {
            return;
        }
        playbackPosition = exoPlayer.getCurrentPosition();
        windowIndex = exoPlayer.getCurrentMediaItemIndex();
        playWhenReady = false;
    }

    private void trackVideoLibraryView() {
        String vidoeTitle = tutorials.get(videoPosition).getScreenTitle();
        if (vidoeTitle != null) {
            TrackingFacade.trackScreenView(Brand.SKYRIZI, vidoeTitle.toLowerCase(Locale.US),
                    "video library", "", "");
        }
    }

    /**
     * Compares the file length with the expected size stored in prefs under the tutorial's size
     * tag; when no size is stored the default 0 lets any existing file pass. Example: stored
     * 5000000 bytes, file 3000000 → file deleted and false; file 5000000 → true. A missing file
     * gives false without touching prefs.
     */
    private boolean isCachedVideoValid(String targetFile) {
        boolean isValid = false;
        String sizePrefKey = tutorials.get(videoPosition).getPreferenceTagVideoSize();
        long correctSize = EncryptedPrefsManager.getInstance().getLongObject(sizePrefKey, 0L);
        if (FileUtils.fileExists(targetFile)) {
            File toCheck = new File(targetFile);
            if (toCheck.length() >= correctSize) {
                isValid = true;
            } else {
                // Delete the file only if it has incorrect size, otherwise it is safe to use.
                if (toCheck.delete()) {
                    Logger.log("File deleted successfully.");
                } else {
                    Logger.log("File deletion failed.");
                }
            }
        }
        return isValid;
    }

    /**
     * Picks the server's last-modified string for the current position from the config. For
     * positions with no branch, or when the config entry is null, serverLastModified keeps its
     * previous value.
     */
    private void loadInjectionDate() {
        if (ConfigRepository.getVideoUpdatedTime().getSkyriziVideo() != null) {
            if (videoPosition == 0) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getInjTrainingPen150();
            } else if (1 == videoPosition) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getInjTrainingSyringe150();
            } else if (2 == videoPosition) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getInjTrainingSyringe75();
            } else if (3 == videoPosition) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getReadiness();
            } else if (5 == videoPosition) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getInfusionTraining();
            } else if (6 == videoPosition) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getObiTraining();
            } else if (7 == videoPosition) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getWaysToSave();
            } else if (8 == videoPosition) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getCostResolution();
            } else if (9 == videoPosition) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getCommercial();
            } else if (10 == videoPosition) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getGovernment();
            } else if (11 == videoPosition) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getGovernment();
            } else if (12 == videoPosition) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getIraMedicarePartD();
            } else if (13 == videoPosition) {
                serverLastModified = ConfigRepository.getVideoUpdatedTime().getSkyriziVideo().getOpenEnrollment();
            }
        }
    }

    /**
     * Returns an empty string when the tutorial has no screen title.
     */
    private String getAnalyticsScreenName() {
        String screenType = tutorials.get(videoPosition).getScreenTitle();
        if (screenType != null) {
            return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, screenType.toLowerCase(Locale.US),
                    "video library", screenType.toLowerCase(Locale.US), "");
        }
        return "";
    }

    /**
     * The loading dialog shown here is dismissed in startVideoOnMain after the lookup. shutdown()
     * right after execute lets the queued task finish and then ends the single worker thread.
     */
    private void loadInjectionLabelsAsync() {
        LoadingDialogHelper.show(requireContext(), "");

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> loadInjectionMethods(handler));
        executor.shutdown();
    }

    /**
     * If injectionMethod is 0 it first takes the user's stored method. Then a match with
     * firstInjectionMethod gives 0, a match with secondInjectionMethod gives 1, and anything else
     * gives 2. onNextStepClick uses the result as a target position.
     */
    private int resolveInjectionMethodIndex() {
        int userSelectedMethod = TherapyState.getInstance().getInjectionMethod();

        if (injectionMethod == 0) {
            injectionMethod = userSelectedMethod;
        }
        if (injectionMethod == firstInjectionMethod) {
            return 0;
        }
        if (injectionMethod == secondInjectionMethod) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns the next-video text of the tutorial at the given index, or "" when the list is null
     * or empty. A non-empty list still needs the index in range.
     */
    private String getVideoTitle(int nextVideo) {
        String videTitle = "";
        if (tutorials != null && !tutorials.isEmpty()) {
            videTitle = tutorials.get(nextVideo).getNextVideo();
        }
        return videTitle;
    }


    /**
     * Example: position 8 → cost-resolution asset, position 7 → ways-to-save asset, position 3 →
     * default asset.
     */
    private String getVideoDescriptionAsset() {
        if (videoPosition == videoIdEight || videoPosition == videoIdNine || videoPosition == videoIdTen
                || videoPosition == videoIdTwelve || videoPosition == videoIdThirteen) {
            return "file:///android_asset/risa_cost_resolution_video_desc_text.html";
        } else if (videoPosition == videoIdSeven || videoPosition == videoIdEleven) {
            return "file:///android_asset/risa_ways_to_save_video_desc.html";
        }
        //Default
        return "file:///android_asset/risa_video_desc_text.html";
    }

    /**
     * Joins the directory returned for the "video" subdirectory with the name derived from the
     * video URL, so each URL maps to one cache path that preparePlayer and playLocalVideo both
     * check.
     */
    private String getLocalVideoPath() {
        String nameFromUrl = FileUtils.getFileNameFromUrl(videoFileName);
        File subDir = FileUtils.ensureSubDirectory(requireActivity().getApplicationContext(), "video");
        return subDir.toString() + "/" + nameFromUrl;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // rootView is a field, so a recreated view hierarchy returns the same view and skips both
        // the view setup and the async load.
        if (rootView != null) {
            /* reuse the already created view */
            return rootView;
        }
        rootView = inflater.inflate(R.layout.risa_video_tutorial_fragment, container, false);
        // Positions 12 and 13 replace the first inflation with another layout. setUpViews and
        // showVideo look up the same view IDs in either layout.
        if (videoPosition == videoIdTwelve || videoPosition == videoIdThirteen) {
            rootView = inflater.inflate(R.layout.risa_cost_resolution_video_fragment, container, false);
        }
        setUpViews(rootView);
        // Runs last because its main-thread callback fills the views set up just above and builds
        // the player.
        loadInjectionLabelsAsync();

        return rootView;

    }

    /**
     * Deserializes the asset with Gson into Videos and keeps its list. Later calls skip parsing
     * unless the list is still null or empty.
     */
    private static void loadTutorials(Context context) {
        if (tutorials == null || tutorials.isEmpty()) {
            Gson mGson = new Gson();
            String rawVideoTutorialJson = FileUtils2.readAssetText(context, VIDEO_TUTORIAL_JSON_PATH);
            Type type = new TypeToken<Videos>(){}.getType();
            tutorials = ((Videos) mGson.fromJson(rawVideoTutorialJson, type)).getVideoList();
        }
    }

    @Override
    public boolean onBackPressed() {

        ((RisaMainActivity) requireActivity()).popBackStackTo(PlaceholderFragment.class.getName());
        // Pops back to the placeholder fragment first, then reports the event as handled unless
        // the activity's hidden_text view is visible.
        return requireActivity().findViewById(R.id.hidden_text)
                .getVisibility() != View.VISIBLE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys read as 0, as with newInstance, which sets only the position.
        if (getArguments() != null) {
            videoPosition = getArguments().getInt(KEY_VIDEO_POSITION);
            injectionMethod = getArguments().getInt(KEY_INJECTION_METHOD);
        }
         // The tutorial list is loaded only while the activity is not finishing.
         if(!requireActivity().isFinishing())
        {
            loadTutorials(requireActivity());
        }
        // A fresh start begins at item 0, position 0; a restored fragment takes the values written
        // by onSaveInstanceState.
        if (savedInstanceState == null) {
            playWhenReady = true;
            windowIndex = 0;
            playbackPosition = 0L;
        } else {
            playWhenReady = savedInstanceState.getBoolean(KEY_PLAY_WHEN_READY);
            windowIndex = savedInstanceState.getInt(KEY_WINDOW);
            playbackPosition = savedInstanceState.getLong(KEY_POSITION);
        }
        // Tracked in onCreate, so it is counted once per creation, not on every resume.
        trackVideoLibraryView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Below or at API 23 the player is released here and re-prepared in onResume; above 23 the pair
        // is onStart/onStop. Keep the two pairs matched so a player is never prepared twice or left
        // unreleased.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is shown again on every resume; an existing player seeks back to the saved
        // position.
        if (isAdded()) {
            /* To update the screen title */
            setTitleAndShowBanner(tutorials.get(videoPosition).getScreenTitle());
            showProgressBar();
            seekToSavedPosition();
        }
        setToolbarEnabled(false);
        setNavigationEnabled(true);
        // Hides the controller so the video area shows no overlay when the screen returns.
        stopPlayerView();
        if (Util.SDK_INT <= 23 || (exoPlayer == null)) {
            // restart the player if not running on 6.0 or higher, or it is running but has become null
            if (videoFileName != null && !videoFileName.isEmpty()) {
                preparePlayer();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads the live player first so the bundle holds the current position rather than the
        // last saved one.
        savePlaybackState();
        outState.putBoolean(KEY_PLAY_WHEN_READY, playWhenReady);
        outState.putInt(KEY_WINDOW, windowIndex);
        outState.putLong(KEY_POSITION, playbackPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Matches the onStop release at the same API boundary.
        if (Util.SDK_INT > 23) {
            if (videoFileName != null && !videoFileName.isEmpty()) {
                preparePlayer();
            }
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
     * Only hides the controller overlay; playback state is left unchanged.
     */
    private void stopPlayerView() {
        if (playerView != null) {
            playerView.hideController();
        }
    }

    /**
     * Sets up views to their default states.
     */
    private void setUpViews(final View view) {
        // rootView, used further down, is the same view passed in, because onCreateView assigns it
        // before calling here.
        playerView = view.findViewById(R.id.video_view);
        playButton = view.findViewById(R.id.play);
        AccessibilityHelper.setDescription(
                playButton,
                getContext().getResources().getString(R.string.play_video_description));
        AccessibilityHelper.setAccessibilityImportance(playerView, true);
        AccessibilityHelper.setDescription(
                view.findViewById(R.id.video_container),
                getContext().getString(R.string.video_description));

        // The play button starts visible. onClick hides it, and the ready state enables the player
        // controls only once it is hidden.
        playButton.setVisibility(View.VISIBLE);
        playButton.setOnClickListener(this);
        loadingView = view.findViewById(R.id.loading_view);
        view.findViewById(R.id.video_transcript_link).setOnClickListener(this);
        AccessibilityHelper.markAsButton(view.findViewById(R.id.video_transcript_link));
        view.findViewById(R.id.list_item_heading).setOnClickListener(this);
        AccessibilityHelper.markAsButton(view.findViewById(R.id.list_item_heading));
        AccessibilityHelper.markAsHeading(rootView.findViewById(R.id.video_title_text));
        // hide spinner
        LoadingDialogHelper.dismiss();

        /// Set Focus on top of the screen
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext()) && requireActivity().findViewById(R.id.hidden_text) != null) {
            // Runs only when accessibility is on and the activity has this view, so screen-reader
            // focus starts at the top.
            requireActivity().findViewById(R.id.hidden_text).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Builds a fresh player on each call. The media source starts as the remote URL and is
     * replaced by the local file when shouldUseLocalFile passes.
     */
    private void preparePlayer() {

        playerView.requestFocus();

        // Create a new ExoPlayer instance
        exoPlayer = new ExoPlayer.Builder(requireContext()).build();

        // Bind the player to the view
        playerView.setPlayer(exoPlayer);

        exoPlayer.addListener(new PlayerEventListener());

        // Set the media source to be played
        exoPlayer.setPlayWhenReady(autoPlay);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoFileName));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        String targetFile = getLocalVideoPath();

        // Local playback is chosen only when the cached timestamp and file size both pass.
        if (shouldUseLocalFile(targetFile)) {
            videoUri = Uri.fromFile(new File(targetFile));
            mediaItem = MediaItem.fromUri(videoUri);
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mediaItem);
        }
        boolean haveStartPosition = false;
        // When a start index is known the player seeks first, and resetPosition=false makes
        // setMediaSource keep that seek; otherwise it starts at the default position.
        if (windowIndex != C.INDEX_UNSET) {
            haveStartPosition = true;
        }
        if (haveStartPosition) {
            exoPlayer.seekTo(windowIndex, playbackPosition);
        }
        exoPlayer.setMediaSource(mediaSource, !haveStartPosition);

        exoPlayer.prepare();

        // Controls stay off until the ready state after the play button has been hidden.
        playerView.hideController();
        playerView.setUseController(false); // Hide the player controls

    }

    /**
     * Example: with cached timestamp T and server timestamp T or earlier, the valid local file is
     * used. A server timestamp later than T streams instead, and a null server date trusts the
     * cache. A null cached date (never streamed) always streams.
     */
    private boolean shouldUseLocalFile(String targetFile) {
        Date serverDate = AppUtils.parseDate(serverLastModified, DATE_FORMAT);
        Date cachedDate = AppUtils.parseDate(cachedLastModified, DATE_FORMAT);

        /* Try using cached path, if available */
        return cachedDate != null && FileUtils.fileExists(targetFile) && isCachedVideoValid(targetFile)
                && (serverDate == null || !serverDate.after(cachedDate));
    }

    /**
     * The argument ID wins unless it is null or "0". Otherwise the session's injection method is
     * used only while primaryInjectionId is still 0, so a value set earlier is kept.
     */
    private void showVideo(int videoPosition) {
        if (getArguments() != null && getArguments().getString(KEY_PRIMARY_INJECTION_ID) != null && !getArguments().getString(KEY_PRIMARY_INJECTION_ID).equals("0")) {
            primaryInjectionId = Integer.parseInt(getArguments().getString(KEY_PRIMARY_INJECTION_ID));
        } else if (primaryInjectionId == 0) {
            if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
                primaryInjectionId = ViewState.getInstance().getAppSession().getInjectionMethod();
            }
        }
        // Only when the view exists and a tutorial exists for this position
        if (rootView != null && tutorials != null && tutorials.size() > videoPosition) {

            /* set and show web view content */
            setUpWebView();
            // Both a null and an empty title hide the title view while keeping its space
            // (INVISIBLE).
            String videoTitle = "";
            if (tutorials.get(videoPosition).getTitle() != null) {
                videoTitle = tutorials.get(videoPosition).getTitle();
            }
            if (videoTitle != null && !videoTitle.isEmpty()) {
                ((TextView) rootView.findViewById(R.id.video_title_text)).setText(tutorials.get(videoPosition).getTitle());
                rootView.findViewById(R.id.video_title_text).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.video_title_text).setVisibility(View.INVISIBLE);
            }
            rootView.findViewById(R.id.list_item_heading).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.video_text)).setText(tutorials.get(videoPosition).getDescription());
            // Later checks overwrite earlier headings. Example: ID 3 at position 3 shows the
            // next-video text of position 7, while ID 6 at position 13 shows that of position 4.
            if (primaryInjectionId == 3 && videoPosition == videoIdThree) {
                ((ListItemSmall) rootView.findViewById(R.id.list_item_heading)).setTextHeading(getVideoTitle(videoIdSeven));
            } else {
                ((ListItemSmall) rootView.findViewById(R.id.list_item_heading)).setTextHeading(getVideoTitle(videoPosition));
            }
            if (primaryInjectionId == 6 && videoPosition == videoIdFour) {
                ((ListItemSmall) rootView.findViewById(R.id.list_item_heading)).setTextHeading(getVideoTitle(videoIdSeven));
            }
            if ((primaryInjectionId == 3 || primaryInjectionId == 6) && videoPosition == videoIdTen) {
                ((ListItemSmall) rootView.findViewById(R.id.list_item_heading)).setTextHeading(getVideoTitle(videoIdEleven));
            }
            if ((primaryInjectionId == 3 || primaryInjectionId == 6) && videoPosition == videoIdThirteen) {
                ((ListItemSmall) rootView.findViewById(R.id.list_item_heading)).setTextHeading(getVideoTitle(videoIdFour));
            }
            // A missing transcript URL removes the link entirely (GONE); otherwise its HTML name
            // is rendered.
            String transcriptUrl = "";
            if (tutorials.get(videoPosition).getTranscriptUrl() != null) {
                transcriptUrl = tutorials.get(videoPosition).getTranscriptUrl();
            }
            if (transcriptUrl != null && !transcriptUrl.isEmpty()) {
                rootView.findViewById(R.id.video_transcript_link).setVisibility(View.VISIBLE);
                // From API 24 the mode argument is passed; older versions use the single-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ((TextView) rootView.findViewById(R.id.video_transcript_link)).setText(
                            Html.fromHtml(tutorials.get(videoPosition)
                                            .getTranscriptName(),
                                    Html.FROM_HTML_MODE_LEGACY));

                } else {
                    ((TextView) rootView.findViewById(R.id.video_transcript_link)).setText(
                            Html.fromHtml(tutorials.get(videoPosition)
                                    .getTranscriptName()));
                }
            } else {
                rootView.findViewById(R.id.video_transcript_link).setVisibility(View.GONE);
            }


            // The URL array is indexed by the same position, so it must be at least as long as the
            // tutorial list.
            videoFileName = ContentUrls.skyriziVideoUrls[videoPosition];

            videoUrl = tutorials.get(videoPosition).getPreferenceTag();

            // Defaults to an empty string when this video has never been streamed.
            cachedLastModified = EncryptedPrefsManager.getInstance().getDecryptedString(videoUrl, "");
            // Must run after videoPosition is final, since it picks the server timestamp by
            // position.
            loadInjectionDate();
            TextView textViewQuickTip = rootView.findViewById(R.id.quick_tips_text);
            //Quick tip for videos video Position 0,1 and 2 and hide the 'Quick tip' text for others
            if (videoPosition != 0 && videoPosition != 1 && videoPosition != 2) {
                textViewQuickTip.setVisibility(View.GONE);
            } else {
                textViewQuickTip.setVisibility(View.VISIBLE);
                makeQuickTipsClickable((TextView) rootView.findViewById(R.id.quick_tips_text));
            }
        }
        // Undoes the WebView and safety text that setUpWebView made visible, only for the two
        // cost-resolution positions.
        if (videoPosition == videoIdTwelve || videoPosition == videoIdThirteen) {
            hideWebView();
        }
    }

    /**
     * Always makes the text visible and sets its string and bundled font.
     */
    private void styleIsiText(TextView isiText) {
        isiText.setVisibility(View.VISIBLE);
        isiText.setText(R.string.skyrizi_isi);
        isiText.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
    }

    /**
     * Positions 5 and 6 load their own assets and the rest go through getVideoDescriptionAsset.
     * Each branch makes the WebView visible and styles the safety text, and the client set here
     * intercepts the confirmation link.
     */
    void setUpWebView() {
        webView = rootView.findViewById(R.id.video_webView);
        webView.setWebViewClient(webViewClient);
        //Find TextView where we are going to append
        TextView isiText = rootView.findViewById(R.id.video_isi_text);
        if (5 == videoPosition) {
            webView.loadUrl("file:///android_asset/infusion_video_text.html");
            webView.setVisibility(View.VISIBLE);
            styleIsiText(isiText);
        } else if (6 == videoPosition) {
            webView.loadUrl("file:///android_asset/obi_video_text.html");
            webView.setVisibility(View.VISIBLE);
            styleIsiText(isiText);
        } else {

            String url = getVideoDescriptionAsset();
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
            styleIsiText(isiText);
        }
    }

    /**
     * Assumes setUpWebView has already assigned webView.
     */
    private void hideWebView() {
        webView.setVisibility(View.GONE);
        rootView.findViewById(R.id.video_isi_text).setVisibility(View.GONE);
    }

    /**
     * Order matters: showVideo sets videoFileName and the timestamps, and the factory must exist
     * before preparePlayer builds a media source from it.
     */
    private void startVideo() {
        showVideo(videoPosition);
        autoPlay = false;
        dataSourceFactory = new DefaultDataSource.Factory(requireContext());
        preparePlayer();
        ((RisaMainActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.navigation_more));

    }

    /**
     * Dismisses the dialog in every case, but skips startVideo when detached, because
     * requireContext would throw.
     */
    private void startVideoOnMain() {
        LoadingDialogHelper.dismiss();
        if (getContext() != null) {
            startVideo();
        }
    }

    /**
     * Runs on the executor thread. When the fragment is not added the two IDs keep their previous
     * values, but the post still happens so the dialog is dismissed.
     */
    private void loadInjectionMethods(Handler handler) {

        if (isAdded()) {
            /* Obtain the present IDs for the injection methods */
            firstInjectionMethod = AppUtils.findCodeIdByLabel(getString(R.string.physical_method_between_spines));
            secondInjectionMethod = AppUtils.findCodeIdByLabel(getString(R.string.physical_method_on_surface));
        }

        // Post UI changes back to the main thread
        handler.post(this::startVideoOnMain);
    }

    /**
     * Sets only the position. The primary ID then comes from the session, the injection method
     * from TherapyState, and the missing disable-timer flag reads as true.
     */
    public static RisaVideoTutorialFragment newInstance(int screenType) {

        RisaVideoTutorialFragment fragment = new RisaVideoTutorialFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_VIDEO_POSITION, screenType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates an instance for a video together with the injection details.
     */
    public static RisaVideoTutorialFragment newInstanceWithInjection
    (String selectedIndication, int screenType, int injectionMethod, boolean disableTimer) {

        RisaVideoTutorialFragment fragment = new RisaVideoTutorialFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_VIDEO_POSITION, screenType);
        // Stored as a string and parsed back with Integer.parseInt in showVideo, where "0" counts
        // as absent.
        args.putString(KEY_PRIMARY_INJECTION_ID, selectedIndication);
        args.putInt(KEY_INJECTION_METHOD, injectionMethod);
        args.putBoolean(KEY_DISABLE_TIMER, disableTimer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The full screen name is built separately and passed alongside the lowercased title, which is
     * sent twice.
     */
    private void trackVideoInteractionDetail(String videoType, String actionType, String category
            , String mvaCategory, String mvaCategoryType) {
        String screenType = tutorials.get(videoPosition).getScreenTitle();
        if (screenType != null) {
            TrackingFacade.trackMvaClick(Brand.SKYRIZI, getAnalyticsScreenName()
                    , screenType.toLowerCase(Locale.US)
                    , videoType, category, mvaCategory, mvaCategoryType,
                    screenType.toLowerCase(Locale.US), actionType);
        }
    }

    /**
     * Makes the quick tips part of the given text clickable.
     */
    private void makeQuickTipsClickable(TextView injectionCount) {
        // Finds the quick-tips phrase inside the view's text. Example: text "See the Quick Tips
        // guide" with phrase "Quick Tips" gives start 8 and end 18.
        Spannable spannable = new SpannableString(injectionCount.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                String appName = tutorials.get(videoPosition).getScreenTitle();
                if (appName != null) {
                    TrackingFacade.trackComponentInteraction(
                            Brand.SKYRIZI,
                            appName.toLowerCase(Locale.US),
                            "",
                            "",
                            "",
                            appName.toLowerCase(Locale.US), // name should be same
                            "",
                            "",
                            "",
                            "",
                            "quick tips guide");
                }
                openInjectionScheduleScreen();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                // Drawn as an underlined link in the app's colour, overriding the default span
                // colour.
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.more_blue_unselected));
            }
        };
        String textToBeClickable = requireContext().getString(R.string.quick_tips_text);
        // Sets the colour shown behind the phrase while it is being pressed.
        injectionCount.setHighlightColor(Color.BLUE);
        int start = injectionCount.getText().toString().indexOf(textToBeClickable);
        int end = start + textToBeClickable.length();

        try {
            // INCLUSIVE_EXCLUSIVE lets text inserted at the start join the span but not text
            // inserted at the end.
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        injectionCount.setText(spannable);
        // ClickableSpan receives taps only when the TextView uses a link movement method.
        injectionCount.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the quick tips screen for the injection method.
     */
    private void openInjectionScheduleScreen() {

        // Same fallback as resolveInjectionMethodIndex: a 0 method takes the user's stored choice
        // and keeps it in the field.
        int userSelectedMethod = TherapyState.getInstance().getInjectionMethod();
        if (injectionMethod == 0) {
            injectionMethod = userSelectedMethod;
        }
        ((RisaMainActivity) requireActivity()).setActivityNavigatedFrom("");
        // The disable-timer flag defaults to true when the arguments lack it.
        QuickTipsFragment quickTipsFragment = QuickTipsFragment.newInstance(injectionMethod, false, getArguments().getBoolean(KEY_DISABLE_TIMER, true));
        showFragment2(quickTipsFragment, true);
    }

    /**
     * Shows the loader, then either prepares and starts the local file or hands off to
     * playRemoteVideo. Unlike preparePlayer, this path sets playWhenReady to true.
     */
    private void playLocalVideo() {
        videoUri = null;
        String targetFile = getLocalVideoPath();
        loadingView.setVisibility(View.VISIBLE);
        if (shouldUseLocalFile(targetFile)) {
            videoUri = Uri.fromFile(new File(targetFile));
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mediaItem);
            boolean haveStartPosition = windowIndex != C.INDEX_UNSET;
            if (haveStartPosition) {
                exoPlayer.seekTo(windowIndex, playbackPosition);
            }
            exoPlayer.setMediaSource(mediaSource, !haveStartPosition);
            exoPlayer.prepare();

            exoPlayer.setPlayWhenReady(true);
        } else {
            playRemoteVideo();
        }
    }

    /**
     * Applies only when a position above 0 was saved. The play button is shown again and controls
     * are turned off, so the user resumes by tapping play.
     */
    private void seekToSavedPosition() {
        if (exoPlayer != null && playbackPosition > 0) {
            exoPlayer.seekTo(playbackPosition);
            playButton.setVisibility(View.VISIBLE);
            if (playerView != null) {
                playerView.setUseController(false);
            }
        }
    }

    /**
     * Opened from the WebView client when the description links to the fixed document URL.
     */
    private void showIfuDialogPrompt() {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setMessage(getString(R.string.obi_ifu_warning));
        messageDialogBuilder.setPositiveButton(getString(R.string.download_caps), this::onIfuConfirmed);
        messageDialogBuilder.setNegativeButton(getString(R.string.cancel_caps), RisaVideoTutorialFragment::dismissDialog9);
        messageDialogBuilder.show(getContext());
    }

    /**
     * Opens the document URL outside the app, then closes the dialog.
     */
    private void onIfuConfirmed(DialogInterface dialog, int which) {
        AppUtils.openUrl(requireContext(), IFU_LINK_URL);
        dialog.dismiss();
    }

    /**
     * Static because it uses no fragment state.
     */
    private static void dismissDialog9(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Title and transcript name are captured when the dialog is built; the URL is read when the
     * user confirms.
     */
    private void showExternalLinkDialog() {
        String appName = tutorials.get(videoPosition).getScreenTitle();
        String linkDisplay = tutorials.get(videoPosition).getTranscriptName();
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        String textMessage = getString(R.string.external_link_text);
        messageDialogBuilder.setMessage(textMessage);
        messageDialogBuilder.setPositiveButton(getString(R.string.download_caps), (dialog, which) -> onExternalLinkConfirmed(appName, linkDisplay, textMessage, dialog, which));
        messageDialogBuilder.setNegativeButton(getString(R.string.cancel_caps), (dialog, which) -> onExternalLinkCancelled(appName, linkDisplay, textMessage, dialog, which));
        messageDialogBuilder.show(requireContext());
    }

    /**
     * Tracking needs both captured strings to be non-null, but the URL opens either way.
     */
    private void onExternalLinkConfirmed(String appName, String linkDisplay, String textMessage, DialogInterface dialog, int which) {

        if (appName != null && linkDisplay != null) {
            TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, appName.toLowerCase(Locale.US),
                    "", "", "", textMessage.toLowerCase(Locale.US), "external", "", "ok", "ok", "ok");
        }
        String url = tutorials.get(videoPosition).getTranscriptUrl();
        AppUtils.openUrl(requireActivity(), url);
        dialog.dismiss();
    }

    /**
     * linkTitle receives the dialog message text, which is what gets tracked.
     */
    private static void onExternalLinkCancelled(String appName, String linkText, String linkTitle, DialogInterface dialog, int which) {

        if (appName != null && linkText != null) {
            TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, appName.toLowerCase(Locale.US),
                    "", "", "", linkTitle.toLowerCase(Locale.US), "", "", "cancel", "cancel", "cancel");
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Example: position 5 → 6, 6 → 7, 3 or 7 → 8. Position 10 → 11 for ID 2 or 4, else 12.
     * Position 13 → 5 for ID 2 or 4, else the index from resolveInjectionMethodIndex. Any unlisted
     * position → 8. The new fragment receives the current ID as a string, the injection method and
     * the disable-timer flag.
     */
    private void onNextStepClick() {
        String nextVideo = tutorials.get(videoPosition).getNextVideo();
        if (nextVideo != null) {
            trackVideoInteraction(nextVideo.toLowerCase(Locale.US));
        }
        int designDeviceAction;
        if (5 == videoPosition) {
            designDeviceAction = 6;
        } else if (6 == videoPosition) {
            designDeviceAction = 7;
        } else if (videoIdThree == videoPosition || videoIdSeven == videoPosition) {
            designDeviceAction = 8;
        } else if (videoIdEight == videoPosition) {
            designDeviceAction = 9;
        } else if (videoIdNine == videoPosition) {
            designDeviceAction = 10;
        } else if (videoIdTen == videoPosition) {
            if (primaryInjectionId == Integer.parseInt("2") || primaryInjectionId == Integer.parseInt("4")) {
                designDeviceAction = 11;
            } else {
                designDeviceAction = 12;
            }
        } else if (videoIdEleven == videoPosition) {
            designDeviceAction = 12;
        } else if (videoIdTwelve == videoPosition) {
            designDeviceAction = 13;
        } else if (videoIdThirteen == videoPosition) {
            if (primaryInjectionId == Integer.parseInt("2") || primaryInjectionId == Integer.parseInt("4")) {
                designDeviceAction = 5;
            } else {
                designDeviceAction = resolveInjectionMethodIndex();
            }
        } else {
            designDeviceAction = 8;
        }
        RisaVideoTutorialFragment fragment = RisaVideoTutorialFragment.newInstanceWithInjection(String.valueOf(primaryInjectionId), designDeviceAction, injectionMethod,
                getArguments().getBoolean(KEY_DISABLE_TIMER, true));
        showFragment2(fragment, true);

    }

    @Override
    public void onClick(View view) {

        // Only reacts when a player exists and is not already playing, so a second tap during
        // playback does nothing.
        if (view.getId() == R.id.play && exoPlayer != null && !exoPlayer.isPlaying()) {
            playButton.setVisibility(View.INVISIBLE);
            (new MetricsManager(requireActivity()))
                    .recordDiagnosisMetric(
                            "Training",
                            getString(R.string.metrics_tutorials_videos),
                            2,
                            R.string.risk_visualizer_diagnosis);
            if (exoPlayer != null) {
                playLocalVideo();
            }
            // playbackPosition changes only on a save or release, so the start event fires only
            // when no earlier position was saved.
            if (playbackPosition == 0) {
                trackVideoInteractionDetail("video-start", "play", "video",
                        tutorials.get(videoPosition).getMvaCategory(), "primary");
            }
        } else if (view.getId() == R.id.video_transcript_link) {
            // Tracks the tap before showing the confirmation dialog.
            trackLinkClick();
            showExternalLinkDialog();
        } else if (view.getId() == R.id.list_item_heading) {
            // Replaces this screen with a new instance for the computed position.
            onNextStepClick();
        }
    }

    /**
     * When online, it stores the server timestamp as this video's cached time before streaming, so
     * the next shouldUseLocalFile compares against it. It then passes the URL and size tag to
     * onVideoRequested. When offline it hides the loader and shows the error dialog.
     */
    private void playRemoteVideo() {
        videoUri = Uri.parse(videoFileName);
        if (isAdded() && NetworkUtils.isNetworkAvailable(requireActivity())) {
            Date serverDate = AppUtils.parseDate(serverLastModified, DATE_FORMAT);
            /* Store the server modified time as the cached time for this video */
            EncryptedPrefsManager.getInstance().putEncryptedString(videoUrl, AppUtils.formatDate(serverDate, DATE_FORMAT));
            onVideoRequested(ContentUrls.skyriziVideoUrls[videoPosition], tutorials.get(videoPosition).getPreferenceTagVideoSize());
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mediaItem);
            boolean haveStartPosition = windowIndex != C.INDEX_UNSET;
            if (haveStartPosition) {
                exoPlayer.seekTo(windowIndex, playbackPosition);
            }
            exoPlayer.setMediaSource(mediaSource, !haveStartPosition);
            exoPlayer.prepare();

            exoPlayer.setPlayWhenReady(true);
        } else {
            loadingView.setVisibility(View.GONE);
            showErrorDialog();

        }

    }

    /**
     * Shows or hides the loader by playback state, and shows an error only for failures while
     * offline.
     */
    private class PlayerEventListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                // Controls are enabled only once the play button is hidden, that is after the user
                // has tapped play.
                case Player.STATE_READY:
                    playerView.hideController();
                    loadingView.setVisibility(View.GONE);
                    if (playButton.getVisibility() != View.VISIBLE) {
                        playerView.setUseController(true);
                    }
                    break;
                // Rewinds to the start and pauses, so the next play begins from the beginning.
                case Player.STATE_ENDED:
                    trackVideoInteractionDetail("video-complete", "complete", "", "", "");
                    loadingView.setVisibility(View.GONE);
                    if (exoPlayer != null) {
                        exoPlayer.seekTo(0);
                        exoPlayer.setPlayWhenReady(false);
                    }
                    break;
                // IDLE and BUFFERING both show the loader until READY or ENDED hides it.
                case Player.STATE_IDLE:
                case Player.STATE_BUFFERING:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            Logger.log("Video error");
            if (isAdded() && !NetworkUtils.isNetworkAvailable(getActivity())) {
                loadingView.setVisibility(View.GONE);
                showErrorDialog();
            }
        }
    }
}
