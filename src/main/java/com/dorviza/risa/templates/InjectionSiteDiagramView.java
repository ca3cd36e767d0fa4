/*
 * Builds PDF report pages that show, for each injection report, a body diagram cropped to the
 * injected region with the site marked, plus the date, a site name and lot and expiry lines.
 * showReportMessage filters the session's reports, sets up paints, crop rectangles and site paths,
 * then drawAllPages places two reports per page, one in the upper and one in the lower figure
 * area. For each report, loadInjections fills injections, injectionSteps and siteIds and loads the
 * diagram bitmap, and selectBodyRect picks the crop rectangle. drawSiteInfo then draws the text
 * and the cropped bitmap and sets the scale fields, which drawInjectionMarkers reads to place the
 * markers. The order matters because each step reads fields the one before it wrote.
 */
package com.dorviza.risa.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.DrawnPath;
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.BodyOutlinePaths;
import app.util4.FontUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lot.ExpiryLotItem;
import lot.LotAndExpiryArray;

public class InjectionSiteDiagramView extends PdfReportWriter {
    private int currentIndex = 0;
    /**
     * Matched consumption log rows for the report being drawn; replaced with a new list per report
     * before loadInjections appends to it.
     */
    ArrayList<MedicationConsumptionLogData> injections = new ArrayList<>();
    private MedicationConsumptionLogData selectedInjection;
    /**
     * Site ids taken from the matched entries' day numbers. Values 118 to 120 select the thigh and
     * abdomen regions built from point tables; other values index bodySites.
     */
    private List<Integer> siteIds;
    private boolean isMale;

    /**
     * Written by calculateInSampleSize with the raw size from the last bounds-only decode; static,
     * so shared across instances.
     */
    private static int sourceHeight;
    private static int sourceWidth;
    private Paint textPaint;
    private Paint fillPaint3;
    private Paint strokePaint;
    /**
     * Crop rectangles in source-bitmap pixels, one set per diagram (male, female, obi), filled in
     * initPaints. selectBodyRect points currentRect at one of them, and drawSiteInfo compares by
     * identity to choose the site label.
     */
    private Rect maleDefaultRect;
    private Rect maleSiteRect2;
    private Rect maleSiteRect1;
    private Rect maleSiteRect4;
    private Rect maleSiteRect3;
    private Rect maleSiteRect5;
    private Rect maleSiteRect7;
    private Rect maleSiteRect8;
    private Rect femaleDefaultRect;
    private Rect femaleSiteRect2;
    private Rect femaleSiteRect1;
    private Rect femaleSiteRect4;
    private Rect femaleSiteRect3;
    private Rect femaleSiteRect5;
    private Rect femaleSiteRect7;
    private Rect obiDefaultRect;
    private Rect obiSiteRect2;
    private Rect obiSiteRect1;
    private Rect obiSiteRect3;
    private Rect currentRect;
    /**
     * Destination of the cropped bitmap on the page; built in drawSiteInfo and read by
     * drawInjectionMarkers and buildSitePath to map source coordinates onto the page.
     */
    private RectF scaledBounds;
    /**
     * Integer ratio between the full-size resource and the decoded bitmap, set by loadBodyBitmap;
     * point-table coordinates are divided by it before the crop offset is applied.
     */
    private int scaleX;
    private int scaleY;
    private float imageWidth;
    private float imageHeight;
    private Bitmap bodyBitmap;
    private Path leftThighPath;
    private Path rightThighPath;
    private Path abdomenPath;
    /**
     * Site outline paths indexed by site id, with the three region paths appended at the end by
     * loadSites.
     */
    private List<DrawnPath> bodySites;
    List<ReminderSchedule> injectionReports;
    ArrayList<ReminderEntry> injectionSteps = new ArrayList<>();

    private final Matrix scaleMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Never changed in this class, so mapping through it leaves points as they are.
     */
    private final Matrix displayMatrix = new Matrix();

    /**
     * Page pixels per source pixel along each axis, recomputed by drawSiteInfo for every report.
     */
    float widthScale = 1.0f;
    float heightScale = 1.0f;
    private String reportRange;
    private Context context13;

    public InjectionSiteDiagramView(Context context, String reportRange) {
        super(context);
        this.reportRange = reportRange;
        context13 = context;
    }

