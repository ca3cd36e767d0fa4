/*
 * Implements CompleteAppDatabase for Room at schema version 23. createOpenHelper hands a
 * RoomOpenHelper delegate to the open-helper factory from DatabaseConfiguration, so table
 * creation, dropping and the per-open hook all run through that delegate. The TABLES array is the
 * one list that dropAllTables, clearAllTables and the InvalidationTracker work from. Each of the
 * four DAO getters builds its implementation lazily, once per database object, using
 * double-checked locking on this. Migrations and the factory come from the builder in
 * CompleteAppDatabase.getDatabase, not from this class.
 */
package com.dorviza.kotlin.core.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorviza.kotlin.core.data.local.dao.DormeToDao;
import com.dorviza.kotlin.core.data.local.dao.DormeToDaoImpl;
import com.dorviza.kotlin.core.data.local.dao.PatientDao;
import com.dorviza.kotlin.core.data.local.dao.PatientDaoImpl;
import com.dorviza.kotlin.core.data.local.dao.ReminderNotificationDao;
import com.dorviza.kotlin.core.data.local.dao.ReminderNotificationDaoImpl;
import com.dorviza.kotlin.feature_custom_reminder.data.local.dao.ReminderDao;
import com.dorviza.kotlin.feature_custom_reminder.data.local.dao.ReminderDaoImpl;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.access.DormeToHistoryAccess;
import com.dorviza.patientapp.access.OfflineObbeMexDao;

import java.util.HashMap;

