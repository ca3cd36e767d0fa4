/*
 * Reads a ValidatedEditText's XML validation settings, builds the Validator that matches the
 * chosen validation type, and wraps it in an AND group that validate, showError and
 * isValidSilently all consult. The constructor has to read the attributes before it calls
 * initialize, because createValidator uses the date, length and age fields captured there. One
 * lazily created TextWatcher is attached to the field. When live validation is on, the watcher
 * rewrites the typed text in place according to the validation type and then passes the resulting
 * text to the optional TextSetListener. updateLengthLimits and updateMaxLength change the stored
 * bounds and rebuild the whole validator group.
 */
package com.dorviza.patientapp.validator;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dorviza.patientapp.R;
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

public class ValidatedEditTextBehavior implements EditTextValidator {

    /**
     * Message for the NotBlankValidator that initialize adds when required is false.
     */
    private final String requiredMessage;
    /**
     * Returned by isRequired; initialize adds its NotBlankValidator only when this is false.
     */
    private final boolean required;
    private final String customErrorMessage;
    /**
     * Chooses the validator in createValidator and the rewrite branch in the watcher; the
     * attribute default of 2 gives an AlwaysValidValidator.
     */
    private final int validationType;
    private final String regex;
    /**
     * Outer AND group that validation is run against; initialize replaces it on every call, so
     * validators added earlier through setValidator are dropped.
     */
    private ValidatorGroup validatorGroup;
    /**
     * Type-specific validator; it is also handed on its own to editText.setValidator.
     */
    private Validator validator;
    private final boolean liveValidation;
    /**
     * Created once by getTextWatcher and then reused, so the same instance can be removed and
     * added again.
     */
    private TextWatcher textWatcher;
    private ValidatedEditText.TextSetListener textSetCallback;

    /**
     * The bounds below are read only for their matching validation type, so otherwise they keep 0
     * or "".
     */
    private int minLength;
    private int maxLength;
    private int minAge = 0;
    private int ageFrom;
    private int ageTo;
    private String minDate = "";
    private String maxDate = "";

    /**
     * Must be set by attachEditText before initialize runs, because initialize dereferences it.
     */
    private ValidatedEditText editText;


    ValidatedEditTextBehavior(ValidatedEditText view, AttributeSet attrs, Context ctx) {

        // Attributes are read by index from R.styleable.ValidatedEditText; when absent they
        // default to not required, type 2 and live validation on.
        TypedArray styledAttributes = ctx.obtainStyledAttributes(attrs, R.styleable.ValidatedEditText);
        required = styledAttributes.getBoolean(8, false);
        validationType = styledAttributes.getInt(27, 2);
        customErrorMessage = styledAttributes.getString(10);
        requiredMessage = styledAttributes.getString(9);
        liveValidation = styledAttributes.getBoolean(31, true);
        regex = styledAttributes.getString(4);

        // date range
        if (validationType == 3) {
            // TypedArray.getString returns null for an absent attribute, so these can become null
            // despite their "" initializers; DateRangeValidator checks for null.
            minDate = styledAttributes.getString(22);
            maxDate = styledAttributes.getString(19);
            minAge = styledAttributes.getInt(21, 0);
        }
        // length range
        if(validationType == 4){
            minLength = styledAttributes.getInt(23,0);
            maxLength =styledAttributes.getInt(20,0);
        }
        // age range
        if(validationType == 6){
            ageFrom  =  styledAttributes.getInt(0,0);
            ageTo = styledAttributes.getInt(1, 0);
        }

        // The TypedArray is recycled only after the last read, since it must not be used after
        // recycling.
        styledAttributes.recycle();

        // Attaching comes first because initialize calls editText.setValidator.
        attachEditText(view);
        initialize(ctx);
    }


    private ValidatedEditText getEditText() {
        return editText;
    }

    /**
     * Detaches the watcher from any previous field so a single watcher is never attached to two
     * fields; on the first call editText is null and nothing is removed.
     */
    private void attachEditText(ValidatedEditText view) {
        if (editText != null) {
            editText.removeWatcherFrom(getTextWatcher());
        }

        editText = view;
        editText.addWatcher(getTextWatcher());
    }

