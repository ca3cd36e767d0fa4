/*
 * Exposes four string resource identifiers as compile-time int constants in StringIds. Private
 * constructors keep both classes from being instantiated.
 */
package app.resources7;

public final class ResourceIds {

    public static final class StringIds {
        public static final int firstStringId = 2131951866;
        public static final int fourthStringId = 2131951869;
        public static final int secondStringId = 2131951867;
        public static final int thirdStringId = 2131951868;

        private StringIds() {
        }
    }

    private ResourceIds() {
    }
}
