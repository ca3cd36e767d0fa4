/*
 * Draws a three-page difficulty section onto the inherited PDF canvas. collectResponses first
 * sorts every choice into symptom-type-3 and symptom-type-4 lists. Pages one and two each draw a
 * title and a pair of avatars, and mark one of those lists. Page three has an activity header, a
 * centered title, a 1-to-4 difficulty legend and seven bar charts for activities 0 to 6 of the
 * first assessment. setSymptomAssessments must precede showReportMessage. The first assessment
 * needs at least two symptoms and seven activities.
 */
package com.dorviza.patientapp.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ChartViewSymptoms;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.PdfReportWriter;

import java.util.ArrayList;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.QuestionItem;
import report.model.SymptomAssessment;

/**
 * Difficulty Symptom page
 */
public class DifficultySymptomPage extends PdfReportWriter {

	private final String dateRange;
	private List<SymptomAssessment> symptomAssessments;

	/**
	 * Filled by collectResponses with choices of symptom type 3. It is only appended to, so each
	 * showReportMessage run adds to whatever earlier runs collected.
	 */
	private final List<PainEntry> skinResponses = new ArrayList<>();
	/**
	 * Holds choices of symptom type 4. Choices of any other type go into neither list and are
	 * never drawn.
	 */
	private final List<PainEntry> otherResponses = new ArrayList<>();

	/**
	 * Printed under the chart-page title. Its four levels match the charts' max count of 4.
	 */
	private static final String DIFFICULTY_SCALE_LABEL =
			"1 - No difficulty     2 - Some difficulty     3 - Much difficulty     4 - Unable to do";

	public DifficultySymptomPage(Context context, String dateRange) {
		super(context);
		this.dateRange = dateRange;
	}

	public void setSymptomAssessments(List<SymptomAssessment> symptomAssessment) {
		this.symptomAssessments = symptomAssessment;
	}

	@Override
	public void showReportMessage() {
		initDocumentAndPaints();
		// collectResponses must run before the marker pages, because drawSkinMarkers and
		// drawOtherMarkers only read the lists it fills.
		collectResponses();

		drawSymptomPageHeader(1, symptomAssessments, dateRange);

		drawSkinMarkers();

		finishCurrentPage();

		startNextPdfPage();

		drawSymptomPageHeader(2, symptomAssessments, dateRange);

		drawOtherMarkers();

		finishCurrentPage();

		startNextPdfPage();

		// The third page uses drawActivityHeader instead of the symptom header. It is fed the
		// first assessment's activities and its report symptom name.
		drawActivityHeader(symptomAssessments.get(0).getActivities(), dateRange, symptomAssessments.get(0).getPdfReportSymptomName());

		drawUpperSymptomCharts();

		finishCurrentPage();
	}