/**
 * Room's code for CompleteAppDatabase, written as its annotation processor would (version 23). A fresh
 * install gets every entity table and the tables that only the app's own DAOs use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CompleteAppDatabase_Impl extends CompleteAppDatabase {
  // Twenty-seven names, one for each literal CREATE TABLE statement in createAllTables and in the
  // same order. A table that dropAllTables, clearAllTables or the invalidation tracker should
  // reach must be named here, spelled as in its CREATE statement, since they loop over this array
  // and nothing else.
  private static final String[] TABLES = {"AmbassadorDetail", "AnalyticMetrics", "CardsAccess", "CardStatusAccess", "CheckinAccess", "CodeValue", "CreateDormeTo", "GarnoVio", "GoalAccess", "GoalRemainderAccess", "InjectionSiteCell", "LoadingDose", "MedicationConsumptionLog", "MedicationReminder", "MedicationReminderUtilizationLog", "PatientOrderDetail", "Patient", "PatientSubscriptionDetail", "PatientSubscription", "MedicationReminderV5", "ReminderNotification", "SavingsIDCard", "Survey_User_Response", "SurveyQuestions", "SurveyResponse", "Tips", "UserPreference"};

  // Each DAO field is volatile and starts null; its getter fills it once, and volatility lets the
  // unlocked null check in that getter see an instance another thread has fully built.
  private volatile PatientDao _patientDao;

  private volatile DormeToDao _dormeToDao;

  private volatile ReminderNotificationDao _reminderNotificationDao;

  private volatile ReminderDao _reminderDao;

  // Room calls this once while the builder builds the database; the helper returned opens the file
  // lazily, on the first getWritableDatabase or query, and runs the callback then.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The version given to the delegate must equal @Database(version = 23). When a file on disk
    // has a lower version, RoomOpenHelper runs the builder's migrations along a path up to 23; if
    // no path exists and no destructive fallback was allowed, opening throws instead of recreating
    // tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(23) {
      // Called by RoomOpenHelper when the database file is new; IF NOT EXISTS makes each statement
      // skip a table that is already there instead of failing.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT on the key makes SQLite hand out ids above any ever used in the table, so
        // a deleted row's id is not reused; most tables below follow the same pattern.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AmbassadorDetail` (`ClientId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AmbassadorFirstName` TEXT, `AmbassadorLastName` TEXT, `AmbassadorType` TEXT, `PhoneNumber` TEXT, `UserId` TEXT, `OptStatus` INTEGER, `VoiceOptStatus` INTEGER, `SyncStatus` INTEGER, `voiceOptIn` INTEGER, `timeToCall` TEXT)");
        // The two track-change columns default to 0, so an insert that omits them stores 0 rather
        // than NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AnalyticMetrics` (`MetricsId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MetricsName` TEXT, `MetricsDescription` TEXT, `SyncStatus` INTEGER, `MetricsChannelTypeId` INTEGER, `InsertTrackChanges` INTEGER DEFAULT 0, `UpdateTrackChanges` INTEGER DEFAULT 0, `MetricCreatedDate` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CardsAccess` (`ClientId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cardType` INTEGER, `cardState` INTEGER, `action` INTEGER, `cardOrder` INTEGER, `active` INTEGER, `inactiveTimestamp` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CardStatusAccess` (`ClientId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isStartingDoseCycle` INTEGER, `isMaintenanceDoseCycle` INTEGER, `startingDoseDayCount` INTEGER, `maintenanceDoseDayCount` INTEGER, `startingDoseCycleDate` INTEGER, `maintenanceDoseCycleDate` INTEGER, `injectOffice` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CheckinAccess` (`checkinId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `goalId` INTEGER, `checkinDate` INTEGER, `checkinNote` TEXT, `checkinProgressVal` INTEGER, `checkinProgressPer` INTEGER, `checkinCompleteDate` INTEGER, `checkinCompleteActivity` INTEGER, `checkinTimeStamp` INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CodeValue` (`CodeValueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CodeInfoServerId` INTEGER, `CodeValueServerId` INTEGER, `DisplayOrder` INTEGER, `IsActive` INTEGER, `codeValueName` TEXT)");
        // SymptomDate is NOT NULL with no default, so any insert must supply it; DeleteStatus,
        // SyncStatus and DrugType fall back to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CreateDormeTo` (`ClientID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SymptomID` TEXT, `DeleteStatus` INTEGER DEFAULT 0, `SyncStatus` INTEGER DEFAULT 0, `SymptomDate` INTEGER NOT NULL, `DrugType` INTEGER DEFAULT 0)");
        // MissedDate is likewise required; every other column may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GarnoVio` (`GarnoVioId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MissedDate` INTEGER NOT NULL, `MetricsDescription` INTEGER, `FrequencyChanged` INTEGER, `Year` INTEGER, `MissedNotes` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GoalAccess` (`goalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `goalDate` INTEGER, `goalDescription` TEXT, `goalFrequency` INTEGER, `goalActive` INTEGER, `goalCompletedDate` INTEGER, `goalKeepUpCard` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GoalRemainderAccess` (`goalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `goalRemainder` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `InjectionSiteCell` (`InjectionSiteClientId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `InjectionSiteId` INTEGER, `MedicationConsumptionLogId` INTEGER, `ConsumptionLogServerId` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LoadingDose` (`LoadingDoseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `LoadingDoseServerId` TEXT, `LoadingDoseDate` INTEGER, `SyncStatus` INTEGER, `DeleteStatus` INTEGER, `MissedNotes` TEXT)");
        // An insert that omits them gets Delete_Sync_Status 0, DrugType 0 and DoseType 10787 from
        // the column defaults.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MedicationConsumptionLog` (`MedicationConsumptionLogId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PrimaryIndicationID` TEXT, `InjectionSiteId` INTEGER, `InjectionDeviceId` TEXT, `PatientId` TEXT, `InjectedDate` INTEGER, `ModifiedDate` INTEGER, `ClaimImageId` INTEGER, `ClaimSoundTrackId` INTEGER, `insertTrackChanges` INTEGER, `updateTrackChanges` INTEGER, `ConsumptionLogServerId` TEXT, `SelectedFrequency` INTEGER, `CreatedYear` INTEGER, `ActualDate` INTEGER, `ChannelId` INTEGER, `Product_Lot_Number` TEXT, `Product_Expiration_Date` TEXT, `Delete_Sync_Status` INTEGER DEFAULT 0, `SyncStatus` INTEGER, `lotExpiryJson` TEXT, `DrugType` INTEGER DEFAULT 0, `DoseType` INTEGER DEFAULT 10787)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MedicationReminder` (`ReminderId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Frequency` INTEGER, `InjectionLastDoseDate` INTEGER, `InjectionNextDoseDate` INTEGER, `SyncStatus` INTEGER, `medicationText_One_Day` TEXT, `medicationText_thirty_minutes_before` TEXT, `medicationText_on_time` TEXT, `medicationText_missed` TEXT, `reminderTimings` INTEGER, `CodeValueId` INTEGER, `ServerId` TEXT, `ClaimImageId` INTEGER, `SoundTrakcId` INTEGER, `InjectionStartDate` INTEGER, `OptinDate` INTEGER, `OptoutDate` INTEGER, `IsCurrentlyTaking` INTEGER, `isCurrentlyTakingMultiOption` TEXT, `drugAdministrationMethod` TEXT, `rinvoqMOAJson` TEXT, `rinvoqPediatricDosageLevel` TEXT, `InsertTrackChanges` INTEGER, `UpdateTrackChanges` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MedicationReminderUtilizationLog` (`ClientId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NotificationReceivedDate` TEXT, `NotificationAcceptedDate` TEXT, `MedicationReminderType` TEXT, `ViewStatus` TEXT, `MedicationReminderMessage` TEXT, `MedicationReminderUtilizationLogId` TEXT, `InsertTrackChanges` INTEGER, `UpdateTrackChanges` INTEGER, `SyncStatus` INTEGER)");
        // This table alone declares its key through a separate PRIMARY KEY clause without
        // AUTOINCREMENT, so SQLite may reuse a freed ClientId; its SyncStatus defaults to 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PatientOrderDetail` (`ClientId` INTEGER NOT NULL, `OrderId` INTEGER, `OrderDate` TEXT, `NextEligibleDate` TEXT, `OrderType` TEXT, `OrderStatus` INTEGER, `UserId` TEXT, `SyncStatus` INTEGER DEFAULT 1, PRIMARY KEY(`ClientId`))");
        // ResetPin is its only column with a default (0); all columns besides ClientId accept
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Patient` (`ClientId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `HLinkPatientId` TEXT, `FirstName` TEXT, `MiddleName` TEXT, `LastName` TEXT, `Gender` TEXT, `GenderIdentity` TEXT, `DOB` INTEGER, `AddressLine1` TEXT, `AddressLine2` TEXT, `City` TEXT, `State` TEXT, `Zip` TEXT, `PhoneNumber` TEXT, `EmailAddress` TEXT, `DiagnosisName` INTEGER, `SecurityPin` TEXT, `IsActive` INTEGER, `CreatedDate` INTEGER, `ResetPin` INTEGER DEFAULT 0, `MarketingOptIn` INTEGER, `PatientCRMID` TEXT, `PatientCRMSource` TEXT, `PatientQINTID` TEXT, `Diagnosis_Secondary` INTEGER, `LengthOfTherapy_From` TEXT, `LengthOfTherapy` INTEGER, `AllowVoiceMail` INTEGER, `PharmacyName` TEXT, `InsuranceType` TEXT, `OpusTokenId` TEXT, `CareGiverFirstName` TEXT, `CareGiverLastName` TEXT, `ReceiveInjection` TEXT, `RisaPharmacyName` TEXT, `PharmacyPhoneNumber` TEXT, `InfusionLocationName` TEXT, `InfusionLocationPhoneNumber` TEXT, `InfusionLocationType` TEXT, `DoctorName` TEXT, `DoctorPhoneNumber` TEXT, `citrateFree` TEXT, `ProductID` TEXT, `IsCurrentlyTaking` INTEGER, `AuthPin` TEXT, `showReward` TEXT, `openEnrollmentPeriod` TEXT, `SMSMMSOptInDateTreatmentSupport` INTEGER, `SMSMMSOptInTreatmentSupportFlag` TEXT, `SMSMMSTreatmentSupportMobilePhoneNumber` TEXT, `isCurrentlyTakingMultiOption` TEXT, `LastCompletedTreatment` TEXT, `LastCompletedTreatmentDate` TEXT, `RisaDiagnosisName` INTEGER, `UpaDiagnosisName` INTEGER, `SyncStatus` INTEGER, `MarketAccessScenario` TEXT, `IsShowEimpOnetimePush` INTEGER, `FormularyEffectiveDate` TEXT, `FormularyNotificationDate` TEXT, `LiveChatInteractedDate` TEXT, `AppUpgradedVersion` TEXT, `AppUpgradedDate` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PatientSubscriptionDetail` (`ClientId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SubscriptionId` INTEGER, `Frequency` TEXT, `SubscriptionChannel` TEXT, `DayTime` TEXT, `TimeZone` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PatientSubscription` (`ClientId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SubscriptionId` INTEGER, `SubscriptionType` TEXT, `StartDate` TEXT, `SubscriptionStatus` INTEGER, `UserId` TEXT, `TimeZone` TEXT, `Frequency` TEXT, `SyncStatus` INTEGER)");
        // SyncStatus and DrugType default to 1 here, DaysPrior and RepeatFrequency to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MedicationReminderV5` (`ClientId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ReminderId` TEXT, `ReminderMessage` TEXT, `SyncStatus` INTEGER DEFAULT 1, `IsActive` INTEGER, `IsActive2` INTEGER, `ReminderType` TEXT, `ReminderDate` INTEGER, `ReminderDate2` INTEGER, `Frequency` INTEGER, `DaysPrior` INTEGER DEFAULT 0, `ReminderSubMessage` TEXT, `DrugType` INTEGER DEFAULT 1, `ReminderEndDate` INTEGER, `RepeatFrequency` INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReminderNotification` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IsNotificationShown` INTEGER, `Message` TEXT, `NotificationTime` INTEGER, `FcmID` INTEGER, `LocalId` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SavingsIDCard` (`ClientId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `InsuranceId` INTEGER, `RxBin` TEXT, `RxPcn` TEXT, `RxGrp` TEXT, `RxId` TEXT, `Suf` TEXT, `SavingCardStatus` INTEGER, `InsuranceType` TEXT, `PharmacyType` TEXT, `PharmacyName` TEXT, `UserId` TEXT, `SyncStatus` INTEGER, `fundLoadedData` TEXT)");
        // AssessmentType and both track-change columns default to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Survey_User_Response` (`SurveyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `QuestionId` INTEGER, `AnswerId` INTEGER, `SyncStatus` INTEGER, `SurveyDate` INTEGER, `ClaimImageId` INTEGER, `SoundTrackId` INTEGER, `AssessmentType` INTEGER DEFAULT 0, `InsertTrackChanges` INTEGER DEFAULT 0, `UpdateTrackChanges` INTEGER DEFAULT 0, `AssessmentQuestionGuId` TEXT, `ResponseListJson` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyQuestions` (`QuestionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AssessmentQuestionId` INTEGER, `ParentQuestionId` INTEGER, `AssessmentQuestionTypeId` INTEGER, `QuestionText` TEXT, `QuestionDescription` TEXT, `QuestionOrder` INTEGER, `IsActive` INTEGER, `AssessmentTypeId` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyResponse` (`ResponseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AssessmentResponseId` INTEGER, `ResponseText` TEXT, `ResponseRating` INTEGER, `IsActive` INTEGER, `AssessmentQuestionId` INTEGER, `AssessmentQuestionGuId` TEXT)");
        // ViewCount starts at 0 for a new row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Tips` (`TipId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TipContent` TEXT, `ViewCount` INTEGER DEFAULT 0, `TipTarget` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserPreference` (`PrefId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CreatedDate` TEXT, `UserId` TEXT, `PreferenceType` TEXT, `Preference` TEXT, `SyncStatus` INTEGER)");
        // These tables have no entity in @Database; their CREATE statements come from SQL strings
        // held by these classes and run after the entity tables.
        db.execSQL(DormeToAccess.CREATE_TABLE_SQL);
        db.execSQL(DormeToHistoryAccess.CREATE_TABLE_SQL);
        db.execSQL(OfflineObbeMexDao.createTableSql);
      }

      // Drops each table named in TABLES; IF EXISTS lets it run even where a table was never
      // created.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Runs on every open, after any create or migration: storing the connection in mDatabase
      // lets RoomDatabase route queries and transactions to it, and the tracker setup follows so
      // change notifications work from the first query.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, "", "");
    // config.name is the file name the builder got, CompleteApp.db from getDatabase, and the
    // callback above is what receives the create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Uses the factory set with openHelperFactory, SQLCipher's SupportFactory, so the file is
    // opened by SQLCipher rather than the platform SQLite.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps register no shadow tables and no views, so the tracker watches exactly the
    // names in TABLES and reports changes only for them.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
  }

  // Empties every table in TABLES but keeps the schema. All deletes share one transaction: if any
  // DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back the whole
  // batch, leaving no table half cleared.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opens the database first if nothing has opened it yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is ended even when a DELETE throws, which is what makes the
      // rollback happen.
      super.endTransaction();
    }
  }

  // Double-checked locking: the outer null check skips the lock once the DAO exists, and the inner
  // one stops two threads that both saw null from each constructing a PatientDaoImpl. The object
  // is then shared for this database's lifetime.
  @Override
  public PatientDao patientDao() {
    if (_patientDao == null) {
      synchronized (this) {
        if (_patientDao == null) {
          _patientDao = new PatientDaoImpl(this);
        }
      }
    }
    return _patientDao;
  }

  // Same lazy pattern; all four getters lock on this same database object, so a thread building
  // one DAO briefly blocks a thread building another.
  @Override
  public DormeToDao dormeToDao() {
    if (_dormeToDao == null) {
      synchronized (this) {
        if (_dormeToDao == null) {
          _dormeToDao = new DormeToDaoImpl(this);
        }
      }
    }
    return _dormeToDao;
  }

  @Override
  public ReminderNotificationDao reminderNotificationDao() {
    if (_reminderNotificationDao == null) {
      synchronized (this) {
        if (_reminderNotificationDao == null) {
          _reminderNotificationDao = new ReminderNotificationDaoImpl(this);
        }
      }
    }
    return _reminderNotificationDao;
  }

  @Override
  public ReminderDao reminderDao() {
    if (_reminderDao == null) {
      synchronized (this) {
        if (_reminderDao == null) {
          _reminderDao = new ReminderDaoImpl(this);
        }
      }
    }
    return _reminderDao;
  }
}
