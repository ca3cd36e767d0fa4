/*
 * Validates and reshapes text typed into an UpadacAnimatedEditText, configured from the
 * EditTextValidation styled attributes. The constructor reads the flags and the type-specific
 * bounds, attaches one shared TextWatcher to the edit text, then calls initialize. initialize
 * picks a Validator from the integer test type and nests it in AND groups inside validationGroup.
 * The watcher reshapes each edit according to the same test type and passes the result to the
 * error listener when one is present. validate, validateShowingErrors and isValid run
 * validationGroup against the edit text, so they rely on initialize having run first.
 */
package com.dorviza.upadac.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.validator.EditTextValidator;
import com.dorviza.patientapp.validator.validationhelper.AgeRangeValidator;
import com.dorviza.patientapp.validator.validationhelper.AlwaysValidValidator;
import com.dorviza.patientapp.validator.validationhelper.AndValidatorGroup;
import com.dorviza.patientapp.validator.validationhelper.DateRangeValidator;
import com.dorviza.patientapp.validator.validationhelper.LengthValidator;
import com.dorviza.patientapp.validator.validationhelper.MinLengthValidator;
import com.dorviza.patientapp.validator.validationhelper.NotBlankValidator;
import com.dorviza.patientapp.validator.validationhelper.RegexValidator;
import com.dorviza.patientapp.validator.validationhelper.Validator;
import com.dorviza.patientapp.validator.validationhelper.ValidatorGroup;

