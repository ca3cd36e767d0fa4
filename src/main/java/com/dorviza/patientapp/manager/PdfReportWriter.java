/*
 * Renders a multi-page report either into an Android PdfDocument or onto a shared Bitmap saved as
 * PNG files, then opens a share chooser for the output. Document, page list, current page, page
 * counter, bitmap and the list of saved files are static, so every writer instance adds to the
 * same report until reset() clears them. initDocumentAndPaints starts the first or next PDF page
 * and rebuilds the paints, and the header methods draw the title block and then call
 * drawPageFooter. finishCurrentPage closes a page and, once the page counter reaches the total
 * held in SurveySession's progress, writes the PDF on a worker thread and shares it. The bitmap
 * path uses beginBitmapPage and saveBitmapPage with the same last-page check.
 */
package com.dorviza.patientapp.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dorviza.patientapp.data.NoticeHolder;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.FileUtils;
import app.util4.FontUtils;
import com.dorviza.upadac.utils.AssessmentUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util3.Logger;
import report.model.Question;
import report.model.QuestionItem;
import report.model.SymptomAssessment;

/**
 * Layout constants are in page pixels, and most are a design size multiplied by SCALE_FACTOR, so
 * 48 * 4.16 gives the 199.68 px side margins.
 */
public class PdfReportWriter {

	/**
	 * Shared by all instances: while it is non-null a report is in progress, so
	 * initDocumentAndPaints starts a further page instead of a new document.
	 */
	protected static PdfDocument document;
	/**
	 * Every page started, in order; initDocumentAndPaints and startNextPdfPage append to it.
	 */
	protected static List<PdfDocument.Page> pages;
	/**
	 * Page whose canvas is being drawn; finishCurrentPage finishes it.
	 */
	private static PdfDocument.Page currentPage;
	protected final int baseSize = 324;
	/**
	 * Per instance, pointing at the canvas of the page this writer last started or at the shared
	 * bitmap.
	 */
	protected Canvas canvas;
	/**
	 * Target of the bitmap path; it must hold a bitmap before beginBitmapPage wraps it, and it is
	 * recycled and cleared after the last page is saved.
	 */
	protected static Bitmap bitmap;
	/**
	 * PNG files saved so far; it must be non-null before saveBitmapPage appends to it.
	 */
	protected static List<File> reportFiles;
	protected Paint headerLinePaint;
	protected Paint auxiliaryPaint;
	protected Paint boldLargeTextPaint;
	protected Paint fillPaint;
	protected Paint accentFillPaint;
	protected Paint whiteFillPaint;
	protected Paint boldMediumTextPaint;
	protected Paint largeTextPaint;
	private Paint strokeLinePaint;
	protected Paint whiteTextPaint;
	protected Paint titleTextPaint;
	protected Paint themeColorPaint;
	protected Paint headingPaint;
	protected Paint outlinePaint;
	protected Paint pageTitlePaint;
	protected Paint largeTitlePaint;
	protected Paint sectionTitlePaint;
	protected Paint bodyTextPaint;
	protected Paint boldBodyTextPaint;
	protected Paint secondaryBodyTextPaint;
	protected Paint smallTextPaint;
	protected Paint captionPaint;
	protected Paint largePlainTextPaint;
	protected Paint smallPlainTextPaint;
	protected Paint subheadingPaint;
	protected Paint labelPaint;
	protected Paint accentTitlePaint;
	protected Paint dateRangePaint;
	protected Paint headerSubtitlePaint;
	private Paint secondaryBorderPaint;
	protected Paint borderFillPaint;
	/**
	 * 1-based number of the page being drawn; it is compared with SurveySession progress, which
	 * holds the total page count, to detect the last page.
	 */
	private static int pageNumber;
	public static final int PAGE_WIDTH = 2480;
	public static final int PAGE_HEIGHT = 3508;
	public static final float SCALE_FACTOR = 4.16f;
	/**
	 * 48 * 4.16 = 199.68 px.
	 */
	public static final float MARGIN_LEFT = 48 * SCALE_FACTOR;
	public static final float MARGIN_RIGHT = 48 * SCALE_FACTOR;
	static final int FIGURE_LEFT = 615;
	/**
	 * 24 * 4.16 = 99.84 px; the footer baseline sits this far above the canvas bottom, e.g. 3508 -
	 * 99.84 = 3408.16 on a PDF page.
	 */
	public static final float FOOTER_OFFSET = 24 * SCALE_FACTOR;
	/**
	 * Spans 374.4 to 965.12 px vertically (90 and 232 times 4.16) between the side margins.
	 */
	public static RectF HEADER_RECT = new RectF(MARGIN_LEFT, 90 * SCALE_FACTOR, PAGE_WIDTH - MARGIN_RIGHT, 232 * SCALE_FACTOR);
	/**
	 * Starts where HEADER_RECT ends and stops at the footer offset, so it covers y 965.12 to
	 * 3408.16.
	 */
	protected static RectF BODY_RECT = new RectF(MARGIN_LEFT, HEADER_RECT.bottom, PAGE_WIDTH - MARGIN_RIGHT, PAGE_HEIGHT - FOOTER_OFFSET);
	protected static final Rect PAGE_INSET_RECT = new Rect(50, 50, 2480, PAGE_HEIGHT - 50);
	protected static final Rect FOOTER_RECT = new Rect(50, PAGE_HEIGHT, 2480, PAGE_HEIGHT - 50);
	protected final Context context;
	protected static final int CELL_INSET = 50;
	protected static final int CELL_PADDING = 90;
	protected static final int BADGE_WIDTH = 100;
	protected static final int BADGE_HEIGHT = 100;
	/**
	 * Read from encrypted preferences in the constructor; 0 when never stored.
	 */
	protected float avatarOriginalWidth = 0.0f;
	protected float avatarOriginalHeight = 0.0f;

