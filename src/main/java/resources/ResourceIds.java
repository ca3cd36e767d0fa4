/*
 * Groups fixed int identifiers into nested holders, one per kind named by the holder (Attr,
 * Color2, Dimen, Drawable2, Id, Layout2, Raw, Style, String, Styleable), so code refers to a value
 * by constant name rather than by number. Each holder has only static constants and a private
 * constructor, so none is instantiated. Styleable links back to Attr: several of its arrays repeat
 * Attr values as literals, and its plain int constants are positions counted from 0. Changing an
 * Attr value therefore needs the same edit inside the Styleable arrays, since nothing derives one
 * from the other.
 */
package resources;

public final class ResourceIds {
    /**
     * Private, like every holder's constructor, so these classes serve only as namespaces for
     * constants.
     */
    private ResourceIds() {}

    public static final class Attr {
        /**
         * Attr values are repeated literally inside Styleable arrays: attr_a appears in
         * styleableArray_a, attr_m and attr_t make up styleableArray_g, attr_n through attr_s sit
         * in styleableArray_j, attr_d through attr_i in styleableArray_r, and attr_c, attr_j,
         * attr_k, attr_l and attr_u in styleableArray_z.
         */
        public static final int attr_a = 2130968632;

        public static final int attr_b = 2130968979;

        public static final int attr_c = 2130969185;

        public static final int attr_d = 2130969190;

        public static final int attr_e = 2130969191;

        public static final int attr_f = 2130969192;

        public static final int attr_g = 2130969193;

        public static final int attr_h = 2130969194;

        public static final int attr_i = 2130969195;

        public static final int attr_j = 2130969199;

        public static final int attr_k = 2130969207;

        public static final int attr_l = 2130969208;

        public static final int attr_m = 2130969350;

        public static final int attr_n = 2130969364;

        public static final int attr_o = 2130969365;

        public static final int attr_p = 2130969366;

        public static final int attr_q = 2130969415;

        public static final int attr_r = 2130969425;

        public static final int attr_s = 2130969426;

        public static final int attr_t = 2130969899;

        public static final int attr_u = 2130970138;
        private Attr() {}
    }

    public static final class Color2 {
        /**
         * None of the colour values appears in a Styleable array, so they can change without edits
         * elsewhere in this file.
         */
        public static final int color_a = 2131100529;

        public static final int color_b = 2131100530;

        public static final int color_c = 2131100545;

        public static final int color_d = 2131100589;
        private Color2() {}
    }

    public static final class Dimen {
        /**
         * dimen_a to dimen_g form one run of consecutive values and dimen_h to dimen_v a second;
         * no Styleable array repeats them.
         */
        public static final int dimen_a = 2131165339;

        public static final int dimen_b = 2131165340;

        public static final int dimen_c = 2131165341;

        public static final int dimen_d = 2131165342;

        public static final int dimen_e = 2131165343;

        public static final int dimen_f = 2131165344;

        public static final int dimen_g = 2131165345;

        public static final int dimen_h = 2131166223;

        public static final int dimen_i = 2131166224;

        public static final int dimen_j = 2131166225;

        public static final int dimen_k = 2131166226;

        public static final int dimen_l = 2131166227;

        public static final int dimen_m = 2131166228;

        public static final int dimen_n = 2131166229;

        public static final int dimen_o = 2131166230;

        public static final int dimen_p = 2131166231;

        public static final int dimen_q = 2131166232;

        public static final int dimen_r = 2131166233;

        public static final int dimen_s = 2131166234;

        public static final int dimen_t = 2131166235;

        public static final int dimen_u = 2131166236;

        public static final int dimen_v = 2131166237;
        private Dimen() {}
    }

    public static final class Drawable2 {
        /**
         * drawable_a to drawable_h are consecutive, then the values skip one before drawable_i, so
         * names and values stop stepping together there.
         */
        public static final int drawable_a = 2131231418;

        public static final int drawable_b = 2131231419;

        public static final int drawable_c = 2131231420;

        public static final int drawable_d = 2131231421;

        public static final int drawable_e = 2131231422;

        public static final int drawable_f = 2131231423;

        public static final int drawable_g = 2131231424;

        public static final int drawable_h = 2131231425;

        public static final int drawable_i = 2131231427;

        public static final int drawable_j = 2131231428;

        public static final int drawable_k = 2131231429;

        public static final int drawable_l = 2131231430;
        private Drawable2() {}
    }

    public static final class Id {
        /**
         * idA to idI carry larger values than the whole id_a to id_z series, so the two naming
         * series do not form one sorted sequence.
         */
        public static final int idA = 2131363837;

        public static final int idB = 2131363890;

        public static final int idC = 2131363891;

        public static final int idD = 2131363892;

        public static final int idE = 2131363895;

        public static final int idF = 2131363896;

        public static final int idG = 2131363940;

        public static final int idH = 2131363945;

        public static final int idI = 2131363950;

        /**
         * id_a to id_z rise strictly in value from first to last, with gaps of varying size
         * between neighbours.
         */
        public static final int id_a = 2131361863;

        public static final int id_b = 2131361865;

        public static final int id_c = 2131361866;

        public static final int id_d = 2131361873;

        public static final int id_e = 2131361874;

        public static final int id_f = 2131361916;

        public static final int id_g = 2131361937;

        public static final int id_h = 2131361941;

        public static final int id_i = 2131362274;

        public static final int id_j = 2131362447;

        public static final int id_k = 2131362609;

