/*
 * Base class for the app's screens, all hosted by a BaseActivity. Most helpers pass navigation,
 * toolbar, banner and analytics calls to the host, and most of them do nothing once the fragment
 * is detached. Small pieces of app state live in EncryptedPrefsManager under the TAG_ keys: the
 * login attempt counter, the locked address, the gallery flag, the notification status and the
 * first name. Picking a rebate image can go through the photo picker launcher or through
 * ACTION_PICK after a permission request, and both paths end in handlePickedImage, which copies
 * and resizes the image and then shows CameraPreviewFragment. computeRemainingDays and
 * computeNextReminderTime work out dose timing from a saved injection date and a 7- or 14-day
 * cycle. The host must implement FragmentVisibilityListener, because showFragment2 goes through
 * the listener stored in onAttach.
 */
package com.dorviza.patientapp.ui.fragments.basefragment;

import profile.manageresponse.InsuranceArray;
import profile.manageresponse.InsuranceItem;
import profile.manageresponse.ManageProfileResponseBase;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_prescription_rebate.presentation.HumiraCameraViewFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.ContactData;
import com.dorviza.patientapp.data.HelpArticle;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.TipItem;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.DownloadFileService;
import com.dorviza.patientapp.task.ImageResizer;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.common.ProgressView;
import com.dorviza.patientapp.ui.fragments.HomeFragment;
import com.dorviza.patientapp.ui.fragments.WebContentFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate.CameraPreviewFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileSelectDialogs;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.patientapp.utils.ReminderScheduler;
import com.dorviza.patientapp.utils.permission.PermissionRequests;
import com.dorviza.patientapp.validator.ValidatedEditText;

import app.analytics.TrackingFacade;
import app.content2.ContentUrls;
import app.callbacks2.FragmentVisibilityListener;
import app.store.PharmacyInsuranceStore;
import app.store.TherapyState;
import app.util3.Logger;

import com.orhanobut.dialogplus.DialogPlus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Subclasses must implement isEligibleForRebate, and they can override the two empty colour hooks
 * that setupStatusBar calls.
 */
public abstract class BaseFragment extends Fragment {
    private static final String EQUALS_SEPARATOR = " = ";
    public static final String AND_SEPARATOR = " and ";
    public static final String NOT_EMPTY_CONDITION = " != ''";
    private static final String TAG_SYSTEM_NOTIFICATION_STATUS = "SystemNotificationStatus";
    private static final String TAG_LOGIN_ATTEMPT_COUNT = "LOGIN_ATTEMPT_COUNT";
    private static final String TAG_LOCKED_EMAIL_ADDRESS = "LOCKED_EMAIL_ADDRESS";
    private static final String TAG_IS_ACTED_ON_REMINDER_ALERT = "TAG_IS_ACTED_ON_REMINDER_ALERT";
    private static final String TAG_INJECTION_DOSE_START_DATE = "TAG_INJECTION_DOSE_START_DATE";
    private static final String TAG_GALLERY_SHOWN = "TAG_GALLERY_SHOWN";
    /**
     * These fields are static, so every fragment instance shares one player, track index and
     * position, and they outlive any single screen; stopPlayback sets the index back to -1 and the
     * position to 0.
     */
    protected static MediaPlayer mediaPlayer;
    protected static int currentTrackIndex = -1, playbackPosition = 0, playbackState;
    public static boolean sessionFlag;
    private static Boolean ackButtonEnabled = false;
    protected static HelpArticle helpArticle;
    protected static TipItem tipItem;
    private static boolean isNewRebateUser = false;
    /**
     * Static flags shared across screens; isRebateBuy decides whether handlePickedImage writes the
     * preview into the buy folder or the pay folder.
     */
    protected static boolean isRebateBuy;
    private static final String TAG_LAST_UNLOCKED_REWARD_ID = "LAST_UNLOCKED_REWARD_ID";
    /**
     * Set in onAttach from the host context, so it is null before the fragment is attached, and
     * showFragment2 fails until then.
     */
    private FragmentVisibilityListener fragmentHost;

    /**
     * Common end point of both picker paths; a null URI, which the photo picker returns on cancel,
     * is ignored.
     */
    private void handlePickedImage(Uri uri) {
        if (uri != null) {
            // The preview file's folder depends on the static isRebateBuy flag, so that flag has
            // to be set before the picker opens.
            File photoFile = FileUtils2.getPreviewFile(isRebateBuy ? "Complete_Rebate/buy" : "Complete_Rebate/pay", getContext());
            FileUtils2.copyUriToFile(getContext(), uri, photoFile.getPath());
            // The copied file is resized by the ImageResizer task, and onImageReady runs only
            // after it finishes, with the same file.
            new ImageResizer(getContext(),
                    () -> BaseFragment.this.onImageReady(photoFile)
            ).execute(photoFile.getPath());
        }
    }

