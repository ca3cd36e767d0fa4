/*
 * Plays one entry of an injection and coverage video list, loaded once per process from a JSON
 * asset, in an ExoPlayer view. It shows the entry's title, "up next" heading, transcript link and
 * HTML description. bindVideo picks a stream URL and two update times for the entry.
 * preparePlayer, and again the play button, use a cached file from the "video" subdirectory when
 * the size and time checks in shouldUseLocalFile and isCachedFileValid allow it, and stream
 * otherwise. The player is built and released in onStart/onStop above SDK 23 and in
 * onResume/onPause below that. Analytics calls, a rating dialog for index 0, a confirmation before
 * opening external links and a cyclic "up next" button are layered on top.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorviza.patientapp.customview.CompletionCallback;
import com.dorviza.patientapp.customview.SymptomCallback;
import com.dorviza.patientapp.customview.SafetyReviewAlertDialog;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.WebContentFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.pojo.VideoItem;
import com.dorviza.risa.pojo.Videos;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.analytics.TrackingFacade;
import app.content2.ContentUrls;
import app.util3.Logger;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Handles clicks on the play button, the transcript text and the up-next row, and also serves as
 * both listeners passed to the rating dialog in showRatingDialog.
 */
@OptIn(markerClass = UnstableApi.class)
public class InjectionVideoFragment extends BaseFragment implements View.OnClickListener, CompletionCallback, SymptomCallback {

    /**
     * Asset parsed by loadVideoList into a Videos object whose list backs every title, screen
     * title, preference key and transcript lookup in this class.
     */
    private static final String VIDEO_LIST_FILE = "humira_video_tutorial.json";
    private static final String KEY_PLAY_WHEN_READY = "play_when_ready";
    private static final String KEY_POSITION = "position";
    private static final String KEY_WINDOW = "window";
    private static final String KEY_VIDEO_POSITION = "videoPosition";
    private static final String KEY_HIDE_UP_NEXT_VIEW = "hideUpNextView";
    /**
     * Index into videoList and ContentUrls.humVideoUrls, read from the arguments in onCreate; it
     * must be below videoList.size() or most lookups here throw.
     */
    private int videoPosition;
    private WebView descriptionWebView;
    private PlayerView playerView;
    private ExoPlayer player;
    private ImageButton playButton;
    private View playOverlay;
    /**
     * Only ever assigned false in the code shown, so preparePlayer never starts playback on its
     * own; playback begins when resumeLocalPlayback or startPlayback sets playWhenReady(true) on
     * the player.
     */
    private boolean playWhenReady;
    /**
     * Media item index to seek to; set to 0 on first creation, so every seek path treats a fresh
     * start as "seek to index 0" rather than as no saved position.
     */
    private int resumeWindow;
    private long resumePosition;
    private boolean playOnResume;
    private Uri videoUri;
    private DataSource.Factory dataSourceFactory;
    /**
     * Static, so one parsed list is shared by all instances and survives while the process lives;
     * loadVideoList only fills it while it is null or empty.
     */
    private static List<VideoItem> videoList;
    /**
     * Link opened from the exit dialog in training mode; it stays empty unless bindVideo takes the
     * training branch.
     */
    String injectionUrl = "";
    private String videoUrl;
    private MedicationReminderData currentUser;
    /**
     * Preference key under which startPlayback stores the configured update time and from which
     * remoteUpdatedTime is read.
     */
    private String updatedTimeKey;
    /**
     * Value read from encrypted prefs under updatedTimeKey, empty when nothing is stored yet,
     * which makes shouldUseLocalFile return false.
     */
    private String remoteUpdatedTime;
    /**
     * Update time taken from ConfigRepository for the chosen video; startPlayback copies it into
     * prefs, so the two are equal after a first stream.
     */
    private String localUpdatedTime;
    private boolean fromInjectionTraining;
    private boolean hideUpNextView;
    private View rootView;
    /**
     * Set by onComplete from the rating dialog; while true, onResume does not show the dialog
     * again for index 0. initPlayback resets it, but that runs only on the first onCreateView.
     */
    private boolean ended = false;

    /**
     * The TypeToken yields the Videos wrapper type, and its getVideoList() becomes the shared
     * list; a list loaded earlier is kept as is.
     */
    private static void loadVideoList(Context context) {
        if (videoList == null || videoList.isEmpty()) {
            Gson gson = new Gson();
            java.lang.reflect.Type listType = new TypeToken<Videos>() {
            }.getType();
            Videos jsonData = gson.fromJson(FileUtils2.readAssetText(context, VIDEO_LIST_FILE),
                    listType);
            videoList = jsonData.getVideoList();
        }
    }

