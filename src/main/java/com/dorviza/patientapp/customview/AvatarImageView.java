/*
 * Shows a body avatar bitmap with tappable injection sites, lets the user pinch or step-zoom and
 * pan it, and draws the selected or last-used sites on top. setAvatarImage loads the bitmap
 * (deferring until layout if the view has no size), fits it with baseMatrix, resets zoomMatrix and
 * builds the site paths through BodyOutlinePaths. Every onDraw draws through displayMatrix
 * (baseMatrix followed by zoomMatrix), rebuilds the paths in screen space and may auto-zoom toward
 * zoomRegion or scroll once. Taps go through the gesture detectors, are hit-tested against the
 * paths with Region, and change selectedCellIds, which listeners read back. Zoom and pan only
 * touch zoomMatrix, so the site geometry follows them on the next rebuild.
 */
package com.dorviza.patientapp.customview;

import android.annotation.SuppressLint;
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
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.DrawnPath;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.BitmapLoader;
import com.dorviza.patientapp.utils.BodyOutlinePaths;
import app.util4.FontUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.util3.Logger;

/**
 * Site paths, focus rectangles and tap points all live in view coordinates: each is built or
 * measured through displayMatrix, so a tap can be tested against a path without converting it.
 */
public class AvatarImageView extends View {

    /**
     * Ratio of the displayed bitmap size to the decoded bitmap's pixel size, set by
     * updateBitmapScale and passed to every BodyOutlinePaths builder; both stay 0 until the first
     * bitmap load.
     */
    private float bitmapScaleX = 0, bitmapScaleY = 0;
    /**
     * Tagged site shapes rebuilt by loadSitePathsForMode on every draw; code reads entries by
     * position (86, 87, 88–90) as well as by tag, so the order the builders and appends produce
     * matters.
     */
    private List<DrawnPath> sitePaths;
    private InjectionCellClickListener cellClickListener;
    private Bitmap frontBitmap, backBitmap;
    private Context context = null;
    /**
     * Zoom floor: zoomOut stops at it, pinch clamps to it, and applyZoom overwrites it with the
     * mode-specific value whenever the scale drops to DEFAULT_ZOOM or below.
     */
    private float defaultScale = 1.4f;
    private boolean touchEnabled = true;

    public static final float DEFAULT_ZOOM = 1.4f;
    /**
     * Zoom cap: setAvatarImage copies it into maxZoomLevel, fitBitmapToMatrix caps the base scale
     * with it and divides free space by it, and zoomAndCenterOnSite overwrites it with the scale
     * it applied, which onDraw then compares with currentScale before auto-zooming again.
     */
    private float scaleLimit = 4.0f;
    /**
     * Values updateSelectionZoomRegion stores in zoomRegion; computeZoomForRegion and applyZoom
     * also handle the plain values 4 to 7.
     */
    private static final int ZOOM_MODE_SMALL = 1;
    private static final int ZOOM_MODE_MEDIUM = 2;
    private static final int ZOOM_MODE_LARGE = 3;
    private static final String PLUM_COLOR = "#961b4b";
    /**
     * TEAL_COLOR fills site circles and labelled sites; TEAL_COLOR_ALT_TWO fills the paths tagged
     * 87 and 102.
     */
    public static final String TEAL_COLOR = "#1FBDCB";
    public static final String TEAL_COLOR_ALT = "#1FBDCB";
    public static final String TEAL_COLOR_ALT_TWO = "#1FBDCB";
    private static final int LABEL_TEXT_SIZE = 25;
    /**
     * Stroke width of the white ring drawSitePath puts around each circular site.
     */
    private static final float OUTLINE_STROKE_WIDTH = 5.0f;

    // --- Matrix-based state ---
    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds only user and automatic zoom and pan; getScale reads its x scale, so zoom values
     * exclude the base fit scale.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Rebuilt by getImageViewMatrix as baseMatrix then zoomMatrix, but onMeasure also writes it
     * directly; BodyOutlinePaths reads it to place every path and rect in view coordinates.
     */
    private final Matrix displayMatrix = new Matrix();

    /**
     * Last tap position in view coordinates; the same array instance is handed to
     * onInjectionCellTouched, so a later tap overwrites what a listener kept.
     */
    private final float[] touchPoint = new float[2];

    /**
     * Picks the outline set and the left or right path variants in BodyOutlinePaths, and changes
     * the vertical offsets used when centering a zoomed region.
     */
    public boolean isLeftSided = false;

    /**
     * Named region paths and rects refreshed by loadSitePathsForMode and exposed by the getters
     * near the end; the Paths stay null until the first rebuild, the RectFs start empty.
     */
    private Path stomachPath;
    private Path rightThighPath;
    private Path rightArmPath;
    private Path leftThighPath;
    private Path leftArmPath;

    private RectF stomachRect = new RectF(), leftThighRect = new RectF(), rightThighRect = new RectF();

    /**
     * Current absolute zoom of zoomMatrix as last applied; onMeasure only refits the background
     * while it equals DEFAULT_ZOOM exactly.
     */
    public float currentScale;
    /**
     * One-shot request set by updateSelectionZoomRegion; the next setAvatarImage callback consumes
     * it to start at DEFAULT_ZOOM + 0.1 instead of DEFAULT_ZOOM, and clears it.
     */
    public boolean useLargeZoom;
    // Set by report rows (InjectionReportView) to the avatar drawable they chose.
    public boolean isMaleAvatar;
    private boolean isRisaAtOffice;
    private boolean isHumiraLogView;
    private boolean isRisaReportView;
    /**
     * Together with isRisaCdSitesFound, switches onDraw to the labelled-site branch, makes
     * loadSitePathsForMode append tags 118–120, and routes viewMode 1 taps to single selection.
     */
    private boolean isRisaCdView;
    private boolean isRisaCdSitesFound;
    private boolean isRisaInjectionSite = false;

    /**
     * Null before the first load and between recycleAvatarBitmap and the next callback; onDraw
     * skips the bitmap and selection drawing while it is null.
     */
    private Bitmap avatarBitmap = null;
    /**
     * One-shot retry of setAvatarImage queued when the view had no size yet; onLayout runs and
     * clears it, and a newer deferred call replaces an older one.
     */
    private Runnable pendingLayoutTask = null;
    private SimpleDateFormat dateFormat;
    /**
     * Formatted once when the view is built, and used as the date for selected sites drawn in
     * onDraw.
     */
    private String todayDateText;

    private Paint bitmapPaint;
    private Paint circleOutlinePaint;
    private Paint fillPaint;
    private Paint labelPaint;
    private Paint dotPaint;
    private Paint dotHaloPaint;
    private Paint textPaint;
    private Paint outlinePaint;

    /**
     * Zoom ceiling copied from scaleLimit in the load callback; it is 0 before that, so applyZoom
     * and zoomToScale reject every positive scale and zoom calls do nothing.
     */
    private float maxZoomLevel;
    /**
     * Written from BitmapLoader's decoded size on load and by onMeasure's fit; getBitmapRect maps
     * this size, not the bitmap's pixel size.
     */
    private int bitmapWidth, bitmapHeight; // Actual displayed bitmap dimensions
    /**
     * Screen-space rectangle of the region to zoom to, set as a side effect of
     * computeZoomForRegion; onDraw's one-time centering runs only while it is still null.
     */
    private RectF focusRect;
    /**
     * Set by a tap on a site; onDraw only draws a selection when this is set, the view is in
     * history mode, or a selection was restored.
     */
    private Path selectedPath;
    private Path highlightPath;

    private boolean isFromHistory = false;
    private boolean isFromInjectionSite = false;
    /**
     * Marks a selection handed in through setInjectionCellSelectedList, which lets onDraw draw it
     * without a tap.
     */
    private boolean isSelectionRestored = false;
    private boolean isFromInjectionEdit = false;
    private boolean showSelection = false;
    /**
     * -1 means no site; onDraw requires a value above -1 before drawing the selection.
     */
    private int selectedSiteId = -1;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector = null;
    private ZoomHandleListener zoomHandleListener;
    public boolean zoomedIn;
    private ScrollTouchListener scrollTouchListener;
    /**
     * Live selection; the second list is a snapshot of the saved selections added by
     * addSavedSelections, so callers can compare before and after edits.
     */
    private List<Integer> selectedCellIds = new ArrayList<Integer>();
    private List<Integer> selectedCellIdsBeforeUpdate = new ArrayList<Integer>();

    private ArrayList<MedicationConsumptionLogData> medicationLogs = new ArrayList<MedicationConsumptionLogData>();
    private ArrayList<ReminderEntry> injectionCells = new ArrayList<ReminderEntry>();
    /**
     * Set when a tap adds a selection and cleared by the delayed redraw of the dot branch and by
     * history reloads.
     */
    private Boolean selectionState = false;
    private boolean showLastInjection = false;
    private int defaultMode = 1;
    /**
     * 0 means no automatic zoom; any positive value makes onDraw call zoomToSelection until
     * currentScale reaches scaleLimit.
     */
    private int zoomRegion = 0;
    /**
     * Guards the one-time scroll in onDraw that positions the last-injection view when no focus
     * region is set.
     */
    private boolean hasCentered;
    /**
     * Mode code: 1 routes taps to single selection or the listener and skips selection drawing, 5
     * changes several zoom scales and offsets, the rest use multi-select.
     */
    private int viewMode = 2;

