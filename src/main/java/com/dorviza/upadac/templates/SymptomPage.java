/*
 * Draws a two-page symptom report. The first page shows a title over front and back body figures,
 * with a coloured marker for each recorded pain location. The second page shows a centred question
 * line over a grid of up to five charts, one per answer option. Drawing reads the list passed to
 * setSymptomAssessment, while whether anything is drawn depends on the session config. Marker
 * colours are set on the shared themeColorPaint, so each marker leaves it recoloured.
 */
package com.dorviza.upadac.templates;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.upadac.R;
import com.dorviza.upadac.customview.UpadacChartViewSymptoms;

import app.util4.FontUtils;

import java.util.List;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.ReportSummary;
import report.model.SymptomAssessment;

/**
 * Initiates the Symptom page in the report.
 */
public class SymptomPage extends PdfReportWriter
{
	/**
	 * Label size for marker text; drawAvatarMarker resets whiteTextPaint to it before each marker.
	 */
	private static final int textSize = 60;
	/**
	 * Marker radius in page units; the white ring is drawn one unit outside it.
	 */
	private static int circleRadius = 80;
	private static int defaultChartType = 1;
	private static int secondaryChartType = 2;
	private Paint circleBorderPaint;
	private final String range;
	private final String name;
	private List<SymptomAssessment> symptomAssessments;
	private Rect avatarRect = new Rect();
	private Context appContext;

	public SymptomPage(final android.content.Context context, final String range, final String name) {
		super(context);
		this.range = range;
		this.name = name;
		appContext = context;

		// White 4-unit ring drawn around each marker.
		circleBorderPaint = new Paint();
		circleBorderPaint.setColor(Color.WHITE);
		circleBorderPaint.setStyle(Paint.Style.STROKE);
		circleBorderPaint.setAntiAlias(true);
		circleBorderPaint.setStrokeWidth(4f);

		// White text at size 60 in the parent's whiteTextPaint, used for the labels inside the
		// markers.
		whiteTextPaint = new Paint();
		whiteTextPaint.setColor(Color.WHITE);
		whiteTextPaint.setAntiAlias(true);
		whiteTextPaint.setTextSize(textSize);
		whiteTextPaint.setTextAlign(Paint.Align.CENTER);
		whiteTextPaint.setTypeface(FontUtils.loadTypeface("fonts/GOTHIC.TTF", context));
	}

	@Override
	public void showReportMessage() {
		setUpadacMode(true);
		initDocumentAndPaints();

		// Both pages are drawn only when the session config is initialised and holds at least one
		// symptom assessment; otherwise nothing is drawn or finished here.
		if (SurveySession.getInstanceOrCreate().getConfig().isInitialized() &&
				SurveySession.getInstanceOrCreate().getConfig().getSymptomAssessments() != null &&
					 SurveySession.getInstanceOrCreate().getConfig().getSymptomAssessments().size() > 0) {
			drawSymptomPageHeader(1, symptomAssessments, range);

			drawTitleAndAvatars();
			finishCurrentPage();

			startNextPdfPage();
			drawSymptomPageHeader(2, symptomAssessments, range);
			drawSymptomCharts();
			finishCurrentPage();
		}
	}

	/**
	 * Intensity 1, 2 and 3 pick the mild, moderate and warning markers; any other value draws
	 * nothing.
	 */
	private void drawResponseMarker(final float centerX, final float centerY, PainEntry responseData) {
		if (responseData.getPainIntensity() == 1) {
			drawMildMarker(centerX, centerY, canvas, responseData);
		} else if (responseData.getPainIntensity() == 2) {
			drawModerateMarker(centerX, centerY, canvas, responseData);
		} else if (responseData.getPainIntensity() == 3) {
			drawWarningMarker(centerX, centerY, canvas, responseData);
		}
	}

