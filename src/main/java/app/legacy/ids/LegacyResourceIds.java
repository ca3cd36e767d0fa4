/*
 * Groups fixed Android resource integer IDs by resource type in nested holder classes, so code can
 * refer to attributes, colours, drawables, images, layouts, menus, strings, styles, styleable
 * arrays and views by constant. Each value must equal the ID the resource build gave that
 * resource. The styleable arrays list attribute IDs, and the index constants give positions within
 * them, in the order Android's obtainStyledAttributes uses for its returned TypedArray. Every
 * holder, and the outer class, has a private constructor, so none can be instantiated.
 */
package app.legacy.ids;

public final class LegacyResourceIds {

    /**
     * attr3 to attr8 reappear as the first six entries of styleable2, attr2 and attr9 to attr12 as
     * the last five of styleable3, and attr1 inside styleable1. Changing one of these values means
     * changing the matching array entry too.
     */
    public static final class AttrIds {
        private AttrIds() {
        }

        public static final int attr1 = 2130968632;
        public static final int attr2 = 2130969185;
        public static final int attr3 = 2130969190;
        public static final int attr4 = 2130969191;
        public static final int attr5 = 2130969192;
        public static final int attr6 = 2130969193;
        public static final int attr7 = 2130969194;
        public static final int attr8 = 2130969195;
        public static final int attr9 = 2130969199;
        public static final int attr10 = 2130969207;
        public static final int attr11 = 2130969208;
        public static final int attr12 = 2130970138;
    }

    /**
     * The values are not consecutive (color3 minus color2 is 15), so no ID can be worked out by
     * adding an offset to another.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int color1 = 2131100529;
        public static final int color2 = 2131100530;
        public static final int color3 = 2131100545;
        public static final int color4 = 2131100589;
    }

    /**
     * drawable1 to drawable7 and drawable8 to drawable22 form two unbroken runs of consecutive
     * IDs. The gap between the runs means code must not step from one run into the other by
     * arithmetic.
     */
    public static final class DrawableIds {
        private DrawableIds() {
        }

        public static final int drawable1 = 2131165339;
        public static final int drawable2 = 2131165340;
        public static final int drawable3 = 2131165341;
        public static final int drawable4 = 2131165342;
        public static final int drawable5 = 2131165343;
        public static final int drawable6 = 2131165344;
        public static final int drawable7 = 2131165345;
        public static final int drawable8 = 2131166223;
        public static final int drawable9 = 2131166224;
        public static final int drawable10 = 2131166225;
        public static final int drawable11 = 2131166226;
        public static final int drawable12 = 2131166227;
        public static final int drawable13 = 2131166228;
        public static final int drawable14 = 2131166229;
        public static final int drawable15 = 2131166230;
        public static final int drawable16 = 2131166231;
        public static final int drawable17 = 2131166232;
        public static final int drawable18 = 2131166233;
        public static final int drawable19 = 2131166234;
        public static final int drawable20 = 2131166235;
        public static final int drawable21 = 2131166236;
        public static final int drawable22 = 2131166237;
    }

    /**
     * image8 is 2131231425 and image9 is 2131231427, so the numbering skips a value here and a
     * constant's position no longer equals its offset from image1.
     */
    public static final class ImageIds {
        private ImageIds() {
        }

        public static final int image1 = 2131231418;
        public static final int image2 = 2131231419;
        public static final int image3 = 2131231420;
        public static final int image4 = 2131231421;
        public static final int image5 = 2131231422;
        public static final int image6 = 2131231423;
        public static final int image7 = 2131231424;
        public static final int image8 = 2131231425;
        public static final int image9 = 2131231427;
        public static final int image10 = 2131231428;
        public static final int image11 = 2131231429;
        public static final int image12 = 2131231430;
    }

