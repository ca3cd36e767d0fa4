/*
 * Collects a new six-digit PIN on an on-screen keypad and hands it to PinEntryFragment once it
 * passes two checks. Flow flags written by newInstance and read in onCreate decide the header
 * text, the navigation and header state, and which analytics calls fire. Each digit tap appends to
 * the pin field and redraws six tagged box images. At six digits, a PIN of repeated or sequential
 * digits is rejected with a spoken and bannered error. onResume always clears the entered pin and
 * onStop may also clear it, so a return to the screen starts empty.
 */
package com.dorviza.upadac.ui.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityUtils;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.PinEntryBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.ui.activity.UpadacLoginActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.regex.Pattern;

/**
 * <h1>CreatePinFragment</h1>
 * <P>
 * This fragment is used to create pin for the user.
 * <p>
 */

public class CreatePinFragment extends BaseUpadacFragment implements View.OnClickListener {

    /**
     * Set in onCreateView before setupViews runs, and every view access in this class goes through
     * it.
     */
    private PinEntryBinding binding;
    /**
     * Read by validatePinEntry; every assignment in this class sets it to false.
     */
    private boolean pinErrorShown = false;
    /**
     * Flow flags filled from the arguments in onCreate, where an absent key reads as false; they
     * pick headers and analytics names and are passed on unchanged to PinEntryFragment.
     */
    private boolean isFromLogin;
    private boolean isFromResetPin;
    private boolean isDrugSwitchedExternal;
    private boolean isSessionTimeoutSwitch;
    private boolean isFromChangePin;
    /**
     * Digits entered so far, from zero to six characters; onClick never appends a seventh.
     */
    private String pin = "";



    /**
     * The keys written here must match the ones read back in onCreate. isFromResetPin only matters
     * together with isFromLogin.
     */
    public static CreatePinFragment newInstance(boolean isFromLogin, boolean isFromResetPin,
                                                boolean isDrugSwitchedExternal, boolean isSessionTimeoutSwitch, boolean
                                                        isFromChangePin) {
        CreatePinFragment frag = new CreatePinFragment();

        Bundle args = new Bundle();
        args.putBoolean("FROM_LOGIN_SCREEN", isFromLogin);
        args.putBoolean("FROM_RESET_PIN_SCREEN", isFromResetPin);
        args.putBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL", isDrugSwitchedExternal);
        args.putBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", isSessionTimeoutSwitch);
        args.putBoolean("FROM_CHANGE_PIN_SCREEN",isFromChangePin);
        frag.setArguments(args);

        return frag;
    }

    /**
     * Any login flow gives the reset or login-form name depending on isFromResetPin; every
     * non-login flow, change-pin included, gives the registration name.
     */
    private String getScreenName() {
        if (isFromLogin) {
            return isFromResetPin ? "forgot password/reset pin"
                    : "login form";
        } else {
            return "patient registration";
        }
    }

    /**
     * Login flows build a path through AnalyticsTracker; all other flows use a TrackingFacade
     * registration name whose step label depends on whether the session is linked.
     */
    private String getAnalyticsPageName() {
        if (isFromLogin) {
            return isFromResetPin ? AnalyticsTracker.buildPagePath("reset pin", "login", "forgot pin", "")
                    : AnalyticsTracker.buildPagePath("create pin", "login", "", "");
        } else {
            // Counts as a legal guardian only when the ViewState singleton and its session both
            // exist and the session is linked; a null anywhere in the chain gives the patient
            // label, step #6.
            boolean isLegalGuardian = ViewState.getInstance() != null
                    && ViewState.getInstance().getAppSession() != null
                    && ViewState.getInstance().getAppSession().isLinked();
            return TrackingFacade.buildFullScreenName(Brand.RINVOQ, isLegalGuardian
                            ? "registration (legal guardian) > form step #7"
                            : "registration (patient) > form step #6",
                    "registration", "", "");
        }
    }

    /**
     * Clears any existing top banner.
     */
    private void focusPinField() {
        // Click and lifecycle paths can reach this while the fragment has no view, and then no
        // banner is touched.
        if (getView() == null) {
            return;
        }
        AppUtils.removeTopBannerView(binding.pinLayout);
    }

