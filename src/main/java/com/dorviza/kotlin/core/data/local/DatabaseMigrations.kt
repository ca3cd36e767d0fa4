package com.dorviza.kotlin.core.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.access.DormeToAccess

/**
 * Room database migration definitions from version 1 through 23.
 */
object DatabaseMigrations {

    /**
     * Step 1→2 appends columns to four existing tables and creates
     * MedicationReminderUtilizationLog. SQLite's ALTER TABLE ADD COLUMN fills the new column on
     * existing rows with its DEFAULT, or with NULL when none is given. So old Survey_User_Response
     * rows read AssessmentType 0, while old OfflineObbeMex rows read NULL in all four of their new
     * columns.
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        // No statement in this step checks for an existing column. If a table already has one of
        // these columns, SQLite rejects the duplicate name, execSQL throws, and the rest of this
        // method does not run.
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE Survey_User_Response ADD COLUMN AssessmentType INTEGER DEFAULT 0")

            // MetricsChannelTypeId defaults to 0 for rows already present. The 13→14 rebuild
            // copies the values but declares this column with no DEFAULT, so from version 14 an
            // insert that omits it stores NULL.
            db.execSQL("ALTER TABLE AnalyticMetrics ADD COLUMN MetricsChannelTypeId INTEGER DEFAULT 0")

            // ObbeMexChannel and the three columns after it have no DEFAULT, so every existing
            // OfflineObbeMex row holds NULL in them until a write sets them.
            db.execSQL("ALTER TABLE OfflineObbeMex ADD COLUMN ObbeMexChannel INTEGER")
            // SQLite accepts VARCHAR as a declared type, gives the column TEXT affinity, and does
            // not enforce any length on it.
            db.execSQL("ALTER TABLE OfflineObbeMex ADD COLUMN ObbeMexServerId VARCHAR")
            db.execSQL("ALTER TABLE OfflineObbeMex ADD COLUMN InsertTrackChanges INTEGER")
            db.execSQL("ALTER TABLE OfflineObbeMex ADD COLUMN UpdateTrackChanges INTEGER")

            // DATETIME is not a SQLite storage class. Under SQLite's affinity rules the name falls
            // through to NUMERIC affinity, and the 13→14 rebuild later redeclares ActualDate as
            // INTEGER.
            db.execSQL("ALTER TABLE MedicationConsumptionLog ADD COLUMN ActualDate DATETIME")
            // ChannelId has no default, so consumption log rows written before this step read NULL
            // here.
            db.execSQL("ALTER TABLE MedicationConsumptionLog ADD COLUMN ChannelId INTEGER")

            // This is a plain CREATE TABLE, so a table already carrying this name makes the
            // statement throw. The table already declares SyncStatus, which is why the guarded
            // ALTER for that column in step 6→7 finds it and skips.
            db.execSQL("CREATE TABLE MedicationReminderUtilizationLog (ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "NotificationReceivedDate TEXT, NotificationAcceptedDate TEXT, MedicationReminderType TEXT, " +
                    "ViewStatus TEXT, MedicationReminderMessage TEXT, InsertTrackChanges INTEGER, " +
                    "UpdateTrackChanges INTEGER, SyncStatus INTEGER,MedicationReminderUtilizationLogId TEXT)")
        }
    }

    /**
     * Step 2→3 adds insert and update change-tracking columns to Survey_User_Response and
     * AnalyticMetrics. Each one defaults to 0, so existing rows read 0 rather than NULL.
     */
    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE Survey_User_Response ADD COLUMN InsertTrackChanges INTEGER DEFAULT 0")

            db.execSQL("ALTER TABLE Survey_User_Response ADD COLUMN UpdateTrackChanges INTEGER DEFAULT 0")

            // The 13→14 rebuild keeps DEFAULT 0 on both AnalyticMetrics tracking columns, so
            // inserts that omit them still get 0 after that step.
            db.execSQL("ALTER TABLE AnalyticMetrics ADD COLUMN InsertTrackChanges INTEGER DEFAULT 0")

