/*
 * Shows a product information menu with three rows. The medication guide and prescribing
 * information rows open PDFs in DocumentWebFragment through an online document viewer address. The
 * safety information row opens a bundled HTML page in InfoWebFragment. Listeners and button
 * semantics are attached when the view is created, and onCreateView also selects the dashboard
 * item in RisaMainActivity's navigation. onResume sets title, navigation and toolbar, and
 * onActivityCreated logs the page view.
 */
package com.dorviza.risa.ui.fragments.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.DocumentWebFragment;
import com.dorviza.risa.ui.fragments.InfoWebFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

public class SkyriziInfoFragment extends BaseRisaFragment implements View.OnClickListener {
    private void setupClickListeners(View view) {
        view.findViewById(R.id.tvSkyIsg).setOnClickListener(this);
        view.findViewById(R.id.tvSkyPi).setOnClickListener(this);
        view.findViewById(R.id.tvSkyIsi).setOnClickListener(this);
        AccessibilityHelper.markAsButton(view.findViewById(R.id.tvSkyIsg));
        AccessibilityHelper.markAsButton(view.findViewById(R.id.tvSkyPi));
        AccessibilityHelper.markAsButton(view.findViewById(R.id.tvSkyIsi));
        // When an accessibility service is on and the activity has a containerHeader, a focus
        // event is sent to that header so focus is announced there first.
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext()) && getActivity().findViewById(R.id.containerHeader) != null) {
            getActivity().findViewById(R.id.containerHeader).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    public static SkyriziInfoFragment newInstance() {
        return new SkyriziInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_skyrizi_info, container, false);
        setupClickListeners(view);
        // Runs only with an activity attached, and the cast requires the host to be
        // RisaMainActivity.
        if (getActivity() != null) ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.navigation_dashboard));
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // True only when attached and containerHeader is not VISIBLE.
        return getActivity() != null && getActivity().findViewById(R.id.containerHeader).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setTitleAndShowBanner(getString(R.string.skyrizi_info_header));
        setToolbarEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // Each row logs its label before showing a fragment. The PDF rows pass false and a viewer
        // address wrapping the PDF link, while the safety row passes true, an HTML file name and a
        // header.
        if (R.id.tvSkyIsg == view.getId()) {
            AnalyticsTracker.trackPageInteraction("skyrizi info", "account", "", "", "medication guide");
            showFragment2(DocumentWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=https://www.rx-docs.example/pdf/product_medguide.pdf"), true);
        } else if (R.id.tvSkyPi == view.getId()) {
            AnalyticsTracker.trackPageInteraction("skyrizi info", "account", "", "", "prescribing information");
            showFragment2(DocumentWebFragment.newInstance(false, "https://docs.google.com/gview?embedded=true&url=https://www.rx-docs.example/pdf/product_pi.pdf"), true);
        } else if (R.id.tvSkyIsi == view.getId()) {
            AnalyticsTracker.trackPageInteraction("skyrizi info", "account", "", "", "important safety information");
            showFragment2(InfoWebFragment.newInstance(true, "isi_skyrizi_android.html", getString(R.string.isi_header)), true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.trackRisaPage("skyrizi info", "account", "", "");
    }
}
