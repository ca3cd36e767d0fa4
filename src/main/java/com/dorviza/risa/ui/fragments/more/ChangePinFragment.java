package com.dorviza.risa.ui.fragments.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RisaPinBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.activity.RisaLoginActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.login.CreatePinFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import app.model.error.ErrorDetail;
import app.util3.Logger;

import java.util.List;

/**
 * Screen that checks the current six-digit PIN before moving on to PIN creation. The forgot link
 * opens the login activity, and a successful ResetPassword response signs the user in again.
 */
public class ChangePinFragment extends BaseRisaFragment implements View.OnClickListener, BrandResponseListener {

    private static final int STATUS_ERROR = 1;
    private static final int STATUS_SUCCESS = 2;
    /**
     * Passing PIN_ERROR as forPinError makes handleCheckResult show the description and clear the
     * PIN; -1 keeps the digits entered.
     */
    private static final int PIN_ERROR = 1;
    private Activity activity;
    private RisaPinBinding binding;
    /**
     * Stays false while digits are being typed, so validateInput reports no error until a
     * submission; clearPin and onStop set it back to false.
     */
    private boolean pinSubmitted = false;
    /**
     * Digits entered so far, never longer than six because onClick stops appending at that length.
     */
    private String pin = "";

    public ChangePinFragment() {
        // Required empty public constructor
    }

    public static ChangePinFragment newInstance() {
        ChangePinFragment fragment = new ChangePinFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackRisaPage("edit pin screen", "account", "settings", "app settings");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.risa_fragment_change_pin, container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException
        // here.
        activity = (Activity)context;
    }

    /**
     * Sets up the views on the Change PIN screen.
     *
     */

    private void setupViews() {
        setKeypadClickListeners();
        binding.forgotText.setOnClickListener(this);
        setupPinError();
        AccessibilityHelper.markAsButton(binding.forgotText);
        AccessibilityHelper.markAsHeading(binding.createPinText);
    }

    /**
     * Clears the entered PIN and resets the pin boxes.
     *
     */
    private void clearPin() {
        pin = "";
        resetPinBoxes();
        pinSubmitted = false;
    }

    /**
     * Disables the keypad buttons.
     */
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

    /**
     * Checks if the entered PIN matches the stored PIN.
     */
    private void checkPinMatch() {
        // The stored value is compared with the SHA-256 hex of the entered digits (ignoring case)
        // or with the hash of that hash (exact case), so either stored form is accepted.
        String storedPin = ViewState.getInstance().getAppSession().getNickname();
        String enteredPin = "";

        // Hash the entered PIN if it is 6 digits long
        if (pin.length() == 6) {
            enteredPin = AppUtils.sha256Hex(pin);
        }

        // Check if the stored PIN matches the entered PIN or its hashed version
        if (enteredPin != null && storedPin != null &&
                !storedPin.equalsIgnoreCase(enteredPin) &&
                AppUtils.sha256Hex(enteredPin) != null &&
                !AppUtils.sha256Hex(enteredPin).equals(storedPin)) {

            // Handle incorrect PIN entry
            handleCheckResult(STATUS_ERROR, getString(R.string.pin_incorrect),PIN_ERROR);
        } else if (enteredPin != null && storedPin != null &&
                AppUtils.sha256Hex(enteredPin) != null &&
                (storedPin.equalsIgnoreCase(enteredPin) ||
                        AppUtils.sha256Hex(enteredPin).equals(storedPin))) {

            // Handle correct PIN entry
            handleCheckResult(STATUS_SUCCESS, "",-1);
        } else {

            // Handle general error scenario
            handleCheckResult(STATUS_ERROR, getString(R.string.pin_incorrect),-1);
        }
    }


    /**
     * Checks if the entered PIN is valid and checks the account validity based on the PIN entered.
     *
     */
    private void submitPin() {
        // Set before validation so validateInput treats a short PIN as an error rather than as
        // typing in progress.
        pinSubmitted = true;
        if (isPinValid()) {
            AppUtils.removeTopBannerView(binding.risaPinLayout);

            /* This is used to check the account validity according to the PIN entered. */
            onPinVerified();
        } else {
            // The extra banner and clearing happen only with a session and a non-empty PIN that is
            // not six characters after trimming.
            if (ViewState.getInstance().getAppSession() != null && pin.length() > 0 && pin.trim().length() != 6) {
                /* Shows the error description. */
                handleCheckResult(STATUS_ERROR, getResources().getString(R.string.pin_incorrect),PIN_ERROR);
            }
            announceError(getString(R.string.pin_incorrect));
        }
    }

