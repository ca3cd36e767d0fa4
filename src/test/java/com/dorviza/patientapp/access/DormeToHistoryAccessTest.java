/*
 * Opens an SQLCipher database through its support factory, with a callback whose onCreate makes
 * only the DormeToHistoryAccess table, and exercises that DAO on the writable database under
 * Robolectric. One test writes one entry and reads back every field; the other inserts three
 * entries and checks a filtered select, an ordered select with a limit, and a delete by predicate.
 * The entry helper maps its symptom-named arguments onto TransferStats setters and fixes bytes
 * total at 1,000 and started millis at 2,000.
 */
package com.dorviza.patientapp.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.dorviza.patientapp.data.TransferStats;
import java.util.List;
import net.sqlcipher.database.SupportFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A BaseDao DAO on the database as the app opens it: SQLCipher's support factory (empty passphrase), the
 * writable database wrapped in SupportSQLiteDatabase, the table made from the DAO's CREATE_TABLE_SQL as
 * CompleteAppDatabase_Impl makes it. DatabaseManager and CompleteAppDatabase are not built yet.
 */
@RunWith(RobolectricTestRunner.class)
public class DormeToHistoryAccessTest {

    /**
     * getWritableDatabase creates the file and runs onCreate on first open. onUpgrade is empty, so
     * the table is only made when the database is new.
     */
    private static SupportSQLiteDatabase openDatabase() {
        SupportSQLiteOpenHelper helper = new SupportFactory(new byte[0]).create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name("CompleteApp.db")
                        .callback(new SupportSQLiteOpenHelper.Callback(23) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL(DormeToHistoryAccess.CREATE_TABLE_SQL);
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        })
                        .build());
        return helper.getWritableDatabase();
    }

    /**
     * symptomType goes to retryCount, symptomDate to lastModifiedMillis and json to name. The
     * queries below filter on SymptomTypeId and SymptomDate, so the test expects those fields
     * stored in those columns.
     */
    private static TransferStats entry(int symptomType, long symptomDate, String json) {
        TransferStats stats = new TransferStats();
        stats.setRetryCount(symptomType);
        stats.setBytesTotal(1_000L);
        stats.setName(json);
        stats.setLastModifiedMillis(symptomDate);
        stats.setStartedMillis(2_000L);
        return stats;
    }

    @Test
    public void editedSymptomSavedToHistoryIsReadBack() {
        // as PelteBexSaver saves an edited entry: a DormeToHistoryAccess on the acquired database, insertEntity
        DormeToHistoryAccess dao = new DormeToHistoryAccess(openDatabase());
        // insertEntity must return a positive result for a successful insert.
        assertTrue(dao.insertEntity(entry(3, 86_400_000L, "{\"pain\":4}")) > 0);

        List<TransferStats> rows = dao.selectAll("");
        assertEquals(1, rows.size());
        TransferStats read = rows.get(0);
        assertEquals(3, read.getRetryCount());
        assertEquals(1_000L, read.getBytesTotal());
        assertEquals("{\"pain\":4}", read.getName());
        assertEquals(86_400_000L, read.getLastModifiedMillis());
        assertEquals(2_000L, read.getStartedMillis());
    }

    @Test
    public void selectionsAndDeletesKeepToTheirPredicate() {
        DormeToHistoryAccess dao = new DormeToHistoryAccess(openDatabase());
        dao.insertEntity(entry(1, 100L, "a"));
        dao.insertEntity(entry(2, 200L, "b"));
        dao.insertEntity(entry(2, 300L, "c"));

        // Two entries have type 2 (dates 200 and 300), so two rows match.
        assertEquals(2, dao.selectWhereArgs("SymptomTypeId = ?", new String[] {"2"}, "SymptomDate").size());
        // Ordering by SymptomDate DESC and limiting to "1" keeps the 300 entry, whose name is "c".
        assertEquals("c", dao.selectWithLimit("SymptomTypeId = ?", new String[] {"2"}, "SymptomDate DESC", "1").get(0).getName());
        // Only the entry dated 100 matches, so one row is deleted and two remain.
        assertEquals(1, dao.deleteWhere("SymptomDate = 100"));
        assertEquals(2, dao.selectAll("").size());
    }
}
