/*
 * Shows a body avatar image for a patient and paints recorded pain points onto it as coloured
 * circles. Callers set gender, symptom type and body side, pass entries to setPainDetails, then
 * call resizeAvatar. resizeAvatar decodes the matching drawable, scales it to the given size and
 * attaches a Canvas to that bitmap. onMeasure fits the drawable inside the view and records the
 * fitted content size, which drawPainMarkers uses to map each entry's stored coordinates. Markers
 * are drawn from onDraw while hasPainDetails is set, and the flag is cleared once they are painted
 * into the bitmap, so each batch is painted once.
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
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DormeToHistoryAvatarView extends ImageView {
    /**
     * Draws straight into scaledBitmap's pixels; it stays null until resizeAvatar succeeds, which
     * is why drawPainMarkers checks scaledBitmap before using it.
     */
    private Canvas canvas;
    /**
     * Fit-and-centre transform built in onMeasure and applied through ScaleType.MATRIX;
     * clampTranslation changes only its translation.
     */
    private Matrix imageMatrix;

    private float[] matrixValues;
    private Paint textPaint;
    private Paint circlePaint;

    /**
     * 1 picks the front drawables in loadAvatarBitmap, any other value the back ones; entries are
     * also filtered against it by body side.
     */
    private int bodyType = 1;
    /**
     * -1 and any unlisted value fall into the default branch of loadAvatarBitmap, which uses the
     * centre images.
     */
    private int symptomType = -1;
    private int markerSize = -1;

    private ArrayList<PainEntry> symptomData;

    private static final float DEFAULT_SCALE = 1.0f;

    /**
     * Size of the drawable after the fit scale in onMeasure, used as the coordinate space for
     * markers and for clamping; 0 until onMeasure has a drawable to fit.
     */
    private float contentWidth;
    private float contentHeight;
    private int viewWidth;
    private int viewHeight;

    /**
     * Only 1 yields an avatar bitmap; any other value makes resizeAvatar return without setting an
     * image.
     */
    private int patientGender = -1;
    private Bitmap scaledBitmap;
    /**
     * Set by setPainDetails so that onDraw paints markers; drawPainMarkers clears it once they are
     * painted.
     */
    private boolean hasPainDetails = false;


    public DormeToHistoryAvatarView(Context context) {
        super(context);
        initPaints();
    }

    public DormeToHistoryAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private float getScale() {
        return 1.0f;
    }

    /**
     * Reads the current translation and shifts the image so the content stays within the range
     * computeOffset allows on each axis; the matrix is changed only when a shift is needed.
     */
    private void clampTranslation() {
        imageMatrix.getValues(matrixValues);

        float tx = matrixValues[Matrix.MTRANS_X];
        float ty = matrixValues[Matrix.MTRANS_Y];

        float scaledWidth  = contentWidth  * DEFAULT_SCALE;
        float scaledHeight = contentHeight * DEFAULT_SCALE;

        float dx = computeOffset(tx, viewWidth,  scaledWidth);
        float dy = computeOffset(ty, viewHeight, scaledHeight);

        if (dx != 0 || dy != 0) {
            imageMatrix.postTranslate(dx, dy);
        }
    }

    /**
     * Returns the shift that moves a translation back into its allowed range, or 0 if it is
     * already inside. Content no larger than the view may sit anywhere within it (0 to visible
     * minus scaled); larger content must cover it (visible minus scaled to 0). Example: visible
     * 100, scaled 80, translation 30 gives a range of 0 to 20, so the result is -10.
     */
    private float computeOffset(float translation, float visibleSize, float scaledSize) {
        float minTranslation;
        float maxTranslation;

        if (scaledSize <= visibleSize) {
            minTranslation = 0;
            maxTranslation = visibleSize - scaledSize;
        } else {
            minTranslation = visibleSize - scaledSize;
            maxTranslation = 0;
        }

        if (translation < minTranslation) {
            return -translation + minTranslation;
        } else if (translation > maxTranslation) {
            return -translation + maxTranslation;
        }

        return 0;
    }

    /**
     * Shared setup for both constructors: switches the view to matrix scaling so imageMatrix
     * controls placement, and prepares the label and fill paints.
     */
    private void initPaints() {
        super.setClickable(true);
        imageMatrix = new Matrix();
        matrixValues = new float[9];
        symptomData = new ArrayList<>();
        setImageMatrix(imageMatrix);
        setScaleType(ImageView.ScaleType.MATRIX);
        // getScale returns 1, so this is 11dp in pixels; setSymptomType and drawPainMarkers
        // overwrite it later.
        markerSize = (int)getScale() * AppUtils.dpToPxSystem(11);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // Placeholder size only; drawPainMarkers sets the real text size from the screen density.
        textPaint.setTextSize(20);
        // Centred alignment lets each label be drawn at its marker's x coordinate.
        textPaint.setTextAlign(Paint.Align.CENTER);

        //Circle Paint
        circlePaint = new Paint();
        String colour = getResources().getString(R.string.bad_color);
        circlePaint.setColor(Color.parseColor(colour));
        circlePaint.setAntiAlias(true);
    }

    /**
     * Picks the drawable by gender, symptom type and body side and returns a mutable ARGB_8888
     * copy, because the Canvas built on it in resizeAvatar must draw into its pixels. Returns null
     * for any gender other than 1.
     */
    private Bitmap loadAvatarBitmap() {
        Bitmap bitmap = null;
        if(patientGender == 1){
            // Types 1 and 2 use the plain front or back image, 4 the knee image, and 3, 5 to 8 and
            // anything else the centre image.
            switch (symptomType) {
                case 1:
                case 2:
                    if (bodyType == 1) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male_murine_manual_front);
                    } else {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male_murine_manual_back);
                    }
                    break;
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                    if (bodyType == 1) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male_murine_manual_front_frontcenter);
                    } else {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male_murine_manual_back_backcenter);
                    }
                    break;
                case 4:
                    if (bodyType == 1) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male_murine_manual_front_frontknee);
                    } else {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male_murine_manual_back_backknee);
                    }
                    break;
                default:
                    if (bodyType == 1) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male_murine_manual_front_frontcenter);
                    } else {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male_murine_manual_back_backcenter);
                    }
            }
        }
        if (bitmap != null) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return null;
    }

    /**
     * Paints a circle into scaledBitmap for every entry matching the current body side and symptom
     * type, then invalidates so the view shows the changed pixels. Clearing hasPainDetails first
     * stops the onDraw, invalidate, onDraw cycle from painting the same markers again.
     */
    private void drawPainMarkers() {
        hasPainDetails = false;

        // Density is truncated to an int, then 1 or less becomes 2 and anything higher gains 1. At
        // density 2.75 this gives 3, a marker size of 24 and a text size of 19; at 1.5 it gives 2,
        // 16 and 18.
        int scale = (int)Resources.getSystem().getDisplayMetrics().density;
        if(scale <= 1){
            scale = 2;
        }else{
            scale = scale + 1;
        }
        int currentMarkerSize = scale * 8;
        scale = scale + 16;
        markerSize = currentMarkerSize;
        textPaint.setTextSize(scale);
        // With no bitmap yet, the flag is set again so the markers are drawn on a later pass.
        if (scaledBitmap == null) {
            hasPainDetails = true;
            return;
        }
        for (PainEntry symptom : symptomData) {
            // Entries for the other body side or another symptom type are skipped, as are entries
            // with an x or y of 0.
            if (symptom.getBodySide() == bodyType &&
                    symptom.getSymptomType() == symptomType &&
                    symptom.getXLocation() != 0 &&
                    symptom.getYLocation() != 0) {

                float scaledX;
                float scaledY;

                // Maps the point from the avatar size it was recorded on to the current content
                // size; for example, x 100 on a 500-wide avatar with a content width of 300 lands
                // at 60.
                if(symptomType==5){
                    scaledX = (symptom.getXLocation() * contentWidth) / symptom.getAvatarWidth();
                    scaledY = (symptom.getYLocation() * contentHeight) / symptom.getAvatarHeight();
                }else {
                    scaledX = (symptom.getXLocation() * contentWidth) / symptom.getAvatarWidth();
                    scaledY = (symptom.getYLocation() * contentHeight) / symptom.getAvatarHeight();
                }

                Paint boxPaint = new Paint();
                boxPaint.setColor(Color.WHITE);
                boxPaint.setStyle(Paint.Style.STROKE);
                boxPaint.setAntiAlias(true);
                boxPaint.setStrokeWidth(4f);


                // The radius is half the width of this padded severity label, so every circle has
                // the same size whatever its own label says.
                String spaceText = " "+getResources().getString(R.string.symptom_log_text_placeholder_severity)+" ";
                float width = textPaint.measureText(spaceText);

                // Types 5 and 6 get a colour and a label chosen by intensity 1, 2 or 3; any other
                // intensity draws nothing for that entry.
                if(symptom.getSymptomType()==5 ||
                        symptom.getSymptomType()==6 ){

                    if(symptom.getPainIntensity()==1){
                        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.good));
                        canvas.drawCircle(scaledX, scaledY, width / 2f, circlePaint);
                        // The white ring is 1px wider than the fill so it outlines it; the +6 on y
                        // moves the text baseline down so the label sits near the circle's centre.
                        canvas.drawCircle(scaledX, scaledY, (width / 2f)+1, boxPaint);
                        canvas.drawText(getResources().getString(R.string.symptom_log_text_placeholder_mild),scaledX,scaledY+6,  textPaint);
                    }else if(symptom.getPainIntensity()==2){
                        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.improvement));
                        canvas.drawCircle(scaledX, scaledY, width / 2f, circlePaint);
                        canvas.drawCircle(scaledX, scaledY, (width / 2f)+1, boxPaint);
                        canvas.drawText(getResources().getString(R.string.symptom_log_text_placeholder_severity),scaledX-1,scaledY+6,  textPaint);
                    }else if(symptom.getPainIntensity()==3){
                        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.bad));
                        canvas.drawCircle(scaledX, scaledY, width / 2f, circlePaint);
                        canvas.drawCircle(scaledX, scaledY, (width / 2f)+1, boxPaint);
                        canvas.drawText(getResources().getString(R.string.symptom_log_text_moderate),scaledX,scaledY+6,  textPaint);
                    }
                }else{
                    // Other symptom types use bad_color, as set in initPaints.
                    circlePaint.setColor(Color.parseColor(getResources().getString(R.string.bad_color)));
                    canvas.drawCircle(scaledX, scaledY, width / 2f, circlePaint);
                    canvas.drawCircle(scaledX, scaledY, (width / 2f)+1, boxPaint);
                }
            }
        }
        // Needed because only the bitmap's pixels changed, not the drawable the view holds.
        invalidate();
    }

    /**
     * Decodes a fresh avatar, scales it to width by height, makes it the view's image and points
     * canvas at it. Returns without change when no avatar exists for the current gender or either
     * size is not positive. The new bitmap has no markers; they are painted on the next onDraw
     * only while hasPainDetails is set, for example by calling setPainDetails again.
     */
    public void resizeAvatar(int width, int height) {
        Bitmap avatarImage = loadAvatarBitmap();
        if (avatarImage == null || width <= 0 || height <= 0 || imageMatrix == null) return;
        scaledBitmap = Bitmap.createScaledBitmap(avatarImage, width, height, true);
        canvas = new Canvas(scaledBitmap);
        canvas.save();
        canvas.restore();
        getImageMatrix();
        matrixValues = new float[9];
        imageMatrix.getValues(matrixValues);
        setImageBitmap(scaledBitmap);
        // Brings the matrix's existing translation within range for the current content size
        // before it is applied.
        clampTranslation();
        setImageMatrix(imageMatrix);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The ImageView draws the bitmap first; markers painted into that bitmap here appear after the
     * invalidate in drawPainMarkers.
     */
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (hasPainDetails)
            drawPainMarkers();
    }

    /**
     * Fits the drawable inside the measured size without distortion and centres it. Example: a
     * 400x600 view and a 200x400 image give scales 2 and 1.5; the smaller, 1.5, makes the image
     * 300x600, shifted 50 right and 0 down.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Nothing is fitted until both sizes and a sized drawable exist; the content size then
        // keeps its earlier value.
        if (viewWidth == 0 || viewHeight == 0) return;

        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() == 0 || d.getIntrinsicHeight() == 0) return;

        float intrinsicWidth  = d.getIntrinsicWidth();
        float intrinsicHeight = d.getIntrinsicHeight();

        float matchWidthScale  = viewWidth  / intrinsicWidth;
        float matchHeightScale = viewHeight / intrinsicHeight;

        float minScale = Math.min(matchWidthScale, matchHeightScale);

        imageMatrix.setScale(minScale, minScale);

        float scaledHeight = intrinsicHeight * minScale;
        float scaledWidth  = intrinsicWidth  * minScale;

        float dy = (viewHeight - scaledHeight) / 2f;
        float dx = (viewWidth - scaledWidth) / 2f;

        imageMatrix.postTranslate(dx, dy);
        // Equals the scaled image size, since dx and dy are the margins on each side.
        contentWidth  = viewWidth  - 2f * dx;
        contentHeight = viewHeight - 2f * dy;
        setImageMatrix(imageMatrix);
        clampTranslation();
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    /**
     * Copies the entries into a new list, so later changes to the caller's list are not seen; a
     * null list throws from addAll.
     */
    public void setPainDetails(List<PainEntry> symptomsResponseData) {
        hasPainDetails = true;
        symptomData = new ArrayList<>();
        symptomData.addAll(symptomsResponseData);
    }

    public void setPatientGender(int gender){
        this.patientGender = gender;
    }

    /**
     * Sets 8dp markers for types 1 to 4, 7 and 8, and 11dp for the rest; drawPainMarkers replaces
     * this with its density-based size. It must be called before resizeAvatar, which reads
     * symptomType to pick the image.
     */
    public void setSymptomType(int symptomType) {
        this.symptomType = symptomType;
        switch (symptomType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                markerSize = (int)getScale() * AppUtils.dpToPxSystem(8);
                break;
            case 5:
            case 6:
                markerSize = (int)getScale() * AppUtils.dpToPxSystem(11);
                break;
            default:
                markerSize = (int)getScale() * AppUtils.dpToPxSystem(11);
        }
    }
}
