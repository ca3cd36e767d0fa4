/*
 * Shows a free-text notes field for the current symptom log section and keeps that section's
 * remark in step with what is typed. When the view is created, any saved remark from the survey
 * session is loaded into the field. Each text change then writes the remark to the app store's
 * current section and calls the host's reload listener, if one is set. The first touch on the
 * field in each created view sends two analytics events. The touch handler keeps enclosing views
 * from taking the gesture until the finger lifts, and the keyboard is hidden whenever the fragment
 * pauses.
 */
package com.dorviza.upadac.ui.fragments.activity;

import app.util4.FontUtils;
import app.analytics.TrackingFacade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.PelteBexBinding3;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.adapters.ActivityListAdapter;

import java.util.Objects;

public class SymptomNotesFragment extends Fragment {
    /**
     * Created once and reused when the view is recreated, so the same EditText and its state
     * survive a view rebuild.
     */
    private PelteBexBinding3 pelteBexBinding;
    private ActivityListAdapter.ReloadListener saveStateListener;

    /**
     * Guards the one-time analytics on first touch; onCreateView resets it, so the events fire
     * once per created view, not once per fragment.
     */
    private boolean hasTouched;

    private String buildAnalyticsLabel() {
        return TrackingFacade.buildFullScreenName(Brand.RINVOQ, "modify log symptoms", "activity", "", "");
    }

    /**
     * Does nothing when no view in the activity has focus, because a window token is needed to
     * dismiss the soft keyboard.
     */
    private void hideKeyboard() {
        View view = this.requireActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns false so the EditText still handles the touch itself (cursor, selection, scrolling);
     * this listener only adds analytics and parent-intercept control.
     */
    private boolean onNotesTouch(final View view, final MotionEvent motionEvent) {
        if (!this.hasTouched) {
            this.hasTouched = true;
            this.logNotesView();
            this.logNotesInteraction();
        }
        // Stops ancestor containers from intercepting the rest of this gesture, so dragging inside
        // the notes field scrolls the field and not the enclosing page.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking with 0xFF extracts the action code, and 1 is MotionEvent.ACTION_UP, so parents
        // get intercepting back only when the finger lifts.
        if ((motionEvent.getAction() & 0xFF) == 1) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    public static SymptomNotesFragment newInstance() {
        return new SymptomNotesFragment();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (this.pelteBexBinding == null) {
            this.pelteBexBinding = DataBindingUtil.inflate(inflater, 2131559109, container, false);
        }
        // Resetting here lets the first touch on a freshly created view log again.
        this.hasTouched = false;
        // The watcher is attached before the saved remark is restored below, so that setText also
        // runs onTextChanged, storing the remark again and notifying the reload listener.
        this.pelteBexBinding.etPelteBex.addTextChangedListener(this.textWatcher);
        this.pelteBexBinding.etPelteBex.setTypeface(FontUtils.loadTypeface(this.getString(2131952143), this.getContext()));
        this.pelteBexBinding.textInputLayout.setTypeface(FontUtils.loadTypeface(this.getString(2131952143), this.getContext()));
        this.pelteBexBinding.etPelteBex.setHint(this.getString(2131954421));
        this.pelteBexBinding.etPelteBex.setOnTouchListener((v, event) -> onNotesTouch(v, event));
        // Loads the remark only when a session, a current section and a non-empty remark all
        // exist; otherwise the field keeps whatever text the reused binding already holds.
        if (SurveySession.getInstanceOrCreate() != null && SurveySession.getInstanceOrCreate().getCurrentSection() != null && !TextUtils.isEmpty(SurveySession.getInstanceOrCreate().getCurrentSection().getRemark())) {
            this.pelteBexBinding.etPelteBex.setText(SurveySession.getInstanceOrCreate().getCurrentSection().getRemark());
        }
        return this.pelteBexBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying open over whatever screen replaces
        // this one.
        this.hideKeyboard();
    }

    /**
     * Optional; when null, text changes still update the remark but no reload is requested.
     */
    public void setSaveStateListener(final ActivityListAdapter.ReloadListener saveStateListener) {
        this.saveStateListener = saveStateListener;
    }

    private void logNotesInteraction() {
        TrackingFacade.trackFormSubmit(Brand.RINVOQ, this.buildAnalyticsLabel(), "notes", "upa: log symptoms", "interaction", "form-interaction", "notes", "notes", "notes", "", "", "", "", "activity log", "");
    }

    private void logNotesView() {
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "notes", "activity", "modify log symptoms", "", "notes", "internal", "link", "symptom notes", "symptom notes", "symptom notes");
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(final Editable editable) {
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
            // Skipped when there is no app store or no current section, in which case typed text
            // is not stored anywhere but the field itself.
            if (SessionAccess.hasAppStore() && SessionAccess.getAppStore().getCurrentSection() != null) {
                SessionAccess.getAppStore().getCurrentSection().setRemark((charSequence != null) ? charSequence.toString() : null);
            }
            // Called on every keystroke, after the remark has been updated, so the host sees the
            // new value when it reloads.
            if (SymptomNotesFragment.this.saveStateListener != null) {
                SymptomNotesFragment.this.saveStateListener.onReload();
            }
        }
    };
}
