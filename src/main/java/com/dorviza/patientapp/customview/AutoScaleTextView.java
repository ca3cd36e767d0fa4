/*
 * Auto-sizing text view that sets its typeface from the font path in the layout's FontAttrs,
 * falling back to the bundled fonts/GOTHICB.TTF when none is given. The constructors that receive
 * attributes apply it after the superclass is built, so it overrides any typeface the superclass
 * set; the context-only constructor applies none.
 */
package com.dorviza.patientapp.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dorviza.patientapp.R;
import app.util4.FontUtils;

import me.grantland.widget.AutofitTextView;

public class AutoScaleTextView extends AutofitTextView {
    public AutoScaleTextView(Context context) {
        super(context);
    }

    private void applyTypeface(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.FontAttrs);
            // Index 1 of FontAttrs is read as the font path; an absent attribute gives null and
            // takes the fallback below.
            String font = typedArray.getString(1);
            if (font != null && !font.isEmpty()) {
                setTypeface(FontUtils.getTypeface(font, getContext()));
            }else {
                setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
            }
            // Recycle only after the read, since the TypedArray cannot be used once returned.
            typedArray.recycle();
        }
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout editor previews return here, keeping the default typeface.
        if(isInEditMode()) {
            return;
        }
        applyTypeface(attrs);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(isInEditMode()) {
            return;
        }
        applyTypeface(attrs);
    }

    @SuppressLint("NewApi")
    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        if(isInEditMode()) {
            return;
        }
        applyTypeface(attrs);
    }
}
