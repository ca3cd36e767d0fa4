/*
 * Callable wrapper that hands a registration request to the repository and returns the
 * repository's flow unchanged, so callers can write useCase(request).
 */
package com.dorviza.kotlin.feature_push_notification.repository

import api.model.BrandApiResponse
import app.util3.Resource
import request.RegisterDeviceTokenRequest
import kotlinx.coroutines.flow.Flow

class RegisterDeviceTokenUseCase constructor(
    private val repository: PushNotificationRepository
) {
    operator fun invoke(registerDeviceTokenRequest: RegisterDeviceTokenRequest): Flow<Resource<BrandApiResponse<String>>> {
        return repository.fetchPushStatus(registerDeviceTokenRequest)
    }
}
