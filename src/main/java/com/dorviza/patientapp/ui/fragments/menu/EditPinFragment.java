package com.dorviza.patientapp.ui.fragments.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.EditPinBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.activity.LoginActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.login.PinEntryFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.utils.AnalyticsTracker;
import app.util3.Logger;
import app.model.error.ErrorDetail;

import java.util.Iterator;
import java.util.List;

/**
 * Asks for the current PIN on an on-screen keypad and compares it with the hash stored in the app
 * session. A match opens PinEntryFragment. The class also handles the ResetPassword response.
 */
public class EditPinFragment extends BaseFragment implements View.OnClickListener,
        BrandResponseListener<Object> {
    private static final int STATUS_ERROR = 1;
    private static final int STATUS_SUCCESS = 2;
    private static final int ERROR_FOR_PIN = 1;
    /**
     * Entry is submitted automatically at this length. The layout must also hold pin box views
     * tagged pinBox0 to pinBox5, because clearPinBoxes looks up every one of them.
     */
    private static final int PIN_LENGTH = 6;

    private EditPinBinding binding;
    /**
     * While false, validatePinLength never shows the error banner. Only submitPin sets it;
     * clearPin and onStop reset it.
     */
    private boolean pinSubmitted = false;
    private String pin = "";
    private Activity activity;

    public static EditPinFragment newInstance() {
        return new EditPinFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.dorviza.patientapp.utils.AnalyticsTracker.trackScreenView("edit pin screen", "account", "settings", "app settings",
                "edit pin screen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.edit_pin, container,
                false);
        setupViews();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object data, List<ErrorDetail> errors, String serviceURL, boolean success) {
        // Only responses whose URL contains the reset path are handled; any other response is
        // ignored. serviceURL must not be null.
        if (serviceURL.contains("api/V2/account/ResetPassword")) {
            handleOnSuccess(success, errors);
        }
    }

    private void handleOnSuccess(boolean success, List<ErrorDetail> errors) {
        // On success, attempts are reset both before and after LoginActivity is started with
        // IS_FROM_RESET_PIN true. On failure the dialog is dismissed only when code 56001 is
        // present; otherwise it stays up.
        if (success) {
            resetLoginAttempts();
            LoadingDialogHelper.dismiss();
            startLoginActivity(true);
            resetLoginAttempts2();
        } else if (errors != null && !errors.isEmpty() && isValidErrorFieldsPresent(errors)) {
            LoadingDialogHelper.dismiss();
        }
    }

    // Looks for the error code 56001 among the returned errors
    private boolean isValidErrorFieldsPresent(List<ErrorDetail> errors) {
        Iterator<ErrorDetail> iterator = errors.iterator();
        while (iterator.hasNext()) {
            ErrorDetail error = iterator.next();
            // With the constant on the left, a null code gives false instead of throwing.
            if (String.valueOf(56001).equals(error.getCode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onError(String id, List<ErrorDetail> errors) {
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getResources().getString(R.string.pin_settings));
        showLoadingOverlay();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets all entry state, so returning to this screen never shows old digits, dots or an
        // error.
        pin = "";
        clearPinBoxes();
        hideError();
        pinSubmitted = false;
        AppUtils.removeTopBannerView(binding.pinLayout);
    }

    @Override
    public boolean isEligibleForRebate() {
        return getActivity() != null && getActivity().findViewById(R.id.tv_rebate_disclaimer).getVisibility()
                != View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnKeypad0:
            case R.id.btnKeypad1:
            case R.id.btnKeypad2:
            case R.id.btnKeypad3:
            case R.id.btnKeypad4:
            case R.id.btnKeypad5:
            case R.id.btnKeypad6:
            case R.id.btnKeypad7:
            case R.id.btnKeypad8:
            case R.id.btnKeypad9:

                Button button = (Button) v;
                String pressedLabel = button
                        .getText().toString();

                // Digits past six are ignored. The button's label text is appended, so each keypad
                // label must be exactly one digit. For example, "12345" plus "6" has length 6 and
                // triggers submit.
                if (pin.length() < PIN_LENGTH) {
                    pin = pin.concat(pressedLabel);
                    updatePinBoxes();

                    // Before the first submit pinSubmitted is false, so this call only hides any
                    // banner.
                    validatePinLength(true);

                    if (pin.length() == PIN_LENGTH) {
                        AnalyticsTracker.trackInteraction("edit pin screen", "account",
                                "settings", "app settings", "pin entry");
                        submitPin();
                    }

                }
                break;
            case R.id.btnDelete:

                AnalyticsTracker.trackInteraction("edit pin screen", "account",
                        "settings", "app settings", "delete");
                // Delete on an empty PIN leaves it unchanged, so the boxes are not redrawn,
                // although the tap is still tracked.
                String initialPin = pin;
                if (pin.length() > 1) {
                    pin = pin.substring(0, pin.length() - 1);
                } else if (pin.length() == 1) {
                    pin = "";
                }

                if (!initialPin.equalsIgnoreCase(pin)) {
                    updatePinBoxes();
                    validatePinLength(true);
                }


                break;
            case R.id.tv_forgot_pin:

                AnalyticsTracker.trackInteraction("edit pin screen", "account",
                        "settings", "app settings", "forgot your pin");
                // Forgot PIN opens login with IS_FROM_RESET_PIN false.
                startLoginActivity(false);
                break;
            default:
                break;
        }
    }

    private void setupViews() {
        setKeypadListeners();
        binding.forgotPinText.setOnClickListener(this);
        setForgotPinText();

        //Accessibility roles for talkback
        AccessibilityHelper.markAsButton(binding.forgotPinText);
        AccessibilityHelper.markAsHeading(binding.enterCurrentPinText);
    }

    private boolean isPinValid() {
        return validatePinLength(true);
    }

    private void showError(String message) {
        if (getView() != null) {
            binding.pinLayout.announceForAccessibility(message);
            AppUtils.addErrorBanner(getActivity(), null, binding.pinLayout, message);
        }
    }

    private void hideError() {
        if (getView() != null) {
            AppUtils.removeTopBannerView(binding.pinLayout);
        }
    }

    private boolean validatePinLength(boolean validity) {
        // Hides the error while nothing has been submitted or the PIN has exactly six digits.
        // Otherwise it shows the incorrect-PIN banner and returns false. Every caller passes true.
        if ((pin.length() > 0 && pin.length() == PIN_LENGTH) || !pinSubmitted) {
            hideError();
        } else {
            showError(getString(R.string.current_pin_entered_is_incorrect_please_try_again));
            validity = false;
        }
        return validity;
    }

    /**
     * Clears all six boxes, then fills the first pin.length() of them. For example, "123" fills
     * pinBox0 to pinBox2.
     */
    private void updatePinBoxes() {
        clearPinBoxes();
        for (int index = 0; index < pin.length(); index++) {
            ((ImageView) binding.getRoot().findViewWithTag("pinBox" + index)).setImageResource(
                    R.drawable.dot_filled);
        }
    }

    private void checkPinAndProceed() {

        // Without an app session there is no stored hash, so an error dialog is shown and the
        // entry is cleared.
        if (ViewState.getInstance().getAppSession() != null) {
            validatePin();
        } else {
            showErrorDialog();
            clearPin();
        }
    }

    private void startLoginActivity(boolean isFromPinReset) {
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        loginIntent.putExtra(
                "LOGIN_THROUGH_EMAIL",
                false);
        loginIntent.putExtra(
                "IS_FROM_RESET_PIN",
                isFromPinReset);

        loginIntent.putExtra(
                "FROM_CHANGE_PIN_SCREEN",
                true);
        // Requires getActivity() to be non-null.
        getActivity().startActivity(loginIntent);
    }

    private void resetLoginAttempts2() {
        if (ViewState.getInstance().getAppSession() != null) {
            PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
            patientDao.updateSecurityPin(0);
        }

    }

    private void clearPinBoxes() {
        for (int index = 0; index < PIN_LENGTH; index++) {
            ImageView pinBox = binding.getRoot().findViewWithTag("pinBox" + index);
            pinBox.setImageResource(R.drawable.dot);
        }
    }

    private void handleStatus(Integer status, String message, int errorFor) {

        switch (status) {
            case STATUS_ERROR:
                // The generic banner is shown first. With ERROR_FOR_PIN, the given message follows
                // and the digits are cleared; with -1 the digits stay.
                showError(getString(R.string.current_pin_entered_is_incorrect_please_try_again));
                if (errorFor == ERROR_FOR_PIN) {
                    showError(message);
                    clearPin();
                }
                break;
            case STATUS_SUCCESS:
                navigateToLogin();
                break;
            default:
                break;
        }
    }

    private void navigateToLogin() {

        PinEntryFragment fragment = PinEntryFragment.newInstance(false, false, false, false, true);
        showFragment2(fragment, true);
    }

    private void clearPin() {
        pin = "";
        clearPinBoxes();
        pinSubmitted = false;
    }

    private void enableKeypad() {
        binding.numericButton0.setEnabled(true);
        binding.numericButton1.setEnabled(true);
        binding.numericButton2.setEnabled(true);
        binding.numericButton3.setEnabled(true);
        binding.numericButton4.setEnabled(true);
        binding.numericButton5.setEnabled(true);
        binding.numericButton6.setEnabled(true);
        binding.numericButton7.setEnabled(true);
        binding.numericButton8.setEnabled(true);
        binding.numericButton9.setEnabled(true);
        binding.deleteButton.setEnabled(true);
    }

    private void disableKeypad() {
        binding.numericButton0.setEnabled(false);
        binding.numericButton1.setEnabled(false);
        binding.numericButton2.setEnabled(false);
        binding.numericButton3.setEnabled(false);
        binding.numericButton4.setEnabled(false);
        binding.numericButton5.setEnabled(false);
        binding.numericButton6.setEnabled(false);
        binding.numericButton7.setEnabled(false);
        binding.numericButton8.setEnabled(false);
        binding.numericButton9.setEnabled(false);
        binding.deleteButton.setEnabled(false);
    }

    private void validatePin() {
        String storedHashPin = ViewState.getInstance()
                .getAppSession().getNickname();
        String encryptedPin = "";


        // Only a full six-digit PIN is hashed.
        if (pin.length() == PIN_LENGTH) {
            // Hash the Pin
            encryptedPin = AppUtils.sha256Hex(pin);
        }

        // The stored value is compared with the hash and with the hash of the hash

        if (encryptedPin != null && storedHashPin != null && (!storedHashPin.equalsIgnoreCase(
                encryptedPin) && AppUtils.sha256Hex(encryptedPin) != null
                && !AppUtils.sha256Hex(encryptedPin).equals(storedHashPin))) {
            // The stored value is accepted in two cases: it equals the SHA-256 hex of the PIN,
            // compared case-insensitively, or it exactly equals the hash of that hex. A mismatch
            // clears the entry. When either value is null, the else branch reports the error
            // without clearing.
            handleStatus(STATUS_ERROR, getString(R.string.current_pin_entered_is_incorrect_please_try_again), ERROR_FOR_PIN);
        } else if (encryptedPin != null && storedHashPin != null
                && (AppUtils.sha256Hex(encryptedPin) != null && (
                storedHashPin.equalsIgnoreCase(encryptedPin)
                        || AppUtils.sha256Hex(encryptedPin).equals(storedHashPin)))) {
            handleStatus(STATUS_SUCCESS, "", -1);

        } else {
            handleStatus(STATUS_ERROR, getString(R.string.current_pin_entered_is_incorrect_please_try_again), -1);
        }
    }

    private void submitPin() {
        // Set before isPinValid so that validatePinLength can show the error for a wrong length.
        pinSubmitted = true;
        if (isPinValid()) {
            AppUtils.removeTopBannerView(binding.pinLayout);
            checkPinAndProceed();

        } else {
            // With a session and a non-six-character entry, the digits are also cleared. The
            // banner is shown in either case.
            if (ViewState.getInstance()
                    .getAppSession() != null && pin.length() > 0
                    && pin.trim().length()
                    != PIN_LENGTH) {
                handleStatus(STATUS_ERROR,
                        getResources().getString(R.string.current_pin_entered_is_incorrect_please_try_again),
                        ERROR_FOR_PIN);

            }
            showError(getString(R.string.current_pin_entered_is_incorrect_please_try_again));
        }
    }

    private void setKeypadListeners() {
        binding.numericButton0.setOnClickListener(this);
        binding.numericButton1.setOnClickListener(this);
        binding.numericButton2.setOnClickListener(this);
        binding.numericButton3.setOnClickListener(this);
        binding.numericButton4.setOnClickListener(this);
        binding.numericButton5.setOnClickListener(this);
        binding.numericButton6.setOnClickListener(this);
        binding.numericButton7.setOnClickListener(this);
        binding.numericButton8.setOnClickListener(this);
        binding.numericButton9.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
    }

    private void setForgotPinText() {
        SpannableString ss = new SpannableString(getString(R.string.forgot_your_pin));
        try {
            // Underlines the whole text. If the span fails, the error is logged and the text is
            // set without underline.
            ss.setSpan(new UnderlineSpan(), 0, getString(R.string.forgot_your_pin).length(), 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        binding.forgotPinText.setText(ss);
    }

}
