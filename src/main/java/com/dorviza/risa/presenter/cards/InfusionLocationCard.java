/*
 * Drives a home-screen card that collects an optional infusion location name, location type and
 * phone number. bindViews must run first: it looks up the views, loads the location types, and
 * wires the buttons, watchers and the location-type touch listener, and the other methods read the
 * fields it sets. Saving, or choosing to do it later, hides the form and shows a confirmation text
 * and a got-it button. It then deletes stored cards of type 29 and shrinks the card once it has
 * been laid out again. Typing and the location dialog keep the save button's enabled state and the
 * chosen index in step.
 */
package com.dorviza.risa.presenter.cards;

import app.dialogs.AlertDialogBuilder;

import report.model.CodeValue;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.adapters.SymptomSpinnerAdapter;
import com.dorviza.risa.customview.RisaScrollView;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.ViewAnimationHelper;

import java.util.List;
import java.util.Locale;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Registered as the phone field's validation listener and as a text watcher on the name and phone
 * fields. Of these callbacks, only onTextChanged, onEditorAction2 and onFocusChanged have bodies.
 */
public class InfusionLocationCard implements ValidatedEditText.ValidationListener, TextWatcher {

    private static final String ANDROID_ID_PREFIX = "android:id/";
    private static final String ALERT_TITLE_RES_NAME = "alertTitle";

    private final View rootView;
    private final CardAdapter.CardListener listener;

    private ValidatedEditText nameField;
    private ValidatedEditText locationTypeField;
    private ValidatedEditText phoneField;
    private RisaScrollView scrollView;
    private AlertDialog locationDialog;
    private boolean saveAttempted;
    /**
     * Position in locationTypes of the chosen type. It stays -1 until the user picks one.
     */
    private int selectedLocationIndex = -1;
    /**
     * Loaded in bindViews. It is indexed by selectedLocationIndex in saveLocation and by the
     * dialog's row position in onLocationSelected.
     */
    private List<CodeValue> locationTypes = null;

    public InfusionLocationCard(View rootView, CardAdapter.CardListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    // Shrinks the card to fit the confirmation texts and button, capped at the current height
    private void resizeAfterSave(Button gotItButton, TextView descriptionText, TextView title) {
        // For example, a 100px button, a 200px description, an 80px title and a result of 128 from
        // dpToPxSystem(64) give 200+200+80+128 = 608. On a 500px card this is capped to 500.
        int calculatedHeight =
                gotItButton.getHeight() * 2 + descriptionText.getHeight() + title.getHeight() + AppUtils.dpToPxSystem(64);

        // When scrollView is null, as it is before bindViews finds it, nothing is animated and the
        // listener is not notified.
        if (scrollView != null) {
            if (calculatedHeight > rootView.getHeight()) {
                calculatedHeight = rootView.getHeight();
            }
            ViewAnimationHelper.animateHeight(rootView, calculatedHeight);
            if (listener != null) {
                listener.onPrimaryAction();
            }
        }
    }

    /**
     * Same arithmetic and cap as resizeAfterSave. The caller passes the two text views in the
     * other order, which does not change the sum.
     */
    private void resizeAfterDoLater(Button gotItButton, TextView title, TextView descriptionText) {
        int calculatedHeight =
                gotItButton.getHeight() * 2 + descriptionText.getHeight() + title.getHeight() + AppUtils.dpToPxSystem(64);

        if (scrollView != null) {
            if (calculatedHeight > rootView.getHeight()) {
                calculatedHeight = rootView.getHeight();
            }
            ViewAnimationHelper.animateHeight(rootView, calculatedHeight);
            if (listener != null) {
                listener.onPrimaryAction();
            }
        }
    }

    /**
     * Only hides the soft keyboard for the given field; no validation runs here.
     */
    private void validateField(final ValidatedEditText editText) {
        editText.hideKeyboard();
    }

    /**
     * bindViews passes ib_sub_title as previousTitleText and subtitle as descriptionText, so both
     * texts change on this path.
     */
    private void onDoLaterClicked(Button doThisLater, Button save, Button gotIt, TextView previousTitleText, TextView descriptionText, View v) {
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "infusion location information - do later");

        nameField.setVisibility(View.GONE);
        locationTypeField.setVisibility(View.GONE);
        phoneField.setVisibility(View.GONE);
        doThisLater.setVisibility(View.GONE);
        save.setVisibility(View.GONE);
        gotIt.setVisibility(View.VISIBLE);

        previousTitleText.setText(rootView.getContext().getResources().getString(R.string.infusion_location_title_2));
        descriptionText.setText(rootView.getContext().getResources().getString(R.string.infusion_location_subtitle_1));

        // Posted so the heights are read after the new texts and visibilities have been laid out;
        // reading them now would give the form's sizes.
        gotIt.post(() -> resizeAfterDoLater(gotIt, descriptionText, previousTitleText));

        // Deletes stored cards of type 29, as both save branches also do.
        CardsAccessDao.deleteCardsOfType(29);
    }

