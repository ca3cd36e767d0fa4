/*
 * Holds int id constants grouped into nested holder classes, plus index constants and int arrays
 * under StyleableIds whose positions those indices name. Every class has a private constructor and
 * only static members, so code reads the values directly and never instantiates anything. Each
 * AttrIds value reappears inside one of the styleable arrays, which ties the two holders together.
 */
package app.resources13;

public final class ResourceIds {

    private ResourceIds() {
    }

    /**
     * Each field is a static final int with a constant initializer, so javac copies its value into
     * the classes that use it at compile time; a changed value reaches them only when they are
     * recompiled. The same holds for every int field in this file.
     */
    public static final class AttrIds {

        /**
         * Same value as styleableHeader[3], so headerIndex3 reads it.
         */
        public final static int attrId1 = 2130968632;

        /**
         * Same value as styleableToolbar[5], the entry toolbarIndex5 selects.
         */
        public final static int attrId2 = 2130969185;

        /**
         * attrId3 through attrId8 equal styleableBadge entries 0 to 5 in order, each one greater
         * than the last.
         */
        public final static int attrId3 = 2130969190;

        public final static int attrId4 = 2130969191;

        public final static int attrId5 = 2130969192;

        public final static int attrId6 = 2130969193;

        public final static int attrId7 = 2130969194;

        public final static int attrId8 = 2130969195;

        /**
         * attrId9 through attrId12 equal the last four styleableToolbar entries, positions 6 to 9.
         */
        public final static int attrId9 = 2130969199;

        public final static int attrId10 = 2130969207;

        public final static int attrId11 = 2130969208;

        public final static int attrId12 = 2130970138;

        private AttrIds() {
        }
    }

    /**
     * The four values ascend with the suffix but jump from 2131100530 to 2131100545 and then to
     * 2131100589, so the suffix is not an offset.
     */
    public static final class StringIds {

        public final static int stringId1 = 2131100529;

        public final static int stringId2 = 2131100530;

        public final static int stringId3 = 2131100545;

        public final static int stringId4 = 2131100589;

        private StringIds() {
        }
    }

    /**
     * Two consecutive runs: dimenId1 to dimenId7 hold 2131165339 to 2131165345, and dimenId8 to
     * dimenId22 hold 2131166223 to 2131166237.
     */
    public static final class DimenIds {

        public final static int dimenId1 = 2131165339;

        public final static int dimenId2 = 2131165340;

        public final static int dimenId3 = 2131165341;

        public final static int dimenId4 = 2131165342;

        public final static int dimenId5 = 2131165343;

        public final static int dimenId6 = 2131165344;

        public final static int dimenId7 = 2131165345;

        public final static int dimenId8 = 2131166223;

        public final static int dimenId9 = 2131166224;

        public final static int dimenId10 = 2131166225;

        public final static int dimenId11 = 2131166226;

        public final static int dimenId12 = 2131166227;

        public final static int dimenId13 = 2131166228;

        public final static int dimenId14 = 2131166229;

        public final static int dimenId15 = 2131166230;

        public final static int dimenId16 = 2131166231;

        public final static int dimenId17 = 2131166232;

        public final static int dimenId18 = 2131166233;

        public final static int dimenId19 = 2131166234;

        public final static int dimenId20 = 2131166235;

        public final static int dimenId21 = 2131166236;

        public final static int dimenId22 = 2131166237;

        private DimenIds() {
        }
    }

    /**
     * Values rise by one per suffix except between drawableId8 and drawableId9, where 2131231426
     * is skipped, so drawableId12 is twelve above drawableId1, not eleven.
     */
    public static final class DrawableIds {

        public final static int drawableId1 = 2131231418;

        public final static int drawableId2 = 2131231419;

        public final static int drawableId3 = 2131231420;

        public final static int drawableId4 = 2131231421;

        public final static int drawableId5 = 2131231422;

        public final static int drawableId6 = 2131231423;

        public final static int drawableId7 = 2131231424;

        public final static int drawableId8 = 2131231425;

        public final static int drawableId9 = 2131231427;

        public final static int drawableId10 = 2131231428;

        public final static int drawableId11 = 2131231429;

        public final static int drawableId12 = 2131231430;

        private DrawableIds() {
        }
    }

    /**
     * viewIdA and viewIdB come first in the source but hold the two largest values; viewId1 to
     * viewId26 ascend with their suffix, in short runs with gaps.
     */
    public static final class ViewIds {

        public final static int viewIdA = 2131363940;

        public final static int viewIdB = 2131363945;

        public final static int viewId1 = 2131361863;

        public final static int viewId2 = 2131361865;

        public final static int viewId3 = 2131361866;

        public final static int viewId4 = 2131361873;

        public final static int viewId5 = 2131361874;

        public final static int viewId6 = 2131361916;

        public final static int viewId7 = 2131361937;

        public final static int viewId8 = 2131362274;

        public final static int viewId9 = 2131362609;

        public final static int viewId10 = 2131362667;

        public final static int viewId11 = 2131362668;

        public final static int viewId12 = 2131362761;

        public final static int viewId13 = 2131362773;

        public final static int viewId14 = 2131362927;

        public final static int viewId15 = 2131362928;

        public final static int viewId16 = 2131363308;

        public final static int viewId17 = 2131363310;

