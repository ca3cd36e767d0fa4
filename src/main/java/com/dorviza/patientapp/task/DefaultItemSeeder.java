package com.dorviza.patientapp.task;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.TipDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationEntry;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


/**
 * Seeds default {@link MedicationEntry} entries into the database on a background thread.
 *
 * <p>Entries are only inserted when the table is empty. Label and description
 * values are sourced from string array resources.
 */
public class DefaultItemSeeder {

    /**
     * Runs the seeding logic on a background thread.
     */
    public void run() {
        // Each call starts its own executor, so seeding never blocks the caller.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> seedDefaultItems());
        executor.shutdown();
    }

    /**
     * Checks the database and inserts default entries if the table is empty.
     *
     * <p>This method must be called on a background thread; it performs a
     * blocking database query as part of the emptiness check.</p>
     */
    private static void seedDefaultItems() {
        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        BaseDao tipDao = new TipDao(database);

        ArrayList list = (ArrayList) tipDao.selectAll("");

        // A null result skips seeding, just as a non-empty table does. Entries are inserted only
        // when the query returns an empty list.
        if (list != null && list.isEmpty()) {
            String[] tips = AppController.getInstance().getResources().getStringArray(R.array.optional_medication_list);
            String[] tipsDesc = AppController.getInstance().getResources().getStringArray(R.array.optional_medication_desc_list);

            // The two arrays are paired by index, so the description array needs at least as many
            // items as the labels. Priority follows resource order, and sortOrder is always 0.
            for(int i = 0; i < tips.length; i++) {
                MedicationEntry entry = new MedicationEntry();
                entry.setPriority(i);
                entry.setLabel(tips[i]);
                entry.setSortOrder(0);
                entry.setDescription(tipsDesc[i]);
                tipDao.insertEntity(entry);
            }
        }
    }
}
