/*
 * Registers a device token through the remote account API and reports progress as a Flow of
 * Resource values. Loading comes first, then Success only when the response is marked successful
 * and carries no error messages.
 */
package com.dorviza.kotlin.feature_push_notification.repository

import api.model.BrandApiResponse
import app.util3.Resource
import request.RegisterDeviceTokenRequest
import com.dorviza.kotlin.core.data.remote.AccountApi
import com.dorviza.kotlin.core.data.remote.ApiHeaders
import app.util3.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException

class RegisterDeviceTokenRepositoryImpl(
    private val remoteApi: AccountApi,
) : PushNotificationRepository {
    /**
     * Any other outcome ends the flow after Loading alone: a null or unsuccessful response, or an
     * HttpException or IOException, which is only logged.
     */
    override fun fetchPushStatus(registerDeviceTokenRequest: RegisterDeviceTokenRequest): Flow<Resource<BrandApiResponse<String>>> = flow {
        emit(Resource.Loading())
        try {
            val result = sendRegisterDeviceToken(registerDeviceTokenRequest)
            // Success is only emitted when the call succeeded and carried no error messages
            if (result?.isStatusSuccessful == true && result.errorResponseMessageList.isNullOrEmpty()) emit(value = Resource.Success(result))
        } catch (e: HttpException) {
            Logger.log(e.message)
        } catch (e: IOException) {
            Logger.log(e.message)
        }
    }

    /**
     * Returns the raw response, which may be null, and leaves judging success to fetchPushStatus.
     */
    private suspend fun sendRegisterDeviceToken(registerDeviceTokenRequest:  RegisterDeviceTokenRequest): BrandApiResponse<String>? =
        remoteApi.registerDeviceToken(
            ApiHeaders.INSTANCE.getHeaders(1, 2),
            registerDeviceTokenRequest,
        )
}
