/*
 * Checks that prescription rows written through PatientDao, on the connection DatabaseManager
 * hands out, come back from selectAll("") with their fields unchanged, including a null fill date
 * and a null insurance answer. It also checks that two acquire calls return one shared connection
 * that is still open and usable after a single release. Each test inserts with its own PatientDao
 * and reads back through stored, which scans every row and matches on drug name, so drug names
 * must differ between rows.
 */
package com.dorviza.patientapp.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.DatabaseManager;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** The local database as AppController opens it (DatabaseManager over the Room database) and PatientDao on it. */
@RunWith(RobolectricTestRunner.class)
public class PatientDaoTest {

    /**
     * Fixes the first name and a birth date exactly one day after the epoch (86,400,000 ms = 24
     * h), so only drug name, insurance answer and fill date vary between tests; hasInsurance is a
     * Boolean so that null can be stored.
     */
    private static PrescriptionDetails patient(String drugName, Boolean hasInsurance, Date fillDate) {
        PrescriptionDetails p = new PrescriptionDetails();
        p.setDrugName(drugName);
        p.setFirstName("Ada");
        p.setBirthDate(new Date(86_400_000L));
        p.setHasInsurance(hasInsurance);
        p.setFillDate(fillDate);
        return p;
    }

    /**
     * Returns the first row whose drug name equals drugName, or fails the test with an
     * AssertionError instead of returning null, so callers can chain getters on the result.
     */
    private static PrescriptionDetails stored(String drugName) {
        // as restorePatientData reads it: a PatientDao on the acquired database, selectAll("")
        PatientDao dao = new PatientDao(DatabaseManager.getInstance().acquire());
        for (PrescriptionDetails p : dao.selectAll("")) {
            if (drugName.equals(p.getDrugName())) return p;
        }
        throw new AssertionError("no stored patient " + drugName);
    }

    @Test
    public void patientSavedThroughThePatientDaoIsReadBackBySelectAll() {
        PatientDao dao = new PatientDao(DatabaseManager.getInstance().acquire());
        // The value insertEntity returns is only checked to be positive; the row is read back by
        // drug name, not by that value.
        assertTrue(dao.insertEntity(patient("H-1", true, new Date(1_000_000L))) > 0);

        PrescriptionDetails read = stored("H-1");
        assertEquals("Ada", read.getFirstName());
        assertEquals(new Date(86_400_000L), read.getBirthDate());
        assertEquals(Boolean.TRUE, read.getHasInsurance());
        // The fill date of 1,000,000 ms is 16 min 40 s past the epoch, not a midnight, so a store
        // that kept only the day would fail this Date.equals comparison.
        assertEquals(new Date(1_000_000L), read.getFillDate());
    }

    @Test
    public void missingFillDateAndInsuranceAnswersComeBackAsStored() {
        PatientDao dao = new PatientDao(DatabaseManager.getInstance().acquire());
        // H-2 stores false and H-3 stores null, so the assertions below tell a stored false apart
        // from a missing answer.
        dao.insertEntity(patient("H-2", false, null));
        dao.insertEntity(patient("H-3", null, null));

        assertEquals(Boolean.FALSE, stored("H-2").getHasInsurance());
        assertNull(stored("H-2").getFillDate());
        assertNull(stored("H-3").getHasInsurance());
    }

    @Test
    public void acquiredConnectionIsSharedAndOutlivesAReleaseWhileOthersHoldIt() {
        // The two acquire calls have no release between them and must return the same object;
        // after one release the other acquire is still held, and the connection must stay open.
        DatabaseManager manager = DatabaseManager.getInstance();
        SupportSQLiteDatabase first = manager.acquire();
        SupportSQLiteDatabase second = manager.acquire();
        assertSame(first, second);
        manager.release();
        assertTrue(first.isOpen());
        // Running a query after the release shows that the connection still works, not just that
        // isOpen reports true.
        new PatientDao(first).selectAll("");
    }
}
