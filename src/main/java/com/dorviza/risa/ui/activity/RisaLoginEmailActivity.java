/*
 * Shows the email login form and turns each outcome reported by LoginEmailPresenter into a screen
 * action. onCreate binds the layout, builds the presenter with the binding and this activity as
 * listener, and records analytics for the form start. A valid email clears the error banner and an
 * invalid one adds it. No network shows an alert and an unknown error shows an OK dialog. A locked
 * account stores the email and opens registration, and a successful login moves on to
 * RisaLoginActivity.
 */
package com.dorviza.risa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.RisaLoginEmailBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.RisaUtils;
import com.adobe.marketing.mobile.MobileCore;

import ui.login.LoginEmailPresenter;

public class RisaLoginEmailActivity extends RisaBaseActivity implements LoginEmailPresenter.LoginEmailListener, View.OnClickListener {
    private void setupViews() {
        //set back button click listener
        findViewById(R.id.left_button).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        AccessibilityHelper.markAsButton(findViewById(R.id.left_button));
        AccessibilityHelper.markAsButton(findViewById(R.id.cancel_btn));
    }

    private void openWelcome() {
        Intent intent = new Intent(this, RisaWelcomeActivity.class);
        launchIntent(intent);
        overridePendingTransition(R.anim.stay_still, R.anim.activity_slide_out);
        finish();
    }

    private void openRegistration() {
        Intent intent = new Intent(this, RisaRegistrationActivity.class);
        intent.putExtra("FROM_DRUG_SWITCH", false);
        intent.putExtra("FROM_SSO", true);
        startActivity(intent);
    }

    @Override
    public void onAccountLocked() {
        ValidatedEditText emailEt = findViewById(R.id.email);
        // The typed email is saved encrypted under "PatientEmailID" before registration opens.
        EncryptedPrefsManager.getInstance().putEncryptedString("PatientEmailID", emailEt.getText());
        openRegistration();
    }

    @Override
    public void onValidEmail() {
        RelativeLayout emailLayout = findViewById(R.id.email_lay);
        // Removes the banner that onInvalidEmail attaches to the same email_lay layout, so
        // toggling between valid and invalid input leaves at most the latest state.
        AppUtils.removeTopBannerView(emailLayout);
    }

    @Override
    public void onInvalidEmail() {
        View emailET =  findViewById(R.id.email_input);
        View emailLayout =  findViewById(R.id.email_lay);
        AppUtils.addErrorBanner(this,emailET,(RelativeLayout)emailLayout,getResources().getString(R.string.invalid_username));
    }

    @Override
    public void onNoNetwork() {
        showAlert();
    }

    @Override
    public void onUnknownError() {
        RisaUtils.showRisaOkDialog(this, getString(R.string.message_info_title), getString(R.string.message_info_body));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_button) {
            // Back returns to the welcome screen and finishes this one rather than popping the
            // task.
            if ((findViewById(R.id.left_button).getVisibility() == View.VISIBLE)) {
                openWelcome();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        RisaLoginEmailBinding binding = DataBindingUtil.setContentView(this, R.layout.risa_activity_login_email);
        // The presenter receives the binding before it is set on it, so layout expressions can
        // call the presenter once binding completes.
        LoginEmailPresenter risaLoginPresenter = new LoginEmailPresenter(binding, this);
        binding.setRisaLoginPresenter(risaLoginPresenter);
        setupViews();
        AnalyticsTracker.trackRisaPage("login screen", "login", "", "");
        binding.nextButton.setOnClickListener(this);
        AnalyticsTracker.trackFormStep(risaLoginPresenter.getAnalyticsScreenName(), "login screen", "login form", "start", "", "", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cancel text is hidden here, so only the back button remains in the top bar.
        setBackButtonVisible(true);
        setCancelTextVisible(false);
        showHeaderTitle(getResources().getString(R.string.pin_title_login));
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onLoginSuccess() {
        // These extras make RisaLoginActivity show PinLoginFragment with loginThroughEmail true;
        // finish removes this screen from the stack.
        Intent intent = new Intent(this, RisaLoginActivity.class);
        intent.putExtra("FROM_LOGIN_SCREEN", true);
        intent.putExtra("LOGIN_THROUGH_EMAIL", true);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        finish();
    }
}
