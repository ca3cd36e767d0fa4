/*
 * Plays a tutorial video for the user's injection method in a Media3 ExoPlayer, choosing between a
 * cached local file and a remote URL. onCreate reads the saved resume point and the training-mode
 * argument. onCreateView then picks the video URL and timestamp key in initViews and builds a
 * paused player, and a tap on the play button sets the media source through playLocalVideo or
 * playRemoteVideo. Lifecycle callbacks release and rebuild the player around the shared
 * windowIndex and position fields, so playback continues where it stopped. A player listener
 * drives the loading view, restarts the video when it ends and reports analytics events.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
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

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.CompletionCallback;
import com.dorviza.patientapp.customview.SafetyReviewAlertDialog;
import com.dorviza.patientapp.customview.SymptomCallback;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.MetricsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.HomeFragment;
import com.dorviza.patientapp.ui.fragments.WebContentFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils;
import com.dorviza.patientapp.utils.NetworkUtils;

import app.util3.Logger;

import java.io.File;
import java.util.Date;

/**
 * Screen that plays the injection tutorial video.
 */
@OptIn(markerClass = { UnstableApi.class })
public class VideoTutorialFragment extends BaseFragment implements View.OnClickListener, CompletionCallback,
        SymptomCallback {
    // These three keys pair what onSaveInstanceState writes with what onCreate reads. Renaming a key on only one side
    // loses the saved playback point when the screen is recreated.
    private static final String PLAY_WHEN_READY_KEY = "play_when_ready";
    private static final String WINDOW_KEY = "window";
    private static final String POSITION_KEY = "position";

    // Set to null by releasePlayer; onResume and onStart test for null before calling initPlayer,
    // so a released player is rebuilt when the screen returns.
    private ExoPlayer player;
    private PlayerView playerView;
    private View rootView;
    private AppTextView headingView;
    private ImageButton playButton;
    private View loadingView;
    // videoUrl, updatedTimeKey and the two timestamp strings are set together by initViews for one
    // of four variants. playRemoteVideo stores the remote time under updatedTimeKey, and
    // shouldUseLocalVideo compares it with cachedUpdatedTime, so the four must stay in step.
    private String videoUrl;
    private String updatedTimeKey;
    private String cachedUpdatedTime;
    private String remoteUpdatedTime;
    // Passed to each new player in initPlayer; onCreateView sets it false and releasePlayer clears
    // it, so a rebuilt player waits for the play button.
    private boolean playWhenReady;
    private boolean savedPlayWhenReady;//to hold playwhen ready
    // windowIndex and position form the resume point. A windowIndex of -1 skips the seek and makes
    // setMediaSource receive true. onCreate starts both at 0.
    private int windowIndex;
    private long position;
    private boolean fromInjectionTraining;
    private MedicationReminderData selection;
    private int injectionMethod;
    private boolean accessibilityFocused = false;
    // Holds the URI chosen last: the local file URI from initPlayer or playLocalVideo, or the
    // parsed remote URL from playRemoteVideo.
    private Uri videoUri;
    // Created in onCreateView before initPlayer, which needs it to build every
    // ProgressiveMediaSource; the play path reuses the same factory.
    private DataSource.Factory dataSourceFactory;

    // The argument key written here is read back in onCreate with a default of false, so a
    // fragment created without this factory runs in injection-flow mode.
    public static VideoTutorialFragment newInstance(final boolean fromTraining) {
        final VideoTutorialFragment fragment = new VideoTutorialFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("TAG_FROM_INJECTION_TRAINING", fromTraining);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Applied when the view is first built in injection-flow mode, and again when onCreateView
    // returns the retained root view in that mode.
    private void styleToolbar() {
        setStatusBarColor(2131230868);
        onStatusBarColorSet(ContextCompat.getColor(requireContext(), 2131100639));
        setActionBarEnabled(true);
    }

    // Picks the pen or syringe size key with the same comparison initViews uses for the URL. A
    // file at least as long as the stored size passes; with no stored size the default 0 lets any
    // existing file pass. A shorter file is deleted as a side effect, so later checks find no file
    // and playback goes remote. Every other case returns false, whether the deletion succeeds or
    // not.
    private boolean isCachedVideoValid(String localFilePath) {
        final String sizeKey = selection.getInjectionMethod() == injectionMethod ? "VIDEO_SIZE_PEN" :
                "VIDEO_SIZE_SYRINGE";
        long videoSize = EncryptedPrefsManager.getInstance().getLongObject(sizeKey, 0L);

        if (FileUtils.fileExists(localFilePath)) {
            File file = new File(localFilePath);
            if (file.length() >= videoSize) {
                return true;
            } else if (file.delete()) {
                Logger.log("File deleted successfully.");
            } else {
                Logger.log("File deletion failed.");
            }
        } else {
            return false;
        }
        return false;
    }

    // The cache file sits in the "video" directory under the name FileUtils.getFileNameFromUrl gives for videoUrl,
    // so two URLs yielding the same name share one file. initViews must set videoUrl before this
    // runs.
    private String getLocalVideoPath() {
        String fileName = com.dorviza.patientapp.utils.FileUtils.getFileNameFromUrl(videoUrl);
        return FileUtils.ensureSubDirectory(requireActivity().getApplicationContext(),
                "video").toString() + "/" + fileName;
    }


    @NonNull
    private String buildAnalyticsName(int injectionMethodType) {
        return ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked()
                ? "video training-" +
                (injectionMethodType == injectionMethod
                        ? "pediatric pen"
                        : "pediatric syringe")
                : "video training-" +
                (injectionMethodType == injectionMethod
                        ? "adult pen"
                        : "adult syringe");
    }

    // Called from onResume so the controller overlay is hidden when the screen comes back.
    private void resetPlayerView() {
        if (playerView != null) {
            playerView.hideController();
        }
    }

    // Binds views and click listeners, sets section visibility for training versus injection-flow
    // mode, then chooses the video. Must run after onCreate has read fromInjectionTraining, and
    // before initPlayer, which needs videoUrl.
    private void initViews(final View view) {
        view.findViewById(2131362023).setOnClickListener(this);
        AccessibilityHelper.markAsHeading(view.findViewById(2131364240));
        playerView = view.findViewById(2131364672);
        RelativeLayout playerContainer = view.findViewById(2131363688);
        AccessibilityHelper.setAccessibilityImportance(playerView, true);
        AccessibilityHelper.setDescription(playerContainer, getString(2131954177));

        playButton = view.findViewById(2131363396);
        // The play button starts visible; the listener enables the player controller only once a
        // tap has hidden this button.
        playButton.setVisibility(View.VISIBLE);
        playButton.setOnClickListener(this);
        loadingView = view.findViewById(2131363422);
        headingView = view.findViewById(2131364240);
        final LinearLayout mainContent = view.findViewById(2131363132);
        final LinearLayout titleAndSubtitle = view.findViewById(2131363122);
        final RelativeLayout nextButton = view.findViewById(2131363037);

        // Training mode shows the title block and hides the main content and next button; the
        // injection flow does the reverse and styles the toolbar. The same config flag toggles a
        // different extra view in each mode.
        if (fromInjectionTraining) {
            titleAndSubtitle.setVisibility(View.VISIBLE);
            mainContent.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            if (ConfigRepository.isHumiraTrainingVideoShown()) {
                view.findViewById(2131364224).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(2131364224).setVisibility(View.GONE);
            }
        } else {
            styleToolbar();
            titleAndSubtitle.setVisibility(View.GONE);
            mainContent.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            if (ConfigRepository.isHumiraTrainingVideoShown()) {
                view.findViewById(2131364131).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(2131364131).setVisibility(View.GONE);
            }
        }

        // Comparing the tracker's injection method with the code id looked up here is the pen test
        // used throughout this class; equal selects the pen URLs and labels.
        selection = ViewState.getInstance().getTracker();
        injectionMethod = AppUtils.getCodeIdFromList(getString(2131954015));

        // A linked session picks the pediatric videos, otherwise adult; within each, the pen test
        // picks pen or syringe. Each branch reads the cached timestamp from encrypted prefs under
        // its own key and the remote timestamp from config.
        if (ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked()) {
            if (selection.getInjectionMethod() == injectionMethod) {
                videoUrl = "https://videos.example/tutorials/PediatricPen.mp4";
                updatedTimeKey = "TAG_HUMIRA_PEDIATRIC_PEN_VIDEO_UPDATED_TIME";
                cachedUpdatedTime = EncryptedPrefsManager.getInstance()
                        .getDecryptedString(updatedTimeKey, "");
                remoteUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getPediatricPen();
            } else {
                videoUrl = "https://videos.example/tutorials/PediatricSyringe.mp4";
                updatedTimeKey = "TAG_HUMIRA_PEDIATRIC_SYRINGE_VIDEO_UPDATED_TIME";
                cachedUpdatedTime = EncryptedPrefsManager.getInstance()
                        .getDecryptedString(updatedTimeKey, "");
                remoteUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getPediatricSyringe();
            }
        } else {
            if (selection.getInjectionMethod() == injectionMethod) {
                videoUrl = "https://videos.example/tutorials/AdultPen.mp4";
                updatedTimeKey = "TAG_HUMIRA_ADULT_PEN_VIDEO_UPDATED_TIME";
                cachedUpdatedTime = EncryptedPrefsManager.getInstance()
                        .getDecryptedString(updatedTimeKey, "");
                remoteUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getAdultPen();
            } else {
                videoUrl = "https://videos.example/tutorials/AdultSyringe.mp4";
                updatedTimeKey = "TAG_HUMIRA_ADULT_SYRINGE_VIDEO_UPDATED_TIME";
                cachedUpdatedTime = EncryptedPrefsManager.getInstance()
                        .getDecryptedString(updatedTimeKey, "");
                remoteUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getAdultSyringe();
            }
        }

        // Dismisses the shared loading dialog once the views are set up, then sends an
        // accessibility event to an activity view if it exists.
        LoadingDialogHelper.dismiss();
        if (requireActivity().findViewById(2131362958) != null) {
            requireActivity().findViewById(2131362958).sendAccessibilityEvent(8);
        }
    }


    // A remote source is built first and replaced by the local file only when shouldUseLocalVideo
    // passes. The seek comes before setMediaSource so a saved position carries over.
    private void initPlayer() {
        playerView.requestFocus();
        player = new ExoPlayer.Builder(requireContext()).build();
        playerView.setPlayer(player);
        player.addListener(new VideoTutorialFragment.PlayerListener());
        player.setPlayWhenReady(playWhenReady);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
        // This remote source is the default. It is kept when the local check fails, for example
        // when the cached timestamp is missing or older than the remote one.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        // If local file exists, use it
        String localPath = getLocalVideoPath();

        // shouldUseLocalVideo can delete a short cache file through isCachedVideoValid, so this
        // check has a side effect.
        if (shouldUseLocalVideo(localPath)) {
            videoUri = Uri.fromFile(new File(localPath));
            mediaItem = MediaItem.fromUri(videoUri);
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }

        // onCreate sets windowIndex to 0, so this seek also runs on a fresh start, to position 0.
        boolean haveResumePosition = windowIndex != -1;
        if (haveResumePosition) {
            player.seekTo(windowIndex, position);
        }
        // With a saved point of window 0 at 42000 ms, seekTo runs first and setMediaSource gets
        // resetPosition false, so preparing keeps 42000 ms instead of starting at 0.
        player.setMediaSource(mediaSource, !haveResumePosition);
        player.prepare();
        // The controller stays disabled until the listener sees the ready state after the play
        // button has been hidden.
        playerView.hideController();
        playerView.setUseController(false);
    }
    // Uses the local file only when all of these hold: a parseable cached timestamp, an existing
    // file, a passing size check, and a remote timestamp that is missing or not later than the
    // cached one. If the remote time is later, the check fails and playback goes remote, where the
    // newer time is then stored. The conditions short-circuit, so the size check and its possible
    // deletion run only when the earlier ones pass.
    private boolean shouldUseLocalVideo(String localPath) {
        Date remoteUpdatedDate = AppUtils.parseDate(remoteUpdatedTime, "yyyy-MM-dd'T'HH:mm:ssZ");
        Date cachedUpdatedDate = AppUtils.parseDate(cachedUpdatedTime, "yyyy-MM-dd'T'HH:mm:ssZ");
        return cachedUpdatedDate != null &&
                FileUtils.fileExists(localPath) &&
                isCachedVideoValid(localPath) &&
                (remoteUpdatedDate == null || !remoteUpdatedDate.after(cachedUpdatedDate));
    }
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A non-null rootView means this instance built its views before; they are returned as is
        // and only toolbar or navigation state is refreshed, while onStart or onResume rebuild a
        // released player.
        if (rootView != null) {
            if (!fromInjectionTraining) {
                styleToolbar();
            } else {
                setNavigationEnabled(false);
            }
            return rootView;
        }
        rootView = inflater.inflate(2131558657, container, false);
        initViews(rootView);
        // Must be set before initPlayer so the first player is prepared paused; playback begins
        // from the play button.
        playWhenReady = false; // to set the default video to start false
        // Created before initPlayer, which builds its media sources from this factory.
        dataSourceFactory = new DefaultDataSource.Factory(requireContext());
        initPlayer();
        return rootView;
    }

    // Returns to HomeFragment through navigateBackTo; wired to the home shortcut in onResume.
    private void openHomeFragment(final View view) {
        navigateBackTo(HomeFragment.class.getName());
    }

    @Override
    public void onFinished() {
        // Pops this screen off the back stack.
        popBackStackSafely();
    }

    @Override
    public void onComplete() {
        // Marks the hint as handled so onResume stops showing it, then gives focus and an
        // accessibility event to the heading and, if present, to an activity view.
        accessibilityFocused = true;
        headingView.requestFocus();
        headingView.setFocusable(true);
        headingView.sendAccessibilityEvent(8);
        if (requireActivity().findViewById(2131362958) != null) {
            requireActivity().findViewById(2131362958).requestFocus();
            requireActivity().findViewById(2131362958).setFocusable(true);
            requireActivity().findViewById(2131362958).sendAccessibilityEvent(8);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause releasing and onResume creating at 23 and below mirror onStart creating and onStop releasing above
        // 23. The threshold must match in all four so every created player is released.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    // Shows the named HTML page in a WebContentFragment through showFragment2; onError is the only
    // caller in this class.
    private void openIsiScreen() {
        final WebContentFragment webContentFragment = WebContentFragment.newInstance(true, "isi_humira_android.html",
                getString(2131954088));
        showFragment2(webContentFragment, true);
    }

    /**
     * Updates the loading state and reports playback analytics.
     */
    private class PlayerListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // playbackState values follow Player.STATE_IDLE (1), STATE_BUFFERING (2), STATE_READY
            // (3) and STATE_ENDED (4); idle and buffering both show the loading view.
            switch (playbackState) {
                case 1:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    playerView.hideController();
                    loadingView.setVisibility(View.GONE);
                    // Controls are enabled only after the play button is hidden, so before the
                    // first tap the play button is the only way to start.
                    if (playButton.getVisibility() != View.VISIBLE) {
                        playerView.setUseController(true);
                    }
                    break;
                // After logging completion this calls seekTo(0L) and setPlayWhenReady(true), then logs a new
                // "start", so each run through the video is counted separately.
                case 4:
                    loadingView.setVisibility(View.GONE);
                    if (player != null) {
                        trackVideoComplete(player);
                        player.seekTo(0L);
                        player.setPlayWhenReady(true);
                        trackVideoEvent("start");
                    }
                    break;
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            Logger.log("Video error");
            // Errors are acted on only while isAdded() holds and the network check fails; other errors
            // are only logged.
            if (isAdded() && !NetworkUtils.isNetworkAvailable(getActivity())) {
                loadingView.setVisibility(View.GONE);
                showErrorDialog();
            }
        }
    }

    // Sends a completion event with the player's duration in milliseconds as a string. The final
    // argument is the flow name in injection-flow mode and empty in training mode.
    private void trackVideoComplete(ExoPlayer player) {
        if (ViewState.getInstance() != null) {
            if (!fromInjectionTraining) {
                trackVideoCompleted(buildAnalyticsName(ViewState.getInstance().getTracker().getInjectionMethod()),
                        "complete",
                        player.getDuration() + "",
                        "complete", "video tutorial screen",
                        "prep and inject");
            } else {
                trackVideoCompleted(buildAnalyticsName(ViewState.getInstance().getTracker().getInjectionMethod()),
                        "complete",
                        player.getDuration() + "",
                        "complete", "video tutorial screen",
                        "");
            }
        }

    }

    // Logs a playback action such as "start" or "resume" with empty detail fields; the last
    // argument follows the same mode rule as trackVideoComplete.
    private void trackVideoEvent(final String action) {
        if (ViewState.getInstance() != null) {
            ViewState.getInstance().getTracker();
            if (!fromInjectionTraining) {
                trackVideoCompleted(buildAnalyticsName(ViewState.getInstance().getTracker().getInjectionMethod()),
                        "",
                        "",
                        action, "video tutorial screen",
                        "prep and inject");
            } else {
                trackVideoCompleted(buildAnalyticsName(ViewState.getInstance().getTracker().getInjectionMethod()),
                        "",
                        "",
                        action, "video tutorial screen",
                        "");
            }
        }
    }

    // resumePlayback runs before initPlayer. Where onPause already released the player it does nothing,
    // and initPlayer applies the saved windowIndex and position instead.
    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            // Training mode sets its own title and shows a loading overlay; the injection flow
            // re-enables navigation and the bottom banner.
            if (!fromInjectionTraining) {
                setToolbarTitleAndRefresh(getString(2131954189));
                setNavigationEnabled(true);
                showBottomBanner();
            } else {
                setToolbarTitleAndRefresh(getString(2131954319));
                showLoadingOverlay();
            }
            resumePlayback();
        }
        setActionBarEnabled(true);
        // The home shortcut is rewired on each resume, and only while this fragment is visible.
        if ((getActivity() != null) && (getActivity().findViewById(2131363996) != null) && isVisible()) {
            getActivity().findViewById(2131363996).setOnClickListener(view -> openHomeFragment(
                    view));
        }
        hideWaitingDialog();
        resetPlayerView();
        // On API 23 and below, onPause released the player, so it is null here; above 23, onStart
        // has already rebuilt it.
        if (player == null) {
            initPlayer();
        }
        // The hint dialog appears on every resume until onComplete sets accessibilityFocused.
        if (!accessibilityFocused) {
            showAccessibilityHint();
        }
    }

    // Shows the hint dialog only when attached to an activity. The fragment is passed as both
    // listeners, so the dialog's results arrive in this class's callback methods.
    private void showAccessibilityHint() {
        if (getActivity() != null) {
            SafetyReviewAlertDialog alertDialog = new SafetyReviewAlertDialog(getActivity());
            alertDialog.setListeners(this, this);
            alertDialog.show();
        }
    }

    // Only a position above 0 counts as saved. The player is moved back there, and the play button
    // is shown with the controller off, so the user resumes by tapping play.
    private void resumePlayback() {
        //To resume the playback from the previous saved position
        if (player != null && position > 0) {
            player.seekTo(position);
            playButton.setVisibility(View.VISIBLE);
            if (playerView != null) {
                playerView.setUseController(false);
            }
        }
    }

    // Called from the play button. It clears videoUri, shows the loading view, and builds a source
    // for the local file when shouldUseLocalVideo passes, otherwise it defers to playRemoteVideo.
    // Both paths seek to the saved point, replace the source initPlayer prepared, and start
    // playing.
    private void playLocalVideo() {
        videoUri = null;
        String localPath = getLocalVideoPath();
        loadingView.setVisibility(View.VISIBLE);
        if (shouldUseLocalVideo(localPath)) {
            // If local file exists, use it
            videoUri = Uri.fromFile(new File(localPath));
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            // Same resume handling as initPlayer, so a tap after an interruption continues from
            // the saved point instead of the start.
            boolean haveResumePosition = windowIndex != -1;
            if (haveResumePosition) {
                player.seekTo(windowIndex, position);
            }
            player.setMediaSource(mediaSource, !haveResumePosition);
            player.prepare();
            player.setPlayWhenReady(true);
        } else {
            // Otherwise, use remote URL
            playRemoteVideo();
        }
    }

    // The remote timestamp is stored under updatedTimeKey before playback starts. On the next
    // check the dates compare equal, so the local file is used if it passes isCachedVideoValid.
    // When offline nothing is stored and showErrorDialog() is called.
    private void playRemoteVideo() {
        // videoUri is set before the network check, so it holds the remote URI even when offline.
        videoUri = Uri.parse(videoUrl);
        // isAdded() is checked first so the network check runs only while the fragment is attached
        // to an activity.
        if (isAdded() && NetworkUtils.isNetworkAvailable(getActivity())) {
            Date remoteDate = AppUtils.parseDate(remoteUpdatedTime, "yyyy-MM-dd'T'HH:mm:ssZ");
            EncryptedPrefsManager.getInstance()
                    .putEncryptedString(updatedTimeKey, AppUtils.formatDate(remoteDate, "yyyy-MM-dd'T'HH:mm:ssZ"));
            onInjectionDeviceSelected(selection.getInjectionMethod());
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            boolean haveResumePosition = windowIndex != -1;
            if (haveResumePosition) {
                player.seekTo(windowIndex, position);
            }
            player.setMediaSource(mediaSource, !haveResumePosition);
            player.prepare();
            player.setPlayWhenReady(true);
        } else {
            loadingView.setVisibility(View.GONE);
            showErrorDialog();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads the live player first. If it was already released, the values captured by
        // releasePlayer are written instead, because savePlayerState returns early on a null
        // player.
        savePlayerState();
        outState.putBoolean(PLAY_WHEN_READY_KEY, savedPlayWhenReady);
        outState.putInt(WINDOW_KEY, windowIndex);
        outState.putLong(POSITION_KEY, position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView runs before onStart and builds the first player, so the null check stops a
        // second one; after onStop has released it, this rebuilds it.
        if (Util.SDK_INT > 23 && player == null) {
            initPlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    // State is saved before release, while the player can still report its position. Clearing
    // playWhenReady makes the rebuilt player start paused, and nulling the field lets the null
    // checks detect the release.
    private void releasePlayer() {
        if (player != null) {
            savePlayerState();
            playWhenReady = false;
            player.release();
            player = null;
        }
    }

    private void savePlayerState() {
        if (player == null) {
            return;
        }
        // Captures the current position and media item index as the resume point, and clears
        // savedPlayWhenReady so the next saved bundle records false.
        position = player.getCurrentPosition();
        windowIndex = player.getCurrentMediaItemIndex();
        savedPlayWhenReady = false;
    }

    // Arguments are read here, before onCreateView builds views that depend on fromInjectionTraining.
    // Without a saved bundle, playback starts at window 0, position 0.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            savedPlayWhenReady = true;
            windowIndex = 0;
            position = 0L;
        } else {
            savedPlayWhenReady = savedInstanceState.getBoolean(PLAY_WHEN_READY_KEY);
            windowIndex = savedInstanceState.getInt(WINDOW_KEY);
            position = savedInstanceState.getLong(POSITION_KEY);
        }
        if (getArguments() != null) {
            fromInjectionTraining = getArguments().getBoolean("TAG_FROM_INJECTION_TRAINING", false);
        }
        // injectionMethod is computed here as well because initViews has not run yet and the
        // screen-view name needs the pen test. Both screen-view names use the adult labels
        // whatever the session; training mode also passes buildAnalyticsName, which does consider
        // a linked session.
        injectionMethod = AppUtils.getCodeIdFromList(getString(2131954015));
        int method = ViewState.getInstance().getTracker().getInjectionMethod();

        if (!fromInjectionTraining) {
            trackScreenView(
                    "video tutorial screen - " + (method == injectionMethod ?
                            "adult pen" : "adult syringe"),
                    "injection flow",
                    "prep and inject");
        } else {
            trackScreenView(
                    "video tutorial screen - " + (method == injectionMethod ?
                            "adult pen" : "adult syringe"),
                    "injection training",
                    buildAnalyticsName(method));
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true at once, logging nothing, when that activity view is not VISIBLE. Otherwise
        // it logs a back-button click labelled by mode and method and returns false.
        if (getActivity() != null && getActivity().findViewById(2131362958).getVisibility() != View.VISIBLE) {
            return true;
        }

        int method = ViewState.getInstance().getTracker().getInjectionMethod();
        if (!fromInjectionTraining) {
            trackEventWithType("click",
                    "back button click",
                    "tap",
                    "watch tutorial - " +
                            (method == injectionMethod ?
                                    "adult pen" :
                                    "adult syringe"),
                    "injection flow",
                    "prep and inject");
        } else {
            trackEventWithType("click",
                    "back button click",
                    "tap",
                    "injection training",
                    buildAnalyticsName(method),
                    "");
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == 2131362023) { //Next button
            // Next opens the fragment AppUtils.getScreenFragment returns for this class's name and
            // logs a "next" action.
            showFragment2(AppUtils.getScreenFragment(VideoTutorialFragment.class.getCanonicalName()),
                    true);
            final String actionName = "next";
            trackActionEvent(
                    actionName,
                    "video tutorial screen",
                    "prep and inject",
                    "");
        } else if (id == 2131363396) { //Play button
            // The play branch acts only while the player is not playing. It hides the play button,
            // which lets the ready state enable the controller, and records a metric whose label
            // depends on training mode and on HomeActivity.deepLinkHandled, then sets the source
            // through playLocalVideo.
            if (!player.isPlaying()) {
                playButton.setVisibility(View.INVISIBLE);
                MetricsManager metricsManager = new MetricsManager(getActivity());
                if (!fromInjectionTraining) {
                    if (HomeActivity.deepLinkHandled) {
                        metricsManager.recordDescriptionMetric(
                                "Medication Tracking",
                                getString(2131954331),
                                2, 2131951618);
                    } else {
                        metricsManager.recordDescriptionMetric(
                                "Medication Tracking",
                                getString(2131954331),
                                2, 2131951619);
                    }
                } else {
                    metricsManager.recordDescriptionMetric(
                            "Training",
                            getString(2131954331),
                            2, 2131951617);
                }
                if (player != null) {
                    playLocalVideo();
                }
                // position still holds the saved point here, so a first tap logs "start" and a tap
                // after resumePlayback with, say, 42000 ms logs "resume".
                if (position == 0L) {
                    trackVideoEvent("start");
                } else {
                    trackVideoEvent("resume");
                }
            }
        }
    }

    @Override
    public void onError() {
        // Errors reported to this callback open the HTML page through openIsiScreen.
        openIsiScreen();
    }
}