        public final static int viewId18 = 2131363311;

        public final static int viewId19 = 2131363312;

        public final static int viewId20 = 2131363490;

        public final static int viewId21 = 2131363491;

        public final static int viewId22 = 2131363890;

        public final static int viewId23 = 2131363891;

        public final static int viewId24 = 2131363892;

        public final static int viewId25 = 2131363895;

        public final static int viewId26 = 2131363896;

        private ViewIds() {
        }
    }

    public static final class LayoutIds {

        public final static int layoutId1 = 2131427404;

        private LayoutIds() {
        }
    }

    /**
     * Six ascending values in three adjacent pairs: 2131558891 and 2131558892, 2131558899 and
     * 2131558900, 2131558904 and 2131558905.
     */
    public static final class AnimatorIds {

        public final static int animatorId1 = 2131558891;

        public final static int animatorId2 = 2131558892;

        public final static int animatorId3 = 2131558899;

        public final static int animatorId4 = 2131558900;

        public final static int animatorId5 = 2131558904;

        public final static int animatorId6 = 2131558905;

        private AnimatorIds() {
        }
    }

    public static final class IntegerIds {

        public final static int integerId1 = 2131953781;

        private IntegerIds() {
        }
    }

    /**
     * styleId1 to styleId5 lie between 2132017864 and 2132017872 with gaps; styleId6 and styleId7
     * are the adjacent pair 2132018255 and 2132018256.
     */
    public static final class StyleIds {

        public final static int styleId1 = 2132017864;

        public final static int styleId2 = 2132017865;

        public final static int styleId3 = 2132017867;

        public final static int styleId4 = 2132017870;

        public final static int styleId5 = 2132017872;

        public final static int styleId6 = 2132018255;

        public final static int styleId7 = 2132018256;

        private StyleIds() {
        }
    }

    /**
     * Each index constant names a zero-based position in one array below, picked by its prefix.
     * The switch, button, header, badge and toolbar groups have 12, 2, 5, 7 and 10 constants,
     * exactly the lengths of their arrays, so every index is in range.
     */
    public static final class StyleableIds {

        /**
         * For example, switchIndex6 selects 16843265 from styleableSwitch.
         */
        public static final int switchIndex0 = 0;

        public static final int switchIndex1 = 1;

        public static final int switchIndex2 = 2;

        public static final int switchIndex3 = 3;

        public static final int switchIndex4 = 4;

        public static final int switchIndex5 = 5;

        public static final int switchIndex6 = 6;

        public static final int switchIndex7 = 7;

        public static final int switchIndex8 = 8;

        public static final int switchIndex9 = 9;

        public static final int switchIndex10 = 10;

        public static final int switchIndex11 = 11;

        /**
         * buttonIndex1 selects 16844052, the last styleableButton entry.
         */
        public static final int buttonIndex0 = 0;

        public static final int buttonIndex1 = 1;

        /**
         * headerIndex3 selects 2130968632, the same value as AttrIds.attrId1.
         */
        public static final int headerIndex0 = 0;

        public static final int headerIndex1 = 1;

        public static final int headerIndex2 = 2;

        public static final int headerIndex3 = 3;

        public static final int headerIndex4 = 4;

        /**
         * badgeIndex0 to badgeIndex5 select the values of AttrIds.attrId3 to attrId8.
         */
        public static final int badgeIndex0 = 0;

        public static final int badgeIndex1 = 1;

        public static final int badgeIndex2 = 2;

        public static final int badgeIndex3 = 3;

        public static final int badgeIndex4 = 4;

        public static final int badgeIndex5 = 5;

        public static final int badgeIndex6 = 6;

        /**
         * toolbarIndex5 to toolbarIndex9 select AttrIds values; for example, toolbarIndex7 gives
         * 2130969207, which is attrId10.
         */
        public static final int toolbarIndex0 = 0;

        public static final int toolbarIndex1 = 1;

        public static final int toolbarIndex2 = 2;

        public static final int toolbarIndex3 = 3;

        public static final int toolbarIndex4 = 4;

        public static final int toolbarIndex5 = 5;

        public static final int toolbarIndex6 = 6;

        public static final int toolbarIndex7 = 7;

        public static final int toolbarIndex8 = 8;

        public static final int toolbarIndex9 = 9;

        /**
         * Every array lists its values in ascending order, and the index constants above depend on
         * these positions. Inserting, removing or reordering an entry therefore means renumbering
         * the matching indices. Arrays are not compile-time constants, so, unlike the int fields,
         * their contents are read at run time.
         */
        public static final int[] styleableHeader = {
            16843173,
            16843551,
            16844359,
            2130968632,
            2130969351
        };

        public static final int[] styleableBadge = {
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196
        };

        /**
         * The first five entries are below every AttrIds value; the last five are AttrIds.attrId2
         * and attrId9 to attrId12.
         */
        public static final int[] styleableToolbar = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969185,
            2130969199,
            2130969207,
            2130969208,
            2130970138
        };

        public static final int[] styleableSwitch = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
        };

        /**
         * Its first entry, 16843173, is also styleableHeader[0], so buttonIndex0 and headerIndex0
         * read equal values from different arrays.
         */
        public static final int[] styleableButton = {
            16843173,
            16844052
        };

        private StyleableIds() {
        }
    }
}
