/*
 * A composite form field: it inflates a layout with a TextInputLayout and its EditText inside a
 * RelativeLayout, plus an error label and a character counter. init first reads every XML
 * attribute, then initViews applies them to the inner views in a fixed order, and only then is the
 * ValidatedEditTextBehavior created to do the actual checking. This class handles how validation
 * is shown: the error label text and visibility and the normal or error background. It also keeps
 * the validationAttempted and isValidated flags and reports IME actions, focus loss and validity
 * changes to a ValidationListener. After the first validate() call, focus loss and IME actions
 * re-run validation.
 */
package com.dorviza.patientapp.validator;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
 * A custom EditText widget with integrated validation, styling, and helper capabilities.
 * <p>
 * This class extends {@link LinearLayout} and acts as a composite component that contains:
 * <ul>
 *     <li>Validation error display</li>
 *     <li>Character counter</li>
 *     <li>Information toggling UI</li>
 *     <li>Customizable styling and input filters</li>
 * </ul>
 */
public class ValidatedEditText extends LinearLayout {

    private boolean multiLine;
    private Context context;
    private RelativeLayout relativeLayout;
    private EditText editText;
    private TextInputLayout textInputLayout;
    private TextView errorText;
    private TextView counterText;
    /**
     * Overwritten in init by the requiredMessage attribute, which is null when the attribute is
     * absent; showRequiredError then does nothing and showDefaultError shows an empty label.
     */
    private String requiredMessage = "Required field";

    private String hint;
    /**
     * Stays empty unless setErrorWithMaxLength or setErrorWithLengthRange sets it; while empty,
     * showCustomError shows the message it is given.
     */
    private String customErrorMessage = "";
    /**
     * 1 selects IME_ACTION_NEXT, 2 selects IME_ACTION_DONE; any other value keeps the EditText
     * default.
     */
    private int imeAction;
    /**
     * Codes 1 to 5 and 11 choose an input type in applyInputType; other values leave the inflated
     * type.
     */
    private int inputType;
    /**
     * Default 100, kept when the maxlength attribute is absent; every filter array set in this
     * class includes a LengthFilter of this value, and the counter shows it after the slash.
     */
    private int maxLength = 100;
    /**
     * A non-empty value replaces the key listener with a DigitsKeyListener limited to these
     * characters.
     */
    private String allowedDigits = "";
    private boolean editable = true;
    /**
     * When true, markValid and clearError return at once, so the label is not hidden through them.
     */
    private boolean errorAlwaysVisible = false;
    private boolean showIcon = false;
    /**
     * Handed back unchanged in every ValidationListener call that takes an id.
     */
    private int validationErrorResId = 0;
    /**
     * Read only by notifyFailureIfNeeded.
     */
    private boolean notifyOnFailure = false;
    /**
     * 0 sets the normal background drawable, 1 a fixed drawable resource; other values keep the
     * inflated background.
     */
    private int backgroundType = 0;
    private int hintColorMode = 0;
    /**
     * Read as a color; 1 selects the fixed color resource, other non-zero values are used as the
     * color itself, 0 leaves the label's color.
     */
    private int errorColor = 0;
    /**
     * 0 keeps the EditText default, 1 makes it single line, larger values cap the line count.
     */
    private int maxLines = 0;
    private String typefaceName = "";
    private String hintTypefaceName = "";
    /**
     * Only its sign is used: any positive value switches the error label to the fontSize_13_sp
     * dimension.
     */
    private float textSize;
    private ValidatedEditTextBehavior editTextValidator;
    /**
     * Only the most recent watcher from addWatcher; removeWatcher removes just this one.
     */
    private TextWatcher textWatcher = null;
    private boolean skipValidation;
    /**
     * Set only by setValue; later typing changes the EditText but not this field.
     */
    private String value = "";
    private Validator validator;
    /**
     * Last validity state; changes go through setIsValidated.
     */
    private boolean isValidated;
    /**
     * Becomes true on the first validate() that is not skipped and never returns to false; it
     * turns on re-validation on focus loss and IME actions.
     */
    private boolean validationAttempted;
    private ValidationListener validationListener;