    // Days left until the next dose of a cycle repeating every given number of days
    public static long computeRemainingDays(long savedInjectionDate, float frequency) {
        // Both times are cut to the start of their day, so the count is in whole calendar days and
        // ignores the time of day.
        long frequencyInDays = 0;
        long startDate = AppUtils.truncateToDay(new Date(savedInjectionDate)).getTime();
        long currentDate = AppUtils.truncateToDay(new Date(System.currentTimeMillis())).getTime();
        // A saved time before now, even earlier the same day, counts as past, and the two day
        // starts then swap places so today goes first; a future saved date keeps the saved day
        // first.
        if (System.currentTimeMillis() > savedInjectionDate) {
            startDate = AppUtils.truncateToDay(new Date(System.currentTimeMillis())).getTime();
            currentDate = AppUtils.truncateToDay(new Date(savedInjectionDate)).getTime();
        }
        frequencyInDays = AppUtils.daysBetweenDates(startDate, currentDate);
        // A count of zero or below, such as a saved time earlier today, is returned unchanged.
        if (frequencyInDays > 0) {
            // Exactly one full cycle past the saved date means the next dose is due today, so 0 is
            // returned.
            if (frequencyInDays == frequency && System.currentTimeMillis() > savedInjectionDate) {
                frequencyInDays = 0;
            } else if (frequencyInDays > frequency && System.currentTimeMillis() > savedInjectionDate) {
                // More than one cycle past: the remainder is how far into the current cycle today
                // falls. A count of 20 with frequency 14 gives an offset of 6 and leaves 8 days; a
                // count of 28 gives 0, so the dose is due today.
                float offset = frequencyInDays % frequency;
                if (offset != 0) {
                    frequencyInDays = (long) (frequency - (long) offset);
                } else {
                    frequencyInDays = 0;
                }
            } else {
                // Less than one cycle past: days left are the cycle minus the days elapsed, for
                // example 14 - 5 = 9. A future saved date skips this step and returns the count as
                // it stands.
                if (System.currentTimeMillis() > savedInjectionDate) {
                    frequencyInDays = (long) (frequency - frequencyInDays);
                }
            }
        }
        return frequencyInDays;
    }

    /**
     * Stored under its own key; getLastUnlockedRewardId reads it back and gives 0 when nothing was
     * saved.
     */
    private static void saveLastUnlockedRewardId(final int rewardId) {
        EncryptedPrefsManager.getInstance().putInt(TAG_LAST_UNLOCKED_REWARD_ID, rewardId);
    }

    public static boolean isNewRebateUser() {
        return isNewRebateUser;
    }

    public static void setNewRebateUser(boolean sIsNewRebateUser) {
        isNewRebateUser = sIsNewRebateUser;
    }

    public static Boolean getAckButtonEnabled() {
        return ackButtonEnabled;
    }

    public static void setAckButtonEnabled(Boolean isAckButtonEnabled) {
        ackButtonEnabled = isAckButtonEnabled;
    }

    /**
     * Runs after resizing. If the preview screen is already current, it only reloads its image;
     * otherwise a new preview for the file is pushed onto the back stack.
     */
    private void onImageReady(File imageFile) {
        if (getCurrentFragment().getClass().equals(CameraPreviewFragment.class))
            ((CameraPreviewFragment) getCurrentFragment()).loadPreviewImage();
        else
            showFragment2(CameraPreviewFragment.newInstance(imageFile.getPath(), false), true);
    }

    /**
     * Negative button of showRebateDialog. After closing the dialog, it restores the manual entry
     * description on the framework fragment's relativeManual view, if showRebateDialog found that
     * fragment.
     */
    private void onCancelDialogClick(android.app.Fragment frag, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (frag != null) {
            AccessibilityHelper.setDescription(frag.getView().findViewById(R.id.relativeManual), getContext().getResources().getString(R.string.common_manual_entry));
        }

    }

