/*
 * Email entry step of login. onCreate binds the layout to a LoginEmailPresenter, which calls back
 * through EmailListener. A valid email removes the error banner, an invalid one adds it, an
 * unknown email opens UpadacLoginActivity in email mode, and offline or unknown errors show
 * dialogs. The arrow button returns to the welcome screen, and onCreate also sends screen and
 * form-start analytics.
 */
package com.dorviza.upadac.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.UpadacLoginEmailBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.adobe.marketing.mobile.MobileCore;
import login.LoginEmailPresenter;

public class UpadacLoginEmailActivity extends UpadacBaseActivity implements
        LoginEmailPresenter.EmailListener, View.OnClickListener {

    /**
     * System back only clears the error banner; it neither finishes the activity nor navigates.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onValidEmail();
        }

    };

    private void setupClickListeners() {
        findViewById(R.id.leftTopArrowIcon).setOnClickListener(this);
        findViewById(R.id.topCloseEdgeToEdge).setOnClickListener(this);
    }

    /**
     * Get current view analytics path.
     * @return Screen path
     */
    private String getAnalyticsScreen() {
        // Builds the page path that trackFormStep receives in onCreate.
        return  com.dorviza.upadac.utils.AnalyticsTracker.buildPagePath(
                "login screen",
                "login", "", "");
    }

    private void goToWelcome() {
        Intent intent = new Intent(this, UpadacWelcomeActivity.class);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Finishing here keeps the email screen out of the back stack behind the welcome screen.
        finish();
    }

    @Override
    public void onEmailNotFound() {
        // The two extras make UpadacLoginActivity show its LoginFragment with loginThroughEmail
        // set.
        Intent intent = new Intent(this, UpadacLoginActivity.class);
        intent.putExtra("FROM_LOGIN_SCREEN", true);
        intent.putExtra("LOGIN_THROUGH_EMAIL", true);
        launchIntent(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void onValidEmail() {
        AppUtils.removeTopBannerView((RelativeLayout) findViewById(R.id.mainLayout));
    }

    @Override
    public void onInvalidEmail() {
        // The banner is attached to the main layout, with the scroll view passed as the view it
        // relates to.
        AppUtils.addErrorBanner(this, findViewById(R.id.upaScrollView1),
                (RelativeLayout) findViewById(R.id.mainLayout),
                getResources().getString(2131954438));
    }

    @Override
    public void offline() {
        showInfoDialog();
    }

    @Override
    public void onUnknownError() {
        showAlertDialog();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.leftTopArrowIcon && findViewById(R.id.leftTopArrowIcon).getVisibility()
                == View.VISIBLE) {
            goToWelcome();
            // Runs after goToWelcome has already started the welcome screen and finished this one,
            // so the banner is cleared as the activity closes.
            onValidEmail();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.dorviza.upadac.utils.AnalyticsTracker.trackScreen("login screen",
                "login","", "");


        UpadacLoginEmailBinding binding =
                DataBindingUtil.setContentView(
                        this, 2131559118);
        // The presenter receives the binding and this activity as its listener, so its results
        // arrive through the EmailListener methods.
        binding.setPresenter(new LoginEmailPresenter(
                binding, this));
        setupClickListeners();
        // The next button also reports to onClick, which only handles the arrow icon.
        binding.btnEmailNext.setOnClickListener(this);

        com.dorviza.upadac.utils.AnalyticsTracker.trackFormStep(getAnalyticsScreen(),
                "login screen",
                "login form", "start", "",
                "", "");

        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.fetchAdvertisingId(this);
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        setBackButtonEnabled(true);
        setCancelButtonVisible(false);
        setDarkStatusBar();
        // The cancel button is hidden on this step while back stays enabled.
        setTitleText(getResources().getString(2131954396));
    }
}
