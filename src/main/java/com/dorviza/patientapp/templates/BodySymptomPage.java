/*
 * Draws a two-page body-symptom section onto the canvas inherited from PdfReportWriter. The first
 * page has a header, a centered title and front and back body avatars with side labels, and each
 * stored touch point becomes a ringed marker. The second page has the same header, a centered
 * description and three bar charts for symptom questions 1 to 3 of the first assessment.
 * setSymptomAssessments must be called before showReportMessage, which wraps each page's drawing
 * in the parent's page calls.
 */
package com.dorviza.patientapp.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ChartViewSymptoms;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.PdfReportWriter;

import java.util.List;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

/**
 * Body Symptom page
 */
public class BodySymptomPage extends PdfReportWriter {

	private final String patientName;
	private final String dateRange;
	private final Context appContext;
	/**
	 * Set only through setSymptomAssessments. Drawing reads element 0 and its symptoms list, so
	 * the list must be non-empty and that symptoms list needs at least four entries.
	 */
	private List<SymptomAssessment> symptomAssessments;

	public BodySymptomPage(Context context, String dateRange, String patientName) {
		super(context);
		this.dateRange = dateRange;
		this.patientName = patientName;
		this.appContext = context;
	}

	public void setAvatarDimension(int[] avatarDimension) {

	}

	public void setSymptomAssessments(List<SymptomAssessment> symptomAssessment){
		this.symptomAssessments = symptomAssessment;
	}

	/**
	 * Each page's drawing sits between the parent's page calls. Page one carries the body map and
	 * page two the charts, both under a header built from the same assessments and date range.
	 */
	@Override
	public void showReportMessage() {
		initDocumentAndPaints();

		drawSymptomPageHeader(1, symptomAssessments, dateRange);

		drawMarkers();

		finishCurrentPage();

		startNextPdfPage();

		drawSymptomPageHeader(2, symptomAssessments, dateRange);

		drawUpperSymptomCharts();

		finishCurrentPage();
	}

	private void drawUpperSymptomCharts() {
		final String diagnoseName = symptomAssessments.get(0).getValue();

		// The chart-page title is symptom 1's description, centered by halving the page width left
		// after its bold width is measured.
		final String title = symptomAssessments.get(0).getSymptoms().get(1).getPdfReportDescription();
		captionPaint.measureText(title);
		final int titleWidthInt = (int)boldLargeTextPaint.measureText(title);
		final float topY;
		// topY is assigned inside the call so the charts below are placed from the title baseline,
		// which is 41.6 below the header top.
		canvas.drawText(title, (canvas.getWidth() - titleWidthInt) / 2, topY=PdfReportWriter.HEADER_RECT.top + 41.6f, boldLargeTextPaint);


		// Charts start 270.4 below the title baseline. The three charts differ only in question
		// and position: x 100 and 1240 at startingY, then x 100 at startingY + 602.
		final int startingY = (int)(topY + 270.4f);
		final AssessmentQuestion question1 = symptomAssessments.get(0).getSymptoms().get(1);
		final ChartViewSymptoms pdfBarChartView1 = new ChartViewSymptoms(context);
		pdfBarChartView1.setAssessmentConditionLogData(symptomAssessments);
		pdfBarChartView1.setChartType(1);
		// Integer.parseInt throws NumberFormatException if the question id is not a whole number.
		pdfBarChartView1.setQuestionId(Integer.parseInt(question1.getAssessmentQuestionId()));
		// Max count and division count are both 9 here, while the activity charts in
		// DifficultySymptomPage use 4.
		pdfBarChartView1.setMaxCount(9);
		pdfBarChartView1.setNoOfDivisions(9);
		pdfBarChartView1.setActivity(false);
		pdfBarChartView1.setDiagnoseName(diagnoseName);
		pdfBarChartView1.drawPdf(canvas, 1140, 457, 100, startingY, question1.getPdfReports().get(0).getReportTitle());

		final AssessmentQuestion question2 = symptomAssessments.get(0).getSymptoms().get(2);
		final ChartViewSymptoms pdfBarChartView2 = new ChartViewSymptoms(context);
		pdfBarChartView2.setAssessmentConditionLogData(symptomAssessments);
		pdfBarChartView2.setChartType(1);
		pdfBarChartView2.setQuestionId(Integer.parseInt(question2.getAssessmentQuestionId()));
		pdfBarChartView2.setMaxCount(9);
		pdfBarChartView2.setNoOfDivisions(9);
		pdfBarChartView2.setActivity(false);
		pdfBarChartView2.setDiagnoseName(diagnoseName);
		pdfBarChartView2.drawPdf(canvas, 1140, 457, 1240, startingY, question2.getPdfReports().get(0).getReportTitle());

		final AssessmentQuestion question3 = symptomAssessments.get(0).getSymptoms().get(3);
		final ChartViewSymptoms pdfBarChartView3 = new ChartViewSymptoms(context);
		pdfBarChartView3.setAssessmentConditionLogData(symptomAssessments);
		pdfBarChartView3.setChartType(1);
		pdfBarChartView3.setQuestionId(Integer.parseInt(question3.getAssessmentQuestionId()));
		pdfBarChartView3.setMaxCount(9);
		pdfBarChartView3.setNoOfDivisions(9);
		pdfBarChartView3.setActivity(false);
		pdfBarChartView3.setDiagnoseName(diagnoseName);
		pdfBarChartView3.drawPdf(canvas, 1140, 457, 100, startingY+602, question3.getPdfReports().get(0).getReportTitle());
	}

