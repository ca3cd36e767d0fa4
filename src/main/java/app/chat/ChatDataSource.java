/*
 * Declares chat access in Kotlin suspend-function form. Each method takes a Continuation that
 * receives the result, and returns either the result or a suspension marker.
 */
package app.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.db.entity.PatientEntity;

import telvimex.TelviMexData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChatDataSource {
   @Nullable
   Object sendMessage(@NonNull TelviMexData data, @NonNull Continuation<? super Unit> continuation);

   /**
    * The list of PatientEntity is delivered through the continuation.
    */
   @Nullable
   Object getChatHistory(@NonNull Continuation<? super List<PatientEntity>> continuation);
}
