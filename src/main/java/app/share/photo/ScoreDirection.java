/*
 * Says whether a lower or a higher score counts as better, with each constant carrying an
 * upper-snake-case string.
 */
package app.share.photo;

import androidx.annotation.NonNull;

public enum ScoreDirection {
    LowerIsBetter("LOWER_IS_BETTER"),
    HigherIsBetter("HIGHER_IS_BETTER");

    @NonNull
    private final String value;

    ScoreDirection(String value) {
        this.value = value;
    }

    @NonNull
    public final String getValue() {
        return this.value;
    }

    /**
     * Returns the string value, so LowerIsBetter prints as LOWER_IS_BETTER rather than as its
     * constant name.
     */
    @Override
    @NonNull
    public String toString() {
        return this.value;
    }
}
