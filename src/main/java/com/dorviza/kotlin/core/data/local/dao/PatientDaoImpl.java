/*
 * Stores, reads, counts and bulk-updates patient rows in the SQLite table Patient through Room,
 * with each operation exposed as a Kotlin suspend function whose body runs inside
 * CoroutinesRoom.execute. Writes go through an insertion adapter that binds all 63 columns of a
 * PatientEntity into an INSERT OR REPLACE, or through six shared statements with fixed SQL that
 * are acquired, bound where they take arguments, run inside a transaction and released on each
 * call. Reads acquire a pooled RoomSQLiteQuery, look up each column index by name once, and turn
 * cursor rows back into PatientEntity objects, mapping SQL NULL to Java null. The state shared
 * between calls is the database handle and the reusable compiled statements held in final fields.
 * Every write runs inside a transaction that commits only if the statement finishes without
 * throwing.
 */
package com.dorviza.kotlin.core.data.local.dao;

import app.db.entity.PatientEntity;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements PatientDao for the Patient table. Each public method takes a Continuation and returns
 * Object, which is how a Kotlin suspend function appears from Java. The result is either returned
 * directly or delivered later through $completion. Only updateSecurityPinById narrows its change
 * to the rows matching an hLinkPatientId. Every other write touches the whole table, and both
 * readers select from the whole table.
 */
public final class PatientDaoImpl implements PatientDao {
  /**
   * The single database that every statement, query and transaction in this class runs against.
   * Transactions are begun and ended on this object, so nested calls made from inside a caller's
   * own transaction join that outer transaction instead of committing on their own.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE SQL and the bind() logic for one PatientEntity. insertPatient
   * calls insert() on it, which fills the statement through bind() and runs it. The column list
   * and the bind indices must stay in step whenever a column is added or moved.
   */
  private final EntityInsertionAdapter<PatientEntity> __insertionAdapterOfPatientEntity;

