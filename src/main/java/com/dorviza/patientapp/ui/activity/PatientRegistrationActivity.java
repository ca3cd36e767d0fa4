/*
 * Hosts registration and its related entry points in one fragment container. After PIN creation it
 * offers fingerprint, injection-device or notification-permission setup; for a drug switch it
 * shows DrugSwitchFragment or RegistrationStep3Fragment; otherwise it shows RegistrationFragment.
 * onCreate stores the intent extras before initViews, and setupInitialScreen turns them into the
 * fromSso and drug-switch flags that later steer onBackPressed and the skip button. Skip leads to
 * drug selection, to a login screen picked by the stored login drug, or to a home screen picked by
 * the session's promo code. Fragment changes go through replaceFragment, which records previous
 * and current fragments and commits at once.
 */
package com.dorviza.patientapp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_live_chat.LiveChatController;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.appsetup.InjectionDeviceFragment;
import com.dorviza.patientapp.ui.fragments.appsetup.FingerprintSetupFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.login.LoginPasswordFragment;
import com.dorviza.patientapp.ui.fragments.registration.NotificationPermissionFragment;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationFragment;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationStep3Fragment;
import com.dorviza.patientapp.ui.fragments.updatemedication.DrugSwitchFragment;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.ui.activity.RisaISIActivity;
import com.dorviza.risa.ui.activity.RisaLoginActivity;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.UpadacLoginActivity;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import com.adobe.marketing.mobile.MobileCore;
import app.util3.Logger;
import app.callbacks2.FragmentVisibilityListener;

/**
 * @purpose This class will be used as Container Activity For PatientRegistration
 */
public class PatientRegistrationActivity extends BaseActivity implements FragmentVisibilityListener, View.OnClickListener {

    /**
     * Set only when setupInitialScreen takes the FROM_SSO branch; it makes back finish and skip
     * clear the static current patient.
     */
    private boolean fromSso;
    private static final String registrationFragmentTag = RegistrationFragment.class.getName();
    /**
     * Null when the launching intent had no extras; read by setupInitialScreen and onBackPressed.
     */
    private Bundle intentExtras;
    private boolean fromDrugSwitch;
    /**
     * True only in the drug-switch path with the welcome-screen flag, which sends skip to drug
     * selection.
     */
    private boolean drugSwitchFromWelcome;
    /**
     * When true, skip goes to a login screen before any other drug-switch handling.
     */
    private boolean drugSwitchFromTimeout;

    /**
     * Runs after intentExtras is set in onCreate, because setupInitialScreen reads it.
     */
    private void initViews() {
        //Init views

        //Set On click listener
        findViewById(R.id.tvCancel).setOnClickListener(this);

        findViewById(R.id.tvSkip).setOnClickListener(this);

        AccessibilityHelper.setDescription(findViewById(R.id.tvCancel), getString(R.string.button) + getString(R.string.accessibility_double_tap));
        AccessibilityHelper.setDescription(findViewById(R.id.tvSkip), getString(R.string.accessibility_skip) + getString(R.string.accessibility_double_tap));

        topBar = findViewById(R.id.topBar);
        topBar.setTopBarItemClickListener(topBarListener);


        setupInitialScreen();
    }

