/*
 * Shows an editable note for the current survey section and writes each edit straight back to that
 * section's label. onCreateView inflates the binding once, attaches textWatcher and a touch
 * handler, and applies a typeface loaded through FontUtils. It then fills the field with the
 * existing label when there is one. Every text change stores the whole text as the label and
 * notifies the optional save listener.
 */
package com.dorviza.risa.ui.fragments.activity;

import app.analytics.SkyriziAnalyticsKt;

import app.util4.FontUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.PelteBexBinding4;
import com.dorviza.risa.adapters.SymptomCardAdapter;

public class EditNotesFragment extends Fragment {

    private PelteBexBinding4 binding;
    private SymptomCardAdapter.CardUpdateCallback saveListener;

    public void setSaveButtonStateListener(SymptomCardAdapter.CardUpdateCallback saveButtonStateListener) {
        this.saveListener = saveButtonStateListener;
    }

    public static EditNotesFragment newInstance() {
        return new EditNotesFragment();
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_update_notes_content, container, false);
        }

        // The watcher is added before the setText call below. Filling in the existing label
        // therefore fires onTextChanged too, which writes the same label back and calls the save
        // listener.
        binding.pelteBexInput.addTextChangedListener(textWatcher);
        binding.pelteBexInput.setTypeface(FontUtils.loadTypeface(getString(R.string.code_issuer),getContext()));
        binding.pelteBexLayout.setTypeface(FontUtils.loadTypeface(getString(R.string.code_issuer),getContext()));

        binding.pelteBexInput.setOnTouchListener((view, event) -> onNoteTouch(view, event));

        // The label is copied into the field only when the session, its next section and the label
        // are all non-null.
        if (SurveySession.getInstanceOrCreate() != null && SurveySession.getInstanceOrCreate().getNextSection() != null) {
            if (SurveySession.getInstanceOrCreate().getNextSection().getLabel() != null) {
                binding.pelteBexInput.setText(SurveySession.getInstanceOrCreate().getNextSection().getLabel());
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private final TextWatcher textWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // When there is no next section, the typed text is shown but stored nowhere.
            if (SurveySession.getInstanceOrCreate() != null && SurveySession.getInstanceOrCreate().getNextSection() != null) {
                SurveySession.getInstanceOrCreate().getNextSection().setLabel(s.toString());
            }
            if (saveListener != null) {
                saveListener.onCardsUpdated();
            }
        }

        public void afterTextChanged(Editable s) {

        }
    };

    // Keeps the parent from intercepting touches while the note field is touched
    private static boolean onNoteTouch(View v, MotionEvent event) {
        // Interception is turned off on every event, so the parent cannot take over a gesture that
        // starts on the note field. ACTION_MASK strips the pointer-index bits, so the switch sees
        // a plain ACTION_UP.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                SkyriziAnalyticsKt.trackModifySymptomsLink("notes", "symptom notes");
                SkyriziAnalyticsKt.trackModifySymptomStep("notes", "interaction", "form-interaction", "symptom" +
                        " notes", "yes", "","", "","");
                // When the finger lifts, the parent may intercept again, and the touch is logged
                // to analytics as a notes interaction.
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false leaves the event unconsumed, so the field still handles focus, cursor
        // and scrolling itself.
        return false;
    }
}
