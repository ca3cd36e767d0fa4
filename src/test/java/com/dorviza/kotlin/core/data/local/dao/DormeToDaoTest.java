/*
 * Gets the DAO from the same DatabaseModule provider the app uses, then inserts one symptom log
 * and queries it back twice by the same date. The helper runs each Room call on a worker thread
 * and blocks for its result. The assertions therefore still run in order on the test thread.
 */
package com.dorviza.kotlin.core.data.local.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.db.entity.CreateDormeToEntity;
import com.dorviza.kotlin.core.di.DatabaseModule;
import com.dorviza.patientapp.app.AppController;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Room database (CompleteAppDatabase) and its DormeToDao, reached through DatabaseModule as the app does. */
@RunWith(RobolectricTestRunner.class)
public class DormeToDaoTest {

    // Room refuses the main thread; the app runs these queries off it too.
    private static <T> T offMainThread(Callable<T> work) throws Exception {
        // A new single-thread executor per call; the finally shuts it down whether the work
        // succeeds or throws.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // get() waits for the work to finish and rethrows any failure from it wrapped in an
            // ExecutionException.
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void symptomLogInsertedIsFoundByItsDateAndDrugTypeOnly() throws Exception {
        DormeToDao dao = DatabaseModule.INSTANCE.provideCompleteAppDatabase(AppController.getInstance()).dormeToDao();
        long date = 1_700_000_000_000L;
        List<CreateDormeToEntity>[] found = offMainThread(() -> {
            dao.insertDormeTo(new CreateDormeToEntity(0, null, 0, 1, date, 2));
            // Same date, with second argument 2 and then 3. The first list should hold the
            // inserted row and the second nothing, so the query filters on that argument as well
            // as on the date.
            return new List[] {dao.getSymptomLogsByDate(date, 2), dao.getSymptomLogsByDate(date, 3)};
        });
        assertEquals(1, found[0].size());
        assertEquals(Integer.valueOf(1), found[0].get(0).getSyncStatus());
        assertTrue(found[0].get(0).getId() > 0);
        assertTrue(found[1].isEmpty());
    }
}
