/*
 * Hosts the registration flow's fragments and decides where the user goes when the flow ends.
 * onCreate reads five boolean extras, and showCurrentFragment checks them in a fixed order (PIN
 * registration, drug switch, SSO, else plain registration) to pick the first fragment.
 * replaceFragment is the one path that puts fragments in the container and records the current and
 * previous fragment. Back presses go to the current fragment first, then pop the stack or leave
 * the activity, while Continue routes to a login, drug selection or home screen. The drug-switch
 * path shares DiagnosisFragment's static patientData, drugSwitchData and doseDataList, resetting
 * them on entry and on Continue.
 */
package com.dorviza.risa.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks2.FragmentVisibilityListener;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_live_chat.LiveChatController;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.LoginActivity;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.more.DrugSwitchSettingsFragment;
import com.dorviza.risa.ui.fragments.registration.DeviceSelectionFragment;
import com.dorviza.risa.ui.fragments.registration.DiagnosisFragment;
import com.dorviza.risa.ui.fragments.registration.FingerprintSetupFragment;
import com.dorviza.risa.ui.fragments.registration.LoadingDoseFragment;
import com.dorviza.risa.ui.fragments.registration.LoginFragment;
import com.dorviza.risa.ui.fragments.registration.PatientRegistrationFragment;
import com.dorviza.risa.ui.fragments.registration.RegistrationTermsFragment;
import com.dorviza.risa.ui.fragments.registration.TreatmentStartFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.UpadacLoginActivity;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import com.adobe.marketing.mobile.MobileCore;
import app.util3.Logger;

public class RisaRegistrationActivity extends RisaBaseActivity implements FragmentVisibilityListener, View.OnClickListener {
    /**
     * Set once in onCreate from intent extras, where a missing key reads as false; when several
     * are true, showCurrentFragment lets fromPinRegistration win over fromDrugSwitch, and
     * fromDrugSwitch over fromSso.
     */
    private boolean fromPinRegistration;
    private boolean fromDrugSwitch;
    /**
     * Only read when fromDrugSwitch is set: it chooses DrugSwitchSettingsFragment over
     * DiagnosisFragment at start, and drug selection over a home screen on Continue.
     */
    private boolean fromDrugSwitchWelcome;
    /**
     * Also passed to DrugSwitchSettingsFragment; on Continue it takes precedence over every other
     * flag and sends the user to a login screen.
     */
    private boolean fromSessionTimeout;
    private boolean fromSso;

