package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.ChatFieldValue;
import com.salesforce.android.chat.ui.model.TextInputField;
import com.salesforce.android.service.common.ui.internal.text.TextChangeListener;
import com.salesforce.android.service.common.ui.views.SalesforceTextInputLayout;

/**
 * Manages a {@link SalesforceTextInputLayout} that will contain a model of type {@link TextInputField}.
 */
public class TextInputViewHolder extends RecyclerView.ViewHolder implements PreChatFieldViewHolder {
    private final SalesforceTextInputLayout inputLayout;
    public @Nullable
    @VisibleForTesting
    TextInputField model;
    private @Nullable
    ValueChangeListener listener;

    /**
     * A single watcher instance, so bind() can remove it and re-add it without watchers stacking
     * up across rebinds.
     */
    private TextChangeListener textWatcher = new TextChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onBindViewHolder can trigger a text change, so we avoid doing anything when model is null during initialization
            onTextEdited(s);
        }
    };

    public TextInputViewHolder(SalesforceTextInputLayout inputLayout) {
        super(inputLayout);
        this.inputLayout = inputLayout;
    }

    /**
     * Every edit stores the full current text and notifies the listener; there is no check for an
     * actual change.
     */
    private void onTextEdited(CharSequence s) {
        if (model == null) {
            return;
        }

        model.setValue(s.toString());
        if (listener != null) {
            listener.onValueChanged(model);
        }
    }

    @Override
    public void bind(@NonNull ChatFieldValue value) {
        if (!(value instanceof TextInputField)) {
            return;
        }

        model = (TextInputField) value;
        final EditText editText = inputLayout.getEditText();// Remove the listener before updating everything
        // The watcher is detached before any setText() below, so loading the bound value does not
        // write back to the model or fire the listener.
        editText.removeTextChangedListener(textWatcher);

        // Configuring the input layout counter
        inputLayout.setCounterMaxLength(model.getMaxLength());
        inputLayout.setCounterEnabled(model.isCounterEnabled());

        // Setting up common details
        editText.setId(model.getIdentifier().hashCode());
        editText.setInputType(model.getInputType());

        // Updating appearance of label
        String label = model.getLabel();
        if (model.isRequired()) {
            label += "*";
        }

        inputLayout.setHint(label);

        if (model.hasValue()) {
            // Setting any existing data
            editText.setText(model.getValue().toString());
        }

        // Set if the UI is enabled
        editText.setEnabled(!model.isReadOnly());

        // Must stay last, so none of the setup above reaches onTextEdited().
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void setListener(@Nullable ValueChangeListener listener) {
        this.listener = listener;
    }
}