	private void drawUpperSymptomCharts() {
		// The title comes from activity 0's description and is centered with the same
		// width-halving as the other titles.
		final String title = symptomAssessments.get(0).getActivities().get(0).getPdfReportDescription();
		final int titleWidth = (int) boldLargeTextPaint.measureText(title);
		final float topY;
		canvas.drawText(title, (canvas.getWidth() - titleWidth) / 2f, topY =PdfReportWriter.HEADER_RECT.top + 41.6f, boldLargeTextPaint);

		final int descriptionWidth = (int) captionPaint.measureText(DIFFICULTY_SCALE_LABEL);
		// The legend baseline is 74.88 below the title, and the charts start 187.2 below that,
		// which is topY + 262.08.
		final float scaleY = topY + 74.88f;
		canvas.drawText(DIFFICULTY_SCALE_LABEL, (canvas.getWidth() - descriptionWidth) / 2f, scaleY, captionPaint);

		final int startingY = (int) (scaleY + 187.2f);


		// The seven charts differ only in activity and position: x alternates 100 and 1240, and y
		// steps by 602 from startingY. The seventh chart therefore sits alone at x 100, startingY
		// + 1806.
		final QuestionItem activityQ1 = symptomAssessments.get(0).getActivities().get(0);
		final ChartViewSymptoms pdfBarChartView1 = new ChartViewSymptoms(context);
		pdfBarChartView1.setAssessmentConditionLogData(symptomAssessments);
		pdfBarChartView1.setChartType(1);
		// Integer.parseInt throws NumberFormatException if the activity's question id is not a
		// whole number.
		pdfBarChartView1.setQuestionId(Integer.parseInt(activityQ1.getAssessmentQuestionId()));
		pdfBarChartView1.setMaxCount(4);
		pdfBarChartView1.setNoOfDivisions(4);
		// setActivity(true), together with the question text passed as the diagnose name, sets
		// these charts apart from the symptom charts.
		pdfBarChartView1.setActivity(true);
		pdfBarChartView1.setDiagnoseName(activityQ1.getQuestionText());
		pdfBarChartView1.drawPdf(canvas, 1140, 457, 100, startingY, activityQ1.getPdfReports().get(0).getReportTitle());

		final QuestionItem activityQ2 = symptomAssessments.get(0).getActivities().get(1);
		final ChartViewSymptoms pdfBarChartView2 = new ChartViewSymptoms(context);
		pdfBarChartView2.setAssessmentConditionLogData(symptomAssessments);
		pdfBarChartView2.setChartType(1);
		pdfBarChartView2.setQuestionId(Integer.parseInt(activityQ2.getAssessmentQuestionId()));
		pdfBarChartView2.setMaxCount(4);
		pdfBarChartView2.setNoOfDivisions(4);
		pdfBarChartView2.setActivity(true);
		pdfBarChartView2.setDiagnoseName(activityQ2.getQuestionText());
		pdfBarChartView2.drawPdf(canvas, 1140, 457, 1240, startingY, activityQ2.getPdfReports().get(0).getReportTitle());

		final QuestionItem activityQ3 = symptomAssessments.get(0).getActivities().get(2);
		final ChartViewSymptoms pdfBarChartView3 = new ChartViewSymptoms(context);
		pdfBarChartView3.setAssessmentConditionLogData(symptomAssessments);
		pdfBarChartView3.setChartType(1);
		pdfBarChartView3.setQuestionId(Integer.parseInt(activityQ3.getAssessmentQuestionId()));
		pdfBarChartView3.setMaxCount(4);
		pdfBarChartView3.setNoOfDivisions(4);
		pdfBarChartView3.setActivity(true);
		pdfBarChartView3.setDiagnoseName(activityQ3.getQuestionText());
		pdfBarChartView3.drawPdf(canvas, 1140, 457, 100, startingY + 602, activityQ3.getPdfReports().get(0).getReportTitle());

		final QuestionItem activityQ4 = symptomAssessments.get(0).getActivities().get(3);
		final ChartViewSymptoms pdfBarChartView4 = new ChartViewSymptoms(context);
		pdfBarChartView4.setAssessmentConditionLogData(symptomAssessments);
		pdfBarChartView4.setChartType(1);
		pdfBarChartView4.setQuestionId(Integer.parseInt(activityQ4.getAssessmentQuestionId()));
		pdfBarChartView4.setMaxCount(4);
		pdfBarChartView4.setNoOfDivisions(4);
		pdfBarChartView4.setActivity(true);
		pdfBarChartView4.setDiagnoseName(activityQ4.getQuestionText());
		pdfBarChartView4.drawPdf(canvas, 1140, 457, 1240, startingY + 602, activityQ4.getPdfReports().get(0).getReportTitle());

		final QuestionItem activityQ5 = symptomAssessments.get(0).getActivities().get(4);
		final ChartViewSymptoms pdfBarChartView5 = new ChartViewSymptoms(context);
		pdfBarChartView5.setAssessmentConditionLogData(symptomAssessments);
		pdfBarChartView5.setChartType(1);
		pdfBarChartView5.setQuestionId(Integer.parseInt(activityQ5.getAssessmentQuestionId()));
		pdfBarChartView5.setMaxCount(4);
		pdfBarChartView5.setNoOfDivisions(4);
		pdfBarChartView5.setActivity(true);
		pdfBarChartView5.setDiagnoseName(activityQ5.getQuestionText());
		pdfBarChartView5.drawPdf(canvas, 1140, 457, 100, startingY + 1204, activityQ5.getPdfReports().get(0).getReportTitle());

		final QuestionItem activityQ6 = symptomAssessments.get(0).getActivities().get(5);
		final ChartViewSymptoms pdfBarChartView6 = new ChartViewSymptoms(context);
		pdfBarChartView6.setAssessmentConditionLogData(symptomAssessments);
		pdfBarChartView6.setChartType(1);
		pdfBarChartView6.setQuestionId(Integer.parseInt(activityQ6.getAssessmentQuestionId()));
		pdfBarChartView6.setMaxCount(4);
		pdfBarChartView6.setNoOfDivisions(4);
		pdfBarChartView6.setActivity(true);
		pdfBarChartView6.setDiagnoseName(activityQ6.getQuestionText());
		pdfBarChartView6.drawPdf(canvas, 1140, 457, 1240, startingY + 1204, activityQ6.getPdfReports().get(0).getReportTitle());

		final QuestionItem activityQ7 = symptomAssessments.get(0).getActivities().get(6);
		final ChartViewSymptoms pdfBarChartView7 = new ChartViewSymptoms(context);
		pdfBarChartView7.setAssessmentConditionLogData(symptomAssessments);
		pdfBarChartView7.setChartType(1);
		pdfBarChartView7.setQuestionId(Integer.parseInt(activityQ7.getAssessmentQuestionId()));
		pdfBarChartView7.setMaxCount(4);
		pdfBarChartView7.setNoOfDivisions(4);
		pdfBarChartView7.setActivity(true);
		pdfBarChartView7.setDiagnoseName(activityQ7.getQuestionText());
		pdfBarChartView7.drawPdf(canvas, 1140, 457, 100, startingY + 1806, activityQ7.getPdfReports().get(0).getReportTitle());
	}

