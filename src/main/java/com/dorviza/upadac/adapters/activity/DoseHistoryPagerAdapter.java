/*
 * Supplies two pager pages. Page 0 is a dose history fragment chosen by the session's tracking
 * setting and given the dose listener; page 1 is an activity list.
 */
package com.dorviza.upadac.adapters.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.fragments.activity.ActivityListFragment;
import com.dorviza.upadac.ui.fragments.activity.DoseHistoryFragment;
import com.dorviza.upadac.ui.fragments.activity.DualDoseHistoryFragment;

public class DoseHistoryPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

  private final UpadacDoseDailyHistoryAdapter.UpaDoseListener listener;

  public DoseHistoryPagerAdapter(FragmentManager fm, UpadacDoseDailyHistoryAdapter.UpaDoseListener listener) {
    // 1: only the current fragment is resumed
    super(fm, 1);
    this.listener = listener;
  }

  @Override
  public int getCount() {
    // Fixed page count, matching the two positions getItem handles.
    return 2;
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {

    // Create fragment object
    switch (position) {
      case 0:
        // Checked each time page 0 is created, so a recreated page follows the current tracking
        // setting.
        return (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isTrackingEnabled()) ?
                DualDoseHistoryFragment.newInstance(listener) : DoseHistoryFragment.newInstance(listener);
      case 1:
        return ActivityListFragment.newInstance();
      default:
        // Positions outside the count get an empty Fragment instead of an exception.
        return new Fragment();
    }
  }
}
