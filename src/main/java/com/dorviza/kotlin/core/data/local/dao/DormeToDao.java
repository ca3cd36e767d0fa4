/*
 * Declares the blocking Room queries on the CreateDormeTo table. Rows are found by symptom date or
 * by symptom ID, each paired with a drugType, and carry integer sync and delete status flags that
 * callers can filter on. An insert replaces any existing row with the same key.
 */
package com.dorviza.kotlin.core.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;

import app.db.entity.CreateDormeToEntity;

import java.util.List;

@Dao
public interface DormeToDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDormeTo(@NotNull CreateDormeToEntity createDormeToEntity);

    @Query("DELETE from CreateDormeTo where symptomDate = :date and drugType = :drugType")
    void deleteSymptomLogsByDate(long date,int drugType);

    @Query("DELETE from CreateDormeTo where symptomID = :symptomId and drugType = :drugType")
    void deleteSymptomLogsById(@NotNull String symptomId,int drugType);

    @Query("SELECT * from CreateDormeTo where symptomDate = :date and drugType = :drugType")
    @NotNull
    List<CreateDormeToEntity> getSymptomLogsByDate(long date,int drugType);

    /**
     * Matches on clientId alone, so unlike the other statements here it is not limited to one
     * drugType.
     */
    @Query("UPDATE CreateDormeTo SET symptomDate= :symptomDate where clientId = :id")
    void updateSymptomDateByClientId(long symptomDate, int id);

    @Query("SELECT * from CreateDormeTo where syncStatus = :syncStatus and drugType = :drugType")
    @NotNull
    List<CreateDormeToEntity> getSymptomLogsBySyncStatus(int syncStatus,int drugType);

    /**
     * Every row that shares the date and drugType gets the same symptomID and sync status.
     */
    @Query("UPDATE CreateDormeTo SET syncStatus = :syncStatus, symptomID = :symptomId where symptomDate = :date and drugType = :drugType")
    void updateSyncStatusAndSymptomId(int syncStatus, long date,int drugType,@NotNull String symptomId);

    @Query("SELECT * from CreateDormeTo where deleteStatus = :deleteStatus and drugType = :drugType")
    @NotNull
    List<CreateDormeToEntity> getSymptomLogsByDeleteStatus(int deleteStatus,int drugType);

    /**
     * Only sets the flag; the rows stay in the table until a delete method removes them.
     */
    @Query("UPDATE CreateDormeTo SET deleteStatus = :deleteStatus where symptomDate = :date and drugType = :drugType")
    void updateDeleteStatus(int deleteStatus, long date,int drugType);
}
