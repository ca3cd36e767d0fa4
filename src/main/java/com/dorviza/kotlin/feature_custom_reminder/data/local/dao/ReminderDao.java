/*
 * Room DAO contract for MedicationReminderV5 rows. Writes take a Continuation: update,
 * replace-on-conflict upsert, single delete, and delete of all rows of a type. Reads by type come
 * either once or as a Flow, ordered by ReminderDate descending, then ReminderId ascending.
 */
package com.dorviza.kotlin.feature_custom_reminder.data.local.dao;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.db.entity.ReminderMessageEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface ReminderDao {
  @Update
  @Nullable
  Object update(@NonNull ReminderMessageEntity reminder, @NonNull Continuation<? super Unit> $completion);

  /**
   * With REPLACE, a conflicting row is removed and the new one stored, so one call both adds and
   * overwrites reminders.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  @Nullable
  Object upsert(@NonNull ReminderMessageEntity reminder, @NonNull Continuation<? super Unit> $completion);

  @Delete
  @Nullable
  Object delete(@NonNull ReminderMessageEntity reminder, @NonNull Continuation<? super Unit> $completion);

  /**
   * Emits a new list whenever the table changes; fetchRemindersByType returns the same query's
   * result once.
   */
  @Query("SELECT * from MedicationReminderV5 where ReminderType =:reminderType ORDER BY ReminderDate DESC, ReminderId ASC")
  @NonNull
  Flow<List<ReminderMessageEntity>> getRemindersByType(@NonNull String reminderType);

  @Query("SELECT * from MedicationReminderV5 where ReminderType =:reminderType ORDER BY ReminderDate DESC, ReminderId ASC")
  @Nullable
  Object fetchRemindersByType(@NonNull String reminderType,
      @NonNull Continuation<? super List<ReminderMessageEntity>> $completion);

  @Query("DELETE FROM MedicationReminderV5 WHERE ReminderType = :reminderType")
  @Nullable
  Object deleteByType(@NonNull String reminderType, @NonNull Continuation<? super Unit> $completion);
}