            db.execSQL("ALTER TABLE AnalyticMetrics ADD COLUMN UpdateTrackChanges INTEGER DEFAULT 0")
        }
    }

    /**
     * Step 3→4 extends Patient and MedicationConsumptionLog and creates six tables. Several of
     * these tables are created here already holding columns that later steps add only behind a
     * hasColumn guard. Examples are PatientSubscription.TimeZone, Frequency and SyncStatus, and
     * AmbassadorDetail.SyncStatus, VoiceOptStatus, voiceOptIn and timeToCall. On any path through
     * this step, those guards find the column and skip the ALTER.
     */
    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Diagnosis_Secondary defaults to 0 for existing patients, while LengthOfTherapy_From
            // gets NULL.
            db.execSQL("ALTER TABLE Patient add column Diagnosis_Secondary INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE Patient add column LengthOfTherapy_From VARCHAR")

            // Lot number and expiration date are stored as text. Step 6→7 adds lotExpiryJson next
            // to them, and the 13→14 rebuild copies all three.
            db.execSQL("ALTER TABLE MedicationConsumptionLog ADD COLUMN Product_Lot_Number VARCHAR")
            db.execSQL("ALTER TABLE MedicationConsumptionLog ADD COLUMN Product_Expiration_Date VARCHAR")

            // An insert that leaves out ViewCount stores 0. The rebuild in step 13→14 keeps that
            // default.
            db.execSQL("CREATE TABLE Tips (TipId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , TipContent TEXT, TipTarget TEXT, ViewCount INTEGER DEFAULT 0)")

            // AmbassadorDetail declares SyncStatus, VoiceOptStatus and voiceOptIn with no
            // defaults, so inserts that omit them store NULL.
            db.execSQL("CREATE TABLE AmbassadorDetail (ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , AmbassadorFirstName TEXT, AmbassadorLastName TEXT, AmbassadorType TEXT, PhoneNumber TEXT, UserId TEXT, OptStatus INTEGER, VoiceOptStatus INTEGER, SyncStatus INTEGER, voiceOptIn INTEGER, timeToCall TEXT)")
            // Of the tables created in this step, only PatientOrderDetail sets SyncStatus DEFAULT
            // 1. AmbassadorDetail, PatientSubscription and SavingsIDCard leave SyncStatus NULL on
            // inserts that omit it.
            db.execSQL("CREATE TABLE PatientOrderDetail(ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , OrderId INTEGER, OrderDate TEXT, OrderType TEXT, UserId TEXT, OrderStatus INTEGER, SyncStatus INTEGER DEFAULT 1)")
            // The detail table has no SyncStatus or UserId column. Its rows relate to
            // PatientSubscription only through SubscriptionId, and no foreign key enforces that
            // link.
            db.execSQL("CREATE TABLE PatientSubscriptionDetail  (ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , SubscriptionId INTEGER, Frequency TEXT, SubscriptionChannel TEXT, DayTime TEXT , TimeZone TEXT )")
            // PatientSubscription is created with TimeZone, SyncStatus and Frequency. As a result,
            // the guarded ALTERs for these columns in steps 5→6 and 6→7 find them on any path
            // through this step.
            db.execSQL("CREATE TABLE PatientSubscription (ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , SubscriptionId INTEGER, SubscriptionType TEXT, StartDate TEXT, SubscriptionStatus INTEGER,UserId TEXT,TimeZone TEXT,SyncStatus INTEGER,Frequency TEXT)")
            db.execSQL("CREATE TABLE SavingsIDCard (ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , InsuranceId INTEGER, RxBin TEXT, RxPcn TEXT, RxGrp TEXT, RxId TEXT, Suf TEXT, InsuranceType TEXT, PharmacyType TEXT, PharmacyName TEXT, UserId TEXT, SavingCardStatus INTEGER, SyncStatus INTEGER)")
        }
    }
    /**
     * Step 4→5 creates DormeTo and DormeToHistory with plain CREATE TABLE, so the step throws if
     * either name already exists.
     */
    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // DormeToHistory carries ModifiedDate where DormeTo carries DrugType. Apart from
            // that, the two tables share the same columns.
            db.execSQL(" create table DormeToHistory (ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , SymptomTypeId integer , CreatedDate INTEGER , ResponseJson TEXT , SymptomDate INTEGER , ModifiedDate INTEGER )")
            // DormeTo is created here with DrugType. That is why the guard in step 7→8 finds the
            // column on any path through this step and skips its ALTER.
            db.execSQL(" create table DormeTo (ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , SymptomTypeId integer , CreatedDate INTEGER , ResponseJson TEXT ,SymptomDate INTEGER , DrugType INTEGER DEFAULT 0 )")
        }
    }

    /**
     * Step 5→6 mixes guarded and unguarded changes. The three PatientSubscription and
     * PatientSubscriptionDetail columns are added only if absent. The Patient,
     * Assessment_Response_Option, MedicationConsumptionLog and GarnoVio columns are added
     * unconditionally, so a duplicate name there makes the step throw.
     */
    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE Patient add column AddressLine2 VARCHAR")

            // UserPreference has its own PrefId key and stores a text Preference per
            // PreferenceType. SyncStatus has no default.
            db.execSQL("CREATE TABLE UserPreference (PrefId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , CreatedDate TEXT, UserId TEXT, PreferenceType TEXT, Preference TEXT, SyncStatus INTEGER)")

            // hasColumn runs before each ALTER because SQLite rejects ADD COLUMN for a name the
            // table already has. A PatientSubscription created in step 3→4 already holds TimeZone
            // and Frequency, so on that path these two lines add nothing.
            if (!hasColumn(db, "PatientSubscription", "TimeZone")) db.execSQL("ALTER TABLE PatientSubscription ADD COLUMN TimeZone VARCHAR")
            if (!hasColumn(db, "PatientSubscription", "Frequency")) db.execSQL("ALTER TABLE PatientSubscription ADD COLUMN Frequency VARCHAR")
            // PatientSubscriptionDetail from step 3→4 also already declares TimeZone, so this
            // guard skips on that path as well.
            if (!hasColumn(db, "PatientSubscriptionDetail", "TimeZone")) db.execSQL("ALTER TABLE PatientSubscriptionDetail ADD COLUMN TimeZone VARCHAR")

            // This ALTER needs Assessment_Response_Option to exist when the step runs. SQLite
            // raises an error for ALTER on an unknown table, and that error stops the upgrade.
            db.execSQL("ALTER TABLE Assessment_Response_Option ADD COLUMN AssessmentResponseServerId INTEGER")

            // Delete_Sync_Status defaults to 0, so consumption log rows that already exist start
            // with 0.
            db.execSQL("ALTER TABLE MedicationConsumptionLog ADD COLUMN Delete_Sync_Status INTEGER DEFAULT 0")

            // MissedNotes is NULL on existing GarnoVio rows. The 13→14 rebuild keeps the column as
            // TEXT.
            db.execSQL("ALTER TABLE GarnoVio ADD COLUMN MissedNotes VARCHAR")
        }
    }

    /**
     * Step 6→7 adds SyncStatus to seven tables, each with DEFAULT 1, and extends Patient and
     * MedicationConsumptionLog. It also creates LoadingDose. Where the ALTER actually runs, rows
     * present before the upgrade read SyncStatus 1.
     */
    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // AmbassadorDetail from step 3→4 already has SyncStatus and VoiceOptStatus with no
            // default. The guards therefore skip, and those existing rows keep NULL instead of
            // receiving 1 and 0.
            if (!hasColumn(db, "AmbassadorDetail", "SyncStatus")) db.execSQL("ALTER TABLE AmbassadorDetail add column SyncStatus INTEGER DEFAULT 1")
            if (!hasColumn(db, "AmbassadorDetail", "VoiceOptStatus")) db.execSQL("ALTER TABLE AmbassadorDetail add column VoiceOptStatus INTEGER DEFAULT 0")

            // AllowVoiceMail has no default, so existing patients read NULL.
            db.execSQL("ALTER TABLE Patient add column AllowVoiceMail INTEGER")

            // SavingsIDCard and PatientOrderDetail are both created with SyncStatus in step 3→4,
            // so these two guards skip on that path. The column keeps whatever default that CREATE
            // gave it.
            if (!hasColumn(db, "SavingsIDCard", "SyncStatus")) db.execSQL("ALTER TABLE SavingsIDCard add column SyncStatus INTEGER DEFAULT 1")
            if (!hasColumn(db, "PatientOrderDetail", "SyncStatus")) db.execSQL("ALTER TABLE PatientOrderDetail add column SyncStatus INTEGER DEFAULT 1")
            if (!hasColumn(db, "PatientSubscription", "SyncStatus")) db.execSQL("ALTER TABLE PatientSubscription ADD COLUMN SyncStatus INTEGER default 1")

            // This SyncStatus ALTER is unguarded. The 13→14 rebuild redeclares the column without
            // a DEFAULT, so the value 1 reaches only rows present when this step runs.
            db.execSQL("ALTER TABLE MedicationConsumptionLog ADD COLUMN SyncStatus INTEGER default 1")

            // Existing OfflineObbeMex rows get SyncStatus 1 here. The 13→14 rebuild copies that
            // value but declares DEFAULT 0, so later inserts that omit the column get 0.
            db.execSQL("ALTER TABLE OfflineObbeMex ADD COLUMN SyncStatus INTEGER DEFAULT 1")
            // MedicationReminderUtilizationLog as created in step 1→2 already has SyncStatus. On
            // that path this guard skips and existing values stay as stored.
            if (!hasColumn(db, "MedicationReminderUtilizationLog", "SyncStatus")) db.execSQL("ALTER TABLE MedicationReminderUtilizationLog ADD COLUMN SyncStatus INTEGER default 1")

            // The five Patient text columns that follow are unguarded and start as NULL on every
            // existing patient.
            db.execSQL("ALTER TABLE Patient add column PharmacyName VARCHAR")
            db.execSQL("ALTER TABLE Patient add column InsuranceType VARCHAR")
            db.execSQL("ALTER TABLE Patient add column OpusTokenId VARCHAR")
            db.execSQL("ALTER TABLE Patient add column CareGiverFirstName VARCHAR")
            db.execSQL("ALTER TABLE Patient add column CareGiverLastName VARCHAR")

            // LoadingDose keys rows by a local AUTOINCREMENT id and keeps the server id as text.
            // SyncStatus and DeleteStatus have no defaults.
            db.execSQL("CREATE TABLE LoadingDose (LoadingDoseId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , LoadingDoseServerId TEXT, LoadingDoseDate INTEGER, MissedNotes TEXT, SyncStatus INTEGER, DeleteStatus INTEGER)")

            // lotExpiryJson declares an empty-string default, so rows already present hold that
            // value rather than NULL. The 13→14 rebuild copies the values but declares no default.
            db.execSQL("ALTER TABLE MedicationConsumptionLog ADD COLUMN lotExpiryJson VARCHAR default ''")
        }
    }

    /**
     * Step 7→8 adds DrugType to consumption logs and DormeTo, and adds voice and call columns to
     * AmbassadorDetail. It also adds pharmacy, doctor and product columns to Patient, creates the
     * V5 reminder and card tables, and adds MetricCreatedDate to AnalyticMetrics.
     */
    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The MedicationConsumptionLog DrugType column is added unconditionally. The DormeTo
            // one below is guarded, because DormeTo is created with DrugType in step 4→5.
            db.execSQL("ALTER TABLE MedicationConsumptionLog add column DrugType INTEGER DEFAULT 0")
            if (!hasColumn(db, "DormeTo", "DrugType")) db.execSQL("ALTER TABLE DormeTo add column DrugType INTEGER DEFAULT 0")

            // Both AmbassadorDetail columns already exist when the table came from step 3→4. In
            // that case these guards skip, and DEFAULT 0 on voiceOptIn is not applied to existing
            // rows.
            if (!hasColumn(db, "AmbassadorDetail", "voiceOptIn")) db.execSQL("ALTER TABLE AmbassadorDetail add column voiceOptIn INTEGER DEFAULT 0 ")
            if (!hasColumn(db, "AmbassadorDetail", "timeToCall")) db.execSQL("ALTER TABLE AmbassadorDetail add column timeToCall VARCHAR")

            db.execSQL("ALTER TABLE Patient add column ReceiveInjection VARCHAR")
            db.execSQL("ALTER TABLE Patient add column RisaPharmacyName VARCHAR")
            db.execSQL("ALTER TABLE Patient add column PharmacyPhoneNumber VARCHAR")
            db.execSQL("ALTER TABLE Patient add column DoctorName VARCHAR")
            db.execSQL("ALTER TABLE Patient add column DoctorPhoneNumber VARCHAR")

            // ProductID is text while RisaDiagnosisName is INTEGER. The 13→14 rebuild keeps these
            // as TEXT and INTEGER.
            db.execSQL("ALTER TABLE Patient add column ProductID VARCHAR")
            db.execSQL("ALTER TABLE Patient add column RisaDiagnosisName INTEGER")

            // Inserts that leave these columns out get DaysPrior 0, SyncStatus 1 and DrugType 1.
            // The DrugType default is 1 here, while MedicationConsumptionLog and DormeTo use 0.
            db.execSQL("CREATE TABLE MedicationReminderV5 (ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , ReminderId TEXT, ReminderMessage TEXT, IsActive INTEGER, ReminderType TEXT, ReminderDate INTEGER, Frequency INTEGER, DaysPrior INTEGER DEFAULT 0, ReminderSubMessage TEXT, SyncStatus INTEGER DEFAULT 1, DrugType INTEGER DEFAULT 1)")

            //Added for Card based
            db.execSQL("CREATE TABLE CardsAccess (ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , cardType INTEGER, cardState INTEGER, action INTEGER, cardOrder INTEGER, active INTEGER, inactiveTimestamp INTEGER)")
            // CardStatusAccess holds flags, day counts and dates for two dose cycles. No column
            // has a default, so omitted values are NULL.
            db.execSQL("CREATE TABLE CardStatusAccess (ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , isStartingDoseCycle INTEGER, isMaintenanceDoseCycle INTEGER, startingDoseDayCount INTEGER, maintenanceDoseDayCount INTEGER, injectOffice INTEGER, startingDoseCycleDate INTEGER, maintenanceDoseCycleDate INTEGER)")

            //Added to track metric created date
            db.execSQL("ALTER TABLE AnalyticMetrics ADD COLUMN MetricCreatedDate VARCHAR")
        }

    }

    /**
     * Step 8→9 adds a response list column and question GUID columns. All three declare an
     * empty-string default, so existing rows hold that instead of NULL.
     */
    private val MIGRATION_8_9 = object : Migration(8, 9) {

        override fun migrate(db: SupportSQLiteDatabase) {

            //Adding Response list column
            db.execSQL("ALTER TABLE Survey_User_Response ADD COLUMN ResponseListJson VARCHAR default ''")

            //Adding question guid column
            db.execSQL("ALTER TABLE Survey_User_Response ADD COLUMN AssessmentQuestionGuId VARCHAR default ''")
            // SurveyResponse gets the same AssessmentQuestionGuId column as Survey_User_Response.
            // The 13→14 rebuild copies both but declares them with no default.
            db.execSQL("ALTER TABLE SurveyResponse ADD COLUMN AssessmentQuestionGuId VARCHAR default ''")
        }

    }

    /**
     * Step 9→10 creates the check-in and goal tables, adds DrugType to MedicationReminderV5 behind
     * a guard, and adds current-use and diagnosis columns. MedicationReminderV5 is created with
     * DrugType in step 7→8, so on any path through that step the guard finds the column and skips.
     */
    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {

            //Adding check-in and goal tables
            db.execSQL("CREATE TABLE CheckinAccess (checkinId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , checkinDate INTEGER, goalId INTEGER, checkinNote TEXT, checkinProgressVal INTEGER, checkinProgressPer INTEGER, checkinCompleteDate INTEGER, checkinTimeStamp INTEGER DEFAULT 0, checkinCompleteActivity INTEGER)")
            // GoalAccess and CheckinAccess are connected only by goalId values. No foreign key is
            // declared, so deleting a goal row does not touch its check-ins.
            db.execSQL("CREATE TABLE GoalAccess (goalId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , goalDate INTEGER, goalDescription TEXT, goalFrequency INTEGER, goalActive INTEGER, goalCompletedDate INTEGER, goalKeepUpCard INTEGER)")
            // GoalRemainderAccess uses goalId itself as its AUTOINCREMENT key. An insert that
            // supplies a goal's id stores that id, and one that omits it receives a new one.
            db.execSQL("CREATE TABLE GoalRemainderAccess (goalId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , goalRemainder INTEGER )")

            //Adding Drug Type to reminders
            if (!hasColumn(db, "MedicationReminderV5", "DrugType")) db.execSQL("ALTER TABLE MedicationReminderV5 add column DrugType INTEGER DEFAULT 1")
            // IsCurrentlyTaking on MedicationReminder starts as NULL for every existing reminder.
            db.execSQL("ALTER TABLE MedicationReminder add column IsCurrentlyTaking INTEGER")
            // Patient gets its own IsCurrentlyTaking. Nothing in these migrations keeps it equal
            // to the MedicationReminder column of the same name.
            db.execSQL("ALTER TABLE Patient add column IsCurrentlyTaking INTEGER")
            db.execSQL("ALTER TABLE Patient add column UpaDiagnosisName INTEGER")
        }
    }

    /**
     * Step 10→11 adds four Patient text columns and a guarded CheckinAccess timestamp.
     */
    private val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            //Adding authpin
            db.execSQL("ALTER TABLE Patient add column AuthPin VARCHAR")
            // showReward, citrateFree and openEnrollmentPeriod are declared VARCHAR, so they take
            // TEXT affinity. Existing patients read NULL.
            db.execSQL("ALTER TABLE Patient add column showReward VARCHAR")
            db.execSQL("ALTER TABLE Patient add column citrateFree VARCHAR")
            db.execSQL("ALTER TABLE Patient add column openEnrollmentPeriod VARCHAR")
            // CheckinAccess is created in step 9→10 with checkinTimeStamp, so on that path this
            // guard skips. If the ALTER does run, existing rows get 0.
            if (!hasColumn(db, "CheckinAccess", "checkinTimeStamp")) db.execSQL("ALTER TABLE CheckinAccess add column checkinTimeStamp DATETIME DEFAULT 0")
        }
    }

    /**
     * Step 11→12 adds an SMS/MMS opt-in flag, phone number and opt-in date to Patient, all
     * nullable.
     */
    private val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            //add column SMSMMSOptInTreatmentSupportFlag, SMSMMSTreatmentSupportMobilePhoneNumber, SMSMMSOptInDateTreatmentSupport
            db.execSQL("ALTER TABLE Patient add column SMSMMSOptInTreatmentSupportFlag VARCHAR")
            db.execSQL("ALTER TABLE Patient add column SMSMMSTreatmentSupportMobilePhoneNumber VARCHAR")
            // DATETIME gives this column NUMERIC affinity. The 13→14 rebuild redeclares it as
            // INTEGER.
            db.execSQL("ALTER TABLE Patient add column SMSMMSOptInDateTreatmentSupport DATETIME")
        }
    }

    /**
     * Step 12→13 adds multi-option current-use text to MedicationReminder and Patient, and adds
     * infusion location and last treatment details to Patient.
     */
    private val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 'MedicationReminder' table
            db.execSQL("ALTER TABLE MedicationReminder add column isCurrentlyTakingMultiOption VARCHAR")
            //'Patient' table

            db.execSQL("ALTER TABLE Patient add column isCurrentlyTakingMultiOption VARCHAR")
            // The infusion location phone, name and type go into three separate nullable text
            // columns.
            db.execSQL("ALTER TABLE Patient add column InfusionLocationPhoneNumber VARCHAR")
            db.execSQL("ALTER TABLE Patient add column InfusionLocationName VARCHAR")
            db.execSQL("ALTER TABLE Patient add column InfusionLocationType VARCHAR")

            // The last treatment and its date are both stored as text, and the date is not parsed
            // here.
            db.execSQL("ALTER TABLE Patient add column LastCompletedTreatment VARCHAR")
            db.execSQL("ALTER TABLE Patient add column LastCompletedTreatmentDate VARCHAR")
        }
    }

    /**
     * Step 13→14 redeclares every table the earlier steps touched, because SQLite's ALTER TABLE
     * cannot change a column's type or default in place. Each table goes through four statements:
     * create a Copy table with the new declarations, fill it with INSERT … SELECT, drop the old
     * table, and rename the copy. The rename must come after the drop, or it fails because the
     * name is still taken.
     */
    private val MIGRATION_13_14 = object : Migration(13, 14) {
        // The statements run one after another. If any INSERT fails, for example on a constraint
        // in the new declarations, execSQL throws and none of the later tables are processed by
        // this method.
        override fun migrate(db: SupportSQLiteDatabase) {
            //Each table is rebuilt: create a copy with the updated columns, move the data,
            //drop the old table and rename the copy to the old name

            //Table Name: Patient
            db.execSQL("CREATE TABLE PatientCopy (" +
                    "ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "HLinkPatientId TEXT, " +
                    "FirstName TEXT, " +
                    "MiddleName TEXT, " +
                    "LastName TEXT, " +
                    "Gender TEXT, " +
                    "DOB INTEGER, " +
                    "AddressLine1 TEXT, " +
                    "AddressLine2 TEXT, " +
                    "City TEXT, " +
                    "State TEXT, " +
                    "Zip TEXT, " +
                    "PhoneNumber TEXT, " +
                    "EmailAddress TEXT, " +
                    "DiagnosisName INTEGER, " +
                    "LengthOfTherapy INTEGER, " +
                    "SecurityPin TEXT, " +
                    "IsActive INTEGER, " +
                    "SyncStatus INTEGER, " +
                    "CreatedDate INTEGER, " +
                    "MarketingOptIn INTEGER, " +
                    "PatientQINTID TEXT, " +
                    "PatientCRMID TEXT, " +
                    "PatientCRMSource TEXT, " +
                    "Diagnosis_Secondary INTEGER, " +
                    "LengthOfTherapy_From TEXT, " +
                    "PharmacyName TEXT, " +
                    "InsuranceType TEXT, " +
                    "OpusTokenId TEXT, " +
                    "AllowVoiceMail INTEGER, " +
                    "CareGiverFirstName TEXT, " +
                    "CareGiverLastName TEXT, " +
                    "ReceiveInjection TEXT, " +
                    "RisaPharmacyName TEXT, " +
                    "PharmacyPhoneNumber TEXT, " +
                    "InfusionLocationName TEXT, " +
                    "InfusionLocationPhoneNumber TEXT, " +
                    "InfusionLocationType TEXT, " +
                    "DoctorName TEXT, " +
                    "DoctorPhoneNumber TEXT, " +
                    "ProductID TEXT, " +
                    "RisaDiagnosisName INTEGER, " +
                    "IsCurrentlyTaking INTEGER, " +
                    "UpaDiagnosisName INTEGER, " +
                    "AuthPin TEXT, " +
                    "showReward TEXT, " +
                    "citrateFree TEXT, " +
                    "openEnrollmentPeriod TEXT, " +
                    "SMSMMSOptInTreatmentSupportFlag TEXT, " +
                    "SMSMMSTreatmentSupportMobilePhoneNumber TEXT, " +
                    "isCurrentlyTakingMultiOption TEXT, " +
                    "SMSMMSOptInDateTreatmentSupport INTEGER, " +
                    "LastCompletedTreatment TEXT, " +
                    "LastCompletedTreatmentDate TEXT, " +
                    "ResetPin INTEGER DEFAULT 0" +
                    ") ")
            // The SELECT puts NULL in ClientId, so SQLite gives copied patients fresh
            // AUTOINCREMENT keys instead of keeping the old ones. In the empty copy these keys
            // start at 1 in the order rows are read: patients with ClientId 4, 9 and 12 come out
            // as 1, 2 and 3. Without ORDER BY, that read order is not fixed. Inserting into
            // columns now declared TEXT or INTEGER applies the new affinity to each copied value.
            db.execSQL("INSERT INTO 'PatientCopy'(" +
                    "ClientId," +
                    "HLinkPatientId," +
                    "FirstName," +
                    "MiddleName," +
                    "LastName," +
                    "Gender," +
                    "DOB," +
                    "AddressLine1," +
                    "AddressLine2," +
                    "City," +
                    "State," +
                    "Zip," +
                    "PhoneNumber," +
                    "EmailAddress," +
                    "DiagnosisName," +
                    "LengthOfTherapy," +
                    "SecurityPin," +
                    "IsActive," +
                    "SyncStatus," +
                    "CreatedDate," +
                    "MarketingOptIn," +
                    "PatientQINTID," +
                    "PatientCRMID," +
                    "PatientCRMSource," +
                    "Diagnosis_Secondary," +
                    "LengthOfTherapy_From," +
                    "PharmacyName," +
                    "InsuranceType," +
                    "OpusTokenId," +
                    "AllowVoiceMail," +
                    "CareGiverFirstName," +
                    "CareGiverLastName," +
                    "ReceiveInjection," +
                    "RisaPharmacyName," +
                    "PharmacyPhoneNumber," +
                    "InfusionLocationName," +
                    "InfusionLocationPhoneNumber," +
                    "InfusionLocationType," +
                    "DoctorName," +
                    "DoctorPhoneNumber," +
                    "ProductID," +
                    "RisaDiagnosisName," +
                    "IsCurrentlyTaking," +
                    "UpaDiagnosisName," +
                    "AuthPin," +
                    "showReward," +
                    "citrateFree," +
                    "openEnrollmentPeriod," +
                    "SMSMMSOptInTreatmentSupportFlag," +
                    "SMSMMSTreatmentSupportMobilePhoneNumber," +
                    "isCurrentlyTakingMultiOption," +
                    "SMSMMSOptInDateTreatmentSupport," +
                    "LastCompletedTreatment," +
                    "LastCompletedTreatmentDate," +
                    "ResetPin) " +
                    "SELECT" +
                    " NULL AS ClientId," +
                    " HLinkPatientId," +
                    "FirstName," +
                    "MiddleName," +
                    "LastName," +
                    "Gender," +
                    "DOB," +
                    "AddressLine1," +
                    "AddressLine2," +
                    "City," +
                    "State," +
                    "Zip," +
                    "PhoneNumber," +
                    "EmailAddress," +
                    "DiagnosisName," +
                    "LengthOfTherapy," +
                    "SecurityPin," +
                    "IsActive," +
                    "SyncStatus," +
                    "CreatedDate," +
                    "MarketingOptIn," +
                    "PatientQINTID," +
                    "PatientCRMID," +
                    "PatientCRMSource," +
                    "Diagnosis_Secondary," +
                    "LengthOfTherapy_From," +
                    "PharmacyName," +
                    "InsuranceType," +
                    "OpusTokenId," +
                    "AllowVoiceMail," +
                    "CareGiverFirstName," +
                    "CareGiverLastName," +
                    "ReceiveInjection," +
                    "RisaPharmacyName," +
                    "PharmacyPhoneNumber," +
                    "InfusionLocationName," +
                    "InfusionLocationPhoneNumber," +
                    "InfusionLocationType," +
                    "DoctorName," +
                    "DoctorPhoneNumber," +
                    "ProductID," +
                    "RisaDiagnosisName," +
                    "IsCurrentlyTaking," +
                    "UpaDiagnosisName," +
                    "AuthPin," +
                    "showReward," +
                    "citrateFree," +
                    "openEnrollmentPeriod," +
                    "SMSMMSOptInTreatmentSupportFlag," +
                    "SMSMMSTreatmentSupportMobilePhoneNumber," +
                    "isCurrentlyTakingMultiOption," +
                    "SMSMMSOptInDateTreatmentSupport," +
                    "LastCompletedTreatment," +
                    "LastCompletedTreatmentDate," +
                    "ResetPin " +
                    "FROM 'Patient'")
            // Dropping a table removes its sqlite_sequence row. The renamed copy carries the
            // sequence that the inserts above reached.
            db.execSQL("DROP TABLE IF EXISTS 'Patient'")
            // From here Patient has PatientCopy's declarations, including ResetPin with DEFAULT 0.
            // Every column earlier added as VARCHAR is now declared TEXT.
            db.execSQL("ALTER TABLE 'PatientCopy' RENAME TO 'Patient'")

            //Table Name: PatientSubscription
            db.execSQL("CREATE TABLE PatientSubscriptionCopy (" +
                    "ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "SubscriptionId INTEGER, " +
                    "SubscriptionType TEXT, " +
                    "StartDate TEXT, " +
                    "SubscriptionStatus INTEGER,UserId TEXT," +
                    "TimeZone TEXT," +
                    "SyncStatus INTEGER," +
                    "Frequency TEXT)")
            // PatientSubscription rows are renumbered through NULL AS ClientId, as Patient rows
            // are. SubscriptionId is copied unchanged, so links that go through SubscriptionId
            // still match.
            db.execSQL("INSERT INTO 'PatientSubscriptionCopy'(" +
                    "ClientId," +
                    "SubscriptionId," +
                    "SubscriptionType," +
                    "StartDate," +
                    "SubscriptionStatus," +
                    "UserId," +
                    "TimeZone," +
                    "SyncStatus," +
                    "Frequency) " +
                    "SELECT" +
                    " NULL AS ClientId," +
                    "SubscriptionId," +
                    "SubscriptionType," +
                    "StartDate," +
                    "SubscriptionStatus," +
                    "UserId," +
                    "TimeZone," +
                    "SyncStatus," +
                    "Frequency " +
                    "FROM 'PatientSubscription'")
            db.execSQL("DROP TABLE IF EXISTS 'PatientSubscription'")
            db.execSQL("ALTER TABLE 'PatientSubscriptionCopy' RENAME TO 'PatientSubscription'")

            //Table Name: PatientSubscriptionDetail
            db.execSQL("CREATE TABLE PatientSubscriptionDetailCopy  (" +
                    "ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "SubscriptionId INTEGER, " +
                    "Frequency TEXT, " +
                    "SubscriptionChannel TEXT, " +
                    "DayTime TEXT , TimeZone TEXT )")
            // PatientSubscriptionDetail rows are renumbered too. Its TimeZone column, guarded in
            // step 5→6, is copied as stored.
            db.execSQL("INSERT INTO 'PatientSubscriptionDetailCopy'(" +
                    "ClientId," +
                    "SubscriptionId," +
                    "Frequency," +
                    "SubscriptionChannel," +
                    "DayTime," +
                    "TimeZone) " +
                    "SELECT" +
                    " NULL AS ClientId," +
                    "SubscriptionId," +
                    "Frequency," +
                    "SubscriptionChannel," +
                    "DayTime," +
                    "TimeZone " +
                    "FROM 'PatientSubscriptionDetail'")
            db.execSQL("DROP TABLE IF EXISTS 'PatientSubscriptionDetail'")
            db.execSQL("ALTER TABLE 'PatientSubscriptionDetailCopy' RENAME TO 'PatientSubscriptionDetail'")

            //Table Name: GoalRemainderAccess
            db.execSQL("CREATE TABLE GoalRemainderAccessCopy (" +
                    "goalId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "goalRemainder INTEGER )")
            // GoalRemainderAccess copies goalId as stored instead of passing NULL, so each row
            // keeps the key that matches its goal. After the copy, the next AUTOINCREMENT value
            // follows the largest goalId inserted.
            db.execSQL("INSERT INTO 'GoalRemainderAccessCopy'(" +
                    "goalId," +
                    "goalRemainder) " +
                    "SELECT" +
                    " goalId," +
                    "goalRemainder " +
                    "FROM 'GoalRemainderAccess'")
            db.execSQL("DROP TABLE IF EXISTS 'GoalRemainderAccess'")
            db.execSQL("ALTER TABLE 'GoalRemainderAccessCopy' RENAME TO 'GoalRemainderAccess'")

            //Table Name: MedicationReminderV5
            db.execSQL("CREATE TABLE MedicationReminderV5Copy (" +
                    "ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "ReminderId TEXT, " +
                    "ReminderMessage TEXT, " +
                    "IsActive INTEGER, " +
                    "ReminderType TEXT, " +
                    "ReminderDate INTEGER, " +
                    "Frequency INTEGER, " +
                    "DaysPrior INTEGER DEFAULT 0, " +
                    "ReminderSubMessage TEXT, " +
                    "SyncStatus INTEGER DEFAULT 1, " +
                    "DrugType INTEGER DEFAULT 1)")
            // The copy keeps DaysPrior DEFAULT 0, SyncStatus DEFAULT 1 and DrugType DEFAULT 1
            // while renumbering ClientId. ReminderId, a text column, moves across unchanged.
            db.execSQL("INSERT INTO 'MedicationReminderV5Copy'(" +
                    "ClientId," +
                    "ReminderId," +
                    "ReminderMessage," +
                    "IsActive," +
                    "ReminderType," +
                    "ReminderDate," +
                    "Frequency," +
                    "DaysPrior," +
                    "ReminderSubMessage," +
                    "SyncStatus," +
                    "DrugType) " +
                    "SELECT" +
                    " NULL AS ClientId," +
                    "ReminderId," +
                    "ReminderMessage," +
                    "IsActive," +
                    "ReminderType," +
                    "ReminderDate," +
                    "Frequency," +
                    "DaysPrior," +
                    "ReminderSubMessage," +
                    "SyncStatus," +
                    "DrugType " +
                    "FROM 'MedicationReminderV5'")
            db.execSQL("DROP TABLE IF EXISTS 'MedicationReminderV5'")
            db.execSQL("ALTER TABLE 'MedicationReminderV5Copy' RENAME TO 'MedicationReminderV5'")

            //Table Name: SavingsIDCard
            db.execSQL("CREATE TABLE SavingsIDCardCopy (" +
                    "ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "InsuranceId INTEGER, RxBin TEXT, " +
                    "RxPcn TEXT, " +
                    "RxGrp TEXT, " +
                    "RxId TEXT, " +
                    "Suf TEXT, " +
                    "InsuranceType TEXT, " +
                    "PharmacyType TEXT, " +
                    "PharmacyName TEXT, " +
                    "UserId TEXT, " +
                    "SavingCardStatus INTEGER, " +
                    "SyncStatus INTEGER)")
            // SavingsIDCard is renumbered. InsuranceId and the Rx fields are copied unchanged, and
            // SyncStatus keeps no default.
            db.execSQL("INSERT INTO 'SavingsIDCardCopy'(" +
                    "ClientId," +
                    "InsuranceId," +
                    "RxBin," +
                    "RxPcn," +
                    "RxGrp," +
                    "RxId," +
                    "Suf," +
                    "InsuranceType," +
                    "PharmacyType," +
                    "PharmacyName," +
                    "UserId," +
                    "SavingCardStatus," +
                    "SyncStatus) " +
                    "SELECT" +
                    " NULL AS ClientId," +
                    "InsuranceId," +
                    "RxBin," +
                    "RxPcn," +
                    "RxGrp," +
                    "RxId," +
                    "Suf," +
                    "InsuranceType," +
                    "PharmacyType," +
                    "PharmacyName," +
                    "UserId," +
                    "SavingCardStatus," +
                    "SyncStatus " +
                    "FROM 'SavingsIDCard'")
            db.execSQL("DROP TABLE IF EXISTS 'SavingsIDCard'")
            db.execSQL("ALTER TABLE 'SavingsIDCardCopy' RENAME TO 'SavingsIDCard'")

            //Table Name: DormeTo
            db.execSQL(" create table DormeToCopy (" +
                    "ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "SymptomTypeId integer , " +
                    "CreatedDate INTEGER , " +
                    "ResponseJson TEXT ," +
                    "SymptomDate INTEGER , " +
                    "DrugType INTEGER DEFAULT 0 )")
            // DormeTo rows are renumbered. Copied rows keep their stored DrugType, because the
            // DEFAULT only fills columns an insert leaves out.
            db.execSQL("INSERT INTO 'DormeToCopy'(" +
                    "ClientId," +
                    "SymptomTypeId," +
                    "CreatedDate," +
                    "ResponseJson," +
                    "SymptomDate," +
                    "DrugType) " +
                    "SELECT " +
                    "NULL AS ClientId," +
                    "SymptomTypeId," +
                    "CreatedDate," +
                    "ResponseJson," +
                    "SymptomDate," +
                    "DrugType " +
                    "FROM 'DormeTo'")
            // After this drop and rename, DormeTo keeps DrugType DEFAULT 0 for later inserts.
            db.execSQL("DROP TABLE IF EXISTS 'DormeTo'")
            db.execSQL("ALTER TABLE 'DormeToCopy' RENAME TO 'DormeTo'")

            //Table Name: DormeToHistory
            db.execSQL(" create table DormeToHistoryCopy (" +
                    "ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "SymptomTypeId integer , " +
                    "CreatedDate INTEGER , " +
                    "ResponseJson TEXT , " +
                    "SymptomDate INTEGER , " +
                    "ModifiedDate INTEGER )")
            // DormeToHistory rows are renumbered as well.
            db.execSQL("INSERT INTO 'DormeToHistoryCopy'(" +
                    "ClientId," +
                    "SymptomTypeId," +
                    "CreatedDate," +
                    "ResponseJson," +
                    "SymptomDate," +
                    "ModifiedDate) " +
                    "SELECT" +
                    " NULL AS ClientId," +
                    "SymptomTypeId," +
                    "CreatedDate," +
                    "ResponseJson," +
                    "SymptomDate," +
                    "ModifiedDate " +
                    "FROM 'DormeToHistory'")
            db.execSQL("DROP TABLE IF EXISTS 'DormeToHistory'")
            db.execSQL("ALTER TABLE 'DormeToHistoryCopy' RENAME TO 'DormeToHistory'")

            //Table Name: AmbassadorDetail
            db.execSQL("CREATE TABLE AmbassadorDetailCopy (" +
                    "ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "AmbassadorFirstName TEXT, " +
                    "AmbassadorLastName TEXT, " +
                    "AmbassadorType TEXT, " +
                    "PhoneNumber TEXT, " +
                    "UserId TEXT, OptStatus INTEGER, " +
                    "VoiceOptStatus INTEGER, " +
                    "SyncStatus INTEGER, " +
                    "voiceOptIn INTEGER, " +
                    "timeToCall TEXT)")
            // AmbassadorDetail keeps its ClientId values, unlike the tables above that pass NULL.
            // A copied id is stored as given, and the sequence moves past the largest one.
            db.execSQL("INSERT INTO 'AmbassadorDetailCopy'(" +
                    "ClientId," +
                    "AmbassadorFirstName," +
                    "AmbassadorLastName," +
                    "AmbassadorType," +
                    "PhoneNumber," +
                    "UserId," +
                    "OptStatus," +
                    "VoiceOptStatus," +
                    "SyncStatus," +
                    "voiceOptIn," +
                    "timeToCall) " +
                    "SELECT" +
                    " ClientId," +
                    "AmbassadorFirstName," +
                    "AmbassadorLastName," +
                    "AmbassadorType," +
                    "PhoneNumber," +
                    "UserId," +
                    "OptStatus," +
                    "VoiceOptStatus," +
                    "SyncStatus," +
                    "voiceOptIn," +
                    "timeToCall " +
                    "FROM 'AmbassadorDetail'")
            db.execSQL("DROP TABLE IF EXISTS 'AmbassadorDetail'")
            db.execSQL("ALTER TABLE 'AmbassadorDetailCopy' RENAME TO 'AmbassadorDetail'")

            //Table Name: AnalyticMetrics
            db.execSQL("CREATE TABLE AnalyticMetricsCopy (" +
                    "MetricsId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "MetricsName TEXT, " +
                    "MetricsDescription TEXT, " +
                    "SyncStatus INTEGER, " +
                    "MetricsChannelTypeId INTEGER," +
                    "InsertTrackChanges INTEGER DEFAULT 0, " +
                    "UpdateTrackChanges INTEGER DEFAULT 0, " +
                    "MetricCreatedDate TEXT)")
            // AnalyticMetrics keeps its MetricsId values. The copy declares DEFAULT 0 on both
            // change-tracking columns but none on MetricsChannelTypeId, so from here an insert
            // that omits the channel stores NULL instead of 0.
            db.execSQL("INSERT INTO 'AnalyticMetricsCopy'(" +
                    "MetricsId," +
                    "MetricsName," +
                    "MetricsDescription," +
                    "SyncStatus," +
                    "MetricsChannelTypeId," +
                    "InsertTrackChanges," +
                    "UpdateTrackChanges," +
                    "MetricCreatedDate) " +
                    "SELECT" +
                    " MetricsId," +
                    "MetricsName," +
                    "MetricsDescription," +
                    "SyncStatus," +
                    "MetricsChannelTypeId," +
                    "InsertTrackChanges," +
                    "UpdateTrackChanges," +
                    "MetricCreatedDate " +
                    "FROM 'AnalyticMetrics'")
            db.execSQL("DROP TABLE IF EXISTS 'AnalyticMetrics'")
            db.execSQL("ALTER TABLE 'AnalyticMetricsCopy' RENAME TO 'AnalyticMetrics'")

            //Table Name: CodeValue
            db.execSQL("CREATE TABLE CodeValueCopy (" +
                    "CodeValueId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "CodeValueServerId INTEGER, " +
                    "CodeInfoServerId INTEGER, " +
                    "DisplayOrder INTEGER, " +
                    "codeValueName TEXT, " +
                    "IsActive INTEGER)")
            // The CASE sets IsActive to 1 only when its lowercase text equals 'true', and to 0 for
            // every other value. For example, 'True' and 'TRUE' become 1 and 'false' becomes 0.
            // NULL also becomes 0, because LOWER(NULL) = 'true' evaluates to NULL and falls to
            // ELSE.
            db.execSQL("INSERT INTO 'CodeValueCopy'(" +
                    "CodeValueId," +
                    "CodeValueServerId," +
                    "CodeInfoServerId," +
                    "DisplayOrder," +
                    "codeValueName," +
                    "IsActive) " +
                    "SELECT" +
                    " CodeValueId," +
                    "CodeValueServerId," +
                    "CodeInfoServerId," +
                    "DisplayOrder," +
                    "codeValueName," +
                    "CASE WHEN LOWER(IsActive) = 'true' THEN 1 ELSE 0 END AS IsActive " +
                    "FROM 'CodeValue'")
            // Once this rename completes, every copied CodeValue row holds IsActive as 0 or 1 from
            // the CASE above.
            db.execSQL("DROP TABLE IF EXISTS 'CodeValue'")
            db.execSQL("ALTER TABLE 'CodeValueCopy' RENAME TO 'CodeValue'")

            //Table Name: Survey_User_Response
            db.execSQL("CREATE  TABLE Survey_User_ResponseCopy (" +
                    "SurveyId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "QuestionId INTEGER, " +
                    "AnswerId INTEGER, " +
                    "SurveyDate INTEGER ," +
                    "ClaimImageId INTEGER, " +
                    "SoundTrackId INTEGER, " +
                    "SyncStatus INTEGER, " +
                    "AssessmentType INTEGER DEFAULT 0 ," +
                    "InsertTrackChanges INTEGER DEFAULT 0, " +
                    "UpdateTrackChanges INTEGER DEFAULT 0, " +
                    "ResponseListJson TEXT,AssessmentQuestionGuId TEXT)")
            // Survey_User_Response keeps its SurveyId values. The copy declares ResponseListJson
            // and AssessmentQuestionGuId with no default, so later inserts that omit them store
            // NULL rather than an empty string.
            db.execSQL("INSERT INTO 'Survey_User_ResponseCopy'(" +
                    "SurveyId," +
                    "QuestionId," +
                    "AnswerId," +
                    "SurveyDate," +
                    "ClaimImageId," +
                    "SoundTrackId," +
                    "SyncStatus," +
                    "AssessmentType," +
                    "InsertTrackChanges," +
                    "UpdateTrackChanges," +
                    "ResponseListJson," +
                    "AssessmentQuestionGuId) " +
                    "SELECT" +
                    " SurveyId," +
                    "QuestionId," +
                    "AnswerId," +
                    "SurveyDate," +
                    "ClaimImageId," +
                    "SoundTrackId," +
                    "SyncStatus," +
                    "AssessmentType," +
                    "InsertTrackChanges," +
                    "UpdateTrackChanges," +
                    "ResponseListJson," +
                    "AssessmentQuestionGuId FROM 'Survey_User_Response'")
            db.execSQL("DROP TABLE IF EXISTS 'Survey_User_Response'")
            db.execSQL("ALTER TABLE 'Survey_User_ResponseCopy' RENAME TO 'Survey_User_Response'")

            //Table Name: InjectionSiteCell
            db.execSQL("CREATE TABLE InjectionSiteCellCopy ( " +
                    "InjectionSiteClientId INTEGER   PRIMARY KEY  AUTOINCREMENT  NOT NULL, " +
                    "MedicationConsumptionLogId INTEGER, " +
                    "InjectionSiteId INTEGER, " +
                    "ConsumptionLogServerId TEXT)")
            // InjectionSiteCell keeps InjectionSiteClientId. MedicationConsumptionLogId values are
            // copied as stored, and MedicationConsumptionLog below also keeps its ids, so each
            // site row still pairs with the same log row.
            db.execSQL("INSERT INTO 'InjectionSiteCellCopy'(" +
                    "InjectionSiteClientId," +
                    "MedicationConsumptionLogId," +
                    "InjectionSiteId," +
                    "ConsumptionLogServerId) " +
                    "SELECT" +
                    " InjectionSiteClientId," +
                    "MedicationConsumptionLogId," +
                    "InjectionSiteId," +
                    "ConsumptionLogServerId " +
                    "FROM 'InjectionSiteCell'")
            db.execSQL("DROP TABLE IF EXISTS 'InjectionSiteCell'")
            db.execSQL("ALTER TABLE 'InjectionSiteCellCopy' RENAME TO 'InjectionSiteCell'")

            //Table Name: LoadingDose
            db.execSQL("CREATE TABLE LoadingDoseCopy (" +
                    "LoadingDoseId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "LoadingDoseServerId TEXT, " +
                    "LoadingDoseDate INTEGER, " +
                    "MissedNotes TEXT, " +
                    "SyncStatus INTEGER, " +
                    "DeleteStatus INTEGER)")
            // LoadingDose keeps LoadingDoseId values. DeleteStatus and SyncStatus are copied
            // without defaults.
            db.execSQL("INSERT INTO 'LoadingDoseCopy'(" +
                    "LoadingDoseId," +
                    "LoadingDoseServerId," +
                    "LoadingDoseDate," +
                    "MissedNotes," +
                    "SyncStatus," +
                    "DeleteStatus) " +
                    "SELECT" +
                    " LoadingDoseId," +
                    "LoadingDoseServerId," +
                    "LoadingDoseDate," +
                    "MissedNotes," +
                    "SyncStatus," +
                    "DeleteStatus " +
                    "FROM 'LoadingDose'")
            db.execSQL("DROP TABLE IF EXISTS 'LoadingDose'")
            db.execSQL("ALTER TABLE 'LoadingDoseCopy' RENAME TO 'LoadingDose'")

            //Table Name: OfflineObbeMex
            db.execSQL("CREATE TABLE OfflineObbeMexCopy (" +
                    "PatientOfflineObbeMexId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "LogonDate INTEGER, " +
                    "LogoutDate INTEGER, " +
                    "LogonMode TEXT, " +
                    "LogoutMode TEXT, " +
                    "FailureAttempt INTEGER, " +
                    "IsLocked INTEGER, " +
                    "ObbeMexChannel INTEGER, " +
                    "ObbeMexServerId TEXT, " +
                    "InsertTrackChanges INTEGER, " +
                    "UpdateTrackChanges INTEGER, " +
                    "SyncStatus INTEGER DEFAULT 0)")
            // OfflineObbeMex keeps PatientOfflineObbeMexId values and copies SyncStatus as stored.
            db.execSQL("INSERT INTO 'OfflineObbeMexCopy'(" +
                    "PatientOfflineObbeMexId," +
                    "LogonDate," +
                    "LogoutDate," +
                    "LogonMode," +
                    "LogoutMode," +
                    "FailureAttempt," +
                    "IsLocked," +
                    "ObbeMexChannel," +
                    "ObbeMexServerId," +
                    "InsertTrackChanges," +
                    "UpdateTrackChanges," +
                    "SyncStatus) " +
                    "SELECT" +
                    " PatientOfflineObbeMexId," +
                    "LogonDate," +
                    "LogoutDate," +
                    "LogonMode," +
                    "LogoutMode," +
                    "FailureAttempt," +
                    "IsLocked," +
                    "ObbeMexChannel," +
                    "ObbeMexServerId," +
                    "InsertTrackChanges," +
                    "UpdateTrackChanges," +
                    "SyncStatus " +
                    "FROM 'OfflineObbeMex'")
            db.execSQL("DROP TABLE IF EXISTS 'OfflineObbeMex'")
            db.execSQL("ALTER TABLE 'OfflineObbeMexCopy' RENAME TO 'OfflineObbeMex'")

            //Table Name: MedicationConsumptionLog
            db.execSQL("CREATE TABLE MedicationConsumptionLogCopy (" +
                    "MedicationConsumptionLogId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "InjectionSiteId INTEGER, " +
                    "InjectedDate INTEGER, " +
                    "ModifiedDate INTEGER, " +
                    "ActualDate INTEGER, " +
                    "ChannelId INTEGER, " +
                    "PatientId TEXT, " +
                    "ClaimImageId INTEGER, " +
                    "ClaimSoundTrackId INTEGER, " +
                    "insertTrackChanges INTEGER, " +
                    "updateTrackChanges INTEGER, " +
                    "ConsumptionLogServerId TEXT, " +
                    "SelectedFrequency INTEGER, " +
                    "CreatedYear INTEGER," +
                    "Product_Lot_Number TEXT," +
                    "Product_Expiration_Date TEXT," +
                    "lotExpiryJson TEXT," +
                    "SyncStatus INTEGER," +
                    "Delete_Sync_Status INTEGER DEFAULT 0, " +
                    "DrugType INTEGER DEFAULT 0 )")
            // The INSERT list puts ChannelId second while the CREATE declares it fifth. SQLite
            // matches columns by the names in the INSERT list, so only the SELECT order has to
            // line up with that list, and here it does.
            db.execSQL("INSERT INTO 'MedicationConsumptionLogCopy'(" +
                    "MedicationConsumptionLogId," +
                    "ChannelId," +
                    "InjectionSiteId," +
                    "InjectedDate," +
                    "ModifiedDate," +
                    "ActualDate," +
                    "PatientId," +
                    "ClaimImageId," +
                    "ClaimSoundTrackId," +
                    "insertTrackChanges," +
                    "updateTrackChanges," +
                    "ConsumptionLogServerId," +
                    "SelectedFrequency," +
                    "CreatedYear," +
                    "Product_Lot_Number," +
                    "Product_Expiration_Date," +
                    "lotExpiryJson," +
                    "SyncStatus," +
                    "Delete_Sync_Status," +
                    "DrugType) " +
                    "SELECT" +
                    " MedicationConsumptionLogId," +
                    "ChannelId," +
                    "InjectionSiteId," +
                    "InjectedDate," +
                    "ModifiedDate," +
                    "ActualDate," +
                    "PatientId," +
                    "ClaimImageId," +
                    "ClaimSoundTrackId," +
                    "insertTrackChanges," +
                    "updateTrackChanges," +
                    "ConsumptionLogServerId," +
                    "SelectedFrequency," +
                    "CreatedYear," +
                    "Product_Lot_Number," +
                    "Product_Expiration_Date," +
                    "lotExpiryJson," +
                    "SyncStatus," +
                    "Delete_Sync_Status," +
                    "DrugType " +
                    "FROM 'MedicationConsumptionLog'")
            // After the rename, ActualDate is declared INTEGER instead of DATETIME. Copied values
            // take the new affinity, so text that reads as a whole number is stored as an integer.
            db.execSQL("DROP TABLE IF EXISTS 'MedicationConsumptionLog'")
            db.execSQL("ALTER TABLE 'MedicationConsumptionLogCopy' RENAME TO 'MedicationConsumptionLog'")

            //Table Name: MedicationReminder
            db.execSQL("CREATE TABLE MedicationReminderCopy (" +
                    "ReminderId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , Frequency INTEGER, " +
                    "InjectionLastDoseDate INTEGER, " +
                    "InjectionNextDoseDate INTEGER, " +
                    "medicationText_One_Day TEXT, " +
                    "medicationText_thirty_minutes_before TEXT, " +
                    "medicationText_on_time TEXT, " +
                    "medicationText_missed TEXT, " +
                    "reminderTimings INTEGER, " +
                    "CodeValueId INTEGER, " +
                    "UpdateTrackChanges INTEGER, " +
                    "InsertTrackChanges INTEGER, " +
                    "ServerId TEXT, " +
                    "ClaimImageId INTEGER, " +
                    "SoundTrakcId INTEGER, " +
                    "InjectionStartDate INTEGER, " +
                    "OptinDate INTEGER NULL, " +
                    "OptoutDate INTEGER NULL, " +
                    "IsCurrentlyTaking INTEGER, " +
                    "isCurrentlyTakingMultiOption TEXT, " +
                    "SyncStatus INTEGER)")
            // MedicationReminder keeps ReminderId as its AUTOINCREMENT key. OptinDate and
            // OptoutDate carry an explicit NULL constraint, which SQLite accepts and which allows
            // NULL just as leaving it out would.
            db.execSQL("INSERT INTO 'MedicationReminderCopy'(" +
                    "ReminderId," +
                    "Frequency," +
                    "InjectionLastDoseDate," +
                    "InjectionNextDoseDate," +
                    "medicationText_One_Day," +
                    "medicationText_thirty_minutes_before," +
                    "medicationText_on_time," +
                    "medicationText_missed," +
                    "reminderTimings," +
                    "CodeValueId," +
                    "UpdateTrackChanges," +
                    "InsertTrackChanges," +
                    "ServerId," +
                    "ClaimImageId," +
                    "SoundTrakcId," +
                    "InjectionStartDate," +
                    "OptinDate," +
                    "OptoutDate," +
                    "IsCurrentlyTaking," +
                    "isCurrentlyTakingMultiOption," +
                    "SyncStatus) " +
                    "SELECT" +
                    " ReminderId," +
                    "Frequency," +
                    "InjectionLastDoseDate," +
                    "InjectionNextDoseDate," +
                    "medicationText_One_Day," +
                    "medicationText_thirty_minutes_before," +
                    "medicationText_on_time," +
                    "medicationText_missed," +
                    "reminderTimings," +
                    "CodeValueId," +
                    "UpdateTrackChanges," +
                    "InsertTrackChanges," +
                    "ServerId," +
                    "ClaimImageId," +
                    "SoundTrakcId," +
                    "InjectionStartDate," +
                    "OptinDate," +
                    "OptoutDate," +
                    "IsCurrentlyTaking," +
                    "isCurrentlyTakingMultiOption," +
                    "SyncStatus " +
                    "FROM 'MedicationReminder'")
            db.execSQL("DROP TABLE IF EXISTS 'MedicationReminder'")
            db.execSQL("ALTER TABLE 'MedicationReminderCopy' RENAME TO 'MedicationReminder'")

            //Table Name: MedicationReminderUtilizationLog
            db.execSQL("CREATE TABLE MedicationReminderUtilizationLogCopy (" +
                    "ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "NotificationReceivedDate TEXT, " +
                    "NotificationAcceptedDate TEXT, " +
                    "MedicationReminderType TEXT, " +
                    "ViewStatus TEXT, " +
                    "MedicationReminderMessage TEXT, " +
                    "InsertTrackChanges INTEGER, " +
                    "UpdateTrackChanges INTEGER, " +
                    "SyncStatus INTEGER," +
                    "MedicationReminderUtilizationLogId TEXT)")
            // MedicationReminderUtilizationLog keeps its ClientId values rather than being
            // renumbered. The text MedicationReminderUtilizationLogId is copied unchanged.
            db.execSQL("INSERT INTO 'MedicationReminderUtilizationLogCopy'(" +
                    "ClientId," +
                    "NotificationReceivedDate," +
                    "NotificationAcceptedDate," +
                    "MedicationReminderType," +
                    "ViewStatus," +
                    "MedicationReminderMessage," +
                    "InsertTrackChanges," +
                    "UpdateTrackChanges," +
                    "SyncStatus," +
                    "MedicationReminderUtilizationLogId) " +
                    "SELECT" +
                    " ClientId," +
                    "NotificationReceivedDate," +
                    "NotificationAcceptedDate," +
                    "MedicationReminderType," +
                    "ViewStatus," +
                    "MedicationReminderMessage," +
                    "InsertTrackChanges," +
                    "UpdateTrackChanges," +
                    "SyncStatus," +
                    "MedicationReminderUtilizationLogId " +
                    "FROM 'MedicationReminderUtilizationLog'")
            db.execSQL("DROP TABLE IF EXISTS 'MedicationReminderUtilizationLog'")
            db.execSQL("ALTER TABLE 'MedicationReminderUtilizationLogCopy' RENAME TO 'MedicationReminderUtilizationLog'")

            //Table Name: GarnoVio
            db.execSQL("CREATE TABLE GarnoVioCopy (" +
                    "GarnoVioId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "MissedDate INTEGER NOT NULL UNIQUE , " +
                    "MetricsDescription INTEGER, " +
                    "Year INTEGER, " +
                    "MissedNotes TEXT, " +
                    "FrequencyChanged INTEGER)")
            // The GarnoVio copy adds NOT NULL UNIQUE on MissedDate. Each old row is accepted only
            // if its MissedDate is present and not already taken. A NULL date, or two rows with
            // the same date, makes this INSERT throw and stops the step.
            db.execSQL("INSERT INTO 'GarnoVioCopy'(" +
                    "GarnoVioId," +
                    "MissedDate," +
                    "MetricsDescription," +
                    "Year," +
                    "MissedNotes," +
                    "FrequencyChanged) " +
                    "SELECT" +
                    " GarnoVioId," +
                    "MissedDate," +
                    "MetricsDescription," +
                    "Year," +
                    "MissedNotes," +
                    "FrequencyChanged " +
                    "FROM 'GarnoVio'")
            // The rename carries the UNIQUE constraint. From here, an insert with a MissedDate
            // that is already stored fails with a constraint error unless the statement names a
            // conflict rule.
            db.execSQL("DROP TABLE IF EXISTS 'GarnoVio'")
            db.execSQL("ALTER TABLE 'GarnoVioCopy' RENAME TO 'GarnoVio'")

            //Table Name: PatientOrderDetail
            db.execSQL("CREATE TABLE PatientOrderDetailCopy(" +
                    "ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "OrderId INTEGER, " +
                    "OrderDate TEXT, " +
                    "OrderType TEXT, " +
                    "UserId TEXT, " +
                    "OrderStatus INTEGER, " +
                    "SyncStatus INTEGER DEFAULT 1)")
            // PatientOrderDetail rows are renumbered. OrderId is copied unchanged, and SyncStatus
            // keeps DEFAULT 1.
            db.execSQL("INSERT INTO 'PatientOrderDetailCopy'(" +
                    "ClientId," +
                    "OrderId," +
                    "OrderDate," +
                    "OrderType," +
                    "UserId," +
                    "OrderStatus," +
                    "SyncStatus) " +
                    "SELECT" +
                    " NULL AS ClientId," +
                    "OrderId," +
                    "OrderDate," +
                    "OrderType," +
                    "UserId," +
                    "OrderStatus," +
                    "SyncStatus " +
                    "FROM 'PatientOrderDetail'")
            db.execSQL("DROP TABLE IF EXISTS 'PatientOrderDetail'")
            db.execSQL("ALTER TABLE 'PatientOrderDetailCopy' RENAME TO 'PatientOrderDetail'")

            //Table Name: SurveyQuestions
            db.execSQL("CREATE TABLE SurveyQuestionsCopy (" +
                    "QuestionId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "AssessmentQuestionId INTEGER, " +
                    "ParentQuestionId INTEGER, " +
                    "AssessmentQuestionTypeId INTEGER, " +
                    "QuestionText TEXT, " +
                    "QuestionDescription TEXT, " +
                    "QuestionOrder INTEGER, " +
                    "IsActive INTEGER, " +
                    "AssessmentTypeId INTEGER)")
            // SurveyQuestions copies QuestionId as stored, so any row elsewhere that holds one of
            // these ids still matches after the rebuild.
            db.execSQL("INSERT INTO 'SurveyQuestionsCopy'(" +
                    "QuestionId," +
                    "AssessmentQuestionId," +
                    "ParentQuestionId," +
                    "AssessmentQuestionTypeId," +
                    "QuestionText," +
                    "QuestionDescription," +
                    "QuestionOrder," +
                    "IsActive," +
                    "AssessmentTypeId) " +
                    "SELECT" +
                    " QuestionId," +
                    "AssessmentQuestionId," +
                    "ParentQuestionId," +
                    "AssessmentQuestionTypeId," +
                    "QuestionText," +
                    "QuestionDescription," +
                    "QuestionOrder," +
                    "IsActive," +
                    "AssessmentTypeId " +
                    "FROM 'SurveyQuestions'")
            db.execSQL("DROP TABLE IF EXISTS 'SurveyQuestions'")
            db.execSQL("ALTER TABLE 'SurveyQuestionsCopy' RENAME TO 'SurveyQuestions'")

            //Table Name: SurveyResponse
            db.execSQL("CREATE TABLE SurveyResponseCopy (" +
                    "ResponseId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ," +
                    "AssessmentResponseId INTEGER, " +
                    "ResponseText TEXT, " +
                    "ResponseRating INTEGER, " +
                    "IsActive INTEGER, " +
                    "AssessmentQuestionId INTEGER, " +
                    "AssessmentQuestionGuId TEXT)")
            // SurveyResponse keeps ResponseId, and the GUID column added in step 8→9 is carried
            // over as TEXT.
            db.execSQL("INSERT INTO 'SurveyResponseCopy'(" +
                    "ResponseId," +
                    "AssessmentResponseId," +
                    "ResponseText," +
                    "ResponseRating," +
                    "IsActive," +
                    "AssessmentQuestionId," +
                    "AssessmentQuestionGuId) " +
                    "SELECT" +
                    " ResponseId," +
                    "AssessmentResponseId," +
                    "ResponseText," +
                    "ResponseRating," +
                    "IsActive," +
                    "AssessmentQuestionId," +
                    "AssessmentQuestionGuId " +
                    "FROM 'SurveyResponse'")
            db.execSQL("DROP TABLE IF EXISTS 'SurveyResponse'")
            db.execSQL("ALTER TABLE 'SurveyResponseCopy' RENAME TO 'SurveyResponse'")

            //Table Name: Tips
            db.execSQL("CREATE TABLE TipsCopy (" +
                    "TipId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "TipContent TEXT, " +
                    "TipTarget TEXT, " +
                    "ViewCount INTEGER DEFAULT 0)")
            // Tips keeps TipId and the ViewCount default of 0.
            db.execSQL("INSERT INTO 'TipsCopy'(" +
                    "TipId," +
                    "TipContent," +
                    "TipTarget," +
                    "ViewCount) " +
                    "SELECT" +
                    " TipId," +
                    "TipContent," +
                    "TipTarget," +
                    "ViewCount " +
                    "FROM 'Tips'")
            db.execSQL("DROP TABLE IF EXISTS 'Tips'")
            db.execSQL("ALTER TABLE 'TipsCopy' RENAME TO 'Tips'")

            //Table Name: UserPreference
            db.execSQL("CREATE TABLE UserPreferenceCopy (" +
                    "PrefId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "CreatedDate TEXT, " +
                    "UserId TEXT, " +
                    "PreferenceType TEXT, " +
                    "Preference TEXT, " +
                    "SyncStatus INTEGER)")
            // UserPreference keeps PrefId values, and SyncStatus stays without a default.
            db.execSQL("INSERT INTO 'UserPreferenceCopy'(" +
                    "PrefId," +
                    "CreatedDate," +
                    "UserId," +
                    "PreferenceType," +
                    "Preference," +
                    "SyncStatus) " +
                    "SELECT" +
                    " PrefId," +
                    "CreatedDate," +
                    "UserId," +
                    "PreferenceType," +
                    "Preference," +
                    "SyncStatus " +
                    "FROM 'UserPreference'")
            db.execSQL("DROP TABLE IF EXISTS 'UserPreference'")
            db.execSQL("ALTER TABLE 'UserPreferenceCopy' RENAME TO 'UserPreference'")

            //Table Name: CheckinAccess
            db.execSQL("CREATE TABLE CheckinAccessCopy (" +
                    "checkinId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "checkinDate INTEGER, " +
                    "goalId INTEGER, " +
                    "checkinNote TEXT, " +
                    "checkinProgressVal INTEGER, " +
                    "checkinProgressPer INTEGER, " +
                    "checkinCompleteDate INTEGER, " +
                    "checkinTimeStamp INTEGER DEFAULT 0, " +
                    "checkinCompleteActivity INTEGER)")
            // CheckinAccess keeps checkinId and goalId as stored. GoalAccess below also keeps its
            // ids, so each check-in still refers to the same goal.
            db.execSQL("INSERT INTO 'CheckinAccessCopy'(" +
                    "checkinId," +
                    "checkinDate," +
                    "goalId," +
                    "checkinNote," +
                    "checkinProgressVal," +
                    "checkinProgressPer," +
                    "checkinCompleteDate," +
                    "checkinTimeStamp," +
                    "checkinCompleteActivity) " +
                    "SELECT" +
                    " checkinId," +
                    "checkinDate," +
                    "goalId," +
                    "checkinNote," +
                    "checkinProgressVal," +
                    "checkinProgressPer," +
                    "checkinCompleteDate," +
                    "checkinTimeStamp," +
                    "checkinCompleteActivity " +
                    "FROM 'CheckinAccess'")
            db.execSQL("DROP TABLE IF EXISTS 'CheckinAccess'")
            db.execSQL("ALTER TABLE 'CheckinAccessCopy' RENAME TO 'CheckinAccess'")

            //Table Name: GoalAccess
            db.execSQL("CREATE TABLE GoalAccessCopy (" +
                    "goalId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "goalDate INTEGER, " +
                    "goalDescription TEXT, " +
                    "goalFrequency INTEGER, " +
                    "goalActive INTEGER, " +
                    "goalCompletedDate INTEGER, " +
                    "goalKeepUpCard INTEGER)")
            // Keeping goalId here preserves the ids that GoalRemainderAccess and CheckinAccess
            // already hold.
            db.execSQL("INSERT INTO 'GoalAccessCopy'(" +
                    "goalId," +
                    "goalDate," +
                    "goalDescription," +
                    "goalFrequency," +
                    "goalActive," +
                    "goalCompletedDate," +
                    "goalKeepUpCard) " +
                    "SELECT" +
                    " goalId," +
                    "goalDate," +
                    "goalDescription," +
                    "goalFrequency," +
                    "goalActive," +
                    "goalCompletedDate," +
                    "goalKeepUpCard " +
                    "FROM 'GoalAccess'")
            db.execSQL("DROP TABLE IF EXISTS 'GoalAccess'")
            db.execSQL("ALTER TABLE 'GoalAccessCopy' RENAME TO 'GoalAccess'")

            //Table Name: CardsAccess
            db.execSQL("CREATE TABLE CardsAccessCopy (" +
                    "ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "cardType INTEGER, " +
                    "cardState INTEGER, " +
                    "action INTEGER, " +
                    "cardOrder INTEGER, " +
                    "active INTEGER, " +
                    "inactiveTimestamp INTEGER)")
            // CardsAccess keeps ClientId values, and all card columns are copied as INTEGER.
            db.execSQL("INSERT INTO 'CardsAccessCopy'(" +
                    "ClientId," +
                    "cardType," +
                    "cardState," +
                    "action," +
                    "cardOrder," +
                    "active," +
                    "inactiveTimestamp) " +
                    "SELECT" +
                    " ClientId," +
                    "cardType," +
                    "cardState," +
                    "action," +
                    "cardOrder," +
                    "active," +
                    "inactiveTimestamp " +
                    "FROM 'CardsAccess'")
            db.execSQL("DROP TABLE IF EXISTS 'CardsAccess'")
            db.execSQL("ALTER TABLE 'CardsAccessCopy' RENAME TO 'CardsAccess'")

            //Table Name: CardStatusAccess
            db.execSQL("CREATE TABLE CardStatusAccessCopy (" +
                    "ClientId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "isStartingDoseCycle INTEGER, " +
                    "isMaintenanceDoseCycle INTEGER, " +
                    "startingDoseDayCount INTEGER, " +
                    "maintenanceDoseDayCount INTEGER, " +
                    "injectOffice INTEGER, " +
                    "startingDoseCycleDate INTEGER, " +
                    "maintenanceDoseCycleDate INTEGER)")
            // CardStatusAccess also keeps ClientId values. It is the last table rebuilt before the
            // drops below.
            db.execSQL("INSERT INTO 'CardStatusAccessCopy'(" +
                    "ClientId," +
                    "isStartingDoseCycle," +
                    "isMaintenanceDoseCycle," +
                    "startingDoseDayCount," +
                    "maintenanceDoseDayCount," +
                    "injectOffice," +
                    "startingDoseCycleDate," +
                    "maintenanceDoseCycleDate) " +
                    "SELECT" +
                    " ClientId," +
                    "isStartingDoseCycle," +
                    "isMaintenanceDoseCycle," +
                    "startingDoseDayCount," +
                    "maintenanceDoseDayCount," +
                    "injectOffice," +
                    "startingDoseCycleDate," +
                    "maintenanceDoseCycleDate " +
                    "FROM 'CardStatusAccess'")
            db.execSQL("DROP TABLE IF EXISTS 'CardStatusAccess'")
            db.execSQL("ALTER TABLE 'CardStatusAccessCopy' RENAME TO 'CardStatusAccess'")


            // These four tables are dropped with no copy, so their rows are deleted. IF EXISTS
            // lets the step continue when one of them was never created.
            db.execSQL("DROP TABLE IF EXISTS 'Assessment_Track_Symptom_Response'")
            db.execSQL("DROP TABLE IF EXISTS 'ClaimImage'")
            db.execSQL("DROP TABLE IF EXISTS 'CodeInfo'")
            db.execSQL("DROP TABLE IF EXISTS 'PatientReminderLog'")
        }
    }

    /**
     * Step 14→15 adds an injection device id to consumption logs and three market access columns
     * to Patient. All are nullable with no default.
     */
    private val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE MedicationConsumptionLog ADD COLUMN InjectionDeviceId TEXT")
            //Adding Market Access Scenario columns
            db.execSQL("ALTER TABLE Patient add column MarketAccessScenario VARCHAR")
            db.execSQL("ALTER TABLE Patient add column FormularyEffectiveDate VARCHAR")
            db.execSQL("ALTER TABLE Patient add column FormularyNotificationDate VARCHAR")
        }
    }

    /**
     * Step 15→16 adds an end date and a repeat frequency to MedicationReminderV5. Both default to
     * 0, so reminders created before the upgrade read 0 in each.
     */
    private val MIGRATION_15_16 = object : Migration(15, 16) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE MedicationReminderV5 add column ReminderEndDate INTEGER DEFAULT 0")
            //-- Persist the Repeat field for medication reminders V5
            db.execSQL("ALTER TABLE MedicationReminderV5 add column RepeatFrequency INTEGER DEFAULT 0")
        }
    }

    /**
     * Step 16→17 adds PrimaryIndicationID as TEXT on MedicationConsumptionLog, and existing logs
     * read NULL.
     */
    private val MIGRATION_16_17 = object : Migration(16, 17) {
        override fun migrate(db: SupportSQLiteDatabase) {
            //Indication
            db.execSQL("ALTER TABLE MedicationConsumptionLog ADD COLUMN PrimaryIndicationID TEXT")
        }
    }

    /**
     * Step 17→18 adds GenderIdentity to Patient, creates CreateDormeTo and then runs one insert
     * supplied by DormeToAccess. Because of IF NOT EXISTS, a CreateDormeTo table that is already
     * present keeps its own columns, and the step still goes on to the insert.
     */
    private val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(db: SupportSQLiteDatabase) {
            //Add GenderIdentity column to Patient table
            db.execSQL("ALTER TABLE Patient add column GenderIdentity VARCHAR")
            //Create CreateDormeTo table for local symptom log entries
            db.execSQL("CREATE TABLE IF NOT EXISTS `CreateDormeTo` (`ClientID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SymptomID` TEXT, `DeleteStatus` INTEGER DEFAULT 0, `SyncStatus` INTEGER DEFAULT 0, `SymptomDate` INTEGER NOT NULL, `DrugType` INTEGER DEFAULT 0)")
            // The statement text comes from DormeToAccess. It runs after CreateDormeTo has
            // been created in this same step. execSQL expects a single statement, so this string
            // must hold exactly one. Any insert into CreateDormeTo has to supply SymptomDate,
            // since that column is NOT NULL.
            db.execSQL(DormeToAccess.getDateRangeInsertSql())
        }
    }

    /**
     * Step 18→19 adds a live chat date and app upgrade date and version to Patient, all as
     * nullable text.
     */
    private val MIGRATION_18_19 = object : Migration(18, 19) {
        override fun migrate(db: SupportSQLiteDatabase) {
            //Add a live chat interacted date column
            db.execSQL("ALTER TABLE Patient add column LiveChatInteractedDate VARCHAR")
            //Add app upgraded date and version columns

            db.execSQL("ALTER TABLE Patient add column AppUpgradedDate VARCHAR")

            db.execSQL("ALTER TABLE Patient add column AppUpgradedVersion VARCHAR")
        }
    }

    /**
     * Step 19→20 adds DoseType to consumption logs with a fixed nonzero default, so every log
     * present before the upgrade receives that same value. It also adds three text columns to
     * MedicationReminder and two integer columns to MedicationReminderV5.
     */
    private val MIGRATION_19_20 = object : Migration(19, 20) {
        // None of these ALTERs is guarded, so each column must be absent when the step runs or
        // execSQL throws.
        override fun migrate(db: SupportSQLiteDatabase) {
            //'MedicationConsumptionLog' and 'MedicationReminder'

            db.execSQL("ALTER TABLE MedicationConsumptionLog ADD COLUMN DoseType INTEGER DEFAULT 10787")
            // The three MedicationReminder columns are text with no default, so existing reminders
            // read NULL.
            db.execSQL("ALTER TABLE MedicationReminder add column rinvoqPediatricDosageLevel VARCHAR")
            db.execSQL("ALTER TABLE MedicationReminder add column drugAdministrationMethod VARCHAR")
            db.execSQL("ALTER TABLE MedicationReminder add column rinvoqMOAJson VARCHAR")

            //'MedicationReminderV5'
            db.execSQL("ALTER TABLE MedicationReminderV5 add column ReminderDate2 INTEGER DEFAULT 0")
            // ReminderDate2 and IsActive2 both default to 0, so existing V5 reminders read 0 in
            // each.
            db.execSQL("ALTER TABLE MedicationReminderV5 add column IsActive2 INTEGER DEFAULT 0")
        }
    }

    /**
     * Step 20→21 creates ReminderNotification with backquoted identifiers and IF NOT EXISTS, so an
     * existing table of that name is kept unchanged. It then adds fundLoadedData to SavingsIDCard.
     */
    private val MIGRATION_20_21 = object : Migration(20, 21) {
        override fun migrate(db: SupportSQLiteDatabase) {
            //Reminder notification table
            db.execSQL("CREATE TABLE IF NOT EXISTS `ReminderNotification` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `IsNotificationShown` INTEGER, `Message` TEXT, `NotificationTime` INTEGER, `FcmID` INTEGER, `LocalId` INTEGER)")
            // This SavingsIDCard ALTER has no guard, so it throws if fundLoadedData already
            // exists.
            db.execSQL("ALTER TABLE SavingsIDCard add column fundLoadedData TEXT")
        }
    }
    /**
     * Step 21→22 adds IsShowEimpOnetimePush to Patient as a nullable integer.
     */
    private val MIGRATION_21_22 = object : Migration(21, 22) {
        override fun migrate(db: SupportSQLiteDatabase) {
            //add column IsShowEimpOnetimePush
            db.execSQL("ALTER TABLE Patient add column IsShowEimpOnetimePush INTEGER")
        }
    }

    /**
     * Step 22→23 adds NextEligibleDate to PatientOrderDetail as text, and existing orders read
     * NULL. Each step's end version must equal the next step's start version so Room can chain
     * them. A gap leaves no path for any version stored before it.
     */
    private val MIGRATION_22_23 = object : Migration(22, 23) {
        override fun migrate(db: SupportSQLiteDatabase) {
            //add column NextEligibleDate in PatientOrderDetail table
            db.execSQL("ALTER TABLE PatientOrderDetail add column NextEligibleDate VARCHAR")
        }
    }



    /**
     * List of all migrations in order.
     * Add new migrations to this list as they are created.
     */
    private val ALL_MIGRATIONS: List<Migration> = listOf(
        MIGRATION_1_2,
        MIGRATION_2_3,
        MIGRATION_3_4,
        MIGRATION_4_5,
        MIGRATION_5_6,
        MIGRATION_6_7,
        MIGRATION_7_8,
        MIGRATION_8_9,
        MIGRATION_9_10,
        MIGRATION_10_11,
        MIGRATION_11_12,
        MIGRATION_12_13,
        MIGRATION_13_14,
        MIGRATION_14_15,
        MIGRATION_15_16,
        MIGRATION_16_17,
        MIGRATION_17_18,
        MIGRATION_18_19,
        MIGRATION_19_20,
        MIGRATION_20_21,
        MIGRATION_21_22,
        MIGRATION_22_23
    )

    /**
     * Returns true when the table already holds a column with the given name.
     */
    private fun hasColumn(db: SupportSQLiteDatabase, table: String, column: String): Boolean {
        db.query("PRAGMA table_info($table)").use { cursor ->
            val nameIndex = cursor.getColumnIndex("name")
            // A table that does not exist yields no rows, so the loop never runs and the method
            // returns false.
            while (cursor.moveToNext()) {
                // SQLite treats column names case-insensitively, so the comparison ignores case as
                // well. For example, asking for voiceoptin matches a column declared voiceOptIn.
                if (column.equals(cursor.getString(nameIndex), ignoreCase = true)) return true
            }
        }
        // A false result makes the caller run its ALTER TABLE. If the table itself does not exist,
        // that ALTER then throws.
        return false
    }

    /**
     * Returns the list of all database migrations.
     */
    fun getAllMigrations(): List<Migration> = ALL_MIGRATIONS
}
