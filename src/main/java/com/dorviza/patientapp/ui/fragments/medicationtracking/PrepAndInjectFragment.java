/*
 * Shows the prep and inject screen for the client id given in the arguments. It has buttons to
 * mark the injection complete, to record the lot and to open injection settings, plus an in-text
 * link to medication settings. Each tap logs the tapped view's lowercased text and then navigates:
 * back to HomeFragment, to LotExpiryFragment with the client id, or to InjectionSettingsFragment
 * marked as opened from prep and inject. Each resume may show a feedback popup, driven by a
 * counter and flags in EncryptedPrefsManager. setupViews casts the host activity to HomeActivity.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.dorviza.patientapp.customview.FeedbackPopup;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.HomeFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.updatemedication.UpdateMedicationFragment;
import com.dorviza.patientapp.utils.AppUtils;
import app.util3.Logger;

public class PrepAndInjectFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from "TAG_CLIENT_ID" in setupViews, where Bundle.getLong gives 0 if the key is missing.
     * The value is only forwarded to LotExpiryFragment.
     */
    private long clientId;

    /**
     * Shows the feedback popup when it is due.
     */
    private void showFeedbackPopupIfNeeded() {
        // Writes false only when the stored flag already reads false, so a true flag is never
        // touched here.
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("IS_FB_POPUP_SHOWN", false)) {
            EncryptedPrefsManager.getInstance().putBoolean("IS_FB_POPUP_SHOWN", false);
        }
        // show feedback popup
        if (EncryptedPrefsManager.getInstance().getInt("fb_alert_injection_count",
                0) == 2) {

            // The popup is shown only when the injection counter is exactly 2, it has not been
            // shown before and IS_CF_POPUP_DISPLAYING is not set. For example, a count of 2 with
            // both flags false shows the popup and sets IS_FB_POPUP_SHOWN, so a later resume at
            // count 2 skips it. A count of 3 never shows it.
            if (!EncryptedPrefsManager.getInstance().getBooleanObject("IS_FB_POPUP_SHOWN",
                    false) && !EncryptedPrefsManager.getInstance().getBooleanObject(
                    "IS_CF_POPUP_DISPLAYING", false)) {

                // The flag is set before the popup is shown, so later calls see it as already
                // shown.
                EncryptedPrefsManager.getInstance().putBoolean("IS_FB_POPUP_SHOWN", true);

                FeedbackPopup mFeedbackPopup = new FeedbackPopup((BaseActivity) getActivity());
                mFeedbackPopup.show();
            }

        }
    }

    private void setupViews(View rootview) {
        rootview.findViewById(R.id.btn_injection_complete).setOnClickListener(this);
        rootview.findViewById(R.id.btn_inject_lot).setOnClickListener(this);
        rootview.findViewById(R.id.txtReinforceAccSettings).setOnClickListener(this);

        AccessibilityHelper.markAsHeading(rootview.findViewById(R.id.txtSubtitle));
        AccessibilityHelper.markAsButton(rootview.findViewById(R.id.txtReinforceAccSettings));

        setActionBarEnabled(false);
        setupMedicationSettingsLink(rootview);

        if (getArguments() != null) {
            clientId = getArguments().getLong("TAG_CLIENT_ID");
        }

        // Only show inject lot button, if lot expiry enabled
        if (!AppUtils.isScreenEnabled(LotExpiryFragment.class.getCanonicalName())) {
            Button btnInjectLot = rootview.findViewById(R.id.btn_inject_lot);
            btnInjectLot.setVisibility(View.INVISIBLE);
        }
        // Casts the host to HomeActivity, so any other host activity throws ClassCastException
        // here.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).showInjectionOverlay();
        }
    }

    public static PrepAndInjectFragment newInstance(long clientId) {
        PrepAndInjectFragment fragment = new PrepAndInjectFragment();
        Bundle args = new Bundle();
        args.putLong("TAG_CLIENT_ID", clientId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupMedicationSettingsLink(View view) {
        String aboutmeStr = getResources().getString(R.string.aboutme_link);
        SpannableString ss1 = new SpannableString(aboutmeStr);
        // Opens UpdateMedicationFragment on tap and draws the link underlined, in blue_v2 when a
        // context is available.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showFragment2(UpdateMedicationFragment.newInstance(), true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (getContext() != null) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.blue_v2));
                }
            }
        };

        // The span starts where "medication settings" begins and covers its 19 characters. For
        // example, if the phrase starts at index 40, the link spans 40 up to, but not including,
        // 59.
        int startIndexOfLink = aboutmeStr.indexOf("medication settings");
        try {
            ss1.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        ((TextView) view.findViewById(R.id.txt_about_me)).setText(ss1);
        ((TextView) view.findViewById(R.id.txt_about_me)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) view.findViewById(R.id.txt_about_me)).setHighlightColor(Color.WHITE);
        // Screen readers get this fixed description instead of the spanned text.
        view.findViewById(R.id.txt_about_me).setContentDescription("If this time is more convenient, you may want to adjust your medication settings link");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated again on every onCreateView, so setupViews runs for each new view.
        View rootview = inflater.inflate(R.layout.fragment_prep_and_inject, container, false);
        setupViews(rootview);
        return rootview;
    }

    @Override
    public boolean isEligibleForRebate() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getString(R.string.title_prep_and_inject));
        showLoadingOverlay();
        showFeedbackPopupIfNeeded();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_injection_complete) {
            // The analytics action is the button's visible label in lower case, so changing the
            // label changes what is logged.
            trackActionEvent(((Button) view).getText().toString().toLowerCase(), "injected ahead of schedule", "prep and inject", "");
            navigateBackTo(HomeFragment.class.getName());
        } else if (view.getId() == R.id.btn_inject_lot) {
            trackActionEvent(((Button) view).getText().toString().toLowerCase(), "injected ahead of schedule", "prep and inject", "");
            showFragment2(LotExpiryFragment.newInstance(clientId), true);
        } else if (view.getId() == R.id.txtReinforceAccSettings) {
            trackActionEvent(((TextView) view).getText().toString().toLowerCase(), "injected ahead of schedule", "prep and inject", "");
            // Passing true makes the settings screen treat itself as opened from prep and inject.
            showFragment2(InjectionSettingsFragment.newInstance(true), true);
        }
    }

    @Override
    public void onActivityCreated(final @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackSectionView("injected ahead of schedule", "injection flow", "prep and inject");
    }

}
