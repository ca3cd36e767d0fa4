/*
 * Shows the screen that InjectionSaveFragment opens after logging an injection that is not ahead
 * of schedule, with ways to go home, to injection settings, or to lot and expiry entry for the
 * same log. The log id set by newInstance is read in setupViews, and onClick passes it on to
 * LotExpiryFragment. On each resume it may show a one-time feedback popup, based on shared
 * preference keys that InjectionSaveFragment updates when an injection is logged.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.FeedbackPopup;
import com.dorviza.patientapp.databinding.HomeMessageBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.HomeFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;

public class ConfirmationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Id of the logged injection record, read from TAG_CLIENT_ID; stays 0 when the fragment has no
     * arguments.
     */
    private long clientId;
    private HomeMessageBinding binding;

    /**
     * Shows FeedbackPopup only when exactly two injections have been counted, it has not been
     * shown before, and the citrate-free popup flag is not set. The shown flag is written before
     * show(), so later resumes skip it. Example: the second logged injection raises
     * fb_alert_injection_count to 2 and the popup appears once; if that resume is missed, a third
     * log makes the count 3 and it never matches again.
     */
    private void showFeedbackPopupIfNeeded() {
        // Writes the flag as false when it is missing or false, and leaves a stored true
        // untouched.
        if (!EncryptedPrefsManager.getInstance().getBoolean("IS_FB_POPUP_SHOWN", false)) {
            EncryptedPrefsManager.getInstance().putBoolean("IS_FB_POPUP_SHOWN", false);
        }
        if (EncryptedPrefsManager.getInstance().getInt("fb_alert_injection_count", 0) == 2
                && !EncryptedPrefsManager.getInstance().getBoolean("IS_FB_POPUP_SHOWN", false)
                && !EncryptedPrefsManager.getInstance().getBoolean("IS_CF_POPUP_DISPLAYING", false)) {
            EncryptedPrefsManager.getInstance().putBoolean("IS_FB_POPUP_SHOWN", true);
            // The host is cast to BaseActivity, so this fragment must live in one.
            FeedbackPopup feedBackPopup = new FeedbackPopup((BaseActivity) getActivity());
            feedBackPopup.show();
        }
    }

    private void setupViews() {
        binding.tvCustomize.setOnClickListener(this);
        binding.btnHome.setOnClickListener(this);
        binding.btnLotNumber.setOnClickListener(this);
        if (getArguments() != null) {
            clientId = getArguments().getLong("TAG_CLIENT_ID");
        }
        // INVISIBLE hides the button but keeps its space in the layout when the lot and expiry
        // screen is turned off.
        if (!AppUtils.isScreenEnabled(LotExpiryFragment.class.getCanonicalName())) {
            binding.btnLotNumber.setVisibility(View.INVISIBLE);
        }
        // The cast assumes the host is HomeActivity.
        if(getActivity() != null) {
            ((HomeActivity)getActivity()).showInjectionOverlay();
        }
    }

    public static ConfirmationFragment newInstance(boolean isInjectedAheadOfSchedule, long clientId) {
        ConfirmationFragment fragment = new ConfirmationFragment();
        Bundle args = new Bundle();
        args.putBoolean("TAG_IS_INJECTION_AHEAD_OF_SCHEDULE", isInjectedAheadOfSchedule);
        args.putLong("TAG_CLIENT_ID", clientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new binding and fresh listeners are made every time the view is created.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_injection_success, container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(false);
        setNavigationEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.risa_home));
        showFeedbackPopupIfNeeded();
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true whether or not the bottom bar is visible.
        if (getActivity() != null && getActivity().findViewById(R.id.bottom_bar).getVisibility() != View.VISIBLE)
            return true;
        return true;
    }

    @Override
    public void onClick(View view) {
        // Each button logs its lowercased label as the action name before navigating.
        if (view == binding.btnHome) {
            trackActionEvent(binding.btnHome.getText().toString().toLowerCase(),
                    "confirmation screen", "prep and inject", "");
            navigateBackTo(HomeFragment.class.getName());
        } else if (view == binding.tvCustomize) {
            trackActionEvent(binding.tvCustomize.getText().toString().toLowerCase(),
                    "confirmation screen", "prep and inject", "");
            showFragment2(InjectionSettingsFragment.newInstance(true), true);
        } else if (view == binding.btnLotNumber) {
            trackActionEvent(binding.btnLotNumber.getText().toString().toLowerCase(),
                    "confirmation screen", "prep and inject", "");
            showFragment2(LotExpiryFragment.newInstance(clientId), true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked once per fragment creation, not on each resume.
        trackSectionView("confirmation screen", "prep and inject", "");
    }
}
