package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.ChatFieldValue;
import com.salesforce.android.chat.core.model.ChatFormField;
import com.salesforce.android.chat.ui.R;
import com.salesforce.android.service.common.ui.views.SalesforcePickListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages an {@link SalesforcePickListView} that will contain a model of type {@link ChatFormField}.
 */
@Deprecated
public class LegacyPickListViewHolder extends RecyclerView.ViewHolder implements PreChatFieldViewHolder {
    private final SalesforcePickListView pickList;

    private @Nullable ChatFormField model;
    private @Nullable ValueChangeListener listener;

    /**
     * The listener is registered once per holder and reads model when it fires, so it always acts
     * on the field bound last.
     */
    public LegacyPickListViewHolder(SalesforcePickListView pickList) {
        super(pickList);
        this.pickList = pickList;
        pickList.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // onBindViewHolder can trigger a selection, so we avoid doing anything when model is null during initialization
                if (model == null) {
                    return;
                }

                // Computing the index of the selected item based of an offset of 1 (to account for placeholder)
                int selectedIndex = position - 1;
                // For example, position 3 gives selectedIndex 2, and the placeholder at 0 gives
                // -1, which clears the value. Nothing is reported when the index already matches
                // the model, so the selection bind restores does not count as a change.
                if (selectedIndex != model.getSelectedIndex()) {
                    if (selectedIndex >= 0) {
                        // Index to retrieve the correct label and value for the model
                        model.setSelectedIndex(selectedIndex);
                        // getSelectedItem() goes through the offset getItem(), so it is the same
                        // entry selectedIndex points at.
                        PickListAdapter.PickListItem item = (PickListAdapter.PickListItem) parent.getSelectedItem();
                        model.setValue(item.getValue());
                    } else {
                        model.clearValue();
                    }

                    if (listener != null) {
                        listener.onValueChanged(model);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // There will always be something selected
            }
        });
    }

    private List<PickListAdapter.PickListItem> toPickItems(List<ChatFormField.ChatFormOption> options) {
        List<PickListAdapter.PickListItem> pickItems = new ArrayList<>();
        for (ChatFormField.ChatFormOption option : options) {
            // The option id becomes the shown label and the option value becomes the stored value.
            pickItems.add(new PickListAdapter.PickListItem(option.getId(), option.getValue()));
        }

        return pickItems;
    }

    @Override
    public void bind(@NonNull ChatFieldValue value) {
        if (!(value instanceof ChatFormField)) {
            return;
        }

        model = (ChatFormField) value;

        // Updating appearance of label
        String label = model.getLabel();
        if (model.isRequired()) {
            // The label is rebuilt from the model on every bind, so the asterisk never accumulates
            // on recycled holders.
            label += "*";
        }

        pickList.getLabelView().setText(label);

        // Setting up the adapter
        PickListAdapter adapter = new PickListAdapter(this.itemView.getContext(), R.string.chat_pick_list_placeholder, toPickItems(model.getOptions()));
        Spinner spinner = pickList.getSpinner();
        spinner.setAdapter(adapter);

        // Load any initial values, offset by 1 to account for the placeholder
        if (model.hasValue()) {
            spinner.setSelection(model.getSelectedIndex() + 1);
        } else {
            // Selects the placeholder explicitly so a recycled spinner does not keep the previous
            // field's choice.
            spinner.setSelection(0);
        }

        // Set if the UI is enabled
        pickList.setEnabled(!model.isReadOnly());
    }

    @Override
    public void setListener(@Nullable ValueChangeListener listener) {
        this.listener = listener;
    }
}
