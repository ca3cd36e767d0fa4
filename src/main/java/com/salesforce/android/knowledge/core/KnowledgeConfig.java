package com.salesforce.android.knowledge.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.offline.OfflineStoreConfig;
import com.salesforce.android.service.common.http.AuthTokenProvider;
import com.salesforce.android.service.common.http.AuthenticatedUser;

import java.util.Locale;

import androidx.core.util.Preconditions;
import locales.LocaleUtils;

/**
 * Configuration for the Knowledge client
 * <p>
 *     To initialize a {@code KnowledgeConfig} object using a builder, please use
 *     {@link KnowledgeConfig#builder(String)}.
 * </p>
 * <pre>{@code
 *
 * final KnowledgeConfig config = KnowledgeConfig.builder("https://knowledge.example")
 *   .setLanguage(Locale.UK)
 *   .setLocale(Locale.UK)
 *   .setOfflineStore(offlineConfig)
 *   .setAuthentication(authProvider, authUser)
 *   .build();
 *
 * }</pre>
 */
public class KnowledgeConfig {

    private final String baseUrl;
    private final OfflineStoreConfig offlineStore;
    private final String language;
    @Nullable
    private final AuthTokenProvider authTokenProvider;
    @Nullable
    private final AuthenticatedUser authenticatedUser;
    private final String locale;

    /**
     * Values are copied at build time, so changing the Builder afterwards leaves this config
     * unchanged.
     */
    KnowledgeConfig(Builder builder) {
        baseUrl = builder.baseUrl;
        offlineStore = builder.offlineStore;
        language = builder.language;
        locale = builder.locale;
        authTokenProvider = builder.authTokenProvider;
        authenticatedUser = builder.authenticatedUser;
    }

    /**
     * Creates a new instance of a @{link KnowledgeConfig#Builder} class, the custom Builder which
     * allows you to configure the environment of use for the Knowledge Client.
     *
     * @param baseUrl A string that represents to base Url of Knowledge resources.
     *
     * @return {@link KnowledgeConfig.Builder} Returns a builder with which the environment of
     * the Knowledge Client can be configured.
     */
    public static Builder builder(@NonNull String baseUrl) {
        return new Builder(baseUrl);
    }

    /**
     * Creates a KnowledgeConfig instance with the specified configuration parameters.
     *
     * @param baseUrl A string that represents to base Url of Knowledge resources.
     *
     * @return {@link KnowledgeConfig} Returns a KnowledgeConfig instance with the specified
     * configuration parameters.
     */
    public static KnowledgeConfig create(@NonNull String baseUrl) {
        // Same as builder(baseUrl).build(): default language and locale, the default offline
        // store, and no authentication.
        return builder(baseUrl).build();
    }

    /**
     * Null unless setAuthentication was called; that setter stores the provider and the user
     * together.
     */
    @Nullable
    public AuthTokenProvider getAuthTokenProvider() {
        return authTokenProvider;
    }

    @Nullable
    public AuthenticatedUser getAuthenticatedUser() {
        return authenticatedUser;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocale() {
        return locale;
    }

    public OfflineStoreConfig getOfflineStore() {
        return offlineStore;
    }

    public static class Builder {
        final String baseUrl;
        OfflineStoreConfig offlineStore;
        /**
         * The language defaults to the code for Locale.US.
         */
        String language = LocaleUtils.toLanguageCode(Locale.US);
        /**
         * This default is computed when the Builder is created, from the initial language, so a
         * later setLanguage call does not change it. An unsupported device locale falls back to
         * the US language code.
         */
        String locale = LocaleUtils.isSupported(Locale.getDefault()) ? LocaleUtils.toLanguageCode(Locale.getDefault()) : language;
        AuthTokenProvider authTokenProvider;
        AuthenticatedUser authenticatedUser;

        /**
         * baseUrl is stored as given; neither this constructor nor build() checks it.
         */
        Builder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public KnowledgeConfig build() {
            // Leaving offlineStore unset, or setting it to null, gives the default offline store
            // config. The default is written back into the Builder, so later builds from the same
            // Builder reuse it.
            if (offlineStore == null) {
                offlineStore = OfflineStoreConfig.createDefault();
            }
            return new KnowledgeConfig(this);
        }

        /**
         * Sets the desired language for Knowledge Content.
         *
         * @param locale A {@link Locale} object, which specifies which language Knowledge content
         *               will be returned in.
         * @return {@link Builder} This Builder.
         */
        public Builder setLanguage(Locale locale) {
            // Unsupported locales are rejected here with IllegalArgumentException, not at build
            // time.
            if (!LocaleUtils.isSupported(locale)) {
                throw new IllegalArgumentException("Unsupported Language Type:" + locale.toString());
            }
            this.language = LocaleUtils.toLanguageCode(locale);
            return this;
        }

        /**
         * Sets the locale.  If not set, the default system locale is used when it is supported,
         * otherwise the language.
         *
         * @param locale The {@link Locale} to use.
         * @return {@link Builder}
         */
        public Builder setLocale(Locale locale) {
            // Overrides the device-locale default computed when the Builder was created.
            if (!LocaleUtils.isSupported(locale)) {
                throw new IllegalArgumentException("Unsupported Language Type:" + locale.toString());
            }
            this.locale = LocaleUtils.toLanguageCode(locale);
            return this;
        }

        /**
         * Optionally configures offline access.
         *
         * @param offlineStoreConfig An {@link OfflineStoreConfig} instance which is used to
         *                           configure offline access.
         * @return {@link Builder} This Builder.
         */
        public Builder setOfflineStore(OfflineStoreConfig offlineStoreConfig) {
            this.offlineStore = offlineStoreConfig;
            return this;
        }

        /**
         * Optionally configures authentication.
         *
         * @param authTokenProvider {@link AuthTokenProvider} An authentication token provider.
         * @param authenticatedUser An {@link AuthenticatedUser} object that must contain a user ID.
         * @return {@link Builder} This Builder.
         */
        public Builder setAuthentication(@NonNull AuthTokenProvider authTokenProvider, @NonNull AuthenticatedUser authenticatedUser) {
            // Both objects and the user's ID must be non-null. If any check fails, the
            // authentication set earlier stays unchanged.
            Preconditions.checkNotNull(authTokenProvider, "AuthTokenProvider not set");
            Preconditions.checkNotNull(authenticatedUser, "AuthenticatedUser not set");
            Preconditions.checkNotNull(authenticatedUser.getUserId(), "User ID is not present");
            this.authTokenProvider = authTokenProvider;
            this.authenticatedUser = authenticatedUser;
            return this;
        }
    }
}
