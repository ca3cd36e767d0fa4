/*
 * Hosts the main signed-in screen. It swaps fragments in a single container and routes reminder
 * ids, deep links, footer taps and top-bar clicks to the matching screens. onCreate reads the
 * launch reminder id, builds the home fragment and footer, clears reminders and timers, and may
 * open a target screen. onResume attaches live chat and sends a signed-out user to the gateway;
 * otherwise it re-registers the push token when needed and, one second later, handles any pending
 * deep link. State is shared through static flags, EncryptedPrefsManager keys and the
 * LiveChatController singleton. showStartupDialogs, reached through onNoOpEvent or the live chat
 * result, shows at most one one-time dialog per call.
 */
package com.dorviza.patientapp.ui.activity;

import app.reminder.ReminderService;
import app.dialogs.AlertDialogBuilder;
import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;
import app.util3.Logger;
import app.peltebex.SymptomAssessmentFragment;
import soltaro.SoltaRoPreviewFragment;
import app.util4.DateTimeUtils;
import app.analytics.MessagingTracking;
import app.analytics.PushTracking;
import request.RegisterDeviceTokenRequest;
import app.callbacks2.ActionListener;
import app.callbacks2.FragmentVisibilityListener;
import app.callbacks2.MainNavigation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.ext.FilterLoadingDoseKt;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel;
import com.dorviza.kotlin.feature_live_chat.LiveChatController;
import com.dorviza.kotlin.feature_live_chat.LiveChatManager;
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatActivity;
import com.dorviza.kotlin.feature_push_notification.viewModel.RegisterDeviceTokenViewModel;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.humira.TelviMexDialogFragment;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.humira.TelviMexFragment;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.appnotification.AppNotificationFragment;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.patientapp.customview.CovidPopupDialog;
import com.dorviza.patientapp.customview.LiveChatOverlayDialog;
import com.dorviza.patientapp.customview.OnboardingDialog;
import com.dorviza.patientapp.customview.OverlayDialog;
import com.dorviza.patientapp.customview.PrescriptionCoverageOverlay;
import com.dorviza.patientapp.customview.KeepUpGoodWorkDialog;
import com.dorviza.patientapp.customview.OnboardingAlertDialog;
import com.dorviza.patientapp.customview.OpenEnrollmentDialog;
import com.dorviza.patientapp.customview.IraOverlay;
import com.dorviza.patientapp.customview.OpenEnrollmentPeriodDialog;
import com.dorviza.patientapp.customview.ExtendedMarketingPopupView;
import com.dorviza.patientapp.data.UserPreferenceData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.MetricsManager;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.FooterFragment;
import com.dorviza.patientapp.ui.fragments.HomeFragment;
import com.dorviza.patientapp.ui.fragments.SimpleWebFragment;
import com.dorviza.patientapp.ui.fragments.WebContentFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.login.PinEntryFragment;
import com.dorviza.patientapp.ui.fragments.login.PinSetupFragment;
import com.dorviza.patientapp.ui.fragments.login.PostLoginFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.GetStartedFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionSaveFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionTimerFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionTipsFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.LastInjectionFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.PrepScreenFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.TimerFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.VideoTutorialFragment;
import com.dorviza.patientapp.ui.fragments.menu.EnrollmentSettingsFragment;
import com.dorviza.patientapp.ui.fragments.menu.EmptyFragment;
import com.dorviza.patientapp.ui.fragments.menu.FeedbackFragment;
import com.dorviza.patientapp.ui.fragments.menu.InjectionVideoFragment;
import com.dorviza.patientapp.ui.fragments.menu.MenuFragment;
import com.dorviza.patientapp.ui.fragments.menu.SettingsFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.MedicationRemindersFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.ResourcesSavingsFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.SavingsCardTermsFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate.CameraPreviewFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate.RebateClaimsFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate.RebateHelpFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate.RebateSubmitFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate.RebateUploadFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate.RebateTermsFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate.SubmitRebateFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.SavingsCardRegistrationFragment;
import com.dorviza.patientapp.ui.fragments.updatemedication.UpdateMedicationFragment;
import com.dorviza.patientapp.ui.reports.CalendarFragment;
import com.dorviza.patientapp.ui.reports.ReportDetailFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.permission.PermissionManager;
import com.dorviza.risa.ui.fragments.ResultCallback;
import com.dorviza.risa.utils.ReminderScheduler;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.upadac.customview.DismissAlertDialogListener;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import com.adobe.marketing.mobile.MobileCore;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Hilt injects into this activity. Fragments, dialogs, the footer and the top bar call back into
 * it through the listener interfaces it implements, so most navigation funnels through
 * showFragment2.
 */
@AndroidEntryPoint
@SuppressWarnings("PMD.GodClass")
public class HomeActivity extends InjectableActivity implements FragmentVisibilityListener, View.OnClickListener, FooterFragment.FooterClickListener, MainNavigation, AppTopBar.TopBarListener, OpenEnrollmentDialog.OpenEnrollmentListener, DismissAlertDialogListener, ResultCallback, ExtendedMarketingPopupView.DismissListener {
    /**
     * syncMilestoneRewards compares these labels with the patient's strength string. For example,
     * a strength of "60" matches REWARD_60_LABEL.
     */
    public static final String REWARD_60_LABEL = "60";
    public static final int REWARD_60_DAYS = 60;
    public static final String REWARD_120_LABEL = "120";
    public static final int REWARD_120_DAYS = 120;
    public static boolean startupHandled;
    public static boolean deepLinkHandled;
    /**
     * The savings card deep link sets this to true. onResume sets it back to false before it
     * schedules deep-link handling, so the flag lives only until the next resume.
     */
    public static boolean openSavingsCardOnResume;
    private AlertDialog alertDialog2;
    /**
     * loadFooterMenuItems fills this list with one entry per footer name. Each entry's count field
     * holds an icon drawable id, not a number of items.
     */
    private final ArrayList<UserPreferenceData> menuItems = new ArrayList<>();
    /**
     * The two survey dialogs are kept in fields so that showSurveyPopup and showQuickSurveyDialog
     * can return early instead of stacking a second copy while one is still showing.
     */
    private AlertDialog surveyPopupDialog;
    private AlertDialog quickSurveyDialog;
    /**
     * This is created in onCreate after the reminder routing. onResume calls it to register the
     * token, which the lifecycle allows because onCreate always runs first.
     */
    private RegisterDeviceTokenViewModel pushViewModel;
    /**
     * Holds the launch intent's REMINDER_ID extra. It stays 0 when the extra or the extras bundle
     * is missing, and 0 matches none of the reminder branches in onCreate.
     */
    private int reminderId2;
    /**
     * The launcher opens LiveChatActivity and sends its result to onLiveChatResult.
     */
    ActivityResultLauncher<Intent> liveChatLauncher;
    /**
     * showTimerDialog sets this to true once the marketing popup is created, and onPopupDismissed
     * clears it. Every caller checks it first, so the popup cannot open twice at the same time.
     */
    private boolean timerStarted = false;
    /**
     * Starts at -1 and changes only through setPatientDiagnosis.
     */
    int patientDiagnosis = -1;
    /**
     * This guard belongs to the instance and stops a second live chat overlay during this
     * activity's life, even while the preference flag checked by shouldShowLiveChatOverlay is
     * still false.
     */
    private boolean liveChatOverlayShown = false;
    /**
     * onResult dismisses this dialog when it is not null.
     */
    private AlertDialog feedbackDialog;

