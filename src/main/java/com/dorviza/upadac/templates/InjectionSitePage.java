/*
 * Renders a PDF report of logged injections, two per page. Each injection is drawn as a cropped
 * body figure with its date, a site caption, and lot and expiry lines. showReportMessage sets up
 * the paints and crop rectangles, loads the figure bitmap and the site outline paths that match
 * the patient type, draws the first header, then walks reportDataList in pairs. For each entry,
 * drawPair fills the injections list, picks a crop with selectRect and has drawPage draw it into
 * the upper or lower figure area. drawPage leaves scaledRect, scaleX and scaleY set for
 * drawSitePoints, which maps site path centres into page space.
 */
package com.dorviza.upadac.templates;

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
import com.dorviza.patientapp.data.DrawnPath;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.BodyOutlinePaths;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.upadac.R;
import com.dorviza.upadac.data.DoseState;
import lot.ExpiryLotItem;
import lot.LotAndExpiryArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Initiates the injection site report.
 */
public class InjectionSitePage extends PdfReportWriter {

    /**
     * Read from the session config when the page object is created. Entry 2n goes into the upper
     * figure area of page n, and entry 2n+1 into the lower one.
     */
    List<DoseState> reportDataList = SurveySession.getInstanceOrCreate().getConfig().getLogInjectionEntries();

    /**
     * Doses of the entry being drawn; drawPair rebuilds it for each entry, and drawPage reads only
     * its first element.
     */
    ArrayList<MedicationConsumptionLogData> injections = new ArrayList<>();
    ArrayList<ReminderEntry> assessments = new ArrayList<>();
    /**
     * Raw pixel size of the last resource measured by calculateInSampleSize; being static, these
     * are shared by all instances.
     */
    private static int sourceHeight;
    private static int sourceWidth;
    private String range;
    private boolean isMale;
    private Rect femaleFullRect;
    private Rect femaleTorsoRect;
    private Rect femaleLeftThighRect;
    private Rect femaleRightThighRect;
    private Rect maleFullRect;
    private Rect maleTorsoRect;
    private Rect maleLeftThighRect;
    private Rect maleRightThighRect;
    private Rect defaultFullRect;
    private Rect defaultTorsoRect;
    private Rect defaultLeftThighRect;
    private Rect defaultRightThighRect;
    private Bitmap siteBitmap;
    /**
     * Crop of siteBitmap for the current entry. selectRect only ever assigns one of the twelve
     * rect fields below, so drawPage can pick the caption by reference comparison.
     */
    private Rect selectedRect;
    private float sourceWidthPx;
    private float sourceHeightPx;
    private int widthRatio;
    private int heightRatio;
    /**
     * Page-space destination of the crop; drawPage sets it together with scaleX and scaleY.
     * drawSitePoints relies on all three, so it must run after drawPage for the same entry.
     */
    private RectF scaledRect;
    /**
     * Outline paths of injection sites, built at scale 1 and mapped with the same offset and scale
     * as the crop. Entries are looked up by the indices in selectedIndices.
     */
    private List<DrawnPath> sitePaths;
    float scaleX = 1f;
    float scaleY = 1f;
    private Paint strokePaint, fillPaint;
    /**
     * Site indices for the current entry, used both to choose the figure region and to place
     * markers; drawPair gives each entry a new list.
     */
    private List<Integer> selectedIndices;
    private MedicationConsumptionLogData selectedInjection;
    private Context appContext;

    private final Matrix scaleMatrix = new Matrix();
    private final Matrix translateMatrix = new Matrix();
    private final Matrix transformMatrix = new Matrix();
    int markerIndex = 0;

    public InjectionSitePage(Context context, String range) {
        super(context);
        this.range = range;
        appContext = context;
    }

