/*
 * Implements the UI client: it starts the publisher, case list and case feed activities, and
 * answers user, org and environment queries from the wrapped core configuration. When given an
 * Application context, it registers a CaseUILogger and uses an ActivityTracker to open a logging
 * session when a PresenterHost activity starts. The session closes when the tracker's current
 * activity is not one; close stops the tracker. Whether an HttpClient is configured decides both
 * which screen openCases shows and whether the open case count is fetched. The count chains three
 * CaseCoreClient calls (list view id, links, case list) and then counts the matching messages.
 */
package com.salesforce.android.cases.ui.internal.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.salesforce.android.cases.core.CaseCoreClient;
import com.salesforce.android.cases.core.model.CaseMessage;
import com.salesforce.android.cases.core.model.Link;
import com.salesforce.android.cases.core.requests.CaseListRequest;
import com.salesforce.android.cases.core.requests.LinkRequest;
import com.salesforce.android.cases.core.requests.ListViewIdRequest;
import com.salesforce.android.cases.ui.CaseUIClient;
import com.salesforce.android.cases.ui.CaseUIConfiguration;
import com.salesforce.android.cases.ui.internal.features.casefeed.CaseFeedActivity;
import com.salesforce.android.cases.ui.internal.features.casefeed.CaseFeedFeatureFactory;
import com.salesforce.android.cases.ui.internal.features.caselist.CaseListActivity;
import com.salesforce.android.cases.ui.internal.features.caselist.CaseListFeatureFactory;
import com.salesforce.android.cases.ui.internal.features.publisher.CasePublisherActivity;
import com.salesforce.android.cases.ui.internal.features.publisher.PublisherFeatureFactory;
import com.salesforce.android.cases.ui.internal.features.shared.CaseIdReceiver;
import com.salesforce.android.cases.ui.internal.features.shared.PresenterHost;
import com.salesforce.android.cases.ui.internal.logging.CaseUILogger;
import com.salesforce.android.service.common.http.HttpClient;
import com.salesforce.android.service.common.utilities.activity.ActivityTracker;
import com.salesforce.android.service.common.utilities.control.FetchController;
import com.salesforce.android.service.common.utilities.control.FetchControllers;

import logging.LoggerRegistry;
import optional.Transformer;
import presenters.PresenterRegistry;

import java.util.List;

public class CaseUIClientImpl implements CaseUIClient {
    private final Context context;
    private final CaseUIConfiguration configuration;
    private final CaseCoreClient caseService;
    /**
     * Holds the presenter factories. create fills it with the publisher, case list and case feed
     * factories, while tests may pass their own.
     */
    private final PresenterRegistry featureRegistry;
    private final ActivityTracker activityTracker;

    private CaseUIClientImpl(@NonNull Context context, CaseUIConfiguration configuration, CaseCoreClient caseService,
                             PresenterRegistry featureRegistry) {
        this.context = context;
        this.configuration = configuration;
        this.caseService = caseService;
        this.featureRegistry = featureRegistry;
        // The tracker is created for every instance but started only in the Application branch
        // below; close calls stop on it either way.
        this.activityTracker = new ActivityTracker();

        // Logging and activity tracking are set up only for an Application context; with any other
        // context, no logger is registered and the tracker is never started.
        if (context instanceof Application) {
            CaseUILogger logger = new CaseUILogger.Builder()
                    .setContext(context.getApplicationContext())
                    .build();

            // Initialize the current logger.
            LoggerRegistry.register(logger);

            this.activityTracker.start(context.getApplicationContext());

            this.activityTracker.setOnStartListener(new ActivityTracker.StartListener() {
                @Override
                public void onActivityStarted(Activity activity) {
                    // Starting any PresenterHost activity, such as CaseFeedActivity, begins a
                    // logger session.
                    if (activity instanceof PresenterHost) {
                        logger.startSession();
                    }
                }
            });

            this.activityTracker.setOnStopListener(new ActivityTracker.StopListener() {
                @Override
                public void onActivityStopped(Activity activity) {
                    // The check uses the tracker's current activity rather than the activity that
                    // stopped, and the session ends only when that current activity is not a
                    // PresenterHost.
                    if (!(activityTracker.getCurrentActivity() instanceof PresenterHost)) {
                        logger.endSession();
                    }
                }
            });
        }
    }