    private void clearPlayerView() {
        if (playerView != null) {
            playerView.hideController();
        }
    }

    /**
     * Hides both the description WebView and the divider above it; descriptionWebView is only set
     * once loadDescription has run.
     */
    private void hideVideoDescription() {
        descriptionWebView.setVisibility(View.GONE);
        View horizontalLineView = rootView.findViewById(R.id.scroll_line);
        horizontalLineView.setVisibility(View.GONE);
    }

    /**
     * Fills the title, up-next heading, transcript link and accessibility text for the entry, then
     * sets videoUrl, updatedTimeKey and both update times. preparePlayer and the cache checks read
     * those fields, so this must run before them.
     */
    private void bindVideo(int videoId) {
        // An out-of-range index or missing views skip all binding, leaving videoUrl null, so
        // onStart and onResume will not build a player.
        if (rootView != null && videoList != null && videoList.size() > videoId) {
            loadDescription();
            ((TextView) rootView.findViewById(R.id.button_text)).setText(videoList.get(videoId).getTitle());
            ((ListItemSmall) rootView.findViewById(R.id.upNext)).setTextHeading(videoList.get(videoId).getNextVideo());
            // Applied after the heading is set; the flag comes only from
            // newInstanceWithHiddenUpNext.
            if (hideUpNextView) {
                rootView.findViewById(R.id.upNext).setVisibility(View.GONE);
            }
            // An empty transcript URL hides the link view entirely; otherwise its HTML name is
            // rendered, with the mode flag used on API 24 and up where that overload exists.
            if (!videoList.get(videoId).getTranscriptUrl().isEmpty()) {
                rootView.findViewById(R.id.textView).setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ((TextView) rootView.findViewById(R.id.textView)).setText(Html.fromHtml(videoList.get(videoId).getTranscriptName(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    ((TextView) rootView.findViewById(R.id.textView)).setText(Html.fromHtml(videoList.get(videoId).getTranscriptName()));
                }
            } else {
                rootView.findViewById(R.id.textView).setVisibility(View.GONE);
            }
            // Screen title plus a fixed suffix becomes the video view's spoken description.
            AccessibilityHelper.setDescription(rootView.findViewById(R.id.video), videoList.get(videoId).getScreenTitle().toString() + getContext().getResources().getString(R.string.description_video));

            // Training mode ignores the list entry's URL and instead picks one of four device
            // videos from two tests. A linked session gives the pediatric pair, and no session or
            // an unlinked one gives the adult pair. Within each pair, an injection method equal to
            // the pen code gives the pen video and any other code gives the syringe.
            if (fromInjectionTraining) {
                currentUser = ViewState.getInstance().getTracker();

                int penRocCode = AppUtils.getCodeIdFromList(getString(R.string.device_mltp));

                // Example: a linked session and an injection method matching penRocCode select the
                // pediatric pen video, its own preference key and the pediatric pen config time.
                if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked()) {
                    if (currentUser.getInjectionMethod() == penRocCode) {
                        videoUrl = "https://media.example/videos/PediatricPen.mp4";
                        updatedTimeKey = "TAG_HUMIRA_PEDIATRIC_PEN_VIDEO_UPDATED_TIME";
                        remoteUpdatedTime = EncryptedPrefsManager.getInstance().getDecryptedString(updatedTimeKey, "");
                        localUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getPediatricPen();
                        injectionUrl = "https://info.example/injection#how_to_inject";
                        //go to pediatric pen
                    } else {
                        videoUrl = "https://media.example/videos/PediatricSyringe.mp4";
                        updatedTimeKey = "TAG_HUMIRA_PEDIATRIC_SYRINGE_VIDEO_UPDATED_TIME";
                        remoteUpdatedTime = EncryptedPrefsManager.getInstance().getDecryptedString(updatedTimeKey, "");
                        localUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getPediatricSyringe();
                        injectionUrl = "https://info.example/injection#how_to_inject";
                        //go to pediatric syringe
                    }
                } else {
                    // Same pen-or-syringe test as above, applied to the adult videos when there is
                    // no linked session.
                    if (currentUser.getInjectionMethod() == penRocCode) {
                        videoUrl = "https://media.example/videos/AdultPen.mp4";
                        updatedTimeKey = "TAG_HUMIRA_ADULT_PEN_VIDEO_UPDATED_TIME";
                        remoteUpdatedTime = EncryptedPrefsManager.getInstance().getDecryptedString(updatedTimeKey, "");
                        localUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getAdultPen();
                        injectionUrl = "https://info.example/injection#how_to_inject";
                        //go to adult pen
                    } else {
                        videoUrl = "https://media.example/videos/AdultSyringe.mp4";
                        updatedTimeKey = "TAG_HUMIRA_ADULT_SYRINGE_VIDEO_UPDATED_TIME";
                        remoteUpdatedTime = EncryptedPrefsManager.getInstance().getDecryptedString(updatedTimeKey, "");
                        localUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getAdultSyringe();
                        injectionUrl = "https://info.example/injection#how_to_inject";
                        //go to adult syringe
                    }
                }
            } else {
                // Outside training mode the URL comes from the shared URL array at the same index
                // and the key from the list entry, so both arrays must stay in the same order.
                videoUrl = ContentUrls.humVideoUrls[videoId];
                updatedTimeKey = videoList.get(videoId).getPreferenceTag();
                remoteUpdatedTime = EncryptedPrefsManager.getInstance().getDecryptedString(updatedTimeKey, "");
                selectLocalUpdatedTime();
            }
        }
        // Runs even when the guard above failed; index 7 also gets its own layout in onCreateView.
        if (videoId == 7) {
            hideVideoDescription();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment returning from the back stack keeps its view tree and player setup, so
        // binding and initPlayback run only once per instance.
        if (rootView != null) return rootView;

        rootView = inflater.inflate(
                R.layout.fragment_video_layout, container, false);
        // For index 7 the default layout is inflated and then replaced, so only the second
        // inflation is used.
        if (videoPosition == 7) {
            rootView = inflater.inflate(
                    R.layout.fragment_video_layout_video_six, container, false);
        }

        // Views must be bound before initPlayback, because preparePlayer uses playerView and
        // bindVideo reads rootView.
        bindViews(rootView);
        initPlayback();
        return rootView;

    }

    /**
     * bindVideo sets videoUrl and the data source factory is created before preparePlayer, which
     * needs both. It then highlights the FAQ menu item in HomeActivity.
     */
    private void initPlayback() {
        bindVideo(videoPosition);
        ended = false;
        dataSourceFactory = new DefaultDataSource.Factory(requireContext());

        preparePlayer();

        ((HomeActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.menu_faqs));
    }

    /**
     * Wires clicks for play, transcript and up-next to onClick, marks the two text views as
     * buttons for accessibility, and dismisses any loading dialog left open.
     */
    private void bindViews(final View rootView) {

        playerView = rootView.findViewById(R.id.player_view);
        playButton = rootView.findViewById(R.id.imageButton);
        playButton.setVisibility(View.VISIBLE);
        playButton.setOnClickListener(this);
        playOverlay = rootView.findViewById(R.id.overlay);
        rootView.findViewById(R.id.textView).setOnClickListener(this);
        rootView.findViewById(R.id.upNext).setOnClickListener(this);
        currentUser = ViewState.getInstance().getTracker();
        AccessibilityHelper.markAsButton(rootView.findViewById(R.id.textView));
        AccessibilityHelper.markAsButton(rootView.findViewById(R.id.upNext));
        LoadingDialogHelper.dismiss();
    }

    /**
     * Builds a new player for the streaming URL, then swaps in the cached file when
     * shouldUseLocalFile allows. It seeks to the saved index and position and prepares without
     * auto-play. The controller stays off until the user presses play.
     */
    private void preparePlayer() {
        playerView.requestFocus();
        // Releases any earlier player first, since onResume and onStart can both call this on one
        // instance.
        if (player != null) {
            player.release();
        }
        player = new ExoPlayer.Builder(requireContext()).build();

        playerView.setPlayer(player);
        player.addListener(new PlayerEventListener());
        player.setPlayWhenReady(playWhenReady);

        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

        String videoFilePath = getLocalVideoPath();
        // Checked here and again when play is tapped, because a cached copy may become usable in
        // between.
        if (shouldUseLocalFile(videoFilePath)) {
            videoUri = Uri.fromFile(new File(videoFilePath));
            MediaItem localMediaItem = MediaItem.fromUri(videoUri);
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(localMediaItem);
        }

        // onCreate sets resumeWindow to 0 on first creation, so this holds unless saved state held
        // C.INDEX_UNSET. A fresh start seeks to window 0, position 0, and keeps that position when
        // the source is set.
        boolean hasResumePosition = resumeWindow != C.INDEX_UNSET;
        if (hasResumePosition) {
            player.seekTo(resumeWindow, resumePosition);
        }
        // resetPosition is false whenever a seek was made, so the seek above is kept when the
        // source is attached.
        player.setMediaSource(mediaSource, !hasResumePosition);
        player.prepare();
        playerView.hideController();
        playerView.setUseController(false);
    }

    /**
     * The cache path is the "video" subdirectory of app storage plus the file name derived from
     * videoUrl, so two URLs with the same file name share one cached file.
     */
    private String getLocalVideoPath() {
        String videoFileName = FileUtils.getFileNameFromUrl(videoUrl);
        return FileUtils.ensureSubDirectory(requireActivity().getApplicationContext(), "video").toString() + "/" + videoFileName;
    }

    // The cached copy is used only if it is complete and not older than the configured update time.
    private boolean shouldUseLocalFile(String targetFile) {
        // A time that is null or empty leaves its date null, and so does one that
        // AppUtils.parseDate cannot parse, which makes the method return false.
        Date localUpdatedDate = null;
        Date remoteUpdatedDate = null;

        if (localUpdatedTime != null && !localUpdatedTime.isEmpty()) {
            localUpdatedDate = AppUtils.parseDate(localUpdatedTime, "yyyy-MM-dd'T'HH:mm:ssZ");
        }

        if (remoteUpdatedTime != null && !remoteUpdatedTime.isEmpty()) {
            remoteUpdatedDate = AppUtils.parseDate(remoteUpdatedTime, "yyyy-MM-dd'T'HH:mm:ssZ");
        }

        // The order matters: isCachedFileValid runs only when both dates exist and the file is
        // present, and it may delete the file. Example: when the config time is later than the
        // stored time, the cache is skipped and the video streams, and startPlayback then stores
        // the newer time.
        return remoteUpdatedDate != null &&
                localUpdatedDate != null &&
                FileUtils.fileExists(targetFile) &&
                isCachedFileValid(targetFile) &&
                !localUpdatedDate.after(remoteUpdatedDate);
    }

    // Deletes a cached file that is smaller than the stored expected size.
    private boolean isCachedFileValid(String targetFile) {
        // The size key comes from the entry at videoPosition even in training mode; a missing
        // stored size reads as 0, so any existing file passes.
        String localStoredVideoSize = videoList.get(videoPosition).getPreferenceTagVideoSize();
        long localStoredVideoSizeValue = EncryptedPrefsManager.getInstance().getLongObject(localStoredVideoSize, 0L);

        if (FileUtils.fileExists(targetFile)) {
            File localFile = new File(targetFile);
            long localFileSize = localFile.length();
            // Example: with 5,000,000 bytes stored, a 4,000,000-byte file is deleted and false is
            // returned, while a file of 5,000,000 bytes or more is accepted.
            if (localFileSize >= localStoredVideoSizeValue) {
                return true;
            } else {
                if (localFile.delete()) {
                    Logger.log("File deleted successfully.");
                } else {
                    Logger.log("File deletion failed.");
                }
            }
        }
        return false;
    }

    /**
     * Positive button of the exit dialog: records an "ok" interaction when both names are present,
     * opens the link and closes the dialog.
     */
    private void onOpenExternalLink(String screenName, String interactionName, String message, DialogInterface dialog, int which) {
        if (screenName != null && interactionName != null) {
            TrackingFacade.trackComponentInteraction(Brand.HUMIRA, screenName.toLowerCase(Locale.US), "", "", "", message.toLowerCase(Locale.US), "external", "", "ok", "ok", "ok");
        }
        // Training mode opens injectionUrl chosen in bindVideo; otherwise the transcript URL of
        // the current entry is opened.
        if (fromInjectionTraining) {
            AppUtils.openUrl(requireActivity(), injectionUrl);
        } else {
            AppUtils.openUrl(requireActivity(), videoList.get(videoPosition).getTranscriptUrl());
        }
        dialog.dismiss();
    }

    /**
     * Negative button: records a "cancel" interaction when both names are present and dismisses
     * the dialog if one was passed.
     */
    private static void onCancelExternalLink(String screenName, String interactionName, String message, DialogInterface dialog, int which) {
        if (screenName != null && interactionName != null) {
            TrackingFacade.trackComponentInteraction(Brand.HUMIRA, screenName.toLowerCase(Locale.US), "", "", "", message.toLowerCase(Locale.US), "", "", "cancel", "cancel", "cancel");
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Nothing happens when getCurrentFragment() is null or isEligibleForRebate returns true. With
     * more than one entry the top one is removed; otherwise getActivity() is finished.
     */
    private void popBackStack() {
        if (getActivity() != null) {
            if (getCurrentFragment() == null || getCurrentFragment().isEligibleForRebate()) return;
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Records the up-next heading, then opens the next index in a cycle, 0 to 7 and back to 0, as
     * a new fragment.
     */
    private void openNextVideo() {
        String nextVideoName = videoList.get(videoPosition).getNextVideo();
        if (nextVideoName != null) {
            trackInteractionName(nextVideoName.toLowerCase(Locale.US));
        }
        int nextVideoPosition = -1;
        // Any index outside 0 to 7 leaves nextVideoPosition at -1.
        if (videoPosition == 0) {
            nextVideoPosition = 1;
        } else if (1 == videoPosition) {
            nextVideoPosition = 2;
        } else if (2 == videoPosition) {
            nextVideoPosition = 3;
        } else if (3 == videoPosition) {
            nextVideoPosition = 4;
        } else if (4 == videoPosition) {
            nextVideoPosition = 5;
        } else if (5 == videoPosition) {
            nextVideoPosition = 6;
        } else if (6 == videoPosition) {
            nextVideoPosition = 7;
        } else if (7 == videoPosition) {
            nextVideoPosition = 0;
        }

        // Only index 0 is opened in training mode. Example: from index 7 the next is 0, which
        // bindVideo then serves as the device video rather than ContentUrls.humVideoUrls[0].
        if (nextVideoPosition == 0) {
            showFragment2(InjectionVideoFragment.newInstance(nextVideoPosition, true), true);
        } else {
            showFragment2(InjectionVideoFragment.newInstance(nextVideoPosition, false), true);
        }
    }

    /**
     * savePlaybackState sets playOnResume to false, so a restored fragment does not start playing
     * on its own. These keys are read back in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        savePlaybackState();
        outState.putBoolean(KEY_PLAY_WHEN_READY, playOnResume);
        outState.putInt(KEY_WINDOW, resumeWindow);
        outState.putLong(KEY_POSITION, resumePosition);
        super.onSaveInstanceState(outState);
    }

    /**
     * Copies the player's position and media index so a later preparePlayer or play tap can seek
     * back; it does nothing when no player exists.
     */
    private void savePlaybackState() {
        if (player == null) {
            return;
        }
        resumePosition = player.getCurrentPosition();
        resumeWindow = player.getCurrentMediaItemIndex();
        // playOnResume is saved in onSaveInstanceState but never read to start playback in the
        // code shown.
        playOnResume = false;
    }

    /**
     * Sends a click event keyed by the current entry's screen title; a null title sends nothing.
     */
    private void trackInteraction(String interactionType, String displayTitle, String mvaType, String mvaCategory, String mvaTier) {
        String screenTitle = videoList.get(videoPosition).getScreenTitle();
        if (screenTitle != null) {
            TrackingFacade.trackMvaClick(Brand.HUMIRA, getAnalyticsKey(), screenTitle.toLowerCase(Locale.US), interactionType, mvaType, mvaCategory, mvaTier, screenTitle.toLowerCase(Locale.US), displayTitle);
        }
    }

    private void trackVideoOpened() {
        String screenTitle = videoList.get(videoPosition).getScreenTitle();
        if (screenTitle != null) {
            TrackingFacade.trackScreenView(Brand.HUMIRA, screenTitle.toLowerCase(Locale.US), "video library", screenTitle.toLowerCase(Locale.US), "");
        }

    }

    /**
     * Returns the full screen name used as the click event's key, or an empty string when the
     * entry has no screen title.
     */
    private String getAnalyticsKey() {
        String screenTitle = videoList.get(videoPosition).getScreenTitle();
        if (screenTitle != null) {
            return TrackingFacade.buildFullScreenName(Brand.HUMIRA, screenTitle.toLowerCase(Locale.US), "video library", screenTitle.toLowerCase(Locale.US), "");
        }
        return "";
    }

    /**
     * State is saved before release so a rebuilt player can seek back. Clearing player lets onResume
     * rebuild it.
     */
    private void releasePlayer() {
        if (player != null) {
            savePlaybackState();
            // A rebuilt player therefore starts paused even if the user was watching.
            playWhenReady = false;
            player.release();
            player = null;
        }
    }

    /**
     * These argument keys must match those read in onCreate; "TAG_FROM_INJECTION_TRAINING" is spelled
     * out in both places.
     */
    public static InjectionVideoFragment newInstance(int videoId, boolean isFromInjectionTraining) {
        InjectionVideoFragment injectionVideoFragment = new InjectionVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_VIDEO_POSITION, videoId);
        bundle.putBoolean("TAG_FROM_INJECTION_TRAINING", isFromInjectionTraining);
        injectionVideoFragment.setArguments(bundle);
        return injectionVideoFragment;
    }

    /**
     * Same as newInstance, plus the flag that makes bindVideo hide the up-next row.
     */
    public static InjectionVideoFragment newInstanceWithHiddenUpNext(int videoId, boolean isFromInjectionTraining, boolean hideUpNextView) {
        InjectionVideoFragment injectionVideoFragment = new InjectionVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_VIDEO_POSITION, videoId);
        bundle.putBoolean("TAG_FROM_INJECTION_TRAINING", isFromInjectionTraining);
        bundle.putBoolean(KEY_HIDE_UP_NEXT_VIEW, hideUpNextView);
        injectionVideoFragment.setArguments(bundle);
        return injectionVideoFragment;
    }

    /**
     * Every entry loads the same bundled HTML asset; bindVideo calls this before filling the other
     * views.
     */
    void loadDescription() {

        descriptionWebView = rootView.findViewById(R.id.web_view);

        descriptionWebView.loadUrl("file:///android_asset/hum_video_desc_text.html");
        descriptionWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Callback from the rating dialog; marking the video as ended stops onResume from showing the
     * dialog again for index 0.
     */
    @Override
    public void onComplete() {
        ended = true;
    }

    /**
     * Callback from the rating dialog that opens the safety information page.
     */
    @Override
    public void onError() {
        openIsi();
    }

    @Override
    public boolean isEligibleForRebate() {
        ((HomeActivity) requireActivity()).popBackStackTo(VideoLibraryFragment.class.getName());
        // Pops back to the VideoLibraryFragment entry through HomeActivity first, then returns
        // true only when the rebates menu item is not VISIBLE, which makes popBackStack do nothing
        // more.
        View rebateMenuOption = requireActivity().findViewById(R.id.menu_rebates);
        return !(rebateMenuOption.getVisibility() == View.VISIBLE);
    }

    /**
     * Callback from the rating dialog; it leaves this screen through popBackStack.
     */
    @Override
    public void onFinished() {
        popBackStack();
    }

    /**
     * On SDK 23 and below the player is released here and rebuilt in onResume. Above 23 it is built in
     * onStart and released in onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    /**
     * A tap on the play button while nothing is playing hides the button and starts playback. A
     * tap on the transcript text asks before opening its link, and a tap on up-next opens the next
     * video.
     */
    @Override
    public void onClick(View v) {
        // player is dereferenced here before the null check below, so it must exist whenever the
        // play button can be tapped.
        if (v.getId() == R.id.imageButton && !player.isPlaying()) {
            playButton.setVisibility(View.INVISIBLE);
            if (player != null) {
                resumeLocalPlayback();
            }
            // resumePosition is only the value saved at the last release or state save, so a play
            // tap after resuming from a saved position does not count as a new video start.
            if (resumePosition == 0) {
                trackInteraction("video-start", "play", "video", videoList.get(videoPosition).getMvaCategory(), "primary");
            }
        } else {
            if (v.getId() == R.id.textView) {
                trackLinkClick();
                showExitDialog();
            } else if (v.getId() == R.id.upNext) {
                openNextVideo();
            }
        }
    }

    /**
     * Replaces the prepared source at tap time: the cached file is used if it now qualifies,
     * otherwise startPlayback streams. The overlay stays visible until the player reports READY.
     */
    private void resumeLocalPlayback() {
        videoUri = null;
        String videoFilePath = getLocalVideoPath();
        playOverlay.setVisibility(View.VISIBLE);
        // Same seek-then-attach rule as in preparePlayer, but here playback starts at once.
        if (shouldUseLocalFile(videoFilePath)) {
            videoUri = Uri.fromFile(new File(videoFilePath));
            MediaItem localMediaItem = MediaItem.fromUri(videoUri);
            ProgressiveMediaSource localMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(localMediaItem);

            boolean localHasResumePosition = resumeWindow != C.INDEX_UNSET;
            if (localHasResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            player.setMediaSource(localMediaSource, !localHasResumePosition);
            player.prepare();
            player.setPlayWhenReady(true);
        } else {
            startPlayback();
        }
    }

    /**
     * The transcript name holds HTML underline tags, which are lowercased and stripped so the
     * event carries plain text.
     */
    private void trackLinkClick() {
        String screenName = videoList.get(videoPosition).getScreenTitle();
        String interactionName = videoList.get(videoPosition).getTranscriptName();
        if (screenName != null && interactionName != null) {
            TrackingFacade.trackComponentInteraction(Brand.HUMIRA, screenName.toLowerCase(Locale.US), "", "", "", screenName.toLowerCase(Locale.US), "", "", "", "",
                    interactionName.toLowerCase().replaceAll("<u>", "").replaceAll("</u>", ""));
        }
    }

    /**
     * The dialog gets this fragment as both of its listeners, so onComplete, onError and
     * onFinished above receive its results.
     */
    private void showRatingDialog() {
        if (getActivity() != null) {
            SafetyReviewAlertDialog alertDialog = new SafetyReviewAlertDialog(getActivity());
            alertDialog.setListeners(this, this);
            alertDialog.show();
        }
    }

    /**
     * Sets the toolbar title, banner and navigation state, then rebuilds the player when needed
     * and shows the rating dialog for index 0 until it is completed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            setToolbarTitleAndRefresh(videoList.get(videoPosition).getScreenTitle());
            showBottomBanner();
            // On SDK 23 and below the player is null here after onPause, so this seek only applies
            // above 23 to the player built in onStart.
            seekToSavedPosition();
        }
        hideWaitingDialog();
        setNavigationEnabled(false);
        setActionBarEnabled(true);

        clearPlayerView();

        // Above SDK 23 the player from onStart normally exists, so it is rebuilt only if it is
        // missing; at 23 and below it is always rebuilt here.
        if (Util.SDK_INT <= 23 || player == null) {
            if (videoUrl != null && !videoUrl.isEmpty()) {
                preparePlayer();
            }
        }
        // Shown on every resume of index 0 until onComplete sets ended.
        if (videoPosition == 0 && !ended) {
            showRatingDialog();
        }
    }

    /**
     * When a position was saved, it seeks there and shows the play button again with the
     * controller off, so the user must tap play to continue.
     */
    private void seekToSavedPosition() {
        if (player != null && resumePosition > 0) {
            player.seekTo(resumePosition);
            playButton.setVisibility(View.VISIBLE);
            if (playerView != null) {
                playerView.setUseController(false);
            }
        }
    }

    /**
     * Confirms before leaving the app. Both names are captured when the dialog is built, so the
     * button handlers report the entry that was showing at that time.
     */
    private void showExitDialog() {
        String screenName = videoList.get(videoPosition).getScreenTitle();
        String interactionName = videoList.get(videoPosition).getTranscriptName();
        MessageDialogBuilder builder = new MessageDialogBuilder();
        String message = getString(R.string.video_exit_dialog);
        builder.setMessage(message);

        builder.setPositiveButton(getString(R.string.exit_dialog_positive_button), (dialog, which) -> onOpenExternalLink(screenName, interactionName, message, dialog, which));
        builder.setNegativeButton(getString(R.string.exit_dialog_negative_button), (dialog, which) -> onCancelExternalLink(screenName, interactionName, message, dialog, which));

        builder.show(requireContext());
    }


    /**
     * The configured update time is written under updatedTimeKey before streaming starts. On the
     * next visit the stored time equals the configured time, so shouldUseLocalFile accepts the
     * cached file once it is complete. With no network, or when isAdded() is false, nothing is stored,
     * the overlay is hidden and an error dialog is shown instead.
     */
    private void startPlayback() {
        // videoUri is set before the network check, so it holds the streaming URL even when
        // nothing is played.
        videoUri = Uri.parse(videoUrl);
        if (isAdded() && NetworkUtils.isNetworkAvailable(requireActivity())) {
            // Stores the config time reparsed and reformatted in the same pattern; if it fails to
            // parse, the stored value may not match, and the cache check then keeps failing.
            if (localUpdatedTime != null && !localUpdatedTime.isEmpty()) {
                Date localUpdatedDate = AppUtils.parseDate(localUpdatedTime, "yyyy-MM-dd'T'HH:mm:ssZ");
                EncryptedPrefsManager.getInstance().putEncryptedString(updatedTimeKey, AppUtils.formatDate(localUpdatedDate, "yyyy-MM-dd'T'HH:mm:ssZ"));
            }
            // Training mode passes the user's injection method code to the base-class handler;
            // otherwise it passes the stream URL and the size preference key of the entry.
            if (fromInjectionTraining) {
                onInjectionDeviceSelected(currentUser.getInjectionMethod());
            } else {
                onVideoSelected(ContentUrls.humVideoUrls[videoPosition], videoList.get(videoPosition).getPreferenceTagVideoSize());
            }
            MediaItem onlineMediaItem = MediaItem.fromUri(videoUri);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(onlineMediaItem);

            // Same seek-then-attach rule as preparePlayer; it overwrites the source the player
            // already holds.
            boolean hasResumePosition = resumeWindow != C.INDEX_UNSET;
            if (hasResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            player.setMediaSource(mediaSource, !hasResumePosition);
            player.prepare();
            player.setPlayWhenReady(true);
        } else {
            // The overlay shown by resumeLocalPlayback is hidden again before the error dialog, so
            // no spinner stays on screen.
            playOverlay.setVisibility(View.GONE);
            showErrorDialog();
        }
    }

    /**
     * Reads the arguments, loads the shared video list, restores or resets the resume state and
     * records the screen view; everything later depends on the list being loaded here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing argument leaves videoPosition at 0 and both flags false.
        if (getArguments() != null) {
            videoPosition = getArguments().getInt(KEY_VIDEO_POSITION);
        }

        if (getArguments() != null) {
            fromInjectionTraining = getArguments().getBoolean("TAG_FROM_INJECTION_TRAINING", false);
            hideUpNextView = getArguments().getBoolean(KEY_HIDE_UP_NEXT_VIEW, false);
        }

        // The list is not loaded while requireActivity() is finishing.
        if (!requireActivity().isFinishing()) {
            loadVideoList(requireActivity());
        }

        // A fresh fragment resumes from index 0 at position 0; a recreated one takes the three
        // values written in onSaveInstanceState.
        if (savedInstanceState == null) {
            playOnResume = true;
            resumeWindow = 0;
            resumePosition = 0L;
        } else {
            playOnResume = savedInstanceState.getBoolean(KEY_PLAY_WHEN_READY);
            resumeWindow = savedInstanceState.getInt(KEY_WINDOW);
            resumePosition = savedInstanceState.getLong(KEY_POSITION);
        }

        // Reads videoList at videoPosition, so it throws if the list was skipped above or the
        // index is out of range.
        trackVideoOpened();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above SDK 23 the player lives from onStart to onStop; a null or empty videoUrl means
        // bindVideo bound nothing and no player is built.
        if (Util.SDK_INT > 23) {
            if (videoUrl != null && !videoUrl.isEmpty()) {
                preparePlayer();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart: state is saved and the player released, and onStart builds a new one
        // that seeks back.
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Drives the loading overlay and controller from player states and turns playback errors while
     * offline into the same error dialog that startPlayback shows.
     */
    @SuppressWarnings("WeakerAccess")
    private class PlayerEventListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int state) {
            switch (state) {
                case Player.STATE_IDLE:
                case Player.STATE_BUFFERING:
                    // IDLE and BUFFERING both show the overlay, so the spinner also covers a
                    // player that is prepared but has no usable source yet.
                    playOverlay.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_READY:
                    playerView.hideController();
                    playOverlay.setVisibility(View.GONE);
                    // The controller is enabled only after a play tap has hidden the play button;
                    // a player that is ready but never started keeps the bare play button.
                    if (playButton.getVisibility() != View.VISIBLE) {
                        playerView.setUseController(true);
                    }
                    break;
                // Completion is tracked, then the video seeks to the start and stays paused there.
                case Player.STATE_ENDED:
                    trackInteraction("video-complete", "complete", "", "", "");
                    playOverlay.setVisibility(View.GONE);
                    // Guarded because the listener may fire while the player is being released.
                    if (player != null) {
                        player.seekTo(0L);
                        player.setPlayWhenReady(false);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Errors are only logged unless the device is offline, in which case the overlay is hidden
         * and the error dialog is shown.
         */
        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            Logger.log("Video error");
            if (isAdded()) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    playOverlay.setVisibility(View.GONE);
                    showErrorDialog();
                }
            }
        }
    }

    /**
     * Opens the bundled safety-information HTML in a WebContentFragment titled with the
     * download-information string.
     */
    private void openIsi() {
        showFragment2(WebContentFragment.newInstance(true, "isi_humira_android.html", getString(R.string.menu_download_isi)), true);
    }

    /**
     * Chooses the config update time for indices 1 to 7 outside training mode. Index 0, or any
     * index above 7, leaves localUpdatedTime unchanged (null in a new fragment), so
     * shouldUseLocalFile returns false and the video streams.
     */
    private void selectLocalUpdatedTime() {
        if (1 == videoPosition) {
            localUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getOpenEnrollment();
        } else if (2 == videoPosition) {
            localUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getFillPrescription();
        } else if (3 == videoPosition) {
            localUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getWaysToSave();
        } else if (4 == videoPosition) {
            localUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getCommercial101();
        } else if (5 == videoPosition) {
            localUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getGovernment101();
        } else if (6 == videoPosition) {
            localUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getInsurance101ManyQuestionsOneAnswer();
        } else if (7 == videoPosition) {
            localUpdatedTime = ConfigRepository.getVideoUpdatedTime().getHumiraVideo().getIraMedicarePartD();
        }
    }

    /**
     * Records an interaction on the current screen with the given name; it is used for the up-next
     * tap and sends nothing when the screen title is null.
     */
    private void trackInteractionName(String interactionName) {
        String screenName = videoList.get(videoPosition).getScreenTitle();
        if (screenName != null) {
            TrackingFacade.trackComponentInteraction(Brand.HUMIRA, screenName.toLowerCase(Locale.US), "", "", "", screenName.toLowerCase(Locale.US), "", "", "", "", interactionName);
        }
    }

}