    /**
     * Finds the largest power-of-two sample size that keeps both halves of the raw size above the
     * request, and stores the raw size in the static fields as a side effect. Example: 4000x2000
     * with request 1643x832 halves to 2000x1000. Since 2000/1 > 1643 the size doubles to 2, and
     * 1000 and 500 no longer exceed the request, giving 2. An image no larger than the request
     * returns 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        InjectionSitePage.sourceHeight = height;
        InjectionSitePage.sourceWidth = width;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    || (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes resId downsampled towards reqWidth x reqHeight. A first pass with inJustDecodeBounds
     * reads only the size, so the sample size is chosen before any pixels are allocated.
     */
    private Bitmap decodeScaledBitmap(int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(appContext.getResources(), resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        Bitmap returnBitmap = null;
        int i = 2;


        // The computed sample size is capped at 2, so at most half resolution is tried first,
        // whatever the image size.
        if (options.inSampleSize > i) {
            options.inSampleSize = i;
        }

        // Retry with a larger sample size while decoding runs out of memory.
        while (true) {
            try {
                options.inJustDecodeBounds = false;
                options.inDither = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inTempStorage = new byte[16 * 1024];
                returnBitmap = BitmapFactory.decodeResource(appContext.getResources(), resId, options);
                break;
            } catch (OutOfMemoryError exception) {
                // The sample size grows by one, not by doubling, so retries go 2, 3, 4 and onward.
                options.inSampleSize++;
                continue;
            } catch (Throwable throwable) {
                // Any error other than running out of memory propagates unchanged to the caller.
                throw throwable;
            }
        }

        return returnBitmap;
    }

    /**
     * The page count rounds up: five entries give (5 + 1) / 2 = 3 pages, the last holding one
     * figure. The first page's header is drawn by showReportMessage, so only later pages start a
     * new page and redraw the header here. Every page is finished after its pair, and an empty
     * list draws no pairs.
     */
    private void drawAllPages() {
        int numPages = (reportDataList.size() + 1) / 2;
        for (int numb = 0; numb < numPages; numb++) {
            if (numb != 0) {
                startNextPdfPage();
                drawInjectionLogHeader(range);
            }
            drawPair(numb);
            finishCurrentPage();
        }

    }

    /**
     * Draws a section of text followed by a specified rectangle inside the canvas.
     *
     * @param area The rectangle to be drawn in the canvas.
     */
    private void drawPage(final RectF area) {

        // The date comes from the first collected dose; with no doses the caption is the empty
        // string, still measured and drawn.
        String txt = injections.isEmpty() ? "" : formatDate(injections.get(0).getInjectedDate());
        float dateWidth = captionPaint.measureText(txt);
        // The date sits 8 * 10.4 = 83.2 above the figure area, centred across the 2480-wide page.
        float y = area.top - (8f * 10.4F) ;
        float x = (2480f - dateWidth) / 2;
        canvas.drawText(txt,x , y, captionPaint);

        txt = "";
        // Reference comparison works because selectRect assigns these exact objects. A full-figure
        // crop matches none of them, so no site caption is drawn.
        if (((selectedRect == maleLeftThighRect) || (selectedRect == defaultLeftThighRect) || (selectedRect == femaleLeftThighRect))) {
            txt = "Left thigh";
            dateWidth = captionPaint.measureText(txt);
        }
        else
        if (((selectedRect == maleRightThighRect) || (selectedRect == defaultRightThighRect) || (selectedRect == femaleRightThighRect))) {
            txt = "Right thigh";
            dateWidth = captionPaint.measureText(txt);
        }
        else
        if (((selectedRect == maleTorsoRect) || (selectedRect == defaultTorsoRect) || (selectedRect == femaleTorsoRect)))
        {
            txt = "Lower abdomen";
            dateWidth = captionPaint.measureText(txt);
        }

        if (!txt.isEmpty()) {
            y = area.bottom + (8f * 8.32F) ;
            x = (2480f - dateWidth) / 2;
            canvas.drawText(txt, x, y, captionPaint);
        }

        // The dose's own lot and expiry, used when there is no lot/expiry JSON or it parses to no
        // items.
        String lotNum = injections.isEmpty() ? null : injections.get(0).getLotNumber();
        String expiryDate = injections.isEmpty() ? null : injections.get(0).getProductExpiry();

        if(!injections.isEmpty() && injections.get(0) != null) {
            if (injections.get(0).getLotExpiryJson() != null && !injections.get(0).getLotExpiryJson().isEmpty()) {
                LotAndExpiryArray map = (LotAndExpiryArray) JsonUtils.fromJson(injections.get(0).getLotExpiryJson(), LotAndExpiryArray.class);

                if (map != null && map.getLotNoExpiryList() != null && !map.getLotNoExpiryList().isEmpty()) {
                    for (int i = 0; i < map.getLotNoExpiryList().size(); i++) {
                        ExpiryLotItem item = map.getLotNoExpiryList().get(i);
                        if (item != null) {
                            String lotNo = item.getLotNumber();
                            String expiry = item.getExpiryDate();

                            // The first item starts 120.64 below the area; later items start 83.2
                            // below the previous lot line, since y moves to lot_y each pass. With
                            // area.bottom 1000, item 0 puts expiry at 1195.52 and lot at 1270.4,
                            // and item 1 puts expiry at 1428.48 and lot at 1503.36.
                            float baseY = (i > 0) ? (y + (8f * 10.4F)) : (area.bottom + (8f * 15.08F)) ;

                            // Null or empty values print as "Not recorded" rather than a blank.
                            String expiry_string = "Expiration date: Not recorded";
                            if (expiry != null && !expiry.isEmpty()) {
                                expiry_string = "Expiration date: " + expiry;
                            }
                            float expiryWidth = smallTextPaint.measureText(expiry_string) ;
                            float expiry_y = baseY + (8f * 9.36F) ;
                            float expiry_x = (2480f - expiryWidth) / 2f ;
                            canvas.drawText(expiry_string, expiry_x, expiry_y, smallTextPaint);

                            String lot_string = "Lot number: Not recorded";
                            if (lotNo != null && !lotNo.isEmpty()) {
                                lot_string = "Lot number: " + lotNo;
                            }
                            float lotWidth = smallTextPaint.measureText(lot_string) ;
                            float lot_y = expiry_y + (8f * 9.36F) ;
                            float lot_x = (2480f - lotWidth) / 2f ;
                            canvas.drawText(lot_string, lot_x, lot_y, smallTextPaint);
                            y = lot_y;

                            float next_y = lot_y + smallTextPaint.measureText("Lot");
                            canvas.drawText(" ", lot_x, next_y, smallTextPaint);

                        }
                    }
                } else {

                    // Same layout as a single JSON item, built from the dose's own fields.
                    String expiry_string = "Expiration date: Not recorded";
                    if (expiryDate != null && !expiryDate.isEmpty()) {
                        expiry_string = "Expiration date: " + expiryDate;
                    }
                    float expiryWidth = smallTextPaint.measureText(expiry_string);
                    float expiry_y = area.bottom + (8f * 15.08F) ;
                    float expiry_x = (2480f - expiryWidth) / 2f;
                    canvas.drawText(expiry_string, expiry_x, expiry_y, smallTextPaint);

                    String lot_string = "Lot number: Not recorded";
                    if (lotNum != null && !lotNum.isEmpty()) {
                        lot_string = "Lot number: " + lotNum;
                    }
                    float lotWidth = smallTextPaint.measureText(lot_string);
                    float lot_y = expiry_y + (8f * 9.36F) ;
                    float lot_x = (2480f - lotWidth) / 2f;
                    canvas.drawText(lot_string, lot_x, lot_y, smallTextPaint);

                    float next_y = lot_y + smallTextPaint.measureText("Lot");
                    canvas.drawText(" ", lot_x, next_y, smallTextPaint);

                }
            }
            else {

                String expiry_string = "Expiration date: Not recorded";
                if (expiryDate != null && !expiryDate.isEmpty()) {
                    expiry_string = "Expiration date: " + expiryDate;
                }
                float expiryWidth = smallTextPaint.measureText(expiry_string);
                float expiry_y = area.bottom + (8f * 15.08F) ;
                float expiry_x = (2480f - expiryWidth) / 2f;
                canvas.drawText(expiry_string, expiry_x, expiry_y, smallTextPaint);

                String lot_string = "Lot number: Not recorded";
                if (lotNum != null && !lotNum.isEmpty()) {
                    lot_string = "Lot number: " + lotNum;
                }
                float lotWidth = smallTextPaint.measureText(lot_string);
                float lot_y = expiry_y + (8f * 9.36F) ;
                float lot_x = (2480f - lotWidth) / 2f;
                canvas.drawText(lot_string, lot_x, lot_y, smallTextPaint);

                float next_y = lot_y + smallTextPaint.measureText("Lot");
                canvas.drawText(" ", lot_x, next_y, smallTextPaint);

            }
        }
        scaleX = 1F;
        scaleY = 1F;

        // The crop is first placed at the area's top-left at its own size, so the scale factors
        // can be derived from it.
        float xScale = area.left ;
        float yScale = area.top ;
        scaledRect = new RectF(xScale, yScale, xScale + selectedRect.width(), yScale + selectedRect.height());
        // Each axis is scaled independently, so the crop fills the whole area even if the aspect
        // ratios differ. Example: the 832x424 female torso crop in a 1664x848 area gives 2 for
        // both.
        scaleX = area.width() / scaledRect.width();
        scaleY = area.height() / scaledRect.height();

        // With these scales the destination equals the area itself, and drawBitmap stretches the
        // selectedRect part of siteBitmap into it.
        scaledRect = new RectF(xScale, yScale, xScale + (scaleX * selectedRect.width()), yScale + (scaleY * selectedRect.height()));
        canvas.drawBitmap(siteBitmap, selectedRect, scaledRect, null);

        // "Left" ends at the area's right edge and "Right" starts at its left edge, so each label
        // sits on the opposite side of the page from its name.
        String sLeft = "Left";
        float newWidth = headerSubtitlePaint.measureText(sLeft);
        canvas.drawText(sLeft, area.right - newWidth, area.bottom, headerSubtitlePaint);

        String sRight = "Right";
        newWidth = headerSubtitlePaint.measureText(sRight);
        canvas.drawText(sRight, area.left, area.bottom, headerSubtitlePaint);
    }

    /**
     * Draws a pair of sections, if available.
     *
     * @param numb The numerical position of the pair.
     */
    private void drawPair(final int numb) {
        // The first entry of a pair always exists, because numb stays below the rounded-up page
        // count.
        DoseState entry = reportDataList.get(numb * 2);
        injections = new ArrayList<>();
        selectedIndices = new ArrayList<>();
        collectInjections(entry);
        // selectRect must precede drawPage, which reads selectedRect. drawPage must precede
        // drawSitePoints, which reads the scaledRect and scale factors it sets.
        selectRect();
        drawPage(upperFigureArea);
        drawSitePoints();

        if (reportDataList.size() > numb * 2 + 1) {

            entry = reportDataList.get(numb * 2 + 1);
            injections = new ArrayList<>();
            selectedIndices = new ArrayList<>();
            collectInjections(entry);
            selectRect();
            drawPage(lowerFigureArea);
            drawSitePoints();
        }
    }

    /**
     * Draws a marker at the centre of each selected path's bounds, mapped from crop to page
     * coordinates. Example: a path centred at (500, 400), crop origin (134, 246), scaledRect
     * origin (200, 300) and both scales 2 lands at (932, 608).
     */
    private void drawSitePoints() {
        for (int i : selectedIndices) {
            RectF rect = new RectF();
            DrawnPath points = sitePaths.get(i);
            Path path = points.getPath();

            path.computeBounds(rect, true);

            points.getPath().computeBounds(rect, true);

            float centerX = (scaledRect.left + (rect.centerX() - selectedRect.left) * scaleX);
            float centerY = (scaledRect.top + (rect.centerY() - selectedRect.top) * scaleY);
            // The radius is 10 source pixels times the smaller scale, so markers stay round when
            // scaling is uneven.
            float smallerScale = (scaleX < scaleY) ? scaleX : scaleY;
            // Fill first, then the white ring on top so the outline stays visible.
            canvas.drawCircle(centerX, centerY, 10 * smallerScale, fillPaint);

            smallerScale = (scaleX < scaleY) ? scaleX : scaleY;
            canvas.drawCircle(centerX, centerY, 10 * smallerScale, strokePaint);
        }
    }

    /**
     * Fills figureArea with the theme paint and frontFigureArea with smallTextPaint's style and
     * colour.
     */
    private void drawSideLabels() {

        canvas.drawRect(figureArea, themeColorPaint);
        canvas.drawRect(frontFigureArea, smallTextPaint);
    }

    /**
     * Non-positive timestamps give an empty string instead of a date near the epoch.
     */
    public String formatDate(long injectionTimeInMillis) {
        if (injectionTimeInMillis > 0) {
            return AppUtils.formatDate(new Date(injectionTimeInMillis), "MMMM dd, yyyy");
        }
        return "";
    }

    /**
     * Returns half the shorter side of the path bounds. The cast happens before halving, so a 31.8
     * x 40 bound gives 31 / 2 = 15.
     */
    public int computeRadius(Path path) {
        RectF rect = new RectF();
        path.computeBounds(rect, true);

        int radius = (rect.width() < rect.height()) ? (int) rect.width() / 2 : (int) rect.height() / 2;
        return radius;
    }

    /**
     * Keeps only doses whose injected date equals the entry timestamp exactly. A null entry or one
     * with no doses adds nothing, which leaves the date caption empty.
     */
    private void collectInjections(DoseState displayItem) {
        if ((displayItem != null) && !displayItem.getDoses().isEmpty()) {
            for (int i = 0; i < displayItem.getDoses().size(); i++) {
                if (displayItem.getTimestamp() == displayItem.getDoses().get(i).getInjectedDate()) {
                    displayItem.getDoses().get(i).getConsumptionLogId();
                    injections.add(displayItem.getDoses().get(i));
                }
            }
        }
    }

    /**
     * Determines which avatar to use.
     */
    private void selectRect() {

        // Group codes: 0 full figure, 1 torso, 2 right thigh, 3 left thigh. The female set wins
        // when isRisa is set, then the male set when isMale is set, else the default set. Any
        // other code leaves selectedRect as the previous entry set it.
        int beginPos = AppUtils.getInjectionSiteGroup(selectedIndices);
        boolean isRisa = PdfReportWriter.isRisa;

        if (beginPos == 0)
            selectedRect = (isRisa) ? femaleFullRect : ((isMale) ? maleFullRect : defaultFullRect);
        else if (beginPos == 1) {
            selectedRect = (isRisa) ? femaleTorsoRect : ((isMale) ? maleTorsoRect : defaultTorsoRect);
        }
        else if (beginPos == 3) {
            selectedRect = (isRisa) ? femaleLeftThighRect : ((isMale) ? maleLeftThighRect : defaultLeftThighRect);
        }
        else if (beginPos == 2) {
            selectedRect = (isRisa) ? femaleRightThighRect : ((isMale) ? maleRightThighRect : defaultRightThighRect);
        }
    }

    @Override
    public void showReportMessage() {
        // Parent document and paints come first, then this page's paints and crops, then the
        // bitmap and paths, and only then drawing.
        setUpadacMode(true);
        initDocumentAndPaints();

        initPaintsAndRects();

        loadResources();

        drawInjectionLogHeader(range);

        drawAllPages();
    }

    /**
     * Marker paints: a filled dot in the site colour and a 3-pixel white ring.
     */
    private void initPaintsAndRects() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#1FBDCB"));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(3);

        // Crops are left, top, right, bottom in siteBitmap pixels, one set per figure; for example
        // femaleTorsoRect is 832 wide and 424 tall.
        femaleFullRect = new Rect(128, 277, 1010, 1015);
        femaleTorsoRect = new Rect(134, 246, 966, 670);
        femaleLeftThighRect = new Rect(496, 748, 871, 1010);
        femaleRightThighRect = new Rect(233, 750, 600, 1011);

        maleFullRect = new Rect(2, 353, 1075, 1021);
        maleTorsoRect = new Rect(232, 296, 862, 639);
        maleLeftThighRect = new Rect(477, 759, 939, 1057);
        maleRightThighRect = new Rect(84, 753, 628, 1076);

        defaultFullRect = new Rect(4, 325, 1075, 1078);
        defaultTorsoRect = new Rect(198, 303, 890, 665);
        defaultLeftThighRect = new Rect(477, 789, 919, 1143);
        defaultRightThighRect = new Rect(176, 764, 618, 1139);
    }

