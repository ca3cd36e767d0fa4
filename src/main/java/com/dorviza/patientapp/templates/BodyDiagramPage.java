/*
 * Draws two PDF pages, each showing front and back body outlines with ring markers at recorded
 * pain locations. Page one marks entries of symptom type 1 and stores the type-2 entries in
 * secondaryResponses. Page two redraws the same outlines and marks those stored entries.
 * drawMarker places each location using the same page offsets that drawBodyDiagram uses for the
 * outlines.
 */
package com.dorviza.patientapp.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.PdfReportWriter;

import java.util.ArrayList;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

public class BodyDiagramPage extends PdfReportWriter {

    private final String range;
    private List<SymptomAssessment> symptomAssessments;
    private List<PainEntry> responses = new ArrayList<>();
    /**
     * Only drawFirstSection fills this list and only drawSecondSection reads it, so the first page
     * must be drawn before the second.
     */
    private List<PainEntry> secondaryResponses = new ArrayList<>();
    private Context hostContext;

    /**
     * Constructs the page for body diagram.
     *
     * @param context     the context data used to construct the content.
     * @param range       date-range of symptoms assessments to be displayed in this page.
     * @param accessibilityPageTitle not used by this page
     */
    public BodyDiagramPage(final Context context, final String range, final String accessibilityPageTitle) {
        super(context);
        this.range = range;
        hostContext = context;
    }

    /**
     * Entries whose x or y is zero or negative are not drawn. A circle of radius 41.6 in the fill
     * colour is drawn over a circle of radius 45.76 in the theme colour, leaving a ring 4.16 wide.
     * For example, with a stored frame 520 wide, a bitmap 1040 wide and x 100, the scaled x is
     * 200. On body side 1 it becomes 200 + 150 = 350.
     */
    private void drawMarker(Bitmap bitmap, PainEntry response, Rect bounds, int startY) {

        if (response.getXLocation() > 0 && response.getYLocation() > 0) {

            // The stored x and y are scaled from this frame size to the bitmap size, and each
            // result is truncated to a whole number.
            float originalWidth = EncryptedPrefsManager.getInstance().getFloatObject("OriginalWidth", 0f);
            float originalHeight = EncryptedPrefsManager.getInstance().getFloatObject("OriginalHeight", 0f);

            // get width and height
            float newWidth = bitmap.getWidth();
            float newHeight = bitmap.getHeight();

            // scale the stored location from the original frame size to the drawn bitmap
            float xLocation = (int) ((float) response.getXLocation() * newWidth / originalWidth);
            float yLocation = (int) ((float) response.getYLocation() * newHeight / originalHeight);
            // Side 1 shifts the point onto the front outline, whose left edge is at 1240 - (width
            // + 50). Any other side shifts it onto the back outline at 1240 + 50 = 1290. Both
            // sides add the vertical offset that drawBodyDiagram uses for the top of the outlines.
            if (response.getBodySide() == 1) {
                xLocation += (1240 - (bitmap.getWidth() + 50));
                yLocation += bounds.centerY() - bitmap.getHeight() / 2 + 162;
            } else {
                xLocation += (1240 + 50);
                yLocation += bounds.centerY() - bitmap.getHeight() / 2 + 162;
            }
            canvas.drawCircle(xLocation, yLocation, 45.76F, themeColorPaint);
            canvas.drawCircle(xLocation, yLocation, 41.6F, fillPaint);
        }
    }

    // First page: draws the body diagram with type-1 markers and keeps type-2 entries for the second page.
    private void drawFirstSection() {

        // The title comes from the first question of the first assessment and is centred on a page
        // 2480 wide.
        final String title = symptomAssessments.get(0).getSymptoms().get(0).getPdfReports().get(0).getReportTitle();
        canvas.drawText(title, (2480.0F - largeTitlePaint.measureText(title)) / 2.0F, 465.44F, largeTitlePaint);

        Bitmap bitmap = drawBodyDiagram();
        // draw marker
        for (SymptomAssessment assessment : symptomAssessments) {
            for (AssessmentQuestion symptom : assessment.getSymptoms()) {
                if (symptom.getChoices() != null) {
                    for (PainEntry response : symptom.getChoices()) {
                        // Entries of any other type are not drawn, and questions with null choices
                        // are skipped.
                        if (response.getSymptomType() == 1) {
                            drawMarker(bitmap, response, PAGE_INSET_RECT, 162);
                        } else if (response.getSymptomType() == 2) {
                            secondaryResponses.add(response);
                        }
                    }
                }
            }
        }
    }

