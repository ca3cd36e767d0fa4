/*
 * Shows CodeValue entries in a spinner, drawing both the closed spinner and each drop-down row as
 * a CheckedTextView with the entry's value, marked for accessibility as a radio button. All six
 * constructors pass their arguments on to ArrayAdapter and fetch a LayoutInflater from the
 * context. Rows are read back through getItem, and because both view methods are overridden, the
 * layout resource given to a constructor does not shape these views.
 */
package com.dorviza.risa.adapters;

import report.model.CodeValue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.risa.R;

import java.util.List;

public class SymptomSpinnerAdapter extends ArrayAdapter<CodeValue> {
    private List<CodeValue> symptoms;
    /**
     * Fetched from the context's system service in each constructor; only createItemView uses it.
     */
    private LayoutInflater inflater;

    public SymptomSpinnerAdapter(@NonNull Context context, int resource) {
        super(context, resource);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SymptomSpinnerAdapter(@NonNull Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SymptomSpinnerAdapter(@NonNull Context context, int resource, @NonNull CodeValue[] objects) {
        super(context, resource, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SymptomSpinnerAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull CodeValue[] objects) {
        super(context, resource, textViewResourceId, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SymptomSpinnerAdapter(@NonNull Context context, int resource, @NonNull List<CodeValue> objects) {
        super(context, resource, objects);
        // Only the List constructors keep the list in symptoms; createItemView reads rows through
        // getItem, so every constructor can draw them.
        symptoms = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SymptomSpinnerAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<CodeValue> objects) {
        super(context, resource, textViewResourceId, objects);
        symptoms = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Ignores convertView and inflates a new row on every call, so drop-down rows are never
        // recycled.
        return createItemView(position, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Builds the same view as a drop-down row, so the closed spinner looks like a single list
        // entry.
        return createItemView(position, parent);
    }

    private View createItemView(int position, ViewGroup parent) {

        // Inflated with attachToRoot set to false; the spinner attaches the returned view itself.
        View view = inflater.inflate(R.layout.item_drop_down_text, parent, false);
        // The root of this layout must be a CheckedTextView, or this cast throws
        // ClassCastException.
        CheckedTextView textView = (CheckedTextView) view;
        // Shows the value of the entry at this position, which must lie within getCount.
        textView.setText(getItem(position).getValue());
        AccessibilityHelper.markAsRadioButton(view);
        return view;
    }

}
