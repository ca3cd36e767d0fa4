/*
 * Sends SMS opt settings to the account API and reports the outcome as a cold flow of Resource
 * states. updateSmsOptSettings emits Loading first and then calls postSettings. postSettings turns
 * the data into a request map with the module's mapper and adds the headers. The flow then emits
 * exactly one Success or Error.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.data.repository

import app.repository2.ContentRepository
import api.model.BrandApiResponse
import app.util3.Resource
import com.dorviza.kotlin.core.data.remote.AccountApi
import com.dorviza.kotlin.core.data.remote.ApiHeaders
import com.dorviza.kotlin.feature_sms_opt_settings.di.SmsOptSettingsModule
import mapper.SmsOptOutMapper
import telvimex.TelviMexData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException

class UpdateSmsOptRepositoryImpl(
    private val api: AccountApi
) : ContentRepository {

    override fun updateSmsOptSettings(smsOptSettingsData: TelviMexData): Flow<Resource<BrandApiResponse<String>>> = flow {
        emit(Resource.Loading())
        try {
            val response = postSettings(smsOptSettingsData, SmsOptSettingsModule.provideTelviMexAnalytics())
            // Success needs the status flag to be exactly true and no content result; status true
            // with contentResult "x", or a null status, leads to Error.
            if (response.isStatusSuccessful == true && response.contentResult.isNullOrEmpty()) {
                emit(Resource.Success(response))
            } else {
                emit(Resource.Error("API error"))
            }
        } catch (e: HttpException) {
            emit(Resource.Error(e.message()))
        } catch (e: IOException) {
            emit(Resource.Error(e.message ?: "Network error"))
        }
    }

    private suspend fun postSettings(
        data: TelviMexData,
        smsOptSettingsMapper: SmsOptOutMapper
    ): BrandApiResponse<String> {
        // A null response makes the !! throw NullPointerException, which neither catch handles, so
        // it reaches the flow's collector.
        return api.updateProfile(
            ApiHeaders.INSTANCE.getHeaders(2, 2),
            smsOptSettingsMapper.toMap(data)
        )!!
    }
}
