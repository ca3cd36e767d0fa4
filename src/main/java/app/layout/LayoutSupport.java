package app.layout;

import androidx.annotation.RestrictTo;

/**
 * Static helper only; the provider argument is never consulted.
 */
final public class LayoutSupport {

    /**
     * Default for {@link WindowLayoutProvider#isSupported()}.
     *
     * @return always false.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static boolean isSupported(WindowLayoutProvider windowLayoutProvider) {
        return false;
    }
}
