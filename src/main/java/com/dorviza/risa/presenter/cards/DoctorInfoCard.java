/*
 * Runs a home-screen card that asks for a doctor's name and phone number and then switches to a
 * "thank you" or "do this later" message. `initialize()` finds the views, wires up the click
 * handlers and registers the card as a text watcher, so Save is enabled only while at least one
 * field has text. Saving needs a network connection and, when a phone number is entered, a passing
 * phone validation. It then writes the values to the session settings and the patient table and
 * shows a form dialog. Both outcomes hide the inputs, later resize the card to fit its new text,
 * notify the listener and delete stored cards of type 7.
 */
package com.dorviza.risa.presenter.cards;

import com.dorviza.patientapp.R;
import app.dialogs.AlertDialogBuilder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.customview.RisaScrollView;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.ViewAnimationHelper;

public class DoctorInfoCard implements ValidatedEditText.ValidationListener, TextWatcher {

    private final View rootView;
    private final CardAdapter.CardListener listener;
    private final BaseRisaFragment fragment;
    /**
     * These fields are set only in `initialize()`, and the handlers dereference them, so
     * `initialize()` must run before any click, editor or text callback arrives.
     */
    private ValidatedEditText nameInput;
    private ValidatedEditText phoneInput;
    private RisaScrollView scrollView;

    /**
     * Only stores the references; no views are looked up until `initialize()`.
     */
    public DoctorInfoCard(View itemView, CardAdapter.CardListener listener,
                          BaseRisaFragment fragment) {
        this.rootView = itemView;
        this.listener = listener;
        this.fragment = fragment;
    }

    public void initialize() {
        TextView tvTitle = rootView.findViewById(R.id.title);
        TextView tvDesc = rootView.findViewById(R.id.text_description);
        nameInput = rootView.findViewById(R.id.value_name);
        phoneInput = rootView.findViewById(R.id.value_phone);
        Button btnDoThisLater = rootView.findViewById(R.id.button_left);
        Button btnGotIt = rootView.findViewById(R.id.button_done);
        Button btnSave = rootView.findViewById(R.id.button_save);
        scrollView = rootView.findViewById(R.id.card_scrollview);

        // Validation callbacks for the phone field are keyed by that field's own view id, which
        // `onEditorAction2` compares against.
        phoneInput.setValidationListener(phoneInput.getId(), this);
        // Save starts disabled; `onTextChanged` turns it on as soon as either field holds text.
        btnSave.setEnabled(false);
        phoneInput.addWatcher(this);
        nameInput.addWatcher(this);

        // The views are handed to each binder and captured by the click lambdas, since only the
        // inputs and the scroll view are kept as fields.
        bindSaveClick(tvDesc, btnDoThisLater, btnGotIt, btnSave, tvTitle);
        AccessibilityHelper.markAsHeading(tvTitle);
        bindDoLaterClick(tvTitle, tvDesc, btnDoThisLater, btnGotIt, btnSave);
        bindCloseClick(btnGotIt);
        AnalyticsTracker.trackFormStep(getScreenName(), "home", "doctor info", "start", "", "", "");
    }


    private void bindCloseClick(Button btnGotIt) {
        if (btnGotIt != null) {
            btnGotIt.setOnClickListener(this::onCloseClicked);
        }
    }

    private void bindDoLaterClick(TextView tvTitle, TextView tvDesc,
                            Button btnDoThisLater, Button btnGotIt, Button btnSave) {
        if (btnDoThisLater != null) {
            btnDoThisLater.setOnClickListener(view -> onDoLaterClicked(btnDoThisLater, btnSave, btnGotIt, tvDesc, tvTitle, view));
        }
    }

    private void bindSaveClick(TextView tvDesc, Button btnDoThisLater, Button btnGotIt, Button btnSave, TextView tvTitle) {
        if (btnSave != null) {
            btnSave.setOnClickListener(view -> onSaveClicked(btnDoThisLater, btnSave, btnGotIt,
                    tvDesc, tvTitle, view));
        }
    }

