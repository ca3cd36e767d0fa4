/*
 * Hosts the PIN login flow as fragments in one container, chosen from boolean intent extras.
 * onCreate reads the extras, binds the layout and calls setupListeners, which runs
 * showLoginFragment. That shows a LoginFragment when coming from the login screen, otherwise a
 * CreatePinFragment, and pushes a ForgotPinFragment when the change-PIN flag is also set. Every
 * transaction goes through showFragment, which records the current fragment in the base class.
 * Back presses ask that fragment first before popping or finishing. The close button calls
 * PatientDao.delete and restarts at SelectDrugActivity, and onStop records a timestamp when the
 * activity stops without finishing.
 */
package com.dorviza.upadac.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.AppTopBar;
import com.dorviza.patientapp.databinding.TopBarBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.login.CreatePinFragment;
import com.dorviza.upadac.ui.fragments.login.ForgotPinFragment;
import com.dorviza.upadac.ui.fragments.login.LoginFragment;
import com.adobe.marketing.mobile.MobileCore;
import app.callbacks2.FragmentVisibilityListener;
import app.util3.Logger;

public class UpadacLoginActivity extends UpadacBaseActivity implements FragmentVisibilityListener,
        View.OnClickListener {

    private TopBarBinding binding;
    /**
     * Top margin captured by resetTopMargin so that restoreTopMargin can put it back; it is 0
     * until resetTopMargin runs.
     */
    private int savedTopMargin;
    /**
     * These flags stay false unless onCreate finds the matching intent extra.
     */
    private boolean isFromResetPin;
    private boolean isPinResetDone;
    private boolean isFromChangePin;
    private boolean loginThroughEmail;
    /**
     * Defaults to true, so an intent without FROM_LOGIN_SCREEN takes the LoginFragment path.
     */
    private boolean fromLoginScreen = true;
    /**
     * Routes system back through handleBack so the visible fragment can consume it first.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            handleBack();

        }
    };
    /**
     * showFragment uses this tag to detect a LoginFragment in the container and pick an animated
     * replace.
     */
    private static final String loginFragmentTag = LoginFragment.class.getName();

    private void setupListeners() {
        findViewById(R.id.leftTopArrowIcon).setOnClickListener(this);
        findViewById(R.id.topCloseEdgeToEdge).setOnClickListener(this);
        ((AppTopBar) findViewById(R.id.appTopBar)).setTopBarItemClickListener(topBarListener);
        // Needs binding already set, because showLoginFragment hides or shows binding.topBar.
        showLoginFragment();
    }

    private void navigateToSelectDrug() {
        // Runs against a database handle acquired here, before the task is cleared.
        new PatientDao(DatabaseManager.getInstance().acquire()).delete("", new String[]{});
        Intent intent = new Intent(UpadacLoginActivity.this, SelectDrugActivity.class);
        // Start activity with clearing all top activities from stack
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // finishAffinity also closes the activities below this one that share its affinity, so
        // back from SelectDrugActivity does not return here.
        finishAffinity();
    }

    private void savePrevTime() {
        // Stores wall-clock milliseconds under "prev_time" in the encrypted preferences.
        EncryptedPrefsManager.getInstance().putLong("prev_time", System.currentTimeMillis());
    }

    private void showLoginFragment() {
        // With the change-PIN flag set, no login or create-PIN fragment is added; only the
        // ForgotPin branch below can run.
        if (!isFromChangePin) {
            BaseUpadacFragment baseUpadacFragment;
            if (fromLoginScreen) {
                binding.topBar.setVisibility(View.GONE);
                baseUpadacFragment = (LoginFragment.newInstance(
                        loginThroughEmail,
                        isFromResetPin,
                        isPinResetDone));
                // Looks for an existing fragment under the class-name tag that showFragment
                // assigns, for example after recreation. The new instance is shown only if none is
                // found.
                setCurrentFragment((BaseUpadacFragment) getSupportFragmentManager()
                        .findFragmentByTag(LoginFragment.class.getName()));
            } else {
                binding.topBar.setVisibility(View.VISIBLE);
                baseUpadacFragment = (CreatePinFragment.newInstance(fromLoginScreen, false, false, false
                        , false));
                setCurrentFragment((BaseUpadacFragment) getSupportFragmentManager()
                        .findFragmentByTag(CreatePinFragment.class.getName()));
            }
            // A fresh instance is built either way, but it is committed only when no tagged
            // fragment already exists.
            if (getCurrentFragment() == null) {
                showFragment(baseUpadacFragment, true);
            }
        }
        // Example: FROM_LOGIN_SCREEN and FROM_CHANGE_PIN_SCREEN both true pushes a
        // ForgotPinFragment with the session's full name. Change-PIN with FROM_LOGIN_SCREEN false
        // adds no fragment at all.
        if (fromLoginScreen && isFromChangePin) {
            showFragment2(ForgotPinFragment.newInstance(
                    SessionAccess.getSessionSettings().getFullName(), loginThroughEmail), true);
        }
    }

    @Override
    public void showFragment(Fragment fragment, boolean isAddToBackStack) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Removing before adding leaves a single registration of backStackListener however
            // many times showFragment runs.
            getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
            getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

            // The current fragment is set before committing; the catch below corrects it if the
            // transaction fails.
            setCurrentFragment((BaseUpadacFragment) fragment);

            if (isAddToBackStack) {
                ft.addToBackStack(fragment.getClass().getName());
            }

            // There are three cases. A LoginFragment in the container gets an animated replace,
            // existing back-stack history gets a plain replace, and an empty history gets an add.
            // The count is read before this commit.
            if (getSupportFragmentManager()
                    .findFragmentByTag(loginFragmentTag) != null) {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right);
                ft.replace(R.id.container, fragment, fragment.getClass().getName());
            } else if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                ft.replace(R.id.container, fragment, fragment.getClass().getName());
            } else {
                ft.add(R.id.container, fragment, fragment.getClass().getName());
            }
            ft.commit();
            // Runs the transaction at once so the container and back-stack count are updated
            // before the caller continues.
            getSupportFragmentManager().executePendingTransactions();

        } catch (IllegalStateException | IllegalArgumentException e) {
            // When the transaction fails, the current fragment falls back to whatever actually
            // sits in the container.
            setCurrentFragment((BaseUpadacFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.container));
            Logger.log(e.getMessage());
        }
    }

    @Override
    public void showFragment2(Fragment fragment, boolean isAddToBackStack) {
        showFragment(fragment, isAddToBackStack);
    }

    /**
     * Must be paired with restoreTopMargin. A second call before restoring would save 0 and lose
     * the original margin.
     */
    public void resetTopMargin() {
        if (binding != null) {
            savedTopMargin = ((ViewGroup.MarginLayoutParams) binding.upaParentLayout.getLayoutParams()).topMargin;
            ((ViewGroup.MarginLayoutParams) binding.upaParentLayout.getLayoutParams()).topMargin = 0;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftTopArrowIcon && findViewById(R.id.leftTopArrowIcon).getVisibility()
                == View.VISIBLE) {
            // Goes through the back dispatcher, so it ends in handleBack just like system back.
            onBackPressed();
        } else if (id == R.id.topCloseEdgeToEdge) {
            navigateToSelectDrug();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultStatusBar();
        // Each flag is read only when its extra is present, otherwise its default stays;
        // LOGIN_THROUGH_EMAIL is read only alongside FROM_LOGIN_SCREEN.
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("FROM_LOGIN_SCREEN")) {
                fromLoginScreen = getIntent().getExtras()
                        .getBoolean("FROM_LOGIN_SCREEN");
                loginThroughEmail = getIntent().getExtras().getBoolean(
                        "LOGIN_THROUGH_EMAIL");
            }
            if (getIntent().hasExtra("IS_FROM_RESET_PIN")) {
                isFromResetPin = getIntent().getExtras().getBoolean("IS_FROM_RESET_PIN");
            }

            if (getIntent().hasExtra("IS_PIN_RESET_DONE")) {
                isPinResetDone = getIntent().getExtras().getBoolean("IS_PIN_RESET_DONE");
            }
            if (getIntent().hasExtra("FROM_CHANGE_PIN_SCREEN")) {
                isFromChangePin = getIntent()
                        .getExtras()
                        .getBoolean("FROM_CHANGE_PIN_SCREEN");
            }
        }
        // Extras must be read before this point, because setupListeners picks the fragment from
        // them straight away.
        binding = DataBindingUtil.setContentView(this, 2131559117);
        setupListeners();
        if (getIntent().getExtras() != null) {
            // A missing REMINDER_ID gives 0 to the base class.
            setReminderId(getIntent().getExtras().getInt("REMINDER_ID", 0));
        }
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
        // In the change-PIN flow the login status is left alone; in every other case each resume
        // calls setLoginStatus(false).
        if (!isFromChangePin) {
            setLoginStatus(false);
        }
        setBackButtonEnabled(true);
        setCancelButtonVisible(true);
        setDarkStatusBar();
        // The title follows the same flag that chose LoginFragment or CreatePinFragment.
        if (fromLoginScreen) {
            setTitleText(getResources().getString(2131954726));
        } else {
            setTitleText(getResources().getString(2131954754));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a stop without finishing records the time, such as moving to the background rather
        // than leaving through finish.
        if (!isFinishing()) {
            savePrevTime();
        }
    }

    public void handleBack() {
        // The current fragment gets the first chance. If it returns false, more than one
        // back-stack entry pops one, and one or zero finishes the activity, so the first fragment
        // is never popped into an empty container. With no current fragment, back does nothing.
        if (getCurrentFragment() != null && !getCurrentFragment().handleBackPress()) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
        }
    }

    public void restoreTopMargin() {
        if (binding != null) {
            ((ViewGroup.MarginLayoutParams) binding.upaParentLayout.getLayoutParams()).topMargin = savedTopMargin;
            // requestLayout makes the restored margin take effect on screen.
            binding.upaParentLayout.requestLayout();
        }
    }

}