  /**
   * Each SharedSQLiteStatement field holds one fixed SQL string and hands the same compiled
   * statement back from acquire() while no other caller is using it. Every acquire() below is
   * paired with release() in a finally block, so the statement becomes reusable even when
   * execution throws. This one backs deleteAllPatients and takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPatients;

  /**
   * Backs updateSecurityPinById. Its SQL has two placeholders: the new pin goes into the first and
   * the hLinkPatientId filter into the second, and the method binds them in that order. The field
   * name keeps its _1 suffix as it stands.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSecurityPinById_1;

  /**
   * Backs updateAllSecurityPins. Its UPDATE has no WHERE clause, so running it sets the same pin
   * value on every row in Patient at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllSecurityPins;

  /**
   * Backs updateSmsMmsOptInWithNumber: one UPDATE with three placeholders (opt-in date, opt-in
   * flag, mobile number). It has no WHERE clause and is applied to every patient row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSmsMmsOptInWithNumber;

  /**
   * Backs updateSmsMmsOptIn: the same opt-in date and flag update as the statement above but
   * without the phone-number column, so existing mobile numbers stay as they are. It also applies
   * to every row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSmsMmsOptIn;

  /**
   * Backs updateAllSyncStatus. It writes one syncStatus value into every row, with no WHERE
   * clause.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllSyncStatus;

  /**
   * Stores the database and builds one anonymous subclass for the insertion adapter and one for
   * each shared statement. Only the SQL text and binding logic are supplied here, and Room
   * compiles each statement when it is first acquired. Constructing the class therefore does no
   * database work, and all later calls share these instances.
   */
  public PatientDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous EntityInsertionAdapter subclass. createQuery supplies the SQL and bind() copies
    // one entity's 63 values into the statement's 63 placeholders, by position. Changing the
    // column order in the SQL without changing the indices in bind() would store values in the
    // wrong columns without any error.
    this.__insertionAdapterOfPatientEntity = new EntityInsertionAdapter<PatientEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means that when the new row clashes with an existing row on a unique
        // or primary-key constraint, SQLite deletes the old row and inserts this one, so inserting
        // the same patient twice leaves one row. The first value is wrapped in nullif(?, 0), so a
        // bound id of 0 is stored as NULL. If ClientId is an integer primary key, SQLite then
        // picks a fresh value. For example, an entity with id 0 gets a new id, while an entity
        // with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `Patient` (`ClientId`,`HLinkPatientId`,`FirstName`,`MiddleName`,`LastName`,`Gender`,`GenderIdentity`,`DOB`,`AddressLine1`,`AddressLine2`,`City`,`State`,`Zip`,`PhoneNumber`,`EmailAddress`,`DiagnosisName`,`SecurityPin`,`IsActive`,`CreatedDate`,`ResetPin`,`MarketingOptIn`,`PatientCRMID`,`PatientCRMSource`,`PatientQINTID`,`Diagnosis_Secondary`,`LengthOfTherapy_From`,`LengthOfTherapy`,`AllowVoiceMail`,`PharmacyName`,`InsuranceType`,`OpusTokenId`,`CareGiverFirstName`,`CareGiverLastName`,`ReceiveInjection`,`RisaPharmacyName`,`PharmacyPhoneNumber`,`InfusionLocationName`,`InfusionLocationPhoneNumber`,`InfusionLocationType`,`DoctorName`,`DoctorPhoneNumber`,`citrateFree`,`ProductID`,`IsCurrentlyTaking`,`AuthPin`,`showReward`,`openEnrollmentPeriod`,`SMSMMSOptInDateTreatmentSupport`,`SMSMMSOptInTreatmentSupportFlag`,`SMSMMSTreatmentSupportMobilePhoneNumber`,`isCurrentlyTakingMultiOption`,`LastCompletedTreatment`,`LastCompletedTreatmentDate`,`RisaDiagnosisName`,`UpaDiagnosisName`,`SyncStatus`,`MarketAccessScenario`,`IsShowEimpOnetimePush`,`FormularyEffectiveDate`,`FormularyNotificationDate`,`LiveChatInteractedDate`,`AppUpgradedVersion`,`AppUpgradedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PatientEntity entity) {
        // ClientId is bound directly from getId() with no null check, which matches the primitive
        // int used for ClientId when rows are read back. A value of 0 here is turned into NULL by
        // the nullif in the SQL.
        statement.bindLong(1, entity.getId());
        // The pattern repeated for every nullable field: null is written as SQL NULL, anything
        // else is bound normally. For numeric getters, the check also keeps bindLong from unboxing
        // a null Integer or Long, which would throw NullPointerException and abort the whole
        // insert.
        if (entity.getHLinkPatientId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getHLinkPatientId());
        }
        if (entity.getPatientFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPatientFirstName());
        }
        if (entity.getMiddleName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMiddleName());
        }
        if (entity.getPatientLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPatientLastName());
        }
        if (entity.getGender() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGender());
        }
        if (entity.getGenderIdentity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGenderIdentity());
        }
        // DOB is stored as a 64-bit integer, not as text, and getAllPatients and getFirstPatient
        // read it back with getLong into a Long. The date fields near the end of the list are
        // bound as strings instead, so the two kinds of date must not be mixed.
        if (entity.getDob() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDob());
        }
        // The getter getAddressLine feeds the column AddressLine1. The getter and column names
        // differ, so a change to one must be matched by hand in the other.
        if (entity.getAddressLine() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAddressLine());
        }
        if (entity.getAddressLine2() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAddressLine2());
        }
        if (entity.getCity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getState());
        }
        if (entity.getZip() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getZip());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getPhoneNumber());
        }
        if (entity.getEmailAddress() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getEmailAddress());
        }
        // DiagnosisName is bound with bindLong from a numeric getter, so the column holds a number
        // even though its name ends in Name. The readers get it back with getInt into an Integer.
        if (entity.getDiagnosisName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getDiagnosisName());
        }
        // SecurityPin is bound here as text. The two pin-update methods further down rewrite this
        // same column outside of this adapter.
        if (entity.getSecurityPin() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getSecurityPin());
        }
        // The getter isActiveUser feeds the IsActive column as an integer. The readers rebuild it
        // as an Integer, so null, zero and non-zero values all survive a round trip.
        if (entity.isActiveUser() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.isActiveUser());
        }
        if (entity.getCreatedDate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getCreatedDate());
        }
        if (entity.isResetPin() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.isResetPin());
        }
        // MarketingOptIn is bound as a 64-bit integer, and it is read back with getLong into a
        // Long rather than an Integer, unlike most other numeric flags here.
        if (entity.getMarketingOptIn() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getMarketingOptIn());
        }
        if (entity.getPatientCRMID() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getPatientCRMID());
        }
        if (entity.getPatientCRMSource() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getPatientCRMSource());
        }
        if (entity.getPatientQINTID() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getPatientQINTID());
        }
        if (entity.getDiagnosisSecondary() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getDiagnosisSecondary());
        }
        if (entity.getLengthOfTherapyFrom() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLengthOfTherapyFrom());
        }
        if (entity.getLengthOfTherapy() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getLengthOfTherapy());
        }
        if (entity.getAllowVoiceMail() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getAllowVoiceMail());
        }
        if (entity.getPharmacyName() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getPharmacyName());
        }
        if (entity.getInsuranceType() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getInsuranceType());
        }
        if (entity.getOpusTokenId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getOpusTokenId());
        }
        if (entity.getCareGiverFirstName() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getCareGiverFirstName());
        }
        if (entity.getCareGiverLastName() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getCareGiverLastName());
        }
        if (entity.getReceiveInjection() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getReceiveInjection());
        }
        if (entity.getRisaPharmacyName() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getRisaPharmacyName());
        }
        if (entity.getPharmacyPhoneNumber() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getPharmacyPhoneNumber());
        }
        // The getter getRisaInfusionLocationName writes the column InfusionLocationName, whose
        // name has no Risa prefix. The readers pass this column back as the 37th constructor
        // argument.
        if (entity.getRisaInfusionLocationName() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getRisaInfusionLocationName());
        }
        if (entity.getInfusionLocationPhoneNumber() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getInfusionLocationPhoneNumber());
        }
        if (entity.getInfusionLocationType() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getInfusionLocationType());
        }
        if (entity.getDoctorName() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getDoctorName());
        }
        if (entity.getDoctorPhoneNumber() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getDoctorPhoneNumber());
        }
        // getCitrateFreeUser writes the lower-case column citrateFree, and the value is stored as
        // text, not as a number.
        if (entity.getCitrateFreeUser() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getCitrateFreeUser());
        }
        if (entity.getProductID() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getProductID());
        }
        // getCurrentlyTaking supplies the integer column IsCurrentlyTaking. The related column
        // isCurrentlyTakingMultiOption, at placeholder 51, is bound as text from a separate
        // getter.
        if (entity.getCurrentlyTaking() == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, entity.getCurrentlyTaking());
        }
        if (entity.getAuthPin() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getAuthPin());
        }
        if (entity.getShowReward() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getShowReward());
        }
        if (entity.getOpenEnrollmentPeriod() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getOpenEnrollmentPeriod());
        }
        // The treatment-support opt-in date is bound as a 64-bit integer. updateSmsMmsOptIn and
        // updateSmsMmsOptInWithNumber later overwrite this same column for all rows with a Long or
        // NULL.
        if (entity.getSMSMMSOptInDateTreatmentSupport() == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, entity.getSMSMMSOptInDateTreatmentSupport());
        }
        if (entity.getSMSMMSOptInTreatmentSupportFlag() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getSMSMMSOptInTreatmentSupportFlag());
        }
        if (entity.getSMSMMSTreatmentSupportMobilePhoneNumber() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getSMSMMSTreatmentSupportMobilePhoneNumber());
        }
        if (entity.getCurrentlyTakingMultiOption() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getCurrentlyTakingMultiOption());
        }
        if (entity.getLastCompletedTreatment() == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, entity.getLastCompletedTreatment());
        }
        // getDateOfLastTreatment fills the column LastCompletedTreatmentDate, and the value is
        // stored as a string, unlike DOB and CreatedDate.
        if (entity.getDateOfLastTreatment() == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, entity.getDateOfLastTreatment());
        }
        if (entity.getRisaDiagnosisName() == null) {
          statement.bindNull(54);
        } else {
          statement.bindLong(54, entity.getRisaDiagnosisName());
        }
        if (entity.getUpaDiagnosisName() == null) {
          statement.bindNull(55);
        } else {
          statement.bindLong(55, entity.getUpaDiagnosisName());
        }
        // SyncStatus is bound as an integer per row. updateAllSyncStatus can later replace it on
        // every row in one statement.
        if (entity.getSyncStatus() == null) {
          statement.bindNull(56);
        } else {
          statement.bindLong(56, entity.getSyncStatus());
        }
        if (entity.getMarketAccessScenario() == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, entity.getMarketAccessScenario());
        }
        if (entity.isShowEimpOnetimePush() == null) {
          statement.bindNull(58);
        } else {
          statement.bindLong(58, entity.isShowEimpOnetimePush());
        }
        if (entity.getFormularyEffectiveDate() == null) {
          statement.bindNull(59);
        } else {
          statement.bindString(59, entity.getFormularyEffectiveDate());
        }
        if (entity.getFormularyNotificationDate() == null) {
          statement.bindNull(60);
        } else {
          statement.bindString(60, entity.getFormularyNotificationDate());
        }
        if (entity.getLiveChatInteractedDate() == null) {
          statement.bindNull(61);
        } else {
          statement.bindString(61, entity.getLiveChatInteractedDate());
        }
        if (entity.getAppUpgradedVersion() == null) {
          statement.bindNull(62);
        } else {
          statement.bindString(62, entity.getAppUpgradedVersion());
        }
        // Placeholder 63 is the last one in the VALUES list. Adding a column means extending the
        // column list, the placeholders and this chain of binds together.
        if (entity.getAppUpgradedDate() == null) {
          statement.bindNull(63);
        } else {
          statement.bindString(63, entity.getAppUpgradedDate());
        }
      }
    };
    // Shared statement that empties the table. Because the DELETE has no WHERE clause, every
    // patient row is removed, and an already empty table is left unchanged without error.
    this.__preparedStmtOfDeleteAllPatients = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from Patient";
        return _query;
      }
    };
    // Shared statement for changing the pin of the rows whose hLinkPatientId equals the bound id.
    // If no row matches, the UPDATE changes nothing and reports no error.
    this.__preparedStmtOfUpdateSecurityPinById_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite matches column names without regard to case, so securityPin and hLinkPatientId
        // refer to the SecurityPin and HLinkPatientId columns created by the insert SQL above.
        final String _query = "UPDATE Patient SET securityPin = ? where hLinkPatientId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllSecurityPins = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause: one execution overwrites SecurityPin on every row.
        final String _query = "UPDATE Patient SET securityPin = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSmsMmsOptInWithNumber = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Updates three columns on every row. Its placeholder order is the order in which
        // updateSmsMmsOptInWithNumber binds: date, flag, then mobile number.
        final String _query = "UPDATE Patient SET sMSMMSOptInDateTreatmentSupport = ?,sMSMMSOptInTreatmentSupportFlag=?,SMSMMSTreatmentSupportMobilePhoneNumber=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSmsMmsOptIn = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same as the previous statement minus the mobile number column, so numbers saved earlier
        // stay unchanged while the date and flag are replaced on every row.
        final String _query = "UPDATE Patient SET sMSMMSOptInDateTreatmentSupport = ?,sMSMMSOptInTreatmentSupportFlag=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets SyncStatus to one bound value on all rows. An empty table results in zero rows
        // changed.
        final String _query = "UPDATE Patient SET syncStatus = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, meaning this class needs no Room type converters: every column is bound
   * and read directly as text or an integer.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts or replaces one patient. The adapter binds the entity and runs the INSERT OR REPLACE
   * inside a transaction, so a failure partway through leaves the table as it was.
   */
  @Override
  public Object insertPatient(final PatientEntity patient,
      final Continuation<? super Unit> $completion) {
    // The true argument asks CoroutinesRoom to run the Callable as transactional work, off the
    // calling thread. Its Unit result completes the suspended caller, and any exception thrown by
    // the Callable is passed back to that caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Starts the transaction before the insert. endTransaction in the finally block commits
        // only when setTransactionSuccessful has been reached; otherwise it rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPatientEntity.insert(patient);
          // Marks the transaction successful. This is reached only if insert() returned without
          // throwing, so a thrown exception skips it and the finally block then rolls the insert
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes every patient row inside one transaction. The shared statement is acquired first and
   * released last, wrapping the transaction.
   */
  @Override
  public Object deleteAllPatients(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared compiled DELETE. It must be handed back through release() in the outer
        // finally block, or later callers cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPatients.acquire();
        try {
          __db.beginTransaction();
          try {
            // Runs the DELETE. The number of rows removed, which is zero on an empty table, is
            // returned by this call but not used here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the statement in the outer finally block, so it is released whether the
          // transaction committed, rolled back or threw.
          __preparedStmtOfDeleteAllPatients.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Loads every row of Patient into a new list, in the order SQLite returns the rows because the
   * query has no ORDER BY. An empty table produces an empty list, never null.
   */
  @Override
  public Object getAllPatients(final Continuation<? super List<PatientEntity>> $completion) {
    final String _sql = "SELECT * from Patient";
    // Takes a pooled query object for this SQL with zero bind arguments. It is released in the
    // finally block of the Callable after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Creates the cancellation signal that execute receives, which ties the read to the caller's
    // coroutine so the work can be abandoned when that coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not run as transactional work. Reads share the database with
    // writers, but each read sees a single SELECT's consistent result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PatientEntity>>() {
      @Override
      @NonNull
      public List<PatientEntity> call() throws Exception {
        // Runs the SELECT and returns a cursor over all rows. The cursor must be closed, which the
        // finally block below does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the row loop, so each row only does
          // integer lookups. getColumnIndexOrThrow fails at once if a column such as ClientId has
          // been renamed or dropped, instead of silently reading wrong data.
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ClientId");
          final int _cursorIndexOfHLinkPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "HLinkPatientId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "MiddleName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastName");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
          final int _cursorIndexOfGenderIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "GenderIdentity");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AddressLine1");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "AddressLine2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "Zip");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneNumber");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailAddress");
          final int _cursorIndexOfDiagnosisName = CursorUtil.getColumnIndexOrThrow(_cursor, "DiagnosisName");
          final int _cursorIndexOfSecurityPin = CursorUtil.getColumnIndexOrThrow(_cursor, "SecurityPin");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "IsActive");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedDate");
          final int _cursorIndexOfResetPin = CursorUtil.getColumnIndexOrThrow(_cursor, "ResetPin");
          final int _cursorIndexOfMarketingOptIn = CursorUtil.getColumnIndexOrThrow(_cursor, "MarketingOptIn");
          final int _cursorIndexOfPatientCrmId = CursorUtil.getColumnIndexOrThrow(_cursor, "PatientCRMID");
          final int _cursorIndexOfPatientCrmSource = CursorUtil.getColumnIndexOrThrow(_cursor, "PatientCRMSource");
          final int _cursorIndexOfPatientQintId = CursorUtil.getColumnIndexOrThrow(_cursor, "PatientQINTID");
          final int _cursorIndexOfDiagnosisSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "Diagnosis_Secondary");
          final int _cursorIndexOfLengthOfTherapyFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "LengthOfTherapy_From");
          final int _cursorIndexOfLengthOfTherapy = CursorUtil.getColumnIndexOrThrow(_cursor, "LengthOfTherapy");
          final int _cursorIndexOfAllowVoiceMail = CursorUtil.getColumnIndexOrThrow(_cursor, "AllowVoiceMail");
          final int _cursorIndexOfPharmacyName = CursorUtil.getColumnIndexOrThrow(_cursor, "PharmacyName");
          final int _cursorIndexOfInsuranceType = CursorUtil.getColumnIndexOrThrow(_cursor, "InsuranceType");
          final int _cursorIndexOfOpusTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "OpusTokenId");
          final int _cursorIndexOfCareGiverFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "CareGiverFirstName");
          final int _cursorIndexOfCareGiverLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "CareGiverLastName");
          final int _cursorIndexOfReceiveInjection = CursorUtil.getColumnIndexOrThrow(_cursor, "ReceiveInjection");
          final int _cursorIndexOfRisaPharmacyName = CursorUtil.getColumnIndexOrThrow(_cursor, "RisaPharmacyName");
          final int _cursorIndexOfPharmacyPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "PharmacyPhoneNumber");
          final int _cursorIndexOfInfusionLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "InfusionLocationName");
          final int _cursorIndexOfInfusionLocationPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "InfusionLocationPhoneNumber");
          final int _cursorIndexOfInfusionLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "InfusionLocationType");
          final int _cursorIndexOfDoctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorName");
          final int _cursorIndexOfDoctorPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorPhoneNumber");
          final int _cursorIndexOfCitrateFree = CursorUtil.getColumnIndexOrThrow(_cursor, "citrateFree");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductID");
          final int _cursorIndexOfIsCurrentlyTaking = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCurrentlyTaking");
          final int _cursorIndexOfAuthPin = CursorUtil.getColumnIndexOrThrow(_cursor, "AuthPin");
          final int _cursorIndexOfShowReward = CursorUtil.getColumnIndexOrThrow(_cursor, "showReward");
          final int _cursorIndexOfOpenEnrollmentPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "openEnrollmentPeriod");
          final int _cursorIndexOfSmsMmsOptInDateTreatmentSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "SMSMMSOptInDateTreatmentSupport");
          final int _cursorIndexOfSmsMmsOptInTreatmentSupportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SMSMMSOptInTreatmentSupportFlag");
          final int _cursorIndexOfSmsMmsTreatmentSupportMobilePhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "SMSMMSTreatmentSupportMobilePhoneNumber");
          final int _cursorIndexOfIsCurrentlyTakingMultiOption = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentlyTakingMultiOption");
          final int _cursorIndexOfLastCompletedTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "LastCompletedTreatment");
          final int _cursorIndexOfLastCompletedTreatmentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LastCompletedTreatmentDate");
          final int _cursorIndexOfRisaDiagnosisName = CursorUtil.getColumnIndexOrThrow(_cursor, "RisaDiagnosisName");
          final int _cursorIndexOfUpaDiagnosisName = CursorUtil.getColumnIndexOrThrow(_cursor, "UpaDiagnosisName");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "SyncStatus");
          final int _cursorIndexOfMarketAccessScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "MarketAccessScenario");
          final int _cursorIndexOfIsShowEimpOnetimePush = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShowEimpOnetimePush");
          final int _cursorIndexOfFormularyEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "FormularyEffectiveDate");
          final int _cursorIndexOfFormularyNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "FormularyNotificationDate");
          final int _cursorIndexOfLiveChatInteractedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LiveChatInteractedDate");
          final int _cursorIndexOfAppUpgradedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "AppUpgradedVersion");
          final int _cursorIndexOfAppUpgradedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "AppUpgradedDate");
          // The list capacity is set to the cursor's row count, so filling it never needs to grow
          // the backing array. With three rows, the capacity is three.
          final List<PatientEntity> _result = new ArrayList<PatientEntity>(_cursor.getCount());
          // moveToNext starts before the first row and returns false after the last, so the loop
          // body runs once per row, and not at all for an empty table.
          while (_cursor.moveToNext()) {
            final PatientEntity _item;
            final int _tmpClientId;
            // ClientId is read as a plain int without a null check, matching the primitive first
            // parameter of the PatientEntity constructor. Every other column goes through an
            // isNull test.
            _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            final String _tmpHLinkPatientId;
            // The pattern used for each nullable column: isNull is checked first, so SQL NULL
            // becomes Java null rather than an empty string or a zero from getString or getInt.
            if (_cursor.isNull(_cursorIndexOfHLinkPatientId)) {
              _tmpHLinkPatientId = null;
            } else {
              _tmpHLinkPatientId = _cursor.getString(_cursorIndexOfHLinkPatientId);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpGenderIdentity;
            if (_cursor.isNull(_cursorIndexOfGenderIdentity)) {
              _tmpGenderIdentity = null;
            } else {
              _tmpGenderIdentity = _cursor.getString(_cursorIndexOfGenderIdentity);
            }
            // DOB is read as a Long because the adapter bound it with bindLong. Reading it as an
            // int would lose the high bits of large values.
            final Long _tmpDob;
            if (_cursor.isNull(_cursorIndexOfDob)) {
              _tmpDob = null;
            } else {
              _tmpDob = _cursor.getLong(_cursorIndexOfDob);
            }
            final String _tmpAddressLine1;
            if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
              _tmpAddressLine1 = null;
            } else {
              _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
            }
            final String _tmpAddressLine2;
            if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
              _tmpAddressLine2 = null;
            } else {
              _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpZip;
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null;
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpEmailAddress;
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _tmpEmailAddress = null;
            } else {
              _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
            }
            // DiagnosisName and the other numeric columns written from Integer getters are read
            // back with getInt into an Integer. Values that started as ints therefore come back
            // unchanged.
            final Integer _tmpDiagnosisName;
            if (_cursor.isNull(_cursorIndexOfDiagnosisName)) {
              _tmpDiagnosisName = null;
            } else {
              _tmpDiagnosisName = _cursor.getInt(_cursorIndexOfDiagnosisName);
            }
            final String _tmpSecurityPin;
            if (_cursor.isNull(_cursorIndexOfSecurityPin)) {
              _tmpSecurityPin = null;
            } else {
              _tmpSecurityPin = _cursor.getString(_cursorIndexOfSecurityPin);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Long _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final Integer _tmpResetPin;
            if (_cursor.isNull(_cursorIndexOfResetPin)) {
              _tmpResetPin = null;
            } else {
              _tmpResetPin = _cursor.getInt(_cursorIndexOfResetPin);
            }
            // MarketingOptIn is read with getLong into a Long, matching its bindLong write. Its
            // constructor parameter type must stay Long for the call below to compile.
            final Long _tmpMarketingOptIn;
            if (_cursor.isNull(_cursorIndexOfMarketingOptIn)) {
              _tmpMarketingOptIn = null;
            } else {
              _tmpMarketingOptIn = _cursor.getLong(_cursorIndexOfMarketingOptIn);
            }
            final String _tmpPatientCrmId;
            if (_cursor.isNull(_cursorIndexOfPatientCrmId)) {
              _tmpPatientCrmId = null;
            } else {
              _tmpPatientCrmId = _cursor.getString(_cursorIndexOfPatientCrmId);
            }
            final String _tmpPatientCrmSource;
            if (_cursor.isNull(_cursorIndexOfPatientCrmSource)) {
              _tmpPatientCrmSource = null;
            } else {
              _tmpPatientCrmSource = _cursor.getString(_cursorIndexOfPatientCrmSource);
            }
            final String _tmpPatientQintId;
            if (_cursor.isNull(_cursorIndexOfPatientQintId)) {
              _tmpPatientQintId = null;
            } else {
              _tmpPatientQintId = _cursor.getString(_cursorIndexOfPatientQintId);
            }
            final Integer _tmpDiagnosisSecondary;
            if (_cursor.isNull(_cursorIndexOfDiagnosisSecondary)) {
              _tmpDiagnosisSecondary = null;
            } else {
              _tmpDiagnosisSecondary = _cursor.getInt(_cursorIndexOfDiagnosisSecondary);
            }
            final String _tmpLengthOfTherapyFrom;
            if (_cursor.isNull(_cursorIndexOfLengthOfTherapyFrom)) {
              _tmpLengthOfTherapyFrom = null;
            } else {
              _tmpLengthOfTherapyFrom = _cursor.getString(_cursorIndexOfLengthOfTherapyFrom);
            }
            final Integer _tmpLengthOfTherapy;
            if (_cursor.isNull(_cursorIndexOfLengthOfTherapy)) {
              _tmpLengthOfTherapy = null;
            } else {
              _tmpLengthOfTherapy = _cursor.getInt(_cursorIndexOfLengthOfTherapy);
            }
            final Integer _tmpAllowVoiceMail;
            if (_cursor.isNull(_cursorIndexOfAllowVoiceMail)) {
              _tmpAllowVoiceMail = null;
            } else {
              _tmpAllowVoiceMail = _cursor.getInt(_cursorIndexOfAllowVoiceMail);
            }
            final String _tmpPharmacyName;
            if (_cursor.isNull(_cursorIndexOfPharmacyName)) {
              _tmpPharmacyName = null;
            } else {
              _tmpPharmacyName = _cursor.getString(_cursorIndexOfPharmacyName);
            }
            final String _tmpInsuranceType;
            if (_cursor.isNull(_cursorIndexOfInsuranceType)) {
              _tmpInsuranceType = null;
            } else {
              _tmpInsuranceType = _cursor.getString(_cursorIndexOfInsuranceType);
            }
            final String _tmpOpusTokenId;
            if (_cursor.isNull(_cursorIndexOfOpusTokenId)) {
              _tmpOpusTokenId = null;
            } else {
              _tmpOpusTokenId = _cursor.getString(_cursorIndexOfOpusTokenId);
            }
            final String _tmpCareGiverFirstName;
            if (_cursor.isNull(_cursorIndexOfCareGiverFirstName)) {
              _tmpCareGiverFirstName = null;
            } else {
              _tmpCareGiverFirstName = _cursor.getString(_cursorIndexOfCareGiverFirstName);
            }
            final String _tmpCareGiverLastName;
            if (_cursor.isNull(_cursorIndexOfCareGiverLastName)) {
              _tmpCareGiverLastName = null;
            } else {
              _tmpCareGiverLastName = _cursor.getString(_cursorIndexOfCareGiverLastName);
            }
            final String _tmpReceiveInjection;
            if (_cursor.isNull(_cursorIndexOfReceiveInjection)) {
              _tmpReceiveInjection = null;
            } else {
              _tmpReceiveInjection = _cursor.getString(_cursorIndexOfReceiveInjection);
            }
            final String _tmpRisaPharmacyName;
            if (_cursor.isNull(_cursorIndexOfRisaPharmacyName)) {
              _tmpRisaPharmacyName = null;
            } else {
              _tmpRisaPharmacyName = _cursor.getString(_cursorIndexOfRisaPharmacyName);
            }
            final String _tmpPharmacyPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPharmacyPhoneNumber)) {
              _tmpPharmacyPhoneNumber = null;
            } else {
              _tmpPharmacyPhoneNumber = _cursor.getString(_cursorIndexOfPharmacyPhoneNumber);
            }
            final String _tmpInfusionLocationName;
            if (_cursor.isNull(_cursorIndexOfInfusionLocationName)) {
              _tmpInfusionLocationName = null;
            } else {
              _tmpInfusionLocationName = _cursor.getString(_cursorIndexOfInfusionLocationName);
            }
            final String _tmpInfusionLocationPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfInfusionLocationPhoneNumber)) {
              _tmpInfusionLocationPhoneNumber = null;
            } else {
              _tmpInfusionLocationPhoneNumber = _cursor.getString(_cursorIndexOfInfusionLocationPhoneNumber);
            }
            final String _tmpInfusionLocationType;
            if (_cursor.isNull(_cursorIndexOfInfusionLocationType)) {
              _tmpInfusionLocationType = null;
            } else {
              _tmpInfusionLocationType = _cursor.getString(_cursorIndexOfInfusionLocationType);
            }
            final String _tmpDoctorName;
            if (_cursor.isNull(_cursorIndexOfDoctorName)) {
              _tmpDoctorName = null;
            } else {
              _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
            }
            final String _tmpDoctorPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfDoctorPhoneNumber)) {
              _tmpDoctorPhoneNumber = null;
            } else {
              _tmpDoctorPhoneNumber = _cursor.getString(_cursorIndexOfDoctorPhoneNumber);
            }
            final String _tmpCitrateFree;
            if (_cursor.isNull(_cursorIndexOfCitrateFree)) {
              _tmpCitrateFree = null;
            } else {
              _tmpCitrateFree = _cursor.getString(_cursorIndexOfCitrateFree);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final Integer _tmpIsCurrentlyTaking;
            if (_cursor.isNull(_cursorIndexOfIsCurrentlyTaking)) {
              _tmpIsCurrentlyTaking = null;
            } else {
              _tmpIsCurrentlyTaking = _cursor.getInt(_cursorIndexOfIsCurrentlyTaking);
            }
            final String _tmpAuthPin;
            if (_cursor.isNull(_cursorIndexOfAuthPin)) {
              _tmpAuthPin = null;
            } else {
              _tmpAuthPin = _cursor.getString(_cursorIndexOfAuthPin);
            }
            final String _tmpShowReward;
            if (_cursor.isNull(_cursorIndexOfShowReward)) {
              _tmpShowReward = null;
            } else {
              _tmpShowReward = _cursor.getString(_cursorIndexOfShowReward);
            }
            final String _tmpOpenEnrollmentPeriod;
            if (_cursor.isNull(_cursorIndexOfOpenEnrollmentPeriod)) {
              _tmpOpenEnrollmentPeriod = null;
            } else {
              _tmpOpenEnrollmentPeriod = _cursor.getString(_cursorIndexOfOpenEnrollmentPeriod);
            }
            // The opt-in date is read as a Long, the same type that the two SMS/MMS update methods
            // bind into this column.
            final Long _tmpSmsMmsOptInDateTreatmentSupport;
            if (_cursor.isNull(_cursorIndexOfSmsMmsOptInDateTreatmentSupport)) {
              _tmpSmsMmsOptInDateTreatmentSupport = null;
            } else {
              _tmpSmsMmsOptInDateTreatmentSupport = _cursor.getLong(_cursorIndexOfSmsMmsOptInDateTreatmentSupport);
            }
            final String _tmpSmsMmsOptInTreatmentSupportFlag;
            if (_cursor.isNull(_cursorIndexOfSmsMmsOptInTreatmentSupportFlag)) {
              _tmpSmsMmsOptInTreatmentSupportFlag = null;
            } else {
              _tmpSmsMmsOptInTreatmentSupportFlag = _cursor.getString(_cursorIndexOfSmsMmsOptInTreatmentSupportFlag);
            }
            final String _tmpSmsMmsTreatmentSupportMobilePhoneNumber;
            if (_cursor.isNull(_cursorIndexOfSmsMmsTreatmentSupportMobilePhoneNumber)) {
              _tmpSmsMmsTreatmentSupportMobilePhoneNumber = null;
            } else {
              _tmpSmsMmsTreatmentSupportMobilePhoneNumber = _cursor.getString(_cursorIndexOfSmsMmsTreatmentSupportMobilePhoneNumber);
            }
            final String _tmpIsCurrentlyTakingMultiOption;
            if (_cursor.isNull(_cursorIndexOfIsCurrentlyTakingMultiOption)) {
              _tmpIsCurrentlyTakingMultiOption = null;
            } else {
              _tmpIsCurrentlyTakingMultiOption = _cursor.getString(_cursorIndexOfIsCurrentlyTakingMultiOption);
            }
            final String _tmpLastCompletedTreatment;
            if (_cursor.isNull(_cursorIndexOfLastCompletedTreatment)) {
              _tmpLastCompletedTreatment = null;
            } else {
              _tmpLastCompletedTreatment = _cursor.getString(_cursorIndexOfLastCompletedTreatment);
            }
            final String _tmpLastCompletedTreatmentDate;
            if (_cursor.isNull(_cursorIndexOfLastCompletedTreatmentDate)) {
              _tmpLastCompletedTreatmentDate = null;
            } else {
              _tmpLastCompletedTreatmentDate = _cursor.getString(_cursorIndexOfLastCompletedTreatmentDate);
            }
            final Integer _tmpRisaDiagnosisName;
            if (_cursor.isNull(_cursorIndexOfRisaDiagnosisName)) {
              _tmpRisaDiagnosisName = null;
            } else {
              _tmpRisaDiagnosisName = _cursor.getInt(_cursorIndexOfRisaDiagnosisName);
            }
            final Integer _tmpUpaDiagnosisName;
            if (_cursor.isNull(_cursorIndexOfUpaDiagnosisName)) {
              _tmpUpaDiagnosisName = null;
            } else {
              _tmpUpaDiagnosisName = _cursor.getInt(_cursorIndexOfUpaDiagnosisName);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final String _tmpMarketAccessScenario;
            if (_cursor.isNull(_cursorIndexOfMarketAccessScenario)) {
              _tmpMarketAccessScenario = null;
            } else {
              _tmpMarketAccessScenario = _cursor.getString(_cursorIndexOfMarketAccessScenario);
            }
            final Integer _tmpIsShowEimpOnetimePush;
            if (_cursor.isNull(_cursorIndexOfIsShowEimpOnetimePush)) {
              _tmpIsShowEimpOnetimePush = null;
            } else {
              _tmpIsShowEimpOnetimePush = _cursor.getInt(_cursorIndexOfIsShowEimpOnetimePush);
            }
            final String _tmpFormularyEffectiveDate;
            if (_cursor.isNull(_cursorIndexOfFormularyEffectiveDate)) {
              _tmpFormularyEffectiveDate = null;
            } else {
              _tmpFormularyEffectiveDate = _cursor.getString(_cursorIndexOfFormularyEffectiveDate);
            }
            final String _tmpFormularyNotificationDate;
            if (_cursor.isNull(_cursorIndexOfFormularyNotificationDate)) {
              _tmpFormularyNotificationDate = null;
            } else {
              _tmpFormularyNotificationDate = _cursor.getString(_cursorIndexOfFormularyNotificationDate);
            }
            final String _tmpLiveChatInteractedDate;
            if (_cursor.isNull(_cursorIndexOfLiveChatInteractedDate)) {
              _tmpLiveChatInteractedDate = null;
            } else {
              _tmpLiveChatInteractedDate = _cursor.getString(_cursorIndexOfLiveChatInteractedDate);
            }
            final String _tmpAppUpgradedVersion;
            if (_cursor.isNull(_cursorIndexOfAppUpgradedVersion)) {
              _tmpAppUpgradedVersion = null;
            } else {
              _tmpAppUpgradedVersion = _cursor.getString(_cursorIndexOfAppUpgradedVersion);
            }
            final String _tmpAppUpgradedDate;
            if (_cursor.isNull(_cursorIndexOfAppUpgradedDate)) {
              _tmpAppUpgradedDate = null;
            } else {
              _tmpAppUpgradedDate = _cursor.getString(_cursorIndexOfAppUpgradedDate);
            }
            // The constructor receives all 63 values in strictly positional order, so the order of
            // these arguments must match the parameter order of PatientEntity. Two adjacent
            // parameters of the same type could be swapped without a compile error.
            _item = new PatientEntity(_tmpClientId,_tmpHLinkPatientId,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpGender,_tmpGenderIdentity,_tmpDob,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpState,_tmpZip,_tmpPhoneNumber,_tmpEmailAddress,_tmpDiagnosisName,_tmpSecurityPin,_tmpIsActive,_tmpCreatedDate,_tmpResetPin,_tmpMarketingOptIn,_tmpPatientCrmId,_tmpPatientCrmSource,_tmpPatientQintId,_tmpDiagnosisSecondary,_tmpLengthOfTherapyFrom,_tmpLengthOfTherapy,_tmpAllowVoiceMail,_tmpPharmacyName,_tmpInsuranceType,_tmpOpusTokenId,_tmpCareGiverFirstName,_tmpCareGiverLastName,_tmpReceiveInjection,_tmpRisaPharmacyName,_tmpPharmacyPhoneNumber,_tmpInfusionLocationName,_tmpInfusionLocationPhoneNumber,_tmpInfusionLocationType,_tmpDoctorName,_tmpDoctorPhoneNumber,_tmpCitrateFree,_tmpProductId,_tmpIsCurrentlyTaking,_tmpAuthPin,_tmpShowReward,_tmpOpenEnrollmentPeriod,_tmpSmsMmsOptInDateTreatmentSupport,_tmpSmsMmsOptInTreatmentSupportFlag,_tmpSmsMmsTreatmentSupportMobilePhoneNumber,_tmpIsCurrentlyTakingMultiOption,_tmpLastCompletedTreatment,_tmpLastCompletedTreatmentDate,_tmpRisaDiagnosisName,_tmpUpaDiagnosisName,_tmpSyncStatus,_tmpMarketAccessScenario,_tmpIsShowEimpOnetimePush,_tmpFormularyEffectiveDate,_tmpFormularyNotificationDate,_tmpLiveChatInteractedDate,_tmpAppUpgradedVersion,_tmpAppUpgradedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both happen in finally,
          // so an exception while mapping any row still frees them.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns one patient, or null when the table is empty. The column mapping is the same as in
   * getAllPatients but stops after the first row.
   */
  @Override
  public Object getFirstPatient(final Continuation<? super PatientEntity> $completion) {
    // LIMIT 1 with no ORDER BY returns whichever row SQLite yields first. The cursor holds at most
    // one row.
    final String _sql = "SELECT * from Patient LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Like getAllPatients, this runs as non-transactional work with a cancellation signal tied to
    // the caller's coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PatientEntity>() {
      @Override
      @NonNull
      public PatientEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ClientId");
          final int _cursorIndexOfHLinkPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "HLinkPatientId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FirstName");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "MiddleName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LastName");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
          final int _cursorIndexOfGenderIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "GenderIdentity");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AddressLine1");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "AddressLine2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "Zip");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "PhoneNumber");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailAddress");
          final int _cursorIndexOfDiagnosisName = CursorUtil.getColumnIndexOrThrow(_cursor, "DiagnosisName");
          final int _cursorIndexOfSecurityPin = CursorUtil.getColumnIndexOrThrow(_cursor, "SecurityPin");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "IsActive");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedDate");
          final int _cursorIndexOfResetPin = CursorUtil.getColumnIndexOrThrow(_cursor, "ResetPin");
          final int _cursorIndexOfMarketingOptIn = CursorUtil.getColumnIndexOrThrow(_cursor, "MarketingOptIn");
          final int _cursorIndexOfPatientCrmId = CursorUtil.getColumnIndexOrThrow(_cursor, "PatientCRMID");
          final int _cursorIndexOfPatientCrmSource = CursorUtil.getColumnIndexOrThrow(_cursor, "PatientCRMSource");
          final int _cursorIndexOfPatientQintId = CursorUtil.getColumnIndexOrThrow(_cursor, "PatientQINTID");
          final int _cursorIndexOfDiagnosisSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "Diagnosis_Secondary");
          final int _cursorIndexOfLengthOfTherapyFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "LengthOfTherapy_From");
          final int _cursorIndexOfLengthOfTherapy = CursorUtil.getColumnIndexOrThrow(_cursor, "LengthOfTherapy");
          final int _cursorIndexOfAllowVoiceMail = CursorUtil.getColumnIndexOrThrow(_cursor, "AllowVoiceMail");
          final int _cursorIndexOfPharmacyName = CursorUtil.getColumnIndexOrThrow(_cursor, "PharmacyName");
          final int _cursorIndexOfInsuranceType = CursorUtil.getColumnIndexOrThrow(_cursor, "InsuranceType");
          final int _cursorIndexOfOpusTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "OpusTokenId");
          final int _cursorIndexOfCareGiverFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "CareGiverFirstName");
          final int _cursorIndexOfCareGiverLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "CareGiverLastName");
          final int _cursorIndexOfReceiveInjection = CursorUtil.getColumnIndexOrThrow(_cursor, "ReceiveInjection");
          final int _cursorIndexOfRisaPharmacyName = CursorUtil.getColumnIndexOrThrow(_cursor, "RisaPharmacyName");
          final int _cursorIndexOfPharmacyPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "PharmacyPhoneNumber");
          final int _cursorIndexOfInfusionLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "InfusionLocationName");
          final int _cursorIndexOfInfusionLocationPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "InfusionLocationPhoneNumber");
          final int _cursorIndexOfInfusionLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "InfusionLocationType");
          final int _cursorIndexOfDoctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorName");
          final int _cursorIndexOfDoctorPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "DoctorPhoneNumber");
          final int _cursorIndexOfCitrateFree = CursorUtil.getColumnIndexOrThrow(_cursor, "citrateFree");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductID");
          final int _cursorIndexOfIsCurrentlyTaking = CursorUtil.getColumnIndexOrThrow(_cursor, "IsCurrentlyTaking");
          final int _cursorIndexOfAuthPin = CursorUtil.getColumnIndexOrThrow(_cursor, "AuthPin");
          final int _cursorIndexOfShowReward = CursorUtil.getColumnIndexOrThrow(_cursor, "showReward");
          final int _cursorIndexOfOpenEnrollmentPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "openEnrollmentPeriod");
          final int _cursorIndexOfSmsMmsOptInDateTreatmentSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "SMSMMSOptInDateTreatmentSupport");
          final int _cursorIndexOfSmsMmsOptInTreatmentSupportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SMSMMSOptInTreatmentSupportFlag");
          final int _cursorIndexOfSmsMmsTreatmentSupportMobilePhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "SMSMMSTreatmentSupportMobilePhoneNumber");
          final int _cursorIndexOfIsCurrentlyTakingMultiOption = CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrentlyTakingMultiOption");
          final int _cursorIndexOfLastCompletedTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "LastCompletedTreatment");
          final int _cursorIndexOfLastCompletedTreatmentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LastCompletedTreatmentDate");
          final int _cursorIndexOfRisaDiagnosisName = CursorUtil.getColumnIndexOrThrow(_cursor, "RisaDiagnosisName");
          final int _cursorIndexOfUpaDiagnosisName = CursorUtil.getColumnIndexOrThrow(_cursor, "UpaDiagnosisName");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "SyncStatus");
          final int _cursorIndexOfMarketAccessScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "MarketAccessScenario");
          final int _cursorIndexOfIsShowEimpOnetimePush = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShowEimpOnetimePush");
          final int _cursorIndexOfFormularyEffectiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "FormularyEffectiveDate");
          final int _cursorIndexOfFormularyNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "FormularyNotificationDate");
          final int _cursorIndexOfLiveChatInteractedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LiveChatInteractedDate");
          final int _cursorIndexOfAppUpgradedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "AppUpgradedVersion");
          final int _cursorIndexOfAppUpgradedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "AppUpgradedDate");
          final PatientEntity _result;
          // moveToFirst returns false when the query produced no rows. That branch sets the result
          // to null, so callers must handle a missing patient.
          if (_cursor.moveToFirst()) {
            final int _tmpClientId;
            _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            final String _tmpHLinkPatientId;
            if (_cursor.isNull(_cursorIndexOfHLinkPatientId)) {
              _tmpHLinkPatientId = null;
            } else {
              _tmpHLinkPatientId = _cursor.getString(_cursorIndexOfHLinkPatientId);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpGenderIdentity;
            if (_cursor.isNull(_cursorIndexOfGenderIdentity)) {
              _tmpGenderIdentity = null;
            } else {
              _tmpGenderIdentity = _cursor.getString(_cursorIndexOfGenderIdentity);
            }
            final Long _tmpDob;
            if (_cursor.isNull(_cursorIndexOfDob)) {
              _tmpDob = null;
            } else {
              _tmpDob = _cursor.getLong(_cursorIndexOfDob);
            }
            final String _tmpAddressLine1;
            if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
              _tmpAddressLine1 = null;
            } else {
              _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
            }
            final String _tmpAddressLine2;
            if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
              _tmpAddressLine2 = null;
            } else {
              _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpZip;
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null;
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpEmailAddress;
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _tmpEmailAddress = null;
            } else {
              _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
            }
            final Integer _tmpDiagnosisName;
            if (_cursor.isNull(_cursorIndexOfDiagnosisName)) {
              _tmpDiagnosisName = null;
            } else {
              _tmpDiagnosisName = _cursor.getInt(_cursorIndexOfDiagnosisName);
            }
            final String _tmpSecurityPin;
            if (_cursor.isNull(_cursorIndexOfSecurityPin)) {
              _tmpSecurityPin = null;
            } else {
              _tmpSecurityPin = _cursor.getString(_cursorIndexOfSecurityPin);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Long _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final Integer _tmpResetPin;
            if (_cursor.isNull(_cursorIndexOfResetPin)) {
              _tmpResetPin = null;
            } else {
              _tmpResetPin = _cursor.getInt(_cursorIndexOfResetPin);
            }
            final Long _tmpMarketingOptIn;
            if (_cursor.isNull(_cursorIndexOfMarketingOptIn)) {
              _tmpMarketingOptIn = null;
            } else {
              _tmpMarketingOptIn = _cursor.getLong(_cursorIndexOfMarketingOptIn);
            }
            final String _tmpPatientCrmId;
            if (_cursor.isNull(_cursorIndexOfPatientCrmId)) {
              _tmpPatientCrmId = null;
            } else {
              _tmpPatientCrmId = _cursor.getString(_cursorIndexOfPatientCrmId);
            }
            final String _tmpPatientCrmSource;
            if (_cursor.isNull(_cursorIndexOfPatientCrmSource)) {
              _tmpPatientCrmSource = null;
            } else {
              _tmpPatientCrmSource = _cursor.getString(_cursorIndexOfPatientCrmSource);
            }
            final String _tmpPatientQintId;
            if (_cursor.isNull(_cursorIndexOfPatientQintId)) {
              _tmpPatientQintId = null;
            } else {
              _tmpPatientQintId = _cursor.getString(_cursorIndexOfPatientQintId);
            }
            final Integer _tmpDiagnosisSecondary;
            if (_cursor.isNull(_cursorIndexOfDiagnosisSecondary)) {
              _tmpDiagnosisSecondary = null;
            } else {
              _tmpDiagnosisSecondary = _cursor.getInt(_cursorIndexOfDiagnosisSecondary);
            }
            final String _tmpLengthOfTherapyFrom;
            if (_cursor.isNull(_cursorIndexOfLengthOfTherapyFrom)) {
              _tmpLengthOfTherapyFrom = null;
            } else {
              _tmpLengthOfTherapyFrom = _cursor.getString(_cursorIndexOfLengthOfTherapyFrom);
            }
            final Integer _tmpLengthOfTherapy;
            if (_cursor.isNull(_cursorIndexOfLengthOfTherapy)) {
              _tmpLengthOfTherapy = null;
            } else {
              _tmpLengthOfTherapy = _cursor.getInt(_cursorIndexOfLengthOfTherapy);
            }
            final Integer _tmpAllowVoiceMail;
            if (_cursor.isNull(_cursorIndexOfAllowVoiceMail)) {
              _tmpAllowVoiceMail = null;
            } else {
              _tmpAllowVoiceMail = _cursor.getInt(_cursorIndexOfAllowVoiceMail);
            }
            final String _tmpPharmacyName;
            if (_cursor.isNull(_cursorIndexOfPharmacyName)) {
              _tmpPharmacyName = null;
            } else {
              _tmpPharmacyName = _cursor.getString(_cursorIndexOfPharmacyName);
            }
            final String _tmpInsuranceType;
            if (_cursor.isNull(_cursorIndexOfInsuranceType)) {
              _tmpInsuranceType = null;
            } else {
              _tmpInsuranceType = _cursor.getString(_cursorIndexOfInsuranceType);
            }
            final String _tmpOpusTokenId;
            if (_cursor.isNull(_cursorIndexOfOpusTokenId)) {
              _tmpOpusTokenId = null;
            } else {
              _tmpOpusTokenId = _cursor.getString(_cursorIndexOfOpusTokenId);
            }
            final String _tmpCareGiverFirstName;
            if (_cursor.isNull(_cursorIndexOfCareGiverFirstName)) {
              _tmpCareGiverFirstName = null;
            } else {
              _tmpCareGiverFirstName = _cursor.getString(_cursorIndexOfCareGiverFirstName);
            }
            final String _tmpCareGiverLastName;
            if (_cursor.isNull(_cursorIndexOfCareGiverLastName)) {
              _tmpCareGiverLastName = null;
            } else {
              _tmpCareGiverLastName = _cursor.getString(_cursorIndexOfCareGiverLastName);
            }
            final String _tmpReceiveInjection;
            if (_cursor.isNull(_cursorIndexOfReceiveInjection)) {
              _tmpReceiveInjection = null;
            } else {
              _tmpReceiveInjection = _cursor.getString(_cursorIndexOfReceiveInjection);
            }
            final String _tmpRisaPharmacyName;
            if (_cursor.isNull(_cursorIndexOfRisaPharmacyName)) {
              _tmpRisaPharmacyName = null;
            } else {
              _tmpRisaPharmacyName = _cursor.getString(_cursorIndexOfRisaPharmacyName);
            }
            final String _tmpPharmacyPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPharmacyPhoneNumber)) {
              _tmpPharmacyPhoneNumber = null;
            } else {
              _tmpPharmacyPhoneNumber = _cursor.getString(_cursorIndexOfPharmacyPhoneNumber);
            }
            final String _tmpInfusionLocationName;
            if (_cursor.isNull(_cursorIndexOfInfusionLocationName)) {
              _tmpInfusionLocationName = null;
            } else {
              _tmpInfusionLocationName = _cursor.getString(_cursorIndexOfInfusionLocationName);
            }
            final String _tmpInfusionLocationPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfInfusionLocationPhoneNumber)) {
              _tmpInfusionLocationPhoneNumber = null;
            } else {
              _tmpInfusionLocationPhoneNumber = _cursor.getString(_cursorIndexOfInfusionLocationPhoneNumber);
            }
            final String _tmpInfusionLocationType;
            if (_cursor.isNull(_cursorIndexOfInfusionLocationType)) {
              _tmpInfusionLocationType = null;
            } else {
              _tmpInfusionLocationType = _cursor.getString(_cursorIndexOfInfusionLocationType);
            }
            final String _tmpDoctorName;
            if (_cursor.isNull(_cursorIndexOfDoctorName)) {
              _tmpDoctorName = null;
            } else {
              _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
            }
            final String _tmpDoctorPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfDoctorPhoneNumber)) {
              _tmpDoctorPhoneNumber = null;
            } else {
              _tmpDoctorPhoneNumber = _cursor.getString(_cursorIndexOfDoctorPhoneNumber);
            }
            final String _tmpCitrateFree;
            if (_cursor.isNull(_cursorIndexOfCitrateFree)) {
              _tmpCitrateFree = null;
            } else {
              _tmpCitrateFree = _cursor.getString(_cursorIndexOfCitrateFree);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final Integer _tmpIsCurrentlyTaking;
            if (_cursor.isNull(_cursorIndexOfIsCurrentlyTaking)) {
              _tmpIsCurrentlyTaking = null;
            } else {
              _tmpIsCurrentlyTaking = _cursor.getInt(_cursorIndexOfIsCurrentlyTaking);
            }
            final String _tmpAuthPin;
            if (_cursor.isNull(_cursorIndexOfAuthPin)) {
              _tmpAuthPin = null;
            } else {
              _tmpAuthPin = _cursor.getString(_cursorIndexOfAuthPin);
            }
            final String _tmpShowReward;
            if (_cursor.isNull(_cursorIndexOfShowReward)) {
              _tmpShowReward = null;
            } else {
              _tmpShowReward = _cursor.getString(_cursorIndexOfShowReward);
            }
            final String _tmpOpenEnrollmentPeriod;
            if (_cursor.isNull(_cursorIndexOfOpenEnrollmentPeriod)) {
              _tmpOpenEnrollmentPeriod = null;
            } else {
              _tmpOpenEnrollmentPeriod = _cursor.getString(_cursorIndexOfOpenEnrollmentPeriod);
            }
            final Long _tmpSmsMmsOptInDateTreatmentSupport;
            if (_cursor.isNull(_cursorIndexOfSmsMmsOptInDateTreatmentSupport)) {
              _tmpSmsMmsOptInDateTreatmentSupport = null;
            } else {
              _tmpSmsMmsOptInDateTreatmentSupport = _cursor.getLong(_cursorIndexOfSmsMmsOptInDateTreatmentSupport);
            }
            final String _tmpSmsMmsOptInTreatmentSupportFlag;
            if (_cursor.isNull(_cursorIndexOfSmsMmsOptInTreatmentSupportFlag)) {
              _tmpSmsMmsOptInTreatmentSupportFlag = null;
            } else {
              _tmpSmsMmsOptInTreatmentSupportFlag = _cursor.getString(_cursorIndexOfSmsMmsOptInTreatmentSupportFlag);
            }
            final String _tmpSmsMmsTreatmentSupportMobilePhoneNumber;
            if (_cursor.isNull(_cursorIndexOfSmsMmsTreatmentSupportMobilePhoneNumber)) {
              _tmpSmsMmsTreatmentSupportMobilePhoneNumber = null;
            } else {
              _tmpSmsMmsTreatmentSupportMobilePhoneNumber = _cursor.getString(_cursorIndexOfSmsMmsTreatmentSupportMobilePhoneNumber);
            }
            final String _tmpIsCurrentlyTakingMultiOption;
            if (_cursor.isNull(_cursorIndexOfIsCurrentlyTakingMultiOption)) {
              _tmpIsCurrentlyTakingMultiOption = null;
            } else {
              _tmpIsCurrentlyTakingMultiOption = _cursor.getString(_cursorIndexOfIsCurrentlyTakingMultiOption);
            }
            final String _tmpLastCompletedTreatment;
            if (_cursor.isNull(_cursorIndexOfLastCompletedTreatment)) {
              _tmpLastCompletedTreatment = null;
            } else {
              _tmpLastCompletedTreatment = _cursor.getString(_cursorIndexOfLastCompletedTreatment);
            }
            final String _tmpLastCompletedTreatmentDate;
            if (_cursor.isNull(_cursorIndexOfLastCompletedTreatmentDate)) {
              _tmpLastCompletedTreatmentDate = null;
            } else {
              _tmpLastCompletedTreatmentDate = _cursor.getString(_cursorIndexOfLastCompletedTreatmentDate);
            }
            final Integer _tmpRisaDiagnosisName;
            if (_cursor.isNull(_cursorIndexOfRisaDiagnosisName)) {
              _tmpRisaDiagnosisName = null;
            } else {
              _tmpRisaDiagnosisName = _cursor.getInt(_cursorIndexOfRisaDiagnosisName);
            }
            final Integer _tmpUpaDiagnosisName;
            if (_cursor.isNull(_cursorIndexOfUpaDiagnosisName)) {
              _tmpUpaDiagnosisName = null;
            } else {
              _tmpUpaDiagnosisName = _cursor.getInt(_cursorIndexOfUpaDiagnosisName);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final String _tmpMarketAccessScenario;
            if (_cursor.isNull(_cursorIndexOfMarketAccessScenario)) {
              _tmpMarketAccessScenario = null;
            } else {
              _tmpMarketAccessScenario = _cursor.getString(_cursorIndexOfMarketAccessScenario);
            }
            final Integer _tmpIsShowEimpOnetimePush;
            if (_cursor.isNull(_cursorIndexOfIsShowEimpOnetimePush)) {
              _tmpIsShowEimpOnetimePush = null;
            } else {
              _tmpIsShowEimpOnetimePush = _cursor.getInt(_cursorIndexOfIsShowEimpOnetimePush);
            }
            final String _tmpFormularyEffectiveDate;
            if (_cursor.isNull(_cursorIndexOfFormularyEffectiveDate)) {
              _tmpFormularyEffectiveDate = null;
            } else {
              _tmpFormularyEffectiveDate = _cursor.getString(_cursorIndexOfFormularyEffectiveDate);
            }
            final String _tmpFormularyNotificationDate;
            if (_cursor.isNull(_cursorIndexOfFormularyNotificationDate)) {
              _tmpFormularyNotificationDate = null;
            } else {
              _tmpFormularyNotificationDate = _cursor.getString(_cursorIndexOfFormularyNotificationDate);
            }
            final String _tmpLiveChatInteractedDate;
            if (_cursor.isNull(_cursorIndexOfLiveChatInteractedDate)) {
              _tmpLiveChatInteractedDate = null;
            } else {
              _tmpLiveChatInteractedDate = _cursor.getString(_cursorIndexOfLiveChatInteractedDate);
            }
            final String _tmpAppUpgradedVersion;
            if (_cursor.isNull(_cursorIndexOfAppUpgradedVersion)) {
              _tmpAppUpgradedVersion = null;
            } else {
              _tmpAppUpgradedVersion = _cursor.getString(_cursorIndexOfAppUpgradedVersion);
            }
            final String _tmpAppUpgradedDate;
            if (_cursor.isNull(_cursorIndexOfAppUpgradedDate)) {
              _tmpAppUpgradedDate = null;
            } else {
              _tmpAppUpgradedDate = _cursor.getString(_cursorIndexOfAppUpgradedDate);
            }
            // Builds the entity with the same 63 positional arguments as getAllPatients. Both
            // readers must be changed together when the entity gains a field.
            _result = new PatientEntity(_tmpClientId,_tmpHLinkPatientId,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpGender,_tmpGenderIdentity,_tmpDob,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpState,_tmpZip,_tmpPhoneNumber,_tmpEmailAddress,_tmpDiagnosisName,_tmpSecurityPin,_tmpIsActive,_tmpCreatedDate,_tmpResetPin,_tmpMarketingOptIn,_tmpPatientCrmId,_tmpPatientCrmSource,_tmpPatientQintId,_tmpDiagnosisSecondary,_tmpLengthOfTherapyFrom,_tmpLengthOfTherapy,_tmpAllowVoiceMail,_tmpPharmacyName,_tmpInsuranceType,_tmpOpusTokenId,_tmpCareGiverFirstName,_tmpCareGiverLastName,_tmpReceiveInjection,_tmpRisaPharmacyName,_tmpPharmacyPhoneNumber,_tmpInfusionLocationName,_tmpInfusionLocationPhoneNumber,_tmpInfusionLocationType,_tmpDoctorName,_tmpDoctorPhoneNumber,_tmpCitrateFree,_tmpProductId,_tmpIsCurrentlyTaking,_tmpAuthPin,_tmpShowReward,_tmpOpenEnrollmentPeriod,_tmpSmsMmsOptInDateTreatmentSupport,_tmpSmsMmsOptInTreatmentSupportFlag,_tmpSmsMmsTreatmentSupportMobilePhoneNumber,_tmpIsCurrentlyTakingMultiOption,_tmpLastCompletedTreatment,_tmpLastCompletedTreatmentDate,_tmpRisaDiagnosisName,_tmpUpaDiagnosisName,_tmpSyncStatus,_tmpMarketAccessScenario,_tmpIsShowEimpOnetimePush,_tmpFormularyEffectiveDate,_tmpFormularyNotificationDate,_tmpLiveChatInteractedDate,_tmpAppUpgradedVersion,_tmpAppUpgradedDate);
          } else {
            // Empty table: the suspend function completes with null, not with an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Sets a new pin on the rows whose hLinkPatientId matches. The pin arrives as an int and is
   * bound as an integer, while the id is bound as text. The update runs in a transaction wrapped
   * by the acquire and release of the shared statement.
   */
  @Override
  public Object updateSecurityPinById(final String hLinkPatientId, final int securityPin,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and both arguments are bound before the transaction starts.
        // Binding cannot touch table data, so only executeUpdateDelete needs to be inside the
        // transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSecurityPinById_1.acquire();
        int _argIndex = 1;
        // The pin fills placeholder 1 (SET securityPin = ?) and the id fills placeholder 2 (WHERE
        // hLinkPatientId = ?). Swapping these indices would compare ids against pins.
        _stmt.bindLong(_argIndex, securityPin);
        _argIndex = 2;
        _stmt.bindString(_argIndex, hLinkPatientId);
        try {
          __db.beginTransaction();
          try {
            // Runs the UPDATE. If no row has this hLinkPatientId, zero rows change and the method
            // still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releases the shared statement in the outer finally block, after the transaction has
          // ended.
          __preparedStmtOfUpdateSecurityPinById_1.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Writes one pin string into every patient row in a single transaction, using the unfiltered
   * UPDATE statement.
   */
  @Override
  public Object updateAllSecurityPins(final String securityPin,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllSecurityPins.acquire();
        int _argIndex = 1;
        // The pin string is the statement's only argument. Every row in Patient receives the same
        // value when the statement runs.
        _stmt.bindString(_argIndex, securityPin);
        try {
          __db.beginTransaction();
          try {
            // On an empty table zero rows change. Otherwise each row's SecurityPin is overwritten,
            // and the transaction makes all rows change together or none.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateAllSecurityPins.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets the treatment-support opt-in date, flag and mobile number on every patient row in one
   * transaction. The date and the number may be null.
   */
  @Override
  public Object updateSmsMmsOptInWithNumber(final Long smsMmsOptInDate, final String smsMmsOptInFlag,
      final String phoneNumber, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSmsMmsOptInWithNumber.acquire();
        int _argIndex = 1;
        // A null date is stored as SQL NULL, because bindLong cannot take a null Long. Any other
        // value is bound as a 64-bit integer.
        if (smsMmsOptInDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, smsMmsOptInDate);
        }
        // The flag is bound as text to placeholder 2, matching the flag column's position in the
        // SET list.
        _argIndex = 2;
        _stmt.bindString(_argIndex, smsMmsOptInFlag);
        _argIndex = 3;
        // A null phone number clears SMSMMSTreatmentSupportMobilePhoneNumber on every row. A
        // non-null number is written to all rows.
        if (phoneNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, phoneNumber);
        }
        try {
          __db.beginTransaction();
          try {
            // All three columns change in a single UPDATE, so no row can end up with the new flag
            // but the old date.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSmsMmsOptInWithNumber.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets the opt-in date and flag on every row but leaves each row's mobile number as it was. Call
   * updateSmsMmsOptInWithNumber instead when the number must change too.
   */
  @Override
  public Object updateSmsMmsOptIn(final Long smsMmsOptInDate, final String smsMmsOptInFlag,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSmsMmsOptIn.acquire();
        int _argIndex = 1;
        // A null date becomes SQL NULL. Otherwise the Long is bound into the first placeholder, in
        // the same way as in the method above.
        if (smsMmsOptInDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, smsMmsOptInDate);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, smsMmsOptInFlag);
        try {
          __db.beginTransaction();
          try {
            // Runs the two-column update across the whole table inside the transaction begun just
            // above.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSmsMmsOptIn.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stamps one sync status value onto every patient row. For example, passing 1 leaves each row's
   * SyncStatus equal to 1, whatever it was before.
   */
  @Override
  public Object updateAllSyncStatus(final int syncStatus,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllSyncStatus.acquire();
        int _argIndex = 1;
        // The int status is widened to long for binding. It is the statement's only placeholder.
        _stmt.bindLong(_argIndex, syncStatus);
        try {
          __db.beginTransaction();
          try {
            // Updates all rows at once. The count of changed rows that executeUpdateDelete returns
            // is not passed back to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateAllSyncStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns how many rows have a non-null hLinkPatientId. It runs as a non-transactional read,
   * like the other readers.
   */
  @Override
  public Object countPatients(final Continuation<? super Integer> $completion) {
    // COUNT of a column counts only rows where that column is not NULL. With three rows, one of
    // them holding a NULL HLinkPatientId, the result is 2, not 3.
    final String _sql = "SELECT COUNT(hLinkPatientId) FROM Patient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate SELECT without GROUP BY yields exactly one row, so moveToFirst normally
          // succeeds and column 0 holds the count. An empty table gives a count of 0.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Fallback if the cursor has no row: the count is reported as 0, so callers never
            // receive null.
            _result = 0;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are freed in finally, whether reading the count
          // succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
