/*
 * Builds the symptom log pages from session state. getCount and getItem each read the status code
 * again, so the page count follows the session at the time of each call. Position 0 is always the
 * symptom page. The last position is always notes.
 */
package com.dorviza.upadac.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.fragments.activity.DormeToFragment;
import com.dorviza.upadac.ui.fragments.activity.DormeToAvatarFragment;
import com.dorviza.upadac.ui.fragments.activity.SymptomListFragment;
import com.dorviza.upadac.ui.fragments.activity.DormeToNotesFragment;

import report.model.SymptomAssessment;

/**
 * Pages of the new symptom log (DormeToLogFragment): symptoms, then the accommodation list or the
 * avatar, then notes. Group 10833 drops the middle page, as the host's tabs do.
 */
public class SymptomPagerAdapter extends FragmentStatePagerAdapter {

    public SymptomPagerAdapter(FragmentManager fm) {
        // With this behavior, only the visible page reaches the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    private static boolean isTwoPages() {
        return SessionAccess.getSessionSettings().getLastStatusCode() == 10833;
    }

    private static boolean hasAccommodations() {
        if (!SessionAccess.hasAppStore() || SessionAccess.getAppStore().getSections() == null
                || SessionAccess.getAppStore().getSections().isEmpty()) {
            return false;
        }
        // Only the first section's accommodations decide the middle page.
        SymptomAssessment log = SessionAccess.getAppStore().getSections().get(0);
        return log != null && log.getAccommodations() != null && !log.getAccommodations().isEmpty();
    }

    @Override
    public int getCount() {
        return isTwoPages() ? 2 : 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return DormeToFragment.newInstance();
        }
        // With two pages, position 1 falls through to notes. With three, position 2 does; position
        // 1 is the list when accommodations exist, else the avatar.
        if (position == 1 && !isTwoPages()) {
            return hasAccommodations() ? SymptomListFragment.newInstance() : DormeToAvatarFragment.newInstance();
        }
        return DormeToNotesFragment.newInstance();
    }
}
