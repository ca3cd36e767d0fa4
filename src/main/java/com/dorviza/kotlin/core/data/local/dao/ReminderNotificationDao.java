/*
 * Declares suspend-style Room access to the ReminderNotification table: store one notification,
 * replacing any row with the same key; look rows up by exact message and time; and clear the
 * table.
 */
package com.dorviza.kotlin.core.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.db.entity.ReminderNotificationEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface ReminderNotificationDao {

    @Nullable
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertNotification(@NotNull ReminderNotificationEntity notification, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    @Query("SELECT * from ReminderNotification where message = :message and notificationTime = :date")
    Object getNotificationsByMessageAndTime(@NotNull String message, long date, @NotNull Continuation<? super List<ReminderNotificationEntity>> continuation);

    @Nullable
    @Query("DELETE from ReminderNotification")
    Object deleteAllNotifications(@NotNull Continuation<? super Unit> continuation);
}
