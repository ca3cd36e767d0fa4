/*
 * Loads typefaces from the app's assets and keeps each one in a static HashMap keyed by asset
 * path, so a given path is read from disk once per process. getTypeface simply delegates to
 * loadTypeface.
 */
package app.util4;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontUtils {
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static final String REGULAR_FONT_PATH = "fonts/GOTHIC.TTF";
    public static final String BOLD_FONT_PATH = "fonts/GOTHICB.TTF";

    public static Typeface loadTypeface(String fontPath, Context context) {
        Typeface typeface = typefaceCache.get(fontPath);

        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            } catch (RuntimeException e) {
                // On a load failure it returns null and caches nothing, so a later call for the
                // same path tries again.
                return null;
            }

            // Cache the loaded Typeface
            typefaceCache.put(fontPath, typeface);
        }

        return typeface;
    }

    public static Typeface getTypeface(String fontPath, Context context) {
        return loadTypeface(fontPath, context);
    }
}
