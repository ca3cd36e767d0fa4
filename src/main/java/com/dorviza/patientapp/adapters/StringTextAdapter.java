/*
 * Supplies spinner rows for strings and draws the selected view and every drop-down entry through
 * the same buildView. Each call inflates spinner_layout, sets the item text and marks the row for
 * accessibility as a radio button. Unlike the other spinner adapters in this package, it sets no
 * content description, disabled state or click listener.
 */
package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;

import java.util.List;

public class StringTextAdapter extends ArrayAdapter<String> {

    private List<String> items;
    private LayoutInflater inflater;

    /**
     * Inflates a new row on each call, so every row is bound from scratch for its position.
     */
    private View buildView(final int position, @Nullable final View convertView, final ViewGroup parent) {
        final View rowView = inflater.inflate(R.layout.spinner_layout, parent, false);
        // The root of spinner_layout must be a TextView or a subclass, or this cast throws
        // ClassCastException.
        TextView spinnerItem = (TextView) rowView;
        spinnerItem.setText(getItem(position));

        // No content description is set, so the row is described only by its text and the
        // radio-button marking.
        AccessibilityHelper.markAsRadioButton(spinnerItem);
        return rowView;
    }

    /**
     * Each constructor passes its data form to ArrayAdapter and gets the inflater from the
     * context's layout-inflater service.
     */
    public StringTextAdapter(@NonNull final Context context, @LayoutRes final int resource) {
        super(context, resource);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public StringTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                             @IdRes final int textViewResourceId) {
        super(context, resource, textViewResourceId);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public StringTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                             @NonNull final String[] objects) {
        super(context, resource, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public StringTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                             @IdRes final int textViewResourceId, @NonNull final String[] objects) {
        super(context, resource, textViewResourceId, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public StringTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                             @NonNull final List<String> stringList) {
        super(context, resource, stringList);
        items = stringList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public StringTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                             @IdRes final int textViewResourceId,
                             @NonNull final List<String> stringList) {
        super(context, resource, textViewResourceId, stringList);
        items = stringList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The drop-down and the selected view both come from buildView and look the same.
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
