/*
 * Hosts the main tabbed screen. A footer of five menu items swaps top-level fragments into one
 * container through showFragment2, which hands off to the inherited replaceFragment; every shown
 * call also adds the screen to the back stack. On creation it pushes Home and then routes on the
 * REMINDER_ID extra, and onNewIntent does the same for later intents. On each resume it either
 * sends an inactive session to the gateway or re-registers the push token, then runs any pending
 * deep link. Home-screen overlays form a chain: each dialog takes this activity as its listener,
 * and onPrimaryAction calls showNextOverlay again until the last branch fires the timed popups.
 */
package com.dorviza.risa.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.MessagingTracking;
import app.analytics.PushTracking;
import app.callbacks2.FragmentVisibilityListener;
import app.callbacks2.MainNavigation;
import app.risa.constants.RisaConstants;
import app.util4.DateTimeUtils;
import app.util3.Logger;
import app.listeners.SavingsCardListener;
import request.RegisterDeviceTokenRequest;
import app.store.TherapyState;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_live_chat.LiveChatController;
import com.dorviza.kotlin.feature_live_chat.LiveChatManager;
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatActivity;
import com.dorviza.kotlin.feature_push_notification.viewModel.RegisterDeviceTokenViewModel;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.skyrizi.RisaTelviMexDialogFragment;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.skyrizi.RisaTelviMexFragment;
import com.dorviza.kotlin.feature_speak_network.risa.RisaSpeakNetworkDialogFragment;
import com.dorviza.kotlin.feature_virtual_debit_card.presentation.skyrizi.SavingsCardFullViewFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.patientapp.customview.CovidPopupDialog;
import com.dorviza.patientapp.customview.IraOverlay;
import com.dorviza.patientapp.customview.LiveChatOverlayDialog;
import com.dorviza.patientapp.customview.OpenEnrollmentPeriodDialog;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.task.ReminderLoader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.ReminderScheduler;
import com.dorviza.patientapp.utils.permission.PermissionManager;
import com.dorviza.risa.customview.OnboardingAlertDialog;
import com.dorviza.risa.customview.SavingsCardDialog;
import com.dorviza.risa.presenter.reminders.ReminderManager;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.DocumentWebFragment;
import com.dorviza.risa.ui.fragments.ResultCallback;
import com.dorviza.risa.ui.fragments.RisaFooterFragment;
import com.dorviza.risa.ui.fragments.HomeFragment;
import com.dorviza.risa.ui.fragments.TimerFragment;
import com.dorviza.risa.ui.fragments.InfoWebFragment;
import com.dorviza.risa.ui.fragments.activity.ActivityFragment;
import com.dorviza.risa.ui.fragments.activity.SoltaRoFragment;
import com.dorviza.risa.ui.fragments.more.AccountFragment;
import com.dorviza.risa.ui.fragments.more.AppFeedbackFragment;
import com.dorviza.risa.ui.fragments.more.AppSettingsFragment;
import com.dorviza.risa.ui.fragments.more.DoseSettingsFragment;
import com.dorviza.risa.ui.fragments.more.PlaceholderFragment;
import com.dorviza.risa.ui.fragments.more.QuickTipsFragment;
import com.dorviza.risa.ui.fragments.more.RisaVideoTutorialFragment;
import com.dorviza.risa.ui.fragments.more.SettingsFragment;
import com.dorviza.risa.ui.fragments.more.VideoLibraryFragment;
import com.dorviza.risa.ui.fragments.more.exportreport.ExportReportDetailFragment;
import com.dorviza.risa.ui.fragments.more.exportreport.HumiraReportFragment;
import com.dorviza.risa.ui.fragments.login.CreatePinFragment;
import com.dorviza.risa.ui.fragments.login.PinCreatedFragment;
import com.dorviza.risa.ui.fragments.login.PinEntryFragment;
import com.dorviza.risa.ui.fragments.profile.ProfileFragment;
import com.dorviza.risa.ui.fragments.reminders.ReminderSettingsFragment;
import com.dorviza.risa.ui.fragments.registration.IndicationSetupFragment;
import com.dorviza.risa.ui.fragments.registration.LoadingDoseFragment;
import com.dorviza.risa.ui.fragments.registration.RegistrationSavingsCardFragment;
import com.dorviza.risa.ui.fragments.registration.SavingsCardRegistrationFragment;
import com.dorviza.risa.ui.fragments.registration.SetupFragment;
import com.dorviza.risa.ui.fragments.resources.ResourcesFragment;
import com.dorviza.risa.ui.fragments.resources.SavingsCardFragment;
import com.dorviza.risa.ui.fragments.resources.SavingsCardRegisterFragment;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.ClaimTermsFragment;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.ConfirmInformationFragment;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.PrescriptionRebateCheckPaymentFragment;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.PrescriptionRebateEligibilityFragment;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.PrescriptionRebateFragment;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.RebatePhotoPreviewFragment;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.SendPaymentAsCheckFragment;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.VerifyPurchaseFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.upadac.customview.DismissAlertDialogListener;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import com.adobe.marketing.mobile.MobileCore;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Screen where bottom menu is there along with fragments
 */