    /**
     * Only hands control back to the listener; this card's own state is left as it is.
     */
    private void onCloseClicked(View v) {
        this.listener.onSecondaryAction();
    }

    /**
     * Switches the card to its do-later state without saving anything, then removes the same card
     * type that the save path removes.
     */
    private void onDoLaterClicked(Button btnDoThisLater, Button btnSave, Button btnGotIt,
                                  TextView tvDesc, TextView tvTitle, View view) {
        AnalyticsTracker.trackRisaInteraction("home", "home", "", "", "doctor info-do later");
        nameInput.setVisibility(View.GONE);
        phoneInput.setVisibility(View.GONE);
        btnDoThisLater.setVisibility(View.GONE);
        btnSave.setVisibility(View.GONE);
        btnGotIt.setVisibility(View.VISIBLE);
        tvDesc.setText(rootView.getContext().getResources().getString(R.string.doctor_info_do_later));
        tvTitle.setText(rootView.getContext().getResources().getString(R.string.doctor_info_title_do_later));
        // Posted so that the heights are read after the visibility and text changes above have
        // been queued, rather than from the old layout.
        btnGotIt.post(() -> resizeCardAfterDoLater(btnGotIt, tvTitle, tvDesc));
        CardsAccessDao.deleteCardsOfType(7);
    }

    private void resizeCardAfterDoLater(Button btnGotIt, TextView tvTitle, TextView tvDesc) {
        // expand card to see text below
        int bottomPadding = AppUtils.dpToPxSystem(64);
        int newHeight = btnGotIt.getHeight() * 2 + tvTitle.getHeight() +
                tvDesc.getHeight() + bottomPadding;
        // Without a scroll view there is no animation and no listener call, but the got-it
        // interaction is still logged below.
        if (scrollView != null) {
            if (newHeight > rootView.getHeight()) {
                newHeight = rootView.getHeight();
            }
            ViewAnimationHelper.animateHeight(rootView, newHeight);
            if (listener != null) {
                listener.onPrimaryAction();
            }
        }
        AnalyticsTracker.trackRisaInteraction("home", "home", "", "", "doctor info-got it");

    }

    /**
     * Offline, only the error dialog is shown and the card stays as it is. Online, an invalid
     * non-empty phone number returns early and nothing is saved.
     */
    private void onSaveClicked(Button btnDoThisLater, Button btnSave, Button btnGotIt,
                               TextView tvDesc, TextView tvTitle, View view) {
        AnalyticsTracker.trackRisaInteraction("home", "home", "", "", "doctor info-save");
        if (NetworkUtils.isNetworkAvailable(rootView.getContext())) {
            // An empty phone field skips validation, so a name-only entry can still be saved.
            if (!phoneInput.getText().equalsIgnoreCase("")) {
                if (!phoneInput.validate()) {
                    return;
                }
            }
            saveDoctorInfo();
            // Here this only hides the keyboard; see `validateField`.
            validateField(phoneInput);
            nameInput.setVisibility(View.GONE);
            phoneInput.setVisibility(View.GONE);
            btnDoThisLater.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            btnGotIt.setVisibility(View.VISIBLE);
            tvDesc.setText(rootView.getContext().getResources().getString(R.string.doctor_info_thank_you));
            AnalyticsTracker.trackFormStepWithMva(getScreenName(), "home", "doctor info", "complete", "", "", "", "form", "Doctor Search", "primary");
            // Deferred like the do-later resize, so that the heights are read after the thank-you
            // text is set.
            btnGotIt.post(() -> resizeCardAfterSave(btnGotIt, tvDesc, tvTitle));

            // Remove this card type from the DB
            CardsAccessDao.deleteCardsOfType(7);
        } else {
            fragment.showErrorDialog();
        }
    }