    /**
     * Maps validationType to one validator; for example, type 4 with minLength 2 and maxLength 10
     * yields LengthValidator(message, 2, 10). An unknown type leaves validator unchanged.
     */
    private void createValidator() {
        switch (validationType) {
            case 0:
                validator = new MinLengthValidator(customErrorMessage);
                break;
            case 1:
                validator = new NotBlankValidator(customErrorMessage);
                break;
            case 2:
                validator = new AlwaysValidValidator();
                break;
            case 3:
                validator = new DateRangeValidator(customErrorMessage, minDate, maxDate, minAge);
                break;
            case 4:
                validator = new LengthValidator(customErrorMessage,minLength,maxLength);
                break;
            case 5:
                validator = new RegexValidator(customErrorMessage,regex);
                break;
            case 6:
                validator = new AgeRangeValidator(customErrorMessage,ageFrom,ageTo);
                break;
            default:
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
                // Insert count from beforeTextChanged; zero means the edit only deleted text, and
                // phone formatting is skipped then so a backspace over a separator is not undone.
                int afterCount;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    afterCount = after;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                // Guard against re-entering phone formatting while it is in progress.
                boolean formatting;

                // Splits the stripped text into groups of 3, 3 and the rest; "5551234567" becomes
                // "(555) 123-4567", "55512" becomes "(555) 12", and "55" becomes "(55".
                private void formatPhoneNumber() {
                    final String text = getEditText().getText();
                    if (text == null || text.isEmpty()) return;

                    String p1 = "";
                    String p2 = "";
                    String p3 = "";

                    // Stripping the separators first lets already formatted text be regrouped from
                    // its raw characters.
                    String fixedText = text.replace("-", "").replace(")", "").replace("(", "").replace(" ", "");

                    if (fixedText.length() >= 3) {
                        p1 = fixedText.substring(0, 3);

                    } else {
                        p1 = fixedText;
                    }

                    if (fixedText.length() >= 6) {
                        p2 = fixedText.substring(3, 6);
                        p3 = fixedText.substring(6);
                    } else if (fixedText.length() > 3) {
                        p2 = fixedText.substring(3);
                    }

                    StringBuilder formated = new StringBuilder();
                    if (!p1.isEmpty()) {
                        formated.append('(').append(p1);

                        if (p1.length() == 3) {
                            formated.append(") ");
                        }
                    }

                    if (!p2.isEmpty()) {
                        formated.append(p2);
                        if (p2.length() == 3)formated.append('-');
                    }
                    if(!p3.isEmpty()) formated.append(p3);


                    // The watcher is removed while the text is replaced so the change does not
                    // re-enter afterTextChanged; the cursor is moved to the end before the watcher
                    // is attached again.
                    getEditText().removeWatcherFrom(this);
                    getEditText().setText(formated.toString());
                    getEditText().setSelection(getEditText().getText().length());
                    getEditText().addWatcher(this);
                }


                @Override
                public void afterTextChanged(Editable s) {

                    // With live validation off the text is never rewritten, only forwarded.
                    if (!liveValidation) {
                        if (textSetCallback != null) textSetCallback.onTextSet(s.toString());
                        return;
                    }
                    // Empty text is ignored, and the callback is not notified.
                    if (!s.toString().isEmpty()) {
                        // date range fields are left as typed
                        if (validationType != 3) {
                            // Resets an entry made only of whitespace to its trimmed form.
                            if(s.toString().trim().isEmpty()){
                                String fixedText = s.toString().trim();
                                getEditText().setText(fixedText);
                            }
                            String temp = s.toString();
                            // Drops one leading whitespace character and returns without notifying
                            // the callback.
                            if (!temp.isEmpty() && Character.isWhitespace(temp.charAt(0))) {
                                String editedString = temp.substring(1);
                                getEditText().setText(editedString);
                                return;
                            }
                            // Type 0 cuts the text at the first space, so "ab cd" becomes "ab".
                            if (validationType == 0) {
                                if (temp.contains(" ")) {
                                    temp = temp.substring(0, s.toString().indexOf(" "));
                                    getEditText().setText(temp);
                                }
                                if(temp.contains("  ")){
                                    temp = temp.substring(0, s.toString().indexOf("  "));
                                    getEditText().setText(temp);
                                }
                            } else if(validationType == 1){
                                if (!formatting) {
                                    formatting = true;
                                    // Formats only when the edit inserted characters.
                                    if (afterCount != 0) formatPhoneNumber();
                                    formatting = false;
                                }
                            }
                            else {

                                // Other types cut the text at the first double space. temp stays
                                // non-empty here because text starting with whitespace already
                                // returned above.
                                if (temp.contains("  ")) {
                                    temp = temp.substring(0, s.toString().indexOf("  "));
                                    getEditText().setText(temp);
                                }

                                // A trailing digit is removed, so "Ann5" becomes "Ann"; otherwise
                                // every match of AppConstants.NAME_INVALID_CHARS_PATTERN is
                                // stripped.
                                if(Character.isDigit(temp.charAt(temp.length() - 1))){
                                    temp = temp.substring(0, temp.length() - 1);
                                    getEditText().setText(temp.trim());
                                }else {
                                    Matcher m = AppConstants.NAME_INVALID_CHARS_PATTERN.matcher(temp);
                                    if (m.find()) {
                                        temp = m.replaceAll("");
                                        getEditText().setText(temp);
                                    }
                                }
                            }
                            // The callback receives the rewritten text rather than the raw edit.
                            if (textSetCallback != null)
                                textSetCallback.onTextSet(temp);
                        } else if (textSetCallback != null) {
                            textSetCallback.onTextSet(s.toString());
                        }

                    }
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
    public void showError(){
        // The group's message is null until AndValidatorGroup records a failing member's message,
        // so call this after a failed check.
        if (validatorGroup.hasErrorMessage()) {
            editText.showCustomError(validatorGroup.getErrorMessage());
        }
    }

    @Override
    public boolean validateShowingErrors(boolean showUIError) {
        // Runs the outer group, which also records the failing member's message for showError.
        boolean valid = validatorGroup.isValid(editText);

        if (!valid && showUIError) {
            showError();
        } else {
            // Runs whenever the field is valid or errors are suppressed, so a silent failed check
            // still clears any shown error.
            editText.markValid();
        }

        return valid;
    }

    @Override
    public void setValidator(Validator theValidator) throws IllegalArgumentException {
        if (theValidator == null) {
            throw new IllegalArgumentException("theValidator argument should not be null");
        }
        validatorGroup.addValidator(theValidator);
    }


    /**
     * Builds the structure validatorGroup → [group → (NotBlankValidator when not required),
     * validator]. Calling it again discards every earlier addition.
     */
    @Override
    public void initialize(Context context) {

        validatorGroup = new AndValidatorGroup();

        createValidator();

        editText.setValidator(validator);

        ValidatorGroup group = new AndValidatorGroup();

        if (!required) {
            group.addValidator(new NotBlankValidator(requiredMessage));
        }
        group.addValidator(validator);

        setValidator(group);
    }

    /**
     * Clears the outer group and leaves only theValidator; a later initialize restores the
     * type-based validators.
     */
    public void setRuntimeValidator(Validator theValidator) {
        validatorGroup.replaceValidator(theValidator);
    }

    /**
     * Checks validity without touching the field's error display, though a failure still updates
     * the group's stored message.
     */
    public boolean isValidSilently() {
        return validatorGroup.isValid(editText);
    }

    void setTextSetCallback(ValidatedEditText.TextSetListener textSetCallBack) {
        this.textSetCallback = textSetCallBack;
    }

    /**
     * Parameters come in max-then-min order; the new bounds only change the validator when
     * validationType is 4, because initialize rebuilds it from these fields.
     */
    public void updateLengthLimits(int maxLength, int minLength, Context ctx){
        this.maxLength = maxLength;
        this.minLength = minLength;

        this.initialize(ctx);
    }

    public void updateMaxLength(int maxLength, Context ctx){
        this.maxLength = maxLength;
        this.initialize(ctx);

    }

}
