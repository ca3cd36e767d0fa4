/*
 * Builds the About screen. The version line is filled from ConfigRepository's project code and
 * Android release date. The terms-of-use and mobile-terms rows open bundled HTML pages through
 * openWebPage. In the privacy row, the substring named by a string resource becomes a clickable,
 * primary-coloured span that logs analytics and opens the privacy policy in a browser.
 * onCreateView runs setupViews once per view creation, onResume reapplies the title and toolbar
 * state, and onActivityCreated logs the page view.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.analytics.TrackingFacade;
import app.util3.Logger;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import report.model.ProjectCodes;
import report.model.ReleaseDate;

/**
 * The fragment is its own click listener, and onClick tells the two rows apart by view id.
 */
public class AboutAppFragment extends BaseRisaFragment implements View.OnClickListener{

    private void setupViews(final View view) {
        ProjectCodes projectCodes = ConfigRepository.getProjectCode();
        ReleaseDate releaseDate = ConfigRepository.getReleaseDateAndroid();

        TextView tvVersion = (TextView) view.findViewById(R.id.tvVersionNumber);
        // The version text is set only while an activity with resources is attached, since
        // getString needs a context; otherwise the layout's default text stays. The format
        // receives five arguments in order: the literal "19.0", the release year, the Android
        // project code, the release month and the release year again, so the app_version resource
        // must consume them in that order.
        if (getActivity() != null && getActivity().getResources() != null) {
            tvVersion.setText(String.format(getString(R.string.app_version), "19.0", releaseDate.getYear(), projectCodes.getSkyriziAndroid(), releaseDate.getMonth(), releaseDate.getYear()));
        }
        view.findViewById(R.id.cardTermsOfUse).setOnClickListener(this);
        view.findViewById(R.id.cardMobile).setOnClickListener(this);
        ListItemSmall lists = view.findViewById(R.id.cardPrivacy);
        lists.hideIcons();
        // The pref_detail_applib5 string must appear verbatim in the privacy row's text, because
        // that exact substring becomes the link.
        linkifyText(getString(R.string.pref_detail_applib5), lists);
        AccessibilityHelper.markAsButton(view.findViewById(R.id.cardTermsOfUse));
        AccessibilityHelper.markAsButton(view.findViewById(R.id.cardMobile));
    }

    public static AboutAppFragment newInstance() {
        return new AboutAppFragment();
    }

    /**
     * Only the first occurrence of linkIndicator is linked, because the position comes from
     * indexOf; the rest of the text stays plain.
     */
    public void linkifyText(String linkIndicator, ListItemSmall view) {
        AppCompatTextView linkTextView = view.getTextView();
        SpannableString spannableStringViewable = new SpannableString(linkTextView.getText().toString());


        // The description is the row's full text followed by the opens_pdf_document string, so a
        // screen reader announces it for the whole row even though the link covers only part of
        // it.
        AccessibilityHelper.setDescription(linkTextView, linkTextView.getText().toString() + getString(R.string.opens_pdf_document));


        // A tap logs a component interaction and a screen view, then opens the privacy policy
        // using the TextView's own context.
        ClickableSpan myClickableListStyleSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, "about app", "", "", "", "about app", "", "", "privacy notice", "privacy notice", "privacy notice");
                TrackingFacade.trackScreenView(Brand.SKYRIZI, "privacy notice", "", "", "");
                AppUtils.openUrl(linkTextView.getContext(), "https://privacy.company.example/privacy-policies/us-privacy-policy.html");
            }
        };
        // Example: for the text "Read our Privacy Notice" and the indicator "Privacy Notice",
        // start is 9 and end is 23. If the indicator is missing, indexOf gives -1, so setSpan
        // throws IndexOutOfBoundsException; that is caught and logged, and the text stays
        // unlinked.
        int startWordcommercial = linkTextView.getText().toString().indexOf(linkIndicator);
        int endWordcommercial = startWordcommercial + linkIndicator.length();
        try {
            spannableStringViewable.setSpan(myClickableListStyleSpan, startWordcommercial, endWordcommercial, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            Logger.logError(e.getMessage());
        }
        try {
            spannableStringViewable.setSpan(myClickableListStyleSpan, startWordcommercial, endWordcommercial, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The colour span covers the same range. SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour
            // from spreading onto text inserted at either edge.
            spannableStringViewable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(linkTextView.getContext(), R.color.colorPrimary)),
                    startWordcommercial,
                    endWordcommercial,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (IndexOutOfBoundsException e) {
            Logger.logError(e.getMessage());
        }
        // The spanned copy replaces the plain text. A transparent highlight hides the press flash,
        // and LinkMovementMethod is needed for ClickableSpan to receive taps at all.
        linkTextView.setText(spannableStringViewable);
        linkTextView.setHighlightColor(Color.TRANSPARENT);
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_app, container, false);
        setupViews(view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when an activity is attached and its containerHeader is not VISIBLE;
        // with no activity it returns false.
        return getActivity() != null && getActivity().findViewById(R.id.containerHeader).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // These are activity-level settings, so they are reapplied each time this screen resumes.
        setNavigationEnabled(true);
        setTitleAndShowBanner(getString(R.string.about_label));
        setToolbarEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cardTermsOfUse) {
            AnalyticsTracker.trackPageInteraction("about app", "account", "", "", "terms of use");
            // Each branch logs its interaction first, then opens a bundled HTML file by name with
            // its header string.
            openWebPage("tou_skyrizi_android.html", getString(R.string.tou_header));
        }  else if (v.getId() == R.id.cardMobile) {
            AnalyticsTracker.trackPageInteraction("about app", "account", "", "", "mobile terms & conditions");
            openWebPage("mobile_terms_skyrizi_android.html", getString(R.string.mobile_tou_header));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page view is logged once per activity creation, not on every resume.
        AnalyticsTracker.trackRisaPage("about app", "account", "", "");
    }
}
