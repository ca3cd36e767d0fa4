package app.chat;

import annotations.NonNull2;
import annotations.Nullable;

import app.db.entity.PatientEntity;

import telvimex.TelviMexData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method takes a coroutine Continuation, so a result may arrive through it rather than
 * through the returned Object.
 */
public interface ChatDataSource {
   @Nullable
   Object sendMessage(@NonNull2 TelviMexData data, @NonNull2 Continuation<? super Unit> continuation);

   @Nullable
   Object getChatHistory(@NonNull2 Continuation<? super List<PatientEntity>> continuation);
}
