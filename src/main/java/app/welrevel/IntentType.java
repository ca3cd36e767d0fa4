/*
 * Lists four intent kinds, each carrying an uppercase string equal to its constant name. Incoming
 * strings are mapped back to these kinds by exact, case-sensitive matching.
 */
package app.welrevel;

import androidx.annotation.Nullable;

public enum IntentType {
    INVITE("INVITE"),
    REQUEST("REQUEST"),
    CHALLENGE("CHALLENGE"),
    SHARE("SHARE");

    private final String value;

    private IntentType(String stringValue) {
        value = stringValue;
    }

    @Nullable
    public static IntentType fromValue(String intentType) {
        // Scans the four values in order. An input of "invite" or null returns null, because
        // equals is case-sensitive and never matches null.
        for (IntentType type : IntentType.values()) {
            if (type.toString().equals(intentType)) {
                return type;
            }
        }

        return null;
    }

    @Nullable
    public static String validatedValue(String intentType) {
        for (IntentType type : IntentType.values()) {
            if (type.toString().equals(intentType)) {
                return intentType;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        // Both lookups compare their input against this value.
        return value;
    }

}
