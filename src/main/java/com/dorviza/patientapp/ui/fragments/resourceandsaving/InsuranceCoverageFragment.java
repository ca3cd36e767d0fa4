/*
 * Shows the ineligibility message for a coverage type and makes the phone number inside a string
 * resource a bold, underlined link that dials a fixed number. onCreateView builds the view, wires
 * the separate return view and sets the status-bar and action-bar state. onActivityCreated reads
 * the coverage type from the arguments. That type chooses between the "uninsured" and
 * "medicare/medicaid" analytics labels for both the section view and the back tap. onResume resets
 * the toolbar title, keeps navigation disabled and selects the resources menu item in
 * HomeActivity.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.callbacks2.FragmentVisibilityListener;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import app.util3.Logger;

/**
 * <p>
 * This fragment class shows the insurance coverage information with a clickable phone number.
 * </p>
 */
public class InsuranceCoverageFragment extends BaseFragment implements FragmentVisibilityListener, View.OnClickListener {

    /**
     * Set in onActivityCreated. "Other", ignoring case, selects the uninsured labels; any other
     * value selects the medicare/medicaid labels.
     */
    private String insuranceCoverageType;

    /**
     * <p>
     * Sets the status bar and action bar state.
     * </p>
     */

    private void setupButton() {
        setStatusBarColor(2131230868);
        // The resolved colour is passed to onStatusBarColorSet only while a context is available.
        if (null != getContext()) {
            onStatusBarColorSet(ContextCompat.getColor(getContext(), R.color.attri_primary));
        }
        setActionBarEnabled(true);
        setNavigationEnabled(false);
    }

    /**
     * <p>
     * Sets up the views of the fragment.
     * </p>
     *
     * @param returnView view for the fragment.
     */
    private void setupView(View returnView) {
        setActionBarEnabled(true);
        View viewCallStore = returnView.findViewById(R.id.view_call_nearby_store);
        viewCallStore.setOnClickListener(this);
        setupPhoneLink(returnView);
        setupButton();
    }

    /**
     * Returns a new instance for the given insurance coverage type.
     *
     * @param coverageType insurance coverage name
     * @return new InsuranceCoverageFragment.
     */
    public static InsuranceCoverageFragment newInstance(final String coverageType) {
        InsuranceCoverageFragment fragment = new InsuranceCoverageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("insurance_coverage_type", coverageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns a new instance for the given insurance coverage type.
     *
     * @param coverageType     insurance coverage name
     * @param screenCalledFrom screen called from
     * @return new InsuranceCoverageFragment.
     */
    public static InsuranceCoverageFragment newInstance(final String coverageType, final int screenCalledFrom) {
        // Also stores the calling-screen code under screen_called_fragment, the same key
        // AmbassadorProgramFragment reads.
        InsuranceCoverageFragment fragment = new InsuranceCoverageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("insurance_coverage_type", coverageType);
        bundle.putInt("screen_called_fragment", screenCalledFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Converts the phone number to clickable link
     *
     * @param returnView fragment view reference
     */
    private void setupPhoneLink(final View returnView) {
        // The raw string resource is used as is, with no HTML parsing, so the link index is taken
        // from the resource text itself.
        String message = getResources().getString(R.string.text_cant_find_affordable_insurance);
        Spannable mySpannable = new SpannableString(message);
        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                final Intent intent = AppUtils.buildDialIntent(getContext(), "1.800.555.0100");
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
                // Bold is added on top of the underline and colour, which sets this link apart
                // from the ambassador screen's link.
                drawState.setFakeBoldText(true);
            }
        };

//        Get the clickable phone number text
        String clickableSubString = getString(R.string.military_no);
//        To get the start index of the clickable text
        int startIndexOfLink = message.indexOf(clickableSubString);
//          Get the end index of the clickable text
        int endIndexOfLink = startIndexOfLink + clickableSubString.length();
        try {
            mySpannable.setSpan(myClickableSpan, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }
        ((TextView) returnView.findViewById(R.id.tv_cant_find_affordable_insurance)).setText(mySpannable);
        ((TextView) returnView.findViewById(R.id.tv_cant_find_affordable_insurance)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) returnView.findViewById(R.id.tv_cant_find_affordable_insurance)).setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.fragment_insurance_coverage, container, false);
        setupView(returnView);
        return returnView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getString(R.string.hum_insurance_coverage));
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        showBottomBanner();
        if (null != getActivity()) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.action_rs));
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // When the nav host is hidden, returns true and tracks nothing.
        if (null != getActivity() && getActivity().findViewById(R.id.nav_host_fragment).getVisibility() != View.VISIBLE) {
            return true;
        }
        // Uses the same "Other" test as onActivityCreated to pick the back-tap label, then always
        // returns false.
        if (insuranceCoverageType.equalsIgnoreCase("Other")) {
            trackEventWithType("click", "back button click", "tap", "ineligible due to uninsured", "resources and savings", "");
        } else {
            trackEventWithType("click", "back button click", "tap", "ineligible due to medicare/medicaid", "resources and savings", "");
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Tapping this view returns to ResourcesSavingsFragment; it does not dial.
        if (view.getId() == R.id.view_call_nearby_store) {
            if (null != getActivity()) {
                ((BaseActivity) getActivity()).popBackStackTo(ResourcesSavingsFragment.class.getName());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != getArguments()) {
            insuranceCoverageType = getArguments().getString("insurance_coverage_type");
        }
        // The constant comes first, so a null type takes the medicare/medicaid branch.
        if ("Other".equalsIgnoreCase(insuranceCoverageType)) {
            trackSectionView("ineligible due to uninsured", "resources and savings", "");
        } else {
            trackSectionView("ineligible due to medicare/medicaid", "resources and savings", "");
        }
    }
}
