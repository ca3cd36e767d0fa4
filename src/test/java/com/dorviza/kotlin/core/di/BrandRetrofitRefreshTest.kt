/*
 * Creates a profile so the app stores an auth token, then has the server treat that token as
 * expired. It builds the brand Retrofit client by hand from NetworkModule providers and registers
 * a device token through it. The test passes when the flow ends in Resource.Success, the stored
 * token has changed, and the server recorded exactly one Account request carrying the device
 * token.
 */
package com.dorviza.kotlin.core.di

import android.os.Looper
import audit.AuditRequestBuilder
import app.util3.Resource
import com.dorviza.kotlin.feature_push_notification.repository.RegisterDeviceTokenRepositoryImpl
import com.dorviza.patientapp.data.PrescriptionDetails
import com.dorviza.patientapp.service.createprofile.CreateProfileService
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.RegisterDeviceTokenRequest
import standin.StandInServer

/** The brand API's Retrofit client (RefreshTokenInterceptor) renews an expired token and sends the call again. */
@RunWith(RobolectricTestRunner::class)
class BrandRetrofitRefreshTest {

    private lateinit var server: StandInServer

    /**
     * Each test gets its own server: it is started and pointed at before the test, and stopped
     * after it even when the test fails.
     */
    @Before
    fun startServer() {
        server = StandInServer.start()
        server.pointAppAtServer()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun deviceTokenIsRegisteredAfterTheExpiredTokenIsRefreshed() = runBlocking {
        val patient = PrescriptionDetails()
        patient.firstName = "Ada"
        patient.fullName = "ada@example.com"
        patient.nickname = "1357"
        CreateProfileService(RuntimeEnvironment.getApplication(), true).createProfileAsync(patient)
        // Idles the main looper and polls every 10 ms until a token is stored or 20 seconds pass.
        val deadline = System.currentTimeMillis() + 20_000
        while (AuditRequestBuilder.getAuthToken().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The token read here is the one the server is told to reject, so the later
        // assertNotEquals shows it was replaced.
        val expired = AuditRequestBuilder.getAuthToken()
        server.expireToken(expired)

        val module = NetworkModule
        val baseUrl = module.provideBaseUrl()
        // The refresh API sits on its own logging client, separate from the brand client whose
        // RefreshTokenInterceptor is given that API.
        val refreshApi = module.provideRefreshTokenApi(module.provideRefreshRetrofit(module.provideLoggingOkHttpClient(module.provideLoggingInterceptor()), baseUrl))
        val accountApi = module.provideBrandApi(module.provideBrandRetrofit(module.provideBrandOkHttpClient(module.provideRefreshTokenInterceptor(refreshApi)), baseUrl))
        val states = RegisterDeviceTokenRepositoryImpl(accountApi)
            .fetchPushStatus(RegisterDeviceTokenRequest("device-1", "Android", true, -5)).toList()

        assertTrue(states.last() is Resource.Success)
        assertNotEquals(expired, AuditRequestBuilder.getAuthToken())
        assertEquals(1, server.received("Account").size())
        assertEquals("device-1", server.received("Account")[0].asJsonObject["DeviceToken"].asString)
    }
}