    public static CaseUIClientImpl create(@NonNull Context context, CaseUIConfiguration configuration, CaseCoreClient caseService) {
        // Builds the client with a registry holding the publisher, case list and case feed
        // factories.
        return new CaseUIClientImpl(context, configuration, caseService, PresenterRegistry.of(
                new PublisherFeatureFactory(),
                new CaseListFeatureFactory(),
                new CaseFeedFeatureFactory()
        ));
    }

    @VisibleForTesting
    public static CaseUIClientImpl createWithRegistry(Context context, CaseUIConfiguration configuration, CaseCoreClient caseService, PresenterRegistry featureRegistry) {
        return new CaseUIClientImpl(context, configuration, caseService, featureRegistry);
    }

    @Override
    public String getUserId() {
        return configuration.getCoreConfig().getUserId();
    }

    @Override
    public void openCases(@NonNull Context context) {
        // With an HttpClient configured, the case list opens. A configuration without an
        // HttpClient always lands on the publisher.
        if (getHttpClient() != null) {
            openCaseList(context);
        } else {
            openCasePublisher(context);
        }
    }

    @Override
    public void openCaseFeed(@NonNull Context context, String caseId) {
        // The case id travels as an intent extra; a null id reaches CaseFeedView.setCaseId, which
        // throws IllegalStateException.
        CaseFeedActivity.start(context, caseId);
    }

    @Override
    public void close() {
        // Only stops the activity tracker; the registered logger and the CaseCoreClient are not
        // touched here.
        this.activityTracker.stop();
    }

    @Override
    public void showMessage(String caseId) {
        // Broadcasts with the context stored at construction, not a caller-supplied one.
        CaseIdReceiver.broadcastCaseId(context, caseId);
    }

    @Override
    public @NonNull
    CaseCoreClient getCaseService() {
        return caseService;
    }

    @Override
    public FetchController<Integer> getOpenCaseCount() {
        // With no HttpClient, no request is made and the count resolves to 0 immediately.
        if (getHttpClient() == null) {
            return FetchControllers.success(0);
        }
        // The org id yields a list view id. CaseIdCountFetcher turns that id into links,
        // CaseCountFetcher loads the cases at a link's href, and OpenCaseCounter reduces them to a
        // number.
        return caseService.getListViewId(ListViewIdRequest.create(getOrgId()))
                          .flatMap(new CaseIdCountFetcher());
    }

    @Override
    public void openCasePublisher(@NonNull Context context) {
        CasePublisherActivity.start(context);
    }

    @Override
    public String getOrgId() {
        return configuration.getCoreConfig().getOrgId();
    }

    @Override
    public void openCaseList(@NonNull Context context) {
        CaseListActivity.start(context);
    }

    @Override
    public String getEnvironment() {
        return configuration.getCoreConfig().getEnvironment();
    }

    @Nullable
    public HttpClient getHttpClient() {
        return configuration.getCoreConfig().getHttpClient();
    }

    @NonNull
    public PresenterRegistry getFeatureRegistry() {
        return featureRegistry;
    }

    /**
     * For a Link, requests the case list at its href and maps the returned messages to a count,
     * flattening into a single controller.
     */
    private class CaseCountFetcher implements Transformer<Link, FetchController<? extends Integer>> {

        @Override
        public FetchController<? extends Integer> apply(Link link) {
            return caseService.getCases(CaseListRequest.create(link.getHref()))
                              .map(new OpenCaseCounter());
        }
    }

    private class OpenCaseCounter implements Transformer<List<CaseMessage>, Integer> {

        /**
         * Counts the messages whose isIncoming flag is set. For example, flags true, false, true
         * give 2, and an empty list gives 0.
         */
        @Override
        public Integer apply(List<CaseMessage> caseMessages) {
            int openCaseCount = 0;

            for (CaseMessage caseMessage : caseMessages) {
                if (caseMessage.isIncoming()) {
                    openCaseCount++;
                }
            }
            return openCaseCount;
        }
    }

    /**
     * Runs once the list view id arrives: it fetches links for that id and flattens into
     * CaseCountFetcher, so the caller sees one FetchController of the final count.
     */
    private class CaseIdCountFetcher implements Transformer<String, FetchController<? extends Integer>> {

        @Override
        public FetchController<? extends Integer> apply(String listViewId) {
            return caseService.getLinks(LinkRequest.create(listViewId))
                              .flatMap(new CaseCountFetcher());
        }
    }

}
