/*
 * Shows the footer layout and forwards taps on its five views to an optional FooterClickListener,
 * which tells them apart by the clicked view. onCreateView inflates the layout and wires each view
 * to this fragment as click handler, together with an accessibility description.
 */
package com.dorviza.risa.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;

public class RisaFooterFragment extends BaseRisaFragment implements View.OnClickListener  {
    /**
     * Optional; while it is null, footer taps are ignored.
     */
    private FooterClickListener footerListener;

    /**
     * Uses getContext directly, so it must run while attached, as it does from onCreateView.
     */
    private void bindClickListeners(View rootView) {
        rootView.findViewById( R.id.twit_card ).setOnClickListener( this );
        rootView.findViewById( R.id.facebook_card ).setOnClickListener( this );
        rootView.findViewById( R.id.pdf_patient ).setOnClickListener( this );
        rootView.findViewById( R.id.pdf_hcp ).setOnClickListener( this );
        rootView.findViewById( R.id.disclaimer_card ).setOnClickListener( this );

        AccessibilityHelper.setDescription(rootView.findViewById(R.id.facebook_card), getContext().getString(R.string.facebook_footer));
        AccessibilityHelper.setDescription(rootView.findViewById(R.id.twit_card), getContext().getString(R.string.twitter_footer));
        AccessibilityHelper.setDescription(rootView.findViewById(R.id.pdf_patient), getContext().getString(R.string.pdf_patient));
        AccessibilityHelper.setDescription(rootView.findViewById(R.id.pdf_hcp), getContext().getString(R.string.pdf_hcp));
        AccessibilityHelper.setDescription(rootView.findViewById(R.id.disclaimer_card), getContext().getString(R.string.disclaimer));
    }

    public void setFooterClickListener(FooterClickListener footerClickListener) {
        this.footerListener = footerClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate( R.layout.risa_footer_fragment, container,false );
        bindClickListeners( rootView );
        return rootView;
    }

    /**
     * Returns true only while attached and only when the host's footer_container is not VISIBLE
     * (GONE or INVISIBLE); a detached fragment gives false.
     */
    @Override
    public boolean onBackPressed() {
        return getActivity() != null &&
               getActivity().findViewById( R.id.footer_container ).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick( View v ) {
        if (footerListener != null){
            footerListener.onFooterClicked(v);
        }
    }

    public interface FooterClickListener {
        void onFooterClicked(View view);
    }
}