    /**
     * Enables all the buttons in the keypad.
     *
     */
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

    /**
     * Clear the Top Banner View.
     *
     */
    private void hideKeyboard() {
        // Banner removal is skipped when getView() returns null.
        if (getView() != null) {
            AppUtils.removeTopBannerView(binding.risaPinLayout);
        }
    }

    /**
     * Sets the click listener for the keypad buttons.
     *
     */
    private void setKeypadClickListeners() {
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

    /**
     * Determines whether the inputted PIN is valid or not.
     * Performs validation of the entered pin.
     */

    private boolean isPinValid() {
        return validateInput(true);
    }

    private void navigateToNextScreen() {
        /* Navigates to the PIN creation screen. */
        showFragment2(CreatePinFragment.newInstance(false,
                false, false, false,true), true);
    }

    /**
     * This method is used to open the login activity to Login to the app again.
     *
     */
    private void openLoginActivity(boolean isFromResetPIN) {
        Intent loginIntent = new Intent(getActivity(),
                RisaLoginActivity.class);
        // isFromResetPIN is true only after a successful ResetPassword response and false from the
        // forgot link.
        loginIntent.putExtra("LOGIN_THROUGH_EMAIL", false);
        loginIntent.putExtra("IS_FROM_RESET_PIN", isFromResetPIN);
        loginIntent.putExtra("FROM_CHANGE_PIN_SCREEN", true);
        getActivity().startActivity(loginIntent);
    }


    /**
     * This method is used to reset session after forgot PIN.
     *
     */
    private void resetSession() {
        if (ViewState.getInstance().getAppSession() != null) {
            PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
            // Clears the stored security PIN only when a session exists; it runs after the login
            // activity has been started.
            patientDao.updateSecurityPin(0);
        }
    }

    /**
     * This method is used to reset pin boxes used for PIN validation.
     *
     */
    private void resetPinBoxes() {
        // The layout must hold six ImageViews tagged risaPinBox0 to risaPinBox5; a missing tag
        // returns null and the next line throws.
        for (int index = 0; index < 6; index++) {
            ImageView childImageView =
                    (ImageView) binding.getRoot().findViewWithTag("risaPinBox" + index);
            childImageView.setImageResource(R.drawable.risa_pin_box);
        }
    }

    /**
     * This method handles the checkPinMatch result.
     *
     */

    private void handleCheckResult(Integer checkPinMatchStatus, String errorDescription, int forPinError) {
        // Unboxing a null status throws NullPointerException. An error always announces the
        // incorrect-PIN text; only PIN_ERROR repeats the description and clears the entry.
        switch (checkPinMatchStatus) {
            case STATUS_ERROR:
                announceError(getString(R.string.pin_incorrect));
                if (forPinError == PIN_ERROR) {
                    /* Shows the error description. */
                    announceError(errorDescription);

                    /* This is used to reset pin and remove pin boxes.*/
                    clearPin();
                }
                break;
            case STATUS_SUCCESS:
                navigateToNextScreen();
                break;
            default:
                break;
        }
    }

    private void setupPinError() {
        SpannableString spannableString = new SpannableString(getString(R.string.risa_forgot_pin));
        try {
        // The end index comes from the same resource as the spannable, so it equals its length. An
        // index error is only logged, and the text is still set below.
        spannableString.setSpan(new UnderlineSpan(), 0, getString(R.string.risa_forgot_pin).length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                    R.color.risa_link_blue)),
                    0, spannableString.length(), 0);
        }catch (ArrayIndexOutOfBoundsException e){
            Logger.log(e.getMessage());
        }
        binding.forgotText.setText(spannableString);
    }

    private void announceError(String errorMessage) {
        // Each error is both spoken for accessibility and shown as a banner.
        if (getView() != null) {
            binding.risaPinLayout.announceForAccessibility(errorMessage);
            AppUtils.addErrorBanner(getActivity(), null, binding.risaPinLayout, errorMessage);
        }
    }



    /**
     * This method is used to change the pin boxes filled color based on entering PIN.
     *
     */
    private void updatePinBoxes() {
        /* This method is used to reset pin boxes used for PIN validation. */
        resetPinBoxes();

        // All boxes are reset first so a deleted digit's box returns to empty. With 3 digits,
        // boxes 0 to 2 are filled and 3 to 5 stay empty.
        for (int index = 0; index < pin.length(); index++) {
            ImageView childImageView =
                    (ImageView) binding.getRoot().findViewWithTag("risaPinBox" + index);
            childImageView.setImageResource(R.drawable.risa_pin_box_filled);
        }
    }

    /**
     * Checks whether the entered pin matches the stored pin when a session exists.
     *
     */
    private void onPinVerified() {
        if (ViewState.getInstance().getAppSession() != null) {
            checkPinMatch();
        } else {
            /* Shows an alert in case of the session is null. */
            showErrorDialog();
            clearPin();
        }
    }

    /**
     * This method checks whether the input of pin box is valid or not,
     * based on the validation it shows an error.
     *
     */
    private boolean validateInput(boolean isCredentialsValid) {
        // Returns the argument unchanged while typing or when the PIN has six digits; otherwise it
        // announces the error and returns false.
        if ((pin.length() > 0 && pin.length() == 6)
                || !pinSubmitted) {
            hideKeyboard();
        } else {
            /* This method is used to shows the error description. */
            announceError(getString(R.string.pin_incorrect));
            isCredentialsValid = false;
        }
        return isCredentialsValid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return getActivity() != null && (getActivity().findViewById(R.id.not_visible)).
                getVisibility() != View.VISIBLE;
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {

        // Only ResetPassword responses are handled. A null serviceName throws here.
        if (serviceName.contains("api/V2/account/ResetPassword")) {
            if (isSuccess) {
                // The login attempts are reset and the loading dialog is dismissed before the
                // login activity opens.
                resetLoginAttempts();
                LoadingDialogHelper.dismiss();

                /* This method is used to open the login activity to Login to the app again. */
                openLoginActivity(true);

                /* This method is used to reset session after forgot PIN. */
                resetSession();
            } else if(errorList != null && !errorList.isEmpty()) {
                // Every element is cast to ErrorDetail. On failure, the loading dialog is
                // dismissed only when error code 56001 is present.
                for(Object error : errorList) {
                    ErrorDetail errorDetail = (ErrorDetail) error;
                    if(String.valueOf(56001).equals(errorDetail.getErrorCode())){
                        LoadingDialogHelper.dismiss();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onError(String serviceName, List list) {

    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndShowBanner(getResources().getString(R.string.pin));
        setNavigationEnabled(true);
        hideProgressBar();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each time onStop runs, the partial PIN, the boxes and the banner are cleared, so the screen
        // shows an empty entry.
        pin = "";
        resetPinBoxes();
        hideKeyboard();
        pinSubmitted = false;
        AppUtils.removeTopBannerView(binding.risaPinLayout);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.numeric_button0:
            case R.id.numeric_button1:
            case R.id.numeric_button2:
            case R.id.numeric_button3:
            case R.id.numeric_button4:
            case R.id.numeric_button5:
            case R.id.numeric_button6:
            case R.id.numeric_button7:
            case R.id.numeric_button8:
            case R.id.numeric_button9:

                // The digit is taken from the button label, so each numeric button must show
                // exactly one digit.
                String buttonText = ((Button) v).getText().toString();
                // Taps after the sixth digit are ignored.
                if (pin.length() < 6) {
                    //Append the digit
                    pin = pin.concat(buttonText);
                    //Updates the pin box
                    updatePinBoxes();
                    //Validates the PIN
                    validateInput(true);
                    // submitPin is reached only here, automatically when the sixth digit is
                    // entered.
                    if (pin.length() == 6) {
                        AnalyticsTracker.trackPageInteraction("edit pin screen", "account", "settings", "app settings", "pin entry");
                        //This is used to check the account validity according to the PIN entered.
                        submitPin();
                    }
                }
                break;
            case R.id.delete_button:
                //Check if the pin is greater than 1 if greater than 1 then deletes a digit.
                String pinValue = pin;
                // Deleting from an empty PIN leaves it empty.
                if (pin.length() > 1) {
                    pin = pin.substring(0, pin.length() - 1);
                } else if (pin.length() == 1) {
                    pin = "";
                }
                // Boxes and validation are refreshed only when a digit was actually removed; the
                // analytics event below is sent either way.
                if (!(pinValue.equalsIgnoreCase(pin))) {
                    updatePinBoxes();
                    validateInput(true);
                }
                AnalyticsTracker.trackPageInteraction("edit pin screen", "account", "settings", "app settings", "delete");
                break;

            case R.id.forgot_text:
                AnalyticsTracker.trackPageInteraction("edit pin screen", "account", "settings", "app settings", "forgot your pin");
                openLoginActivity(false);
                break;
        }
    }
}
