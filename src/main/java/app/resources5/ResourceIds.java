/*
 * Holds one int constant in a nested class. Because it is assigned in a static block, it is not a
 * compile-time constant, so callers read it at class initialization instead of having it inlined.
 */
package app.resources5;

/**
 * Holder of a resource id constant.
 */
public final class ResourceIds {
    private ResourceIds() {
        super();
    }

    public static final class IdConstants {
        public static final int IdValue;

        static {
            int dummy = 2131364712;
            IdValue = dummy;
        }

        private IdConstants() {
            super();
        }
    }
}
