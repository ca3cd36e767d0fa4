/*
 * Shows the about-app screen: it fills in a formatted version line, makes two legal rows open
 * bundled web pages, and turns the privacy-notice phrase inside a list item into a tappable link.
 * initViews sets up all views once from onCreateView. onResume reapplies the toolbar state each
 * time the screen returns, and onActivityCreated logs the section view. Each user action is paired
 * with an analytics call, so changing an action usually means changing its tracking too.
 */
package com.dorviza.patientapp.ui.fragments.menu;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import app.util3.Logger;
import report.model.ProjectCodes;
import report.model.ReleaseDate;

/**
 * Serves as the click listener for both legal rows; onClick tells them apart by view id.
 */
public class AboutAppFragment extends BaseFragment implements View.OnClickListener {

    public static AboutAppFragment newInstance() {
        return new AboutAppFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_about_app, container, false);
        initViews(root);
        return root;
    }

    /**
     * Reapplied on every resume so the toolbar shows this screen's title and state whenever it
     * returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.about_app));
        setNavigationEnabled(false);

    }

    /**
     * Returns true without tracking only when the activity exists and its rebate_detect container
     * is not visible. In every other case, including a detached fragment, it logs a back-button
     * tap and returns false.
     */
    @Override
    public boolean isEligibleForRebate() {
        if (getActivity() != null && getActivity().findViewById(R.id.rebate_detect_fragment_container).getVisibility() != View.VISIBLE) {
            return true;
        }
        trackEventWithType("click", "back button click", "tap", "about app", "account", "menu");
        return false;
    }

    /**
     * Only the two row ids registered in initViews are handled, and any other view is ignored.
     * Each branch logs the section and then opens a page by asset file name, using the row's title
     * string as the page title.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.terms_of_use) {
            trackSectionView("terms of use", "account", "menu");
            showWebPage("tou_humira_android.html", getString(R.string.terms_of_use));
        } else if (v.getId() == R.id.mobile_terms_conditions) {
            trackSectionView("mobile terms and conditions", "account", "menu");
            showWebPage("mobile_terms_humira_android.html", getString(R.string.mobile_terms_conditions));
        }
    }

    /**
     * Runs once from onCreateView before the root is returned, so the listeners and the link span
     * are in place before the view is attached.
     */
    private void initViews(View root) {
        ProjectCodes pc = ConfigRepository.getProjectCode();
        ReleaseDate rd = ConfigRepository.getReleaseDateAndroid();

        TextView version = root.findViewById(R.id.tv_version);

        if (getActivity() != null && getActivity().getResources() != null) {
            // The five arguments fill the placeholders of about_app_version in order, and the
            // release month is passed both second and fifth. This is skipped when the activity is
            // detached, leaving the layout's text.
            version.setText(String.format(getString(R.string.about_app_version), "19.0", rd.getMonth(), pc.getHumiraAndroid(), rd.getYear(), rd.getMonth()));
        }

        root.findViewById(R.id.terms_of_use).setOnClickListener(this);
        root.findViewById(R.id.mobile_terms_conditions).setOnClickListener(this);
        // Runs before addClickableLink, which reads the item's current text back to decide where
        // the span goes.
        ListItemSmall lliPrivacyNotice = root.findViewById(R.id.privacy_notice_text_view);
        lliPrivacyNotice.prepareTextForLink();
        addClickableLink(getString(R.string.privacy_notice), root.findViewById(R.id.privacy_notice_text_view));

        // Marks both legal rows as buttons so accessibility services announce them as actionable.
        AccessibilityHelper.markAsButton(root.findViewById(R.id.terms_of_use));
        AccessibilityHelper.markAsButton(root.findViewById(R.id.mobile_terms_conditions));
    }

    /**
     * Turns the given part of the item's text into a link to the privacy notice.
     *
     * @param clickableStringLink String
     * @param listItemSmall       ListItemSmall
     */
    public void addClickableLink(String clickableStringLink, ListItemSmall listItemSmall) {

        // Reads the item's own text view, finds the first occurrence of the phrase, spans it with
        // a click handler and a colour, and then swaps the styled text in.
        final AppCompatTextView tv = listItemSmall.getTextView();

        // The span is built on a plain-string copy, so any styling already on the text is replaced
        // when setText runs below.
        SpannableString spannableString = new SpannableString(tv.getText().toString());
        // Joins the link label and its hint with two spaces, so screen readers hear the full
        // phrase rather than just the span text.
        AccessibilityHelper.setAccessibilityDescription(tv, getString(R.string.privacy_notice) + "  " + getString(R.string.privacy_notice_hint));

        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Logs the interaction and a screen view before opening the privacy page through
                // AppUtils.openUrl with the view's own context.
                TrackingFacade.trackComponentInteraction(Brand.HUMIRA, "about app", "", "", "", "about app", "", "", "privacy notice", "privacy notice", "privacy notice");
                TrackingFacade.trackScreenView(Brand.HUMIRA, "privacy notice", "", "", "");
                AppUtils.openUrl(tv.getContext(), "https://privacy.example/privacy-policies/us-privacy-policy.html");

            }
        };

        // If the phrase is absent, indexOf returns -1. For a 14-character phrase that gives start
        // -1 and end 13, so setSpan throws IndexOutOfBoundsException. The exception is logged and
        // the text is shown without a link.
        int start = tv.getText().toString().indexOf(clickableStringLink);
        int end = start + clickableStringLink.length();

        try {
            spannableString.setSpan(linkSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException exception) {
            Logger.log(exception.getMessage());
        }
        // The try blocks are independent, so a range failure only logs and execution still reaches
        // setText. The colour span uses EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does
        // not take the link colour.
        try {
            spannableString.setSpan(linkSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tv.getContext(), R.color.link_blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException exception) {
            Logger.log(exception.getMessage());
        }

        tv.setText(spannableString);
        // A transparent highlight hides the tint LinkMovementMethod would draw on tap. The
        // movement method is what routes taps to the ClickableSpan; without it the link does
        // nothing.
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Logs the about-app section view once per activity creation, unlike the toolbar setup that
     * repeats in onResume.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackSectionView("about app", "account", "menu");
    }

}
