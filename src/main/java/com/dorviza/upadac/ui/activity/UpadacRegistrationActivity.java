/*
 * Runs the registration flow in one fragment container, R.id.recyclerview_body. Mode flags read
 * from the intent in onCreate choose the first fragment: after PIN registration, fingerprint setup
 * or the step-two setup; in drug-switch mode, the drug-switch or step-three fragment; otherwise
 * step one. showFragment swaps fragments and keeps the base class's current and previous fragment
 * references up to date. System back and the back icon both go to onBackRequested, which lets the
 * fragment consume the press and otherwise pops, finishes or returns to the welcome screen. The
 * cancel text calls continueRegistration, which leaves the flow for login, home, a main screen or
 * drug selection, and the static pending fields on RegistrationStep3Fragment are the state it
 * seeds and clears.
 */
package com.dorviza.upadac.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks2.FragmentVisibilityListener;

import com.dorviza.kotlin.feature_live_chat.LiveChatController;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.LoginActivity;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.ui.activity.RisaLoginActivity;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.more.DrugSwitchFragment;
import com.dorviza.upadac.ui.fragments.registration.FingerprintSetupFragment;
import com.dorviza.upadac.ui.fragments.registration.RegistrationStep1Fragment;
import com.dorviza.upadac.ui.fragments.registration.RegistrationStep3Fragment;
import com.dorviza.upadac.ui.fragments.registration.RegistrationTermsFragment;
import com.dorviza.upadac.ui.fragments.registration.RinvoqSetupStepTwoFragment;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import com.adobe.marketing.mobile.MobileCore;

import dagger.hilt.android.AndroidEntryPoint;
import app.util3.Logger;

/**
 * Hilt injects this activity through UpadacRegistrationHiltBase, which calls
 * UpadacRegistrationActivityInjector once the context is available.
 */
@AndroidEntryPoint
public class UpadacRegistrationActivity extends UpadacRegistrationHiltBase implements View.OnClickListener, FragmentVisibilityListener {

