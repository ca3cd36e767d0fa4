/*
 * Shows the thank-you screen that follows app feedback submission, with one done button. The view
 * is inflated fresh on each creation, and the navigation bar is hidden while this screen is
 * resumed. Tapping done returns to the account screen if it is still in the fragment manager;
 * otherwise it rebuilds the home screen.
 */
package com.dorviza.risa.ui.fragments.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.SmsOptSuccessBinding;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.HomeFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

public class ThanksFragment extends BaseRisaFragment implements View.OnClickListener {
    private SmsOptSuccessBinding binding;

    private void setupViews() {
        binding.doneButton.setOnClickListener(this);

        // Moves accessibility focus to the thanks text so it is read first.
        AccessibilityHelper.requestAccessibilityFocus(binding.thanksText);
    }

    public static ThanksFragment newInstance() {
        return new ThanksFragment();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when an activity is attached and its navigation view is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.navigation).getVisibility() != View.VISIBLE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_app_feedback_success, container, false);

        setupViews();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigation is disabled here, unlike the feedback screen, which enables it.
        setNavigationEnabled(false);
        setToolbarEnabled(false);
        setTitleAndShowBanner(getString(R.string.app_feedback_window_title));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackRisaPage("thanks", "account", "", "app feedback");
    }

    @Override
    public void onClick(View v) {
        // The only registered click target is the done button; the identity check ignores any
        // other view.
        if (v == binding.doneButton) {
            if(getActivity() != null) {
                AnalyticsTracker.trackPageInteraction("thanks", "account", "", "app feedback", "done");
                // Looks up the account screen by its class-name tag; when it is found, the back
                // stack is unwound to it.
                if (getActivity().getSupportFragmentManager().findFragmentByTag(AccountFragment.class.getName()) != null) {
                    clearBackStackTo(AccountFragment.class.getName());
                } else {
                    // Without the account screen, the stack is cleared to home, one more entry is
                    // popped and a fresh home screen is added to the back stack.
                    clearBackStackTo(HomeFragment.class.getName());
                    popBackStackSafely();
                    showFragment2(HomeFragment.newInstance(), true);
                }
            }
        }
    }
}
