/*
 * Creates a new, unconfigured GradientDrawable on every call to create.
 */
package app.color;

import android.graphics.drawable.GradientDrawable;

public class GradientDrawableFactory {
    public static GradientDrawable create() {
        return new GradientDrawable();
    }
}
