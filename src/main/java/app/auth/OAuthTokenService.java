/*
 * Retrofit declaration of an OAuth token call: requestToken sends a form-url-encoded POST to
 * token.oauth2, relative to the base URL, with caller-supplied headers and form fields, and
 * delivers the ApigeeResponse through a coroutine Continuation.
 */
package app.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

import kotlin.coroutines.Continuation;

import response.ApigeeResponse;

public interface OAuthTokenService {
   @FormUrlEncoded
   @POST("token.oauth2")
   @Nullable
   Object requestToken(@HeaderMap @NonNull Map<String, String> headers, @FieldMap @NonNull Map<String, String> fields, @NonNull Continuation<? super ApigeeResponse> continuation);
}
