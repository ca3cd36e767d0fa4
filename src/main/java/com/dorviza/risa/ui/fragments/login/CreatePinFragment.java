/*
 * Collects a new six-digit PIN from an on-screen keypad and, once it passes the repeat and
 * sequence rules, hands it to PinEntryFragment for the next step. Five boolean flags read from the
 * arguments in onCreate choose the flow: login, reset from login, change PIN, or registration when
 * none of those is set. Every text, toolbar setting and analytics call branches on these flags.
 * Digit and delete taps arrive in onClick, which edits enteredPin and redraws the six box images
 * from its length. onResume always clears the entry, and onStop also clears it when this fragment
 * is the current one.
 */
package com.dorviza.risa.ui.fragments.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RisaPinBinding3;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.activity.RisaLoginActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.analytics.TrackingFacade;

public class CreatePinFragment extends BaseRisaFragment implements View.OnClickListener {

    /**
     * Digits typed so far; onClick appends a key's text only while this holds fewer than six
     * characters.
     */
    private String enteredPin = "";
    /**
     * Read by validatePinLength to decide whether a PIN that is not six digits is an error;
     * resetPinEntry and onStop set it back to false.
     */
    private boolean pinSubmitted = false;
    private RisaPinBinding3 binding;

    /**
     * All false unless set through the newInstance arguments. This class reads fromResetPinScreen
     * only inside fromLoginScreen branches, uses fromExternalDrugSwitch only to pass it on, and
     * hands all five flags to PinEntryFragment.
     */
    private boolean fromLoginScreen, fromResetPinScreen, fromExternalDrugSwitch, fromSessionTimeoutSwitch,
            fromChangePinScreen;
    private Activity activity;

    /**
     * The login branch takes precedence over fromChangePinScreen when both are set. The toolbar is
     * turned off only in the login flow reached through a session-timeout switch, and navigation
     * is enabled only in the registration branch.
     */
    private void refreshScreen() {

        showTopBanner();
        if (fromLoginScreen) {
            binding.createPinText.setText(getContext().getResources().getString(R.string.rd_set_pin));
            if (fromResetPinScreen) {
                binding.createPinDescText.setText(getContext().getResources().getString(R.string.rd_set_pin_reset_info));
                setTitleAndShowBanner(getResources().getString(R.string.lbl_app_name));
                setNavigationEnabled(false);
            } else {
                binding.createPinDescText.setText(getContext().getResources().getString(R.string.rd_set_pin_login));
                setTitleAndShowBanner(getResources().getString(R.string.lbl_login_text));
                setNavigationEnabled(false);
            }

            if (fromSessionTimeoutSwitch) {
                setToolbarEnabled(false);
            } else {
                setToolbarEnabled(true);
            }
        } else if (fromChangePinScreen) {
            binding.createPinText.setText(getContext().getResources().getString(R.string.rd_enter_pin_change_pin));
            setTitleAndShowBanner(getResources().getString(R.string.rd_change_pin));
            setNavigationEnabled(false);
            setToolbarEnabled(true);
            binding.createPinDescText.setText(getContext().getResources().getString(R.string.rd_reenter_new_6_digit_pin));
        } else {
            binding.createPinText.setText(getContext().getResources().getString(R.string.rd_set_pin));
            setTitleAndShowBanner(getResources().getString(R.string.use_pin_txt));
            setNavigationEnabled(true);
            setToolbarEnabled(true);
            binding.createPinDescText.setText(getContext().getResources().getString(R.string.rd_set_pin_reset_info));
        }

    }

    /**
     * Returns the keypad to an empty state by clearing the digits, blanking all six boxes and
     * dropping the submitted state.
     */
    private void resetPinEntry() {

        enteredPin = "";
        resetPinBoxes();
        pinSubmitted = false;
    }

    /**
     * Flow label passed to trackFormStep in onClick; anything not from the login screen, the
     * change-PIN flow included, is reported as patient registration.
     */
    private String getFlowName() {

        if (fromLoginScreen) {
            if (!fromResetPinScreen)
                return "login form";
            else
                return "forgot password/reset pin";
        } else
            return "patient registration";
    }