    /**
     * A single layout ID; if this value stops matching the built resources, lookups find the wrong
     * resource or none.
     */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int layout1 = 2131427404;
    }

    /**
     * The menu IDs come in consecutive pairs (menu1/menu2, menu3/menu4, menu5/menu6) with gaps
     * between the pairs.
     */
    public static final class MenuIds {
        private MenuIds() {
        }

        public static final int menu1 = 2131558891;
        public static final int menu2 = 2131558892;
        public static final int menu3 = 2131558899;
        public static final int menu4 = 2131558900;
        public static final int menu5 = 2131558904;
        public static final int menu6 = 2131558905;
    }

    public static final class StringIds {
        private StringIds() {
        }

        public static final int string1 = 2131953781;
    }

    public static final class StyleIds {
        private StyleIds() {
        }

        public static final int style1 = 2132017864;
        public static final int style2 = 2132017865;
        public static final int style3 = 2132017867;
        public static final int style4 = 2132017870;
        public static final int style5 = 2132017872;
        public static final int style6 = 2132018255;
        public static final int style7 = 2132018256;
    }

    /**
     * Index constants that share a value, such as index1 and index23 (both 0), are numerically
     * interchangeable. Each one is still only meaningful against the array it was generated for.
     * Every array here is kept in ascending order.
     */
    public static final class StyleableIds {
        private StyleableIds() {
        }

        public static final int index23 = 0;
        public static final int index24 = 1;
        public static final int index1 = 0;
        public static final int index2 = 1;
        public static final int index3 = 2;
        public static final int index4 = 3;
        public static final int index5 = 4;
        public static final int index25 = 2;
        public static final int index26 = 3;
        public static final int index27 = 4;
        public static final int index28 = 5;
        /**
         * Has seven entries, so any index used with it must lie in 0–6. The first six equal attr3
         * to attr8, and the seventh has no matching AttrIds constant.
         */
        public static final int[] styleable2 = new int[]{2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196};
        public static final int index29 = 6;
        public static final int index30 = 7;
        public static final int index31 = 8;
        public static final int index32 = 9;
        public static final int index33 = 10;
        public static final int index34 = 11;
        /**
         * Has twelve entries, all smaller than any AttrIds value; valid positions run from 0 to
         * 11.
         */
        public static final int[] styleable4 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int index6 = 0;
        public static final int index7 = 1;
        public static final int index8 = 2;
        public static final int index9 = 3;
        public static final int index10 = 4;
        public static final int index11 = 5;
        public static final int index12 = 6;
        /**
         * Has two entries. Its first value, 16843173, is also the first entry of styleable1, so
         * one attribute can sit in several arrays at different positions.
         */
        public static final int[] styleable5 = new int[]{16843173, 16844052};
        public static final int index35 = 0;
        public static final int index36 = 1;
        /**
         * Has ten entries (positions 0–9). The first five are smaller than any AttrIds value and
         * the last five equal attr2 and attr9 to attr12, so this array mixes both kinds while
         * staying in ascending order.
         */
        public static final int[] styleable3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969185, 2130969199, 2130969207, 2130969208, 2130970138};
        public static final int index13 = 0;
        public static final int index14 = 1;
        public static final int index15 = 2;
        public static final int index16 = 3;
        public static final int index17 = 4;
        public static final int index18 = 5;
        public static final int index19 = 6;
        public static final int index20 = 7;
        public static final int index21 = 8;
        public static final int index22 = 9;
        /**
         * Has five entries (positions 0–4). attr1 sits at position 3, and the last entry,
         * 2130969351, has no AttrIds constant here.
         */
        public static final int[] styleable1 = new int[]{16843173, 16843551, 16844359, 2130968632, 2130969351};
    }

    /**
     * The names do not follow numeric order: view1 and view2 are larger than view3 to view28.
     * Sorting or range checks must therefore use the values, not the name suffixes.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int view1 = 2131363940;
        public static final int view2 = 2131363945;
        public static final int view3 = 2131361863;
        public static final int view4 = 2131361865;
        public static final int view5 = 2131361866;
        public static final int view6 = 2131361873;
        public static final int view7 = 2131361874;
        public static final int view8 = 2131361916;
        public static final int view9 = 2131361937;
        public static final int view10 = 2131362274;
        public static final int view11 = 2131362609;
        public static final int view12 = 2131362667;
        public static final int view13 = 2131362668;
        public static final int view14 = 2131362761;
        public static final int view15 = 2131362773;
        public static final int view16 = 2131362927;
        public static final int view17 = 2131362928;
        public static final int view18 = 2131363308;
        public static final int view19 = 2131363310;
        public static final int view20 = 2131363311;
        public static final int view21 = 2131363312;
        public static final int view22 = 2131363490;
        public static final int view23 = 2131363491;
        public static final int view24 = 2131363890;
        public static final int view25 = 2131363891;
        public static final int view26 = 2131363892;
        public static final int view27 = 2131363895;
        public static final int view28 = 2131363896;
    }

    /**
     * Blocks instantiating the outer class, which only groups the nested holders.
     */
    private LegacyResourceIds() {
    }
}
