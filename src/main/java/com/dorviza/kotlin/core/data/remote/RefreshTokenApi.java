/*
 * Declares the single Retrofit endpoint that posts a RefreshTokenRequest with caller-supplied
 * headers. Called as a Kotlin suspend function, it delivers a BrandApiResponse<String> through the
 * Continuation. The path literal lives in a nested holder and is mirrored as an interface constant
 * for the annotation.
 */
package com.dorviza.kotlin.core.data.remote;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.model.BrandApiResponse;

import token.RefreshTokenRequest;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface RefreshTokenApi {
    /**
     * The annotation refers to the constant declared below, which works because that constant is a
     * compile-time constant.
     */
    @POST(REFRESH_TOKEN_PATH)
    @Nullable
    Object refreshToken(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull RefreshTokenRequest refreshTokenRequest,
            @NotNull Continuation<? super BrandApiResponse<String>> $completion);
    @NotNull
    String REFRESH_TOKEN_PATH = RefreshTokenApiPaths.REFRESH_TOKEN_PATH;

    /**
     * Path holder with a private constructor; its single instance is exposed as INSTANCE_PATHS.
     */
    final class RefreshTokenApiPaths {
        @NotNull
        public static final String REFRESH_TOKEN_PATH = "api/Authorization/RefreshToken";
        static final RefreshTokenApiPaths INSTANCE = new RefreshTokenApiPaths();

        private RefreshTokenApiPaths() {
        }
    }

    @NotNull
    RefreshTokenApiPaths INSTANCE_PATHS = RefreshTokenApiPaths.INSTANCE;
}
