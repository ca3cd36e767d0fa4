/*
 * Shows the text-message consent step, reached either from sign-up or from a drug switch, as set
 * by the FROM_DRUG_SWITCH argument. The view is built once. It picks the patient data: on a drug
 * switch, a static from DiagnosisFragment with directions and expiration cleared; otherwise the
 * session settings. It hands that data with the binding to a TextMessagesPresenter and fills in
 * the consent text and the full-terms link. The account type from the app session chooses between
 * two short codes and two terms links, taken from the remote SMS config when present and from
 * built-in defaults otherwise. The presenter's onNextStep then continues the drug switch flow or
 * opens the login screen.
 */
package com.dorviza.risa.ui.fragments.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import app.analytics.TrackingFacade;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SmsConfig;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RegistrationConsentBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.presenter.registration.TextMessagesPresenter;
import com.dorviza.risa.ui.activity.RisaLoginActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;

import androidx.core.content.ContextCompat;
import app.util3.Logger;
import androidx.databinding.DataBindingUtil;

public class TermsAndConditionsFragment extends BaseRisaFragment implements TextMessagesPresenter.TextMessagesListener {
    private RegistrationConsentBinding binding;
    /**
     * Set from the FROM_DRUG_SWITCH argument when the view is first built; without arguments it
     * stays false.
     */
    private boolean fromDrugSwitch;

    private void updateTitle() {
        if (fromDrugSwitch) {
            setTitleAndShowBanner(getResources().getString(R.string.scream_and_shout_consent));
        } else {
            setTitleAndShowBanner(getResources().getString(2131954209));
        }
        setNavigationEnabled(true);
        setToolbarEnabled(true);
    }

    private int getAccountType() {
        // Returns the app session's quantity dispensed as the account type, or -1 with no session;
        // callers treat 2 and 4 as one group and every other value, -1 included, as the other.
        PrescriptionDetails patientProfile = ViewState.getInstance().getAppSession();

        if (patientProfile != null) {
            return patientProfile.getQuantityDispensed();
        }
        return -1;
    }

    private String getTermsUrl() {
        String defaultSkyriziUrl = "https://www.product.example/landing/mms-opt-terms-and-conditions";
        String defaultRisankizumabUrl = "https://cloud.crm.company.example/s-terms-and-conditions";
        String termsUrl;
        SmsConfig smsConfigResponse = ConfigRepository.getRisaSmsShortCode();
        // Config links are used only when the config and both links are present; a single missing
        // link sends both groups to the built-in defaults.
        if (smsConfigResponse == null || smsConfigResponse.getNonGastroSmsLink() ==  null || smsConfigResponse.getGastroSmsLink() == null) {
            // getAccountType is read up to twice per check, e.g. type 4 fails the first comparison
            // and passes the second.
            if (getAccountType() == 2 || getAccountType() == 4) {
                termsUrl = defaultRisankizumabUrl;
            } else {
                termsUrl = defaultSkyriziUrl;
            }
        } else {
            if (getAccountType() == 2 || getAccountType() == 4) {
                termsUrl = smsConfigResponse.getGastroSmsLink();
            } else {
                termsUrl = smsConfigResponse.getNonGastroSmsLink();
            }
        }
        return termsUrl;
    }