    private void onGotItClicked(View v) {
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "infusion location information - got it");

        // Uses listener without a null check, so this path relies on a listener having been
        // supplied.
        listener.onSecondaryAction();
    }

    /**
     * bindViews wires this with ib_sub_title as descriptionText and subtitle as titleText, so only
     * ib_sub_title receives the confirmation text here.
     */
    private void onSaveClicked(Button doLater, Button save, Button gotIt, TextView descriptionText, TextView titleText, View v) {
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "infusion location information - save");
        // Set before the checks, so later location picks revalidate the location field even if
        // this save is rejected.
        saveAttempted = true;
        // An empty phone field skips validation; a non-empty one must pass validate(). Otherwise
        // neither branch runs and the form stays open. Both branches then perform identical steps.
        if (phoneField.getText().equalsIgnoreCase("")) {
            saveLocation();
            validateField(phoneField);
            AnalyticsTracker.trackFormStepWithMva(screenName(), "home", "infusion location information", "complete", "", "", "", "form", "infusion location", "primary");
            locationTypeField.setVisibility(View.GONE);
            nameField.setVisibility(View.GONE);
            phoneField.setVisibility(View.GONE);
            doLater.setVisibility(View.GONE);
            save.setVisibility(View.GONE);
            gotIt.setVisibility(View.VISIBLE);
            descriptionText.setText(rootView.getContext().getResources().getString(R.string.infusion_location_title_1));
            // Posted for the same reason as on the do-later path.
            gotIt.post(() -> resizeAfterSave(gotIt, descriptionText, titleText));
            CardsAccessDao.deleteCardsOfType(29);
        } else if (phoneField.validate()) {
            saveLocation();
            validateField(phoneField);
            AnalyticsTracker.trackFormStepWithMva(screenName(), "home", "infusion location information", "complete", "", "", "", "form", "infusion location", "primary");
            locationTypeField.setVisibility(View.GONE);
            nameField.setVisibility(View.GONE);
            phoneField.setVisibility(View.GONE);
            doLater.setVisibility(View.GONE);
            save.setVisibility(View.GONE);
            gotIt.setVisibility(View.VISIBLE);
            descriptionText.setText(rootView.getContext().getResources().getString(R.string.infusion_location_title_1));
            gotIt.post(() -> resizeAfterSave(gotIt, descriptionText, titleText));
            CardsAccessDao.deleteCardsOfType(29);
        }
    }

    private void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private String screenName() {
        return AnalyticsTracker.buildPagePath("home", "home", "", "");
    }

    /**
     * Reads the field's current validated state without running validate(), unlike the save path.
     */
    private boolean isPhoneNumberValid() {
        return phoneField.isValidated();
    }

    /**
     * Builds a PrescriptionDetails from the non-empty fields only. The location type is stored as
     * the code value id of the chosen entry, so selectedLocationIndex must point into
     * locationTypes whenever that field has text.
     */
    private void saveLocation() {
        PrescriptionDetails settings = new PrescriptionDetails();

        if (!nameField.getText().isEmpty()) {
            settings.setPhoneNumber(nameField.getText());
        }

        if (!phoneField.getText().isEmpty()) {
            settings.setAlternatePhone(AppUtils.stripPhoneFormatting(phoneField.getText()));
        }

        if (!locationTypeField.getText().isEmpty()) {
            settings.setAddressLine(String.valueOf(locationTypes.get(selectedLocationIndex).getCodeValueId()));
        }

        PrescriptionDetails sessionSettings = SessionAccess.getSessionSettings();

        // All three form values are copied over the session settings. A field left empty therefore
        // replaces the session value with whatever a new PrescriptionDetails holds for it.
        if (sessionSettings != null) {
            // update Contact Name, Location Type and Infusion Phone Number
            sessionSettings.setPhoneNumber(settings.getPhoneNumber());
            sessionSettings.setAddressLine(settings.getAddressLine());
            sessionSettings.setAlternatePhone(settings.getAlternatePhone());

            SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
            PatientDao patientAccess = new PatientDao(database);
            // Writes the updated session settings to the row whose HLinkPatientId matches the
            // value returned by getDrugName().
            patientAccess.updateEntity(sessionSettings, "HLinkPatientId = ?", new String[]{sessionSettings.getDrugName()});

            if (SessionAccess.hasSession()) {
                SessionAccess.getCurrentSession().setAppSession(sessionSettings);
            }
        }

        // The dialog builder, the sync flag and process run whether or not session settings exist,
        // and process receives the form values rather than the session copy.
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(rootView.getContext(), true);

        alertDialogBuilder.setMode(2);
        PatientDao.updateSyncStatus(false);

        alertDialogBuilder.process(settings, false);
    }

    private void bindDoLaterButton(TextView previousTitleText, TextView descriptionText, Button doThisLaterButton, Button gotItButton, Button saveButton) {
        if (doThisLaterButton != null) {
            doThisLaterButton.setOnClickListener(v -> onDoLaterClicked(doThisLaterButton, saveButton, gotItButton, previousTitleText, descriptionText, v));
        }
    }

    private void bindSaveButton(TextView descriptionText, Button doThisLaterButton, Button gotItButton, Button saveButton, TextView previousTitleText) {
        if (saveButton != null) {
            saveButton.setOnClickListener(v -> onSaveClicked(doThisLaterButton, saveButton, gotItButton, descriptionText, previousTitleText, v));
        }
    }

    private boolean hasSaveBeenAttempted() {
        return saveAttempted;
    }

    @Override
    public void onValidationChanged(boolean validated) {
        // empty
    }

    @Override
    public void onEditorAction2(int viewId, boolean isSaveable) {
        // Scrolls only for the phone field's saveable editor action when that field is already
        // validated. Posting lets the scroll run after the current input handling.
        if (viewId == phoneField.getId() && isSaveable) {
            if (isPhoneNumberValid()) {
                scrollView.post(this::scrollToBottom);
            }
        }

        // The keyboard is hidden through nameField after every editor action, whichever field sent
        // it.
        validateField(nameField);
    }

    @Override
    public void onValidationFailed(int viewId) {
        // empty
    }

    /**
     * Replaces normal touch handling on the location type field with a picker dialog.
     */
    private final View.OnTouchListener locationTypeTouchListener = new View.OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) { // only when the touch has been finished
                validateField(nameField);
                showLocationDialog();
            }

            // Returning true consumes every touch, so the field's own touch handling never runs.
            return true;
        }

        private void showLocationDialog() {
            // Prevents a second dialog from stacking when touches arrive while one is still open.
            if (locationDialog != null && locationDialog.isShowing()) {
                return;
            }

            Context context = rootView.getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);

            SymptomSpinnerAdapter adapter = new SymptomSpinnerAdapter(rootView.getContext(), R.layout.symptoms_list_item, locationTypes);
            builder.setTitle(rootView.getContext().getString(R.string.infusion_location_select_location_type));

            // selectedLocationIndex pre-checks the previous choice; at -1 no row is checked.
            builder.setSingleChoiceItems(adapter, selectedLocationIndex, (dialog, which) -> onLocationSelected(dialog, which));

            locationDialog = builder.create();
            locationDialog.show();
        }

        private void onLocationSelected(DialogInterface dialog, int which) {
            // which is the row position in locationTypes, the same list the adapter shows.
            String selectedSymptomName = locationTypes.get(which).getValue();
            if (selectedSymptomName != null) {
                // Analytics records the lower-cased name, while the field shows it unchanged.
                AnalyticsTracker.trackPageInteraction("home", "home", "", "", "location type:" + selectedSymptomName.toLowerCase(Locale.getDefault()));
                AnalyticsTracker.trackFormStep(screenName(), "home", "infusion location information", "interaction",
                        "location type", selectedSymptomName.toLowerCase(Locale.getDefault()), "");
            }

            locationTypeField.setText(locationTypes.get(which).getValue());
            // A chosen location type on its own enables saving, just as non-empty text does in
            // onTextChanged.
            rootView.findViewById(R.id.action_button).setEnabled(true);

            // Errors are shown only after the first save attempt, so a fresh form is not marked
            // invalid.
            if (hasSaveBeenAttempted()) {
                locationTypeField.validate();
            }

            // Stored alongside the field text so saveLocation can map the shown text back to its
            // code value.
            selectedLocationIndex = which;
            dialog.dismiss();
        }
    };

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluated on each change to the name or phone text: the button is enabled when either
        // field has text. Emptying both disables it even after a location type has been chosen.
        rootView.findViewById(R.id.action_button).setEnabled(!nameField.getText().isEmpty() || !phoneField.getText().isEmpty());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // empty
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindViews() {
        // Must run before any other method, since it assigns the views and locationTypes they use.
        locationTypes = ConfigRepository.getInfusionLocationTypes();

        TextView infusionLocationSubtitle = rootView.findViewById(R.id.subtitle);
        TextView previousTitleText = rootView.findViewById(R.id.ib_sub_title);
        nameField = rootView.findViewById(R.id.name);
        phoneField = rootView.findViewById(R.id.phone);
        locationTypeField = rootView.findViewById(R.id.location_type);
        Button doLaterButton = rootView.findViewById(R.id.do_later_button);
        Button gotIt = rootView.findViewById(R.id.gotit_button);
        Button saveButton = rootView.findViewById(R.id.action_button);
        scrollView = rootView.findViewById(R.id.infusion_location_scroll_view);

        // Only the phone field gets this validation listener; the name field is only watched for
        // text changes.
        phoneField.setValidationListener(phoneField.getId(), this);
        // Starts disabled until text is typed or a location type is chosen.
        saveButton.setEnabled(false);
        phoneField.addWatcher(this);
        nameField.addWatcher(this);

        // Arguments are taken in the method's parameter order, so ib_sub_title arrives as
        // descriptionText and subtitle as previousTitleText.
        bindSaveButton(previousTitleText, doLaterButton, gotIt, saveButton, infusionLocationSubtitle);
        locationTypeField.setOnTouchListener(locationTypeTouchListener);

        AnalyticsTracker.trackFormStep(screenName(), "home", "infusion location information", "start", "", "", "");

        bindDoLaterButton(previousTitleText, infusionLocationSubtitle, doLaterButton, gotIt, saveButton);

        if (gotIt != null) {
            gotIt.setOnClickListener(this::onGotItClicked);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // empty
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int viewId) {
        if (!hasFocus) {
            isPhoneNumberValid();
        }

        // Each focus change on the name or phone field records one analytics form step for that
        // field.
        if (viewId == nameField.getId()) {
            AnalyticsTracker.trackFormStep(screenName(), "home", "infusion location information", "interaction",
                    "infusion location name (optional)", "infusion location name (optional)", "");
        }

        if (viewId == phoneField.getId()) {
            AnalyticsTracker.trackFormStep(screenName(), "home", "infusion location information", "interaction",
                    "infusion location phone number (optional)", "infusion location phone number (optional)", "");
        }
    }

}
