/*
 * Adapts CodeValue items to spinner rows and shows each item's value text in both the selected
 * view and the drop-down. buildView inflates a new spinner_layout row on each call and marks it
 * for accessibility as a radio button. It also sets a content description made of the value and a
 * double-tap hint. Storage and lookup come from ArrayAdapter, so getItem(position) must return a
 * non-null CodeValue for every position shown.
 */
package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;

import java.util.List;

import report.model.CodeValue;

public class ItemTextAdapter extends ArrayAdapter<CodeValue> {

    private List<CodeValue> items;
    private LayoutInflater inflater;

    /**
     * Each call inflates a new row and binds it to the CodeValue at position.
     */
    private View buildView(final int position, @Nullable final View convertView, final ViewGroup parent) {
        final View rowView = inflater.inflate(R.layout.spinner_layout, parent, false);
        // The root of spinner_layout must be a CheckedTextView, or this cast throws
        // ClassCastException.
        CheckedTextView spinnerItem = (CheckedTextView) rowView;

        AccessibilityHelper.markAsRadioButton(spinnerItem);
        // Only getValue() is shown. A null item at this position throws NullPointerException here.
        spinnerItem.setText(getItem(position).getValue());

        // For a value "Mild", the description is "Mild", four spaces, then the double_tap_activate
        // string.
        String spinnerContentDescription = spinnerItem.getText().toString() + "    " +
                getContext().getString(R.string.double_tap_activate);

        AccessibilityHelper.setDescription(spinnerItem, spinnerContentDescription);

        return rowView;
    }

    /**
     * Every constructor gets the inflater from the context's layout-inflater service; they differ
     * only in the data passed to ArrayAdapter.
     */
    public ItemTextAdapter(@NonNull final Context context, @LayoutRes final int resource) {
        super(context, resource);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ItemTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                           @IdRes final int textViewResourceId) {
        super(context, resource, textViewResourceId);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ItemTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                           @NonNull final CodeValue[] objects) {
        super(context, resource, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ItemTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                           @IdRes final int textViewResourceId, @NonNull final CodeValue[] objects) {
        super(context, resource, textViewResourceId, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ItemTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                           @NonNull final List<CodeValue> symptoms) {
        super(context, resource, symptoms);
        items = symptoms;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ItemTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                           @IdRes final int textViewResourceId,
                           @NonNull final List<CodeValue> symptoms) {
        super(context, resource, textViewResourceId, symptoms);
        items = symptoms;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The drop-down rows and the selected view share buildView, so both show the same value text
     * and accessibility data.
     */
    @Override
    public View getDropDownView(final int position, @Nullable final View convertView,
                                @NonNull final ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

}