@dagger.hilt.android.AndroidEntryPoint
@SuppressLint("InlinedApi")
public class RisaMainActivity extends HiltInjectableActivity implements FragmentVisibilityListener, RisaFooterFragment.FooterClickListener,
        View.OnClickListener, MainNavigation, AppTopBar.TopBarListener, SavingsCardListener, DismissAlertDialogListener, ResultCallback {
    /**
     * Set to true just before Resources opens from a savings-card deep link or reminder id 1170.
     * handleDeepLink resets both flags to false before each delayed deep-link pass, so an old
     * request does not carry into the next one. Because the flags are static, code outside this
     * instance can see them.
     */
    public static boolean openSavingsCard = false;
    public static boolean openSavingsCardActivity = false;

    /**
     * Delay in milliseconds before a pending deep link is handled. It is posted on the Home footer
     * item, so it runs one second after onResume rather than inside it.
     */
    private static final int DEFAULT_DELAY_MS = 1000;

    /**
     * Kept so that a second request while the dialog is visible returns early instead of stacking
     * another copy.
     */
    private AlertDialog quickSurveyDialog;
    /**
     * Kept for the same early-return guard, and so onDestroy can dismiss it if it is still
     * visible.
     */
    private AlertDialog completeAppDialog;
    /**
     * Read from FROM_LOGIN_EXTRA in onCreate. When true, onResume does not re-save a reminder id
     * before sending an inactive session to the gateway.
     */
    private boolean fromLogin;
    /**
     * Reminder id from the launching intent, 0 when absent. onCreate routes on it, and onResume
     * reuses it when the session has to restart at the gateway.
     */
    private int reminderId3;
    /**
     * Created in onCreate. Its registered LiveData feeds saveNotificationSettings, and onResume
     * calls it to register the push token.
     */
    private RegisterDeviceTokenViewModel pushViewModel;

    private AlertDialog alertDialog;
    public boolean hasPendingHome = false, hasPendingNav = false, footerTapInProgress = false
            , hasPendingRefresh = false, hasPendingSync = false, hasPendingLogout = false
            , hasPendingUpdate = false;

    public int pendingMenuId = -1, pendingTabId = -1;

    /*
     * Stores diagnosis id, which will be assigned in onCreate and can be used anywhere in activity.
     * If id is not assigned then -1 will be returned
     * */
    int diagnosisId = -1;
    /**
     * Set through setActivityNavigatedFrom and read back through getActivityNavigatedFrom. It
     * starts empty, never null.
     */
    private String activityNavigatedFrom = "";
    /**
     * In-memory guard for the live chat overlay. It resets whenever the activity is recreated,
     * unlike the pref flags the other overlays use.
     */
    private boolean isLiveChatOverlayShown = false;

    /**
     * Implemented by whatever registers through setTimerListener. RisaCountDownTimer calls it once
     * per one-second tick and once when it finishes.
     */
    public interface TimerListener {
        void onTimerFinished();

        void onTimerTick(long millisUntilFinished);
    }

    /**
     * Timer listener
     */
    private static TimerListener timerListener;

    /**
     * Enabled from creation and registered in setupViews, so every system back press goes through
     * handleBackPress instead of the default finish.
     */
    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            handleBackPress();
        }
    };

    /**
     * Launches the live chat screen and handles its result
     */
    ActivityResultLauncher<Intent> liveChatLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onLiveChatResult
    );

    /**
     * Handles a pending deep link after a short delay
     */
    private void handleDeepLink() {
        // Nothing is posted until initFooterViews has found the Home item, because the delay runs
        // on that view's handler. Both savings-card flags are cleared before scheduling, so a card
        // request only survives if handleDeepLinkInternal sets them again.
        if (menuItem1 != null) {
            openSavingsCard = false;
            openSavingsCardActivity = false;
            menuItem1.postDelayed(this::handleDeepLinkInternal, DEFAULT_DELAY_MS);
        }
    }

    /**
     * Stores the wall-clock time in milliseconds under prev_time. onStop calls it unless the
     * activity is finishing, and handleBackPress calls it just before finishing.
     */
    private void saveLastActiveTime() {
        EncryptedPrefsManager.getInstance().putLong("prev_time", System.currentTimeMillis());
    }

    /**
     * Initialize views i.e in home screen 5 menu items
     */
    private void initFooterViews() {
        // The footer is a fragment declared in the layout, so its view exists once setContentView
        // has run in onCreate. The five items are then looked up inside it, and this activity
        // registers as its click listener.
        RisaFooterFragment footerFragment = (RisaFooterFragment) getSupportFragmentManager()
                .findFragmentById(R.id.risa_footer_fragment);

        if (footerFragment != null) {
            View footerView = footerFragment.getView();

            if (footerView != null) {
                // The numbering follows selectFooterItem's branches: 1 Home, 2 Activity, 3
                // reminder settings, 4 Resources, 5 Account.
                menuItem1 = footerView.findViewById(R.id.nav_home);
                menuItem2 = footerView.findViewById(R.id.nav_activity);
                menuItem5 = footerView.findViewById(R.id.nav_more);
                menuItem4 = footerView.findViewById(R.id.nav_resources);
                menuItem3 = footerView.findViewById(R.id.nav_reminder);
            }
            footerFragment.setFooterClickListener(this);
            menuItem1.setEnabled(true);
        }
    }


    /**
     * Shows the quick survey dialog
     */
    private void showQuickSurveyDialog() {
        // Returns early while a copy is showing, so repeated calls from onCompleteAppNo cannot
        // stack dialogs.
        if (quickSurveyDialog != null && quickSurveyDialog.isShowing()) {
            return;
        }

        // OK leads to the feedback screen through onQuickSurveyOk. Skip closes the dialog and
        // shows a second message through onQuickSurveyCancel.
        final MessageDialogBuilder quickSurveyDialogBuilder = new MessageDialogBuilder();
        quickSurveyDialogBuilder.setTitle(getResources().getString(R.string.RISA_skyrizi_survey_popup_notok_title));
        quickSurveyDialogBuilder.setMessage(getResources().getString(R.string.RISA_skyrizi_survey_popup_notok_body));
        quickSurveyDialogBuilder.setPositiveButton(getResources().getString(R.string.ok), this::onQuickSurveyOk);
        quickSurveyDialogBuilder.setNegativeButton(getResources().getString(R.string.skip_text), this::onQuickSurveyCancel);

        quickSurveyDialog = quickSurveyDialogBuilder.show(this);
        // Set the "Skip" button text color to "BRAND_GREY"
        quickSurveyDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.BRAND_GREY));
    }
    private void showCompleteAppDialog() {
        // onCreate calls this only until IS_SURVEY_POPUP_SHOWN_RISA is stored. Either button sets
        // IS_USER_ACTED_ON_SURVEY_POPUP_RISA; Yes goes on to the rate dialog and No to the quick
        // survey.
        if (completeAppDialog != null && completeAppDialog.isShowing()) {
            return;
        }

        final MessageDialogBuilder quickSurveyDialogBuilder = new MessageDialogBuilder();
        quickSurveyDialogBuilder.setTitle(getResources().getString(R.string.RISA_skyrizi_survey_popup_completeapp_title));
        quickSurveyDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), this::onCompleteAppYes);
        quickSurveyDialogBuilder.setNegativeButton(getResources().getString(R.string.no), this::onCompleteAppNo);

        completeAppDialog = quickSurveyDialogBuilder.show(this);
        // Set the "yes" button text color to "BRAND_GREEN"
        completeAppDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.BRAND_GREEN));
        // Set the "Skip" button text color to "BRAND_GREY"
        completeAppDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.BRAND_GREY));
    }

    /**
     * Reached from the last branch of showNextOverlay. It shows only when the upgrade flag is set
     * and the shown flag is not. The shown flag is written before display, so a show that throws
     * is logged and not retried.
     */
    private void showAccountHubOverlay() {
        // check if already shown or not applicable
        if ( EncryptedPrefsManager.getInstance().getBooleanObject("IS_ACCOUNT_HUB_OVERLAY_SHOWN", false) ||
                !EncryptedPrefsManager.getInstance()
                        .getBooleanObject("IS_APP_UPGRADED_TO_SHOW_NOTIFICATION_POPUP_19", false)){
            return ;
        }
        //set the shown flag true
        EncryptedPrefsManager.getInstance().putBoolean("IS_ACCOUNT_HUB_OVERLAY_SHOWN", true);
        // Show the Account Hub Overlay
        try {
            // Takes this activity as its dismiss listener, the same hookup the other overlays in
            // showNextOverlay use.
            OnboardingAlertDialog dialogFragment = OnboardingAlertDialog.newOverlayInstance(true);
            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppFullScreenTheme);
            dialogFragment.setDismissListener(this);
            dialogFragment.show(getSupportFragmentManager(), "risa_account_hub_alert");
        }catch (Exception e){
            Logger.logError(e.getMessage());
        }
    }
    /**
     * Shown by onFooterClicked when reminder settings has unsaved changes. Cancelling is turned
     * off, so the user must choose. Yes reloads custom reminders and then finishes the footer
     * navigation with the same view; No keeps the user on the reminder screen.
     */
    private void showReminderAttentionDialog(final View view) {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setTitle(getString(R.string.attention_title));
        builder.setMessage(getString(R.string.reminder_setting_changes));
        builder.setNegativeButton(getResources().getString(2131953029), RisaMainActivity::onReminderAttentionNo);
        builder.setPositiveButton(getString(2131953043),
                (dialog, which) -> onReminderAttentionYes(view, dialog, which));

        builder.setCancellable(false);
        builder.show(this);
    }
    /*
     * Below method return object of timer listener
     * */
    static TimerListener getTimerListener() {
        // Static so that RisaCountDownTimer, a static nested class, can reach the listener without
        // holding an activity.
        return timerListener;
    }

    /**
     * show the sms opt in if not enabled for the specific time period
     */
    private void showTelviMexIfNeeded() {
        PrescriptionDetails prescriptionDetails = ViewState.getInstance().getAppSession();
        // Applies only when a session exists and its directions value is null, "no" or "false" in
        // any letter case. The first qualifying call stores the alert flag and the current time,
        // then shows the full opt-in 200 ms later. Later calls only compare the stored date for
        // the follow-up. For example, a date stored 30 days ago gives differenceOfDays 30, which
        // passes the 29-day check.
        if (prescriptionDetails != null && (prescriptionDetails.getDirections() == null ||
                (prescriptionDetails.getDirections().equalsIgnoreCase("no") || prescriptionDetails.getDirections().equalsIgnoreCase("false")))) {
            if (!EncryptedPrefsManager.getInstance().getBooleanObject("IS_SMS_OPT_IN_ENABLE_ALERT", false)) {
                EncryptedPrefsManager.getInstance().putBoolean("IS_SMS_OPT_IN_ENABLE_ALERT", true);
                //store current date
                EncryptedPrefsManager.getInstance().putEncryptedString("SMS_OPT_IN_SHOWN_DATE", AppUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ssZ"));
                new Handler().postDelayed(this::showTelviMex, 200);
            } else {
                if(!EncryptedPrefsManager.getInstance().getDecryptedString("SMS_OPT_IN_SHOWN_DATE", "").isEmpty()){
                    Date storedDateOfLastShown = AppUtils.parseDate(EncryptedPrefsManager.getInstance().getDecryptedString("SMS_OPT_IN_SHOWN_DATE",""), "yyyy-MM-dd'T'HH:mm:ssZ");
                    // Math.abs keeps the day count positive even if the device clock moved back
                    // before the stored time. toDays truncates, so 28 days and 23 hours counts as
                    // 28 and does not pass.
                    long differenceOfDays = TimeUnit.MILLISECONDS.toDays(Math.abs(new Date().getTime() - storedDateOfLastShown.getTime()));
                    // The 29-day repeat only runs while a shown date is stored. showTelviMexLater
                    // clears it to "", and the alert flag stays true, so after that follow-up
                    // neither branch shows the opt-in again.
                    if (differenceOfDays >= 29){
                        new Handler().postDelayed(this::showTelviMexLater, 200);
                    }
                }
            }
        }
    }
    /**
     * Decides whether the config-driven messages popup should open. Inactive messages give false.
     * Active messages with a stored time that parses give true only when the config's modified
     * time is later than the stored one. If no stored time parses, being active alone gives true.
     * This method reads the stored time but never writes it.
     */
    private boolean isDynamicScreenUpdated() {
        String storedUpdatedTs = EncryptedPrefsManager.getInstance().getDecryptedString("TAG_SKYRIZI_DYNAMIC_SCREEN_UPDATED_TIME", "");
        Date newUpdatedTs = AppUtils.parseDate(ConfigRepository.getDynamicScreen().getSkyriziMessages().getModifiedTime(), "yyyy-MM-dd'T'HH:mm:ssZ");
        Date storedUpdatedTsLastTime = AppUtils.parseDate(storedUpdatedTs, "yyyy-MM-dd'T'HH:mm:ssZ");
        boolean newDynamicScreenUpdateRequiredFlag = ConfigRepository.getDynamicScreen().getSkyriziMessages().isActive();
        return (storedUpdatedTsLastTime != null && newDynamicScreenUpdateRequiredFlag) ? newUpdatedTs.after(storedUpdatedTsLastTime) : newDynamicScreenUpdateRequiredFlag;
    }

    /**
     * Speak network popup
     */
    private void showSpeakNetworkIfDue() {
        // set the date time if not already set
        if (EncryptedPrefsManager.getInstance().getDecryptedString("SPEAK_NETWORK_DATE", "").isEmpty()) {
            EncryptedPrefsManager.getInstance().putEncryptedString("SPEAK_NETWORK_DATE", AppUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ssZ"));
        }
        // check the date time
        Date storedDateOfLastShown = AppUtils.parseDate(EncryptedPrefsManager.getInstance().getDecryptedString("SPEAK_NETWORK_DATE", ""), "yyyy-MM-dd'T'HH:mm:ssZ");
        // The stored date is only written when empty, so the day count runs from that first
        // recorded date, not from the last popup.
        long differenceOfDays = TimeUnit.MILLISECONDS.toDays(Math.abs(new Date().getTime() - storedDateOfLastShown.getTime()));
        int speakNetworkShownDate = EncryptedPrefsManager.getInstance().getInt("SPEAK_NETWORK_SHOWN_DATE", 180);

        // The interval starts at 180 and grows after each display. 180 becomes 270 (plus 90, since
        // 180 is not above 180), 270 becomes 365, and 365 becomes 455. So the popup comes about
        // 180, 270 and 365 days after the stored date. Once the interval is 455, the <= 365 test
        // stops further displays.
        if (differenceOfDays >= speakNetworkShownDate && speakNetworkShownDate <= 365) {
            // below conditions are checked to update the next popup shown date
            if (speakNetworkShownDate > 180 && speakNetworkShownDate < 365) {
                // after the 180 case, and less than 1 year then pending case is updated to 365 days i.e 1 year
                EncryptedPrefsManager.getInstance().putInt("SPEAK_NETWORK_SHOWN_DATE", 365);
            } else {
                // otherwise adding 90 more days
                EncryptedPrefsManager.getInstance().putInt("SPEAK_NETWORK_SHOWN_DATE", speakNetworkShownDate + 90);
            }
            //show the speak network
            new Handler().postDelayed(this::showSpeakNetwork, 100);
        }

    }

    /**
     * Runs last in showNextOverlay's final branch. The feedback dialog is posted 300 ms later,
     * after the 100 ms and 200 ms delays the sibling popups use.
     */
    private void showOptionalPopup() {
        // show the feedback dialog when it is enabled in the configuration
        if (ConfigRepository.hasDosageLevelForDrugType(1)) {
            new Handler().postDelayed(this::showFeedbackDialog, 300);
        }
    }

    /**
     * Looks up tab fragments by their class-name tag in a fixed priority: Activity, reminder
     * settings, Resources, Account, then Home. The first one found wins, and the result is null
     * when none is attached.
     */
    private Fragment findCurrentFragment() {
        ActivityFragment activityFragment = (ActivityFragment) getSupportFragmentManager().findFragmentByTag(ActivityFragment.class.getName());
        if(activityFragment != null) {
            return activityFragment;
        }
        ReminderSettingsFragment reminderSettingsFragment = (ReminderSettingsFragment) getSupportFragmentManager().findFragmentByTag(ReminderSettingsFragment.class.getName());
        if (reminderSettingsFragment != null) {
            return reminderSettingsFragment;
        }
        ResourcesFragment resourcesFragment = (ResourcesFragment) getSupportFragmentManager().findFragmentByTag(ResourcesFragment.class.getName());
        if (resourcesFragment != null) {
            return resourcesFragment;
        }
        AccountFragment accountFragment = (AccountFragment) getSupportFragmentManager().findFragmentByTag(AccountFragment.class.getName());
        if (accountFragment != null) {
            return accountFragment;
        }

        return getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /**
     * Display the desired fragment, which is clicked.
     *
     * @param view the clicked footer menu item
     */
    private void selectFooterItem(View view) {
        // Clears the tap-in-progress flag first, whether or not a branch runs. Each branch acts
        // only when the tapped item is not already selected, so tapping the current tab does
        // nothing. Otherwise it selects the item, pushes a new fragment and tracks the tab when
        // the feature flag is on.
        footerTapInProgress = false;
        if (menuItem1.getId() == view.getId() && !menuItem1.isSelected()) {
            selectMenuItem(menuItem1);
            showFragment2(createHomeFragment(), true);
            if(RisaConstants.IS_FEATURE_ENABLED) {
                AnalyticsTracker.trackRisaInteraction("injecting at home?", "home", "", "", "home");
            }
        } else if (menuItem2.getId() == view.getId() && !menuItem2.isSelected()) {
            selectMenuItem(menuItem2);
            EncryptedPrefsManager.getInstance().putBoolean("FromInfusion", false);
            showFragment2(ActivityFragment.newInstance(), true);
            if(RisaConstants.IS_FEATURE_ENABLED) {
                AnalyticsTracker.trackRisaInteraction("injecting at home?", "home", "", "", "activity");
            }
        } else if (menuItem3.getId() == view.getId() && !menuItem3.isSelected()) {
            selectMenuItem(menuItem3);
            showFragment2(ReminderSettingsFragment.newInstance(0), true);
            if(RisaConstants.IS_FEATURE_ENABLED) {
                AnalyticsTracker.trackRisaInteraction("injecting at home?", "home", "", "", "reminder");
            }
        } else if (menuItem4.getId() == view.getId() && !menuItem4.isSelected()) {
            selectMenuItem(menuItem4);
            // Resources tracking happens inside openResourcesFragment, so this branch has no
            // tracking call of its own.
            openResourcesFragment();
        } else if (menuItem5.getId() == view.getId() && !menuItem5.isSelected()) {
            selectMenuItem(menuItem5);
            showFragment2(AccountFragment.newInstance(), true);
            if(RisaConstants.IS_FEATURE_ENABLED) {
                AnalyticsTracker.trackRisaInteraction("injecting at home?", "home", "", "", "account");
            }
        }
    }

    /**
     * Home is built here so it always gets this activity as its destroy-view listener. onCreate,
     * selectFooterItem and onNewIntent use this, while the home deep link builds HomeFragment
     * directly.
     */
    private HomeFragment createHomeFragment() {
        HomeFragment homeFragment = HomeFragment.newInstance();
        homeFragment.setDestroyViewListener(this);
        return homeFragment;
    }


    /**
     * The back arrow and cancel button share onClick, which checks visibility before acting.
     * backPressCallback is registered with this activity as lifecycle owner, so it follows the
     * activity's lifecycle.
     */
    private void setupViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        AccessibilityHelper.markAsButton(findViewById(R.id.iv_back));
        AccessibilityHelper.markAsButton(findViewById(R.id.btn_cancel));
        AppTopBar appTopBar = findViewById(R.id.appTopBar);
        appTopBar.setTopBarItemClickListener(this);
        getOnBackPressedDispatcher().addCallback(this,backPressCallback);
    }

    /**
     * Matches the PIN screens, for which the toolbar cancel in onClick unwinds to
     * AppSettingsFragment. Each test calls getCurrentFragment again.
     */
    private boolean isLoginFragment() {
        return getCurrentFragment() instanceof CreatePinFragment ||
                getCurrentFragment() instanceof PinEntryFragment ||
                getCurrentFragment() instanceof PinCreatedFragment;
    }

    /**
     * Matches any screen in the rebate claim flow. onClick uses it to ask for confirmation before
     * a claim is abandoned.
     */
    private boolean isPrescriptionRebateFragment() {
        return getCurrentFragment() instanceof RebatePhotoPreviewFragment ||
                getCurrentFragment() instanceof PrescriptionRebateFragment ||
                getCurrentFragment() instanceof SendPaymentAsCheckFragment ||
                getCurrentFragment() instanceof ClaimTermsFragment ||
                getCurrentFragment() instanceof ConfirmInformationFragment ||
                getCurrentFragment() instanceof VerifyPurchaseFragment ||
                getCurrentFragment() instanceof PrescriptionRebateEligibilityFragment;
    }

    // for savings card
    private boolean isSavingsCardEligible() {
        // Eligible only when a stored card exists, its insurance type equals the localized
        // commercial string, and its Rx group is set and found by RisaUtils.containsGroupId.
        // showNextOverlay uses this to gate the savings card overlay.
        SavingsCardData savingsCardData = SavingsCardDao.getCard();
        return savingsCardData != null &&
                savingsCardData.getInsuranceType().equals(getString(R.string.commercial)) &&
                savingsCardData.getRxGrp() != null &&
                RisaUtils.containsGroupId(savingsCardData.getRxGrp());

    }

    /**
     * Built with drug type 1 and the current fragment, and create() is called on it directly.
     * Posted from showOptionalPopup only when the config reports a dosage level for that type.
     */
    private void showFeedbackDialog() {
        new OpenEnrollmentPeriodDialog(this, 1, getCurrentFragment()).create();
    }

    private void onLiveChatResult(ActivityResult result) {
        // Only RESULT_OK is handled. The "Live Chat" extra of the returned data is checked against
        // the two values launchLiveChat puts on its request. "Live Chat" resumes the overlay chain
        // if Home is the current fragment, and "LIVE_CHAT_RESOURCE" scrolls Resources back to the
        // top when it is attached.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data.getExtras().getString("Live Chat").equalsIgnoreCase("Live Chat")) {
                if (HomeFragment.class.getName().equalsIgnoreCase(this.getCurrentFragment().getTag())) {
                    showNextOverlay();
                }
            } else if (data.getExtras().getString("Live Chat").equalsIgnoreCase("LIVE_CHAT_RESOURCE")) {
                ResourcesFragment resourcesFragment = (ResourcesFragment) getSupportFragmentManager().findFragmentByTag(ResourcesFragment.class.getName());
                if (resourcesFragment != null) {
                    resourcesFragment.scrollToTop();
                }
            }
        }
    }

    public void setActivityNavigatedFrom(String name){
        this.activityNavigatedFrom = name;
    }

    /**
     * No on the claim-cancel dialog closes it and tracks the answer; the claim screen is left as
     * it was.
     */
    private static void onClaimCancelDismissed(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
        AnalyticsTracker.trackPageInteraction("cancel warning", "resources", "prescription rebate"
                , "submit your claim", "no");
    }

    /**
     * Yes on the claim-cancel dialog unwinds to PrescriptionRebateFragment when it is still in the
     * fragment manager, otherwise to ClaimTermsFragment, so the whole claim flow is dropped in one
     * step.
     */
    private void onClaimCancelConfirmed(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
        if (getSupportFragmentManager().findFragmentByTag(PrescriptionRebateFragment.class.getName()) != null) {
            popBackStackTo(PrescriptionRebateFragment.class.getName());
        } else {
            popBackStackTo(ClaimTermsFragment.class.getName());
        }
        AnalyticsTracker.trackPageInteraction("cancel warning", "resources", "prescription rebate"
                , "submit your claim", "yes");

    }

    /**
     * Runs on a plain background thread started in onCreate. It cancels the reminders scheduled
     * through both scheduler classes, then refreshes the symptom notification status.
     */
    private static void initializeServices() {
        ReminderScheduler.cancelAllReminders(AppController.getInstance());
        com.dorviza.upadac.utils.ReminderScheduler.cancelAll(AppController.getInstance());
        //Updates the symptom notification status for existing or fresh user.
        ReminderManager.fetchSymptomNotificationStatus();
    }

    /**
     * Handle the response for RegisterDeviceToken API
     * @param success Callback
     */
    private void saveNotificationSettings(Boolean success) {
        // Only a true result writes anything. After a failure, REGISTER_DEVICE_TOKEN_STATUS keeps
        // its old value, so if it was false, onResume tries again next time. On success it also
        // records the current notification permission and the timezone code.
        if (success) {
            EncryptedPrefsManager.getInstance().putBoolean("REGISTER_DEVICE_TOKEN_STATUS", true);
            EncryptedPrefsManager.getInstance().putBoolean("PUSH_NOTIFICATION_STATUS", PermissionManager.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS));
            EncryptedPrefsManager.getInstance().putInt("DEVICE_TIMEZONE", RisaUtils.getTimezoneCode());
        }
    }

    /**
     * Opens the timer screen
     */
    private void openTimerFragment() {
        // Posted 100 ms after onResume when both timer notification flags are true.
        showFragment2(TimerFragment.newInstance(), true);
    }

    private void handleDeepLinkInternal() {
        // Values that are null or lack the required substring are ignored and left in place. Each
        // recognized value pushes its screen, and Home is pushed only when Home is not already
        // current. The savings-card values set the static flags before Resources opens. Any value
        // that passes the first check, recognized or not, is cleared at the end so it is handled
        // once.
        String deepLink = AppController.deepLinkValue;
        if (deepLink == null || !deepLink.contains("skyrizi")) {
            return;
        }
        if ("home_skyrizi".equalsIgnoreCase(AppController.deepLinkValue) && !HomeFragment.class.getName().equalsIgnoreCase(getCurrentFragment().getClass().getName())) {
            selectMenuItem(menuItem1);
            showFragment2(HomeFragment.newInstance(), true);
        } else if ("track_dose_skyrizi".equalsIgnoreCase(AppController.deepLinkValue)) {
            // Dose tracking, add symptom and shared activity differ only in which of the three
            // newInstanceWithSymptoms arguments is 1. Reminder ids 1020 and 1010 use the same
            // (1,0,0) and (0,1,0) forms.
            showFragment2(ActivityFragment.newInstanceWithSymptoms(0, 0, 1), true);
        } else if ("add_symptom_skyrizi".equalsIgnoreCase(AppController.deepLinkValue)) {
            showFragment2(ActivityFragment.newInstanceWithSymptoms(1, 0, 0), true);
        } else if ("shared_tracked_activity_skyrizi".equalsIgnoreCase(AppController.deepLinkValue)) {
            showFragment2(ActivityFragment.newInstanceWithSymptoms(0, 1, 0), true);
        } else if ("reminder_skyrizi".equalsIgnoreCase(AppController.deepLinkValue)) {
            showFragment2(ReminderSettingsFragment.newInstance(0), true);
        } else if ("video_library_skyrizi".equalsIgnoreCase(AppController.deepLinkValue)) {
            showFragment2(VideoLibraryFragment.newInstance(), true);
        } else if ("timer_skyrizi".equalsIgnoreCase(AppController.deepLinkValue)) {
            showFragment2(TimerFragment.newInstance(), true);
        } else if ("savings_card_skyrizi".equalsIgnoreCase(AppController.deepLinkValue)) {
            openSavingsCard = true;
            openResourcesFragment();
        } else if ("savings_card_activity_skyrizi".equalsIgnoreCase(AppController.deepLinkValue)) {
            openSavingsCard = true;
            openSavingsCardActivity = true;
            openResourcesFragment();
        }
        AppController.deepLinkValue = "";
    }

    /**
     * OK on the quick survey tracks the answer, closes the dialog, then pushes AppFeedbackFragment
     * through openMoreFragment.
     */
    private void onQuickSurveyOk(DialogInterface dialog, int id) {
        AnalyticsTracker.trackPageInteraction("taking a quick survey", "home", ""
                , "", "quick survey - ok");
        dialog.dismiss();
        openMoreFragment();
    }

    /**
     * Skip tracks the answer, closes the dialog and shows a plain OK dialog with the second survey
     * message. No pref is written here.
     */
    private void onQuickSurveyCancel(DialogInterface dialog, int id) {
        AnalyticsTracker.trackPageInteraction("taking a quick survey", "home", ""
                , "", "quick survey - cancel");
        dialog.dismiss();
        RisaUtils.showRisaOkDialog(this, "", getResources().getString(R.string.RISA_skyrizi_survey_popup_notok_body_2));
    }
    /**
     * Both answers set IS_USER_ACTED_ON_SURVEY_POPUP_RISA, one of the two flags onCreate checks
     * before offering the survey.
     */
    private void onCompleteAppYes(DialogInterface dialog, int which) {
        AnalyticsTracker.trackPageInteraction("enjoy the complete app", "home", ""
                , "", "enjoy the complete app - yes");
        dialog.dismiss();
        EncryptedPrefsManager.getInstance().putBoolean("IS_USER_ACTED_ON_SURVEY_POPUP_RISA", true);
        AppUtils.showRateAppDialog(this, R.color.BRAND_GREEN);
    }

    /**
     * No leads to the quick survey dialog instead of the rate dialog.
     */
    private void onCompleteAppNo(DialogInterface dialog, int which) {
        AnalyticsTracker.trackPageInteraction("enjoy the complete app", "home", ""
                , "", "enjoy the complete app - no");
        dialog.dismiss();
        EncryptedPrefsManager.getInstance().putBoolean("IS_USER_ACTED_ON_SURVEY_POPUP_RISA", true);
        showQuickSurveyDialog();
    }

    /**
     * Static because it needs no activity state: it only closes the dialog and tracks the answer.
     */
    private static void onReminderAttentionNo(DialogInterface dialog, int which) {
        dialog.dismiss();
        AnalyticsTracker.trackPageInteraction("reminders", "reminder", ""
                , "", "attention - no");
    }

    /**
     * Reloads the custom reminders before navigating. It then reuses the footer view captured when
     * the dialog was built, so the tab the user tapped still opens.
     */
    private void onReminderAttentionYes(View view, DialogInterface dialog, int which) {
        dialog.dismiss();
        ReminderSettingsFragment.reloadCustomReminders(this);
        selectFooterItem(view);
        AnalyticsTracker.trackPageInteraction("reminders", "reminder", ""
                , "", "attention - yes");
    }

    @Override
    public void onResult() {
        // dismissing the alert dialog if present
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    // below method is written for the sms opt in case
    private void showTelviMex() {
        // true selects the full opt-in form, and showTelviMexLater passes false for the follow-up.
        // The dialog is built either way but shown only while the activity is not finishing, since
        // this runs 200 ms after being posted.
        DialogFragment dialogFragment = RisaTelviMexDialogFragment.Companion.newInstance(true);
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppFullScreenTheme);
        if (!isFinishing()) {
            dialogFragment.show(getSupportFragmentManager(), "show sms opt in");
        }
    }
    /**
     * Follow-up form of the opt-in, posted once 29 or more days have passed since the stored date.
     * It checks isDestroyed as well as isFinishing.
     */
    private void showTelviMexLater() {
        DialogFragment dialogFragment = RisaTelviMexDialogFragment.Companion.newInstance(false);
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppFullScreenTheme);
        if (!isFinishing() && !isDestroyed()) {
            dialogFragment.show(getSupportFragmentManager(), "show sms opt in");
        }
        // Clearing the date stops the 29-day check in showTelviMexIfNeeded from firing again.
        EncryptedPrefsManager.getInstance().putEncryptedString("SMS_OPT_IN_SHOWN_DATE", "");
    }

    /**
     * Posted 100 ms after showSpeakNetworkIfDue has already moved the stored interval forward. The
     * next due date is therefore set even if this show is skipped because the activity is
     * finishing.
     */
    private void showSpeakNetwork() {
        DialogFragment dialogFragment = RisaSpeakNetworkDialogFragment.Companion.newInstance();
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, 2132018171);
        if (!isFinishing()) {
            dialogFragment.show(getSupportFragmentManager(), "show speak network");
        }
    }

    /**
     * Despite its name, it pushes AppFeedbackFragment. In this class, only the quick survey OK
     * button calls it.
     */
    private void openMoreFragment() {
        showFragment2(AppFeedbackFragment.newInstance(), true);
    }

    /**
     * Reached from reminder id 1070 in onCreate and onNewIntent, each of which tracks the video
     * before calling it.
     */
    private void showIraOverlay() {
        EncryptedPrefsManager.getInstance().putBoolean("IS_IRA_OVERLAY_SHOWN", true);
        // Both screens are pushed, so back from the video tutorial returns to the placeholder. The
        // flag blocks shouldShowIraOverlay from offering it again.
        showFragment2(PlaceholderFragment.newInstance(), true);
        showFragment2(RisaVideoTutorialFragment.newInstance(12), true);
    }

    public void launchLiveChat(boolean openFromResources) {
        // Hides the in-app chat first, then opens the chat screen for a result. The "Live Chat"
        // extra tells onLiveChatResult where the request came from, and app_brand passes the Brand
        // enum name.
        LiveChatController.INSTANCE.hideChat();

        Intent intent = new Intent(this, LiveChatActivity.class);
        intent.putExtra("Live Chat", openFromResources ? "LIVE_CHAT_RESOURCE" : "Live Chat");
        intent.putExtra("app_brand", Brand.SKYRIZI.name());
        liveChatLauncher.launch(intent);
    }

    @Override
    public void onLeftClicked() {
        // If the info page is already current, it loads the safety page in place instead of
        // pushing a duplicate. Otherwise openIsiPage opens it. Tracking runs afterwards either
        // way.
        if (getCurrentFragment().getClass().getName().equalsIgnoreCase(InfoWebFragment.class.getName())) {
            InfoWebFragment infoWebFragment = ((InfoWebFragment) getCurrentFragment());
            infoWebFragment.loadNewUrl(true, "isi_skyrizi_android.html", getString(R.string.IMPORTANT_SAFETY_INFO));
        } else {
            openIsiPage(getString(R.string.IMPORTANT_SAFETY_INFO));
        }

        if(RisaConstants.IS_FEATURE_ENABLED) {
            AnalyticsTracker.trackRisaInteraction("injecting at home?", "home", "", "", "important safety information");
        }
    }

    /**
     * Set in onCreate from the session's quantity-dispensed value.
     */
    public void setDiagnosisId(int diagnosisId) {
        this.diagnosisId =  diagnosisId;
    }

    @Override
    public void onSavingsCardData(SavingsCardData data) {
        // Shows the full-size card as a dialog fragment tagged RisaSavingsCardFullView, with the
        // data passed straight to it.
        SavingsCardFullViewFragment dialog = SavingsCardFullViewFragment.Companion.newInstance(data);
        dialog.show(getSupportFragmentManager(), "RisaSavingsCardFullView");
    }

    @Override
    public void onRightClicked() {
        // Tracking happens first. Without a network, only the alert is shown and nothing is
        // pushed. With a network, a document page that is already current reloads the same URL in
        // place; otherwise a new one is pushed.
        if (RisaConstants.IS_FEATURE_ENABLED) {
            AnalyticsTracker.trackRisaInteraction("injecting at home?", "home", "", "", "prescribing information");
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (getCurrentFragment().getClass().getName().equalsIgnoreCase(DocumentWebFragment.class.getName())) {
                ((DocumentWebFragment) getCurrentFragment()).loadUrl(false,
                        "https://docs.google.com/gview?embedded=true&url=https://www.docs.example/pdf/skyrizi_pi.pdf");
            } else {
                showFragment2(DocumentWebFragment.newInstance(false,
                        "https://docs.google.com/gview?embedded=true&url=https://www.docs.example/pdf/skyrizi_pi.pdf"), true);
            }
        } else {
            showAlert();
        }

    }

    /**
     * Replaces the single static listener shared by all instances and by every RisaCountDownTimer,
     * so whichever screen registers last gets the ticks.
     */
    public void setTimerListener(TimerListener listener) {
        RisaMainActivity.timerListener = listener;
    }

    /**
     * Interface callback that needs no action in this activity.
     */
    @Override
    public void onNoOpEvent() {
    }

    @Override
    public void showFragment2(Fragment fragment, boolean addToBackStack) {
        // Every screen change in this class goes through here, and the second argument is passed
        // to replaceFragment unchanged.
        replaceFragment(fragment, addToBackStack);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        BaseRisaFragment fragment = getCurrentFragment();
        // Each button acts only while it is visible, so taps on a hidden view are ignored. The
        // cancel button's action depends on the current fragment, tested in order: savings card,
        // rebate check payment, SoltaRoFragment share, dose settings, the two report screens,
        // rebate claim, PIN screens, registration screens, setup screens, and otherwise a plain
        // pop.
        if (id == R.id.iv_back && findViewById(R.id.iv_back).getVisibility() == View.VISIBLE) {
            handleBackPress();
        }

        if (id == R.id.btn_cancel && findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE) {

            if (fragment instanceof SavingsCardFragment) {
                // When screenCalledFrom is 7, the register screen reopens in edit mode for that
                // same source. Otherwise, patients on treatment get the no-time registration form.
                // The rest get the edit form only when a stored card has an Rx group outside the
                // known list, and the registration form in every other case.
                if(((SavingsCardFragment) fragment).screenCalledFrom == 7){
                    showFragment2(SavingsCardRegisterFragment
                            .newInstanceForEditAndScreen(true, 7), true);
                } else if (PatientStatusUtils.isOnTreatment()) {
                    showFragment2(RegistrationSavingsCardFragment.newInstanceWithoutTime(false, true), true);
                } else {
                    SavingsCardData cardData = SavingsCardDao.getCard();
                    if (null != cardData && cardData.getRxGrp() != null && !RisaUtils.containsGroupId(cardData.getRxGrp())) {
                        showFragment2(SavingsCardRegisterFragment.newInstanceForEdit(true), true);
                    } else {
                        showFragment2(SavingsCardRegistrationFragment.newInstance(false, true), true);
                    }
                }
            } else if (fragment instanceof PrescriptionRebateCheckPaymentFragment) {
                try {
                    getSupportFragmentManager();
                    // Pops only when something is on the back stack. An IllegalStateException,
                    // which popping after state has been saved can raise, is logged instead of
                    // crashing the screen.
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    }
                } catch (IllegalStateException ise) {
                    Logger.logError(ise.getMessage());
                }
            } else if (fragment instanceof SoltaRoFragment) {
                ((SoltaRoFragment) fragment).onBackPressedWithShare();
            } else if(getCurrentFragment() instanceof DoseSettingsFragment) {
                popFragment();
            } else if (fragment instanceof HumiraReportFragment) {
                ((HumiraReportFragment) fragment).showExportDialog();
            } else if (fragment instanceof ExportReportDetailFragment) {
                ((ExportReportDetailFragment) fragment).showExportDialog();
            } else if (isPrescriptionRebateFragment()) {
                // The claim is dropped only after the user confirms. The dialog cannot be
                // cancelled without choosing, and the warning view is tracked as it opens.
                MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(getString(R.string.RISA_prescription_rebate_claim_cancel));
                messageDialogBuilder.setPositiveButton(getString(R.string.YES_TEXT).toUpperCase(), this::onClaimCancelConfirmed);
                messageDialogBuilder.setNegativeButton(getString(R.string.NO_TEXT).toUpperCase(), RisaMainActivity::onClaimCancelDismissed);
                messageDialogBuilder.setCancellable(false);
                messageDialogBuilder.show(this);
                AnalyticsTracker.trackRisaPage("cancel warning", "resources", "prescription rebate", "submit your claim");
            } else if (isLoginFragment()) {
                popBackStackTo(AppSettingsFragment.class.getName());
            } else if (fragment instanceof SavingsCardRegistrationFragment ||
                    fragment instanceof RegistrationSavingsCardFragment ||
                    fragment instanceof LoadingDoseFragment) {
                // Registration screens unwind all the way to ProfileFragment, skipping any steps
                // in between.
                popBackStackTo(ProfileFragment.class.getName());
            } else if (fragment instanceof IndicationSetupFragment ||
                    fragment instanceof SetupFragment) {
                // When the previous fragment is a SetupFragment, its fromResource field picks the
                // target: Resources if setup started there, Profile otherwise.
                if (getPreviousFragment().getClass().equals(SetupFragment.class)) {
                    SetupFragment mSetupFragment = (SetupFragment) getPreviousFragment();
                    if (mSetupFragment != null && mSetupFragment.fromResource) {
                        popBackStackTo(ResourcesFragment.class.getName());
                    } else {
                        popBackStackTo(ProfileFragment.class.getName());
                    }
                } else {
                    popBackStackTo(ProfileFragment.class.getName());
                }
            } else {
                popFragment();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A second copy of this activity, opened by a live-chat notification while not at the task
        // root, closes before building any UI.
        if (!isTaskRoot()) {
            if (getIntent().hasExtra("Live chat notification")) {
                finish();
                return;
            }
        }

        setContentView(R.layout.activity_main);
        // The extras default to false and 0. With no extras at all, fromLogin and reminderId3 keep
        // their field defaults, which are also false and 0.
        if (getIntent().getExtras() != null) {
            fromLogin = getIntent().getExtras().getBoolean("FROM_LOGIN_EXTRA", false);
            reminderId3 = getIntent().getExtras().getInt("REMINDER_ID", 0);
        }

        // Loads the patient only when the session holder exists but has no session. The steps
        // below read getAppSession directly.
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatient();
        }

        setupViews();
        setTransparentStatusBar();
        initFooterViews();
        if (TherapyState.getInstance().getNextDoseDate() == -1L) {
            new ReminderLoader(null, null, true).start();
        }
        // Scoped to this activity, so the same view model survives configuration changes. Its
        // observer is attached near the end of onCreate.
        pushViewModel = new ViewModelProvider(this).get(RegisterDeviceTokenViewModel.class);

        /*
         * get the diagnosis id of the patient.
         * */
        ViewState.getInstance().getAppSession().getQuantityDispensed();
        int id = ViewState.getInstance().getAppSession().getQuantityDispensed();
        setDiagnosisId(id);
        /**
         * Show Home fragment by default.
         */
        if (savedInstanceState == null) {
            // A fresh start pushes Home onto the back stack, which is why handleBackPress finishes
            // instead of popping when only one entry is left. After recreation, the fragment
            // manager restores the fragments, so only the current-fragment reference is rebuilt
            // here.
            showFragment2(createHomeFragment(), true);
        } else {
            setCurrentFragment((BaseRisaFragment) getSupportFragmentManager().findFragmentById(2131364668));
        }

        // Records RISA as the login drug and clears the registered drug on every creation.
        EncryptedPrefsManager.getInstance().putEncryptedString("LOGIN_DRUG", "RISA");
        EncryptedPrefsManager.getInstance().putEncryptedString("REGISTERED_DRUG", "");

        // This defaults to true, so AccountFragment is pushed on top unless the intent sets the
        // extra to false or the activity is recreated from saved state.
        boolean isFromSwitch = getIntent().getBooleanExtra("CANCEL_FROM_SWITCH", true);

        int reminderId = reminderId3;

        // Ids 114 and 102 stack Account, Settings and Profile (argument 21), and id 100 pushes
        // Activity, even after recreation. The other ids act only on a fresh start: 1020 and 1010
        // open the symptom forms, 1030 launches chat, 1070 shows the video overlay, and 1170 opens
        // Resources with both savings-card flags set.
        if (114 == reminderId || 102 == reminderId) {
            selectMenuItem(menuItem5);
            showFragment2(AccountFragment.newInstance(), true);
            showFragment2(SettingsFragment.newInstance(), true);
            showFragment2(ProfileFragment.newInstance(21), true);
        } else if (100 == reminderId) {
            showFragment2(ActivityFragment.newInstance(), true);
        } else if (savedInstanceState == null && 1020 == reminderId) {
            showFragment2(ActivityFragment.newInstanceWithSymptoms(1, 0, 0), true);
        } else if (savedInstanceState == null && 1010 == reminderId) {
            showFragment2(ActivityFragment.newInstanceWithSymptoms(0, 1, 0), true);
        } else if (savedInstanceState == null && 1030 == reminderId) {
            launchLiveChat(false);
        } else if (savedInstanceState == null && 1070 == reminderId) {
            MessagingTracking.trackMedicarePartDVideo(Brand.SKYRIZI);
            showIraOverlay();
        } else if (savedInstanceState == null && 1170 == reminderId) {
            openSavingsCard = true;
            openSavingsCardActivity = true;
            showFragment2(ResourcesFragment.newInstanceFromNotification(true), true);
        }

        // Stored through setReminderId. onResume reads it back through getReminderId when an
        // inactive session is sent through the gateway.
        setReminderId(reminderId);
        if (isFromSwitch && savedInstanceState == null) {
            showFragment2(AccountFragment.newInstance(), true);
        }
        // Reminder cancellation and the status fetch run off the main thread, in parallel with the
        // rest of onCreate.
        new Thread(() -> {
            initializeServices();
        }).start();

        // show the survey popup once at least 3 logins are done
        if (EncryptedPrefsManager.getInstance().getInt("risa_login_count", 0) >= 3) {
            // if Rating already done then dont show the quick survey dialog again
            if (!EncryptedPrefsManager.getInstance().getBooleanObject("IS_USER_ACTED_ON_SURVEY_POPUP_RISA", false) &&
                    !EncryptedPrefsManager.getInstance().getBooleanObject("IS_SURVEY_POPUP_SHOWN_RISA", false)) {
                // The shown flag is written before the dialog appears, so it is offered only once
                // even if the user leaves without answering.
                EncryptedPrefsManager.getInstance().putBoolean("IS_SURVEY_POPUP_SHOWN_RISA", true);
                showCompleteAppDialog();
            }
        }

        /**
         * Only show touch id popup if it has not been shown already and fingerprint is present.
         */
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("IS_TOUCH_ID_POPUP_SHOWN", false) &&
                FingerprintAuthHelper.isBiometricAvailable(this)) {
            // Also once only: the flag is stored before the message is shown. Devices without
            // biometrics never set it, so the message can still appear once biometrics become
            // available.
            EncryptedPrefsManager.getInstance().putBoolean("IS_TOUCH_ID_POPUP_SHOWN", true);
            RisaUtils.showRisaOkDialog(this, "", getResources().getString(R.string.fingerprint_enable));
        }

        // Observer pushViewModel
        pushViewModel.getRegistered().observe(this, this::saveNotificationSettings);

        LiveChatController.INSTANCE.setChatEnded(null);
        LiveChatController.INSTANCE.setChatEnded(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the complete-app dialog if it is still visible and drops the reference, so the
        // destroyed activity's window is not kept. Live chat is then reset only when no session is
        // active and this is the task root; an active session is only marked inactive, and the
        // manager is not reset.
        if (completeAppDialog != null && completeAppDialog.isShowing()) {
            completeAppDialog.dismiss();
        }
        completeAppDialog = null;

        // Only reset the live chat if the session is not active and this is the task root
        if(!LiveChatController.INSTANCE.getSessionActive() && isTaskRoot()) {
            LiveChatManager.INSTANCE.reset();

        } else if(LiveChatController.INSTANCE.getSessionActive()) {
            LiveChatController.INSTANCE.setSessionActive(false);
        }
    }
    @Override
    public void onFooterClicked(View view) {
        BaseRisaFragment fragment = getCurrentFragment();
        // Leaving reminder settings with unsaved changes goes through the attention dialog first.
        // Any other tap navigates directly.
        if (ReminderSettingsFragment.hasReminderChanges() && fragment instanceof ReminderSettingsFragment) {
            showReminderAttentionDialog(view);
        } else {
            selectFooterItem(view);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is ignored while the session is inactive; onResume then sends the user to
        // the gateway.
        if(!isSessionActive()) {
            return;
        }
        // A live-chat push makes Resources current, unless it already is, then opens chat on top
        // of it.
        if (intent.hasExtra("Live chat notification")) {
            PushTracking.Companion.trackLiveChatPush(Brand.SKYRIZI);
            if (!ResourcesFragment.class.getName().equalsIgnoreCase(this.getCurrentFragment().getTag())) {
                showFragment2(ResourcesFragment.newInstance(), true);
            }
            LiveChatController.INSTANCE.openLiveChat(this);

        } else if (intent.getExtras() != null) {
            // Same routing as onCreate, but every id acts because no restore is involved. An id
            // with no match, including the default 0, pushes a new Home. clearReminderId then
            // stops the same id from being acted on again.
            int reminderId = intent.getExtras().getInt("REMINDER_ID", 0);

            if (114 == reminderId || 102 == reminderId) {
                selectMenuItem(menuItem5);
                showFragment2(AccountFragment.newInstance(), true);
                showFragment2(SettingsFragment.newInstance(), true);
                showFragment2(ProfileFragment.newInstance(21), true);
            } else if (100 == reminderId) {
                showFragment2(ActivityFragment.newInstance(), true);
            } else if (1020 == reminderId) {
                showFragment2(ActivityFragment.newInstanceWithSymptoms(1, 0, 0), true);
            } else if (1010 == reminderId) {
                showFragment2(ActivityFragment.newInstanceWithSymptoms(0, 1, 0), true);
            } else if (1030 == reminderId) {
                launchLiveChat(false);
            } else if (1070 == reminderId) {
                MessagingTracking.trackMedicarePartDVideo(Brand.SKYRIZI);
                showIraOverlay();
            } else if (1170 == reminderId) {
                openSavingsCard = true;
                openSavingsCardActivity = true;
                showFragment2(ResourcesFragment.newInstanceFromNotification(true), true);
            } else {
                showFragment2(createHomeFragment(), true);
            }
            clearReminderId();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: while paused, the chat controller is told to notify when a chat
        // ends, and the MobileCore lifecycle is paused. onResume reverses both.
        MobileCore.lifecyclePause();
        LiveChatController.INSTANCE.setNotifyOnEnd(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reattaches chat to this activity on every resume and turns end notifications off while
        // the screen is visible.
        LiveChatController.INSTANCE.attach(this, Brand.SKYRIZI);

        LiveChatController.INSTANCE.setNotifyOnEnd(false);

        AnalyticsTracker.fetchAdvertisingId(this);

        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);

        setBackButtonVisible(false);

        // The extra is moved into a pref and removed from the intent, so later resumes with the
        // same intent do not apply it again. The timer opens only when
        // IS_FROM_RISA_TIMER_NOTIFICATION is also set.
        if (getIntent().getBooleanExtra("IS_RISA_TIMER_NOTIFICATION_CLICKED", false)) {
            EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_TIMER_NOTIFICATION_CLICKED", true);
            getIntent().removeExtra("IS_RISA_TIMER_NOTIFICATION_CLICKED");
        }

        if (!isSessionActive()) {
            // Before an inactive session goes to the gateway, the reminder id is kept unless the
            // user just logged in. The intent's id wins, and 0 falls back to the id already
            // stored.
            if (!fromLogin) {
                setReminderId(reminderId3 == 0 ? getReminderId() : reminderId3);
            }
            navigateToGateway();
        } else {
            if (EncryptedPrefsManager.getInstance().getBooleanObject("IS_RISA_TIMER_NOTIFICATION_CLICKED", false) && EncryptedPrefsManager.getInstance().getBooleanObject("IS_FROM_RISA_TIMER_NOTIFICATION", false)) {
                new Handler().postDelayed(this::openTimerFragment, 100);
            }
            // Registers the device token again when registration has never succeeded, the timezone
            // has changed, or RisaUtils reports that the push status needs syncing. Nothing is
            // sent while no token is stored.
            if (!EncryptedPrefsManager.getInstance().getBooleanObject("REGISTER_DEVICE_TOKEN_STATUS", false) || RisaUtils.hasTimezoneChanged() || RisaUtils.syncPushNotificationStatus(this)) {
                String pushToken = EncryptedPrefsManager.getInstance().getDecryptedString("REGISTER_DEVICE_TOKEN", "");
                if (!pushToken.isEmpty()) {
                    pushViewModel.callRegisterDeviceToken(new RegisterDeviceTokenRequest(pushToken, "Android", PermissionManager.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS), RisaUtils.getTimezoneCode()));
                }
            }
        }

        // Runs on every resume, even for an inactive session. handleDeepLink itself waits for the
        // footer item and acts only on a value with the required substring.
        handleDeepLink();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // A finishing activity skips this step. The back-press finish path saves the time itself
        // before calling finish.
        if (!isFinishing()) {
            saveLastActiveTime();
        }

    }

    /**
     * Used by the footer, deep links and reminder routing. It tracks the tab when the feature flag
     * is on.
     */
    public void openResourcesFragment() {
        showFragment2(ResourcesFragment.newInstance(), true);
        if(RisaConstants.IS_FEATURE_ENABLED) {
            AnalyticsTracker.trackRisaInteraction("injecting at home?", "home", "", "", "resources");
        }
    }

    public void showTelviMexSettings() {
        showFragment2(RisaTelviMexFragment.Companion.newInstance(), true);
    }

    /**
     * Continues with the next overlay
     */
    @Override
    public void onPrimaryAction() {
        // Overlay dialogs built in showNextOverlay take this activity as their listener. This
        // callback moves the chain on, so each dismissal runs the checks again from the top.
        showNextOverlay();
    }

    /**
     * Shows the next entry overlay at the Home Screen:
     * dynamic screen popup, onboarding overlay, savings card overlay,
     * Live Chat overlay, IRA overlay, then the Account Hub overlay and other popups
     */
    public void showNextOverlay() {
        // The checks run top to bottom on every call, and the first true condition wins. The final
        // branch, reached only when no overlay applies, runs four popup checks together. The
        // onboarding flag is stored before its dialog shows, so the next call moves past it.
        if(isDynamicScreenUpdated()){
            if (!isFinishing()) {
                CovidPopupDialog dialog = new CovidPopupDialog(this, 1);
                dialog.setDismissListener(this);
                dialog.show();
            }
        } else if (!EncryptedPrefsManager.getInstance().getBooleanObject("IS_RISA_ONBOARDING_CARD_SHOWN", false)){
            // Show the onboarding Overlay
            EncryptedPrefsManager.getInstance().putBoolean("IS_RISA_ONBOARDING_CARD_SHOWN", true);
            try {
                OnboardingAlertDialog dialogFragment = OnboardingAlertDialog.newOnboardingInstance("Welcome");
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppFullScreenTheme);
                dialogFragment.setDismissListener(this);
                dialogFragment.show(getSupportFragmentManager(), "risa onboarding alert");
            }catch (Exception e){
                Logger.logError(e.getMessage());
            }
        } else if (ConfigRepository.isVirtualSavingsCardOverlayShown() && isSavingsCardEligible() && !(EncryptedPrefsManager.getInstance().getBooleanObject("IS_RISA_CD_SAVINGS_CARD_SHOWN_NEW", false))) {
            if (!isFinishing()) {
                SavingsCardDialog savingsCardDialog = new SavingsCardDialog(this, getCurrentFragment());
                savingsCardDialog.setDismissListener(this);
                savingsCardDialog.show();
            }
        } else if(shouldShowLiveChatOverlay()) {
            // The field allows one display per activity instance. While shouldShowLiveChatOverlay
            // stays true, later calls stop in this branch without showing anything.
            if (!this.isLiveChatOverlayShown) {
                isLiveChatOverlayShown = true;
                LiveChatOverlayDialog dialog = new LiveChatOverlayDialog(this, 1);
                dialog.setDismissAlertDialogListener(this);
                dialog.show();
            }
        } else if(shouldShowIraOverlay()) {
            if (!isFinishing()) {
                IraOverlay dialog = new IraOverlay(this, 1);
                dialog.setListener(this);
                dialog.show();
            }
        } else {
            showAccountHubOverlay();
            showSpeakNetworkIfDue();
            showTelviMexIfNeeded();
            showOptionalPopup();
    }
    }

    /**
     * Returns whether the Live Chat overlay should be shown.
     *
     * @return show Live Chat
     */
    public boolean shouldShowLiveChatOverlay() {
        // True only when chat is available and the shown pref is still false.
        boolean shouldShowLiveChatOverlay = LiveChatManager.INSTANCE.isChatAvailable() && !EncryptedPrefsManager.getInstance().getBooleanObject("IS_LIVE_CHAT_OVERLAY_SHOWN", false);
        return shouldShowLiveChatOverlay;
    }

    /**
     * Returns IRA Pop-Up Shown Flag based on linked status, days after product delivery, and
     * the age of the user.
     *
     * @return show IRA Pop-Up shown
     */
    public boolean shouldShowIraOverlay() {
        boolean showIraPopUp = false;
        PrescriptionDetails prescriptionDetails = ViewState.getInstance().getAppSession();

        // A missing session, a linked account, or an overlay already shown gives false. For
        // example, with delivery on day 0, the delivery test is false through day 44 and true from
        // day 45. The user must also be at least 65 by the day-aligned date helper.
        if (prescriptionDetails != null && !prescriptionDetails.isLinked() && !EncryptedPrefsManager.getInstance().getBooleanObject("IS_IRA_OVERLAY_SHOWN", false)) {
            boolean daysAfterProductDelivery = System.currentTimeMillis() >= prescriptionDetails.getDeliveryDate().getTime() + TimeUnit.DAYS.toMillis(45);
            boolean isAtLeastAge65 = DateTimeUtils.isAtLeastAgeDayAligned(prescriptionDetails.getBirthDate().getTime(), 65);
            showIraPopUp = daysAfterProductDelivery && isAtLeastAge65;
        }
        return showIraPopUp;
    }

    /**
     * Handles back navigation
     */
    public void handleBackPress() {
        // first handling the quick tips fragment
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.placeholder_container);

        // While the quick tips guide is past its first step, back only pauses its timer and is
        // consumed. Navigation does not change.
        if (currentFragment instanceof QuickTipsFragment && ((QuickTipsFragment) currentFragment).getCurrentStep() != 0) {
            ((QuickTipsFragment) currentFragment).pauseTimer();
            return;
        }

        // onBackPressed returning true means the fragment consumed the press. Otherwise it pops
        // when more than one entry is stacked. When only one is left, such as the Home pushed in
        // onCreate, it saves the last active time and finishes instead of leaving an empty
        // container. Both paths set RISA_CLOSED_WITH_BACK_PRESS. With no current fragment, back
        // does nothing.
        if (getCurrentFragment() != null && !getCurrentFragment().onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
                EncryptedPrefsManager.getInstance().putBoolean("RISA_CLOSED_WITH_BACK_PRESS", true);
            } else {
                saveLastActiveTime();
                EncryptedPrefsManager.getInstance().putBoolean("RISA_CLOSED_WITH_BACK_PRESS", true);
                finish();
            }
        }
    }

    public void enableSymptomNotification() {
        // Uploads the reminder status with false, then creates the Symptom App Notification
        // preference in the background. No listener is set, so its result is not observed here.
        ReminderManager.uploadReminderStatus(false);

        UserPreferenceCreator userPreferenceCreator = new UserPreferenceCreator(this, true);
        userPreferenceCreator.setListener(null);
        userPreferenceCreator.createInBackground("Symptom App Notification");
    }

    public String getActivityNavigatedFrom() {
        return activityNavigatedFrom;
    }

    public int getDiagnosisId(){
        return diagnosisId;
    }

    /**
     * Count down timer that stores the timer state and notifies the timer listener
     */
    public static class RisaCountDownTimer extends CountDownTimer {
        public RisaCountDownTimer(long millisInFuture) {
            // Ticks every 1000 ms. For example, a 5000 ms timer calls onTick about once a second
            // with the remaining milliseconds, then onFinish sets started and running to false and
            // finished to true.
            super(millisInFuture, 1000L);
        }

        @Override
        public void onFinish() {
            // The prefs are written before the listener check, so the stored state stays correct
            // even when no screen is registered.
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_STARTED", false);
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_RUNNING", false);
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_FINISHED", true);
            if (RisaMainActivity.getTimerListener() != null) {
                RisaMainActivity.getTimerListener().onTimerFinished();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick writes the running state again and clears RISA_IS_LOGITNOW_CLICKED, so the
            // prefs track the live timer even while no listener is set.
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_STARTED", true);
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_RUNNING", true);
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_FINISHED", false);
            EncryptedPrefsManager.getInstance().putBoolean("RISA_IS_LOGITNOW_CLICKED", false);
            if (RisaMainActivity.getTimerListener() != null) {
                RisaMainActivity.getTimerListener().onTimerTick(millisUntilFinished);
            }
        }
    }
}