    /**
     * Same calculation and clamp as `resizeCardAfterDoLater`, except that no interaction is
     * logged.
     */
    private void resizeCardAfterSave(Button btnGotIt, TextView tvDesc, TextView tvTitle) {
        // expand card to see text below
        int bottomPadding = AppUtils.dpToPxSystem(64);
        int newHeight = btnGotIt.getHeight() * 2 + tvDesc.getHeight() +
                tvTitle.getHeight() + bottomPadding;
        if (scrollView != null) {
            if (newHeight > rootView.getHeight()) {
                newHeight = rootView.getHeight();
            }
            ViewAnimationHelper.animateHeight(rootView, newHeight);
            if (listener != null) {
                listener.onPrimaryAction();
            }
        }
    }

    /**
     * Reads the phone field's stored validated state without running validation again.
     */
    private boolean isInputValid() {
        return phoneInput.isValidated();
    }

    private void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onValidationFailed(int ID) {

    }

    @Override
    public void onValidationChanged(boolean enable) {
    }

    @Override
    public void onEditorAction2(int viewPosition, boolean mIsValidatedOnce) {
        // Scrolls to the bottom only when the action comes from the phone field, that field has
        // been validated at least once and it is currently valid. The keyboard is hidden in every
        // case.
        if (viewPosition == phoneInput.getId() && mIsValidatedOnce && isInputValid()) {
            scrollView.post(this::scrollToBottom);
        }
        validateField(nameInput);
    }

    /**
     * The only effect is hiding the soft keyboard; no validation runs here.
     */
    private void validateField(final ValidatedEditText field) {
        field.hideKeyboard();
    }

    /**
     * Builds a fresh details object holding only the non-empty inputs: the name goes into city,
     * and the phone number, with formatting stripped, goes into state.
     */
    private void saveDoctorInfo() {
        PrescriptionDetails sessionSettings = new PrescriptionDetails();
        if (!nameInput.getText().isEmpty()) {
            sessionSettings.setCity(nameInput.getText());
        }
        if (!phoneInput.getText().isEmpty()) {
            sessionSettings.setState(AppUtils.stripPhoneFormatting(phoneInput.getText()));
        }
        PrescriptionDetails details1 = SessionAccess.getSessionSettings();
        // Both values are copied even when a field was left empty, so whatever the fresh object
        // holds for that field replaces the stored one. The patient row to update is matched by
        // the stored `getDrugName()` value.
        if (details1 != null) {
            details1.setCity(sessionSettings.getCity());
            details1.setState(sessionSettings.getState());
            PatientDao dao = new PatientDao(DatabaseManager.getInstance().acquire());
            dao.updateEntity(details1, "HLinkPatientId = '" + details1.getDrugName() + "'", new String[0]);

            // Also pushes the updated settings into the live session, if there is one.
            if (SessionAccess.hasSession()) {
                SessionAccess.getCurrentSession().setAppSession(details1);
            }
        }
        // The sync flag is cleared and the form dialog is shown even when no stored session
        // settings exist. In that case the dialog receives only the freshly built object.
        AlertDialogBuilder alert = new AlertDialogBuilder(rootView.getContext(), true);
        alert.setType(2);
        PatientDao.updateSyncStatus(false);
        alert.showForm(sessionSettings, false);

    }

    @Override
    public void onFocusChanged(boolean hasFocus, int ID) {
        // validate the phone field once focus leaves it
        if (!hasFocus) {
            isInputValid();
        }
    }

    private String getScreenName() {
        return AnalyticsTracker.buildPagePath("home", "home", "", "");

    }

    /**
     * Looks the Save button up by id on each change, because it is not kept in a field. Either
     * input being non-empty enables it; clearing both disables it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Button btSave = rootView.findViewById(R.id.button_save);
        btSave.setEnabled(!nameInput.getText().isEmpty() || !phoneInput.getText().isEmpty());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
