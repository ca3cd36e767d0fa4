package app.util;

/**
 * Class that is not meant to be instantiated.
 */
public final class Utils {

    // Private constructor to prevent instantiation
    private Utils() {
        // Utility class should not be instantiated
    }
}
