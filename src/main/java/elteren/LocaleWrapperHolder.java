package elteren;

import androidx.annotation.NonNull;

/**
 * Holder class for the {@link LocaleWrapper} object.
 */
public final class LocaleWrapperHolder {

    /**
     * Created once when the class loads, so every caller shares the same API-dependent wrapper.
     */
    @NonNull
    private static final LocaleWrapper wrapper = LocaleWrapperFactory.create();

    @NonNull
    public static final LocaleWrapper getWrapper() {
        return wrapper;
    }
}
