/*
 * Java view of two Kotlin suspend functions. Each takes a Continuation last and returns either its
 * result (JwtData or FetchCardImageResponse) or the coroutine-suspended marker, as a nullable
 * Object.
 */
package app.network.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

import app.model4.FetchCardImageResponse;
import app.model4.JwtData;

public interface ApiService {

    @Nullable
    Object fetchSession(
            @NonNull final String email,
            @NonNull Continuation<? super JwtData> continuation
    );

    @Nullable
    Object fetchProfile(
            @NonNull final String jwt,
            @NonNull Continuation<? super FetchCardImageResponse> continuation
    );
}
