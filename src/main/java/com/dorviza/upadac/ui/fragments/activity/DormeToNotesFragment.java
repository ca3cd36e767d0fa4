/*
 * Hosts the optional notes field of the symptom log. Each text change is written into the label of
 * the first section of the shared SurveySession and then reported to a reload listener set from
 * outside. The first touch on the field after each view creation sends two tracking events. The
 * binding is inflated once and reused if the view is created again.
 */
package com.dorviza.upadac.ui.fragments.activity;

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

import app.analytics.TrackingFacade;
import app.util4.FontUtils;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.PelteBexBinding2;
import com.dorviza.upadac.adapters.ActivityListAdapter;

public class DormeToNotesFragment extends Fragment {
    private PelteBexBinding2 binding;
    /**
     * Set through setSaveButtonStateListener; while it is null, text changes only update the
     * session.
     */
    private ActivityListAdapter.ReloadListener saveButtonStateListener;
    private boolean notesEdited;

    public static DormeToNotesFragment newInstance() {
        return new DormeToNotesFragment();
    }

    private String getLogSymptomsLabel() {
        // Builds the full screen name that trackNotesInteractionFS passes to trackFormSubmit.
        return TrackingFacade.buildFullScreenName(Brand.RINVOQ, "log symptoms", "activity", "", "");
    }

    private void trackNotesViewFS() {
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "notes", "activity", "log symptoms", "", "notes", "internal", "link", "symptom notes", "symptom notes", "symptom notes");
    }

    private void trackNotesInteractionFS() {
        TrackingFacade.trackFormSubmit(Brand.RINVOQ, getLogSymptomsLabel(), "notes", "upa: log symptoms", "interaction",
                "form-interaction", "notes", "notes", "notes", "", "", "", "", "activity log", "");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_notes_content, container, false);

        }
        binding.etPelteBex.addTextChangedListener(textWatcher);
        binding.textInputLayout.setTypeface(FontUtils.loadTypeface(getString(R.string.SOURCE_SANS_PRO_REGULAR), getContext()));
        binding.etPelteBex.setOnTouchListener((v, event) -> onNotesTouch(v, event));

        binding.etPelteBex.setHint(requireContext().getResources().getString(R.string.notes_title_optional));
        binding.etPelteBex.setTypeface(FontUtils.loadTypeface(getString(R.string.SOURCE_SANS_PRO_REGULAR), getContext()));
        // Reset on every view creation, so the touch tracking below fires once per created view
        // rather than once per fragment.
        notesEdited = false;
        return binding.getRoot();
    }

    private boolean onNotesTouch(View v, MotionEvent event) {
        // Only the first touch sends the view and form-interaction events; later touches go
        // straight to the scroll handling.
        if (!notesEdited) {
            notesEdited = true;
            trackNotesViewFS();
            trackNotesInteractionFS();
        }
        // Stops the scrolling parent from taking over the gesture so the field can scroll its own
        // text; the hold is released on ACTION_UP. Masking with ACTION_MASK strips the
        // pointer-index bits so multi-touch variants of an action still compare correctly.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false leaves the event to the EditText itself, so focus, cursor placement and
        // typing still work.
        return false;
    }

    public void setSaveButtonStateListener(ActivityListAdapter.ReloadListener saveButtonStateListener) {
        this.saveButtonStateListener = saveButtonStateListener;
    }

    /**
     * Registered on the notes field in onCreateView; only onTextChanged does any work.
     */
    @SuppressLint("SetTextI18n")
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The section list must hold at least one entry, since get(0) is read without a size
            // check; the whole current text replaces the label on every change.
            if(SurveySession.getInstanceOrCreate()!=null && SurveySession.getInstanceOrCreate().getSections()!=null){
                SurveySession.getInstanceOrCreate().getSections().get(0).setLabel(s.toString());
            }
            if(saveButtonStateListener!=null){
                saveButtonStateListener.onReload();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
