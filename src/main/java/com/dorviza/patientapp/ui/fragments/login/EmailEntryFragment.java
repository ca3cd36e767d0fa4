/*
 * Handles the e-mail step of login. The layout is inflated once and bound to a LoginPresenter,
 * which reports back through the LoginListener callbacks, and those callbacks decide where the
 * flow goes. When the presenter asks for terms or an app version update, the entered e-mail is
 * written to EncryptedPrefsManager under "PatientEmailID" and the next screen is pushed:
 * LoginPasswordFragment, which reads that same key, or PinLoginFragment. Blocked and allowed
 * logins add or remove a top banner on the parent layout. Network and service failures show the
 * base class dialogs.
 */
package com.dorviza.patientapp.ui.fragments.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.login.LoginPresenter;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.EmailInputBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;

/**
 * Email entry step of the login flow.
 */
public class EmailEntryFragment extends BaseFragment implements LoginPresenter.LoginListener {

    /**
     * Created on the first onCreateView and reused afterwards, so the presenter is built and login
     * attempts are reset once per fragment instance, not on every view recreation.
     */
    private EmailInputBinding binding;

    //region FACTORY
    public static EmailEntryFragment newInstance(int screenCalledFrom, int appDemoCallbackId) {
        return new EmailEntryFragment();
    }
    //endregion

    //region LIFECYCLE
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackSectionView("email entry", "account synch user flow", "login");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_email, container, false);

            LoginPresenter presenter = new LoginPresenter(binding, this);
            binding.setEmailPresenter(presenter);
            resetLoginAttempts();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.title_log_in));
        setActionBarEnabled(true);
    }
    //endregion

    //region LISTENER
    @Override
    public void onNetworkUnavailable() {
        showErrorDialog();
    }

    @Override
    public void onLoginAllowed() {
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    @Override
    public void onLoginBlocked() {
        AppUtils.addTopBanner(getActivity(), null, binding.parentLayout);
    }

    @Override
    public void onTermsRequired() {
        // Store the entered e-mail before moving on to the password step.
        EncryptedPrefsManager.getInstance().putEncryptedString(
            "PatientEmailID",
            binding.emailEditText.getText()
        );
        // The key written just above is the one LoginPasswordFragment decrypts and sends with the
        // password when the user presses Next.
        showFragment2(LoginPasswordFragment.newInstance(), true);
    }

    @Override
    public void onAppVersionUpdate() {
        saveEmailAndContinue();
    }

    @Override
    public void onServiceFailure() {
        showAlertDialog();
    }
    //endregion

    //region VALIDATION
    @Override
    public boolean isEligibleForRebate() {
        // Returns true straight away when the activity's scroll view is not visible. Otherwise it
        // logs a back button click, clears any validation error on the e-mail field and returns
        // false.
        if (getActivity() != null && getActivity().findViewById(R.id.scrollView).getVisibility() != View.VISIBLE) {
            return true;
        }
        trackEventWithType("click", "back button click", "tap", "login", "login", "");
        EmailInputBinding currentBinding = binding;
        if (currentBinding != null) {
            ValidatedEditText emailField = currentBinding.emailEditText;
            if (emailField != null) {
                clearValidation(emailField);
            }
        }
        return false;
    }
    //endregion

    //region HELPERS
    private void saveEmailAndContinue() {
        // Writes the same key as onTermsRequired before pushing PinLoginFragment, which is created
        // here with fixed flags.
        EncryptedPrefsManager.getInstance().putEncryptedString(
            "PatientEmailID",
            binding.emailEditText.getText()
        );
        showFragment2(PinLoginFragment.newInstance(0, true, false, false), true);
    }
    //endregion
}