    /**
     * initPaints has to run here because it sets the context field that BitmapLoader and the
     * resource lookups later use.
     */
    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureListener());
        initPaints(context);
    }

    /**
     * Receives the raw touch stream from onTouchEvent while showLastInjection is false; its
     * listener performs the hit testing.
     */
    private final GestureDetector tapDetector;

    /**
     * Returns the scale to zoom to for zoomRegion and, as a side effect, sets focusRect (and
     * highlightPath) from BodyOutlinePaths using the current displayMatrix. The incoming scale is
     * returned unchanged unless the chosen branch overrides it, and nothing changes without an app
     * session. Region 6 wins first in every mode; then the preference-flag branch (when not in
     * report view), then the alternate layout, then the default layout. Example: default layout,
     * zoomRegion 1, viewMode 5 gives 3.3.
     */
    private float computeZoomForRegion(float scale) {
        if (null != ViewState.getInstance().getAppSession()) {
            if (6 == zoomRegion) {
                focusRect = BodyOutlinePaths.getBodyBounds(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                // Region 6 is a whole-body view with a fixed 1.2 scale regardless of the caller's
                // value.
                scale = 1.2f;
            }
            else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false) && !isRisaReportView()) {
                // In this branch only region 1 replaces the scale; regions 2 to 5 keep the
                // caller's value, which zoomToSelection sets to 5.5 or 4.0.
                if (3 == zoomRegion) {
                    highlightPath = BodyOutlinePaths.createHipPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    focusRect = BodyOutlinePaths.createThighRect(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                }
                else if (2 == zoomRegion) {
                    highlightPath = BodyOutlinePaths.getHipsPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    focusRect = BodyOutlinePaths.getWaistBounds(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                }
                else if (5 == zoomRegion) {
                    highlightPath = BodyOutlinePaths.createArmPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    focusRect = BodyOutlinePaths.createUpperArmRect(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                }
                else if (4 == zoomRegion) {
                    highlightPath = BodyOutlinePaths.createShoulderPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    focusRect = BodyOutlinePaths.createHeadRect(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                }
                else if (1 == zoomRegion) {
                    highlightPath = BodyOutlinePaths.getChestPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    focusRect = BodyOutlinePaths.getNeckBounds(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    scale = 2.7f;
                }
            }
            else {
                if (ViewState.getInstance().getAppSession().usesAlternateSiteLayout()) {
                    if (3 == zoomRegion) {
                        highlightPath = BodyOutlinePaths.createFeetPath(bitmapScaleX, bitmapScaleY, displayMatrix);
                        focusRect = BodyOutlinePaths.createPelvisRect(bitmapScaleX, bitmapScaleY, displayMatrix);
                        // Example: showLastInjection with viewMode 2 gives 4.5, while viewMode 5
                        // or a normal view gives 2.8.
                        if (showLastInjection && viewMode != 5) {
                            scale = 4.5f;
                        }
                        else {
                            scale = 2.8f;
                        }
                    }
                    else if (2 == zoomRegion) {
                        highlightPath = BodyOutlinePaths.getLegPath(bitmapScaleX, bitmapScaleY, displayMatrix);
                        focusRect = BodyOutlinePaths.getThighBounds(bitmapScaleX, bitmapScaleY, displayMatrix);
                        if (showLastInjection && viewMode != 5) {
                            scale = 4.5f;
                        }
                        else {
                            scale = 2.8f;
                        }
                    }
                    else if (1 == zoomRegion) {
                        highlightPath = BodyOutlinePaths.getSkirtPath(bitmapScaleX, bitmapScaleY, displayMatrix, false);
                        focusRect = BodyOutlinePaths.getArmBounds(bitmapScaleX, bitmapScaleY, displayMatrix);
                        scale = 2.5f;
                    }
                }
                else {
                    if (3 == zoomRegion) {
                        highlightPath = BodyOutlinePaths.createHipPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                        focusRect = BodyOutlinePaths.createKneeRect(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    }
                    else if (2 == zoomRegion) {
                        highlightPath = BodyOutlinePaths.getHipsPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                        focusRect = BodyOutlinePaths.getHipBounds(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    }
                    else if (1 == zoomRegion) {
                        highlightPath = BodyOutlinePaths.getChestPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                        focusRect = BodyOutlinePaths.getShouldersBounds(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                        // viewMode 5 is checked before the log-view flag, so it gets 3.3 even when
                        // that flag is set.
                        if (5 == viewMode) {
                            scale = 3.3f;
                        }
                        else if (!isHumiraLogView()) {
                            scale = 5.0f;
                        }
                        else {
                            scale = 2.7f;
                        }
                    }
                    else if (5 == zoomRegion) {
                        highlightPath = BodyOutlinePaths.createArmPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                        focusRect = BodyOutlinePaths.createForearmRect(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    }
                    else if (4 == zoomRegion) {
                        highlightPath = BodyOutlinePaths.createShoulderPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                        focusRect = BodyOutlinePaths.createChestRect(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    }
                    else if (7 == zoomRegion) {
                        // Region 7 sets only a focus rectangle and a wide 1.5 scale, without a
                        // highlight path.
                        focusRect = BodyOutlinePaths.getTorsoBounds(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                        scale = 1.5f;
                    }
                }
            }
        }
        return scale;
    }

    /**
     * Returns the shift that keeps the mapped bitmap placed, packed into left (x) and top (y) of a
     * RectF whose right and bottom stay 0. Per axis: a bitmap smaller than the view is centered,
     * otherwise a gap at the leading edge is closed, otherwise a gap at the trailing edge.
     * Example: view height 1000, bitmap height 600 with top 50 gives deltaY = 200 − 50 = 150,
     * moving the top to 200.
     */
    private RectF computeCenterOffset(boolean centerX, boolean centerY) {
        RectF bitmapRect = getBitmapRect();
        float deltaX = 0f;
        float deltaY = 0f;
        float bitmapHeight = bitmapRect.height();
        float bitmapWidth = bitmapRect.width();

        if (centerY) {
            float viewHeight = getHeight();
            if (bitmapHeight < viewHeight) {
                deltaY = (viewHeight - bitmapHeight) / 2 - bitmapRect.top;
            }
            else if (bitmapRect.top > 0) {
                deltaY = -bitmapRect.top;
            }
            else if (bitmapRect.bottom < viewHeight) {
                deltaY = getHeight() - bitmapRect.bottom;
            }
        }

        if (centerX) {
            float viewWidth = getWidth();
            if (bitmapWidth < viewWidth) {
                deltaX = (viewWidth - bitmapWidth) / 2 - bitmapRect.left;
            }
            else if (bitmapRect.left > 0) {
                deltaX = -bitmapRect.left;
            }
            else if (bitmapRect.right < viewWidth) {
                deltaX = viewWidth - bitmapRect.right;
            }
        }
        return new RectF(deltaX, deltaY, 0, 0);
    }

    /**
     * Refreshes focusRect, zooms about its center, then scrolls that center to the middle of the
     * view. Because postScale keeps the focus point fixed on screen, the pre-zoom center is still
     * where the point sits after zooming, so the translation computed from it is correct. Nothing
     * happens until focusRect has been set once.
     */
    private void zoomAndCenterOnSite(float scale) {
        if (focusRect != null) {
            // 1. Compute bounds
            computeZoomForRegion(0);
            RectF scaledBounds = focusRect;

            // 2. Zoom into bounds
            if (getMaxZoom() > 0 && scale > getMaxZoom()) {
                scale = getMaxZoom();
            }
            applyZoom(scale, scaledBounds.centerX(), scaledBounds.centerY());
            // Recording the applied scale as the limit is what makes onDraw's currentScale <
            // scaleLimit test stop re-running this zoom.
            scaleLimit = scale;

            // 3. Desired center (based on current view size)
            float[] currentCenter = new float[] { getWidth() / 2, getHeight() / 2 };

            // 4. Compute bounds center (scaled + translated)
            float targetX = scaledBounds.centerX();
            float targetY = scaledBounds.centerY();

            // Translation needed to align bounds center with view center
            float translateX = currentCenter[0] - targetX;
            float translateY = currentCenter[1] - targetY;

            // Nudges the target vertically by a fraction of the rem_width dimension; example with
            // rem_width 90 px: arm regions 4 and 5 move down 45 px when left-sided or 30 px
            // otherwise, region 6 moves up 30 px, and other regions move up 90 px unless
            // showLastInjection is set.
            if (isLeftSided
                && (5 == zoomRegion
                    || 4 == zoomRegion)) {
                translateY += context.getResources().getDimensionPixelSize(R.dimen.rem_width) / 2;
            }
            else if (!isLeftSided && (5 == zoomRegion
                     || 4 == zoomRegion)) {
                translateY += context.getResources().getDimensionPixelSize(R.dimen.rem_width) / 3;
            }
            else if (6 == zoomRegion) {
                translateY -= context.getResources().getDimensionPixelSize(R.dimen.rem_width) / 3;
            }
            else if (!showLastInjection) {
                translateY -= context.getResources().getDimensionPixelSize(R.dimen.rem_width);
            }
            else if (viewMode == 5
                     && (ZOOM_MODE_MEDIUM == zoomRegion
                         || ZOOM_MODE_LARGE == zoomRegion)) {
                translateY -= context.getResources().getDimensionPixelSize(R.dimen.rem_width) / 3;
            }
            // 5. Apply translation
            scrollImage(translateX, translateY);
        }
    }

    /**
     * Same scaling as applyZoom but without its reset fallbacks, so applyZoom can call it from
     * those fallbacks without recursing. The target is absolute: dividing by getScale turns it
     * into a relative factor, e.g. current 2.0 and target 3.0 post a 1.5 scale.
     */
    private void zoomToScale(float requestedScale, float focusX, float focusY) {
        if (requestedScale <= getMaxZoom()) {
            postScaleAt(requestedScale / getScale(), focusX, focusY);

            currentScale = getScale();
            if (defaultScale == 0) {
                defaultScale = currentScale;
            }
            // Recenter the image to ensure it stays centered
            recenterImage(true, true);
            invalidate();
        }
    }

    /**
     * Loads and stores the bitmap and its size but, unlike setAvatarImage, leaves the matrices,
     * site paths and zoom limit as they are, so onDraw draws it with whatever displayMatrix
     * already holds.
     */
    public void loadAvatarImage(final int resID) {
        new BitmapLoader(context, new BitmapLoader.BitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, int loadedFor) {
                if (bitmap != null) {
                    // The size comes from BitmapLoader's static fields, read inside the callback
                    // for the load that just finished.
                    bitmapWidth = BitmapLoader.decodedWidth;
                    bitmapHeight = BitmapLoader.decodedHeight;
                    avatarBitmap = bitmap;
                    invalidate();
                }
            }
        }, resID).start();

    }

    /**
     * Runs a setAvatarImage call that was deferred because the view had no size yet.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (pendingLayoutTask != null) {
            Runnable task = pendingLayoutTask;
            // The field is cleared before running so that a task which defers again can store a
            // new one without it being wiped.
            pendingLayoutTask = null;
            task.run();
        }
    }

    /**
     * Fits the background drawable inside the view, centered, by writing displayMatrix and
     * bitmapWidth/Height, but only while currentScale is exactly DEFAULT_ZOOM and the drawable has
     * a non-zero intrinsic size. Example: view 1000×1600 with a 500×1000 drawable gives scale
     * min(2, 1.6) = 1.6, dx = 100 and dy = 0, so the stored size is 800×1600.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        Drawable d = this.getBackground();
        if (currentScale == DEFAULT_ZOOM) {
            if (d != null && d.getIntrinsicWidth() != 0 && d.getIntrinsicHeight() != 0) {
                int dWidth = d.getIntrinsicWidth();
                int dHeight = d.getIntrinsicHeight();

                // Compute scale to fit image to view bounds
                float scale = Math.min((float) viewWidth / dWidth, (float) viewHeight / dHeight);

                // Scale the display matrix to fit the background inside the view
                displayMatrix.setScale(scale, scale);

                // Center the scaled image
                float dy = (viewHeight - dHeight * scale) * 0.5f;
                float dx = (viewWidth - dWidth * scale) * 0.5f;
                displayMatrix.postTranslate(dx, dy);

                // Store the scaled bitmap dimensions for later use
                bitmapWidth = (int) (viewWidth - 2 * dx);
                bitmapHeight = (int) (viewHeight - 2 * dy);
            }
        }
    }

    /**
     * Suggests 5.5 for the last-injection view outside viewMode 5 and 4.0 otherwise;
     * computeZoomForRegion may replace it and zoomAndCenterOnSite clamps it to the max zoom.
     */
    private void zoomToSelection() {
        zoomAndCenterOnSite(computeZoomForRegion(showLastInjection && viewMode != 5 ? 5.5f : 4.0f));
    }

    /**
     * Finds the text size at which "Left" spans about 1/2.7 of the width of the site at list index
     * 89, growing the size in steps of 1 and returning the last size below that width. Example: a
     * site 270 px wide targets a 100 px label. The list must hold at least 90 entries; it is
     * called only after the labelled sites are appended, and it changes the paint's text size
     * while measuring.
     */
    private float fitTextSize(Paint paint) {
        if (paint == null) {
            return 0;
        }

        RectF region = new RectF();
        sitePaths.get(89).getPath().computeBounds(region, false);

        final String halfText = "Left";
        final float maxWidth = region.right - region.left;
        final double ratio = 2.7;
        float textSize = 1f;
        Rect bounds = new Rect();
        // Grow the text until the label covers the given share of the site width
        paint.getTextBounds(halfText, 0, halfText.length(), bounds);
        while (bounds.width() < maxWidth / ratio) {
            textSize++;
            paint.setTextSize(textSize);
            paint.getTextBounds(halfText, 0, halfText.length(), bounds);
        }
        return textSize - 1;
    }

    /**
     * Reads only the x scale; the scaling in this view always uses equal x and y factors, so it
     * stands for both.
     */
    private float getMatrixScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    private float getMatrixValue(Matrix matrix, int whichValue) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[whichValue];
    }

    /**
     * Sets up gesture detectors, starting zoom, the paints, the date text and two decoded bitmaps.
     * It must run before any drawing or loading because it stores the context the rest of the view
     * uses.
     */
    @SuppressLint("SimpleDateFormat")
    private void initPaints(Context context) {
        this.context = context;
        gestureDetector = new GestureDetector(getContext(), new GestureListener(), null, true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        currentScale = DEFAULT_ZOOM;
        bitmapPaint = new Paint();
        circleOutlinePaint = new Paint();
        fillPaint = new Paint();
        labelPaint = new Paint();

        bitmapPaint.setAntiAlias(true);

        circleOutlinePaint.setAntiAlias(true);
        // Starts as a plum fill, but drawSitePath switches it to a white stroke on first use and
        // it keeps that state afterwards.
        circleOutlinePaint.setStyle(Paint.Style.FILL);
        circleOutlinePaint.setColor(Color.parseColor(PLUM_COLOR));

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor(TEAL_COLOR));

        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.WHITE);

        labelPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", context));

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.parseColor(PLUM_COLOR));
        dotHaloPaint = new Paint();
        dotHaloPaint.setAntiAlias(true);
        dotHaloPaint.setColor(Color.parseColor(PLUM_COLOR));
        // Same color as the dot at an alpha of 90 out of 255, drawn as a translucent halo twice
        // the dot's radius.
        dotHaloPaint.setAlpha(90);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(LABEL_TEXT_SIZE);
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.parseColor(PLUM_COLOR));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4f);

        // Two-digit month, day and year separated by dots; also used in onDraw to format the
        // injected date.
        dateFormat = new SimpleDateFormat("MM.dd.yy");
        todayDateText = dateFormat.format(new Date());

        frontBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_avatar_new_male_front);
        backBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_avatar_new_male_back);
    }

    /**
     * Skips the matrix update when the image already sits correctly on both axes.
     */
    private void recenterImage(boolean allowHorizontal, boolean allowVertical) {
        RectF offset = computeCenterOffset(allowHorizontal, allowVertical);
        if (offset.left != 0 || offset.top != 0) {
            postTranslateBy(offset.left, offset.top);
        }
    }

    private void drawInjectionDate(Canvas canvas, Integer targetTag, String date) {
        return;
    }

    private boolean isSiteSelected(Integer site) {
        return ((!selectedCellIds.isEmpty()) && selectedCellIds.contains(site));
    }

    /**
     * Frees the old bitmap's pixels before a new load; avatarBitmap stays null until the callback,
     * so onDraw draws no bitmap in between.
     */
    private void recycleAvatarBitmap() {
        if (avatarBitmap != null) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
    }

    /**
     * Sites tagged 87 or 102 are filled along their own path; every other site is drawn as a teal
     * circle at the path's bounds center with a white ring, its radius half the shorter side
     * (60×40 bounds give 20).
     */
    private void drawSitePath(Canvas canvas, DrawnPath drawnPath) {
        if ((87 == drawnPath.getTag())
            || (102 == drawnPath.getTag())) {
            fillPaint.setColor(Color.parseColor(TEAL_COLOR_ALT_TWO));
            canvas.drawPath(drawnPath.getPath(), fillPaint);
        }
        else {
            RectF pathBounds = new RectF();
            fillPaint.setColor(Color.parseColor(TEAL_COLOR));
            drawnPath.getPath().computeBounds(pathBounds, true);
            canvas.drawCircle(pathBounds.centerX(), pathBounds.centerY(), computeRadius(drawnPath.getPath()),
                              fillPaint);
            circleOutlinePaint.setColor(Color.WHITE);
            circleOutlinePaint.setStrokeWidth(OUTLINE_STROKE_WIDTH);
            circleOutlinePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(pathBounds.centerX(), pathBounds.centerY(), computeRadius(drawnPath.getPath()),
                              circleOutlinePaint);
        }
    }

    /**
     * Centers the text horizontally in the rect from its measured width and puts the baseline at
     * the vertical center; the second line is pushed down by the text height plus 10 px.
     */
    private void drawCenteredLabel(Canvas canvas, RectF rect, String text,
            boolean isNextLine) {
        final Rect bounds = new Rect();
        labelPaint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, (rect.left
                               + rect.right) / 2
                              - bounds.width() / 2, (rect.top
                                                     + rect.bottom) / 2
                                                    + (isNextLine ? bounds.height()
                                                                    + 10 : 0),
                        labelPaint);
    }

    /**
     * Maps the displayed size (bitmapWidth by bitmapHeight, not the bitmap's pixels) through the
     * combined matrix to get the bitmap's on-screen bounds; it also refreshes displayMatrix as a
     * side effect.
     */
    private RectF getBitmapRect() {
        Matrix imageViewMatrix = getImageViewMatrix();
        RectF bitmapRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
        imageViewMatrix.mapRect(bitmapRect);
        return bitmapRect;
    }

    /**
     * Looks up the path for a cell id: 87 maps to index 86, 102 to index 87, and any other id to
     * the same index when the list is long enough; nothing is drawn if no path is found. The
     * last-injection view and the default case fill the site, while showOnlyDot draws a dot and
     * halo and schedules a redraw.
     */
    private void drawSiteWithDate(Canvas canvas, Integer selectedCellId, String date,
            Boolean showOnlyDot) {

        if (sitePaths != null) {
            RectF pathBounds = new RectF();

            DrawnPath sitePath = null;
            if (87 == selectedCellId) {
                sitePath = sitePaths.get(86);
            }
            else if (102 == selectedCellId) {
                sitePath = sitePaths.get(87);
            }
            else {
                if (sitePaths.size() > selectedCellId) {
                    sitePath = sitePaths.get(selectedCellId);
                }
            }

            if (sitePath != null) {
                sitePath.getPath().computeBounds(pathBounds, true);
                Region reg = new Region();
                float cx = pathBounds.centerX();
                float cy = pathBounds.centerY();
                if (showLastInjection) {
                    drawSitePath(canvas, sitePath);
                    if (!isFromHistory()) {
                        drawInjectionDate(canvas, selectedCellId, date);
                    }
                }
                else if (showOnlyDot) {
                    reg.setPath(sitePath.getPath(), new Region((int) pathBounds.left,
                                                               (int) pathBounds.top,
                                                               (int) pathBounds.right,
                                                               (int) pathBounds.bottom));
                    canvas.drawCircle(cx, cy, pathBounds.width() / 4, dotPaint);
                    canvas.drawCircle(cx, cy, pathBounds.width() / 2, dotHaloPaint);

                    // The handler posts to the looper of the drawing thread; after one second it
                    // redraws and clears selectionState.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            invalidate();
                            selectionState = false;
                        }
                    }, 1000);

                }
                else {
                    drawSitePath(canvas, sitePath);
                    if (!isFromHistory() && !isFromInjectionEdit) {
                        drawInjectionDate(canvas, selectedCellId, date);
                    }
                }
            }
        }
    }

    public static Path getLeftThighBoundary() {
        Path path = new Path();
        return path;
    }

    public static Path getRightThighBoundary() {
        Path path = null;
        return path;
    }

    /**
     * Returns 0 until the first bitmap load callback has set the limit.
     */
    private float getMaxZoom() {
        return maxZoomLevel;
    }

    /**
     * Combines the two matrices with the zoom applied after the base fit, so pans and zoom focus
     * points are in screen pixels; it returns the shared field instance rather than a copy.
     */
    private Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(zoomMatrix);
        return displayMatrix;
    }

    /**
     * Zoom relative to the fitted image, since baseMatrix is left out.
     */
    private float getScale() {
        return getMatrixScale(zoomMatrix);
    }

    public static Path getStomachBoundary() {
        Path path = null;
        return path;
    }

    private boolean isFromHistory() {
        return isFromHistory;
    }

    private boolean isFromInjectionSite() {
        return isFromInjectionSite;
    }

    private boolean isFromInjectionEdit() {
        return isFromInjectionEdit;
    }

    public boolean isRisaReportView() {
        return isRisaReportView;
    }

    public boolean isHumiraLogView() {
        return isHumiraLogView;
    }

    /**
     * Clamps the requested move so the bitmap doesn't leave a gap, applies it, then recenters any
     * axis on which the bitmap is smaller than the view.
     */
    private void scrollImageBy(float deltaX, float deltaY) {
        RectF bitmapRect = getBitmapRect();
        RectF offset = new RectF(deltaX, deltaY, 0, 0);
        clampScroll(bitmapRect, offset);
        postTranslateBy(offset.left, offset.top);
        recenterImage(true, true);
    }

    /**
     * Both mutators rebuild displayMatrix at once so later getBitmapRect calls and path builds see
     * the new transform.
     */
    private void postScaleAt(float scaleFactor, float focusX, float focusY) {
        zoomMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        getImageViewMatrix();
    }

    private void postTranslateBy(float deltaX, float deltaY) {
        zoomMatrix.postTranslate(deltaX, deltaY);
        getImageViewMatrix();
    }

    /**
     * Rebuilds the site list and named regions from the current displayMatrix, so they follow zoom
     * and pan; onDraw calls this every frame. The site set is stroke paths for the alternate
     * layout, outline paths when left-sided, and region paths otherwise. Without an app session
     * nothing is rebuilt.
     */
    private void loadSitePathsForMode() {
        if (null != ViewState.getInstance().getAppSession()) {
            if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false) && !isRisaReportView()) {
                if ((ViewState.getInstance().getAppSession().usesAlternateSiteLayout())) {
                    sitePaths = BodyOutlinePaths.createStrokePaths(bitmapScaleX, bitmapScaleY, displayMatrix);
                }
                else if (isLeftSided) {
                    sitePaths = BodyOutlinePaths.createOutlinePaths(bitmapScaleX, bitmapScaleY, displayMatrix);
                }
                else {
                    sitePaths = BodyOutlinePaths.buildRegionPaths(bitmapScaleX, bitmapScaleY, displayMatrix);
                }
                // These are the same builders computeZoomForRegion uses for regions 3, 2, 1, 5 and
                // 4 in this branch, so each exposed path and rect matches a zoom target.
                leftThighPath = BodyOutlinePaths.createHipPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                rightThighPath = BodyOutlinePaths.getHipsPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                stomachPath = BodyOutlinePaths.getChestPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                rightArmPath = BodyOutlinePaths.createArmPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                leftArmPath = BodyOutlinePaths.createShoulderPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                leftThighRect = BodyOutlinePaths.createThighRect(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                rightThighRect = BodyOutlinePaths.getWaistBounds(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                stomachRect = BodyOutlinePaths.getNeckBounds(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
            }
            else {
                if ((ViewState.getInstance().getAppSession().usesAlternateSiteLayout())) {
                    sitePaths = BodyOutlinePaths.createStrokePaths(bitmapScaleX, bitmapScaleY, displayMatrix);
                }
                else if (isLeftSided) {
                    sitePaths = BodyOutlinePaths.createOutlinePaths(bitmapScaleX, bitmapScaleY, displayMatrix);
                }
                else {
                    sitePaths = BodyOutlinePaths.buildRegionPaths(bitmapScaleX, bitmapScaleY, displayMatrix);
                }

                if ((ViewState.getInstance().getAppSession().usesAlternateSiteLayout())) {
                    leftThighPath = BodyOutlinePaths.createFeetPath(bitmapScaleX, bitmapScaleY, displayMatrix);
                    rightThighPath = BodyOutlinePaths.getLegPath(bitmapScaleX, bitmapScaleY, displayMatrix);
                    stomachPath = BodyOutlinePaths.getSkirtPath(bitmapScaleX, bitmapScaleY, displayMatrix, false);

                    leftThighRect = BodyOutlinePaths.createPelvisRect(bitmapScaleX, bitmapScaleY, displayMatrix);
                    rightThighRect = BodyOutlinePaths.getThighBounds(bitmapScaleX, bitmapScaleY, displayMatrix);
                    stomachRect = BodyOutlinePaths.getArmBounds(bitmapScaleX, bitmapScaleY, displayMatrix);
                }
                else {
                    leftThighPath = BodyOutlinePaths.createHipPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    rightThighPath = BodyOutlinePaths.getHipsPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    stomachPath = BodyOutlinePaths.getChestPath(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);

                    leftThighRect = BodyOutlinePaths.createKneeRect(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    rightThighRect = BodyOutlinePaths.getHipBounds(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                    stomachRect = BodyOutlinePaths.getShouldersBounds(bitmapScaleX, bitmapScaleY, displayMatrix, isLeftSided);
                }
            }
            // The CD view always uses the left-sided variants and appends the extra tagged sites;
            // drawSiteLabels and fitTextSize read the appended entries by position, so the append
            // order must stay as it is.
            if (isRisaCdView && isRisaCdSitesFound) {
                leftThighPath = BodyOutlinePaths.createHipPath(bitmapScaleX, bitmapScaleY, displayMatrix, true);
                rightThighPath = BodyOutlinePaths.getHipsPath(bitmapScaleX, bitmapScaleY, displayMatrix, true);
                stomachPath = BodyOutlinePaths.getChestPath(bitmapScaleX, bitmapScaleY, displayMatrix, true);
                rightArmPath = BodyOutlinePaths.createArmPath(bitmapScaleX, bitmapScaleY, displayMatrix, true);
                leftArmPath = BodyOutlinePaths.createShoulderPath(bitmapScaleX, bitmapScaleY, displayMatrix, true);
                leftThighRect = BodyOutlinePaths.createThighRect(bitmapScaleX, bitmapScaleY, displayMatrix, true);
                rightThighRect = BodyOutlinePaths.getWaistBounds(bitmapScaleX, bitmapScaleY, displayMatrix, true);
                stomachRect = BodyOutlinePaths.getNeckBounds(bitmapScaleX, bitmapScaleY, displayMatrix, true);
                if ((ViewState.getInstance().getAppSession().usesAlternateSiteLayout())) {
                    sitePaths.add(new DrawnPath(87, leftArmPath));
                    sitePaths.add(new DrawnPath(102, rightArmPath));
                }
                sitePaths.add(new DrawnPath(118, rightThighPath));
                sitePaths.add(new DrawnPath(119, leftThighPath));
                sitePaths.add(new DrawnPath(120, stomachPath));
                // The label size is refitted to the current site width on every rebuild, so labels
                // scale with zoom.
                float fittedTextSize = fitTextSize(labelPaint);
                labelPaint.setTextSize(fittedTextSize);
            }
        }
    }

    /**
     * removeSelection is defined to remove selected cell from selectedCellIds
     * given by user
     * Output : NA.
     *
     * @param selectedCell
     */
    private void removeSelection(Integer selectedCell) {
        // indexOf returns a primitive int, so remove(int) removes by position, not by value;
        // callers reach this only after isSiteSelected confirmed the id is present.
        int indexOfSelection = selectedCellIds.indexOf(selectedCell);
        selectedCellIds.remove(indexOfSelection);
    }

    /**
     * Only takes effect on zoom limits at the next setAvatarImage callback, which copies
     * scaleLimit into maxZoomLevel.
     */
    public void resetScaleLimit() {
        scaleLimit = 4.0f;
    }

    /**
     * Changes the tracked value only; the matrices are left as they are.
     */
    public void resetScale() {
        currentScale = DEFAULT_ZOOM;
    }

    /**
     * Clears all zoom and pan, then asks for DEFAULT_ZOOM at the view center; since that is at or
     * below DEFAULT_ZOOM, applyZoom then swaps in the mode default, e.g. 1.2 for viewMode 2 in the
     * default layout. The request is dropped while the max zoom is below 1.4.
     */
    public void resetZoom() {
        zoomMatrix.reset();
        currentScale = DEFAULT_ZOOM;
        defaultScale = DEFAULT_ZOOM;
        applyZoom(Math.min(getMaxZoom(), Math.max(currentScale, defaultScale)), getWidth() / 2, getHeight() / 2);
    }

    private void scrollImage(float deltaX, float deltaY) {
        scrollImageBy(deltaX, deltaY);
    }

    /**
     * Keeps references to the given lists. In last-injection mode it restores the saved sites and
     * zooms to them unless updateSelectionZoomRegion asks to skip that. In history mode it
     * replaces both selection lists with new ones, so lists obtained earlier from the getters no
     * longer track the view, and it selects the first saved site.
     */
    public void setMedicationAndInjectionData(ArrayList<MedicationConsumptionLogData> medicationConsumptionLog,
            ArrayList<ReminderEntry> injectionCellData) {
        this.medicationLogs = medicationConsumptionLog;
        this.injectionCells = injectionCellData;
        if (showLastInjection) {
            addSavedSelections();
            boolean preSelected = updateSelectionZoomRegion(selectedCellIds);
            if (!preSelected) {
                zoomToSelection();
            }
        }
        if (isFromHistory) {
            selectionState = false;
            selectedCellIds = new ArrayList<Integer>();
            selectedCellIdsBeforeUpdate = new ArrayList<Integer>();
            showSelection = true;
            if (!injectionCells.isEmpty()) {
                addSavedSelections();
                selectedSiteId = selectedCellIds.get(0);
            }
        }

        this.invalidate();
    }

    /**
     * Same data handling as setMedicationAndInjectionData but without recomputing or applying a
     * zoom region.
     */
    public void setDataWithoutRecalc(ArrayList<MedicationConsumptionLogData> medicationConsumptionLog,
            ArrayList<ReminderEntry> injectionCellData) {
        this.medicationLogs = medicationConsumptionLog;
        this.injectionCells = injectionCellData;
        if (showLastInjection) {
            addSavedSelections();

        }
        if (isFromHistory) {
            selectionState = false;
            selectedCellIds = new ArrayList<Integer>();
            selectedCellIdsBeforeUpdate = new ArrayList<Integer>();
            showSelection = true;
            if (!injectionCells.isEmpty()) {
                addSavedSelections();
                selectedSiteId = selectedCellIds.get(0);
            }
        }
        this.invalidate();
    }

    /**
     * selectTouchedSite is defined to add selection to selectedCellIds list
     * given by user
     * Output : NA.
     */
    private void selectTouchedSite() {
        if (sitePaths != null) {
            for (DrawnPath drawnPath : sitePaths) {
                if (drawnPath.getTag() < 118)
                    continue; // not selectable

                Integer selectedCellId = drawnPath.getTag();

                Path selectedRegionPath = drawnPath.getPath();
                RectF pathBounds = new RectF();
                selectedRegionPath.computeBounds(pathBounds, true);

                Region reg = new Region();
                // The region is the path clipped to its integer bounds; the tap is truncated to
                // whole pixels before the containment test.
                reg.setPath(selectedRegionPath, new Region((int) pathBounds.left, (int) pathBounds.top,
                                                           (int) pathBounds.right, (int) pathBounds.bottom));

                if (reg.contains((int) (touchPoint[0]), (int) (touchPoint[1]))) {

                    Logger.debug("touch Id: " + selectedCellId);
                    if (!isSiteSelected(selectedCellId)) {
                        selectedCellIds.clear();
                        selectedPath = selectedRegionPath;
                        selectedSiteId = drawnPath.getTag();
                        if (selectedCellIds.size() < 1) {
                            showSelection = true;
                            selectedCellIds.add(selectedCellId);
                            selectionState = true;
                            cellClickListener.onSelectionChanged();
                            invalidate();
                        }
                    }
                    else {
                        removeSelection(selectedCellId);
                        invalidate();
                        cellClickListener.onSelectionChanged();
                    }
                    if (cellClickListener != null) {
                        cellClickListener.onInjectionCellTouched(touchPoint);
                    }
                    break;
                }
            }

        }
    }

    /**
     * Uses each entry's day number as a cell id and appends it to both lists without checking for
     * duplicates, so a second call adds the same ids again.
     */
    private void addSavedSelections() {
        if (injectionCells != null && injectionCells.size() > 0) {
            for (int i = 0; i < injectionCells.size(); i++) {
                Integer selectedCellId = injectionCells.get(i).getDayNumber();
                selectedCellIds.add(selectedCellId);
                selectedCellIdsBeforeUpdate.add(selectedCellId);
            }
        }
    }

    /**
     * Multi-select hit test over every site: an unselected site is added while fewer than 2 are
     * selected under the preference flag, or fewer than 4 otherwise, and a selected site is
     * removed. Once the cap is reached, a tap still updates selectedPath and selectedSiteId and
     * still reports onInjectionCellTouched, but adds nothing.
     */
    private void selectTouchedSiteRisa() {
        if (sitePaths != null) {
            for (DrawnPath drawnPath : sitePaths) {

                Integer selectedCellId = drawnPath.getTag();

                Path selectedRegionPath = drawnPath.getPath();
                RectF pathBounds = new RectF();
                selectedRegionPath.computeBounds(pathBounds, true);

                Region reg = new Region();
                reg.setPath(selectedRegionPath, new Region((int) pathBounds.left, (int) pathBounds.top,
                                                           (int) pathBounds.right, (int) pathBounds.bottom));

                if (reg.contains((int) (touchPoint[0]), (int) (touchPoint[1]))) {
                    Logger.debug("touch Id: " + selectedCellId);
                    if (!isSiteSelected(selectedCellId)) {
                        selectedPath = selectedRegionPath;
                        selectedSiteId = drawnPath.getTag();

                        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
                            if (selectedCellIds.size() < 2) {
                                showSelection = true;
                                selectedCellIds.add(selectedCellId);
                                selectionState = true;
                                cellClickListener.onSelectionChanged();
                                invalidate();
                            }
                        }
                        else {
                            if (selectedCellIds.size() < 4) {
                                showSelection = true;
                                selectedCellIds.add(selectedCellId);
                                selectionState = true;
                                cellClickListener.onSelectionChanged();
                                invalidate();
                            }
                        }
                    }
                    else {
                        removeSelection(selectedCellId);
                        invalidate();
                        cellClickListener.onSelectionChanged();
                    }

                    if (cellClickListener != null) {
                        cellClickListener.onInjectionCellTouched(touchPoint);
                    }
                    break;
                }
            }

        }
    }

    /**
     * Picks zoomRegion from the highest and lowest selected ids and returns true when the caller
     * should skip zoomToSelection. Example: {60, 65} sets region 2 and returns false; {40, 60}
     * asks for the larger start zoom and returns true. An empty list returns false, and a highest
     * id that matches no branch, such as 90, leaves zoomRegion unchanged.
     */
    private boolean updateSelectionZoomRegion(List<Integer> selectedCellIds) {
        boolean preSelect = false;
        if (this.selectedCellIds != null) {
            if (this.selectedCellIds.size() > 0) {
                int maxSelectedCellValue = Collections.max(this.selectedCellIds);
                int minSelectedCellValue = Collections.min(this.selectedCellIds);
                if (maxSelectedCellValue <= 53) {
                    zoomRegion = ZOOM_MODE_SMALL;
                }
                else if (maxSelectedCellValue <= 69) {
                    if (minSelectedCellValue <= 53) {
                        useLargeZoom = true;
                        preSelect = true;
                    }
                    else {
                        useLargeZoom = false;
                        zoomRegion = ZOOM_MODE_MEDIUM;
                    }
                }
                else if (maxSelectedCellValue <= 85) {
                    if ((minSelectedCellValue > 53) && (minSelectedCellValue > 69)) {
                        zoomRegion = ZOOM_MODE_LARGE;
                    }
                    else if ((EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false))
                             || isRisaInjectionSite) {
                        useLargeZoom = true;
                        preSelect = true;
                    }
                    else {
                        useLargeZoom = (minSelectedCellValue > 53) && (maxSelectedCellValue < 69);
                        preSelect = true;
                    }
                }
                else if (maxSelectedCellValue == 87) {
                    if ((minSelectedCellValue > 53) && (minSelectedCellValue > 69) &&
                        (minSelectedCellValue > 85)) {
                        zoomRegion = 5;
                    }
                    else {
                        zoomRegion = 7;
                    }
                }
                else if (maxSelectedCellValue == 102) {
                    if ((minSelectedCellValue > 53) && (minSelectedCellValue > 69) &&
                        (minSelectedCellValue > 85) && (minSelectedCellValue != 87)) {
                        zoomRegion = 4;
                    }
                    else {
                        zoomRegion = 7;
                    }
                }
            }
        }
        else {
            preSelect = true;
        }
        return preSelect;
    }

    /**
     * Loads the avatar once the view has a size. In the callback the order matters: sizes, then
     * bitmap scale (it divides by the new bitmap's size), base fit, zoom reset and matrix refresh,
     * then path build against that matrix, then the max zoom, which must be set before applyZoom
     * or the zoom is rejected. With no size yet the call is stored and replayed from onLayout.
     */
    public void setAvatarImage(final int resID) {
        // Recycle existing bitmap to free memory before loading new one
        recycleAvatarBitmap();
        if (getWidth() > 0 && getHeight() > 0) {
            new BitmapLoader(context, new BitmapLoader.BitmapLoadListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, int loadedFor) {
                    if (bitmap != null) {
                        bitmapWidth = BitmapLoader.decodedWidth;
                        bitmapHeight = BitmapLoader.decodedHeight;
                        avatarBitmap = bitmap;
                        updateBitmapScale();
                        fitBitmapToMatrix(avatarBitmap, baseMatrix); // uses actual bitmap size
                        zoomMatrix.reset();
                        getImageViewMatrix();
                        loadSitePathsForMode(); // define paths using correct size
                        // scaleLimit may still hold a scale stored by an earlier
                        // zoomAndCenterOnSite; resetScaleLimit restores the 4.0 cap.
                        maxZoomLevel = scaleLimit;
                        if (useLargeZoom) {
                            useLargeZoom = false;
                            currentScale = AvatarImageView.DEFAULT_ZOOM + 0.1f;
                            defaultScale = AvatarImageView.DEFAULT_ZOOM + 0.1f;
                        }
                        else {
                            currentScale = AvatarImageView.DEFAULT_ZOOM;
                            defaultScale = AvatarImageView.DEFAULT_ZOOM;
                        }
                        float zoom = Math.min(getMaxZoom(), Math.max(currentScale, defaultScale));
                        applyZoom(zoom, getWidth() / 2, getHeight() / 2);
                        invalidate();
                    }
                }
            }, resID).start();
        }
        else {
            pendingLayoutTask = new Runnable() {
                @Override
                public void run() {
                    setAvatarImage(resID);
                }
            };
        }
    }

    /**
     * Must run after avatarBitmap and the displayed size are both set; e.g. a displayed width of
     * 800 for a 400-pixel-wide bitmap gives 2.0.
     */
    private void updateBitmapScale() {
        bitmapScaleX = (float) bitmapWidth / avatarBitmap.getWidth();
        bitmapScaleY = (float) bitmapHeight / avatarBitmap.getHeight();
    }

    /**
     * Scales the bitmap to fit the view while keeping its aspect ratio (capped at scaleLimit),
     * then offsets it by the free space divided by scaleLimit rather than by half. Example: view
     * 1080×1920, bitmap 540×1200 gives base 1.6, width 864 and dx = 216 / 4 = 54 with the default
     * limit, and dy = 0.
     */
    private void fitBitmapToMatrix(Bitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float intrinsicWidth = bitmap.getWidth();
        float intrinsicHeight = bitmap.getHeight();

        matrix.reset();
        float minScaleX = viewWidth / intrinsicWidth;
        float minScaleY = viewHeight / intrinsicHeight;
        float baseScale = Math.min(minScaleX, minScaleY);
        baseScale = Math.min(baseScale, scaleLimit); // Cap base scale

        matrix.postConcat(new Matrix());
        matrix.postScale(baseScale, baseScale);

        // Offset the image by the free space divided by the scale limit
        float dx = (viewWidth - intrinsicWidth * baseScale) / scaleLimit;
        float dy = (viewHeight - intrinsicHeight * baseScale) / scaleLimit;
        matrix.postTranslate(dx, dy);
    }

    public boolean isRisaAtOffice() {
        return isRisaAtOffice;
    }

    public boolean isRisaCdSitesFound() {
        return isRisaCdSitesFound;
    }

    /**
     * Draws the bitmap with the transform from the previous update, then rebuilds paths and may
     * zoom or scroll; those calls invalidate, so the view redraws until the auto-zoom reaches
     * scaleLimit or the one-time centering has run.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (avatarBitmap != null) {
            // Draw bitmap using current transform
            canvas.drawBitmap(avatarBitmap, displayMatrix, bitmapPaint);

            // Compute center of bitmap in screen space
            float[] center = new float[] { avatarBitmap.getWidth() / 2, avatarBitmap.getHeight() / 2 };
            displayMatrix.mapPoints(center); // to screen coordinates

            loadSitePathsForMode();
            // Draw labels
            if ((isRisaCdView && isRisaCdSitesFound)) {
                if (!selectedCellIds.isEmpty()) {
                    drawSiteLabels(canvas, selectedCellIds.get(0));
                }
                // Keeps re-zooming on each frame while the zoom is below scaleLimit;
                // zoomAndCenterOnSite lowers scaleLimit to the scale it applied, which normally
                // ends the loop.
                if (zoomRegion > 0 && currentScale < scaleLimit) {
                    zoomToSelection();
                }
                else if (!hasCentered && showLastInjection && focusRect == null) {
                    // Set before scrolling so the invalidate below doesn't run this centering
                    // again.
                    hasCentered = true;

                    float offsetX = 0;
                    float offsetY = -(float) context.getResources().getDimensionPixelSize(R.dimen.rem_width) / 3.0f;
                    float[] newCenter = new float[] { getWidth() / 2, getHeight() / 2 };
                    scrollImage(newCenter[0] + offsetX, offsetY);
                    invalidate();

                }
            }
            else {
                // Draw selected sites
                if (viewMode != 1) {
                    // Selected sites are drawn only outside viewMode 1, and only after a tap, a
                    // history load or a restored selection has supplied the state.
                    if (!selectedCellIds.isEmpty()
                        && (selectedPath != null || isFromHistory || isSelectionRestored)) {
                        if (showSelection && selectedSiteId > -1) {
                            if (showLastInjection) {
                                DrawnPath sitePath = null;
                                // Same id-to-index mapping as drawSiteWithDate: 87 and 102 use
                                // indices 86 and 87, other ids use their own index when in range.
                                if (87 == selectedSiteId) {
                                    sitePath = sitePaths.get(86);
                                }
                                else if (102 == selectedSiteId) {
                                    sitePath = sitePaths.get(87);
                                }
                                else {
                                    if (sitePaths.size() > selectedSiteId) {
                                        sitePath = sitePaths.get(selectedSiteId);
                                    }
                                }
                                if (sitePath != null) {
                                    drawSitePath(canvas, sitePath);
                                }
                            }
                            else {
                                for (int i = 0; i < selectedCellIds.size(); i++) {
                                    drawSiteWithDate(canvas, selectedCellIds.get(i), todayDateText, false);
                                }
                            }
                        }
                    }
                }

                if (zoomRegion > 0 && currentScale < scaleLimit) {
                    zoomToSelection();
                }
                else if (!hasCentered && showLastInjection && focusRect == null) {
                    hasCentered = true;
                    float offsetX = 0;
                    float offsetY = context.getResources().getDimensionPixelSize(R.dimen.rem_width);
                    float[] newCenter = new float[] { getWidth() / 2, getHeight() / 2 };
                    if (5 == viewMode) {
                        // Scales the vertical offset by the stored screen size: at least 5.2, at
                        // least 5.0, above 4.8, or anything else, including the 0.0 default when
                        // nothing is stored. Example: rem_width 90 at 5.1 on the right side gives
                        // 1.9 × 90 = 171, and a scroll of −57.
                        if (EncryptedPrefsManager.getInstance().getFloatObject("screeninches", 0.0f) >= 5.2) {
                            offsetY = (isLeftSided ? 2.5f : 2.0f) * offsetY;
                        }
                        else if (EncryptedPrefsManager.getInstance().getFloatObject("screeninches", 0.0f) >= 5.0) {
                            offsetY = (isLeftSided ? 2.4f : 1.9f) * offsetY;
                        }
                        else if (EncryptedPrefsManager.getInstance()
                            .getFloatObject("screeninches", 0.0f) > 4.8) {
                            offsetY = (isLeftSided ? 2.3f : 1.7f) * offsetY;
                        }
                        else {
                            offsetY = (isLeftSided ? 1.7f : 1.45f) * offsetY;
                        }
                    }
                    // Moves the image up by a third of the offset; clampScroll limits both axes,
                    // so the shift can be smaller.
                    scrollImage(newCenter[0] + offsetX, -offsetY / 3);
                    invalidate();
                }
            }
        }

        // Draws every last-injection site with the date of the first medication log, formatted
        // with the view's date pattern.
        if (showLastInjection && (!isRisaCdView || !isRisaCdSitesFound)) {
            if (!medicationLogs.isEmpty()) {
                Date date = toDate(medicationLogs.get(0).getInjectedDate());
                String injectedDate = dateFormat.format(date);
                if (!injectionCells.isEmpty()) {
                    for (int i = 0; i < injectionCells.size(); i++) {
                        drawSiteWithDate(canvas, injectionCells.get(i).getDayNumber(), injectedDate, false);
                    }
                }
            }
        }

    }

    /**
     * Treats the value as milliseconds since the epoch, as the Date(long) constructor does.
     */
    private Date toDate(Long time) {
        Date date = new Date(time);
        return date;
    }

    /**
     * Steps down by 0.5; once the result is at or below DEFAULT_ZOOM the whole zoom is reset to
     * the mode default. Example: default 1.2, current 2.4 goes to 1.9, while 1.8 drops to 1.3 and
     * triggers resetZoom. At the floor it only notifies the scroll listener. In injection-site
     * mode it reports whether the floor was reached, so zoomHandleListener must be set there.
     */
    public void zoomOut() {
        if (currentScale > defaultScale) {
            if (scrollTouchListener != null) {
                scrollTouchListener.onScrollHandled(true);
            }
            currentScale -= 0.5;

            float newScale = Math.min(getMaxZoom(), Math.max(currentScale, defaultScale));

            if (currentScale <= DEFAULT_ZOOM) {
                resetZoom();
            }
            else {
                applyZoom(newScale, getWidth() / 2, getHeight() / 2);
            }

        }
        else if (currentScale <= defaultScale) {
            notifyScrollTouch(true);
        }

        if (isFromInjectionSite()) {
            if (currentScale > defaultScale) {
                zoomHandleListener.onZoomHandled(false);
            }
            else {
                zoomHandleListener.onZoomHandled(true);
            }
        }
    }

    /**
     * Zooms to an absolute scale about a focus point; a request above the max zoom is ignored.
     * Region 6 always snaps back to 1.2. Any result at or below DEFAULT_ZOOM resets the zoom to a
     * mode default (1.0, 1.2 or 1.4). This branch reads the app session directly, so a session
     * must exist whenever the scale falls that low. Recentering and a redraw always follow an
     * accepted request.
     */
    private void applyZoom(float requestedScale, float focusX, float focusY) {
        if (requestedScale <= getMaxZoom()) {
            postScaleAt(requestedScale / getScale(), focusX, focusY);
            currentScale = getScale();
            if (defaultScale == 0) {
                defaultScale = currentScale;
            }
            if (6 == zoomRegion) {
                zoomMatrix.reset();
                currentScale = 1.2f;
                defaultScale = 1.2f;
                zoomToScale(Math.min(getMaxZoom(), Math.max(currentScale, defaultScale)), getWidth() / 2, getHeight() / 2);
                notifyScrollTouch(true);
            }
            else if (currentScale <= DEFAULT_ZOOM) {

                zoomMatrix.reset();
                if ((ViewState.getInstance().getAppSession().usesAlternateSiteLayout())) {
                    if (showLastInjection) {
                        currentScale = 1.2f;
                        defaultScale = 1.2f;
                    }
                    else if (viewMode == 1 ||
                             viewMode == 2) {
                        currentScale = 1f;
                        defaultScale = 1f;
                    }
                    else {
                        currentScale = 1.2f;
                        defaultScale = 1.2f;
                    }
                }
                else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
                    currentScale = AvatarImageView.DEFAULT_ZOOM;
                    defaultScale = AvatarImageView.DEFAULT_ZOOM;
                }
                else {
                    if (viewMode == 2 ||
                        viewMode == 5 ||
                        viewMode == 1) {
                        currentScale = 1.2f;
                        defaultScale = 1.2f;
                    }
                    else {
                        currentScale = AvatarImageView.DEFAULT_ZOOM;
                        defaultScale = AvatarImageView.DEFAULT_ZOOM;
                    }

                }

                // zoomToScale applies the default without returning here; e.g. the alternate
                // layout in viewMode 1 picks 1.0, which on a freshly reset matrix is a factor of
                // 1.
                zoomToScale(Math.min(getMaxZoom(), Math.max(currentScale, defaultScale)), getWidth() / 2, getHeight() / 2);
                notifyScrollTouch(true);
            }

            // Recenter the image to ensure it stays centered
            recenterImage(true, true);
            invalidate();
        }
    }

    /**
     * Steps up by 0.5 while the current zoom is at or below the max, clamped to the max. At the
     * cap it reapplies the same scale, and it reports to zoomHandleListener in injection-site
     * mode. Example: max 4.0, current 3.8 requests 4.3 and applies 4.0.
     */
    public void zoomIn() {
        if (currentScale <= getMaxZoom()) {
            if (scrollTouchListener != null) {
                scrollTouchListener.onScrollHandled(true);
            }
            currentScale += 0.5;

            float newScale = Math.min(getMaxZoom(), Math.max(currentScale, defaultScale));
            applyZoom(newScale, getWidth() / 2, getHeight() / 2);
        }

        if (isFromInjectionSite()) {
            if (currentScale > defaultScale) {
                zoomHandleListener.onZoomHandled(false);
            }
            else {
                zoomHandleListener.onZoomHandled(true);
            }
        }
    }

    public void notifyScrollTouch(boolean isZoom) {
        if (scrollTouchListener != null) {
            scrollTouchListener.onScrollHandled(isZoom);
        }
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * Adjusts the requested move in place. An axis on which the bitmap already fits is locked.
     * Vertically, a move that would pull the top edge below 0 (or the bottom above the view) while
     * the bitmap overflows is cut to meet the edge. Example: top −100, bottom 1100, view 1000 and
     * delta +150 become 100. The horizontal checks apply whenever the moved edge would cross the
     * view edge, and scrollImageBy's following recenter then centers an axis narrower than the
     * view. Adjusted values are truncated to whole pixels.
     */
    private void clampScroll(RectF bitmapRect, RectF delta) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();

        // Lock scrolling on an axis where the bitmap is fully visible
        if (bitmapRect.top >= 0 && bitmapRect.bottom <= viewHeight) {
            delta.top = 0;
        }
        if (bitmapRect.left >= 0 && bitmapRect.right <= viewWidth) {
            delta.left = 0;
        }

        if (bitmapRect.top + delta.top >= 0 && bitmapRect.bottom > viewHeight) {
            delta.top = (int) (0 - bitmapRect.top);
        }
        if (bitmapRect.bottom + delta.top <= viewHeight - 0 && bitmapRect.top < 0) {
            delta.top = (int) (viewHeight - 0 - bitmapRect.bottom);
        }

        if (bitmapRect.left + delta.left >= 0) {
            delta.left = (int) (0 - bitmapRect.left);
        }
        if (bitmapRect.right + delta.left <= viewWidth - 0) {
            delta.left = (int) (viewWidth - 0 - bitmapRect.right);
        }
    }

    /**
     * The bound is cast to int before halving, so 45.8 by 60 gives 45 / 2 = 22.
     */
    public int computeRadius(final Path path) {
        final RectF pathBounds = new RectF();
        path.computeBounds(pathBounds, true);
        if (pathBounds.width() < pathBounds.height())
            return ((int) pathBounds.width() / 2);
        else
            return ((int) pathBounds.height() / 2);

    }

    /**
     * Returns the live list, not a copy: changes made by the caller show up in the view, and
     * setters that replace the list leave old references behind.
     */
    public List<Integer> getInjectionCellSelectedList() {
        return selectedCellIds;
    }

    public List<Integer> getInjectionCellSelectedListBeforeUpdate() {
        return selectedCellIdsBeforeUpdate;
    }

    /**
     * These return the objects from the last loadSitePathsForMode run, replaced on every draw;
     * hold them only briefly.
     */
    public Path getmInjectionSitePathLeftArm() {
        return leftArmPath;
    }

    public Path getmInjectionSitePathLeftThigh() {
        return leftThighPath;
    }

    public Path getmInjectionSitePathRightArm() {
        return rightArmPath;
    }

    public Path getmInjectionSitePathRightThigh() {
        return rightThighPath;
    }

    public Path getmInjectionSitePathStomach() {
        return stomachPath;
    }

    public RectF getmRectLeftThigh() {
        return leftThighRect;
    }

    public RectF getmRectRightThigh() {
        return rightThighRect;
    }

    public RectF getmRectStomach() {
        return stomachRect;
    }

    public int getmViewLoadedFor() {
        return viewMode;
    }

    public boolean isRisaCdView_() {
        return isRisaCdView;
    }

    public boolean isShowLastInjection_() {
        return showLastInjection;
    }

    public void setFromRisaReportView(boolean isRisaReportView) {
        this.isRisaReportView = isRisaReportView;
    }

    public void setHumiraLogInjectionView(boolean humiraLogInjectionView) {
        this.isHumiraLogView = humiraLogInjectionView;
    }

    public void setInjectionCellClickListener(InjectionCellClickListener cellClickListener) {
        this.cellClickListener = cellClickListener;
    }

    /**
     * Accepted only while nothing is selected; the caller's list becomes the live selection, so
     * later taps change that same list.
     */
    public void setInjectionCellSelectedList(List<Integer> preselectedList) {
        if (selectedCellIds.size() == 0) {
            if (preselectedList != null && preselectedList.size() > 0) {
                selectedCellIds = preselectedList;
                selectedSiteId = preselectedList.get(0);
                showSelection = true;
                isSelectionRestored = true;
                invalidate();
            }

        }
    }

    public void setIsFromHistory(boolean isFromhistory) {
        this.isFromHistory = isFromhistory;
    }

    public void setIsFromInjectionEdit(boolean isFromInjectionEdit) {
        this.isFromInjectionEdit = isFromInjectionEdit;
    }

    public void setIsFromInjectionSite(boolean isFromInjectionSite) {
        this.isFromInjectionSite = isFromInjectionSite;
    }

    public void setIsIsRisaInjectionSite(boolean isRisaInjectionSite) {
        this.isRisaInjectionSite = isRisaInjectionSite;
    }

    /**
     * While set, onTouchEvent skips the tap detector and onDraw switches to the last-injection
     * drawing and centering.
     */
    public void setIsShowLastInjectionSite(boolean mIsShowLastInjectionSite) {
        this.showLastInjection = mIsShowLastInjectionSite;
    }

    public void setRisaAtOfficeView(boolean isRisaAtOffice) {
        this.isRisaAtOffice = isRisaAtOffice;
    }

    public void setRisaCDInjectionSitesFound(boolean isFoundRisaCDSites) {
        this.isRisaCdSitesFound = isFoundRisaCDSites;
    }

    public void setRisaCDView(boolean isRisaCdView) {
        this.isRisaCdView = isRisaCdView;
    }

    public void setScrollViewTouchHandle(ScrollTouchListener scrollTouchListener) {
        this.scrollTouchListener = scrollTouchListener;
    }

    public void setViewZoomHandleListener(ZoomHandleListener zoomHandleListener) {
        this.zoomHandleListener = zoomHandleListener;
    }

    /**
     * A positive value makes the next onDraw start the automatic zoom toward that region.
     */
    public void setZoomRegion(int zoomRegion) {
        this.zoomRegion = zoomRegion;
    }

    public void setmViewLoadedFor(int mViewLoadedFor) {
        this.viewMode = mViewLoadedFor;
    }

    @Override
    public float getX() {
        return super.getX();
    }

    /**
     * The scale detector sees every event while touch is on, but taps are handled only outside
     * last-injection mode. Returning false on ACTION_DOWN means the rest of that gesture isn't
     * delivered to this view.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        if (touchEnabled) {
            if (currentScale > defaultScale) {
                zoomedIn = true;
            }
            else {
                zoomedIn = false;
            }
            if (scaleDetector != null) {
                scaleDetector.onTouchEvent(ev);
            }
            if (!showLastInjection) {
                return tapDetector.onTouchEvent(ev);
            }
        }
        return false;
    }

    /**
     * onDown returns true so the detector receives the rest of the gesture and can confirm single
     * taps.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Stores the tap in touchPoint (view coordinates, like the site paths) and routes it:
         * viewMode 1 does single selection in the CD view or passes the point straight to the
         * listener, and every other mode uses multi-select.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!showLastInjection) {
                if (scaleDetector != null) {
                    scaleDetector.onTouchEvent(e);
                    if (!scaleDetector.isInProgress()) {
                        gestureDetector.onTouchEvent(e);
                    }
                }
                float[] p = new float[] { e.getX(), e.getY() };
                touchPoint[0] = p[0];
                touchPoint[1] = p[1];
                if (viewMode == 1) {

                    if (isRisaCdView && isRisaCdSitesFound) {
                        selectTouchedSite();
                    }
                    else {
                        if (cellClickListener != null) {
                            cellClickListener.onInjectionCellTouched(touchPoint);
                        }
                    }
                }
                else {
                    selectTouchedSiteRisa();
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }
    }

    /**
     * Multiplies the zoom by this frame's pinch factor and clamps it between the floor and the max
     * before applying it about the pinch focus; e.g. 2.0 × 1.1 gives 2.2. currentScale is then set
     * to the clamped value, replacing what applyZoom may have stored.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float newScale = currentScale * detector.getScaleFactor();
            newScale = Math.min(getMaxZoom(), Math.max(newScale, defaultScale));
            zoomedIn = true;
            applyZoom(newScale, detector.getFocusX(), detector.getFocusY());

            currentScale = Math.min(getMaxZoom(), Math.max(newScale, defaultScale));

            if (isFromHistory()) {
                notifyScrollTouch(false);
            }
            if (isFromInjectionSite()) {
                if (currentScale > defaultScale) {
                    zoomHandleListener.onZoomHandled(false);
                }
                else {
                    zoomHandleListener.onZoomHandled(true);
                }
            }
            if (isFromInjectionEdit()) {
                notifyScrollTouch(false);
            }
            return true;
        }

    }

    /**
     * isMinZoom is true when the zoom is at or below defaultScale.
     */
    public interface ZoomHandleListener {
        public void onZoomHandled(boolean isMinZoom);
    }

    /**
     * coords is the shared touchPoint array, overwritten on the next tap.
     */
    public interface InjectionCellClickListener {
        public void onInjectionCellTouched(float[] coords);

        public void onSelectionChanged();
    }

    /**
     * reset is true from zoom buttons and resets, false while pinching in history or edit mode.
     */
    public interface ScrollTouchListener {
        public void onScrollHandled(boolean reset);
    }

    /**
     * Picks the labelled site by position: 120 uses index 90, 119 uses 89, and any other id uses
     * 88. The label text follows the tag of the path found, not the requested id: 120 gets two
     * lines, 118 gets "Right" and every other tag gets "Left", above "Thigh".
     */
    private void drawSiteLabels(Canvas canvas, Integer selectedCellId) {
        DrawnPath sitePath;
        if (120 == selectedCellId) {
            sitePath = sitePaths.get(90);
        }
        else if (119 == selectedCellId) {
            sitePath = sitePaths.get(89);
        }
        else {
            sitePath = sitePaths.get(88);
        }
        fillPaint.setColor(Color.parseColor(TEAL_COLOR));
        canvas.drawPath(sitePath.getPath(), fillPaint);
        final RectF bounds = new RectF();
        sitePath.getPath().computeBounds(bounds, false);
        if (120 == sitePath.getTag()) {
            drawCenteredLabel(canvas, bounds, "Lower", false);
            drawCenteredLabel(canvas, bounds, "Abdomen", true);
        }
        else {
            if (118 == sitePath.getTag()) {
                drawCenteredLabel(canvas, bounds, "Right", false);
            }
            else {
                drawCenteredLabel(canvas, bounds, "Left", false);
            }
            drawCenteredLabel(canvas, bounds, "Thigh", true);
        }

    }
}
