/*
 * Collects one to four rows, each pairing an expiry value with a lot number, and reports their
 * state to a LotViewValidateListener. The first row comes from the inflated binding. Further rows
 * are inflated by addLotRow and kept, in screen order, in the layouts list that the done, remove
 * and collect steps walk. Expiry fields are filled only through a single-choice picker dialog,
 * while lot fields are typed in and checked by ValidatedEditText. Done validates every row's lot
 * field and, when all of them pass, sends the rows as JSON through onLotDataReady. The listener
 * must be set before any input, because callbacks reach it without a null check.
 */
package com.dorviza.patientapp.customview;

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
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.adapters.StringTextAdapter;
import com.dorviza.patientapp.databinding.LotExpiryFormBinding;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.AssessmentUtils;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;

import java.util.ArrayList;
import java.util.List;

import lot.ExpiryLotItem;
import lot.LotAndExpiryArray;

public class LotAndExpiryView extends LinearLayout implements ValidatedEditText.ValidationListener, ValidatedEditText.TextSetListener, TextWatcher {

    /**
     * Upper bound on rows; the add button is hidden once layouts reaches this size.
     */
    private static final int MAX_ROWS = 4;
    private LotExpiryFormBinding binding;
    /**
     * Index of the option checked when the picker opens, shared by all rows. A row with an empty
     * expiry field therefore opens with the previous pick checked, and the value becomes -1 when a
     * field's text is not among the options.
     */
    private int selectedIndex = 0;
    /**
     * Holds the picker currently or last shown, so a second touch cannot open another picker while
     * one is visible.
     */
    private AlertDialog dialog;
    private LotAndExpiryArray lotAndExpiryArray;
    /**
     * Row layouts in the order they sit in the container; index 0 is the first row, which the
     * remove control never takes away.
     */
    private List<LinearLayout> layouts;
    /**
     * When true, updateDoneButtonState leaves the done button alone, and its state comes only from
     * setDoneButtonEnabled.
     */
    private boolean editable;
    private LotViewValidateListener validateListener;

    public LotAndExpiryView(Context context) {
        super(context);
        init(context);
    }

    public LotAndExpiryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public LotAndExpiryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public LotAndExpiryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(Context context) {
        editable = false;
        // Attaches the inflated form to this LinearLayout, since attachToRoot is true.
        binding = LotExpiryFormBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        layouts = new ArrayList<>();
        layouts.add(binding.firstLotExpiryLayout);
        binding.lotNumberInput.setValidationListener(R.id.lot_number_input, this);
        binding.lotNumberInput.setTextSetCallback(this);
        binding.lotNumberInput.addWatcher(this);
        binding.expirationDateInput.setTextSetCallback(this);
        // The first row cannot be removed, so the remove control starts hidden.
        binding.removeLotExpiryText.setVisibility(View.GONE);
        // The first row's inputs are tagged "0"; rows added by addLotRow carry their index as a
        // tag on the row layout instead.
        binding.lotNumberInput.setTag("0");
        binding.expirationDateInput.setTag("0");
        // The touch listener consumes every event, so the expiry field can be filled only through
        // the picker.
        binding.expirationDateInput.setOnTouchListener((view, motionEvent) -> onTouchPicker(view, motionEvent));
        binding.addItemButton.setOnClickListener(addItemListener);
        binding.removeLotExpiryText.setOnClickListener(removeListener);
        binding.lotNumberDoneButton.setOnClickListener(doneListener);

        AccessibilityHelper.setDescription(binding.expirationDateInput, context.getString(R.string.expiry_date) + context.getString(R.string.edit_text));
        AccessibilityHelper.setDescription(binding.lotNumberInput, context.getString(R.string.lot_number) + context.getString(R.string.edit_text));
    }

    private void updateDoneButtonState() {
        // Enabled when either field of the first row holds text; added rows are not consulted.
        // Example: an empty expiry field and a lot of "A1" enable the button.
        if (!editable) {
            binding.lotNumberDoneButton.setEnabled((binding.expirationDateInput.getText() != null && !binding.expirationDateInput.getText().isEmpty()) || (binding.lotNumberInput.getText() != null && !binding.lotNumberInput.getText().isEmpty()));
        }
    }

    /**
     * Despite its name, this only hides the soft keyboard of the given field, and a null field is
     * ignored.
     */
    private void clearErrorIfPresent(ValidatedEditText editText) {
        if (editText != null) {
            editText.hideKeyboard();
        }
    }

    private void init(Context context) {
        initViews(context);
        AccessibilityHelper.markAsButton(binding.removeLotExpiryText);
    }