	private void drawResponseMarker(Bitmap bitmapScaled, PainEntry response, Rect rect) {
		// A choice with a zero or negative coordinate on either axis gets no marker.
		if (response.getXLocation() > 0 && response.getYLocation() > 0) {
			// scale the stored touch position from the original avatar size to the drawn one
			final int xPosOffset = (int) (response.getXLocation() * bitmapScaled.getWidth() / EncryptedPrefsManager.getInstance().getFloatObject("OriginalWidth", 0));
			final int yposition = (int) (response.getYLocation() * bitmapScaled.getHeight() / EncryptedPrefsManager.getInstance().getFloatObject("OriginalHeight", 0));
			final float xPosition;
			// Side 1 goes over the front avatar at x 150 (1240 − (1040 + 50)), and any other side
			// goes over the back avatar at 1290. For example, a stored x of 260 with OriginalWidth
			// 520 gives an offset of 520, so the marker lands at 670 or at 1810.
			if (response.getBodySide() == 1) {
				xPosition = xPosOffset + (1240 - (bitmapScaled.getWidth() + 50));
			} else {
				xPosition = xPosOffset + 1290;
			}
			// This is the same top offset that createBodyBitmap uses for both avatars, so marker y
			// values share the images' vertical origin.
			final float yPosition = yposition + PAGE_INSET_RECT.centerY() - bitmapScaled.getHeight() / 2 + 162;
			// The larger theme-colored circle is drawn first and the fill circle over it, which
			// leaves a 4.16-wide ring. Swapping the two calls would cover the ring.
			canvas.drawCircle(xPosition, yPosition, 45.76f, themeColorPaint);
			canvas.drawCircle(xPosition, yPosition, 41.6f, fillPaint);
		}
	}

	private void drawMarkers() {
		// The page-one title is the first report title of symptom 0, centered on a 2480-wide page
		// at a fixed baseline.
		final String title = symptomAssessments.get(0).getSymptoms().get(0).getPdfReports().get(0).getReportTitle();
		final float titleWidth = largeTitlePaint.measureText(title);
		canvas.drawText(title, (2480f - titleWidth) / 2f, 465.44f, largeTitlePaint);

		// The avatars are drawn before the loop so the marker circles land on top of the images.
		final Bitmap bitmapScaled = createBodyBitmap();

		// Every choice of every question in every assessment is marked here, with no filter on
		// symptom type.
		for (SymptomAssessment symptomAssessment : symptomAssessments) {
			for (AssessmentQuestion assessmentQuestion : symptomAssessment.getSymptoms()) {
				if (assessmentQuestion.getChoices() != null) {
					for (PainEntry response : assessmentQuestion.getChoices()) {
						drawResponseMarker(bitmapScaled, response, PAGE_INSET_RECT);
					}
				}
			}
		}
	}

