/*
 * Checked text view that loads its typeface from the file path in the TextFont fontPath attribute,
 * falling back to fonts/GOTHICB.TTF when that attribute is missing or empty. A font is set only
 * when an attribute set is passed and the view is not shown in the layout editor; the context-only
 * constructor keeps the platform default.
 */
package com.dorviza.patientapp.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.dorviza.patientapp.R;
import app.util4.FontUtils;

public class AppCheckedTextView extends AppCompatCheckedTextView {

    public AppCheckedTextView(Context context) {
        super(context);
    }

    public AppCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // isInEditMode is true in the layout editor preview, where the asset font is not loaded.
        if (!isInEditMode())
            applyFont(attrs);
    }

    public AppCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode())
            applyFont(attrs);
    }

    @SuppressLint("NewApi")
    public AppCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs);

        if (!isInEditMode())
            applyFont(attrs);
    }

    /**
     * The TypedArray is recycled after either branch has applied a font.
     */
    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TextFont);
            String font = ta.getString(R.styleable.TextFont_fontPath);
            if (font != null && !font.isEmpty()) {
                Typeface typeface = FontUtils.getTypeface(font, getContext());
                setTypeface(typeface);
            } else {
                Typeface typeface = FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext());
                setTypeface(typeface);
            }
            ta.recycle();
        }
    }
}
