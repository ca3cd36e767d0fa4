/*
 * Declares reminder storage operations in the Kotlin coroutine calling convention. Each operation
 * takes a Continuation and returns an Object that is either the result or a suspension marker.
 * observeAll instead returns a Flow of reminder lists. DefaultImpls supplies refreshToken for
 * implementers.
 */
package app.repository;

import app.db.entity.ReminderMessageEntity;

import com.dorviza.kotlin.core.data.remote.RefreshTokenApi;
import com.dorviza.kotlin.core.domain.repository.BaseRepository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PatientRepository extends BaseRepository {
    @Nullable
    Object insertReminder(@NonNull ReminderMessageEntity reminderMessageEntity, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteReminderById(@NonNull String id, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object updateReminder(@NonNull ReminderMessageEntity reminderMessageEntity, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteReminder(@NonNull ReminderMessageEntity reminderMessageEntity, @NonNull Continuation<? super Unit> continuation);

    /**
     * This is the only member that takes no Continuation. Callers collect the returned Flow rather
     * than suspending for one result.
     */
    @NonNull
    Flow<List<ReminderMessageEntity>> observeAll();

    @Nullable
    Object getAll(@NonNull Continuation<? super List<ReminderMessageEntity>> continuation);

    // Forwards to the base repository's default implementation.
    final class DefaultImpls {
        @Nullable
        public static Object refreshToken(@NonNull PatientRepository patientRepository, @NonNull RefreshTokenApi refreshTokenApi, @NonNull Continuation<? super Boolean> continuation) {
            return patientRepository.callRefreshTokenApi(refreshTokenApi, continuation);
        }
    }
}