	/**
	 * Only the second question of the first assessment is charted. A "%@" placeholder in its
	 * description is filled with the Risa label or the "your" label.
	 */
	private void drawSymptomCharts() {
		symptomAssessments.get(0).getValue();

		boolean isRisa = false;

		// isRisa stays false when there is no app session, even if the parent flag is set.
		if (ViewState.getInstance().getAppSession() != null) {
			isRisa = PdfReportWriter.isRisa;
		}

		AssessmentQuestion symptomAssessment = symptomAssessments.get(0).getSymptoms().get(1);

		String s1 = symptomAssessment.getPdfReportDescription();

		if (s1.contains("%@")) {
			if (isRisa) s1 = s1.replaceAll("%@", context.getString(R.string.label_risa));
			else s1 = s1.replaceAll("%@", context.getString(R.string.label_your));
		}

		largePlainTextPaint.measureText(s1);
		// The width is measured with the bold paint that draws the text and then truncated. A
		// 1001-wide line on a 2480-wide canvas starts at (2480 - 1001) / 2 = 739.
		int textWidth = (int) boldLargeTextPaint.measureText(s1);
		float x_s1 = (canvas.getWidth() - textWidth) / 2;
		float y_s1 = PdfReportWriter.HEADER_RECT.top + (8*5.2F) ;
		canvas.drawText(s1, x_s1, y_s1, boldLargeTextPaint);

		// Charts are 1140 x 457 on a two-column grid, with columns at x 100 and 1240 and rows at
		// offsetY, offsetY + 602 and offsetY + 1204. Options 1 to 5 fill left-top, right-top,
		// left-middle, right-middle and left-bottom, and further options are not drawn.
		int width = 1140;
		int height = 457;
		int offsetX = 100;
		// 8 * 33.8 = 270.4 below the question line.
		int offsetY = (int) (y_s1 + (8 * 33.8F)) ;

		AssessmentQuestion assessmentCondition = symptomAssessments.get(0).getSymptoms().get(1);

		int index = 0;
		UpadacChartViewSymptoms chartView = null;
		// At least one option is needed, since the first is read without a size check.
		AssessmentResponse response = assessmentCondition.getOptions().get(0);
		chartView = new UpadacChartViewSymptoms(context);
		chartView.setAssessmentConditionLogData(symptomAssessments);
		chartView.setChartType(1);
		// Each chart gets the whole assessment list, the option's response id as its question id
		// and the option text as its label.
		chartView.setQuestionId(response.getAssessmentResponseId());
		chartView.setMaxCount(1);
		chartView.setNoOfDivisions(1);
		chartView.setActivity(false);

		chartView.drawForPdf(canvas, width, height, offsetX, offsetY, response.getResponseText());

		if (assessmentCondition.getOptions().size() >= 2)  {
			index++;
			response = assessmentCondition.getOptions().get(index);
			chartView = new UpadacChartViewSymptoms(context);
			chartView.setAssessmentConditionLogData(symptomAssessments);
			chartView.setChartType(1);
			chartView.setQuestionId(response.getAssessmentResponseId());
			chartView.setMaxCount(1);
			chartView.setNoOfDivisions(1);
			chartView.setActivity(false);

			chartView.drawForPdf(canvas, width, height, offsetX + 1140, offsetY, response.getResponseText());
		}
		if (assessmentCondition.getOptions().size() >= 3)  {
			index++;
			response = assessmentCondition.getOptions().get(index);
			chartView = new UpadacChartViewSymptoms(context);
			chartView.setAssessmentConditionLogData(symptomAssessments);
			chartView.setChartType(1);
			chartView.setQuestionId(response.getAssessmentResponseId());
			chartView.setMaxCount(1);
			chartView.setNoOfDivisions(1);
			chartView.setActivity(false);

			chartView.drawForPdf(canvas, width, height, offsetX, offsetY + 602, response.getResponseText());
		}
		if (assessmentCondition.getOptions().size() >= 4)  {
			index++;
			response = assessmentCondition.getOptions().get(index);
			chartView = new UpadacChartViewSymptoms(context);
			chartView.setAssessmentConditionLogData(symptomAssessments);
			chartView.setChartType(1);
			chartView.setQuestionId(response.getAssessmentResponseId());
			chartView.setMaxCount(1);
			chartView.setNoOfDivisions(1);
			chartView.setActivity(false);

			chartView.drawForPdf(canvas, width, height, offsetX + 1140, offsetY + 602, response.getResponseText());
		}
		if (assessmentCondition.getOptions().size() >= 5)  {
			index++;
			response = assessmentCondition.getOptions().get(index);
			chartView = new UpadacChartViewSymptoms(context);
			chartView.setAssessmentConditionLogData(symptomAssessments);
			chartView.setChartType(1);
			chartView.setQuestionId(response.getAssessmentResponseId());
			chartView.setMaxCount(1);
			chartView.setNoOfDivisions(1);
			chartView.setActivity(false);

			chartView.drawForPdf(canvas, width, height, offsetX, offsetY + 1204, response.getResponseText());
		}
	}

