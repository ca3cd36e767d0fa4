package com.salesforce.android.knowledge.core;

import app.model3.Catalog;
import app.model3.Category;
import app.model3.Registry;
import app.model3.Survey;
import app.model3.SurveySection;

import com.salesforce.android.knowledge.core.offline.OfflineStore;
import com.salesforce.android.knowledge.core.requests.ArticleRequest;
import com.salesforce.android.knowledge.core.requests.ArticleRequests;
import com.salesforce.android.knowledge.core.requests.ArticleSearchRequest;
import com.salesforce.android.knowledge.core.requests.CategoryRequest;
import com.salesforce.android.knowledge.core.requests.ConfigRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;

/**
 * Client for the Knowledge API.
 *
 * All fetch methods return their responses through
 * {@link com.salesforce.android.service.common.utilities.control.FetchController} objects.
 *
 * To create a Client, use {@link Knowledge#createClient(android.content.Context)}
 * on a {@link Knowledge} instance.
 */
public interface KnowledgeClient {

    /**
     * Gets the version number.
     *
     * @return {@link String} the version number.
     */
    String getVersion();

    /**
     * Fetches a list of categories
     * @param request A {@link CategoryRequest} configuring this call.
     * @return {@link FetchController} with the categories for this request.
     */
    FetchController<Category> fetchCategories(CategoryRequest request);

    /**
     * Fetches a list of articles for a search request
     *
     * @param articleRequest The configuration for fetching articles based on search query
     * @return {@link FetchController} with the result of this request.
     */
    FetchController<Registry> fetchArticleList(ArticleSearchRequest articleRequest);

    /**
     * Fetches detailed information for a single article.
     *
     * @param request A {@link ArticleRequest} configuring this call.
     * @return {@link FetchController} with the result of this request.
     */
    FetchController<Survey> fetchArticleDetail(ArticleRequest request);

    /**
     * Fetches an article with the provided Article Requests
     *
     * @param request {@link ArticleRequests} The configuration for the requested article.
     * @return {@link FetchController} with the result of this request.
     */
    FetchController<SurveySection> fetchArticle(ArticleRequests request);

    /**
     * Fetches the results for a {@link ConfigRequest}.
     *
     * @param request A {@link ConfigRequest} configuring this call.
     * @return {@link FetchController} with the result of this request.
     */
    FetchController<Catalog> fetchSearchResults(ConfigRequest request);

    /**
     * Returns the offline store of this client.
     */
    OfflineStore getOfflineStore();
}
