/*
 * Static helper class, not instantiable, for finding a view by id below a given parent.
 */
package view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewUtils {
    private ViewUtils() {}

    /**
     * Searches each direct child's subtree in index order and returns the first match, never the
     * root itself; a non-ViewGroup gives null. The cast to T is unchecked.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View view, @IdRes int viewId) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup root = (ViewGroup) view;
        for (int index = 0, childCount = root.getChildCount(); index < childCount; index++) {
            View showView = root.getChildAt(index).findViewById(viewId);
            if (showView != null) {
                return (T) showView;
            }
        }
        return null;
    }
}
