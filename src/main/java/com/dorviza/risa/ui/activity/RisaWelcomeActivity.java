/*
 * Welcome screen that offers registration or login, and wipes the previous session each time it
 * becomes visible. onResume clears the view session, loading dose records, therapy state, the
 * loading dose flag and LoginFragment's logged-in patient, so a new registration starts empty.
 * System back (through an OnBackPressedCallback) and top bar back both lead to RisaISIActivity,
 * and Continue leads to drug selection. The two main buttons open registration or email login, and
 * each destination finishes this activity.
 */
package com.dorviza.risa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import app.store.TherapyState;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RisaWelcomeBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.ui.fragments.registration.LoginFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.adobe.marketing.mobile.MobileCore;

public class RisaWelcomeActivity extends RisaBaseActivity implements View.OnClickListener {

    /**
     * Registered in onCreate with this activity as lifecycle owner, so it handles back only while
     * the activity is at least started, in place of the default finish.
     */
    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            handleBack(RisaWelcomeActivity.this);
        }
    };

    static void handleBack(RisaWelcomeActivity activity) {
        activity.goToIsi();
    }

    /**
     * Called from onResume, so coming back here from any later screen resets the flow's stored
     * state.
     */
    private void clearPreviousSession(){
        ViewState.getInstance().setAppSession(null);
        LoadingDoseAccess loadingDoseAccess = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
        loadingDoseAccess.deleteWhere("",new String[]{});
        TherapyState.getInstance().clear();
        EncryptedPrefsManager.getInstance().putBoolean("loading_dose_option_selected", false);
    }

    private void goToSelectDrug() {
        launchIntent(new Intent(this, SelectDrugActivity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.step2_slide_out);
        finish();
    }

    /**
     * FROM_DRUG_SWITCH false sets this apart from the drug-switch variant in
     * RisaRegistrationActivity, which passes true.
     */
    private void goToIsi() {
        Intent intent = new Intent(RisaWelcomeActivity.this, RisaISIActivity.class);
        intent.putExtra("FROM_DRUG_SWITCH", false);
        intent.putExtra("DRUG_SWITCH_FROM", 1);
        intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_left, R.anim.step2_slide_out);
        finish();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ivTopBarBack && findViewById(R.id.ivTopBarBack).getVisibility() == View.VISIBLE) {
            goToIsi();
        } else if (viewId == R.id.tvContinue) {
            goToSelectDrug();
        } else {
            // Any click other than back or Continue first removes the top banner view from the
            // root layout.
            AppUtils.removeTopBannerView((RelativeLayout) findViewById(R.id.rlRoot));

            if (viewId == R.id.btnRisaRegisterNow) {
                AnalyticsTracker.trackPageInteraction("welcome screen", "registration", "", "", "get started");
                // All flags false, with FROM_SSO absent and so read as false, make
                // RisaRegistrationActivity start at PatientRegistrationFragment.
                Intent intent = new Intent(getApplicationContext(), RisaRegistrationActivity.class);
                intent.putExtra("FROM_PIN_REGISTRATION", false);
                intent.putExtra("FROM_DRUG_SWITCH", false);
                intent.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", false);
                intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
                launchIntent(intent);
                overridePendingTransition(R.anim.step1_slide_in, R.anim.step1_slide_out);
                finish();
            } else if (viewId == R.id.btnRisaLoginNow) {
                AnalyticsTracker.trackPageInteraction("welcome screen", "registration", "", "", "log in");
                launchIntent(new Intent(getApplicationContext(), RisaLoginEmailActivity.class));
                overridePendingTransition(R.anim.step1_slide_in, R.anim.step1_slide_out);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackRisaPage("welcome screen", "registration", "", "");
        setTransparentStatusBar();
        RisaWelcomeBinding binding = DataBindingUtil.setContentView(this, R.layout.risa_activity_welcome);
        binding.btnRisaRegisterNow.setOnClickListener(this);
        binding.btnRisaLoginNow.setOnClickListener(this);
        findViewById(R.id.ivTopBarBack).setOnClickListener(this);
        findViewById(R.id.tvContinue).setOnClickListener(this);
        AccessibilityHelper.markAsButton(findViewById(R.id.ivTopBarBack));
        AccessibilityHelper.markAsButton(findViewById(R.id.tvContinue));
        getOnBackPressedDispatcher().addCallback(this,backPressCallback);
        AccessibilityHelper.markAsHeading(binding.tvRisaWelcome);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        // The header setup and session clearing repeat on every return here, not only on first
        // creation.
        super.onResume();
        setBackButtonVisible(true);
        setCancelTextVisible(true);
        showHeaderTitle(getResources().getString(R.string.welcome_header_text));
        clearPreviousSession();
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        LoginFragment.loggedInPatient = null;
    }
}
