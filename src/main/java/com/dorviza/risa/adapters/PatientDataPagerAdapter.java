/*
 * Supplies the three edit pages for patient data, choosing fragments from the SurveySession's next
 * section. Code value ids 49 and 50 lead to the symptom editor followed by accommodations or
 * notes. Any other id leads to the tab-one form followed by a summary. The third page is always
 * the notes editor.
 */
package com.dorviza.risa.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.risa.ui.fragments.activity.EditAccommodationsFragment;
import com.dorviza.risa.ui.fragments.activity.EditNotesFragment;
import com.dorviza.risa.ui.fragments.activity.SummaryFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomTabOneFragment;
import com.dorviza.risa.ui.fragments.activity.EditSymptomsFragment;
import report.model.SymptomAssessment;

public class PatientDataPagerAdapter extends FragmentStatePagerAdapter {

    public PatientDataPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
                // getNextSection is used without a null check, so a next section must exist before
                // the pager requests pages 0 or 1.
                if ((SurveySession.getInstanceOrCreate().getNextSection().getCodeValueId() == 49)
                        || (SurveySession.getInstanceOrCreate().getNextSection().getCodeValueId() == 50)){
                    return EditSymptomsFragment.newInstance(false);
                }else {
                    return SymptomTabOneFragment.newInstance();
                }
            case 1:
                // For ids other than 49 and 50 the second page is the summary, and the
                // accommodations check below is skipped.
                if ((SurveySession.getInstanceOrCreate().getNextSection().getCodeValueId() != 49)
                        && (SurveySession.getInstanceOrCreate().getNextSection().getCodeValueId() != 50)){
                    return SummaryFragment.newInstance();
                }
                final SymptomAssessment symptomAssessment = SurveySession.getInstanceOrCreate().getNextSection();
                if (symptomAssessment.getAccommodations() != null
                    && !symptomAssessment.getAccommodations().isEmpty()) {
                    return EditAccommodationsFragment.newInstance();
                }
                // For id 49 or 50 with no accommodations, both pages 1 and 2 become
                // EditNotesFragment; for example, id 50 with an empty list gives editor, notes,
                // notes.
                return EditNotesFragment.newInstance();
            case 2:
                return EditNotesFragment.newInstance();
            default:
                return new Fragment();
        }
    }
}