	private void drawOtherMarkers() {
		// Page two's title is the first report title of symptom 1, so the first assessment needs
		// at least two symptoms.
		final String title = symptomAssessments.get(0).getSymptoms().get(1).getPdfReports().get(0).getReportTitle();
		final float titleWidth = largeTitlePaint.measureText(title);
		canvas.drawText(title, (2480f - titleWidth) / 2f, 465.44f, largeTitlePaint);
		// Passing false selects the rear_side and left_side drawables, while the skin page uses
		// the _28 variants.
		final Bitmap bitmapScaled = createBodyBitmap(false);

		for(PainEntry response: otherResponses) {
			drawResponseMarker(bitmapScaled, response);
		}
	}

	private void drawResponseMarker(Bitmap bitmapScaled, PainEntry response) {
		// A response with a zero or negative coordinate on either axis is skipped.
		if (response.getXLocation() > 0 && response.getYLocation() > 0) {
			// scale the stored touch position from the original avatar size to the drawn one
			final int xPosOffset = (int) (response.getXLocation() * bitmapScaled.getWidth() / EncryptedPrefsManager.getInstance().getFloatObject("OriginalWidth", 0));
			final int yposition = (int) (response.getYLocation() * bitmapScaled.getHeight() / EncryptedPrefsManager.getInstance().getFloatObject("OriginalHeight", 0));
			// yPos reuses the avatar top offset from createBodyBitmap, so markers and images share
			// a vertical origin.
			final float yPos = yposition + PAGE_INSET_RECT.centerY() - bitmapScaled.getHeight() / 2f + 162;
			// Side 1 goes over the front avatar at x 150 (1240 − 1090), and any other side over
			// the back avatar at x 1290. For example, a stored x of 130 with OriginalWidth 520
			// gives an offset of 260, so the marker lands at 410 or at 1550.
			if (response.getBodySide() == 1) {
				final float xPosConst = 1240f - (bitmapScaled.getWidth() + 50);
				// The outer theme circle must be drawn before the fill circle so that a 4.16-wide
				// ring stays visible.
				canvas.drawCircle(xPosConst + xPosOffset, yPos, 45.76f, themeColorPaint);
				canvas.drawCircle(xPosConst + xPosOffset, yPos, 41.6f, fillPaint);
			} else {
				canvas.drawCircle(xPosOffset + 1240f + 50f, yPos, 45.76f, themeColorPaint);
				canvas.drawCircle(xPosOffset + 1240f + 50f, yPos, 41.6f, fillPaint);
			}
		}
	}

	private void drawSkinMarkers() {
		// The skin page's title is the first report title of symptom 0.
		final String title = symptomAssessments.get(0).getSymptoms().get(0).getPdfReports().get(0).getReportTitle();
		final float titleWidth = largeTitlePaint.measureText(title);
		canvas.drawText(title, (2480f - titleWidth) / 2f, 465.44f, largeTitlePaint);
		// Passing true selects the rear_side_28 and left_side_28 drawables.
		final Bitmap bitmapScaled = createBodyBitmap(true);

		for(PainEntry response: skinResponses) {
			drawResponseMarker(bitmapScaled, response);
		}
	}