    /**
     * Each branch builds a new fragment but first calls setCurrentFragment with the fragment found
     * by its class-name tag, the same tag replaceFragment uses. When the activity is recreated,
     * the restored fragment is kept and the new instance is dropped; the new one is shown only
     * when that lookup returns null.
     */
    private void showCurrentFragment() {
        BaseRisaFragment fragment = null;

        if (fromPinRegistration) {
            findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
            // With biometrics available but not yet set up, fingerprint setup comes first;
            // otherwise patients already on treatment see TreatmentStartFragment and everyone else
            // sees device selection.
            if (FingerprintAuthHelper.isBiometricAvailable(this) && !FingerprintAuthHelper.isFingerprintSetup()) {
                fragment = FingerprintSetupFragment.newInstance();
                setCurrentFragment((BaseRisaFragment) getSupportFragmentManager().findFragmentByTag(FingerprintSetupFragment.class.getName()));
            } else {
                if (PatientStatusUtils.isOnTreatment()) {
                    fragment = TreatmentStartFragment.newInstance(false, false);
                    setCurrentFragment((BaseRisaFragment) getSupportFragmentManager().findFragmentByTag(TreatmentStartFragment.class.getName()));
                } else {
                    fragment = DeviceSelectionFragment.newInstance(false, false);
                    setCurrentFragment((BaseRisaFragment) getSupportFragmentManager().findFragmentByTag(DeviceSelectionFragment.class.getName()));
                }
            }
        } else if (fromDrugSwitch) {
            findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
            if (fromDrugSwitchWelcome) {
                setHeaderTitle(getResources().getString(R.string.st_drug_switch));
                fragment = DrugSwitchSettingsFragment.newInstance(fromDrugSwitchWelcome, fromSessionTimeout);
                setCurrentFragment((BaseRisaFragment) getSupportFragmentManager().findFragmentByTag(DrugSwitchSettingsFragment.class.getName()));
            } else {
                setHeaderTitle(getResources().getString(R.string.st_registration_bar));
                fragment = DiagnosisFragment.newInstance(fromDrugSwitch);
                setCurrentFragment((BaseRisaFragment) getSupportFragmentManager().findFragmentByTag(DiagnosisFragment.class.getName()));
            }

            // Start the drug switch from the current session's data with the prescription details reset
            DiagnosisFragment.patientData = com.dorviza.patientapp.data.ViewState.getInstance().getAppSession();
            // Without a session there is nothing to reset, and patientData stays null.
            if(null != DiagnosisFragment.patientData){
                DiagnosisFragment.patientData.setOptedIn(false);
                DiagnosisFragment.patientData.setQuantityDispensed(-1);
                DiagnosisFragment.patientData.setFillTimestamp(0L);
                DiagnosisFragment.patientData.setFrequency(null);
            }
            // These two are cleared whether or not a session exists, so DiagnosisFragment starts
            // the switch without an earlier attempt's selections.
            DiagnosisFragment.drugSwitchData = null;
            DiagnosisFragment.doseDataList = null;
        } else if (fromSso) {
            findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
            fragment = LoginFragment.newInstance();
            setCurrentFragment((BaseRisaFragment) getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName()));
        } else {
            findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
            fragment = PatientRegistrationFragment.newInstance();
            setCurrentFragment((BaseRisaFragment) getSupportFragmentManager().findFragmentByTag(PatientRegistrationFragment.class.getName()));
        }

