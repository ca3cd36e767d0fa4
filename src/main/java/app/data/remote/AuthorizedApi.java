/*
 * Retrofit interface for two authorized GET endpoints: each sends its string argument as the
 * Authorization header, and the Continuation parameter makes each a Kotlin suspend function whose
 * result is delivered through it.
 */
package app.data.remote;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model4.FetchCardImageResponse;
import app.model4.JwtData;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface AuthorizedApi {

    @GET("api/Passport/Android/Data")
    @Nullable
    Object fetchPassportData(@Header("Authorization") @NotNull String initials,
    @NotNull Continuation<? super JwtData> completion);

    @GET("api/Card/Image")
    @Nullable
    Object fetchCardImage(@Header("Authorization") @NotNull String auth, @NotNull Continuation<? super FetchCardImageResponse> completion);
}
