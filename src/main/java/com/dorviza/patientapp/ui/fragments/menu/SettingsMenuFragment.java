/*
 * The settings menu screen: a list of tiles that each open a settings sub-screen, plus link rows
 * for privacy choices, an optional consumer privacy banner and the privacy policy. onCreateView
 * inflates the layout and calls configureViews. configureViews routes tile clicks to onClick and
 * turns each link row's label into a clickable span through linkTextToAction. onClick tracks the
 * tap and calls an open* helper, which enables the action bar and pushes the matching fragment
 * through showFragment2. Whether the open-enrollment tile is visible depends on the session token
 * and the stored savings card.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import app.accessibility.ExcludedViewsAccessibility;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.humira.TelviMexFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.data.BannerLink;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionSettingsFragment;
import com.dorviza.patientapp.ui.fragments.updatemedication.UpdateMedicationFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.utils.AnalyticsTracker;

import app.analytics.TrackingFacade;
import app.util3.Logger;

public class SettingsMenuFragment extends BaseFragment implements View.OnClickListener {
    private void configureViews(View mainView) {
        // Every tile routes to this fragment's onClick, which branches on the view id.
        mainView.findViewById(R.id.smsNotificationsTile).setOnClickListener(this);
        mainView.findViewById(R.id.medicationSettingsTile).setOnClickListener(this);
        mainView.findViewById(R.id.injectionDeviceTile).setOnClickListener(this);
        mainView.findViewById(R.id.appSettingsTile).setOnClickListener(this);
        mainView.findViewById(R.id.openEnrollmentTile).setOnClickListener(this);
        // Applied to the whole inflated view after the tile click listeners are attached.
        ExcludedViewsAccessibility.Companion.excludeViews(mainView);

        //Your Privacy Choices
        final ListItemSmall yourPrivacyChoice = mainView.findViewById(R.id.your_privacy_choice);
        yourPrivacyChoice.setPrivacyChoiceVisibility(true);
        // The description appends the link-button label so screen readers announce the row as a
        // link rather than plain text.
        AccessibilityHelper.setDescription(yourPrivacyChoice.getTextView(), getString(R.string.your_privacy_choices) + " " + getString(R.string.link_button));
        // The string passed here must appear in the row's text, because linkTextToAction finds the
        // span with indexOf. Its click handler also picks the destination by comparing against
        // this same string.
        linkTextToAction(getString(R.string.your_privacy_choices), yourPrivacyChoice);

        //Banner
        final ListItemSmall bannerLink = mainView.findViewById(R.id.banner_link);
        // The banner row is shown only when the consumer privacy policy from ConfigRepository is
        // marked active. Otherwise it is set to GONE and takes no layout space.
        if (ConfigRepository.getConsumerPrivacyPolicy().getIsActive() == Boolean.TRUE) {
            bannerLink.setVisibility(View.VISIBLE);
            bannerLink.hideIcons();
            AccessibilityHelper.setDescription(bannerLink.getTextView(), ConfigRepository.getConsumerPrivacyPolicy().getTitle() + " " + getString(R.string.link_button));
            // The title is written into the row before linkTextToAction runs, because that method
            // builds its span from the text already in the view. Reversing these two calls would
            // search the old text.
            bannerLink.getTextView().setText(ConfigRepository.getConsumerPrivacyPolicy().getTitle());
            linkTextToAction(ConfigRepository.getConsumerPrivacyPolicy().getTitle(), bannerLink);
        } else {
            bannerLink.setVisibility(View.GONE);
        }

        //Privacy Policy
        final ListItemSmall privacyPolicy = mainView.findViewById(R.id.privacy_policy);
        privacyPolicy.hideIcons();
        AccessibilityHelper.setDescription(privacyPolicy.getTextView(), getString(R.string.privacy_policy) + " " + getString(R.string.link_button));
        linkTextToAction(getString(R.string.privacy_policy), mainView.findViewById(R.id.privacy_policy));

        // The session token check comes first, so a signed-in session always shows the tile
        // whatever the stored card says.
        if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getSessionToken() != null) {
            mainView.findViewById(R.id.openEnrollmentTile).setVisibility(View.VISIBLE);
        } else {
            // Example: with no session token and no stored card, the tile is shown. A stored card
            // whose status is false hides it, and one whose status is true shows it.
            final SavingsCardData savingsCardData = SavingsCardDao.getCard();
            if (savingsCardData != null) {
                if (savingsCardData.isSavingCardStatus()) {
                    mainView.findViewById(R.id.openEnrollmentTile).setVisibility(View.VISIBLE);
                } else {
                    mainView.findViewById(R.id.openEnrollmentTile).setVisibility(View.GONE);
                }
            } else {
                mainView.findViewById(R.id.openEnrollmentTile).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every open* helper enables the action bar before pushing its fragment, and each passes true
     * as showFragment2's second argument.
     */
    private void openSmsSettings() {
        setActionBarEnabled(true);
        showFragment2(TelviMexFragment.Companion.newInstance(), true);
    }

    public static SettingsMenuFragment newInstance() {
        return new SettingsMenuFragment();
    }

    private void openMedicationSettings() {
        setActionBarEnabled(true);
        showFragment2(UpdateMedicationFragment.newInstance(), true);
    }

    private void openEnrollment() {
        setActionBarEnabled(true);
        // Enrollment and injection settings are both created with false when opened from this
        // menu.
        showFragment2(EnrollmentSettingsFragment.newInstance(false), true);
    }

    private void openInjectionSettings() {
        setActionBarEnabled(true);
        showFragment2(InjectionSettingsFragment.newInstance(false), true);
    }

    private void openAppSettings() {
        setActionBarEnabled(true);
        showFragment2(SettingsFragment.newInstance(), true);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.settings_menu, container, false);
        configureViews(v);
        // Highlights the menuDot view through HomeActivity.selectMenuItem. The cast requires the
        // host activity to be a HomeActivity.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.menuDot));
        }
        return v;
    }

    /**
     * Rebuilds the row's text as a SpannableString with a clickable, coloured span over the first
     * occurrence of spannableText. It then installs LinkMovementMethod so taps on that span reach
     * the ClickableSpan.
     */
    public void linkTextToAction(final String spannableText, final ListItemSmall listItemSmall) {
        final AppCompatTextView textView = listItemSmall.getTextView();
        final SpannableString spannableString = new SpannableString(textView.getText().toString());
        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View widget) {
                // The destination is chosen by comparing spannableText, ignoring case, with the
                // privacy-choices label, then the current banner title, then the privacy-policy
                // label. The first match wins, and a string matching none of them does nothing.
                if (spannableText.equalsIgnoreCase(textView.getContext().getString(R.string.your_privacy_choices))) {
                    // Only the privacy-choices link records a tracking event before opening its
                    // URL.
                    TrackingFacade.trackInteraction(Brand.HUMIRA, "settings", "account", "menu", "", "external", "", "", "your privacy choices");
                    AppUtils.openUrl(textView.getContext(), "https://privacy-choices.example/dsrm");
                } else if (spannableText.equalsIgnoreCase(ConfigRepository.getConsumerPrivacyPolicy().getTitle())) {
                    // The banner's URL is read from ConfigRepository when the link is tapped, not
                    // when the span was created, so it reflects the configuration current at click
                    // time.
                    final BannerLink bannerLink = ConfigRepository.getConsumerPrivacyPolicy();
                    AppUtils.openUrl(textView.getContext(), bannerLink.getLinkUrl());
                } else if (spannableText.equalsIgnoreCase(textView.getContext().getString(R.string.privacy_policy))) {
                    AppUtils.openUrl(textView.getContext(), "https://privacy-policy.example/us-privacy-policy.html");
                }
            }
        };

        // Example: with row text "Read our Privacy" and spannableText "Privacy", startIndex is 9
        // and endIndex is 16, so only that word becomes the link.
        final int startIndex = textView.getText().toString().indexOf(spannableText);
        final int endIndex = startIndex + spannableText.length();
        try {
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (final ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage()); 
        }
        try {
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The colour span is EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
            // coloured. The clickable span is INCLUSIVE_EXCLUSIVE and would extend over text
            // inserted at its start.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.cust_green)),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (final ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage()); 
        }
        textView.setText(spannableString);
        // A transparent highlight colour stops a pressed link from drawing a highlight box behind
        // the text.
        textView.setHighlightColor(Color.TRANSPARENT);
        // Without this movement method the TextView does not dispatch taps to the ClickableSpan,
        // and the link does nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.settings));
        setNavigationEnabled(false);
        // Unlike the instructions screen, this screen also shows the bottom banner each time it
        // resumes.
        super.showBottomBanner();
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true only when an activity is attached and its header progress bar is hidden.
        // Otherwise it logs a back-button click under the settings labels and returns false.
        if (getActivity() != null && (getActivity().findViewById(R.id.headerProgressBar).getVisibility() != View.VISIBLE)) {
            return true;
        } else {
            trackEventWithType("click", "back button click", "tap", "settings", "account", "menu");
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch logs the tile's name as the interaction label before navigating. An id
        // outside these five does nothing.
        if (R.id.medicationSettingsTile == v.getId()) {
            AnalyticsTracker.trackHumiraInteraction("settings", "account", "menu", "", "medication settings");
            openMedicationSettings();
        } else if (R.id.injectionDeviceTile == v.getId()) {
            AnalyticsTracker.trackHumiraInteraction("settings", "account", "menu", "", "injection settings");
            openInjectionSettings();
        } else if (R.id.appSettingsTile == v.getId()) {
            AnalyticsTracker.trackHumiraInteraction("settings", "account", "menu", "", "app settings");
            openAppSettings();
        } else if (R.id.openEnrollmentTile == v.getId()) {
            AnalyticsTracker.trackHumiraInteraction("settings", "account", "menu", "", "open enrollment");
            openEnrollment();
        } else if (R.id.smsNotificationsTile == v.getId()) {
            AnalyticsTracker.trackHumiraInteraction("settings", "account", "menu", "", "sms (text message) settings");
            openSmsSettings();
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records the settings section view once, when the host activity is created.
        trackSectionView("settings", "account", "menu");
    }
}