    // Draw any label centered inside a rectangle.
    private void drawCenteredLabel(final Canvas canvas, final RectF rect, final String label, final boolean offset) {
        final Rect textBounds = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // Horizontal centre minus half the measured text width; textBounds.width() / 2 is integer
        // division, so an odd width drops half a pixel.
        final float textX = (rect.left + rect.right) / 2.0f - textBounds.width() / 2;
        final float textY = (rect.top + rect.bottom) / 2.0f + (offset ? (textBounds.height() + 10) : 0);
        canvas.drawText(label, textX, textY, textPaint);
    }

    // For scaling bitmaps using  BitmapFactory.Options sample size.
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int imageHeight = options.outHeight;
        // Only the dimensions filled by a bounds-only decode are read here.
        final int imageWidth = options.outWidth;
        sourceHeight = imageHeight;
        sourceWidth = imageWidth;
        int inSampleSize = 1;

        // For a 4000 by 2000 source and a 1643 by 832 request, the halves are 2000 and 1000. Since
        // 1000 exceeds 832 the size becomes 2, and then 1000 and 500 both fit, giving 2. A 3000 by
        // 1600 source gives halves 1500 and 800, both within the request, so the size stays 1.
        if (imageHeight > reqHeight || imageWidth > reqWidth) {
            final int halfHeight = imageHeight / 2;
            final int halfWidth = imageWidth / 2;

            // Double the sample size while either half dimension is still larger
            // than the requested height or width.
            while ((halfHeight / inSampleSize) > reqHeight
                    || (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }// Find the correct scale value. It should be the power of 2.

    // Compute a text size that fits within a bounding box.
    private float fitTextSize(final Paint textPaint) {
        // Grows textPaint one unit at a time until the word "Left" is no narrower than the region
        // width divided by 2.7, then backs off one unit; the first measurement uses whatever size
        // the paint already has.
        if (textPaint == null) {
            return 0.0f;
        }
        final RectF bounds = new RectF();
        // Measures against bodySites.get(89), so loadSites must have built at least 90 paths
        // before this runs.
        bodySites.get(89).getPath().computeBounds(bounds, false);
        int textSize = 1;
        final Rect textBounds = new Rect();
        while (true) {
            textPaint.getTextBounds("Left", 0, 4, textBounds);
            // For example, a region 270 wide gives a limit of 100, so the size keeps rising while
            // "Left" measures under 100 pixels.
            if (textBounds.width() < (bounds.right - bounds.left) / 2.7) {
                ++textSize;
                textPaint.setTextSize((float)textSize);
            }
            else {
                break;
            }
        }
        // The loop stops at the first size that no longer fits, so one less is the last size that
        // did.
        return (float)(textSize - 1);
    }

    // Decode the BodyDiagram bitmap
    private Bitmap decodeScaledBitmap(final int imageId, final int requestedWidth, final int requestedHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight, which calculateInSampleSize reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context13.getResources(), imageId, options);
        options.inSampleSize = calculateInSampleSize(options, requestedWidth, requestedHeight);
        // Capping at 2 keeps at least half the source resolution whatever size is requested.
        if (options.inSampleSize > 2) {
            options.inSampleSize = 2;
        }
        while (true) {
            try {
                options.inJustDecodeBounds = false;
                options.inDither = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inTempStorage = new byte[16384];
                // On OutOfMemoryError the sample size grows by one rather than doubling, so 2
                // becomes 3, then 4.
                return BitmapFactory.decodeResource(context13.getResources(), imageId, options);
            }
            catch (OutOfMemoryError e) {
                // Retry with a larger sample size until the bitmap fits in memory.
                ++options.inSampleSize;
                continue;
            }
        }
    }

    /**
     * Lays out reports two per page. The first page is already started and headed by
     * showReportMessage, so only later pages start a new page and draw the header.
     */
    private void drawAllPages() {
        // Rounds up: 5 reports give 3 pages with one report on the last, and 0 reports draw
        // nothing.
        int totalPages = (injectionReports.size() + 1) / 2;
        for (int i = 0; i < totalPages; i++) {
            if (i != 0) {
                startNextPdfPage();
                drawInjectionOrInfusionHeader(reportRange, false);
            }
            prepareSitePage(i);
            finishCurrentPage();
        }
    }

    /**
     * Draws the date above figureRect, the site label and lot lines below it, then the cropped
     * body bitmap stretched over figureRect, and the side captions. It must run after
     * selectBodyRect, since it reads currentRect, and before drawInjectionMarkers, which reads the
     * scales and scaledBounds set here.
     */
    private void drawSiteInfo(final RectF figureRect) {
        // With no entry in injections the date is left empty. Text is centered on a page 2480 wide.
        final String injectionDate = injections.isEmpty() ? "" : formatDate(injections.get(0).getInjectedDate());
        // For example, a 480-wide string starts at x = 1000.
        float x = (2480.0f - headingPaint.measureText(injectionDate)) / 2;

        float y = figureRect.top - 83.2f;
        canvas.drawText(injectionDate, x, y, headingPaint);

        String siteLabel = "";
        // currentRect is compared by reference, so only the exact rectangles chosen in
        // selectBodyRect match; groups 0, 7 and 8 get no label.
        if (currentRect == maleSiteRect3 || currentRect == femaleSiteRect3 || currentRect == obiSiteRect3) {
            siteLabel = "Left thigh";
        } else if (currentRect == maleSiteRect2 || currentRect == femaleSiteRect2 || currentRect == obiSiteRect2) {
            siteLabel = "Right thigh";
        } else if (currentRect == maleSiteRect1 || currentRect == femaleSiteRect1 || currentRect == obiSiteRect1) {
            siteLabel = "Lower abdomen";
        } else if (currentRect == maleSiteRect4 || currentRect == femaleSiteRect4) {
            siteLabel = "Left arm";
        } else if (currentRect == maleSiteRect5 || currentRect == femaleSiteRect5) {
            siteLabel = "Right arm";
        }

        if (!siteLabel.isEmpty()) {
            x = (2480.0f - headingPaint.measureText(siteLabel)) / 2;
            y = figureRect.bottom + 66.56f;
            canvas.drawText(siteLabel, x, y, headingPaint);
        }

        String lotNumber = injections.isEmpty() ? null : injections.get(0).getLotNumber();
        String lotExpiryDate = injections.isEmpty() ? null : injections.get(0).getProductExpiry();

        // Lot and expiry come from the lot JSON when it parses into a non-empty list, one pair of
        // lines per entry. Otherwise the first injection's single lot number and product expiry
        // are shown, with "Not recorded" for missing values.
        if (!injections.isEmpty() && injections.get(0) != null) {
            String appLotExpiry = injections.get(0).getLotExpiryJson();

            if (appLotExpiry != null && !injections.get(0).getLotExpiryJson().isEmpty()) {
                LotAndExpiryArray lotAndExpiryArray = (LotAndExpiryArray)
                        JsonUtils.fromJson(injections.get(0).getLotExpiryJson(), LotAndExpiryArray.class);
                if (lotAndExpiryArray != null && lotAndExpiryArray.getLotNoExpiryList() != null && !lotAndExpiryArray.getLotNoExpiryList().isEmpty()) {
                    for (int e = 0; e < lotAndExpiryArray.getLotNoExpiryList().size(); e++) {
                        ExpiryLotItem appLotAndExpiry = lotAndExpiryArray.getLotNoExpiryList().get(e);
                        if (appLotAndExpiry != null) {
                            String appLot = appLotAndExpiry.getLotNumber();
                            String appExpiry = appLotAndExpiry.getExpiryDate();
                            float lotY;
                            // The first entry starts 120.64 below the figure, and later entries
                            // start 83.2 below the previous lot line. With a figure bottom of
                            // 1000, the first expiry line lands at 1195.52 and its lot line at
                            // 1270.4, and the second entry's expiry at 1428.48.
                            if (e > 0) {
                                lotY = y + 83.2f;
                            } else {
                                lotY = figureRect.bottom + 120.64f;
                            }

                            String expiryText = (appExpiry != null && !appExpiry.isEmpty()) ? ("Expiration date: " + appExpiry) : "Expiration date: Not recorded";
                            x = (2480.0f - smallTextPaint.measureText(expiryText)) / 2;
                            lotY += 74.88f;
                            canvas.drawText(expiryText, x, lotY, smallTextPaint);

                            String lotText = (appLot != null && !appLot.isEmpty()) ? ("Lot number: " + appLot) : "Lot number: Not recorded";
                            x = (2480.0f - smallTextPaint.measureText(lotText)) / 2;
                            lotY += 74.88f;
                            // y carries the last lot line forward, so the next entry is placed
                            // below it.
                            y = lotY;
                            canvas.drawText(lotText, x, lotY, smallTextPaint);

                            // A single space is drawn below the lot line, offset by the width of
                            // "Lot", so it leaves no visible mark.
                            String footer = " ";
                            float footerX = x;

                            canvas.drawText(footer, footerX, lotY + smallTextPaint.measureText("Lot"), smallTextPaint);
                        }
                    }
                } else {
                    String expiryFallback = (lotExpiryDate != null && !lotExpiryDate.isEmpty()) ? ("Expiration date: " + lotExpiryDate) : "Expiration date: Not recorded";
                    x = (2480.0f - smallTextPaint.measureText(expiryFallback)) / 2;
                    float fallbackY = figureRect.bottom + 120.64f;
                    canvas.drawText(expiryFallback, x, fallbackY, smallTextPaint);

                    String lotFallback = (lotNumber != null && !lotNumber.isEmpty()) ? ("Lot number: " + lotNumber) : "Lot number: Not recorded";
                    x = (2480.0f - smallTextPaint.measureText(lotFallback)) / 2;
                    canvas.drawText(lotFallback, x, fallbackY + 74.88f, smallTextPaint);

                    String footer = " ";
                    float footerX = x;
                    float footerY = fallbackY + 74.88f + smallTextPaint.measureText("Lot");
                    canvas.drawText(footer, footerX, footerY, smallTextPaint);
                }
            } else {
                String expiryFallback = (lotExpiryDate != null && !lotExpiryDate.isEmpty()) ? ("Expiration date: " + lotExpiryDate) : "Expiration date: Not recorded";
                x = (2480.0f - smallTextPaint.measureText(expiryFallback)) / 2;
                float fallbackY = figureRect.bottom + 120.64f;
                canvas.drawText(expiryFallback, x, fallbackY, smallTextPaint);

                String lotFallback = (lotNumber != null && !lotNumber.isEmpty()) ? ("Lot number: " + lotNumber) : "Lot number: Not recorded";
                x = (2480.0f - smallTextPaint.measureText(lotFallback)) / 2;
                canvas.drawText(lotFallback, x, fallbackY + 74.88f, smallTextPaint);

                String footer = " ";
                float footerX = x;
                float footerY = fallbackY + 74.88f + smallTextPaint.measureText("Lot");
                canvas.drawText(footer, footerX, footerY, smallTextPaint);
            }
        }

        widthScale = 1.0f;
        heightScale = 1.0f;
        final float left = figureRect.left;
        final float top = figureRect.top;
        // scaledBounds is first the crop size at figureRect's corner, which yields the scales.
        // Rebuilding it with those scales makes it exactly figureRect's size, so the crop is
        // stretched independently along each axis. For example, a 611 by 335 crop into a 1222 by
        // 1005 area gives widthScale 2.0 and heightScale 3.0.
        scaledBounds = new RectF(left, top, currentRect.width() + left, currentRect.height() + top);
        widthScale = figureRect.width() / scaledBounds.width();
        heightScale = figureRect.height() / scaledBounds.height();
        scaledBounds = new RectF(left, top, left + currentRect.width() * widthScale, top + currentRect.height() * heightScale);
        canvas.drawBitmap(bodyBitmap, currentRect, scaledBounds, null);

        float labelWidth = labelPaint.measureText("Left");
        // "Left" sits at the figure's right edge and "Right" at its left edge, both on the bottom
        // line.
        canvas.drawText("Left", figureRect.right - labelWidth, figureRect.bottom, labelPaint);

        labelWidth = labelPaint.measureText("Right");
        canvas.drawText("Right", figureRect.left, figureRect.bottom, labelPaint);
    }

    /**
     * Fills sitePath in the highlight colour and writes a two-line label centred on its bounds.
     * The label follows the tag of the bodySites item at index 90 for site 120, 89 for 119 and 88
     * otherwise: tag 120 gives Lower Abdomen, 118 gives Right Thigh, and any other tag gives Left
     * Thigh.
     */
    private void drawHighlightedSite(final Canvas canvas, final int site, final Path sitePath) {
        DrawnPath sitoPaths = bodySites.get(88);
        if (120 == site) {
            sitoPaths = bodySites.get(90);
        } else if (119 == site) {
            sitoPaths = bodySites.get(89);
        }
        // Set again here because fillPaint3 is shared with the circle markers.
        fillPaint3.setColor(Color.parseColor("#1FBDCB"));
        canvas.drawPath(sitePath, fillPaint3);
        final RectF bounds = new RectF();
        sitePath.computeBounds(bounds, false);
        if (120 == sitoPaths.getTag()) {
            this.drawCenteredLabel(canvas, bounds, "Lower", false);
            this.drawCenteredLabel(canvas, bounds, "Abdomen", true);
        }else if (118 == sitoPaths.getTag()) {
            this.drawCenteredLabel(canvas, bounds, "Right", false);
            this.drawCenteredLabel(canvas, bounds, "Thigh", true);
        } else {
            this.drawCenteredLabel(canvas, bounds, "Left", false);
            this.drawCenteredLabel(canvas, bounds, "Thigh", true);
        }
    }

    /**
     * pageIndex 1 draws reports 2 and 3: the first into upperFigureArea and the second, if
     * present, into lowerFigureArea. The three lists are replaced before each loadInjections call
     * because that method only appends to them.
     */
    private void prepareSitePage(int pageIndex) {
        int reportIndex = pageIndex * 2; // Each page can contain two site reports

        ReminderSchedule injectionReportDataList = injectionReports.get(reportIndex);
        injections = new ArrayList<>();
        injectionSteps = new ArrayList<>();
        siteIds = new ArrayList<>();
        loadInjections(injectionReportDataList);
        selectBodyRect();
        drawSiteInfo(upperFigureArea);
        drawInjectionMarkers();

        if (injectionReports.size() > reportIndex + 1) {
            injectionReportDataList = injectionReports.get(reportIndex + 1);
            injections = new ArrayList<>();
            injectionSteps = new ArrayList<>();
            siteIds = new ArrayList<>();
            loadInjections(injectionReportDataList);
            selectBodyRect();
            drawSiteInfo(lowerFigureArea);
            drawInjectionMarkers();
        }
    }

    /**
     * Draws one marker per site id into the figure last set by drawSiteInfo.
     */
    private void drawInjectionMarkers() {
        ViewState.getInstance().getAppSession().isObi();

        for (final int site : siteIds) {
            // Ids 118, 119 and 120 draw a highlighted region built from a point table and then end
            // the method, so ids after them are not drawn.
            if (site == 118) {
                Path sitePath = buildSitePath(BodyOutlinePaths.emptyIntTable6);
                drawHighlightedSite(canvas, site, sitePath);
                return;
            } else if (site == 119) {
                Path sitePath = buildSitePath(BodyOutlinePaths.emptyIntTable5);
                drawHighlightedSite(canvas, site, sitePath);
                return;
            } else if (site == 120) {
                Path sitePath = buildSitePath(BodyOutlinePaths.emptyIntTable7);
                drawHighlightedSite(canvas, site, sitePath);
                return;
            } else {
                // Ids 87 and 102 use items 86 and 87. Any other id indexes bodySites directly, so
                // it must be below the list's size.
                DrawnPath sitePath = (site == 87) ? bodySites.get(86) :
                        (site == 102) ? bodySites.get(87) :
                                bodySites.get(site);

                if (site != 87 && site != 102) {
                    RectF bounds = new RectF();
                    sitePath.getPath().computeBounds(bounds, true);

                    // The path centre moves from source-bitmap coordinates onto the page by
                    // removing the crop offset and scaling. For example, a centre at x 400 with
                    // currentRect.left 257 and widthScale 2.0 lands 286 right of
                    // scaledBounds.left.
                    float cx = scaledBounds.left + (bounds.centerX() - currentRect.left) * widthScale;
                    float cy = scaledBounds.top + (bounds.centerY() - currentRect.top) * heightScale;

                    // Ten times the smaller scale, so scales of 2.0 and 3.0 give a radius of 20.
                    float radius = (widthScale < heightScale) ? widthScale : heightScale;
                    radius *= 10.0f;

                    canvas.drawCircle(cx, cy, radius, fillPaint3);
                    // The stroke over the fill gives the dot a white ring.
                    canvas.drawCircle(cx, cy, radius, strokePaint);
                } else {
                    Path custompath;
                    // Ids 87 and 102 are drawn as filled shapes from point tables chosen by
                    // isMale.
                    if (site == 87) {
                        custompath = buildSitePath(isMale ? BodyOutlinePaths.emptyIntTable3 : BodyOutlinePaths.emptyIntTable1);
                    } else {
                        custompath = buildSitePath(isMale ? BodyOutlinePaths.emptyIntTable4 : BodyOutlinePaths.emptyIntTable2);
                    }

                    canvas.drawPath(custompath, fillPaint3);
                }
            }
        }
    }

    /**
     * Fills figureArea with fillPaint and draws frontFigureArea using smallTextPaint's style.
     */
    private void drawBorders() {
        canvas.drawRect(figureArea, fillPaint);
        canvas.drawRect(frontFigureArea, smallTextPaint);
    }

    /**
     * Returns x and y as a two-item array, passed through m when m is non-null.
     */
    private static float[] mapPoint(final float x, final float y, final Matrix m) {
        final float[] pt = { x, y };
        if (m != null) {
            m.mapPoints(pt);
        }
        return pt;
    }

    /**
     * Turns a flat array of x,y pairs in full-size resource pixels into a page path. Each value is
     * divided by scaleX or scaleY (integer division) to match the decoded bitmap, shifted by the
     * crop origin, then scaled into scaledBounds; the array must hold an even count.
     */
    private Path buildSitePath(final int[] points) {
        final Path path = new Path();

        // The start point is taken from the last pair, but the i == 0 moveTo below replaces it, so
        // the outline begins at the first pair.
        float firstCoordinateX = scaledBounds.left + (float)(points[points.length - 2] / scaleX - currentRect.left);
        float firstCoordinateY = scaledBounds.top  + (float)(points[points.length - 1] / scaleY - currentRect.top) * heightScale;
        final float[] startPoint = mapPoint(firstCoordinateX, firstCoordinateY, displayMatrix);

        path.moveTo(startPoint[0], startPoint[1]);
        for (int i = 0; i < points.length; i += 2) {
            // With scaleX 2, a value of 900 becomes 450. With currentRect.left 257 and widthScale
            // 2.0, it then sits 386 right of scaledBounds.left.
            float x = scaledBounds.left + (float)(points[i] / scaleX - currentRect.left) * widthScale;
            float y = scaledBounds.top + (float)(points[i + 1] / scaleY - currentRect.top) * heightScale;
            final float[] pt = mapPoint(x, y, displayMatrix);

            if (i == 0) {
                path.moveTo(pt[0], pt[1]);
            } else {
                path.lineTo(pt[0], pt[1]);
            }
        }
        return path;
    }

    /**
     * Adds to injections the scheduled reminders whose injected date equals the report timestamp,
     * keeps the consumption log id of the last match, and collects the reminder entries whose
     * sequence equals that id. If no reminder matches, the id stays 0 and entries with sequence 0
     * are taken.
     */
    private void loadInjections(ReminderSchedule injectionReportDataList) {
        int sequenceToMatch = 0;
        if (injectionReportDataList != null) {
            if (!injectionReportDataList.getScheduledReminders().isEmpty()) {
                for (int i = 0; i < injectionReportDataList.getScheduledReminders().size(); i++) {
                    if (injectionReportDataList.getTimestamp() == (injectionReportDataList.getScheduledReminders().get(i).getInjectedDate())) {
                        sequenceToMatch = injectionReportDataList.getScheduledReminders().get(i).getConsumptionLogId();
                        injections.add(injectionReportDataList.getScheduledReminders().get(i));
                    }
                }
            }
            if (!injectionReportDataList.getReminderEntries().isEmpty()) {
                for (int i = 0; i < injectionReportDataList.getReminderEntries().size(); i++) {
                    if (sequenceToMatch == (injectionReportDataList.getReminderEntries().get(i).getSequence())) {
                        injectionSteps.add(injectionReportDataList.getReminderEntries().get(i));
                    }
                }
            }
            for (int i = 0; i < injectionSteps.size(); i++) {
                Integer appAssessment = injectionSteps.get(i).getDayNumber();
                // Each entry's day number becomes a site id, in entry order.
                siteIds.add(appAssessment);
            }
            if (!siteIds.isEmpty()) {
                // A first id of 118 or more loads the abdomen diagram and any lower id the regular
                // one. With no ids, the bitmap from the previous report or from loadSites stays.
                if (siteIds.get(0) >= 118) {
                    loadBodyBitmap(true);
                } else {
                    loadBodyBitmap(false);
                }
            }
        }
    }

    /**
     * Picks the diagram resource for the session type and sex, decodes it, and records the size
     * ratio. abdomenDiagram keeps the default resource id for every session type; only the full
     * diagram differs. isMale is set here, so loadSites calls this before choosing path sets.
     */
    private void loadBodyBitmap(boolean abdomenDiagram) {
        int n = 2131231326;
        if (ViewState.getInstance().getAppSession().isObi()) {
            if (!abdomenDiagram) {
                n = 2131231443;
            }
        }
        else if (ViewState.getInstance().getAppSession().getStatus().equalsIgnoreCase("male")) {
            isMale = true;
            if (!abdomenDiagram) {
                n = 2131231323;
            }
        }
        else if (!abdomenDiagram) {
            n = 2131231856;
        }
        imageWidth = 1643.2f;
        imageHeight = 832.0f;
        // Decoded once at full size only to measure it, then again scaled.
        final Bitmap originalBitmap = BitmapFactory.decodeResource(context13.getResources(), n);
        bodyBitmap = decodeScaledBitmap(n, (int) imageWidth, (int) imageHeight);
        // Integer division: a 2000-wide original decoded at 1000 gives 2, while 1500 over 1000
        // gives 1.
        scaleX = originalBitmap.getWidth() / bodyBitmap.getWidth();
        scaleY = originalBitmap.getHeight() / bodyBitmap.getHeight();
    }

    /**
     * Maps the region group returned for siteIds to a crop rectangle. Obi sessions have their own
     * rectangles only for groups 0 to 3 and use the male or female set for 4, 5, 7 and 8; any
     * other group leaves currentRect as it was.
     */
    private void selectBodyRect() {

        final int region = AppUtils.getInjectionSiteGroup(this.siteIds);
        boolean isobi = ViewState.getInstance().getAppSession().isObi();
        if (region == 0) {
            currentRect = (isobi) ? obiDefaultRect : (isMale ? maleDefaultRect : femaleDefaultRect);
        }
        else if (region == 1) {
            currentRect = (isobi) ? obiSiteRect1 : (isMale ? maleSiteRect1 : femaleSiteRect1);
        }
        else if (region == 3) {
            currentRect = isobi ? obiSiteRect3 : (isMale ? maleSiteRect3 : femaleSiteRect3);
        }
        else if (region == 2) {
            currentRect = isobi ? obiSiteRect2 : (isMale ? maleSiteRect2 : femaleSiteRect2);
        }
        else if (region == 5){
            currentRect = (isMale ? maleSiteRect5 : femaleSiteRect5);
        }
        else if (region == 4){
            currentRect = (isMale ? maleSiteRect4 : femaleSiteRect4);
        }
        else if (region == 7){
            currentRect = (isMale ? maleSiteRect7 : femaleSiteRect7);
        }
        else if (region == 8){
            currentRect = (isMale ? maleSiteRect8 : femaleSiteRect7);
        }
    }

    /**
     * Creates the marker fill, the white 3-pixel outline and the white label paint, and defines
     * every crop rectangle as left, top, right, bottom in source-bitmap pixels. Must run before
     * loadSites, which sizes textPaint.
     */
    private void initPaints() {
        (this.fillPaint3 = new Paint()).setAntiAlias(true);
        fillPaint3.setStyle(Paint.Style.FILL);
        fillPaint3.setColor(Color.parseColor("#1FBDCB"));
        (this.strokePaint = new Paint()).setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(-1);
        strokePaint.setStrokeWidth(3.0f);
        (textPaint = new Paint()).setAntiAlias(true);
        textPaint.setColor(-1);
        textPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", context));
        maleDefaultRect = new Rect(44, 325, 1050, 1328);
        maleSiteRect7 = new Rect(55, 121, 1032, 1261);
        maleSiteRect8 = new Rect(55, 171, 1030, 1336);
        maleSiteRect4 = new Rect(727, 115, 998, 451);
        maleSiteRect5 = new Rect(52, 126, 345, 424);
        maleSiteRect1 = new Rect(257, 310, 868, 645);
        maleSiteRect3 = new Rect(500, 849, 952, 1221);
        maleSiteRect2 = new Rect(116, 831, 632, 1257);
        femaleDefaultRect = new Rect(74, 348, 1009, 1331);
        femaleSiteRect7 = new Rect(48, 160, 1006, 1268);
        femaleSiteRect4 = new Rect(638, 134, 1039, 486);
        femaleSiteRect5 = new Rect(30, 145, 451, 540);
        femaleSiteRect1 = new Rect(255, 249, 815, 626);
        femaleSiteRect3 = new Rect(484, 836, 927, 1217);
        femaleSiteRect2 = new Rect(127, 847, 620, 1251);
        obiDefaultRect = new Rect(128, 277, 1010, 1015);
        obiSiteRect1 = new Rect(136, 367, 916, 768);
        obiSiteRect3 = new Rect(489, 931, 983, 1295);
        obiSiteRect2 = new Rect(134, 933, 589, 1283);
    }

    /**
     * Loads the patient when no session exists, then loads the default diagram so that isMale and
     * the scale ratios are set before the session's path set is chosen.
     */
    private void loadSites() {
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatient();
        }
        loadBodyBitmap(false);
        if (ViewState.getInstance().getAppSession().isObi()) {
            bodySites = BodyOutlinePaths.createStrokePaths(1.0f, 1.0f, null);
        } else if (isMale) {
            bodySites = BodyOutlinePaths.createOutlinePaths(1.0f, 1.0f, null);
        } else {
            bodySites = BodyOutlinePaths.buildRegionPaths(1.0f, 1.0f, null);
        }

        this.leftThighPath = BodyOutlinePaths.createHipPath(1.0f, 1.0f, null, true);
        this.rightThighPath = BodyOutlinePaths.getHipsPath(1.0f, 1.0f, null, true);
        this.abdomenPath = BodyOutlinePaths.getChestPath(1.0f, 1.0f, null, true);
        // For obi, empty paths tagged 87 and 102 are appended before the thigh and abdomen paths,
        // so those three land after them.
        if (ViewState.getInstance().getAppSession().isObi()) {
            bodySites.add(new DrawnPath(87, new Path()));
            bodySites.add(new DrawnPath(102, new Path()));
        }
        bodySites.add(new DrawnPath(118, this.rightThighPath));
        bodySites.add(new DrawnPath(119, this.leftThighPath));
        bodySites.add(new DrawnPath(120, this.abdomenPath));
        // The label size is computed once here and kept for all pages.
        final float sizeToFit = fitTextSize(textPaint);
        textPaint.setTextSize(sizeToFit);
    }

