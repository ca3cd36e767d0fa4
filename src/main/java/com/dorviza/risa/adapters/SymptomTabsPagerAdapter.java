/*
 * Pages the symptom flow through three fixed tabs: summary, update and notes. Each new page gets
 * both constructor flags. The notes page receives symptomUpdate here, whereas the home tabs always
 * pass false for that argument.
 */
package com.dorviza.risa.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorviza.risa.ui.fragments.activity.NotesFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomSummaryFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomUpdateFragment;

public class SymptomTabsPagerAdapter extends FragmentStatePagerAdapter {

  private final boolean fromHomeCard;
  /**
   * Forwarded unchanged to all three pages, so each one sees the same mode.
   */
  private final boolean symptomUpdate;

  public SymptomTabsPagerAdapter(
      FragmentManager fm, boolean isFromHomeCard, boolean isSymptomUpdate) {

    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.fromHomeCard = isFromHomeCard;
    this.symptomUpdate = isSymptomUpdate;
  }

  @Override
  public int getCount() {
    return 3;
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    switch (position) {
      case 0:
        return SymptomSummaryFragment.newInstance(fromHomeCard, symptomUpdate);
      case 1:
        return SymptomUpdateFragment.newInstance(fromHomeCard, symptomUpdate);
      case 2:
        return NotesFragment.newInstance(fromHomeCard, symptomUpdate);
      // Only a position beyond 2 gets this empty fragment, which the count of 3 prevents in normal
      // paging.
      default:
        return new Fragment();
    }
  }
}
