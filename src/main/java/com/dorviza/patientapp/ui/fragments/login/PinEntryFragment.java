/*
 * Collects a six-digit PIN from an on-screen keypad and, once six digits are in, rejects a PIN
 * made of one repeated character or a straight ascending or descending run, then passes the PIN on
 * to PinSetupFragment. newInstance stores five boolean flags in the arguments, and onCreate reads
 * them back. Those flags choose the texts, toolbar and navigation state in configureScreenState,
 * and which analytics calls fire on screen view, on completion and on delete. enteredPin is the
 * shared state: onClick appends or trims digits, updatePinBoxes redraws the six boxes from its
 * length, and clearPin, onResume and onStop empty it again.
 */
package com.dorviza.patientapp.ui.fragments.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.PinEntryBinding6;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import app.analytics.TrackingFacade;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinEntryFragment extends BaseFragment implements View.OnClickListener {

    private Activity activity;
    /**
     * Digits entered so far, from zero to six characters; onClick never lets it grow past six, and
     * updatePinBoxes fills one box per character.
     */
    private String enteredPin = "";
    private boolean awaitingConfirm = false;

    private PinEntryBinding6 binding;

    /**
     * Flow flags, set only from the fragment arguments in onCreate. fromLogin is checked before
     * fromChangePin in configureScreenState and onCreate, but the delete branch of onClick checks
     * fromChangePin first.
     */
    private boolean fromLogin;
    private boolean fromResetPin;
    private boolean drugSwitchFromExternal;
    private boolean drugSwitchFromTimeout;
    private boolean fromChangePin;

    /**
     * Empties the PIN, redraws all six boxes as empty and resets awaitingConfirm. onClick calls it
     * after every six-digit attempt, whether the PIN was accepted or rejected, so the keypad is
     * ready for fresh input.
     */
    private void clearPin() {
        enteredPin = "";
        resetPinBoxes();
        awaitingConfirm = false;
    }

    /**
     * Screen name for form-field analytics; fromResetPin only matters when fromLogin is true.
     * onClick also calls this in the change-PIN flow, which falls through to "patient
     * registration".
     */
    private String getScreenName() {
        if (fromLogin) {
            if (fromResetPin) return "forgot password/reset pin";
            return "login form";
        } else {
            return "patient registration";
        }
    }

    /**
     * Label for analytics. In the registration case each link of ViewState, its session and
     * isLinked is null-checked, and a linked session picks the legal-guardian step label over the
     * patient one.
     */
    private String getFlowLabel() {
        if (fromLogin) {
            if (fromResetPin) {
                return AnalyticsTracker.buildCategoryPath("reset pin", "login", "forgot pin", "");
            }
            return AnalyticsTracker.buildCategoryPath("create pin", "login", "", "");
        }
        return TrackingFacade.buildFullScreenName(Brand.HUMIRA,
                (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                        && ViewState.getInstance().getAppSession().isLinked())
                        ? "setup (legal guardian) > form step #1"
                        : "setup (patient) > form step #1",
                "setup", "", "");
    }

    public static PinEntryFragment newInstance(boolean fromLogin, boolean fromResetPin,
                                               boolean drugSwitchFromExternal, boolean drugSwitchFromTimeout,
                                               boolean fromChangePin) {
        PinEntryFragment fragment = new PinEntryFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate; a key that is absent there reads as
        // false.
        args.putBoolean("FROM_LOGIN_SCREEN", fromLogin);
        args.putBoolean("FROM_RESET_PIN_SCREEN", fromResetPin);
        args.putBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL", drugSwitchFromExternal);
        args.putBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", drugSwitchFromTimeout);
        args.putBoolean("FROM_CHANGE_PIN_SCREEN", fromChangePin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews runs before the root is returned, so the keypad listeners and the screen
        // texts are in place before the view is shown.
        binding = (PinEntryBinding6) DataBindingUtil.inflate(inflater, 2131558674, container, false);
        setupViews();
        return binding.getRoot();
    }

    /**
     * Removes the top banner from the PIN layout, but only while the fragment has a view; before
     * onCreateView or after the view is gone it does nothing.
     */
    private void hideKeyboard() {
        if (getView() != null) {
            AppUtils.removeTopBannerView(binding.rlPinLayout);
        }
    }

    /**
     * All ten digit buttons and the delete button send their clicks to onClick, which tells them
     * apart by view id.
     */
    private void setClickListeners() {
        binding.numericButton1.setOnClickListener(this);
        binding.numericButton2.setOnClickListener(this);
        binding.numericButton3.setOnClickListener(this);
        binding.numericButton4.setOnClickListener(this);
        binding.numericButton5.setOnClickListener(this);
        binding.numericButton6.setOnClickListener(this);
        binding.numericButton7.setOnClickListener(this);
        binding.numericButton8.setOnClickListener(this);
        binding.numericButton9.setOnClickListener(this);
        binding.numericButton0.setOnClickListener(this);
        binding.buttonDelete.setOnClickListener(this);
    }

    private void setupViews() {
        setClickListeners();
        configureScreenState();
        // Gives the delete button a spoken description and marks the title as a heading for screen
        // readers.
        AccessibilityHelper.setDescription(binding.buttonDelete, getString(2131952834));
        AccessibilityHelper.markAsHeading(binding.createPin);
    }

    /**
     * Picks one of three layouts: login (with a reset-PIN variant), change PIN, or registration.
     * Only registration shows the step indicator, set to step "1", and enables the action bar. In
     * the login flow navigation is disabled only when the drug switch came from a session timeout.
     */
    public void configureScreenState() {
        showBottomBannerView();
        if (fromLogin) {
            binding.createPin.setText(getContext().getResources().getString(2131953437));
            if (fromResetPin) {
                binding.createPinDesc.setText(getContext().getResources().getString(2131953371));
                setToolbarTitleAndRefresh(getResources().getString(2131953127));
                setActionBarEnabled(false);
            } else {
                binding.createPinDesc.setText(getContext().getResources().getString(2131953438));
                setToolbarTitleAndRefresh(getResources().getString(2131954130));
                setActionBarEnabled(false);
            }
            binding.layoutSteps.setVisibility(View.GONE);
            if (drugSwitchFromTimeout) {
                setNavigationEnabled(false);
            } else {
                setNavigationEnabled(true);
            }
        } else if (fromChangePin) {
            setToolbarTitleAndRefresh(getResources().getString(2131953899));
            setActionBarEnabled(false);
            binding.layoutSteps.setVisibility(View.GONE);
            setNavigationEnabled(true);
            binding.createPin.setText(getContext().getResources().getString(2131954390));
            binding.createPinDesc.setText(getContext().getResources().getString(2131954741));
        } else {
            setToolbarTitleAndRefresh(getResources().getString(2131954260));
            setActionBarEnabled(true);
            binding.layoutSteps.setVisibility(View.VISIBLE);
            updateProgressIndicator(binding.getRoot(), "1");
            setNavigationEnabled(true);
            binding.createPin.setText(getContext().getResources().getString(2131953437));
            binding.createPinDesc.setText(getContext().getResources().getString(2131953371));
        }
    }

    @Override
    public void onResume() {
        // Each resume drops any partial PIN and redraws the empty boxes, so returning to this
        // screen always starts from no digits.
        super.onResume();
        hideWaitingDialog();
        resetPinBoxes();
        setupViews();
        clearPin();
        configureScreenState();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only clears the PIN when the current fragment is the one registered under this class's
        // name as its tag; any other current fragment leaves the state untouched.
        if (getCurrentFragment() != null
                && getCurrentFragment() == (BaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag(PinEntryFragment.class.getName())) {
            resetPinBoxes();
            hideKeyboard();
            awaitingConfirm = false;
            AppUtils.removeTopBannerView(binding.rlPinLayout);
            enteredPin = "";
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // True only while attached to an activity whose view with this id is not VISIBLE; when
        // detached it returns false.
        return getActivity() != null && !(getActivity().findViewById(2131362958).getVisibility() == View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The ten ids are the digit buttons. The digit comes from the button's label text, so each
        // label must be exactly its digit.
        if (view.getId() == 2131363313
                || view.getId() == 2131363314
                || view.getId() == 2131363315
                || view.getId() == 2131363316
                || view.getId() == 2131363317
                || view.getId() == 2131363318
                || view.getId() == 2131363319
                || view.getId() == 2131363320
                || view.getId() == 2131363321
                || view.getId() == 2131363322) {

            String tappedDigit = ((Button) view).getText().toString();
            // Taps after the sixth digit are ignored.
            if (enteredPin.length() < 6) {
                enteredPin = enteredPin.concat(tappedDigit);
                updatePinBoxes();
                validatePin(true);

                // When the sixth digit arrives, for example "12345" plus "7" gives "123457", the
                // completion event is tracked and the two pattern checks below decide whether to
                // move on.
                if (enteredPin.length() == 6) {
                    if (fromLogin || fromChangePin) {
                        AnalyticsTracker.trackFormField(getFlowLabel(), "create pin", getScreenName(),
                                "interaction", "create 6 digit pin", "create 6 digit pin", "");
                    } else {
                        trackLinkAction("please create a 6-digit pin", "please create a 6-digit pin");
                    }

                    // Matches one word character followed by five or more copies of itself. With
                    // six characters that means all six are the same: "111111" is rejected,
                    // "111112" passes.
                    String repeatedPattern = "(\\w)\\1{5,}";
                    Pattern pinpattern = Pattern.compile(repeatedPattern);
                    Matcher pinmatcher = pinpattern.matcher(enteredPin);
                    if (pinmatcher.find()) {
                        announceError(getResources().getString(2131953597));
                        clearPin();
                        return;
                    }
                    // With a length of 6, only a full run is rejected. "123456" and "654321" show
                    // the error, while "123457" goes on to navigateNext.
                    if (!isSequentialPin(enteredPin, 6)) {
                        navigateNext();
                    } else {
                        announceError(getResources().getString(2131953598));
                        clearPin();
                        return;
                    }
                    // navigateNext has already read enteredPin when it built the next fragment, so
                    // clearing here only resets this screen's boxes and state.
                    clearPin();
                }
            }

        } else if (view.getId() == 2131362113) {
            // Delete tracking checks change PIN before login, unlike the other flow switches in
            // this class.
            if (fromChangePin) {
                AnalyticsTracker.trackLinkInteraction("edit pin screen-create 6 digit pin", "account", "settings", "app settings",
                        "delete");
            } else if (fromLogin) {
                if (fromResetPin) {
                    AnalyticsTracker.trackLinkInteraction("reset pin", "login", "forgot pin", "",
                            "delete");
                } else {
                    AnalyticsTracker.trackLinkInteraction("create pin", "login", "", "",
                            "delete");
                }
            } else {
                trackLinkAction("delete", "delete");
            }
            // Keeps the old value so a redraw happens only when a digit was really removed. On an
            // empty PIN nothing changes, no announcement is made and the boxes stay as they are.
            String copy = enteredPin;
            // "1234" becomes "123". A single digit becomes "" in the next branch; both branches
            // announce the deletion for accessibility.
            if (copy.length() > 1) {
                binding.buttonDelete.announceForAccessibility(getContext().getString(2131952835));
                enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
            } else if (enteredPin.length() == 1) {
                binding.buttonDelete.announceForAccessibility(getContext().getString(2131952835));
                enteredPin = "";
            }
            if (!copy.equalsIgnoreCase(enteredPin)) {
                updatePinBoxes();
                validatePin(true);
            }
        }
    }


    private boolean isPinValid() {
        return validatePin(true);
    }

    /**
     * Forwards the completed PIN together with all five flow flags, so the next screen can follow
     * the same flow.
     */
    private void navigateNext() {
        showFragment2(PinSetupFragment.newInstance(enteredPin, fromLogin, fromResetPin,
                drugSwitchFromExternal, drugSwitchFromTimeout, fromChangePin), true);
    }

    /** Tracks a registration form event. */
    private void trackFormEvent(String formName, String flowLabel, String archLabel) {
        // Same linked-session check as getFlowLabel, choosing between the guardian and patient
        // labels for the form-submit event.
        boolean guardian =
                ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                        && ViewState.getInstance().getAppSession().isLinked();
        TrackingFacade.trackFormSubmit(
                Brand.HUMIRA,
                getFlowLabel(),
                guardian ? "setup (legal guardian) > form step #1"
                        : "setup (patient) > form step #1",
                "humira - " + (guardian ? "setup (legal guardian)" : "setup (patient)"),
                "step 1", formName,
                "setup",
                flowLabel, archLabel, "", "", "", "",
                "registration",
                "sign up");
    }

    /** Tracks a link interaction on the registration setup screen. */
    private void trackLinkAction(String linkAction, String linkActionValue) {
        boolean guardian =
                ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                        && ViewState.getInstance().getAppSession().isLinked();
        // Sends a registration-setup interaction event with the given action as both name and
        // value. onClick uses it for the completion and delete events outside the login and
        // change-PIN flows.
        TrackingFacade.trackInteraction(
                Brand.HUMIRA,
                guardian ? "setup (legal guardian) > form step #1"
                        : "setup (patient) > form step #1",
                "setup",
                "", "", "", "", linkAction, linkActionValue);
    }

    /**
     * Finds the boxes by the tags createPinBox0 to createPinBox5, so the layout must carry those
     * tags. A missing tag gives null and the setImageResource call throws. It does nothing while
     * no binding exists yet.
     */
    private void resetPinBoxes() {
        if (binding != null) {
            for (int i = 0; i < 6; i++) {
                String boxTag = "createPinBox" + i;
                ImageView box = binding.getRoot().findViewWithTag(boxTag);
                box.setImageResource(2131231308);
            }
        }
    }

    /**
     * Speaks the message and shows it as an error banner, only while the view exists.
     */
    private void announceError(String errorMessage) {
        if (getView() != null) {
            binding.rlPinLayout.announceForAccessibility(errorMessage);
            AppUtils.addErrorBanner(getActivity(), null, binding.rlPinLayout, errorMessage);
        }
    }

    /**
     * Clears all six boxes, then fills the first enteredPin.length() of them. With three digits,
     * boxes 0 to 2 show as filled and 3 to 5 stay empty.
     */
    private void updatePinBoxes() {
        resetPinBoxes();
        for (int i = 0; i < enteredPin.length(); i++) {
            String boxTag = "createPinBox" + i;
            ImageView box = binding.getRoot().findViewWithTag(boxTag);
            box.setImageResource(2131231309);
        }
    }

    /**
     * Compares character codes, so wrap-around does not count as a run: "123456" and "654321"
     * match, but "890123" does not, because '9' + 1 is ':' rather than '0'. With pin of length 6
     * and subStrLength 6 the outer loop runs once, at i = 0.
     */
    private boolean isSequentialPin(String pin, int subStrLength) {
        // Tries each start position that leaves room for a full run. A PIN shorter than
        // subStrLength skips the loop and returns false.
        for (int i = 0; i <= pin.length() - subStrLength; i++) {
            // for ascending order
            char firstChar = pin.charAt(i);
            boolean ascOrderFound = true;
            for (int j = 1; j < subStrLength; j++) {
                // Character arithmetic: from '3', the run continues only if the next characters
                // are '4', '5' and so on.
                if (firstChar + j != pin.charAt(i + j)) {
                    ascOrderFound = false;
                    break;
                }
            }
            if (ascOrderFound) {
                return true;
            }
            // for descending order
            boolean descOrderFound = true;
            for (int j = 1; j < subStrLength; j++) {
                // The descending check reuses the same start character. For "654321", '6' - 1 is
                // '5', matching at each step.
                if (firstChar - j != pin.charAt(i + j)) {
                    descOrderFound = false;
                    break;
                }
            }
            if (descOrderFound) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns errorHandling unchanged when the PIN has six digits or no confirmation is pending,
     * after removing the banner. Otherwise it announces an error and returns false.
     */
    private boolean validatePin(boolean errorHandling) {
        if ((enteredPin.length() > 0 && enteredPin.length() == 6) || awaitingConfirm == false) {
            hideKeyboard();
        } else {
            announceError(getString(2131954052));
            errorHandling = false;
        }
        return errorHandling;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the context to Activity, so attaching to a context that is not an Activity throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every flag stays false, which selects the registration flow
        // everywhere.
        if (getArguments() != null) {
            fromLogin = getArguments().getBoolean("FROM_LOGIN_SCREEN");
            fromResetPin = getArguments().getBoolean("FROM_RESET_PIN_SCREEN");
            drugSwitchFromExternal = getArguments().getBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL");
            drugSwitchFromTimeout = getArguments().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
            fromChangePin = getArguments().getBoolean("FROM_CHANGE_PIN_SCREEN");
        }

        // Screen-view analytics per flow. Registration additionally records a form-initiation
        // event with the guardian or patient step label.
        if (fromLogin) {
            if (fromResetPin) {
                AnalyticsTracker.trackScreenView("reset pin", "login", "forgot pin", "", "");
            } else {
                AnalyticsTracker.trackScreenView("create pin", "login", "", "", "");
            }
        } else if (fromChangePin) {
            AnalyticsTracker.trackScreenView("edit pin screen-create 6 digit pin", "account", "settings", "app settings", "");
        } else {
            boolean guardian =
                    ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                            && ViewState.getInstance().getAppSession().isLinked();
            TrackingFacade.trackScreenView(
                    Brand.HUMIRA,
                    guardian ? "setup (legal guardian) > form step #1"
                            : "setup (patient) > form step #1",
                    "setup",
                    "", "");

            trackFormEvent("form-initiation",
                    guardian ? "setup (legal guardian) > form step #1"
                            : "setup (patient) > form step #1",
                    guardian ? "setup (legal guardian) > form step #1"
                            : "setup (patient) > form step #1");
        }
    }
}
