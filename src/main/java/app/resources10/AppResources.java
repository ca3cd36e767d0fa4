/*
 * Groups integer resource identifiers by kind in nested holder classes, none of which can be
 * instantiated. Every scalar is a static final int set from a literal, so it is a compile-time
 * constant copied into the classes that use it, and a changed value takes effect there only after
 * they are recompiled. The Styleables arrays hold attribute ids, several of them equal to Attrs
 * values, and each array is paired with index constants giving positions inside it.
 */
package app.resources10;

public final class AppResources {

    private AppResources() {}

    public static final class Integers {
        public static final int integerId1 = 2131427404;

        private Integers() {}
    }

    /**
     * Listed in ascending order, and every value here also appears in a Styleables array: attrId1
     * at styleableAttrs1 position 3, attrId3 to attrId8 at styleableAttrs2 positions 0 to 5, and
     * attrId2 and attrId9 to attrId12 at styleableAttrs3 positions 5 to 9.
     */
    public static final class Attrs {
        public static final int attrId1 = 2130968632;
        public static final int attrId2 = 2130969185;
        public static final int attrId3 = 2130969190;
        public static final int attrId4 = 2130969191;
        public static final int attrId5 = 2130969192;
        public static final int attrId6 = 2130969193;
        public static final int attrId7 = 2130969194;
        public static final int attrId8 = 2130969195;
        public static final int attrId9 = 2130969199;
        public static final int attrId10 = 2130969207;
        public static final int attrId11 = 2130969208;
        public static final int attrId12 = 2130970138;

        private Attrs() {}
    }

    /**
     * Ordered by value like the other groups; the numeric suffixes only count entries within the
     * group.
     */
    public static final class Colors {
        public static final int colorId1 = 2131100529;
        public static final int colorId2 = 2131100530;
        public static final int colorId3 = 2131100545;
        public static final int colorId4 = 2131100589;

        private Colors() {}
    }

    /**
     * Two runs of consecutive values, dimenId1 to dimenId7 (2131165339 to 2131165345) and dimenId8
     * to dimenId22 (2131166223 to 2131166237), so one id cannot be derived from another by a fixed
     * offset across the whole group.
     */
    public static final class Dimensions {
        public static final int dimenId1 = 2131165339;
        public static final int dimenId2 = 2131165340;
        public static final int dimenId3 = 2131165341;
        public static final int dimenId4 = 2131165342;
        public static final int dimenId5 = 2131165343;
        public static final int dimenId6 = 2131165344;
        public static final int dimenId7 = 2131165345;
        public static final int dimenId8 = 2131166223;
        public static final int dimenId9 = 2131166224;
        public static final int dimenId10 = 2131166225;
        public static final int dimenId11 = 2131166226;
        public static final int dimenId12 = 2131166227;
        public static final int dimenId13 = 2131166228;
        public static final int dimenId14 = 2131166229;
        public static final int dimenId15 = 2131166230;
        public static final int dimenId16 = 2131166231;
        public static final int dimenId17 = 2131166232;
        public static final int dimenId18 = 2131166233;
        public static final int dimenId19 = 2131166234;
        public static final int dimenId20 = 2131166235;
        public static final int dimenId21 = 2131166236;
        public static final int dimenId22 = 2131166237;

        private Dimensions() {}
    }

    /**
     * Consecutive from drawableId1 to drawableId8, then one value is skipped before drawableId9
     * (2131231425 to 2131231427), so the ids are not contiguous across the group.
     */
    public static final class Drawables {
        public static final int drawableId1 = 2131231418;
        public static final int drawableId2 = 2131231419;
        public static final int drawableId3 = 2131231420;
        public static final int drawableId4 = 2131231421;
        public static final int drawableId5 = 2131231422;
        public static final int drawableId6 = 2131231423;
        public static final int drawableId7 = 2131231424;
        public static final int drawableId8 = 2131231425;
        public static final int drawableId9 = 2131231427;
        public static final int drawableId10 = 2131231428;
        public static final int drawableId11 = 2131231429;
        public static final int drawableId12 = 2131231430;

        private Drawables() {}
    }

    /**
     * Six ids in three adjacent pairs, for example layoutId1 and layoutId2 at 2131558891 and
     * 2131558892.
     */
    public static final class Layouts {
        public static final int layoutId1 = 2131558891;
        public static final int layoutId2 = 2131558892;
        public static final int layoutId3 = 2131558899;
        public static final int layoutId4 = 2131558900;
        public static final int layoutId5 = 2131558904;
        public static final int layoutId6 = 2131558905;

        private Layouts() {}
    }

    public static final class Strings {
        public static final int stringId1 = 2131953781;

        private Strings() {}
    }

