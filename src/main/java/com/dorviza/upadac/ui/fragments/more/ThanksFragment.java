/*
 * Confirms that feedback was sent and takes the user back: the done button returns to
 * AccountFragment when a fragment with that class-name tag is found, and otherwise to
 * HomeFragment. The view is inflated fresh on each onCreateView, and navigation is switched off
 * while this screen is in front.
 */
package com.dorviza.upadac.ui.fragments.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.SuccessThanksBinding;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.home.HomeFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

/**
 * Fragment shown to users on successfully sending feedback.
 */
public class ThanksFragment extends BaseUpadacFragment implements View.OnClickListener {

    private SuccessThanksBinding binding;

    private void setupViews() {
        binding.buttonDone.setOnClickListener(this);
        // Screen reader focus lands on the thanks message as soon as the view is built.
        AccessibilityHelper.requestAccessibilityFocus(binding.thanksText);
    }

    public static ThanksFragment newInstance() {
        return new ThanksFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_app_feedback_success, container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigation is turned off while this screen is showing, and the done button leads back.
        setNavigationEnabled(false);
        setHeaderEnabled(false);
        setHeaderTitle(getString(R.string.more_app_feedback));
    }

    @Override
    public boolean handleBackPress() {
        return getActivity() != null && getActivity().findViewById(R.id.btm_bar).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.buttonDone) {
            // If the fragment is detached, nothing happens, not even the analytics call.
            if (null != getActivity()) {
                AnalyticsTracker.trackLink("thanks", "account",
                        "app feedback", "", "done");
                // The lookup only finds AccountFragment if it was added with its class name as the
                // tag; when it is absent, the user lands on HomeFragment.
                if (null != getActivity().getSupportFragmentManager().findFragmentByTag(AccountFragment.class.getName())) {
                    navigateBackTo(AccountFragment.class.getName());
                } else {
                    navigateBackTo(HomeFragment.class.getName());
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment creation, with app feedback as the parent page.
        AnalyticsTracker.trackScreen("thanks", "account", "app feedback", "");
    }
}
