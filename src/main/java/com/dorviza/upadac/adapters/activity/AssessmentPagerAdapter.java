/*
 * Supplies the pages of a symptom assessment pager, rebuilding each page fragment on demand from
 * its position. Page 0 is always the activity symptoms screen. The remaining pages depend on the
 * isGca flag and on the assessment's accommodations, both fixed when the adapter is constructed.
 * With the flag set there are two pages, ending in notes. Without it there are three: a symptoms
 * or severity page, then notes.
 */
package com.dorviza.upadac.adapters.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import report.model.SymptomAssessment;
import com.dorviza.upadac.ui.fragments.activity.ActivitySeverityFragment;
import com.dorviza.upadac.ui.fragments.activity.ActivitySymptomsFragment;
import com.dorviza.upadac.ui.fragments.activity.SymptomNotesFragment;
import com.dorviza.upadac.ui.fragments.activity.SymptomsFragment;

class AssessmentPagerAdapter extends FragmentStatePagerAdapter {
    private final SymptomAssessment symptomAssessment;
    private final boolean isGca;

    AssessmentPagerAdapter(FragmentManager fm, SymptomAssessment symptomAssessment, boolean isGCA) {
        // 1: only the current fragment is resumed
        super(fm, 1);
        this.symptomAssessment = symptomAssessment;
        this.isGca = isGCA;
    }

    @Override
    public int getCount() {
        // The page count has to agree with the cases below. GCA gives 0 symptoms and 1 notes;
        // otherwise 0 symptoms, 1 symptoms or severity, and 2 notes.
        return isGca ? 2 : 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = ActivitySymptomsFragment.newInstance();
                break;
            case 1:
                if (!isGca) {
                    // The null checks make a missing assessment or a null accommodations list
                    // behave like an empty one, which selects ActivitySeverityFragment; only a
                    // non-empty list selects SymptomsFragment.
                    fragment =  (symptomAssessment != null && symptomAssessment.getAccommodations() != null && !symptomAssessment.getAccommodations().isEmpty()) ?
                            SymptomsFragment.newInstance() :
                            ActivitySeverityFragment.newInstance();
                } else {
                    fragment = SymptomNotesFragment.newInstance();
                }
                break;

            case 2:
                fragment = SymptomNotesFragment.newInstance();
                break;

            default:
                // getCount never reports more than three pages, so this blank fragment only covers
                // positions the pager should not request.
                fragment = new Fragment();
                break;
        }
        return fragment;
    }
}
