/*
 * Builds the settings list under the More tab: it wires four entries to navigation handlers and
 * decides whether the open enrollment, SMS and consumer privacy rows are shown, based on patient
 * data, the savings card and config. Each tap first logs an analytics interaction and then opens
 * the matching screen. makeTextLinkable turns the three privacy-related rows into tappable text
 * whose click target is chosen by comparing the link text with known strings.
 */
package com.dorviza.risa.ui.fragments.more;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.skyrizi.RisaTelviMexFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.data.BannerLink;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

import app.util3.Logger;

/**
 * Settings screen under the More tab. Gives access to the options listed there.
 */
public class SettingsFragment extends BaseRisaFragment implements View.OnClickListener{


    /**
     * This method sets up views and their click listeners
     *
     * @param view The view to find views
     */
    private void setUpViews(View view) {
        // All four entries share this fragment as their listener, and onClick dispatches on the
        // view id.
        view.findViewById(R.id.medicationSettings).setOnClickListener(this);
        view.findViewById(R.id.appSettings).setOnClickListener(this);
        view.findViewById(R.id.openEnrollmentSettings).setOnClickListener(this);
        view.findViewById(R.id.smsSettings).setOnClickListener(this);
        ListItemSmall privacyText = view.findViewById(R.id.dataPrivacy);
        // Only the privacy choices row shows the extra choice icon.
        privacyText.setPrivacyChoiceVisibility(true);
        makeTextLinkable(getString(R.string.do_not_sell_info_text),privacyText);

        ListItemSmall adverseTexts =  view.findViewById(R.id.advService);
        // The consumer policy row is shown only when config marks it active, and it is then
        // labelled with the configured title.
        if (ConfigRepository.getConsumerPrivacyPolicy().getIsActive() == Boolean.TRUE) {
            adverseTexts.setVisibility(View.VISIBLE);
            adverseTexts.hideIcons();
            adverseTexts.getTextView().setText(ConfigRepository.getConsumerPrivacyPolicy().getTitle());
            // The title is set before linking because makeTextLinkable reads the row's current
            // text to find the link range.
            makeTextLinkable(ConfigRepository.getConsumerPrivacyPolicy().getTitle(),adverseTexts);
        } else {
            adverseTexts.setVisibility(View.GONE);
        }

        ListItemSmall privateText =  view.findViewById(R.id.privacy_policy);
        privateText.hideIcons();
        makeTextLinkable(getString(R.string.privacy_policy), view.findViewById(R.id.privacy_policy));
        // A non-null route always shows open enrollment. Without one, a card with an active saving
        // status shows it, an inactive card hides it, and no card shows it.
        if(AppController.getInstance().getPatientData().getRoute() != null) {
            view.findViewById(R.id.openEnrollmentSettings).setVisibility(View.VISIBLE);
        } else {
            final SavingsCardData card = SavingsCardDao.getCard();
            if(card != null) {
                if (card.isSavingCardStatus()) {
                    view.findViewById(R.id.openEnrollmentSettings).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.openEnrollmentSettings).setVisibility(View.GONE);
                }
            } else {
                // Always show Open Enrollment if no savings card
                view.findViewById(R.id.openEnrollmentSettings).setVisibility(View.VISIBLE);
            }
        }

