/*
 * Supplies spinner rows for KeyValueItem entries, showing each entry's key in the same bordered
 * single-text layout used for state answers. getView and getDropDownView both delegate to
 * createItemView. It inflates a new row, marks it as a radio button and attaches a spoken
 * description built from the key and an option label. The four constructors forward to
 * ArrayAdapter, and each one obtains the LayoutInflater that row creation depends on.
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
import com.dorviza.patientapp.data.KeyValueItem;

import java.util.List;

public class OptionSpinnerAdapter extends ArrayAdapter<KeyValueItem> {

    /**
     * All four constructors set this, and createItemView requires it.
     */
    private LayoutInflater inflater;
    private List<KeyValueItem> items;

    public OptionSpinnerAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OptionSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId) {
        super(context, resource, textViewResourceId);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only the constructors that take a list store it in items; createItemView reads rows through
     * getItem, so rows added later are drawn too.
     */
    public OptionSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull List<KeyValueItem> objects) {
        super(context, resource, textViewResourceId, objects);
        items = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OptionSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, List<KeyValueItem> keyValueItems) {
        super(context, resource, keyValueItems);
        items = keyValueItems;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Ignores convertView, as getView does, so every drop-down row is a freshly inflated view.
        return createItemView(position, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, parent);
    }

    /**
     * position must be below getCount(). The description joins the key text and the option label
     * with no separator, unlike AnswerSpinnerAdapter, which inserts two spaces.
     */
    private View createItemView(int position, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.patient_bordered_answer_option_spinner_list_item, parent, false);
        // the inflated layout root is the text view itself
        TextView textView = (TextView) view;
        AccessibilityHelper.markAsRadioButton(textView);
        // The key is the visible text and also the start of the description; getItem throws for a
        // position outside the adapter's range.
        textView.setText(getItem(position).getKey());
        // Example: for the key Monthly, the description is Monthly immediately followed by the
        // label text, so any spacing between the two comes only from the label string itself.
        AccessibilityHelper.setDescription(textView, textView.getText() + getContext().getResources().getString(R.string.accessibility_patient_radiogroup_option_label));
        return view;
    }
}
