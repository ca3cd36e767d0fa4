/*
 * Declares one Kotlin suspend call as seen from Java: the returned Object is either the
 * CopayResponse itself or the coroutine suspension marker, with the result then delivered through
 * the continuation.
 */
package app.brand;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cardmodel.CardRequest;
import cardmodel.CopayResponse;

import kotlin.coroutines.Continuation;

public interface AssessmentService {

    @Nullable
    Object fetchAssessment(@NonNull String assessmentId,
                           @NonNull CardRequest cardRequest,
                           @NonNull Continuation<? super CopayResponse> continuation);
}