	@NonNull
	private Bitmap createBodyBitmap(boolean isSkinSymptom) {
		final Bitmap bitmapFront;
		final Bitmap bitmapSide;
		if(isSkinSymptom) {
			bitmapFront = BitmapFactory.decodeResource(context.getResources(), R.drawable.rear_side_28);
			bitmapSide = BitmapFactory.decodeResource(context.getResources(), R.drawable.left_side_28);
		}
		else {
			bitmapFront = BitmapFactory.decodeResource(context.getResources(), R.drawable.rear_side);
			bitmapSide = BitmapFactory.decodeResource(context.getResources(), R.drawable.left_side);
		}

		// These inherited fields are reset to 1040 and 2288 on every call.
		avatarOriginalWidth = 520;
		avatarOriginalWidth *= 2;
		avatarOriginalHeight = 1144;
		avatarOriginalHeight *= 2;

		final Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmapFront, (int)avatarOriginalWidth, (int)avatarOriginalHeight, true);

		final Bitmap bitmapScaled2 = Bitmap.createScaledBitmap(bitmapSide, (int)avatarOriginalWidth, (int)avatarOriginalHeight, true);

		// 1240 − (1040 + 50) = 150, so the front image ends at 1190 and leaves a 100 gap before
		// the back image.
		final float xPos = 1240f - (bitmapScaled.getWidth() + 50);
		final float yPos = PAGE_INSET_RECT.centerY() - bitmapScaled.getHeight() / 2f + 162;

		//front

		Paint pain = new Paint();

		canvas.drawBitmap(bitmapScaled, xPos, yPos, pain);

		float xDrawPos = xPos + bitmapScaled.getWidth()/2f - labelPaint.measureText("FRONT")/2;
		float yDrawPos = yPos + bitmapScaled.getHeight();
		canvas.drawText("FRONT", xDrawPos, yDrawPos, labelPaint);

		float xDrawLeftPos = 1240f - (bitmapScaled.getWidth() + 50) + bitmapScaled.getWidth() - labelPaint.measureText("LEFT") - 199.68f;
		// Float division here places side labels at 457.6 above the bottom edge, which is 2288/5.
		float yDrawLeftPos = PAGE_INSET_RECT.centerY() - bitmapScaled.getHeight() / 2f + 162 + bitmapScaled.getHeight() - bitmapScaled.getHeight()/5f;
		canvas.drawText("LEFT", xDrawLeftPos, yDrawLeftPos, labelPaint);

		float xDrawRightPos = PAGE_INSET_RECT.left + labelPaint.measureText("LEFT") + 199.68f;
		float yDrawRightPos = PAGE_INSET_RECT.centerY() - bitmapScaled.getHeight() / 2f + 162 + bitmapScaled.getHeight() - bitmapScaled.getHeight()/5f;
		canvas.drawText("RIGHT", xDrawRightPos, yDrawRightPos, labelPaint);


		//back

		canvas.drawBitmap(bitmapScaled2, 1290, PAGE_INSET_RECT.centerY() - bitmapScaled.getHeight() / 2f + 162, new Paint());

		yDrawPos = PAGE_INSET_RECT.centerY() + bitmapScaled.getHeight() / 2f + 162;
		// BACK starts at 2280.32 − 520 = 1760.32, measured from the back image's center at 1810.
		xDrawPos = 2280.32f - bitmapScaled.getWidth()/2f;
		canvas.drawText("BACK", xDrawPos, yDrawPos, labelPaint);

		xDrawRightPos = bitmapScaled2.getWidth() + 1290f - 199.68f - labelPaint.measureText("RIGHT");
		yDrawRightPos = PAGE_INSET_RECT.centerY() - bitmapScaled.getHeight() / 2f + 162 + bitmapScaled.getHeight() - bitmapScaled.getHeight()/5f;
		canvas.drawText("RIGHT", xDrawRightPos, yDrawRightPos, labelPaint);

		// The back's LEFT label has a fixed x and reuses the RIGHT label's baseline.
		xDrawLeftPos = 1489.6799f;
		canvas.drawText("LEFT", xDrawLeftPos, yDrawRightPos, labelPaint);
		return bitmapScaled;
	}

	/**
	 * Walks every question of every assessment and skips questions whose choices are null. It
	 * routes type-3 choices to skinResponses and type-4 choices to otherResponses, keeping their
	 * order.
	 */
	private void collectResponses() {
		for(SymptomAssessment symptomAssessment: symptomAssessments) {
			for(AssessmentQuestion assessmentQuestion: symptomAssessment.getSymptoms()) {
				if(assessmentQuestion.getChoices() != null) {
					for (PainEntry response : assessmentQuestion.getChoices()) {
						if (response.getSymptomType() == 3) {
							skinResponses.add(response);
						} else if (response.getSymptomType() == 4) {
							otherResponses.add(response);
						}
					}
				}
			}
		}
	}
}