    /**
     * Set click listeners for the different views
     */
    private void setClickListeners() {
        // All ten digit buttons and the delete button share onClick, which tells them apart by
        // view id.
        binding.digit1Button.setOnClickListener(this);
        binding.digit2Button.setOnClickListener(this);
        binding.digit3Button.setOnClickListener(this);
        binding.digit4Button.setOnClickListener(this);
        binding.digit5Button.setOnClickListener(this);
        binding.digit6Button.setOnClickListener(this);
        binding.digit7Button.setOnClickListener(this);
        binding.digit8Button.setOnClickListener(this);
        binding.digit9Button.setOnClickListener(this);
        binding.digit0Button.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
    }


    /**
     * Runs from setupViews and again on every onResume, so the title, description, navigation and
     * header state always match the flow flags.
     */
    private void updateHeader() {
        showHeaderAndAdjust();
        if (getContext() != null)
        {
            if (isFromLogin) {
                binding.createPinText.setText(getContext().getResources().getString(R.string.create_6_digit_pin));
                if (isFromResetPin) {
                    binding.createPinDescText.setText(getContext().getResources().getString(R.string.set_pin_10));
                    setHeaderTitle(getResources().getString(R.string.reset_pin_header));
                } else {
                    binding.createPinDescText.setText(getContext().getResources().getString(R.string.set_pin_1));
                    setHeaderTitle(getResources().getString(R.string.new_pin_header));
                }
                // Login flows disable navigation, and the header stays hidden when the screen was
                // reached through a session-timeout switch.
                setNavigationEnabled(false);
                setHeaderEnabled(!isSessionTimeoutSwitch);
            } else {
                if (isFromChangePin) {
                    //From change pin change header variations
                    binding.createPinText
                            .setText(getContext().getResources().getString(R.string.create_6_digit_change_pin));
                    setHeaderTitle(getResources().getString(R.string.change_pin_screen_header));
                    setNavigationEnabled(false);
                } else {
                    binding.createPinText.setText(getContext().getResources().getString(R.string.create_6_digit_pin));
                    setHeaderTitle(getResources().getString(R.string.create_pin_header));
                    // Only the plain registration flow leaves navigation enabled.
                    setNavigationEnabled(true);

                }
                setHeaderEnabled(true);
                binding.createPinDescText.setText(getContext().getResources().getString(R.string.set_pin_10));
            }
        }
    }

    /**
     * Setup views
     */
    private void setupViews() {
        setClickListeners();
        updateHeader();
        // Puts accessibility focus on the prompt, so screen readers start reading there.
        AccessibilityUtils.setAccessibilityFocus(binding.createPinText);
    }

    private void goToNextScreen() {

        // pin is passed as its current String, and the resetPinInput that onClick runs right after
        // only reassigns the field, so the value already handed over stays the same.
        showFragment2(PinEntryFragment.newInstance(pin, isFromLogin, isFromResetPin, isDrugSwitchedExternal,
                isSessionTimeoutSwitch, isFromChangePin), true);
    }


    /**
     *
     * @param button text value of the button
     * @param analyticsName Analytics tag name
     */
    private void trackLinkClick(String button, String analyticsName) {
        boolean isLegalGuardian = ViewState.getInstance() != null
                && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        // Used only in the registration flow; the step label is chosen the same way as in
        // getAnalyticsPageName.
        TrackingFacade.trackInteraction(
                Brand.RINVOQ,
                isLegalGuardian
                        ? "registration (legal guardian) > form step #7"
                        : "registration (patient) > form step #6",
                "registration", "", "", "",
                "",
                button,
                analyticsName);
    }

    /**
     * Resets the pin entry box
     */
    private void resetPinBoxes() {
        // The layout must contain six ImageViews tagged uppaCreatePinBox0 to uppaCreatePinBox5;
        // with a tag missing, findViewWithTag returns null and the call throws.
        for (int index = 0; index < 6; index++) {
            ((ImageView) binding.getRoot().findViewWithTag("uppaCreatePinBox" + index))
                    .setImageResource(R.drawable.pin_entry_number_box);
        }
    }

    /**
     * Clears the entered pin and resets the pin entry boxes
     */
    private void resetPinInput() {
        // Clears only the digits and boxes and leaves any banner alone, so an error that
        // announceError has just shown stays visible.
        pin = "";
        resetPinBoxes();
        pinErrorShown = false;

    }

