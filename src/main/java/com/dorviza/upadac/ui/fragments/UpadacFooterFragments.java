/*
 * Shows a footer of five tappable rows and hands every tap to one outside listener. onCreateView
 * inflates the layout, and initViews makes the fragment itself each row's click handler and gives
 * each row a spoken description from string resources. onClick forwards the tapped view unchanged,
 * so the listener tells rows apart by view id. Taps made before setFooterClickListener is called
 * are dropped.
 */
package com.dorviza.upadac.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.upadac.R;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

public class UpadacFooterFragments extends BaseUpadacFragment implements View.OnClickListener {

  /**
   * Null until setFooterClickListener runs; a later call replaces it, and passing null stops
   * forwarding.
   */
  private FooterClickListener footerClickListener;

  public interface FooterClickListener {
    void onFooterClicked(View v);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.upadac_footer, container, false);
    initViews(root);
    return root;
  }

  /**
   * Every row looked up here must exist in the footer layout, because each lookup result is used
   * without a null check.
   */
  private void initViews(View view) {
    view.findViewById(R.id.rl_terms_of_use).setOnClickListener(this);
    view.findViewById(R.id.rl_privacy_policy).setOnClickListener(this);
    view.findViewById(R.id.rl_isi).setOnClickListener(this);
    view.findViewById(R.id.rl_prescribing_info).setOnClickListener(this);
    view.findViewById(R.id.rl_contact).setOnClickListener(this);
    AccessibilityHelper.setDescription(view.findViewById(R.id.rl_privacy_policy),
        requireContext().getString(R.string.talk_back_privacy_policy_onboard));
    AccessibilityHelper
        .setDescription(view.findViewById(R.id.rl_terms_of_use), requireContext().getString(R.string.txt_uc));
    AccessibilityHelper
        .setDescription(view.findViewById(R.id.rl_isi), requireContext().getString(R.string.txt_isi));
    AccessibilityHelper
        .setDescription(view.findViewById(R.id.rl_prescribing_info), requireContext().getString(R.string.txt_rp));
    AccessibilityHelper
        .setDescription(view.findViewById(R.id.rl_contact), requireContext().getString(R.string.txt_cu));
  }

  public void setFooterClickListener(FooterClickListener footerClickListener) {
    this.footerClickListener = footerClickListener;
  }

  @Override
  public boolean handleBackPress() {
    if (getActivity() != null) {
      View mNavBarLayout = getActivity().findViewById(R.id.layNavigationPage);
      return mNavBarLayout.getVisibility() != View.VISIBLE;
    }
    return false;
  }


  @Override
  public void onClick(View v) {
    if (footerClickListener != null) {
      footerClickListener.onFooterClicked(v);
    }
  }
}
