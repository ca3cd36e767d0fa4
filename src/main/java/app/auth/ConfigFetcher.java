package app.auth;

import annotations.NonNull2;
import annotations.Nullable;

import kotlin.coroutines.Continuation;

import v2.ApigeeResponse;

public interface ConfigFetcher {
   /**
    * Suspend function seen from Java: returns the response, or COROUTINE_SUSPENDED while pending.
    */
   @Nullable
   Object fetchConfig(@NonNull2 Continuation<? super ApigeeResponse> continuation);
}