    /**
     * Display Error
     *
     * @param message error Text message
     */
    private void announceError(final String message) {
        if (getView() == null) {
            return;
        }
        // Speaks the message for screen readers first, then shows it as a banner over the pin
        // layout.
        binding.pinLayout.announceForAccessibility(message);
        AppUtils.addErrorBanner(getActivity(), null, binding.pinLayout, message);

    }

    /**
     * Updates the number of filled pin entry boxes 
     */
    private void updatePinBoxes() {
        // Redraws from scratch by emptying all six boxes, then dotting the first pin.length(); for
        // pin "123", boxes 0 to 2 show dots and boxes 3 to 5 stay empty.
        resetPinBoxes();
        for (int index = 0; index < pin.length(); index++) {
            ((ImageView) binding.getRoot().findViewWithTag("uppaCreatePinBox" + index))
                    .setImageResource(R.drawable.pin_entry_dot);
        }
    }

    /**
     * Check if the string contains 6 ascending or descending sequential digits i.e., 123456
     */
    private boolean hasSequentialDigits(String txt) {
        int counter;
        final int maxProximity = 6;
        char nextChar;
        // Each start index that still has six characters ahead is tried, so for a six-digit pin
        // only start 0 runs.
        for (int start = 0; start <= txt.length() - maxProximity; start++) {
            nextChar = txt.charAt(start);
            // Ascending test: the character at offset counter must be exactly counter code points
            // above the first. "123456" reaches counter 5 and returns true, while "123457" breaks
            // at counter 5.
            for (counter = 1; counter < maxProximity; counter++) {
                if (nextChar + counter != txt.charAt(start + counter)) {
                    break;
                }
                if (counter == maxProximity - 1) {
                    return true;
                }
            }
            // Descending test with the same loop, matching "654321". Nothing wraps around, so
            // "890123" fails both tests because '8' + 2 is ':' and not '0'.
            for (counter = 1; counter < maxProximity; counter++) {
                if (nextChar - counter != txt.charAt(start + counter)) {
                    break;
                }
                if (counter == maxProximity - 1) {
                    return true;
                }
            }

        }
        return false;
    }