    private void initializeViews() {

        // Configure and display the title
        updateTitle();

        showBottomBar();
         // Attach the Sms opt-in opt-out text from Config
        bindTermsText();

        // Link the full terms text
        linkTermsSpan();

        // Mark the section texts as headings for accessibility
        AccessibilityHelper.markAsHeading(binding.tvInfo1);

        AccessibilityHelper.markAsHeading(binding.tvPref);

        // If accessibility is enabled, move the focus to the continue button
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext())) {
            if (requireActivity().findViewById(R.id.continue_button) != null) {
                requireActivity().findViewById(R.id.continue_button).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    /**
     * Handles the positive button: it records the OK event for the current flow, opens the link
     * chosen by getTermsUrl, then dismisses the dialog.
     */
    private void onLeaveConfirmed(boolean isLegalGuardian, DialogInterface dialog, int which) {
        TrackingFacade.trackComponentInteraction(Brand.SKYRIZI,
                isLegalGuardian ? "registration (legal guardian) > form step #6" : "registration (patient) > form step #5",
                "",
                "",
                "",
                "registration", "external", "", "ok", "ok", "you are leaving the complete app:ok");

        AppUtils.openUrl(requireActivity(), getTermsUrl());
        dialog.dismiss();
    }

    /**
     * Static because it touches no fragment state; a null dialog skips both the event and the
     * dismiss.
     */
    private static void onLeaveCancelled(boolean isLegalGuardian, DialogInterface dialog, int which) {

        if (dialog != null) {
            TrackingFacade.trackComponentInteraction(Brand.SKYRIZI,
                    isLegalGuardian ? "registration (legal guardian) > form step #6" : "registration (patient) > form step #5",
                    "",
                    "",
                    "",
                    "registration", "", "", "cancel", "cancel", "you are leaving the complete app:cancel");
            dialog.dismiss();
        }
    }

    private void openLoginScreen() {
        Intent intent = new Intent(requireActivity(), RisaLoginActivity.class);
        intent.putExtra("FROM_LOGIN_SCREEN", false);
        intent.putExtra("LOGIN_THROUGH_EMAIL", true);
        startActivity(intent);
    }


    public static TermsAndConditionsFragment newInstance(boolean isFromDrugSwitch) {
        // The flag travels in the arguments bundle so it survives fragment recreation;
        // onCreateView reads it back.
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        TermsAndConditionsFragment termsAndConditionsFragment = new TermsAndConditionsFragment();
        termsAndConditionsFragment.setArguments(args);
        return termsAndConditionsFragment;
    }

    private void showTermsDialog() {
        // The app session's linked status picks the legal guardian or the patient label; with no
        // ViewState or no session it counts as the patient flow.
        boolean caregiverFlow = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null ? ViewState.getInstance().getAppSession().isLinked() : false;
        TrackingFacade.trackComponentInteraction(Brand.SKYRIZI,
                caregiverFlow ? "registration (legal guardian) > form step #6" : "registration (patient) > form step #5",
                "",
                "",
                "",
                "registration",
                "",
                "",
                "",
                "view full terms and conditions",
                "view full terms and conditions");


        // Captured by both button handlers so their events carry the same flow label as this one.
        boolean isLegalGuardian = caregiverFlow;
        MessageDialogBuilder dialog = new MessageDialogBuilder();
        dialog.setMessage(getString(R.string.leaving_app_confirm));
        dialog.setPositiveButton(getString(R.string.leaving_app_confirm_ok), (dialogInterface, i) -> onLeaveConfirmed(isLegalGuardian, dialogInterface, i));
        dialog.setNegativeButton(getString(R.string.leaving_app_cancel), (dialogInterface, i) -> onLeaveCancelled(isLegalGuardian, dialogInterface, i));

        dialog.show(getContext());
    }

    private void bindTermsText() {
        SmsConfig smsConfigResponse = ConfigRepository.getRisaSmsShortCode();
        // Config text is used only when present: %@ becomes a blank line (two newlines) and %2@
        // becomes the short code for the account group, e.g. type 2 gets getGastroSmsCode.
        if (smsConfigResponse != null && smsConfigResponse.getTelviMexText() != null) {
            String sms_opt_in_text = smsConfigResponse.getTelviMexText();
            sms_opt_in_text = sms_opt_in_text.replace("%@", "\n\n");
            if (getAccountType() == 2 || getAccountType() == 4) {
                sms_opt_in_text = sms_opt_in_text.replace("%2@", smsConfigResponse.getGastroSmsCode());
                binding.compTrtmntDesc.setText(sms_opt_in_text);
            } else {
                sms_opt_in_text = sms_opt_in_text.replace("%2@", smsConfigResponse.getNonGastroSmsCode());
                binding.compTrtmntDesc.setText(sms_opt_in_text);
            }
        } else {
            // Without config text, the bundled sms_opt_text is used with %2@ replaced by the
            // matching bundled short code; no %@ replacement happens on this path.
            if (getAccountType() == 2 || getAccountType() == 4) {
                binding.compTrtmntDesc.setText(getString(R.string.sms_opt_text).replace("%2@", getString(R.string.gastro_sms_optin_short_code_ustk)));
            } else {
                binding.compTrtmntDesc.setText(getString(R.string.sms_opt_text).replace("%2@", getString(R.string.non_gastro_sms_optin_short_code_ustk)));
            }

        }
    }


    @Override
    public void onNextStep() {

        // Acts only while visible; a drug switch goes to TreatmentStartFragment for account types
        // 2 and 4 and to DeviceSelectionFragment otherwise, while sign-up opens the login
        // activity.
        if (isVisible()) {
            if (fromDrugSwitch) {
                if (getAccountType() == 2 || getAccountType() == 4) {
                    showFragment2(TreatmentStartFragment.newInstance(true, false), true);                } else {
                    showFragment2(DeviceSelectionFragment.newInstance(true, true), true);
                }
            } else {
                openLoginScreen();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything below runs once per fragment instance; later view recreations reuse this
        // binding and presenter.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sms_opt_skyrizi, container, false);
            PrescriptionDetails patientData = null;

            if (getArguments() != null) {
                fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            }
            // A drug switch clears directions and expiration on the DiagnosisFragment data and,
            // when present, on the session settings; patientData stays null if that static is
            // null.
            if(fromDrugSwitch) {
                patientData = DiagnosisFragment.patientData;
                if(null != patientData){
                    patientData.setDirections(null);
                    patientData.setExpirationTime(0L);
                }

                if(SessionAccess.hasSessionSettings()) {
                    SessionAccess.getSessionSettings().setExpirationTime(0L);
                    SessionAccess.getSessionSettings().setDirections(null);
                }
            } else {
                // Sign-up uses the session settings, or null when there is no session.
                if (SessionAccess.hasSession()) {
                    patientData = SessionAccess.getSessionSettings();
                }
            }

            TextMessagesPresenter textMessagesPresenter = new TextMessagesPresenter(binding, patientData, this, this);
            binding.setRegistrationPresenter(textMessagesPresenter);
            binding.setPatientProfile(patientData);
            // Runs after the presenter and the profile are bound, since it fills texts through the
            // same binding.
            initializeViews();
        }
        return binding.getRoot();
    }

    protected void linkTermsSpan() {
        // Finds the view_terms_of_use string inside the field's current text and makes that range
        // clickable, bold and colored.
        String myText = getString(R.string.view_terms_of_use);
        SpannableString ss = new SpannableString(binding.tvViewFullTerms.getText());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                showTermsDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                //noinspection ConstantConditions
                if (getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.skyrizi_blue));
                }
            }
        };

        String view_full_terms = binding.tvViewFullTerms.getText().toString();
        int myTextStartIndex = view_full_terms.indexOf(myText);
        // The end index is exclusive, so the span covers exactly the phrase's characters.
        int myTextEndIndex = myTextStartIndex + myText.length();

        try {
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of the range join the
            // clickable span.
            ss.setSpan(clickableSpan, myTextStartIndex, myTextEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), myTextStartIndex, myTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException exception) {
            Logger.log(exception.getMessage());
        }

        //noinspection ConstantConditions
        if (getContext() != null) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.skyrizi_blue));
            ss.setSpan(foregroundColorSpan, myTextStartIndex, myTextEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvViewFullTerms.setText(ss);
        // LinkMovementMethod is what delivers taps to the ClickableSpan, which opens
        // showTermsDialog.
        binding.tvViewFullTerms.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvViewFullTerms.setHighlightColor(Color.BLUE);

    }

    @Override
    public boolean onBackPressed() {
        // Needs a continue_button view in the activity; while it is not visible the back press is
        // consumed by returning true, otherwise the banner is removed if present and false is
        // returned.
        if (requireActivity().findViewById(R.id.continue_button).getVisibility() != View.VISIBLE) {
            return true;
        }
        if (requireActivity().findViewById(R.id.top_banner2) != null) {
            AppUtils.removeTopBannerView((RelativeLayout) requireActivity().findViewById(R.id.top_banner2));
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the title is refreshed on resume; the rest of initializeViews runs once from
        // onCreateView.
        updateTitle();
    }

    @Override
    public void onValid() {
        // requireActivity throws when the fragment is detached, so these presenter callbacks need
        // an attached fragment.
        AppUtils.removeTopBannerView((RelativeLayout) requireActivity().findViewById(R.id.top_banner2));
    }

    @Override
    public void onInvalid() {
        AppUtils.addTopBannerWithMargin(requireActivity(), requireActivity().findViewById(R.id.pager),
                (RelativeLayout) requireActivity().findViewById(R.id.top_banner2), true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same linked check as showTermsDialog to pick the screen label, so screen views
        // and dialog events report the same flow.
        boolean caregiverFlow = false;
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
            caregiverFlow = ViewState.getInstance().getAppSession().isLinked();
        }

        TrackingFacade.trackScreenView(Brand.SKYRIZI, caregiverFlow
                ? "registration (legal guardian) > form step #6"
                : "registration (patient) > form step #5", "registration", "", "");
    }
}
