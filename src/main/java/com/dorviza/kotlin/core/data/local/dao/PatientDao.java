/*
 * Declares Room queries on the Patient table as Kotlin suspend functions seen from Java. Each
 * takes a Continuation as its last argument and returns Object, which is either the result or the
 * coroutine's suspension marker. Several updates have no WHERE clause and so change every patient
 * row at once.
 */
package com.dorviza.kotlin.core.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.db.entity.PatientEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface PatientDao {

    @Nullable
    @Query("SELECT * from Patient")
    Object getAllPatients(@NotNull Continuation<? super List<PatientEntity>> continuation);

    @Nullable
    @Query("SELECT * from Patient LIMIT 1")
    Object getFirstPatient(@NotNull Continuation<? super PatientEntity> continuation);

    @Nullable
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertPatient(@NotNull PatientEntity patient, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    @Query("DELETE from Patient")
    Object deleteAllPatients(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    @Query("UPDATE Patient SET securityPin = :password where hLinkPatientId = :id")
    Object updateSecurityPinById(@NotNull String password, int id, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    @Query("SELECT COUNT(hLinkPatientId) FROM Patient")
    Object countPatients(@NotNull Continuation<? super Integer> continuation);

    @Nullable
    @Query("UPDATE Patient SET securityPin = :password")
    Object updateAllSecurityPins(@NotNull String password, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    @Query("UPDATE Patient SET syncStatus = :syncStatus")
    Object updateAllSyncStatus(int syncStatus, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    @Query("UPDATE Patient SET sMSMMSOptInDateTreatmentSupport = :date,sMSMMSOptInTreatmentSupportFlag=:supportFlag")
    Object updateSmsMmsOptIn(@Nullable Long date, @NotNull String supportFlag, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    @Query("UPDATE Patient SET sMSMMSOptInDateTreatmentSupport = :date,sMSMMSOptInTreatmentSupportFlag=:supportFlag,SMSMMSTreatmentSupportMobilePhoneNumber=:number")
    Object updateSmsMmsOptInWithNumber(@Nullable Long date, @NotNull String supportFlag, @Nullable String number, @NotNull Continuation<? super Unit> continuation);
}