    /**
     * The Activity Result API requires launchers to be registered before the activity starts.
     * Registering in the constructor meets that rule, and registering later in the lifecycle would
     * throw.
     */
    public HomeActivity() {
        liveChatLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLiveChatResult);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance that is not the task root and was opened from a live chat notification
        // finishes here, before setContentView. None of the views, listeners or reminder routing
        // below are set up for it.
        if (!isTaskRoot() && getIntent().hasExtra("Live chat notification")) {
            finish();
            return;
        }
        setContentView(2131558442);
        // getInt falls back to 0 when REMINDER_ID is missing. A bundle without the key therefore
        // behaves like a launch with no reminder.
        if (getIntent().getExtras() != null) {
            this.reminderId2 = getIntent().getExtras().getInt("REMINDER_ID", 0);
        }
        // setupViews must run here because it places the initial home fragment and binds the
        // footer tabs. Any fragment pushed by the reminder routing below then stacks on top of
        // home.
        setupViews();
        // Each time the activity is created it stores the login drug and clears the registered
        // drug.
        EncryptedPrefsManager.getInstance().putEncryptedString("LOGIN_DRUG", "HUMIRA");
        EncryptedPrefsManager.getInstance().putEncryptedString("REGISTERED_DRUG", "");
        // Cancels reminders in both scheduler packages, then resets the timer flags and the
        // running timer through initRisaTimers, so that no earlier timer state survives a new
        // session.
        ReminderScheduler.cancelAllReminders(this);
        com.dorviza.upadac.utils.ReminderScheduler.cancelAll(this);
        initRisaTimers();
        // The routing runs only on a fresh creation. After a configuration change the restored
        // fragments stay as they were. Each id is tested separately, but reminderId2 holds one
        // value, so at most one branch runs. For example, 1070 records the video tracking event
        // and opens the IRA screens.
        if (savedInstanceState == null) {
            if (this.reminderId2 == 1020) {
                showFragment2(SymptomAssessmentFragment.newInstance(true), true);
            }
            if (this.reminderId2 == 1010) {
                showFragment2(new SoltaRoPreviewFragment(), true);
            }
            if (1030 == this.reminderId2) {
                openLiveChat(false);
            }
            if (1070 == this.reminderId2) {
                MessagingTracking.trackMedicarePartDVideo(Brand.HUMIRA);
                openIraScreens();
            }
            // Reminder 1270 only sets the one-time flag and records tracking here.
            // shouldShowEimpPopup later reads that flag when showStartupDialogs runs.
            if (1270 == this.reminderId2) {
                EncryptedPrefsManager.getInstance().putBoolean("HUMIRA_ONE_TIME_EIMP_POPUP_SHOW", true);
                MessagingTracking.trackPrescriptionCoverage2025(Brand.HUMIRA);
            }
            // Reminders 10835 and 10836 open the marketing timer popup unless one is already open.
            if (this.reminderId2 == 10835 || this.reminderId2 == 10836) {
                if (!timerStarted) {
                    showTimerDialog();
                }
            }
        }
         // The view model is scoped to this activity, so the same instance survives configuration
         // changes and keeps the registration result that is observed at the end of onCreate.
         pushViewModel = new ViewModelProvider(this).get(RegisterDeviceTokenViewModel.class);

