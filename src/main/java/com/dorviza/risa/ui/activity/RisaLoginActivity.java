/*
 * Hosts the PIN login, PIN creation and forgot-PIN screens as fragments in content_frame. onCreate
 * reads the intent flags, binds the layout and calls setupViews, which calls showLoginFragment to
 * choose the fragment. PinLoginFragment is used when fromLoginScreen is true and CreatePinFragment
 * otherwise, unless fromChangePin skips both. ForgotPinFragment is added when fromLoginScreen and
 * fromChangePin are both true. replaceFragment commits synchronously and records the current
 * fragment, which onBackPressed asks first. onResume sets the header from the same flags, and
 * onStop records the last visit time when the activity is not finishing.
 */
package com.dorviza.risa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks2.FragmentVisibilityListener;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.patientapp.databinding.ContentScreenBinding;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.login.CreatePinFragment;
import com.dorviza.risa.ui.fragments.login.ForgotPinFragment;
import com.dorviza.risa.ui.fragments.login.PinLoginFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.adobe.marketing.mobile.MobileCore;

import app.util3.Logger;

/**
 * Login activity for PIN login
 */
public class RisaLoginActivity extends RisaBaseActivity implements FragmentVisibilityListener, View.OnClickListener {
    /**
     * Null until onCreate binds the layout; showLoginFragment and the margin methods read it.
     */
    private ContentScreenBinding binding;
    /**
     * Matches the tag replaceFragment gives a PinLoginFragment, because tags are always the
     * fragment's class name.
     */
    private static final String LOGIN_FRAGMENT_TAG = PinLoginFragment.class.getName();
    private boolean isFromResetPin;
    private boolean loginThroughEmail;
    private boolean isPinResetDone;
    private boolean fromChangePin;
    /**
     * Defaults to true, so without a FROM_LOGIN_SCREEN extra the PIN login path is taken.
     */
    private boolean fromLoginScreen = true;

    private void setupViews() {
        //set back button click listener
        findViewById(R.id.left_button).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        AccessibilityHelper.markAsButton(findViewById(R.id.left_button));
        AccessibilityHelper.markAsButton(findViewById(R.id.cancel_btn));
        ((AppTopBar) findViewById(R.id.bar)).setTopBarItemClickListener(topBarListener);
        showLoginFragment();
    }

