/*
 * Tells Hilt's application-wide singleton component how to build the device-token repository and
 * the use case on top of it. The AccountApi feeds provideNotificationRepository, and Hilt passes
 * that result into provideNotificationUseCase, so one instance of each is shared.
 */
package app.notification.di

import com.dorviza.kotlin.core.data.remote.AccountApi
import com.dorviza.kotlin.feature_push_notification.repository.PushNotificationRepository
import com.dorviza.kotlin.feature_push_notification.repository.RegisterDeviceTokenRepositoryImpl
import com.dorviza.kotlin.feature_push_notification.repository.RegisterDeviceTokenUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt module for Push Notification feature dependencies.
 *
 * Provides:
 * - Repository layer (API calls)
 * - UseCase layer (business logic)
 */
@Module
@InstallIn(SingletonComponent::class)
object PushNotificationModule {

    /**
     * Bound under the PushNotificationRepository interface, so injectors receive
     * RegisterDeviceTokenRepositoryImpl without naming it.
     */
    @Provides
    @Singleton
    fun provideNotificationRepository(
        api: AccountApi,
    ): PushNotificationRepository =
        RegisterDeviceTokenRepositoryImpl(remoteApi = api)


    /**
     * Hilt resolves the repository argument from the provider above, so this use case wraps that
     * single instance.
     */
    @Provides
    @Singleton
    fun provideNotificationUseCase(
        repository: PushNotificationRepository,
    ): RegisterDeviceTokenUseCase = RegisterDeviceTokenUseCase(repository = repository)
}
