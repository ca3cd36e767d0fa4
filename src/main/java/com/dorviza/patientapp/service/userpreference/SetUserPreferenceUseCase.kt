/*
 * Exposes creating a user preference as a callable use case that hands the wrapper straight to the
 * DataRepository and returns its Flow unchanged, so nothing runs until that Flow is collected.
 */
package com.dorviza.patientapp.service.userpreference

import api.model.BrandApiResponse
import app.preferences.model.UserPreferencesWrapper
import app.util3.Resource
import com.dorviza.kotlin.core.domain.repository.DataRepository
import com.dorviza.risa.services.ContentResult
import kotlinx.coroutines.flow.Flow

class SetUserPreferenceUseCase(
    private val repository: DataRepository,
) {
    operator fun invoke(setUserPreferencesBase: UserPreferencesWrapper
    ): Flow<Resource<BrandApiResponse<ContentResult>>> {
        return repository.observe(setUserPreferencesBase)
    }
}
