/*
 * Edit text whose typeface is set from a font name given in its XML attributes, falling back to a
 * fixed bundled font file when that name is missing or empty.
 */
package com.dorviza.upadac.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.dorviza.patientapp.R;
import app.util4.FontUtils;

public class AppTextArea extends AppCompatEditText {

    public AppTextArea(Context context) {
        super(context);
    }

    public AppTextArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Font loading is skipped in the layout editor preview.
        if (!isInEditMode()) {
            applyFont(attrs);
        }
    }

    public AppTextArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            applyFont(attrs);
        }
    }

    @SuppressLint("NewApi")
    public AppTextArea(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyFont(attrs);
        }
    }

    private void applyFont(AttributeSet attrs) {
        // Null attributes keep the default typeface; the one-argument constructor never reaches
        // this method.
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.AppTextArea);
            String fontFamilyName = attributes.getString(1);
            if (fontFamilyName != null && !fontFamilyName.isEmpty()) {
                setTypeface(FontUtils.getTypeface(fontFamilyName, getContext()));
            } else {
                setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
            }
            // Recycled only after the font name has been read, since a recycled array must not be
            // used again.
            attributes.recycle();
        }
    }
}
