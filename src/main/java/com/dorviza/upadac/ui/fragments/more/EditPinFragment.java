/*
 * Runs a six-digit PIN check before the user may set a new PIN. Each keypad tap appends to
 * enteredPin and redraws the six indicator circles. The sixth digit triggers submitPin, which runs
 * validatePinInput, then verifyPin, then validatePin; validatePin compares SHA-256 hex of the
 * entry with the value held in the app session and routes the outcome through applyPinStatus. A
 * match opens CreatePinFragment, while a mismatch announces an error banner and clears the entry.
 * enteredPin, pinSubmitted and the binding are shared by these steps and reset in onStart.
 */
package com.dorviza.upadac.ui.fragments.more;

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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.model.error.ErrorDetail;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.PinEntryBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.ui.activity.UpadacLoginActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.login.CreatePinFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import app.util3.Logger;

import java.util.List;

public class EditPinFragment extends BaseUpadacFragment implements View.OnClickListener, BrandResponseListener  {

    /**
     * STATUS_FAILURE and ERROR_SHOW_MESSAGE share the value 1, so passing either as errorFor to
     * applyPinStatus makes it clear the entry.
     */
    private static final int STATUS_FAILURE = 1;
    private static final int ERROR_SHOW_MESSAGE = 1;
    /**
     * Host activity captured in onAttach.
     */
    private Activity activity;
    private static final int STATUS_SUCCESS = 2;
    private PinEntryBinding2 binding;
    /**
     * Set by submitPin. Once true, validatePinInput rejects any entry that is not exactly six
     * characters; clearPin and onStart reset it.
     */
    private boolean pinSubmitted = false;
    /**
     * Digits typed so far, at most six, since the keypad handler refuses to append past that.
     */
    private String enteredPin = "";
    /**
     * Resets the entry, the indicator circles and the submitted flag together, so the next attempt
     * starts from zero digits.
     */
    private void clearPin() {
        enteredPin  = "";
        clearPinBoxes();
        pinSubmitted = false;
    }
    /**
     * Turns off all ten digit keys and the delete key; enableKeypad turns the same eleven back on.
     */
    private void disableKeypad() {
        binding.keypadButton0.setEnabled(false);
        binding.keypadButton1.setEnabled(false);
        binding.keypadButton2.setEnabled(false);
        binding.keypadButton3.setEnabled(false);
        binding.keypadButton4.setEnabled(false);
        binding.keypadButton5.setEnabled(false);
        binding.keypadButton6.setEnabled(false);
        binding.keypadButton7.setEnabled(false);
        binding.keypadButton8.setEnabled(false);
        binding.keypadButton9.setEnabled(false);
        binding.deleteButton.setEnabled(false);
    }
    private void validatePin() {
        // The stored PIN hash is read from the session's nickname field and must be non-null for a
        // success.
        String appSessionPassword = ViewState.getInstance().getAppSession().getNickname();
        // Only a full six-character entry is hashed; any other length is compared as an empty
        // string.
        String enteredPassword = enteredPin.length() == 6 ? AppUtils.sha256Hex(enteredPin) : "";

        // The stored PIN may match either the single or the double hash of the entered PIN
        if (enteredPassword != null && appSessionPassword != null &&
            ! appSessionPassword.equalsIgnoreCase(enteredPassword) &&
            AppUtils.sha256Hex(enteredPassword) != null &&
            ! AppUtils.sha256Hex(enteredPassword).equals(appSessionPassword)
        ) {
            // Neither the single nor the double hash matched: shows the error and, because
            // errorFor is ERROR_SHOW_MESSAGE, clears the entry for a new attempt.
            applyPinStatus(STATUS_FAILURE, getString(R.string.pin_entry_password_error), ERROR_SHOW_MESSAGE);
        } else if (
            enteredPassword != null &&
            appSessionPassword != null &&
            AppUtils.sha256Hex(enteredPassword) != null &&
            (
                appSessionPassword.equalsIgnoreCase(enteredPassword) ||
                AppUtils.sha256Hex(enteredPassword).equals(appSessionPassword)
            )
        ) {
            // One hash form matched: the stored value equals sha256Hex(entry) ignoring case, or
            // equals sha256Hex(sha256Hex(entry)) exactly.
            applyPinStatus(STATUS_SUCCESS, "", -1);
        } else {
            // Reached when one of the compared values is null. An errorFor of -1 announces the
            // error but keeps the digits.
            applyPinStatus(STATUS_FAILURE, getString(R.string.pin_entry_password_error), -1);
        }
    }
    /**
     * Marks the entry as submitted before validating, so validatePinInput applies its strict
     * length rule.
     */
    private void submitPin(){
        pinSubmitted  = true;
        if(isPinValid()){

            // The error banner is removed before verifying, so a new result starts with no banner.
            AppUtils.removeTopBannerView(binding.pinLayout);
            verifyPin();

        }else{

            if(null != ViewState.getInstance()
                    .getAppSession()) {
                if(enteredPin.length() > 0){
                    // A trimmed length other than six applies failure with errorFor
                    // STATUS_FAILURE, which equals ERROR_SHOW_MESSAGE and so also clears the
                    // entry.
                    if(enteredPin.trim().length() != 6){
                        applyPinStatus(STATUS_FAILURE, getResources().getString(R.string.pin_entry_password_error), STATUS_FAILURE);
                    }

                }

            }
            // Runs on every invalid path, even when the session check above is skipped.
            announceError(getString(R.string.pin_entry_password_error));
        }
    }
    private void enableKeypad() {
        binding.keypadButton0.setEnabled(true);
        binding.keypadButton1.setEnabled(true);
        binding.keypadButton2.setEnabled(true);
        binding.keypadButton3.setEnabled(true);
        binding.keypadButton4.setEnabled(true);
        binding.keypadButton5.setEnabled(true);
        binding.keypadButton6.setEnabled(true);
        binding.keypadButton7.setEnabled(true);
        binding.keypadButton8.setEnabled(true);
        binding.keypadButton9.setEnabled(true);
        binding.deleteButton.setEnabled(true);
    }
    public EditPinFragment() {
        // Required empty public constructor
    }

