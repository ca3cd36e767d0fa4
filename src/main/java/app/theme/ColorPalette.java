package app.theme;

import androidx.compose.ui.graphics.N0_2;

/**
 * Predefined color values used by the application.
 *
 * Each color is stored as a packed Compose color long.
 */
public final class ColorPalette {
    /**
     * Each value is computed once when the class loads. Its getter returns the stored long, so a
     * caller always gets the same value with no per-call work.
     */
    private static final long COLOR_1 = N0_2.Color(4287955021L);
    /**
     * Values above Integer.MAX_VALUE need the L suffix and go through one factory. Int literals
     * like this one go through the other, so keep each literal with the factory it is written for.
     */
    private static final long COLOR_2 = N0_2.Color(1728053247);
    private static final long COLOR_3 = N0_2.Color(4278364129L);
    private static final long COLOR_4 = N0_2.Color(4287692872L);
    private static final long COLOR_5 = N0_2.Color(872415231);
    private static final long COLOR_6 = N0_2.Color(4283849307L);
    private static final long COLOR_7 = N0_2.Color(4294892042L);
    private static final long COLOR_8 = N0_2.Color(4294958848L);
    private static final long COLOR_9 = N0_2.Color(4294965186L);
    private static final long COLOR_10 = N0_2.Color(4294967295L);
    private static final long COLOR_11 = N0_2.Color(4289374890L);
    private static final long COLOR_12 = N0_2.Color(218671297);
    private static final long COLOR_13 = N0_2.Color(4278757569L);
    private static final long COLOR_14 = N0_2.Color(4291765054L);
    private static final long COLOR_15 = N0_2.Color(4292467161L);
    private static final long COLOR_16 = N0_2.Color(4284637794L);
    private static final long COLOR_17 = N0_2.Color(4294177779L);
    private static final long COLOR_18 = N0_2.Color(4294901502L);
    private static final long COLOR_19 = N0_2.Color(4280953386L);
    private static final long COLOR_20 = N0_2.Color(4285295724L);
    private static final long COLOR_21 = N0_2.Color(4286479998L);
    private static final long COLOR_22 = N0_2.Color(4288124823L);
    private static final long COLOR_23 = N0_2.Color(4292138196L);
    private static final long COLOR_24 = N0_2.Color(4293256677L);
    private static final long COLOR_25 = N0_2.Color(4281545523L);
    private static final long COLOR_26 = N0_2.Color(4279574087L);
    private static final long COLOR_27 = N0_2.Color(4283454298L);

    /**
     * The getters are not in numeric order. Find one by name, not by position.
     */
    public static final long getColor2() {
        return COLOR_2;
    }

    public static final long getColor12() {
        return COLOR_12;
    }

    public static final long getColor13() {
        return COLOR_13;
    }

    public static final long getColor14() {
        return COLOR_14;
    }

    public static final long getColor11() {
        return COLOR_11;
    }

    public static final long getColor1() {
        return COLOR_1;
    }

    public static final long getColor23() {
        return COLOR_23;
    }

    public static final long getColor18() {
        return COLOR_18;
    }

    public static final long getColor21() {
        return COLOR_21;
    }

    public static final long getColor16() {
        return COLOR_16;
    }

    public static final long getColor15() {
        return COLOR_15;
    }

    public static final long getColor19() {
        return COLOR_19;
    }

    public static final long getColor20() {
        return COLOR_20;
    }

    public static final long getColor17() {
        return COLOR_17;
    }

    public static final long getColor6() {
        return COLOR_6;
    }

    public static final long getColor7() {
        return COLOR_7;
    }

    public static final long getColor9() {
        return COLOR_9;
    }

    public static final long getColor8() {
        return COLOR_8;
    }

    public static final long getColor22() {
        return COLOR_22;
    }

    public static final long getColor3() {
        return COLOR_3;
    }

    public static final long getColor4() {
        return COLOR_4;
    }

    public static final long getColor26() {
        return COLOR_26;
    }

    public static final long getColor24() {
        return COLOR_24;
    }

    public static final long getColor25() {
        return COLOR_25;
    }

    public static final long getColor27() {
        return COLOR_27;
    }

    public static final long getColor10() {
        return COLOR_10;
    }

    public static final long getColor5() {
        return COLOR_5;
    }
}