    /**
     * Returns true for every event, so the field never gets normal touch handling. On finger lift
     * it calls performClick, so accessibility services register the click, and then opens the
     * picker for this row's expiry field.
     */
    private boolean onAddRowTouch(LinearLayout linearLayout, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.performClick();
            showLotPicker(linearLayout.findViewById(R.id.expiration_date_input));
            clearErrorIfPresent(linearLayout.findViewById(R.id.lot_number_input));
        }
        return true;
    }

    private boolean onTouchPicker(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            showLotPicker(binding.expirationDateInput);
            clearErrorIfPresent(binding.lotNumberInput);
        }
        return true;
    }

    private final View.OnClickListener addItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // layouts is never empty after init, so this guard in effect checks size < MAX_ROWS.
            // For example, with 3 rows a click adds the fourth and then hides the button.
            if (!layouts.isEmpty() && layouts.size() < MAX_ROWS) {
                addLotRow();
                binding.removeLotExpiryText.setVisibility(View.VISIBLE);
                validateListener.onRowsChanged();
                if (layouts.size() == MAX_ROWS) {
                    binding.addItemButton.setVisibility(View.GONE);
                }
            }
        }
    };

    private final View.OnClickListener doneListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Despite its name, this ends true only when every row's lot field passes validate().
            // The loop does not stop at the first failure, so each failing field gets its error
            // text added to its accessibility description.
            boolean isNotValidated = true;
            for (LinearLayout linearLayout : layouts) {
                ValidatedEditText lotInput = linearLayout.findViewById(R.id.lot_number_input);
                boolean isFormattedTextValidated = lotInput.validate();
                if (!isFormattedTextValidated) {
                    AccessibilityHelper.setDescription(lotInput, getContext().getString(R.string.lot_number) + lotInput.getErrorMessageText() + getContext().getString(R.string.edit_text));
                    lotInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    isNotValidated = false;
                }
            }
            // The result is reported whether or not the rows are valid; JSON follows only on
            // success.
            validateListener.onValidated(isNotValidated);
            if (isNotValidated) {
                collectLotData();
                validateListener.onLotDataReady(JsonUtils.toJson(lotAndExpiryArray));
            }
        }
    };

    private final View.OnClickListener removeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Removes the last row from both the container and layouts, keeping the two in step.
            // With one row left, a click does nothing.
            if (layouts.size() > 1) {
                // The row count is now below MAX_ROWS, so adding is allowed again.
                binding.addItemButton.setVisibility(View.VISIBLE);
                binding.lotExpiryContainer.removeView(layouts.get(layouts.size() - 1));
                layouts.remove(layouts.size() - 1);
                validateListener.onRowsChanged();

                if (layouts.size() == 1) {
                    binding.removeLotExpiryText.setVisibility(View.GONE);
                }
            }
        }
    };

    private void showLotPicker(ValidatedEditText share) {
        // Prevents stacked pickers when touch events arrive while one is already showing.
        if (dialog != null && dialog.isShowing()) return;

        // A one-element array lets the dialog lambdas update the pick while the variable stays
        // effectively final.
        final int[] selectedItem = {0};

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        StringTextAdapter adapter = new StringTextAdapter(getContext(), R.layout.item_textview, AssessmentUtils.getMonthOptions());
        // An empty field keeps selectedIndex from the previous opening; text not found among the
        // options gives -1.
        if (share.getText() != null && !share.getText().isEmpty()) {
            selectedIndex = AssessmentUtils.getMonthOptions().indexOf(share.getText());
        }
        // With -1 no option is checked and selectedItem stays 0, so pressing OK without tapping an
        // option fills in the first one.
        if (selectedIndex >= 0) {
            // start from the item shown as checked
            selectedItem[0] = selectedIndex;
        }
        builder.setSingleChoiceItems(adapter, selectedIndex, (d, w) -> storeSelection(selectedItem, d, w));
        builder.setPositiveButton(R.string.ok, (d, w) -> onPickerPositive(share, selectedItem, d, w));
        builder.setNegativeButton(R.string.cancel_button, (d, w) -> onPickerNegative(d, w));
        dialog = builder.create();
        dialog.show();

        // getButton returns null until the dialog has been created and shown, which is why the
        // buttons are styled after show().
        TextView positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            positive.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
        }

        TextView negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextDescription));
            negative.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
        }
        // Copies the window's current attributes so that only the height changes. Example: a 1920
        // px display gives 1920 / 1.75 ≈ 1097.1, truncated to 1097 px.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels / 1.75);
        dialog.getWindow().setAttributes(params);
    }

    private static void storeSelection(int[] selectedItem, DialogInterface d, int w) {
        selectedItem[0] = w;
    }

    /**
     * Writes the chosen option into the field that opened the picker, and keeps its index for the
     * next opening from any row.
     */
    private void onPickerPositive(ValidatedEditText share, int[] selectedItem, DialogInterface d, int w) {
        share.setText(AssessmentUtils.getMonthOptions().get(selectedItem[0]));
        selectedIndex = selectedItem[0];
        validateListener.onLotPicked();
        d.dismiss();
    }

    private static void onPickerNegative(DialogInterface d, int w) {
        d.dismiss();
    }

    /**
     * Rebuilds lotAndExpiryArray from scratch on each call, adding kept rows in screen order.
     */
    private void collectLotData() {
        lotAndExpiryArray = new LotAndExpiryArray();
        List<ExpiryLotItem> lotNoExpiryList = new ArrayList<>();
        for (LinearLayout linearLayout : layouts) {
            ValidatedEditText lotInput = linearLayout.findViewById(R.id.lot_number_input);
            ValidatedEditText expiryInput = linearLayout.findViewById(R.id.expiration_date_input);
            // && binds tighter than ||, so a row is kept when its lot number is non-empty, or when
            // its expiry is non-empty and differs (ignoring case) from the day_month_year string.
            // Example: an empty lot with the expiry equal to that string is skipped, while lot
            // "AB12" with an empty expiry is kept with an empty date.
            if (lotInput != null && expiryInput != null && (!lotInput.getText().isEmpty() || (!expiryInput.getText().isEmpty()) && !expiryInput.getText().equalsIgnoreCase(getContext().getString(R.string.day_month_year)))) {
                ExpiryLotItem expiryLotItem = new ExpiryLotItem();
                expiryLotItem.setExpiryDate(expiryInput.getText());
                expiryLotItem.setLotNumber(lotInput.getText());
                lotNoExpiryList.add(expiryLotItem);
            }
        }
        lotAndExpiryArray.setLotNoExpiryList(lotNoExpiryList);
    }

    @Override
    public void onValidationChanged(boolean isValidated) {

    }

    @Override
    public void onEditorAction2(int id, boolean isValidated) {
        // Reacts only to the first row's lot field; added rows get their own listener in
        // addLotRow.
        if (id == binding.lotNumberInput.getId()) {
            // On a successful editor action, the listener receives a fresh validate() result for
            // the field.
            if (isValidated) {
                validateListener.onValidated(binding.lotNumberInput.validate());
            }
            updateDoneButtonState();
        }
    }

    @Override
    public void onValidationFailed(int id) {

    }

    @Override
    public void onTextSet(String text) {
        // Any non-null text refreshes the done button, including empty text.
        if (text != null) {
            updateDoneButtonState();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every character change in the first row's lot field.
        validateListener.onInputChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-applies the lot field's length rule after each edit: it passes 10 and 7 while the
        // field holds text, and 10 and 0 once the field is empty.
        if (s.length() > 0) {
            binding.lotNumberInput.setErrorWithLengthRange(getContext().getString(R.string.required), 10, 7);
        } else {
            binding.lotNumberInput.setErrorWithLengthRange(getContext().getString(R.string.required), 10, 0);
        }
    }

    /**
     * Collects the rows without validating them, unlike the done button.
     */
    public String getLotExpiryData() {
        collectLotData();
        return JsonUtils.toJson(lotAndExpiryArray);
    }

    /**
     * Unlike the add button, this does not check MAX_ROWS or update the add and remove controls,
     * so direct callers must keep those in step.
     */
    public void addLotRow() {
        if (binding != null) {
            View newViewFromLayout = LayoutInflater.from(getContext()).inflate(R.layout.lot_expiry_group_layout, null, false);
            binding.lotExpiryContainer.addView(newViewFromLayout);
            LinearLayout linearLayout = (LinearLayout) newViewFromLayout;
            // The tag is the row's index, taken from layouts.size() before the add; the first
            // added row gets "1".
            linearLayout.setTag(String.valueOf(layouts.size()));
            layouts.add(linearLayout);
            // Moves focus to the new row's expiry field and announces it to accessibility
            // services.
            linearLayout.findViewById(R.id.expiration_date_input).requestFocus();
            linearLayout.findViewById(R.id.expiration_date_input).setFocusable(true);
            linearLayout.findViewById(R.id.expiration_date_input).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            linearLayout.findViewById(R.id.lot_number_input).setFocusable(true);

            AccessibilityHelper.setDescription(linearLayout.findViewById(R.id.expiration_date_input), getContext().getString(R.string.expiry_date) + getContext().getString(R.string.edit_text));
            AccessibilityHelper.setDescription(linearLayout.findViewById(R.id.lot_number_input), getContext().getString(R.string.lot_number) + getContext().getString(R.string.edit_text));

            ((ValidatedEditText) linearLayout.findViewById(R.id.lot_number_input)).setValidationListener(R.id.lot_number_input, new ValidatedEditText.ValidationListener() {
                @Override
                public void onValidationChanged(boolean isValidated) {

                }

                @Override
                public void onEditorAction2(int id, boolean isValidated) {
                    if (id == linearLayout.findViewById(R.id.lot_number_input).getId()) {
                        if (isValidated) {
                            validateListener.onValidated(((ValidatedEditText) linearLayout.findViewById(R.id.lot_number_input)).validate());
                        }
                        updateDoneButtonState();
                    }

                }

                @Override
                public void onValidationFailed(int id) {

                }

                @Override
                public void onFocusChanged(boolean isFocused, int id) {

                }
            });
            ((ValidatedEditText) linearLayout.findViewById(R.id.lot_number_input)).addWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    validateListener.onInputChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        ((ValidatedEditText) linearLayout.findViewById(R.id.lot_number_input)).setErrorWithLengthRange(getContext().getString(R.string.required), 10, 7);
                    } else {
                        ((ValidatedEditText) linearLayout.findViewById(R.id.lot_number_input)).setErrorWithLengthRange(getContext().getString(R.string.required), 10, 0);
                    }
                }
            });
            ((ValidatedEditText) linearLayout.findViewById(R.id.lot_number_input)).setTextSetCallback(this);
            ((ValidatedEditText) linearLayout.findViewById(R.id.expiration_date_input)).setTextSetCallback(this);
            // Each row's touch listener captures its own layout, so the picker writes into that
            // row.
            linearLayout.findViewById(R.id.expiration_date_input).setOnTouchListener((view, motionEvent) -> onAddRowTouch(linearLayout, view, motionEvent));
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setDoneButtonEnabled(boolean value) {
        if(binding != null) {
            binding.lotNumberDoneButton.setEnabled(value);
        }
    }

    public void clearInput() {
        if(binding != null) {
            binding.lotNumberInput.hideKeyboard();
        }
    }

    public void setButtonText(String text) {
        if(binding != null) {
            binding.lotNumberDoneButton.setText(text);
        }
    }

    public void setLotViewValidateListener(LotViewValidateListener listener) {
        validateListener = listener;
    }

    @Override
    public void onFocusChanged(boolean isFocused, int id) {
        // Losing focus validates the first row's lot field and reports the result.
        if (!isFocused) {
            validateListener.onValidated(binding.lotNumberInput.validate());
        }
        updateDoneButtonState();
    }

    /**
     * Creates rows by clicking the add button once for each item after the first, which runs
     * addItemListener and its onRowsChanged call. It therefore expects the view to hold only its
     * first row. A null item still gets a row, but its fields stay empty. Expiry dates pass
     * through AppUtils.formatExpiryDate before being shown.
     */
    public void populateFields(LotAndExpiryArray lotAndExpiryArray) {
        if (lotAndExpiryArray != null && lotAndExpiryArray.getLotNoExpiryList() != null) {
            for (int i = 0; i < lotAndExpiryArray.getLotNoExpiryList().size(); i++) {
                if (i > 0) {
                    binding.addItemButton.performClick();
                }
                if (lotAndExpiryArray.getLotNoExpiryList().get(i) != null) {
                    ((ValidatedEditText) layouts.get(i).findViewById(R.id.expiration_date_input)).setText(AppUtils.formatExpiryDate(lotAndExpiryArray.getLotNoExpiryList().get(i).getExpiryDate(), getContext()));
                    ((ValidatedEditText) layouts.get(i).findViewById(R.id.lot_number_input)).setText(lotAndExpiryArray.getLotNoExpiryList().get(i).getLotNumber());

                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closes a visible picker along with the view, so no dialog window outlives it. Clearing
        // the field lets the next showLotPicker build a new dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDetachedFromWindow();
    }

    public interface LotViewValidateListener {
        /**
         * Called on every text change in any row's lot field.
         */
        void onInputChanged();

        /**
         * Called after done (true only when every row is valid), after a successful editor action,
         * and when the first row's lot field loses focus.
         */
        void onValidated(boolean isValid);

        /**
         * Called after an expiry value is confirmed with OK in the picker.
         */
        void onLotPicked();

        /**
         * Receives the rows as JSON, only after done has found every row valid.
         */
        void onLotDataReady(String json);

        /**
         * Called after a row is added or removed through the add and remove controls.
         */
        void onRowsChanged();
    }
}
