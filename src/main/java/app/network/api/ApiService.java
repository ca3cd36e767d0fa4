package app.network.api;

import annotations.NonNull2;
import annotations.Nullable;

import kotlin.coroutines.Continuation;

import app.model4.FetchCardImageResponse;
import app.model4.JwtData;

/**
 * These are Kotlin suspend functions as seen from Java. Each one returns its result directly, or
 * returns a suspension marker and later resumes the continuation.
 */
public interface ApiService {

    @Nullable
    Object fetchSession(
            @NonNull2 final String email,
            @NonNull2 Continuation<? super JwtData> continuation
    );

    @Nullable
    Object fetchProfile(
            @NonNull2 final String jwt,
            @NonNull2 Continuation<? super FetchCardImageResponse> continuation
    );
}