    private void openSelectDrug() {
        Intent intent = new Intent(this, SelectDrugActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing SelectDrugActivity, and finishAffinity
        // closes this activity along with those below it in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.stay_still, R.anim.activity_slide_out);
        finishAffinity();
    }

    private void openWelcome() {
        Intent intent = new Intent(this, RisaWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchIntent(intent);
        overridePendingTransition(R.anim.stay_still, R.anim.activity_slide_out);
        finish();
    }

    private void saveLastVisitTime() {
        // Stored as epoch milliseconds under "prev_time".
        EncryptedPrefsManager.getInstance().putLong("prev_time", System.currentTimeMillis());
    }

    private void showLoginFragment() {
        // When fromChangePin is true this block is skipped entirely; if fromLoginScreen is then
        // false, no fragment is shown at all.
        if (!fromChangePin) {
            BaseRisaFragment fragment;
            if (fromLoginScreen) {
                binding.topBar.setVisibility(View.GONE);
                fragment = PinLoginFragment.newInstance(loginThroughEmail, isFromResetPin, isPinResetDone);
                // Looking the fragment up by tag picks up one restored after recreation. The
                // current fragment becomes that instance, or null if none exists.
                setCurrentFragment((BaseRisaFragment) getSupportFragmentManager().findFragmentByTag(PinLoginFragment.class.getName()));
            } else {
                binding.topBar.setVisibility(View.VISIBLE);
                fragment = CreatePinFragment.newInstance(fromLoginScreen, false, false, false, false);
                setCurrentFragment((BaseRisaFragment) getSupportFragmentManager().findFragmentByTag(CreatePinFragment.class.getName()));
            }
            // A new fragment is added only when no restored one was found, which keeps a recreated
            // activity from stacking a second copy.
            if (getCurrentFragment() == null) {
                replaceFragment(fragment, true);
            }
        }
        if (fromLoginScreen && fromChangePin) {
            // Uses the current user's email, so ViewState must already hold a user on this path.
            ForgotPinFragment fragment = ForgotPinFragment.newInstance(ViewState.getInstance().getCurrentUser().getEmail(), loginThroughEmail);
            showFragment2(fragment, true);
        }
    }

    /**
     * The listener is removed before it is added, so repeated calls leave it registered once. The
     * current fragment is recorded before the commit, so it is already set even when the commit
     * then throws.
     */
    @Override
    protected void replaceFragment(final Fragment fragment, boolean isAddToBackStack) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentManager.removeOnBackStackChangedListener(backStackListener);
            fragmentManager.addOnBackStackChangedListener(backStackListener);
            setCurrentFragment((BaseRisaFragment) fragment);

            if (isAddToBackStack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            }

            // Back-stack count reflects only earlier commits. With an empty container, no login
            // fragment and a count of 0, the fragment is added; if a login fragment is present,
            // the new one replaces it with slide animations.
            if (getSupportFragmentManager().findFragmentByTag(LOGIN_FRAGMENT_TAG) != null) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.stay_still, R.anim.activity_slide_out);
                fragmentTransaction.replace(R.id.content_frame, fragment, fragment.getClass().getName());
            } else if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                fragmentTransaction.replace(R.id.content_frame, fragment, fragment.getClass().getName());
            } else {
                fragmentTransaction.add(R.id.content_frame, fragment, fragment.getClass().getName());
            }
            fragmentTransaction.commit();
            // Runs the commit now, so a findFragmentByTag call straight afterwards sees the new
            // fragment.
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException | IllegalArgumentException e) {
            Logger.log(e.getMessage());
        }
    }

    @Override
    public void showFragment2(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, addToBackStack);
    }

    /**
     * Sets the top margin to 0 on the existing params; the change shows when the layout is next
     * measured.
     */
    public void resetTopMargin() {
        if (binding != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.risaParentLayout.getLayoutParams();
            layoutParams.topMargin = 0;
        }
    }

    public void clearTopMargin() {
        if (binding != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.risaParentLayout.getLayoutParams();
            layoutParams.topMargin = 0;
        }
    }

    /**
     * The current fragment handles back first, and a true return ends here; with no current
     * fragment, back does nothing. The first fragment is itself on the back stack, so a count of 1
     * finishes the activity instead of popping to an empty frame.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentFragment() != null
                && !getCurrentFragment().onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_button) {
            if ((findViewById(R.id.left_button).getVisibility() == View.VISIBLE)) {
                // The top-bar back button follows the same rules as the system back key.
                onBackPressed();
            }
        } else if (v.getId() == R.id.cancel_btn) {
            openSelectDrug();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        if (getIntent().hasExtra("FROM_LOGIN_SCREEN")) {
            // hasExtra guarantees getExtras is non-null here. LOGIN_THROUGH_EMAIL is read only
            // alongside FROM_LOGIN_SCREEN and defaults to false.
            fromLoginScreen = getIntent().getExtras().getBoolean("FROM_LOGIN_SCREEN");
            loginThroughEmail = getIntent().getExtras().getBoolean("LOGIN_THROUGH_EMAIL");
        }

        if (getIntent().hasExtra("IS_FROM_RESET_PIN")) {
            isFromResetPin = getIntent().getExtras().getBoolean("IS_FROM_RESET_PIN");
        }

        if (getIntent().hasExtra("IS_PIN_RESET_DONE")) {
            isPinResetDone = getIntent().getExtras().getBoolean("IS_PIN_RESET_DONE");
        }

        if (getIntent().hasExtra("FROM_CHANGE_PIN_SCREEN")){
            fromChangePin = getIntent().getExtras().getBoolean("FROM_CHANGE_PIN_SCREEN");
        }
        // Must come before setupViews, because showLoginFragment uses binding.topBar.
        binding = DataBindingUtil.setContentView(this, R.layout.risa_activity_login);
        setupViews();
        if (getIntent().getExtras() != null) {
            // A missing REMINDER_ID gives 0.
            setReminderId(getIntent().getExtras().getInt("REMINDER_ID", 0));
        }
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

        // Login status is cleared on each resume except in the change-PIN flow.
        if(!fromChangePin) {
            setLoginStatus(false);
        }
        setBackButtonVisible(true);
        setCancelTextVisible(true);
        if (fromLoginScreen) {
            setHeaderTitle(getResources().getString(R.string.pin_title_login));
        } else {
            setHeaderTitle(getResources().getString(R.string.create_pin_title_new));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The visit time is saved only when the activity stops without finishing, for example when
        // it goes to the background.
        if (!(this.isFinishing())) {
            saveLastVisitTime();
        }
    }
}
