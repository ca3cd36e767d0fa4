/*
 * Static pass-throughs to the MenuItem setters for content description and tooltip text. Each
 * returns what the setter returns, so calls can be chained.
 */
package app.menu;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MenuItemHelper {
    @NonNull
    public static MenuItem setItemContentDescription(MenuItem item, @Nullable CharSequence contentDescription) {
        return item.setContentDescription(contentDescription);
    }

    @NonNull
    public static MenuItem setItemTooltipText(MenuItem item, @Nullable CharSequence tooltipText) {
        return item.setTooltipText(tooltipText);
    }
}