    private void drawSecondSection() {
        // The second page needs a second question in the first assessment, because its title comes
        // from there.
        String title = symptomAssessments.get(0).getSymptoms().get(1).getPdfReports().get(0).getReportTitle();
        canvas.drawText(title, (2480.0F - largeTitlePaint.measureText(title)) / 2.0F, 465.44F, largeTitlePaint);

        Bitmap bitmap = drawBodyDiagram();
        // draw marker
        for (PainEntry response : secondaryResponses) {
            drawMarker(bitmap, response, PAGE_INSET_RECT, 162);
        }
    }

    /**
     * Draws the front and back body outlines with their side labels.
     *
     * @return the scaled front outline
     */

    @NonNull
    private Bitmap drawBodyDiagram() {

        Bitmap outlineFront = BitmapFactory.decodeResource(context.getResources(), R.drawable.abbody);
        Bitmap outlineSide = BitmapFactory.decodeResource(context.getResources(), R.drawable.body_diagram_pdf);

        // The inherited avatar size fields are set here, and they also give the size both outlines
        // are scaled to.
        avatarOriginalWidth = 1040f;
        avatarOriginalHeight = 2288f;

        outlineFront = Bitmap.createScaledBitmap(outlineFront, (int) avatarOriginalWidth, (int) avatarOriginalHeight, true);
        outlineSide = Bitmap.createScaledBitmap(outlineSide, (int) avatarOriginalWidth, (int) avatarOriginalHeight, true);

        // front image
        float leftTopY = PAGE_INSET_RECT.centerY() - outlineFront.getHeight() / 2 + 162;
        // With the 1040-wide outline, the front image's left edge is at 1240 - 1090 = 150. Its top
        // sits 162 below the position that would centre it vertically in the inset rectangle.
        float leftTopX = ((1240) - (outlineFront.getWidth() + 50));
        canvas.drawBitmap(outlineFront, leftTopX, leftTopY, new Paint());
        // FRONT is centred under the front outline, with its baseline on the outline's bottom
        // edge.
        canvas.drawText("FRONT", leftTopX + (outlineFront.getWidth() / 2) -
                (labelPaint.measureText("FRONT")) / 2, leftTopY + outlineFront.getHeight(), labelPaint);

        // below front, Left
        canvas.drawText("LEFT", (1240) - (outlineFront.getWidth() + 50) + outlineFront.getWidth() - labelPaint.measureText("LEFT") - 199.68F, PAGE_INSET_RECT.centerY() - outlineFront.getHeight() / 2 + 162 + outlineFront.getHeight() - outlineFront.getHeight() / 5, labelPaint);
        // The side labels sit four fifths of the way down the outlines. On the front outline, LEFT
        // is drawn near its right edge and RIGHT near the page inset's left edge.
        canvas.drawText("RIGHT", (float)PAGE_INSET_RECT.left + labelPaint.measureText("LEFT") + 199.68F, PAGE_INSET_RECT.centerY() - outlineFront.getHeight() / 2 + 162 + outlineFront.getHeight() - outlineFront.getHeight() / 5, labelPaint);

        // back image
        canvas.drawBitmap(outlineSide, 1290, PAGE_INSET_RECT.centerY() - outlineFront.getHeight() / 2 + 162, new Paint());
        canvas.drawText("BACK", (2280.32F - outlineFront.getWidth() / 2), PAGE_INSET_RECT.centerY() + outlineFront.getHeight() / 2 + 162, labelPaint);

        // below back, Right
        canvas.drawText("RIGHT", (1290 + outlineSide.getWidth() - 199.68F - labelPaint.measureText("RIGHT")), PAGE_INSET_RECT.centerY() - outlineFront.getHeight() / 2 + 162 + outlineFront.getHeight() - outlineFront.getHeight() / 5, labelPaint);
        // On the back outline the labels are mirrored. RIGHT is drawn near its right edge, and
        // LEFT is drawn at 1290 + 199.68.
        canvas.drawText("LEFT", 1489.6799F, PAGE_INSET_RECT.centerY() - outlineFront.getHeight() / 2 + 162 + outlineFront.getHeight() - outlineFront.getHeight() / 5, labelPaint);

        // drawMarker uses the returned front bitmap's size for both sides, which is correct
        // because both outlines are scaled to one size.
        return outlineFront;
    }

    public void setDimensions(final int[] dimensions) {
        // NOTE: not used in this report.
    }
    public void setSymptomAssessments(List<SymptomAssessment> symptomAssessment) {
        this.symptomAssessments = symptomAssessment;
    }
    /**
     * Draws both body diagram pages.
     */
    @Override
    public void showReportMessage() {

        // Each page is drawn between its header and finishCurrentPage.
        initDocumentAndPaints();

        drawSymptomPageHeader(1, symptomAssessments, range);
        drawFirstSection();
        finishCurrentPage();

        startNextPdfPage();
        drawSymptomPageHeader(2, symptomAssessments, range);
        drawSecondSection();
        finishCurrentPage();
    }
}
