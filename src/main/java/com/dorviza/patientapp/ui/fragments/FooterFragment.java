/*
 * Draws the footer bar and forwards its button clicks. onCreateView inflates the layout, points
 * the five footer buttons at this fragment and gives each one an accessibility description.
 * onClick hands the clicked view to whichever FooterClickListener is stored at that moment.
 * isEligibleForRebate reports whether the host activity's footer layout is currently hidden.
 */
package com.dorviza.patientapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;

public class FooterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read on each click rather than captured at bind time, so it can be set before or after the
     * view exists. While it is null, clicks are ignored.
     */
    private FooterClickListener footerClickListener;

    /***
     * Binds the click listeners and content descriptions for the buttons in footer
     */
    private void bindButtons(View fragmentView) {
        // All five buttons share this fragment as their listener, so the receiver tells them apart
        // only by the View passed to onFooterClicked.
        fragmentView.findViewById(R.id.tv_calender).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_tracker).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_saving).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_tools).setOnClickListener(this);
        fragmentView.findViewById(R.id.tv_more).setOnClickListener(this);

        // Descriptions are resolved from string resources through getContext(), which is available
        // while onCreateView is running.
        AccessibilityHelper.setDescription(fragmentView.findViewById(R.id.tv_calender), getContext().getString(2131954004));
        AccessibilityHelper.setDescription(fragmentView.findViewById(R.id.tv_tracker), getContext().getString(2131954105));
        AccessibilityHelper.setDescription(fragmentView.findViewById(R.id.tv_saving), getContext().getString(2131954293));
        AccessibilityHelper.setDescription(fragmentView.findViewById(R.id.tv_tools), getContext().getString(2131954218));
        AccessibilityHelper.setDescription(fragmentView.findViewById(R.id.tv_more), getContext().getString(2131952627));

    }

    /***
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View root = inflater.inflate(2131558731, container, false);
        bindButtons(root);

        return root;
    }

    /***
     * To set the Click listener for the footer
     */
    public void setFooterClickListener(FooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEligibleForRebate() {
        // Returns true only when the fragment is attached to an activity and that activity's
        // layout_footer is not VISIBLE, so both GONE and INVISIBLE count.
        return getActivity() != null && getActivity().findViewById(R.id.layout_footer).getVisibility() != View.VISIBLE;
    }

    /***
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // With no listener set, a footer click has no effect.
        if (footerClickListener != null) footerClickListener.onFooterClicked(v);
    }

    /***
     * The interface for listening the clicks in footer
     */
    public interface FooterClickListener {
        /***
         * Called with the footer view that was clicked
         */
        void onFooterClicked(View v);
    }
}
