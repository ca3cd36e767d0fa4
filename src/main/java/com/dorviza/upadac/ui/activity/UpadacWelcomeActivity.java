/*
 * Welcome screen where the user picks registration or login. Each resume clears earlier session
 * state: the app session on any current session, TherapyState and the setup step's selected date.
 * Register starts UpadacRegistrationActivity with every mode flag false and keeps this screen
 * underneath; log in opens email login and finishes this one. The top-bar cancel goes to drug
 * selection, and the back icon and system back both lead to the ISI screen.
 */
package com.dorviza.upadac.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import app.store.TherapyState;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.UppaWelcomeBinding;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.dorviza.upadac.ui.fragments.registration.RinvoqSetupStepTwoFragment;
import com.adobe.marketing.mobile.MobileCore;

public class UpadacWelcomeActivity extends UpadacBaseActivity implements View.OnClickListener {

    /**
     * Only the app session is detached, and only when a session exists. TherapyState and the
     * selected date are reset every time.
     */
    private void clearPreviousSession() {
        if (SessionAccess.hasSession()) {
            SessionAccess.getCurrentSession().setAppSession(null);
        }
        TherapyState.getInstance().clear();
        RinvoqSetupStepTwoFragment.resetSelectedDate();
    }

    private void goToSelectDrug() {
        Intent intent = new Intent(this, SelectDrugActivity.class);
        launchIntent(intent);
        overridePendingTransition(com.dorviza.patientapp.R.anim.trans_left_in, com.dorviza.patientapp.R.anim.trans_right_out);
        // Finishing means back from drug selection does not return here; goToIsi below does the
        // same.
        finish();
    }

    private void goToIsi() {
        Intent intent = new Intent(this, UpadacISIActivity.class);
        // Both flags are sent explicitly as false, so the ISI screen treats this as an ordinary
        // visit rather than a drug switch.
        intent.putExtra("FROM_DRUG_SWITCH", false);
        intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
        launchIntent(intent);
        overridePendingTransition(com.dorviza.patientapp.R.anim.trans_left_in, com.dorviza.patientapp.R.anim.trans_right_out);
        finish();
    }

    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Goes through the static helper to goToIsi, the same target as the visible back icon.
            handleBackPress(UpadacWelcomeActivity.this);
        }
    };

    static void handleBackPress(UpadacWelcomeActivity activity) {
        activity.goToIsi();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back_iv:
                // The back icon acts only while visible.
                if (findViewById(R.id.base_back_iv).getVisibility() == View.VISIBLE) {
                    goToIsi();
                }
                break;
            case R.id.base_cancel_tv:
                goToSelectDrug();
                break;
            case R.id.register_now_button:
                com.dorviza.upadac.utils.AnalyticsTracker.trackLink("welcome screen", "registration", "", "", "get started");
                // The four flags all false select plain registration, starting at step one. This
                // screen is not finished, so it stays underneath registration.
                Intent intent1 = new Intent(getApplicationContext(), UpadacRegistrationActivity.class);
                intent1.putExtra("FROM_PIN_REGISTRATION", false);
                intent1.putExtra("FROM_DRUG_SWITCH", false);
                intent1.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", false);
                intent1.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
                launchIntent(intent1);
                overridePendingTransition(com.dorviza.patientapp.R.anim.trans_right_in, com.dorviza.patientapp.R.anim.trans_left_out);
                break;
            case R.id.login_now_button:
                com.dorviza.upadac.utils.AnalyticsTracker.trackLink("welcome screen", "registration", "", "", "log in");
                Intent intent = new Intent(getApplicationContext(), UpadacLoginEmailActivity.class);
                launchIntent(intent);
                overridePendingTransition(com.dorviza.patientapp.R.anim.trans_right_in, com.dorviza.patientapp.R.anim.trans_left_out);
                // Unlike registration, login replaces this screen in the stack.
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.dorviza.upadac.utils.AnalyticsTracker.trackScreen("welcome screen", "registration", "", "");
        // DataBindingUtil both sets the content view and returns the binding used for the button
        // listeners below.
        UppaWelcomeBinding binding = DataBindingUtil.setContentView(this, R.layout.upadac_activity_registeration_welcome);
        binding.registerNowButton.setOnClickListener(this);
        binding.loginNowButton.setOnClickListener(this);
        findViewById(R.id.base_back_iv).setOnClickListener(this);
        findViewById(R.id.base_cancel_tv).setOnClickListener(this);
        // Marks the welcome text as a heading for accessibility services.
        AccessibilityHelper.markAsHeading(binding.welcomeText);
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.adobe.marketing.mobile.MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
        setBackButtonEnabled(true);
        setCancelButtonVisible(true);
        setTitleText(getResources().getString(R.string.uppa_welcome_header));
        setDarkStatusBar();
        // Runs on every resume, including a return from registration, so state left behind by an
        // abandoned registration is cleared.
        clearPreviousSession();
    }
}
