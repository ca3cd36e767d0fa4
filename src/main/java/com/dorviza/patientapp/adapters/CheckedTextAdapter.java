/*
 * Provides spinner rows for a list of strings, for both the closed spinner and its drop-down,
 * because getView and getDropDownView both call buildView. Each row is inflated from
 * spinner_layout and exposed to accessibility as a radio button, with a description made of its
 * text plus a double-tap hint. Its colour and enabled state depend on whether its position equals
 * disabledPosition. A click on a row passes that row's position to the OptionSelectListener, so
 * setClickListener must be called before the user can tap a row.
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
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;

import java.util.Arrays;
import java.util.List;

public class CheckedTextAdapter extends ArrayAdapter<String> {

    /**
     * Receives row clicks; it stays null until setClickListener is called.
     */
    private OptionSelectListener listener;
    private List<String> items;
    private LayoutInflater inflater;
    /**
     * Index of the row drawn disabled and in the disabled colour. Only the array constructor
     * that takes disableOption assigns it; the others leave -1, so no row is disabled.
     */
    private int disabledPosition = -1;

    /**
     * Callback that receives the zero-based adapter position of the clicked row.
     */
    public interface OptionSelectListener {
        void onOptionSelected(final int optionPosition);
    }

    public void setClickListener(final OptionSelectListener clickListener) {
        listener = clickListener;
    }

    /**
     * Inflates a new row on every call and binds the text, accessibility data, enabled state,
     * colour and click handler for that position, so no state carries over from an earlier row.
     */
    private View buildView(final int position, final ViewGroup parent) {
        final View rowView = inflater.inflate(R.layout.spinner_layout, parent, false);

        // The root view of spinner_layout must be a CheckedTextView, or this cast throws
        // ClassCastException.
        final CheckedTextView spinnerItem = (CheckedTextView) rowView;

        AccessibilityHelper.markAsRadioButton(spinnerItem);
        spinnerItem.setText(getItem(position));

        // For an item "Weekly", the description is "Weekly", then four spaces, then the
        // double_tap_activate string.
        String spinnerContentDescription = spinnerItem.getText().toString() + "    " +
                getContext().getString(R.string.double_tap_activate);

        AccessibilityHelper.setDescription(spinnerItem, spinnerContentDescription);

        // Both branches set the enabled state and the colour, so a row's look depends only on its
        // position. With disabledPosition 2, row 2 is disabled and uses disabled_style, while rows
        // 0, 1 and 3 stay enabled in color_brandBlue.
        if(position == disabledPosition) {
            spinnerItem.setEnabled(false);
            spinnerItem.setTextColor(ContextCompat.getColor(getContext(), R.color.disabled_style));
        } else {
            spinnerItem.setEnabled(true);
            spinnerItem.setTextColor(ContextCompat.getColor(getContext(), R.color.color_brandBlue));
        }

        // The lambda captures this call's position, so the listener gets the index the row was
        // built for.
        rowView.setOnClickListener(v -> onItemClick(position, v));

        return rowView;
    }

    /**
     * Calls listener directly, so a listener must already be set when any row is clicked.
     */
    private void onItemClick(int position, View view) {
        listener.onOptionSelected(position);
    }

    /**
     * The constructors differ only in how ArrayAdapter receives its data. Each one gets the
     * inflater from the context's layout-inflater service, which buildView needs.
     */
    public CheckedTextAdapter(@NonNull final Context context, @LayoutRes final int resource) {
        super(context, resource);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CheckedTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                              @IdRes final int textViewResourceId) {
        super(context, resource, textViewResourceId);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * disableOption is a zero-based index into objects. A value such as -1, or one at or beyond
     * objects.length, matches no position, so every row stays enabled.
     */
    public CheckedTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                              @NonNull final String[] objects, final int disableOption) {
        super(context, resource, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.disabledPosition = disableOption;
        items = Arrays.asList(objects);
    }

    public CheckedTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                              @IdRes final int textViewResourceId, @NonNull final String[] objects) {
        super(context, resource, textViewResourceId, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = Arrays.asList(objects);
    }

    public CheckedTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                              @NonNull final List<String> symptoms) {
        super(context, resource, symptoms);
        items = symptoms;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CheckedTextAdapter(@NonNull final Context context, @LayoutRes final int resource,
                              @IdRes final int textViewResourceId,
                              @NonNull final List<String> symptoms) {
        super(context, resource, textViewResourceId, symptoms);
        items = symptoms;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Drop-down rows are built the same way as the selected view, with the same colours and click
     * handling.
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
