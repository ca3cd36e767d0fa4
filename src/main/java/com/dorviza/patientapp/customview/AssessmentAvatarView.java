/*
 * Shows a body avatar image that the user can pinch, drag or step-zoom, and paints pain or symptom
 * markers into the bitmap itself. Touches go through onTouchEvent to a ScaleGestureDetector, a
 * GestureDetector and a drag handler. Each of these edits transformMatrix, and clampTranslation
 * then keeps the content inside the view bounds. A confirmed tap either removes a marker under the
 * finger or adds one. Any change to scale or markers ends in drawPainMarkers, which decodes the
 * avatar resource again, resizes it to the fitted content size and draws every matching entry of
 * symptomDetails. The gender, symptom type and body type setters, and setFlipEnableListener, must
 * run before any scaling or drawing, because the flip callback is used without a null check.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.callbacks2.FlipListener;
import app.callbacks2.OffsetListener;
import app.callbacks2.StateListener;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import app.util3.Logger;
import app.util4.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Image view with matrix scaling whose markers are baked into the displayed bitmap, so each redraw
 * replaces the image rather than drawing over it.
 */
public class AssessmentAvatarView extends ImageView implements View.OnTouchListener {
    private static final float MIN_SCALE = 1f;
    /**
     * Upper zoom limit; reaching it through pinch or zoomIn reports a flip through flipListener
     * instead of zooming further.
     */
    private static final float MAX_SCALE = 4.2f ;
    /**
     * Amount added or subtracted per zoomIn or zoomOut call, so from 1 the steps give 1.8, 2.6,
     * 3.4 and then the 4.2 limit.
     */
    private static final float SCALE_STEP = 0.8f;
    /**
     * Base text size before updateSizes adds the density-derived adjustment.
     */
    private static final int BASE_TEXT_SIZE = 16;

    /**
     * Previous pointer position during a drag; each ACTION_MOVE translates by the distance from
     * here and then updates it.
     */
    private final PointF lastTouchPoint = new PointF();
    /**
     * Position of ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    private final PointF downTouchPoint= new PointF();
    private Matrix transformMatrix;
    /**
     * Scratch copy of transformMatrix values, refreshed by clampTranslation; the offset callbacks
     * read translation from it right after a clamp.
     */
    private float[] matrixValues;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OffsetListener painLevelScaleListener;
    private StateListener painSelectListener;
    /**
     * Public flag also set by applyPainLevel; when false, taps add or remove no markers and only
     * report a reset state.
     */
    public boolean painSelectionEnabled = true;
    private Paint textPaint, fillPaint;
    /**
     * allPainDetails holds every entry handed in or collected, newPainDetails holds markers added
     * since the last getPainDetails, and symptomDetails holds the entries for the current
     * symptomType that are drawn and hit-tested.
     */
    private ArrayList<PainEntry> newPainDetails, allPainDetails, symptomDetails;
    private FlipListener flipListener;
    private SymptomLocationChangeListener symptomLocationChangeListener;
    /**
     * Canvas over the most recent marker bitmap, replaced on every redraw and released on detach.
     */
    private Canvas canvas;

    private int viewWidth, viewHeight;
    /**
     * Size in view pixels of the drawable after the fit done in onMeasure; markers are stored and
     * drawn relative to this size.
     */
    private float contentWidth, contentHeight;
    private float drawableWidth, drawableHeight;
    private float translateX, translateY;
    /**
     * Tap hit-test radius in content pixels, recomputed by updateSizes from density and zoom band.
     */
    private int circleRadius = -1;
    /**
     * Gesture state: 1 while a single finger drags, 2 once a pinch begins, 3 after a confirmed tap
     * (which blocks pinch scaling until the next ACTION_DOWN), -1 when idle.
     */
    private int touchState = -1;
    /**
     * Logical zoom factor kept separately from the matrix, limited to MIN_SCALE to MAX_SCALE and
     * used to scale contentWidth and contentHeight for clamping.
     */
    private float scale = 1f;
    /**
     * Which side of the body is shown; buildAvatarBitmap picks a resource by comparing it with 1,
     * and markers are drawn or hit only when their body side equals it.
     */
    private int bodyType = 1;
    private int assessmentType = -1;
    private int symptomType = -1;
    private int patientGender = -1;
    /**
     * Height recorded by the last onMeasure that got past its early return.
     */
    private int lastMeasuredHeight;
    /**
     * Set by setPainDetails so the next onDraw rebuilds the marker bitmap once.
     */
    private boolean pendingRedraw = false;

    // ========================= Constructors =========================

    public AssessmentAvatarView(Context context) {
        super(context);
        init(context);
    }

    public AssessmentAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // ========================= Initialization =========================

