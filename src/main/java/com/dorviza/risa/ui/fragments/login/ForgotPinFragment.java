/*
 * Shows the address used to request a temporary PIN and, on the OK tap, asks the reset-password
 * service to send one. loadEmail picks the address from the app session, then encrypted
 * preferences, then the arguments. onClick checks the address against the session and the network
 * before calling requestTemporaryPin. The service replies to onSuccess or onError on this
 * fragment. Success resets login attempts, sets the stored security pin to 0, saves the address
 * and opens PinLoginFragment, while failures show a dialog with a matched or first error message.
 */
package com.dorviza.risa.ui.fragments.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.PinEmailBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import java.util.List;

import app.account.api.ResetPasswordService;
import app.util3.Logger;
import app.model.error.ErrorDetail;
import app.analytics.TrackingFacade;

public class ForgotPinFragment extends BaseRisaFragment implements View.OnClickListener, BrandResponseListener {
    /**
     * Status codes for handleStatus; only STATE_EMAIL_ERROR causes any action there.
     */
    private static final int STATE_NONE = 1;
    private static final int STATE_LOADING = 4;
    private static final int STATE_EMAIL_ERROR = 5;
    private static final int STATE_SUCCESS = 6;
    private static final int FIELD_EMAIL = 2;


    /**
     * Address shown on screen and sent with the reset request; set by loadEmail.
     */
    private String email;

    private PinEmailBinding binding;


    private String getAnalyticsSection() {
        return AnalyticsTracker.buildPagePath("forgot pin", "login", "", "");
    }

    /**
     * Runs on every onCreateView, so the form-start and page analytics fire each time the view is
     * rebuilt.
     */
    private void setupScreen() {
        binding.btnPinOk.setOnClickListener(this);
        loadEmail();

        setNavigationEnabled(true);
        setToolbarEnabled(false);

        makeLinkClickable();
        AnalyticsTracker.trackFormStep(getAnalyticsSection(), "forgot pin", "forgot password/reset pin",
                "start", "", "", "");

        AnalyticsTracker.trackRisaCategoryPage("forgot pin", "login", "", "");

    }