    /**
     * Every constructor goes through init; with no AttributeSet each attribute getter falls back
     * to its default value.
     */
    public ValidatedEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ValidatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ValidatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Only errorColor 1 takes this fixed color; showErrorIfAlways handles other values.
     */
    private void applyErrorTextColor() {
        if (errorColor == 1) errorText.setTextColor(
                ContextCompat.getColor(getContext(), 2131100542));
    }

    /**
     * Only hintColorMode 1 changes the hint color.
     */
    private void applyHintColor() {
        if (hintColorMode == 1) editText.setHintTextColor(
                ContextCompat.getColor(getContext(), 2131099677));
    }

    private void applyImeOptions() {
        switch (imeAction) {
            case 1 -> editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            case 2 -> editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    private void applyInputType() {
        switch (inputType) {
            case 1 -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            case 2 ->
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            case 3 -> editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            case 4 ->
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // applyNameFilter then sets the input type again without the no-suggestions flag and
            // replaces the length-only filter with the name filter plus a length filter.
            case 5 -> {
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                applyNameFilter();
            }
            case 11 ->
                    editText.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
    }

    private void applyKeyListener() {
        // A null key listener stops typing, while taps and the touch listener still reach the
        // EditText.
        if (!editable) editText.setKeyListener(null);
    }

    /**
     * Makes the field a picker, as app:editable="false" does in XML: typing is off, so a tap only
     * reaches the touch listener that opens the picker.
     */
    public void initPickerField() {
        editable = false;
        applyKeyListener();
    }

    private void applyMaxLines() {
        if (maxLines != 0) {
            if (maxLines == 1) editText.setSingleLine();
            else editText.setMaxLines(maxLines);
        }
        // The end ellipsis applies whatever maxLines is, including 0.
        editText.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Applies name validation filter
     */
    private void applyNameFilter() {
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // An empty source is a deletion and always passes.
            if (source.equals("")) return source;
            // The whole inserted chunk must match, so one bad character drops all of it; for
            // example pasting "Ann3" inserts nothing while "O'Neil-Smith" goes in.
            return source.toString().matches("[-a-zA-Z' ]+") ? source : "";
        };
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Applies any text filter
     */
    private void applyAnyTextFilter() {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (source.equals("")) return source;
            // (?s).* matches every string including line breaks, so this filter never rejects and
            // only the length limit applies.
            return source.toString().matches("(?s).*") ? source : "";
        };
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(maxLength)});
    }

    private void applyTypeface() {
        // A null or empty name falls back to the bundled asset font; the hint font follows the
        // same rule below.
        if (typefaceName == null || typefaceName.isEmpty()) {
            editText.setTypeface(FontUtils.loadTypeface("fonts/GOTHICB.TTF", context));
        } else {
            editText.setTypeface(FontUtils.loadTypeface(typefaceName, context));
        }

        if (hintTypefaceName == null || hintTypefaceName.isEmpty()) {
            textInputLayout.setTypeface(FontUtils.loadTypeface("fonts/GOTHIC.TTF", context));
        } else {
            textInputLayout.setTypeface(FontUtils.loadTypeface(hintTypefaceName, context));
        }
    }

    /**
     * Runs inside init after every attribute is read and before editTextValidator exists, so
     * nothing here may use the validator.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated children to this LinearLayout, so the findViewById calls below
        // search them.
        inflater.inflate(R.layout.reusable_txtinputview, this);
        textInputLayout = findViewById(R.id.txtInputLayoutEditText);
        relativeLayout = findViewById(R.id.relativeLayout);

        ImageView image = findViewById(R.id.image);
        textInputLayout.setHintTextAppearance(R.style.text_2108_regular_sky);

        image.setVisibility(showIcon ? View.VISIBLE : View.GONE);

        textInputLayout.setHint(hint);
        editText = textInputLayout.getEditText();

        errorText = findViewById(R.id.tv_errorText);
        // INVISIBLE rather than GONE keeps the label's space, so showing an error later does not
        // shift the layout.
        errorText.setVisibility(INVISIBLE);

        counterText = findViewById(R.id.tv_counterText);
        counterText.setVisibility(INVISIBLE);

        // Baseline filter; applyInputType, the filter setters and enableMultiLine later replace
        // the whole array, each adding its own LengthFilter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        applyImeOptions();
        setupFocusListener();
        applyBackground();
        applyErrorTextColor();
        applyHintColor();
        setupTouchListener();
        applyMaxLines();
        applyTypeface();
        setupEditorAction();
        // Runs after the baseline filter so that input type 5 can replace it with the name filter.
        applyInputType();
        if (allowedDigits != null && allowedDigits.length() > 0) {
            editText.setKeyListener(DigitsKeyListener.getInstance(allowedDigits));
        }
        // Last key-listener step, so editable=false removes even a DigitsKeyListener set just
        // above.
        applyKeyListener();

        if (textSize > 0) errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize_13_sp));

        setupActionModeCallback();
    }

    // Suppresses the text selection action mode (copy/paste menu)
    private void setupActionModeCallback() {
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false stops the action mode from starting, so selecting text brings up
                // no copy, cut or paste menu.
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });
    }

    public interface ValidationListener {
        /**
         * Called when the user triggers an IME action on the field.
         *
         * @param validationId        The id passed to setValidationListener.
         * @param validationAttempted Whether validation has already been attempted for this field.
         */
        void onEditorAction2(int validationId, boolean validationAttempted);

        /**
         * Called when the field loses focus after validation has been attempted.
         *
         * @param hasFocus     True if the view has focus; false otherwise.
         * @param validationId The id passed to setValidationListener.
         */
        void onFocusChanged(boolean hasFocus, int validationId);

        /**
         * Called from notifyFailureIfNeeded when notifyOnFailure is enabled.
         *
         * @param validationId The id passed to setValidationListener.
         */
        void onValidationFailed(int validationId);

        /**
         * Called when validation state changes (e.g., valid or invalid).
         *
         * @param isValid Whether the current field is valid.
         */
        void onValidationChanged(boolean isValid);
    }

