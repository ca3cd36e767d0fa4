/*
 * Button that loads its typeface from the font file path in the TextFont fontPath attribute,
 * falling back to fonts/GOTHIC.TTF when that attribute is missing or empty. A font is applied only
 * when the view is built with an attribute set outside the layout editor; the context-only
 * constructor keeps the platform default.
 */
package com.dorviza.patientapp.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.dorviza.patientapp.R;
import app.util4.FontUtils;

public class AppButton extends AppCompatButton {

    public AppButton(Context context) {
        super(context);
    }

    public AppButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // isInEditMode is true in the layout editor preview, where loading asset fonts is skipped.
        if (!isInEditMode())
            applyFont(attrs);
    }

    public AppButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode())
            applyFont(attrs);
    }

    @SuppressLint("NewApi")
    public AppButton(Context context, AttributeSet attrs, int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs);

        if (!isInEditMode())
            applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TextFont);
            String font = ta.getString(R.styleable.TextFont_fontPath);
            if (font != null && !font.isEmpty()) {
                Typeface typeface = FontUtils.getTypeface(font, getContext());
                setTypeface(typeface);
            } else {
                Typeface typeface = FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext());
                setTypeface(typeface);
            }
            ta.recycle();
        }
    }

}
