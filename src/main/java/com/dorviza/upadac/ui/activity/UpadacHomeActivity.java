/*
 * Runs the main screen of the app: one container that swaps fragments behind a five-item footer
 * bar and sends deep links, notification extras, top-bar taps and dialog answers to the right
 * screen. onCreate builds the views and shows the home fragment, reads the REMINDER_ID and
 * CANCEL_FROM_SWITCH extras, and schedules one-time prompts. onResume reattaches live chat,
 * re-sends the push token when needed and, one second later, acts on AppController.deepLinkValue.
 * The methods share the inherited navItem1 to navItem5 views, the homeFragment reference,
 * menuSelectionEnabled and two static pending flags. Many steps run later through
 * Handler.postDelayed, so their order depends on those delays.
 */
package com.dorviza.upadac.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.feature_live_chat.LiveChatController;
import com.dorviza.kotlin.feature_live_chat.LiveChatManager;
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatActivity;
import com.dorviza.kotlin.feature_push_notification.viewModel.RegisterDeviceTokenViewModel;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.rinvoq.UpadacTelviMexFragment;
import com.dorviza.kotlin.feature_track_dose.TrackDoseOralFragment;
import com.dorviza.kotlin.feature_transcard.presentation.TransCardViewModel;
import com.dorviza.kotlin.feature_virtual_debit_card.presentation.rinvoq.UpadacSavingsCardFullViewFragment;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.utils.permission.PermissionManager;
import com.dorviza.risa.ui.fragments.BaseTimerFragment;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.upadac.access.GoalAccess;
import com.dorviza.upadac.customview.ArcLayout;
import com.dorviza.upadac.customview.ConfirmDialog;
import com.dorviza.upadac.data.CodeValue;
import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.ui.fragments.SimpleWebFragment;
import com.dorviza.upadac.ui.fragments.UpadacFooterFragments;
import com.dorviza.upadac.ui.fragments.WebPageFragment;
import com.dorviza.upadac.ui.fragments.activity.ActivityReportFragment;
import com.dorviza.upadac.ui.fragments.activity.ActivitySeverityFragment;
import com.dorviza.upadac.ui.fragments.activity.ExportReportFragment;
import com.dorviza.upadac.ui.fragments.activity.DormeToAvatarFragment;
import com.dorviza.upadac.ui.fragments.activity.DormeToLogFragment;
import com.dorviza.upadac.ui.fragments.activity.TrackDoseFragment;
import com.dorviza.upadac.ui.fragments.activity.UpadacActivityListFragment;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.home.HomeFragment;
import com.dorviza.upadac.ui.fragments.login.CreatePinFragment;
import com.dorviza.upadac.ui.fragments.login.PinCreatedFragment;
import com.dorviza.upadac.ui.fragments.login.PinEntryFragment;
import com.dorviza.upadac.ui.fragments.more.AccountFragment;
import com.dorviza.upadac.ui.fragments.more.AppFeedbackFragment;
import com.dorviza.upadac.ui.fragments.more.AppSettingsFragment;
import com.dorviza.upadac.ui.fragments.more.BlankFragment;
import com.dorviza.upadac.ui.fragments.more.ProfileFragment;
import com.dorviza.upadac.ui.fragments.more.UpadacAboutFragment;
import com.dorviza.upadac.ui.fragments.more.personalgoal.AddGoalFragment;
import com.dorviza.upadac.ui.fragments.more.personalgoal.CheckinEditFragment;
import com.dorviza.upadac.ui.fragments.more.personalgoal.PersonalGoalFragment;
import com.dorviza.upadac.ui.fragments.more.personalgoal.GoalEditFragment;
import com.dorviza.upadac.ui.fragments.registration.ContactTimeFragment;
import com.dorviza.upadac.ui.fragments.registration.SavingsCardFragment;
import com.dorviza.upadac.ui.fragments.registration.SetupStepThreeFragment;
import com.dorviza.upadac.ui.fragments.reminders.RemindersFragment;
import com.dorviza.upadac.ui.fragments.resources.ResourcesFragment;
import com.dorviza.upadac.ui.fragments.resources.ResourcesSavingsFragment;
import com.dorviza.upadac.ui.fragments.resources.SavingsCardTermsFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.ClaimSubmitFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.CheckPaymentFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.ConfirmInformationFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.PhotoPreviewFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.RebateFormFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.ReceiptPreviewFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.VerifyPurchaseFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import com.adobe.marketing.mobile.MobileCore;

import app.analytics.MessagingTracking;
import app.analytics.PushTracking;
import app.listeners.SavingsCardListener;
import app.store.TherapyState;
import app.ui.dialog.ThemedDialogBuilder;
import dagger.hilt.android.AndroidEntryPoint;
import app.util3.Logger;
import request.RegisterDeviceTokenRequest;
import app.callbacks2.FragmentVisibilityListener;
import app.callbacks2.MainNavigation;

import java.util.List;

