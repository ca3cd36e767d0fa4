/*
 * Declares one method that turns a UserPreferencesWrapper into a Flow of Resource-wrapped
 * BrandApiResponse values carrying ContentResult.
 */
package com.dorviza.kotlin.core.domain.repository;

import androidx.annotation.NonNull;

import api.model.BrandApiResponse;

import app.preferences.model.UserPreferencesWrapper;

import app.util3.Resource;

import com.dorviza.risa.services.ContentResult;

import kotlinx.coroutines.flow.Flow;

public interface DataRepository {
    @NonNull
    Flow<Resource<BrandApiResponse<ContentResult>>> observe(@NonNull UserPreferencesWrapper wrapper);
}