    private void init(Context context) {
        // Without clickable, ACTION_UP would reach performClick on a view that does not take
        // clicks.
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        transformMatrix = new Matrix();
        matrixValues = new float[9];
        allPainDetails = new ArrayList<>();
        newPainDetails = new ArrayList<>();
        symptomDetails = new ArrayList<>();
        // MATRIX scale type makes the view draw with transformMatrix, which every zoom and drag
        // path edits before calling setImageMatrix.
        setImageMatrix(transformMatrix);
        setScaleType(ScaleType.MATRIX);
        // Starting radius only; updateSizes replaces it before any tap is hit-tested.
        circleRadius = (int)getScale() * AppUtils.dpToPxSystem(8);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // Placeholder size; updateSizes sets the real size before any text is drawn.
        textPaint.setTextSize(14);
        // Centred alignment places each label's midpoint on the marker's x coordinate.
        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = FontUtils.loadTypeface("fonts/GOTHIC.TTF", getContext());
        textPaint.setTypeface(typeface);
        fillPaint = new Paint();
        // Default fill from a string resource; the draw methods later set their own colours on
        // this shared paint.
        fillPaint.setColor(Color.parseColor(getResources().getString(R.string.default_pain_level_color_code)));
        fillPaint.setAntiAlias(true);

    }