        public static final int id_l = 2131362667;

        public static final int id_m = 2131362668;

        public static final int id_n = 2131362761;

        public static final int id_o = 2131362773;

        public static final int id_p = 2131362922;

        public static final int id_q = 2131362927;

        public static final int id_r = 2131362928;

        public static final int id_s = 2131363307;

        public static final int id_t = 2131363308;

        public static final int id_u = 2131363310;

        public static final int id_v = 2131363311;

        public static final int id_w = 2131363312;

        public static final int id_x = 2131363488;

        public static final int id_y = 2131363490;

        public static final int id_z = 2131363491;
        private Id() {}
    }

    public static final class Layout2 {
        public static final int layout_a = 2131427404;
        private Layout2() {}
    }

    public static final class Raw {
        /**
         * Three consecutive pairs: raw_a with raw_b, raw_c with raw_d, raw_e with raw_f.
         */
        public static final int raw_a = 2131558891;

        public static final int raw_b = 2131558892;

        public static final int raw_c = 2131558899;

        public static final int raw_d = 2131558900;

        public static final int raw_e = 2131558904;

        public static final int raw_f = 2131558905;
        private Raw() {}
    }

    public static final class Style {
        public static final int style_a = 2131953781;
        private Style() {}
    }

    /**
     * Inside ResourceIds the simple name String refers to this nested class, so any text-typed code
     * added here must write java.lang.String.
     */
    public static final class String {
        /**
         * string_a to string_e sit close together, string_f and string_g are consecutive, and
         * string_h stands apart.
         */
        public static final int string_a = 2132017864;

        public static final int string_b = 2132017865;

        public static final int string_c = 2132017867;

        public static final int string_d = 2132017870;

        public static final int string_e = 2132017872;

        public static final int string_f = 2132018255;

        public static final int string_g = 2132018256;

        public static final int string_h = 2132018572;
        private String() {}
    }

    public static final class Styleable {
        /**
         * Every int[] in this holder lists its values in ascending order, smaller numbers first
         * and Attr values last. The plain int constants are positions counted from 0, so inserting
         * or moving an array element changes what a given position points at.
         */
        public static final int[] styleableArray_a = {16843173, 16843551, 16844359, 2130968632, 2130969351};

        /**
         * styleableA to styleableE run 0 to 4, as many positions as styleableArray_a has values.
         */
        public static final int styleableA = 0;

        public static final int styleableB = 1;

        public static final int styleableC = 2;

        public static final int styleableD = 3;

        public static final int styleableE = 4;

        /**
         * Both values are Attr constants, attr_m and attr_t.
         */
        public static final int[] styleableArray_g = {2130969350, 2130969899};

        /**
         * styleableF to styleableJ continue the count from 5 to 9 instead of restarting at 0.
         */
        public static final int styleableF = 5;

        public static final int styleableG = 6;

        public static final int styleableH = 7;

        public static final int[] styleableArray_j = {16842931, 2130969364, 2130969365, 2130969366, 2130969415, 2130969425, 2130969426};

        public static final int styleableI = 8;

        public static final int styleableJ = 9;

        /**
         * Six of the seven values are attr_d to attr_i; the last has no Attr counterpart.
         */
        public static final int[] styleableArray_r = {2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196};

        /**
         * styleable_b to styleable_f restart the count at 0 and run to 4.
         */
        public static final int styleable_b = 0;

        public static final int styleable_c = 1;

        public static final int styleable_d = 2;

        public static final int styleable_e = 3;

        public static final int styleable_f = 4;

        /**
         * Ten values: five smaller numbers followed by attr_c, attr_j, attr_k, attr_l and attr_u.
         */
        public static final int[] styleableArray_z = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969185, 2130969199, 2130969207, 2130969208, 2130970138};

        /**
         * styleable_h and styleable_i are positions 0 and 1.
         */
        public static final int styleable_h = 0;

        public static final int styleable_i = 1;

        /**
         * Twelve values, matched in count by styleableL to styleableW, which run 0 to 11;
         * styleableArray_X is declared between them without breaking that count.
         */
        public static final int[] styleableArray_K = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        public static final int styleableL = 0;

        public static final int styleableM = 1;

        public static final int styleableN = 2;

        public static final int styleableO = 3;

        public static final int[] styleableArray_X = {16843173, 16844052};

        public static final int styleableP = 4;

        public static final int styleableQ = 5;

        public static final int styleableR = 6;

        public static final int styleableS = 7;

        public static final int styleableT = 8;

        public static final int styleableU = 9;

        public static final int styleableV = 10;

        public static final int styleableW = 11;

        /**
         * styleableY and styleableZ are 0 and 1; styleable_k to styleable_q and styleable_s to
         * styleable_y each run 0 to 6, seven positions, the same count that styleableArray_j and
         * styleableArray_r hold.
         */
        public static final int styleableY = 0;

        public static final int styleableZ = 1;

        public static final int styleable_k = 0;

        public static final int styleable_l = 1;

        public static final int styleable_m = 2;

        public static final int styleable_n = 3;

        public static final int styleable_o = 4;

        public static final int styleable_p = 5;

        public static final int styleable_q = 6;

        public static final int styleable_s = 0;

        public static final int styleable_t = 1;

        public static final int styleable_u = 2;

        public static final int styleable_v = 3;

        public static final int styleable_w = 4;

        public static final int styleable_x = 5;

        public static final int styleable_y = 6;
        private Styleable() {}
    }
}
