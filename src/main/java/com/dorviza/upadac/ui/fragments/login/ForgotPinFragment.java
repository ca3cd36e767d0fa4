/*
 * Shows the account email and, when OK is tapped, asks the server to reset the password for that
 * email. The email is taken from session settings, then from encrypted preferences, then from the
 * fragment arguments. A ResetPasswordService call reports back to this fragment, acting as its
 * BrandResponseListener, through onSuccess or onError. On success the login-attempt count is
 * cleared, the stored security PIN is zeroed when session settings exist, the email is saved and
 * LoginFragment is shown. On failure an error dialog appears, with a temporary-lock message for
 * error code 56001.
 */
package com.dorviza.upadac.ui.fragments.login;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.account.api.ResetPasswordService;
import app.model.error.ErrorDetail;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.databinding.ForgotPinBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.List;

import app.util3.Logger;

/**
 * <h1>ForgotPinFragment</h1>
 * <P>
 * This fragment is displayed when the user requests for forgot pin
 * <p>
 */

public class ForgotPinFragment extends BaseUpadacFragment implements View.OnClickListener,
        BrandResponseListener {

    /**
     * Status codes passed to handleResetError; only STATUS_ERROR and STATUS_LOCKED produce a
     * dialog, and STATUS_SUCCESS does nothing there.
     */
    private static final int STATUS_ERROR = 1;
    private static final int STATUS_LOCKED = 5;
    private static final int STATUS_SUCCESS = 6;
    /**
     * The email the reset is sent for; loadSavedEmail fills it and onClick compares it against
     * session settings.
     */
    private String email;
    private ForgotPinBinding binding;

    private String getAnalyticsPageName() {
        return AnalyticsTracker.buildPagePath("forgot pin", "login", "", "");
    }

    /**
     * The email goes under PatientEmailID, the same key that loadSavedEmail falls back to.
     */
    public static ForgotPinFragment newInstance(String email, boolean isLoginScreen) {
        ForgotPinFragment fragMgr = new ForgotPinFragment();
        Bundle args = new Bundle();
        args.putString("PatientEmailID", email);
        args.putBoolean("LOGIN_THROUGH_EMAIL", isLoginScreen);
        fragMgr.setArguments(args);
        return fragMgr;
    }
    /**
     * Method to set up views.
     */
    private void setupViews() {
        binding.btnPinOk.setOnClickListener(this);
        binding.tvForgotPinNumber.setOnClickListener(this);
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        loadSavedEmail();
        linkifyTerms();
    }

    /**
     * Static helper that lets the dialog's button lambda simply close the dialog.
     */
    private static void dismissDialog(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }

    /**
     * Saves the email and navigates the user to the login screen
     */
    private void sendResetEmail() {
        // loadSavedEmail reads this same encrypted key whenever no session settings exist.
        EncryptedPrefsManager.getInstance().putEncryptedString("PatientEmailID", email);
        showFragment2(LoginFragment.newInstance(true, true, false),
                true);
    }

    /**
     * Send the reset password request to the server
     */
    private void sendResetRequest(String email) {
        // This fragment is set as the listener, so the reply reaches onSuccess or onError, and
        // both of those dismiss the loading dialog.
        ResetPasswordService resetPasswordService = new ResetPasswordService(getActivity(), false);
        resetPasswordService.
                resetPassword(email);
        resetPasswordService.setListener(ForgotPinFragment.this);
    }


    /**
     * Reset the user login attempts on the local device
     */
    @Override
    protected void resetLoginAttempts() {
        // Runs only after a successful reset reply: the attempt count goes to zero and
        // saveLockedEmail receives an empty string.
        EncryptedPrefsManager.getInstance().putInt("LOGIN_ATTEMPT_COUNT", 0);
        saveLockedEmail("");
    }

    /**
     * Execute a reset request with the given email
     */
    private void requestReset(final String email) {
        sendResetRequest(email);
    }


    /**
     * Load the saved email id from the shared preference
     */
    private void loadSavedEmail() {
        // Priority is the session settings' full-name value, then the encrypted-preferences email;
        // the argument is used only when the result is null or empty.
        if (SessionAccess.hasSessionSettings()) {
            email = SessionAccess.getSessionSettings().getFullName();
        } else {
            email = EncryptedPrefsManager.getInstance().getDecryptedString("PatientEmailID", "");
        }
        if (TextUtils.isEmpty(email) && getArguments() != null) {
            email = getArguments().getString("PatientEmailID", "");
        }
        binding.tvForgotPinMail.setText(email);
    }


    /**
     * Reset the patient session on the local device
     */
    private void syncPatientSession() {
        // Without session settings, nothing is written to the database.
        if (SessionAccess.hasSessionSettings()) {
            new PatientDao(DatabaseManager.getInstance().acquire()).updateSecurityPin(0);
        }
    }


    /**
     * Handle the reset error for the different error status
     */

    private void handleResetError(final Integer errorStatus, final String errorMessage) {
        // STATUS_LOCKED and STATUS_ERROR lead to a dialog with errorMessage.
        if (errorStatus == STATUS_LOCKED || errorStatus == STATUS_ERROR) {
            showErrorDialog(errorMessage);
        }
    }

    /**
     * Show the error dialog with the given message
     */
    private void showErrorDialog(final String errorMessage) {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setMessage(errorMessage);

        // The OK button is added only when getContext() is non-null, but the dialog is shown either way.
        if (getContext() != null) {
            messageDialogBuilder.setPositiveButton(getContext().getString(R.string.ok), (dialog, id) -> dismissDialog(dialog, id)
            );
        }
        messageDialogBuilder.show(getContext());
    }

    /**
     * Setups the clickable span email link.
     */
    private void linkifyTerms() {

        // Wraps the support address inside tvInfoEmail's text in a clickable span that opens the
        // support email.
        SpannableString spannableString =
                new SpannableString(binding.tvInfoEmail.getText());
        ClickableSpan chatSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                AppUtils.sendSupportEmail(getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);

                ds.setTypeface(Typeface.DEFAULT_BOLD);
                if (getContext() != null) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.terms_color));
                }
            }
        };
        String supportMail = getString(R.string.support_st_email);
        // The span bounds are the address's position in the text; for example, an address that
        // starts at index 10 and is 20 characters long covers 10 to 30.
        int startPosition =
                binding.tvInfoEmail.getText().toString().indexOf(supportMail);
        int endPosition = startPosition + supportMail.length();
        try {
            // SPAN_INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not at
            // its end.
            spannableString.setSpan(chatSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException exception) {
            Logger.log(exception.getMessage());
        }
        binding.tvInfoEmail.setText(spannableString);
        // The transparent highlight hides the tap flash, and LinkMovementMethod is what lets the
        // ClickableSpan receive taps.
        binding.tvInfoEmail.setHighlightColor(Color.TRANSPARENT);
        binding.tvInfoEmail.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.upa_fragment_forgot_pin, container, false);

        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onSuccess(Object object, List errorList, String responseTag, boolean responseStatus) {
        int serverError;
        // The loading dialog is closed for every reply, before the tag is checked.
        LoadingDialogHelper.dismiss();
        if (responseTag.contains("api/V2/account/ResetPassword")) {
            // Success needs both a true status and a non-null body; on failure, only a non-empty
            // error list leads to a dialog.
            if ((responseStatus) && object != null) {
                resetLoginAttempts();
                handleResetError(STATUS_SUCCESS, "");
                syncPatientSession();
                setProgressState(false);
                sendResetEmail();
            } else {
                if (errorList != null && !errorList.isEmpty()) {
                    boolean errorHandled = false;
                    for (Object obj : errorList) {
                        ErrorDetail errorDetail = (ErrorDetail) obj;
                        // Error code 56001 is compared as a string and takes priority over any
                        // other entry in the list, giving the temporary-lock message.
                        if (String.valueOf(56001).equals(errorDetail.getErrorCode())) {
                            String errorMessage = getString(R.string.account_temp_locked_try_later);
                            handleResetError(STATUS_LOCKED, errorMessage);
                            errorHandled = true;
                            break;
                        }
                    }
                    if (!errorHandled) {
                        serverError = STATUS_ERROR;
                        // Otherwise the first error's own message is shown.
                        handleResetError(serverError, ((ErrorDetail) errorList.get(0)).getErrorMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onError(String responseTag, List errorList) {
        // Handles any tag: the first error's message is shown, and a null or empty list shows
        // nothing.
        LoadingDialogHelper.dismiss();
        if (errorList != null && !errorList.isEmpty()) {
            handleResetError(STATUS_ERROR, ((ErrorDetail) errorList.get(0)).getErrorMessage());
        }
    }

    @Override
    public void onResume() {
        // Header, navigation and bottom bar state are reapplied on each resume, repeating what
        // setupViews set.
        super.onResume();
        hideTitle();
        clearProgress();
        showHeaderAndAdjust();
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        hideBottomBar();
        setHeaderTitle(getString(R.string.forgot_pin_screen_header));
    }

    @Override
    public boolean handleBackPress() {
        // Returns true only while attached and while the activity's bottom toolbar is not visible.
        return (getActivity() != null)
                && getActivity().findViewById(R.id.bottom_toolbar).
                getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == binding.btnPinOk.getId()) {
            // With session settings, the reset goes ahead only when the stored value is null or
            // equals the email ignoring case; a mismatch shows the temporary-lock message as an
            // error.
            if (SessionAccess.hasSessionSettings()) {
                String existingEmail = SessionAccess.getSessionSettings().getFullName();
                if (existingEmail == null || existingEmail.equalsIgnoreCase(email)) {
                    // Without a network, the alert dialog is shown and no request is sent.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        requestReset(email);
                    } else {
                        showAlertDialog();
                    }
                } else {
                    handleResetError(STATUS_ERROR, getString(R.string.account_temp_locked_try_later));
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    requestReset(email);
                } else {
                    showAlertDialog();
                }
            }
        } else if (id == binding.tvForgotPinNumber.getId()) {
            // The support link sends two analytics events, then triggers the same support email
            // action as the clickable span.
            AnalyticsTracker.trackLinkAlt("forgot pin", "login", "", "", "complete app support Link");
            AnalyticsTracker.trackFormStep(getAnalyticsPageName(),
                    "forgot pin", "forgot password/reset pin",
                    "interaction", "call us",
                    "call us", "");
            AppUtils.sendSupportEmail(getContext());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen-view and form-step "start" events are sent once per fragment creation.
        AnalyticsTracker.trackScreenView("forgot pin", "login", "", "");
        AnalyticsTracker.trackFormStep(getAnalyticsPageName(), "forgot pin", "forgot password/reset pin",
                "start", "", "", "");
    }

}
