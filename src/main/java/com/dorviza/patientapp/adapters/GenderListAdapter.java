/*
 * Supplies spinner rows for a list of strings and uses one build routine for both the selected
 * view and the drop-down. Each row is inflated from spinner_layout and filled with the item text.
 * It is exposed to accessibility as a radio button, with a description that adds a double-tap
 * hint. Unlike CheckedTextAdapter, it keeps no disabled row and no click listener, so selection is
 * left to the spinner that uses it.
 */
package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;

import java.util.List;

public class GenderListAdapter extends ArrayAdapter<String> {

    private List<String> items;
    /**
     * Final and assigned in every constructor, so buildView can use it without a null check.
     */
    private final LayoutInflater inflater;

    /**
     * Inflates a new row on each call, so nothing carries over between positions.
     */
    private View buildView(final int position, ViewGroup parent) {

        final View rowView = inflater.inflate(R.layout.spinner_layout, parent, false);

        // The cast needs the root of spinner_layout to be a TextView; a CheckedTextView also
        // passes because it extends TextView.
        final TextView spinnerItem = (TextView) rowView;

        AccessibilityHelper.markAsRadioButton(spinnerItem);
        spinnerItem.setText(getItem(position));

        // The description is the item text, four spaces, then the double_tap_activate string. For
        // an item "Other" it reads "Other" followed by the hint.
        String spinnerContentDescription = spinnerItem.getText().toString() + "    " +
                getContext().getString(R.string.double_tap_activate);

        AccessibilityHelper.setDescription(spinnerItem, spinnerContentDescription);

        return rowView;
    }

    /**
     * Each constructor passes its form of data to ArrayAdapter and gets the inflater from the
     * context's layout-inflater service.
     */
    public GenderListAdapter(@NonNull final Context context, final int resource) {
        super(context, resource);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public GenderListAdapter(@NonNull final Context context, final int resource,
                             final int textViewResourceId) {
        super(context, resource, textViewResourceId);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public GenderListAdapter(@NonNull final Context context, final int resource,
                             @NonNull final String[] objects) {
        super(context, resource, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public GenderListAdapter(@NonNull final Context context, final int resource,
                             final int textViewResourceId, @NonNull final String[] objects) {
        super(context, resource, textViewResourceId, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public GenderListAdapter(@NonNull final Context context, final int resource,
                             @NonNull final List<String> genders) {
        super(context, resource, genders);
        items = genders;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public GenderListAdapter(@NonNull final Context context, final int resource,
                             final int textViewResourceId,
                             @NonNull final List<String> genders) {
        super(context, resource, textViewResourceId, genders);
        items = genders;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The drop-down and the selected view both come from buildView, so they look the same.
     */
    @Override
    public View getDropDownView(final int position, @Nullable final View convertView,
                                @NonNull final ViewGroup parent) {
        return buildView(position, parent);
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
        return buildView(position, parent);
    }

}
