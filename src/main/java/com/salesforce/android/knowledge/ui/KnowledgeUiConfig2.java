package com.salesforce.android.knowledge.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.KnowledgeConfig;

/**
 * Settings for the knowledge UI. The config and community URL are fixed when the object is built.
 * The three handlers start as null and are set afterwards.
 */
public class KnowledgeUiConfig2 {
    private final KnowledgeConfig config;

    /**
     * Search bar input term.
     */
    private String searchTerm;

    /**
     * Final, with no setter, so it cannot change after create.
     */
    private final String communityUrl;

    /**
     * All three handlers stay null until their setter is called. Callers must check for null
     * first.
     */
    @Nullable
    private LinkTextProvider articleHandler;

    @Nullable
    private DrawableProvider categoryHandler;

    @Nullable
    private TitleProvider searchHandler;

    /**
     * Private, so create is the only way to build an instance.
     */
    private KnowledgeUiConfig2(KnowledgeConfig config, String searchTerm, String communityUrl) {
        this.config = config;
        this.searchTerm = searchTerm;
        this.communityUrl = communityUrl;
    }

    public static KnowledgeUiConfig2 create(KnowledgeConfig config, String searchTerm, String communityUrl) {
        return new KnowledgeUiConfig2(config, searchTerm, communityUrl);
    }

    /**
     * Returns the KnowledgeConfig passed to create.
     */
    @Deprecated
    public KnowledgeConfig getClient() {
        return config;
    }

    @Nullable
    public LinkTextProvider getArticleHandler() {
        return articleHandler;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    @Nullable
    public DrawableProvider getCategoryHandler() {
        return categoryHandler;
    }

    public String getCommunityUrl() {
        return communityUrl;
    }

    @Nullable
    public TitleProvider getSearchHandler() {
        return searchHandler;
    }

    /**
     * Sets the article handler.
     *
     * @param articleHandler The handler to use.
     *
     * @return The KnowledgeUiConfig with the assigned handler.
     */
    public KnowledgeUiConfig2 setArticleHandler(@NonNull LinkTextProvider articleHandler) {
        // Returns this, so the setters can be chained right after create.
        this.articleHandler = articleHandler;
        return this;
    }

    /**
     * Sets the category handler.
     *
     * @param categoryHandler The handler to use.
     *
     * @return The KnowledgeUiConfig with the assigned handler.
     */
    public KnowledgeUiConfig2 setCategoryHandler(@NonNull DrawableProvider categoryHandler) {
        this.categoryHandler = categoryHandler;
        return this;
    }

    /**
     * Sets the search handler.
     *
     * @param searchHandler The handler to use.
     *
     * @return The KnowledgeUiConfig with the assigned handler.
     */
    public KnowledgeUiConfig2 setSearchHandler(
        @NonNull TitleProvider searchHandler) {
        this.searchHandler = searchHandler;
        return this;
    }
}
