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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.analytics.TrackingFacade;
import app.util3.Logger;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import report.model.ProjectCodes;
import report.model.ReleaseDate;

/**
 * Fragment class for about the app.
 */
public class AboutAppFragment extends BaseUpadacFragment implements View.OnClickListener {

    /**
     * Setup views.
     * @param view view
     */
    private void setupViews(View view) {
        ProjectCodes projectCodes = ConfigRepository.getProjectCode();
        ReleaseDate releaseDate = ConfigRepository.getReleaseDateAndroid();
        TextView appVersion = view.findViewById(R.id.tv_copyright);
        LinearLayout copyrightContainer = view.findViewById(R.id.ll_app_version_copyright);
        AccessibilityHelper.setScreenReaderFocusable(appVersion, false);
        AccessibilityHelper.setScreenReaderFocusable(copyrightContainer, true);
        if (null != getActivity() && null != getActivity().getResources()) {
            appVersion.setText(String.format(getString(R.string.about_app_copyright), "19.0",
                    releaseDate.getYear(), projectCodes.getRinvoqAndroid(), releaseDate.getMonth(), releaseDate.getYear()));
        }
        view.findViewById(R.id.tv_terms).setOnClickListener(this);
        view.findViewById(R.id.tv_conditions).setOnClickListener(this);
        ((ListItemSmall) view.findViewById(R.id.li_privacy_policy)).hideIcons();
        // The privacy row's visible text must already contain this same resource string, because
        // makeLinkClickable searches for it to decide where the link goes.
        makeLinkClickable(getString(R.string.app_enbrel_privacy_policy), (ListItemSmall) view.findViewById(R.id.li_privacy_policy));
        AccessibilityHelper.markAsButton(view.findViewById(R.id.tv_terms));
        AccessibilityHelper.markAsButton(view.findViewById(R.id.tv_conditions));
    }

    public static AboutAppFragment newInstance() {
        return new AboutAppFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_app, container, false);
        setupViews(view);
        return view;
    }

    public void makeLinkClickable(String message, ListItemSmall listItemSmall) {
        // The text already shown in the row is copied whole into a spannable, and only the part
        // equal to message becomes a link.
        final AppCompatTextView content = listItemSmall.getTextView();
        SpannableString spannableString = new SpannableString((content.getText().toString()));
        // The description joins the privacy label and a link hint with two spaces, so a screen
        // reader announces the row as a link instead of reading the plain text.
        AccessibilityHelper.setContentDescription(content, getString(R.string.app_enbrel_privacy_policy) + "  " +
                getString(R.string.link_accessibility_content_description));
        // Each tap records a component interaction and a privacy notice screen view, in that
        // order, before opening the external page with the text view's own context.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TrackingFacade.trackComponentInteraction(
                        Brand.RINVOQ,
                        "about app",
                        "",
                        "",
                        "",
                        "about app",
                        "",
                        "",
                        "privacy notice",
                        "privacy notice",
                        "privacy notice"
                );
                TrackingFacade.trackScreenView(
                        Brand.RINVOQ,
                        "privacy notice",
                        "",
                        "",
                        ""
                );
                AppUtils.openUrl(content.getContext(), "https://privacy.example/privacy-policies/us-privacy-policy.html");
            }
        };
        // Locates message in the shown text; for a text of "Read our Privacy Notice" and a message
        // of "Privacy Notice", start is 9 and end is 23. When message is absent, indexOf gives -1,
        // setSpan throws IndexOutOfBoundsException, the catch logs it, and the text is set back
        // with no link.
        int startIndex = content.getText().toString().indexOf(message);
        int endIndex = startIndex + message.length();
        try {
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (
                IndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }

        try {
            // This block adds a black foreground color over the same range, and both spans share
            // one catch, so a missing message leaves the text without either span.
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startIndex, endIndex, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }

        // The spannable replaces the original text; LinkMovementMethod is what lets the
        // ClickableSpan receive taps, and the transparent highlight hides the tap flash on the
        // link.
        content.setText(spannableString);
        content.setHighlightColor(Color.TRANSPARENT);
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Header and navigation state are set again on every resume, so the screen shows its own
        // title whenever it returns to the front.
        setNavigationEnabled(true);
        setHeaderTitle(getString(R.string.title_about_app));
        setHeaderEnabled(false);
    }

    @Override
    public boolean handleBackPress() {
        // Returns true only when the activity is attached and its bottom bar is not visible; a
        // detached fragment returns false.
        return null != getActivity() && getActivity().findViewById(R.id.btm_bar).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Each row logs the link tap, opens its bundled HTML page with a localized title, then
        // logs the new screen view, in that order.
        if (v.getId() == R.id.tv_terms) {
            AnalyticsTracker.trackLink("about app", "account", "", "", "terms of use");
            openWebPage("tou_rinvoq_android.html", getString(R.string.web_page_title_terms));
            AnalyticsTracker.trackScreen("terms of use", "account", "about app", "");
        } else if (v.getId() == R.id.tv_conditions) {
            AnalyticsTracker.trackLink("about app", "account", "", "", "mobile terms & conditions");
            openWebPage("mobile_terms_rinvoq_android.html", getString(R.string.web_page_title_conditions));
            AnalyticsTracker.trackScreen("mobile terms & conditions", "account", "about app", "");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is logged once per fragment creation, not on each resume.
        AnalyticsTracker.trackScreen("about app", "account", "", "");
    }
}
