/*
 * Resets the patient's PIN by email. When the view is created, the email is taken from the app
 * session first, then from encrypted preferences, then from the fragment arguments, and it is
 * shown on screen. The OK button checks that the email matches the session and that a network is
 * available. It then shows a loading dialog and calls ResetPasswordService with the fragment as
 * listener. onSuccess and onError dismiss that dialog. A successful reset clears the stored
 * security PIN when a session exists, saves the email and opens PinLoginFragment; failures show an
 * error dialog.
 */
package com.dorviza.patientapp.ui.fragments.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.PinEmailBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;

import java.util.List;

import app.account.api.ResetPasswordService;
import app.model.error.ErrorDetail;

/**
 * Screen that requests a temporary PIN for the stored email through ResetPasswordService, then
 * moves on to PinLoginFragment (opened from PinLoginFragment and LoginActivity).
 */
public class ForgotPinFragment extends BaseFragment implements View.OnClickListener, BrandResponseListener {

    /**
     * Set by loadEmail. onClick compares it with the session email, the reset request sends it,
     * and openPinEntry stores it.
     */
    private String email;

    private PinEmailBinding binding;

    /**
     * The email is only a fallback for loadEmail. The flag is read again in openPinEntry and
     * handed to PinLoginFragment.
     */
    public static ForgotPinFragment newInstance(String email, boolean isLoginThroughEmail) {
        ForgotPinFragment fragment = new ForgotPinFragment();
        Bundle args = new Bundle();
        args.putString("PatientEmailID", email);
        args.putBoolean("LOGIN_THROUGH_EMAIL", isLoginThroughEmail);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs binding, so it runs in onCreateView after inflation. For example, with no session and
     * nothing stored under PatientEmailID, the email passed to newInstance is used.
     */
    private void loadEmail() {
        if (ViewState.getInstance().getAppSession() != null) {
            email = ViewState.getInstance().getAppSession().getEmail();
        } else {
            email = EncryptedPrefsManager.getInstance().getDecryptedString("PatientEmailID", "");
        }
        if (TextUtils.isEmpty(email) && getArguments() != null) {
            email = getArguments().getString("PatientEmailID", "");
        }
        binding.tvPlaceholderMail.setText(email);
    }

    /**
     * Saving the email first lets a later loadEmail without a session find it in preferences. The
     * flag is false when the fragment has no arguments.
     */
    private void openPinEntry() {
        EncryptedPrefsManager.getInstance().putEncryptedString("PatientEmailID", email);
        boolean loginThroughEmail = getArguments() != null && getArguments().getBoolean("LOGIN_THROUGH_EMAIL");
        showFragment2(PinLoginFragment.newInstance(0, loginThroughEmail, true, false), true);
    }

    private void showErrorDialog(String message) {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.msg_cancel), (dialog, which) -> dialog.dismiss());
        builder.show(getContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_forgot_pin, container, false);
        binding.btnPinOk.setOnClickListener(this);
        binding.tvSupportEmailInfo.setOnClickListener(v -> AppUtils.sendSupportEmail(getContext()));
        loadEmail();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.title_pin_forgot_screen));
    }

    @Override
    public boolean isEligibleForRebate() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_pin_ok) {
            return;
        }
        // With a session, loadEmail normally took this same address. They differ when the session
        // email was empty and the argument email was used instead; then no request is sent.
        if (ViewState.getInstance().getAppSession() != null
                && !ViewState.getInstance().getAppSession().getEmail().equalsIgnoreCase(email)) {
            showErrorDialog(getString(R.string.err_email_not_exist));
        } else if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The dialog stays up until onSuccess or onError dismisses it.
            LoadingDialogHelper.show(getContext(), "");
            ResetPasswordService resetPasswordService = new ResetPasswordService(getContext(), false);
            resetPasswordService.setListener(this);
            resetPasswordService.resetPassword(email);
        } else {
            showErrorDialog();
        }
    }

    @Override
    public void onSuccess(Object responseModel, List errors, String serviceIdentifier, boolean isSuccess) {
        LoadingDialogHelper.dismiss();
        // Responses from other services are ignored, but only after the dialog is dismissed.
        if (!serviceIdentifier.contains("api/V2/account/ResetPassword")) {
            return;
        }
        if (isSuccess && responseModel != null) {
            // Login attempts are reset and the stored security PIN is set to zero before the next
            // screen opens. An unsuccessful result with no errors shows nothing.
            resetLoginAttempts();
            if (ViewState.getInstance().getAppSession() != null) {
                new PatientDao(DatabaseManager.getInstance().acquire()).updateSecurityPin(0);
            }
            openPinEntry();
        } else if (errors != null && !errors.isEmpty()) {
            // The first error supplies the default message, but an error with code 56001 anywhere
            // in the list shows the email-not-exist message instead.
            ErrorDetail error = (ErrorDetail) errors.get(0);
            for (ErrorDetail errorDetail : (List<ErrorDetail>) errors) {
                if (String.valueOf(56001).equals(errorDetail.getErrorCode())) {
                    showErrorDialog(getString(R.string.err_email_not_exist));
                    return;
                }
            }
            showErrorDialog(error.getErrorMessage());
        }
    }

    @Override
    public void onError(String serviceIdentifier, List errors) {
        LoadingDialogHelper.dismiss();
        // Falls back to the generic dialog when the first error is not an ErrorDetail or its
        // message is empty.
        if (errors != null && !errors.isEmpty() && errors.get(0) instanceof ErrorDetail
                && !TextUtils.isEmpty(((ErrorDetail) errors.get(0)).getErrorMessage())) {
            showErrorDialog(((ErrorDetail) errors.get(0)).getErrorMessage());
        } else {
            showErrorDialog();
        }
    }
}