    private void validatePinEntry() {
        // The empty-pin error shows only when the pin is incomplete and pinErrorShown is set;
        // otherwise focusPinField clears the banner, so the first digit typed after an error
        // removes it.
        if (pin.length() != 6 && pinErrorShown) {
            announceError(getString(R.string.pin_empty_error_message));
        } else {
            focusPinField();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, and binding must be set before setupViews
        // uses it.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.upadac_fragment_registeration_create_pin, container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideTitle();
        if (!isFromChangePin) {
            // Outside the change-pin flow, the host is cast to UpadacLoginActivity, and any other
            // host makes the cast throw.
            if (getActivity() != null) {
                ((UpadacLoginActivity) getActivity()).restoreTopMargin();
            }
        }
        // Every resume, including a return from PinEntryFragment, starts with an empty pin and a
        // refreshed header.
        resetPinInput();
        updateHeader();
    }


    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the pin and banner only when the fragment the base class reports as current is
        // the one the activity's fragment manager holds under this class's name.
        if (getCurrentFragment() != null && getActivity() != null) {
            if (getCurrentFragment() == getActivity().getSupportFragmentManager().findFragmentByTag(CreatePinFragment.class.getName())) {
                resetPinBoxes();
                focusPinField();
                pinErrorShown = false;
                AppUtils.removeTopBannerView(binding.pinLayout);
                pin = "";
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Digit buttons are matched by id, and each button's label text is what gets appended, so
        // each label must be a single digit.
        if ((view.getId() == R.id.digit_0_button) || (view.getId() == R.id.digit_1_button) || (view.getId() ==
                R.id.digit_2_button) || (view.getId() == R.id.digit_3_button) || (view.getId() == R.id.digit_4_button)
                || (view.getId() == R.id.digit_5_button) || (view.getId() == R.id.digit_6_button) || (view.getId() ==
                R.id.digit_7_button) || (view.getId() == R.id.digit_8_button) || (view.getId() == R.id.digit_9_button)) {
            final String digit = ((Button) view).getText().toString();
            // Taps after the sixth digit are ignored.
            if (pin.length() < 6) {
                pin += digit;
                updatePinBoxes();
                validatePinEntry();
                // At six digits the analytics event is sent first; then the repeated-digit check
                // runs, then the sequential check.
                if (pin.length() == 6) {
                    if (isFromLogin || isFromChangePin) {
                        AnalyticsTracker.trackFormStep(getAnalyticsPageName(),
                                "create pin", getScreenName(),
                                "interaction", "create 6 digit pin",
                                "create 6 digit pin", "");
                    } else {
                        trackLinkClick("please create a 6-digit pin", "please create a 6-digit pin");
                    }
                    // Matches one character repeated six or more times, which for a six-character
                    // pin means pins like "111111"; this branch clears the input itself and
                    // returns early.
                    if (Pattern.compile("(\\w)\\1{5,}").matcher(pin).find()) {
                        announceError(getResources().getString(R.string.create_pin_same_digit));
                        resetPinInput();
                        return;
                    } else if (!hasSequentialDigits(pin)) {
                        // Only a pin that passes both checks moves on to PinEntryFragment.
                        goToNextScreen();
                    } else {
                        announceError(getResources().getString(R.string.create_pin_sequential_error));
                    }
                    // Reached both after navigating and after the sequential error, so the pin is
                    // cleared in either case.
                    resetPinInput();
                }

            }
        } else if (view.getId() == R.id.delete_button) {
            //Delete
            if (isFromChangePin) {

                AnalyticsTracker.trackLink("edit pin screen-create 6 digit pin", "account","settings", "app settings",
                        "delete");
            } else if (isFromLogin) {
                if (isFromResetPin) {
                    AnalyticsTracker.trackLink("reset pin", "login", "forgot pin", "","delete");
                } else {
                    AnalyticsTracker.trackLink("create pin", "login", "", "","delete");
                }
            } else {
                trackLinkClick("delete", "delete");
            }
            // This snapshot means boxes and banner are redrawn only when a digit was actually
            // removed; on an empty pin nothing changes, though the analytics event above is still
            // sent.
            String pinTemp = pin;
            // For "12" the pin becomes "1", and for "1" it becomes empty; both cases announce the
            // deletion.
            if (pin.length() > 1) {
                binding.deleteButton.announceForAccessibility(getContext().getString(R.string.create_pin_deleted));
                pin = pin.substring(0, (pin.length() - 1));
            } else if (pin.length() == 1) {
                binding.deleteButton.announceForAccessibility(getContext().getString(R.string.create_pin_deleted));
                pin = "";
            }
            if (!pinTemp.equalsIgnoreCase(pin)) {
                updatePinBoxes();
                validatePinEntry();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every flag stays false, which selects the patient registration flow.
        if (getArguments() != null) {
            isFromLogin = getArguments().getBoolean("FROM_LOGIN_SCREEN");
            isFromResetPin = getArguments().getBoolean("FROM_RESET_PIN_SCREEN");
            isDrugSwitchedExternal = getArguments().getBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL");
            isSessionTimeoutSwitch = getArguments().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
            isFromChangePin = getArguments().getBoolean("FROM_CHANGE_PIN_SCREEN");
        }
        // One screen-view event is sent per fragment creation, chosen among four flows: reset PIN,
        // login, change PIN and registration.
        if (isFromLogin) {
            if (isFromResetPin) {
                AnalyticsTracker.trackScreen("reset pin", "login", "forgot pin", "");
            } else {
                AnalyticsTracker.trackScreen("create pin", "login", "", "");
            }
        } else {
            if (isFromChangePin) {
                AnalyticsTracker.trackScreen("edit pin screen-create 6 digit pin", "account", "settings", "app settings");
            } else {
                boolean isLegalGuardian = ViewState.getInstance() != null
                        && ViewState.getInstance().getAppSession() != null
                        && ViewState.getInstance().getAppSession().isLinked();
                TrackingFacade.trackScreenView(Brand.RINVOQ, isLegalGuardian
                                ? "registration (legal guardian) > form step #7"
                                : "registration (patient) > form step #6",
                        "registration", "", "");
            }
        }
    }
}
