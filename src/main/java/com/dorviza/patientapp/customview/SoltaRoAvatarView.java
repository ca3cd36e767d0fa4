/*
 * Displays a body outline chosen from gender, body type and symptom type, lets the user drag and
 * step-zoom it, and paints pain locations onto it as circles. setPainDetails flags a redraw, and
 * the next onDraw calls drawSymptoms. drawSymptoms decodes the outline again, scales it to the
 * fitted content size, paints markers through the shared canvas and installs the result. onMeasure
 * fits the image into the view and records contentWidth and contentHeight, which drag bounds, zoom
 * centring and marker placement all depend on. zoomIn and zoomOut rebuild the matrix from
 * zoomScale and report through the FlipListener whether flipping is allowed.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.callbacks2.FlipListener;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PainEntry;

import java.util.ArrayList;
import java.util.List;

public class SoltaRoAvatarView extends ImageView implements View.OnTouchListener {

    public static final int DEFAULT_MARGIN = 16;
    /**
     * Zoom moves in steps of ZOOM_STEP between MIN_ZOOM and MAX_ZOOM, so from 1.0 it goes 1.8,
     * 2.6, 3.4 and then 4.2, with any float overshoot clamped.
     */
    private static final float ZOOM_STEP = 0.8f;
    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 4.2f;
    /**
     * A value of 1 picks the first drawable in each load method and any other value picks the
     * second; drawSymptoms also compares it with each entry's body side.
     */
    private int bodyType = 1;
    private int symptomType = -1;
    /**
     * While this stays at -1, selectBodyBitmap returns null, so nothing is drawn until it is set
     * to 1.
     */
    private int patientGender = -1;
    /**
     * Set by setPainDetails and cleared at the start of drawSymptoms, so onDraw rebuilds the
     * markers once per new list.
     */
    private boolean needsRedraw = false;
    private Bitmap bitmap;
    private Canvas canvas;
    private ArrayList<PainEntry> responseList;
    private Paint textPaint;
    private Paint circlePaint;
    private Matrix matrix;
    private float[] matrixValues;
    private FlipListener flipListener;
    /**
     * Size of the fitted image at zoom 1, set by onMeasure; it is multiplied by zoomScale wherever
     * bounds or centring are computed.
     */
    private float contentWidth, contentHeight;
    private float drawableHeight, drawableWidth;
    /**
     * Centring offset kept between zoom calls; it is recomputed only when the drawable is taller
     * than it is wide, and otherwise the last value, initially 0, is reused.
     */
    private float translateX, translateY;
    private int viewWidth, viewHeight;
    private int touchState = -1;
    private final PointF lastTouchPoint = new PointF();
    private final PointF downTouchPoint = new PointF();
    private float zoomScale = 1.0f;

    public SoltaRoAvatarView(Context context) {
        super(context);
        initView();
    }


    public SoltaRoAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Draws a filled circle of diameter rectDimension, coloured by intensity, with a white ring 1
     * px larger, then the intensity label with its baseline 6 px below the centre. Intensities
     * other than 1, 2 and 3 draw nothing. The colour set here stays on the shared circlePaint
     * after return.
     */
    private void drawMarker(PainEntry responseData, float posX, float posY, Paint rectPaint, float rectDimension) {
        if (responseData.getPainIntensity() == 1) {
            circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.lidoderm_yellow));
            canvas.drawCircle(posX, posY, rectDimension / 2, circlePaint);
            canvas.drawCircle(posX, posY, rectDimension / 2 + 1, rectPaint);
            canvas.drawText(getResources().getString(R.string.pain_small), posX, posY + 6, textPaint);
        } else if (responseData.getPainIntensity() == 2) {
            circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.lidoderm_orange));
            canvas.drawCircle(posX, posY, rectDimension / 2, circlePaint);
            canvas.drawCircle(posX, posY, rectDimension / 2 + 1, rectPaint);
            canvas.drawText(getResources().getString(R.string.pain_average), posX - 1, posY + 6, textPaint);
        } else if (responseData.getPainIntensity() == 3) {
            circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.lidoderm_red));
            canvas.drawCircle(posX, posY, rectDimension / 2, circlePaint);
            canvas.drawCircle(posX, posY, rectDimension / 2 + 1, rectPaint);
            canvas.drawText(getResources().getString(R.string.pain_large), posX, posY + 6, textPaint);
        }
    }

    /**
     * Reads the current translation (matrix entries 2 and 5) and shifts the matrix back inside the
     * bounds that getBoundOffset derives from the zoomed content size; if it is already inside,
     * the matrix is left untouched.
     */
    private void clampMatrix() {
        matrix.getValues(matrixValues);
        float fixTransX = matrixValues[2];
        float fixTransY = matrixValues[5];
        float deltaX = getBoundOffset(fixTransX, viewWidth, contentWidth * zoomScale);
        float deltaY = getBoundOffset(fixTransY, viewHeight, contentHeight * zoomScale);
        if (deltaX != 0 || deltaY != 0) {
            matrix.postTranslate(deltaX, deltaY);
        }

    }

    /**
     * Cancels drag movement on any axis where the zoomed content fits inside the view.
     */
    private float getMoveDelta(float delta, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return 0;
        }
        return delta;
    }

    /**
     * Returns the shift that brings trans into range: larger content may move between viewSize -
     * contentSize and 0, and smaller content between 0 and viewSize - contentSize. With a view of
     * 1000 and content of 1500 the range is -500..0, so trans -600 returns 100; with content of
     * 800 the range is 0..200, so trans 250 returns -50.
     */
    private float getBoundOffset(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans) {
            return -trans + minTrans;
        }
        if (trans > maxTrans) {
            return -trans + maxTrans;
        }
        return 0;
    }

    //Initialize the view to draw the bitmap on
    private void initView() {
        super.setClickable(true);
        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ImageView.ScaleType.MATRIX);
        matrix = new Matrix();
        matrixValues = new float[9];
        this.responseList = new ArrayList<>();
        setImageMatrix(matrix);
        setScaleType(ImageView.ScaleType.MATRIX);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(20);
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.lidoderm_green));
        circlePaint.setAntiAlias(true);
        circlePaint.setAlpha(180);
    }

    //Based on symptom detail type loads the appropriate image

    private Bitmap selectBodyBitmap() {
        Bitmap bodyBitmap = null;
        // Only gender value 1 yields an image, and any other value leaves bodyBitmap null. Symptom
        // types 1 and 2 use the front view, 4 uses the side view, and 3, 5 to 8 or any other value
        // use the back view.
        if (patientGender == 1) {
            switch (symptomType) {
                case 1:
                case 2:
                    bodyBitmap = loadFrontBitmap();
                    break;
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                    bodyBitmap = loadBackBitmap();
                    break;
                case 4:
                    bodyBitmap = loadSideBitmap();
                    break;
                default:
                    bodyBitmap = loadBackBitmap();
                    break;
            }

        }
        if (bodyBitmap != null) {
            // decodeResource returns an immutable bitmap by default, and a Canvas can draw only on
            // a mutable one, so a mutable copy is returned.
            return bodyBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        return null;
    }

    //Load front image of the body
    private Bitmap loadFrontBitmap() {
        Bitmap bodyBitmap;
        if (bodyType == 1) {
            bodyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.front_the_body);
        } else {
            bodyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.front_the_body_female);
        }
        return bodyBitmap;
    }

    //Load back image of the body
    private Bitmap loadBackBitmap() {
        Bitmap bodyBitmap;
        if (bodyType == 1) {
            bodyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male_back);
        } else {
            bodyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.back_the_body_female);
        }
        return bodyBitmap;
    }

    //Load side image of the body
    private Bitmap loadSideBitmap() {
        Bitmap bodyBitmap;
        if (bodyType == 1) {
            bodyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.male_side);
        } else {
            bodyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.side_the_body_female);
        }
        return bodyBitmap;
    }

    /**
     * Replaces the displayed image with the selected outline stretched to exactly viewWidth by
     * viewHeight, without markers, and reapplies the clamped matrix. It does nothing when no
     * outline is selected or either size is not positive.
     */
    public void resizeBitmap(int viewWidth, int viewHeight) {
        Bitmap  bodyBitmap = selectBodyBitmap();
        if (bodyBitmap != null && viewWidth > 0 && viewHeight > 0) {
            bitmap = Bitmap.createScaledBitmap(bodyBitmap, viewWidth, viewHeight, true);
            canvas = new Canvas(bitmap);
            canvas.save();
            canvas.restore();
            getImageMatrix();
            matrixValues = new float[9];
            matrix.getValues(matrixValues);
            setImageBitmap(bitmap);
            clampMatrix();
            setImageMatrix(matrix);
        }
    }

    //Recycle the bitmap unless it is still shown, and release references when detached
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmap != null && !(getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) getDrawable()).getBitmap() == bitmap)) {
            bitmap.recycle();
            bitmap = null;
        }
        canvas = null;
    }

    //Draw the bitmap on the canvas
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Markers are rebuilt only after setPainDetails; drawSymptoms relies on contentWidth and
        // contentHeight, which onMeasure sets only when a drawable is present.
        if (needsRedraw) {
            drawSymptoms();
        }
    }


    //Calculate the measured dimensions
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Without a size, or without a drawable that has intrinsic dimensions, the matrix and
        // content size keep their previous values.
        if (viewWidth == 0 || viewHeight == 0) return;
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;     // nothing to measure
        }
        float origWidth = drawable.getIntrinsicWidth();
        float origHeight = drawable.getIntrinsicHeight();
        drawableWidth = drawable.getIntrinsicWidth();
        drawableHeight = drawable.getIntrinsicHeight();

        float scaleWidth = viewWidth / origWidth;
        float scaleHeight = viewHeight / origHeight;
        // The smaller ratio keeps the whole image inside the view. For example, a 1080 x 1920 view
        // and a 540 x 1200 drawable give ratios 2 and 1.6, so the image becomes 864 x 1920.
        float scaleLimit = Math.min(scaleWidth, scaleHeight);
        matrix.setScale(scaleLimit, scaleLimit);
        // The margins centre the fitted image: in that example marginX is (1080 - 864) / 2 = 108
        // and marginY is 0, giving a contentWidth of 864 and a contentHeight of 1920.
        float marginY = (viewHeight - origHeight * scaleLimit) / 2;
        float marginX = (viewWidth - origWidth * scaleLimit) / 2;
        matrix.postTranslate(marginX, marginY);
        contentWidth = viewWidth - marginX * 2;
        contentHeight = viewHeight - marginY * 2;
        setImageMatrix(matrix);
        clampMatrix();
    }

    //Touch event handling codes
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;

    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
        // Handles one-finger dragging only; every event, whether acted on or not, reapplies the
        // matrix, invalidates the view and is consumed.
        PointF current = new PointF(motionEvent.getX(), motionEvent.getY());
        int currentAction = motionEvent.getAction();
        switch (currentAction) {
            // when the user first touches the screen, we see if they are beginning to drag
            case MotionEvent.ACTION_DOWN:
                lastTouchPoint.set(current);
                downTouchPoint.set(lastTouchPoint);
                touchState = 1;
                break;
            // if the user is dragging
            case MotionEvent.ACTION_MOVE:
                if (touchState == 1) {
                    float deltaX = current.x - lastTouchPoint.x;
                    float deltaY = current.y - lastTouchPoint.y;
                    // Deltas are zeroed on any axis where the zoomed content fits, and clampMatrix
                    // then pulls the translation back inside the bounds.
                    deltaX = getMoveDelta(deltaX, viewWidth, contentWidth * zoomScale);
                    deltaY = getMoveDelta(deltaY, viewHeight, contentHeight * zoomScale);
                    matrix.postTranslate(deltaX, deltaY);
                    clampMatrix();
                    lastTouchPoint.set(current.x, current.y);
                    float[] matrixValues = new float[9];
                    matrix.getValues(matrixValues);
                    float fixTransX = matrixValues[2];
                    float fixTransY = matrixValues[5];
                    Log.e("fixTransX" + fixTransX, "fixTransY:" + fixTransY);
                    Log.e("mViewHeight" + viewHeight, "mOrigHeight:" + contentHeight * zoomScale);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                touchState = -1;
                break;
        }
        setImageMatrix(matrix);
        invalidate();
        return true;

    }

    //Draw symptoms on canvas
    public void drawSymptoms() {
        // The flag is cleared first because setImageBitmap and invalidate below lead to another
        // onDraw, which would otherwise rebuild the image again.
        needsRedraw = false;
        Bitmap bodyBitmap = selectBodyBitmap();
        if (bodyBitmap != null) {
            // Needs a positive contentWidth and contentHeight, since createScaledBitmap rejects a
            // zero size. Markers go onto this fresh copy, so markers from earlier lists do not
            // pile up.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bodyBitmap, (int) contentWidth, (int) contentHeight, true);
            canvas = new Canvas(scaledBitmap);
            canvas.save();
            canvas.restore();
            for (PainEntry entry : responseList) {
                // Only entries for the current body side and symptom type are drawn, and an entry
                // with x or y equal to 0 is skipped.
                if (entry.getBodySide() == bodyType && entry.getSymptomType() == symptomType) {
                    if (entry.getXLocation() != 0 && entry.getYLocation() != 0) {
                        // Entry coordinates are relative to the avatar size stored in the entry
                        // and are rescaled to the content size; for example, x 100 on an avatar
                        // 500 wide becomes 172.8 when contentWidth is 864.
                        float xl = entry.getXLocation() * contentWidth / entry.getAvatarWidth();
                        float yl = entry.getYLocation() * contentHeight / entry.getAvatarHeight();
                        Paint rectPaint = new Paint();
                        rectPaint.setColor(Color.WHITE);
                        rectPaint.setStyle(Paint.Style.STROKE);
                        rectPaint.setAntiAlias(true);
                        rectPaint.setStrokeWidth(4);
                        // The diameter is the width of the padded average label, so every marker,
                        // with or without text, has the same size and fits that label.
                        String diameter = " " + getResources().getString(R.string.pain_average) + " ";
                        float textWidth = textPaint.measureText(diameter);
                        // Symptom types 5 and 6 get coloured, labelled markers, and all others get
                        // a plain circle in the current circlePaint colour.
                        if (entry.getSymptomType() != 5 && entry.getSymptomType() != 6) {
                            canvas.drawCircle(xl, yl, textWidth / 2, circlePaint);
                            canvas.drawCircle(xl, yl, textWidth / 2 + 1, rectPaint);
                        } else {
                            drawMarker(entry, xl, yl, rectPaint, textWidth);
                        }
                    }
                }
            }
            // The marked copy becomes the displayed image, and the existing matrix is clamped and
            // reapplied so the current zoom and pan are kept.
            setImageBitmap(scaledBitmap);
            clampMatrix();
            setImageMatrix(matrix);
            invalidate();
        }
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public void setFlipEnableListener(FlipListener flipListener) {
        this.flipListener = flipListener;
    }

    /**
     * Copies the entries into a new list and flags a redraw for the next onDraw; a null list
     * throws from addAll.
     */
    public void setPainDetails(List<PainEntry> painDetail) {
        this.needsRedraw = true;
        this.responseList = new ArrayList<>();
        responseList.addAll(painDetail);
    }


    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    //setter for symptom type
    public void setSymptomType(int symptomType) {
        this.symptomType = symptomType;
    }

    /**
     * Raises zoomScale by one step and rebuilds the matrix as a fresh scale plus the centring
     * offset; at MAX_ZOOM it changes nothing. setFlipEnableListener must be called first because
     * the listener is used without a null check, and zooming in disables flipping.
     */
    public void zoomIn() {
        boolean maxReached = false;
        if (zoomScale != MAX_ZOOM) {
            zoomScale += ZOOM_STEP;
            if (zoomScale > MAX_ZOOM)
                zoomScale = MAX_ZOOM;
        } else {
            maxReached = true;
        }
        if (Math.round(zoomScale) <= MAX_ZOOM && !maxReached) {
            flipListener.setFlipEnabled(false);
            matrix.setScale(zoomScale, zoomScale);
            if (drawableHeight > drawableWidth) {
                // Centres the zoomed content: content 864 wide at zoom 1.8 is 1555.2 wide, so in a
                // 1080 view translateX is (1080 - 1555.2) / 2 = -237.6, which lies within
                // clampMatrix's range.
                translateX = (viewWidth - (contentWidth * zoomScale)) / 2;
                translateY = (viewHeight - (contentHeight * zoomScale)) / 2;
            }
            matrix.postTranslate(translateX, translateY);
            clampMatrix();
            setImageMatrix(matrix);
            invalidate();
            drawSymptoms();
        } else {
            zoomScale = MAX_ZOOM;
        }
    }

    /**
     * Lowers zoomScale by one step, never below MIN_ZOOM, rebuilds the matrix the same way as
     * zoomIn, and re-enables flipping only when the scale is exactly 1 again.
     */
    public void zoomOut() {
        if (zoomScale != 1f) {
            zoomScale -= ZOOM_STEP;
            if (zoomScale < MIN_ZOOM) zoomScale = MIN_ZOOM;
        }
        if (Math.round(zoomScale) >= 1f) {
            flipListener.setFlipEnabled(false);
            if (zoomScale < MIN_ZOOM) zoomScale = MIN_ZOOM;
            matrix.setScale(zoomScale, zoomScale);
            if (drawableHeight > drawableWidth) {
                translateX = (viewWidth - (contentWidth * zoomScale)) / 2;
                translateY = (viewHeight - (contentHeight * zoomScale)) / 2;
            }
            matrix.postTranslate(translateX, translateY);
            clampMatrix();
            setImageMatrix(matrix);
            invalidate();
            if (zoomScale == 1) {
                flipListener.setFlipEnabled(true);
            }
            drawSymptoms();
        } else {
            zoomScale = MIN_ZOOM;
        }
    }
}
