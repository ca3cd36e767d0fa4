/*
 * Provides the three home tabs. The first two tabs pick their fragment from the first section in
 * the SurveySession, and the third always shows notes. Because FragmentStatePagerAdapter calls
 * getItem only when it creates a page fragment, each choice is made at that moment. A later change
 * to the session does not swap a page that already exists.
 */
package com.dorviza.risa.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.risa.ui.fragments.activity.AccommodationsFragment;
import com.dorviza.risa.ui.fragments.activity.InjectionHistoryFragment;
import com.dorviza.risa.ui.fragments.activity.NotesFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomCheckFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomsFragment;
import report.model.SymptomAssessment;

import java.util.List;

public class HomeTabsPagerAdapter extends FragmentStatePagerAdapter {

    private final boolean fromHomeCard;

    public HomeTabsPagerAdapter(FragmentManager fm, boolean isFromHomeCard) {
        // With this behavior only the visible page moves to the resumed state; neighbouring pages
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fromHomeCard = isFromHomeCard;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                // Tab 0 shows SymptomsFragment when the first section's code value id is 49 or 50.
                // Any other id, or an empty section list, gives SymptomCheckFragment.
                if (!SurveySession.getInstanceOrCreate().getSections().isEmpty()
                        && ((SurveySession.getInstanceOrCreate().getSections().get(0).getCodeValueId() == 49)
                        || (SurveySession.getInstanceOrCreate().getSections().get(0).getCodeValueId() == 50))){
                            return SymptomsFragment.newInstance(fromHomeCard);
                }else {
                    return SymptomCheckFragment.newInstance(fromHomeCard);
                }
            case 1:
                // Tab 1 shows accommodations only when a first section exists and has a non-empty
                // accommodations list; a null list, an empty list or no sections at all fall back
                // to InjectionHistoryFragment.
                final List<SymptomAssessment> sections = SurveySession.getInstanceOrCreate().getSections();
                if (!sections.isEmpty()
                    && sections.get(0).getAccommodations() != null
                    && !sections.get(0).getAccommodations().isEmpty()) {
                    return AccommodationsFragment.newInstance();

                } else {
                    return InjectionHistoryFragment.newInstance(fromHomeCard);
                }
            case 2:
                return NotesFragment.newInstance(fromHomeCard, false);
            // Reached only for a position outside 0 to 2, which the count of 3 keeps the pager
            // from requesting.
            default:
                return new Fragment();
        }
    }
}