        // Only made visible here, so patients not on treatment keep the layout's default
        // visibility for the SMS row.
        if(PatientStatusUtils.isOnTreatment()) {
            view.findViewById(R.id.smsSettings).setVisibility(View.VISIBLE);
        }
        // Announces the four entries as buttons to screen readers.
        AccessibilityHelper.markAsButton(view.findViewById(R.id.medicationSettings));
        AccessibilityHelper.markAsButton(view.findViewById(R.id.appSettings));
        AccessibilityHelper.markAsButton(view.findViewById(R.id.openEnrollmentSettings));
        AccessibilityHelper.markAsButton(view.findViewById(R.id.smsSettings));
    }

    /**
     * Navigates user to SMS settings under Settings Page
     */
    private void openSmsSettings() {
        setNavigationEnabled(true);
        showFragment2(RisaTelviMexFragment.Companion.newInstance(), true);
    }

    /**
     * Returns a new instance of Settings Screen
     * @return The settings fragment instance
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Navigates user to Dose Settings page
     */
    private void openMedicationSettings() {
        setNavigationEnabled(true);
        // Patients on treatment get the injection date change screen; all others get dose
        // settings.
        if(PatientStatusUtils.isOnTreatment()) {
            showFragment2(InjectionDateChangeFragment.newInstance(), true);
        } else {
            showFragment2(DoseSettingsFragment.newInstance(), true);
        }
    }

    /**
     * Navigates user to Open Enrollment under Settings Page
     */
    private void openEnrollmentSettings() {
        setNavigationEnabled(true);
        // false because this path comes from settings, not from the home card.
        showFragment2(OpenEnrollmentFragment.newInstance(false), true);
    }

    /**
     * Navigates user to App Settings page
     */
    private void openAppSettings() {
        setNavigationEnabled(true);
        showFragment2(AppSettingsFragment.newInstance(), true);
    }

    /**
     * Inflates the layout, sets up the views and marks the More menu item
     * @param inflater LayoutInflater to attach
     * @param container Container ViewGroup to be attached
     * @param savedInstanceState The saved instance state getting passed
     * @return The view attached to the fragment
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        setUpViews(rootView);
        // Highlights the More item in the bottom menu when this screen's view is created.
        if(getActivity() !=null) {
            ((RisaMainActivity)getActivity()).selectMenuItem(getActivity().findViewById(R.id.nav_more));
        }
        return rootView;
    }

    /**
     * Updates a given text view with a clickable span that will direct the user upon its click
     * @param linkText The link that makes the span
     * @param listItemSmall The view widget of interest
     */
    public void makeTextLinkable(String linkText, ListItemSmall listItemSmall) {
        final AppCompatTextView linkView = listItemSmall.getTextView();
        // The span text copies the whole row text, and the link covers only the part matching
        // linkText.
        final SpannableString value = new SpannableString(linkView.getText().toString());
        // Screen readers hear the row text followed by a link hint.
        AccessibilityHelper.setDescription(linkView, linkView.getText().toString() + getString(R.string.link_description));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                // The destination is chosen at click time by comparing linkText case-insensitively
                // with the three known texts in order; the first match wins and any other text
                // does nothing.
                if (linkText.equalsIgnoreCase(linkView.getContext().getString(R.string.do_not_sell_info_text))) {
                    TrackingFacade.trackInteraction(Brand.SKYRIZI,
                            "settings", "account", "", "", "external", "", "", "your privacy choices");
                    AppUtils.openUrl(linkView.getContext(), "https://privacy-requests.example/requests");
                } else if(linkText.equalsIgnoreCase(ConfigRepository.getConsumerPrivacyPolicy().getTitle())) {
                    BannerLink bannerLink = ConfigRepository.getConsumerPrivacyPolicy();
                    AppUtils.openUrl(linkView.getContext(), bannerLink.getLinkUrl());
                }
                else if (linkText.equalsIgnoreCase(linkView.getContext().getString(R.string.privacy_policy))) {
                    AppUtils.openUrl(linkView.getContext(), "https://privacy.example/privacy-policies/us-privacy-policy.html");
                }
            }
        };
         // The link covers the first occurrence of linkText; for example, a row reading "Privacy
         // Policy" linked with the same text spans 0 to 14.
         int startPosition = linkView.getText().toString().indexOf(linkText);
         int endPosition = startPosition + linkText.length();

        try {
            value.setSpan(clickableSpan, startPosition, endPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        try {
            value.setSpan(clickableSpan, startPosition, endPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The colour span uses the same range, so only the linked words are tinted.
            value.setSpan(new ForegroundColorSpan(ContextCompat.getColor(linkView.getContext(), R.color.riskLevelURLColor)), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        linkView.setText(value);
        // A transparent highlight stops a coloured box from flashing over the text on tap.
        linkView.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what delivers taps to ClickableSpan; without it onClick above
        // never fires.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public boolean onBackPressed() {
        // Returns true only when the activity exists and its main toolbar is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.toolbar_main).getVisibility() != View.VISIBLE;
    }

    /**
     * This method performs necessary operations when resuming this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Title, navigation and toolbar are reapplied on each resume since child screens change
        // them.
        setNavigationEnabled(true);
        setTitleAndShowBanner(getString(R.string.settings));
        setToolbarEnabled(false);
        showProgressBar();
    }

    /**
     * Method for click listeners to corresponding items under the "More" fragment
     */
    @Override
    public void onClick(View view) {
        // Each branch logs the interaction before navigating, so analytics records the tap even if
        // navigation fails.
        if (R.id.medicationSettings == view.getId()) {
            AnalyticsTracker.trackPageInteraction("settings", "account", "", "","medication settings");
            openMedicationSettings();
        }
        else if (R.id.appSettings == view.getId()) {
            AnalyticsTracker.trackPageInteraction("settings", "account", "", "","app settings");
            openAppSettings();
        }
        else if (R.id.openEnrollmentSettings == view.getId()) {
            AnalyticsTracker.trackPageInteraction("settings", "account", "", "","open enrollment settings");
            openEnrollmentSettings();

        } else if (R.id.smsSettings == view.getId()) {
            AnalyticsTracker.trackPageInteraction("settings", "account", "", "","sms (text message) settings");
            openSmsSettings();
        }
    }

    /**
     * Tracks the settings page view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs one page view for each fragment creation.
        AnalyticsTracker.trackRisaPage("settings", "account", "", "");
    }
}