    // ========================= Scaling Job =========================

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Marks a pinch as active so a drag does not continue while two fingers move.
         */
        @Override
        public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
            touchState = 2;
            return true;
        }

        /**
         * Multiplies scale by the gesture factor, clamps it to the limits and applies the matrix
         * factor that actually gets from the old to the new scale. Example: scale 4.0 and factor
         * 1.2 give 4.8, clamped to 4.2, so the matrix is scaled by 4.2 / 4.0 = 1.05.
         */
        @Override
        public boolean onScale(@NonNull ScaleGestureDetector detector) {
            // A tap confirmed during the gesture sets state 3, and returning false then leaves
            // scale and matrix unchanged.
            if (touchState != 3) {
                float scaleFactor = detector.getScaleFactor();
                float prevScale = scale;
                scale *= scaleFactor;
                if(scale > MAX_SCALE) {
                    scale = MAX_SCALE;
                    scaleFactor = MAX_SCALE / prevScale;
                    // At the upper limit the listener is told the flip is on; at the lower limit
                    // flipping is enabled and reported off; between them flipping is disabled and
                    // both are off.
                    flipListener.onFlipOff(false);
                    flipListener.onFlipOn(true);
                } else if (scale < MIN_SCALE) {
                    flipListener.setFlipEnabled(true);
                    flipListener.onFlipOff(true);
                    flipListener.onFlipOn(false);
                    scale = MIN_SCALE;
                    scaleFactor = MIN_SCALE / prevScale;
                } else {
                    flipListener.onFlipOff(false);
                    flipListener.setFlipEnabled(false);
                    flipListener.onFlipOn(false);
                }
                // While either scaled dimension still fits inside the view, scaling pivots on the
                // view centre so the content stays centred, and once both overflow it pivots on
                // the fingers' focus.
                if (contentWidth * scale <= viewWidth || contentHeight * scale <= viewHeight) {
                    transformMatrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
                } else {
                    transformMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                // Scaling about a pivot can push an edge inside the view, so translation is
                // corrected before the offset is reported and the markers are redrawn.
                clampTranslation();
                if (painLevelScaleListener != null)
                    painLevelScaleListener.onOffsetChanged(matrixValues[Matrix.MTRANS_X] / 8, matrixValues[Matrix.MTRANS_Y]);
                drawPainMarkers();
                return true;
            } else {
                return false;
            }
        }
    }

    // ========================= Touch Job =========================

    private void clampTranslation() {
        // Reads the current translation, works out per axis how far it lies outside the allowed
        // range, and shifts the matrix back by that amount, leaving matrixValues current for the
        // callers.
        transformMatrix.getValues(matrixValues);
        float tx = matrixValues[Matrix.MTRANS_X];
        float ty = matrixValues[Matrix.MTRANS_Y];

        float fixedX = computeClampOffset(tx, viewWidth, contentWidth * scale);
        float fixedY = computeClampOffset(ty, viewHeight, contentHeight * scale);

        if (fixedX != 0 || fixedY != 0)
            transformMatrix.postTranslate(fixedX, fixedY);
        transformMatrix.getValues(matrixValues);
    }

    /**
     * Drag distance allowed on one axis: none while the scaled content fits in the view on that
     * axis, so small content cannot be panned.
     */
    private float movementDelta(float movement, float viewSize, float contentSize) {
        return (contentSize <= viewSize) ? 0 : movement;
    }

    /**
     * Returns the shift that moves a translation back into range. When content is smaller than the
     * view the range is 0 to viewSize minus contentSize, so the content stays inside the view;
     * when it is larger the range is viewSize minus contentSize to 0, so no gap shows at an edge.
     */
    private float computeClampOffset(float translation, float viewSize, float contentSize) {
        float minOffset;
        float maxOffset;

        if (contentSize <= viewSize) {
            minOffset = 0;
            maxOffset = viewSize - contentSize;
        } else {
            minOffset = viewSize - contentSize;
            maxOffset = 0;
        }

        // Example: view 1000, content 1500, range -500 to 0; a translation of -600 returns 100,
        // leaving -500. With content 800 the range is 0 to 200, and a translation of 250 returns
        // -50.
        if (translation < minOffset)
            return -translation + minOffset;
        if (translation > maxOffset)
            return -translation + maxOffset;
        return 0;
    }


    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Tap and double-tap callbacks return true so the detector keeps tracking the sequence and
         * can still deliver onSingleTapConfirmed.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            return true;
        }

        /**
         * Handles a tap that is not part of a double tap: maps the touch into content coordinates,
         * removes the first marker within circleRadius of it, and otherwise adds a marker if the
         * pixel under the finger has the expected colour.
         */
        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            // State 3 keeps onScale from acting until the next ACTION_DOWN resets touchState.
            touchState = 3;
            if(painSelectionEnabled) {
                float x, y;
                getImageMatrix();
                matrixValues = new float[9];
                transformMatrix.getValues(matrixValues);
                // Inverts the matrix on each axis: subtract the translation (index 2 or 5), then
                // divide by the scale (index 0 or 4). Example: touch x 500, translation -200,
                // scale 2 give content x 350.
                x = (e.getX() - matrixValues[2])/ matrixValues[0];
                y = (e.getY() - matrixValues[5])/ matrixValues[4];
                for (PainEntry details : symptomDetails) {
                    // Walks every integer point in a disc of radius circleRadius around the tap.
                    // For column i the half-height is r times sin(acos(dx / r)), which is sqrt(r²
                    // − dx²); with r 16, dx 0 gives 16 and dx 15 gives 5. A marker counts only on
                    // an exact integer match with its stored location on the current body side.
                    for (int i = (int) x - circleRadius; i < (int) x + circleRadius; i++) {
                        int yRange = (int) (circleRadius * Math.sin(Math.acos(((int) x - i) / (double) circleRadius)));
                        for (int j = (int) y - yRange; j < (int) y + yRange; j++) {
                            if (i == details.getXLocation() && j == details.getYLocation() && details.getBodySide() == bodyType) {
                                // The entry leaves all three lists, and the method returns at
                                // once, so symptomDetails is not iterated after it has been
                                // changed.
                                symptomDetails.remove(details);
                                newPainDetails.remove(details);
                                allPainDetails.remove(details);
                                // Reports that selection is enabled again once a marker is
                                // removed.
                                painSelectListener.onEnabledChanged(true);
                                drawPainMarkers();
                                notifyLocationChanged();
                                return true;
                            }
                        }
                    }
                }
                // Samples the rendered view at the raw screen coordinates, so the colour read
                // includes zoom, translation and any markers already drawn.
                int pixel = getPixelColor((int) e.getX(), (int) e.getY());
                int R = (pixel >> 16) & 0xff;
                int G = (pixel >> 8) & 0xff;
                int B = (pixel) & 0xff;
                // Only a tap on the avatar's body colour adds a new marker
                if(R == 202 && G == 160 && B == 125) {
                    addPainCircle(x,y);
                }
            } else {
                painSelectListener.onStateChanged(painSelectionEnabled, -1, -1, 0);
                return false;
            }
            return true;
        }

        /**
         * Copies the view's drawing cache and reads one pixel from it. It returns 0 when there is
         * no drawable or anything throws, for example coordinates outside the bitmap, and 0 never
         * passes the colour check in the caller.
         */
        private int getPixelColor(int x, int y) {
            try {
                AssessmentAvatarView.this.setDrawingCacheEnabled(true);
                if (AssessmentAvatarView.this.getDrawable() == null) return 0;
                Bitmap android = Bitmap.createBitmap(AssessmentAvatarView.this.getDrawingCache());
                AssessmentAvatarView.this.setDrawingCacheEnabled(false);
                if (android == null) return 0;
                return android.getPixel(x, y);
            }catch (Exception e){
                Logger.log(e.getMessage());
                return 0;
            }
        }

        /**
         * Saves the current content size under keys chosen by symptomType, creates a PainEntry at
         * the tapped content point and redraws every marker on a fresh bitmap, reporting selection
         * state to painSelectListener on the way.
         */
        private void addPainCircle(float x, float y) {
            if(symptomType == 5) {
                EncryptedPrefsManager.getInstance().putFloat("AvatarOriginalWidth", contentWidth);
                EncryptedPrefsManager.getInstance().putFloat("AvatarOriginalHeight", contentHeight);
            } else {
                EncryptedPrefsManager.getInstance().putFloat("OriginalWidth", contentWidth);
                EncryptedPrefsManager.getInstance().putFloat("OriginalHeight", contentHeight);
            }
            // Radius and text size must match the current zoom band before the label width is
            // measured for the circles.
            updateSizes();
            Bitmap overlayBitmap = buildAvatarBitmap();
            if (overlayBitmap != null) {
                int baseWidth = (int) contentWidth;
                int baseHeight = (int) contentHeight;
                // The avatar is resized to the fitted content size so that stored coordinates,
                // which are relative to that size, land on the right pixels.
                Bitmap mutableBitmap = Bitmap.createScaledBitmap(overlayBitmap, baseWidth, baseHeight, true);
                canvas = new Canvas(mutableBitmap);
                PainEntry addCircle = new PainEntry();
                addCircle.setBodySide(bodyType);
                addCircle.setXLocation((int) x);
                addCircle.setYLocation((int) y);
                // Stores the content size at the time of the tap so later redraws can rescale the
                // point if contentWidth or contentHeight change.
                addCircle.setAvatarHeight(contentHeight);
                addCircle.setAvatarWidth(contentWidth);
                addCircle.setAssessmentTypeId(assessmentType);
                addCircle.setSymptomType(symptomType);
                symptomDetails.add(addCircle);
                newPainDetails.add(addCircle);
                float scaleFactorX, scaleFactorY;
                // Counts every entry in symptomDetails, including ones skipped for side or type,
                // so the index sent to the listener is the same position applyPainLevel expects.
                int painCircleIndex = -1;
                for (PainEntry details : symptomDetails) {
                    // Ratio of the current content size to the size saved with the entry; it is 1
                    // for a marker just added, and a marker saved at width 480 drawn at 960 has
                    // its x doubled.
                    scaleFactorX = contentWidth / details.getAvatarWidth();
                    scaleFactorY = contentHeight / details.getAvatarHeight();
                    painCircleIndex++;
                    if(details.getBodySide() == bodyType && details.getSymptomType() == symptomType) {
                        // A location of 0 on either axis is treated as having no marker and is not
                        // drawn.
                        if (details.getXLocation() != 0 && details.getYLocation() != 0) {
                            Paint redPainCircle = new Paint();
                            redPainCircle.setColor(Color.WHITE);
                            redPainCircle.setStyle(Paint.Style.STROKE);
                            redPainCircle.setAntiAlias(true);
                            redPainCircle.setStrokeWidth(4f);

                            // Circle diameter is the width of the padded medium label, so every
                            // label fits inside every circle whatever its intensity.
                            float radius = textPaint.measureText(" " + getResources().getString(R.string.medium_pain_text) + " ");

                            // For these two symptom types a default circle is drawn first and then
                            // replaced by a coloured circle with a label for intensity 1, 2 or 3.
                            if(details.getSymptomType() == 5 || details.getSymptomType() == 6) {
                                fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.avatar_pain_default_background_color));
                                canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, radius / 2, fillPaint);
                                canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, (radius / 2) + 1, redPainCircle);

                                if(details.getPainIntensity() == 1) {
                                    fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.mild_initial_pain_color_red_code));
                                    canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, radius / 2, fillPaint);
                                    canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, (radius / 2) + 1, redPainCircle);
                                    canvas.drawText(getResources().getString(R.string.mild_pain_text), details.getXLocation() * scaleFactorX - 1f, details.getYLocation() * scaleFactorY + 4f, textPaint);
                                } else if (details.getPainIntensity() == 2) {
                                    fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.medium_initial_pain_color_red_code));
                                    canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, radius / 2, fillPaint);
                                    canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, (radius / 2) + 1, redPainCircle);
                                    canvas.drawText(getResources().getString(R.string.medium_pain_text), details.getXLocation() * scaleFactorX - 1f, details.getYLocation() * scaleFactorY + 4f, textPaint);
                                } else if (details.getPainIntensity() == 3) {
                                    fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.severe_initial_pain_color_red_code));
                                    canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, radius / 2, fillPaint);
                                    canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, (radius / 2) + 1, redPainCircle);
                                    canvas.drawText(getResources().getString(R.string.severe_pain_text), details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY + 4f, textPaint);
                                } else if (details.getXLocation() * scaleFactorX == (int) x && details.getYLocation() * scaleFactorY == (int) y) {
                                    painSelectListener.onStateChanged(painSelectionEnabled, painCircleIndex, 1, 0);
                                }
                            } else {
                                fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.symptom_marker_background_color));
                                canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, (radius / 2), fillPaint);
                                canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, (radius / 2) + 1, redPainCircle);
                                // For other symptom types there is no level to choose, so the
                                // listener is sent the reset state once for each matching entry.
                                painSelectListener.onStateChanged(painSelectionEnabled, -1, -1, 0);
                            }

                        }
                    }
                }
                // Runs before the bitmap is shown so listeners learn of the change from this tap.
                notifyLocationChanged();
                setImageBitmap(mutableBitmap);
                // Replacing the bitmap can change the drawable bounds, so translation is clamped
                // again and the matrix reapplied.
                clampTranslation();
                setImageMatrix(transformMatrix);
                invalidate();
            }
        }

        /**
         * Tells symptomLocationChangeListener whether the markers differ from the locations stored
         * in the current SurveySession. Locations match when body side, x and y are all equal.
         */
        private void notifyLocationChanged() {
            // Markers exist while the session has no saved locations, so they count as changed
            if (SurveySession.getInstanceOrCreate() != null &&
                    SurveySession.getInstanceOrCreate().getCampaignData() != null &&
                    (SurveySession.getInstanceOrCreate().getCampaignData().getChoices() == null ||
                    SurveySession.getInstanceOrCreate().getCampaignData().getChoices().isEmpty()) &&
                    !symptomDetails.isEmpty()) {
                if (symptomLocationChangeListener != null)
                    symptomLocationChangeListener.onSymptomLocationChanged(true);
                return;
            }
            // Reached with no session, campaign data or choice list, and reports whether any
            // marker exists. Reached with a null choice list, symptomDetails is always empty here
            // because the first branch would have caught it.
            if (SurveySession.getInstanceOrCreate() == null ||
                    SurveySession.getInstanceOrCreate().getCampaignData() == null ||
                    SurveySession.getInstanceOrCreate().getCampaignData().getChoices() == null) {
                if (symptomLocationChangeListener != null)
                    symptomLocationChangeListener.onSymptomLocationChanged(!symptomDetails.isEmpty());
                return;
            }
            // Otherwise look through the longer list for a location missing from the other one
            if (SurveySession.getInstanceOrCreate().getCampaignData().getChoices().size() >= symptomDetails.size()) {
                for (PainEntry sessionDetail : SurveySession.getInstanceOrCreate().getCampaignData().getChoices()) {
                    boolean found = false;
                    for (PainEntry detail : symptomDetails) {
                        if (sessionDetail.getBodySide() == detail.getBodySide() &&
                                sessionDetail.getXLocation() == detail.getXLocation() &&
                                sessionDetail.getYLocation() == detail.getYLocation()) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        if (symptomLocationChangeListener != null) {
                            symptomLocationChangeListener.onSymptomLocationChanged(true);
                            return;
                        }
                    }
                }
            } else {
                for (PainEntry detail : symptomDetails) {
                    boolean found = false;
                    for (PainEntry sessionDetail : SurveySession.getInstanceOrCreate().getCampaignData().getChoices()) {
                        if (sessionDetail.getBodySide() == detail.getBodySide() &&
                                sessionDetail.getXLocation() == detail.getXLocation() &&
                                sessionDetail.getYLocation() == detail.getYLocation()) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        if (symptomLocationChangeListener != null) {
                            symptomLocationChangeListener.onSymptomLocationChanged(true);
                            return;
                        }
                    }
                }
            }
            // Reached only when every entry in the longer list, or the saved list at equal sizes,
            // has a match.
            if (symptomLocationChangeListener != null)
                symptomLocationChangeListener.onSymptomLocationChanged(false);
        }
    }

    /**
     * Callback told whether the markers now differ from the locations saved in the session.
     */
    public interface SymptomLocationChangeListener {
        void onSymptomLocationChanged(boolean hasChanged);
    }

    // ========================= Resize =========================

    private void updateSizes() {
        // Density is truncated to an int and then raised: 1 or less becomes 2, and otherwise 1 is
        // added, so 2.75 becomes 3.
        int displayDensity = (int) Resources.getSystem().getDisplayMetrics().density;
        if (displayDensity <= 1)
            displayDensity = 2;
        else
            displayDensity += 1;
        // Example with adjusted density 3: base text 19; at scale 1 the radius is 24 and the text
        // 19; at scale 2.5 the radius is 18 and the text 16.
        int baseTextSize = BASE_TEXT_SIZE + displayDensity;
        // The scale is compared as a float, so 1.8 falls in the second band.
        if (getScale() <= MIN_SCALE) {
            circleRadius = 8 * displayDensity;
            if (displayDensity <= 2)
                textPaint.setTextSize(baseTextSize - displayDensity);
            else
                textPaint.setTextSize(baseTextSize);
        } else if (getScale() > MIN_SCALE && getScale() < 2) {
            // Each higher zoom band takes one more density unit off the radius, so circles keep a
            // similar on-screen size as the matrix enlarges them.
            circleRadius = 8 * displayDensity - displayDensity;
            if (displayDensity <= 2)
                textPaint.setTextSize(baseTextSize - displayDensity);
            else
                textPaint.setTextSize(baseTextSize);
        } else if (getScale() >= 2 && getScale() < 3) {
            circleRadius = 8 * displayDensity - 2 * displayDensity;
            if (displayDensity <= 2)
                textPaint.setTextSize(baseTextSize - 2 * displayDensity);
            else
                textPaint.setTextSize(baseTextSize - displayDensity);
        } else {
            circleRadius = 8 * displayDensity - 3 * displayDensity;
            if (displayDensity <= 2)
                textPaint.setTextSize(baseTextSize - 3 * displayDensity);
            else
                textPaint.setTextSize(baseTextSize - 2 * displayDensity);
        }
    }

    /**
     * Decodes the avatar resource chosen by symptom type and body type and returns a mutable
     * ARGB_8888 copy that can back a Canvas. Any patientGender other than 1 returns null, and the
     * drawing methods then do nothing.
     */
    private Bitmap buildAvatarBitmap() {
        Bitmap rawBitmap = null;
        if(patientGender == 1) {
            switch (symptomType) {
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                    if (bodyType == 1)
                        rawBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_male_front);
                    else
                        rawBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_male_back);
                    break;
                case 4:
                    if (bodyType == 1)
                        rawBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_male_stomach_front);
                    else
                        rawBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_male_stomach_back);
                    break;
                case 1:
                case 2:
                    if (bodyType == 1)
                        rawBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_male_joint_bottom_front);
                    else
                        rawBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_male_joint_bottom_back);
                    break;
                default:
                    if (bodyType == 1)
                        rawBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_male_front);
                    else
                        rawBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_male_back);
            }
        }

        // Resources decode as immutable bitmaps, and new Canvas(bitmap) needs a mutable one, hence
        // the copy.
        return rawBitmap != null ? rawBitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
    }

    // ========================= Callbacks =========================
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Skips work when either dimension is 0, or when the stored height equals both the new
        // width and the new height.
        if ((lastMeasuredHeight == viewWidth && lastMeasuredHeight == viewHeight)
                ||
                viewWidth == 0 || viewHeight == 0)
            return;
        lastMeasuredHeight = viewHeight;

        if (scale == MIN_SCALE) {
            Drawable drawable = getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
                return;
            drawableWidth = drawable.getIntrinsicWidth();
            drawableHeight = drawable.getIntrinsicHeight();
            // Fit scale is the smaller axis ratio. Example: view 1080x1920 and drawable 500x1000
            // give min(2.16, 1.92) = 1.92, a fitted size of 960x1920, offsetX 60 and offsetY 0.
            float fitScale = Math.min((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
            transformMatrix.setScale(fitScale, fitScale);
            float offsetX = (viewWidth - drawableWidth * fitScale) / 2;
            float offsetY = (viewHeight - drawableHeight * fitScale) / 2;
            transformMatrix.postTranslate(offsetX, offsetY);
            // The view size less both margins equals the fitted drawable size.
            contentWidth = viewWidth - 2 * offsetX;
            contentHeight = viewHeight - 2 * offsetY;
            setImageMatrix(transformMatrix);
        }
        // Runs even when zoomed so that a size change still keeps content in bounds.
        clampTranslation();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (pendingRedraw) {
            drawPainMarkers();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        // Both detectors see every event before the drag logic, so pinch and tap states are
        // current when the switch runs.
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        PointF currentPoint = new PointF(ev.getX(), ev.getY());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchPoint.set(currentPoint);
                downTouchPoint.set(lastTouchPoint);
                touchState = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                // Only a single-finger drag moves content; once a pinch sets state 2 the moves
                // stop here.
                if (touchState == 1) {
                    float deltaX = currentPoint.x - lastTouchPoint.x;
                    float deltaY = currentPoint.y - lastTouchPoint.y;
                    // On an axis where the scaled content fits the view the delta becomes 0, and
                    // clampTranslation then corrects any overshoot on the other axis.
                    float fixedX = movementDelta(deltaX, viewWidth, contentWidth * scale);
                    float fixedY = movementDelta(deltaY, viewHeight, contentHeight * scale);
                    transformMatrix.postTranslate(fixedX, fixedY);
                    clampTranslation();
                    if (painLevelScaleListener != null)
                        painLevelScaleListener.onOffsetChanged(matrixValues[Matrix.MTRANS_X] / 8, matrixValues[Matrix.MTRANS_Y]);
                    // Updated after translating so the next move applies only the new distance.
                    lastTouchPoint.set(currentPoint.x, currentPoint.y);
                }
                break;

            case MotionEvent.ACTION_UP:
                touchState = -1;
                // Movement under 3 pixels on both axes since ACTION_DOWN counts as a click and not
                // a drag.
                int xDiff = (int) Math.abs(currentPoint.x - downTouchPoint.x);
                int yDiff = (int) Math.abs(currentPoint.y - downTouchPoint.y);
                if (xDiff < 3 && yDiff < 3)
                    performClick();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                touchState = -1;
                break;
        }
        // Applied on every event, including ones that changed nothing.
        setImageMatrix(transformMatrix);
        invalidate();
        return true;
    }

    // ========================= Getters & Setters =========================
    public List<PainEntry> getPainDetails() {
        if(symptomDetails != null && !symptomDetails.isEmpty()) {
            allPainDetails.addAll(newPainDetails);
            newPainDetails = new ArrayList<>();
            return allPainDetails;
        } else {
            return allPainDetails;
        }
    }

    /**
     * Replaces the data with a copy of the given list and keeps only entries of the current
     * symptomType for drawing. setSymptomType must run first, or the filter uses the old type. The
     * redraw waits for the next onDraw.
     */
    public void setPainDetails(List<PainEntry> symptomsResponseData) {
        pendingRedraw = true;
        allPainDetails = new ArrayList<>();
        allPainDetails.addAll(symptomsResponseData);
        symptomDetails.clear();
        newPainDetails.clear();
        for (PainEntry details : symptomsResponseData) {
            if (details.getSymptomType() == symptomType)
                symptomDetails.add(details);
        }
    }

    /**
     * Logical zoom factor, not read from the matrix.
     */
    public float getScale() {
        return scale;
    }

    public void setAssessmentType(int type) {
        assessmentType = type;
    }

    public void setBodyType(int type) {
        bodyType = type;
    }

    public void setPatientGender(int type) {
        patientGender = type;
    }

    public void setSymptomType(int type) {
        symptomType = type;
    }

    /**
     * Sends the flip-off state for minimum zoom at once, so the callback must not be null.
     */
    public void setFlipEnableListener(FlipListener callBack) {
        flipListener = callBack;
        flipListener.onFlipOff(true);
    }

    public void setOnPainLevelScaleListener(OffsetListener callBack) {
        painLevelScaleListener = callBack;
    }

    public void setSymptomLocationChangeListener(SymptomLocationChangeListener callBack) {
        symptomLocationChangeListener = callBack;
    }

    public void setPainSelectListener(StateListener callBack) {
        painSelectListener = callBack;
    }

    // ========================= Pain Redraw =========================

    public void drawPainMarkers() {
        pendingRedraw = false;
        updateSizes();
        Bitmap overlayBitmap = buildAvatarBitmap();
        if (overlayBitmap != null) {
            int baseWidth = (int) contentWidth;
            int baseHeight = (int) contentHeight;
            Bitmap mutableBitmap = Bitmap.createScaledBitmap(overlayBitmap, baseWidth, baseHeight, true);
            canvas = new Canvas(mutableBitmap);
            canvas.save();
            canvas.restore();
            float scaleFactorX, scaleFactorY;
            for (PainEntry details : symptomDetails) {
                if(details.getBodySide() == bodyType && details.getSymptomType() == symptomType) {
                    if (details.getXLocation() != 0 && details.getYLocation() != 0) {
                        // Rescales each stored point from the content size saved with it to the
                        // current one.
                        scaleFactorX = contentWidth / details.getAvatarWidth();
                        scaleFactorY = contentHeight / details.getAvatarHeight();
                        Paint redPainCircle = new Paint();
                        redPainCircle.setColor(Color.WHITE);
                        redPainCircle.setStyle(Paint.Style.STROKE);
                        redPainCircle.setAntiAlias(true);
                        redPainCircle.setStrokeWidth(4f);
                        float radius = textPaint.measureText(" " + getResources().getString(R.string.medium_pain_text) + " ");

                        // Intensity 0 or any other value leaves only the default circle with no
                        // label.
                        if(details.getSymptomType() == 5 || details.getSymptomType() == 6) {
                            fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.avatar_pain_default_background_color));
                            canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, radius / 2, fillPaint);
                            canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, (radius / 2) + 1, redPainCircle);

                            if(details.getPainIntensity() == 1) {
                                fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.mild_initial_pain_color_red_code));
                                canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, radius / 2, fillPaint);
                                canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, (radius / 2) + 1, redPainCircle);
                                canvas.drawText(getResources().getString(R.string.mild_pain_text), details.getXLocation() * scaleFactorX - 1f, details.getYLocation() * scaleFactorY + 4f, textPaint);
                            } else if (details.getPainIntensity() == 2) {
                                fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.medium_initial_pain_color_red_code));
                                canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, radius / 2, fillPaint);
                                canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, (radius / 2) + 1, redPainCircle);
                                canvas.drawText(getResources().getString(R.string.medium_pain_text), details.getXLocation() * scaleFactorX - 1f, details.getYLocation() * scaleFactorY + 4f, textPaint);
                            } else if (details.getPainIntensity() == 3) {
                                fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.severe_initial_pain_color_red_code));
                                canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, radius / 2, fillPaint);
                                canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, (radius / 2) + 1, redPainCircle);
                                canvas.drawText(getResources().getString(R.string.severe_pain_text), details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY + 4f, textPaint);
                            }
                        } else {
                            fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.symptom_marker_background_color));
                            canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, (radius / 2), fillPaint);
                            canvas.drawCircle(details.getXLocation() * scaleFactorX, details.getYLocation() * scaleFactorY, (radius / 2) + 1, redPainCircle);
                        }
                    }
                }
            }
            // Setting a new bitmap refits the drawable, so translation is clamped and the matrix
            // reapplied before invalidating.
            setImageBitmap(mutableBitmap);
            clampTranslation();
            setImageMatrix(transformMatrix);
            invalidate();
        }
    }

    /**
     * Stores the enabled flag and, when enabled, sets the level on the entry at position and on
     * every entry still at intensity 0. Example: position 2 and level 3 update index 2 plus any
     * unrated markers. When disabled nothing is changed or redrawn.
     */
    public void applyPainLevel(int level, boolean isEnabled, int position) {
        this.painSelectionEnabled = isEnabled;
        if(isEnabled) {
            int i =-1;
            for (PainEntry details : symptomDetails) {
                i++;
                if(i == position || details.getPainIntensity() == 0) {
                    details.setPainIntensity(level);
                }
            }
            drawPainMarkers();
        }
    }

    /**
     * Raises scale by SCALE_STEP up to MAX_SCALE and rebuilds the matrix from it. When scale is
     * already at MAX_SCALE it only reports flip on and leaves the matrix as it is.
     */
    public void zoomIn() {
        boolean didFlipToRear = false;
        if (scale != MAX_SCALE) {
            scale += SCALE_STEP;
            if (scale > MAX_SCALE)
                scale = MAX_SCALE;
        } else {
            didFlipToRear = true;
            flipListener.onFlipOn(didFlipToRear);
            flipListener.onFlipOff(!didFlipToRear);
        }
        if (Math.round(scale) <= MAX_SCALE && !didFlipToRear) {
            flipListener.setFlipEnabled(false);
            flipListener.onFlipOff(didFlipToRear);
            flipListener.onFlipOn(didFlipToRear);
            // setScale replaces the whole matrix, so the fit scale and offsets from onMeasure are
            // dropped and the content is drawn at scale times its intrinsic size.
            transformMatrix.setScale(scale, scale);
            // Centring offsets are recomputed only for portrait drawables; otherwise the last
            // stored translateX and translateY are reused. Example: content 960x1920, view
            // 1080x1920 and scale 1.8 give -324 and -768.
            if (drawableHeight > drawableWidth) {
                translateX = (viewWidth - contentWidth * (scale)) / 2;
                translateY = (viewHeight - contentHeight * (scale)) / 2;
            }
            transformMatrix.postTranslate(translateX, translateY);

            // Clamping runs before the offset is reported so the listener receives the corrected
            // translation.
            clampTranslation();

            if (painLevelScaleListener != null)
                painLevelScaleListener.onOffsetChanged(matrixValues[Matrix.MTRANS_X] / 8, matrixValues[Matrix.MTRANS_Y]);
            setImageMatrix(transformMatrix);
            invalidate();
            // Redraws markers so radius and text size follow the new zoom band.
            drawPainMarkers();
        } else {
            scale = MAX_SCALE;
        }
    }

    /**
     * Lowers scale by SCALE_STEP down to MIN_SCALE and rebuilds the matrix like zoomIn. Back at
     * MIN_SCALE it reports flipping enabled with flip off.
     */
    public void zoomOut() {

        if (scale != MIN_SCALE) {
            scale -= SCALE_STEP;
            if (scale < MIN_SCALE)
                scale = MIN_SCALE;
        }

        // Scale never drops below MIN_SCALE, so its rounded value is always at least 1 here and
        // the matrix is always rebuilt.
        if (Math.round(scale) >= MIN_SCALE) {
            flipListener.setFlipEnabled(false);
            flipListener.onFlipOff(false);
            flipListener.onFlipOn(false);
            if (scale < MIN_SCALE) {
                scale = MIN_SCALE;
            }
            transformMatrix.setScale(scale, scale);
            if (drawableHeight > drawableWidth) {
                translateX = (viewWidth - contentWidth * (scale)) / 2;
                translateY = (viewHeight - contentHeight * (scale)) / 2;
            }
            transformMatrix.postTranslate(translateX, translateY);

            clampTranslation();

            if (painLevelScaleListener != null)
                painLevelScaleListener.onOffsetChanged(matrixValues[Matrix.MTRANS_X] / 8, matrixValues[Matrix.MTRANS_Y]);
            setImageMatrix(transformMatrix);
            invalidate();
            // The flip state is reset to disabled above and enabled again only once the lowest
            // zoom is reached.
            if (scale == MIN_SCALE){
                flipListener.setFlipEnabled(true);
                flipListener.onFlipOff(true);
                flipListener.onFlipOn(false);
            }
         drawPainMarkers();
        } else {
            scale = MIN_SCALE;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        canvas = null;
    }
}
