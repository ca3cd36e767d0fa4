/*
 * A radio button that unchecks itself when tapped while checked, by clearing its RadioGroup. It
 * also sets a typeface from a styleable attribute, falling back to a fixed bold font file.
 */
package com.dorviza.upadac.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.dorviza.patientapp.R;
import app.util4.FontUtils;

public class UnCheckedRadioButton extends AppCompatRadioButton {

    /**
     * This constructor applies no font, so the button keeps the typeface it inherits.
     */
    public UnCheckedRadioButton(Context context) {
        super(context);

    }

    public UnCheckedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Font loading is skipped in the layout editor preview.
        if (!isInEditMode()) {
            applyFont(attrs);
        }
    }

    public UnCheckedRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            applyFont(attrs);
        }
    }

    @SuppressLint("NewApi")
    public UnCheckedRadioButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyFont(attrs);
        }
    }

    /**
     * Apply the font given in the custom attributes, or the default font
     *
     * @param attrs custom properties attribute
     */
    private void applyFont(AttributeSet attrs) {
        // With null attributes no typeface is set.
        if (attrs != null) {
            //get font file name
            TypedArray customStyledAttributes =
                    getContext().obtainStyledAttributes(attrs, R.styleable.UnCheckedRadioButton);
            // Index 1 of the UnCheckedRadioButton styleable holds the font file name; if it is
            // null or empty, the fallback file is used.
            String fontFileName = customStyledAttributes.getString(1);
            if (fontFileName != null && !fontFileName.isEmpty())
                //set proper font
                setTypeface(FontUtils.getTypeface(fontFileName, getContext()));
            else
                setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));

            customStyledAttributes.recycle();
        }
    }

    /**
     * Override this method ,to uncheck the selected radio button from group
     */
    @Override
    public void toggle() {
        // clearCheck() unchecks every button in the group. A checked button whose parent is not a
        // RadioGroup stays checked.
        if (isChecked()) {
            if (getParent() instanceof RadioGroup)
                ((RadioGroup) getParent()).clearCheck();
        } else {
            setChecked(true);
        }
    }
}
