/*
 * Holds Android resource ids as int constants, grouped by resource type into nested classes for
 * attributes, colors, dimensions, drawables, layouts, menus, strings, styles, styleables and
 * views. Each value is the 32-bit id whose hexadecimal form appears in the constant's name; for
 * example, attr_7f040038 holds 2130968632, which is 0x7F040038. The StyleableIds arrays list
 * attribute ids, and its index constants give positions within those arrays, so an array and its
 * indexes must change together. None of these classes can be instantiated, so code only reads
 * their static fields.
 */
package app.resources3;

// Each field is named after its resource id in hexadecimal.
public final class ResourceIds {
    /**
     * The private constructor stops instantiation, and each nested class does the same.
     */
    private ResourceIds() {
    }

    /**
     * Every attribute id starts with 0x7f04, meaning package byte 0x7f and type byte 04, followed
     * by a 16-bit entry index. For example, attr_7f040193 is 0x7F040000 (2130968576) plus 0x193
     * (403), which gives 2130968979.
     */
    public static final class AttrIds {
        /**
         * Because these are static final int constants, Java copies the values into each class
         * that uses them at compile time, so a changed value takes effect only after those users
         * are rebuilt.
         */
        public static final int attr_7f040038 = 2130968632;
        public static final int attr_7f040193 = 2130968979;
        public static final int attr_7f040261 = 2130969185;
        /**
         * attr_7f040266 through attr_7f04026b fill positions 0 to 5 of the array
         * styleable_7f040266.
         */
        public static final int attr_7f040266 = 2130969190;
        public static final int attr_7f040267 = 2130969191;
        public static final int attr_7f040268 = 2130969192;
        public static final int attr_7f040269 = 2130969193;
        public static final int attr_7f04026a = 2130969194;
        public static final int attr_7f04026b = 2130969195;
        public static final int attr_7f04026f = 2130969199;
        public static final int attr_7f040277 = 2130969207;
        public static final int attr_7f040278 = 2130969208;
        /**
         * attr_7f040306 and attr_7f04052b are the two entries of styleable_7f040306, in that
         * order.
         */
        public static final int attr_7f040306 = 2130969350;
        /**
         * attr_7f040314 through attr_7f040352 fill positions 1 to 6 of styleable_7f040314, after
         * one framework id at position 0.
         */
        public static final int attr_7f040314 = 2130969364;
        public static final int attr_7f040315 = 2130969365;
        public static final int attr_7f040316 = 2130969366;
        public static final int attr_7f040347 = 2130969415;
        public static final int attr_7f040351 = 2130969425;
        public static final int attr_7f040352 = 2130969426;
        public static final int attr_7f04052b = 2130969899;
        public static final int attr_7f04061a = 2130970138;

        private AttrIds() {
        }
    }

    /**
     * Color ids use type byte 06. Consecutive entries differ by one, so color_7f060371 is
     * 0x7F060000 (2131099648) plus 881, which is 2131100529, and the next entry is 2131100530.
     */
    public static final class ColorIds {
        public static final int color_7f060371 = 2131100529;
        public static final int color_7f060372 = 2131100530;
        public static final int color_7f060373 = 2131100531;
        public static final int color_7f06037a = 2131100538;
        public static final int color_7f060381 = 2131100545;
        public static final int color_7f0603ac = 2131100588;
        public static final int color_7f0603ad = 2131100589;

        private ColorIds() {
        }
    }

