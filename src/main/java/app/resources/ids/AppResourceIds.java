/*
 * Holds Android resource IDs for attributes, colours, drawables, strings, styleable arrays and
 * views as constants in nested holders, all with private constructors. The styleable arrays repeat
 * AttrIds values, and the index constants give positions within those arrays in the order
 * obtainStyledAttributes returns them. An attribute value, the array holding it and its index
 * therefore have to change together.
 */
package app.resources.ids;

public final class AppResourceIds {

    /**
     * Each value here appears in one of the two styleable arrays: attr2, attr4 and attr5 in
     * styleable1, and attr1, attr3 and attr6 in styleable2.
     */
    public static final class AttrIds {
        private AttrIds() {
        }

        public static final int attr1 = 2130968758;
        public static final int attr2 = 2130968836;
        public static final int attr3 = 2130968916;
        public static final int attr4 = 2130969292;
        public static final int attr5 = 2130969293;
        public static final int attr6 = 2130969767;
    }

    /**
     * color1 to color11 are eleven consecutive values with no gaps.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int color1 = 2131099753;
        public static final int color2 = 2131099754;
        public static final int color3 = 2131099755;
        public static final int color4 = 2131099756;
        public static final int color5 = 2131099757;
        public static final int color6 = 2131099758;
        public static final int color7 = 2131099759;
        public static final int color8 = 2131099760;
        public static final int color9 = 2131099761;
        public static final int color10 = 2131099762;
        public static final int color11 = 2131099763;
    }

    /**
     * drawable1 to drawable19 run consecutively, then drawable20 jumps to 2131231164. The last two
     * cannot be reached by adding an offset to the first.
     */
    public static final class DrawableIds {
        private DrawableIds() {
        }

        public static final int drawable1 = 2131231019;
        public static final int drawable2 = 2131231020;
        public static final int drawable3 = 2131231021;
        public static final int drawable4 = 2131231022;
        public static final int drawable5 = 2131231023;
        public static final int drawable6 = 2131231024;
        public static final int drawable7 = 2131231025;
        public static final int drawable8 = 2131231026;
        public static final int drawable9 = 2131231027;
        public static final int drawable10 = 2131231028;
        public static final int drawable11 = 2131231029;
        public static final int drawable12 = 2131231030;
        public static final int drawable13 = 2131231031;
        public static final int drawable14 = 2131231032;
        public static final int drawable15 = 2131231033;
        public static final int drawable16 = 2131231034;
        public static final int drawable17 = 2131231035;
        public static final int drawable18 = 2131231036;
        public static final int drawable19 = 2131231037;
        public static final int drawable20 = 2131231164;
        public static final int drawable21 = 2131231165;
    }

    /**
     * The run breaks after string8 (2131951925 to 2131951927). From string9 onward, each value is
     * one higher than its position counted from string1 would suggest.
     */
    public static final class StringIds {
        private StringIds() {
        }

        public static final int string1 = 2131951918;
        public static final int string2 = 2131951919;
        public static final int string3 = 2131951920;
        public static final int string4 = 2131951921;
        public static final int string5 = 2131951922;
        public static final int string6 = 2131951923;
        public static final int string7 = 2131951924;
        public static final int string8 = 2131951925;
        public static final int string9 = 2131951927;
        public static final int string10 = 2131951928;
        public static final int string11 = 2131951929;
        public static final int string12 = 2131951930;
        public static final int string13 = 2131951931;
        public static final int string14 = 2131951932;
        public static final int string15 = 2131951933;
        public static final int string16 = 2131951934;
        public static final int string17 = 2131951935;
    }

    public static final class StyleableIds {
        private StyleableIds() {
        }

        /**
         * index1 to index3, declared right after, hold 0–2, which matches this array's three
         * positions. Any index used against it must be 0, 1 or 2.
         */
        public static final int[] styleable1 = new int[]{2130968836, 2130969292, 2130969293};
        public static final int index1 = 0;
        public static final int index2 = 1;
        public static final int index3 = 2;
        /**
         * index4 to index6 likewise hold 0–2 for this array's three entries, which are attr1,
         * attr3 and attr6 in that order.
         */
        public static final int[] styleable2 = new int[]{2130968758, 2130968916, 2130969767};
        public static final int index4 = 0;
        public static final int index5 = 1;
        public static final int index6 = 2;
    }

    /**
     * view1 and view2 are consecutive and the rest are spread apart, but the whole list stays in
     * ascending numeric order.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int view1 = 2131361881;
        public static final int view2 = 2131361882;
        public static final int view3 = 2131361917;
        public static final int view4 = 2131362350;
        public static final int view5 = 2131362669;
        public static final int view6 = 2131362926;
        public static final int view7 = 2131363307;
        public static final int view8 = 2131363836;
        public static final int view9 = 2131364730;
    }

    /**
     * Blocks instantiating the outer class, which only groups the nested holders.
     */
    private AppResourceIds() {
    }
}
