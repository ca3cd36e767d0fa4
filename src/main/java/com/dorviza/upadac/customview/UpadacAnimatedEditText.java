package com.dorviza.upadac.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.util4.FontUtils;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.validationhelper.Validator;
import com.google.android.material.textfield.TextInputLayout;
import app.util3.Logger;

/**
 * Compound input field: an inflated layout holding a TextInputLayout whose EditText takes the
 * input, plus error and help texts. XML attributes are read once at construction. Later changes go
 * through the public setters.
 */
public class UpadacAnimatedEditText extends LinearLayout {

    private boolean editable = true;

    private float textSize;

    private boolean notifyOnFail;

    private Context context;

    private RelativeLayout container;

    private EditText editText;

    private TextView errorText;

    private ValidationListener listener;

    private String requiredMessage = "Required field";

    private boolean isValidated;

    private boolean validating;

    private AnimatedEditTextValidator editTextValidator;

    private int maxLength = 100;

    private int resId;

    private TextInputLayout textInputLayout;

    private String hint;

    private int imeAction;

    private int inputType;

    private int backgroundType;

    private int hintColorMode;

    private int textColorMode;

    private String digits = "";

    private boolean keepErrorVisible;

    private int lines;

    private boolean showIcon;

    private boolean validationDisabled;

    private Validator validator;

    private String primaryFont = "";

    private String secondaryFont = "";

    private String value = "";

    public interface ValidationListener {
        /**
         * Handles what happens when there is validation upon editor action.
         * 
         * @param resId      Resource id of the edittext
         * @param validating Boolean to check if current edittext is still being
         *                   validated
         * @return No returns
         */
        public void onResult(int resId, boolean validating);

        /**
         * Handles what happens when there is required field validation.
         * 
         * @param resId Resource id of the edittext
         * @return No returns
         */
        public void onRequired(int resId);

        /**
         * Handles what happens when there is validation when focus is lost.
         * 
         * @param resId      Resource id of the edittext
         * @param validating Boolean to check if current edittext is still being
         *                   validated
         * @return No returns
         */
        public void onFocusLost(boolean validating, int resId);

        public void onValidationChanged(boolean valid);
    }

    public interface ErrorListener {
        public void onError(String error);
    }

    public UpadacAnimatedEditText(Context context) {
        super(context);

        readAttributes(context, null);
    }

