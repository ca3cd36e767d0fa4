/*
 * A tree of nested final classes, each with a private constructor and one eagerly built INSTANCE,
 * plus a VERSION constant of 0. Every class carries Compose's StabilityInferred annotation. The
 * outer class and InnerHolder each keep a static reference to one nested singleton and return it
 * from getChild. That reference is the only link between the classes; the other nested singletons
 * stand alone.
 */
package compose.singletons;

import androidx.compose.runtime.internal.StabilityInferred;

import annotations.NonNull;

/**
 * StabilityInferred is Compose runtime metadata about a class's stability, not behaviour this
 * class runs.
 */
@StabilityInferred(parameters = 1)
public final class ComposeSingletons {
    public static final int VERSION = 0;
    @NonNull
    public static final ComposeSingletons INSTANCE = new ComposeSingletons();

    @StabilityInferred(parameters = 1)
    public static final class FirstSingleton {
        public static final int VERSION = 0;
        @NonNull
        public static final FirstSingleton INSTANCE = new FirstSingleton();

        private FirstSingleton() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SecondSingleton {
        public static final int VERSION = 0;
        @NonNull
        public static final SecondSingleton INSTANCE = new SecondSingleton();

        private SecondSingleton() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ThirdSingleton {
        public static final int VERSION = 0;
        @NonNull
        public static final ThirdSingleton INSTANCE = new ThirdSingleton();

        private ThirdSingleton() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class FourthSingleton {
        public static final int VERSION = 0;
        @NonNull
        public static final FourthSingleton INSTANCE = new FourthSingleton();

        private FourthSingleton() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class FifthSingleton {
        public static final int VERSION = 0;
        @NonNull
        public static final FifthSingleton INSTANCE = new FifthSingleton();

        private FifthSingleton() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class InnerHolder {
        public static final int VERSION = 0;
        @NonNull
        public static final InnerHolder INSTANCE = new InnerHolder();

        @StabilityInferred(parameters = 1)
        public static final class InnerAlpha {
            public static final int VERSION = 0;
            @NonNull
            public static final InnerAlpha INSTANCE = new InnerAlpha();

            private InnerAlpha() {
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class InnerBeta {
            public static final int VERSION = 0;
            @NonNull
            public static final InnerBeta INSTANCE = new InnerBeta();

            private InnerBeta() {
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class InnerGamma {
            public static final int VERSION = 0;
            @NonNull
            public static final InnerGamma INSTANCE = new InnerGamma();

            private InnerGamma() {
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class InnerDelta {
            public static final int VERSION = 0;
            @NonNull
            public static final InnerDelta INSTANCE = new InnerDelta();

            private InnerDelta() {
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class InnerLeaf {
            public static final int VERSION = 0;
            @NonNull
            public static final InnerLeaf INSTANCE = new InnerLeaf();

            private InnerLeaf() {
            }
        }

        @NonNull
        private static final InnerLeaf child = InnerLeaf.INSTANCE;

        private InnerHolder() {
        }

        @NonNull
        public final InnerLeaf getChild() {
            return child;
        }
    }

    @NonNull
    private static final FirstSingleton child = FirstSingleton.INSTANCE;

    private ComposeSingletons() {
    }

    @NonNull
    public final FirstSingleton getChild() {
        return child;
    }
}
