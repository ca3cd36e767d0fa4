/*
 * A RelativeLayout that fills itself with the loading layout as soon as it is constructed, from
 * code or XML, because every constructor calls inflateContent.
 */
package com.dorviza.patientapp.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorviza.humira.simulator.R;

public class InflatedRelativeLayout extends RelativeLayout {
    public InflatedRelativeLayout(final Context context) {
        super(context);
        inflateContent(context);
    }

    public InflatedRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflateContent(context);
    }

    public InflatedRelativeLayout(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent(context);
    }

    private void inflateContent(final Context context) {
        // Inflated with a null parent, so the loading root's own layout params are dropped.
        // addView then gives it RelativeLayout default params, which are wrap-content in both
        // directions.
        final View layout = LayoutInflater.from(context).inflate(R.layout.loading, null);
        addView(layout);
    }
}