	/**
	 * 46 * 4.16 = 191.36 px, the baseline of the page title and of the right-hand subtitle.
	 */
	protected static final float SUBHEADER_BASELINE_Y = 46 * SCALE_FACTOR;
	/**
	 * 34 * 4.16 = 141.44 px, the baseline of the right-aligned date text, above the subtitle.
	 */
	protected static final float headerBaselineY = 34 * SCALE_FACTOR;
	protected static final int FIGURE_HEIGHT_UNIT = 457;
	static final int FIGURE_TOP = 582;

	/**
	 * 6 and 5 times SCALE_FACTOR.
	 */
	protected float largeSpacing = 24.96f;
	protected float smallSpacing = 20.8f;

	protected static final String LOCATION_TITLE = "Location of pain in all affected joints";
	protected static final String BACK_LABEL = "BACK";
	protected static final String FRONT_LABEL = "FRONT";
	protected static final String LEFT_SIDE_LABEL = "LEFT";
	protected static final String RIGHT_SIDE_LABEL = "RIGHT";
	protected static final String LEFT_SHORT_LABEL = "Left";
	protected static final String RIGHT_SHORT_LABEL = "Right";

	/**
	 * Spans x 615 to 1864.32 and y 582 to 1414 (582 + 832).
	 */
	protected static RectF figureArea = new RectF(FIGURE_LEFT, FIGURE_TOP, 1864.3201f,
			FIGURE_TOP + 832);
	/**
	 * Same width, placed FIGURE_TOP below figureArea: y 1996 to 2828.
	 */
	protected static RectF frontFigureArea = new RectF(FIGURE_LEFT, figureArea.bottom + FIGURE_TOP, 1864.3201f,
			figureArea.bottom + FIGURE_TOP + 832);
	/**
	 * Narrower band at figureArea's top: x 719 to 1760.32, y 582 to 1206.
	 */
	protected static RectF upperFigureArea = new RectF(719, figureArea.top, 1760.3201f,
			figureArea.top + 624);
	/**
	 * Its top is 1206 + 582 + 208 = 1996 and its bottom 1206 + 582 + 832 = 2620, so it starts
	 * level with frontFigureArea.
	 */
	protected static RectF lowerFigureArea = new RectF(719, upperFigureArea.bottom + FIGURE_TOP + 208, 1760.3201f,
			upperFigureArea.bottom + FIGURE_TOP + 832);
	/**
	 * Bottom row of a two-by-two grid of 797 px tall cells (BLOCK_HEIGHT); the 2701 to 2711 gap
	 * above it equals SMALL_PADDING and the 1240 to 1290 gap between columns equals CELL_INSET.
	 */
	protected static final Rect bottomLeftRect = new Rect(50, 2711, 1240, 3508);
	protected static final Rect bottomRightRect = new Rect(1290, 2711, 2430, 3508);
	/**
	 * Top row of that grid, y 1904 to 2701.
	 */
	protected static Rect topLeftRect = new Rect(50,1904,1240,2701);
	protected static Rect topRightRect = new Rect(1290,1904, 2430,2701);
	private static final int VERTICAL_OFFSET = 150;
	private static final int SMALL_PADDING = 10;
	protected static final int BLOCK_HEIGHT = 797;
	/**
	 * Static, so its value carries across writers until reset() puts it back to 1.
	 */
	public static int sectionIndex = 1;
	/**
	 * Theme flags shared by every instance; they are read only when initDocumentAndPaints builds
	 * the paints, so they must be set before a page is started.
	 */
	public static boolean isRisa = false;
	public static boolean isUpadac = false;

	/**
	 * Clears all shared report state so the next initDocumentAndPaints creates a fresh document at
	 * page 1. It also zeroes the SurveySession progress used as the total page count, so the total
	 * must be set again before the last page, or the last-page checks never match.
	 */
	public static void reset() {
		document = null;
		pages = null;
		currentPage = null;
		pageNumber = 0;
		PdfReportWriter.sectionIndex = 1;
		PdfReportWriter.bitmap = null;
		PdfReportWriter.reportFiles = null;
		SurveySession.getInstanceOrCreate().setProgress(0);
	}

