/*
 * Builds the account settings menu from the fragment_more layout. Four rows send taps to onClick,
 * which logs an analytics link and then pushes the matching settings fragment through
 * showFragment2 after re-enabling navigation. Three privacy rows have their title text turned into
 * a clickable span by addPrivacyLink, whose handler compares the row's label to choose the page to
 * open. The consumer policy row follows a remote config flag, and the open enrollment row follows
 * the patient route and the stored savings card. onCreate logs the screen view once per creation,
 * while onResume restores the header, navigation and bottom bar on every return.
 */
package com.dorviza.upadac.ui.fragments.more;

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
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.rinvoq.UpadacTelviMexFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.data.BannerLink;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import app.util3.Logger;
import app.analytics.TrackingFacade;

/**
 * Account settings screen.
 * <p>Lists the medication, app, open enrollment and SMS settings and
 * the privacy links.
 * </p>
 */
public class AccountSettingsFragment extends BaseUpadacFragment implements View.OnClickListener {

    /**
     * Follows the same pattern as the other open* helpers: navigation is re-enabled, then the SMS
     * settings screen built by its companion factory is pushed.
     */
    private void openSmsSettings() {
        setNavigationEnabled(true);
        showFragment2(UpadacTelviMexFragment.Companion.create(), true);
    }

    /**
     * Returns a new instance of this fragment.
     * @return fragment instance
     */
    public static AccountSettingsFragment newInstance() {
        return new AccountSettingsFragment();
    }

    /**
     * This is the only open* helper that passes an argument (false) to the next screen's factory.
     */
    private void openEnrollmentSettings() {
        setNavigationEnabled(true);
        showFragment2(EnrollmentSettingsFragment.newInstance(false), true);
    }

    private void openAppSettings() {
        setNavigationEnabled(true);
        showFragment2(AppSettingsFragment.newInstance(), true);
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The view is inflated without attaching it, so the container adds the returned view
        // itself.
        final View view = inflater.inflate(R.layout.fragment_more, container, false);
        // When an accessibility service is on, a focus event is sent from the activity's web_view.
        // The activity layout must contain that id for the event call to work, and requireContext
        // throws if the current fragment is detached.
        if(AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext()) && getActivity() != null) {
            final View webView = getActivity().findViewById(R.id.web_view);
            webView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
        setupViews(view);
        return view;
    }

    /**
     * Runs on every onCreateView, so each new view gets fresh listeners, links, descriptions and
     * visibility. The four navigation rows all share this fragment as their click listener.
     */
    private void setupViews(final View rootView) {

        final View medicationSettings = rootView.findViewById(R.id.more_menu_medication_settings);
        medicationSettings.setOnClickListener(this);
        final View appSettings = rootView.findViewById(R.id.more_menu_app_settings);
        appSettings.setOnClickListener(this);
        final View openEnrollmentSettings = rootView.findViewById(R.id.more_menu_open_enrollment_settings);
        openEnrollmentSettings.setOnClickListener(this);
        final View smsSettings = rootView.findViewById(R.id.more_menu_sms_settings);
        smsSettings.setOnClickListener(this);

        // The privacy choices row has no separate text set here. Its link is found by searching
        // the row's existing text for the privacy_choices string.
        final ListItemSmall privacyChoices = (ListItemSmall) rootView.findViewById(R.id.more_menu_privacy_choices);
        privacyChoices.setPrivacyChoiceVisibility(true);
        addPrivacyLink(getString(R.string.privacy_choices), privacyChoices);

        final ListItemSmall privacyPolicy = (ListItemSmall) rootView.findViewById(R.id.more_menu_privacy_policy);

        // Comparing against Boolean.TRUE means a null flag hides the row instead of throwing
        // during unboxing.
        if (ConfigRepository.getConsumerPrivacyPolicy().getIsActive() == Boolean.TRUE) {
            privacyPolicy.setVisibility(View.VISIBLE);
            privacyPolicy.hideIcons();
            // The title must be set as text before addPrivacyLink runs, because that method
            // searches the current text for the same title to place the span.
            privacyPolicy.getTextView().setText(ConfigRepository.getConsumerPrivacyPolicy().getTitle());
            addPrivacyLink(ConfigRepository.getConsumerPrivacyPolicy().getTitle(), privacyPolicy);
            final View view = rootView.findViewById(R.id.more_menu_privacy_policy);
            // Each privacy row's title gets call_accessibility_suffix appended to its spoken
            // description, and the two rows below repeat this.
            AccessibilityHelper.setDescription(view.findViewById(R.id.title), ConfigRepository.getConsumerPrivacyPolicy().getTitle() + getString(R.string.call_accessibility_suffix));
        } else {
            privacyPolicy.setVisibility(View.GONE);
        }

        // Unlike the config-driven row, this policy row has no visibility check, and its link text
        // is the privacy_policy string resource.
        final ListItemSmall abbvieprivacyPolicy = (ListItemSmall) rootView.findViewById(R.id.more_menu_dorviza_privacy_policy);
        abbvieprivacyPolicy.hideIcons();
        addPrivacyLink(getString(R.string.privacy_policy), abbvieprivacyPolicy);

        final View dorvizaView = rootView.findViewById(R.id.more_menu_dorviza_privacy_policy);
        AccessibilityHelper.setDescription(dorvizaView.findViewById(R.id.title), getString(R.string.privacy_policy) + getString(R.string.call_accessibility_suffix));

        final View privacyView = rootView.findViewById(R.id.more_menu_privacy_choices);
        AccessibilityHelper.setDescription(privacyView.findViewById(R.id.title), getString(R.string.privacy_choices) + getString(R.string.call_accessibility_suffix));

        // Open enrollment entry is shown unless the savings card says otherwise
        if (AppController.getInstance().getPatientData().getRoute() != null) {
            rootView.findViewById(R.id.more_menu_open_enrollment_settings).setVisibility(View.VISIBLE);
        } else {
            // Reached only when the patient has no route. If no card is stored the row stays
            // visible, and a stored card hides it only when isSavingCardStatus is false.
            final SavingsCardData savingsCardData = SavingsCardDao.getCard();
            if (savingsCardData != null) {
                if (savingsCardData.isSavingCardStatus()) {
                    rootView.findViewById(R.id.more_menu_open_enrollment_settings).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.more_menu_open_enrollment_settings).setVisibility(View.GONE);
                }
            } else {
                rootView.findViewById(R.id.more_menu_open_enrollment_settings).setVisibility(View.VISIBLE);
            }
        }

