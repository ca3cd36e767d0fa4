/*
 * Hosts a set of fragments in one container, tracks which fragment is current and which came
 * before it, and keeps a login session alive or expires it. showFragment saves the
 * current/previous pair, adds or replaces the fragment in the container and restarts the shared
 * SessionTimeoutManager timer. The back stack listener moves currentFragment to the top entry
 * after pops. onResume and onNewIntent call checkSessionTimeout, which compares the clock with a
 * stored "prev_time" value and can log the user out. The top bar listener opens the two
 * information pages, and the reminder id from the launching intent is passed on when leaving for
 * the gateway or login screen.
 */
package com.dorviza.upadac.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics2.FragmentTags;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_gateway.presentation.GatewayActivity;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ObbeMexManager;
import com.dorviza.patientapp.service.SessionTimeoutManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.utils.permission.PermissionManager;
import com.dorviza.upadac.ui.activity.UpadacLoginActivity;
import com.dorviza.upadac.ui.fragments.SimpleWebFragment;
import com.dorviza.upadac.ui.fragments.WebPageFragment;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;

import app.util3.Logger;

import java.util.Calendar;

/**
 * Subclasses must assign all five navItem views before selectMenuItem is called, because that
 * method dereferences each of them.
 */
@SuppressLint("Registered")
public class UpadacBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Left null here; subclasses assign them, and selectMenuItem treats them as one exclusive
     * selection group.
     */
    protected View navItem1, navItem2, navItem3, navItem4, navItem5;
    /**
     * Written by showFragment, the back stack listener, both top bar handlers and the setters; the
     * top bar handlers read currentFragment's class to decide whether to reuse it.
     */
    private BaseUpadacFragment previousFragment, currentFragment;
    /**
     * Zero means no reminder; navigateToGateway and navigateToLogin forward it only when it is
     * greater than zero.
     */
    private int reminderId = 0;
    /**
     * Holds the last error dialog so that showAlertDialog does not open a second one while it is
     * still showing.
     */
    private AlertDialog alertDialog;

    /**
     * Called on every showFragment, so each navigation counts as user activity: the shared static
     * timer is restarted by cancel then start, or created if none exists yet.
     */
    private void resetSessionTimer() {

        if (SessionTimeoutManager.timer != null) {
            SessionTimeoutManager.timer.cancel();
            SessionTimeoutManager.timer.start();
        } else {
            startSessionService();
        }
    }

    /**
     * Runs on onResume and onNewIntent. It marks the app as logged in with AppController, which
     * onStop undoes, and starts a timer only when none exists and the stored login flag is set.
     */
    protected void checkSessionTimeout() {
        AppController.markLoggedIn();

        if (SessionTimeoutManager.timer == null && isLoggedIn()) {
            startSessionService();
        }

        long currTime = System.currentTimeMillis();
        // A stored value of 0 means none was saved; it is replaced by the current time, so the
        // difference is 0 and nothing expires.
        long prevTime = EncryptedPrefsManager.getInstance().getLongObject("prev_time", 0L);
        if (prevTime == 0) {
            prevTime = currTime;
        }

        Calendar calPrevTime = Calendar.getInstance();
        calPrevTime.setTimeInMillis(prevTime);
        Calendar calCurrTime = Calendar.getInstance();

        // Seconds and milliseconds are cut from both times, so the test works on whole minutes.
        // Example: 10:00:59 to 11:00:01 is really 59 min 2 s, but after cutting it becomes 10:00
        // to 11:00, a difference of 3,600,000 ms, so the session expires.
        calCurrTime.set(Calendar.SECOND, 0);
        calCurrTime.set(Calendar.MILLISECOND, 0);

        calPrevTime.set(Calendar.SECOND, 0);
        calPrevTime.set(Calendar.MILLISECOND, 0);

        // Session expires when the clock moved an hour or more in either direction
        long difference = calCurrTime.getTimeInMillis() - calPrevTime.getTimeInMillis();
        // 3,600,000 ms is one hour. The negative check makes a clock set back by an hour or more
        // expire the session too.
        if (difference >= 3600000L || (-difference >= 3600000L)) {
            // If both AppController and the stored flag say logged in, the flag is cleared and a
            // logout is recorded. If AppController says logged out, only the flag is cleared. If
            // only AppController says logged in, nothing is changed here.
            if (AppController.isLoggedIn() && isLoggedIn()) {
                setLoginStatus(false);
                new ObbeMexManager(this).recordLogout(false);
            } else if (!AppController.isLoggedIn()) {
                setLoginStatus(false);
            }
            // Reset whenever the one-hour branch is taken, whichever login branch ran.
            EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_SIGN_OUT", false);
        }
    }

    /**
     * Creates a SessionTimeoutManager bound to this activity and starts its timer.
     */
    private void startSessionService() {
        new SessionTimeoutManager(this).startTimer();
    }

    @SuppressLint("CommitTransaction")
    public void showFragment(Fragment fragment, boolean addFragmentToBackStackStack) {
        resetSessionTimer();

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        // Updated before the transaction runs and put back if the commit below fails. On the
        // first call both point at the new fragment.
        final BaseUpadacFragment oldPreviousFragment = previousFragment, oldCurrentFragment = currentFragment;
        previousFragment = currentFragment;
        currentFragment = (BaseUpadacFragment) fragment;

        if (previousFragment == null) {
            previousFragment = currentFragment;
        }

        // Set animation for transaction
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_right);

        // The DIALOG_SHEET tag is looked up in the fragment manager, and its presence decides
        // between replace and add.
        if (getSupportFragmentManager().findFragmentByTag(FragmentTags.DIALOG_SHEET) != null) {
            // While the dialog sheet fragment is present, replace instead of adding on top.
            fragmentTransaction.replace(R.id.containerFrame, fragment, fragment.getClass().getName());
        } else {
            // The class name is used as both tag and back stack name, so the listener and the top
            // bar handlers can find a fragment from its back stack entry.
            fragmentTransaction.add(R.id.containerFrame, fragment, fragment.getClass().getName());
        }

        if (addFragmentToBackStackStack) {
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        }
        // The flag separates a failed commit, which restores the saved pair, from a failure in
        // executePendingTransactions after a successful commit, which keeps the new pair because
        // the fragment was still queued.
        boolean committed = false;
        try {
            fragmentTransaction.commit();
            committed = true;
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException | IllegalArgumentException e) {
            Logger.logError(e.getMessage());
            if (!committed) {
                previousFragment = oldPreviousFragment;
                currentFragment = oldCurrentFragment;
            }
        }

        // After each navigation the current session's view is set to null when a session exists.
        if (SessionAccess.hasSession()) {
            SessionAccess.getCurrentSession().setView(null);
        }

    }

    /**
     * Flag 0 keeps the named entry on the stack and pops only the entries above it. popBackStack
     * throws IllegalStateException once the activity's state has been saved, and that is logged
     * here instead of crashing.
     */
    public void clearBackStackUpTo(String clearStackUpTo) {
        try {
            // Pop the back stack down to the entry with the given name
            getSupportFragmentManager().popBackStack(clearStackUpTo, 0);
        } catch (IllegalStateException e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Listener for back stack change callbacks received by the Fragment Manager.
     */
    protected final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {

        // Only currentFragment is updated here; previousFragment keeps whatever showFragment or
        // the top bar handlers last wrote. When the stack becomes empty, nothing changes.
        @Override
        public void onBackStackChanged() {
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                String previousFragmentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
                // The top entry named after the dialog sheet tag string is skipped, so
                // currentFragment stays on the fragment beneath it.
                if (!getString(R.string.str_tag_dialog_sheet_fragment).equalsIgnoreCase(previousFragmentTag)) {
                    BaseUpadacFragment fragment = (BaseUpadacFragment) getSupportFragmentManager().findFragmentByTag(previousFragmentTag);
                    if (fragment != null) {
                        currentFragment = fragment;
                    }
                }
            }
        }
    };

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the header layout does not shift.
     */
    public void setBackButtonEnabled(boolean enable) {
        View ivLeftBack = findViewById(R.id.iv_left_back);
        if (ivLeftBack != null) {
            if (enable) {
                ivLeftBack.setVisibility(View.VISIBLE);
                ivLeftBack.setClickable(true);
                AccessibilityHelper.markAsButton(ivLeftBack);
            } else {
                ivLeftBack.setVisibility(View.INVISIBLE);
                ivLeftBack.setClickable(false);
            }
        }
    }

    /**
     * Unlike the other header helpers, there is no null check, so the layout must contain
     * tv_header_cancel. Alpha is reset to 1 so any earlier dimming does not carry over.
     */
    public void setCancelButtonVisible(boolean enable) {
        TextView tvCancel = (TextView) findViewById(R.id.tv_header_cancel);
        if (enable) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setTextColor(ContextCompat.getColor(this, R.color.color_cancel));
            tvCancel.setText(getString(R.string.strings_cancel));
            AccessibilityHelper.markAsButton(tvCancel);
            tvCancel.setAlpha(1f);
        } else {
            tvCancel.setVisibility(View.INVISIBLE);
        }
    }


    public BaseUpadacFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Returns null both when no fragment has the tag and when the lookup throws
     * IllegalStateException.
     */
    protected Fragment findFragmentByTag(String tag) {

        try {
            getSupportFragmentManager().findFragmentByTag(tag);
            return getSupportFragmentManager().findFragmentByTag(tag);

        } catch (IllegalStateException e) {
            Logger.logError(e.getMessage());
        }

        return null;
    }

    public int getReminderId() {
        return reminderId;
    }

    public BaseUpadacFragment getPreviousFragment() {
        return previousFragment;
    }

    /**
     * The stored version is compared to the running one ignoring case. An empty stored value
     * counts as updated but writes no UpdatedTime date. Any mismatch clears
     * AppPreferenceLastUpdatedTime. The new version is not stored here.
     */
    protected boolean checkAppVersionUpdated() {

        String storedAppVersion = EncryptedPrefsManager.getInstance().getDecryptedString("app_version","");

        boolean appUpdated = !storedAppVersion.equalsIgnoreCase(AppUtils.getAppVersion());
        if(appUpdated) {
            if(!storedAppVersion.isEmpty()){
                EncryptedPrefsManager.getInstance().putEncryptedString("UpdatedTime",AppUtils.formatMillis(System.currentTimeMillis(), "MM/dd/yyyy"));
            }
            EncryptedPrefsManager.getInstance().putEncryptedString("AppPreferenceLastUpdatedTime", null);
            return true;
        }

        return false;
    }

    /**
     * Reads the persisted flag, which is separate from AppController's state set by markLoggedIn
     * and markLoggedOut.
     */
    public boolean isLoggedIn() {
        return EncryptedPrefsManager.getInstance().getBoolean("LOGIN_STATUS", false);
    }

    /**
     * Pushes the page onto the back stack so Back returns to the screen that opened it.
     */
    protected void showIsiFragment(String title) {

        WebPageFragment fragment = WebPageFragment.newInstance(true, "isi_rinvoq_android.html", title);
        showFragment(fragment, true);
    }

    /**
     * Pops only the topmost entry, and only when the stack is not empty.
     */
    protected void popAllFragments() {
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Every navigation in this class starts activities through this protected method.
     */
    protected void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * The left button opens the safety information page in a WebPageFragment and the right button
     * opens the prescribing information document in a SimpleWebFragment. Both reuse or pop instead
     * of stacking duplicates.
     */
    protected final AppTopBar.TopBarListener topBarListener = new AppTopBar.TopBarListener() {
        private void adjustTopBarLayout() {
            RelativeLayout relContainer = (RelativeLayout) findViewById(R.id.frmErrorBanner);
            AppHelperUtils.removeErrorBanner(relContainer);
        }

        private void adjustTopBarLayoutDelayed() {
            RelativeLayout relContainer = (RelativeLayout) findViewById(R.id.frmErrorBanner);
            AppHelperUtils.removeErrorBanner(relContainer);
        }

        @Override
        public void onLeftClicked() {

            AnalyticsTracker.trackLink("home screen","home","","","important safety information");

            if (findViewById(R.id.frmErrorBanner) != null) {
                // The error banner is removed after a 100 ms delay posted on the banner view
                // itself.
                findViewById(R.id.frmErrorBanner).postDelayed(() -> adjustTopBarLayoutDelayed(), 100L);
            }
            // With two or more entries, the one below the top is checked. Example: stack [Home,
            // WebPage, Settings]; the entry below the top is WebPage, so Settings is popped and
            // the existing page shows again. This overwrites previousFragment.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                String previousFragmentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
                previousFragment = (BaseUpadacFragment) getSupportFragmentManager().findFragmentByTag(previousFragmentTag);
                if ((previousFragment != null) && (previousFragment.getClass().getName()).equalsIgnoreCase(WebPageFragment.class.getName())) {
                    popAllFragments();
                } else {
                    if ((currentFragment.getClass().getName()).equalsIgnoreCase(WebPageFragment.class.getName())) {
                        ((WebPageFragment) currentFragment).openPage(true, "isi_rinvoq_android.html", getString(R.string.str_isi_titlr_header_rinvoq));
                    } else {
                        WebPageFragment fragment = WebPageFragment.newInstance(true, "isi_rinvoq_android.html", getString(R.string.str_isi_titlr_header_rinvoq));
                        showFragment(fragment, true);
                    }
                }
            } else {
                // With one entry or none, the current fragment is reused through openPage if it is
                // already a WebPageFragment; otherwise a new one is pushed.
                if ((currentFragment.getClass().getName()).equalsIgnoreCase(WebPageFragment.class.getName())) {
                    ((WebPageFragment) currentFragment).openPage(true, "isi_rinvoq_android.html", getString(R.string.str_isi_titlr_header_rinvoq));
                } else {
                    WebPageFragment fragment = WebPageFragment.newInstance(true, "isi_rinvoq_android.html", getString(R.string.str_isi_titlr_header_rinvoq));
                    showFragment(fragment, true);
                }
            }
        }

        @Override
        public void onRightClicked() {

            AnalyticsTracker.trackLink("home screen","home","","","prescribing information");

            // Only this button checks the network, and it returns before any navigation when none
            // is available.
            if (!NetworkUtils.isNetworkAvailable(UpadacBaseActivity.this)) {
                showInfoDialog();
                return;
            }

            if (findViewById(R.id.frmErrorBanner) != null) {
                findViewById(R.id.frmErrorBanner).postDelayed(() -> adjustTopBarLayout(), 100L);
            }
            // Same reuse rules as the left button, matched against SimpleWebFragment instead.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                String previousFragmentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
                previousFragment = (BaseUpadacFragment) getSupportFragmentManager().findFragmentByTag(previousFragmentTag);
                if ((previousFragment != null) && previousFragment.getClass().getName().equalsIgnoreCase(SimpleWebFragment.class.getName())) {
                    popAllFragments();
                } else {
                    if ((currentFragment.getClass().getName()).equalsIgnoreCase(SimpleWebFragment.class.getName())) {
                        ((SimpleWebFragment) currentFragment).openPage(false, "https://docs.google.com/gview?embedded=true&url=https://www.docs.example/pdf/rinvoq_pi.pdf");
                    } else {
                        SimpleWebFragment fragment = SimpleWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=https://www.docs.example/pdf/rinvoq_pi.pdf");
                        showFragment(fragment, true);
                    }
                }
            } else {
                if ((currentFragment.getClass().getName()).equalsIgnoreCase(SimpleWebFragment.class.getName())) {
                    ((SimpleWebFragment) currentFragment).openPage(false, "https://docs.google.com/gview?embedded=true&url=https://www.docs.example/pdf/rinvoq_pi.pdf");
                } else {
                    SimpleWebFragment fragment = SimpleWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=https://www.docs.example/pdf/rinvoq_pi.pdf");
                    showFragment(fragment, true);
                }
            }
        }
    };

    /**
     * CLEAR_TOP removes activities above an existing gateway instance. The brand name is passed as
     * an extra, and this activity finishes so Back does not return to it.
     */
    public void navigateToGateway() {
        Intent intent = new Intent(this, GatewayActivity.class);
        if (reminderId > 0) {
            intent.putExtra("REMINDER_ID", reminderId);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        intent.putExtra("app_brand",Brand.RINVOQ.name());
        launchIntent(intent);
        finish();
    }

    /**
     * Same as navigateToGateway except for the target activity and the missing brand extra.
     */
    public void navigateToLogin() {
        Intent loginIntent = new Intent(this, UpadacLoginActivity.class);
        if (reminderId > 0) {
            loginIntent.putExtra("REMINDER_ID", reminderId);
        }
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.putExtra("LOGIN_THROUGH_EMAIL", false);
        launchIntent(loginIntent);
        finish();
    }

    protected void clearReminderId() {
        reminderId = 0;
    }

    public void setCurrentFragment(BaseUpadacFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared for
     * setStatusBarColor to take effect.
     */
    public void applyDefaultStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(UpadacBaseActivity.this,R.color.colorWhite));
    }

    /**
     * The text goes into tv_header_cancel, the same view setCancelButtonVisible uses, so the two
     * overwrite each other's text.
     */
    public void setTitleHeaderText(String title_text) {
        final TextView tv_title_header = (TextView) findViewById(R.id.tv_header_cancel);
        if (tv_title_header != null) {
            tv_title_header.setText(title_text);
            AccessibilityHelper.markAsButton(tv_title_header);
        } else
            Logger.logError("Title Header Cancel Text View is not found.");
    }

    /**
     * The timer is cancelled for true as well as false; a later resetSessionTimer or
     * checkSessionTimeout restarts it.
     */
    public void setLoginStatus(boolean status) {
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", status);
        if (SessionTimeoutManager.timer != null) {
            SessionTimeoutManager.timer.cancel();
        }
    }

    protected void setReminderId(int reminderId) {
        this.reminderId = reminderId;
    }

    /**
     * Clears all five items before selecting the given view, so exactly one looks selected when
     * the view is one of them.
     */
    public void selectMenuItem(View view) {
        navItem1.setSelected(false);
        navItem2.setSelected(false);
        navItem3.setSelected(false);
        navItem4.setSelected(false);
        navItem5.setSelected(false);

        view.setSelected(true);
    }

    protected void setPreviousFragment(BaseUpadacFragment previousFragment) {
        this.previousFragment = previousFragment;
    }

    /**
     * setSystemUiVisibility replaces the whole flag set, so any other system UI flags set earlier
     * are cleared.
     */
    public void setLightStatusBar() {
        if (getWindow() != null) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(UpadacBaseActivity.this, R.color.color_def_bg));
        }
    }

    public void setDarkStatusBar(){
        if (getWindow() != null) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(UpadacBaseActivity.this,R.color.colorWhite));
        }
    }

    /**
     * Also makes the title visible and marks it as a heading for accessibility services.
     */
    public void setTitleText(String title_text) {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(title_text);
            tv_title.setVisibility(View.VISIBLE);
            AccessibilityHelper.markAsHeading(tv_title);
        } else
            Logger.logError("Title Text View is not found.");
    }

    /**
     * The dialog returned by the builder is not kept, so repeated calls can stack dialogs.
     */
    protected void showInfoDialog() {
        AppHelperUtils.buildAlertDialog(this, getString(R.string.no_network_error_msg), getString(R.string.no_internet_header));
    }

    /**
     * Builds a new dialog only when none has been built or the last one is no longer showing.
     */
    protected void showAlertDialog() {
        if(alertDialog == null || !alertDialog.isShowing())
            alertDialog = AppHelperUtils.buildAlertDialog(this, getString(R.string.strings_Error), getString(R.string.api_try_error
            ));
    }

    /**
     * The result is also forwarded to PermissionManager with its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the activity result on to the permission handling.
        PermissionManager.deliverResult(this, requestCode);
    }

    /**
     * reminderId is reset first so that a launch without the extra yields 0.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reminderId = 0;
        if (getIntent() != null && getIntent().getExtras() != null) {
            reminderId = getIntent().getExtras().getInt("REMINDER_ID", 0);
        }
    }

    /**
     * reminderId changes only when the new intent has extras. setIntent makes getIntent return
     * this intent, and the session check runs because onNewIntent can deliver to an already
     * running instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            reminderId = intent.getExtras().getInt("REMINDER_ID", 0);
        }
        setIntent(intent);
        checkSessionTimeout();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //  Handle a permission request result.
        PermissionManager.handleRequestResult(this, requestCode, permissions, grantResults);
    }

    /**
     * These preference flags are set on every resume, before the session check runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_RISA", false);
        EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_UPADAC", true);
        checkSessionTimeout();
    }

    /**
     * Does nothing here; subclasses that register this activity as a click listener override it.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Marks the app logged out in AppController on every stop; the next checkSessionTimeout marks
     * it logged in again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AppController.markLoggedOut();
    }
}
