/*
 * Wraps the account API call that creates a user preference in a cold Flow of Resource states.
 * Each collection emits Loading first, then calls fetchPreferences and emits either Success with
 * the response or an Error. HTTP and I/O failures become Error values, while any other exception
 * reaches the collector.
 */
package com.dorviza.patientapp.service.userpreference

import api.model.BrandApiResponse
import app.preferences.model.UserPreferencesWrapper
import app.util3.Resource
import com.dorviza.kotlin.core.data.remote.AccountApi
import com.dorviza.kotlin.core.data.remote.ApiHeaders
import com.dorviza.kotlin.core.domain.repository.DataRepository
import com.dorviza.risa.services.ContentResult
import app.util3.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException

class CreateUserPreferenceRepositoryImpl(private val api: AccountApi) : DataRepository {

    override fun observe(
        setUserPreferencesBase: UserPreferencesWrapper
    ): Flow<Resource<BrandApiResponse<ContentResult>>> = flow {

        emit(Resource.Loading())
        try {
            val response = fetchPreferences(setUserPreferencesBase)

            // Success is emitted only when the call succeeded without error messages
            if (response?.isStatusSuccessful == true
                && response.errorResponseMessageList.isNullOrEmpty())
                emit(Resource.Success(response))
            else
                emit(Resource.Error("API error"))
        } catch (exception: HttpException) {
            Logger.log(exception.message)
            // Retrofit's message() gives the HTTP status message of the failed response.
            emit(Resource.Error(exception.message()))
        }
        catch(ioException: IOException) {
            Logger.log(ioException.message)
            emit(Resource.Error(ioException.message ?: "Network error"))
        }
    }

    private suspend fun fetchPreferences(setUserPreferencesBase: UserPreferencesWrapper): BrandApiResponse<ContentResult>? {

        // Headers are built anew on each call.
        val headers = ApiHeaders.INSTANCE.getHeaders(1, 2)

        return api.createUserPreference(headers, setUserPreferencesBase)
    }
}