    /**
     * Login flows get a page path. Every other flow, change PIN included, gets the registration
     * screen name, whose form step is 7 when the app session is linked (reported as legal
     * guardian) and 6 otherwise, including when there is no session.
     */
    private String getAnalyticsScreenName() {
        if (fromLoginScreen) {
            if (fromResetPinScreen)
                return AnalyticsTracker.buildPagePath("reset pin", "login", "forgot pin", "");
            else
                return AnalyticsTracker.buildPagePath("create pin", "login", "", "");
        } else {
            boolean isLegalGuardian = false;
            if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null &&
                    ViewState.getInstance().getAppSession().isLinked()) {
                isLegalGuardian = true;
            }
            return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, isLegalGuardian ?
                    "registration (legal guardian) > form step #7" :
                    "registration (patient) > form step #6",
                    "registration",
                    "", "");
        }
    }

    /**
     * The keys written here must match the ones read in onCreate. A key left out reads back as false.
     */
    public static CreatePinFragment newInstance(boolean fromLoginScreen, boolean fromResetPinScreen,
                                                boolean fromExternalDrugSwitch, boolean fromSessionTimeoutSwitch, boolean fromChangePinScreen) {
        CreatePinFragment fragment = new CreatePinFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_LOGIN_SCREEN", fromLoginScreen);
        args.putBoolean("FROM_RESET_PIN_SCREEN", fromResetPinScreen);
        args.putBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL", fromExternalDrugSwitch);
        args.putBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", fromSessionTimeoutSwitch);
        args.putBoolean("FROM_CHANGE_PIN_SCREEN", fromChangePinScreen);
        fragment.setArguments(args);
        return fragment;
    }


    private void hideKeyboard() {
        // Only removes the top banner view from the pin layout. It is skipped when the fragment
        // has no view.
        if (getView() != null) {
            AppUtils.removeTopBannerView(binding.risaPinLayout);
        }
    }

    /**
     * method to initialize all the required controls
     */
    private void initViews() {
        // Must run after binding is inflated, because both calls work on binding views.
        setClickListeners();
        refreshScreen();
        AccessibilityHelper.markAsHeading(binding.createPinText);

    }


    /**
     * Sets Click Listeners
     */
    private void setClickListeners() {
        // Every digit key and the delete key report to onClick, which tells them apart by view id.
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

    private boolean validatePin() {
        return validatePinLength(true);
    }

    private void submitPin() {

        // The change-PIN flow records no interaction here; the login and registration flows record
        // a pin-entry interaction.
        if (fromLoginScreen) {
            if (fromResetPinScreen) {
                AnalyticsTracker.trackPageInteraction("create pin", "login", "forgot pin", "", "pin entry");
            } else {
                AnalyticsTracker.trackPageInteraction("create pin", "login", "", "", "pin entry");

            }
        } else if (!fromChangePinScreen)
            AnalyticsTracker.trackPageInteraction("create pin", "registration", "", "", "pin entry");

        // onClick calls resetPinEntry only after this returns, so enteredPin still holds all six
        // digits when it is handed to PinEntryFragment along with the five flow flags.
        PinEntryFragment fragment = PinEntryFragment.newInstance(enteredPin, fromLoginScreen, fromResetPinScreen, fromExternalDrugSwitch, fromSessionTimeoutSwitch, fromChangePinScreen);
        showFragment2(fragment, true);
    }

    private void trackPinInteraction(String linkName, String eventAction) {
        // The same linked-session test as getAnalyticsScreenName picks step 7 (legal guardian) or
        // step 6 (patient), so the form event matches the screen name.
        boolean isLegalGuardian = false;
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null &&
                ViewState.getInstance().getAppSession().isLinked()) {
            isLegalGuardian = true;
        }

        TrackingFacade.trackFormSubmit(Brand.SKYRIZI, getAnalyticsScreenName(),
                isLegalGuardian ?
                        "registration (legal guardian) > form step #7" :
                        "registration (patient) > form step #6",
                "skyrizi - " + (isLegalGuardian ? "registration (legal guardian)" : "registration (patient)")
                , isLegalGuardian ? "step 7" : "step 6", "form-interaction", "registration", linkName, eventAction, "", "", "", "",
                "registration", "sign up");
    }

    /**
     * Resets all pin boxes
     */
    private void resetPinBoxes() {
        ImageView box;
        // The layout must hold image views tagged risaCreatePinBox0 through risaCreatePinBox5,
        // because findViewWithTag returns null for a tag it cannot find.
        for (int i = 0; i < 6; i++) {
            box = binding.getRoot().findViewWithTag("risaCreatePinBox" + i);
            box.setImageResource(R.drawable.pin_box_unfilled_icon);
        }
    }

    private void announceError(String errorMessage) {
        // Speaks the message through accessibility and adds an error banner to the pin layout.
        // Nothing happens when the fragment has no view.
        if (getView() != null) {
            binding.risaPinLayout.announceForAccessibility(errorMessage);
            AppUtils.addErrorBanner(getActivity(), null, binding.risaPinLayout, errorMessage);
        }
    }

    /**
     * Sets values to pin boxes based on what is entered
     */
    private void fillPinBoxes() {
        ImageView box;
        // Clearing first matters on delete: going from 4 digits to 3 repaints box 3 as unfilled,
        // because the loop below fills only boxes 0 to 2.
        resetPinBoxes();
        for (int i = 0; i < enteredPin.length(); i++) {
            box = binding.getRoot().findViewWithTag("risaCreatePinBox" + i);
            box.setImageResource(R.drawable.pin_box_filled_icon);
        }
    }


    /**
     * Check pin is sequential or not
     *
     * @param word     the pin to check
     * @param seqLimit length of the run to look for
     * @return true if the pin holds an ascending or descending run of seqLimit characters
     */
    private boolean isSequential(String word, int seqLimit) {
        int wlen = word.length();

        // Each start index i takes a window of seqLimit characters. With a six-character PIN and
        // seqLimit 6, only i = 0 is tried, and a word shorter than seqLimit is never sequential.
        for (int i = 0; i <= wlen - seqLimit; i++) {
            char one = word.charAt(i);
            boolean isSeq = true;

            for (int j = 1; j < seqLimit; j++) {
                // Ascending test on character codes: in "345678" each character equals '3' + j.
                // There is no wrap-around, so "890123" fails because '9' + 1 is ':' and not '0'.
                if ((one + j) != word.charAt(i + j)) {
                    isSeq = false;
                    break;
                }
            }

            if (isSeq) {
                return true;
            }

            // Descending test on the same window: in "987654" each character equals '9' - j.
            isSeq = true;
            for (int j = 1; j < seqLimit; j++) {
                if ((one - j) != word.charAt(i + j)) {
                    isSeq = false;
                    break;
                }
            }

            if (isSeq) {
                return true;
            }
        }

        return false;
    }

    private boolean validatePinLength(boolean return_val) {
        // This reports an error and returns false only when a PIN has been submitted and is not
        // six digits long. Otherwise it removes the banner and returns the passed-in value
        // unchanged.
        if (enteredPin.length() != 6 && pinSubmitted) {
            announceError(getString(R.string.err_security_pin_invalid_format));
            return_val = false;
        } else {
            hideKeyboard();
        }
        return return_val;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_create_pin, container, false);
        initViews();


        // Sends a focus event to the activity's pin layout so a screen reader lands on it. This is
        // skipped when accessibility is off or the activity has no such view.
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            if (getActivity().findViewById(R.id.riva3_pin_layout) != null)
                getActivity().findViewById(R.id.riva3_pin_layout).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }


        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the fragment is attached and the activity's riva3PinLayout view
        // is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.riva3PinLayout).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        lockDrawer();
        // The cast requires the host to be RisaLoginActivity in every flow except change PIN.
        if (!fromChangePinScreen)
            ((RisaLoginActivity) getActivity()).clearTopMargin();
        // A resumed screen always starts with no digits; the flow texts and chrome are then
        // applied again.
        resetPinEntry();
        refreshScreen();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Entry state is cleared only when the current fragment is the one registered under this
        // class's name as its tag.
        if (getCurrentFragment() != null)
            if (getCurrentFragment() == getActivity().getSupportFragmentManager().findFragmentByTag(CreatePinFragment.class.getName())) {
                resetPinBoxes();
                hideKeyboard();
                pinSubmitted = false;
                AppUtils.removeTopBannerView(binding.risaPinLayout);
                enteredPin = "";
            }
    }

    @Override
    public void onClick(View v) {
        // Digit keys are recognised by id, and the button's label text is taken as the digit to
        // append.
        if (v.getId() == R.id.btn_zero || v.getId() == R.id.btn_one || v.getId() == R.id.btn_two ||
                v.getId() == R.id.btn_three || v.getId() == R.id.btn_four || v.getId() == R.id.btn_five ||
                v.getId() == R.id.btn_six || v.getId() == R.id.btn_seven || v.getId() == R.id.btn_eight ||
                v.getId() == R.id.btn_nine) {
            Button btn = (Button) v;
            String num = btn.getText().toString();

            // Add the number in the box
            if (enteredPin.length() < 6) {
                enteredPin = enteredPin.concat(num);
                fillPinBoxes();
                // This clears any banner while typing, because validatePinLength reports an error
                // only when pinSubmitted is set.
                validatePinLength(true);

                // once all six digits are entered, validate and go to the confirm pin screen
                if (enteredPin.length() == 6) {
                    // Login and change-PIN flows log a form step, while registration logs through
                    // trackPinInteraction.
                    if (fromLoginScreen || fromChangePinScreen) {
                        AnalyticsTracker.trackFormStep(getAnalyticsScreenName(), "create pin", getFlowName(), "interaction",
                                "create 6 digit pin", "create 6 digit pin", "");
                    } else {
                        trackPinInteraction("please create a 6-digit pin", "please create a 6-digit pin");
                    }

                    // pin rule validation
                    Pattern pattern = Pattern.compile("(\\w)\\1{5,}");
                    // The pattern matches a word character followed by at least five copies of
                    // itself. With six digits it therefore catches only PINs where all digits are
                    // the same, such as "111111"; "111112" moves on to the sequence check.
                    Matcher matcher = pattern.matcher(enteredPin);
                    if (matcher.find()) {
                        announceError(getResources().getString(R.string.err_pin_repeating_characters));
                        // This branch resets and returns early, while the other two outcomes share
                        // the reset below.
                        resetPinEntry();
                        return;
                    }
                    // Only a PIN that is neither all-same nor a straight run of six is submitted.
                    // For example, "123456" and "654321" are rejected, while "123465" goes on.
                    if (!isSequential(enteredPin, 6))
                        submitPin();
                    else {
                        announceError(getResources().getString(R.string.err_pin_sequential_characters));
                    }
                    // The keypad is cleared whether the PIN was submitted or rejected as
                    // sequential, so a retry starts empty.
                    resetPinEntry();
                }
            }
        } else if (v.getId() == R.id.erase) {
            // Delete taps are tracked per flow; the login reset flow records nothing.
            if (fromChangePinScreen) {
                AnalyticsTracker.trackPageInteraction("edit pin screen-create 6 digit pin", "account", "settings", "app settings",
                        "delete");
            } else if (fromLoginScreen) {
                if (!fromResetPinScreen) {
                    AnalyticsTracker.trackPageInteraction("create pin", "login", "", "", "delete");
                }

            } else {
                trackPinInteraction("delete", "delete");
            }

            // The old value is kept so the boxes are redrawn only when a digit was actually
            // removed; delete on an empty PIN changes nothing.
            String oldPin = enteredPin;
            // Remove the last digit from the field
            if (enteredPin.length() > 1) {
                enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
            } else if (enteredPin.length() == 1) {
                enteredPin = "";
            }

            if (!oldPin.equalsIgnoreCase(enteredPin)) {
                fillPinBoxes();
                validatePinLength(true);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments or keys leave every flag false, which selects the registration branch
        // here and in the other methods.
        if (getArguments() != null) {
            fromLoginScreen = getArguments().getBoolean
                    ("FROM_LOGIN_SCREEN");
            fromResetPinScreen = getArguments().getBoolean
                    ("FROM_RESET_PIN_SCREEN");
            fromExternalDrugSwitch = getArguments().getBoolean
                    ("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL");
            fromSessionTimeoutSwitch = getArguments().getBoolean
                    ("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
            fromChangePinScreen = getArguments().getBoolean
                    ("FROM_CHANGE_PIN_SCREEN");
        }

        // The page view is tracked once per creation, chosen by flow, and the registration case
        // uses the same linked-session step choice as getAnalyticsScreenName.
        if (fromLoginScreen) {
            if (fromResetPinScreen)
                AnalyticsTracker.trackRisaPage("reset pin", "login", "forgot pin", "");
            else
                AnalyticsTracker.trackRisaPage("create pin", "login", "", "");
        } else if (fromChangePinScreen) {
            AnalyticsTracker.trackRisaPage("edit pin screen-create 6 digit pin", "account", "settings", "app settings");
        } else {
            boolean isLegalGuardian = false;
            if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null &&
                    ViewState.getInstance().getAppSession().isLinked()) {
                isLegalGuardian = true;
            }

            TrackingFacade.trackScreenView(Brand.SKYRIZI, isLegalGuardian ?
                            "registration (legal guardian) > form step #7" :
                            "registration (patient) > form step #6",
                    "registration",
                    "", "");
        }

    }
}
