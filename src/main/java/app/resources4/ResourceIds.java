/*
 * Collects Android resource ids as int constants, one nested holder class per resource type.
 * Styleable adds arrays of attribute ids and the index constants for reading values back from a
 * TypedArray built with such an array. Every holder has a private constructor, so the classes only
 * serve as namespaces for static fields. Each int is a compile-time constant that Java copies into
 * any class using it, so changing a value means recompiling those users.
 */
package app.resources4;

// Resource identifiers, each field named after its hexadecimal resource id.
public final class ResourceIds {
    /**
     * The private constructor blocks instantiation, so only the static members are used.
     */
    private ResourceIds() {}

    /**
     * Values in one holder share their top four hex digits, 0x7f01 here, and that prefix changes
     * from holder to holder.
     */
    public static final class Anim
    {
        /**
         * Each name ends with its own value in hex, for example anim_7f010026 holds 0x7f010026, so
         * the name and the value have to change together.
         */
        public static final int anim_7f010026=0x7f010026;

        private Anim() {}
    }

    /**
     * Attribute ids under 0x7f04. Several are referenced from the Styleable arrays, so changing
     * one here also changes those arrays.
     */
    public static final class Attr
    {
        /**
         * Sits at position 3 of colorAlphaAttrs and is read with colorAlphaIndex3.
         */
        public static final int attr_7f040038=0x7f040038;
        /**
         * Sits at position 5 of fontAttrs. attr_7f04026f, attr_7f040277, attr_7f040278 and
         * attr_7f04061a fill positions 6 to 9.
         */
        public static final int attr_7f040261=0x7f040261;
        /**
         * attr_7f040266 through attr_7f04026b fill positions 0 to 5 of appAttrs, in order.
         */
        public static final int attr_7f040266=0x7f040266;
        public static final int attr_7f040267=0x7f040267;
        public static final int attr_7f040268=0x7f040268;
        public static final int attr_7f040269=0x7f040269;
        public static final int attr_7f04026a=0x7f04026a;
        public static final int attr_7f04026b=0x7f04026b;
        public static final int attr_7f04026f=0x7f04026f;
        public static final int attr_7f040277=0x7f040277;
        public static final int attr_7f040278=0x7f040278;
        public static final int attr_7f04061a=0x7f04061a;

        private Attr() {}
    }

    /**
     * Colour ids under 0x7f06. The names spell the hex in upper case while the literals use lower
     * case, for example COLOR_7F0603AD equals 0x7f0603ad, so a text search by value must ignore
     * case.
     */
    public static final class Color2
    {
        public static final int COLOR_7F060371=0x7f060371;
        public static final int COLOR_7F060372=0x7f060372;
        public static final int COLOR_7F060381=0x7f060381;
        public static final int COLOR_7F0603AD=0x7f0603ad;

        private Color2() {}
    }

    /**
     * Dimension ids under 0x7f07, in two runs: 0x7f07009b to 0x7f0700a1 and 0x7f07040f to
     * 0x7f07041d.
     */
    public static final class Dimen
    {
        public static final int dimen_7f07009b=0x7f07009b;
        public static final int dimen_7f07009c=0x7f07009c;
        public static final int dimen_7f07009d=0x7f07009d;
        public static final int dimen_7f07009e=0x7f07009e;
        public static final int dimen_7f07009f=0x7f07009f;
        public static final int dimen_7f0700a0=0x7f0700a0;
        public static final int dimen_7f0700a1=0x7f0700a1;
        public static final int dimen_7f07040f=0x7f07040f;
        public static final int dimen_7f070410=0x7f070410;
        public static final int dimen_7f070411=0x7f070411;
        public static final int dimen_7f070412=0x7f070412;
        public static final int dimen_7f070413=0x7f070413;
        public static final int dimen_7f070414=0x7f070414;
        public static final int dimen_7f070415=0x7f070415;
        public static final int dimen_7f070416=0x7f070416;
        public static final int dimen_7f070417=0x7f070417;
        public static final int dimen_7f070418=0x7f070418;
        public static final int dimen_7f070419=0x7f070419;
        public static final int dimen_7f07041a=0x7f07041a;
        public static final int dimen_7f07041b=0x7f07041b;
        public static final int dimen_7f07041c=0x7f07041c;
        public static final int dimen_7f07041d=0x7f07041d;