        // The survey asks once. It needs at least 10 logins, no earlier answer and no earlier
        // display. The shown flag is written before the dialog opens, so a login count of 10 or 11
        // shows it only on the first launch that qualifies.
        if (EncryptedPrefsManager.getInstance().getInt("login_count", 0) >= 10 && !EncryptedPrefsManager.getInstance().getBooleanObject("IS_USER_ACTED_ON_SURVEY_POPUP", false)
                && !EncryptedPrefsManager.getInstance().getBooleanObject("IS_SURVEY_POPUP_SHOWN", false)) {
            EncryptedPrefsManager.getInstance().putBoolean("IS_SURVEY_POPUP_SHOWN", true);
            showSurveyPopup();
            if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
                // setPatientDiagnosis stores the session's days supply in patientDiagnosis. The field stays -1 when
                // this branch is skipped or there is no session.
                setPatientDiagnosis(ViewState.getInstance().getAppSession().getDaysSupply());
            }
        }
        // The biometric info dialog shows once, and only on devices where FingerprintAuthHelper
        // reports biometrics as available. The flag is set before the dialog is shown.
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("IS_TOUCH_ID_POPUP_SHOWN", false) && FingerprintAuthHelper.isBiometricAvailable(this)) {
            EncryptedPrefsManager.getInstance().putBoolean("IS_TOUCH_ID_POPUP_SHOWN", true);
            AppUtils.showInfoDialog(this, "", getResources().getString(2131953918));
        }
        // Each registration result reaches registerDeviceToken, which writes the stored status
        // only on success.
        pushViewModel.getRegistered().observe(this, this::registerDeviceToken);
        // Clears the shared chat layout and the ended flag, so that a new activity does not reuse
        // chat UI state from an earlier one.
        LiveChatController liveChatController = LiveChatController.INSTANCE;
        liveChatController.setChatLayout(null);
        liveChatController.setChatEnded(false);
    }

    @Override
    protected void onDestroy() {
        // With no active chat session and this activity at the task root, the whole
        // LiveChatManager is reset. With an active session only the session flag is cleared. With
        // no session and a non-root activity, nothing changes.
        super.onDestroy();
        LiveChatController liveChatController = LiveChatController.INSTANCE;
        if (!liveChatController.getSessionActive() && isTaskRoot()) {
            LiveChatManager.INSTANCE.reset();
        } else if (liveChatController.getSessionActive()) {
            liveChatController.setSessionActive(false);
        }
    }

    /**
     * Cancels a single posted notification by id through the platform NotificationManager.
     */
    private void cancelNotification(int notificationId) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    /**
     * Wires the back control and two other header views to onClick, then builds the fragments and
     * the footer. Accessibility descriptions are made by joining two string resources, so screen
     * readers announce a label followed by a shared suffix.
     */
    private void setupViews() {
        findViewById(2131362958).setOnClickListener(this);
        findViewById(2131362027).setOnClickListener(this);

        TextView arwText = findViewById(2131363996);
        arwText.setOnClickListener(this);

        // This call also binds the footer tab fields that later code reads, such as firstTab in
        // onResume.
        setupFooterAndBars();

        AppTopBar appTopBar = findViewById(2131361908);
        appTopBar.setTopBarItemClickListener(this);
        AccessibilityHelper.setDescription(findViewById(2131362958), getString(2131951717) + getString(2131951742));
        AccessibilityHelper.setDescription(arwText, getString(2131951760) + getString(2131951742));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 55 is the only result handled here. It closes the loading dialog that was
        // opened before that request.
        if (requestCode == 55) {
            LoadingDialogHelper.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // lifecyclePause pairs with the lifecycleStart call in onResume. Setting notifyOnEnd to
        // true while paused lets the chat controller notify when a session ends in the background,
        // and onResume sets it back to false.
        MobileCore.lifecyclePause();
        LiveChatController.INSTANCE.setNotifyOnEnd(true);
    }

    /**
     * Resets the stored reminder sync status to 0, then starts a reminder sync with the
     * application's base context. handleNotificationPermission calls this when system
     * notifications are enabled.
     */
    private void logoutUser() {
        MedicationReminderDao.updateSyncStatus(0);
        new ReminderService(getBaseContext(), true).startReminderSync("App", false);
    }

    /**
     * Starts the same reminder sync as logoutUser, using this activity as the context and without
     * resetting the sync status.
     */
    private void startAppReminders() {
        new ReminderService(this, true).startReminderSync("App", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A signed-out user gets no routing at all. onResume then sends them to the gateway.
        if (!getLoginStatus()) {
            return;
        }
        // The live chat check reads getIntent(), the intent already held by the activity, while
        // the reload branch reads the new intent's extras. The chat branch makes sure the
        // resources screen is current, pushing it if needed, and then opens chat on top.
        if (getIntent().hasExtra("Live chat notification")) {
            PushTracking.Companion.trackLiveChatPush(Brand.HUMIRA);
            if (!ResourcesSavingsFragment.class.getName().equalsIgnoreCase(getFragment().getTag())) {
                showFragment2(ResourcesSavingsFragment.newInstance(), true);
            }
            LiveChatController.INSTANCE.openLiveChat(this);
        } else if (intent.getExtras() != null) {
            // TAG_RELOAD_HOME equal to 10 clears the whole back stack and the current fragment,
            // then installs a new home fragment.
            if (intent.getExtras().getInt("TAG_RELOAD_HOME", -1) == 10) {
                popAllBackStack();
                setCurrentFragment(null);
                replaceFragment(createHomeFragment(), true);

            } else if (getReminderId() > -1) {
                if (getReminderId() == 347) {
                    // For reminder 347 with missed doses, a visible tracking screen resets its
                    // reminder state, and any other screen except home is replaced by a new home.
                    // For example, with 2 missed doses while home is visible, nothing changes.
                    // With 0 missed doses, home is always rebuilt.
                    if (getDoseMissedForDay() > 0) {
                        if (isMedicationTrackingFragmentVisible()) {
                            resetReminderState();
                        }
                        if (!isMedicationTrackingFragmentVisible() && !isHomeFragmentVisible()) {
                            popAllBackStack();
                            setCurrentFragment(null);
                            replaceFragment(createHomeFragment(), true);
                        }
                    } else {
                        popAllBackStack();
                        setCurrentFragment(null);
                        replaceFragment(createHomeFragment(), true);
                    }
                } else if (getReminderId() == 349 || getReminderId() == 348) {
                    popAllBackStack();
                    setCurrentFragment(null);
                    replaceFragment(createHomeFragment(), true);
                } else if (getReminderId() == 345 && !isMedicationTrackingFragmentVisible() && !isHomeFragmentVisible()) {
                    popAllBackStack();
                    setCurrentFragment(null);
                    replaceFragment(createHomeFragment(), true);
                } else if ((getReminderId() == 9000) || (getReminderId() == 4000) || (getReminderId() == 350)) {
                    showFragment2(createHomeFragment(), true);
                } else if (getReminderId() == 1020) {
                    showFragment2(SymptomAssessmentFragment.newInstance(true), true);
                } else if (getReminderId() == 1010) {
                    showFragment2(new SoltaRoPreviewFragment(), true);
                } else if (1030 == getReminderId()) {
                   openLiveChat(false);
                } else if (1070 == getReminderId()) {
                    MessagingTracking.trackMedicarePartDVideo(Brand.HUMIRA);
                    openIraScreens();
                } else if (getReminderId() == 10835 || getReminderId() == 10836) {
                    if (!timerStarted) {
                        showTimerDialog();
                    }

                }
                else if (1270 == getReminderId()) {
                    EncryptedPrefsManager.getInstance().putBoolean("HUMIRA_ONE_TIME_EIMP_POPUP_SHOW", true);
                    MessagingTracking.trackPrescriptionCoverage2025(Brand.HUMIRA);

                    if (!isHomeFragmentVisible()) {
                        popAllBackStack();
                        setCurrentFragment(null);
                        replaceFragment(createHomeFragment(), true);
                    } else {
                        if (FilterLoadingDoseKt.isLoadingDoseDue() && !EncryptedPrefsManager.getInstance().getBooleanObject("HUMIRA_ONE_TIME_EIMP_POPUP_SHOWN_COUNT", false)) {
                            showPopupDialog();
                        }
                    }
                }
            }
        } else {
            // An intent with no extras follows a shorter table. Reminder 345 here rebuilds home
            // unless a tracking screen is visible, even when home is already showing. Ids 1010 to
            // 1270 are not routed.
            if (getReminderId() > -1) {
                if (getReminderId() == 347) {
                    if (getDoseMissedForDay() > 0) {
                        if (!isMedicationTrackingFragmentVisible()) {
                            popAllBackStack();
                            setCurrentFragment(null);
                            replaceFragment(createHomeFragment(), true);
                        }
                    } else {
                        popAllBackStack();
                        setCurrentFragment(null);
                        replaceFragment(createHomeFragment(), true);
                    }
                } else if (getReminderId() == 349 || (getReminderId() == 345 && !isMedicationTrackingFragmentVisible())) {
                    popAllBackStack();
                    setCurrentFragment(null);
                    replaceFragment(createHomeFragment(), true);
                } else if ((getReminderId() == 9000) || (getReminderId() == 4000) || (getReminderId() == 350)) {
                    showFragment2(createHomeFragment(), true);
                }
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected void onResume() {
        super.onResume();

        LiveChatController liveChatController = LiveChatController.INSTANCE;
        // The live chat controller is attached on every resume, and notifyOnEnd is turned off
        // while the activity is visible.
        liveChatController.attach(this, Brand.HUMIRA);
        liveChatController.setNotifyOnEnd(false);

        Bundle extras = getIntent().getExtras();
        com.dorviza.risa.utils.AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
        // The notification-click extra is copied into preferences and then removed from the
        // intent. The copy survives, and later resumes with the same intent do not copy it again.
        if (getIntent().getBooleanExtra("IS_HUMIRA_TIMER_NOTIFICATION_CLICKED", false)) {
            EncryptedPrefsManager.getInstance().putBoolean("IS_HUMIRA_TIMER_NOTIFICATION_CLICKED", true);
            getIntent().removeExtra("IS_HUMIRA_TIMER_NOTIFICATION_CLICKED");
        }
        if (!getLoginStatus()) {
            // getInt returns 0 when TAG_MOVE_TO_MENU is missing. Only the value 12 is saved before
            // going to the gateway.
            if (extras != null && extras.getInt("TAG_MOVE_TO_MENU") == 12) {
                moveToMenuTag = extras.getInt("TAG_MOVE_TO_MENU");
            }
            goToGateway();
        }else {
            // The timer opens only when both preference flags are true: the notification was
            // displayed and was clicked.
            if (EncryptedPrefsManager.getInstance().getBooleanObject("IS_HUMIRA_TIMER_NOTIFICATION_CLICKED", false) && EncryptedPrefsManager.getInstance().getBooleanObject("HUMIRA_TIMER_NOTIFICATION_DISPLAYED", false)) {
                openMedicationTrackingFragment();
            }
            // The token is registered again when no success has been stored, when RisaUtils
            // reports a timezone change, or when syncPushNotificationStatus returns true. An empty
            // stored token skips the call.
            if (!EncryptedPrefsManager.getInstance().getBooleanObject("REGISTER_DEVICE_TOKEN_STATUS", false) || RisaUtils.hasTimezoneChanged() ||
                    RisaUtils.syncPushNotificationStatus(this)) {
                String deviceToken = EncryptedPrefsManager.getInstance().getDecryptedString("REGISTER_DEVICE_TOKEN", "");
                if (!deviceToken.isEmpty()) {
                    pushViewModel.callRegisterDeviceToken(new RegisterDeviceTokenRequest(deviceToken, "Android", PermissionManager.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS), RisaUtils.getTimezoneCode()));
                }
            }
        }
        
        // The first footer tab is used as a Handler to run deep-link handling one second after
        // resume. The savings card flag is cleared first, so only a deep link processed after this
        // resume can set it again.
        if (firstTab != null) {
            openSavingsCardOnResume = false;
            firstTab.postDelayed(this::scheduleDeepLinkHandling, 1000);
        }
    }
    /**
     * The no-op event from a dismissed dialog starts the next turn of the startup dialog chain.
     */
    @Override
    public void onNoOpEvent() {
        showStartupDialogs();
    }

    /**
     * This runs on a background executor thread started by checkSystemNotificationStatus, not on
     * the main thread. Disabled notifications start the app reminder sync, enabled ones run logoutUser,
     * and device notification registration follows in both cases.
     */
    private void handleNotificationPermission(boolean isSystemNotificationEnabled) {
        if (!isSystemNotificationEnabled) {
            new ReminderService(this, true).startReminderSync("App", false);
        } else {
            logoutUser();
        }
        registerDeviceNotification();
    }

    /**
     * Only RESULT_OK is handled. The "Live Chat" extra holds one of the two values openLiveChat
     * puts under that key. The plain value continues the startup dialog chain, and the resource
     * value scrolls an existing resources screen back to the top.
     */
    private void onLiveChatResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            String source = intent.getExtras().getString("Live Chat");
            if (source.equalsIgnoreCase("Live Chat")) {
                showStartupDialogs();
            } else if (source.equalsIgnoreCase("LIVE_CHAT_RESOURCE")) {
                ResourcesSavingsFragment fragment = (ResourcesSavingsFragment) getSupportFragmentManager()
                        .findFragmentByTag(ResourcesSavingsFragment.class.getName());
                if (fragment != null) {
                    fragment.scrollToTop();
                }
            }
        }
    }

    /**
     * A true result stores success, the current notification permission and the timezone code. A
     * false result writes nothing, so the next resume tries again.
     */
    private void registerDeviceToken(Boolean registered) {
        if (registered) {
            EncryptedPrefsManager.getInstance().putBoolean("REGISTER_DEVICE_TOKEN_STATUS", true);
            EncryptedPrefsManager.getInstance().putBoolean("PUSH_NOTIFICATION_STATUS", PermissionManager.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS));
            EncryptedPrefsManager.getInstance().putInt("DEVICE_TIMEZONE", RisaUtils.getTimezoneCode());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stop that is not a finish records the time. The finish path through onBackPressed
        // records it there instead.
        if (!isFinishing()) {
            savePreviousTime();
        }
    }

    /**
     * Acts only when the pending deep link contains the substring tested here. It pops back to
     * home first, then handles the link 100 ms later so the pop can settle.
     */
    private void scheduleDeepLinkHandling() {
        if (AppController.deepLinkValue != null && AppController.deepLinkValue.contains("humira")) {
            popBackStackTo(HomeFragment.class.getName());
            firstTab.postDelayed(this::handlePendingDeepLink, 100);
        }
    }

    /**
     * All three conditions must hold: a loading dose is due; the one-time flag is set or the
     * session is generic; and the shown-count flag is false.
     */
    private boolean shouldShowEimpPopup() {
        ViewState viewState = ViewState.getInstance();
        PrescriptionDetails session = viewState.getAppSession();
        return FilterLoadingDoseKt.isLoadingDoseDue()
                && (EncryptedPrefsManager.getInstance().getBooleanObject("HUMIRA_ONE_TIME_EIMP_POPUP_SHOW", false) || (session != null && session.getGeneric()))
                && !EncryptedPrefsManager.getInstance().getBooleanObject("HUMIRA_ONE_TIME_EIMP_POPUP_SHOWN_COUNT", false);

    }

    /**
     * Sorts a creation date into one of three buckets, with boundaries inclusive. For example, 12
     * hours ago gives Nil, 10 days ago gives First (more than 1 day, at most 28), and 40 days ago
     * gives Second.
     */
    private String getSurveyTag(Date createdDate) {
        long createdTime = createdDate.getTime();
        long now = System.currentTimeMillis();
        TimeUnit days = TimeUnit.DAYS;
        if (now <= days.toMillis(1L) + createdTime) {
            return "Tag_Survey_Nil";
        }
        if (now <= createdTime + days.toMillis(28L)) {
            return "Tag_Survey_First";
        }
        return "Tag_Survey_Second";
    }

    private void handlePendingDeepLink() {
        // The home value needs nothing more, because scheduleDeepLinkHandling has already popped
        // to home. Track dose acts only when the current fragment is exactly HomeFragment. The
        // savings card value sets the static flag before opening resources.
        if (!"home_humira".equalsIgnoreCase(AppController.deepLinkValue)) {
            if ("track_dose_humira".equalsIgnoreCase(AppController.deepLinkValue)) {
                if (getFragment() != null && getFragment().getClass().getName().equalsIgnoreCase(HomeFragment.class.getName())) {
                    ((HomeFragment) getFragment()).onTrackerClick();
                }
            } else if ("add_symptom_humira".equalsIgnoreCase(AppController.deepLinkValue)) {
                showFragment2(SymptomAssessmentFragment.newInstance(true), true);
            } else if ("shared_tracked_activity_humira".equalsIgnoreCase(AppController.deepLinkValue)) {
                showFragment2(new SoltaRoPreviewFragment(), true);
            } else if ("medication_settings_humira".equalsIgnoreCase(AppController.deepLinkValue)) {
                applyLightStatusBar();
                showFragment2(UpdateMedicationFragment.newInstance(), true);
            } else if("reminder_humira".equalsIgnoreCase(AppController.deepLinkValue)) {
                showFragment2(new MedicationRemindersFragment(), true);
            } else if ("savings_card_humira".equalsIgnoreCase(AppController.deepLinkValue)) {
                openSavingsCardOnResume = true;
                openResourcesFragment();
            }
        }
        // The value is cleared whatever it was, so a later resume does not handle the same link
        // again.
        AppController.deepLinkValue = "";
    }

    @Override
    public void onPopupDismissed() {
        // Clearing the flag lets a later reminder or startup check open the timer popup again.
        timerStarted = false;
    }

    @Override
    public void onResult() {
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
    }

    @Override
    public void onPrimaryAction() {
    }

    @Override
    public void onLeftClicked() {
        // If the current screen is already a WebContentFragment, it loads the safety content in
        // place. Otherwise a new web fragment is pushed. getFragment() must not be null here.
        if (getFragment().getClass().getName().equalsIgnoreCase(WebContentFragment.class.getName())) {
            ((WebContentFragment) getFragment()).openContent(true, "isi_humira_android.html", getString(2131954088));
        } else {
            showWebFragment(true, "isi_humira_android.html", getString(2131954088));
        }
    }

    @Override
    public void onRightClicked() {
        // Offline taps show an error dialog. Online taps reuse a SimpleWebFragment that is already
        // showing, or push a new one, with the same document URL.
        if (NetworkUtils.isOnline(this)) {
            if (getFragment().getClass().getName().equalsIgnoreCase(SimpleWebFragment.class.getName())) {
                ((SimpleWebFragment) getFragment()).openUrl(false, "https://docs.google.com/gview?embedded=true&url=https://www.label-docs.example/pdf/product.pdf");
            } else {
                showFragment2(SimpleWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=https://www.label-docs.example/pdf/product.pdf"), true);
            }
        } else {
            showErrorDialog();
        }
    }



    public int getPatientDiagnosis() {
        return patientDiagnosis;
    }

    /**
     * onCreate passes the session's days supply here when the survey branch runs.
     */
    public void setPatientDiagnosis(int patientDiagnosisName) {
        this.patientDiagnosis = patientDiagnosisName;
    }

    @Override
    public void showFragment2(Fragment fragment, boolean isAddToBackStack) {

        // Every navigation through showFragment2 asks replaceFragment to add a back-stack entry,
        // whatever the caller passes.
        replaceFragment(fragment, isAddToBackStack);
    }

    @Override
    public void onEnrollmentConfirmed() {
        showFragment2(EnrollmentSettingsFragment.newInstance(true), true);
    }

    /**
     * Compares exact class names, ignoring case, against the eight tracking screens. A subclass of
     * one of them does not match. getFragment() must not be null.
     */
    public boolean isMedicationTrackingFragmentVisible() {
        return getFragment().getClass().getName().equalsIgnoreCase(GetStartedFragment.class.getName())
                || getFragment().getClass().getName().equalsIgnoreCase(VideoTutorialFragment.class.getName())
                || getFragment().getClass().getName().equalsIgnoreCase(TimerFragment.class.getName())
                || getFragment().getClass().getName().equalsIgnoreCase(PrepScreenFragment.class.getName())
                || getFragment().getClass().getName().equalsIgnoreCase(InjectionTipsFragment.class.getName())
                || getFragment().getClass().getName().equalsIgnoreCase(LastInjectionFragment.class.getName())
                || getFragment().getClass().getName().equalsIgnoreCase(InjectionTimerFragment.class.getName())
                || getFragment().getClass().getName().equalsIgnoreCase(InjectionSaveFragment.class.getName());
    }

    public boolean isHomeFragmentVisible() {
        return getFragment().getClass().getName().equalsIgnoreCase(HomeFragment.class.getName());

    }

    /**
     * Unlike the name checks above, instanceof also matches subclasses and returns false for null.
     */
    private boolean isLoginFragmentVisible() {
        return getFragment() instanceof PinEntryFragment
                || getFragment() instanceof PinSetupFragment
                || (getFragment() instanceof PostLoginFragment);
    }

    private boolean isPrescriptionRebateFragmentVisible() {
        return getFragment() instanceof CameraPreviewFragment
                || getFragment() instanceof RebateClaimsFragment
                || getFragment() instanceof SubmitRebateFragment
                || getFragment() instanceof RebateHelpFragment
                || getFragment() instanceof RebateSubmitFragment
                || getFragment() instanceof RebateUploadFragment
                || getFragment() instanceof RebateTermsFragment;
    }


    @Override
    public void onBackPressed() {
        // Hides the view with that id when it is present. The back handling below then runs only
        // when a current fragment exists and reports isEligibleForRebate as false. Otherwise back
        // is absorbed.
        if (findViewById(2131362820) != null) {
            findViewById(2131362820).setVisibility(View.INVISIBLE);
        }
        if (getFragment() != null && !getFragment().isEligibleForRebate()) {
            // With two or more entries the top one is popped. With one entry, such as the home
            // fragment placed by setupInitialFragment, the time is saved and the activity
            // finishes.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                savePreviousTime();
                finish();
            }
        }
    }
    /**
     * Records one diagnosis metric under the fixed "Symptom Journal" label, passing the status and
     * channel id unchanged.
     */
    public void saveSymptomJournal(String diagnosisName, int status, int channelId) {
        String taggingContent;
        taggingContent = "Symptom Journal";
        MetricsManager metricsManager = new MetricsManager(this);
        metricsManager.recordDiagnosisMetric(taggingContent, diagnosisName, status, channelId);
    }

    /**
     * A saved card with status false counts as data. A card with status true counts only when the
     * patient has a savings card number. With no card, only the number decides. For example, a
     * card with status true and a null number gives false.
     */
    private boolean hasSavingsCardData() {
        boolean isEligible = AppController.getInstance().getPatientData().getSavingsCardNumber() != null;
        SavingsCardData cardData = SavingsCardDao.getCard();
        if (cardData != null) {
            return !cardData.isSavingCardStatus() || isEligible;
        }
        return isEligible;
    }

    private void initLoginState() {
        // Loads the patient from the database when the cached patient is missing. PatientDao is
        // constructed with an acquired database before its static getPatient is called.
        if (AppController.getInstance().getPatientData() == null) {
            new PatientDao(DatabaseManager.getInstance().acquire());
            AppController.getInstance().setPatientData(PatientDao.getPatient());
        }

        // Without savings card data, the open-enrollment card check runs 200 ms later on the main
        // thread's Handler.
        if (!hasSavingsCardData()) {
            new Handler().postDelayed(this::runOnboardingCheck, 200);
        }
    }

    /**
     * Shows the injection overlay once. The flag is written before the dialog opens, so later
     * calls do nothing.
     */
    public void showInjectionOverlay() {
        Boolean getInjectionOverlay = EncryptedPrefsManager.getInstance().getBooleanObject("is_shown_injection_overlay", false);
        if (!getInjectionOverlay) {
            EncryptedPrefsManager.getInstance().putBoolean("is_shown_injection_overlay", true);
            OverlayDialog injectionOverlay = new OverlayDialog(this, "Injection");
            injectionOverlay.show();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The two id checks are separate ifs. The back control triggers onBackPressed only while
        // it is visible.
        if (id == 2131362958) {
            if (findViewById(2131362958).getVisibility() == View.VISIBLE) {
                onBackPressed();
            }
        }
        if (id == 2131363996) {
            // From the savings card terms, if a registration screen is still in the manager, this
            // pops back to it and calls its onAction. Otherwise it pushes a new registration
            // screen in edit mode, using the variant for screen 7 when the terms were opened from
            // there.
            if (getFragment() instanceof SavingsCardTermsFragment) {
                androidx.fragment.app.Fragment prevFragment = findFragmentByTag(SavingsCardRegistrationFragment.class.getName());
                if (prevFragment != null) {
                    popBackStackTo(prevFragment.getTag());
                    ((ActionListener) prevFragment).onAction();
                } else {
                    int screenCalledFrom = ((SavingsCardTermsFragment) getFragment()).screenCalledFrom;
                    if (screenCalledFrom == 7) {
                        SavingsCardRegistrationFragment fragment = SavingsCardRegistrationFragment.newInstanceForEditFromScreen(true,7);
                        showFragment2(fragment, true);
                    } else {
                        SavingsCardRegistrationFragment fragment = SavingsCardRegistrationFragment.newInstanceForEdit(true);
                        showFragment2(fragment, true);
                    }
                }
            } else if (getFragment() instanceof ReportDetailFragment) {
                ((ReportDetailFragment) getFragment()).showDeleteDialog();
            } else if (getFragment() instanceof CalendarFragment) {
                showFragment2(new SoltaRoPreviewFragment(), true);
                new AnalyticsTracker().trackScreenState("report", "calendar", "");
            } else if (isMedicationTrackingFragmentVisible()) {
                popBackStackTo(HomeFragment.class.getName());
            } else if (isPrescriptionRebateFragmentVisible()) {
                // Leaving the rebate flow asks for confirmation. Confirming pops to the claims
                // screen if it exists, otherwise to the help screen. The dialog cannot be
                // cancelled, so the user must pick a button.
                MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(getString(2131952633));

                messageDialogBuilder.setPositiveButton(getString(2131954031).toUpperCase(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(RebateClaimsFragment.class.getName());
                        AnalyticsTracker.trackSubmitClaimCancel();
                        if (fragment != null) {
                            popBackStackTo(RebateClaimsFragment.class.getName());
                        } else {
                            popBackStackTo(RebateHelpFragment.class.getName());
                        }
                    }
                });

                messageDialogBuilder.setNegativeButton(getString(2131954027).toUpperCase(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                messageDialogBuilder.setCancelable(false);
                messageDialogBuilder.show(this);

            } else if (isLoginFragmentVisible()) {
                // Login screens reached from settings return to the settings screen. Any other
                // fragment pops one entry.
                popBackStackTo(SettingsFragment.class.getName());
            } else {
                popFragmentBackStack();
            }
        }
    }

    /**
     * This is a priority chain: each call shows at most one dialog, the first whose condition
     * matches. Lower entries wait for a later call, which comes through onNoOpEvent or the
     * live chat result.
     */
    public void showStartupDialogs() {
        // The dynamic message popup comes first, then the coverage popup, onboarding, the live
        // chat overlay and the IRA overlay. Each is skipped while the activity is finishing, where
        // that check is present.
        if (isDynamicScreenUpdated()) {
            if (!isFinishing()) {
                CovidPopupDialog covidPopupDialog = new CovidPopupDialog(this, 0);
                covidPopupDialog.setDismissListener(HomeActivity.this);
                covidPopupDialog.create();
            }
        } else if (shouldShowEimpPopup()) {
            if (!isFinishing()) {
                showPopupDialog();
            }
        } else if (!EncryptedPrefsManager.getInstance().getBooleanObject("IS_ONBOARDING_CARD_SHOWN", false)) {
            // The onboarding flag is written before the dialog is built. If construction or show
            // throws, the error is logged and the card still counts as shown.
            EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);
            try {
                OnboardingDialog onboarding = new OnboardingDialog(this);
                onboarding.setDismissListener(this);
                onboarding.show();
            } catch (Exception e) {
                Logger.logError(e.getMessage());
            }
        } else if (shouldShowLiveChatOverlay()) {
            if (!liveChatOverlayShown) {
                liveChatOverlayShown = true;
                LiveChatOverlayDialog liveChatOverlayDialog = new LiveChatOverlayDialog(this, 0);
                liveChatOverlayDialog.setDismissAlertDialogListener(this);
                liveChatOverlayDialog.show();
            }
        } else if (shouldShowIraOverlay()) {
            if (!isFinishing()) {
                IraOverlay iraOverlay = new IraOverlay(this, 0);
                iraOverlay.setListener(this);
                iraOverlay.show();
            }
        }  else {
            showAccountHubAlert();
            showTelviMexIfNeeded();

            if (EncryptedPrefsManager.getInstance().getBooleanObject("ONLINE_LOGIN_FLAG", false)) {
                initLoginState();
            }
            
            // These delays set the order: the milestone check at 50 ms, the timer popup at 170 ms,
            // and the enrollment-period prompt at 190 ms.
            new Handler().postDelayed(() -> runPermissionCheck(), 190);
            new Handler().postDelayed(() -> runTimerCheck(), 170);
            new Handler().postDelayed(() -> runMilestoneCheck(), 50);
        }
    }

    /**
     * With a saved time and an active config, the result is true only when the server's modified
     * time is strictly later. For example, equal times give false. An inactive config always gives
     * false.
     */
    private boolean isDynamicScreenUpdated() {
        String savedUpdateTime = EncryptedPrefsManager.getInstance().getDecryptedString("TAG_HUMIRA_DYNAMIC_SCREEN_UPDATED_TIME", "");
        Date serverUpdateDate = AppUtils.parseDate(ConfigRepository.getDynamicScreen().getHumiraMessages().getModifiedTime(), "yyyy-MM-dd'T'HH:mm:ssZ");
        Date savedUpdateDate = AppUtils.parseDate(savedUpdateTime, "yyyy-MM-dd'T'HH:mm:ssZ");
        boolean isEnabled = ConfigRepository.getDynamicScreen().getHumiraMessages().isActive();
        // Without a saved time, the enabled flag alone decides
        return savedUpdateDate != null && isEnabled ? serverUpdateDate.after(savedUpdateDate) : isEnabled;
    }

    /**
     * The wrappers below give postDelayed one method each to call.
     */
    private void runOnboardingCheck() {
        showOnboardingCardIfNeeded();
    }

    private void runTimerCheck() {
        if (!timerStarted) {
            showTimerDialog();
        }
    }

    private void runMilestoneCheck() {
        syncMilestoneRewards();
    }

    /**
     * Despite its name, this only runs showSurveyPrompt.
     */
    private void runPermissionCheck() {

        showSurveyPrompt();

    }

    /**
     * The enrollment-period dialog shows whenever the config has a dosage level for drug type 0.
     * No flag limits it, so each call can show it again.
     */
    private void showSurveyPrompt() {
        if (ConfigRepository.hasDosageLevelForDrugType(0)) {
            new OpenEnrollmentPeriodDialog(this, 0).show();
        }
    }

    /**
     * Shows the account hub alert once, and only after the upgrade flag is set. Its flag is
     * written before the dialog fragment is shown.
     */
    private void showAccountHubAlert() {
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("IS_ACCOUNT_HUB_OVERLAY_SHOWN", false) &&
                EncryptedPrefsManager.getInstance().getBooleanObject("IS_APP_UPGRADED_TO_SHOW_NOTIFICATION_POPUP_19", false)) {
            EncryptedPrefsManager.getInstance().putBoolean("IS_ACCOUNT_HUB_OVERLAY_SHOWN", true);

            OnboardingAlertDialog accountOverlay = OnboardingAlertDialog.newAccountOverlayInstance(true);
            accountOverlay.setStyle(OnboardingAlertDialog.STYLE_NORMAL, 2132017609);
            accountOverlay.show(this.getSupportFragmentManager(), "account_hub_alert");
        }
    }

    /**
     * New users see the first card at OE login count 4 and the second at 6. Existing users see
     * them at 1 and 3. For example, an existing user at count 3 whose second card has not been
     * shown gets the second card. This method does not set the shown flags.
     */
    private void showOnboardingCardIfNeeded() {
        boolean isNewUser = EncryptedPrefsManager.getInstance().getBooleanObject("humira_new_user", false);
        int loginCount = EncryptedPrefsManager.getInstance().getInt("login_count_oe", 0);
        boolean isOe1CardShown = EncryptedPrefsManager.getInstance().getBooleanObject("humira_oe1_card_shown", false);
        boolean isOe2CardShown = EncryptedPrefsManager.getInstance().getBooleanObject("humira_oe2_card_shown", false);

        boolean newUserFirstCard = isNewUser && 4 == loginCount && !isOe1CardShown;
        boolean existingUserFirstCard = !isNewUser && 1 == loginCount && !isOe1CardShown;
        boolean newUserSecondCard = isNewUser && 6 == loginCount && !isOe2CardShown;
        boolean existingUserSecondCard = !isNewUser && 3 == loginCount && !isOe2CardShown;

        if (newUserFirstCard || existingUserFirstCard) {
            OpenEnrollmentDialog firstCardDialog = new OpenEnrollmentDialog(this, true, this);
            firstCardDialog.show();
        } else if (newUserSecondCard || existingUserSecondCard) {
            OpenEnrollmentDialog secondCardDialog = new OpenEnrollmentDialog(this, false, this);
            secondCardDialog.show();
        }
    }

    /**
     * Loads the patient if needed. At most one reward shows per call: 60 is checked before 120,
     * and each needs an exact strength match and its sync flag still unset.
     */
    private void syncMilestoneRewards() {
        if (AppController.getInstance().getPatientData() == null) {
            new PatientDao(DatabaseManager.getInstance().acquire());
            AppController.getInstance().setPatientData(PatientDao.getPatient());
        }

        if (AppController.getInstance().getPatientData() != null) {
            if (!EncryptedPrefsManager.getInstance().getBooleanObject("mile_stone_sync_60", false)
                    && REWARD_60_LABEL.equals(AppController.getInstance().getPatientData().getStrength())) {
                showMilestoneReward(true);
            } else if (!EncryptedPrefsManager.getInstance().getBooleanObject("mile_stone_sync_120", false)
                    && REWARD_120_LABEL.equals(AppController.getInstance().getPatientData().getStrength())) {
                showMilestoneReward(false);
            }
        }
    }

    private void showMilestoneReward(boolean isReward60) {
        // The 60-day reward sets code "61" and its sync flag, and the other reward sets "121". The
        // flag ensures each reward dialog shows only once.
        int messageRes = isReward60 ? 2131952644 : 2131952642;
        KeepUpGoodWorkDialog dialog = new KeepUpGoodWorkDialog(this, getString(messageRes), isReward60);
        dialog.show();

        AlertDialogBuilder alertBuilder = new AlertDialogBuilder(this, true);
        if (isReward60) {
            alertBuilder.setRewardCode("61");
            EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_60", true);
        } else if (!isReward60) {
            alertBuilder.setRewardCode("121");
            EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_120", true);
        }
    }

    /**
     * Treats null directions, "no" or "false" as SMS notifications being off. The first time, it
     * stores a flag and the current date, then shows the opt-in dialog. After that, it shows the
     * reminder variant once at least 29 days have passed since the stored date.
     */
    private void showTelviMexIfNeeded() {
        PrescriptionDetails session = ViewState.getInstance().getAppSession();
        if (session != null) {
            boolean notificationDisabled = session.getDirections() == null ||
                    session.getDirections().equalsIgnoreCase("no") ||
                    session.getDirections().equalsIgnoreCase("false");

            if (notificationDisabled) {
                if (!EncryptedPrefsManager.getInstance().getBooleanObject("HUMIRA_IS_SMS_OPT_IN_ENABLE_ALERT", false)) {
                    EncryptedPrefsManager.getInstance().putBoolean("HUMIRA_IS_SMS_OPT_IN_ENABLE_ALERT", true);
                    EncryptedPrefsManager.getInstance().putEncryptedString("HUMIRA_SMS_OPT_IN_SHOWN_DATE",
                            AppUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ssZ"));

                    DialogFragment smsDialog = TelviMexDialogFragment.Companion.newInstance(true);
                    smsDialog.setStyle(DialogFragment.STYLE_NORMAL, 2132017609);

                    if (!isFinishing()) {
                        smsDialog.show(getSupportFragmentManager(), "show sms opt in");
                    }
                } else if (!EncryptedPrefsManager.getInstance().getDecryptedString("HUMIRA_SMS_OPT_IN_SHOWN_DATE", "").equals("")) {
                    Date lastShownDate = AppUtils.parseDate(
                            EncryptedPrefsManager.getInstance().getDecryptedString("HUMIRA_SMS_OPT_IN_SHOWN_DATE", ""),
                            "yyyy-MM-dd'T'HH:mm:ssZ");

                    Date currentDate = new Date();
                    // Math.abs means a stored date in the future also counts. For example, 30 days
                    // apart in either direction gives 30, so the dialog shows and the date is
                    // cleared. This path then stays silent while the date is empty.
                    long diff = Math.abs(currentDate.getTime() - lastShownDate.getTime());
                    long diffDays = TimeUnit.MILLISECONDS.toDays(diff);

                    if (diffDays >= 29) {
                        DialogFragment smsDialog = TelviMexDialogFragment.Companion.newInstance(false);
                        smsDialog.setStyle(DialogFragment.STYLE_NORMAL, 2132017609);

                        if (!isFinishing()) {
                            smsDialog.show(getSupportFragmentManager(), "show sms opt in");
                        }

                        EncryptedPrefsManager.getInstance().putEncryptedString("HUMIRA_SMS_OPT_IN_SHOWN_DATE", "");
                    }
                }
            }
        }
    }

    /**
     * Requires a session that is not linked and an unset overlay flag. It then needs 45 days to
     * have passed since delivery and an age of at least 65. For example, 44 days after delivery
     * gives false and 45 days gives true. openIraScreens sets the flag.
     */
    public boolean shouldShowIraOverlay() {
        PrescriptionDetails session = ViewState.getInstance().getAppSession();
        Date currentDate = new Date();
        boolean isShowIraOverlay = false;
        if (session != null && !session.isLinked() && !EncryptedPrefsManager.getInstance().getBooleanObject("IS_IRA_OVERLAY_SHOWN", false)) {
            long eligibilityDate = session.getDeliveryDate().getTime() + TimeUnit.DAYS.toMillis(45);
            boolean isEligibleFor45DayPlus = currentDate.getTime() >= eligibilityDate;
            boolean age65 = DateTimeUtils.isAtLeastAgeDayAligned(session.getBirthDate().getTime(), 65);
            isShowIraOverlay = isEligibleFor45DayPlus && (age65);
        }
        return isShowIraOverlay;
    }

    /**
     * True while a secondary chat is available and the overlay's preference flag is still false.
     */
    public boolean shouldShowLiveChatOverlay() {
        return LiveChatManager.INSTANCE.isSecondaryChatAvailable() && !EncryptedPrefsManager.getInstance().getBooleanObject("IS_LIVE_CHAT_OVERLAY_SHOWN", false);

    }

    static class HomeState {
        int first;
        int second;
        int third;
        int fourth;
        int fifth;
    }

    @Override
    public void onFooterClicked(View view) {
        androidx.fragment.app.Fragment frag = getFragment();
        if (frag instanceof AppNotificationFragment) {
            CustomReminderViewModel customReminderViewModel = new ViewModelProvider(frag).get(CustomReminderViewModel.class);
            if (((AppNotificationFragment) frag).isSaveEnabled()) {
                showCustomReminderExitDialog(view, customReminderViewModel);
            } else {
                selectFooterItem(view);
            }
        } else {
            selectFooterItem(view);
        }
    }


    private void showCustomReminderExitDialog(final View view, final CustomReminderViewModel customReminderViewModel) {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setTitle(getString(2131953528));
        messageDialogBuilder.setMessage(getString(2131953608));
        // "No" keeps the user on the screen. "Yes" restores the previously saved reminders, clears
        // the unsaved-changes flag and then switches tab.
        messageDialogBuilder.setNegativeButton(getResources().getString(2131953029), (dialog, id) -> {
            AnalyticsTracker.trackLink("app notifications", "resources", "app notifications", "", "attention. are you sure you want to leave this page? your reminders will not be saved:no");
            dialog.dismiss();
        });
        messageDialogBuilder.setPositiveButton(getString(2131953043), (dialog, id) -> {
            AnalyticsTracker.trackLink("app notifications", "resources", "app notifications", "", "attention. are you sure you want to leave this page? your reminders will not be saved:yes");
            dialog.dismiss();
            customReminderViewModel.saveBackPreviousCustomReminders();
            AppNotificationFragment.hasUnsavedChanges = false;
            selectFooterItem(view);
        });
        messageDialogBuilder.setCancelable(false);
        messageDialogBuilder.show(this);
    }

    /**
     * Tabs are matched by view id. Tapping a tab that is already selected does nothing, so
     * repeated taps do not push duplicate fragments.
     */
    private void selectFooterItem(View view) {
        if (firstTab.getId() == view.getId()) {
            if (!firstTab.isSelected()) {
                selectMenuItem(firstTab);
                openHomeTab();
            }
        } else if (secondTab.getId() == view.getId()) {
            if (!secondTab.isSelected()) {
                selectMenuItem(secondTab);
                openReportsFragment();
            }
        } else if (thirdTab.getId() == view.getId()) {
            if (!thirdTab.isSelected()) {
                selectMenuItem(thirdTab);
                openDiaryFragment();
            }
        } else if (fourthTab.getId() == view.getId()) {
            if (!fourthTab.isSelected()) {
                selectMenuItem(fourthTab);
                openResourcesFragment();
            }
        } else if (fifthTab.getId() == view.getId()) {
            if (!fifthTab.isSelected()) {
                selectMenuItem(fifthTab);
                openSettingsFragment();
            }
        }
    }

    private void setupFooterAndBars() {
        // The order matters. The home fragment is placed first, then the footer entries are
        // loaded, the tab views are bound and the notification status is checked.
        setupInitialFragment();
        loadFooterMenuItems();
        bindFooterViews();
        checkSystemNotificationStatus();

    }

    private void openMenuFragment() {
        Fragment fragment = FeedbackFragment.newInstance();
        showFragment2(fragment, true);
    }

    private void openReportsFragment() {
        Fragment fragment = new CalendarFragment();
        showFragment2(fragment, true);

    }

    private void openHomeTab() {
        // Choosing the home tab runs the enrollment-period check each time, hides the back control
        // and pushes a new home fragment.
        showSurveyPrompt();
        setBackButtonVisible(false);
        showFragment2(createHomeFragment(), true);
    }

    public void openSettingsFragment() {
        setBackButtonVisible(false);
        Fragment fragment = MenuFragment.newInstance();
        showFragment2(fragment, true);
    }

    public void openTelviMexFragment() {
        showFragment2(TelviMexFragment.Companion.newInstance(), true);
    }

    private void openDiaryFragment() {
        showFragment2(new SymptomAssessmentFragment(), true);
    }

    private void openIraScreens() {
        // The flag is set first so shouldShowIraOverlay stops returning true. Two fragments are
        // pushed with back-stack entries requested, the empty one first and then the video
        // fragment for screen 7.
        EncryptedPrefsManager.getInstance().putBoolean("IS_IRA_OVERLAY_SHOWN", true);
        showFragment2(EmptyFragment.newInstance(), true);
        showFragment2(InjectionVideoFragment.newInstance(7, false), true);
    }

    /**
     * Every home fragment made here registers this activity as its destroy-view listener, so
     * callers use this method instead of HomeFragment.newInstance directly.
     */
    private HomeFragment createHomeFragment() {
        HomeFragment homeFragment = HomeFragment.newInstance();
        homeFragment.setDestroyViewListener(this);
        return homeFragment;
    }

    private void loadFooterMenuItems() {
        // The index walks the eight-entry icon array alongside the names. The string array must
        // therefore hold at most eight names, because a ninth would index past the icon array.
        String[] footerMenuNames = getResources().getStringArray(2130903041);
        int[] footerMenuIcons = {2131230840, 2131231477, 2131231860, 2131230850, 2131231348, 2131231350, 2131231171, 2131231464};
        int index = 0;
        for (String name :
                footerMenuNames) {
            UserPreferenceData userPreferenceData = new UserPreferenceData();
            userPreferenceData.setLabel(name);
            userPreferenceData.setCount(footerMenuIcons[index++]);
            userPreferenceData.setEnabled(true);
            menuItems.add(userPreferenceData);
        }
    }

    public void openResourcesFragment() {
        setBackButtonVisible(true);
        showFragment2(ResourcesSavingsFragment.newInstance(), true);
    }

    void openMedicationTrackingFragment() {
        // An existing timer fragment, found by its canonical-name tag, is brought back by popping.
        // Otherwise a new one is pushed.
        Fragment checkFragment = findFragmentByTag(TimerFragment.class.getCanonicalName());
        if (checkFragment != null) {
            popBackStackTo(TimerFragment.class.getCanonicalName());
        } else {
            showFragment2(new TimerFragment(), true);
        }
    }

    public void openLiveChat(boolean fromResource) {
        // Hides the floating chat before opening the chat activity. The extra tells
        // onLiveChatResult where the chat was started from.
        LiveChatController.INSTANCE.hideChat();
        Intent liveChatIntent = new Intent(this, LiveChatActivity.class);
        liveChatIntent.putExtra("Live Chat", fromResource ? "LIVE_CHAT_RESOURCE" : "Live Chat");
        liveChatIntent.putExtra("app_brand", Brand.HUMIRA.name());
        liveChatLauncher.launch(liveChatIntent);
    }

    private void showPopupDialog() {
        // A failure to build the coverage overlay is logged and not rethrown, so the startup chain
        // carries on.
        try {
            PrescriptionCoverageOverlay overlay = new PrescriptionCoverageOverlay(this);
            overlay.setListener(this);
            overlay.createDialog();
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    private void showTimerDialog() {
        // Shows only when the config has extended marketing settings. timerStarted is set only
        // after createDialog returns, so an exception leaves the flag false and a later call can
        // try again.
        if (ConfigRepository.hasExtendedMarketSettings()) {
            try {
                new ExtendedMarketingPopupView(this).createDialog();
                timerStarted = true;
            } catch (Exception e) {
                Logger.logError(e.getMessage());
            }
        }

    }

    /**
     * Both answers set the acted flag, which keeps onCreate's survey condition false afterwards.
     * "Yes" opens the rate-app dialog, and "No" leads to the quick survey.
     */
    private void showSurveyPopup() {
        if (surveyPopupDialog != null) {
            if (surveyPopupDialog.isShowing()) {
                return;
            }
        }
        final MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setMessage(getResources().getString(2131952314));
        messageDialogBuilder.setPositiveButton(getResources().getString(2131952293), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EncryptedPrefsManager.getInstance().putBoolean("IS_USER_ACTED_ON_SURVEY_POPUP", true);
                AppUtils.showRateAppDialog(HomeActivity.this, 2131099726);
                AnalyticsTracker.trackLink("enjoy the Complete app", "home", "enjoy the Complete app", "", "yes");
            }
        });
        messageDialogBuilder.setNegativeButton(getResources().getString(2131952288), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EncryptedPrefsManager.getInstance().putBoolean("IS_USER_ACTED_ON_SURVEY_POPUP", true);
                onSurveyNo(HomeActivity.this);
                AnalyticsTracker.trackLink("enjoy the Complete app", "home", "enjoy the Complete app", "", "no");
            }
        });
        surveyPopupDialog = messageDialogBuilder.show(this);
        // The negative button is recoloured after show, because AlertDialog.getButton returns null
        // before the dialog is shown.
        Button no = surveyPopupDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        no.setTextColor(ContextCompat.getColor(this, 2131099730));
    }

    @SuppressWarnings("java:S2952")
    static void onSurveyNo(HomeActivity homeActivity) {
        homeActivity.showQuickSurveyDialog();
    }

    @SuppressWarnings("java:S2952")
    static void onSurveyYes(HomeActivity homeActivity) {
        homeActivity.openMenuFragment();
    }

    /**
     * OK opens the feedback screen through onSurveyYes. Cancel shows an info dialog. An already
     * visible quick survey blocks a second one.
     */
    private void showQuickSurveyDialog() {

        if (quickSurveyDialog != null) {
            if (quickSurveyDialog.isShowing()) {
                return;
            }
        }

        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setTitle(getResources().getString(2131951697));
        messageDialogBuilder.setMessage(getResources().getString(2131951696));

        messageDialogBuilder.setPositiveButton(getResources().getString(2131954165), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                HomeActivity.onSurveyYes(HomeActivity.this);
                AnalyticsTracker.trackLink("taking a quick survey", "home", "taking a quick survey", "", "ok");
            }
        });

        messageDialogBuilder.setNegativeButton(getResources().getString(2131952224), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppUtils.showInfoDialog(HomeActivity.this, "", getResources().getString(2131951698));
                AnalyticsTracker.trackLink("taking a quick survey", "home", "taking a quick survey", "", "cancel");
            }
        });

        quickSurveyDialog = messageDialogBuilder.show(this);

        Button negativeBtn = quickSurveyDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        negativeBtn.setTextColor(ContextCompat.getColor(this, 2131099730));
    }

    private void bindFooterViews() {
        // The footer fragment is found by its container id. The tab fields are filled only when
        // its view exists. The click listener is set and the first tab enabled whenever the
        // fragment is found.
        Fragment footerFragment = getSupportFragmentManager().findFragmentById(2131362608);
        if (footerFragment != null) {
            FooterFragment footerMenuFragment = (FooterFragment) footerFragment;
            View footerView = footerMenuFragment.getView();
            if (footerView != null) {
                secondTab = footerView.findViewById(2131362678);
                firstTab = footerView.findViewById(2131362702);
                fifthTab = footerView.findViewById(2131362709);
                fourthTab = footerView.findViewById(2131362715);
                thirdTab = footerView.findViewById(2131362719);
            }
            footerMenuFragment.setFooterClickListener(this);
            firstTab.setEnabled(true);
        }
    }

    private void setupInitialFragment() {
        Bundle extras = getIntent().getExtras();
        HomeFragment homeFragment = createHomeFragment();
        // The current fragment is set to any home fragment already in the manager, which is null
        // on a fresh start, before a new home replaces it.
        setCurrentFragment((BaseFragment) getSupportFragmentManager().findFragmentByTag((HomeFragment.class.getName())));
        replaceFragment(homeFragment, true);
        // A launch with CANCEL_FROM_SWITCH pushes the menu screen on top of home.
        if (extras != null && extras.getBoolean("CANCEL_FROM_SWITCH", false)) {
            showFragment2(MenuFragment.newInstance(), true);
        }
    }

    private void savePreviousTime() {
        // Stores the current wall-clock time in milliseconds under prev_time.
        EncryptedPrefsManager.getInstance().putLong("prev_time", System.currentTimeMillis());
    }

    /**
     * Clears the three timer flags and cancels the running timer, so that a new session starts
     * with no timer active.
     */
    protected void initRisaTimers() {
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_STARTED", false);
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_RUNNING", false);
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_FINISHED", false);
        com.dorviza.risa.ui.fragments.BaseTimerFragment.cancelTimer();
    }

    private void checkSystemNotificationStatus() {
        boolean isSystemNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // The stored status defaults to true, so on first run with notifications enabled nothing
        // happens. For example, stored true and now false: false is stored, the removal sync
        // status is cleared and, when online, a background thread calls
        // handleNotificationPermission(false).
        if (isSystemNotificationEnabled != EncryptedPrefsManager.getInstance().getBoolean("SystemNotificationStatus", true)) {
            EncryptedPrefsManager.getInstance().putBoolean("SystemNotificationStatus", isSystemNotificationEnabled);
            if (!isSystemNotificationEnabled) {
                EncryptedPrefsManager.getInstance().putBoolean("TAG_APP_REMOVE_REMINDER_SYNC_STATUS", false);

            }
            // When offline, the new status is still stored, so no handler runs for this change
            // unless the status changes again later.
            if (NetworkUtils.isOnline(this)) {
                Executors.newSingleThreadExecutor().execute(() -> handleNotificationPermission(isSystemNotificationEnabled));
            }
        }
    }

    /**
     * Builds the symptom notification preference in the background under the fixed preference
     * name.
     */
    private void showSymptomNotificationPrompt() {
        UserPreferenceCreator symptomAppPrompt = new UserPreferenceCreator(this, true);
        symptomAppPrompt.createInBackground("Symptom App Notification");
    }

    private void reportSymptomNotificationStatus(boolean isFromPermissionPopup) {
        // Only calls from the permission popup act. The additional notification flag is cleared,
        // and one preference group, dated now, records Notification as Disabled. It is upserted
        // with 0, and then the background preference creation starts.
        if (isFromPermissionPopup) {
            EncryptedPrefsManager.getInstance().putBoolean("AdditionalNotificationStatus", false);
            String date = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
            PreferenceGroup userPreferenceGroup = new PreferenceGroup();
            userPreferenceGroup.setCreatedDate(date);
            userPreferenceGroup.setPreferenceName("Symptom App Notification");
            List<PreferenceEntry> dataList = new ArrayList<>();
            PreferenceEntry pref = new PreferenceEntry();
            pref.setPreferenceKey("Notification");
            pref.setPreferenceValue("Disabled");
            dataList.add(pref);
            userPreferenceGroup.setPreferenceDetails(dataList);
            UserPreferencesWrapper userPreferencesWrapper = new UserPreferencesWrapper();
            List<PreferenceGroup> dataList1 = new ArrayList<>();
            dataList1.add(userPreferenceGroup);
            userPreferencesWrapper.setUserPreferences(dataList1);
            UserPreferenceDao.upsertPreferences(userPreferencesWrapper, 0);
            showSymptomNotificationPrompt();
        }

    }





}