    /**
     * Each int[] lists attribute ids in ascending order and is followed by constants giving each
     * entry's position, so styleableAttrs3Index5 = 5 selects 2130969185, the same value as
     * Attrs.attrId2. Inserting into or reordering an array shifts every later position, so its
     * index constants must be changed along with it.
     */
    public static final class Styleables {
        /**
         * Five entries: the first, 16843173, is also the first entry of styleableAttrs5, index 3
         * holds attrId1, and index 4 holds a value with no Attrs counterpart in this class.
         */
        public static final int[] styleableAttrs1 = {16843173, 16843551, 16844359, 2130968632, 2130969351};
        public static final int styleableAttrs1Index0 = 0;
        public static final int styleableAttrs1Index1 = 1;
        public static final int styleableAttrs1Index2 = 2;
        public static final int styleableAttrs1Index3 = 3;
        public static final int styleableAttrs1Index4 = 4;
        /**
         * Seven entries: indexes 0 to 5 equal attrId3 to attrId8, and index 6, 2130969196, has no
         * Attrs constant here.
         */
        public static final int[] styleableAttrs2 = {2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196};
        public static final int styleableAttrs2Index0 = 0;
        public static final int styleableAttrs2Index1 = 1;
        public static final int styleableAttrs2Index2 = 2;
        public static final int styleableAttrs2Index3 = 3;
        public static final int styleableAttrs2Index4 = 4;
        public static final int styleableAttrs2Index5 = 5;
        public static final int styleableAttrs2Index6 = 6;
        /**
         * Ten entries: five smaller ids at indexes 0 to 4, then attrId2 and attrId9 to attrId12 at
         * indexes 5 to 9.
         */
        public static final int[] styleableAttrs3 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969185, 2130969199, 2130969207, 2130969208, 2130970138};
        public static final int styleableAttrs3Index0 = 0;
        public static final int styleableAttrs3Index1 = 1;
        public static final int styleableAttrs3Index2 = 2;
        public static final int styleableAttrs3Index3 = 3;
        public static final int styleableAttrs3Index4 = 4;
        public static final int styleableAttrs3Index5 = 5;
        public static final int styleableAttrs3Index6 = 6;
        public static final int styleableAttrs3Index7 = 7;
        public static final int styleableAttrs3Index8 = 8;
        public static final int styleableAttrs3Index9 = 9;
        /**
         * Twelve entries, none equal to an Attrs constant; styleableAttrs4Index11 = 11 is the last
         * valid position.
         */
        public static final int[] styleableAttrs4 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int styleableAttrs4Index0 = 0;
        public static final int styleableAttrs4Index1 = 1;
        public static final int styleableAttrs4Index2 = 2;
        public static final int styleableAttrs4Index3 = 3;
        public static final int styleableAttrs4Index4 = 4;
        public static final int styleableAttrs4Index5 = 5;
        public static final int styleableAttrs4Index6 = 6;
        public static final int styleableAttrs4Index7 = 7;
        public static final int styleableAttrs4Index8 = 8;
        public static final int styleableAttrs4Index9 = 9;
        public static final int styleableAttrs4Index10 = 10;
        public static final int styleableAttrs4Index11 = 11;
        /**
         * Two entries; the first value, 16843173, is also at index 0 of styleableAttrs1, so the
         * same attribute id can sit in more than one array.
         */
        public static final int[] styleableAttrs5 = {16843173, 16844052};
        public static final int styleableAttrs5Index0 = 0;
        public static final int styleableAttrs5Index1 = 1;

        private Styleables() {}
    }

    /**
     * styleId1 to styleId5 lie close together, while styleId6 and styleId7 form a separate
     * adjacent pair.
     */
    public static final class Styles {
        public static final int styleId1 = 2132017864;
        public static final int styleId2 = 2132017865;
        public static final int styleId3 = 2132017867;
        public static final int styleId4 = 2132017870;
        public static final int styleId5 = 2132017872;
        public static final int styleId6 = 2132018255;
        public static final int styleId7 = 2132018256;

        private Styles() {}
    }

    /**
     * Ascending but mostly scattered, with a few adjacent runs such as viewId17 to viewId19
     * (2131363310 to 2131363312).
     */
    public static final class Views {
        public static final int viewId1 = 2131361863;
        public static final int viewId2 = 2131361865;
        public static final int viewId3 = 2131361866;
        public static final int viewId4 = 2131361873;
        public static final int viewId5 = 2131361874;
        public static final int viewId6 = 2131361916;
        public static final int viewId7 = 2131361937;
        public static final int viewId8 = 2131362274;
        public static final int viewId9 = 2131362609;
        public static final int viewId10 = 2131362667;
        public static final int viewId11 = 2131362668;
        public static final int viewId12 = 2131362761;
        public static final int viewId13 = 2131362773;
        public static final int viewId14 = 2131362927;
        public static final int viewId15 = 2131362928;
        public static final int viewId16 = 2131363308;
        public static final int viewId17 = 2131363310;
        public static final int viewId18 = 2131363311;
        public static final int viewId19 = 2131363312;
        public static final int viewId20 = 2131363490;
        public static final int viewId21 = 2131363491;
        public static final int viewId22 = 2131363890;
        public static final int viewId23 = 2131363891;
        public static final int viewId24 = 2131363892;
        public static final int viewId25 = 2131363895;
        public static final int viewId26 = 2131363896;
        public static final int viewId27 = 2131363940;
        public static final int viewId28 = 2131363945;

        private Views() {}
    }
}
