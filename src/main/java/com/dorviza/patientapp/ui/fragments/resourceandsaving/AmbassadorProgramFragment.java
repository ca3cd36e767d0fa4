/*
 * Shows the ambassador program text from an HTML string resource and turns its phone-number
 * substring into an underlined link that dials a fixed number when tapped. onCreateView builds the
 * text and wires the share button. onActivityCreated reads the calling-screen code and records the
 * section view. When that code is 5, the share button and back handling pop the back stack to
 * ResourcesSavingsFragment. onResume sets the toolbar title, disables the action bar and
 * navigation, and selects the resources menu item in HomeActivity.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import app.util3.Logger;

/**
 * <p>
 * Shows the ambassador program details with a clickable phone number.
 * </p>
 */

public class AmbassadorProgramFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds 0 until onActivityCreated reads the arguments; only the value 5 triggers the pop back
     * to ResourcesSavingsFragment.
     */
    private int screenCalledFrom;

    /**
     * <p>
     * Sets up the message text, its header and the share button click listener.
     * </p>
     *
     * @param returnView mainView.
     */
    private void setupMessage(View returnView) {
        TextView tvMessage = returnView.findViewById(R.id.tv_ambassador_message);
        TextView tvAmbassadorMessageHeader = returnView.findViewById(R.id.tv_ambassador_message_header);
        // The fromHtml overload that takes flags needs API 24 (N); older devices use the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            tvMessage.setText(Html.fromHtml(getString(R.string.text_ambassador_program_description), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvMessage.setText(Html.fromHtml(getString(R.string.text_ambassador_program_description)));
        }
        // Must run after setText, because linkPhoneNumber searches the text the view already
        // holds.
        linkPhoneNumber(tvMessage);
        AccessibilityHelper.markAsHeading(tvAmbassadorMessageHeader);
        returnView.findViewById(R.id.btn_share_copy).setOnClickListener(this);
    }

    /**
     * New instance of ambassador program fragment .
     *
     * @param screenCalledFrom - screen called from
     * @return - new instance of ambassador program fragment
     */
    public static AmbassadorProgramFragment newInstance(int screenCalledFrom) {
        Bundle bundle = new Bundle();
        // Same key that onActivityCreated reads into screenCalledFrom.
        bundle.putInt("screen_called_fragment", screenCalledFrom);
        AmbassadorProgramFragment fragment = new AmbassadorProgramFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Converts the phone number to clickable link
     *
     * @param tvMessage text with html mark up
     */
    private void linkPhoneNumber(final TextView tvMessage) {
        Spannable mySpannable = new SpannableString(tvMessage.getText());
        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The dial intent is built on each tap and started only while the fragment still
                // has an activity.
                final Intent intent =
                        AppUtils.buildDialIntent(getContext(), "1.800.555.0100");
                if (null != getActivity()) {
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint drawState) {
                super.updateDrawState(drawState);
                drawState.setUnderlineText(true);
                if (null != getContext()) {
                    drawState.setColor(ContextCompat.getColor(getContext(), R.color.color_phoneNo_clickable));
                }
            }
        };
        String clickableSubString = getString(R.string.military_no);
        // Searches the rendered text, not the raw HTML, so tags in the resource do not shift the
        // index. For example, a match of length 14 at index 20 spans [20, 34). If the substring is
        // absent, indexOf gives -1.
        int startIndexOfLink = tvMessage.getText().toString().indexOf(clickableSubString);
        int endIndexOfLink = startIndexOfLink + clickableSubString.length();

        try {
            mySpannable.setSpan(myClickableSpan,
                    startIndexOfLink,
                    endIndexOfLink,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }
        // The text is set whether or not the span was applied, so the message still shows without
        // a link.
        tvMessage.setText(mySpannable);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the number
        // would only look like a link.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.BLUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.fragment_ambassador_program, container, false);
        setupMessage(returnView);
        return returnView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getString(R.string.hum_title_ambassador_program));
        setActionBarEnabled(false);
        setNavigationEnabled(false);
        showBottomBanner();
        if (null != getActivity()) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.action_rs));
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // When the nav host is hidden, returns true without tracking the back tap.
        if (null != getActivity() && getActivity().findViewById(R.id.nav_host_fragment).getVisibility() != View.VISIBLE) {
            return true;
        }
        trackEventWithType("click", "back button click", "tap", "ambassador program", "resources and savings", "");
        // Only the value 5 pops to ResourcesSavingsFragment and reports the back press as handled;
        // any other value returns false after tracking.
        if (screenCalledFrom == 5 && null != getActivity()) {
            ((BaseActivity) getActivity()).popBackStackTo(ResourcesSavingsFragment.class.getName());
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_share_copy) {
            // The button's own label, lower-cased, is sent as the tracked value, so changing the
            // label string changes the analytics value.
            String text = ((Button) view).getText().toString();
            AnalyticsTracker.trackAmbassadorProgram("interaction",
                    text.toLowerCase());
            if (screenCalledFrom == 5 && null != getActivity()) {
                ((BaseActivity) getActivity()).popBackStackTo(ResourcesSavingsFragment.class.getName());
            }
        } else if (view.getId() == R.id.btn_call) {
            // Dials the same fixed number as the link in the message text.
            final Intent intent = AppUtils.buildDialIntent(getContext(),
                    "1.800.555.0100");
            if (null != getActivity()) {
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, screenCalledFrom stays 0 and no section view is tracked.
        if (null != getArguments()) {
            screenCalledFrom = getArguments().getInt("screen_called_fragment");
            trackSectionView("ambassador program", "resources and savings", "");
        }
    }
}
