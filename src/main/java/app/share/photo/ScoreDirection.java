package app.share.photo;

import annotations.NonNull2;

/**
 * Each constant carries its wire string, "LOWER_IS_BETTER" or "HIGHER_IS_BETTER".
 */
public enum ScoreDirection {
    LowerIsBetter("LOWER_IS_BETTER"),
    HigherIsBetter("HIGHER_IS_BETTER");

    @NonNull2
    private final String value;

    ScoreDirection(String value) {
        this.value = value;
    }

    @NonNull2
    public final String getValue() {
        return this.value;
    }

    /**
     * toString returns the wire string, not the constant name.
     */
    @Override
    @NonNull2
    public String toString() {
        return this.value;
    }
}