    /*
     * dismisses the dialog of the given dialog interface.
     */
    private static void dismissDialog3(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void openPinEntry() {
        // The address is written under PatientEmailID, the key loadEmail reads from preferences,
        // before the PIN login screen opens.
        EncryptedPrefsManager.getInstance().putEncryptedString
                ("PatientEmailID", email);
        PinLoginFragment fragment = PinLoginFragment.newInstance(true, true, false);
        showFragment2(fragment, true);
    }

    public static ForgotPinFragment newInstance(String email, boolean isLoginThroughEmail) {
        ForgotPinFragment fragment = new ForgotPinFragment();
        Bundle args = new Bundle();
        // The email argument is the last fallback in loadEmail.
        args.putString("PatientEmailID", email);
        args.putBoolean("LOGIN_THROUGH_EMAIL", isLoginThroughEmail);
        fragment.setArguments(args);
        return fragment;
    }

    private void clearSession() {
        // Only runs with an app session; it sets the stored security pin to 0 through PatientDao
        // after a successful reset.
        if (ViewState.getInstance().getAppSession() != null) {
            PatientDao objPatientDao = new PatientDao(DatabaseManager.getInstance().acquire());
            objPatientDao.updateSecurityPin(0);
        }
    }

    private void showEmailConfirmation(String emailID) {
        // No confirmation is shown here; the reset request is sent straight away.
        requestTemporaryPin(emailID);
    }

    private void requestTemporaryPin(String email) {
        ResetPasswordService objResetPasswordService = new ResetPasswordService(getContext(), false);
        // Registering this fragment as listener before the request is what routes the reply to
        // onSuccess or onError.
        objResetPasswordService.setListener(this);
        objResetPasswordService.resetPassword(email);
    }

    private void loadEmail() {
        // The sources are tried in order: the session's full name, else the decrypted
        // PatientEmailID value, and if the result is empty, the PatientEmailID argument. For
        // example, with no session and nothing stored, the address from the arguments is shown and
        // used.
        if (ViewState.getInstance().getAppSession() != null) {
            email = ViewState.getInstance().getAppSession().getFullName();
        } else {
            email = EncryptedPrefsManager.getInstance().getDecryptedString("PatientEmailID", "");
        }
        if (TextUtils.isEmpty(email)) {
            if (getArguments() != null)
                email = getArguments().getString("PatientEmailID", "");
        }
        binding.tvPlaceholderMail.setText(email);
    }

    private void handleStatus(Integer status, String message, int field) {
        // Only STATE_EMAIL_ERROR shows the message in a dialog; other statuses, such as the
        // STATE_SUCCESS passed from onSuccess, do nothing.
        switch (status) {
            case STATE_EMAIL_ERROR:
                showErrorDialog(message);
                break;
        }

    }

    private void makeLinkClickable() {
        // Makes the first occurrence of the support-email title inside the info text tappable and
        // coloured. For example, with the title at index 10 and 20 characters long, both spans
        // cover 10 to 30 with the end excluded.
        SpannableString txtSpannable = new SpannableString(binding.tvSupportEmailInfo.getText());
        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                AppUtils.sendSupportEmail(getContext());
            }
        };
        String linkText = getString(R.string.title_support_email);
        int linkTextSStartPosition = binding.tvSupportEmailInfo.getText().toString().indexOf(linkText);
        int linkTextLength = linkText.length();
        int linkTextEndPosition = linkTextSStartPosition + linkTextLength;
        try {
            txtSpannable.setSpan(myClickableSpan, linkTextSStartPosition, linkTextEndPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The colour is applied only while a context is available, but the clickable span is
            // set either way.
            if (getContext() != null)
                txtSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorSupportEmailTxt)),
                        linkTextSStartPosition, linkTextEndPosition, 0);
        } catch (ArrayIndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }
        binding.tvSupportEmailInfo.setText(txtSpannable);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
        binding.tvSupportEmailInfo.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void showErrorDialog(String message) {
        // Builds a single-button dialog labelled with the cancel text, whose only action is to
        // close itself.
        MessageDialogBuilder builder = new MessageDialogBuilder();

        builder.setMessage(message);
        builder.setPositiveButton(getContext().getString(R.string.msg_cancel),
                (dialog, which) -> dismissDialog3(dialog, which));
        builder.show(getContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_forgot_pin, container, false);

        // Sends a focus event to the activity's pin layout for screen readers, only when
        // accessibility is on and that view exists.
        if (AccessibilityHelper.isAccessibilityEnabled(requireContext())) {
            if (requireActivity().findViewById(R.id.riva3PinLayout) != null)
                requireActivity().findViewById(R.id.riva3PinLayout).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
        // Must follow the inflate above, because it wires and fills binding views.
        setupScreen();
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        View pinLayout = getActivity() != null ? getActivity().findViewById(R.id.riva3PinLayout) : null;
        // Returns true when the fragment is attached and the pin layout is absent or not visible.
        return getActivity() != null && (pinLayout == null || pinLayout.getVisibility() != View.VISIBLE);
    }

    @Override
    public void onSuccess(Object responseModel, List errors, String serviceIdentifier, boolean isSuccess) {
        LoadingDialogHelper.dismiss();
        // Replies from other services only dismiss the loading dialog.
        if (serviceIdentifier.contains("api/V2/account/ResetPassword")) {
            if (isSuccess && responseModel != null) {

                // On success the order is: reset the attempt count, clear the stored pin, stop
                // loading, then save the address and open PIN login. A success flag with a null
                // model and no errors shows nothing.
                resetLoginAttempts();
                handleStatus(STATE_SUCCESS, "", -1);
                clearSession();
                setLoadingState(false);
                openPinEntry();

            } else if (errors != null && !errors.isEmpty()) {
                // Error code 56001 anywhere in the list gets the err_email_not_exist text;
                // otherwise the first error's own message is shown.
                boolean isErrorFound = false;
                for (ErrorDetail errorDetail : (List<ErrorDetail>) errors) {
                    if (String.valueOf(56001).equals(errorDetail.getErrorCode())) {
                        handleStatus(STATE_EMAIL_ERROR, getString(R.string.err_email_not_exist), FIELD_EMAIL);
                        isErrorFound = true;
                        break;
                    }
                }
                if (!isErrorFound) {
                    handleStatus(STATE_EMAIL_ERROR, ((ErrorDetail) errors.get(0)).getErrorMessage(), FIELD_EMAIL);
                }
            }
        }
    }

    @Override
    public void onError(String serviceIdentifier, List errors) {
        LoadingDialogHelper.dismiss();
        // With no error details the request layer has already shown its generic error.
        if (errors != null && !errors.isEmpty()) {
            String message = ((ErrorDetail) errors.get(0)).getErrorMessage();
            // An empty first message falls back to the generic error dialog.
            if (TextUtils.isEmpty(message)) {
                showErrorDialog();
            } else {
                showErrorDialog(message);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        lockDrawer();
        showTopBanner();
        // Navigation, toolbar, bottom bar and title are applied again on every resume.
        setNavigationEnabled(true);
        setToolbarEnabled(false);
        hideBottomBar();
        setTitleAndShowBanner(getString(R.string.title_pin_forgot_screen));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pin_ok) {

            TrackingFacade.trackInteraction(Brand.SKYRIZI,
                    "forgot pin", "",
                    "", "", "",
                    "", "email me a temporary pin", "email me a temporary pin");
            // With a session, the address must equal the session's full name, ignoring case.
            // loadEmail sets them equal unless that name was empty and another source was used.
            // Without a session no such check is made.
            if (ViewState.getInstance().getAppSession() != null) {
                if (!ViewState.getInstance().getAppSession().getFullName().equalsIgnoreCase(email)) {
                    handleStatus(STATE_EMAIL_ERROR, getString(R.string.err_email_not_exist), FIELD_EMAIL);
                } else {
                    // Without a network connection the generic error dialog is shown instead of
                    // sending the request.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        showEmailConfirmation(email);
                    } else {
                        showErrorDialog();
                    }
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    showEmailConfirmation(email);
                } else {
                    showErrorDialog();
                }
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