    private void loadResources() {
        // The patient is loaded first because the male check below reads the app session status.
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatient();
        }
        int resId = 0;
        // The Risa figure takes precedence. Otherwise a status of "male" in any letter case picks
        // the male figure and sets isMale, and anything else uses the female drawable.
        if (PdfReportWriter.isRisa) {
            resId = R.drawable.img_injection_risa;

        } else if (ViewState.getInstance().getAppSession().getStatus().equalsIgnoreCase("male")) {
            resId = R.drawable.img_injection_male;
            isMale = true;
        } else {
            resId = R.drawable.img_injection_female;
        }

        // These target sizes truncate to 1643 x 832 when passed to the decoder.
        sourceWidthPx = 1643.2F;
        sourceHeightPx = 832.0F;
        // The full-size decode serves only to measure how far decodeScaledBitmap reduced the
        // image.
        Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), resId);
        siteBitmap = decodeScaledBitmap(resId, (int) sourceWidthPx, (int) sourceHeightPx);

        // Integer ratios of full to sampled size; a 3286-wide original sampled to 1643 gives 2.
        widthRatio = bitmap.getWidth() / siteBitmap.getWidth();
        heightRatio = bitmap.getHeight() / siteBitmap.getHeight();

        // The path set follows the same branch order as the drawable: Risa, then male, then the
        // rest.
        if (PdfReportWriter.isRisa) {
            sitePaths = BodyOutlinePaths.createStrokePaths(1f, 1f, null);
        } else {
            if (isMale) sitePaths = BodyOutlinePaths.createOutlinePaths(1f, 1f, null);
            else
                sitePaths = BodyOutlinePaths.buildRegionPaths(1f, 1f, null);
        }
    }
}