        private Dimen() {}
    }

    /**
     * Drawable ids under 0x7f08, running from 0x7f0802ba to 0x7f0802c6 and skipping 0x7f0802c2.
     */
    public static final class Drawable2
    {
        public static final int drawable_7f0802ba=0x7f0802ba;
        public static final int drawable_7f0802bb=0x7f0802bb;
        public static final int drawable_7f0802bc=0x7f0802bc;
        public static final int drawable_7f0802bd=0x7f0802bd;
        public static final int drawable_7f0802be=0x7f0802be;
        public static final int drawable_7f0802bf=0x7f0802bf;
        public static final int drawable_7f0802c0=0x7f0802c0;
        public static final int drawable_7f0802c1=0x7f0802c1;
        public static final int drawable_7f0802c3=0x7f0802c3;
        public static final int drawable_7f0802c4=0x7f0802c4;
        public static final int drawable_7f0802c5=0x7f0802c5;
        public static final int drawable_7f0802c6=0x7f0802c6;

        private Drawable2() {}
    }

    /**
     * Ids under 0x7f0a. The declarations are not in numeric order, because the run 0x7f0a001a to
     * 0x7f0a0033 is interleaved with higher ids, so find an entry by its value rather than its
     * position.
     */
    public static final class Id
    {
        public static final int id_7f0a0034=0x7f0a0034;
        public static final int id_7f0a0035=0x7f0a0035;
        public static final int id_7f0a0036=0x7f0a0036;
        public static final int id_7f0a0037=0x7f0a0037;
        public static final int id_7f0a0038=0x7f0a0038;
        public static final int id_7f0a0039=0x7f0a0039;
        public static final int id_7f0a003a=0x7f0a003a;
        public static final int id_7f0a0047=0x7f0a0047;
        public static final int id_7f0a0049=0x7f0a0049;
        public static final int id_7f0a004a=0x7f0a004a;
        public static final int id_7f0a0051=0x7f0a0051;
        public static final int id_7f0a0052=0x7f0a0052;
        public static final int id_7f0a007c=0x7f0a007c;
        public static final int id_7f0a0091=0x7f0a0091;
        public static final int id_7f0a01e2=0x7f0a01e2;
        public static final int id_7f0a0240=0x7f0a0240;
        public static final int id_7f0a0331=0x7f0a0331;
        public static final int id_7f0a0332=0x7f0a0332;
        public static final int id_7f0a036b=0x7f0a036b;
        public static final int id_7f0a036c=0x7f0a036c;
        public static final int id_7f0a03c9=0x7f0a03c9;
        public static final int id_7f0a03d5=0x7f0a03d5;
        public static final int id_7f0a046f=0x7f0a046f;
        public static final int id_7f0a0470=0x7f0a0470;
        public static final int id_7f0a05ec=0x7f0a05ec;
        public static final int id_7f0a05ee=0x7f0a05ee;
        public static final int id_7f0a001a=0x7f0a001a;
        public static final int id_7f0a05ef=0x7f0a05ef;
        public static final int id_7f0a001b=0x7f0a001b;
        public static final int id_7f0a05f0=0x7f0a05f0;
        public static final int id_7f0a001c=0x7f0a001c;
        public static final int id_7f0a06a2=0x7f0a06a2;
        public static final int id_7f0a001d=0x7f0a001d;
        public static final int id_7f0a06a3=0x7f0a06a3;
        public static final int id_7f0a001e=0x7f0a001e;
        public static final int id_7f0a0829=0x7f0a0829;
        public static final int id_7f0a001f=0x7f0a001f;
        public static final int id_7f0a082a=0x7f0a082a;
        public static final int id_7f0a0020=0x7f0a0020;
        public static final int id_7f0a082b=0x7f0a082b;
        public static final int id_7f0a0021=0x7f0a0021;
        public static final int id_7f0a082c=0x7f0a082c;
        public static final int id_7f0a0022=0x7f0a0022;
        public static final int id_7f0a0830=0x7f0a0830;
        public static final int id_7f0a0023=0x7f0a0023;
        public static final int id_7f0a0832=0x7f0a0832;
        public static final int id_7f0a0024=0x7f0a0024;
        public static final int id_7f0a0833=0x7f0a0833;
        public static final int id_7f0a0025=0x7f0a0025;
        public static final int id_7f0a0834=0x7f0a0834;
        public static final int id_7f0a0026=0x7f0a0026;
        public static final int id_7f0a0837=0x7f0a0837;
        public static final int id_7f0a0027=0x7f0a0027;
        public static final int id_7f0a0838=0x7f0a0838;
        public static final int id_7f0a0028=0x7f0a0028;
        public static final int id_7f0a0864=0x7f0a0864;
        public static final int id_7f0a0029=0x7f0a0029;
        public static final int id_7f0a0869=0x7f0a0869;
        public static final int id_7f0a002a=0x7f0a002a;
        public static final int id_7f0a0b6d=0x7f0a0b6d;
        public static final int id_7f0a002b=0x7f0a002b;
        public static final int id_7f0a002c=0x7f0a002c;
        public static final int id_7f0a002d=0x7f0a002d;
        public static final int id_7f0a002e=0x7f0a002e;
        public static final int id_7f0a002f=0x7f0a002f;
        public static final int id_7f0a0030=0x7f0a0030;
        public static final int id_7f0a0031=0x7f0a0031;
        public static final int id_7f0a0032=0x7f0a0032;
        public static final int id_7f0a0033=0x7f0a0033;

