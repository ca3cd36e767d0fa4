/*
 * Tints the icons of the given menu item ids with one color, skipping ids that are not in the menu
 * and items that have no icon.
 */
package com.salesforce.android.cases.ui.internal.utils;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.core.graphics.drawable.DrawableCompat;

public class MenuUtils {
    private MenuUtils() {}

    public static void tintMenuIcons(Menu menu, @ColorInt int color, @IdRes int... ids) {
        MenuItem item;
        Drawable drawable;
        for (@IdRes int id : ids) {
            if ((item = menu.findItem(id)) != null) {
                if ((drawable = item.getIcon()) != null) {
                    // Wrapping and mutating gives the tint its own drawable state, so other users
                    // of the same icon resource are not recolored.
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), color);
                }
            }
        }
    }
}
