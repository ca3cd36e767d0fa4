/*
 * Holds int constants grouped in a nested class; both classes have private constructors, so
 * neither can be instantiated from outside.
 */
package app.res3;

public final class ResourceIds {

    /**
     * These are compile-time constants, so the compiler inlines them into referencing code, and
     * changing one requires recompiling every user.
     */
    public static final class StringResourceIds {
        private StringResourceIds() {
        }

        /**
         * The numbered entries run consecutively, each one greater than the last, from
         * stringResource1 through stringResource23.
         */
        public static final int stringResource1 = 2131952372;
        public static final int stringResource2 = 2131952373;
        public static final int stringResource3 = 2131952374;
        public static final int stringResource4 = 2131952375;
        public static final int stringResource5 = 2131952376;
        public static final int stringResource6 = 2131952377;
        public static final int stringResource7 = 2131952378;
        public static final int stringResource8 = 2131952379;
        public static final int stringResource9 = 2131952380;
        public static final int stringResource10 = 2131952381;
        public static final int stringResource11 = 2131952382;
        public static final int stringResource12 = 2131952383;
        public static final int stringResource13 = 2131952384;
        public static final int stringResource14 = 2131952385;
        public static final int stringResource15 = 2131952386;
        public static final int stringResource16 = 2131952387;
        public static final int stringResource17 = 2131952388;
        public static final int stringResource18 = 2131952389;
        public static final int stringResource19 = 2131952390;
        public static final int stringResource20 = 2131952391;
        public static final int stringResource21 = 2131952392;
        public static final int stringResource22 = 2131952393;
        public static final int stringResource23 = 2131952394;
        /**
         * Not contiguous with stringResource23; it is a separate value and cannot be reached by
         * counting up from the numbered ones.
         */
        public static final int stringResourceLast = 2131953672;
    }

    private ResourceIds() {
    }
}
