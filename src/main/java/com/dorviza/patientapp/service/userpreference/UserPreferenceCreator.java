/*
 * Uploads locally stored, unsynced user preferences of one type and marks them synced once the
 * server accepts them. createInBackground records the type and starts a thread that loads the
 * unsynced rows and, only if any exist, sends them to the Create endpoint. The response arrives in
 * onSuccess, which reads the same type field to update the sync status.
 */
package com.dorviza.patientapp.service.userpreference;

import android.content.Context;

import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import java.util.List;

import app.preferences.model.UserPreferencesWrapper;
import app.network2.ApiResult;

public class UserPreferenceCreator extends BrandApiRequestHandler implements BrandResponseListener {
    /**
     * Shared between the upload thread and the response callback, so it must stay unchanged until
     * onSuccess runs for that request.
     */
    private String type;
    private UserPreferencesWrapper preferences;

    public UserPreferenceCreator(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    private void createPreference() {
        preferences = UserPreferenceDao.loadUnsyncedPreferences(type);
        // With a null or empty list no request is sent, so onSuccess never runs and the sync
        // status stays as it was.
        if (preferences.getUserPreferences()!=null && !preferences.getUserPreferences().isEmpty()) {
            brandApi = new BrandApiCall();
            BrandRequest saveRequest =
                new BrandRequest<>(1,
                    BrandApiUrls.getBaseUrl() + "api/UserPreference/Create",
                    preferences, UserPreferencesWrapper.class, ApiResult.class,
                    this, createErrorListener(), 1,
                    2, true, brandApi, context, showLoader);
            brandApi.sendRequest(saveRequest, "api/UserPreference/Create", context);
        }
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        if (isSuccess) {
            UserPreferenceDao.updateSyncStatus(1, type);
        }
        super.onSuccess(response, errorList, serviceName, isSuccess);
    }

    @Override
    public void onError(String serviceName, List errors) {
        super.onError(serviceName, errors);
    }

    public void createInBackground(final String type) {
        this.type = type;
        new Thread(this::createPreference).start();
    }
}