    /**
     * Dimension ids use type byte 07 and come in two consecutive runs, 0x9b to 0xa1 and 0x40f to
     * 0x41d. For example, dimen_7f07009b is 2131165339 and dimen_7f07040f is 2131166223.
     */
    public static final class DimenIds {
        public static final int dimen_7f07009b = 2131165339;
        public static final int dimen_7f07009c = 2131165340;
        public static final int dimen_7f07009d = 2131165341;
        public static final int dimen_7f07009e = 2131165342;
        public static final int dimen_7f07009f = 2131165343;
        public static final int dimen_7f0700a0 = 2131165344;
        public static final int dimen_7f0700a1 = 2131165345;
        public static final int dimen_7f07040f = 2131166223;
        public static final int dimen_7f070410 = 2131166224;
        public static final int dimen_7f070411 = 2131166225;
        public static final int dimen_7f070412 = 2131166226;
        public static final int dimen_7f070413 = 2131166227;
        public static final int dimen_7f070414 = 2131166228;
        public static final int dimen_7f070415 = 2131166229;
        public static final int dimen_7f070416 = 2131166230;
        public static final int dimen_7f070417 = 2131166231;
        public static final int dimen_7f070418 = 2131166232;
        public static final int dimen_7f070419 = 2131166233;
        public static final int dimen_7f07041a = 2131166234;
        public static final int dimen_7f07041b = 2131166235;
        public static final int dimen_7f07041c = 2131166236;
        public static final int dimen_7f07041d = 2131166237;

        private DimenIds() {
        }
    }

    /**
     * Drawable ids use type byte 08, and the value follows the name, so drawable_7f0802c3 is
     * 0x7F080000 (2131230720) plus 707, which is 2131231427.
     */
    public static final class DrawableIds {
        public static final int drawable_7f0802ba = 2131231418;
        public static final int drawable_7f0802bb = 2131231419;
        public static final int drawable_7f0802bc = 2131231420;
        public static final int drawable_7f0802bd = 2131231421;
        public static final int drawable_7f0802be = 2131231422;
        public static final int drawable_7f0802bf = 2131231423;
        public static final int drawable_7f0802c0 = 2131231424;
        public static final int drawable_7f0802c1 = 2131231425;
        public static final int drawable_7f0802c3 = 2131231427;
        public static final int drawable_7f0802c4 = 2131231428;
        public static final int drawable_7f0802c5 = 2131231429;
        public static final int drawable_7f0802c6 = 2131231430;

        private DrawableIds() {
        }
    }

    /**
     * Layout ids use type byte 0b; layout_7f0b004c is 0x7F0B0000 (2131427328) plus 76, which is
     * 2131427404.
     */
    public static final class LayoutIds {
        public static final int layout_7f0b0004 = 2131427332;
        public static final int layout_7f0b004c = 2131427404;

        private LayoutIds() {
        }
    }

    /**
     * Menu ids use type byte 0d and run through fifteen consecutive entries, 0x1eb to 0x1f9; the
     * first is 2131558400 plus 491, which is 2131558891.
     */
    public static final class MenuIds {
        public static final int menu_7f0d01eb = 2131558891;
        public static final int menu_7f0d01ec = 2131558892;
        public static final int menu_7f0d01ed = 2131558893;
        public static final int menu_7f0d01ee = 2131558894;
        public static final int menu_7f0d01ef = 2131558895;
        public static final int menu_7f0d01f0 = 2131558896;
        public static final int menu_7f0d01f1 = 2131558897;
        public static final int menu_7f0d01f2 = 2131558898;
        public static final int menu_7f0d01f3 = 2131558899;
        public static final int menu_7f0d01f4 = 2131558900;
        public static final int menu_7f0d01f5 = 2131558901;
        public static final int menu_7f0d01f6 = 2131558902;
        public static final int menu_7f0d01f7 = 2131558903;
        public static final int menu_7f0d01f8 = 2131558904;
        public static final int menu_7f0d01f9 = 2131558905;

        private MenuIds() {
        }
    }

    /**
     * String ids use type byte 13; the single entry is 0x7F130000 (2131951616) plus 0x875 (2165),
     * which is 2131953781.
     */
    public static final class StringIds {
        public static final int string_7f130875 = 2131953781;

        private StringIds() {
        }
    }