        private Id() {}
    }

    /**
     * A single layout id under 0x7f0b.
     */
    public static final class Layout2
    {
        public static final int layout_7f0b004c=0x7f0b004c;

        private Layout2() {}
    }

    /**
     * Raw resource ids under 0x7f0d.
     */
    public static final class Raw
    {
        public static final int raw_7f0d005a=0x7f0d005a;
        public static final int raw_7f0d01eb=0x7f0d01eb;
        public static final int raw_7f0d01ec=0x7f0d01ec;
        public static final int raw_7f0d01f3=0x7f0d01f3;
        public static final int raw_7f0d01f4=0x7f0d01f4;
        public static final int raw_7f0d01f8=0x7f0d01f8;
        public static final int raw_7f0d01f9=0x7f0d01f9;

        private Raw() {}
    }

    public static final class Strings
    {

        public static final int string_7f130875=0x7f130875;

        private Strings() {}
    }

    /**
     * Style ids under 0x7f14.
     */
    public static final class Style
    {
        public static final int style_7f1402c8=0x7f1402c8;
        public static final int style_7f1402c9=0x7f1402c9;
        public static final int style_7f1402cb=0x7f1402cb;
        public static final int style_7f1402ce=0x7f1402ce;
        public static final int style_7f1402d0=0x7f1402d0;
        public static final int style_7f14044f=0x7f14044f;
        public static final int style_7f140450=0x7f140450;

        private Style() {}
    }

