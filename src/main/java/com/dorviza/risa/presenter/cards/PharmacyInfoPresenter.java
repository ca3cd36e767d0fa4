/*
 * Drives a reminder card asking for an optional pharmacy name and phone number, wiring its
 * buttons, text watchers and validation callbacks in initViews, which must run before any handler
 * because it assigns the field and scroll view references. Typing in either field enables Save.
 * Save, when the network is up and any non-empty phone passes validation, writes the values into
 * the app session, persists and sends them, then collapses the card to a confirmation. Do later
 * collapses it to an explanatory message instead. Both paths delete stored cards of type 2, shrink
 * the root view's height and leave only Got it, which hands control back through the card
 * listener.
 */
package com.dorviza.risa.presenter.cards;

import app.dialogs.AlertDialogBuilder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.customview.RisaScrollView;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.ViewAnimationHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class PharmacyInfoPresenter implements ValidatedEditText.ValidationListener, TextWatcher {

    /**
     * Card root: supplies the context for resources and the network check, and its height is both
     * what the resize steps animate and the upper bound for the new height.
     */
    private final View rootView;

    /**
     * Gets onPrimaryAction after a Do later resize and onSecondaryAction when Got it is tapped.
     */
    private final CardAdapter.CardListener listener;

    /**
     * Used only to show the error dialog when Save is tapped with no network.
     */
    private final BaseRisaFragment fragment;

    /**
     * Assigned in initViews; the handlers below dereference them, so initViews must run first.
     */
    private ValidatedEditText nameField, phoneField;

    /**
     * May be null if the layout lacks this view; both resize paths then skip the height animation.
     */
    private RisaScrollView scrollView;

    public PharmacyInfoPresenter(View rootView, CardAdapter.CardListener listener, BaseRisaFragment fragment) {

        this.rootView = rootView;
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Only non-empty values are set on the new details, so an empty field leaves that value unset
     * both in what is sent and in what is copied onto the session.
     */
    private void saveFields() {

        PrescriptionDetails prescriptionDetails = new PrescriptionDetails();

        if (!nameField.getText().isEmpty())
            prescriptionDetails.setNotes(nameField.getText());

        if (!phoneField.getText().isEmpty())
            prescriptionDetails.setSecondaryEmail(AppUtils.stripPhoneFormatting(phoneField.getText()));

        PrescriptionDetails appSession = ViewState.getInstance().getAppSession();

        // With no session nothing is written locally, but the details are still sent below.
        if (appSession != null) {

            appSession.setNotes(prescriptionDetails.getNotes());
            appSession.setSecondaryEmail(prescriptionDetails.getSecondaryEmail());

            SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();

            PatientDao dao = new PatientDao(db);

            // Persists the session row, matching the where clause against the session's
            // getDrugName value.
            dao.updateEntity(appSession, "HLinkPatientId = ?", new String[]{String.valueOf(appSession.getDrugName())});

            // Stores the modified session back so later readers of ViewState see the new values.
            ViewState.getInstance().setAppSession(appSession);
        }

        AlertDialogBuilder mNWKUtil = new AlertDialogBuilder(rootView.getContext(), true);
        mNWKUtil.setMode(2);
        // Sync status is cleared before sendDetails passes on the new details.
        PatientDao.updateSyncStatus(false);
        mNWKUtil.sendDetails(prescriptionDetails, false);
    }

    private String getScreenName() {

        return AnalyticsTracker.buildPagePath("home", "home", "", "");
    }

    /**
     * A null button leaves the card with no Do later handler.
     */
    private void setupDoLaterButton(final TextView titleView, final TextView descriptionView, final Button doLaterButton, final Button gotItButton, final Button saveButton) {

        if (doLaterButton != null) {

            doLaterButton.setOnClickListener(view -> onDoLaterClicked(doLaterButton, saveButton, gotItButton, descriptionView, titleView, view));
        }
    }

    private void setupSaveButton(final TextView descriptionView, final Button doLaterButton, final Button gotItButton, final Button saveButton) {

        if (saveButton != null) {

            saveButton.setOnClickListener(view -> onSaveClicked(doLaterButton, saveButton, gotItButton, descriptionView, view));
        }
    }

    private void validateField(final ValidatedEditText field) {

        field.hideKeyboard();
    }

    /**
     * Sums what stays visible after Do later: two button heights, title, description and 64
     * converted by AppUtils.dpToPxSystem; e.g. 48*2 + 60 + 120 + 128 = 404 px, then capped at the
     * root height.
     */
    private void resizeCard(Button gotItButton, TextView titleView, TextView descriptionView) {

        int newHeight = gotItButton.getHeight() * 2 + titleView.getHeight() + descriptionView.getHeight() + AppUtils.dpToPxSystem(64);

        if (scrollView != null) {

            newHeight = newHeight > rootView.getHeight() ? rootView.getHeight() : newHeight;

            ViewAnimationHelper.animateHeight(rootView, newHeight);

            if (listener != null) {

                listener.onPrimaryAction();
            }
        }
    }

    private void onDoLaterClicked(Button doLaterButton, Button saveButton, Button gotItButton, TextView descriptionView, TextView titleView, View view) {

        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "pharmacy info-do later");

        nameField.setVisibility(View.GONE);
        phoneField.setVisibility(View.GONE);

        doLaterButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        gotItButton.setVisibility(View.VISIBLE);

        descriptionView.setText(rootView.getContext().getResources().getString(R.string.reminder_card_pharmacy_info_further_description));
        titleView.setText(rootView.getContext().getResources().getString(R.string.reminder_card_pharmacy_info_title));

        // Posted so the resize runs after the layout pass that shows Got it and applies the new
        // texts, when their heights are measured.
        gotItButton.post(() -> resizeCard(gotItButton , titleView, descriptionView));
        CardsAccessDao.deleteCardsOfType(2);
    }

    private void onSaveClicked(Button doLaterButton, Button saveButton, Button gotItButton, TextView descriptionView, View view) {

        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "pharmacy info-save");

        if (NetworkUtils.isNetworkAvailable(rootView.getContext())) {
            // Validate the input boxes
            if (!phoneField.getText().equalsIgnoreCase("") && !phoneField.validate()) return;

            saveFields();

            // Hides the keyboard opened by the phone field.
            validateField(phoneField);

            nameField.setVisibility(View.GONE);
            phoneField.setVisibility(View.GONE);

            doLaterButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            gotItButton.setVisibility(View.VISIBLE);

            descriptionView.setText(rootView.getContext().getResources().getString(R.string.reminder_card_pharmacy_info_complete));

            AnalyticsTracker.trackFormStepWithMva(getScreenName(), "home", "pharmacy info", "complete", "", "", "", "form","Pharmacy Search", "primary");

            // Evaluate the resize
            int newHeight = 0;
            // These heights are read before the next layout pass, so they are still the sizes of
            // the views just hidden; e.g. content 900 minus button 100 and two fields of 150 gives
            // 500, and a 400 px root caps it at 400.
            newHeight -= doLaterButton.getHeight();
            newHeight -= nameField.getHeight();
            newHeight -= phoneField.getHeight();

            if (scrollView != null) {
                View layout = scrollView.getChildAt(0);
                newHeight += layout.getHeight();
                newHeight = newHeight > rootView.getHeight() ? rootView.getHeight() : newHeight;

                ViewAnimationHelper.animateHeight(rootView, newHeight);
            }

            // Same card deletion as the Do later path.
            CardsAccessDao.deleteCardsOfType(2);
        } else {
            // Nothing is validated, saved or hidden without a network.
            fragment.showErrorDialog();
        }
    }

    private void onGotItClicked(View view) {

        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "got it");

        // Got it only reports back; collapsing or removing the card is left to the listener.
        listener.onSecondaryAction();
    }

    private void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Reports the phone field's validation state.
     */
    private boolean isNameValidated() {
        return phoneField.isValidated();
    }

    @Override
    public void onValidationChanged(boolean isValid) {
        //no-op
    }

    @Override
    public void onEditorAction2(int actionId, boolean isValid) {

        // Scrolls only for a valid editor action from the phone field; posting defers the scroll
        // until after the current layout.
        if (actionId == phoneField.getId() && isValid) {
            if (isNameValidated()) {
                scrollView.post(this::scrollToBottom);
            }
        }

        // The name field's keyboard is hidden on every editor action, valid or not.
        validateField(nameField);
    }

    @Override
    public void onValidationFailed(int actionId) {
        //no-op
    }

    /**
     * Resolves the card views, disables Save and attaches listeners; call once before the card is
     * interacted with.
     */
    public void initViews() {

        TextView titleView = (TextView) rootView.findViewById(R.id.cardTitle);
        TextView descriptionView = (TextView) rootView.findViewById(R.id.cardDescription);

        // Find all the views
        nameField = (ValidatedEditText) rootView.findViewById(R.id.view_second_guy_pharmacy_name);
        phoneField = (ValidatedEditText) rootView.findViewById(R.id.view_second_guy_pharmacy_phone);

        Button doLaterButton = (Button) rootView.findViewById(R.id.view_second_guy_close_button);
        Button gotItButton = (Button) rootView.findViewById(R.id.view_second_guy_got_it_button);
        Button saveButton = (Button) rootView.findViewById(R.id.view_second_guy_save_button);

        // Save starts disabled until onTextChanged sees text in either field.
        saveButton.setEnabled(false);

        scrollView = (RisaScrollView) rootView.findViewById(R.id.prescription_tracker_scroll_view);

        // Validation setup
        phoneField.setValidationListener(phoneField.getId(), PharmacyInfoPresenter.this);
        // Both fields share this watcher, so typing in either re-evaluates Save.
        phoneField.addWatcher(this);
        nameField.addWatcher(this);

        AccessibilityHelper.markAsHeading(titleView);

        setupSaveButton(descriptionView, doLaterButton, gotItButton, saveButton);
        setupDoLaterButton(titleView, descriptionView, doLaterButton, gotItButton, saveButton);

        // A null Got it button simply gets no handler.
        if (gotItButton != null) {

            gotItButton.setOnClickListener(view -> onGotItClicked(view));
        }

        // Logs the form start each time the views are initialised.
        AnalyticsTracker.trackFormStep(getScreenName(), "home", "pharmacy info", "start", "", "", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //no-op
    }

    /**
     * Runs on every keystroke in either field and finds the button by id again; clearing both
     * fields disables Save once more.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        //enable the Save button if either the pharmacy name or the pharmacy phone field contains any text

        rootView.findViewById(R.id.view_second_guy_save_button).setEnabled(!nameField.getText().isEmpty() || !phoneField.getText().isEmpty());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        //no-op
    }

    /**
     * Logs an interaction step for whichever field's id matches actionId; any other id logs
     * nothing.
     */
    @Override
    public void onFocusChanged(final boolean isInFocus, final int actionId) {

        if (!isInFocus) {
            isNameValidated();
        }

        if (actionId == nameField.getId()) {

            AnalyticsTracker.trackFormStep(getScreenName(), "home", "pharmacy info", "interaction", "pharmacy name (optional)", "pharmacy name (optional)", "");

        }

        if (actionId == phoneField.getId()) {

            AnalyticsTracker.trackFormStep(getScreenName(), "home", "pharmacy info", "interaction", "pharmacy phone number (optional)", "pharmacy phone number (optional)", "");
        }
    }
}
