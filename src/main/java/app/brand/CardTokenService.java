/*
 * Retrofit endpoint that POSTs a CardRequest body to the relative path getcardtoken/, sending each
 * map entry as a header, as a suspend call that resolves to a CopayResponse.
 */
package app.brand;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

import cardmodel.CardRequest;
import cardmodel.CopayResponse;

import kotlin.coroutines.Continuation;

public interface CardTokenService {

    @POST("getcardtoken/")
    @Nullable
    Object postCardToken(@HeaderMap @NonNull Map<String, String> headers,
                         @Body @NonNull CardRequest cardRequest,
                         @NonNull Continuation<? super CopayResponse> continuation);
}