    /**
     * Each xxxIndexN constant equals N and names that slot of the array sharing its prefix, and
     * each group has as many indexes as its array has entries. For example, fontIndex5 read from a
     * TypedArray built with fontAttrs gives the value for Attr.attr_7f040261.
     */
    public static final class Styleable
    {
        /**
         * nameIdTagAttrs and nameTagAttrs share 16842755 and 16842961 but hold them at different
         * slots: 16842961 is at nameIdTagIndex2 yet at nameTagIndex1.
         */
        public static final int nameIdTagIndex0=0;
        public static final int nameIdTagIndex1=1;
        public static final int nameIdTagIndex2=2;
        public static final int nameTagIndex0=0;
        public static final int nameTagIndex1=1;
        /**
         * Twelve indexes, 0 to 11, one for each gradientAttrs entry.
         */
        public static final int gradientIndex0=0;
        public static final int gradientIndex1=1;
        public static final int gradientIndex2=2;
        public static final int gradientIndex3=3;
        public static final int gradientIndex4=4;
        public static final int gradientIndex5=5;
        public static final int gradientIndex6=6;
        public static final int gradientIndex7=7;
        public static final int gradientIndex8=8;
        public static final int gradientIndex9=9;
        public static final int gradientIndex10=10;
        public static final int gradientIndex11=11;
        /**
         * colorOffsetAttrs and colorAlphaAttrs both start with 16843173, so index 0 of either
         * group reads that same attribute from its own TypedArray.
         */
        public static final int colorOffsetIndex0=0;
        public static final int colorOffsetIndex1=1;
        public static final int colorAlphaIndex0=0;
        public static final int colorAlphaIndex1=1;
        public static final int colorAlphaIndex2=2;
        public static final int colorAlphaIndex3=3;
        public static final int colorAlphaIndex4=4;
        /**
         * appIndex6 reads the literal 0x7f04026c, the only appAttrs entry not taken from Attr.
         */
        public static final int appIndex0=0;
        public static final int appIndex1=1;
        public static final int appIndex2=2;
        public static final int appIndex3=3;
        public static final int appIndex4=4;
        public static final int appIndex5=5;
        public static final int appIndex6=6;
        public static final int fontIndex0=0;
        public static final int fontIndex1=1;
        public static final int fontIndex2=2;
        public static final int fontIndex3=3;
        public static final int fontIndex4=4;
        public static final int fontIndex5=5;
        public static final int fontIndex6=6;
        public static final int fontIndex7=7;
        public static final int fontIndex8=8;
        public static final int fontIndex9=9;


        /**
         * Entries are kept in ascending numeric order, which Android's obtainStyledAttributes
         * relies on, and the plain decimal values sort below every 0x7f id, so they come first. A
         * new attribute goes in at its sorted place, and every index constant after it moves up by
         * one.
         */
        public static final int[] colorAlphaAttrs=new int[]{
                16843173,
                16843551,
                16844359,
                Attr.attr_7f040038,
                0x7f040307
        };

        /**
         * The first six entries point into Attr, so changes there flow through to this array. The
         * last one is a literal and has to be edited in place.
         */
        public static final int[] appAttrs=new int[]{
                Attr.attr_7f040266,
                Attr.attr_7f040267,
                Attr.attr_7f040268,
                Attr.attr_7f040269,
                Attr.attr_7f04026a,
                Attr.attr_7f04026b,
                0x7f04026c
        };

        /**
         * Five decimal ids followed by five Attr references, read with fontIndex0 to fontIndex9;
         * fontIndex4 is the last decimal entry and fontIndex5 the first Attr one.
         */
        public static final int[] fontAttrs=new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                Attr.attr_7f040261,
                Attr.attr_7f04026f,
                Attr.attr_7f040277,
                Attr.attr_7f040278,
                Attr.attr_7f04061a
        };

        public static final int[] nameIdTagAttrs=new int[]{
                16842755,
                16842960,
                16842961
        };

        public static final int[] nameTagAttrs=new int[]{
                16842755,
                16842961
        };

        /**
         * Sorted ascending, so gradientIndex6 reads 16843265, the first value after the run from
         * 16843165 to 16843172.
         */
        public static final int[] gradientAttrs=new int[]{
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
         * Two entries, read with colorOffsetIndex0 and colorOffsetIndex1.
         */
        public static final int[] colorOffsetAttrs=new int[]{
                16843173,
                16844052
        };
    }
}