    /**
     * Callback handed to the edit text validator through setTextSetCallback().
     */
    public interface TextSetListener {
        void onTextSet(String text);
    }

    /**
     * Enables multi-line text input mode.
     *
     * @param showCounter Whether to show a character counter
     */
    public void enableMultiLine(boolean showCounter) {
        multiLine = true;
        counterText.setVisibility(showCounter ? VISIBLE : INVISIBLE);
        int length = editText.getText().length();
        // Example: with 12 characters and maxLength 100 the counter reads "12/100".
        counterText.setText(length + "/" + maxLength);

        editText.setMaxLines(3);
        editText.setMinLines(3);
        editText.setTypeface(FontUtils.loadTypeface(context.getString(R.string.text_fontname), context));
        // applyAnyTextFilter at the end sets the type again, adding TYPE_CLASS_TEXT to the
        // multi-line flag.
        editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
        editText.setVerticalScrollBarEnabled(true);

        // Replaces the focus listener from setupFocusListener, so from here on focus changes only
        // show or hide the counter: no validation on focus loss, no selected state and no gravity
        // change.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (showCounter) {
                counterText.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
            }
        });

        // Added alongside any other watchers; it keeps the counter in step with each edit,
        // including setText.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                counterText.setText(s.length() + "/" + maxLength);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Runs last, so its filter array replaces any name or alphanumeric filter set before.
        applyAnyTextFilter();
    }

    /**
     * Replaces the filter array with a length filter alone, dropping any character filter set
     * earlier, and passes the new limit to the validator. The counter picks up the new limit on
     * the next edit, and the custom message then wins in showCustomError.
     */
    public void setErrorWithMaxLength(String errorMessage, int maxLength) {
        this.maxLength = maxLength;
        customErrorMessage = errorMessage;

        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editTextValidator.updateMaxLength(maxLength, context);
    }

    /**
     * Same as setErrorWithMaxLength, with a minimum also passed to the validator; the arguments
     * come in maximum-then-minimum order.
     */
    public void setErrorWithLengthRange(String errorMessage, int maxLength, int minLength) {
        this.maxLength = maxLength;
        customErrorMessage = errorMessage;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editTextValidator.updateLengthLimits(maxLength, minLength, context);
    }

    /**
     * Applies alphanumeric input filter
     */
    public void applyAlphanumericFilter() {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (source.equals("")) return source;
            // Accepts letters, digits, space and - _ . , / ' # & +; for example "12B Main St."
            // goes in, while a chunk containing @ is dropped whole.
            return source.toString().matches("[-a-zA-Z0-9_.,/'#&+ ]+") ? source : "";
        };
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Both values are only stored; the listener is called later from the editor action, focus,
     * failure and validity paths.
     */
    public void setValidationListener(int validationErrorResId,
                                      ValidationListener validationListener) {
        this.validationErrorResId = validationErrorResId;
        this.validationListener = validationListener;


    }

    private void setupEditorAction() {
        setActionListener(editorActionListener);
    }

    /**
     * Every IME action hides the keyboard and returns true, marking the action handled, so the
     * action's default behavior, such as moving focus on Next, does not run. Validation runs only
     * once an error is shown or validate() has been called, so a first Done on an untouched field
     * shows no error.
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            hideKeyboard();
            if (hasErrorText() || isAttemptedOf(ValidatedEditText.this)) {
                validate();
            }

            if (validationListenerOf(ValidatedEditText.this) != null) {
                validationListenerOf(ValidatedEditText.this).onEditorAction2(validationResIdOf(ValidatedEditText.this), isAttemptedOf(ValidatedEditText.this));
            }
            return true;
        }
    };

    /**
     * Handles focus-related behavior.
     */
    private void setupFocusListener() {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // onFocusChanged is sent only on this path, that is on focus loss after a first
                // validate().
                if (!hasFocus && isAttemptedOf(ValidatedEditText.this)) {
                    validate();
                    if (validationListenerOf(ValidatedEditText.this) != null) {
                        validationListenerOf(ValidatedEditText.this).onFocusChanged(false, validationResIdOf(ValidatedEditText.this));
                    }
                }

                // The container's selected state mirrors focus.
                if (hasFocus) {
                    relativeLayoutOf(ValidatedEditText.this).setSelected(true);
                } else relativeLayoutOf(ValidatedEditText.this).setSelected(false);


                // Blank text sits at the bottom while focused and at the top when not; non-blank
                // text keeps its current gravity.
                if (hasFocus && editTextOf(ValidatedEditText.this).getText().toString().trim().isEmpty()) {
                    editTextOf(ValidatedEditText.this).setGravity(Gravity.BOTTOM);
                } else if (!hasFocus && editTextOf(ValidatedEditText.this).getText().toString().trim().isEmpty()) {
                    editTextOf(ValidatedEditText.this).setGravity(Gravity.TOP);
                }
            }
        });
    }


    /**
     * Package-level accessors; the anonymous listeners in this class read fields through them.
     */
    static EditText editTextOf(ValidatedEditText edit) {
        return edit.editText;
    }

    static ValidationListener validationListenerOf(ValidatedEditText component) {
        return component.validationListener;
    }

    static boolean isAttemptedOf(ValidatedEditText component) {
        return component.validationAttempted;
    }

    /**
     * Returns the maximum input length of the component.
     *
     * @return the maximum length
     */
    static int maxLengthOf(ValidatedEditText component) {
        return component.maxLength;
    }

    static RelativeLayout relativeLayoutOf(ValidatedEditText component) {
        return component.relativeLayout;
    }


    static int validationResIdOf(ValidatedEditText component) {
        return component.validationErrorResId;
    }

    static TextView counterTextOf(ValidatedEditText component) {
        return component.counterText;

    }


    private void setupTouchListener() {
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch makes the field focusable in touch mode again, and returning false
                // lets the EditText still handle the touch. setOnTouchListener below replaces this
                // listener.
                editTextOf(ValidatedEditText.this).setFocusableInTouchMode(true);
                return false;
            }
        });
    }


    private void setErrorBackground(final RelativeLayout relativeLayout) {
        // Also makes the container focusable, and setNormalBackground does not undo that.
        relativeLayout.setBackgroundResource(R.drawable.drawable_reusable_editview_error_bg);
        relativeLayout.setFocusable(true);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.ValidatedEditText);
        // getString gives null for an absent attribute and replaces the field default; the same
        // holds for hint, allowedDigits and both typeface names.
        requiredMessage = style.getString(R.styleable.ValidatedEditText_requiredMessage);
        hint = style.getString(R.styleable.ValidatedEditText_hint);
        imeAction = style.getInt(R.styleable.ValidatedEditText_imeAction, 0);
        inputType = style.getInt(R.styleable.ValidatedEditText_inputType, 0);
        // The current field value is the fallback, so an absent attribute keeps 100.
        maxLength = style.getInt(R.styleable.ValidatedEditText_maxlength, maxLength);
        allowedDigits = style.getString(R.styleable.ValidatedEditText_allowedDigits);
        editable = style.getBoolean(R.styleable.ValidatedEditText_editable, true);
        backgroundType = style.getInt(R.styleable.ValidatedEditText_backgroundType, 0);
        notifyOnFailure = style.getBoolean(R.styleable.ValidatedEditText_notifyOnFailure, false);
        hintColorMode = style.getInt(R.styleable.ValidatedEditText_hintColorMode, 0);
        errorColor = style.getColor(R.styleable.ValidatedEditText_errorColor, 0);
        maxLines = style.getInt(R.styleable.ValidatedEditText_maxlines, maxLines);
        errorAlwaysVisible = style.getBoolean(R.styleable.ValidatedEditText_errorAlwaysVisible, false);
        showIcon = style.getBoolean(R.styleable.ValidatedEditText_showIcon, false);
        hintTypefaceName = style.getString(R.styleable.ValidatedEditText_hintTf);
        typefaceName = style.getString(R.styleable.ValidatedEditText_typeface);
        textSize = style.getDimension(R.styleable.ValidatedEditText_errorTextSize, 0);

        // Stored before initViews because applyTypeface reads this field during it.
        this.context=context;

        initViews(context);
        // The values were copied into fields first, so the TypedArray is no longer needed after
        // initViews.
        style.recycle();

        // Built last, after the views exist; every public setter that uses editTextValidator can
        // only be called after the constructor, when it is set.
        editTextValidator = new ValidatedEditTextBehavior(this, attrs, context);
    }



    private void setIsValidated(boolean isValidated) {
        // The listener hears only real changes after a first validate(). Example: markValid before
        // any validate() flips false to true silently; after validate(), showRequiredError flips
        // it back and onValidationChanged(false) fires.
        boolean changed = this.isValidated != isValidated;
        this.isValidated = isValidated;
        if (validationListener != null && validationAttempted && changed) {
            validationListener.onValidationChanged(isValidated);
        }
    }


    private void toggleInfo(AppTextView infoView, View infoToggleView) {
        // Switches between VISIBLE and GONE; on showing with accessibility on, focus moves to the
        // text and a focus event is sent so a screen reader reads it.
        if (infoView.getVisibility() == View.VISIBLE) {
            infoView.setVisibility(View.GONE);
        } else {
            infoView.setVisibility(View.VISIBLE);
            if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
                infoView.requestFocus();
                infoView.setFocusable(true);
                infoView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }


    private void setNormalBackground(final RelativeLayout relativeLayout) {
        relativeLayout.setBackgroundResource(R.drawable.drawable_reusable_editview_normal_bg);
    }

    private void applyBackground() {
        // Other backgroundType values keep the inflated background.
        if (backgroundType == 0) {
            relativeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawable_reusable_editview_normal_bg));
        } else if (backgroundType == 1) {
            relativeLayout.setBackgroundDrawable(getResources().getDrawable(2131230896));
        }
    }

    /**
     * Runs the validator unless validation is skipped.
     *
     * @return the validator's result, or true if validation is skipped.
     */
    public boolean validate() {
        // A skipped field returns true and leaves validationAttempted unchanged, so it also stays
        // out of validation on focus loss.
        if (!skipValidation) {
            validationAttempted = true;
            return editTextValidator.validate();
        }
        return true;
    }

    /**
     * Notifies the listener of validation failure only if notifyOnFailure is enabled.
     *
     * @return false if notifyOnFailure is enabled, true otherwise.
     */
    public boolean notifyFailureIfNeeded() {
        // Returns false exactly when notifyOnFailure is on, whether or not a listener is set.
        if (notifyOnFailure) {
            if (validationListener != null) {
                validationListener.onValidationFailed(validationErrorResId);
            }
            return false;
        }
        return true;
    }

    public EditText getEditText() {
        return editText;
    }

    public ValidatedEditTextBehavior getEditTextValidator() {
        return editTextValidator;
    }

    public String getErrorMessageText() {
        // Trimmed; after markValid or clearError this is "" unless errorAlwaysVisible is set.
        return errorText.getText().toString().trim();
    }

    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public String getText() {
        // Trimmed, so blank input reads as ""; getEditText() gives the raw text.
        return editText.getText().toString().trim();
    }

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
     * Adds a TextWatcher to the internal EditText.
     *
     * @param tw A TextWatcher object
     */
    public void addWatcher(TextWatcher tw) {
        // Adds to the EditText without removing the previous watcher, but only the newest is
        // remembered for removeWatcher.
        textWatcher = tw;
        editText.addTextChangedListener(tw);
    }

    /**
     * Sets up toggling of information description view.
     */
    public void setupInfoToggle() {
        ImageView infoImage = findViewById(R.id.image);
        LinearLayout infoToggleView = findViewById(R.id.userCredentialInfoLayout);
        AppTextView infoText = findViewById(R.id.userCredentialInfo);

        // Swaps the icon for the info row; tapping the row toggles the description text.
        infoToggleView.setVisibility(View.VISIBLE);
        infoImage.setVisibility(View.GONE);

        infoToggleView.setOnClickListener(v -> toggleInfo(infoText, v));
    }

    public void markValid() {
        // With errorAlwaysVisible this is a no-op, including for isValidated.
        if (errorAlwaysVisible) return;
        errorText.setVisibility(INVISIBLE);
        // This text is cleared two lines below, so the label ends empty and hasErrorText() becomes
        // false.
        errorText.setText(requiredMessage);
        setNormalBackground(relativeLayout);
        errorText.setText("");
        setIsValidated(true);
    }

    public void clearError() {
        // Unlike markValid, leaves isValidated and the listener untouched.
        if (errorAlwaysVisible) return;
        errorText.setVisibility(INVISIBLE);
        errorText.setText("");
        setNormalBackground(relativeLayout);
    }

    /**
     * Hides the soft keyboard if visible.
     */
    public void hideKeyboard() {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Consumes the delete key while the text is empty.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // getText() trims, so a delete on whitespace-only text is consumed too and the spaces
        // stay.
        if (TextUtils.isEmpty(getText()) && keyCode == KeyEvent.KEYCODE_DEL) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public boolean hasErrorText() {
        // True while any message is set, even a hidden one; this drives re-validation on IME
        // actions.
        return errorText.getText().length() > 0;
    }

    public boolean isValidated() {
        return isValidated;
    }

    public boolean wasValidationAttempted() {
        return validationAttempted;
    }

    public void setActionListener(TextView.OnEditorActionListener actionListener) {
        // Replaces editorActionListener, so IME actions then skip validation and onEditorAction2.
        editText.setOnEditorActionListener(actionListener);
    }

    public void setInputFilter(final String regex) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (source.equals("")) {
                return source;
            }
            // The regex must match the whole inserted chunk; this array replaces every earlier
            // filter and keeps the current maxLength.
            if (source.toString().matches(regex)) {
                return source;
            }
            return "";
        }, new InputFilter.LengthFilter(maxLength)});
    }

    public void setIsSkipValidation(boolean mIsSkipValidation) {
        // Skipped fields pass validate() without running the validator.
        this.skipValidation = mIsSkipValidation;
    }

    @Override
    public void setOnClickListener(OnClickListener mClickListener) {
        // Forwards to the inner EditText, which receives the taps; the container itself gets no
        // listener.
        editText.setOnClickListener(mClickListener);
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        // Replaces the listener from setupTouchListener, so touches no longer restore
        // focusable-in-touch-mode.
        editText.setOnTouchListener(onTouchListener);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setText(String text) {
        editText.setText(text);
        // The caret moves to the end only while focused; setText runs the filters, so a
        // LengthFilter can make the text shorter than text.length() and setSelection then throws,
        // which is logged.
        if (editText.hasFocus() && text != null && text.length() > 0) {
            try {
                editText.setSelection(text.length());
            } catch (IndexOutOfBoundsException e) {
                Logger.log(e.getMessage());
            }
        }
    }

    /**
     * Passes the listener on to the edit text validator.
     *
     * @param listener the TextSetListener
     */
    public void setTextSetCallback(final TextSetListener listener) {
        editTextValidator.setTextSetCallback(listener);
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    public void setValue(String value) {
        // Stores the raw value, then shows it; getValue keeps returning this value after the user
        // edits.
        this.value = value;
        setText(value);
    }


    /**
     * Displays a validation error message and switches the background to the error style.
     *
     * @param mErrorMessage the error message to show.
     */
    public void showError(String mErrorMessage) {
        // Leaves isValidated unchanged, unlike showCustomError and showRequiredError.
        errorText.setVisibility(VISIBLE);
        errorText.setText(mErrorMessage);
        setErrorBackground(relativeLayout);
    }

    /**
     * Sets the error color and error message.
     *
     * @param mErrorMessage   the error message
     * @param mErrorTextColor the color
     */
    public void showColoredError(String mErrorMessage, int mErrorTextColor) {
        errorText.setVisibility(VISIBLE);
        errorText.setText(mErrorMessage);
        // The color stays on the label for later messages until another call sets it.
        errorText.setTextColor(mErrorTextColor);
        setErrorBackground(relativeLayout);
    }

    /**
     * Shows the required-field message without changing the validation state.
     */
    public void showDefaultError() {
        errorText.setVisibility(VISIBLE);
        // Shows requiredMessage even when it is null or empty, and leaves isValidated unchanged.
        errorText.setText(requiredMessage);
        setErrorBackground(relativeLayout);
    }

    /**
     * Shows the custom error message if one is set, otherwise the given message.
     */
    public void showCustomError(String mErrorMessage) {
        errorText.setVisibility(VISIBLE);
        // A non-empty custom message always wins; example: after setErrorWithMaxLength("Too long",
        // 20), showCustomError("Invalid") shows "Too long".
        if ("".equals(customErrorMessage)) {
            errorText.setText(mErrorMessage);
        } else {
            errorText.setText(customErrorMessage);
        }
        setErrorBackground(relativeLayout);
        setIsValidated(false);
    }

    /**
     * Displays the default "required" error message.
     */
    public void showRequiredError() {
        // With no required message nothing changes, not even isValidated.
        if (requiredMessage != null && !requiredMessage.isEmpty()) {
            errorText.setVisibility(VISIBLE);
            errorText.setText(requiredMessage);
            setErrorBackground(relativeLayout);
            setIsValidated(false);
        }
    }

    /**
     * Displays a colored error message.
     *
     * @param errorColor the color to use for the error text.
     */
    public void showErrorWithColor(int errorColor) {
        errorText.setVisibility(VISIBLE);
        errorText.setText(requiredMessage);
        // The parameter shadows the errorColor field, which stays unchanged.
        errorText.setTextColor(errorColor);
        setErrorBackground(relativeLayout);
    }

    /**
     * Hides or shows error message depending on whether error should always be visible.
     */
    public void showErrorIfAlways() {
        if (errorAlwaysVisible) {
            errorText.setVisibility(VISIBLE);
            // errorColor 1 uses the fixed color resource, other non-zero values are applied as the
            // color, and 0 keeps the current color.
            if (errorColor == 1) applyErrorTextColor();
            else if (errorColor != 0) errorText.setTextColor(errorColor);
            errorText.setText(requiredMessage);
            // A positive errorTextSize picks the 13sp dimension, otherwise 15sp.
            if (textSize > 0) {
                errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize_13_sp));
            } else {
                errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize_15_sp));
            }
        } else {
            // Hides without clearing the text, so hasErrorText() can still be true.
            errorText.setVisibility(INVISIBLE);
        }
    }

    public void removeWatcher() {
        // Only the watcher from the latest addWatcher; earlier ones stay attached.
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
    }

    public void removeWatcherFrom(TextWatcher tw) {
        // Removes any given watcher, including ones not added through addWatcher.
        editText.removeTextChangedListener(tw);
    }

}
