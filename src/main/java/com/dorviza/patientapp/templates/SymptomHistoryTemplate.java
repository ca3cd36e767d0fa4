/*
 * Builds a notes PDF that lists dated text entries taken from symptom assessments. loadEntries
 * collects one entry per distinct timestamp with a non-empty label. showReportMessage then sorts
 * the entries, counts pages with paginate and draws them with drawEntries. drawEntries opens a new
 * page under the notes header whenever the next block would pass the bottom limit. When nothing
 * was collected, drawing is skipped and writePdfAndShare runs directly.
 */
package com.dorviza.patientapp.templates;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import report.model.RankedItem;
import report.model.SymptomAssessment;

public class SymptomHistoryTemplate extends PdfReportWriter {
    /**
     * Incremented each time drawEntries starts a new page.
     */
    private int pageIndex = 0;
    /**
     * Null until loadEntries runs, so showReportMessage must follow loadEntries.
     */
    private List<RankedItem> historyEntries;
    private int pageCount = 0;
    private String range;
    /**
     * Timestamps already added, kept as strings so addEntry can reject repeats.
     */
    private List<String> loggedIds;

    public SymptomHistoryTemplate(Context context, String range) {
        super(context);
        this.range = range;
    }

    /**
     * Skips null data, null or empty labels, and any timestamp seen before, so only the first
     * label per timestamp is kept. The timestamp becomes the entry's rank, which drives both the
     * sort and the date title.
     */
    private void addEntry(SymptomAssessment data) {
        if (data != null && data.getLabel() != null && !data.getLabel().isEmpty()
                && !loggedIds.contains(String.valueOf(data.getTimestamp()))) {
            RankedItem ranked = new RankedItem();
            ranked.setRank(data.getTimestamp());
            ranked.setLabel(data.getLabel());
            historyEntries.add(ranked);
            loggedIds.add(String.valueOf(data.getTimestamp()));
        }
    }

    /**
     * Each block is a date line at startY, then the wrapped label from 33.28 below it down to
     * endY, and the next block starts 99.84 after the previous endY. The bottom limit is page
     * height minus 370.24, for example 3137.76 on a 3508-high page. If the previous block ended
     * past it, or the new block would, a new page starts and layout resets to the header top; the
     * first block on a page is always drawn, even if taller than the page.
     */
    private void drawEntries(final int start, final int end) {
        float startX = 199.68F;
        float startY = HEADER_RECT.top + 41.6F;
        float endX = canvas.getWidth() - 199.68F;
        float endY = startY + 33.28F + measureTextHeight(historyEntries.get(start).getLabel());
        float limit = canvas.getHeight() - 99.84F - 270.4F;
        for (int i = start; i < end; i++) {
            // This test uses the previous block's endY; the new block's end is checked just below.
            if (i == start || endY < canvas.getHeight() - 99.84F - 270.4F) {
                if (i != start) {
                    startY = endY + 99.84F;
                    endY = startY + 33.28F + measureTextHeight(historyEntries.get(i).getLabel());
                }
                if (i != start && endY > limit) {
                    startX = 199.68F;
                    startY = HEADER_RECT.top + 41.6F;
                    endX = canvas.getWidth() - 199.68F;
                    endY = startY + 33.28F + measureTextHeight(historyEntries.get(i).getLabel());
                    finishCurrentPage();
                    pageIndex++;
                    startNextPdfPage();
                    drawNotesHeader(range);
                    String title = AppUtils.formatMillis(historyEntries.get(i).getRank(), "MMM dd, yyyy");
                    title = AppHelperUtils.capitalize(title);
                    canvas.drawText(title, startX, startY, headerSubtitlePaint);
                    RectF oval = new RectF(startX, startY + 33.28F, endX, endY);
                    drawWrappedText(canvas, oval, historyEntries.get(i).getLabel());
                } else {
                    String title = AppUtils.formatMillis(historyEntries.get(i).getRank(), "MMM dd, yyyy");
                    title = AppHelperUtils.capitalize(title);
                    canvas.drawText(title, startX, startY, headerSubtitlePaint);
                    RectF oval = new RectF(startX, startY + 33.28F, endX, endY);
                    drawWrappedText(canvas, oval, historyEntries.get(i).getLabel());
                }
            } else {
                finishCurrentPage();
                pageIndex++;
                startNextPdfPage();
                drawNotesHeader(range);
                // Recursion restarts the layout at entry i on the fresh page, and the break ends
                // this loop so no entry is drawn twice.
                drawEntries(i, end);
                break;
            }
        }
    }

    /**
     * Wraps text to the rect's width with a copy of the body paint; only the rect's top-left and
     * width are used, so the text is not clipped at the bottom. save and restore keep the
     * translation from shifting later drawing.
     */
    private void drawWrappedText(Canvas canvas, RectF rect, String text) {
        TextPaint textPaint = new TextPaint();
        textPaint.set(secondaryBodyTextPaint);
        StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) rect.width(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
        canvas.save();
        canvas.translate(rect.left, rect.top);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * The width is the canvas width minus two 199.68 margins, the same width drawEntries gives its
     * text rect, so measured and drawn heights agree.
     */
    private float measureTextHeight(String text) {
        TextPaint textPaint = new TextPaint();
        textPaint.set(secondaryBodyTextPaint);
        StaticLayout mTextLayout = new StaticLayout(text, textPaint, (int) (canvas.getWidth() - 399.36F), Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
        return mTextLayout.getHeight();
    }

    /**
     * Applies the previous-block test from drawEntries without drawing and adds one to pageCount
     * for each break found, recursing from the entry that opens the new page.
     */
    private void paginate(final int start, final int end) {
        float startY = HEADER_RECT.top + 41.6F;
        float endY = startY + 33.28F + measureTextHeight(historyEntries.get(start).getLabel());
        for (int i = start; i < end; i++) {
            if (i == start || endY < canvas.getHeight() - 99.84F - 270.4F) {
                if (i != start) {
                    startY = endY + 99.84F;
                    endY = startY + 33.28F + measureTextHeight(historyEntries.get(i).getLabel());
                }
            } else {
                pageCount++;
                paginate(i, end);
                break;
            }
        }
    }

    public void loadEntries(List<List<SymptomAssessment>> calendarDays) {
        historyEntries = new ArrayList<>();
        loggedIds = new ArrayList<>();

        for (List<SymptomAssessment> symptomList : calendarDays) {
            for (SymptomAssessment data : symptomList) {
                addEntry(data);
            }
        }
    }

    @Override
    public void showReportMessage() {
        if (!historyEntries.isEmpty()) {
            initDocumentAndPaints();
            drawNotesHeader(range);
            //paginate
            pageCount = 0;
            // Order comes from RankedItem's own comparison, applied before counting and drawing so
            // both see the same sequence.
            Collections.sort(historyEntries);
            paginate(0, historyEntries.size());
            drawEntries(0, historyEntries.size());
            finishCurrentPage();
        } else {
            writePdfAndShare();
        }
    }
}
