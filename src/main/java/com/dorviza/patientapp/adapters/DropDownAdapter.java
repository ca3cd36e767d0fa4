/*
 * Supplies spinner rows from an ArrayAdapter of strings, drawing both the closed selection and the
 * open drop-down list through one shared row builder. Each row is a TextView inflated from a fixed
 * layout, filled with the item text, marked for accessibility as a radio button and described with
 * that text plus a selection hint. The four constructors differ only in what they pass to
 * ArrayAdapter, and each one obtains the inflater from the given context.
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

/**
 * Adapter for a Spinner
 * Shows the given string items as selectable drop-down entries
 */
public class DropDownAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;

    /**
     * Only the constructors that take a String array set items; buildView reads rows through
     * getItem, so rows added later are drawn too.
     */
    private String[] items;

    /**
     * Starts with no items; rows appear only after strings are added through ArrayAdapter.
     */
    public DropDownAdapter(@NonNull final Context context, @LayoutRes final int resource) {
        super(context, resource);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The open list and the closed spinner use the same builder, so both look alike.
     */
    @Override
    public View getDropDownView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call and ignores convertView, so the layout given to the
     * constructor is never used for rows.
     */
    private View buildView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
        final View resultView = inflater.inflate(R.layout.layout_drop_down, parent, false);
        // The cast requires the root of the drop-down layout to be a TextView itself.
        final TextView label = (TextView) resultView;
        AccessibilityHelper.markAsRadioButton(label);
        label.setText(getItem(position));
        // The description is the item text with the selection hint appended directly, with no
        // separator added here.
        AccessibilityHelper.setDescription(label, label.getText() + getContext().getResources().getString(R.string.b_accessibility_button_select));
        return resultView;
    }

    public DropDownAdapter(@NonNull final Context context, @LayoutRes final int resource, @IdRes final int textViewResourceId) {
        super(context, resource, textViewResourceId);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public DropDownAdapter(@NonNull final Context context, @LayoutRes final int resource, @IdRes final int textViewResourceId, @NonNull final String[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.items = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public DropDownAdapter(@NonNull final Context context, @LayoutRes final int resource, @NonNull final String[] objects) {
        super(context, resource, objects);
        this.items = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
