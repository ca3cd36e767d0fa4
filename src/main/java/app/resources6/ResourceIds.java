/*
 * Holds one view id, assigned in a static initializer rather than as a compile-time constant.
 */
package app.resources6;

public final class ResourceIds {
    private ResourceIds() {}

    public static final class ViewId {
        public static final int viewId;

        static {
            viewId = 2131364715;
        }

        private ViewId() {}
    }
}
