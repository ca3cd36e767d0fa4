package com.dorviza.risa.ui.activity.baseactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_gateway.presentation.GatewayActivity;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ObbeMexManager;
import com.dorviza.patientapp.service.SessionTimeoutManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.utils.permission.PermissionManager;
import com.dorviza.risa.ui.activity.RisaLoginActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.DocumentWebFragment;
import com.dorviza.risa.ui.fragments.InfoWebFragment;
import com.dorviza.risa.utils.RisaUtils;
import app.risa.constants.RisaConstants;
import app.util3.Logger;

import java.util.Calendar;

/**
 * This is the base for RISA screens. It tracks the current and previous fragment and the reminder
 * id from a notification, checks the session timeout on resume and on new intents, and handles the
 * top bar buttons.
 */
@SuppressLint("Registered")
public class RisaBaseActivity extends AppCompatActivity {

    private AlertDialog loadingDialog;

    protected View menuItem1;
    protected View menuItem2;
    protected View menuItem3;
    protected View menuItem4;
    protected View menuItem5;

    //  CONTAINS FRAGMENT WHICH IS CURRENTLY BEING DISPALYED.
    private BaseRisaFragment currentFragment;
    private BaseRisaFragment previousFragment;

    //  CONTAINS REMINDER ID COMING FROM NOTIFICATION.
    private int reminderId = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is reset before reading so that a missing extra gives 0. The navigate methods
        // treat 0 as no reminder, since they forward only positive ids.
        reminderId = 0;
        if (getIntent() != null && getIntent().getExtras() != null) {
            reminderId = getIntent().getExtras().getInt("REMINDER_ID", 0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the new intent has no extras, the previous reminder id is kept. setIntent makes
        // later getIntent calls see this intent. The timeout check runs here because a reused
        // activity does not go through onCreate.
        if (intent.getExtras() != null) {
            reminderId = intent.getExtras().getInt("REMINDER_ID", 0);
        }
        setIntent(intent);
        checkSessionTimeout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is forwarded. The result code and data are not used here.
        PermissionManager.deliverResult(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handleRequestResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These flags are set on every resume, before the timeout check, to mark this flow as the
        // active one.
        EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_RISA", true);
        EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_UPADAC", false);
        checkSessionTimeout();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground marks the app logged out. checkSessionTimeout marks it logged in
        // again on the next resume.
        AppController.markLoggedOut();
    }

    /**
     * Checks if the app version is different from the stored one.
     * If it is, the update time is recorded (when a version was stored before)
     * and the last preference update time is cleared.
     *
     * @return True if app version is different from previous one, else false.
     */
    protected boolean checkAppVersionChanged() {
        // A stored version that differs only in case counts as unchanged. An empty stored version
        // counts as changed, but no "UpdatedTime" is written for it. This method never stores the
        // new version, so it keeps returning true until the new version is stored elsewhere.
        EncryptedPrefsManager drm = EncryptedPrefsManager.getInstance();
        String currentVersion = drm.getDecryptedString("app_version", "");
        if (!currentVersion.equalsIgnoreCase(AppUtils.getAppVersion())) {
            if (!currentVersion.isEmpty()) {
                EncryptedPrefsManager.getInstance().putEncryptedString(
                        "UpdatedTime",
                        AppUtils.formatMillis(System.currentTimeMillis(), "MM/dd/yyyy")
                );
            }
            EncryptedPrefsManager.getInstance().putEncryptedString(
                    "AppPreferenceLastUpdatedTime", null
            );
            return true;
        }
        return false;
    }

    /**
     * Checks if the RISA session is active.
     *
     * @return true if the RISA timer is running or the user is logged in, else false.
     */
    protected boolean isSessionActive() {
        // The value stored under "RISA_TIMER_STRART_TIME" acts as an end time: the session counts
        // as active up to and including that instant. The default 0 makes this false, so the
        // result then comes from "LOGIN_STATUS" alone.
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_PAUSED", Boolean.FALSE)
                && System.currentTimeMillis() <= EncryptedPrefsManager.getInstance()
                .getLongObject("RISA_TIMER_STRART_TIME", 0L)) {
            return true;
        }
        return EncryptedPrefsManager.getInstance().getBoolean("LOGIN_STATUS", false);
    }

    //  OPEN ISI PAGE FROM HERE ONWARDS...
    protected void openIsiPage(String title) {
        InfoWebFragment isiInformationFragment = InfoWebFragment.newInstance(true, "isi_skyrizi_android.html", title);
        replaceFragment(isiInformationFragment, true);
    }

    /**
     * Logic of this method to
     * <p>
     * 1) pop if backstack is more than 0.
     */
    protected void popFragment() {
        try {
            // Popping an empty stack is skipped. An IllegalStateException is only logged, so the
            // pop can silently not happen.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            }
        } catch (IllegalStateException exception) {
            Logger.log(exception.getMessage());
        }
    }

    //  COMMON FUNCTION TO LAUNCH ANY INTENT HERE...
    protected void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * First, restart the session timer.
     * Then, replace or add the newly arrived fragment and optionally add the transaction to the backstack.
     *
     * @param fragment       New Fragment to display
     * @param addToBackStack Whether to add this fragment transaction to backstack.
     */
    @SuppressLint("CommitTransaction")
    protected void replaceFragment(Fragment fragment, boolean addToBackStack) {

        //  REBOOT SESSION TIMEOUT TIMER.
        restartSessionTimer();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        // On the first navigation, previous and current are the same fragment. After any call,
        // getPreviousFragment therefore never returns null. The cast requires a BaseRisaFragment
        // and throws before any transaction is built.
        previousFragment = currentFragment;
        currentFragment = (BaseRisaFragment) fragment;

        if (previousFragment == null) {
            previousFragment = currentFragment;
        }

        // Set custom animations
        transaction.setCustomAnimations(com.dorviza.patientapp.R.anim.slide_in_right, com.dorviza.patientapp.R.anim.slide_out_left,
                com.dorviza.patientapp.R.anim.slide_in_left, com.dorviza.patientapp.R.anim.slide_out_right);

        // Replace is used only when a fragment with this tag is present. Otherwise the new
        // fragment is added on top of whatever is shown.
        if (getSupportFragmentManager().findFragmentByTag(RisaConstants.FRAGMENT_CLASS_NAME) != null) {
            transaction.replace(2131364668, fragment, fragment.getClass().getName());
        } else {
            transaction.add(2131364668, fragment, fragment.getClass().getName());
        }

        if (addToBackStack) {
            // The back-stack entry name and the fragment tag are both the class name. The
            // back-stack listener and the top bar handlers rely on this to find the fragment.
            transaction.addToBackStack(fragment.getClass().getName());
        }
        try {
            // Pending transactions are run now, so the fragment is attached when this method
            // returns. If commit throws, the error is only logged and the fragment fields keep the
            // values set above.
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException | IllegalArgumentException exception) {
            Logger.log(exception.getMessage());
        }

        if (SessionAccess.hasSession()) {
            SessionAccess.getCurrentSession().setView(null);
        }
    }

    /**
     * Logic of this method is to
     * <p>
     * 1) clear backstack up to the given name.
     */
    public void popBackStackTo(String clearStackUpTo) {
        try {
            // With flags 0, the named entry stays and only the entries above it are popped. If no
            // entry has that name, nothing is popped.
            getSupportFragmentManager().popBackStack(clearStackUpTo, 0);
        } catch (IllegalStateException exception) {
            Logger.log(exception.getMessage());
        }
    }

    /**
     * Use this method to show/hide the back button.
     *
     * @param isEnable TRUE to show BACK ELSE hide BACK.
     */
    public void setBackButtonVisible(boolean isEnable) {

        View backButton = findViewById(2131363080);
        AccessibilityHelper.markAsButton(backButton);

        if (backButton != null) {
            if (isEnable) {
                backButton.setVisibility(View.VISIBLE);
                backButton.setClickable(true);
            } else {
                // INVISIBLE keeps the button's space in the layout. Turning off clicks keeps the
                // hidden button from reacting.
                backButton.setVisibility(View.INVISIBLE);
                backButton.setClickable(false);
            }
        }
    }

    /**
     * Use this method to show/hide cancel button.
     *
     * @param isEnable TRUE to SHOW CANCEL ELSE HIDE CANCEL.
     */
    public void setCancelTextVisible(boolean isEnable) {
        final TextView cancelButton = findViewById(2131364301);
        if (isEnable) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setTextColor(ContextCompat.getColor(this, 2131100638));
            cancelButton.setText(getString(2131954006));
            cancelButton.setAlpha(1);
            AccessibilityHelper.markAsButton(cancelButton);
        } else {
            cancelButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @return Currently displayed {@link Fragment} to the user.
     */
    public BaseRisaFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * @return Return id of reminder, if any.
     */
    public int getReminderId() {
        return reminderId;
    }

    /**
     * @return Previous fragment
     */
    public BaseRisaFragment getPreviousFragment() {
        return previousFragment;
    }

    /**
     * Makes the current fragment the previous one, so a check on the previous fragment runs once
     * and getPreviousFragment still returns a fragment.
     */
    public void clearPreviousFragment() {
        previousFragment = currentFragment;
    }

    //  FRAGMENT MANAGER METHODS LISTENER HERE...
    protected final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Only the top entry is read. Its name is the fragment tag. An entry whose name
            // matches that string resource leaves currentFragment unchanged, and so does an empty
            // back stack.
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {

                String name = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();

                String isi = getString(2131953827);
                if (!isi.equalsIgnoreCase(name)) {
                    BaseRisaFragment fragment = (BaseRisaFragment) getSupportFragmentManager().findFragmentByTag(name);
                    if (fragment != null) {
                        currentFragment = fragment;
                    }
                }
            }
        }
    };