import app.config.AppConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnimatedEditTextValidator implements EditTextValidator {

    private final boolean required;

    private final String fallbackMessage;

    private final boolean liveValidation;

    private final String pattern;

    /**
     * Not final because setTestType can change it later. The watcher reads it on every edit, but
     * the validator built in initialize keeps the type it was created with.
     */
    private int testType;

    private final String errorMessage;


    // DateRangeValidator
    private String upperBound = "";
    /**
     * The bounds and interval are read from attributes only when the test type is 3 at
     * construction, and otherwise keep these defaults. A missing string attribute gives null from
     * TypedArray.getString, not the empty default.
     */
    private String lowerBound = "";
    private int interval = 0;

    // LengthValidator
    private int minLength;
    /**
     * Filled only when the test type is 4 at construction; otherwise both stay 0.
     */
    private int maxLength;

    // AgeRangeValidator
    private int minCount;
    /**
     * Filled only when the test type is 6 at construction; otherwise both stay 0.
     */
    private int maxCount;

    private UpadacAnimatedEditText editText;

    private UpadacAnimatedEditText.ErrorListener listener;

    /**
     * Set by createValidator. It stays null if the test type matches none of the cases 0 to 6.
     */
    private Validator validator;

    /**
     * The outer group that validate, isValid and showError check. initialize creates it, and it
     * must exist before setValidator or any validation call uses it.
     */
    private ValidatorGroup validationGroup;

    /**
     * Created lazily as a single instance, so setEditText can remove and re-add the very same
     * object.
     */
    private TextWatcher textWatcher;

    AnimatedEditTextValidator(UpadacAnimatedEditText upadacAnimatedEditText, AttributeSet attrs, Context context) {
        // Attributes are read by index from the EditTextValidation styleable array. The defaults
        // are: not required, test type 2 (always valid), and live validation on. The array is
        // recycled only after the type-specific values have been read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.EditTextValidation);
        this.required = attributes.getBoolean(8, false);
        this.testType = attributes.getInt(27, 2);
        this.errorMessage = attributes.getString(10);
        this.fallbackMessage = attributes.getString(9);
        this.liveValidation = attributes.getBoolean(31, true);
        this.pattern = attributes.getString(4);
        if (testType == 3) {
            this.lowerBound = attributes.getString(19);
            this.upperBound = attributes.getString(22);
            this.interval = attributes.getInt(21, 0);
        }

        if (testType == 4) {
            this.minLength = attributes.getInt(23, 0);
            this.maxLength = attributes.getInt(20, 0);
        }

        if (testType == 6) {
            this.minCount = attributes.getInt(0, 0);
            this.maxCount = attributes.getInt(1, 0);
        }
        attributes.recycle();

        // The order matters. The watcher is attached first, and initialize needs editText to be
        // set because it calls editText.setValidator.
        setEditText(upadacAnimatedEditText);

        initialize(context);
    }


    private UpadacAnimatedEditText getEditText() {
        return editText;
    }

    private void setEditText(UpadacAnimatedEditText upadacAnimatedEditText) {
        // Detaches the shared watcher from the previous view, so edits there are no longer
        // reshaped by this validator.
        if (this.editText != null) {
            this.editText.removeTextWatcher(getTextWatcher());
        }
        this.editText = upadacAnimatedEditText;
        this.editText.addTextWatcher(getTextWatcher());
    }

    private void createValidator() {
        // Every case except 2 passes errorMessage. Type 3 uses the bounds and interval, type 4
        // uses minLength and maxLength, type 5 uses the pattern attribute, and type 6 uses
        // minCount and maxCount. Any other value matches no case and leaves validator unchanged,
        // which is null on the first call.
        switch (this.testType) {
            case 0:
                // configures MinLengthValidator
                this.validator = new MinLengthValidator(errorMessage);
                break;
            case 1:
                this.validator = new NotBlankValidator(errorMessage);
                break;
            case 2:
                this.validator = new AlwaysValidValidator();
                break;
            case 3:
                // configures DateRangeValidator
                this.validator = new DateRangeValidator(
                        errorMessage,
                        upperBound,
                        lowerBound,
                        interval
                );
                break;
            case 4:
                // configures LengthValidator
                this.validator = new LengthValidator(
                        errorMessage,
                        minLength,
                        maxLength
                );
                break;
            case 5:
                // configures RegexValidator
                this.validator = new RegexValidator(errorMessage, pattern);
                break;
            case 6:
                // configures AgeRangeValidator
                this.validator = new AgeRangeValidator(
                        errorMessage,
                        minCount,
                        maxCount
                );
                break;
        }
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public TextWatcher getTextWatcher() {
        if (textWatcher == null) {
            textWatcher = new TextWatcher() {
                boolean formatting;
                int beforeCount;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    // Stores after, the number of characters replacing the changed range. It is 0
                    // for a pure deletion, and afterTextChanged then skips phone formatting, so
                    // backspacing over a bracket or dash is not undone at once.
                    beforeCount = after;
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                // Formats the digits as "(xxx) xxx-xxxx"
                private void formatPhone() {
                    String inputText = getEditText().getText();
                    if (inputText == null || inputText.isEmpty())
                        return;

                    // Strips the formatting characters so the digits can be regrouped; for
                    // example, "(555) 12" becomes "55512".
                    inputText = inputText
                            .replace("-", "")
                            .replace(")", "")
                            .replace("(", "")
                            .replace(" ", "");

                    // For example, "5551234567" gives area "555", firstPart "123", secondPart
                    // "4567" and the result "(555) 123-4567". "55512" gives "(555) 12", and "55"
                    // gives "(55". The closing bracket and the dash are added only once their
                    // group has three characters.
                    String area = inputText.length() >= 3 ? inputText.substring(0, 3) : inputText;
                    String firstPart = "";
                    String secondPart = "";

                    if (inputText.length() >= 6) {
                        firstPart = inputText.substring(3, 6);
                        secondPart = inputText.substring(6);
                    } else if (inputText.length() > 3) {
                        firstPart = inputText.substring(3);
                    }

                    StringBuilder sb = new StringBuilder();

                    if (!area.isEmpty()) {
                        sb.append('(');
                        sb.append(area);
                        if (area.length() == 3) sb.append(") ");
                    }

                    if (!firstPart.isEmpty()) {
                        sb.append(firstPart);
                        if (firstPart.length() == 3) sb.append("-");
                    }

                    if (!secondPart.isEmpty())
                        sb.append(secondPart);

                    inputText = sb.toString();
                    // The watcher is removed around setText, so writing the formatted text does
                    // not call afterTextChanged again. The cursor is then moved to the end.
                    getEditText().removeTextWatcher(this);
                    getEditText().setText(inputText);
                    getEditText().setSelection(getEditText().getText().length());
                    getEditText().addTextWatcher(this);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // With live validation off, no reshaping happens, and the listener, if set,
                    // gets the raw text.
                    if (!isLiveValidationOf(AnimatedEditTextValidator.this)) {
                        if (listenerOf(AnimatedEditTextValidator.this) != null)
                            listenerOf(AnimatedEditTextValidator.this).onError(editable.toString());
                        return;
                    }
                    // Empty text and test type 3 are left untouched, and the listener is not
                    // called.
                    if (editable.toString().isEmpty()
                            || testTypeOf(AnimatedEditTextValidator.this) == 3) {
                        return;
                    }

                    // Clear input that consists only of whitespace
                    if(editable.toString().trim().isEmpty()){
                        editTextOf(AnimatedEditTextValidator.this).setText(editable.toString().trim());
                    }

                    // Removing any leading empty char " "
                    String inputtedString = editable.toString();
                    // Only one leading character is dropped per pass, for example " ab" becomes
                    // "ab". The method returns before the listener is called.
                    if (!inputtedString.isEmpty() && Character.isWhitespace(inputtedString.charAt(0))) {
                        final String dataString = inputtedString.substring(1);
                        editTextOf(AnimatedEditTextValidator.this).setText(dataString);
                        return;
                    }

                    // Type 0 cuts the text at its first space; for example, "ab cd" becomes "ab".
                    if (testTypeOf(AnimatedEditTextValidator.this) == 0) {
                        String inputtedEmailString = inputtedString;

                        // don't allow inserting empty spaces
                        if (inputtedEmailString.contains(" ")) {
                            inputtedEmailString = inputtedEmailString.substring(0, editable.toString().indexOf(" "));
                            editTextOf(AnimatedEditTextValidator.this).setText(inputtedEmailString);
                        }

                        // don't allow multiple consecutive empty chars " " to be inserted
                        if (inputtedEmailString.contains("  ")) {
                            inputtedEmailString = inputtedEmailString.substring(0, editable.toString().indexOf("  "));
                            editTextOf(AnimatedEditTextValidator.this).setText(inputtedEmailString);
                        }
                        inputtedString = inputtedEmailString;
                    } else if (testTypeOf(AnimatedEditTextValidator.this) == 1) {
                        // do validation for phone
                        if (!formatting) {
                            formatting = true;
                            if (beforeCount != 0)
                                formatPhone();
                            formatting = false;
                        }
                    } else {
                        // Every type other than 0, 1 and 3 takes this path, including 2, 4, 5 and
                        // 6. Leading whitespace was handled above, so the first character is not a
                        // space. A cut at the first double space therefore keeps at least one
                        // character, which keeps charAt below in range; for example, "Ann  Lee"
                        // becomes "Ann".
                        String inputtedFirstLastNameString = inputtedString;

                        // don't allow multiple consecutive empty chars " " to be inserted
                        if (inputtedFirstLastNameString.contains("  ")) {
                            inputtedFirstLastNameString = inputtedFirstLastNameString.substring(0, editable.toString().indexOf("  "));
                            editTextOf(AnimatedEditTextValidator.this).setText(inputtedFirstLastNameString);
                        }

                        // test if last char of the inputted string is a number or not and if it is, then remove it
                        char lastChar = inputtedFirstLastNameString.charAt(inputtedFirstLastNameString.length() - 1);
                        // Only the last character is checked. A trailing digit is dropped and the
                        // rest is trimmed, so "Ann5" and "Ann 5" both become "Ann".
                        if (Character.isDigit(lastChar)) {
                            // do not allow any numeric value
                            inputtedFirstLastNameString = inputtedFirstLastNameString.substring(0, inputtedFirstLastNameString.length() - 1);
                            String trimmedInputtedFirstLastNameString = inputtedFirstLastNameString.trim();
                            editTextOf(AnimatedEditTextValidator.this).setText(trimmedInputtedFirstLastNameString);
                        } else {
                            // strip characters matched by the invalid name characters pattern
                            Pattern invalidNameChars = AppConstants.NAME_INVALID_CHARS_PATTERN;
                            Matcher matcher = invalidNameChars.matcher(inputtedFirstLastNameString);
                            // replaceAll removes every match of the pattern at once. setText runs
                            // only when something matched.
                            if (matcher.find()) {
                                inputtedFirstLastNameString = matcher.replaceAll("");
                                editTextOf(AnimatedEditTextValidator.this).setText(inputtedFirstLastNameString);
                            }
                        }
                        inputtedString = inputtedFirstLastNameString;
                    }

                    // The listener gets the reshaped string. For type 1 this is the text as it was
                    // before formatPhone ran.
                    if (listenerOf(AnimatedEditTextValidator.this) != null)
                        listenerOf(AnimatedEditTextValidator.this).onError(inputtedString);
                }
            };
        }
        return textWatcher;
    }

    @Override
    public boolean validate() {
        return validateShowingErrors(true);
    }


    @Override
    public void showError() {
        // Nothing is shown when the group has no error message.
        if (validationGroup.hasErrorMessage()) {
            editText.showError(validationGroup.getErrorMessage());
        }
    }


    @Override
    public boolean validateShowingErrors(boolean showErrorMessage) {
        boolean flag = this.validationGroup.isValidAnimated(editText);

        // A valid field clears any shown error. So does an invalid field when showErrorMessage is
        // false.
        if (!flag && showErrorMessage) {
            showError();
        } else {
            editText.resetError();
        }
        return flag;
    }


    @Override
    public void setValidator(Validator theValidator) throws IllegalArgumentException {
        if (theValidator == null) {
            throw new IllegalArgumentException("theValidator argument should not be null");
        }
        // Adds to validationGroup rather than replacing its contents, so earlier validators stay
        // in the group.
        this.validationGroup.addValidator(theValidator);
    }


    @Override
    public void initialize(Context context) {

        // A fresh outer group is created on each call, so calling initialize again drops
        // validators added through setValidator.
        this.validationGroup = new AndValidatorGroup();

        createValidator();

        // Set the validator on the edit text
        editText.setValidator(validator);

        ValidatorGroup innerAndValidatorGroup = new AndValidatorGroup();

        // For an optional field, a NotBlankValidator with the fallback message is added ahead of
        // the type validator in the inner group.
        if (!required) {
            // When field is optional, make it valid when no text is entered, otherwise validate to base validator
            innerAndValidatorGroup.addValidator(new NotBlankValidator(fallbackMessage));
        }
        innerAndValidatorGroup.addValidator(this.validator);

        // Add the inner group to the default validation group
        setValidator(innerAndValidatorGroup);
    }

    public boolean isValid() {
        // Runs the same check as validateShowingErrors, but neither shows nor clears an error.
        return this.validationGroup.isValidAnimated(editText);
    }

    public void setTestType(int testType) {
        // Changes only the watcher's behaviour on each edit. The validator and the type-specific
        // attribute values are not rebuilt or reread.
        this.testType = testType;
    }

    /**
     * These static accessors let the anonymous watcher read this instance's fields.
     */
    static int testTypeOf(AnimatedEditTextValidator animatedEditTextValidator) {
        return animatedEditTextValidator.testType;
    }

    static UpadacAnimatedEditText editTextOf(AnimatedEditTextValidator animatedEditTextValidator) {
        return animatedEditTextValidator.getEditText();
    }

    static boolean isLiveValidationOf(AnimatedEditTextValidator animatedEditTextValidator) {
        return animatedEditTextValidator.liveValidation;
    }

    static UpadacAnimatedEditText.ErrorListener listenerOf(AnimatedEditTextValidator animatedEditTextValidator) {
        return animatedEditTextValidator.listener;
    }

}
