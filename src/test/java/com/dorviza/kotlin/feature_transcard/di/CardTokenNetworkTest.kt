package com.dorviza.kotlin.feature_transcard.di

import cardmodel.CardRequest
import cardmodel.CardRequestParams
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import com.dorviza.kotlin.core.di.NetworkModule as CoreNetworkModule

/** The savings card's Retrofit calls (OAuth token, card token, card image), wired as the app's modules wire them. */
@RunWith(RobolectricTestRunner::class)
class CardTokenNetworkTest {

    private lateinit var server: StandInServer

    /**
     * Starts the server and points the app at it before each test, so the base URLs the providers
     * return lead to it; stopServer shuts it down after each test.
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
    fun oauthTokenGetsACardTokenThatFetchesTheCardImage() = runBlocking {
        val client = NetworkModule.provideHttpClient(CoreNetworkModule.provideLoggingInterceptor())
        val oauth = NetworkModule.provideFederationApi(NetworkModule.provideFederationRetrofit(client, NetworkModule.provideFederationBaseUrl()))
        val apigee = ApigeeModule.provideApigeeUseCase(ApigeeModule.provideApigeeRepository(ApigeeModule.provideApigeeRemoteDataSource(oauth)))
        val cardTokens = NetworkModule.provideCopayTokenService(NetworkModule.provideCopayRetrofit(client, NetworkModule.provideCopayBaseUrl()))
        val copay = CopayTokenModule.provideCopayTokenUseCase(CopayTokenModule.provideCopayTokenRepository(CopayTokenModule.provideCopayTokenRemoteDataSource(cardTokens)))
        val provisioning = NetworkModule.provideTransCardService(NetworkModule.provideTransCardRetrofit(client, NetworkModule.provideProvisioningBaseUrl()))
        val cardImage = TransCardModule.provideTransCardUseCase(TransCardModule.provideTransCardRepository(TransCardModule.provideTransCardDataSource(provisioning)))

        // fetchApigeeData and its token are nullable; the assertion turns a missing token into a
        // clear failure before the !! below.
        val oauthToken = apigee.fetchApigeeData()?.token
        assertNotNull(oauthToken)
        // The card request carries the patient id and the prescription id "rx-42", which the final
        // check looks for in the image.
        val copayResponse = copay.fetchCopayToken(oauthToken!!, CardRequest(CardRequestParams("patient-7", "rx-42")))
        val accessToken = copayResponse?.cardResponse?.accessToken
        assertNotNull(accessToken)

        // The caller builds the header value, so fetchCardImage receives "Bearer " plus the token,
        // not the bare token.
        val image = cardImage.fetchCardImage("Bearer $accessToken")

        // The image field is Base64 text; Kotlin's String(ByteArray) decodes the bytes as UTF-8,
        // and finding rx-42 ties the image to the request made with this card token.
        assertTrue(String(Base64.getDecoder().decode(image!!.image)).contains("rx-42"))
    }
}
