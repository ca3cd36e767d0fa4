/*
 * Base activity for the app's screens: it hosts fragments in one container, keeps the top bar,
 * header cancel button, side bar and bottom tabs, and tracks the session timeout. Screens move
 * through replaceFragment, which restarts the session timer, keeps currentFragment and
 * previousFragment, and registers backStackListener so popping the back stack puts currentFragment
 * back on the screen now on top. The lifecycle callbacks run checkSessionTimeout on resume and on
 * each new intent, and mark the app logged out on stop. The activity also carries the reminder id
 * and missed-dose count from incoming intents to the gateway and login screens, and refreshes
 * stored reminder text after an app update.
 */
package com.dorviza.patientapp.ui.activity.baseactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_gateway.presentation.GatewayActivity;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.patientapp.data.AssessmentQuestionData;
import com.dorviza.patientapp.data.ContactDetails;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.SymptomAnswer;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ObbeMexManager;
import com.dorviza.patientapp.service.SessionTimeoutManager;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.ui.activity.LoginActivity;
import com.dorviza.patientapp.ui.activity.WelcomeActivity;
import com.dorviza.patientapp.ui.fragments.HomeFragment;
import com.dorviza.patientapp.ui.fragments.SimpleWebFragment;
import com.dorviza.patientapp.ui.fragments.WebContentFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.conditionlog.PelteBexStiffnessFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.SavingsCardRegistrationFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.SavingsCardTermsFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.permission.PermissionManager;
import app.config.AppConstants;
import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;
import app.util3.Logger;
import app.callbacks2.ActionListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public static int activeInstances;
    protected View firstTab;
    protected View secondTab;
    protected View thirdTab;
    protected View fourthTab;
    protected View fifthTab;
    protected AppTopBar topBar;
    private BaseFragment currentFragment;
    private BaseFragment previousFragment;
    /**
     * Zero means no reminder; goToGateway and goToLogin forward the reminder extras only when this
     * is above zero.
     */
    private int reminderId = 0;
    private int doseMissedForDay = 0;
    private AlertDialog alertDialog;
    private TextView cancelTextView;

    /**
     * Keeps currentFragment in step with the back stack after pops, since replaceFragment names
     * each entry by the fragment's class name and this looks the fragment up by that name. Entries
     * named with the wrapper tag string are skipped, so currentFragment keeps its last value when
     * such an entry is on top; a null lookup is skipped too.
     */
    protected final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {

        @Override
        public void onBackStackChanged() {
            // Index getBackStackEntryCount() - 1 is read only when getBackStackEntryCount() is at least 1, so it is never negative.
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                String backStackEntryTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
                if (!backStackEntryTag.equalsIgnoreCase(
                        getString(R.string.content_description_wrapper_tag))) {
                    // The cast assumes every tagged fragment found here is a BaseFragment.
                    BaseFragment _currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(backStackEntryTag);
                    if (_currentFragment != null) {
                        currentFragment = _currentFragment;
                    }
                }


            }

        }


    };


    protected int moveToMenuTag = 0;
    /**
     * Both top bar buttons follow one pattern: if the entry just below the top already holds the
     * target screen, pop back to it; if the current screen is the target, reload its content in
     * place; otherwise push a new instance. This keeps the same screen from being stacked twice in
     * a row.
     */
    protected AppTopBar.TopBarListener topBarListener = new AppTopBar.TopBarListener() {

        @Override
        public void onLeftClicked() {

            if (findViewById(R.id.banner_container) != null) {
                // The banner is removed after a 100 ms delay rather than at once.
                findViewById(R.id.banner_container).postDelayed(() -> removeBanner(), 100);
            }
            // Index getBackStackEntryCount() - 2 is read only when getBackStackEntryCount() is greater than 1.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                String backStackEntryTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
                previousFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(backStackEntryTag);
                // Classes are compared by full class name, so a subclass of WebContentFragment
                // does not match this test.
                if (previousFragment != null && previousFragment.getClass().getName().equalsIgnoreCase(WebContentFragment.class.getName())) {
                    popFragmentBackStack();
                } else if (currentFragment.getClass().getName().equalsIgnoreCase(WebContentFragment.class.getName())) {
                    ((WebContentFragment) currentFragment).openContent(true, "isi_humira_android.html", getString(R.string.label_important_safety_information));
                } else {
                    WebContentFragment fragment = WebContentFragment.newInstance(true, "isi_humira_android.html", getString(R.string.label_important_safety_information));
                    replaceFragment(fragment, true);
                }
            } else {
                if (currentFragment.getClass().getName().equalsIgnoreCase(WebContentFragment.class.getName())) {
                    ((WebContentFragment) currentFragment).openContent(true, "isi_humira_android.html", getString(R.string.label_important_safety_information));
                } else {
                    WebContentFragment fragment = WebContentFragment.newInstance(true, "isi_humira_android.html", getString(R.string.label_important_safety_information));
                    replaceFragment(fragment, true);
                }
            }
        }

        @Override
        public void onRightClicked() {

            // The right button opens a remote document, so without a network it shows the
            // no-internet dialog and changes nothing else.
            if (NetworkUtils.isNetworkAvailable(BaseActivity.this)) {

                if (findViewById(R.id.banner_container) != null) {
                    removeBanner();
                }


                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    String backStackEntryTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
                    previousFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(backStackEntryTag);
                    if (previousFragment != null && previousFragment.getClass().getName().equalsIgnoreCase(SimpleWebFragment.class.getName())) {
                        popFragmentBackStack();
                    } else if (currentFragment.getClass().getName().equalsIgnoreCase(SimpleWebFragment.class.getName())) {
                        ((SimpleWebFragment) currentFragment).openUrl(false, "https://docs.google.com/gview?embedded=true&url=https://www.drug-info.example/pdf/humira.pdf");
                    } else {


                        SimpleWebFragment fragment = SimpleWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=https://www.drug-info.example/pdf/humira.pdf");
                        replaceFragment(fragment, true);
                    }
                } else {
                    if (currentFragment.getClass().getName().equalsIgnoreCase(SimpleWebFragment.class.getName())) {
                        ((SimpleWebFragment) currentFragment).openUrl(false, "https://docs.google.com/gview?embedded=true&url=https://www.drug-info.example/pdf/humira.pdf");
                    } else {

                        SimpleWebFragment fragment = SimpleWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=https://www.drug-info.example/pdf/humira.pdf");
                        replaceFragment(fragment, true);
                    }
                }
            } else {
                showErrorDialog();
            }
        }
    };

    /**
     * @param fragment Assigns the second fragment from top.
     */
    public void setPreviousFragment(BaseFragment fragment) {
        previousFragment = fragment;
    }

    /**
     * Sets the Third Item of Menu
     */
    private void selectThirdTab(View itemView) {
        if (thirdTab != null) {
            // A tab is selected only when its id equals the tapped view's id, so the same call
            // deselects it otherwise.
            thirdTab.setSelected(thirdTab.getId() == itemView.getId());
        }
    }

    public void setCurrentFragment(BaseFragment fromFragment) {
        currentFragment = fromFragment;
    }

    /**
     * Sets the First Item of Menu
     */
    private void selectFirstTab(View itemView) {
        if (firstTab != null) {
            firstTab.setSelected(firstTab.getId() == itemView.getId());
        }
    }

    public void applyLightStatusBar() {
        if (getWindow() != null) {
            // A value of 0 clears every system UI flag, including the light-status-bar flag, so
            // the status bar icons show light over the header colour.
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, R.color.status_bar_header));
        }
    }

    public Fragment findFragmentByTag(String tag) {
        Fragment fragment = null;
        try {
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
        } catch (IllegalStateException e) {
            Logger.log(e.getMessage());
        }
        return fragment;
    }

    public void applyDarkStatusBar() {
        if (getWindow() != null) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.app_signature));
        }

    }

    /**
     * Sets the Fifth Item of Menu
     */
    private void selectFifthTab(View itemView) {
        if (fifthTab != null) {
            fifthTab.setSelected(fifthTab.getId() == itemView.getId());
        }
    }

    public int getDoseMissedForDay() {
        return doseMissedForDay;
    }

    public void setDoseMissedForDay(int doseMissedForDay) {
        this.doseMissedForDay = doseMissedForDay;
    }

    /**
     * Sets the Fourth Item of Menu
     */
    private void selectFourthTab(View itemView) {
        if (fourthTab != null) {
            fourthTab.setSelected(fourthTab.getId() == itemView.getId());
        }
    }

    /**
     * @param titleText Sets the title text for the screen.
     */
    public void setTitleText(String titleText) {
        TextView titleTextView = (TextView) findViewById(R.id.title_text);
        if (titleTextView != null) {
            titleTextView.setText(titleText);
            titleTextView.setTextColor(Color.WHITE);
            titleTextView.setVisibility(View.VISIBLE);
            // Marks the title as a heading so screen readers can move to it by heading.
            AccessibilityHelper.markAsHeading(titleTextView);
        } else {
            Logger.log("Title Text View is not found.");
        }

    }

    /**
     * @param headerText Sets the header cancel text.
     */
    public void setHeaderTitle(String headerText) {
        TextView titleHeaderTextView = (TextView) findViewById(R.id.title_header_cancel);
        if (titleHeaderTextView != null) {
            titleHeaderTextView.setText(headerText);
            // The accessibility description is the visible text followed by the button label
            // string, so the control is read out as a button.
            AccessibilityHelper.setDescription(titleHeaderTextView, titleHeaderTextView.getText().toString()
                    + getString(R.string.button));
        } else {
            Logger.log("Title Header Cancel Text View is not found.");
        }
    }

    /**
     * @param isEnable set enabled/disabled the back button.
     */
    public void setBackButtonVisible(boolean isEnable) {
        View backBtn = findViewById(R.id.btn_back);
        if (isEnable) {
            // VISIBLE and clickable go together, and INVISIBLE keeps the button's layout space
            // while turning off clicks, so a hidden button takes no taps.
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setClickable(true);
        } else {
            backBtn.setVisibility(View.INVISIBLE);
            backBtn.setClickable(false);
        }
    }

    /**
     * @param isEnable set enabled/disabled the Cancel button.
     */
    public void setCancelButtonEnabled(boolean isEnable) {
        // This is one of the places cancelTextView gets assigned; setCancelTextColor uses that
        // field, so one of the setCancelButtonEnabled overloads must run first.
        cancelTextView = (TextView) findViewById(R.id.title_header_cancel);

        if (isEnable) {
            cancelTextView.setVisibility(View.VISIBLE);
            cancelTextView.setTextColor(ContextCompat.getColor(this, R.color.blue));
            cancelTextView.setText(getString(R.string.label_cancel));
            cancelTextView.setAlpha(1);
            AccessibilityHelper.setDescription(cancelTextView, cancelTextView.getText().toString()
                    + getString(R.string.button));

            AccessibilityHelper.setAccessibilityImportance(cancelTextView, false);

        } else {
            cancelTextView.setVisibility(View.INVISIBLE);
            AccessibilityHelper.setAccessibilityImportance(cancelTextView, true);

        }
    }

    /**
     * @param isEnable set enabled/disabled the Cancel button.
     * @param colorId  color resource of the Cancel button text.
     */
    public void setCancelButtonEnabled(boolean isEnable, int colorId) {
        (cancelTextView = (TextView) findViewById(R.id.title_header_cancel)).setTextColor(ContextCompat.getColor(this, colorId));
        if (isEnable) {
            cancelTextView.setVisibility(View.VISIBLE);
            AccessibilityHelper.setDescription(cancelTextView, cancelTextView.getText().toString()
                    + getString(R.string.button));
            AccessibilityHelper.setAccessibilityImportance(cancelTextView, false);
        } else {
            cancelTextView.setVisibility(View.INVISIBLE);
            AccessibilityHelper.setAccessibilityImportance(cancelTextView, true);
        }
    }

    public void setCancelTextColor(int color) {
        // cancelTextView is set only by setCancelButtonEnabled, so this depends on that call
        // having run before.
        cancelTextView.setTextColor(color);
    }

    public void setCancelClickListener() {
        // Routes header cancel taps to onClick below.
        findViewById(R.id.title_header_cancel).setOnClickListener(this);
    }

    public void setTopBarIcon(int drawableIcon) {
        // Intentionally does nothing.
    }

    protected void saveLastUpdatedTime(String monitorCategory) {
        // The value passed in is stored encrypted under the LastUpdatedTime key;
        // getLastUpdatedTime reads it back.
        EncryptedPrefsManager.getInstance().putEncryptedString("LastUpdatedTime", monitorCategory);
    }

    protected String getLastUpdatedTime() {
        // Returns null when nothing has been stored under the key.
        return EncryptedPrefsManager.getInstance().getDecryptedString("LastUpdatedTime", null);
    }

    /**
     * @return view title Text
     */
    public String getTitleText() {
        View titleTextView = findViewById(R.id.title_text);
        if (null != titleTextView) {
            return ((TextView) titleTextView).getText().toString();
        }
        // Returns an empty string when the layout has no title view.
        return "";
    }

    /**
     * Shows the given fragment in the fragment container, optionally adding it to the BackStack.
     */
    @SuppressLint("CommitTransaction")
    protected void replaceFragment(Fragment fragment, boolean addToBackStack) {
        // Each navigation counts as user activity, so the session countdown starts over here.
        restartSessionTimer();
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Removing before adding means the listener is registered once no matter how many times
        // this runs.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        previousFragment = currentFragment;
        currentFragment = (BaseFragment) fragment;
        // When no screen was shown before, previousFragment falls back to the new fragment, so it
        // is not null after the first call.
        if (previousFragment == null) {
            previousFragment = currentFragment;
        }
        // Once a HomeFragment is in the manager, new screens replace the container's content with
        // the expand and shrink animations; before that, the fragment is added without animation.
        if (getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()) != null) {
            fragmentTransaction.setCustomAnimations(R.anim.expand_out, R.anim.expand_in, R.anim.shrink_out, R.anim.shrink_in);
            fragmentTransaction.replace(R.id.fragment_container, fragment, fragment.getClass().getName());

        } else {
            fragmentTransaction.add(R.id.fragment_container, fragment, fragment.getClass().getName());
        }
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        }
        try {
            // State loss is allowed so a commit after onSaveInstanceState does not throw, and the
            // pending transactions run at once so the back stack listener and tag lookups see the
            // new fragment before this method returns; failures are only logged.
            fragmentTransaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException | IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
        // ViewState's view is kept only when moving to PelteBexStiffnessFragment. Every other screen
        // clears it.
        if (!currentFragment.getClass().getName()
                .equalsIgnoreCase(PelteBexStiffnessFragment.class.getName())) {
            ViewState.getInstance().setView(null);
        }
    }

    public void setLoginStatus(boolean b) {
        // Besides saving the flag, any running session timer is cancelled, so the countdown stops
        // whatever value is passed.
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", b);
        if (SessionTimeoutManager.timer != null) {
            SessionTimeoutManager.timer.cancel();
        }
    }

    /**
     * @param tag Takes the FragmentStack back to the entry with the given name.
     */
    public void popBackStackTo(String tag) {
        try {
            // Flag 0 pops every entry above the one with this name and leaves that entry on top;
            // if no entry has the name, nothing is popped.
            getSupportFragmentManager().popBackStack(tag, 0);
        } catch (IllegalStateException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Clear up the Existing FragmentStack
     */
    protected void popAllBackStack() {
            // A null name with flag 1 (POP_BACK_STACK_INCLUSIVE) pops every entry on the back
            // stack.
            getSupportFragmentManager().popBackStack(null, 1);

    }
    /**
     * Pops the top entry off the BackStack.
     */
    protected void popFragmentBackStack() {
        try {
            // The count check makes this do nothing on an empty back stack.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Builds one SymptomAnswer per question, in list order, taking the answer text from the
     * question's note and giving every answer the same assessment type id; an empty list gives an
     * empty result.
     */
    public List<SymptomAnswer> buildAnswers(List<AssessmentQuestionData> questionDataList,
                                            final int assessmentTypeId) {
        ArrayList<SymptomAnswer> answers = new ArrayList<>();
        for (AssessmentQuestionData data : questionDataList) {
            SymptomAnswer answer = new SymptomAnswer();
            answer.setQuestionId(data.getQuestionId());
            answer.setQuestionText(data.getQuestionText());
            answer.setAnswerText(data.getNote());
            answer.setAssessmentTypeId(assessmentTypeId);
            answers.add(answer);
        }
        return answers;
    }

    protected void goToWelcomeScreen() {
        // The welcome screen starts first, then the shrink animation is applied and this activity
        // is finished, so back does not return here.
        launchActivity(new Intent(this, WelcomeActivity.class));
        overridePendingTransition(R.anim.shrink_out, R.anim.shrink_in);
        finish();
    }

    protected void launchActivity(Intent intent) {
        startActivity(intent);
    }

    protected void showAlertDialog() {
        // A new sign-out dialog is made only when none exists or the last one is no longer
        // showing, so repeated calls do not stack dialogs.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = AppUtils.showInfoDialog(this, getString(R.string.sign_out),
                    getString(R.string.alert_message_signout));
        }
    }

    protected void showErrorDialog() {
        AppUtils.showInfoDialog(this, getString(R.string.error_no_internet),
                getString(R.string.error_unable_to_connect));
    }

    public void goToGateway() {
        Intent intent = new Intent(this, GatewayActivity.class);
        // The reminder extras go out only for a positive reminder id, so a missed-dose count
        // without a reminder is dropped.
        if (reminderId > 0) {
            intent.putExtra("REMINDER_ID", reminderId);
            intent.putExtra("DOSE_MISSED_FOR_THIS_DAY", doseMissedForDay);
        }
        // The menu tag is forwarded only when its value is exactly 12.
        if (moveToMenuTag == 12) {
            intent.putExtra("TAG_MOVE_TO_MENU", moveToMenuTag);
        }
        // CLEAR_TOP brings back an existing instance of the target if it is in the task, and
        // finish removes this activity either way.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        // This brand extra is set for the gateway only; goToLogin sends the same extras without
        // it.
        intent.putExtra("app_brand", Brand.HUMIRA.name());
        launchActivity(intent);
        finish();
    }

    public void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        if (reminderId > 0) {
            intent.putExtra("REMINDER_ID", reminderId);
            intent.putExtra("DOSE_MISSED_FOR_THIS_DAY", doseMissedForDay);
        }
        if (moveToMenuTag == 12) {
            intent.putExtra("TAG_MOVE_TO_MENU", moveToMenuTag);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        launchActivity(intent);
        finish();
    }

    private void selectSecondTab(View itemView) {
        if (secondTab != null) {
            secondTab.setSelected(secondTab.getId() == itemView.getId());
        }
    }

    public void selectMenuItem(View itemView) {
        selectSecondTab(itemView);
        selectFirstTab(itemView);
        selectThirdTab(itemView);
        selectFourthTab(itemView);
        selectFifthTab(itemView);
    }

    protected void showWebFragment(boolean isHtml, String filename, final String title) {
        WebContentFragment fragment =
                WebContentFragment.newInstance(isHtml, filename, title);
        replaceFragment(fragment, true);
    }

    public void setSidebarVisibility(final boolean isSideBarVisible) {
        if (findViewById(R.id.side_bar_view) != null) {
            findViewById(R.id.side_bar_view).setVisibility(isSideBarVisible ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Adds the Entry To Store Against Specified Type
     */
    public static synchronized void savePreferenceEntry(final String displayValue,
                                                        final String preferenceType) {
        // Keeps one entry per preference type: rows matching the type are deleted first and the
        // new entry is inserted after, with the current time as text in its title. The method is
        // static synchronized, so two calls cannot interleave the delete and insert.
        BaseDao dao = new UserPreferenceDao(DatabaseManager.getInstance().acquire());
        ContactDetails entry = new ContactDetails();
        entry.setTitle(Calendar.getInstance().getTime().toString());
        entry.setButtonLabel(displayValue);
        entry.setFooter(preferenceType);
        dao.deleteWhere("PreferenceType = ?", new String[]{String.valueOf(preferenceType)});
        dao.insertEntity(entry);

    }

    protected boolean checkAppVersionChanged() {
        // A missing stored version reads as the empty string, so a first run also counts as a
        // change.
        String versionName = EncryptedPrefsManager.getInstance().
                getDecryptedString("app_version", "");
        // Example: stored "" and current version set means a change with no UpdatedTime written; a
        // stored older version means a change and today's date is saved as MM/dd/yyyy. The new
        // version is not written here.
        if (!versionName.equalsIgnoreCase(AppUtils.getAppVersion())) {
            if (!versionName.isEmpty()) {
                EncryptedPrefsManager.getInstance().putEncryptedString("UpdatedTime", AppUtils.formatMillis(System.currentTimeMillis(), "MM/dd/yyyy"));
            }
            // Clears the stored preference update time and rebuilds reminder labels on every
            // detected version change.
            EncryptedPrefsManager.getInstance().putEncryptedString("AppPreferenceLastUpdatedTime", null);
            updateReminderLabels();
            return true;
        }
        return false;
    }

    /**
     * Updates the stored reminder labels after an app update.
     */
    public static void updateReminderLabels() {
        MedicationReminderDao medicationDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        MedicationReminderData medicationData = medicationDao.getMedicationTexts();
        if (medicationData != null) {
            String medicationName = null;
            // The medication name inserted into each message depends on the session's
            // useMedicationLabel setting; with no session the reminder label is used.
            if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().useMedicationLabel()) {
                medicationName = AppController.getInstance().getString(R.string.label_medication);
            } else {
                medicationName = AppController.getInstance().getString(R.string.label_medication_reminder);

            }
            String oneDayMsg;
            String onTimeMsg;
            String missedMsg;
            // A blank or "NA" stored text means that reminder is off, so it stays "NA" rather than
            // getting a message.
            if (medicationData.getMedicationTextOneDayBefore() == null || medicationData.getMedicationTextOneDayBefore().equalsIgnoreCase("") || medicationData.getMedicationTextOneDayBefore().equalsIgnoreCase("NA")) {
                oneDayMsg = "NA";
            } else {
                if (ConfigRepository.getReminderMessages().getHumiraReminderMessages().getTwentyFourHourMessage() != null) {
                    // Remote templates use %@ placeholders, which are changed to %s for
                    // String.format; for example "Take your %@" becomes "Take your %s" and then
                    // the medication name is filled in.
                    oneDayMsg = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getTwentyFourHourMessage().replace("%@", "%s");
                } else {
                    oneDayMsg = AppController.getInstance().getString(R.string.reminder_one_day_title_text_format);
                }
                oneDayMsg = String.format(oneDayMsg, medicationName);
            }
            if (medicationData.getMedicationTextOnTime() == null || medicationData.getMedicationTextOnTime().equalsIgnoreCase("") || medicationData.getMedicationTextOnTime().equalsIgnoreCase("NA")) {
                onTimeMsg = "NA";
            } else {
                if (ConfigRepository.getReminderMessages().getHumiraReminderMessages().getOnTimeMessage() != null) {
                    onTimeMsg = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getOnTimeMessage().replace("%@", "%s");
                } else {
                    onTimeMsg = AppController.getInstance().getString(R.string.reminder_current_title_text_format);
                }
                onTimeMsg = String.format(onTimeMsg, medicationName);
            }
            if (medicationData.getMedicationTextMissed() == null || medicationData.getMedicationTextMissed().equalsIgnoreCase("") || medicationData.getMedicationTextMissed().equalsIgnoreCase("NA")) {
                missedMsg = "NA";
            } else {

                if (ConfigRepository.getReminderMessages().getHumiraReminderMessages().getMissedMessage() != null) {
                    missedMsg = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getMissedMessage().replace("%@", "%s");
                } else {
                    missedMsg = AppController.getInstance().getString(R.string.reminder_missed_title_text_format);
                }
                // The missed message gets the medication name twice, for templates with two
                // placeholders; a template with fewer ignores the extra argument.
                missedMsg = String.format(missedMsg, medicationName, medicationName);
            }
            // All three texts are written together, including any "NA" values worked out above.
            MedicationReminderDao.updateMedicationTexts(oneDayMsg, onTimeMsg, missedMsg);
        }
    }

    public void registerDeviceNotification() {
        // The timestamp uses an ISO-style pattern with a numeric time-zone offset.
        String timeStamp = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
        String prefName = "Device Notification";
        PreferenceGroup item = new PreferenceGroup();
        item.setCreatedDate(timeStamp);
        item.setPreferenceName(prefName);
        List<PreferenceEntry> entries = new ArrayList<>();
        PreferenceEntry enable = new PreferenceEntry();
        enable.setPreferenceKey("Notification");
        // The single Notification entry records Enabled or Disabled from the stored system
        // notification status, which defaults to Disabled.
        enable.setPreferenceValue(EncryptedPrefsManager.getInstance().getBoolean(
                "SystemNotificationStatus",
                false) ? "Enabled" : "Disabled");
        entries.add(enable);
        item.setPreferenceDetails(entries);
        UserPreferencesWrapper userPreferencesWrapper = new UserPreferencesWrapper();
        List<PreferenceGroup> items = new ArrayList<>();
        items.add(item);
        userPreferencesWrapper.setUserPreferences(items);

        // The preference group is saved locally before the background creator is started under the
        // same preference name.
        UserPreferenceDao.upsertPreferences(userPreferencesWrapper, 0);
        UserPreferenceCreator service = new UserPreferenceCreator(getBaseContext(), true);
        service.createInBackground(prefName);
    }

    private void removeBanner() {
        // The cast assumes the banner container is a RelativeLayout.
        AppUtils.removeTopBannerView((RelativeLayout) findViewById(R.id.banner_container));
    }

    public boolean getLoginStatus() {
        return EncryptedPrefsManager.getInstance().getBoolean("LOGIN_STATUS", false);
    }

    private void checkSessionTimeout() {
        // The in-memory logged-in flag is set on each resume and new intent, and onStop clears it.
        AppController.markLoggedIn();
        // A timer is started here only when none exists and the stored login status is true.
        if (null == SessionTimeoutManager.timer && getLoginStatus()) {
            startSessionService();
        }
        long savedTime = System.currentTimeMillis();
        long tempTime = EncryptedPrefsManager.getInstance().getLongObject("prev_time", 0L);
        // With no stored prev_time (0), the current time is used, so the difference is zero and no
        // logout happens.
        if (tempTime != 0) {
            savedTime = tempTime;
        }
        Calendar prevCal = Calendar.getInstance();
        prevCal.setTimeInMillis(savedTime);
        Calendar currentCal = Calendar.getInstance();
        currentCal.set(Calendar.SECOND, 0);
        currentCal.set(Calendar.MILLISECOND, 0);
        // Seconds and milliseconds are cut from both times, so only whole minutes are compared.
        prevCal.set(Calendar.SECOND, 0);
        prevCal.set(Calendar.MILLISECOND, 0);

        long currentTime = currentCal.getTimeInMillis();
        long prevTime = prevCal.getTimeInMillis();
        long hour = 60 * 60 * 1000;
        long diff = currentTime - prevTime;
        // Log out when the stored time and now lie an hour or more apart.
        if (diff >= hour || prevTime - currentTime >= hour) {
            if (AppController.isLoggedIn() && getLoginStatus()) {
                setLoginStatus(false);
                ObbeMexManager obbeMexManager = new ObbeMexManager(this);
                // When the stored status says logged in, the logout is recorded through
                // ObbeMexManager as well as clearing the stored status.
                obbeMexManager.recordLogout(false);
            } else if (!AppController.isLoggedIn()) {
                setLoginStatus(false);
            }
            EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_SIGN_OUT", false);
        }
    }

    private void restartSessionTimer() {
        if (SessionTimeoutManager.timer != null) {
            SessionTimeoutManager.timer.cancel();
            // Cancel then start makes the countdown run again from its full length.
            SessionTimeoutManager.timer.start();
        } else {
            startSessionService();
        }
    }

    private void startSessionService() {
        SessionTimeoutManager manager = new SessionTimeoutManager(this);
        manager.startTimer();
    }

    /**
     * Whether the user has already acted on the reminder alert.
     */
    public static boolean isActedOnReminderAlert() {
        return EncryptedPrefsManager.getInstance().getBoolean("TAG_IS_ACTED_ON_REMINDER_ALERT", false);
    }

    /**
     * Resets reminder id and dose missed for the day.
     */
    public void resetReminderState() {
        reminderId = 0;
        doseMissedForDay = 0;
    }

    public void setReminderId(int reminderId) {
        this.reminderId = reminderId;
    }

    public int getReminderId() {
        return reminderId;
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            ViewState.getInstance().setView(null);
            if (currentFragment != null) {
                // Playback is stopped only when a fragment has been tracked; an
                // IllegalStateException from the teardown is logged rather than thrown.
                BaseFragment.stopPlayback();
            }
        } catch (IllegalStateException e) {
            Logger.log(e.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            // Extras in the new intent replace both reminder values, each becoming 0 when its key
            // is missing.
            reminderId = intent.getExtras().getInt("REMINDER_ID", 0);
            doseMissedForDay = intent.getExtras().getInt("DOSE_MISSED_FOR_THIS_DAY", 0);
        }
        // setIntent makes later getIntent calls, including readDoseMissedFromIntent, see this
        // intent instead of the one that created the activity.
        setIntent(intent);
        checkSessionTimeout();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.handleRequestResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the in-memory logged-in flag whenever the activity leaves the screen; the next
        // resume runs checkSessionTimeout, which sets it again.
        AppController.markLoggedOut();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are reset to false on every resume, before the session check runs.
        EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_RISA", false);
        EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_UPADAC", false);
        checkSessionTimeout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are reset first so a relaunch without extras starts with no reminder.
        reminderId = 0;
        doseMissedForDay = 0;
        if (getIntent() != null && getIntent().getExtras() != null) {
            reminderId = getIntent().getExtras()
                    .getInt("REMINDER_ID", 0);
        }
        doseMissedForDay = readDoseMissedFromIntent();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionManager.deliverResult(this, requestCode);
    }
    /*Handles clicks on the header cancel button*/
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_header_cancel) {

            // Cancel on the savings card terms screen returns to registration; on any other screen
            // it pops back to the HomeFragment entry.
            if (getCurrentFragment() instanceof SavingsCardTermsFragment) {


                Fragment fragment = findFragmentByTag(SavingsCardRegistrationFragment.class.getName());
               if (fragment != null) {
                    // When a registration fragment is in the manager, the back stack is popped to
                    // its entry and it is told through onAction; this assumes that fragment
                    // implements ActionListener.
                    popBackStackTo(fragment.getTag());
                    ((ActionListener) fragment).onAction();

                } else {
                   int currentScreenCalledFrom = ((SavingsCardTermsFragment) getCurrentFragment()).screenCalledFrom;
                   // With no registration fragment present, a new one opens in edit mode, using
                   // the screen-aware constructor when the terms screen was opened from screen 7.
                   if (currentScreenCalledFrom == 7) {
                       replaceFragment(SavingsCardRegistrationFragment.newInstanceForEditFromScreen(Boolean.TRUE, 7), true);
                   } else {
                       replaceFragment(SavingsCardRegistrationFragment.newInstanceForEdit(Boolean.TRUE), true);
                   }
               }


            } else {
                popBackStackTo(HomeFragment.class.getName());
            }
        }
    }

    private int readDoseMissedFromIntent() {
        if (getIntent().getExtras() != null) {
            // Writes the field as well as returning it; with no extras the current field value
            // comes back unchanged.
            doseMissedForDay = getIntent().getExtras().getInt("DOSE_MISSED_FOR_THIS_DAY", 0);
        }
        return doseMissedForDay;
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;

    }

    public void setActiveFragment(BaseFragment fragment) {
        currentFragment = fragment;

    }
    public BaseFragment getPreviousFragment() {
        return previousFragment;
    }

    public BaseFragment getFragment() {
        // Returns the same field as getCurrentFragment.
        return currentFragment;
    }

    public void trackActionWithStage(final String stage, final String actionName, final String stageKey, final String screenName) {
        // Each tracking method makes a new AnalyticsTracker for the one call and passes its
        // arguments through unchanged.
        new AnalyticsTracker().trackAppInteractionWithStage(stage, actionName, stageKey, screenName);
    }

    public void trackAction(final String ctaName) {
        new AnalyticsTracker().trackAppInteraction(ctaName);
    }
    public void trackScreenAction(String ctaName, String ctaStage, String screenName, String activityName) {
        new AnalyticsTracker().trackRegistrationAction(ctaName, ctaStage, screenName, activityName);
    }
    public void trackStageScreen(final String ctaStage, final String screenName, final String type, final String actionName) {
        new AnalyticsTracker().trackRegistration(ctaStage, screenName, type, actionName);
    }
    public void trackNotificationClick(final String notificationType, final String pushNotificationSettings, final String permissionStatus, final String master) {
        new AnalyticsTracker().trackNotification(notificationType, pushNotificationSettings, permissionStatus, master);

    }

    public void trackScreenSection(final String stageName, final String screenName, final String type) {
        new AnalyticsTracker().trackScreenState(stageName, screenName, type);
    }

    public void trackScreenView(final String chapter, final String subSection, final String contentPiece) {
        // The two remaining category arguments are always sent as empty strings.
        new AnalyticsTracker().trackScreenViewWithCategories(chapter, subSection, contentPiece, "", "");

    }

    public void trackScreenOpen() {
        // This sends the symptom journal completion event.
        new AnalyticsTracker().trackSymptomJournalComplete();

    }
}
