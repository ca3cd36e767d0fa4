/*
 * Coroutine-style contract for loading configuration: the caller's Continuation receives the
 * ApigeeResponse.
 */
package app.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

import response.ApigeeResponse;

public interface ConfigFetcher {
   @Nullable
   Object fetchConfig(@NonNull Continuation<? super ApigeeResponse> continuation);
}
