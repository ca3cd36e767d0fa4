/*
 * Holds one view id constant in ViewIds; neither class can be instantiated.
 */
package app.resources12;

public final class AppResources {
    private AppResources() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int VIEW_ID = 0x7f0a022f;
    }
}
