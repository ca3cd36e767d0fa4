/*
 * An ArrayAdapter of strings whose closed and drop-down rows are both drawn by getDayView. That
 * method inflates a row from spinner_row_layout, marks it for accessibility as a radio button, and
 * gives it the item text plus a spoken "select" hint. Every constructor forwards its arguments to
 * the matching ArrayAdapter constructor and then fetches the LayoutInflater that getDayView needs.
 */
package com.dorviza.risa.adapters;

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

public class DayListAdapter extends ArrayAdapter<String> {
    /**
     * Only the two List constructors set days. getDayView reads rows through getItem, so rows are
     * drawn whichever constructor built the adapter.
     */
    private List<String> days;
    /**
     * Assigned by every constructor, so getDayView can rely on it being set whichever constructor
     * was used.
     */
    private LayoutInflater inflater;

    /**
     * With no objects the adapter starts with a count of zero, and getDayView has nothing to draw
     * until items are added through ArrayAdapter.
     */
    public DayListAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public DayListAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId) {
        super(context, resource, textViewResourceId);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public DayListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull String[] objects) {
        super(context, resource, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public DayListAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull String[] objects) {
        super(context, resource, textViewResourceId, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public DayListAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<String> daysList) {
        super(context, resource, daysList);
        days = daysList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public DayListAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull List<String> daysList) {
        super(context, resource, textViewResourceId, daysList);
        this.days = daysList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Drop-down rows and the closed view share one rendering, so both carry the same accessibility
     * role and description.
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getDayView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getDayView(position, convertView, parent);
    }

    private View getDayView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The cast requires the root of spinner_row_layout to be a TextView. The layout resource
        // given to the constructor does not affect these rows, because this layout is inflated
        // directly.
        TextView textView = (TextView) inflater.inflate(R.layout.spinner_row_layout, parent, false);

        AccessibilityHelper.markAsRadioButton(textView);
        textView.setText(getItem(position));
        // The description is the row text, four spaces, then the localized select hint; for the
        // item "Monday" it reads "Monday" followed by four spaces and the accessibility_select
        // string.
        AccessibilityHelper.setDescription(textView, textView.getText().toString()+ "    " + getContext().getString(R.string.accessibility_select));
        return textView;
    }
}