    public static EditPinFragment newInstance() {
        return new EditPinFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater,
                R.layout.upadac_fragment_change_pin, container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Removes the top banner from the PIN layout, and only while the fragment's view exists.
     */
    private void hideKeyboard() {
        if (getView() != null) {
            AppUtils.removeTopBannerView(binding.pinLayout);
        }
    }
    private void setKeypadListeners() {
        binding.keypadButton0.setOnClickListener(this);
        binding.keypadButton1.setOnClickListener(this);
        binding.keypadButton2.setOnClickListener(this);
        binding.keypadButton3.setOnClickListener(this);
        binding.keypadButton4.setOnClickListener(this);
        binding.keypadButton5.setOnClickListener(this);
        binding.keypadButton6.setOnClickListener(this);
        binding.keypadButton7.setOnClickListener(this);
        binding.keypadButton8.setOnClickListener(this);
        binding.keypadButton9.setOnClickListener(this);

        binding.deleteButton.setOnClickListener(this);
    }

    private void setupViews() {
        setKeypadListeners();
        binding.forgotPinText.setOnClickListener(this);
        setupForgotPinLink();
        AccessibilityHelper.markAsHeading(binding.createPinText);
    }

    /**
     * Passes true as the starting result to validatePinInput, so the answer depends only on the
     * length and submitted checks.
     */
    private boolean isPinValid() {
        // Validate PIN length
        return validatePinInput(true);
    }
    /**
     * Opens the new-PIN screen with only the last of its five flags set to true.
     */
    private void openNextScreen() {
        showFragment2(CreatePinFragment.newInstance(false,
                        false, false, false, true), true);
    }
    /**
     * Starts the login activity with extras marking the change-PIN origin and whether the reset
     * flow led here; getActivity() must be non-null when called.
     */
    private void openLoginScreen(boolean isFromResetPIN) {
        Intent intent = new Intent(getActivity(), UpadacLoginActivity.class);
        intent.putExtra("LOGIN_THROUGH_EMAIL", false);
        intent.putExtra("IS_FROM_RESET_PIN", isFromResetPIN);
        intent.putExtra("FROM_CHANGE_PIN_SCREEN", true);
        getActivity().startActivity(intent);

    }

    /**
     * Sets the stored security PIN to 0 through a new PatientDao on the acquired database, only
     * when an app session exists.
     */
    private void clearSavedSession() {
        if (null != ViewState.getInstance()
                .getAppSession()) {
            PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
            patientDao.updateSecurityPin(0);
        }
    }


    /**
     * Expects six ImageViews tagged upaPinBox0 through upaPinBox5 in the layout and sets each back
     * to the hollow circle.
     */
    private void clearPinBoxes() {
        for (int i = 0; i < 6; i++)
            ((ImageView) binding.getRoot().findViewWithTag("upaPinBox" + i)).setImageResource(R.drawable.hollow_circle);
    }
    /**
     * SUCCESS opens the next screen. FAILURE always announces the generic error, and only an
     * errorFor equal to ERROR_SHOW_MESSAGE also announces errorMessage and clears the entry. Other
     * status values do nothing.
     */
    private void applyPinStatus(Integer status, String errorMessage, int errorFor) {
        switch (status) {
            case STATUS_SUCCESS:
                openNextScreen();
                break;

            case STATUS_FAILURE:
                announceError(getString(R.string.pin_entry_password_error));
                if (errorFor == ERROR_SHOW_MESSAGE) {
                    announceError(errorMessage);
                    clearPin();
                }
                break;
        }
    }
    private void setupForgotPinLink() {
        // The underline covers the whole title. An out-of-range span is logged, and the text is
        // still set without the underline.
        SpannableString forgotPinText = new SpannableString(getString(R.string.auth_app_feature_login_title_forgot_pin));
        try {
            forgotPinText.setSpan(new UnderlineSpan(), 0,
                    getString(R.string.auth_app_feature_login_title_forgot_pin).length(), 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        binding.forgotPinText.setText(forgotPinText);
        AccessibilityHelper.markAsButton(binding.forgotPinText);
    }
    /**
     * Reads the error out to accessibility services and shows it as a banner; does nothing once
     * the view is gone.
     */
    private void announceError(String error) {
        if (this.getView() != null) {
            binding.pinLayout.announceForAccessibility(error);
            AppUtils.addErrorBanner(getActivity(), null, binding.pinLayout, error);
        }
    }
    /**
     * Redraws from scratch: clears all six circles, then fills one per digit, so three digits fill
     * upaPinBox0 to upaPinBox2.
     */
    private void updatePinBoxes() {
        clearPinBoxes();
        for (int i = 0; i < enteredPin.length(); i++)
            ((ImageView) binding.getRoot().findViewWithTag("upaPinBox" + i)).setImageResource(R.drawable.reset_circle);
    }
    /**
     * Without an app session there is no stored value to compare against, so an alert is shown and
     * the entry cleared instead.
     */
    private void verifyPin() {

            if (null != ViewState.getInstance()
                    .getAppSession()) {
                validatePin();
            } else {
                showAlertDialog();
                clearPin();
            }

    }
    /**
     * Passes when the entry is exactly six characters or has not been submitted yet; it then
     * removes the banner and returns isValid unchanged. After submission any other length
     * announces the error and returns false, for example four digits with pinSubmitted true.
     */
    private boolean validatePinInput(boolean isValid) {
        if ((enteredPin.length() > 0 && enteredPin.length() == 6) || !pinSubmitted) {
            hideKeyboard();

        } else {
            announceError(getString(R.string.pin_entry_password_error));
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        // Only responses whose service name contains the reset-password path are handled; all
        // others are ignored.
        if (serviceName.contains("api/V2/account/ResetPassword")) {
            if (isSuccess) {
                // On success the login attempt count is reset, the loading dialog dismissed, the
                // login screen opened with the reset flag, and the stored PIN cleared.
                resetLoginAttempts();
                LoadingDialogHelper.dismiss();
                openLoginScreen(true);
                clearSavedSession();

            } else {
                if (errorList != null && !errorList.isEmpty()) {
                    // The raw list is cast to ErrorDetail elements. The dialog is dismissed at the
                    // first entry whose code equals 56001, and the loop stops there; other
                    // failures leave the dialog showing.
                    for (ErrorDetail errorDetail : (List<ErrorDetail>) errorList) {
                        if (String.valueOf(56001).equals(errorDetail.getErrorCode())) {

                            LoadingDialogHelper.dismiss();

                            break;
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onError(String serviceName, List list) {

    }

    @Override
    public void onResume(){
        super.onResume();
        setHeaderTitle(getResources().getString(R.string.edit_pin_header_title));
        setNavigationEnabled(true);
        hideFooter();

    }

    @Override
    public boolean handleBackPress() {
        // Reports the back press as handled only while the bottom bar is not visible; false when
        // detached.
        return getActivity() != null && getActivity().findViewById(R.id.bottom_bar).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the entry state each time the fragment becomes visible, so a returning user sees
        // empty circles and no banner.
        enteredPin = "";
        clearPinBoxes();
        hideKeyboard();
        pinSubmitted = false;
        AppUtils.removeTopBannerView(binding.pinLayout);

    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.keypad_button_0 || v.getId() == R.id.keypad_button_1 || v.getId() == R.id.keypad_button_2 || v.getId() == R.id.keypad_button_3 || v.getId() == R.id.keypad_button_4 ||
           v.getId() == R.id.keypad_button_5 || v.getId() == R.id.keypad_button_6 || v.getId() ==  R.id.keypad_button_7 || v.getId() ==  R.id.keypad_button_8 || v.getId() == R.id.keypad_button_9 ) {
            // The digit is taken from the button's label, so each keypad button's text must be its
            // single digit.
            String digit = ((Button) v).getText().toString();

            // Taps past six digits are ignored, so the entry cannot grow beyond the PIN length.
            if (enteredPin.length() < 6) {
                enteredPin = enteredPin.concat(digit);
                updatePinBoxes();
                validatePinInput(true);
                // Reaching six digits submits at once; there is no separate confirm key.
                if (enteredPin.length() == 6){
                    AnalyticsTracker.trackLink("edit pin screen", "account", "settings", "app settings", "pin entry");
                    submitPin();

                }
            }
        } else if (v.getId() == R.id.delete_button) {

            AnalyticsTracker.trackLink("edit pin screen", "account", "settings", "app settings", "delete");


            // Drops the last digit, so 123 becomes 12. On an empty entry nothing changes and the
            // redraw is skipped.
            String previouPinVal = enteredPin;
            if (enteredPin.length() > 1)
                enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
            else if (enteredPin.length() == 1)
                enteredPin = "";
            if (!previouPinVal.equalsIgnoreCase(enteredPin)) {
                updatePinBoxes();
                validatePinInput(true);


            }

        }else if(v.getId() == R.id.forgot_pin_text) {

            AnalyticsTracker.trackLink("edit pin screen", "account", "settings", "app settings", "forgot your pin");
            openLoginScreen(false);

        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The screen view is tracked once per creation.
        AnalyticsTracker.trackScreen("edit pin screen","account","settings","app settings");
    }
}