	/**
	 * Keeps the context for colours, fonts, file paths and the share chooser; the send methods
	 * cast it to Activity.
	 */
	public PdfReportWriter(Context context)
	{
		this.context = context;
		avatarOriginalWidth = EncryptedPrefsManager.getInstance().getFloatObject("AvatarOriginalWidth", 0.0f);
		avatarOriginalHeight = EncryptedPrefsManager.getInstance().getFloatObject("AvatarOriginalHeight", 0.0f);
	}

	/**
	 * Starts the next PDF page; document and pages must already exist, which the first
	 * initDocumentAndPaints call ensures.
	 */
	@TargetApi(19)
	protected void startNextPdfPage()
	{
		// The pre-increment makes the new page's number follow the previous one, and the footer
		// reads the same counter.
		PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(2480, PAGE_HEIGHT, ++pageNumber).create();
		currentPage = document.startPage(pageInfo);
		pages.add(currentPage);
		canvas = currentPage.getCanvas();
	}

	/**
	 * Counts a bitmap page and draws over the shared bitmap, filled white so the previous page's
	 * pixels do not show through.
	 */
	protected void beginBitmapPage() {
		pageNumber++;
		canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
	}

	/**
	 * Frees the shared bitmap's pixels and drops the reference, so a later beginBitmapPage needs a
	 * new bitmap assigned.
	 */
	private void recycleBitmap() {
		if(bitmap != null){
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * Draws the header for one symptom page: symptomIndex is 1-based into the first assessment's
	 * symptom list, so index 1 reads element 0, and the assessment list must be non-empty.
	 */
	protected void drawSymptomPageHeader(final int symptomIndex, List<SymptomAssessment> symptomAssessments, String chartHeader) {
		String text = symptomAssessments.get(0).getSymptoms().get(symptomIndex - 1).getPdfReportTitle();
		String symptomName = symptomAssessments.get(0).getPdfReportSymptomName();
		// With the special code the title rises to the 141.44 px baseline, level with the date
		// text, instead of 191.36 px.
		if(AssessmentUtils.isSpecialCode()){
			canvas.drawText(text, MARGIN_LEFT, headerBaselineY, pageTitlePaint);
		}else {
			canvas.drawText(text, MARGIN_LEFT, SUBHEADER_BASELINE_Y, pageTitlePaint);
		}
		// Right-aligns against the right margin: on a 2480 px page a 400 px wide string starts at
		// 2480 - 400 - 199.68 = 1880.32 and ends at 2280.32.
		float x2 = canvas.getWidth() - dateRangePaint.measureText(chartHeader) - MARGIN_RIGHT;
		canvas.drawText(chartHeader, x2, headerBaselineY, dateRangePaint);
		float x1 = canvas.getWidth() - headerSubtitlePaint.measureText(symptomName) - MARGIN_RIGHT;
		canvas.drawText(symptomName, x1, SUBHEADER_BASELINE_Y, headerSubtitlePaint);
		// Rule under the title block at about 68 * 4.16 = 282.88 px, the same height in every
		// header method.
		canvas.drawLine(MARGIN_LEFT, 282.87997f, canvas.getWidth() - MARGIN_RIGHT, 282.87997f, headerLinePaint);
		// Each header method ends with the footer, so a page gets its page count from whichever
		// header draws it.
		drawPageFooter();
	}

	/**
	 * Same layout as drawSymptomPageHeader, but the title always sits on the lower baseline;
	 * isTreatment picks getPdfReportSymptomsTitle over getPdfReportTitle.
	 */
	protected void drawSymptomTypedHeader(final int symptomIndex, List<SymptomAssessment> symptomAssessments, String chartHeader, final int type, boolean isTreatment)
	{
		String text = "";
		if(type == 11) {
			text = (isTreatment) ? symptomAssessments.get(0).getSymptoms().get(symptomIndex - 1).getPdfReportSymptomsTitle() : symptomAssessments.get(0).getSymptoms().get(symptomIndex - 1).getPdfReportTitle();
		}else {
			text = (isTreatment) ? symptomAssessments.get(0).getSymptoms().get(symptomIndex - 1).getPdfReportSymptomsTitle() : symptomAssessments.get(0).getSymptoms().get(symptomIndex - 1).getPdfReportTitle();
		}
		String symptomName = symptomAssessments.get(0).getPdfReportSymptomName();
		canvas.drawText(text, MARGIN_LEFT, SUBHEADER_BASELINE_Y, pageTitlePaint);
		float x2 = canvas.getWidth() - dateRangePaint.measureText(chartHeader) - MARGIN_RIGHT;
		canvas.drawText(chartHeader, x2, headerBaselineY, dateRangePaint);
		float x1 = canvas.getWidth() - headerSubtitlePaint.measureText(symptomName) - MARGIN_RIGHT;
		canvas.drawText(symptomName, x1, SUBHEADER_BASELINE_Y, headerSubtitlePaint);
		canvas.drawLine(MARGIN_LEFT, 282.87997f, canvas.getWidth() - MARGIN_RIGHT, 282.87997f, headerLinePaint);
		drawPageFooter();

	}

	/**
	 * The title comes from the first item, so the list must be non-empty; the subtitle is passed
	 * in rather than read from an assessment.
	 */
	protected void drawActivityHeader( List<QuestionItem> symptomRecommendationItem, String chartHeader, final String symptomName)
	{
		String text = symptomRecommendationItem.get(0).getPdfReportTitle();
		canvas.drawText(text, MARGIN_LEFT, SUBHEADER_BASELINE_Y, pageTitlePaint);
		float x2 = canvas.getWidth() - dateRangePaint.measureText(chartHeader) - MARGIN_RIGHT;
		canvas.drawText(chartHeader, x2, headerBaselineY, dateRangePaint);
		float x1 = canvas.getWidth() - headerSubtitlePaint.measureText(symptomName) - MARGIN_RIGHT;
		canvas.drawText(symptomName, x1, SUBHEADER_BASELINE_Y, headerSubtitlePaint);
		canvas.drawLine(MARGIN_LEFT, 282.87997f, canvas.getWidth() - MARGIN_RIGHT, 282.87997f, headerLinePaint);
		drawPageFooter();
	}

	/**
	 * Same steps as drawActivityHeader, for a list of Question objects.
	 */
	protected void drawAccommodationHeader(List<Question> symptomRecommendationItem, String chartHeader, final String symptomName)
	{
		String text = symptomRecommendationItem.get(0).getPdfReportTitle();
		canvas.drawText(text, MARGIN_LEFT, SUBHEADER_BASELINE_Y, pageTitlePaint);
		float x2 = canvas.getWidth() - dateRangePaint.measureText(chartHeader) - MARGIN_RIGHT;
		canvas.drawText(chartHeader, x2, headerBaselineY, dateRangePaint);
		float x1 = canvas.getWidth() - headerSubtitlePaint.measureText(symptomName) - MARGIN_RIGHT;
		canvas.drawText(symptomName, x1, SUBHEADER_BASELINE_Y, headerSubtitlePaint);
		canvas.drawLine(MARGIN_LEFT, 282.87997f, canvas.getWidth() - MARGIN_RIGHT, 282.87997f, headerLinePaint);
		drawPageFooter();
	}

	/**
	 * Title and subtitle are fixed strings; only the right-hand date text varies.
	 */
	protected void drawDosesHeader(String timeSelected)
	{
		String text = "Doses tracked";
		String drugName = "Rheumatoid Arthritis (RA)";
		canvas.drawText(text, MARGIN_LEFT, SUBHEADER_BASELINE_Y, pageTitlePaint);
		float x2 = canvas.getWidth() - dateRangePaint.measureText(timeSelected) - MARGIN_RIGHT;
		canvas.drawText(timeSelected, x2, headerBaselineY, dateRangePaint);
		float x1 = canvas.getWidth() - headerSubtitlePaint.measureText(drugName) - MARGIN_RIGHT;
		canvas.drawText(drugName, x1, SUBHEADER_BASELINE_Y, headerSubtitlePaint);
		canvas.drawLine(MARGIN_LEFT, 282.87997f, canvas.getWidth() - MARGIN_RIGHT, 282.87997f, headerLinePaint);
		drawPageFooter();
	}

	//Infusion Log header
	protected void drawInjectionOrInfusionHeader(String chartHeader, boolean isInfusionPen)
	{
		String text;
		// isInfusionPen picks both this title and the subtitle below, so the two always match.
		if (isInfusionPen) {
			text = "Infusion log";
		} else {
			text = "Injection log";
		}
		canvas.drawText(text, MARGIN_LEFT, SUBHEADER_BASELINE_Y, pageTitlePaint);
		float x2 = canvas.getWidth() - dateRangePaint.measureText(chartHeader) - MARGIN_RIGHT;
		canvas.drawText(chartHeader, x2, headerBaselineY, dateRangePaint);
		String symptomName;
		if (isInfusionPen) {
			symptomName = "Infusion Report";
		} else {
			symptomName = "Injection Report";
		}
		float x1 = canvas.getWidth() - headerSubtitlePaint.measureText(symptomName) - MARGIN_RIGHT;
		canvas.drawText(symptomName, x1, SUBHEADER_BASELINE_Y, headerSubtitlePaint);
		canvas.drawLine(MARGIN_LEFT, 282.87997f, canvas.getWidth() - MARGIN_RIGHT, 282.87997f, headerLinePaint);
		drawPageFooter();
	}

	/**
	 * Fixed-text form of the injection branch of drawInjectionOrInfusionHeader.
	 */
	protected void drawInjectionLogHeader(String timeSelected)
	{
		String text = "Injection log";
		String symptomName = "Injection Report";
		canvas.drawText(text, MARGIN_LEFT, SUBHEADER_BASELINE_Y, pageTitlePaint);
		float x2 = canvas.getWidth() - dateRangePaint.measureText(timeSelected) - MARGIN_RIGHT;
		canvas.drawText(timeSelected, x2, headerBaselineY, dateRangePaint);
		float x1 = canvas.getWidth() - headerSubtitlePaint.measureText(symptomName) - MARGIN_RIGHT;
		canvas.drawText(symptomName, x1, SUBHEADER_BASELINE_Y, headerSubtitlePaint);
		canvas.drawLine(MARGIN_LEFT, 282.87997f, canvas.getWidth() - MARGIN_RIGHT, 282.87997f, headerLinePaint);
		drawPageFooter();
	}
	/**
	 * As in drawSymptomPageHeader, the special code lifts the title to the 141.44 px baseline.
	 */
	protected void drawNotesHeader(String chartHeader)
	{
		String text = "Additional Notes";
		if (AssessmentUtils.isSpecialCode()) {
			canvas.drawText(text, MARGIN_LEFT, headerBaselineY, pageTitlePaint);
		} else {
			canvas.drawText(text, MARGIN_LEFT, SUBHEADER_BASELINE_Y, pageTitlePaint);
		}
		float x2 = canvas.getWidth() - dateRangePaint.measureText(chartHeader) - MARGIN_RIGHT;
		canvas.drawText(chartHeader, x2, headerBaselineY, dateRangePaint);
		String symptomName = "Notes";
		float x1 = canvas.getWidth() - headerSubtitlePaint.measureText(symptomName) - MARGIN_RIGHT;
		canvas.drawText(symptomName, x1, SUBHEADER_BASELINE_Y, headerSubtitlePaint);
		canvas.drawLine(MARGIN_LEFT, 282.87997f, canvas.getWidth() - MARGIN_RIGHT, 282.87997f, headerLinePaint);
		drawPageFooter();
	}

	/**
	 * Fixed title and subtitle for the symptom log page.
	 */
	protected void drawDormeToHeader(String timeSelected)
	{
		String text = "Symptom log";
		String symptomName = "Symptom Report";
		canvas.drawText(text, MARGIN_LEFT, SUBHEADER_BASELINE_Y, pageTitlePaint);
		float x2 = canvas.getWidth() - dateRangePaint.measureText(timeSelected) - MARGIN_RIGHT;
		canvas.drawText(timeSelected, x2, headerBaselineY, dateRangePaint);
		float x1 = canvas.getWidth() - headerSubtitlePaint.measureText(symptomName) - MARGIN_RIGHT;
		canvas.drawText(symptomName, x1, SUBHEADER_BASELINE_Y, headerSubtitlePaint);
		canvas.drawLine(MARGIN_LEFT, 282.87997f, canvas.getWidth() - MARGIN_RIGHT, 282.87997f, headerLinePaint);
		drawPageFooter();
	}

	/**
	 * Title and subtitle use the same text.
	 */
	protected void drawBodyWeightHeader(String timeSelected)
	{
		String text = "Body weight (lbs)";
		String symptomName = "Body weight (lbs)";
		canvas.drawText(text, MARGIN_LEFT, SUBHEADER_BASELINE_Y, pageTitlePaint);
		float x2 = canvas.getWidth() - dateRangePaint.measureText(timeSelected) - MARGIN_RIGHT;
		canvas.drawText(timeSelected, x2, headerBaselineY, dateRangePaint);
		float x1 = canvas.getWidth() - headerSubtitlePaint.measureText(symptomName) - MARGIN_RIGHT;
		canvas.drawText(symptomName, x1, SUBHEADER_BASELINE_Y, headerSubtitlePaint);
		canvas.drawLine(MARGIN_LEFT, 282.87997f, canvas.getWidth() - MARGIN_RIGHT, 282.87997f, headerLinePaint);
		drawPageFooter();
	}

	/**
	 * Writes "n of total" centred at the bottom, with the total taken from SurveySession progress:
	 * on page 3 of 7 the text is "3 of 7", x = (2480 - text width) / 2, baseline 3408.16 px on a
	 * PDF page.
	 */
	protected void drawPageFooter()
	{
		String text = pageNumber + " of " + SurveySession.getInstanceOrCreate().getProgress();
		float x = (canvas.getWidth() - headerSubtitlePaint.measureText(text)) / 2.0f;
		canvas.drawText(text, x, canvas.getHeight() - FOOTER_OFFSET, headerSubtitlePaint);
	}

	/**
	 * Shares up to three files through one ACTION_SEND_MULTIPLE chooser; nothing happens when the
	 * first file is null, and null extra files are left out. Each file must lie under a path
	 * exposed by the FileProvider with this authority, or getUriForFile throws
	 * IllegalArgumentException.
	 */
	private void sendThreeFiles(File fileName,File f1, File f2) {
		if(fileName != null) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			shareIntent.setType("application/pdf");
			shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
			shareIntent.putExtra(Intent.EXTRA_TEXT, "");
			ArrayList<Uri> uris = new ArrayList<Uri>();
			uris.add(FileProvider.getUriForFile(context, "com.dorviza.patientapp.ui.activity.HomeActivity", fileName));
			if(f1 != null)
				uris.add(FileProvider.getUriForFile(context, "com.dorviza.patientapp.ui.activity.HomeActivity", f1));
			if(f2 != null)
				uris.add(FileProvider.getUriForFile(context, "com.dorviza.patientapp.ui.activity.HomeActivity", f2));
			// After attaching the URIs, the chooser is started through the context cast to
			// Activity with request code 55, so a non-Activity context throws ClassCastException.
			shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, "Send mail..."), 55);
		}
	}

	/**
	 * Shares the saved PNG pages; returns at once for null or empty input.
	 */
	private void sendFileList(List<File> files) {
		if(files == null || files.isEmpty()) {
			return;
		}

		Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		shareIntent.setType("application/image");
		shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
		shareIntent.putExtra(Intent.EXTRA_TEXT, "");
		ArrayList<Uri> uris = new ArrayList<>();
		Uri cachedUri;
		// Skips null entries and files no longer on disk; if all are skipped the chooser still
		// opens with an empty stream list.
		for (File reportFile : files) {
			if(reportFile != null && reportFile.exists()) {
				cachedUri = FileProvider.getUriForFile(context, "com.dorviza.patientapp.ui.activity.HomeActivity", reportFile);
				uris.add(cachedUri);
			}
		}
		shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, "Send mail..."), 55);

	}

	/**
	 * Finishing the page lets the document accept the next startPage; on the last page, where
	 * pageNumber equals the SurveySession total, the whole PDF is written and shared.
	 */
	protected void finishCurrentPage()
	{
		document.finishPage(currentPage);
		if(pageNumber == SurveySession.getInstanceOrCreate().getProgress()) {
			writePdfAndShare();
		}
	}

	/**
	 * Saves the bitmap as a PNG whose name starts with the current millisecond time, so successive
	 * pages get distinct files in Complete_Reports.
	 */
	protected void saveBitmapPage() {
		File outputDir = FileUtils.ensureSubDirectory(context, "Complete_Reports");

		File outputFile = new File(outputDir.getPath() + File.separator + System.currentTimeMillis() + "Complete_Symptom_Report1.png");
		// The stream is closed even on failure; a failed write is only logged and the file is not
		// added to reportFiles.
		try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			reportFiles.add(outputFile);
		} catch (IOException e) {
			Logger.log(e.getMessage());
		}finally {
			// Runs whether or not the write succeeded, so the last page still shares the files
			// saved so far and frees the bitmap.
			if (pageNumber == SurveySession.getInstanceOrCreate().getProgress()) {
				sendFileList(reportFiles);
				recycleBitmap();
			}
		}
	}
	/**
	 * Starts a page and rebuilds every paint: the first call creates the document at page 1, and
	 * any later call before reset() starts the next page. Since paints are recreated on each call,
	 * theme flags changed between pages take effect on the next page.
	 */
	protected void initDocumentAndPaints()
	{
		if(document == null)
		{
			document = new PdfDocument();
			// Set to 1 directly rather than through startNextPdfPage's pre-increment, since the
			// first page is created here.
			pageNumber = 1;
			PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(2480, PAGE_HEIGHT, pageNumber).create();
			pages = new ArrayList<>();
			currentPage = document.startPage(pageInfo);
			pages.add(currentPage);
			canvas = currentPage.getCanvas();
		}
		else //already started
		{
			startNextPdfPage();
		}
		strokeLinePaint = new Paint();
		strokeLinePaint.setColor(Color.BLACK);
		strokeLinePaint.setStyle(Paint.Style.STROKE);
		whiteTextPaint = new Paint();
		whiteTextPaint.setColor(Color.WHITE);
		whiteTextPaint.setAntiAlias(true);
		whiteTextPaint.setTextSize(20);
		titleTextPaint = new Paint();
		titleTextPaint.setAntiAlias(true);
		titleTextPaint.setTextSize(67);
		titleTextPaint.setColor(ContextCompat.getColor(context, 2131099720));
		headingPaint = new Paint();
		headingPaint.setAntiAlias(true);
		headingPaint.setTextSize(3 * 12);
		headingPaint.setColor(ContextCompat.getColor(context, 2131099825));
		headingPaint.setTypeface(Typeface.DEFAULT_BOLD);
		pageTitlePaint = new Paint();
		pageTitlePaint.setAntiAlias(true);
		pageTitlePaint.setTextSize(16 * SCALE_FACTOR);
		// The theme flags choose the title colour in this order; when both are false the third
		// colour applies.
		if (isRisa) {
			pageTitlePaint.setColor(ContextCompat.getColor(context, 2131100555));
		} else if (isUpadac) {
			pageTitlePaint.setColor(ContextCompat.getColor(context, 2131099691));
		}else {
			pageTitlePaint.setColor(ContextCompat.getColor(context, 2131099726));
		}
		pageTitlePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", context));
		largeTitlePaint = new Paint();
		largeTitlePaint.setAntiAlias(true);
		largeTitlePaint.setTextSize(20 * SCALE_FACTOR);
		largeTitlePaint.setColor(ContextCompat.getColor(context, 2131099691));
		largeTitlePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", context));
		sectionTitlePaint = new Paint();
		sectionTitlePaint.setAntiAlias(true);
		sectionTitlePaint.setTextSize(24 * SCALE_FACTOR);
		accentTitlePaint = new Paint();
		accentTitlePaint.setAntiAlias(true);
		accentTitlePaint.setTextSize(24 * SCALE_FACTOR);
		// Only the first flag gives accentTitlePaint a colour and bold face; otherwise it keeps
		// the default Paint colour and typeface.
		if (isRisa) {
			sectionTitlePaint.setColor(ContextCompat.getColor(context, 2131100555));
			accentTitlePaint.setColor(ContextCompat.getColor(context, 2131100638));
			accentTitlePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", context));
		} else if (isUpadac) {
			pageTitlePaint.setColor(ContextCompat.getColor(context, 2131099691));
			sectionTitlePaint.setColor(ContextCompat.getColor(context, 2131100638));
		} else {
			sectionTitlePaint.setColor(ContextCompat.getColor(context, 2131099726));
		}
		sectionTitlePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", context));
		dateRangePaint = new Paint();
		dateRangePaint.setAntiAlias(true);
		dateRangePaint.setTextSize(10 * SCALE_FACTOR);
		dateRangePaint.setColor(ContextCompat.getColor(context, 2131099733));
		dateRangePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", context));
		headerSubtitlePaint = new Paint();
		headerSubtitlePaint.setAntiAlias(true);
		headerSubtitlePaint.setTextSize(10 * SCALE_FACTOR);
		headerSubtitlePaint.setColor(ContextCompat.getColor(context, 2131099733));
		headerSubtitlePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF",context));
		boldLargeTextPaint = new Paint();
		boldLargeTextPaint.setAntiAlias(true);
		boldLargeTextPaint.setTextSize(14 * SCALE_FACTOR);
		boldLargeTextPaint.setColor(ContextCompat.getColor(context, 2131099733));
		boldLargeTextPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", context));
		boldMediumTextPaint = new Paint();
		boldMediumTextPaint.setAntiAlias(true);
		boldMediumTextPaint.setTextSize(12 * SCALE_FACTOR);
		boldMediumTextPaint.setColor(ContextCompat.getColor(context, 2131099733));
		boldMediumTextPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", context));
		largeTextPaint = new Paint();
		largeTextPaint.setAntiAlias(true);
		largeTextPaint.setTextSize(14 * SCALE_FACTOR);
		largeTextPaint.setColor(ContextCompat.getColor(context, 2131099730));
		largeTextPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", context));
		headerLinePaint = new Paint();
		headerLinePaint.setAntiAlias(true);
		headerLinePaint.setColor(ContextCompat.getColor(context, 2131099733));
		headerLinePaint.setStrokeWidth(2 * SCALE_FACTOR);
		bodyTextPaint = new Paint();
		bodyTextPaint.setAntiAlias(true);
		// These body paints use 4 rather than SCALE_FACTOR as the multiplier, e.g. 12 * 4 = 48 px.
		bodyTextPaint.setTextSize(12 * 4);
		bodyTextPaint.setColor(ContextCompat.getColor(context, 2131099825));
		subheadingPaint = new Paint();
		subheadingPaint.setAntiAlias(true);
		subheadingPaint.setTextSize(18.5f * 4);
		subheadingPaint.setColor(ContextCompat.getColor(context, 2131099825));
		secondaryBodyTextPaint = new Paint();
		secondaryBodyTextPaint.setAntiAlias(true);
		secondaryBodyTextPaint.setTextSize(12 * 4);
		secondaryBodyTextPaint.setColor(ContextCompat.getColor(context, 2131100601));
		boldBodyTextPaint  = new Paint();
		boldBodyTextPaint.setAntiAlias(true);
		boldBodyTextPaint.setTextSize(12 * 4);
		boldBodyTextPaint.setColor(ContextCompat.getColor(context, 2131099825));
		boldBodyTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
		smallTextPaint = new Paint();
		smallTextPaint.setAntiAlias(true);
		smallTextPaint.setTextSize(3 * 12);
		smallTextPaint.setColor(ContextCompat.getColor(context, 2131099825));
		captionPaint = new Paint();
		captionPaint.setAntiAlias(true);
		captionPaint.setTextSize(10 * SCALE_FACTOR);
		captionPaint.setColor(ContextCompat.getColor(context, 2131099733));
		captionPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", context));
		// Unlike the text paints above, these two do not enable anti-aliasing.
		largePlainTextPaint = new Paint();
		largePlainTextPaint.setTextSize(14 * SCALE_FACTOR);
		largePlainTextPaint.setColor(ContextCompat.getColor(context, 2131099730));
		largePlainTextPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", context));
		smallPlainTextPaint = new Paint();
		smallPlainTextPaint.setTextSize(10 * SCALE_FACTOR);
		smallPlainTextPaint.setColor(ContextCompat.getColor(context, 2131099730));
		smallPlainTextPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", context));
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(ContextCompat.getColor(context, 2131100605));
		accentFillPaint = new Paint();
		accentFillPaint.setStyle(Paint.Style.FILL);
		accentFillPaint.setAntiAlias(true);
		accentFillPaint.setColor(ContextCompat.getColor(context, 2131100555));
		labelPaint = new Paint();
		labelPaint.setTextSize(10 * SCALE_FACTOR);
		labelPaint.setColor(ContextCompat.getColor(context, 2131099730));
		labelPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF",context));
		borderFillPaint = new Paint();
		borderFillPaint.setColor(ContextCompat.getColor(context, 2131099810));
		borderFillPaint.setStrokeWidth(0.5f * 4);
		borderFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		// Fill colour chosen by the same flag order as the title colour.
		themeColorPaint = new Paint();
		if (isRisa) {
			themeColorPaint.setColor(ContextCompat.getColor(context, 2131100555));
		} else if (isUpadac) {
			themeColorPaint.setColor(ContextCompat.getColor(context, 2131100631));
		} else {
			themeColorPaint.setColor(ContextCompat.getColor(context, 2131099726));
		}
		themeColorPaint.setAntiAlias(true);
		whiteFillPaint = new Paint();
		whiteFillPaint.setColor(Color.WHITE);
		whiteFillPaint.setStyle(Paint.Style.FILL);
		whiteFillPaint.setAntiAlias(true);
		whiteFillPaint.setStrokeWidth(1 * 4.16f);
		outlinePaint = new Paint();
		outlinePaint.setColor(ContextCompat.getColor(context, 2131099727));
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setAntiAlias(true);
		outlinePaint.setStrokeWidth(5);
		secondaryBorderPaint = new Paint();
		secondaryBorderPaint.setColor(ContextCompat.getColor(context, 2131099722));
		secondaryBorderPaint.setStrokeWidth(0.5f * 4);
		secondaryBorderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	/**
	 * Shows the loading dialog with an empty message.
	 */
	public void showReportMessage()
	{

		LoadingDialogHelper.show(context, "");
	}

	/**
	 * Writes the document to a fixed file name in Complete_Reports, so each report replaces the
	 * previous file, then shares it; the write runs on a new thread.
	 */
	protected void writePdfAndShare()
	{
		final File outputFile = new File(FileUtils.ensureSubDirectory(context, "Complete_Reports").getPath()+ File.separator + "Complete_Symptom_Report.pdf");

		new Thread(new Runnable()
		{
			@Override
			@TargetApi(19)
			public void run()
			{
				try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile))
				{
					document.writeTo(fileOutputStream);
				}
				catch (IOException e)
				{
					// On a failed write the error is logged and nothing is shared.
					Logger.log(e.getMessage());
					return;
				} finally {
					// Closed in every case, but the static reference stays set, so reset() must
					// run before another report starts.
					document.close();
				}
				// Reached only after a successful write; the PDF is shared on its own.
				shareFiles(PdfReportWriter.this, outputFile,null,null);
			}
		}).start();
	}

	/**
	 * Forwards to sendThreeFiles on the given writer; the worker thread passes the outer instance.
	 */
	static void shareFiles(PdfReportWriter r, File fileName,File r1, File r2) {
		r.sendThreeFiles(fileName,r1,r2);
	}

	/**
	 * The flags are static, so this switches the theme for every writer; each setter clears the
	 * other flag, leaving at most one set.
	 */
	public void setRisaMode(boolean isRisa) {
		this.isRisa = isRisa;
		this.isUpadac = false;
	}

	public void setUpadacMode(boolean isUpadac) {
		this.isRisa = false;
		this.isUpadac = isUpadac;
	}

	public void collectSymptoms(ArrayList<NoticeHolder> noticeHolders) {
		ArrayList<Object> notices = new ArrayList<>();
		notices.addAll(noticeHolders.get(1).getNotices());
	}
}
