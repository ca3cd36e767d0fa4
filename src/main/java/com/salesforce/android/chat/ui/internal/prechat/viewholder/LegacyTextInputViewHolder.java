/*
 * Binds a ChatFormField to a text input layout. bind sets the hint, length counter, id, text and
 * keyboard type from the field. A text watcher added once in the constructor writes each edit back
 * through setInput. The listener hears of an edit only when the field's validity flips, not on
 * every keystroke.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.ChatFieldValue;
import com.salesforce.android.chat.core.model.ChatFormField;
import com.salesforce.android.service.common.ui.internal.text.TextChangeListener;
import com.salesforce.android.service.common.ui.views.SalesforceTextInputLayout;

/**
 * Manages a {@link SalesforceTextInputLayout} that will contain a model of type {@link ChatFormField}.
 */
@Deprecated
public class LegacyTextInputViewHolder extends RecyclerView.ViewHolder implements PreChatFieldViewHolder {
    private final SalesforceTextInputLayout inputLayout;

    @Nullable private ChatFormField model;
    @Nullable private ValueChangeListener listener;

    public LegacyTextInputViewHolder(SalesforceTextInputLayout inputLayout) {
        super(inputLayout);
        this.inputLayout = inputLayout;
        inputLayout.getEditText().addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onBindViewHolder can trigger a text change, so we avoid doing anything when model is null during initialization
                onTextEdited(s);
            }
        });
    }

    private void onTextEdited(CharSequence s) {
        if (model == null) {
            return;
        }

        // Validity is sampled before and after setInput. For example, if the first character typed
        // makes a required field valid, the listener fires once, and later characters that keep it
        // valid fire nothing.
        boolean valid = model.isValid();
        model.setInput(s.toString());
        boolean newValid = model.isValid();
        if (listener != null && newValid != valid) {
            listener.onValueChanged(model);
        }
    }

    @Override
    public void bind(@NonNull ChatFieldValue value) {
        if (!(value instanceof ChatFormField)) {
            return;
        }

        model = (ChatFormField) value;
        // Updating appearance of label
        String label = model.getLabel();
        // Required fields get an asterisk on the hint, e.g. "Email" becomes "Email*".
        if (model.isRequired()) {
            label += "*";
        }

        EditText editText = inputLayout.getEditText();

        inputLayout.setHint(label);
        inputLayout.setCounterMaxLength(model.getMaxLength());
        inputLayout.setCounterEnabled(true);
        // The id comes from the identifier's hash, so the same field gets the same id on each
        // bind.
        editText.setId(model.getIdentifier().hashCode());
        // The watcher stays attached, so this setText runs onTextEdited with the model already
        // assigned and feeds the field's own value back into setInput.
        editText.setText(model.getValue().toString());
        editText.setSingleLine(true);

        inputLayout.setEnabled(!model.isReadOnly());

        // Updating input type
        switch (model.getType()) {
            case "string":
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "email":
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case "phone":
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    @Override
    public void setListener(@Nullable ValueChangeListener listener) {
        this.listener = listener;
    }
}
