package com.salesforce.android.cases.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.CaseCoreClient;
import com.salesforce.android.service.common.utilities.control.FetchController;

/**
 * The public methods available to clients to open or load any of the UI classes.
 */
public interface CaseUIClient {

    /**
     * Opens the Case Publisher.
     *
     * @param context the context used to start the screen.
     */
    void openCasePublisher(@NonNull Context context);

    /**
     * Returns the configured user id.
     *
     * @return the user id.
     */
    String getUserId();

    /**
     * Returns the configured org id.
     *
     * @return the org id.
     */
    String getOrgId();

    /**
     * Returns the configured Environment.
     *
     * @return the environment.
     */
    String getEnvironment();

    /**
     * Returns the open case count.
     *
     * @return a controller with the integer count to fetch async.
     */
    FetchController<Integer> getOpenCaseCount();

    /**
     * Opens the most appropriate UI for showing cases. Either a case list view or the publisher.
     *
     * @param context the context used to start the screen.
     */
    void openCases(@NonNull Context context);

    /**
     * Opens a messaging view to the Case with the given case id.
     *
     * @param context the context used to start the screen.
     * @param caseId  the id of the case to show.
     */
    void openCaseFeed(@NonNull Context context, String caseId);

    /**
     * Opens the Case List UI
     *
     * @param context of the caller.
     */
    void openCaseList(@NonNull Context context);

    /**
     * Returns the case service.
     *
     * @return the case service client.
     */
    @NonNull
    CaseCoreClient getCaseService();

    /**
     * Closes the client and releases what it holds.
     */
    void close();

    /**
     * In CaseUIClientImpl, this starts no screen. It hands the case id to
     * CaseIdReceiver.broadcastCaseId so a listening component can react. Nothing is returned to
     * the caller.
     */
    void showMessage(String caseId);
}
