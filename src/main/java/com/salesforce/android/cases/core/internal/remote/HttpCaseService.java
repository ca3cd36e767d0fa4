/*
 * Adapts an HttpService to the CaseService contract. Each search and fetch method hands its
 * request straight to the wrapped service and returns that service's FetchController. Network
 * availability is read from the Android connectivity manager through the stored Context. Instances
 * come from builder(context, config). Its build() creates a default HttpService from the same
 * context and configuration when none is held, then passes the builder to the constructor, which
 * copies the service and context.
 */
package com.salesforce.android.cases.core.internal.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import cases.CaseService;

import com.salesforce.android.cases.core.CaseConfiguration;
import com.salesforce.android.cases.core.internal.http.HttpService;
import com.salesforce.android.cases.core.model.Attributes;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.model.CaseList;
import com.salesforce.android.cases.core.model.CaseMessage;
import com.salesforce.android.cases.core.model.CaseRecord;
import com.salesforce.android.cases.core.model.CaseSummary;
import com.salesforce.android.cases.core.model.Category;
import com.salesforce.android.cases.core.model.FormSection;
import com.salesforce.android.cases.core.model.Link;
import com.salesforce.android.cases.core.model.LookupItem;
import com.salesforce.android.cases.core.requests.AttributesRequest;
import com.salesforce.android.cases.core.requests.CaseDetailRequest;
import com.salesforce.android.cases.core.requests.CaseRecordRequest;
import com.salesforce.android.cases.core.requests.CaseFeedRequest;
import com.salesforce.android.cases.core.requests.CaseLayoutRequest;
import com.salesforce.android.cases.core.requests.CaseListRequest;
import com.salesforce.android.cases.core.requests.CaseSearchRequest;
import com.salesforce.android.cases.core.requests.LinkRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * An implementation of the {@link CaseService} that uses a {@link HttpService} to make requests.
 */
public class HttpCaseService implements CaseService {

    /**
     * Set once in the constructor and used by every delegating method and by cancelAll; it is
     * never null after construction.
     */
    private HttpService httpService;

    private final Context context;

    /**
     * Takes its collaborators from the builder rather than from arguments. Building through
     * Builder.build fills in the service first; any other path is rejected by the null check
     * below.
     */
    public HttpCaseService(HttpCaseService.Builder builder) {
        httpService = builder.getHttpService();
        if (httpService == null) {
            throw new IllegalStateException("HttpService cannot be null.");
        }

        this.context = builder.context;
    }

    @Override
    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // must come before isConnected. A network that exists but is still connecting counts as
        // unavailable.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Delegates to the wrapped service's cancelAll; which requests stop is decided there.
     */
    public void cancelAll() {
        httpService.cancelAll();
    }

    /**
     * This and the fetch methods below add no logic. The request object and the returned
     * controller pass through unchanged, so callers see results, errors and cancellation through
     * the HttpService controller.
     */
    public FetchController<CaseList> searchCases(CaseSearchRequest request) {
        return httpService.searchCases(request);
    }

    public FetchController<CaseSummary> fetchCaseDetail(CaseDetailRequest request) {
        return httpService.fetchCaseDetail(request);
    }

    public FetchController<CaseFeed> fetchCaseFeed(CaseFeedRequest request) {
        return httpService.fetchCaseFeed(request);
    }

    public FetchController<List<CaseMessage>> fetchCaseList(CaseListRequest request) {
        return httpService.fetchCaseList(request);
    }

    public FetchController<List<LookupItem>> fetchLookupItems() {
        return httpService.fetchLookupItems();
    }

    public FetchController<List<Category>> fetchCategories() {
        return httpService.fetchCategories();
    }

    public FetchController<FormSection> fetchCaseLayout(CaseLayoutRequest request) {
        return httpService.fetchCaseLayout(request);
    }

    public FetchController<Attributes> fetchAttributes(AttributesRequest request) {
        return httpService.fetchAttributes(request);
    }

    public FetchController<Link> fetchLink(LinkRequest request) {
        return httpService.fetchLink(request);
    }

    public FetchController<CaseRecord> fetchCaseRecord(CaseRecordRequest request) {
        return httpService.fetchCaseRecord(request);
    }

    /**
     * A builder used to create a new {@link HttpCaseService}.
     */
    public static class Builder {
        private final Context context;

        private final CaseConfiguration config;

        private HttpService httpService;

        /**
         * Package-private, so outside code gets a builder through the static builder method. The
         * context and config are kept for creating a default HttpService.
         */
        Builder(@NonNull Context context, @NonNull CaseConfiguration config) {
            this.context = context;
            this.config = config;
        }

        /**
         * @return an instance of the {@link HttpCaseService} associated with this builder
         */
        public HttpCaseService build() throws NoSuchAlgorithmException, KeyManagementException {
            // Creates the default service only when none is held, so a second build call reuses
            // the same HttpService. Creating it may throw the declared security exceptions.
            if (httpService == null) {
                httpService = HttpService.builder(context, config).build();
            }
            return new HttpCaseService(this);
        }

        /**
         * Read by the HttpCaseService constructor; returns null until build has run.
         */
        @VisibleForTesting
        HttpService getHttpService() {
            return httpService;
        }
    }

    /**
     * Creates a {@link Builder} for the given context and configuration.
     */
    public static HttpCaseService.Builder builder(Context context, CaseConfiguration config) {
        return new HttpCaseService.Builder(context, config);
    }
}
