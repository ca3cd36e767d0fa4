/*
 * Shows an introduction screen for requesting an ambassador, with a single Next button that logs
 * an analytics link event and pushes AmbassadorContactFragment. The caller's screen code travels
 * in the arguments bundle: newInstance stores it, onCreate reads it into screenCalledFragment, and
 * both the Next button and the back handling in isEligibleForRebate use it. onResume resets the
 * toolbar, banners and highlighted support menu item each time the screen comes back to the front.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.menu.HumiraTipsFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;

/**
 * Ambassador introduction screen
 */
public class AmbassadorFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Screen code of the caller, read from the arguments in onCreate; it stays 0 when no arguments
     * were set, and 0 falls to the default case in isEligibleForRebate.
     */
    private int screenCalledFragment;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNext) {
            AnalyticsTracker.trackLinkInteraction("get an ambassador", "resources", "get an ambassador", "", "next");
            // The caller's code is forwarded so the contact screen receives the same origin value.
            AmbassadorContactFragment fragment = AmbassadorContactFragment.newInstance(screenCalledFragment);
            showFragment2(fragment, true);
        }
    }

    private String getScreenName() {
        // Category path used as the form name for the "start" event logged in onCreate.
        return AnalyticsTracker.buildCategoryPath("resources", "get an ambassador", "", "");
    }

    /**
     * Method : initViews this method initialize the views
     *
     * @param returnView : View
     */
    private void initViews(View returnView) {
        Button btnNext = returnView.findViewById(R.id.btnNext);
        AppTextView header = returnView.findViewById(R.id.ambassadorText);
        // Marks the title text as a heading for accessibility services.
        AccessibilityHelper.markAsHeading(header);
        btnNext.setOnClickListener(this);
    }


    /**
     * Method : newInstance : this method used for get new instance of this fragment
     *
     * @return {@link AmbassadorFragment}
     */
    public static AmbassadorFragment newInstance(int fromScreen) {
        AmbassadorFragment ambassadorFragment = new AmbassadorFragment();
        Bundle argument = new Bundle();
        // The key must match the one read back in onCreate.
        argument.putInt("screen_called_fragment", fromScreen);
        ambassadorFragment.setArguments(argument);
        return ambassadorFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ambassador, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getString(R.string.text_get_an_ambassador));
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        showBottomBannerView();
        showBottomBanner();
        hideWaitingDialog();
        // The activity is cast to HomeActivity, so this screen must be hosted there or the cast
        // throws.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.llSupport));
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true at once while the modal menu is not visible, before any screen code is
        // checked.
        if (getActivity() != null && getActivity().findViewById(R.id.modalMenu).getVisibility() != View.VISIBLE) {
            return true;
        }
        int screenType = screenCalledFragment;
        // Code 5 pops back to ResourcesSavingsFragment and code 7 to the tips fragment from the
        // menu package, both returning true; any other code, or a detached fragment, returns false
        // and leaves the back stack alone.
        switch (screenType) {
            case 5:
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).popBackStackTo(ResourcesSavingsFragment.class.getName());
                    return true;
                }
                break;
            case 7:
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).popBackStackTo(HumiraTipsFragment.class.getName());
                    return true;
                }
                break;
            default:
                return false;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreenView("get an ambassador", "resources", "get an ambassador", "", "");
        // The form start is logged with the screen view each time the fragment is created,
        // including re-creation after a configuration change.
        AnalyticsTracker.trackFormField(getScreenName(), "get an ambassador", "ambassador", "start", "", "", "");
        if (getArguments() != null) {
            // Read before onCreateView runs, so the value is ready for both the Next button and
            // the back handling.
            screenCalledFragment = getArguments().getInt("screen_called_fragment");
        }
    }


}
