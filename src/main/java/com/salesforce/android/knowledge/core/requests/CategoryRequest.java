/*
 * Carries one category id for fetching category data. The builder stores the id, build copies it
 * into the request, and execute passes the built request to the client's fetchCategories,
 * returning a FetchController that delivers a Category.
 */
package com.salesforce.android.knowledge.core.requests;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.service.common.utilities.control.FetchController;

import app.model3.Category;

public class CategoryRequest extends KnowledgeRequest {

    private final String categoryId;

    CategoryRequest(Builder b) {
        super(b);
        this.categoryId = b.categoryId;
    }

    public static CategoryRequest.Builder builder(String categoryId) {
        return new CategoryRequest.Builder(categoryId);
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * The {@link CategoryRequest.Builder} collects information described in {@link CategoryRequest} and
     * executes the request.
     */
    public static class Builder extends KnowledgeRequest.Builder<CategoryRequest.Builder> {

        final String categoryId;

        Builder(String categoryId) {
            this.categoryId = categoryId;
        }

        public CategoryRequest build() {
            return new CategoryRequest(this);
        }

        /**
         * Returning this concrete builder type lets calls to base-builder setters keep the
         * CategoryRequest.Builder type, so execute stays reachable at the end of a chain.
         */
        @Override
        protected CategoryRequest.Builder self() {
            return this;
        }

        public FetchController<Category> execute(KnowledgeClient client) {
            return client.fetchCategories(build());
        }
    }
}