    private void goToSelectDrug() {
        // deleteWhere runs through a fresh PatientDao before drug selection starts in a new task,
        // and finishAffinity closes this task's activities.
        PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        patientDao.deleteWhere("", new String[0]);

        Intent mIntent = new Intent(this, SelectDrugActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchActivity(mIntent);
        overridePendingTransition(R.anim.grow_from_bottom, R.anim.shrink_from_bottom);
        finishAffinity();
    }

    private void goToRisaIsi() {
        Intent mIntent = new Intent(PatientRegistrationActivity.this, RisaISIActivity.class);
        // The extras give a drug-switch origin of 0, not from a session timeout; unlike the other
        // exits this keeps the task and only finishes this activity.
        mIntent.putExtra("DRUG_SWITCH_FROM", 0);
        mIntent.putExtra("FROM_DRUG_SWITCH", true);
        mIntent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
        launchActivity(mIntent);
        overridePendingTransition(R.anim.grow_from_bottom, R.anim.shrink_from_bottom);
        finish();
    }

    private void goToLoginByDrug() {
        // Matching ignores case, and an empty or unknown stored value falls through to
        // LoginActivity.
        if ("UPADAC".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            goToUpadacLogin();
        } else if ("RISA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            goToRisaLogin();
        } else {
            goToLogin3();
        }
    }


    @SuppressLint("NewApi")
    private void goToRisaMain() {
        final Intent mIntent = new Intent(this, RisaMainActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mIntent.putExtra("CANCEL_FROM_SWITCH", true);
        // The live chat session is marked active before the home screen opens in a new task.
        LiveChatController.INSTANCE.setSessionActive(true);
        launchActivity(mIntent);
        overridePendingTransition(R.anim.grow_from_bottom, R.anim.shrink_from_bottom);
        finishAffinity();
    }

    @SuppressLint("NewApi")
    private void goToUpadacHome() {
        final Intent mIntent = new Intent(this, UpadacHomeActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mIntent.putExtra("CANCEL_FROM_SWITCH", true);
        // Same sequence as goToRisaMain, with the other home screen as target.
        LiveChatController.INSTANCE.setSessionActive(true);
        launchActivity(mIntent);
        overridePendingTransition(R.anim.grow_from_bottom, R.anim.shrink_from_bottom);
        finishAffinity();
    }

    private void goToLogin3() {
        final Intent intent = new Intent(PatientRegistrationActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces the flags addFlags set, so the final set is NEW_TASK with CLEAR_TASK
        // and the login screen starts a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(intent);
    }

    private void goToRisaLogin() {
        final Intent intent = new Intent(PatientRegistrationActivity.this, RisaLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // As in goToLogin3, only NEW_TASK and CLEAR_TASK remain after setFlags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(intent);
    }

    private void goToUpadacLogin() {
        final Intent intent = new Intent(PatientRegistrationActivity.this, UpadacLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // As in goToLogin3, only NEW_TASK and CLEAR_TASK remain after setFlags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(intent);
    }

    private void setupInitialScreen() {
        PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        patientDao.countPatients();
        Fragment mFragment;

        // With no extras at all the plain registration screen is shown.
        if (intentExtras != null){
            if(intentExtras.getBoolean("pin_created", false)){
                // Fingerprint setup is offered first. Next comes the injection device screen if a
                // reminder alert was acted on. Otherwise the notification permission screen is
                // shown.
                // A fragment restored in the container is reused, and a new one is added only
                // when none is found.
                mFragment = getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout);
                if (mFragment != null) {
                    setCurrentFragment((BaseFragment) mFragment);
                } else if (FingerprintAuthHelper.isBiometricAvailable(this) && !FingerprintAuthHelper.isFingerprintSetup()) {
                    showFragment2(FingerprintSetupFragment.newInstance(), true);
                } else if (BaseActivity.isActedOnReminderAlert()) {
                    showFragment2(InjectionDeviceFragment.newInstance(false, false), true);
                } else {
                    showFragment2(NotificationPermissionFragment.newInstance(false), true);
                }
            } else if(intentExtras.getBoolean("FROM_DRUG_SWITCH", true)){
                fromDrugSwitch = true;
                // The same default applies: only an explicit false for
                // DRUG_SWITCH_FROM_WELCOME_SCREEN leads to RegistrationStep3Fragment.
                if(intentExtras.getBoolean("DRUG_SWITCH_FROM_WELCOME_SCREEN", true)){
                    drugSwitchFromWelcome = true;

                    // A missing timeout key also counts as true, and the flag is passed to
                    // DrugSwitchFragment.
                    if(intentExtras.getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", true)) {
                        drugSwitchFromTimeout = true;
                    } else {
                        drugSwitchFromTimeout = false;
                    }

                    mFragment = new DrugSwitchFragment();
                    mFragment = DrugSwitchFragment.newInstance(true, drugSwitchFromTimeout);
                    setCurrentFragment((BaseFragment) getSupportFragmentManager().findFragmentByTag(DrugSwitchFragment.class.getName()));

                    // A DrugSwitchFragment restored under its class-name tag is kept, and a new
                    // one is added only when none was found.
                    if (getFragment() == null) {
                        replaceFragment(mFragment, true);
                    }
                } else {
                    mFragment = new RegistrationStep3Fragment();
                    mFragment = RegistrationStep3Fragment.newInstance(true);
                    setCurrentFragment((BaseFragment) getSupportFragmentManager().findFragmentByTag(RegistrationStep3Fragment.class.getName()));

                    if (getFragment() == null) {
                        replaceFragment(mFragment, true);
                    }
                }
            } else if(intentExtras.getBoolean("FROM_SSO", true)){
                fromSso = true;
                mFragment = new RegistrationFragment();
                setCurrentFragment((BaseFragment) getSupportFragmentManager().findFragmentByTag(RegistrationFragment.class.getName()));

                if (getFragment() == null) {
                    replaceFragment(mFragment, true);
                }
            }
        } else {
            mFragment = new RegistrationFragment();
            setCurrentFragment((BaseFragment) getSupportFragmentManager().findFragmentByTag(RegistrationFragment.class.getName()));

            if (getFragment() == null) {
                replaceFragment(mFragment, true);
            }
        }
    }


    /**
     * @purpose To replace fragments
     */
    @Override
    protected void replaceFragment(Fragment localFragmentNew, boolean isAddToBackStack) {

        try {

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
            getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

            // The previous fragment is whatever was current before, including one restored from
            // the fragment manager, and both fields are set before the commit.
            setPreviousFragment(getFragment());
            setCurrentFragment((BaseFragment) localFragmentNew);

            if (isAddToBackStack) {
                fragmentTransaction.addToBackStack(localFragmentNew.getClass().getName());
            }
            // The count is taken before this commit: the first call sees 0 and adds, and once an
            // entry is stacked later calls replace with animation.
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                fragmentTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.fade_out_animation, R.anim.grow_from_bottom, R.anim.shrink_from_bottom);
                fragmentTransaction.replace(R.id.contentFrameLayout, localFragmentNew, localFragmentNew.getClass().getName());
            } else {
                fragmentTransaction.add(R.id.contentFrameLayout, localFragmentNew, localFragmentNew.getClass().getName());
            }

            fragmentTransaction.commitAllowingStateLoss();
            // Commits synchronously so lookups by tag right after see the new fragment.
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


    @Override
    public void onBackPressed() {

        // Back is ignored while no fragment is current or the current one reports
        // isEligibleForRebate.
        if (getFragment() == null || getFragment().isEligibleForRebate()) {
            return;
        }
        // With more than one entry the top is popped; at the last entry the exit depends on how
        // the flow began.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            // After PIN creation the activity simply closes.
            if (intentExtras != null && intentExtras.getBoolean("pin_created", false)) {
                finish();
            } else if (getFragment() == (BaseFragment) getSupportFragmentManager().findFragmentByTag(RegistrationStep3Fragment.class.getName()) && fromDrugSwitch) {
                if (ViewState.getInstance().getAppSession().getProgressStep() == 0) {
                    ViewState.getInstance().getAppSession().setProgressStep(6);
                }
                finish();
            } else if (fromDrugSwitch) {
                finish();
            } else if (fromSso) {
                finish();
            } else {
                // Only plain registration, with no flags set, returns to the welcome screen.
                goToWelcomeScreen();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSkip:
                // Checked first, so a timed-out switch goes to a login screen even though
                // fromDrugSwitch is also true.
                if (drugSwitchFromTimeout) {
                    goToLoginByDrug();
                } else if (fromDrugSwitch) {
                    // As in onBackPressed, a progress step of 0 becomes 6, and a session must
                    // exist here.
                    if (ViewState.getInstance().getAppSession().getProgressStep() == 0) {
                        ViewState.getInstance().getAppSession().setProgressStep(6);
                    }
                    if (drugSwitchFromWelcome) {
                        goToSelectDrug();
                    } else if (ViewState.getInstance().getAppSession().getPromoCode().equalsIgnoreCase(ConfigRepository.getRisaProductId())) {
                        goToRisaMain();
                    } else {
                        goToUpadacHome();
                    }
                } else if (fromSso) {
                    // The static current patient held by LoginPasswordFragment is cleared before
                    // leaving the single sign-on flow.
                    LoginPasswordFragment.currentPatient = null;
                    goToSelectDrug();
                } else {
                    goToSelectDrug();
                }
                break;

            case R.id.tvCancel:
                if (findViewById(R.id.tvCancel).getVisibility() == View.VISIBLE) {
                    // Cancel reuses the back logic, including its fragment checks.
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //Init views
        setContentView(R.layout.activity_patient_registration);
        // Captured before initViews, because setupInitialScreen and later back handling read this
        // field.
        intentExtras = getIntent().getExtras();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with lifecycleStart in onResume for MobileCore's foreground tracking.
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);

        // The application is handed to MobileCore again on every resume, before lifecycleStart.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
    }
}
