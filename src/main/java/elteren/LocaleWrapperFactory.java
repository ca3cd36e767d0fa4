package elteren;

import android.os.Build;

import androidx.annotation.NonNull;

public final class LocaleWrapperFactory {

    /**
     * Instantiate a {@link LocaleWrapper} depending on the current API level
     */
    @NonNull
    public static final LocaleWrapper create() {
        // API 24 (N) and above get NougatLocaleWrapper; older releases get LegacyLocaleWrapper.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new NougatLocaleWrapper() : new LegacyLocaleWrapper();
    }
}
