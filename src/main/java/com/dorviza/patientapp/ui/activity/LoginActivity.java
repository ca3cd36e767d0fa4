/*
 * Hosts the login flow in one fragment container and picks its first screen: forgot PIN, PIN
 * login, PIN entry or email entry. setupInitialScreen reads the stored patient count, the shared
 * ViewState session, encrypted preferences and intent extras. It stores them in the flag fields,
 * which then choose the fragment; a fragment restored under its class-name tag is reused instead
 * of being added again. System back and cancel both go through navigateBack, which pops the back
 * stack, returns to the welcome screen or finishes. onResume clears the login status unless the
 * user came from the change PIN screen, and onStop records the last active time when the activity
 * is not finishing.
 */
package com.dorviza.patientapp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.login.EmailEntryFragment;
import com.dorviza.patientapp.ui.fragments.login.ForgotPinFragment;
import com.dorviza.patientapp.ui.fragments.login.PinEntryFragment;
import com.dorviza.patientapp.ui.fragments.login.PinLoginFragment;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.adobe.marketing.mobile.MobileCore;
import app.util3.Logger;
import app.callbacks2.FragmentVisibilityListener;

/**
 * @purpose This class will be used as Container Activity For Login
 */
public class LoginActivity extends BaseActivity implements FragmentVisibilityListener,
        View.OnClickListener {
    /**
     * Tags are class names, the same tags replaceFragment gives each fragment, so these lookups
     * find a registered email entry or PIN login fragment.
     */
    private static final String loginFragmentTag = EmailEntryFragment.class.getName();
    private static final String pinLoginFragmentTag = PinLoginFragment.class.getName();
    private boolean loginThroughEmail;
    /**
     * Becomes -1 when extras exist without called_from; the value 1111 sends even a known user to
     * email entry.
     */
    private int calledFrom;
    /**
     * Starts at 0 but becomes -1 once any extras exist without TAG_MOVE_TO_MENU; it is only passed
     * on to EmailEntryFragment.
     */
    private int moveToMenuCode = 0;
    /**
     * Stays true unless the intent carries FROM_LOGIN_SCREEN, and decides between PIN login and
     * PIN entry for a known user.
     */
    private boolean fromLoginScreen = true;
    private boolean fromResetPin;
    private boolean pinResetDone;
    /**
     * When true, the normal screen choice is skipped, onResume leaves the login status alone, and
     * together with fromLoginScreen the forgot-PIN screen is opened.
     */
    private boolean fromChangePin;



    /**
     * The top bar is wired only when the layout has a cancel view, but setupInitialScreen runs
     * either way.
     */
    private void initViews() {
        //Init views

        if (findViewById(R.id.tvCancel) != null) {
            findViewById(R.id.tvCancel).setVisibility(View.VISIBLE);
            //Set On click listener
            findViewById(R.id.tvCancel).setOnClickListener(this);
            AccessibilityHelper.setDescription(findViewById(R.id.tvCancel), getString(R.string.button) + getString(R.string.accessibility_double_tap));

            topBar = findViewById(R.id.topBar);
            topBar.setTopBarItemClickListener(topBarListener);
        }

        setupInitialScreen();
    }

    /**
     * Registered in onCreate with this activity as owner, so system back reaches navigateBack
     * instead of the default finish.
     */
    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            navigateBack();
        }
    };

    @SuppressLint("NewApi")
    private void goToSelectDrug() {
        Intent mIntent = new Intent(this, SelectDrugActivity.class);
        // NEW_TASK with CLEAR_TASK starts drug selection in a fresh task, and finishAffinity then
        // closes this activity and those beneath it in the same task.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchActivity(mIntent);
        overridePendingTransition(R.anim.grow_from_bottom, R.anim.shrink_from_bottom);
        finishAffinity();
    }

    private void goToWelcome() {
        Intent mIntent = new Intent(this, WelcomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back a welcome activity already in the stack instead of
        // creating another, then this activity finishes.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchActivity(mIntent);
        overridePendingTransition(R.anim.grow_from_bottom, R.anim.shrink_from_bottom);
        finish();
    }

    private void saveLastActiveTime() {
        // Saved as wall-clock milliseconds under prev_time in encrypted preferences.
        EncryptedPrefsManager.getInstance().putLong("prev_time", System.currentTimeMillis());
    }

    private void setupInitialScreen() {
        int failedAttempts = 0;
        BaseFragment mFragment = null;

        // Failed attempts are read only when at least one patient is stored; with none,
        // failedAttempts stays 0 and the back button is shown.
        if (new PatientDao(DatabaseManager.getInstance().acquire()).countPatients() > 0) {
            failedAttempts = ViewState.getInstance().getAppSession() != null ? ViewState.getInstance().getAppSession().getFailedAttempts() : 0;
            setBackButtonVisible(false);
        } else {
            setBackButtonVisible(true);
        }

        // Any failed attempt, for example 1, goes straight to ForgotPinFragment and the intent
        // extras are never read.
        if (failedAttempts > 0) {
            mFragment = new ForgotPinFragment();
            setCurrentFragment((BaseFragment) getSupportFragmentManager().findFragmentByTag(ForgotPinFragment.class.getName()));

            if (getFragment() == null) {
                replaceFragment(mFragment, true);
            }
        } else {
            // Absent booleans keep their field defaults, while calledFrom and moveToMenuCode fall
            // to -1 as soon as any extras exist.
            if (getIntent() != null && getIntent().getExtras() != null) {
                calledFrom = getIntent().getExtras().getInt("called_from", -1);
                this.moveToMenuCode = getIntent().getExtras().getInt("TAG_MOVE_TO_MENU", -1);
                // LOGIN_THROUGH_EMAIL is read only when FROM_LOGIN_SCREEN is present.
                if (getIntent().hasExtra("FROM_LOGIN_SCREEN")) {
                    this.fromLoginScreen = getIntent().getExtras().getBoolean("FROM_LOGIN_SCREEN");
                    this.loginThroughEmail = getIntent().getExtras().getBoolean("LOGIN_THROUGH_EMAIL");
                }

                if (getIntent().hasExtra("IS_FROM_RESET_PIN")) {
                    this.fromResetPin = getIntent().getExtras().getBoolean("IS_FROM_RESET_PIN");
                }

                if (getIntent().hasExtra("IS_PIN_RESET_DONE")) {
                    this.pinResetDone = getIntent().getExtras().getBoolean("IS_PIN_RESET_DONE");
                }

                if (getIntent().hasExtra("FROM_CHANGE_PIN_SCREEN")) {
                    this.fromChangePin = getIntent().getExtras().getBoolean("FROM_CHANGE_PIN_SCREEN");
                }
            }

            if (!fromChangePin) {
                // A live session or a non-empty stored email counts as a known user; with neither,
                // email entry is shown.
                if (ViewState.getInstance().getAppSession() != null || !TextUtils.isEmpty(EncryptedPrefsManager.getInstance().getDecryptedString("PatientEmailID", ""))) {
                    // Worked case: calledFrom 1111 leads to email entry, while any other value,
                    // including -1 from a missing extra, leads to a PIN screen.
                    if (calledFrom != 1111) {
                        if (fromLoginScreen) {
                            findViewById(R.id.topBar).setVisibility(View.GONE);
                            mFragment = PinLoginFragment.newInstance(calledFrom, loginThroughEmail, fromResetPin, pinResetDone);
                            // A fragment restored under the same class-name tag becomes current
                            // here, which stops a second copy from being added below.
                            setCurrentFragment((BaseFragment) getSupportFragmentManager().findFragmentByTag(PinLoginFragment.class.getName()));
                        } else {
                            findViewById(R.id.topBar).setVisibility(View.VISIBLE);
                            mFragment = PinEntryFragment.newInstance(fromLoginScreen, false, false, false, false);
                            setCurrentFragment((BaseFragment) getSupportFragmentManager().findFragmentByTag(PinEntryFragment.class.getName()));
                        }
                    } else {
                        findViewById(R.id.topBar).setVisibility(View.GONE);
                        mFragment = EmailEntryFragment.newInstance(calledFrom, moveToMenuCode);
                        setCurrentFragment((BaseFragment) getSupportFragmentManager().findFragmentByTag(EmailEntryFragment.class.getName()));
                    }
                } else {
                    findViewById(R.id.topBar).setVisibility(View.GONE);
                    mFragment = EmailEntryFragment.newInstance(calledFrom, moveToMenuCode);
                    setCurrentFragment((BaseFragment) getSupportFragmentManager().findFragmentByTag(EmailEntryFragment.class.getName()));
                }

                // A new fragment is shown only when the tag lookup above found nothing.
                if (getFragment() == null) {
                    replaceFragment(mFragment, true);
                }
            }

            // Runs after the block above, which fromChangePin skips, so this is the only screen
            // shown on that path; it reads the email from the session, so a session must exist
            // here.
            if (fromLoginScreen && fromChangePin) {
                showFragment2(ForgotPinFragment.newInstance(ViewState.getInstance().getAppSession().getEmail(), loginThroughEmail), true);
            }

        }
    }


    /**
     * @purpose To replace fragments
     */
    @Override
    protected void replaceFragment(Fragment localFragmentNew, boolean isAddToBackStack) {

        // Unlike the other activities, this does not record a previous fragment. Animations apply
        // whenever a PIN login or email entry fragment is already registered. Otherwise the choice
        // between replace and add depends on getSupportFragmentManager().getBackStackEntryCount().
        try {

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
            getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
            // The current fragment is set before the commit, so it stays set even when the commit
            // throws and is logged below.
            setCurrentFragment((BaseFragment) localFragmentNew);

            if (isAddToBackStack) {
                fragmentTransaction.addToBackStack(localFragmentNew.getClass().getName());
            }

            // Worked case: with an email entry fragment registered, a PIN screen replaces it with
            // animation; with an empty container and no back stack entries, the first fragment is
            // added without animation.
            if (getSupportFragmentManager().findFragmentByTag(pinLoginFragmentTag) != null || getSupportFragmentManager().findFragmentByTag(loginFragmentTag) != null) {
                fragmentTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.fade_out_animation, R.anim.grow_from_bottom, R.anim.shrink_from_bottom);
                fragmentTransaction.replace(R.id.contentFrameLayout, localFragmentNew, localFragmentNew.getClass().getName());
            } else {
                if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                    fragmentTransaction.replace(R.id.contentFrameLayout, localFragmentNew, localFragmentNew.getClass().getName());
                } else {
                    fragmentTransaction.add(R.id.contentFrameLayout, localFragmentNew, localFragmentNew.getClass().getName());
                }
            }

            fragmentTransaction.commitAllowingStateLoss();
            // Commits synchronously so the new fragment and its tag are registered before the next
            // lookup.
            getSupportFragmentManager().executePendingTransactions();

        } catch (IllegalStateException e) {
            Logger.error(e.getMessage());
        } catch (IllegalArgumentException e1) {
            Logger.error(e1.getMessage());
        }
    }

    @Override
    public void showFragment2(Fragment localFragmentNew, boolean isAddtoStack) {
        replaceFragment(localFragmentNew, isAddtoStack);
    }

    public void navigateBack() {
        // Nothing happens while no fragment is current or the current one reports
        // isEligibleForRebate.
        if (getFragment() == null || getFragment().isEligibleForRebate()) {
            return;
        }

        // The first fragment is itself on the back stack, so one entry means only that screen
        // remains; popping it would leave an empty container, so the activity leaves instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            // Without a session the user goes back to the welcome screen; with one, this activity
            // just closes.
            if (ViewState.getInstance().getAppSession() == null) {
                goToWelcome();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                // Hidden views ignore taps, so cancel only works while it is visible.
                if (findViewById(R.id.tvCancel).getVisibility() == View.VISIBLE) {
                    navigateBack();
                }
                break;


            case R.id.tvSkip:
                if (findViewById(R.id.tvSkip).getVisibility() == View.VISIBLE) {
                    // Skip leaves for drug selection in a fresh task.
                    goToSelectDrug();
                }
                break;
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //Init views
        setContentView(R.layout.activity_login);
        initViews();
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    @Override
    protected void onDestroy() {
        // The shared dialog from AppUtils is dismissed so a dialog still showing is not left on a
        // window being destroyed.
        if (AppUtils.getDialog() != null && AppUtils.getDialog().isShowing()) {
            AppUtils.getDialog().dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from MobileCore.lifecyclePause() is logged instead of escaping onPause.
        try {
            // Pairs with lifecycleStart in onResume for MobileCore's foreground tracking.
            MobileCore.lifecyclePause();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        // setLoginStatus(false) runs before super.onResume(); arriving from the change PIN screen
        // leaves the status as it was.
        if (!fromChangePin) {
            setLoginStatus(false);
        }
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);

        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isFinishing() is false when the app is only sent to the background, so the time is saved
        // then and not when back or finish closes the activity.
        if (!isFinishing())
            saveLastActiveTime();
    }

}
