/*
 * Renders a multi-page PDF injection report onto the canvas of the PdfReportWriter base class,
 * with two schedule entries per page. showReportMessage sets up paints and crop rectangles, loads
 * a body diagram bitmap and matching site paths chosen from the session's gender data, draws the
 * header, then hands over to drawAllPages. For each entry, collectInjectionEntries fills the
 * injections, lotEntries and pathIndexes fields, and selectBodyRect sets currentRect.
 * drawPageContent then draws the date, site label, lot and expiry lines and the cropped diagram,
 * setting scaledRect and the scale factors. drawInjectionMarkers reads those values, so the order
 * of these calls per block matters.
 */
package com.dorviza.patientapp.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.DateFormat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.DrawnPath;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.BodyOutlinePaths;
import com.dorviza.patientapp.utils.JsonUtils;

import lot.ExpiryLotItem;
import lot.LotAndExpiryArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InjectionReportPage extends PdfReportWriter {


    /**
     * Indexes into sitePaths for the block being drawn, copied from the day numbers of the matched
     * lot entries.
     */
    private List<Integer> pathIndexes;
    /**
     * Page-space rectangle the current crop is drawn into; set in drawPageContent and read by
     * drawInjectionMarkers to place markers.
     */
    private RectF scaledRect;
    /**
     * Set only in loadTemplate, when the session is not female and its status equals "male"
     * ignoring case; selectBodyRect uses it to choose among rect sets.
     */
    private boolean isMale;
    /**
     * Site outlines built at scale 1 for the loaded diagram, so their coordinates share the space
     * of the crop rectangles.
     */
    private List<DrawnPath> sitePaths;


    // generic scaling parameters
    private float designWidth;
    private float designHeight;
    /**
     * Raw decoded size divided by the sampled size, using integer division; for example 3286 /
     * 1643 gives 2.
     */
    private int bitmapWidthRatio;
    private int bitmapHeightRatio;


    /**
     * Static, so every instance shares the source size that the latest bounds-only decode
     * recorded.
     */
    private static int sourceWidth;
    private static int sourceHeight;

    private MedicationConsumptionLogData injection;

    private int pageIndex = 0;
    /**
     * Read from the session singleton when the object is built; each element fills one half of a
     * page.
     */
    List<ReminderSchedule> reportDataList = SurveySession.getInstanceOrCreate().getDrawnPaths();
    ArrayList<MedicationConsumptionLogData> injections = new ArrayList<>();
    ArrayList<ReminderEntry> lotEntries = new ArrayList<>();
    private String range;


    private Context context5;


    private Bitmap diagram;

    private Rect torsoRect;
    private Rect abdomenRect;
    private Rect leftThighRect;
    private Rect rightThighRect;
    private Rect fullBodyRect;
    private Rect maleAbdomenRect;
    private Rect maleLeftThighRect;
    private Rect maleRightThighRect;
    private Rect fullBodyFemaleRect;
    private Rect abdomenFemaleRect;
    private Rect thighFemaleRect;
    private Rect thighRightFemaleRect;



    /**
     * Source crop into the diagram. drawPageContent picks the site label by comparing it with ==
     * against the rect fields, so it must hold one of those references.
     */
    private Rect currentRect;


    private Paint fillPaint2;
    private Paint strokePaint;


    private final Matrix transformMatrix = new Matrix();
    private final Matrix tempMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();

    /**
     * Per-block ratios of page area size to crop size, used to map diagram coordinates to page
     * coordinates.
     */
    float scaleXFactor = 1f;
    float scaleYFactor = 1f;

    /**
     * The range is kept because the header is redrawn on every page after the first.
     */
    public InjectionReportPage(Context context, String range) {
        super(context);
        this.range = range;
        this.context5 = context;

    }



    /**
     * Doubles the sample size until half of each source side, divided by it, fits the request.
     * Example: a 4000x2000 source with a 1643x832 request gives halves of 2000x1000, and 2 is the
     * result because 1000x500 fits. It also records the source size in the static fields.
     */
    private static int calculateInSampleSize(final BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        sourceHeight = height;
        sourceWidth = width;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight || (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * Two-pass decode: a bounds-only pass to learn the size, then a real decode at a reduced
     * sample size.
     */
    private Bitmap decodeScaledBitmap(int resourceId, int reqWidth, int reqHeight) {
        // First, find out the source size
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass fills outWidth and outHeight and builds no
        // pixels.
        BitmapFactory.decodeResource(context5.getResources(), resourceId, options);

        // Calculate a power-of-2 inSampleSize, capped at 2.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // The cap keeps at most a halving of resolution, whatever calculateInSampleSize returns.
        if (options.inSampleSize > 2) {
            options.inSampleSize = 2;

        }
        // Then decode with inSampleSize, sampling down further on out-of-memory.
        while (true) {
            // Each OutOfMemoryError raises the sample size by one and retries; the loop ends only
            // when a decode returns.
            try {
                // The first pass left inJustDecodeBounds true, so it has to be cleared before a
                // real decode.
                options.inJustDecodeBounds = false;
                options.inDither = false;
                options.inPurgeable = true;              // generate a purgeable result (necessary to allow the OS to reclaim some memory)
                options.inInputShareable = true;         // allow reuse of the input buffer (necessary for the purgeable setting above to have any effect)
                options.inTempStorage = new byte[16 * 1024];

                return BitmapFactory.decodeResource(context5.getResources(), resourceId, options);

            } catch (OutOfMemoryError e) {

                options.inSampleSize++;
            }
        }
    }



    /**
     * Page count is the ceiling of entries over two: 5 entries give 3 pages, the last holding one
     * block, and 0 entries give 0 pages. The first page reuses the page and header from
     * showReportMessage, while later pages open a new page and redraw the header.
     */
    private void drawAllPages() {
        int pages = (reportDataList.size() + 1) / 2;
        for (int i = 0; i < pages; i++) {
            if (i != 0) {
                startNextPdfPage();
                drawInjectionLogHeader(range);
            }
            drawPage(i);
            finishCurrentPage();
        }
    }

    /**
     * Needs currentRect and the lists from collectInjectionEntries for this block; the bitmap and
     * labels are drawn into the given area.
     */
    private void drawPageContent(final RectF area) {


        // The first matched injection, if any, supplies the date and the lot data for the whole
        // block.
        String date = injections.isEmpty() ? "" : formatInjectionTime(injections.get(0).getInjectedDate());
        float textWidth = headerSubtitlePaint.measureText(date);
        // Centres text on a 2480-wide page: a 480-wide date starts at x = 1000.
        float x = (2480f - textWidth) / 2f;
        float y = area.top - 83.2f;
        canvas.drawText(date, x, y, headerSubtitlePaint);

        // Only the thigh and abdomen crops get a label; the full-body crops leave it empty and
        // nothing is drawn.
        String thighName = "";
        if (currentRect == leftThighRect || currentRect == maleLeftThighRect || currentRect == thighFemaleRect) {
            thighName = "Left thigh";
        } else if (currentRect == rightThighRect || currentRect == maleRightThighRect || currentRect == thighRightFemaleRect) {
            thighName = "Right thigh";
        } else if (currentRect == abdomenRect || currentRect == maleAbdomenRect || currentRect == abdomenFemaleRect) {
            thighName = "Lower abdomen";
        }

        if (!thighName.isEmpty()) {
            float textWidth2 = headerSubtitlePaint.measureText(thighName);
            float x2 = (2480f - textWidth2) / 2f;
            y = area.bottom + 66.56f;
            canvas.drawText(thighName, x2, y, headerSubtitlePaint);
        }

        // The value of getLotNumber is held in expiryDate and the value of getProductExpiry in
        // lotNumber; the fallback branches below print them under the "Lot number" and "Expiration
        // date" captions respectively.
        String expiryDate = injections.isEmpty() ? null : injections.get(0).getLotNumber();
        String lotNumber = injections.isEmpty() ? null : injections.get(0).getProductExpiry();

        // Three layouts follow: one pair of lines per item when the JSON list has items, or a
        // single pair of lines when the JSON is empty, missing, unparsed or has an empty list.
        if (!injections.isEmpty() && injections.get(0) != null) {
            if (injections.get(0).getLotExpiryJson() != null && !injections.get(0).getLotExpiryJson().isEmpty()) {
                LotAndExpiryArray array = (LotAndExpiryArray) JsonUtils.fromJson(injections.get(0).getLotExpiryJson(), LotAndExpiryArray.class);
                if (array != null && array.getLotNoExpiryList() != null && !array.getLotNoExpiryList().isEmpty()) {
                    for (int i = 0; i < array.getLotNoExpiryList().size(); i++) {
                        ExpiryLotItem item = array.getLotNoExpiryList().get(i);
                        if (item != null) {
                            String lot = item.getLotNumber();
                            String expiry = item.getExpiryDate();

                            // The first item starts at bottom + 83.2, and each line adds 66.56.
                            // Item 0 prints at bottom + 149.76 and bottom + 216.32, and item 1
                            // adds a 8.32 gap, printing at bottom + 291.2 and bottom + 357.76.
                            if(i>0){
                                y = y + 8.32f;
                            }else {
                                y = area.bottom + 83.2f;
                            }


                            String expiryDate2 = (expiry==null ||expiry.isEmpty())?("Expiration date: Not recorded"):("Expiration date: " + expiry);
                            float textWidth1 = smallTextPaint.measureText(expiryDate2);

                            float x1 = (2480f - textWidth1) / 2f;
                            y = y + 66.56f;
                            canvas.drawText(expiryDate2, x1, y, smallTextPaint);


                            String lotNumber2 = (lot==null ||lot.isEmpty()) ?("Lot number: Not recorded") : ("Lot number: " + lot);
                            float textWidth12 = smallTextPaint.measureText(lotNumber2);
                            float x12 = (2480f - textWidth12) / 2f;
                            y = y + 66.56f;
                            canvas.drawText(lotNumber2, x12, y, smallTextPaint);
                            // Draws a single space below the lot line, offset by the width of
                            // "Lot" in smallTextPaint.
                            canvas.drawText(" ", x12, y + smallTextPaint.measureText("Lot"), smallTextPaint);

                        }

                    }
                }else {
                    // The fallback ignores the label's y and places its lines at bottom + 120.64
                    // and bottom + 187.2.
                    lotNumber = (lotNumber==null || lotNumber.isEmpty()) ?("Expiration date: Not recorded"):("Expiration date: " + lotNumber);
                    float textWidth1 = smallTextPaint.measureText(lotNumber);
                    float x1 = (2480f - textWidth1) / 2f;
                    y = area.bottom + 120.64f;
                    canvas.drawText(lotNumber, x1, y, smallTextPaint);


                    expiryDate = (expiryDate==null || expiryDate.isEmpty())?("Lot number: Not recorded"):("Lot number: " + expiryDate);
                    float textWidth12 = smallTextPaint.measureText(expiryDate);
                    float x12 = (2480f - textWidth12) / 2f;
                    y = y + 66.56f;
                    canvas.drawText(expiryDate, x12, y, smallTextPaint);
                    canvas.drawText(" ", x12, y + smallTextPaint.measureText("Lot"), smallTextPaint);
                }

            }else {
                lotNumber = (lotNumber==null || lotNumber.isEmpty()) ?("Expiration date: Not recorded"):("Expiration date: " + lotNumber);
                float textWidth1 = smallTextPaint.measureText(lotNumber);
                float x1 = (2480f - textWidth1) / 2f;
                y = area.bottom + 120.64f;
                canvas.drawText(lotNumber, x1, y, smallTextPaint);


                expiryDate = (expiryDate==null ||expiryDate.isEmpty())?("Lot number: Not recorded"):("Lot number: " + expiryDate);
                float textWidth12 = smallTextPaint.measureText(expiryDate);
                float x12 = (2480f - textWidth12) / 2f;
                y = y + 66.56f;
                canvas.drawText(expiryDate, x12, y, smallTextPaint);
                canvas.drawText(" ", x12, y + smallTextPaint.measureText("Lot"), smallTextPaint);
            }
        }




        // ----- Unscaled crop rect placed at the area's origin -----
        scaleXFactor = 1f;
        scaleYFactor = 1f;
        scaledRect = new RectF(area.left, area.top, area.left + currentRect.width(), area.top + currentRect.height());

        // ----- Scale factors that fit the crop into the area -----
        scaleXFactor = area.width() / scaledRect.width();
        scaleYFactor = area.height() / scaledRect.height();

        scaledRect = new RectF(area.left, area.top, area.left + currentRect.width() * scaleXFactor, area.top + currentRect.height() * scaleYFactor);
        // Copies only the currentRect part of the diagram, stretched into scaledRect.
        canvas.drawBitmap(diagram, currentRect, scaledRect, null);


        float txt = labelPaint.measureText("LEFT");
        // "LEFT" ends at the area's right edge and "RIGHT" starts at its left edge, both with
        // their baseline on the area's bottom.
        x = area.right - txt;
        canvas.drawText("LEFT", x, area.bottom, labelPaint);

        txt = labelPaint.measureText("RIGHT");
        x = area.left;
        canvas.drawText("RIGHT", x, area.bottom, labelPaint);

    }


    /**
     * Entry 2i goes to the upper area and entry 2i+1, when it exists, to the lower one. The lists
     * are replaced before each block because collectInjectionEntries only appends.
     */
    private void drawPage(final int pageIndex) {

        //Draw first block
        ReminderSchedule reportData = reportDataList.get(pageIndex * 2);
        injections = new ArrayList<>();
        lotEntries = new ArrayList<>();
        pathIndexes = new ArrayList<>();
        collectInjectionEntries(reportData);
        selectBodyRect();
        drawPageContent(upperFigureArea);
        drawInjectionMarkers();

        // Draw second block
        if (reportDataList.size() > (pageIndex * 2) + 1) {
            reportData = reportDataList.get(pageIndex * 2 + 1);
            injections = new ArrayList<>();
            lotEntries = new ArrayList<>();
            pathIndexes = new ArrayList<>();
            collectInjectionEntries(reportData);
            selectBodyRect();
            drawPageContent(lowerFigureArea);
            drawInjectionMarkers();
        }
    }

    /**
     * A site centre maps to scaledRect.left + (cx - currentRect.left) * scaleXFactor. For example,
     * cx 400, crop left 253 and a factor of 1.709 give 251.2 to the right of the area's left edge.
     * The radius is 10 times the smaller factor (15.7 for 1.572), drawn filled and then with a
     * white outline at the same centre and radius. Each index must be valid for sitePaths.
     */
    private void drawInjectionMarkers() {
        // Draw a marker at the centre of each injection site
        for (int pathIndex : pathIndexes) {

            RectF bounds = new RectF();
            DrawnPath DrawnPath = sitePaths.get(pathIndex);
            DrawnPath.getPath().computeBounds(bounds, true);

            DrawnPath.getPath().computeBounds(bounds, true);

            // Filled marker
            canvas.drawCircle(scaledRect.left + ((bounds.centerX() - currentRect.left) * scaleXFactor),
                    scaledRect.top + ((bounds.centerY() - currentRect.top) * scaleYFactor),
                    (scaleXFactor < scaleYFactor ? scaleXFactor : scaleYFactor) * 10f,
                    fillPaint2);

            // Marker outline
            canvas.drawCircle(scaledRect.left + ((bounds.centerX() - currentRect.left) * scaleXFactor),
                    scaledRect.top + ((bounds.centerY() - currentRect.top) * scaleYFactor),
                    (scaleXFactor < scaleYFactor ? scaleXFactor : scaleYFactor) * 10f,
                    strokePaint);
        }
    }

    /**
     * Fills figureArea with fillPaint and draws frontFigureArea using smallTextPaint.
     */
    private void drawFrame() {
        canvas.drawRect(figureArea, fillPaint);
        canvas.drawRect(frontFigureArea, smallTextPaint);
    }


    /**
     * Keeps log entries whose injected date exactly equals the schedule's timestamp; logId ends as
     * the id of the last match. Lot entries whose sequence equals logId are then kept, so with no
     * match, logId stays 0 and entries with sequence 0 are collected. Null input leaves all lists
     * empty.
     */
    private void collectInjectionEntries(ReminderSchedule injectionReportDataList) {
        if (injectionReportDataList != null) {
            int logId = 0;
            if (!injectionReportDataList.getScheduledReminders().isEmpty()) {
                for (int i = 0; i < injectionReportDataList.getScheduledReminders().size() ; i++) {
                if(injectionReportDataList.getTimestamp() == injectionReportDataList.getScheduledReminders().get(i).getInjectedDate()){
                    logId = injectionReportDataList.getScheduledReminders().get(i).getConsumptionLogId();
                    injections.add(injectionReportDataList.getScheduledReminders().get(i));
                }


                }
            }

            if (!injectionReportDataList.getReminderEntries().isEmpty()) {
                for (int i = 0; i < injectionReportDataList.getReminderEntries().size(); i++) {
                    if(logId == injectionReportDataList.getReminderEntries().get(i).getSequence()){
                        lotEntries.add(injectionReportDataList.getReminderEntries().get(i));
                    }
                }
            }



            for (int i = 0; i < lotEntries.size(); i++) {
                Integer dayNumber = lotEntries.get(i).getDayNumber();
                pathIndexes.add(dayNumber);
            }
        }
    }

    private void selectBodyRect() {
        // Groups map as 0 full body, 1 abdomen, 2 right thigh and 3 left thigh; any other value
        // leaves currentRect from the previous block, or null before the first.
        int selectedRegion = AppUtils.getInjectionSiteGroup(pathIndexes);
        // Read from the session on each call, while isMale was fixed when the template loaded; the
        // female rects take priority.
        boolean isFemale = ViewState.getInstance().getAppSession().isFemale();
        if (selectedRegion == 0) {
            if (isFemale) {
                currentRect = fullBodyFemaleRect;
            } else if (isMale) {
                currentRect = torsoRect;
            } else {
                currentRect = fullBodyRect;
            }
        } else if (selectedRegion == 1) {
            if (isFemale) {
                currentRect = abdomenFemaleRect;
            } else if (isMale) {
                currentRect = abdomenRect;
            } else {
                currentRect = maleAbdomenRect;
            }
        } else if (selectedRegion == 3) {
            if (isFemale) {
                currentRect = thighFemaleRect;
            } else if (isMale) {
                currentRect = leftThighRect;
            } else {
                currentRect = maleLeftThighRect;
            }
        } else if (selectedRegion == 2) {
            if (isFemale) {
                currentRect = thighRightFemaleRect;
            } else if (isMale) {
                currentRect = rightThighRect;
            } else {
                currentRect = maleRightThighRect;
            }
        }
    }



    /**
     * Must run before any block is drawn. The rects are in diagram pixels, given as left, top,
     * right, bottom.
     */
    private void initPaintsAndRects() {


        fillPaint2 = new Paint();
        fillPaint2.setAntiAlias(true);
        fillPaint2.setStyle(Paint.Style.FILL);
        fillPaint2.setColor(Color.parseColor("#1FBDCB"));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(3f);

        torsoRect = new Rect(65, 309, 1007, 1164);
        abdomenRect = new Rect(253, 300, 838, 618);
        leftThighRect = new Rect(500, 855, 883, 1208);
        rightThighRect = new Rect(229, 883, 579, 1184);
        fullBodyRect = new Rect(100, 339, 993, 1181);

        maleAbdomenRect = new Rect(243, 314, 844, 650);
        maleLeftThighRect = new Rect(523, 846, 888, 1229);
        maleRightThighRect = new Rect(210, 830, 544, 1229);
        fullBodyFemaleRect = new Rect(32, 390, 1030, 1280);
        abdomenFemaleRect = new Rect(231, 379, 853, 737);
        thighFemaleRect = new Rect(487, 920, 936, 1325);
        thighRightFemaleRect = new Rect(122, 938, 545, 1340);

    }

    private void loadTemplate() {
        // Loads patient data when no session exists, since the gender checks below dereference it.
        if(ViewState.getInstance().getAppSession() == null){
            PatientDao.loadPatientData();
        }
        int resource;
        if (ViewState.getInstance().getAppSession().isFemale()) {
            resource = R.drawable.pdf_female_updated_injection;
        } else if (ViewState.getInstance().getAppSession().getStatus().equalsIgnoreCase("male")) {
            isMale = true;
            resource = R.drawable.pdf_male_updated_injection;
        } else {
            resource = R.drawable.pdf_injection;
        }
        designWidth  = 1643.2f;
        designHeight = 832f;
        // A full-size decode, used only to compute the size ratios against the sampled bitmap.
        Bitmap rawBitmap = BitmapFactory.decodeResource(context5.getResources(), resource);
        diagram = decodeScaledBitmap(resource, (int) designWidth, (int) designHeight);
        bitmapWidthRatio = rawBitmap.getWidth() / diagram.getWidth();
        bitmapHeightRatio = rawBitmap.getHeight() / diagram.getHeight();

        if (ViewState.getInstance().getAppSession().isFemale()) {
            // The path set follows the same three-way gender choice as the drawable, so the
            // indexes line up with the diagram shown.
            sitePaths = BodyOutlinePaths.createStrokePaths(1f, 1f, null);

        } else {
            if (isMale) {
                sitePaths = BodyOutlinePaths.createOutlinePaths(1f, 1f, null);
            } else {
                sitePaths = BodyOutlinePaths.buildRegionPaths(1f, 1f, null);
            }
        }
    }

    /**
     * A time of 0 or less yields an empty string; otherwise the device's 24-hour setting picks
     * between the two patterns.
     */
    public String formatInjectionTime(final long injectionTime) {
        if (injectionTime > 0) {
            if (DateFormat.is24HourFormat(context)) {
                return AppUtils.formatDate(new Date(injectionTime), "MMMM dd, yyyy HH:mm");
            } else {
                return AppUtils.formatDate(new Date(injectionTime), "MMMM dd, yyyy hh:mm a");
            }
        }
        return "";
    }

    /**
     * Half the smaller side of the path bounds, truncated before the integer division: bounds of
     * 45.6x30.2 give 30 / 2 = 15.
     */
    public int halfSmallerExtent(final Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds.width() < bounds.height() ? (int) bounds.width() / 2 : (int) bounds.height() / 2;
    }

    /**
     * Order matters: the document and paints, then the rects, then the diagram and paths, then the
     * first-page header, and finally the page loop.
     */
    @Override
    public void showReportMessage() {
        initDocumentAndPaints();
        initPaintsAndRects();
        loadTemplate();
        drawInjectionLogHeader(range);
        drawAllPages();
    }
}
