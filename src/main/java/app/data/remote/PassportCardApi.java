/*
 * Declares two suspend-style fetches that take a string and resume with JwtData or a card image
 * response; this interface carries no HTTP annotations of its own.
 */
package app.data.remote;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model4.FetchCardImageResponse;
import app.model4.JwtData;

import kotlin.coroutines.Continuation;

public interface PassportCardApi {

    @Nullable
    Object fetchPassport(@NotNull String caregiverInitials, @NotNull Continuation<? super JwtData> completion);

    @Nullable
    Object fetchCard(@NotNull String format, @NotNull Continuation<? super FetchCardImageResponse> completion);
}
