/*
 * Fills a greeting card with the patient's first name from the session settings, putting it into
 * both the card title and the toolbar title. When the patient is on treatment, it also swaps in
 * the on-treatment description.
 */
package com.dorviza.risa.presenter.cards;

import android.view.View;
import android.widget.TextView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.utils.PatientStatusUtils;

public class PatientNameCard {

    private final View view;

    public PatientNameCard(View v) {
        view = v;
    }

    /**
     * With no settings or no first name, nothing is changed and the layout's own texts stay as
     * they are. The title is also marked as an accessibility heading.
     */
    public void bind() {
        PrescriptionDetails details = SessionAccess.getSessionSettings();
        if (details != null && details.getFirstName() != null) {
            if (PatientStatusUtils.isOnTreatment()) {
                TextView tv = view.findViewById(R.id.text_description);
                tv.setText(view.getContext().getString(R.string.risa_home_questionnaire_description_one_on_treatment));
            }
            TextView tvTitle = view.findViewById(R.id.title);
            // `String.format` fills the title string with the first name, and the same text is
            // used again for the toolbar.
            tvTitle.setText(String.format(view.getContext().getString(R.string.risa_home_questionnaire_title), details.getFirstName()));
            AccessibilityHelper.markAsHeading(view.findViewById(R.id.title));
            TextView tvToolBartitle = view.findViewById(R.id.toolbarTitle);
            tvToolBartitle.setText(String.format(view.getContext().getString(R.string.risa_home_questionnaire_title), details.getFirstName()));
        }
    }
}
