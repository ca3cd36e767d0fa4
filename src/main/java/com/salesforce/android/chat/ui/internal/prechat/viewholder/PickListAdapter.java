/*
 * Supplies a Spinner with label/value items and puts an extra placeholder row in front. getCount
 * adds one and getItem shifts each position down by one, so position 0 is the placeholder and
 * position n is list item n-1. The closed spinner view and the dropdown rows both come from
 * createItemView, each with its own layout.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.salesforce.android.chat.ui.R;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;

import java.util.List;

/* package */ class PickListAdapter extends ArrayAdapter<PickListAdapter.PickListItem> {

    /**
     * Pairs the label shown in the spinner with the value handed back to the field model. The
     * placeholder's value is null.
     */
    static class PickListItem {
        private final String label;
        private final Object value;

        PickListItem(String label, Object value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public Object getValue() {
            return value;
        }
    }

    private final PickListItem placeholderItem;

    PickListAdapter(@NonNull Context context, @StringRes int placeholderId, List<PickListItem> items) {
        // ArrayAdapter never inflates the resource id 0 here, because getView and getDropDownView
        // are overridden.
        super(context, 0, items);
        placeholderItem = new PickListItem(context.getString(placeholderId), null);
    }

    private View createItemView(int position, @Nullable View convertView, @NonNull ViewGroup parent, @LayoutRes int layoutId) {
        SalesforceTextView itemView = null;
        // A recycled view is reused only if it is a SalesforceTextView, and anything else is
        // replaced by a fresh inflation.
        if (convertView == null || !(convertView instanceof SalesforceTextView)) {
            itemView = (SalesforceTextView) LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false);
        } else {
            itemView = (SalesforceTextView) convertView;
        }

        PickListItem item = getItem(position);
        if (item != null) {
            itemView.setText(item.getLabel());
        }

        return itemView;
    }

    @Override
    public @Nullable PickListItem getItem(int position) {
        // If this is position 0, we'll show the placeholder
        if (position == 0) {
            return placeholderItem;
        }
        // The internal calls are off by one, so we need to make sure the position is correct
        return super.getItem(position - 1);
    }

    @Override
    public int getCount() {
        // To account for the placeholder, we make sure to return one additional item
        return super.getCount() + 1;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent, R.layout.chat_spinner_dropdown_item);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent, R.layout.chat_spinner_item);
    }
}
