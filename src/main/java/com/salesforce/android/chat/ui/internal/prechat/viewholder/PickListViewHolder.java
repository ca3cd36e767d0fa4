package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.ChatFieldValue;
import com.salesforce.android.chat.ui.R;
import com.salesforce.android.chat.ui.model.PickListField;
import com.salesforce.android.service.common.ui.views.SalesforcePickListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages an {@link SalesforcePickListView} that will contain a model of type {@link PickListField}.
 */
public class PickListViewHolder extends RecyclerView.ViewHolder implements PreChatFieldViewHolder {
    private final SalesforcePickListView pickList;

    private @Nullable
    PickListField model;
    private @Nullable
    ValueChangeListener listener;

    public PickListViewHolder(SalesforcePickListView pickList) {
        super(pickList);
        this.pickList = pickList;
        // Registered once per holder; onItemChosen() reads model when it fires, so it always acts
        // on the field bound last.
        pickList.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // onBindViewHolder can trigger a selection, so we avoid doing anything when model is null during initialization
                onItemChosen(parent, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // There will always be something selected
            }
        });
    }

    /**
     * Ignored until bind() sets a model. A change is reported only when position differs from
     * getSelectedIndex() + 1, so restoring an existing value in bind is not reported. Choosing the
     * placeholder stores its null value.
     */
    private void onItemChosen(AdapterView<?> parent, int position) {
        if (model == null) {
            return;
        }

        // Computing the index of the selected item based of an offset of 1 (to account for placeholder)
        if (position != model.getSelectedIndex() + 1) {
            PickListAdapter.PickListItem item = (PickListAdapter.PickListItem) parent.getSelectedItem();
            model.setValue(item.getValue());
            if (listener != null) {
                listener.onValueChanged(model);
            }
        }
    }

    private List<PickListAdapter.PickListItem> toPickItems(List<PickListField.PickListOption> options) {
        List<PickListAdapter.PickListItem> pickItems = new ArrayList<>();
        for (PickListField.PickListOption option : options) {
            // The whole option object is stored as the item value, so model.setValue() receives a
            // PickListOption, or null for the placeholder.
            pickItems.add(new PickListAdapter.PickListItem(option.getLabel(), option));
        }

        return pickItems;
    }

    @Override
    public void bind(@NonNull ChatFieldValue value) {
        if (!(value instanceof PickListField)) {
            return;
        }

        model = (PickListField) value;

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

        // Load any initial values
        if (model.hasValue()) {
            // Adapter positions are shifted by one for the placeholder; for example, a selected
            // index of 0 is position 1.
            spinner.setSelection(model.getSelectedIndex() + 1);
        }

        // Set if the UI is enabled
        pickList.setEnabled(!model.isReadOnly());
    }

    @Override
    public void setListener(@Nullable ValueChangeListener listener) {
        this.listener = listener;
    }
}
