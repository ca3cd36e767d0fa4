package app.auth;

import annotations.NonNull2;
import annotations.Nullable;

import http.FieldMap;
import http.FormUrlEncoded;
import http.HeaderMap;
import http.POST;

import java.util.Map;

import kotlin.coroutines.Continuation;

import v2.ApigeeResponse;

public interface OAuthTokenService {
   /**
    * Suspend call that posts the fields form-urlencoded to token.oauth2 with the given headers.
    */
   @FormUrlEncoded
   @POST("token.oauth2")
   @Nullable
   Object requestToken(@HeaderMap @NonNull2 Map<String, String> headers, @FieldMap @NonNull2 Map<String, String> fields, @NonNull2 Continuation<? super ApigeeResponse> continuation);
}