    public UpadacAnimatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public UpadacAnimatedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
    }

    private void setDefaultBackground(RelativeLayout relative) {
        relative.setBackgroundResource(R.drawable.bg_edittext_disabled);
    }

    private void updateBackground() {
        // Only 0 and 1 are mapped. Other values keep the layout's own background.
        if (backgroundType == 0) {
            container.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_edittext_disabled));
        } else if (backgroundType == 1) {
            container.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.autocomplete_edittext_states));
        }
    }

    private void applyKeyListener() {
        if (!editable) {
            editText.setKeyListener(null);
        }
    }

    private void attachActionListener() {
        setActionListener(editorActionListener);
    }

    private void applyErrorColor() {
        if (textColorMode == 1) {
            errorText.setTextColor(ContextCompat.getColor(getContext(), R.color.disabledGray));
        }
    }

    /**
     * Applies the configured fonts, falling back to the default ones when none is set
     */
    private void applyTypefaces() {
        if (primaryFont == null || primaryFont.isEmpty()) {
            editText.setTypeface(FontUtils.loadTypeface("fonts/GOTHICB.TTF", context));
        } else {
            editText.setTypeface(FontUtils.loadTypeface(primaryFont, context));
        }

        if (secondaryFont == null || secondaryFont.isEmpty()) {
            textInputLayout.setTypeface(FontUtils.loadTypeface("fonts/GOTHIC.TTF", context));
        } else {
            textInputLayout.setTypeface(FontUtils.loadTypeface(secondaryFont, context));
        }
    }

    private void applyHintColor() {
        if (hintColorMode == 1) {
            editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.accentGrey));
        }
    }

    private void applyImeOptions() {
        // 0 and unmapped values leave the IME option from the layout.
        switch (imeAction) {
            case 1:
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                break;
            case 2:
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
        }
    }

    private void applyTextFilter() {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

        // This replaces the plain length filter from inflateLayout, so LengthFilter is listed
        // again to keep maxLength.
        editText.setFilters(new InputFilter[] { (source, start, end, dest, dstart, dend) -> filterLetters(source, start, end, dest, dstart, dend),  // Letters Only
                new InputFilter.LengthFilter(maxLength) }); // Max Character input
    }

    private void applyInputType() {
        switch (inputType) {
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case 5:
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                applyTextFilter();
                break;
            case 11:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
        }
    }

    /**
     * Accepts the input only if it matches the given pattern
     *
     * @param regex  regex expression
     * @return CharSequence
     */
    private static CharSequence filterByRegex(String regex, CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals("")) {
            return source;
        }
        // String.matches is anchored and tests the whole inserted chunk, not each character from
        // start to end. With regex "[0-9]", typing one digit is accepted, but pasting "12" is
        // rejected entirely. Returning "" drops the chunk.
        if (source.toString().matches(regex)) {
            return source;
        }
        return "";
    }

    /**
     * Filters the alphanumeric input
     *
     * @return CharSequence
     */
    private static CharSequence filterAlphanumeric(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        if (source.equals("")) {
            return source;
        }
        if (source.toString().matches("[-a-zA-Z0-9_.,/'#&+ ]+")) {
            return source;
        }
        return "";
    }

    /**
     * Filters the input characters to letters, hyphens, apostrophes and spaces only
     *
     * @return CharSequence
     */
    private static CharSequence filterLetters(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        if(source.equals("")) {
            return source;
        }
        // The whole inserted chunk must consist of these characters. Pasting "O'Neil" is kept,
        // while pasting "Ann2" inserts nothing. An empty source, as on deletion, is returned
        // unchanged.
        if (source.toString().matches("[-a-zA-Z' ]+")) {
            return source;
        }
        return "";
    }

    /**
     * Validates when focus is lost and adjusts the text gravity of an empty field
     *
     * @param v
     * @param hasFocus
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Validation on blur starts only after validate() has been called once, because that
            // call is what sets validating. Until then, leaving the field validates nothing.
            // onFocusLost always receives false as its validating argument.
            if (validating) {
                validate();

                if (listener != null) {
                    listener.onFocusLost(false, resId);
                }
            }
        }

        container.setSelected(hasFocus);

        // Gravity changes only for an empty or whitespace-only field: bottom while focused, top
        // when not. A field with text keeps its current gravity.
        if (hasFocus && editText.getText().toString().trim().isEmpty()) {
            editText.setGravity(Gravity.BOTTOM);
        } else if (!hasFocus && editText.getText().toString().trim().isEmpty()) {
            editText.setGravity(Gravity.TOP);
        }
    }

    /**
     * Makes the edit text focusable in touch mode once it is touched
     *
     * @param v     current active view the touch occurred on
     * @param event motion event that happen
     * @return always false, the touch is not consumed
     */
    private boolean onTouch(View v, MotionEvent event) {
        // Returns false so the EditText still handles the touch itself, for focus and cursor
        // placement. A listener passed to setOnTouchListener replaces this one.
        editText.setFocusableInTouchMode(true);
        return false;
    }

    //Filters out unwanted input
    public void setAlphanumericInput() {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);

        // This replaces any earlier filter array, so the length cap is repeated to keep maxLength
        // in force.
        editText.setFilters(new InputFilter[] {
            (source, start, end, dest, dstart, dend) -> filterAlphanumeric(source, start, end, dest, dstart, dend),  // Alphanumeric and basic punctuation
            new InputFilter.LengthFilter(maxLength)
        }); // Max Character input
    }

    /**
     *
     *
     * @param resId     Resource id of the edittext to set the listener to
     * @param listener  The interface on where to trigger code
     */
    public void setListener(int resId, ValidationListener listener) {
        this.resId = resId;
        this.listener = listener;
    }

    /**
     * Set error text to the edittext with requiredMessage as the text
     * 
     * @return No returns
     */
    public void showRequiredError() {
        // When the attribute gave no message, nothing is shown and isValidated is left unchanged.
        if (requiredMessage == null || requiredMessage.isEmpty()) {
            return;
        }

        errorText.setVisibility(VISIBLE);
        errorText.setText(requiredMessage);

        setErrorBackground(container);
        setIsValidated(false);
    }

    /**
     * Set error text to the edittext with requiredMessage as the text
     * and with specified text color.
     * @param errorTextColor Text color of the error message
     * 
     * @return No returns
     */
    public void showRequiredErrorWithColor(int errorTextColor) {
        // Unlike showRequiredError, this method and the NoValidate variants neither change
        // isValidated nor notify the listener. This one also shows the error when requiredMessage
        // is null.
        errorText.setVisibility(VISIBLE);
        errorText.setText(requiredMessage);
        errorText.setTextColor(errorTextColor);
        setErrorBackground(container);
    }

    /**
     * Set error text to the edittext
     * 
     * @param mErrorMessage
     * @return No returns
     */
    public void showError(String mErrorMessage) {
        errorText.setVisibility(VISIBLE);
        errorText.setText(mErrorMessage);
        setErrorBackground(container);

        setIsValidated(false);
    }

    /**
     * Set error text to the edittext and with specified text color.
     * 
     * @param mErrorMessage
     * @param errorTextColor Text color of the error message
     * @return No returns
     */
    public void showErrorWithColor(String mErrorMessage, int errorTextColor) {
        errorText.setVisibility(VISIBLE);
        errorText.setText(mErrorMessage);
        errorText.setTextColor(errorTextColor);
        setErrorBackground(container);
    }
    /**
     * Set error text to the edittext with requiredMessage as the text
     * without setting the edittext invalid
     * @return No returns
     */
    public void showRequiredErrorNoValidate() {
        errorText.setVisibility(VISIBLE);
        errorText.setText(requiredMessage);
        setErrorBackground(container);
    }

    /**
     * Set error text to the edit text
     * without setting the edittext invalid
     * @param mErrorMessage
     * @return No returns
     */
    public void showErrorNoValidate(String mErrorMessage) {
        errorText.setVisibility(VISIBLE);
        errorText.setText(mErrorMessage);
        setErrorBackground(container);
    }

    /**
     * Marks the edittext as validating and runs its validator, unless
     * validation is disabled
     * 
     * @return The validator's result, true if validation is disabled
     */
    public boolean validate() { // True if there hasn't been an error, false if there is
        // When disabled, validating is left unchanged and the result is always true.
        if (!validationDisabled) {
            validating = true;

            return editTextValidator.validate();
        } else {
            return true;
        }
    }

    /**
     * Notifies the listener about a required field if configured to do so
     * 
     * @return False if the listener was notified, true otherwise
     */
    public boolean handleFailure() {
        // Returns false whenever notifyOnFail is set, even when no listener is registered.
        if (notifyOnFail) {
            if (listener != null) {
                listener.onRequired(resId);
            }
            return false;
        }

        return true;
    }

    public EditText getEditText() {
        return editText;
    }

    public AnimatedEditTextValidator getEditTextValidator() {
        return editTextValidator;
    }

    /**
     * Get the trimmed version of the error message text of current edittext
     * 
     * @return Error message
     */
    public String getErrorMessageText() {
        return errorText.getText().toString().trim();
    }

    /**
     * Get the relative layout of current edittext
     * 
     * @return Relative layout
     */
    public RelativeLayout getRelativeLayout() {
        return container;
    }

    /**
     * Get the trimmed version of text inputted by user
     * 
     * @return Text inputted by user
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    /**
     * Get the textinputlayout that wraps the edittext
     * 
     * @return Text input layout
     */
    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    public Validator getValidator() {
        return validator;
    }

    public String getValue() {
        return value;
    }

    /**
     * Check if the current edittext shows an error message
     * 
     * @return True if the error text is not empty
     */
    public boolean hasErrorMessage() {
        return errorText.getText().length() > 0;
    }

    /**
     * Whether validation is accepted or failed
     * @return true - if validation succeed, false - otherwise
     */
    public boolean isValidated() {
        return isValidated;
    }

    /**
     * Check if current edittext is still being validated
     * 
     * @return True if it is, false if not
     */
    public boolean isValidating() {
        return validating;
    }

    /**
     * setFilters replaces every filter, including one set by inputType 5 or by
     * setAlphanumericInput. That is why the length cap is added again here. Whichever of these
     * setters runs last decides the filters.
     */
    public void setInputFilter(String regExp) {
        editText.setFilters(new InputFilter[] { (source, start, end, dest, dstart, dend) ->
                UpadacAnimatedEditText.filterByRegex(regExp, source, start, end, dest, dstart, dend),
                new InputFilter.LengthFilter(maxLength) });
    }

    /**
     * Forwards the click listener to the inner edittext
     * 
     * @param listener - click listener
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        editText.setOnClickListener(listener);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setOnTouchListener(OnTouchListener listener) {
        // This replaces the internal touch listener set in attachTouchListener, so touching no
        // longer turns on focusable-in-touch-mode.
        editText.setOnTouchListener(listener);
    }

    /**
     * Sets the editor action listener of the inner edittext
     *
     * @param actionListener Listener for EditText editor
     * @return No returns
     */
    private void setActionListener(TextView.OnEditorActionListener actionListener) {
        editText.setOnEditorActionListener(actionListener);
    }

    /**
     * Manually set position of the cursor
     * 
     * @param length Position of the cursor
     * @return No returns
     */
    public void setSelection(int length) {
        editText.setSelection(length);
    }

    private void setIsValidated(boolean isValidated) {
        this.isValidated = isValidated;

        // Listeners hear about validity changes only after validate() has set validating. Before
        // that, showError and resetError update isValidated without telling anyone. validate()
        // sets the flag before it runs the validator, so any change made during that run is
        // reported.
        if (listener != null && validating) {
            listener.onValidationChanged(isValidated);
        }
    }

    /**
     * Set the text of the edittext and move the cursor to its end when focused
     * 
     * @param text Text to set
     * @return No returns
     */
    public void setText(String text) {
        editText.setText(text);
        if (editText.hasFocus() && text != null && !text.isEmpty()) {
            try {
                // Input filters also apply to setText, so the stored text can be shorter than the
                // argument. With maxLength 100, a 120-character string is stored as 100
                // characters, and selecting position 120 throws. The exception is logged instead
                // of propagating.
                editText.setSelection(text.length());
            } catch (IndexOutOfBoundsException ex) {
                Logger.log(ex.getMessage());
            }
        }
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    public void setValue(String value) {
        // value keeps the argument as given, while getText() returns the trimmed, filtered text
        // that is shown.
        this.value = value;
        setText(value);
    }

    private void showHideHelp(AppTextView errorText, View view) {
        // Each tap toggles the help text. The accessibility focus and announcement happen only
        // when it is shown.
        if (errorText.getVisibility() == VISIBLE) {
            errorText.setVisibility(View.GONE);
        } else {
            errorText.setVisibility(View.VISIBLE);

            // Setting the focus will improve content visibility for visually impaired users
            if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                errorText.setFocusable(true);
                errorText.requestFocus();
                errorText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    /**
     *
     *
     * @param watcher TextWatcher to add
     */
    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setupHelpToggle() {
        ImageView iconHelp = findViewById(R.id.iconEnd);
        LinearLayout textHelpArea = findViewById(R.id.textHelpArea);
        AppTextView textHelp = findViewById(R.id.textHelp);

        // The help area replaces the end icon whatever showIcon says.
        textHelpArea.setVisibility(View.VISIBLE);
        iconHelp.setVisibility(View.GONE);

        textHelpArea.setOnClickListener((view) -> showHideHelp(textHelp, view));
    }

    /**
     * Set background of current edit text to its disabled state and set
     * visibility of the error text to invisible
     * 
     * @return No returns
     */
    public void resetError() {
        // keepErrorVisible turns this into a no-op. Afterwards the error text is empty, so
        // hasErrorMessage() is false, and the editor action revalidates only if validating is set.
        if (!keepErrorVisible) {
            errorText.setVisibility(INVISIBLE);
            errorText.setText(requiredMessage);

            setDefaultBackground(container);
            errorText.setText("");
            setIsValidated(true);
        }
    }

    /**
     * Hides the virtual keyboard
     * 
     * @return No returns
     */
    public void hideKeyboard() {
        // Uses the context saved in readAttributes.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Consume delete when there is nothing left to delete
        if (TextUtils.isEmpty(getText()) && keyCode == KeyEvent.KEYCODE_DEL) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    private void setActionModeCallback() {
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the selection action mode, so no cut, copy or paste menu
                // appears when text is selected.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**
     * Used to inflate the controller layout and apply the configured attributes
     *
     * @param context
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.controller_autocomplete_edittext, this);

        textInputLayout = findViewById(R.id.textInputLayout);
        container = findViewById(R.id.relative);
        ImageView icon = findViewById(R.id.iconEnd);
        textInputLayout.setHintTextAppearance(R.style.TextAppearance_AutoCompleteEditText_Hint);

        if (showIcon) {
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }

        textInputLayout.setHint(hint);
        editText = textInputLayout.getEditText();
        errorText = findViewById(R.id.errorMessage);
        errorText.setVisibility(View.INVISIBLE);

        TextView tv = findViewById(R.id.helperText);
        tv.setVisibility(View.INVISIBLE);

        // Baseline length cap. applyInputType case 5 and the public filter setters replace it with
        // their own filter arrays.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) }); // Maximum Character Length
        applyImeOptions();
        attachFocusListener();
        updateBackground();
        applyErrorColor();
        applyHintColor();
        attachTouchListener();
        applyLines();
        applyTypefaces();
        attachActionListener();
        applyInputType();
        if (digits != null && !digits.isEmpty()) {
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
        applyKeyListener();

        if (textSize > 0.0f) {
            errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.smallSize));
        }
        setActionModeCallback();
    }

    private void applyLines() {
        // 0 leaves the layout's line setting, 1 forces a single line, and larger values cap the
        // line count. End ellipsis is applied in every case.
        if (lines != 0) {
            if (lines == 1) {
                editText.setSingleLine();
            } else {
                editText.setMaxLines(lines);
            }
        }

        editText.setEllipsize(TextUtils.TruncateAt.END);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachTouchListener() {
        editText.setOnTouchListener(this::onTouch);
    }

    private void attachFocusListener() {
        editText.setOnFocusChangeListener(this::onFocusChanged);
    }

    private void setErrorBackground(RelativeLayout relative) {
        relative.setBackgroundResource(R.drawable.bg_edittext_error);
        relative.setFocusable(true);
    }

    /**
     * Reads the styled attributes, inflates the layout and creates the validator
     *
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every attribute takes its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UpadacAnimatedEditText);

        // getString returns null for an absent attribute, so the field default "Required field" is
        // overwritten and showRequiredError then does nothing. The same holds for digits and the
        // fonts, which is why their users check for null.
        requiredMessage = typedArray.getString(R.styleable.UpadacAnimatedEditText_requiredMessage);
        hint = typedArray.getString(R.styleable.UpadacAnimatedEditText_hint);
        imeAction = typedArray.getInt(R.styleable.UpadacAnimatedEditText_imeAction, 0);
        inputType = typedArray.getInt(R.styleable.UpadacAnimatedEditText_inputType, 0);
        // Field initializers run before this method, so maxLength falls back to 100 and lines to 0
        // when the attribute is unset.
        maxLength = typedArray.getInt(R.styleable.UpadacAnimatedEditText_maxLength, maxLength);
        digits = typedArray.getString(R.styleable.UpadacAnimatedEditText_digits);
        editable = typedArray.getBoolean(R.styleable.UpadacAnimatedEditText_editable, true);
        backgroundType = typedArray.getInt(R.styleable.UpadacAnimatedEditText_backgroundType, 0);
        notifyOnFail = typedArray.getBoolean(R.styleable.UpadacAnimatedEditText_notifyOnFail, false);
        hintColorMode = typedArray.getInt(R.styleable.UpadacAnimatedEditText_hintColorMode, 0);
        textColorMode = typedArray.getColor(R.styleable.UpadacAnimatedEditText_textColorMode, 0);
        lines = typedArray.getInt(R.styleable.UpadacAnimatedEditText_lines, lines);
        keepErrorVisible = typedArray.getBoolean(R.styleable.UpadacAnimatedEditText_keepErrorVisible, false);
        showIcon = typedArray.getBoolean(R.styleable.UpadacAnimatedEditText_showIcon, false);
        secondaryFont = typedArray.getString(R.styleable.UpadacAnimatedEditText_secondaryFont);
        primaryFont = typedArray.getString(R.styleable.UpadacAnimatedEditText_primaryFont);
        textSize = typedArray.getDimension(R.styleable.UpadacAnimatedEditText_textSize, 0);
        this.context = context;

        // inflateLayout reads the fields set above, so it must come after them. The validator is
        // created last, and validate() needs it to be non-null.
        inflateLayout(context);
        typedArray.recycle();

        editTextValidator = new AnimatedEditTextValidator(this, attrs, this.context);
    }

    public void removeTextWatcher(TextWatcher listener) {
        editText.removeTextChangedListener(listener);
    }

    /**
     * Runs for every editor action of the inner field. Returning true consumes the action, so the
     * platform's default handling of IME_ACTION_NEXT or IME_ACTION_DONE does not run. Validation
     * reruns only once an error is shown or validate() has already been called.
     */
    private final TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        hideKeyboard();

        if (hasErrorMessage() || isValidating()) {
            validate();
        }

        if (listener != null) {
            listener.onResult(resId, validating);
        }

        return true;
    };
}
