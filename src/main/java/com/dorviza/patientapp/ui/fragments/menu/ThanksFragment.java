/*
 * Shows the thank-you screen after feedback is submitted. Its Done button returns to MenuFragment
 * when that fragment's tag is found in the fragment manager, and otherwise to HomeFragment, hiding
 * the button shortly afterwards. The binding is inflated on every onCreateView, and the screen
 * view is logged once in onActivityCreated.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.SuccessThanksBinding2;
import com.dorviza.patientapp.ui.fragments.HomeFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;

public class ThanksFragment extends BaseFragment implements View.OnClickListener {

    private SuccessThanksBinding2 binding;


    /**
     * newInstance
     *
     * @return ThanksFragment instance.
     */
    public static ThanksFragment newInstance() {
        return new ThanksFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated fresh on every call, unlike in FeedbackFragment, so setupViews must run each
        // time to rebind the listener.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_feedback_success, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        binding.btnDone.setOnClickListener(this);
        // Marks the thank-you text as a heading so screen readers can jump to it.
        AccessibilityHelper.markAsHeading(binding.tvThanks);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(false);
        setNavigationEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.feedback));
    }

    @Override
    public boolean isEligibleForRebate() {
        return getActivity() != null && getActivity().findViewById(R.id.rebate_detect_fragment_container).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the current binding's button.
        if (v == binding.btnDone) {
            AnalyticsTracker.trackLink("thanks", "account", "app feedback", "thanks", "done");

            if (getActivity() != null) {
                // Looks up MenuFragment by its class-name tag; only the home path schedules the
                // Done button to be hidden.
                if (getActivity().getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getName()) != null) {
                    navigateBackTo(MenuFragment.class.getName());
                } else {
                    navigateBackTo(HomeFragment.class.getName());
                    hideDoneButtonDelayed();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.trackScreenView("thanks", "account", "app feedback", "thanks", "");
    }

    private void hideDoneButtonDelayed() {

        // The no-argument Handler binds to the calling thread's looper, which here is the main
        // thread because onClick runs on it; the button is hidden after 500 ms.
        Handler handler = new Handler();
        handler.postDelayed(this::hideDoneButton, 500);
    }

    private void hideDoneButton() {
        // Uses the binding this fragment still holds when the delayed call runs.
        binding.btnDone.setVisibility(View.GONE);
    }
}