@SuppressLint("InlinedApi")
@AndroidEntryPoint
public class UpadacHomeActivity extends UpadacHomeHiltBase implements FragmentVisibilityListener, UpadacFooterFragments.FooterClickListener, View.OnClickListener, ConfirmDialog.ConfirmListener, MainNavigation, AppTopBar.TopBarListener, BrandResponseListener, SavingsCardListener {
    /**
     * Set together with pendingResourceNav by the savings-card activity link and by the 1170
     * redirect, before the resources tab opens; handlePendingDeepLink clears it first. It is
     * public and static, so its value outlives this instance and other classes can see it.
     */
    public static boolean pendingSavingsCardNav = false;
    /**
     * Set by every savings-card route, including the plain savings-card link, which sets only this
     * flag and not pendingSavingsCardNav.
     */
    public static boolean pendingResourceNav = false;
    /**
     * footerHeight is filled by measureFooterHeight, which is posted to the footer view because a
     * view reports height 0 until it has been laid out.
     */
    public int footerHeight, footerOffset;
    /**
     * Activity-scoped view model taken from ViewModelProvider in onCreate, so it survives
     * configuration changes.
     */
    TransCardViewModel transcardViewModel;
    /**
     * confirmDialog keeps the quick survey from opening twice; surveyDialog holds the enjoy-app
     * prompt and is dismissed in onDestroy.
     */
    private AlertDialog confirmDialog, surveyDialog;
    /**
     * Holds the most recent home instance created here; the delayed refresh methods call
     * dismissFragment on it, so it can point at a fragment that is no longer on screen.
     */
    private HomeFragment homeFragment = null;
    private View footerView;
    /**
     * Created in onCreate; onResume and the registered observer both rely on it being set first.
     */
    private RegisterDeviceTokenViewModel pushViewModel;
    /**
     * True only right after a home deep link has rebuilt the home fragment, which makes
     * refreshHomeFragment leave that new instance alone; resumePendingDeepLink sets it back to
     * false on every resume.
     */
    private boolean homeLoadPending = false;
    /**
     * False right after home is shown and set true 1.5 s later by enableMenuDelayed; footer items
     * two to five are ignored in selectTabForView while it is false.
     */
    private boolean menuSelectionEnabled;
    /**
     * Read from CANCEL_FROM_SWITCH with default true, so any launch that carries extras but lacks
     * that key pushes the account screen over home; a launch with no extras leaves it false.
     */
    private boolean cancelFromSwitch;
    /**
     * Registered while the activity is constructed, because the Activity Result API requires
     * registration before the activity reaches STARTED; results go to onLiveChatResult.
     */
    ActivityResultLauncher<Intent> liveChatLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        onLiveChatResult(result);
                    });
    /**
     * Enabled from the start and added in bindViews, so every system back press goes to
     * handleBackPress instead of the default finish.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            handleBackPress();
        }
    };

    /**
     * Android creates activities through a public no-argument constructor.
     */
    public UpadacHomeActivity() {
    }

    /**
     * Message dialog with an empty title and one string resource as its body, posted from
     * onCreate.
     */
    private void showTouchIdPopup() {
        AppHelperUtils.buildAlertDialog(this, "",
                getResources().getString(2131953918));
    }

    /**
     * Writes the sync status through the DAO's static updater: 0 just before registration starts
     * in showInitialPrompts, 1 in onSuccess once data is saved.
     */
    private void setAccessStatus(int status) {
        MedicationReminderDao.updateSyncStatus(status);
    }

    /**
     * Observer for pushViewModel.getRegistered(). A true value stores the three values that
     * describe the last good token registration; false leaves stored values as they were.
     */
    private void saveNotificationPreferences(Boolean isNotificationEnabled) {

        if (isNotificationEnabled) {

            // Once this is true, onResume skips re-sending the token unless the timezone or
            // push-status checks ask for it.
            EncryptedPrefsManager.getInstance().putBoolean("REGISTER_DEVICE_TOKEN_STATUS",
                    true);

            // Stores the real notification permission, which can be false even after the token was
            // registered.
            EncryptedPrefsManager.getInstance().putBoolean("PUSH_NOTIFICATION_STATUS",
                    PermissionManager.hasPermission(this,
                            Manifest.permission.POST_NOTIFICATIONS));

            EncryptedPrefsManager.getInstance().putInt("DEVICE_TIMEZONE",
                    RisaUtils.getTimezoneCode());
        }
    }

    /**
     * Runs one second after deep-link handling and dismisses the saved home fragment, unless a
     * home deep link has just created it and set homeLoadPending.
     */
    private void refreshHomeFragment() {
        if (!this.homeLoadPending && homeFragment != null) {
            homeFragment.dismissFragment();
        }
    }

    /**
     * Guards three editors against leaving with unsaved state. Each branch checks a static flag on
     * the current screen's class and whether the tapped item is that screen's own tab; for
     * example, tapping the reminders item while on a changed reminders screen goes straight to
     * selectTabForView. Other items open a confirm dialog first.
     */
    @Override
    public void onFooterClicked(View view) {
        BaseUpadacFragment topFragment = getCurrentFragment();
        if (topFragment instanceof RemindersFragment && RemindersFragment.shouldRefresh && navItem3.getId() != view.getId()) {
            showAttentionDialog(view, topFragment);
        } else if (topFragment instanceof GoalEditFragment && GoalEditFragment.goalChanged && navItem5.getId() != view.getId()) {
            // The error banner in that container is removed before the leave dialog is shown.
            AppHelperUtils.removeErrorBanner((RelativeLayout) findViewById(2131363626));
            showPersonalGoalLeaveDialog(view);
        } else if (topFragment instanceof CheckinEditFragment && CheckinEditFragment.hasUnsavedChanges && navItem5.getId() != view.getId()) {
            showPersonalGoalWarning(view);
        } else {
            selectTabForView(view);
        }
    }

    /**
     * Clears both pending flags, then acts only when the stored link contains the brand token.
     * Each handler below compares deepLinkValue with its own exact value, so at most one of them
     * acts, and the home value matches none of them.
     */
    private void handlePendingDeepLink() {
        this.pendingResourceNav = false;
        this.pendingSavingsCardNav = false;
        if (AppController.deepLinkValue != null && AppController.deepLinkValue.contains("rinvoq")) {
            if ("home_rinvoq".equalsIgnoreCase(AppController.deepLinkValue)) {
                // Marks the new home instance so the refresh posted below does not dismiss it.
                this.homeLoadPending = true;
                homeFragment = HomeFragment.newInstance();
                showFragment(homeFragment, true);
            }
            handleTrackDoseLink();
            handleAddSymptomLink();
            handleSharedActivityLink();
            handleReminderLink();
            handleSavingsCardLink();
            handleSavingsCardActivityLink();
            // Reset after handling so the next resume does not act on the same link again.
            AppController.deepLinkValue = "";
            // Posted one second later so the home refresh happens after the fragment transactions
            // above.
            new Handler().postDelayed(this::refreshHomeFragment, 1000);
        }
    }

    /**
     * Logs the tap, closes the dialog, then opens the feedback screen.
     */
    private void onQuickSurveyOk(DialogInterface dialog, int which) {
        String strActionName = "quick survey - ok";
        AnalyticsTracker.trackLink("taking a quick survey", "home", "", "", strActionName);
        dialog.dismiss();
        openQuickSurvey();
    }

    /**
     * Logs the tap, closes the dialog and shows a follow-up message instead of the feedback
     * screen.
     */
    private void onQuickSurveyCancel(DialogInterface dialog, int which) {
        String strActionName = "quick survey - cancel";
        AnalyticsTracker.trackLink("taking a quick survey", "home", "", "", strActionName);
        dialog.dismiss();
        AppHelperUtils.buildAlertDialog(this, "", getResources().getString(2131951698));
    }

    /**
     * Records that the user answered, which stops onCreate from ever showing the enjoy-app prompt
     * again, then opens the rate-app dialog.
     */
    private void onEnjoyAppYes(DialogInterface dialog, int which) {
        String strActionName = "enjoy the complete app - yes";
        AnalyticsTracker.trackLink("enjoy the complete app", "home", "", "", strActionName);
        dialog.dismiss();
        EncryptedPrefsManager.getInstance().putBoolean("IS_USER_ACTED_ON_SURVEY_POPUP_UPA", true);
        AppUtils.showRateAppDialog(this, 2131100630);
    }

    /**
     * Records the answer like the yes button, then chains into the quick survey dialog.
     */
    private void onEnjoyAppNo(DialogInterface dialog, int which) {
        String strActionName = "enjoy the complete app - no";
        AnalyticsTracker.trackLink("enjoy the complete app", "home", "", "", strActionName);
        dialog.dismiss();
        EncryptedPrefsManager.getInstance().putBoolean("IS_USER_ACTED_ON_SURVEY_POPUP_UPA", true);
        showQuickSurveyDialog();
    }

    /**
     * Cancel button of the personal-goal warning: closes the dialog and leaves the user on the
     * edit screen.
     */
    private static void onDismissCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Confirm button of the personal-goal warning: closes the dialog and carries out the tab
     * switch that was tapped.
     */
    private void onDismissAndSelectTab(View view, DialogInterface dialog, int which) {
        dialog.dismiss();
        selectTabForView(view);
    }

    /**
     * Cancel button of the goal-leave dialog: the user stays on the goal editor.
     */
    private static void onDismissNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Confirm button of the goal-leave dialog: switches to the tapped tab.
     */
    private void onDismissAndSelectTabAlt(View view, DialogInterface dialog, int which) {
        dialog.dismiss();
        selectTabForView(view);
    }

    /**
     * Logs the answer and keeps the user on the reminders screen.
     */
    private static void onAttentionNo(DialogInterface dialog, int which) {
        String strActionName = "attention - no";
        AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", strActionName);
        dialog.dismiss();
    }

    /**
     * Logs the answer, calls resetReminders on the reminders screen, then switches to the tapped
     * tab.
     */
    private void onAttentionYes(BaseUpadacFragment topFragment, View view, DialogInterface dialog, int which) {
        String strActionName = "attention - yes";
        AnalyticsTracker.trackLink("reminder screen", "reminder", "", "", strActionName);
        dialog.dismiss();
        ((RemindersFragment) topFragment).resetReminders();
        selectTabForView(view);
    }

    /**
     * Target of enableMenuDelayed; turns footer items two to five back on.
     */
    private void enableMenuSelection() {
        menuSelectionEnabled = true;
    }

    /**
     * Pushes the feedback screen onto the back stack above the current screen.
     */
    private void openQuickSurvey() {
        AppFeedbackFragment mAppFeedbackFragment = AppFeedbackFragment.newInstance();
        showFragment2(mAppFeedbackFragment, true);
    }

    /**
     * Sets the shown flag first, then pushes a blank fragment and the about screen with argument
     * 3, both on the back stack, so back from the about screen lands on the blank one.
     */
    private void showIraOverlay() {
        EncryptedPrefsManager.getInstance().putBoolean("IS_IRA_OVERLAY_SHOWN", true);
        BlankFragment bFragment = BlankFragment.newInstance();
        showFragment2(bFragment, true);

        UpadacAboutFragment fragment = UpadacAboutFragment.newInstance(3);
        showFragment2(fragment, true);
    }

    /**
     * Builds a new DAO over a database handle from DatabaseManager on each call; getUserProfile
     * goes through here every time it runs.
     */
    private MedicationReminderDao createAccessManager() {
        return new MedicationReminderDao(DatabaseManager.getInstance().acquire());
    }

    /**
     * Starts the registration service with this activity as listener, so its result arrives in
     * onSuccess or onError.
     */
    private void showPushPrompt() {
        AppRegistrationService registrationService = new AppRegistrationService(this, true, 1);
        registrationService.setListener(this);
        registrationService.startAppInitializationExistingSwitcher(true);
    }

    /**
     * Does nothing while onboarding is pending. Once the profile's next survey time has passed,
     * this resets the sync status to 0, marks the user as currently taking the medication and as
     * pending registration, then starts registration. onSuccess sets the status back to 1
     * only when the data is saved.
     */
    private void showInitialPrompts() {
        // Pending onboarding means the first reminder row has dosage type 1; nothing else is
        // checked then.
        if (isOnboardingPending()) {
            return;
        }
        if (isSurveyDue()) {
            setAccessStatus(0);
            MedicationReminderDao.updateIsCurrentlyTaking(1);
            SessionAccess.getSessionProfile().setDosageType(1);
            showPushPrompt();
        }
    }

    /**
     * Clears homeLoadPending and posts deep-link handling one second later on the home footer
     * item; if setupFooter found no footer, navItem1 is null and no link is handled here.
     */
    private void resumePendingDeepLink() {
        this.homeLoadPending = false;
        if (navItem1 != null) {
            navItem1.postDelayed(this::handlePendingDeepLink, 1000);
        }
    }

    /**
     * Finds the first tab root that exists in the fragment manager, looked up by class-name tag in
     * the order home, activity list, reminders, resources, account. If home and reminders both
     * exist, home is returned even when reminders is on screen.
     */
    private Fragment findTopFragment() {
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        if (homeFragment != null) {
            return homeFragment;
        }
        UpadacActivityListFragment activityListFragment = (UpadacActivityListFragment) getSupportFragmentManager().findFragmentByTag(UpadacActivityListFragment.class.getName());
        if (activityListFragment != null) {
            return activityListFragment;
        }
        RemindersFragment remindersFragment = (RemindersFragment) getSupportFragmentManager().findFragmentByTag(RemindersFragment.class.getName());
        if (remindersFragment != null) {
            return remindersFragment;
        }
        ResourcesFragment resourcesFragment = (ResourcesFragment) getSupportFragmentManager().findFragmentByTag(ResourcesFragment.class.getName());
        if (resourcesFragment != null) {
            return resourcesFragment;
        }
        // Returns null when no account fragment exists either.
        return getSupportFragmentManager().findFragmentByTag(AccountFragment.class.getName());
    }

    /**
     * Acts only on the add-symptom link and not when the log screen is already showing. It calls
     * the list's secondary action when the list is current or is the found root, else opens a new
     * list with navigation code 1020, first clearing to a non-home root.
     */
    private void handleAddSymptomLink() {
        Fragment topFragment = findTopFragment();
        if ("add_symptom_rinvoq".equalsIgnoreCase(AppController.deepLinkValue) && !(getCurrentFragment() != null && getCurrentFragment().getClass().getName().equalsIgnoreCase(DormeToLogFragment.class.getName()))) {
            if (getCurrentFragment() != null && getCurrentFragment().getClass().getName().equalsIgnoreCase(UpadacActivityListFragment.class.getName())) {
                ((UpadacActivityListFragment) getCurrentFragment()).onSecondaryAction();
            } else if (topFragment != null && UpadacActivityListFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                // Pops back to the list before asking it for the secondary action, so the action
                // opens on top of the list.
                clearBackStackUpTo(UpadacActivityListFragment.class.getName());
                ((UpadacActivityListFragment) topFragment).onSecondaryAction();
            } else if (topFragment != null && !HomeFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                clearBackStackUpTo(topFragment.getClass().getName());
                showFragment2(UpadacActivityListFragment.newInstanceWithNavigation(true, 1020), true);
            } else {
                showFragment2(UpadacActivityListFragment.newInstanceWithNavigation(true, 1020), true);
            }
        }
    }

    /**
     * Builds the analytics page path for the home screen; openPersonalGoals passes it on.
     */
    private String getHomeScreenLabel() {
        String strSiteSection = AnalyticsTracker.buildPagePath("home screen", "home", "", "");
        return strSiteSection;
    }

    /**
     * Acts only on the reminder link and not when reminders is already showing. If reminders is
     * the found root, popping back to it is enough and the tab is not reselected; otherwise the
     * reminders item is selected and a new reminders screen with argument 1 is pushed.
     */
    private void handleReminderLink() {
        Fragment topFragment = findTopFragment();
        if ("reminder_rinvoq".equalsIgnoreCase(AppController.deepLinkValue) && !(getCurrentFragment() != null && getCurrentFragment().getClass().getName().equalsIgnoreCase(RemindersFragment.class.getName()))) {
            if (topFragment != null && RemindersFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                clearBackStackUpTo(RemindersFragment.class.getName());
            } else if (topFragment != null && !HomeFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                clearBackStackUpTo(topFragment.getClass().getName());
                selectMenuItem(navItem3);
                RemindersFragment remindersFragment = RemindersFragment.newInstance(1);
                showFragment2(remindersFragment, true);
            } else {
                selectMenuItem(navItem3);
                RemindersFragment remindersFragment = RemindersFragment.newInstance(1);
                showFragment2(remindersFragment, true);
            }
        }
    }

    /**
     * A live-chat notification extra wins over a reminder id: it logs the push, makes sure
     * resources is showing and opens chat. Otherwise a logged-in launch hands REMINDER_ID to
     * handleReminderId; a missing key gives 0, which matches no code there, so nothing happens.
     */
    private void handleIntentExtras() {

        if (getIntent().hasExtra("Live chat notification")) {
            PushTracking.Companion.trackLiveChatPush(Brand.RINVOQ);

            // Compares the current fragment's tag with the resources class name so a second
            // resources screen is not pushed.
            if (!ResourcesFragment.class.getName().equalsIgnoreCase(getCurrentFragment().getTag())) {
                showFragment2(ResourcesFragment.newInstance(), true);
            }
            LiveChatController.INSTANCE.openLiveChat(this);
        } else {
            if (isLoggedIn() && getIntent().getExtras() != null) {

                handleReminderId(getIntent().getExtras().getInt("REMINDER_ID", 0));
            }
        }
    }

    /**
     * Acts only on the savings-card activity link and not when the savings screen is showing. All
     * three paths set both pending flags before resources opens: a resources root is popped to and
     * told to switch to index 0, and otherwise the resources tab is opened, after clearing to a
     * non-home root when there is one.
     */
    private void handleSavingsCardActivityLink() {
        Fragment topFragment = findTopFragment();
        if ("savings_card_activity_rinvoq".equalsIgnoreCase(AppController.deepLinkValue) && !(getCurrentFragment() != null && getCurrentFragment().getClass().getName().equalsIgnoreCase(ResourcesSavingsFragment.class.getName()))) {
            if (topFragment != null && ResourcesFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                this.pendingResourceNav = true;
                this.pendingSavingsCardNav = true;
                clearBackStackUpTo(ResourcesFragment.class.getName());
                ((ResourcesFragment) topFragment).onIndexChanged(0);
            } else if (topFragment != null && !HomeFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                this.pendingResourceNav = true;
                this.pendingSavingsCardNav = true;
                clearBackStackUpTo(topFragment.getClass().getName());
                selectResourcesTab();
            } else {
                this.pendingResourceNav = true;
                this.pendingSavingsCardNav = true;
                selectResourcesTab();
            }
        }

    }

    /**
     * Returns the first reminder row or null; isSurveyDue and isOnboardingPending treat null as
     * false.
     */
    private MedicationReminderData getUserProfile() {
        return createAccessManager().getFirstReminder();
    }

    /**
     * Like the savings-card activity link but sets only pendingResourceNav. The skip check builds
     * a throwaway savings fragment only to compare its class with the current one.
     */
    private void handleSavingsCardLink() {
        Fragment topFragment = findTopFragment();
        if ("savings_card_rinvoq".equalsIgnoreCase(AppController.deepLinkValue) && !(getCurrentFragment() != null && getCurrentFragment().getClass().getName().equalsIgnoreCase(getSavingsCardFragment().getClass().getName()))) {
            if (topFragment != null && ResourcesFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                this.pendingResourceNav = true;
                clearBackStackUpTo(ResourcesFragment.class.getName());
                ((ResourcesFragment) topFragment).onIndexChanged(0);
            } else if (topFragment != null && !HomeFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                this.pendingResourceNav = true;
                clearBackStackUpTo(topFragment.getClass().getName());
                selectResourcesTab();
            } else {
                this.pendingResourceNav = true;
                selectResourcesTab();
            }
        }
    }

    /**
     * Chooses the savings screen from the stored card. Active and synced (sync status 1) with an
     * RX BIN that is neither empty nor the text "null" gives the savings view with argument 2;
     * active and synced without a usable RX BIN gives the terms screen. For example, a synced
     * active card whose RX BIN reads "null" gets the terms screen. No card, or an inactive or
     * unsynced one, gives the enrollment form.
     */
    private BaseUpadacFragment getSavingsCardFragment() {
        SavingsCardData savingsCardData = SavingsCardDao.getCard();
        if (savingsCardData != null) {
            if (savingsCardData.isSavingCardStatus() && savingsCardData.getSyncStatus() == 1) {
                if (!TextUtils.isEmpty(savingsCardData.getRxBin()) && !savingsCardData.getRxBin().equalsIgnoreCase("null")) {
                    return ResourcesSavingsFragment.newInstance(2);
                } else {
                    return SavingsCardTermsFragment.newInstance(2, 5);
                }
            } else {
                return SavingsCardFragment.newInstance(false, true);

            }
        } else {
            return SavingsCardFragment.newInstance(false, true);

        }
    }

    /**
     * Same routing as handleAddSymptomLink, but for the shared-activity link: it calls the
     * tertiary action, skips when the export screen is showing and opens the list with navigation
     * code 1010.
     */
    private void handleSharedActivityLink() {
        Fragment topFragment = findTopFragment();
        if ("shared_tracked_activity_rinvoq".equalsIgnoreCase(AppController.deepLinkValue) && !(getCurrentFragment() != null && getCurrentFragment().getClass().getName().equalsIgnoreCase(ExportReportFragment.class.getName()))) {
            if (getCurrentFragment() != null && getCurrentFragment().getClass().getName().equalsIgnoreCase(UpadacActivityListFragment.class.getName())) {
                ((UpadacActivityListFragment) getCurrentFragment()).onTertiaryAction();
            } else if (topFragment != null && UpadacActivityListFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                clearBackStackUpTo(UpadacActivityListFragment.class.getName());
                ((UpadacActivityListFragment) topFragment).onTertiaryAction();
            } else if (topFragment != null && !HomeFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                clearBackStackUpTo(topFragment.getClass().getName());
                showFragment2(UpadacActivityListFragment.newInstanceWithNavigation(true, 1010), true);
            } else {
                showFragment2(UpadacActivityListFragment.newInstanceWithNavigation(true, 1010), true);
            }
        }
    }

    /**
     * Chooses which track-dose screen counts as current for handleTrackDoseLink. Without session
     * settings both flags are false and the result is TrackDoseFragment; an oral treatment gives
     * the oral screen unless the user id equals a fixed value or the last status code equals a
     * fixed value.
     */
    private String getTrackDoseFragmentName() {
        boolean oralFlag;
        oralFlag = SessionAccess.hasSessionSettings() ? SessionAccess.getSessionSettings().isOralTreatment() : false;

        boolean isEczemaBrand = SessionAccess.hasSessionSettings() ? (SessionAccess.getSessionSettings().getLastStatusCode() == 10674) : false;

        if (oralFlag) {
            if (AppHelperUtils.getUserId().equals("10787") || isEczemaBrand) {
                return TrackDoseFragment.class.getName();
            }
            return TrackDoseOralFragment.class.getName();
        }
        return TrackDoseFragment.class.getName();
    }

    /**
     * Acts only on the track-dose link and not when the matching track-dose screen is showing. It
     * calls the list's primary action directly, after popping back to the list, or after opening
     * the activity tab.
     */
    private void handleTrackDoseLink() {
        Fragment topFragment = findTopFragment();
        if ("track_dose_rinvoq".equalsIgnoreCase(AppController.deepLinkValue) && !(getCurrentFragment() != null && getCurrentFragment().getClass().getName().equalsIgnoreCase(getTrackDoseFragmentName()))) {
            if (getCurrentFragment() != null && getCurrentFragment().getClass().getName().equalsIgnoreCase(UpadacActivityListFragment.class.getName())) {
                ((UpadacActivityListFragment) getCurrentFragment()).onPrimaryAction();
            } else if (topFragment != null && UpadacActivityListFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                // Here the found root is the activity list, so this pops back to it before the
                // primary action.
                clearBackStackUpTo(topFragment.getClass().getName());
                ((UpadacActivityListFragment) topFragment).onPrimaryAction();
            } else if (topFragment != null && !HomeFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                clearBackStackUpTo(topFragment.getClass().getName());
                selectActivityTab();
                // onPrimaryAction is only called if the activity list is the current fragment after
                // the tab switch.
                if (getCurrentFragment() != null && getCurrentFragment().getClass().getName().equalsIgnoreCase(UpadacActivityListFragment.class.getName())) {
                    ((UpadacActivityListFragment) getCurrentFragment()).onPrimaryAction();
                }
            } else {
                selectActivityTab();
                if (getCurrentFragment() != null && getCurrentFragment().getClass().getName().equalsIgnoreCase(UpadacActivityListFragment.class.getName())) {
                    ((UpadacActivityListFragment) getCurrentFragment()).onPrimaryAction();
                }
            }
        }
    }

    /**
     * First closes the arc menu if it is open, on the severity screen when it was opened from an
     * update and on the avatar screen otherwise. Then only a footer item that is not already
     * selected acts: home always does, the others only while menuSelectionEnabled is true, and
     * each one pushes a new instance of its tab.
     */
    private void selectTabForView(View view) {
        if (ArcLayout.expanded) {
            if (ArcLayout.fromUpdate) {
                if (ActivitySeverityFragment.arcLayout.getVisibility() == View.VISIBLE) {
                    // Hides the arc before calling toggle to collapse it.
                    ActivitySeverityFragment.arcLayout.setVisibility(View.GONE);
                    ActivitySeverityFragment.arcLayout.toggle();
                }
            } else {
                if (DormeToAvatarFragment.arcLayout.getVisibility() == View.VISIBLE) {
                    DormeToAvatarFragment.arcLayout.setVisibility(View.GONE);
                    DormeToAvatarFragment.arcLayout.toggle();
                }
            }
        }

        // Tapping home blocks the other items for 1.5 s and adds home without a back-stack entry,
        // unlike the other tabs.
        if (navItem1.getId() == view.getId() && !navItem1.isSelected()) {
            menuSelectionEnabled = false;
            selectMenuItem(navItem1);
            homeFragment = HomeFragment.newInstance();
            showFragment2(homeFragment, false);
            enableMenuDelayed();
        } else if (navItem2.getId() == view.getId() && !navItem2.isSelected() && menuSelectionEnabled) {
            selectMenuItem(navItem2);
            UpadacActivityListFragment mActivityListFragment = UpadacActivityListFragment.newInstance();
            showFragment2(mActivityListFragment, true);
        } else if (navItem3.getId() == view.getId() && !navItem3.isSelected() && menuSelectionEnabled) {
            selectMenuItem(navItem3);

            RemindersFragment mReminderFragment = RemindersFragment.newInstance(1);
            showFragment2(mReminderFragment, true);

        } else if (navItem4.getId() == view.getId() && !navItem4.isSelected() && menuSelectionEnabled) {
            selectMenuItem(navItem4);
            ResourcesFragment mResourcesFragment = ResourcesFragment.newInstance();
            showFragment2(mResourcesFragment, true);
        } else if (navItem5.getId() == view.getId() && !navItem5.isSelected() && menuSelectionEnabled) {

            selectMenuItem(navItem5);
            AccountFragment mAccountFragment = AccountFragment.newInstance();
            showFragment2(mAccountFragment, true);

        }
    }

    /**
     * Runs on every onCreate: clears the three timer flags and cancels any running timer.
     */
    private void resetRisaTimers() {
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_STARTED", false);
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_RUNNING", false);
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_FINISHED", false);
        BaseTimerFragment.cancelTimer();
    }

    /**
     * Routes a reminder id. Codes 245, 247 and 248 show a new home at once. 246 opens the goal
     * path through resources and then selects item five, so the footer shows item five. 1020 and
     * 1010 open the activity list with that navigation code. 1030, 1070 and 1170 run their targets
     * after a delay. Any other code, including 0, does nothing. Only the delayed targets clear the
     * stored reminder id.
     */
    private void handleReminderId(int button) {

        if (button == 245 || button == 247 || button == 248) {
            homeFragment = HomeFragment.newInstance();
            showFragment(homeFragment, false);
            selectMenuItem(navItem1);
        } else if (button == 246) {
            openMorePersonalGoal();
            selectMenuItem(navItem5);
            new Handler().postDelayed(this::refreshHomeAfterHomeRedirect, 1500);
        } else if (button == 1020) {
            showFragment2(UpadacActivityListFragment.newInstanceWithNavigation(true,
                    1020), true);
            new Handler().postDelayed(this::refreshHomeAfterActivityRedirect, 1500);
        } else if (button == 1010) {
            showFragment2(UpadacActivityListFragment.newInstanceWithNavigation(true,
                    1010), true);
            new Handler().postDelayed(this::refreshHomeOnReturn, 1500);
        } else if (button == 1030) {
            new Handler().postDelayed(this::openLiveChatFromHome, 1000);
        } else if (button == 1070) {

            // The tracking call runs at once; the overlay follows 1.5 s later.
            MessagingTracking.trackMedicarePartDVideo(Brand.RINVOQ);

            new Handler().postDelayed(this::showIraOverlayAndReturn, 1500);
        } else if (button == 1170) {
            new Handler().postDelayed(this::handleSavingsCardRedirect, 1500);
        }
    }

    /**
     * Connects two buttons to onClick and the top bar to this activity, and keeps the footer
     * container for later measuring and posting.
     */
    private void bindViews() {
        // Both ids are checked again in onClick, together with their visibility.
        findViewById(2131363124).setOnClickListener(this);
        findViewById(2131364482).setOnClickListener(this);
        AppTopBar topBar = (AppTopBar) findViewById(2131361908);
        topBar.setTopBarItemClickListener(this);
        footerView = findViewById(2131362608);

        // Route system back presses to handleBackPress()
        getOnBackPressedDispatcher().addCallback(this, backCallback);

    }

    /**
     * Stores the wall-clock time in ms under prev_time; written from onStop when not finishing and
     * just before handleBackPress finishes.
     */
    private void savePreviousTime() {
        EncryptedPrefsManager.getInstance().putLong("prev_time", System.currentTimeMillis());
    }

    /**
     * Checks If Last Shown Fragment is CreatePinFragment,PinEntryFragment or
     * PinCreated Fragment.
     */
    private boolean isOnLoginFragment() {
        return (getCurrentFragment() instanceof CreatePinFragment || getCurrentFragment() instanceof PinEntryFragment || getCurrentFragment() instanceof PinCreatedFragment);
    }

    /**
     * Reads the five footer item views by id from the footer fragment's view, sets this as its
     * click listener and enables item one. If that fragment has no view yet, the items are not
     * assigned.
     */
    private void setupFooter() {
        UpadacFooterFragments footerNav = (UpadacFooterFragments) getSupportFragmentManager()
                .findFragmentById(2131362608);
        if (footerNav != null) {
            View footerView = footerNav.getView();
            if (footerView != null) {
                navItem1 = footerView.findViewById(2131362696);
                navItem2 = footerView.findViewById(2131362673);
                navItem5 = footerView.findViewById(2131362709);
                navItem4 = footerView
                        .findViewById(2131362715);
                navItem3 = footerView.findViewById(2131362714);
            }
            footerNav.setFooterClickListener(this);
            navItem1.setEnabled(true);
        }
    }


    /**
     * True on any screen of the rebate claim flow; ReceiptPreviewFragment is checked before this
     * in onClick and pops back instead.
     */
    private boolean isOnPrescriptionRebate() {
        return (getCurrentFragment() instanceof PhotoPreviewFragment
                || getCurrentFragment() instanceof ClaimSubmitFragment
                || getCurrentFragment() instanceof CheckPaymentFragment
                || getCurrentFragment() instanceof RebateFormFragment
                || getCurrentFragment() instanceof ConfirmInformationFragment
                || getCurrentFragment() instanceof VerifyPurchaseFragment
                || getCurrentFragment() instanceof ClaimSubmitFragment);
    }

    /**
     * Checks whether the current time is past the time stored in the user's profile.
     */
    private boolean isSurveyDue() {

        if (this.getUserProfile() != null) {
            // Both values are epoch ms; a next date one hour in the past gives true, a date one
            // hour ahead gives false.
            if (System.currentTimeMillis() > this.getUserProfile().getInjectionNextDate()) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Method that Displays Quick survey dialog to the user.
     */
    private void showQuickSurveyDialog() {
        // Returns early if the quick survey is already on screen.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        } else {


            ThemedDialogBuilder builder = new ThemedDialogBuilder();
            builder.setTitle(getResources().getString(2131951697));
            builder.setMessage(getResources().getString(2131951696));
            builder.setPositiveButton(getResources().getString(2131954165), (dialog, which) -> onQuickSurveyOk(dialog, which));
            builder.setNegativeButton(getResources().getString(2131952224), (dialog, which) -> onQuickSurveyCancel(dialog, which));
            confirmDialog = builder.show(this);
            // Dialog buttons exist only after show, so the color is set after the dialog is
            // displayed.
            confirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, 2131099730));
        }
    }

    /**
     * True only when a first reminder row exists and its dosage type is 1.
     */
    private boolean isOnboardingPending() {

        if (this.getUserProfile() != null) {
            if (this.getUserProfile().getDosageType() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Target of the 1010 route, run 1.5 s after the activity list opens: dismisses the saved home
     * fragment, then clears the reminder id when logged in.
     */
    private void refreshHomeOnReturn() {
        if (homeFragment != null) {
            homeFragment.dismissFragment();
        }

        if (isLoggedIn()) {
            clearReminderId();
        }
    }

    /**
     * Target of the 1030 route: opens chat in home mode, so a result goes to the home overlay,
     * then clears the reminder id when logged in.
     */
    private void openLiveChatFromHome() {
        openLiveChat(false);

        if (isLoggedIn()) {
            clearReminderId();
        }
    }

    /**
     * Returns early if already showing; both buttons are recolored after show because they exist
     * only then.
     */
    private void showSurveyDialog() {
        if (surveyDialog != null && surveyDialog.isShowing()) {
            return;
        }
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(getResources().getString(2131952314));
        builder.setPositiveButton(getResources().getString(2131952293), (dialog, which) -> onEnjoyAppYes(dialog, which));
        builder.setNegativeButton(getResources().getString(2131952288), (dialog, which) -> onEnjoyAppNo(dialog, which));
        surveyDialog = builder.show(this);
        surveyDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, 2131099730));
        surveyDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, 2131099730));
    }

    /**
     * Target of the 1070 route: shows the overlay screens, then clears the reminder id when logged
     * in.
     */
    private void showIraOverlayAndReturn() {
        showIraOverlay();

        if (isLoggedIn()) {
            clearReminderId();
        }
    }

    /**
     * Target of the 1170 route. It follows the savings-card activity routing without checking
     * deepLinkValue and opens resources in its savings mode; the reminder id is cleared even when
     * the savings screen was already showing.
     */
    private void handleSavingsCardRedirect() {

        Fragment topFragment = findTopFragment();
        if (!(getCurrentFragment() != null && getCurrentFragment().getClass().getName().equalsIgnoreCase(ResourcesSavingsFragment.class.getName()))) {

            if (topFragment != null && ResourcesFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                this.pendingResourceNav = true;
                this.pendingSavingsCardNav = true;
                clearBackStackUpTo(ResourcesFragment.class.getName());
                ((ResourcesFragment) topFragment).onIndexChanged(0);
            } else if (topFragment != null && !HomeFragment.class.getName().equalsIgnoreCase(topFragment.getClass().getName())) {
                this.pendingResourceNav = true;
                this.pendingSavingsCardNav = true;
                clearBackStackUpTo(topFragment.getClass().getName());
                selectResourcesTabSavings();
            } else {
                this.pendingResourceNav = true;
                this.pendingSavingsCardNav = true;
                selectResourcesTabSavings();
            }
        }

        if (isLoggedIn()) {
            clearReminderId();
        }
    }

    /**
     * Target of the 246 route: dismisses the saved home fragment, then clears the reminder id when
     * logged in.
     */
    private void refreshHomeAfterHomeRedirect() {
        if (homeFragment != null) {
            homeFragment.dismissFragment();
        }

        if (isLoggedIn()) {
            clearReminderId();
        }
    }

    /**
     * Target of the 1020 route, with the same steps as the other home refreshes.
     */
    private void refreshHomeAfterActivityRedirect() {
        if (homeFragment != null) {
            homeFragment.dismissFragment();
        }

        if (isLoggedIn()) {
            clearReminderId();
        }
    }

    /**
     * Only RESULT_OK is handled. The "Live Chat" extra is matched against the two values
     * openLiveChat sends: the home value shows the next home overlay, the resource value scrolls
     * resources to the top, and either does nothing if that fragment is not found by tag.
     */
    private void onLiveChatResult(ActivityResult callback) {
        if (callback.getResultCode() == RESULT_OK) {
            Intent result = callback.getData();
            if ("Live Chat".equalsIgnoreCase(result.getExtras().getString("Live Chat"))) {
                HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager()
                        .findFragmentByTag(HomeFragment.class.getName());
                if (homeFragment != null) {
                    homeFragment.showNextOverlay();
                }
            } else if ("LIVE_CHAT_RESOURCE".equalsIgnoreCase(result.getExtras().getString("Live Chat"))) {
                ResourcesFragment resourcesFragment = (ResourcesFragment) getSupportFragmentManager()
                        .findFragmentByTag(ResourcesFragment.class.getName());
                if (resourcesFragment != null) {
                    resourcesFragment.scrollToTop();
                }
            }
        }
    }

    /**
     * MainNavigation entry point; forwards to the inherited showFragment unchanged.
     */
    @Override
    public void showFragment2(Fragment fragment, boolean withBackStack) {
        showFragment(fragment, withBackStack);
    }

    /**
     * Result of the registration started by showPushPrompt; the sync status goes back to 1 only
     * when data was saved, otherwise it stays 0.
     */
    @Override
    public void onSuccess(Object responseObject, @SuppressWarnings("rawtypes") List errorList,
                                  String nameOfService, boolean isDataSaved) {
        if (isDataSaved) {
            setAccessStatus(1);
        }
    }

    /**
     * Errors are ignored, so the sync status stays 0.
     */
    @Override
    public void onError(String nameOfService, @SuppressWarnings("rawtypes") List errorList) {
    }

    /**
     * Selects footer item two and pushes a new activity list on the back stack.
     */
    public void selectActivityTab() {
        selectMenuItem(navItem2);
        UpadacActivityListFragment mActivityListFragment = UpadacActivityListFragment.newInstance();
        showFragment2(mActivityListFragment, true);
    }

    /**
     * Selects footer item four and pushes a plain resources screen.
     */
    public void selectResourcesTab() {
        selectMenuItem(navItem4);
        ResourcesFragment mResources = ResourcesFragment.newInstance();
        showFragment2(mResources, true);
    }

    /**
     * Same as selectResourcesTab but opens resources in its savings mode.
     */
    public void selectResourcesTabSavings() {
        selectMenuItem(navItem4);
        ResourcesFragment mResources = ResourcesFragment.newInstance(true);
        showFragment2(mResources, true);
    }

    /**
     * Opens resources with a redirect key for the personal-goal card, selecting item four;
     * handleReminderId then moves the selection to item five.
     */
    public void openMorePersonalGoal() {
        selectMenuItem(navItem4);

        ResourcesFragment fragment = ResourcesFragment.newInstance(true, "white_card_redirect_more_personal_goal");
        showFragment2(fragment, true);

    }

    /**
     * Looks up the goal by id and hands it to resources with the goal-details redirect key.
     */
    public void openGoalById(int goalId) {
        selectMenuItem(navItem4);
        ResourcesFragment fragment = ResourcesFragment.newInstance(true, "redirect_to_goal_details", GoalAccess.getGoal(goalId));
        showFragment2(fragment, true);
    }

    /**
     * Selects footer item five and pushes a new account screen.
     */
    public void openMoreTab() {
        selectMenuItem(navItem5);
        AccountFragment mAccountFragment = AccountFragment.newInstance();
        showFragment2(mAccountFragment, true);
    }

    /**
     * Shows the doctor overlay once.
     */
    void showDoctorOverlay() {

        // The flag is written right after show, so the overlay appears at most once however the
        // user closes it.
        if (!EncryptedPrefsManager.getInstance().getBoolean("UPADAC_DOCTOR_OVERLAY_IS_DISPLAYED",
                false)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.show();
            EncryptedPrefsManager.getInstance().putBoolean("UPADAC_DOCTOR_OVERLAY_IS_DISPLAYED"
                    , true);
        }
    }

    /**
     * Selects the reminders item and opens reminders on the screen id passed from a card.
     */
    public void openReminderFragmentFromCard(int screenIdFromCard) {
        selectMenuItem(navItem3);
        RemindersFragment mReminderFragment = RemindersFragment.newInstance(screenIdFromCard);
        showFragment2(mReminderFragment, true);
    }

    /**
     * Pushes the SMS opt-in settings screen on the back stack.
     */
    public void openSmsOptSettings() {
        Fragment fragment = UpadacTelviMexFragment.Companion.create();
        showFragment2(fragment, true);
    }

    /**
     * Logged-out sessions ignore a new intent; logged-in ones route intent extras again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!isLoggedIn()) {
            return;
        }
        handleIntentExtras();
    }

    /**
     * Pauses the MobileCore lifecycle and tells live chat to notify when a session ends while this
     * screen is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
        LiveChatController.INSTANCE.setNotifyOnEnd(true);
    }

    /**
     * Reattaches live chat and turns off background notifying, starts MobileCore lifecycle data
     * and checks the session timeout. A logged-out user is sent to login; a logged-in one may
     * re-send the push token. Deep links are handled last in either case.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LiveChatController liveChat = LiveChatController.INSTANCE;
        liveChat.attach(this, Brand.RINVOQ);
        liveChat.setNotifyOnEnd(false);
        com.dorviza.risa.utils.AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        checkSessionTimeout();
        setBackButtonEnabled(false);
        if (!isLoggedIn()) {
            navigateToLogin();
        } else if (!EncryptedPrefsManager.getInstance().getBoolean("REGISTER_DEVICE_TOKEN_STATUS", false)
                || RisaUtils.hasTimezoneChanged() || RisaUtils.syncPushNotificationStatus(this)) {
            String deviceToken = EncryptedPrefsManager.getInstance().getDecryptedString("REGISTER_DEVICE_TOKEN", "");
            if (!deviceToken.isEmpty()) {
                pushViewModel.callRegisterDeviceToken(new RegisterDeviceTokenRequest(deviceToken, "Android",
                        PermissionManager.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS),
                        RisaUtils.getTimezoneCode()));
            }
        }
        resumePendingDeepLink();
    }

    /**
     * Dismisses the survey dialog so it does not outlive its window. With no active chat and this
     * as task root, chat state is reset; with an active chat, the session is only marked inactive.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (surveyDialog != null && surveyDialog.isShowing()) {
            surveyDialog.dismiss();
        }
        surveyDialog = null;
        LiveChatController liveChat = LiveChatController.INSTANCE;
        if (!liveChat.getSessionActive() && isTaskRoot()) {
            LiveChatManager.INSTANCE.reset();
        } else if (liveChat.getSessionActive()) {
            liveChat.setSessionActive(false);
        }
    }

    /**
     * The current fragment may consume back first. Otherwise one entry is popped when more than
     * one exists; with a single entry, usually home, the time is saved and the activity finishes.
     * With no current fragment nothing happens.
     */
    public void handleBackPress() {

        if (getCurrentFragment() != null) {
            if (!getCurrentFragment().handleBackPress()) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    savePreviousTime();
                    finish();
                }
            }
        }
    }

    /**
     * Shows the card full view as a dialog fragment under a fixed tag.
     */
    @Override
    public void onSavingsCardData(SavingsCardData data) {
        UpadacSavingsCardFullViewFragment.Companion.newInstance(data)
                .show(getSupportFragmentManager(), "SavingsCardFullView");
    }

    /**
     * Opens resources with the goal-details redirect key and the goal given.
     */
    public void openGoalDetails(GoalItem goalItem2) {
        selectMenuItem(navItem4);
        ResourcesFragment fragment = ResourcesFragment.newInstance(true, "redirect_to_goal_details", goalItem2);
        showFragment2(fragment, true);
    }

    /**
     * Hides the floating chat first, then launches the chat screen. The extra picks which screen
     * onLiveChatResult updates afterwards, and the brand name goes along.
     */
    public void openLiveChat(boolean resources) {
        LiveChatController.INSTANCE.hideChat();
        Intent intent = new Intent(this, LiveChatActivity.class);

        intent.putExtra("Live Chat", resources ? "LIVE_CHAT_RESOURCE" : "Live Chat");
        intent.putExtra("app_brand", Brand.RINVOQ.name());
        liveChatLauncher.launch(intent);
    }

    /**
     * No work is needed for this event.
     */
    @Override
    public void onNoOpEvent() {

    }

    /**
     * Logs the tap, then reloads the safety page in place when a WebPageFragment is current;
     * otherwise it opens it through the inherited showIsiFragment.
     */
    @Override
    public void onLeftClicked() {
        String strActionName = "important safety information";
        AnalyticsTracker.trackLink("home screen", "home", "", "", strActionName);
        Fragment fragment = getCurrentFragment();
        if (fragment.getClass().getName().equalsIgnoreCase(WebPageFragment.class.getName())) {
            ((WebPageFragment) fragment).openPage(true, "isi_rinvoq_android.html", getString(2131954088));
        } else {
            showIsiFragment(getString(2131954088));
        }
    }

    /**
     * Offline, only an info dialog is shown. Online, the prescribing document opens through a
     * hosted viewer URL, reusing the current SimpleWebFragment if there is one.
     */
    @Override
    public void onRightClicked() {
        String strActionName = "prescribing information";
        AnalyticsTracker.trackLink("home screen", "home", "", "", strActionName);
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (getCurrentFragment().getClass().getName().equalsIgnoreCase(SimpleWebFragment.class.getName())) {
                ((SimpleWebFragment) getCurrentFragment()).openPage(false,
                        "https://docs.google.com/gview?embedded=true&url=https://www.prescribing-info.example/pdf/rinvoq_pi.pdf");
            } else {
                Fragment fragment = SimpleWebFragment.newInstance(false,
                        "https://docs.google.com/gview?embedded=true&url=https://www.prescribing-info.example/pdf/rinvoq_pi.pdf");
                showFragment2(fragment, true);
            }
        } else {
            showInfoDialog();
        }
    }

    /**
     * Stores today's date with the time part removed, so the 7-day check in checkEczemaReminder
     * counts whole days.
     */
    void saveLastLoginDate() {
        EncryptedPrefsManager.getInstance().putLong("APP_LAST_LOGIN_DATE", AppUtils.stripTime(System.currentTimeMillis()));
    }

    /**
     * Opens resources with the add-new-goal redirect key, selecting item four.
     */
    public void openAddNewGoal() {
        selectMenuItem(navItem4);

        ResourcesFragment fragment = ResourcesFragment.newInstance(true, "redirect_to_add_new_goal");
        showFragment2(fragment, true);

    }

    /**
     * The two id checks are separate ifs but the ids differ, so one tap runs at most one of them;
     * hidden buttons are ignored. For the right button the branches are tried in order, and the
     * first match wins.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        Fragment fragment = getCurrentFragment();
        if (viewId == 2131363124 && findViewById(2131363124).getVisibility() == View.VISIBLE) {
            handleBackPress();
        }
        if (viewId == 2131364482 && findViewById(2131364482).getVisibility() == View.VISIBLE) {

            if (fragment instanceof ResourcesSavingsFragment) {
                SavingsCardFragment savingsCardFragment = SavingsCardFragment.newInstance(false, true);
                showFragment(savingsCardFragment, true);
            } else if (fragment instanceof ReceiptPreviewFragment) {
                // popBackStack throws IllegalStateException once state is saved; that is logged
                // and the tap does nothing.
                try {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    }
                } catch (IllegalStateException ex) {
                    Logger.log(ex.getMessage());
                }
            } else if (isOnPrescriptionRebate()) {

                String message = getString(2131954631);
                ThemedDialogBuilder builder = new ThemedDialogBuilder(message);
                builder.setPositiveButton(getString(2131954633).toUpperCase(), (dialog, which) -> onCancelClaimYes(dialog, which));
                builder.setNegativeButton(getString(2131954632).toUpperCase(), (dialog, which) -> onCancelClaimNo(dialog, which));
                // Not cancellable, so the user must pick yes or no.
                builder.setCancellable(false);
                builder.show(this);

                AnalyticsTracker.trackScreen("cancel warning", "resources", "prescription rebate", "submit your claim");
            } else if (fragment instanceof ActivityReportFragment) {
                AnalyticsTracker
                        .trackLink("preview report", "activity", "export activity",
                                "", "export");
                ((ActivityReportFragment) fragment).onExportRequested();
            } else if (isOnLoginFragment()) {
                // On PIN screens the stack is cleared back to app settings.
                clearBackStackUpTo(AppSettingsFragment.class.getName());
            }
            //Dont clear the back stack completly, go to the profile fragment and clear only contactstep fragments
            else if (!(fragment instanceof ContactTimeFragment || fragment instanceof SetupStepThreeFragment)) {
                popAllFragments();
            } else {
                // On contact-time or setup step three, the previous fragment decides: a setup step
                // three opened from resources returns there, any other case returns to the
                // profile.
                if (getPreviousFragment().getClass().equals(SetupStepThreeFragment.class)) {
                    SetupStepThreeFragment setupFrag = ((SetupStepThreeFragment) getPreviousFragment());
                    if (setupFrag != null) {
                        if (setupFrag.fromResource) {
                            clearBackStackUpTo(ResourcesFragment.class.getName());
                        } else {
                            clearBackStackUpTo(ProfileFragment.class.getName());
                        }
                    } else {
                        clearBackStackUpTo(ProfileFragment.class.getName());
                    }
                } else {
                    clearBackStackUpTo(ProfileFragment.class.getName());
                }

            }

        }
    }

    /**
     * Runs only when the session's last status code maps to a value containing "eczema". It first
     * stores a last-login date if none exists, then takes the start date from TherapyState,
     * falling back to the tracker. The doctor overlay is due when start is not before last login
     * and 14 days have passed since start, or when start is earlier and 7 days have passed since
     * last login.
     */
    public void checkEczemaReminder() {
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
            if (AppUtils.findUpadacCodeItem(ViewState.getInstance().getAppSession()
                    .getLastStatusCode()) != null) {
                CodeValue cValue = AppUtils.findUpadacCodeItem(ViewState.getInstance()
                        .getAppSession().getLastStatusCode());
                if (cValue != null && cValue.getValue() != null) {

                    if (cValue.getValue().toLowerCase().contains("eczema")) {
                        // On a first run this makes last login today, so an earlier start date
                        // falls under the 7-day rule counted from today.
                        if (EncryptedPrefsManager.getInstance().getLongObject("APP_LAST_LOGIN_DATE", 0L) == 0) {
                            saveLastLoginDate();
                        }

                        long starDate = 0;
                        try {
                            if (TherapyState.getInstance() != null && TherapyState.getInstance().getInjectionStartDate() > 0) {
                                starDate = TherapyState.getInstance().getInjectionStartDate();
                            } else if (ViewState.getInstance() != null && ViewState.getInstance().getTracker().getInjectionStartDate() != null && ViewState.getInstance().getTracker().getInjectionStartDate() > 0) {
                                starDate = ViewState.getInstance().getTracker().getInjectionStartDate();
                            }
                            if (starDate > 0) {
                                long lastLogingDate = 0;

                                if (EncryptedPrefsManager.getInstance().getLongObject("APP_LAST_LOGIN_DATE", 0L) > 0) {
                                    lastLogingDate = EncryptedPrefsManager.getInstance().getLongObject("APP_LAST_LOGIN_DATE", 0L);
                                }

                                // Example: start on day 10 and last login on day 3 give true, so
                                // the overlay is due from day 24.
                                boolean isStartDateGreater = starDate >= lastLogingDate;

                                if (isStartDateGreater && AppUtils.addDays(starDate, 14) <= System.currentTimeMillis() || (!isStartDateGreater && AppUtils
                                        .addDays(lastLogingDate, 7) <= AppUtils.stripTime(System.currentTimeMillis()))) {
                                    showDoctorOverlay();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reading the dates is logged and the overlay is
                            // skipped.
                            Logger.log((e.getMessage()));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A live-chat notification that lands on an instance that is not task root finishes at
        // once, before any layout is set.
        if (!isTaskRoot()) {
            if (getIntent().hasExtra("Live chat notification")) {
                finish();
                return;
            }
        }
        setContentView(2131559206);

        bindViews();
        applyDefaultStatusBar();
        setupFooter();

        boolean REMINDER_FROM_RINVOQ_DEEPLINK;
        // Reminder ids 1070 and 1170 count as a brand deep link for the home screen's flag;
        // otherwise the stored link value decides.
        if ((getIntent().hasExtra("REMINDER_ID")) && ((getIntent().getExtras().getInt("REMINDER_ID", 0) == 1070) || (getIntent().getExtras().getInt("REMINDER_ID", 0) == 1170))) {
            REMINDER_FROM_RINVOQ_DEEPLINK = true;
        } else {
            REMINDER_FROM_RINVOQ_DEEPLINK = AppController.deepLinkValue != null && AppController.deepLinkValue.contains("rinvoq");
        }

        // Home is selected and the other items stay blocked until enableMenuDelayed fires.
        selectMenuItem(navItem1);
        menuSelectionEnabled = false;

        homeFragment = HomeFragment.newInstance2(REMINDER_FROM_RINVOQ_DEEPLINK);
        showFragment(homeFragment, true);
        // Records the login drug, clears the registered one, and cancels reminders in both
        // reminder schedulers.
        EncryptedPrefsManager.getInstance().putEncryptedString("LOGIN_DRUG", "UPADAC");

        EncryptedPrefsManager.getInstance().putEncryptedString("REGISTERED_DRUG", "");
        com.dorviza.patientapp.utils.ReminderScheduler.cancelAllReminders(AppController.getInstance());
        com.dorviza.risa.utils.ReminderScheduler.cancelAllReminders(AppController.getInstance());

        // The view model has to exist before onResume re-sends the token and before the observer
        // below is added.
        pushViewModel = new ViewModelProvider(this).get(RegisterDeviceTokenViewModel.class);
        transcardViewModel = new ViewModelProvider(this).get(TransCardViewModel.class);


        // Both extras are read only when the intent has extras; the reminder id is stored for the
        // later clear calls.
        if (getIntent().getExtras() != null) {
            cancelFromSwitch = getIntent().getExtras().getBoolean("CANCEL_FROM_SWITCH", true);
            this.setReminderId(getIntent().getExtras().getInt("REMINDER_ID", 0));
        }
        // The account screen is pushed on top of home, so back returns to home.
        if (cancelFromSwitch) {
            AccountFragment accountFragment = AccountFragment.newInstance();
            showFragment2(accountFragment, true);

        }
        resetRisaTimers();

        // Only on first creation, so a recreated activity does not route the same extras again.
        if (savedInstanceState == null) {
            handleIntentExtras();
        }

        enableMenuDelayed();
        showInitialPrompts();

        // Posted so the height is read after the first layout.
        footerView.post(this::measureFooterHeight);

        // Rate app popup once the user has logged in at least 10 times and has not acted on it yet.
        int userLoginCount = EncryptedPrefsManager.getInstance().getInt("upa_login_count", 0);
        // Shown once at most: the shown flag is set before posting, so a user who ignores it on
        // the 10th login is not asked again on the 11th; the acted flag is set only by its
        // buttons.
        if (userLoginCount >= 10) {
            if (!EncryptedPrefsManager.getInstance().getBoolean("IS_USER_ACTED_ON_SURVEY_POPUP_UPA", false)) {
                if (!EncryptedPrefsManager.getInstance().getBoolean("IS_SURVEY_POPUP_SHOWN_UPA", false)) {
                    EncryptedPrefsManager.getInstance().putBoolean("IS_SURVEY_POPUP_SHOWN_UPA", true);
                    footerView.postDelayed(this::showSurveyDialog, 1000);
                }
            }
        }

        // The flag is set only when biometrics are available, so a device without them checks
        // again on each creation.
        if (!EncryptedPrefsManager.getInstance().getBoolean("IS_TOUCH_ID_POPUP_SHOWN", false)) {
            if (FingerprintAuthHelper.isBiometricAvailable(this)) {
                EncryptedPrefsManager.getInstance().putBoolean("IS_TOUCH_ID_POPUP_SHOWN", true);
                new Handler().postDelayed(this::showTouchIdPopup, 1000);
            }
        }
        // Each registration result writes notification preferences through
        // saveNotificationPreferences.
        pushViewModel.getRegistered().observe(this, this::saveNotificationPreferences);

        // Starts each creation with no chat layout and chat not ended.
        LiveChatController.INSTANCE.setChatLayout(null);
        LiveChatController.INSTANCE.setChatEnded(false);

    }

    /**
     * Target of the post in onCreate; reads the footer height once it has been laid out.
     */
    private void measureFooterHeight() {
        footerHeight = footerView.getHeight();
    }

    /**
     * Turns footer items two to five back on 1.5 s after home is shown.
     */
    private void enableMenuDelayed() {
        new Handler().postDelayed(this::enableMenuSelection, 1500);
    }

    /**
     * Logs the no answer and keeps the claim flow open.
     */
    private static void onCancelClaimNo(DialogInterface dialog, int which) {
        String pageName = "resources";
        String subSection1Name = "prescription rebate";
        String subSection2Name = "submit your claim";
        String actionName = "no";
        AnalyticsTracker.trackLink("cancel warning", pageName, subSection1Name, subSection2Name, actionName);
        dialog.dismiss();
    }

    /**
     * Logs the yes answer, then pops back to the claim-submit screen if one exists, otherwise to
     * the rebate form.
     */
    private void onCancelClaimYes(DialogInterface dialog, int which) {
        String pageName = "resources";
        String subSection1Name = "prescription rebate";
        String subSection2Name = "submit your claim";
        String actionName = "yes";
        AnalyticsTracker.trackLink("cancel warning", pageName, subSection1Name, subSection2Name, actionName);
        dialog.dismiss();

        if (getSupportFragmentManager().findFragmentByTag(ClaimSubmitFragment.class.getName()) != null) {
            clearBackStackUpTo(ClaimSubmitFragment.class.getName());
        } else {
            clearBackStackUpTo(RebateFormFragment.class.getName());
        }
    }

    /**
     * Warning for unsaved check-in edits; not cancellable, so only its buttons close it.
     */
    private void showPersonalGoalWarning(final View view) {
        String title = getString(2131954634);
        String message = getString(2131954458);
        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(getResources().getString(2131953029), (dialog, witch) -> onDismissCancel(dialog, witch));
        builder.setPositiveButton(getString(2131953043), (dialog, witch) -> onDismissAndSelectTab(view, dialog, witch));
        builder.setCancellable(false);
        builder.show(this);
    }

    /**
     * Leave dialog for changed goals; it shares its title and buttons with the other two warnings.
     */
    private void showPersonalGoalLeaveDialog(final View view) {
        String title = getString(2131954634);
        String message = getString(2131954494);
        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(getResources().getString(2131953029), (dialog, witch) -> onDismissNegative(dialog, witch));
        builder.setPositiveButton(getString(2131953043), (dialog, witch) -> onDismissAndSelectTabAlt(view, dialog, witch));
        builder.setCancellable(false);
        builder.show(this);
    }

    /**
     * Attention dialog for reminders with pending changes; the yes button gets the reminders
     * fragment so it can reset it before switching.
     */
    private void showAttentionDialog(final View view, BaseUpadacFragment topFragment) {
        String title = getString(2131954634);
        String message = getString(2131954590);
        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(getResources().getString(2131953029), (dialog, witch) -> onAttentionNo(dialog, witch));
        builder.setPositiveButton(getString(2131953043), (dialog, witch) -> onAttentionYes(topFragment, view, dialog, witch));
        builder.setCancellable(false);
        builder.show(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A finishing activity is skipped here because handleBackPress already saved the time
        // before finish.
        if (!isFinishing()) {
            savePreviousTime();
        }
    }

    /**
     * The doctor overlay's confirm pushes the activity list and then the export screen, so back
     * from export lands on the list.
     */
    @Override
    public void onConfirm(AlertDialog dialog) {
        dialog.dismiss();
        showFragment2(UpadacActivityListFragment.newInstance(), true);
        showFragment2(ExportReportFragment.newInstance(), true);
    }

    /**
     * Selects item five and, if no account screen exists, pushes account and then the
     * personal-goal list. It logs a form start, then opens the goal editor if the example goal was
     * already shown, else the add-goal screen; neither gets a back-stack entry.
     */
    public void openPersonalGoals() {
        selectMenuItem(navItem5);
        if (findFragmentByTag(AccountFragment.class.getName()) == null) {
            AccountFragment accountFragment = AccountFragment.newInstance();
            showFragment2(accountFragment, true);
            PersonalGoalFragment fragment = PersonalGoalFragment.newInstanceWithFlag(true, "redirect_to_add_new_goal");
            showFragment2(fragment, true);
        }
        String pageName = "personal goals";
        AnalyticsTracker.trackFormStep(getHomeScreenLabel(), "home screen", pageName, "start", "", "", "");

        if (EncryptedPrefsManager.getInstance().getBoolean("is_example_goal_shown", false)) {
            GoalEditFragment goalFragment = GoalEditFragment.newInstance(true, null, true);
            showFragment2(goalFragment, false);
        } else {
            AddGoalFragment mGoalFragment = AddGoalFragment.newInstance(true);
            showFragment2(mGoalFragment, false);
        }
    }

}
