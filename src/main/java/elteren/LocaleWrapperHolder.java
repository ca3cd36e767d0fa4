package elteren;

import annotations.NonNull2;

/**
 * Holder class for the {@link LocaleWrapper} object.
 */
public final class LocaleWrapperHolder {

    /**
     * Created once when the class loads, so every caller shares the same API-dependent wrapper.
     */
    @NonNull2
    private static final LocaleWrapper wrapper = LocaleWrapperFactory.create();

    @NonNull2
    public static final LocaleWrapper getWrapper() {
        return wrapper;
    }
}