	private void drawAvatarMarker(Bitmap bitmap, PainEntry responseData, Rect rect) {
		// Locations of zero or below are skipped.
		if ((responseData.getXLocation() > 0) && (responseData.getYLocation() > 0)) {
			// The scale factors reduce to fixed multipliers: x becomes the location times 2.36,
			// and y the location times height over width. With the 1040 x 2288 avatar, location
			// (100, 100) becomes (236, 220).
			double width_scale = bitmap.getWidth() / 2.36;
			double height_scale = bitmap.getWidth() / 1.0;

			int x = (int) (responseData.getXLocation() * bitmap.getWidth() / width_scale);
			int y = (int) (responseData.getYLocation() * bitmap.getHeight() / height_scale);

			float posX;
			float posY;

			// Side 1 offsets x by 1240 - (width + 50), which is 150 for the 1040-wide avatar;
			// other sides offset by the page centre, 1240. Vertically the offset matches the
			// figure top used in createAvatarBitmap.
			if (responseData.getBodySide() == 1) {
				posX = x + (2480 / 2 - (bitmap.getWidth() + 50));
				posY = y + PAGE_INSET_RECT.centerY() - (bitmap.getHeight() / 2) + 162 ;
			} else {
				posX = x + (2480 / 2);
				posY = y + PAGE_INSET_RECT.centerY() - (bitmap.getHeight() / 2) + 162 ;
			}

			whiteTextPaint.setTextSize(textSize);

			drawResponseMarker(posX, posY, responseData);
		}
	}

	private void drawWarningMarker(final float centerX, final float centerY, Canvas canvas, PainEntry responseData) {
		// This recolours the shared themeColorPaint, and the new colour persists after return. Marker
		// shape: a filled radius-80 circle, a white ring at 81, then the centred label.
		themeColorPaint.setColor(ContextCompat.getColor(appContext, R.color.medlog_warning_border_color));
		canvas.drawCircle(centerX, centerY, circleRadius, themeColorPaint);
		canvas.drawCircle(centerX, centerY, circleRadius + 1, circleBorderPaint);
		drawCenteredText(context.getResources().getString(R.string.intensity_level_4), (int) (centerX), (int) (centerY), whiteTextPaint, canvas);
	}

	/**
	 * Same shape as the warning marker, in the mild colour with the level 1 label.
	 */
	private void drawMildMarker(final float centerX, final float centerY, Canvas canvas, PainEntry responseData) {
		themeColorPaint.setColor(ContextCompat.getColor(appContext, R.color.medlog_mild_border_color));
		canvas.drawCircle(centerX, centerY, circleRadius, themeColorPaint);
		canvas.drawCircle(centerX, centerY, circleRadius + 1, circleBorderPaint);
		drawCenteredText(context.getResources().getString(R.string.intensity_level_1), (int) (centerX), (int) (centerY), whiteTextPaint, canvas);
	}

	/**
	 * Same shape as the warning marker, in the moderate colour with the level 2 label.
	 */
	private void drawModerateMarker(final float centerX, final float centerY, Canvas canvas, PainEntry responseData) {
		themeColorPaint.setColor(ContextCompat.getColor(appContext, R.color.medlog_moderate_border_color));
		canvas.drawCircle(centerX, centerY, circleRadius, themeColorPaint);
		canvas.drawCircle(centerX, centerY, circleRadius + 1, circleBorderPaint);
		drawCenteredText(context.getResources().getString(R.string.intensity_level_2), (int) (centerX), (int) (centerY), whiteTextPaint, canvas);
	}

