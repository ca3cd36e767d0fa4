/*
 * Shows a free-text notes field for a symptom entry and copies every edit into the session's app
 * store as a section label. In update mode the text goes to the store's next section, and the
 * field is prefilled from it. Otherwise each edit overwrites the label of the first section. After
 * each edit the registered card-update callback is told, so the caller can refresh its save state.
 * Touches on the field keep the parent from intercepting the gesture and report an analytics event
 * on release.
 */
package com.dorviza.risa.ui.fragments.activity;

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

import app.analytics.SkyriziAnalyticsKt;
import app.util4.FontUtils;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.PelteBexBinding;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.adapters.SymptomCardAdapter;

public class NotesFragment extends Fragment {

    private PelteBexBinding binding;
    /**
     * Read from the arguments in onCreateView; it decides whether edits go to the next section or
     * to the first section.
     */
    private boolean isSymptomUpdate;
    private SymptomCardAdapter.CardUpdateCallback saveStateListener;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Update mode with an existing next section takes priority; otherwise the label goes
            // to the first section when the sections list exists. If neither the store nor a
            // target exists, nothing is written, but the callback still fires.
            if (isSymptomUpdate && SessionAccess.hasAppStore() && SessionAccess.getAppStore().getNextSection() != null) {
                SessionAccess.getAppStore().getNextSection().setLabel(s.toString());
            } else if (SessionAccess.hasAppStore() && SessionAccess.getAppStore().getSections() != null) {
                SessionAccess.getAppStore().getSections().get(0).setLabel(s.toString());
            }
            if (saveStateListener != null) {
                saveStateListener.onCardsUpdated();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Also stores a home-card flag, which this fragment never reads back; only the update flag is
     * used.
     */
    public static NotesFragment newInstance(final boolean fromHomeCard, final boolean isUpdate) {
        final NotesFragment fragment = new NotesFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_HOME_CARD", fromHomeCard);
        bundle.putBoolean("IS_SYMPTOM_UPDATE", isUpdate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Reusing the binding across view recreation keeps the typed text and the same watcher
        // instance.
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_notes_content, container, false);
        }

        if (getArguments() != null) {
            isSymptomUpdate = getArguments().getBoolean("IS_SYMPTOM_UPDATE");
        }
        // Removing before adding stops a reused binding from holding the same watcher twice. A
        // doubled watcher would write the label and notify the callback twice per keystroke.
        binding.pelteBexEdit.removeTextChangedListener(textWatcher);
        binding.pelteBexEdit.addTextChangedListener(textWatcher);

        binding.pelteBexLayout.setTypeface(FontUtils.loadTypeface(getString(R.string.def_lighter_font_style), getContext()));
        binding.pelteBexEdit.setOnTouchListener((view, motionEvent) -> onNotesTouch(view, motionEvent));
        binding.pelteBexEdit.setTypeface(FontUtils.loadTypeface(getString(R.string.def_lighter_font_style), getContext()));
        // setText triggers the watcher added above, so the prefilled label is written back to the
        // same section, and the callback fires during creation if it is already set.
        if (isSymptomUpdate && SessionAccess.hasAppStore() && SessionAccess.getAppStore().getNextSection() != null) {
            binding.pelteBexEdit.setText(SessionAccess.getAppStore().getNextSection().getLabel());
        }

        return binding.getRoot();
    }

    /**
     * Each touch asks the parent to stop intercepting, so a scrolling container does not take over
     * the gesture; ACTION_UP hands control back. Returning false leaves the event to the field's
     * own handling, such as cursor placement.
     */
    private static boolean onNotesTouch(View view, MotionEvent motionEvent) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                SkyriziAnalyticsKt.trackSymptomsLink("notes", "symptom notes");
                SkyriziAnalyticsKt.trackSymptomStep("notes", "interaction",
                        "form-interaction",
                        "symptom notes",
                        "yes",
                        "",
                        "",
                        "",
                        "");
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }

    public void setSaveStateListener(SymptomCardAdapter.CardUpdateCallback btnListener) {
        this.saveStateListener = btnListener;
    }

}
