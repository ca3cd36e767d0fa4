/*
 * Renders one PDF page that lists dated treatment log entries. showReportMessage keeps only those
 * injection reports from the session whose first reminder entry has day number 117, 121 or 122,
 * and stores them in entries. It then sets up the document and header through the base class and
 * calls drawEntries. drawEntries sorts the kept entries by that day number and writes a marker
 * bitmap and a labelled date line for each one, moving down the page, before it finishes the page.
 */
package com.dorviza.risa.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LogSummaryPage extends PdfReportWriter {
    private final String range;
    private final Context context12;
    /**
     * Filled by showReportMessage and read by drawEntries, so drawEntries must run after it. Every
     * element has a non-empty reminder list.
     */
    List<ReminderSchedule> entries;

    public LogSummaryPage(Context context, String range) {
        super(context);
        this.range = range;
        this.context12 = context;
    }

    private void drawEntries() {
        float currentY = upperFigureArea.top + 83.2f;

        String legendsHeader = context.getString(R.string.treatment_log_note) + " - " + AppUtils.formatMillis(System.currentTimeMillis(), "MMMM dd, yyyy");
        // Every marker is drawn at x = (2480 - markerLocationx) / 2, where markerLocationx is 50
        // plus the width of the dated header text. For a header measuring 1000, markerLocationx is
        // 1050, markers start at x 715 and text starts 145.6 further right.
        float markerLocationx = 50 + largePlainTextPaint.measureText(legendsHeader);
        // The starting baseline is upperFigureArea.top + 83.2 + 104, that is top + 187.2.
        currentY = currentY + 104;
        Bitmap bitmap = BitmapFactory.decodeResource(context12.getResources(), R.drawable.marker_singledose);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The key is the day number as a string; for the three kept values, "117" < "121" <
            // "122" orders them the same as numbers would. Below API level N the list keeps the
            // session's order.
            Collections.sort(entries, Comparator.comparing(log -> typeKey(log)));
        }

        for (ReminderSchedule entry : entries) {
            if (entry.getReminderEntries() != null && !entry.getReminderEntries().isEmpty()) {
                if (entry.getReminderEntries().get(0).getDayNumber() == 117) {
                    // The first entry stays on the starting line; the others move down a line
                    if (entry != entries.get(0)) {
                        currentY = currentY + 124.799995f;
                    }
                    // The bitmap is placed with its top 66.56 above the text baseline at currentY.
                    canvas.drawBitmap(bitmap, (2480.0f - markerLocationx) / 2, currentY - 66.56f, null);
                    String injectionNote = context.getString(R.string.key_injection) + " - " + AppUtils.formatMillis(entry.getTimestamp(), "MMMM dd, yyyy");
                    canvas.drawText(injectionNote, ((2480.0f - markerLocationx) / 2) + 145.59999f, currentY, largePlainTextPaint);
                } else if (entry.getReminderEntries().get(0).getDayNumber() == 121) {
                    // Unlike day 117, entries with day 121 or 122 always move down a line first,
                    // even when they come first in the list.
                    currentY = currentY + 124.799995f;
                    String injectionNote = context.getString(R.string.infusion_title) + " - " + AppUtils.formatMillis(entry.getTimestamp(), "MMMM dd, yyyy");
                    canvas.drawBitmap(bitmap, (2480.0f - markerLocationx) / 2, currentY - 66.56f, null);
                    canvas.drawText(injectionNote, ((2480.0f - markerLocationx) / 2) + 145.59999f, currentY, largePlainTextPaint);
                } else if (entry.getReminderEntries().get(0).getDayNumber() == 122) {
                    currentY = currentY + 124.799995f;
                    String injectionNote = context.getString(R.string.subcu_injection_title) + " - " + AppUtils.formatMillis(entry.getTimestamp(), "MMMM dd, yyyy");
                    canvas.drawBitmap(bitmap, (2480.0f - markerLocationx) / 2, currentY - 66.56f, null);
                    canvas.drawText(injectionNote, ((2480.0f - markerLocationx) / 2) + 145.59999f, currentY, largePlainTextPaint);
                }
            }
        }
        finishCurrentPage();
    }

    private static String typeKey(ReminderSchedule log) {
        // Calls get(0) without a check; showReportMessage admits only entries with a non-empty
        // reminder list.
        return Integer.toString(log.getReminderEntries().get(0).getDayNumber());
    }


    @Override
    public void showReportMessage() {
        List<ReminderSchedule> list = SurveySession.getInstanceOrCreate().getStatus().getInjectionReports();
        entries = new ArrayList<>();
        for (ReminderSchedule entry : list) {
            if (entry.getReminderEntries() != null && !entry.getReminderEntries().isEmpty()) {
                // Only these three day numbers are kept, and drawEntries draws a line only for
                // them.
                if (entry.getReminderEntries().get(0).getDayNumber() == 117 || entry.getReminderEntries().get(0).getDayNumber() == 121 || entry.getReminderEntries().get(0).getDayNumber() == 122) {
                    entries.add(entry);
                }
            }
        }
        // Base class setup runs before the header and entries are drawn. drawEntries finishes the
        // page itself.
        setRisaMode(true);
        initDocumentAndPaints();
        drawInjectionOrInfusionHeader(range,true);
        drawEntries();
    }
}
