package com.salesforce.android.knowledge.ui.internal.minimize;

import app.model3.SurveyBase;

import android.graphics.drawable.Drawable;

/**
 * This class represents the internals of what a minimizable view provides.  This provides all
 * the data needed through its getters to be represented as a minimized item.
 */
public class MinimizeItem {
    /**
     * Copy of the caller's drawable (or the drawable itself when it cannot be copied), or null
     * when none was given.
     */
    final Drawable drawable;
    final SurveyBase item;

    private MinimizeItem(final Drawable drawable, final SurveyBase item) {
        this.drawable = drawable;
        this.item = item;
    }

    /**
     * Builds the item from a copy of the drawable, or from the caller's instance when the
     * drawable has no constant state to copy from. A null
     * drawable stays null and hides the icon in the minimized view.
     */
    public static MinimizeItem create(final Drawable drawable, final SurveyBase item) {
        final Drawable newDrawable;
        if (drawable != null) {
            Drawable.ConstantState state = drawable.getConstantState();
            // mutate() gives the copy its own state, so tinting or resizing it in the minimized
            // view leaves drawables sharing the original state untouched.
            newDrawable = state != null ? state.newDrawable().mutate() : drawable;
        } else {
            newDrawable = drawable;
        }

        return new MinimizeItem(newDrawable, item);
    }

    public String getLabel() {
        // The label shown is the item's subtitle.
        return item.getSubtitle();
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getTitle() {
        return item.getTitle();
    }
}