    /**
     * Non-positive timestamps return an empty string; others format as full month name, day and
     * year.
     */
    public String formatDate(final long timestamp) {
        String timeStamp = "";
        if (timestamp > 0L) {
            timeStamp = AppUtils.formatDate(new Date(timestamp), "MMMM dd, yyyy");
        }
        return timeStamp;
    }

    /**
     * Half the smaller side of the path's bounds; for example, bounds of 40 by 60 give 20.
     */
    public int computeRadius(final Path path) {
        final RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        if (bounds.width() < bounds.height()) {
            return (int)bounds.width() / 2;
        }
        return (int)bounds.height() / 2;
    }

    @Override
    public void showReportMessage() {
        // Keeps only reports that have reminder entries and whose first entry's day number is not
        // 117, 121 or 122.
        List<ReminderSchedule> appLot = SurveySession.getInstanceOrCreate().getStatus().getInjectionReports();
        injectionReports = new ArrayList<>();
        for (ReminderSchedule injectionReportDataList : appLot) {
            if (injectionReportDataList.getReminderEntries() != null && !injectionReportDataList.getReminderEntries().isEmpty() && injectionReportDataList.getReminderEntries().get(0).getDayNumber() != 117 && injectionReportDataList.getReminderEntries().get(0).getDayNumber() != 121 && injectionReportDataList.getReminderEntries().get(0).getDayNumber() != 122) {
                injectionReports.add(injectionReportDataList);
            }
        }
        // The document and base paints come first, then this class's paints and rectangles, then
        // the site paths and text size, then the first page's header, and finally the pages
        // themselves.
        setRisaMode(true);
        initDocumentAndPaints();
        initPaints();
        loadSites();
        drawInjectionOrInfusionHeader(reportRange, false);
        drawAllPages();
    }
}
