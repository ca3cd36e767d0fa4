/*
 * Resolves a theme overlay for a view built from XML and returns a context that carries it.
 * createThemedContext reads a style from the themeOverlay attribute, falling back to defStyleAttr
 * and then defStyleRes, and wraps the context in that style. It then applies any theme given
 * directly on the view on top. When nothing resolves, or the context already wraps that exact
 * style, the original context comes back.
 */
package themeoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlays {
    /**
     * getThemeOverlayId reads these by index, so index 0 must stay the platform theme attribute
     * and index 1 the library's theme attribute.
     */
    private static final int[] THEME_ATTRS = { android.R.attr.theme, resources.R.attr.theme };
    private static final int[] STYLE_ATTRS = { resources.R.attr.themeOverlay };

    private ThemeOverlays() {}

    @StyleRes
    private static int getThemeOverlayId(@NonNull Context context, AttributeSet attrs) {
        TypedArray themeAttr = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int themeId = themeAttr.getResourceId(0, 0);
        int overlayId = themeAttr.getResourceId(1, 0);
        // A recycled TypedArray must not be read again, so both ids are taken before this call.
        themeAttr.recycle();
        // The platform attribute wins when both are set; when neither is set the result is 0, and
        // no extra style is applied.
        return themeId == 0 ? overlayId : themeId;
    }

    @StyleRes
    private static int getStyleAttrResourceId(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        // The lookup checks the XML attributes first, then the style that defStyleAttr names in
        // the theme, then defStyleRes; getResourceId gives 0 when none of them defines
        // themeOverlay.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, STYLE_ATTRS, defStyleAttr, defStyleRes);
        int styleAttrResourceId = ta.getResourceId(0, 0);
        ta.recycle();
        return styleAttrResourceId;
    }

    // Wraps the context in the resolved overlay theme unless it already uses that theme.
    @NonNull
    public static Context createThemedContext(@NonNull Context originalContext, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        final int styleAttrResId = getStyleAttrResourceId(originalContext, attrs, defStyleAttr, defStyleRes);
        // A wrapper that already uses the same style is returned as it is, so repeated calls do
        // not stack identical wrappers.
        boolean isSameTheme = originalContext instanceof ContextThemeWrapper && ((ContextThemeWrapper) originalContext).getThemeResId() == styleAttrResId;
        if (styleAttrResId != 0 && !isSameTheme) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(originalContext, styleAttrResId);
            int overlayId = getThemeOverlayId(originalContext, attrs);
            if (overlayId != 0) {
                // force=true lets the theme set on the view override values that the overlay style
                // already set.
                themedContext.getTheme().applyStyle(overlayId, true);
            }
            return themedContext;
        }
        return originalContext;
    }
}