    /**
     * Positive button of showRebateDialog. It restores the same description as the cancel button
     * and then opens the system Settings screen.
     */
    private void onSettingsDialogClick(android.app.Fragment frag, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (frag != null) {
            AccessibilityHelper.setDescription(frag.getView().findViewById(R.id.relativeManual), getContext().getResources().getString(R.string.common_manual_entry));
        }
        // The flags open Settings in a new task that keeps no history and stays out of the recent
        // apps list.
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    protected static void saveReminderActed(final boolean isActed) {
        EncryptedPrefsManager.getInstance().putBoolean(TAG_IS_ACTED_ON_REMINDER_ALERT, isActed);
    }

    /**
     * Does nothing when no player exists. After stop, MediaPlayer must be prepared again before it
     * can restart.
     */
    public static void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            playbackPosition = 0;
            currentTrackIndex = -1;
        }
    }

    /**
     * Sends the form submit event for setup step 8. The guardian wording is used when the session
     * is linked; a missing ViewState or session counts as the patient flow. linkifyText fires it
     * when the phone number span is tapped.
     */
    private void trackSetupStep8() {
        boolean isLegalGuardian = (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked());
        Brand brand = Brand.HUMIRA;
        TrackingFacade.trackFormSubmit(
                brand,
                TrackingFacade.buildFullScreenName(
                        brand,
                        isLegalGuardian ? "setup (legal guardian) > form step #7" : "setup (patient) > form step #7",
                        "setup",
                        "",
                        ""
                ),
                isLegalGuardian ? "setup (legal guardian) > form step #8" : "setup (patient) > form step #8",
                "humira - " + (isLegalGuardian ? "setup (legal guardian)" : "setup (patient)"),
                "step 8",
                "form-interaction",
                "setup",
                "1-800-555-0199",
                "1-800-555-0199",
                "",
                "",
                "",
                "",
                "registration",
                "sign up"
        );
    }

    /**
     * Fired by linkifyText when the opened URL contains the privacy address. The guardian flow
     * reports form step 5 and the patient flow step 4.
     */
    private void trackPrivacyLinkView() {
        boolean isLegalGuardian = (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked());
        TrackingFacade.trackInteraction(
                Brand.HUMIRA,
                isLegalGuardian ? "registration (legal guardian) > form step #5" : "registration (patient) > form step #4",
                "registration",
                "",
                "",
                "external",
                "",
                "https://privacy.example",
                "https://privacy.example"
        );
    }

    /**
     * Applies the default bar look and passes the resolved colour ints to the two hooks; the hooks
     * are empty here, so only subclasses that override them react.
     */
    public void setupStatusBar() {
        setStatusBarColor(R.drawable.ic_shape);
        onStatusBarColorSet(ContextCompat.getColor(getContext(), R.color.color_fb3e49));
        onNavigationBarColorSet(ContextCompat.getColor(getContext(), R.color.color_59d1e7));
        setActionBarEnabled(true);
    }

    public static void trackActionValue(final String actionValue) {
        new AnalyticsTracker().trackHomeScreen(actionValue);
    }

    /**
     * Returns 0 when no reward id has been saved yet.
     */
    protected static int getLastUnlockedRewardId() {
        return (EncryptedPrefsManager.getInstance().getInt(TAG_LAST_UNLOCKED_REWARD_ID, 0));
    }

    protected void trackStage(final String stage, final String screenName, final String section, final String subSection) {
        if (getActivity() != null) ((BaseActivity) getActivity()).trackStageScreen(stage, screenName, section, subSection);
    }

    /**
     * Returns the dialog so the caller can keep it. Option one opens the camera view screen, and
     * option two starts the image picker path through requestImagePermission.
     */
    protected DialogPlus showOptionsDialog(View anchor) {
        return FileSelectDialogs.showFileSelectDialog(getContext(), new FileSelectDialogs.FileSelectListener() {
            @Override
            public void onOptionOne() {
                showFragment2(HumiraCameraViewFragment.newInstance(), true);
            }

            @Override
            public void onOptionTwo() {
                requestImagePermission();
            }

            @Override
            public void onCancel() {
                // When the dialog is cancelled with accessibility on, focus and a focus event go
                // back to the anchor view that opened it.
                if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext())) {
                    anchor.requestFocus();
                    anchor.setFocusable(true);
                    anchor.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        });
    }

    protected void trackScreenView(final String screenName, final String section, final String subSection) {
        new AnalyticsTracker().trackScreenState(screenName, section, subSection);
    }

    /**
     * From Android O the service starts as a foreground service, and it then has to call
     * startForeground soon after starting or the system stops it.
     */
    protected void startServiceCompat(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getActivity().startForegroundService(intent);
        else getActivity().startService(intent);
    }

    /**
     * Does nothing for a null name or a detached fragment; the context is cast to BaseActivity, so
     * the host must be one.
     */
    public void navigateBackTo(String clearStackUpTo) {
        if (clearStackUpTo != null && getContext() != null)
            ((BaseActivity) getContext()).popBackStackTo(clearStackUpTo);
    }

    public void trackInjectionEvent(String section, String screenName, String injectionDate, String injectionTime) {
        new AnalyticsTracker().trackPrepAndInjectCompletion(section, screenName, injectionDate, injectionTime);
    }

    /**
     * Clears the pharmacy insurance cache and the rebate file cache for the current context.
     */
    public void clearSessionData() {
        PharmacyInsuranceStore.clearCache();
        FileUtils2.clearRebateCacheAsync(getContext());
    }

    public void trackActionEvent(final String actionValue, final String screenName, final String section, final String subSection) {
        new AnalyticsTracker().trackPrepAndInjectAction(actionValue, screenName, section, subSection);
    }

    /**
     * When the stored version differs from the running one, the patient details sync flag is set
     * to false and the running version is stored, so the reset happens once per version change.
     */
    protected void checkAppVersion() {
        if (!EncryptedPrefsManager.getInstance().getDecryptedString("app_version", "").equalsIgnoreCase(AppUtils.getAppVersion())) {
            //Reset the sync details
            EncryptedPrefsManager.getInstance().putBoolean("PATIENT_DETAILS_SYNC_STATUS", false);

            //Resetting the current app version now
            EncryptedPrefsManager.getInstance().putEncryptedString("app_version", AppUtils.getAppVersion());
        }
    }


    // While a video streams, DownloadFileService keeps a copy in the "video" folder with its size,
    // which the video screens check before they play the local file.
    protected void onVideoSelected(String url, String videoSizePrefTagName) {
        startServiceCompat(new Intent(getActivity(), DownloadFileService.class).putExtra("url", url)
                .putExtra("directoryname", "video").putExtra("risa_video_size_pref", videoSizePrefTagName));
    }

    // The tutorial for the device picked, chosen as DownloadFileService names its file: pediatric
    // for a linked user, pen for the pen code.
    protected void onInjectionDeviceSelected(int injectionDevice) {
        int penCode = Integer.parseInt(getString(R.string.txt_code_value_pen));
        boolean pediatric = ViewState.getInstance().getUser().isLinked();
        String url = injectionDevice == penCode ? (pediatric ? ContentUrls.pediatricPenVideo : ContentUrls.adultPenVideo)
                : (pediatric ? ContentUrls.pediatricSyringeVideo : ContentUrls.adultSyringeVideo);
        // Besides the URL and folder, the pen code and the chosen device go to the service as
        // extras.
        startServiceCompat(new Intent(getActivity(), DownloadFileService.class).putExtra("url", url)
                .putExtra("directoryname", "video").putExtra("codevalueid", penCode).putExtra("injectionmethod", injectionDevice));
    }

    public void trackActionStage(final String stage, final String action, final String actionValue) {
        new AnalyticsTracker().trackProfileAction(stage, action, actionValue);
    }

    public void setActionBarEnabled(boolean isEnable) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).setBackButtonVisible(isEnable);
    }

    protected void trackStageOnly(final String stage) {
        new AnalyticsTracker().trackPasswordReset(stage);
    }

    public void setNavigationEnabled(boolean isEnable) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).setCancelButtonEnabled(isEnable);
    }

    /**
     * Goes through the host listener stored in onAttach, so it cannot be used before the fragment
     * is attached.
     */
    public void showFragment2(Fragment fragment, boolean addToBackStack) {
        fragmentHost.showFragment2(fragment, addToBackStack);
    }

    protected void setStatusColor(boolean isEnable, final int colorId) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).setCancelButtonEnabled(isEnable, colorId);
    }

    public void trackSectionView(final String screenName, final String section, final String subSection) {
        if (getActivity() != null) ((BaseActivity) getActivity()).trackScreenSection(screenName, section, subSection);
    }

    protected void showRewardIcon() {
        // Uses getActivity without a null check, so it must be called while the fragment is
        // attached.
        ImageView ivStatusLessIcon = (ImageView) getActivity().findViewById(R.id.ivStatusLessIcon);
        ivStatusLessIcon.setVisibility(View.VISIBLE);
        ivStatusLessIcon.setImageResource(R.drawable.ic_status_bar_icon);
    }

    public void trackSectionClick(final String screenName, final String section, final String subSection) {
        if (getActivity() != null) ((BaseActivity) getActivity()).trackScreenView(screenName, section, subSection);
    }

    /**
     * Returns the fragment the host marks as current, which may not be this one; returns null once
     * detached.
     */
    protected BaseFragment getCurrentFragment() {
        if (getActivity() != null) return ((BaseActivity) getActivity()).getFragment();
        else return null;
    }

    public void resetNavigation() {
        if (getActivity() != null) ((BaseActivity) getActivity()).trackScreenOpen();
    }

    public void trackVideoCompleted(String videoName, String videoSegment, String completionTime, String stage, String screenName, String section) {
        new AnalyticsTracker().trackInjectionTrainingVideo(videoName, stage, screenName, section);
    }

    /**
     * Blocking descendant focus keeps the picker's inner text fields from taking focus, so the
     * date changes only through the spinners or calendar.
     */
    protected DatePicker createDatePicker() {
        DatePicker picker = new DatePicker(getContext());
        picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * Picker used below API 30. onActivityResult matches request code 100 and hands the returned
     * URI to handlePickedImage.
     */
    public void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 100);
    }

    /**
     * Callback of the media permission request used below API 30; if permission is refused, the
     * picker stays closed and nothing else happens.
     */
    private void onPermissionResult(boolean isPermissionGranted) {
        if (isPermissionGranted) {
            openImagePicker();
        }
    }

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. The chosen URI, or null on cancel, goes to
     * handlePickedImage.
     */
    final ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(), this::handlePickedImage);

    /**
     * From API 30 the system photo picker is used, which needs no storage permission. Older
     * versions ask for media permission first and open the ACTION_PICK picker only if it is
     * granted.
     */
    protected void requestImagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
            pickMediaLauncher.launch(request);
        } else PermissionRequests.requestMediaImages(getActivity(), this::onPermissionResult);
    }

    /**
     * Returns the host's getDoseMissedForDay value, or 0 when detached.
     */
    protected int getStatusBarHeight() {
        if (getActivity() != null) return ((BaseActivity) getActivity()).getDoseMissedForDay();
        else return 0;
    }

    public void navigateToHome() {
        if (getActivity() != null) ((BaseActivity) getActivity()).popBackStackTo(HomeFragment.class.getName());
    }

    public abstract boolean isEligibleForRebate();

    /**
     * Read back decrypted; empty when nothing is stored. resetLoginAttempts overwrites it with an
     * empty value.
     */
    protected String getLockedEmailAddress() {
        return EncryptedPrefsManager.getInstance().getDecryptedString(TAG_LOCKED_EMAIL_ADDRESS, "");
    }

    /**
     * Sets the counter to zero and clears the locked address together, so the lock state starts
     * fresh after a successful login path.
     */
    protected void resetLoginAttempts() {
        EncryptedPrefsManager.getInstance().putInt(TAG_LOGIN_ATTEMPT_COUNT, 0);
        saveLockedEmailAddress("");
    }

    protected int getLoginAttemptCount() {
        return EncryptedPrefsManager.getInstance().getInt(TAG_LOGIN_ATTEMPT_COUNT, 0);
    }

    protected void hideSoftKeyboard() {
        // While attached, asks the host to reset its reminder state.
        if (getActivity() != null) ((BaseActivity) getActivity()).resetReminderState();
    }

    /**
     * Returns the host's getReminderId value, or 0 when detached.
     */
    protected int getCurrentTabIndex() {
        if (getActivity() != null)
            return ((BaseActivity) getActivity()).getReminderId();
        else
            return 0;
    }

    /**
     * Schedules reminders through ReminderScheduler with the fragment context and passes the
     * analytics flag on; sendAnalyticsData does the same with the activity, but only while
     * attached.
     */
    protected void syncAnalyticsAndSend(boolean isSendDataToAnalytics) {
        TherapyState.getInstance().getNextDoseDate();
        TherapyState.getInstance().getConvenientTime();
        ReminderScheduler.scheduleRemindersAsync(getContext(), isSendDataToAnalytics, 0);
    }

    protected void sendAnalyticsData(boolean isSendDataToAnalytics) {
        if (getActivity() != null) ReminderScheduler.scheduleRemindersAsync(getActivity(), isSendDataToAnalytics, 0);
    }

    protected BaseFragment getPreviousFragment() {
        if (getActivity() != null) return ((BaseActivity) getActivity()).getPreviousFragment();
        else return null;
    }

    protected void setLoadingVisibility(final boolean visibility) {
        if (getActivity() != null) ((BaseActivity) getActivity()).setSidebarVisibility(visibility);
    }

    /**
     * On every resume it asks the host to set its cancel click listener; the cast means the host
     * must be a BaseActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).setCancelClickListener();
    }

    protected int getGalleryShownStatus() {
        return EncryptedPrefsManager.getInstance().getInt(TAG_GALLERY_SHOWN, 0);
    }

    /**
     * Bolds the first occurrence of each given string. All spans go onto one SpannableString built
     * from the current text, and the view is updated after each span.
     */
    protected void highlightBoldSpans(AppTextView tvInfo, final String[] spanString) {
        SpannableString viewString = new SpannableString(tvInfo.getText());
        for (String str : spanString) {
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            // indexOf finds only the first match. In the text "Take one dose", the word "dose"
            // gives start 9 and end 13.
            int start = tvInfo.getText().toString().indexOf(str);
            int end = start + str.length();
            try {
                viewString.setSpan(boldStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvInfo.setText(viewString);
            } catch (ArrayIndexOutOfBoundsException exception) {
                Logger.log(exception.getMessage());
            }
        }
        // LinkMovementMethod lets clickable spans already in the text respond to taps.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Maps a diagnosis name to an analytics label by checking, in a fixed order, whether it
     * contains each diagnosis string resource. The first match wins, and a null, empty or
     * unmatched name gives the symptom journal label.
     */
    protected String getDormeToSource(final String mDiagnosisName) {
        if (mDiagnosisName != null && mDiagnosisName.length() > 0) {
            if (mDiagnosisName.contains(getResources().getString(R.string.diagnosis_name_psa)))
                return "symptom log - psa flow";
            else if (
                    mDiagnosisName.contains(getResources().getString(R.string.diagnosis_name_as)))
                return "symptom log - as flow";
            else if (
                    mDiagnosisName.contains(getResources().getString(R.string.diagnosis_name_psoriasis)))
                return "symptom log - psoriasis flow";
            else if (
                    mDiagnosisName.contains(getResources().getString(R.string.diagnosis_name_ulcerative)))
                return "symptom log - uc flow";
            else if (
                    mDiagnosisName.contains(getResources().getString(R.string.diagnosis_name_ra)))
                return "symptom log - ra flow";
            else if (
                    mDiagnosisName.contains(getResources().getString(R.string.diagnosis_name_crohn)))
                return "symptom log - crohns flow";


            else if (
                    mDiagnosisName.contains(getResources().getString(R.string.diagnosis_name_hs)))
                return "symptom log - hidrandenitis suppurativa flow";
            else if (
                    mDiagnosisName.contains(getResources().getString(R.string.diagnosis_name_Uveitis)))
                return "symptom log - uveitis flow";
        }
        return "symptom journal";
    }

    protected void setCancelTextColor(int cancelTextColor) {
        if (getActivity() != null) ((BaseActivity) getActivity()).setCancelTextColor(cancelTextColor);
    }

    public void updateSystemNotificationStatus() {
        //Checks whether notifications are enabled and stores the status when it changed
        boolean isSystemNotificationEnabled = NotificationManagerCompat.from(/* context= */ getContext()).areNotificationsEnabled();
        // The stored status defaults to true, so nothing is written until notifications are first
        // found to be off, and after that only when the status changes.
        if (isSystemNotificationEnabled != EncryptedPrefsManager.getInstance().getBoolean(TAG_SYSTEM_NOTIFICATION_STATUS, true)) {
            EncryptedPrefsManager.getInstance().putBoolean(TAG_SYSTEM_NOTIFICATION_STATUS, isSystemNotificationEnabled);
        }
    }

    /**
     * Turns the first occurrence of spanString into a coloured clickable span. A tap either opens
     * the text as a web address or dials the phone number literal, depending on what the text is.
     */
    protected void linkifyText(final AppTextView tvInfo, final String spanString) {
        SpannableString viewString = new SpannableString(tvInfo.getText());
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (!spanString.contains("https") && !spanString.equalsIgnoreCase("1-800-555-0199")) {
                    String url = "https://" + spanString;
                    Intent intentPage = new Intent(Intent.ACTION_VIEW);
                    intentPage.setData(Uri.parse(url));
                    startActivity(intentPage);
                    // Lower-casing with the default locale makes the privacy address check ignore
                    // letter case in the built URL.
                    if (url.toLowerCase(Locale.getDefault()).contains("https://privacy.example")) {
                        trackPrivacyLinkView();
                    }
                } else if (spanString.equalsIgnoreCase("1-800-555-0199")) {
                    // The phone number span sends the setup step 8 event before the dial intent
                    // starts.
                    trackSetupStep8();
                    Intent callIntent = AppUtils.buildDialIntent(getContext(), "1-800-555-0199");
                    startActivity(callIntent);
                }
            }
        };
        // If the text does not contain spanString, indexOf returns -1 and setSpan throws
        // IndexOutOfBoundsException; the catch below logs it, and the text is set without link
        // styling.
        int start = tvInfo.getText().toString().indexOf(spanString);
        int end = start + spanString.length();
        try {
            viewString.setSpan(clickable, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_00648e)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        } catch (IndexOutOfBoundsException exception) {
            Logger.log(exception.getMessage());
        }
        tvInfo.setText(viewString);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpan.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public String getToolbarTitle() {
        if (getActivity() != null) return ((BaseActivity) getActivity()).getTitleText();
        else return "";
    }

    protected void setSelectedFragment(BaseFragment fragment) {
        if (getActivity() != null) ((BaseActivity) getActivity()).setCurrentFragment(fragment);
    }

    protected String getFirstName() {
        return EncryptedPrefsManager.getInstance().getDecryptedString("first_name", "");
    }

    protected void saveGalleryShown(int galleryType) {
        EncryptedPrefsManager.getInstance().putInt(TAG_GALLERY_SHOWN, galleryType);
    }

    /**
     * Hides the bottomBanner view; showBottomBanner makes it visible again.
     */
    public void showLoadingOverlay() {
        if (getActivity() != null)
            getActivity().findViewById(R.id.bottomBanner).setVisibility(View.GONE);
    }

    /**
     * Hides llOtherContentView; showBottomBannerView and setToolbarTitleAndRefresh show it again.
     */
    public void hideBottomBanner() {
        if (getActivity() != null)
            getActivity().findViewById(R.id.llOtherContentView).setVisibility(View.GONE);
    }

    /**
     * Reads the stored count, defaulting to 0, and writes it back one higher.
     */
    protected void incrementLoginAttempts() {
        setLoginAttemptCount(EncryptedPrefsManager.getInstance().getInt(TAG_LOGIN_ATTEMPT_COUNT, 0) + 1);
    }

    protected void hideRewardIcon() {
        // INVISIBLE keeps the icon's layout space, so the views around it do not shift when it is
        // hidden.
        getActivity().findViewById(R.id.ivStatusLessIcon).setVisibility(View.INVISIBLE);
    }

    protected void setStatusBarColor(int color) {
        if (getActivity() != null) ((BaseActivity) getActivity()).setTopBarIcon(color);
    }

    protected void clearValidation(ValidatedEditText view) {
        if (view != null) view.hideKeyboard();
    }

    protected void setToolbarTitle(String title) {
        // A null or empty title is ignored and the current header stays.
        if (getActivity() != null && title != null && title.length() > 0)
            ((BaseActivity) getActivity()).setHeaderTitle(title);
    }

    protected void refreshLayout() {
        AppUtils.removeTopBannerView((RelativeLayout) getActivity().findViewById(R.id.llContentView));
    }

    /**
     * Empty hook that setupStatusBar calls with the status bar colour int; subclasses override it
     * to apply the colour.
     */
    protected void onStatusBarColorSet(int color) {
    }

    /**
     * Empty hook that setupStatusBar calls with the navigation bar colour int.
     */
    protected void onNavigationBarColorSet(int color) {
    }

    protected void saveInjectionDoseStartDate(long value) {
        EncryptedPrefsManager.getInstance().putLong(TAG_INJECTION_DOSE_START_DATE, value);
    }

    protected boolean isInjectedBefore(final long injectedTime, final long actualTime) {
        Calendar calendarSaved = Calendar.getInstance();
        calendarSaved.setTimeInMillis(injectedTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(actualTime);

        // True only when injectedTime is strictly earlier than actualTime in milliseconds; equal
        // times give false.
        return (calendarSaved.before(calendar) && !calendarSaved.equals(calendar));
    }

    public void saveJsonValue(String json, String key) {
        // Writes through a static BaseActivity helper, but only while the fragment is attached.
        if (getActivity() != null) BaseActivity.savePreferenceEntry(json, key);
    }

    public void saveProfileData(ManageProfileResponseBase profileResponse) {
        // If the response, its wrapper or its body is missing, the saved insurance info is cleared
        // with null.
        if (profileResponse != null &&
                profileResponse.getManageProfileResponse() != null &&
                profileResponse.getManageProfileResponse().getManageProfileResponseBody() != null) {
            if (profileResponse.getManageProfileResponse().getManageProfileResponseBody().getPatientDemographic() != null) {
                InsuranceArray insuranceArray = profileResponse.getManageProfileResponse().getManageProfileResponseBody().getPatientDemographic().getArrayOfInsurance();
                // A missing demographic or an empty insurance list returns early and leaves the
                // earlier insurance data in place.
                if (insuranceArray == null || insuranceArray.getInsurances() == null || insuranceArray.getInsurances().isEmpty())
                    return;
                InsuranceItem insuranceItem = insuranceArray.getInsurances().get(0); // Take the first insurance item
                // ContactData carries the pharmacy values here: RxBin goes into the first name,
                // RxPcn into the phone number and RxGroup into the last name. Null values are left
                // unset.
                ContactData contactData = new ContactData();
                if (insuranceItem != null) {
                    if (insuranceItem.getRxBin() != null)
                        contactData.setFirstName(insuranceItem.getRxBin());
                    if (insuranceItem.getRxPcn() != null)
                        contactData.setPhoneNumber(insuranceItem.getRxPcn());
                    if (insuranceItem.getRxGroup() != null)
                        contactData.setLastName(insuranceItem.getRxGroup());

                    // Both store calls receive the same ContactData instance.
                    PharmacyInsuranceStore.setRebateInsuranceInfo(contactData);
                    PharmacyInsuranceStore.saveInsuranceInfo(contactData);

                }
            }
        } else PharmacyInsuranceStore.saveInsuranceInfo(null);
    }

    protected boolean hasInjectionSchedule() {
        // Needs an app session in ViewState; loadPatientDetails fills it from the database when it
        // is empty.
        return ViewState.getInstance().getAppSession().getMaxRefills() > 0;
    }

    protected boolean hasAssessmentCode(int primaryAssessmentCodeValueId, int secondaryAssessmentCodeValueId) {
        DormeToAccess dormeTo = new DormeToAccess(DatabaseManager.getInstance().acquire());
        // True when the symptom lookup for the two code value ids returns at least one distinct
        // type id.
        return dormeTo.getDistinctSymptomTypeIds(primaryAssessmentCodeValueId, secondaryAssessmentCodeValueId).length >= 1;
    }

    protected void setLoginAttemptCount(int currentCount) {
        EncryptedPrefsManager.getInstance().putInt(TAG_LOGIN_ATTEMPT_COUNT, currentCount);
    }

    protected boolean isOkPressedFromRegSuccess() {
        return EncryptedPrefsManager.getInstance().getBoolean("TAG_IS_OK_PRESSED_FROM_REG_SUCCESS_SCREEN", false);
    }

    protected void updateRegistrationStatus(boolean status) {
        if (getActivity() != null) ((BaseActivity) getActivity()).setLoginStatus(status);
        // The host gets the status only while attached, but a true status always resets the stored
        // prev_time to 0.
        if (status)
            EncryptedPrefsManager.getInstance().putLong("prev_time", 0L);
    }

    protected boolean hasExceededLoginAttempts() {
        final int MAX_LOGIN_ATTEMPTS = 10;
        // Ten or more stored failures count as exceeded: a stored count of 9 gives false, and the
        // next increment makes it true.
        return EncryptedPrefsManager.getInstance().getInt(TAG_LOGIN_ATTEMPT_COUNT, 0) >= MAX_LOGIN_ATTEMPTS;
    }

    protected void loadPatientDetails() {
        // Runs only when no session is held. It loads every patient row through selectAll with an
        // empty argument and keeps the first; an empty table leaves the session null.
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
            ArrayList<PrescriptionDetails> list = (ArrayList<PrescriptionDetails>) patientDao.selectAll("");
            if (list != null && !list.isEmpty())
                ViewState.getInstance().setAppSession(list.get(0));
        }
    }

    protected void setOkPressedFromRegSuccess(boolean isPressed) {
        EncryptedPrefsManager.getInstance().putBoolean("TAG_IS_OK_PRESSED_FROM_REG_SUCCESS_SCREEN", isPressed);
    }

    /**
     * Any failure, including a detached fragment or a host that is not a BaseActivity, is logged
     * instead of thrown.
     */
    public void hideWaitingDialog() {
        try {
            ((BaseActivity) getActivity()).applyLightStatusBar();
        } catch (Exception exception) {
            Logger.log(exception.getMessage());
        }
    }

    protected void collapseHeader() {
        if (getActivity() != null) ((BaseActivity) getActivity()).applyDarkStatusBar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FragmentVisibilityListener, otherwise this cast throws
        // ClassCastException during attach.
        fragmentHost = (FragmentVisibilityListener) context;
    }

    protected void setToolbarTitleAndRefresh(String title) {
        // Unlike setToolbarTitle, an empty title is accepted here, and the llOtherContentView area
        // is shown afterwards.
        if (getActivity() != null && title != null) {
            ((BaseActivity) getActivity()).setTitleText(title);
            showBottomBannerView();
        }
    }

    protected void showWebPage(String url, String title) {
        showFragment2(WebContentFragment.newInstance(true, url, title), true);
    }

    public void updateProgressIndicator(final View fragmentView, final String currentProgress) {
        // Works only on layouts that contain the progressDots view; otherwise it does nothing.
        if (fragmentView != null && fragmentView.findViewById(R.id.progressDots) != null) {
            final ProgressView progressView = fragmentView.findViewById(R.id.progressDots);
            progressView.setDivisions(7);
            // currentProgress must be an integer string, otherwise parseInt throws
            // NumberFormatException. The indicator has seven steps.
            progressView.setProgress(Integer.parseInt(currentProgress));
            // For progress "3" the spoken percentage is round(3 / 7 * 100) = round(42.86) = 43,
            // placed between the header string and the percent and complete strings.
            AccessibilityHelper.setDescription(progressView, getContext().getString(R.string.progress_indicator_header) + (Math.round(((Double.parseDouble(currentProgress) / 7.0) * 100.0)) + getContext().getString(R.string.str_percentage) + getContext().getString(R.string.str_complete)));
        }
    }

    protected void showLocalOrRemoteWebPage(boolean isLocal, String url, String title) {
        showFragment2(WebContentFragment.newInstance(isLocal, url, title), true);
    }

    protected void popBackStackSafely() {
        try {
            // Pops one entry only when the stack has one. An IllegalStateException, which
            // FragmentManager raises for example after the state is saved, is logged.
            if (getActivity() != null && getActivity().getSupportFragmentManager() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0)
                getActivity().getSupportFragmentManager().popBackStack();
        } catch (IllegalStateException exception) {
            Logger.log(exception.getMessage());
        }
    }

    public void saveFirstName(final String fName) {
        EncryptedPrefsManager.getInstance().putEncryptedString("first_name", fName);
    }

    protected void popAllBackStack() {
        try {
            if (getActivity() != null) {
                // popBackStack only queues the pop, so the count does not change during the loop.
                // With 4 entries, i runs from 1 to 3, three pops are queued, and the first entry
                // stays.
                for (int i = 1; i < getActivity().getSupportFragmentManager().getBackStackEntryCount(); i++)
                    getActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (IllegalStateException exception) {
            Logger.log(exception.getMessage());
        }
    }

    protected void saveLockedEmailAddress(final String emailAddress) {
        EncryptedPrefsManager.getInstance().putEncryptedString(TAG_LOCKED_EMAIL_ADDRESS, emailAddress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the legacy picker's request code 100 is handled, and a null Intent, as returned on
        // cancel, is skipped.
        if (requestCode == 100 && data != null) {
            handlePickedImage(data.getData());
        }
    }


    protected long computeNextReminderTime(long savedDbDate, int frequency) {
        // A frequency equal to the every-week code id maps to a 7-day cycle; any other value maps
        // to 14 days.
        float everyFrequencyValue = (frequency == AppUtils.getEveryWeekCodeIdFromContext(getContext())) ?
                7 :
                14;

        long diffdays = BaseFragment.computeRemainingDays(savedDbDate, everyFrequencyValue);
        // Zero days left means the dose is due now, so the current time is returned.
        if (diffdays == 0) return System.currentTimeMillis();
        else {
            // Otherwise the days are added to the current moment, which keeps today's time of day:
            // with 8 days left at 09:30, the result is 09:30 eight days later.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            cal.add(Calendar.DATE, (int) diffdays);
            return cal.getTimeInMillis();
        }
    }

    protected void navigateToHomeScreen() {
        // Runs the light status bar step first, then pushes a new home screen onto the back stack
        // instead of popping back to an existing one as navigateToHome does.
        hideWaitingDialog();
        showFragment2(HomeFragment.newInstance(), true);
    }

    protected void showBottomBanner() {
        if (getActivity() != null) getActivity().findViewById(R.id.bottomBanner).setVisibility(View.VISIBLE);
    }


    protected void notifyActionTracked(final String actionValue) {
        if (getActivity() != null) ((BaseActivity) getActivity()).trackAction(actionValue);
    }

    public void showBottomBannerView() {
        if (getActivity() != null) getActivity().findViewById(R.id.llOtherContentView).setVisibility(View.VISIBLE);
    }


    protected void showRebateDialog(Context context) {
        if (context != null) {
            // Uses the framework fragment manager and needs an attached activity even though only
            // the context is checked; the fragment found in fragmentContainer may be null.
            android.app.Fragment frag = getActivity().getFragmentManager().findFragmentById(R.id.fragmentContainer);
            MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
            messageDialogBuilder.setTitle(context.getString(R.string.str_title_rebate_rejected));
            messageDialogBuilder.setMessage(context.getResources().getString(R.string.str_modal_rebate_rejected));
            messageDialogBuilder.setNegativeButton(context.getString(R.string.str_btn_cancel), (dialog, which) -> onCancelDialogClick(frag, dialog, which));
            messageDialogBuilder.setPositiveButton(context.getString(R.string.common_settings), (dialog, which) -> onSettingsDialogClick(frag, dialog, which));
            // With cancelable set to false, the dialog closes only through one of its two buttons.
            messageDialogBuilder.setCancelable(false);
            messageDialogBuilder.show(context);
        }
    }

    protected void alignBottomBanner() {
        // Needs an attached activity. It places llOtherContentView into llContentView through
        // AppUtils; refreshLayout calls the matching removal on the same container.
        AppUtils.addTopBanner(getActivity(), getActivity().findViewById(R.id.llOtherContentView), (RelativeLayout) getActivity().findViewById(R.id.llContentView));
    }

    public void trackEventWithType(final String action, final String actionValue, final String actionType, final String stage, final String section, final String subSection) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).trackActionWithStage(actionValue, stage, section, subSection);
    }

    public void trackTractAction(final String actionKey, final String actionValue, final String tractActionValue, final String screenName) {
        new AnalyticsTracker().trackActionEvent(actionKey, actionValue, tractActionValue, screenName);
    }

    protected void showErrorDialog() {
        // Shows the generic error title and message only while attached.
        if (getActivity() != null)
            AppUtils.showInfoDialog(getActivity(), getString(R.string.error_title_2), getString(R.string.error_message));
    }

    protected void trackStageAction(final String action, final String actionValue, final String screenName, final String section, final String subSection) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).trackScreenAction(actionValue, screenName, section, subSection);
    }

    public void showAlertDialog() {
        if (getActivity() != null) {
            // Dismisses the shared loading dialog before showing the generic "unable to process"
            // message.
            LoadingDialogHelper.dismiss();

            AppUtils.showInfoDialog(getActivity(), getString(R.string.alert_common_lbl),
                    getString(R.string.unable_to_process_your_request));
        }
    }
}
