/*
 * Editable text field whose constructors each set one typeface, loaded through FontUtils from a
 * path held in a string resource, after the superclass has applied any typeface from layout
 * attributes.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.util4.FontUtils;

public class CustomTextArea extends AppCompatEditText {
    public CustomTextArea(Context context) {
        super(context);
        applyTypeface(context);
    }

    private void applyTypeface(Context context) {
        // No layout attribute can change this font; only the string resource does.
        setTypeface(FontUtils.getTypeface(context.getString(2131952143), context));
    }

    public CustomTextArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public CustomTextArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }
}