    //  TOP BAR LISTENER HERE ...
    protected final AppTopBar.TopBarListener topBarListener = new AppTopBar.TopBarListener() {

        @Override
        public void onLeftClicked() {

            if (findViewById(2131363626) != null) {
                findViewById(2131363626).postDelayed(() -> hideTopBarLayout(), 100);
            }

            // With two or more entries, the entry under the top one is checked first. If it is
            // already an info page, popping returns to it rather than stacking a second one. If
            // the current fragment is an info page, it is reloaded in place. Otherwise a new one
            // is pushed. currentFragment must already be set, since it is dereferenced without a
            // check.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                String name = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
                previousFragment = (BaseRisaFragment) getSupportFragmentManager().findFragmentByTag(name);

                if (previousFragment != null && previousFragment.getClass().getName().equalsIgnoreCase(InfoWebFragment.class.getName())) {
                    popFragment();
                } else if (currentFragment.getClass().getName().equalsIgnoreCase(InfoWebFragment.class.getName())) {
                    ((InfoWebFragment) currentFragment).loadNewUrl(true, "isi_skyrizi_android.html", getString(2131954088));
                } else {
                    InfoWebFragment isiInformationFragment = InfoWebFragment.newInstance(true, "isi_skyrizi_android.html", getString(2131954088));
                    replaceFragment(isiInformationFragment, true);
                }
            } else {
                if (currentFragment.getClass().getName().equalsIgnoreCase(InfoWebFragment.class.getName())) {
                    ((InfoWebFragment) currentFragment).loadNewUrl(true, "isi_skyrizi_android.html", getString(2131954088));
                } else {
                    InfoWebFragment isiInformationFragment = InfoWebFragment.newInstance(true, "isi_skyrizi_android.html", getString(2131954088));
                    replaceFragment(isiInformationFragment, true);
                }

            }
        }

