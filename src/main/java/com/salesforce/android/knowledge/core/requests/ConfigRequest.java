/*
 * Defines a request with no fields beyond the shared request settings. Its builder's execute
 * builds one and sends it through the client's fetchSearchResults, returning a FetchController for
 * a Catalog.
 */
package com.salesforce.android.knowledge.core.requests;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.service.common.utilities.control.FetchController;

import app.model3.Catalog;

public class ConfigRequest extends KnowledgeRequest {

    ConfigRequest(Builder builder) {
        super(builder);
    }

    public static ConfigRequest.Builder builder() {
        return new Builder();
    }

    /**
     * The {@link ConfigRequest.Builder} collects information described in {@link ConfigRequest} and
     * executes the request.
     */
    public static class Builder extends KnowledgeRequest.Builder<ConfigRequest.Builder> {

        /**
         * The constructor is package-private, so code outside the package gets a builder only
         * through ConfigRequest.builder().
         */
        Builder() {
        }

        public ConfigRequest build() {
            return new ConfigRequest(this);
        }

        @Override
        protected ConfigRequest.Builder self() {
            return this;
        }

        public FetchController<Catalog> execute(KnowledgeClient client) {
            return client.fetchSearchResults(build());
        }

    }
}
