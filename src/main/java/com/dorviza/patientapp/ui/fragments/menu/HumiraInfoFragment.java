/*
 * Shows four document buttons that all share this fragment's onClick. Each button pushes a new
 * screen through showFragment2: two open remote PDFs in a SimpleWebFragment, one opens an HTML
 * page by file name in a WebContentFragment, and one opens InstructionsFragment. onResume sets the
 * toolbar for this screen, and a section view is tracked once on creation.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.accessibility.FooterAccessibility;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.WebContentFragment;
import com.dorviza.patientapp.ui.fragments.SimpleWebFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;

public class HumiraInfoFragment extends BaseFragment implements View.OnClickListener {


    public HumiraInfoFragment() {
    }


    /**
     * The fragment itself listens to all four buttons, so onClick tells them apart by view id.
     */
    private void initViews(View rootView) {
        rootView.findViewById(R.id.medication_guide_button).setOnClickListener(this);
        rootView.findViewById(R.id.prescribing_info_button).setOnClickListener(this);
        rootView.findViewById(R.id.important_safety_info_button).setOnClickListener(this);
        rootView.findViewById(R.id.instruction_button).setOnClickListener(this);
        // Accessibility labels
        FooterAccessibility.Companion.apply(rootView);
    }

    public static HumiraInfoFragment newInstance() {
        return new HumiraInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.humira_info_layout, container, false);
        initViews(rootView);

        // Marks the account item as selected in the host menu; the cast requires a HomeActivity
        // host.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.account));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.humira_info));
        setNavigationEnabled(false);
    }

    /**
     * Returns true when update_account_text is not visible. Otherwise it tracks a back-button
     * click for this screen and returns false; a detached fragment also gets false.
     */
    @Override
    public boolean isEligibleForRebate() {

        if (getActivity() != null && (getActivity().findViewById(R.id.update_account_text)).getVisibility() != View.VISIBLE) {
            return true;
        }

        trackEventWithType("click", "back button click", "tap", "humira info", "account", "menu");
        return false;


    }

    @Override
    public void onClick(View v) {

        if (R.id.medication_guide_button == v.getId()) {
            Fragment webFragment;
            // The PDF address is passed as the url parameter of an embedded document viewer, so
            // the web fragment renders it through that viewer.
            webFragment = SimpleWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=https://rx-documents.example/pdf/humira_medguide.pdf");
            showFragment2(webFragment, true);
            trackSectionView("medication guide", "account", "menu");

        } else if (R.id.prescribing_info_button == v.getId()) {
            Fragment webFragment;
            webFragment = SimpleWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=https://rx-documents.example/pdf/humira.pdf");
            showFragment2(webFragment, true);
            trackSectionView("prescribing information", "account", "menu");

        } else if (R.id.important_safety_info_button == v.getId()) {

            Fragment webFragment;
            // Loads an HTML page by file name and shows it under the safety information title
            // string.
            webFragment = WebContentFragment.newInstance(true, "isi_humira_android.html", getString(R.string.important_safety_information));
            showFragment2(webFragment, true);

            //Analytics code
            trackSectionView("important safety information", "account", "menu");

        } else if (R.id.instruction_button == v.getId()) {
            // Unlike the other three buttons, this one records no section view.
            showFragment2(InstructionsFragment.newInstance(), true);
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded once per fragment creation, not on every resume.
        trackSectionView("humira info", "account", "menu");
    }
}
