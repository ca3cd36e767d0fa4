/*
 * Groups fixed resource IDs into nested classes by kind: strings, colors, drawables, view IDs,
 * layouts and styles. Every class here is final with a private constructor, so each serves only as
 * a namespace. The values are compile-time constants, so code that reads them gets them inlined
 * and must be rebuilt if they change.
 */
package app.resources9;

public final class AppResourceIds {
    private AppResourceIds() {
    }

    public static final class Strings {
        /**
         * Names do not follow value order: stringTwo holds the largest value of this group and
         * stringOne the smallest.
         */
        public static final int stringOne = 0x7f13014e;
        public static final int stringThree = 0x7f1301f0;
        public static final int stringFour = 0x7f1301f1;
        public static final int stringTwo = 0x7f1301f2;

        private Strings() {
        }
    }

    public static final class Colors {
        public static final int colorFour = 0x7f060033;
        public static final int colorOne = 0x7f060034;
        public static final int colorThree = 0x7f060035;
        public static final int colorTwo = 0x7f060036;

        private Colors() {
        }
    }

    public static final class Drawables {
        public static final int drawableOne = 0x7f070063;
        public static final int drawableTwo = 0x7f070064;

        private Drawables() {
        }
    }

    public static final class Ids {
        public static final int idFive = 0x7f0a009f;
        public static final int idFour = 0x7f0a00a0;
        public static final int idThree = 0x7f0a00a1;
        public static final int idTwo = 0x7f0a00a2;
        public static final int idOne = 0x7f0a00a3;

        private Ids() {
        }
    }

    public static final class Layouts {
        public static final int layoutOne = 0x7f0d0032;
        public static final int layoutTwo = 0x7f0d0033;

        private Layouts() {
        }
    }

    public static final class Styles {
        public static final int styleOne = 0x7f160003;

        private Styles() {
        }
    }
}
