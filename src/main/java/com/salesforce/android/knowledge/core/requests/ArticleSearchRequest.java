/*
 * Holds a category id and a query string for an article search. The static builder captures both,
 * build copies them into the request, and execute sends the built request through the client's
 * fetchArticleList, returning the FetchController for the Registry result.
 */
package com.salesforce.android.knowledge.core.requests;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.service.common.utilities.control.FetchController;

import app.model3.Registry;

public class ArticleSearchRequest extends KnowledgeRequest {

    private final String query;
    private final String categoryId;

    ArticleSearchRequest(Builder b) {
        super(b);
        this.query = b.query;
        this.categoryId = b.categoryId;
    }

    /**
     * The category id comes first, then the query; both are strings, so swapped arguments still
     * compile but search with the wrong values.
     */
    public static ArticleSearchRequest.Builder builder(String categoryId,
                                                       String query) {
        return new Builder(categoryId, query);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getQuery() {
        return query;
    }

    /**
     * The {@link ArticleSearchRequest.Builder} collects information described in {@link ArticleSearchRequest} and
     * executes the request.
     */
    public static class Builder extends KnowledgeRequest.Builder<Builder> {

        final String categoryId;
        final String query;

        Builder(String categoryId, String query) {
            this.categoryId = categoryId;
            this.query = query;
        }

        public ArticleSearchRequest build() {
            return new ArticleSearchRequest(this);
        }

        @Override
        protected Builder self() {
            return this;
        }

        /**
         * Calls build on every invocation, so each execute sends a new request object.
         */
        public FetchController<Registry> execute(KnowledgeClient client) {
            return client.fetchArticleList(build());
        }


    }
}