    /**
     * The four mode flags are copied from the launching intent's extras in onCreate. Each stays
     * false when the intent has no extras or lacks that key.
     */
    private boolean fromPinRegistration;
    private boolean fromDrugSwitch;
    private boolean drugSwitchFromWelcome;
    private boolean drugSwitchFromSessionTimeout;

    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces every flag set so far, so the intent carries only CLEAR_TASK and
        // NEW_TASK, and login opens as the only activity of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(intent);
    }

    /**
     * Same flag handling and extra as goToLogin, aimed at RisaLoginActivity; goToUpadacLogin below
     * repeats it for UpadacLoginActivity.
     */
    private void goToRisaLogin() {
        Intent intent = new Intent(this, RisaLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(intent);
    }

    private void goToUpadacLogin() {
        Intent intent = new Intent(this, UpadacLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(intent);
    }

    /**
     * The checks run in a fixed order and the first match wins. A session-timeout drug switch goes
     * to the login screen whatever the other flags say. A drug switch started from the welcome
     * screen goes to drug selection. In any other drug switch, the session's promo code is
     * compared with ConfigRepository's product id, ignoring case: for example, a stored "abc"
     * against an id "ABC" matches and routes to goToHome, and any mismatch routes to goToRisaMain.
     * Outside drug-switch mode the flow always ends in drug selection.
     */
    private void continueRegistration() {
        if (drugSwitchFromSessionTimeout) {
            routeToLoginScreen();
        } else if (fromDrugSwitch) {
            // The static pending data and the selected date are wiped before leaving, so a later
            // registration in the same process starts without this switch's values.
            RegistrationStep3Fragment.pendingPatient = null;
            RegistrationStep3Fragment.pendingUser = null;
            RinvoqSetupStepTwoFragment.resetSelectedDate();
            if (drugSwitchFromWelcome) {
                goToSelectDrug();
            } else if (SessionAccess.hasSessionSettings()
                    && SessionAccess.getSessionSettings().getPromoCode() != null
                    && SessionAccess.getSessionSettings().getPromoCode().equalsIgnoreCase(ConfigRepository.getHumiraProductId())) {
                goToHome();
            } else {
                goToRisaMain();
            }
        } else {
            goToSelectDrug();
        }
    }

    /**
     * Each branch first looks up its fragment by class-name tag. After recreation, FragmentManager
     * restores the tagged fragment, the lookup returns it, getCurrentFragment is non-null, and the
     * freshly built fragmentToJump is discarded instead of stacking a duplicate. When nothing is
     * found, the setter receives null and the new fragment is shown with a back-stack entry.
     */
    private void showCurrentStep() {
        BaseUpadacFragment fragmentToJump;
        if (fromPinRegistration) {
            findViewById(R.id.recycler_top_bar).setVisibility(View.VISIBLE);
            // Fingerprint setup appears only when the device supports biometrics and fingerprint
            // login is not yet set up; otherwise the step-two setup is built with false.
            if (FingerprintAuthHelper.isBiometricAvailable(this) && !FingerprintAuthHelper.isFingerprintSetup()) {
                fragmentToJump = FingerprintSetupFragment.newInstance();
                setCurrentFragment((BaseUpadacFragment) getSupportFragmentManager().findFragmentByTag(FingerprintSetupFragment.class.getName()));
            } else {
                fragmentToJump = RinvoqSetupStepTwoFragment.newInstance(false);
                setCurrentFragment((BaseUpadacFragment) getSupportFragmentManager().findFragmentByTag(RinvoqSetupStepTwoFragment.class.getName()));
            }
        } else if (fromDrugSwitch) {
            findViewById(R.id.recycler_top_bar).setVisibility(View.VISIBLE);
            if (drugSwitchFromWelcome) {
                // The title depends on the entry point: selection header when switching from the
                // welcome screen, pre-registration text otherwise. Either one overrides the title
                // onCreate set before setupViews.
                setTitleText(getResources().getString(R.string.uppa_select_drug_header));
                fragmentToJump = DrugSwitchFragment.newInstance(drugSwitchFromWelcome, drugSwitchFromSessionTimeout);
                setCurrentFragment((BaseUpadacFragment) getSupportFragmentManager().findFragmentByTag(DrugSwitchFragment.class.getName()));
            } else {
                setTitleText(getResources().getString(R.string.uppa_pre_registration_text));
                fragmentToJump = RegistrationStep3Fragment.newInstance(fromDrugSwitch);
                setCurrentFragment((BaseUpadacFragment) getSupportFragmentManager().findFragmentByTag(RegistrationStep3Fragment.class.getName()));
            }
            // pendingPatient receives the same object that getSessionSettings returns, so the
            // resets below also change the session's own settings: inactive, status code -1, fill
            // timestamp 0 and no frequency. Without a session the pending fields keep whatever
            // they held.
            if (SessionAccess.hasSession()) {
                PrescriptionDetails prescriptionDetails = SessionAccess.getSessionSettings();
                RegistrationStep3Fragment.pendingPatient = prescriptionDetails;
                if (prescriptionDetails != null) {
                    prescriptionDetails.setActive(false);
                    RegistrationStep3Fragment.pendingPatient.setLastStatusCode(-1);
                    RegistrationStep3Fragment.pendingPatient.setFillTimestamp(0L);
                    RegistrationStep3Fragment.pendingPatient.setFrequency(null);
                }
                RegistrationStep3Fragment.pendingUser = null;
            }
            // Runs in every drug-switch case, with or without a session.
            RinvoqSetupStepTwoFragment.resetSelectedDate();
        } else {
            findViewById(R.id.recycler_top_bar).setVisibility(View.VISIBLE);
            fragmentToJump = RegistrationStep1Fragment.newInstance();
            setCurrentFragment((BaseUpadacFragment) getSupportFragmentManager().findFragmentByTag(RegistrationStep1Fragment.class.getName()));
        }
        if (getCurrentFragment() == null) {
            showFragment(fragmentToJump, true);
        }
    }

    /**
     * Needs the layout from setContentView first, because findViewById returns views from it.
     * topBarListener comes from the base class.
     */
    private void setupViews() {
        findViewById(R.id.base_back_iv).setOnClickListener(this);
        findViewById(R.id.base_cancel_tv).setOnClickListener(this);
        AppTopBar toolbar = findViewById(R.id.recycler_top_bar);
        toolbar.setTopBarItemClickListener(topBarListener);
        showCurrentStep();
    }

    private void goToSelectDrug() {
        // Patient rows are deleted through a newly acquired database handle before drug selection
        // starts.
        new PatientDao(DatabaseManager.getInstance().acquire()).deleteWhere("", new String[]{});
        Intent i = new Intent(UpadacRegistrationActivity.this, SelectDrugActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);

        overridePendingTransition(com.dorviza.patientapp.R.anim.trans_left_in, com.dorviza.patientapp.R.anim.trans_right_out);
        // finishAffinity closes this activity together with the activities below it in the task
        // that share its affinity, so back from drug selection cannot return into registration.
        finishAffinity();
    }

    private void goToHome() {
        Intent i = new Intent(UpadacRegistrationActivity.this, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("CANCEL_FROM_SWITCH", true);
        // Marks the live-chat session active before the new task is launched; goToRisaMain does
        // the same.
        LiveChatController.INSTANCE.setSessionActive(true);
        launchIntent(i);
        overridePendingTransition(com.dorviza.patientapp.R.anim.trans_left_in, com.dorviza.patientapp.R.anim.trans_right_out);
        finishAffinity();
    }

    private void routeToLoginScreen() {
        // LOGIN_DRUG is read decrypted, with "" as the default, and compared ignoring case. For
        // example, a stored "risa" selects goToRisaLogin, and a missing or unknown value falls
        // through to goToLogin.
        if ("UPADAC".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            goToUpadacLogin();
        } else if ("RISA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
            goToRisaLogin();
        } else {
            goToLogin();
        }
    }

    @SuppressLint("NewApi")
    private void goToRisaMain() {
        Intent i = new Intent(UpadacRegistrationActivity.this, RisaMainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("CANCEL_FROM_SWITCH", true);
        LiveChatController.INSTANCE.setSessionActive(true);
        launchIntent(i);
        overridePendingTransition(com.dorviza.patientapp.R.anim.trans_left_in, com.dorviza.patientapp.R.anim.trans_right_out);
        finishAffinity();
    }

    private void goToWelcome() {
        Intent intent = new Intent(this, UpadacWelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent(intent);
        overridePendingTransition(com.dorviza.patientapp.R.anim.trans_left_in, com.dorviza.patientapp.R.anim.trans_right_out);
        finishAffinity();
    }

    /**
     * Enabled from the start. onCreate registers it against this activity's lifecycle, and it
     * sends system back presses to onBackRequested.
     */
    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackRequested();
        }
    };

    /**
     * Does nothing when no fragment is current. Otherwise the fragment's handleBackPress runs
     * first and ends processing when it returns true. With more than one back-stack entry, one
     * entry is popped and the title follows the fragment now in the container. With one entry or
     * none, the step-two setup and any drug-switch case finish the activity, and plain
     * registration goes back to the welcome screen.
     */
    public void onBackRequested() {
        if (getCurrentFragment() != null) {
            if (getCurrentFragment().handleBackPress()) return;
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                // The immediate pop matters: findFragmentById on the next line must see the
                // fragment that is showing after the pop, which an asynchronous popBackStack would
                // not yet have put in place.
                getSupportFragmentManager().popBackStackImmediate();
                if (getSupportFragmentManager().findFragmentById(R.id.recyclerview_body) == getSupportFragmentManager().findFragmentByTag(RegistrationTermsFragment.class.getName())) {
                    setTitleText(getResources().getString(R.string.uppa_create_a_profile_header));
                } else {
                    setTitleText(getResources().getString(R.string.uppa_registration_text));
                }
            } else if (getCurrentFragment() == getSupportFragmentManager().findFragmentByTag(RinvoqSetupStepTwoFragment.class.getName())) {
                setTitleText(getResources().getString(R.string.uppa_registration_text));
                finish();
            } else if (getCurrentFragment() == getSupportFragmentManager().findFragmentByTag(RegistrationStep3Fragment.class.getName())
                    && fromDrugSwitch) {
                finish();
            } else if (fromDrugSwitch) {
                finish();
            } else {
                goToWelcome();
            }
        }
    }

    /**
     * The current-fragment fields move to mFragment before the commit. If the transaction throws,
     * the error is logged, the current fragment goes back to its old value and the previous
     * fragment keeps the new value. mFragment must be a
     * BaseUpadacFragment; any other type throws ClassCastException, which is not caught here.
     */
    @Override
    public void showFragment(Fragment mFragment, boolean addToBackStack) {
        // Kept so the catch block can put the old current fragment back if the transaction fails.
        BaseUpadacFragment lastFragment = getCurrentFragment();
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            // Removing before adding keeps exactly one registration of backStackListener however
            // often showFragment runs.
            getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
            getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
            setPreviousFragment(getCurrentFragment());
            setCurrentFragment((BaseUpadacFragment) mFragment);

            if (addToBackStack) {
                fragmentTransaction.addToBackStack(mFragment.getClass().getName());
            }

            // The count is read before this transaction commits. The first fragment, with count 0,
            // is added without animation. Later ones, with count 1 or more, replace the
            // container's fragment using slide animations. For example, showCurrentStep's first
            // call adds, and the next showFragment with a back-stack entry replaces.
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                fragmentTransaction.setCustomAnimations(
                        com.dorviza.patientapp.R.anim.trans_right_in, com.dorviza.patientapp.R.anim.trans_left_out,
                        com.dorviza.patientapp.R.anim.trans_left_in, com.dorviza.patientapp.R.anim.trans_right_out);
                fragmentTransaction.replace(R.id.recyclerview_body, mFragment, mFragment.getClass().getName());
            } else {
                fragmentTransaction.add(R.id.recyclerview_body, mFragment, mFragment.getClass().getName());
            }

            fragmentTransaction.commit();
            // Runs the commit at once, so the fragment is attached and findable by tag when this
            // method returns.
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException | IllegalArgumentException ex) {
            setCurrentFragment(lastFragment);
            Logger.log(ex.getMessage());
        }
    }

    @Override
    public void showFragment2(Fragment mFragment, boolean isAddToBackStack) {
        // Just delegates, with the same back-stack and rollback handling.
        showFragment(mFragment, isAddToBackStack);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back_iv:
                // The back icon acts only while it is visible, so a hidden icon cannot trigger
                // back handling.
                if (findViewById(R.id.base_back_iv).getVisibility() == View.VISIBLE) {
                    onBackRequested();
                }
                break;
            case R.id.base_cancel_tv:
                // Cancel leaves the flow through the same routing as continueRegistration's other
                // callers, based on the mode flags.
                continueRegistration();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getBoolean returns false for a missing key, so an intent without a given extra
        // behaves as if that flag were false.
        if (getIntent().getExtras() != null) {
            fromPinRegistration = getIntent().getExtras().getBoolean("FROM_PIN_REGISTRATION");
            fromDrugSwitch = getIntent().getExtras().getBoolean("FROM_DRUG_SWITCH");
            drugSwitchFromWelcome = getIntent().getExtras().getBoolean("DRUG_SWITCH_FROM_WELCOME_SCREEN");
            drugSwitchFromSessionTimeout = getIntent().getExtras().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");

        }
        setContentView(R.layout.uppa_registration);
        // Default title, set before setupViews because showCurrentStep overwrites it in
        // drug-switch mode.
        setTitleText(getResources().getString(R.string.uppa_create_account_header));
        setupViews();
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with lifecycleStart in onResume, so analytics lifecycle sessions follow this
        // screen's visibility.
        com.adobe.marketing.mobile.MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);
        // The application is set before lifecycleStart so the analytics core has a context when
        // the session starts.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
        // Back and cancel are shown again on every resume, whatever a fragment changed while the
        // activity was paused.
        setBackButtonEnabled(true);
        setCancelButtonVisible(true);
        setDarkStatusBar();
    }

}