        // The navigation rows are marked as buttons for accessibility services. The privacy rows
        // are left out because their taps come from spans inside the text.
        AccessibilityHelper.markAsButton(rootView.findViewById(R.id.more_menu_medication_settings));
        AccessibilityHelper.markAsButton(rootView.findViewById(R.id.more_menu_app_settings));
        AccessibilityHelper.markAsButton(rootView.findViewById(R.id.more_menu_open_enrollment_settings));
        AccessibilityHelper.markAsButton(rootView.findViewById(R.id.more_menu_sms_settings));
    }

    /**
     * Makes the label inside the row's current text clickable. It locates the label with indexOf,
     * covers that range with a click handler and a black color span, and installs
     * LinkMovementMethod. The label must already appear in the text, because its position defines
     * the span range.
     */
    public void addPrivacyLink(final String label, final ListItemSmall div) {
        final AppCompatTextView textView = div.getTextView();
        final SpannableString spannable = new SpannableString(textView.getText().toString());
        final ClickableSpan clickSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull final View widget) {
                // Runs at tap time and compares the label case-insensitively, in this order,
                // against the privacy choices string, the config policy title, and then the
                // privacy_policy string. The first match wins, and an unmatched label does
                // nothing.
                if (label.equalsIgnoreCase(textView.getContext().getString(R.string.privacy_choices))) {
                    // Only the privacy choices link records an interaction, marked external, with
                    // the brand constant and empty placeholder fields.
                    TrackingFacade.trackInteraction(
                            Brand.RINVOQ,
                            "settings", "account",
                            "", "", "external",
                            "", "", "your privacy choices" );
                    AppUtils.openUrl(textView.getContext(), "https://privacy-requests.example/requests");
                } else if (label.equalsIgnoreCase(ConfigRepository.getConsumerPrivacyPolicy().getTitle())) {
                    // The policy is read from config again on each tap, so the opened URL reflects
                    // the config at tap time rather than when the row was built.
                    final BannerLink bannerLink = ConfigRepository.getConsumerPrivacyPolicy();
                    AppUtils.openUrl(textView.getContext(), bannerLink.getLinkUrl());
                } else if (label.equalsIgnoreCase(textView.getContext().getString(R.string.privacy_policy))) {
                    AppUtils.openUrl(textView.getContext(), "https://policies.example/privacy-policies/us-privacy-policy.html");
                }
            }
        };
        // For example, with the text "See Privacy Policy" and the label "Privacy Policy", start is
        // 4 and end is 4 + 14 = 18.
        final int start = textView.getText().toString().indexOf(label);
        final int end = start + label.length();
        try {
            spannable.setSpan(clickSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (final ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        try {
            spannable.setSpan(clickSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the label from taking
            // the black color.
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (final ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        // Without LinkMovementMethod the ClickableSpan would receive no taps. The transparent
        // highlight removes the colored flash drawn over a tapped span.
        textView.setText(spannable);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        // Runs each time the screen becomes visible again, including after back navigation from a
        // pushed settings screen, so the title, header state and bottom bar are reset every time.
        super.onResume();
        setNavigationEnabled(true);
        setHeaderTitle(getString(R.string.more_menu_title));
        setHeaderEnabled(false);
        showBottomBar();
    }

    private void openMedicationSettings() {
        setNavigationEnabled(true);
        showFragment2(MedicationReminderFragment.newInstance(), true);
    }

    // Back is left to the activity only while the web view is not visible
    @Override
    public boolean handleBackPress() {
        // Returns true when no activity is attached or its web_view is VISIBLE. Returns false only
        // when an activity is attached and its web_view is not VISIBLE.
        return !(getActivity() != null && getActivity().findViewById(R.id.web_view).getVisibility() != View.VISIBLE);
    }

    @Override
    public void onClick(final View v) {
        // Matches the tapped view's id against the four rows wired in setupViews. Each branch logs
        // a link event labeled with the row's name before navigating, and any other id is ignored.
        if (R.id.more_menu_medication_settings == v.getId()) {
            AnalyticsTracker.trackLink("settings", "account", "", "", "medication settings");
            openMedicationSettings();
        } else if (R.id.more_menu_app_settings == v.getId()) {
            AnalyticsTracker.trackLink("settings", "account", "", "", "app settings");
            openAppSettings();
        } else if (R.id.more_menu_open_enrollment_settings == v.getId()) {
            AnalyticsTracker.trackLink("settings", "account", "", "", "open enrollment settings");
            openEnrollmentSettings();
        } else if (R.id.more_menu_sms_settings == v.getId()) {
            AnalyticsTracker.trackLink("settings", "account", "", "", "sms (text message) settings");
            openSmsSettings();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged in onCreate rather than onResume, so returning from a child screen does not
        // record a second screen view.
        AnalyticsTracker.trackScreen("settings", "account", "", "");
    }
}
