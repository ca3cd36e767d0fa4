/*
 * A compound view for entering one or two lot-number and expiry-date pairs for an injection,
 * validating the lot numbers and turning the entries into JSON. The host must call configure
 * before any input, because the text, picker and row callbacks call the listener without a null
 * check. Rows are kept in injectionRows: the first comes from the inflated binding, a second is
 * inflated by addInjectionRow through the add button, and the remove button drops the last one.
 * Expiry fields open a single-choice dialog over AssessmentUtils.getMonthOptions, and
 * getLotExpiryData gathers the non-blank rows, validates every lot field, reports the result and
 * returns JSON or an empty string.
 */
package com.dorviza.risa.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.adapters.StringTextAdapter;
import com.dorviza.patientapp.databinding.LotExpiryBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.AssessmentUtils;
import app.util4.FontUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.ui.fragments.activity.InjectionSiteFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import lot.ExpiryLotItem;
import lot.LotAndExpiryArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RisaLotAndExpiryView extends LinearLayout implements ValidatedEditText.ValidationListener, ValidatedEditText.TextSetListener, TextWatcher {
    /**
     * Cap on rows, counting the first one; the add listener stops adding at this size and hides
     * the add button.
     */
    private static final int MAX_ROWS = 2;
    /**
     * Kept for string lookups in callbacks and in configure.
     */
    private final Context context;
    /**
     * Rebuilt from scratch by each collectLotData call and read only by getLotExpiryData.
     */
    private LotAndExpiryArray lotAndExpiryData;
    private LotExpiryBinding binding;
    /**
     * Null until configure runs.
     */
    private LotAndExpiryListener listener;
    /**
     * Set only in configure, so it still holds false while the constructor runs initViews.
     */
    private boolean isOBIInjection;
    /**
     * Index 0 is binding.firstLotExpiryLayout; every row is searched by the ids lotNumber_edit and
     * expirationDate_edit rather than through the binding.
     */
    private List<LinearLayout> injectionRows;
    /**
     * Holds the open picker so a second touch does not stack another dialog, and so it can be
     * dismissed on detach.
     */
    private AlertDialog lotPickerDialog;
    /**
     * Shared by all rows: it holds the month index of the last OK in the picker, and showLotPicker
     * overwrites it from the touched field's text before opening.
     */
    private int selectedLotIndex = 0;
    /**
     * Chooses between the home-card and activity labels in every analytics call.
     */
    private boolean isFromHomeCard;

    /**
     * All four constructors keep the context and inflate the layout straight away, so binding
     * exists before configure is called.
     */
    public RisaLotAndExpiryView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public RisaLotAndExpiryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public RisaLotAndExpiryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public RisaLotAndExpiryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init(context);
    }

    /*
     * call for initial UI
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(Context context) {
        /* Initialize view */
        binding = LotExpiryBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        // Because isOBIInjection is still false here, only the treatment status can apply the
        // length rule at this point; configure applies it again with the same numbers.
        if (isOBIInjection || PatientStatusUtils.isOnTreatment()) {
            binding.lotNumberEdit.setErrorWithLengthRange(context.getString(R.string.ras_global_injection_info_lot_number_rule), 10, 0);
        }
        // The first row is registered here so that row-count checks in the add and remove
        // listeners start at 1.
        injectionRows = new ArrayList<>();
        injectionRows.add(binding.firstLotExpiryLayout);
        // Only the first lot field reports to this view's own callbacks; rows added later get an
        // anonymous listener and watcher of their own.
        binding.lotNumberEdit.setValidationListener(R.id.lotNumber_edit, this);
        binding.lotNumberEdit.setTextSetCallback(this);
        binding.lotNumberEdit.addWatcher(this);
        binding.expirationDateEdit.setTextSetCallback(this);
        // Hidden while there is only one row, since removal needs at least two.
        binding.removeLotExpiryText.setVisibility(View.GONE);

        // Tags match positions in injectionRows: addInjectionRow tags each new row with the list
        // size before adding it, so the second row gets "1".
        binding.lotNumberEdit.setTag("0");
        binding.expirationDateEdit.setTag("0");
        AccessibilityHelper.markAsButton(binding.removeLotExpiryText);
        // The touch is always consumed, so the expiry field never takes focus or the keyboard and
        // a value can only come from the picker.
        binding.expirationDateEdit.setOnTouchListener(this::onLotFieldTouch);
        // configure later sets the same buttons from its own isOBI argument and can override what
        // is done here.
        if (InjectionSiteFragment.isObiFlow()) {
            binding.addItemButton.setVisibility(GONE);
            binding.removeLotExpiryText.setVisibility(GONE);
        } else {
            binding.addItemButton.setOnClickListener(addRowClickListener);
            binding.removeLotExpiryText.setOnClickListener(removeRowClickListener);
        }
        AccessibilityHelper.setDescription(binding.lotNumberEdit, context.getString(R.string.ras_global_injection_info_lot_number) + context.getString(R.string.ras_global_common_required));
        AccessibilityHelper.setDescription(binding.expirationDateEdit, context.getString(R.string.ras_global_injection_info_expiration_date) + context.getString(R.string.ras_global_common_required));
    }

    /**
     * Inner method to hide soft keyboard.
     */
    private void resetField(ValidatedEditText editText) {
        // Guards against a row that lacks a lotNumber_edit view.
        if (null != editText) {
            editText.hideKeyboard();
        }
    }

    private void init(Context context) {
        initViews(context);
    }

    /**
     * On finger lift, opens the picker for this row's expiry field and hides the keyboard of this
     * row's lot field; every event is consumed.
     */
    private boolean onRowTouch(LinearLayout row, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showLotPicker(row.findViewById(R.id.expirationDate_edit));
            resetField(row.findViewById(R.id.lotNumber_edit));
        }
        return true;
    }

    /**
     * Same as onRowTouch, but for the first row through the binding.
     */
    private boolean onLotFieldTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showLotPicker(binding.expirationDateEdit);
            resetField(binding.lotNumberEdit);
        }
        return true;
    }

    /**
     * Only records the tapped position in the one-element array shared with the OK handler;
     * nothing is written to the field until OK.
     */
    private static void onLotItemChosen(final int[] selectedIndex, DialogInterface dialogInterface, int which) {
        selectedIndex[0] = which;
    }

    /**
     * Writes the month option at the recorded position into the field, remembers that position for
     * the next opening and notifies the listener; Cancel leaves the field as it was.
     */
    private void onLotPicked(ValidatedEditText validatedEditText, final int[] selectedIndex, DialogInterface dialogInterface, int which) {
        validatedEditText.setText(AssessmentUtils.getMonthOptions().get(selectedIndex[0]));
        selectedLotIndex = selectedIndex[0];
        listener.onLotSelected();
        dialogInterface.dismiss();
    }

    private static void onPickerCancelled(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * A row is kept when its lot field has text, or when its expiry field has text that is not the
     * "select" placeholder (compared ignoring case); for example, an empty lot with "Select" as
     * expiry is skipped, but an empty lot with a chosen month is kept.
     */
    private void collectLotData() {

        lotAndExpiryData = new LotAndExpiryArray();
        List<ExpiryLotItem> expiryLotItems = new ArrayList<>();
        for (LinearLayout row : injectionRows) {
            ValidatedEditText lotNoEdittext = row.findViewById(R.id.lotNumber_edit);
            ValidatedEditText expiryDateEdittext = row.findViewById(R.id.expirationDate_edit);

            // Rows without both fields are skipped instead of failing.
            if (lotNoEdittext != null && expiryDateEdittext != null) {
                if (!lotNoEdittext.getText().isEmpty() || (!expiryDateEdittext.getText().isEmpty() && !expiryDateEdittext.getText().equalsIgnoreCase(getContext().getString(R.string.ras_global_common_select)))) {
                    ExpiryLotItem expiryLotItem = new ExpiryLotItem();
                    expiryLotItem.setExpiryDate(expiryDateEdittext.getText());
                    expiryLotItem.setLotNumber(lotNoEdittext.getText());
                    expiryLotItems.add(expiryLotItem);
                }
            }
        }
        // The list may be empty when all rows are blank; it is never null.
        lotAndExpiryData.setLotNoExpiryList(expiryLotItems);
    }

    private void showLotPicker(ValidatedEditText validatedEditText) {
        // Repeated touches while the dialog is open do nothing.
        if (lotPickerDialog != null && lotPickerDialog.isShowing()) {
            return;
        }

        // A one-element array so the item and OK lambdas can share and change the chosen position.
        final int[] lotIndex = new int[]{0};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);

        StringTextAdapter adapter = new StringTextAdapter(getContext(), R.layout.selectable_text, AssessmentUtils.getMonthOptions());

        if (validatedEditText.getText() != null && !validatedEditText.getText().isEmpty()) {
            // indexOf gives -1 when the text is not one of the options, such as a placeholder or a
            // date formatted differently by setLotAndExpiryData.
            selectedLotIndex = AssessmentUtils.getMonthOptions().indexOf(validatedEditText.getText());
        }
        // start from the highlighted item so that OK without a new choice keeps it
        if (selectedLotIndex >= 0) {
            // With -1, lotIndex stays 0, so pressing OK without a tap writes the first option.
            lotIndex[0] = selectedLotIndex;
        }

        // A checked position of -1 shows the list with nothing checked.
        builder.setSingleChoiceItems(adapter, selectedLotIndex, (dialog, which) -> onLotItemChosen(lotIndex, dialog, which));
        builder.setPositiveButton(R.string.ras_global_common_ok, (dialog, which) -> onLotPicked(validatedEditText, lotIndex, dialog, which));
        builder.setNegativeButton(R.string.ras_global_common_cancel, (dialog, which) -> onPickerCancelled(dialog, which));

        // The buttons exist only after show, so their styling has to follow it.
        lotPickerDialog = builder.create();
        lotPickerDialog.show();

        TextView positiveButton = lotPickerDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.blueColor));
            positiveButton.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
        }

        TextView negativeButton = lotPickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.slateGray));
            negativeButton.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(lotPickerDialog.getWindow()).getAttributes());
        // Height is the screen height divided by 1.75 and truncated: 1920 px gives 1097 px; the
        // other window attributes are copied unchanged.
        layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels / 1.75);

        lotPickerDialog.getWindow().setAttributes(layoutParams);
        if (!isFromHomeCard) {
            AnalyticsTracker.trackPageInteraction("lot & expiration", "activity", "add injection", "log injection", "expiration date");
        } else {
            AnalyticsTracker.trackPageInteraction("lot & expiration", "home", "injection card", "log injection", "expiration date");
        }

    }

    /*
    override call back functionality for validations and to get the required data
     */
    @Override
    public void onValidationChanged(boolean isValid) {
    }

    /**
     * For the first lot field, validity is reported only after it has been validated once, while
     * the analytics call is made on every editor action on that field.
     */
    @Override
    public void onEditorAction2(int mEditFieldId, boolean mIsValidatedOnce) {
        if (mEditFieldId == binding.lotNumberEdit.getId() && mIsValidatedOnce) {
            listener.onValidityChanged(binding.lotNumberEdit.validate());
        }
        if (mEditFieldId == binding.lotNumberEdit.getId()) {
            if (!isFromHomeCard) {
                AnalyticsTracker.trackPageInteraction("lot & expiration", "activity", "add injection", "log injection", "lot number");
            } else {
                AnalyticsTracker.trackPageInteraction("lot & expiration", "home", "injection card", "log injection", "lot number");
            }
        }
    }

    @Override
    public void onValidationFailed(int mEditFieldId) {
    }

    @Override
    public void onTextSet(String editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every character change in the first lot field.
        listener.onInputChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            // The last argument is 7 while the field has text and 0 when it is empty, so the
            // length rule changes as the field is cleared or filled.
            binding.lotNumberEdit.setErrorWithLengthRange(context.getString(R.string.ras_global_injection_info_lot_number_rule), 10, 7);
        } else {
            binding.lotNumberEdit.setErrorWithLengthRange(context.getString(R.string.ras_global_injection_info_lot_number_rule), 10, 0);
        }
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int textSetEvent) {
        // Only the first lot field validates on losing focus; added rows leave onFocusChanged
        // empty.
        if (!hasFocus) {
            listener.onValidityChanged(binding.lotNumberEdit.validate());
        }
    }

    /*
    check the different combinations of input field validity
     */
    public String getLotExpiryData() {
        // Every row's lot field is validated, including rows that collectLotData left out as
        // blank, and the listener gets the combined result.
        collectLotData();
        boolean allValid = true;

        for (LinearLayout row : injectionRows) {
            ValidatedEditText lotEdit = row.findViewById(R.id.lotNumber_edit);
            if (!lotEdit.validate()) {
                allValid = false;
            }
        }
        listener.onValidityChanged(allValid);

        String validityJson = "";
        if (allValid) {
            collectLotData();
            validityJson = JsonUtils.toJson(lotAndExpiryData);

        }
        // Empty when any lot field fails validation, otherwise the JSON of the kept rows.
        return validityJson;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addInjectionRow() {
        if (binding != null) {
            // Inflated without a parent and then added to lotExpiryContainer; the cast below
            // relies on the layout root being a LinearLayout.
            View rowView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_lot_expiry_layout, null, false);
            /* Inflate and add the row */
            binding.lotExpiryContainer.addView(rowView);
            final LinearLayout row = (LinearLayout) rowView;
            // The tag equals the row's position in injectionRows once it has been added below.
            row.setTag(String.valueOf(injectionRows.size()));

            injectionRows.add(row);
            AccessibilityHelper.setDescription(row.findViewById(R.id.lotNumber_edit), context.getString(R.string.ras_global_injection_info_lot_number) + context.getString(R.string.ras_global_common_required));
            AccessibilityHelper.setDescription(row.findViewById(R.id.expirationDate_edit), context.getString(R.string.ras_global_injection_info_expiration_date) + context.getString(
                    R.string.ras_global_common_required));
            ((ValidatedEditText) row.findViewById(R.id.lotNumber_edit)).setValidationListener(R.id.lotNumber_edit, new ValidatedEditText.ValidationListener() {
                @Override
                public void onValidationChanged(boolean isValid) {
                }

                @Override
                public void onEditorAction2(int editFieldId, boolean isValidatedOnce) {
                    // Added rows report validity only after their field has been validated once,
                    // and make no analytics call.
                    if (editFieldId == row.findViewById(R.id.lotNumber_edit).getId() && isValidatedOnce) {
                        listener.onValidityChanged(((ValidatedEditText) row.findViewById(R.id.lotNumber_edit)).validate());
                    }
                }

                @Override
                public void onValidationFailed(int editFieldId) {
                }

                @Override
                public void onFocusChanged(boolean hasFocus, int notConsiderd_reserved_for_implicitnotify) {
                }
            });
            ((ValidatedEditText) row.findViewById(R.id.lotNumber_edit)).setTextSetCallback(this);
            ((ValidatedEditText) row.findViewById(R.id.lotNumber_edit)).addWatcher(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    listener.onInputChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Same length rule switching as the first row's afterTextChanged, applied to
                    // this row's own field.
                    if (editable.length() > 0) {
                        ((ValidatedEditText) row.findViewById(R.id.lotNumber_edit)).setErrorWithLengthRange(getContext().getString(R.string.ras_global_injection_info_lot_number_rule), 10, 7);
                    } else {
                        ((ValidatedEditText) row.findViewById(R.id.lotNumber_edit)).setErrorWithLengthRange(getContext().getString(R.string.ras_global_injection_info_lot_number_rule), 10, 0);
                    }
                }
            });
            ((ValidatedEditText) row.findViewById(R.id.expirationDate_edit)).setTextSetCallback(this);
            // Each added row opens the picker for its own expiry field.
            row.findViewById(R.id.expirationDate_edit).setOnTouchListener((v, event) -> onRowTouch(row, v, event));
        }
    }

    public void clearValidation() {
        if (binding != null) {
            // Only the first row's lot field is touched here.
            binding.lotNumberEdit.hideKeyboard(); // dismiss the open edit text filed
        }
    }

    /**
     * Items after the first create their row by clicking the add button, so the add listener's
     * cap, its listener call and its analytics apply; index i then points to the row that click
     * added.
     */
    public void setLotAndExpiryData(LotAndExpiryArray lotAndExpiryArray) {
        if (lotAndExpiryArray != null && lotAndExpiryArray.getLotNoExpiryList() != null) {
            for (int i = 0; i < lotAndExpiryArray.getLotNoExpiryList().size(); i++) {
                if (i > 0) {
                    binding.addItemButton.performClick();
                }
                // A null item is skipped but still takes a position, so later items keep their row
                // index.
                if (lotAndExpiryArray.getLotNoExpiryList().get(i) != null) {

                    ((ValidatedEditText) injectionRows.get(i).findViewById(R.id.expirationDate_edit)).setText(AppUtils.formatExpiryDate(lotAndExpiryArray.getLotNoExpiryList().get(i).getExpiryDate(), getContext()));
                    ((ValidatedEditText) injectionRows.get(i).findViewById(R.id.lotNumber_edit)).setText(lotAndExpiryArray.getLotNoExpiryList().get(i).getLotNumber());
                }
            }
        }
    }

    /**
     * Stores the listener and flags, then sets the buttons again: in the non-OBI case the add
     * button is shown, remove is shown only with more than one row, and both click listeners are
     * attached even if initViews skipped them.
     */
    public void configure(LotAndExpiryListener risaLotViewValidateListener, boolean isOBI, boolean isHomeCard) {
        this.listener = risaLotViewValidateListener;
        this.isFromHomeCard = isHomeCard;
        this.isOBIInjection = isOBI;
        if (this.isOBIInjection) {
            binding.lotNumberEdit.setErrorWithLengthRange(context.getString(R.string.ras_global_injection_info_lot_number_rule), 10, 0);
            binding.addItemButton.setVisibility(GONE);
            binding.removeLotExpiryText.setVisibility(GONE);
        } else {
            binding.lotNumberEdit.setErrorWithLengthRange(context.getString(R.string.ras_global_injection_info_lot_number_rule), 10, 0);
            binding.addItemButton.setVisibility(VISIBLE);
            if (injectionRows.size() == 1) {
                binding.removeLotExpiryText.setVisibility(GONE);
            } else {
                binding.removeLotExpiryText.setVisibility(VISIBLE);
            }
            binding.addItemButton.setOnClickListener(addRowClickListener);
            binding.removeLotExpiryText.setOnClickListener(removeRowClickListener);
        }
    }

    private final View.OnClickListener addRowClickListener = v -> {
        // Adds only while there are 1 to MAX_ROWS-1 rows: with 1 row a click makes 2 and hides the
        // add button.
        if (!injectionRows.isEmpty() && injectionRows.size() < MAX_ROWS) {
            addInjectionRow();
            binding.removeLotExpiryText.setVisibility(VISIBLE);
            listener.onRowCountChanged();
            if (injectionRows.size() == MAX_ROWS) {
                binding.addItemButton.setVisibility(GONE);
            }
            if (!isFromHomeCard) {
                AnalyticsTracker.trackPageInteraction("lot & expiration", "activity", "add injection", "log injection", "add additional date");
            } else {
                AnalyticsTracker.trackPageInteraction("lot & expiration", "home", "injection card", "log injection", "add additional date");
            }
        }
    };

    private final View.OnClickListener removeRowClickListener = v -> {
        // The first row is never removed: with 2 rows a click removes the last one, leaving 1 and
        // hiding remove.
        if (injectionRows.size() > 1) {
            binding.addItemButton.setVisibility(VISIBLE);
            binding.lotExpiryContainer.removeView(injectionRows.get(injectionRows.size() - 1));
            injectionRows.remove(injectionRows.size() - 1);
            listener.onRowCountChanged();
            if (injectionRows.size() == 1) {
                binding.removeLotExpiryText.setVisibility(GONE);
            }
            if (!isFromHomeCard) {
                AnalyticsTracker.trackPageInteraction("lot & expiration", "activity", "add injection", "log injection", "remove expiration date");
            } else {
                AnalyticsTracker.trackPageInteraction("lot & expiration", "home", "injection card", "log injection", "remove expiration date");
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses an open picker so it does not outlive the view, and drops the reference so the
        // next touch builds a new dialog.
        if (lotPickerDialog != null && lotPickerDialog.isShowing()) {
            lotPickerDialog.dismiss();
        }
        lotPickerDialog = null;
        super.onDetachedFromWindow();
    }

    /**
     * Events sent to the host: lot validity, each change to a lot field, row added or removed, and
     * OK in the picker.
     */
    public interface LotAndExpiryListener {
        void onValidityChanged(boolean isValid);

        void onInputChanged();

        void onRowCountChanged();

        void onLotSelected();
    }
}
