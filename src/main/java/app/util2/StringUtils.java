/*
 * Two string helpers that cut an input down: firstWord to its first word and capitalize to one
 * upper-cased character.
 */
package app.util2;

import androidx.annotation.NonNull;

public class StringUtils {
    public static String firstWord(@NonNull String input) {
        int spaceIndex = input.indexOf(" ");
        // A space at index 0 also fails this test, so " red apple" comes back unchanged, while
        // "red apple" gives "red".
        if (spaceIndex > 0) {
            return input.substring(0, spaceIndex);
        } else {
            return input;
        }
    }

    public static String capitalize(String input) {
        // "hello" gives "H"; an empty input makes substring throw StringIndexOutOfBoundsException.
        return input.substring(0, 1).toUpperCase();
    }
}
