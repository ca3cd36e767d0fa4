package com.salesforce.android.knowledge.core.requests;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.service.common.utilities.control.FetchController;

import app.model3.Survey;
import app.model3.SurveyBase;

/**
 * Encapsulates the necessary information to fetch a single article from Knowledge,
 * optionally bypassing the local cache.
 */
public class ArticleRequest extends KnowledgeRequest {

    final String articleId;
    final boolean cacheEnabled;

    ArticleRequest(Builder builder) {
        super(builder);
        this.articleId = builder.articleId;
        this.cacheEnabled = builder.cacheEnabled;
    }

    /**
     * Returns a builder from a Survey, using the Subtitle as the id
     * @param survey to request
     * @return an {@link ArticleRequest.Builder} to further customize the request
     */
    public static ArticleRequest.Builder builderFrom(SurveyBase survey) {
        // The survey's subtitle becomes the article id. No check is made for null or empty, so
        // whatever it holds is used as the id.
        return new Builder(survey.getSubtitle());
    }

    /**
     * Returns a builder for an article by id
     * @param articleId of an article
     * @return an {@link ArticleRequest.Builder} that can be used to further customize the request
     */
    public static ArticleRequest.Builder builderForId(String articleId) {
        return new Builder(articleId);
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public String getArticleId() {
        return articleId;
    }

    /**
     * The {@link ArticleRequest.Builder} collects information described in {@link ArticleRequest} and
     * executes the request.
     */
    public static class Builder extends KnowledgeRequest.Builder<ArticleRequest.Builder> {

        final String articleId;
        /**
         * Caching stays on unless setCacheEnabled(false) is called before build().
         */
        boolean cacheEnabled = true;

        Builder(String articleId) {
            this.articleId = articleId;
        }

        /**
         * Each call makes a new request from the builder's current state. Later setter calls do
         * not alter requests already built.
         */
        public ArticleRequest build() {
            return new ArticleRequest(this);
        }

        /**
         * Whether or not the request should be cached
         * @param cacheEnabled, default is true
         * @return {@link ArticleRequest.Builder} for further customization
         */
        public ArticleRequest.Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        @Override
        protected ArticleRequest.Builder self() {
            return this;
        }

        /**
         * Builds a fresh request on every call, and the returned controller reports the fetched
         * Survey.
         */
        public FetchController<Survey> execute(KnowledgeClient client) {
            return client.fetchArticleDetail(build());
        }
    }
}
