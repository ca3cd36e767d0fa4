/*
 * Declares three Retrofit POST endpoints: device-token registration, user-preference creation and
 * profile update. Each takes a caller-built header map, a request body and a Continuation. It is
 * therefore called as a Kotlin suspend function, and its BrandApiResponse arrives through that
 * Continuation. The update-profile path sits in the nested AccountApiPaths holder and is mirrored
 * into an interface constant so the @POST annotation can reference it.
 */
package com.dorviza.kotlin.core.data.remote;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.model.BrandApiResponse;

import app.pediatric.UpdateProfile;
import app.preferences.model.UserPreferencesWrapper;

import request.RegisterDeviceTokenRequest;

import com.dorviza.risa.services.ContentResult;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface AccountApi {
    /**
     * Registers the user's device token with the server.
     *
     * @param headers Authentication headers.
     * @param body The request containing the device token.
     */
    @POST("api/Account/RegisterDeviceToken")
    @Nullable
    Object registerDeviceToken(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull RegisterDeviceTokenRequest body, @NotNull Continuation<? super BrandApiResponse<String>> $completion
    );
    /**
     * Unlike the other two calls, the response here wraps a ContentResult rather than a String.
     */
    @POST("api/UserPreference/Create")
    @Nullable
    Object createUserPreference(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull UserPreferencesWrapper body,
            @NotNull Continuation<? super BrandApiResponse<ContentResult>> $completion);
    /**
     * Interface fields are implicitly public static final, and this one copies a String literal
     * constant, so it stays a compile-time constant as annotation values require.
     */
    @NotNull
    String UPDATE_PROFILE_PATH = AccountApiPaths.UPDATE_PROFILE_PATH;
    /**
     * The path has no leading slash, so Retrofit resolves it against the configured base URL.
     */
    @POST(UPDATE_PROFILE_PATH)
    @Nullable
    Object updateProfile(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull UpdateProfile body,
            @NotNull Continuation<? super BrandApiResponse<String>> $completion
    );
    /**
     * Holder for path constants, with a private constructor and one shared INSTANCE.
     */
    final class AccountApiPaths {
        @NotNull
        public static final String UPDATE_PROFILE_PATH = "api/V2/Registration/UpdateProfile";
        static final AccountApiPaths INSTANCE = new AccountApiPaths();

        private AccountApiPaths() {
        }
    }

    @NotNull
    AccountApiPaths INSTANCE = AccountApiPaths.INSTANCE;
}
