/*
 * Holds one id set in a static block, so it is not a compile-time constant and cannot be used as a
 * switch case label.
 */
package app.ids;

public final class ResourceIds {

    private ResourceIds() {}

    public static final class Id {
        public static final int id1;

        static {
            id1 = 2131364711;
        }

        private Id() {}
    }
}