	@NonNull
	private Bitmap createBodyBitmap() {
		final Bitmap bitmapFront = BitmapFactory.decodeResource(context.getResources(), R.drawable.rear_side_28);
		final Bitmap bitmapSide = BitmapFactory.decodeResource(context.getResources(), R.drawable.left_side_28);

		// avatarOriginalWidth and avatarOriginalHeight are inherited fields, overwritten to 1040
		// by 2288 on every call.
		avatarOriginalWidth = 520;
		avatarOriginalWidth *= 2;
		avatarOriginalHeight = 1144;
		avatarOriginalHeight *= 2;

		final Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmapFront, (int)avatarOriginalWidth, (int)avatarOriginalHeight, true);

		final Bitmap bitmapScaled2 = Bitmap.createScaledBitmap(bitmapSide, (int)avatarOriginalWidth, (int)avatarOriginalHeight, true);

		// 1240 − (1040 + 50) = 150, so the front image spans x 150 to 1190, leaving a 100 gap
		// before the back image at 1290.
		final float xPos = 1240 - (bitmapScaled.getWidth() + 50);
		final float yPos = PAGE_INSET_RECT.centerY() - bitmapScaled.getHeight() / 2 + 162;

		//front

		Paint pain = new Paint();

		canvas.drawBitmap(bitmapScaled, xPos, yPos, pain);

		float xDrawPos = xPos + bitmapScaled.getWidth()/2 - labelPaint.measureText("FRONT")/2;
		// The FRONT baseline sits on the image's bottom edge, centered under the image.
		float yDrawPos = yPos + bitmapScaled.getHeight();
		canvas.drawText("FRONT", xDrawPos, yDrawPos, labelPaint);

		float xDrawLeftPos = 1240 - (bitmapScaled.getWidth() + 50) + bitmapScaled.getWidth() - labelPaint.measureText("LEFT") - 199.68f;
		// Side labels sit a fifth of the image height above its bottom edge. Here getHeight()/5 is
		// integer division, so 2288/5 gives 457.
		float yDrawLeftPos = PAGE_INSET_RECT.centerY() - bitmapScaled.getHeight() / 2 + 162 + bitmapScaled.getHeight() - bitmapScaled.getHeight()/5;
		canvas.drawText("LEFT", xDrawLeftPos, yDrawLeftPos, labelPaint);

		float xDrawRightPos = PAGE_INSET_RECT.left + labelPaint.measureText("LEFT") + 199.68f;
		float yDrawRightPos = PAGE_INSET_RECT.centerY() - bitmapScaled.getHeight() / 2 + 162 + bitmapScaled.getHeight() - bitmapScaled.getHeight()/5;
		canvas.drawText("RIGHT", xDrawRightPos, yDrawRightPos, labelPaint);


		//back

		canvas.drawBitmap(bitmapScaled2, 1290, PAGE_INSET_RECT.centerY() - bitmapScaled.getHeight() / 2 + 162, new Paint());

		yDrawPos = PAGE_INSET_RECT.centerY() + bitmapScaled.getHeight() / 2 + 162;
		// The back image's center is 1290 + 520 = 1810, and 2280.32 − 520 gives 1760.32 as BACK's
		// start x.
		xDrawPos = 2280.32f - bitmapScaled.getWidth()/2;
		canvas.drawText("BACK", xDrawPos, yDrawPos, labelPaint);

		xDrawRightPos = bitmapScaled2.getWidth() + 1290 - 199.68f - labelPaint.measureText("RIGHT");
		yDrawRightPos = PAGE_INSET_RECT.centerY() - bitmapScaled.getHeight() / 2 + 162 + bitmapScaled.getHeight() - bitmapScaled.getHeight()/5;
		canvas.drawText("RIGHT", xDrawRightPos, yDrawRightPos, labelPaint);

		xDrawLeftPos = 1489.6799f;
		canvas.drawText("LEFT", xDrawLeftPos, yDrawRightPos, labelPaint);
		return bitmapScaled;
	}
}