        @Override
        public void onRightClicked() {
            // The document is loaded remotely. When offline, only the alert is shown and nothing
            // else changes.
            if (NetworkUtils.isNetworkAvailable(RisaBaseActivity.this)) {
                if (findViewById(2131363626) != null) {
                    AppUtils.removeTopBannerView(findViewById(2131363626));
                }

                // This follows the same rules as onLeftClicked, but for the document fragment.
                // Unlike the left click, the banner is removed at once rather than after a delay.
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    String name = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
                    previousFragment = (BaseRisaFragment) getSupportFragmentManager().findFragmentByTag(name);

                    if (previousFragment != null && previousFragment.getClass().getName().equalsIgnoreCase(DocumentWebFragment.class.getName())) {
                        popFragment();
                    } else if (currentFragment.getClass().getName().equalsIgnoreCase(DocumentWebFragment.class.getName())) {
                        ((DocumentWebFragment) currentFragment).loadUrl(false, "https://docs.google.com/gview?embedded=true&url=https://www.pharma.example/pdf/skyrizi_pi.pdf");
                    } else {
                        DocumentWebFragment pdfFragment = DocumentWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=https://www.pharma.example/pdf/skyrizi_pi.pdf");
                        replaceFragment(pdfFragment, true);
                    }
                } else {
                    if (currentFragment.getClass().getName().equalsIgnoreCase(DocumentWebFragment.class.getName())) {
                        ((DocumentWebFragment) currentFragment).loadUrl(false, "https://docs.google.com/gview?embedded=true&url=https://www.pharma.example/pdf/skyrizi_pi.pdf");
                    } else {
                        DocumentWebFragment pdfFragment = DocumentWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=https://www.pharma.example/pdf/skyrizi_pi.pdf");
                        replaceFragment(pdfFragment, true);
                    }
                }
            } else {
                showAlert();
            }
        }

        private void hideTopBarLayout() {
            AppUtils.removeTopBannerView(findViewById(2131363626));
        }
    };

    /**
     * Navigates the user to the Gateway screen and finishes this activity.
     */
    public void navigateToGateway() {
        Intent intent = new Intent(this, GatewayActivity.class);
        if (reminderId > 0) {
            intent.putExtra("REMINDER_ID", reminderId);
        }
        // CLEAR_TOP together with finish() leaves this activity off the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        intent.putExtra("app_brand", Brand.SKYRIZI.name());
        launchIntent(intent);
        finish();
    }

    /**
     * Call this method to navigate to Risa login screen
     */
    public void navigateToLogin() {
        Intent loginIntent = new Intent(this, RisaLoginActivity.class);
        if (reminderId > 0) {
            loginIntent.putExtra("REMINDER_ID", reminderId);
        }
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.putExtra("LOGIN_THROUGH_EMAIL", false);
        launchIntent(loginIntent);
        finish();
    }

    public void clearReminderId() {
        this.reminderId = 0;
    }

    public void setCurrentFragment(BaseRisaFragment fragment) {
        currentFragment = fragment;
    }

    /**
     * Restarts the session timeout timer, or starts it when there is none yet.
     */
    private void restartSessionTimer() {
        // SessionTimeoutManager.timer is a static field, so one timer is shared by every activity.
        // Cancel followed by start resets its countdown.
        if (SessionTimeoutManager.timer != null) {
            SessionTimeoutManager.timer.cancel();
            SessionTimeoutManager.timer.start();
        } else {
            startSessionService();
        }
    }

    /**
     * Check if user session is timed out.
     * Triggers Session timeout if the last app session was one hour (i.e 60 min)
     * (or more) away from the present time.
     */
    private void checkSessionTimeout() {
        AppController.markLoggedIn();
        // A timer is started here only when none exists and the session is still active.
        if (SessionTimeoutManager.timer == null && isSessionActive()) {
            startSessionService();
        }

        long currentTimeMillis = System.currentTimeMillis();
        long lastTimeMillis = EncryptedPrefsManager.getInstance().getLongObject("prev_time", 0L);
        // A missing "prev_time" (stored as 0) counts as now, so the first check can never time
        // out. This method never writes "prev_time".
        if (lastTimeMillis == 0) {
            lastTimeMillis = currentTimeMillis;
        }
        Calendar lastAppTime = Calendar.getInstance();
        lastAppTime.setTimeInMillis(lastTimeMillis);

        Calendar currentAppTime = Calendar.getInstance();
        currentAppTime.set(Calendar.SECOND, 0);
        currentAppTime.set(Calendar.MILLISECOND, 0);

        lastAppTime.set(Calendar.SECOND, 0);
        lastAppTime.set(Calendar.MILLISECOND, 0);

        long currentTime = currentAppTime.getTimeInMillis();
        long lastTime = lastAppTime.getTimeInMillis();
        long timeInterval = DateUtils.HOUR_IN_MILLIS;//one hour in millis = 3600*1000 millis

        //check if user session is timed out
        if ((currentTime - lastTime >= timeInterval) || (lastTime - currentTime >= timeInterval)) {
            // An active, logged-in session is logged out and audited. A logged-out one only has
            // its status cleared. "IS_FROM_SIGN_OUT" is reset in every timed-out case.
            if (AppController.isLoggedIn() && isSessionActive()) {
                setLoginStatus(false);
                ObbeMexManager auditManager = new ObbeMexManager(this);
                auditManager.recordLogout(false);
            } else if(!AppController.isLoggedIn()) {
                setLoginStatus(false);
            }
            EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_SIGN_OUT", false);
        }
    }

    private void startSessionService() {
        new SessionTimeoutManager(this).startTimer();
    }

    /**
     * To set AlertDialog for user.
     */
    protected void showAlert() {
        RisaUtils.showRisaOkDialog(this, getString(2131953589), getString(2131953588));
    }

    /**
     * Use this method to show the loading dialog of RISA flow, unless one is already showing.
     */
    protected void showProgressDialog() {
        // The dialog is replaced only when none is showing, so repeated calls keep a single
        // dialog.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = RisaUtils.showRisaOkDialog(this, getString(2131953901), getString(2131952640));
        }
    }

    /**
     * Use this method to clear the system UI flags and set the status bar color.
     */
    public void setLightStatusBar() {
        if (getWindow() != null) {
            // Passing 0 clears every system UI flag, not only the light status bar one.
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131100555));
        }
    }

    /**
     * Use this method to set the light status bar flag (dark icons) and the status bar color.
     */
    public void setDarkStatusBar() {
        if (getWindow() != null) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131100593));
        }
    }

    /**
     * Use this method to make the status bar transparent.
     */
    public void setTransparentStatusBar() {
        Window window = getWindow();
        // The status bar colour only takes effect with DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // TRANSLUCENT_STATUS cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    /**
     * Use this method to set Header Title in AppBar.
     *
     * @param title contains title String which need to be set.
     */
    public void setHeaderTitle(String title) {
        TextView titleTextView = findViewById(2131363493);
        if (titleTextView != null) {
            titleTextView.setText(title);
            titleTextView.setTextColor(Color.WHITE);
            titleTextView.setVisibility(View.VISIBLE);
            AccessibilityHelper.markAsHeading(titleTextView);
        } else {
            Logger.log("Title Text View is not found.");
        }
    }

    /**
     * Use this method to show Header Title in AppBar Header.
     *
     * @param title contains title String which need to be set.
     */
    protected void showHeaderTitle(String title) {
        TextView titleTextView = findViewById(2131363493);
        AccessibilityHelper.markAsHeading(titleTextView);
        if (titleTextView != null) {
            titleTextView.setText(title);
            titleTextView.setTextColor(Color.WHITE);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            Logger.log("Title Text View is not found.");
        }
    }

    /**
     * Use this method to set Title in AppBar.
     *
     * @param title contains title String which need to be set.
     */
    public void setTitle(String title) {
        // This overloads Activity.setTitle(CharSequence) rather than overriding it, so only calls
        // with a String argument come here. It writes into the same view as the cancel button, not
        // the header title view.
        TextView cancelHeaderTV = findViewById(2131364301);
        // check null to ensure a crash does not occur
        if (cancelHeaderTV != null) {
            cancelHeaderTV.setText(title);
            AccessibilityHelper.markAsButton(cancelHeaderTV);
        } else {
            Logger.log("Title Header Cancel Text View is not found.");
        }
    }

    public void setLoginStatus(boolean status) {
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", status);
        // The timer is cancelled for either status value, including true.
        if (SessionTimeoutManager.timer != null) {
            SessionTimeoutManager.timer.cancel();
        }
    }

    protected void setReminderId(int mNotificationId) {
        reminderId = mNotificationId;
    }

    protected void setPreviousFragment(BaseRisaFragment mPrevFragment) {
        previousFragment = mPrevFragment;
    }

    public void selectMenuItem(View selectItem) {
        // All five menu items must be set by the subclass before this is called. Exactly one item
        // ends up selected.
        menuItem1.setSelected(false);
        menuItem2.setSelected(false);
        menuItem3.setSelected(false);
        menuItem4.setSelected(false);
        menuItem5.setSelected(false);
        selectItem.setSelected(true);
    }
}