	/**
	 * The title is the first report title of the first question of the first assessment, centred
	 * at y 465.44. Markers for every choice of every question in every assessment are drawn after
	 * the figures, so they sit on top.
	 */
	private void drawTitleAndAvatars() {
		AssessmentQuestion condition = symptomAssessments.get(0).getSymptoms().get(0);

		ReportSummary summary = condition.getPdfReports().get(0);

		String s1 = summary.getReportTitle();

		float textWidth = boldLargeTextPaint.measureText(s1);
		canvas.drawText(s1, (2480f - textWidth) / 2, (8f * 58.18F) , boldLargeTextPaint);

		final Bitmap bitmap = createAvatarBitmap();
		for (SymptomAssessment assessment : symptomAssessments) {
			for (AssessmentQuestion assessmentCondition : assessment.getSymptoms()) {
				if (assessmentCondition.getChoices() != null) {
					for (PainEntry responseData : assessmentCondition.getChoices()) {
						drawAvatarMarker(bitmap, responseData, PAGE_INSET_RECT);
					}
				}
			}
		}
	}

	/**
	 * Centres horizontally by half the measured width, and vertically by half the sum of the
	 * negative ascent and the descent. With ascent -56 and descent 14, the baseline lands 21 below
	 * centerY.
	 */
	private void drawCenteredText(String text, int centerX, int centerY, Paint paint, Canvas canvas) {
		float textWidth = paint.measureText(text);
		int textX = centerX - (int) (textWidth / 2f);
		int textY = (int) (centerY - (paint.descent() + paint.ascent()) / 2f);
		canvas.drawText(text, textX, textY, paint);
	}

	/**
	 * Draws both figures and their captions on the current page and returns the scaled front
	 * bitmap, whose size drawAvatarMarker uses. Both images are stretched to 1040 x 2288, a size
	 * also stored in the parent's avatarOriginalWidth and avatarOriginalHeight.
	 */
	@NonNull
	private Bitmap createAvatarBitmap() {
		final Bitmap frontAvatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_front);
		final Bitmap backAvatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_back);
		int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

		avatarOriginalWidth = (float) (8*130);
		avatarOriginalHeight = (float) (8*286);

		final Bitmap resizedBitmap = Bitmap.createScaledBitmap(frontAvatar, (int) avatarOriginalWidth, (int) avatarOriginalHeight, true);
		final Bitmap backBitmap = Bitmap.createScaledBitmap(backAvatar, (int) avatarOriginalWidth, (int) avatarOriginalHeight, true);

		float avatarX = 2480 / 2 ;
		float posY = PAGE_INSET_RECT.centerY() - (resizedBitmap.getHeight() / 2) + 162 ;
		// The front figure's right edge meets the page centre at 1240, so it starts at x 200; its
		// top is PAGE_INSET_RECT's centre minus half the height, plus 162.
		float posX = avatarX - resizedBitmap.getWidth() ;

		canvas.drawBitmap(resizedBitmap, posX, posY, new Paint());

		posY = posY + resizedBitmap.getHeight();
		// "FRONT" is centred under the front figure, on a baseline at its bottom edge.
		posX = posX + resizedBitmap.getWidth() / 2 - headerSubtitlePaint.measureText("FRONT") / 2f ;
		canvas.drawText("FRONT", posX, posY, headerSubtitlePaint);

		// The back figure starts 50 right of centre, with the same top as the front.
		canvas.drawBitmap(backBitmap, avatarX + 50f ,PAGE_INSET_RECT.centerY() - (resizedBitmap.getHeight() / 2) + 162, new Paint());

		// "BACK" starts at 2280.32 minus half the figure width, giving 1760.32, at the figures'
		// bottom edge.
		posX = 2280.32F - resizedBitmap.getWidth() / 2;
		posY = PAGE_INSET_RECT.centerY() + (resizedBitmap.getHeight() / 2) + 162;

		canvas.drawText("BACK", posX, posY, headerSubtitlePaint);

		return resizedBitmap;
	}

	public void setAvatarDimension(int[] diment) {

	}

	/**
	 * Must be set before showReportMessage; the drawing code reads this list and its first element
	 * without checks.
	 */
	public void setSymptomAssessment(List<SymptomAssessment> symptomAssessment) {
		this.symptomAssessments = symptomAssessment;
	}
}
