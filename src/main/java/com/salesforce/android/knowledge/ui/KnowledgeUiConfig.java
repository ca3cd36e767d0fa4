package com.salesforce.android.knowledge.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.knowledge.ui.internal.SubtitleProviderWrapper;
import com.salesforce.android.knowledge.ui.internal.TitleProviderWrapper;
import com.salesforce.android.knowledge.ui.internal.articlewebview.ForwardingArticleWebViewListener;

/**
 * Defines how information relating to knowledge is displayed
 */
public class KnowledgeUiConfig {

    @NonNull
    final ArticleWebView.ErrorListener errorListener;
    @NonNull
    final LinkTextProvider linkTextProvider;
    @NonNull
    final TitleProvider titleProvider;
    @NonNull
    final KnowledgeClient coreConfig;

    /**
     * Reads the builder's fields after build() has wrapped them, so the stored providers and
     * listener are the wrapped ones.
     */
    KnowledgeUiConfig(Builder builder) {
        this.coreConfig = builder.coreConfig;
        this.linkTextProvider = builder.linkTextProvider;
        this.titleProvider = builder.titleProvider;
        this.errorListener = builder.errorListener;
    }

    @Nullable
    public LinkTextProvider getLinkTextProvider() {
        return linkTextProvider;
    }

    @Nullable
    public TitleProvider getTitleProvider() {
        return titleProvider;
    }

    @NonNull
    public KnowledgeClient getCoreConfig() {
        return coreConfig;
    }

    @Nullable
    public ArticleWebView.ErrorListener getErrorListener() {
        return errorListener;
    }


    /**
     * A Builder for the {@link KnowledgeUiConfig}
     */
    public static class Builder {

        /**
         * Fields left unset stay null until build() replaces each one with a wrapper.
         */
        @NonNull
        ArticleWebView.ErrorListener errorListener;
        @NonNull
        LinkTextProvider linkTextProvider;
        @NonNull
        KnowledgeClient coreConfig;
        @NonNull
        TitleProvider titleProvider;

        /**
         * Creates an instance with the desired config options.
         *
         * @param config describing core communication specifications
         */
        public Builder(@NonNull KnowledgeClient config) {
            // Only the client is required here; every other option may stay unset.
            this.coreConfig = config;
        }

        /**
         * Returns the finished {@link KnowledgeUiConfig}
         */
        public KnowledgeUiConfig build() {
            // Setters accept null, and each value, null or not, goes to its wrapper here. These
            // fields are overwritten, so a second build() wraps the wrapped values again.
            linkTextProvider = TitleProviderWrapper.wrap(linkTextProvider);
            titleProvider = SubtitleProviderWrapper.wrap(titleProvider);
            // Always a new object, so getErrorListener() is never null on a config built here.
            errorListener = new ForwardingArticleWebViewListener(errorListener);
            return new KnowledgeUiConfig(this);
        }

        /**
         * Replaces the client given to the constructor.
         */
        public Builder setCoreConfig(@NonNull KnowledgeClient coreConfig) {
            this.coreConfig = coreConfig;
            return this;
        }

        /**
         * Used to provide a text value other than the article title.
         */
        public Builder setLinkTextProvider(@Nullable LinkTextProvider linkTextProvider) {
            this.linkTextProvider = linkTextProvider;
            return this;
        }

        /**
         * Used to provide a text value other than the article category.
         */
        public Builder setTitleProvider(@Nullable TitleProvider titleProvider) {
            this.titleProvider = titleProvider;
            return this;
        }

        /**
         * Client Listener for WebView errors
         *
         * @param errorListener to notify of WebView errors
         * @return {@link KnowledgeUiConfig.Builder} for further customization
         */
        public Builder setErrorListener(@Nullable ArticleWebView.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }
    }
}
