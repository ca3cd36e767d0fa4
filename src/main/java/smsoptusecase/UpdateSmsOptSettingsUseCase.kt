/*
 * Passes the TelviMexData straight to ContentRepository.updateSmsOptSettings and returns its Flow
 * of Resource states without collecting it.
 */
package smsoptusecase

import api.model.BrandApiResponse
import app.repository2.ContentRepository
import app.util3.Resource
import kotlinx.coroutines.flow.Flow
import telvimex.TelviMexData

class UpdateSmsOptSettingsUseCase(private val repository: ContentRepository) {

    operator fun invoke(data: TelviMexData): Flow<Resource<BrandApiResponse<String>>> =
        repository.updateSmsOptSettings(data)
}
