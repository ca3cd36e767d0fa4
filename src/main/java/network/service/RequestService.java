package network.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cardmodel.CardRequest;
import cardmodel.CopayResponse;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend form: send returns either the response or the coroutine-suspended marker, hence
 * the Object type.
 */
public interface RequestService {

	/**
	 * Suspending call; the response is delivered through the continuation.
	 */
	@Nullable
	Object send(@NonNull String domain, @NonNull CardRequest request, @NonNull Continuation<? super CopayResponse> continuation);

}