        // Only when nothing was restored is the new fragment shown, and it goes on the back stack
        // under its class name.
        if (getCurrentFragment() == null) {
            replaceFragment(fragment, true);
        }
    }

    /**
     * Must run after setContentView, since every findViewById here needs the layout;
     * showCurrentFragment runs last, so the top bar listeners are set before the first fragment
     * appears.
     */
    private void initViews() {
        findViewById(R.id.ivTopBarBack).setOnClickListener(this);
        findViewById(R.id.tvContinue).setOnClickListener(this);
        AccessibilityHelper.markAsButton(findViewById(R.id.ivTopBarBack));
        AccessibilityHelper.markAsButton(findViewById(R.id.tvContinue));
        ((AppTopBar) findViewById(R.id.tool_bar)).setTopBarItemClickListener(topBarListener);
        showCurrentFragment();
    }

    /**
     * Ends registration or a drug switch at drug selection: PatientDao.deleteWhere runs first,
     * then SelectDrugActivity opens with CLEAR_TOP and SINGLE_TOP, and finishAffinity closes this
     * activity and those below it in the task.
     */
    private void goToSelectDrug() {
        PatientDao dao = new PatientDao(DatabaseManager.getInstance().acquire());
        dao.deleteWhere("", new String[0]);
        Intent intent = new Intent(this, SelectDrugActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left, R.anim.step2_slide_out);
        finishAffinity();
    }

    /**
     * Opens HomeActivity in a new, cleared task with CANCEL_FROM_SWITCH set to true, marking the
     * live chat session active before the launch.
     */
    private void goToHome() {
        Intent drugSwitchIntent = new Intent(RisaRegistrationActivity.this, HomeActivity.class);
        drugSwitchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        drugSwitchIntent.putExtra("CANCEL_FROM_SWITCH", true);
        LiveChatController.INSTANCE.setSessionActive(true);
        launchIntent(drugSwitchIntent);
        overridePendingTransition(R.anim.slide_left, R.anim.step2_slide_out);
        finishAffinity();
    }

    /**
     * Opens RisaISIActivity with the drug-switch extras (FROM_DRUG_SWITCH true, DRUG_SWITCH_FROM
     * 1, no session timeout) and finishes only this activity.
     */
    private void goToIsi() {
        Intent intent = new Intent(RisaRegistrationActivity.this, RisaISIActivity.class);
        intent.putExtra("DRUG_SWITCH_FROM", 1);
        intent.putExtra("FROM_DRUG_SWITCH", true);
        intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_left, R.anim.step2_slide_out);
        finish();
    }

    /**
     * Reads the encrypted LOGIN_DRUG preference and compares it case-insensitively: UPADAC and
     * RISA open their own login activities, and any other value, including a missing key, opens
     * the generic LoginActivity.
     */
    private void routeToLogin(){
        if ("UPADAC".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG",""))) {
            goToUpadacLogin();
        } else if ("RISA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG",""))) {
            goToRisaLogin();
        } else {
            goToLogin();
        }
    }

    /**
     * Same steps as goToHome but opens UpadacHomeActivity; onContinueClicked picks it when the
     * session's promo code does not match the configured product id.
     */
    @SuppressLint("NewApi")
    private void goToUpadacHome() {
        Intent drugSwitchIntent= new Intent(RisaRegistrationActivity.this, UpadacHomeActivity.class);
        drugSwitchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        drugSwitchIntent.putExtra("CANCEL_FROM_SWITCH", true);
        LiveChatController.INSTANCE.setSessionActive(true);
        launchIntent(drugSwitchIntent);
        overridePendingTransition(R.anim.slide_left, R.anim.step2_slide_out);
        finishAffinity();
    }

    /**
     * Reached from onBackPressed when the back stack holds at most one entry and neither a drug
     * switch nor the SSO flow is active.
     */
    private void goToWelcome() {
        Intent intent = new Intent(RisaRegistrationActivity.this, RisaWelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_left, R.anim.step2_slide_out);
        finishAffinity();
    }

    /**
     * Each of the three login methods starts its screen in a new, cleared task with
     * LOGIN_THROUGH_EMAIL false.
     */
    private void goToLogin(){
        Intent intent = new Intent(RisaRegistrationActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(intent);
    }

    private void goToRisaLogin(){
        Intent intent = new Intent(RisaRegistrationActivity.this, RisaLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(intent);
    }

    private void goToUpadacLogin(){
        Intent intent = new Intent(RisaRegistrationActivity.this, UpadacLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        startActivity(intent);
    }

    /**
     * A session timeout takes precedence over every other flag. In a drug switch the static
     * DiagnosisFragment data is dropped first; a switch started from the welcome screen goes to
     * drug selection, and otherwise the session's promo code decides: a case-insensitive match
     * with ConfigRepository's product id opens HomeActivity, and any other code opens
     * UpadacHomeActivity. The SSO path clears LoginFragment's logged-in patient before drug
     * selection.
     */
    private void onContinueClicked() {
        if (fromSessionTimeout) {
            routeToLogin();
        } else {
            if (fromDrugSwitch) {
                DiagnosisFragment.patientData = null;
                DiagnosisFragment.drugSwitchData = null;
                DiagnosisFragment.doseDataList = null;

                if (fromDrugSwitchWelcome) {
                    goToSelectDrug();
                } else if (ViewState.getInstance().getAppSession().getPromoCode().equalsIgnoreCase(ConfigRepository.getHumiraProductId())) {
                    goToHome();
                } else {
                    goToUpadacHome();
                }
            } else if (fromSso) {
                LoginFragment.loggedInPatient = null;
                goToSelectDrug();
            } else {
                goToSelectDrug();
            }

        }
    }

    /**
     * Shows the provided fragment, adding it to the container when the back stack is empty
     * and replacing the current one otherwise
     *
     * @param fragment         the Fragment
     * @param addToBackStack true to add to back stack, false otherwise
     */
    @Override
    protected void replaceFragment(Fragment fragment, boolean addToBackStack) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Removing before adding keeps exactly one registration of backStackListener, however
            // many fragments are shown.
            getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
            getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
            // Previous and current fragment are recorded before the commit. The class name is both
            // the back stack name and the tag that showCurrentFragment and onBackPressed look up.
            setPreviousFragment(getCurrentFragment());
            setCurrentFragment((BaseRisaFragment) fragment);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            }

            // The count is read before this transaction commits. Example: the first call sees 0,
            // so the fragment is added without animation and pushed onto the stack; the next call
            // sees 1 and replaces it with slide animations, whose last two play when it is popped.
            if (fragmentManager.getBackStackEntryCount() >= 1) {
                fragmentTransaction.setCustomAnimations(R.anim.step1_slide_in, R.anim.step1_slide_out, R.anim.slide_left, R.anim.step2_slide_out);
                fragmentTransaction.replace(R.id.fragment_container, fragment, fragment.getClass().getName());
            } else {
                fragmentTransaction.add(R.id.fragment_container, fragment, fragment.getClass().getName());
            }

            fragmentTransaction.commit();
            // Running the commit now lets findFragmentByTag see the new fragment as soon as this
            // method returns.
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            Logger.log(e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Shows the given fragment in this activity
     *
     * @param fragment instance
     */
    @Override
    public void showFragment2(Fragment fragment, boolean isAddToBackStack) {
        replaceFragment(fragment, isAddToBackStack);
    }

    /**
     * If the current fragment's own onBackPressed returns true, the press is consumed there.
     * Otherwise, with more than one stack entry the top is popped and the header title reset; with
     * one or none, the loading dose screen, any drug switch and the SSO flow close this activity,
     * and plain registration goes to the welcome screen.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentFragment() != null && !getCurrentFragment().onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
                // The terms fragment gets the registration bar title; any other fragment gets the
                // hints title.
                if (getCurrentFragment() == getSupportFragmentManager().findFragmentByTag(RegistrationTermsFragment.class.getName())){
                    setHeaderTitle(getResources().getString(R.string.st_registration_bar));
                } else{
                    setHeaderTitle(getResources().getString(R.string.registration_hints));
                }
            } else {
                if (getCurrentFragment() == getSupportFragmentManager().findFragmentByTag(LoadingDoseFragment.class.getName())) {
                    finish();
                } else if(getCurrentFragment() == getSupportFragmentManager().findFragmentByTag(DiagnosisFragment.class.getName())
                        && fromDrugSwitch){
                    finish();
                } else if (fromDrugSwitch) {
                    finish();
                } else if (fromSso) {
                    finish();
                } else {
                   goToWelcome();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ivTopBarBack && findViewById(R.id.ivTopBarBack).getVisibility() == View.VISIBLE) {
            onBackPressed();
        } else if (viewId == R.id.tvContinue) {
            onContinueClicked();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        // The flags must be read before initViews, because showCurrentFragment branches on them.
        fromPinRegistration = getIntent().getExtras().getBoolean("FROM_PIN_REGISTRATION");
        fromDrugSwitch = getIntent().getExtras().getBoolean("FROM_DRUG_SWITCH");
        fromDrugSwitchWelcome = getIntent().getExtras().getBoolean("DRUG_SWITCH_FROM_WELCOME_SCREEN");
        fromSessionTimeout = getIntent().getExtras().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
        fromSso = getIntent().getExtras().getBoolean("FROM_SSO");
        setContentView(R.layout.risa_registration_activity_layout);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with lifecycleStart in onResume, so MobileCore lifecycle tracking spans only the
        // time the screen is in the foreground.
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen: it restarts lifecycle tracking, shows back and
        // cancel, and sets the header, using the registration bar title only while
        // DiagnosisFragment is current.
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        setBackButtonVisible(true);
        setCancelTextVisible(true);
        setHeaderTitle(getResources().getString(R.string.registration_hints));
        if (getCurrentFragment() != null){
            if (getCurrentFragment() == getSupportFragmentManager().findFragmentByTag(DiagnosisFragment.class.getName())) {
                setHeaderTitle(getResources().getString(R.string.st_registration_bar));
            } else {
                setHeaderTitle(getResources().getString(R.string.registration_hints));
            }
        }
    }
}