    /**
     * Style ids use type byte 14. The counting is hexadecimal, so style_7f14044f (2132018255) and
     * style_7f140450 (2132018256) are adjacent.
     */
    public static final class StyleIds {
        public static final int style_7f1402c8 = 2132017864;
        public static final int style_7f1402c9 = 2132017865;
        public static final int style_7f1402ca = 2132017866;
        public static final int style_7f1402cb = 2132017867;
        public static final int style_7f1402cc = 2132017868;
        public static final int style_7f1402cd = 2132017869;
        public static final int style_7f1402ce = 2132017870;
        public static final int style_7f1402cf = 2132017871;
        public static final int style_7f1402d0 = 2132017872;
        public static final int style_7f1402d1 = 2132017873;
        public static final int style_7f14044f = 2132018255;
        public static final int style_7f140450 = 2132018256;
        public static final int style_7f14058c = 2132018572;

        private StyleIds() {
        }
    }

    // Arrays are named after their first app attribute (or first entry when they hold none);
    // index constants are named after their array and the attribute at that position.
    public static final class StyleableIds {
        /**
         * Each index gives a position in the matching array. styleable_7f040261_7f040261 is 5
         * because 2130969185 (0x7F040261) is the sixth element of styleable_7f040261, after five
         * framework ids.
         */
        public static final int styleable_7f040261_01010532 = 0;
        public static final int styleable_7f040261_01010533 = 1;
        public static final int styleable_7f040261_0101053f = 2;
        public static final int styleable_7f040261_0101056f = 3;
        public static final int styleable_7f040261_01010570 = 4;
        public static final int styleable_7f040261_7f040261 = 5;
        public static final int styleable_7f040261_7f04026f = 6;
        public static final int styleable_7f040261_7f040277 = 7;
        public static final int styleable_7f040261_7f040278 = 8;
        public static final int styleable_7f040261_7f04061a = 9;
        /**
         * styleable_0101019d holds only framework ids (0x0101xxxx), so it takes the name of its
         * first entry, and its twelve indexes run from 0 to 11 in array order.
         */
        public static final int styleable_0101019d_0101019d = 0;
        public static final int styleable_0101019d_0101019e = 1;
        public static final int styleable_0101019d_010101a1 = 2;
        public static final int styleable_0101019d_010101a2 = 3;
        public static final int styleable_0101019d_010101a3 = 4;
        public static final int styleable_0101019d_010101a4 = 5;
        public static final int styleable_0101019d_01010201 = 6;
        public static final int styleable_0101019d_0101020b = 7;
        public static final int styleable_0101019d_01010510 = 8;
        public static final int styleable_0101019d_01010511 = 9;
        public static final int styleable_0101019d_01010512 = 10;
        public static final int styleable_0101019d_01010513 = 11;
        /**
         * A two-element array: 0x010101A5 is at index 0, and 0x01010514 (16844052) is at index 1.
         */
        public static final int styleable_010101a5_010101a5 = 0;
        public static final int styleable_010101a5_01010514 = 1;
        /**
         * In styleable_7f040038 the framework ids come first, so the app attribute that names the
         * array sits at index 3, not 0.
         */
        public static final int styleable_7f040038_010101a5 = 0;
        public static final int styleable_7f040038_0101031f = 1;
        public static final int styleable_7f040038_01010647 = 2;
        public static final int styleable_7f040038_7f040038 = 3;
        public static final int styleable_7f040038_7f040307 = 4;
        public static final int styleable_7f040306_7f040306 = 0;
        public static final int styleable_7f040306_7f04052b = 1;
        /**
         * Index 0 of styleable_7f040314 is the framework id 0x010100B3, which is 16842931.
         */
        public static final int styleable_7f040314_010100b3 = 0;
        public static final int styleable_7f040314_7f040314 = 1;
        public static final int styleable_7f040314_7f040315 = 2;
        public static final int styleable_7f040314_7f040316 = 3;
        public static final int styleable_7f040314_7f040347 = 4;
        public static final int styleable_7f040314_7f040351 = 5;
        public static final int styleable_7f040314_7f040352 = 6;
        /**
         * styleable_7f040266_7f04026c is 6, the position of the last element in the seven-entry
         * array.
         */
        public static final int styleable_7f040266_7f040266 = 0;
        public static final int styleable_7f040266_7f040267 = 1;
        public static final int styleable_7f040266_7f040268 = 2;
        public static final int styleable_7f040266_7f040269 = 3;
        public static final int styleable_7f040266_7f04026a = 4;
        public static final int styleable_7f040266_7f04026b = 5;
        public static final int styleable_7f040266_7f04026c = 6;
        /**
         * Each array is in ascending numeric order, so framework ids (0x0101xxxx) come before app
         * ids (0x7fxxxxxx). Every index constant must match its element's position, so inserting
         * an id means renumbering each later index for that array.
         */
        public static final int[] styleable_7f040038 = {16843173, 16843551, 16844359, 2130968632, 2130969351};
        public static final int[] styleable_7f040306 = {2130969350, 2130969899};
        public static final int[] styleable_7f040314 = {16842931, 2130969364, 2130969365, 2130969366, 2130969415, 2130969425, 2130969426};
        public static final int[] styleable_7f040266 = {2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196};
        /**
         * Ten entries: five framework ids at positions 0 to 4, then five app attributes at 5 to 9,
         * matching styleable_7f040261_01010532 through styleable_7f040261_7f04061a.
         */
        public static final int[] styleable_7f040261 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969185, 2130969199, 2130969207, 2130969208, 2130970138};
        /**
         * Twelve framework-only entries; the first, 16843165, is 0x0101019D, the id used in the
         * array's name.
         */
        public static final int[] styleable_0101019d = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] styleable_010101a5 = {16843173, 16844052};

        private StyleableIds() {
        }
    }

    /**
     * View ids use type byte 0a. The constants are not in numeric order, which has no effect,
     * since each one is an independent constant read by name.
     */
    public static final class ViewIds {
        public static final int id_7f0a05f0 = 2131363312;
        public static final int id_7f0a06a0 = 2131363488;
        public static final int id_7f0a06a2 = 2131363490;
        public static final int id_7f0a06a3 = 2131363491;
        public static final int id_7f0a07fd = 2131363837;
        public static final int id_7f0a0805 = 2131363845;
        public static final int id_7f0a0832 = 2131363890;
        public static final int id_7f0a0833 = 2131363891;
        public static final int id_7f0a0834 = 2131363892;
        public static final int id_7f0a0837 = 2131363895;
        public static final int id_7f0a0838 = 2131363896;
        public static final int id_7f0a0864 = 2131363940;
        public static final int id_7f0a0869 = 2131363945;
        public static final int id_7f0a086e = 2131363950;
        /**
         * From here the values restart at lower ids: id_7f0a003c is 0x7F0A0000 (2131361792) plus
         * 60, which is 2131361852, below the 2131363312 of id_7f0a05f0.
         */
        public static final int id_7f0a003c = 2131361852;
        public static final int id_7f0a0047 = 2131361863;
        public static final int id_7f0a0049 = 2131361865;
        public static final int id_7f0a004a = 2131361866;
        public static final int id_7f0a0051 = 2131361873;
        public static final int id_7f0a0052 = 2131361874;
        public static final int id_7f0a007c = 2131361916;
        public static final int id_7f0a0091 = 2131361937;
        public static final int id_7f0a0095 = 2131361941;
        public static final int id_7f0a017b = 2131362171;
        public static final int id_7f0a01e2 = 2131362274;
        public static final int id_7f0a028f = 2131362447;
        public static final int id_7f0a0291 = 2131362449;
        public static final int id_7f0a0331 = 2131362609;
        public static final int id_7f0a036b = 2131362667;
        public static final int id_7f0a036c = 2131362668;
        public static final int id_7f0a03c9 = 2131362761;
        public static final int id_7f0a03d5 = 2131362773;
        public static final int id_7f0a046a = 2131362922;
        public static final int id_7f0a046f = 2131362927;
        public static final int id_7f0a0470 = 2131362928;
        public static final int id_7f0a05ae = 2131363246;
        public static final int id_7f0a05eb = 2131363307;
        public static final int id_7f0a05ec = 2131363308;
        public static final int id_7f0a05ee = 2131363310;
        public static final int id_7f0a05ef = 2131363311;

        private ViewIds() {
        }
    }
}
