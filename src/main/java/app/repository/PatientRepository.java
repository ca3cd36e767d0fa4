package app.repository;

import app.db.entity.ReminderMessageEntity;

import com.dorviza.kotlin.core.data.remote.RefreshTokenApi;
import com.dorviza.kotlin.core.domain.repository.BaseRepository;

import annotations.NonNull2;
import annotations.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.i_2;

/**
 * Each Object-returning method takes a Continuation, as a Kotlin suspend function does when called
 * from Java. The return is either the result or the coroutine suspension marker, so callers must
 * not cast it directly.
 */
public interface PatientRepository extends BaseRepository {
    @Nullable
    Object insertReminder(@NonNull2 ReminderMessageEntity reminderMessageEntity, @NonNull2 Continuation<? super Unit> continuation);

    @Nullable
    Object deleteReminderById(@NonNull2 String id, @NonNull2 Continuation<? super Unit> continuation);

    @Nullable
    Object updateReminder(@NonNull2 ReminderMessageEntity reminderMessageEntity, @NonNull2 Continuation<? super Unit> continuation);

    @Nullable
    Object deleteReminder(@NonNull2 ReminderMessageEntity reminderMessageEntity, @NonNull2 Continuation<? super Unit> continuation);

    @NonNull2
    i_2<List<ReminderMessageEntity>> observeAll();

    @Nullable
    Object getAll(@NonNull2 Continuation<? super List<ReminderMessageEntity>> continuation);

    // Forwards to the base repository's default implementation.
    final class DefaultImpls {
        @Nullable
        public static Object refreshToken(@NonNull2 PatientRepository patientRepository, @NonNull2 RefreshTokenApi refreshTokenApi, @NonNull2 Continuation<? super Boolean> continuation) {
            return BaseRepository.DefaultImpls.refreshToken(patientRepository, refreshTokenApi, continuation);
        }
    }
}
