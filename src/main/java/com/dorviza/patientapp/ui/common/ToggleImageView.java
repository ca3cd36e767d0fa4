/*
 * Shows one of two drawables and flips between them on each click. The constructor reads an on and
 * an off resource ID from two styleables and starts on the off image. Clicks invert the
 * AtomicBoolean and swap the image. setState sets both directly without calling any listener.
 */
package com.dorviza.patientapp.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorviza.patientapp.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class ToggleImageView extends AppCompatImageView {
    private int onImageRes;
    private int offImageRes;
    private final AtomicBoolean toggleState = new AtomicBoolean(false);

    @SuppressLint("CustomViewStyleable")
    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When attrs is null neither ID is read, so both stay 0.
        if (attrs != null) {
            final TypedArray onImageAttrs = context.obtainStyledAttributes(attrs, R.styleable.ToggleImageOn, 0, 0);
            onImageRes = onImageAttrs.getResourceId(1, 0);
            onImageAttrs.recycle();

            final TypedArray offImageAttrs = context.obtainStyledAttributes(attrs, R.styleable.ToggleImageOff, 0, 0);
            offImageRes = offImageAttrs.getResourceId(0, 0);
            setImageResource(offImageRes);

            offImageAttrs.recycle();
        }
    }

    private void updateImage(final boolean newState) {
        if (newState) {
            setImageResource(onImageRes);
        } else {
            setImageResource(offImageRes);
        }
    }

    private void dispatchClick(final OnClickListener onClickListener, final View v) {
        // The state flips before the caller's listener runs, so the image already shows the new
        // state when onClick is called.
        final boolean state = !toggleState.get();
        toggleState.set(state);
        updateImage(state);
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // Wraps the given listener so that every click toggles the view. A null l still installs
        // the wrapper, so the view keeps toggling and simply has no callback.
        super.setOnClickListener(v -> dispatchClick(l, v));
    }

    public void setState(final boolean isOnState) {
        toggleState.set(isOnState);
        updateImage(isOnState);
    }
}
