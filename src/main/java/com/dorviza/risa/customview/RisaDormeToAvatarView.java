/*
 * Lays out a front and a back body image on which a tap marks or unmarks a symptom location. Each
 * location is a PainEntry kept in one of three lists, and the integer mode picks which list is
 * used. rebuildViews runs from every constructor and from updateAssessment. It loads the
 * assessment from SurveySession, picks the matching question, takes its choices into the mode's
 * list, then inflates the layout with the two inner image views. Each inner view draws its side's
 * dots, handles taps, notifies the save listener and reports to AnalyticsTracker.
 */
package com.dorviza.risa.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.utils.AnalyticsTracker;

import app.util3.Logger;

import java.util.ArrayList;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

/**
 * View containing the interactive body avatar for tracking risa symptom locations.
 */
public class RisaDormeToAvatarView extends LinearLayout {

    /**
     * Radius in pixels of each drawn dot. Taps are matched with a larger radius of 45 in
     * hitAvatar, so a tap just outside a drawn dot still removes it.
     */
    private static final int DOT_RADIUS = 35;

    /**
     * Notified through onCardsUpdated whenever a point is added or removed. It may be null, and
     * every call site checks for that.
     */
    private SymptomCardAdapter.CardUpdateCallback saveListener;

    private final Context context;
    /**
     * Picks which point list is read, drawn and edited: 1, 2 or 3, read from the first styleable
     * attribute with a default of 0. With 0 no branch matches, so nothing is drawn, added or
     * removed.
     */
    public int mode = 0;
    /**
     * When true, getSymptomAssessment takes the session's next section, rebuildViews applies the
     * stored avatar size, and analytics labels name the modify flow.
     */
    private boolean updateMode;
    private SymptomAssessment assessment;
    private AssessmentQuestion symptom;

    /**
     * One list per mode, and only the list matching mode is touched. rebuildViews may replace a
     * list with the one returned by the question's getChoices, and later adds and removes then act
     * on that returned list.
     */
    private List<PainEntry> type1Points = new ArrayList<>();
    private List<PainEntry> type2Points = new ArrayList<>();
    private List<PainEntry> type3Points = new ArrayList<>();

    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;
    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    /**
     * Selects the home symptom-card labels for analytics. It is set only through
     * setSaveStateListener.
     */
    private boolean fromHomeCard;

    private FrontAvatarView frontAvatarView;
    private BackAvatarView backAvatarView;

    /**
     * Like the other constructors, builds the whole view at once, because readAttributes ends by
     * calling rebuildViews.
     */
    public RisaDormeToAvatarView(Context context) {
        super(context);
        this.context = context;
        updateMode = false;
        readAttributes(context, null);
    }

    public RisaDormeToAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        updateMode = false;
        readAttributes(context, attrs);
    }

    /**
     * updateMode is not assigned here, so it keeps its default of false.
     */
    public RisaDormeToAvatarView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context, attrs);
    }

    /**
     * Returns the height saved by storeAvatarSize, or 0 if none has been saved yet.
     */
    private int getAvatarHeight() {
        return EncryptedPrefsManager.getInstance().getInt("risa_avatar_height", 0);
    }

    /**
     * Takes the chosen question's choices into the list for the current mode. For mode 0 no branch
     * matches, and all lists stay as they were.
     */
    private void getAvatarLocationDataAndSaveInList() {
        // When the choices are null, the matching list keeps whatever it held before.
        if (mode == MODE_ONE && null != symptom.getChoices()) {
            type1Points = symptom.getChoices();
        } else if (mode == MODE_TWO && null != symptom.getChoices()) {
            type2Points = symptom.getChoices();
        } else if (mode == typeThree && null != symptom.getChoices()) {
            type3Points = symptom.getChoices();
        }
    }

    /**
     * For mode 1 or 2 the candidate is the first symptom; for mode 3 it is the second, and only
     * when there are at least two. The candidate is kept only if its answer type equals the string
     * resource ABV_ME_23347, ignoring case. Otherwise symptom keeps its earlier value, which may
     * be null. An empty symptoms list skips the loop.
     */
    private void getAvatarTypeSymptom() {
        List<AssessmentQuestion> symptoms = assessment.getSymptoms();
        for (int i = 0; i < symptoms.size(); i++) {
            AssessmentQuestion curSym = null;
            if (mode == typeOne) {
                curSym = symptoms.get(0);
            } else if (mode == typeTwo) {
                curSym = symptoms.get(0);
            } else if (mode == typeThree) {
                if (symptoms.size() > 1) {
                    curSym = symptoms.get(1);
                }
            }
            if (curSym != null
                    && curSym.getAnswerType().equalsIgnoreCase(
                    getContext().getString(R.string.ABV_ME_23347))) {
                symptom = curSym;
            }
        }
    }

    private int getAvatarWidth() {
        return EncryptedPrefsManager.getInstance().getInt("risa_avatar_width", 0);
    }

    /**
     * Builds the page path passed to trackFormStep: the home symptom-card path when fromHomeCard
     * is set, otherwise the track-symptoms activity path.
     */
    private String getFullScreenName() {
        if (fromHomeCard) {
            return AnalyticsTracker.buildPagePath("location", "home", "symptom card", "yes");
        } else {
            return AnalyticsTracker.buildPagePath("location", "activity", "track symptoms", "");
        }
    }

    /**
     * Retrieves the symptom assessment.
     * @return The symptom assessment.
     */
    private SymptomAssessment getSymptomAssessment() {
        // In edit mode the session's next section is returned with no empty check.
        if (updateMode) {
            return SurveySession.getInstanceOrCreate().getNextSection();
        }
        // A missing or empty section list gives null, and rebuildViews then skips loading points.
        List<SymptomAssessment> assessments = SurveySession.getInstanceOrCreate().getSections();
        if (assessments == null || assessments.isEmpty()) {
            return null;
        }
        return SurveySession.getInstanceOrCreate().getSections().get(0);
    }

    /**
     * Uses a fixed hit radius of 45 pixels. mode picks the list, and for mode 0 the method returns
     * false without removing anything.
     */
    private boolean hitAvatar(float x, float y, int side) {
        final float carSizeDivide2 = 45;
        if (mode == typeOne) {
            return removeTouchedAvatar(type1Points, x, y, side, carSizeDivide2);
        } else if (mode == typeTwo) {
            return removeTouchedAvatar(type2Points, x, y, side, carSizeDivide2);
        } else if (mode == typeThree) {
            return removeTouchedAvatar(type3Points, x, y, side, carSizeDivide2);
        }
        return false;
    }

    /**
     * Bounds are checked first because Bitmap.getPixel throws for coordinates outside the bitmap;
     * on a bitmap 300 pixels wide, x = 300 returns false. Any pixel whose ARGB value is not 0
     * counts as part of the body image.
     */
    private boolean isOpaquePixel(Bitmap bitmap, float x, float y) {
        if (x >= 0 && x < bitmap.getWidth()) {
            if (y >= 0 && y < bitmap.getHeight()) {
                int pixel = bitmap.getPixel((int) x, (int) y);
                return pixel != Color.TRANSPARENT;
            }
            return false;
        }
        return false;
    }

    /**
     * The lists are filled before the views are recreated, so the new image views draw existing
     * points on their first onDraw. If there is no assessment or no matching question, the lists
     * keep their previous contents.
     */
    private void rebuildViews() {
        assessment = getSymptomAssessment();
        if (null != assessment) {
            getAvatarTypeSymptom();
            if (symptom != null) {
                getAvatarLocationDataAndSaveInList();
            }
        }

        // Clears the children of an earlier rebuild, so repeated calls do not stack layouts.
        removeAllViews();

        LayoutInflater.from(context).inflate(R.layout.risa_avatar_layout, this);
        final LinearLayout frontContainer = findViewById(R.id.front_container);
        final LinearLayout backContainer = findViewById(R.id.back_container);

        // setupAvatarImage turns on the drawing cache, which onTouchEvent samples to test whether
        // a tap hit the body image.
        frontAvatarView = new FrontAvatarView(context);
        setupAvatarImage(frontAvatarView, R.drawable.body_front_male_drawable);
        frontContainer.addView(frontAvatarView);

        backAvatarView = new BackAvatarView(context);
        setupAvatarImage(backAvatarView, R.drawable.body_back_male_drawable);
        backContainer.addView(backAvatarView);

        // A stored width of 0 means no size has been saved yet, and the images then keep their own
        // layout size.
        if (updateMode && getAvatarWidth() != 0) {
            setAvatarViewDimension(frontAvatarView);
            setAvatarViewDimension(backAvatarView);
        }
    }

    /**
     * Only attribute index 0 is read, which gives mode. The TypedArray is recycled before
     * rebuildViews runs.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RisaDormeToAvatarView);
        mode = typedArray.getInt(0, 0);
        typedArray.recycle();
        rebuildViews();
    }

    private void setAvatarViewDimension(final AppCompatImageView avatarView) {
        // Posting defers the resize to a later pass of the UI thread's message queue instead of
        // doing it inside rebuildViews.
        avatarView.post(new Runnable() {
            public void run() {
                applyAvatarSize(avatarView);
            }
        });
    }

    private void applyAvatarSize(AppCompatImageView avatarView) {
        // Fixed width and height from the preferences replace the sizing that adjustViewBounds
        // would give.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                getAvatarWidth(), getAvatarHeight());
        avatarView.setLayoutParams(layoutParams);
        avatarView.requestLayout();
    }

    /**
     * Removes the first point of the given side that lies within the radius of the touch.
     */
    private boolean removeTouchedAvatar(List<PainEntry> points, float x, float y, int side, float radius) {
        // Compares squared distances, so no square root is needed. With radius 45, a tap at (100,
        // 100) removes a point at (130, 120), since 900 + 400 = 1300 < 2025, but not one at (140,
        // 130), since 1600 + 900 = 2500. Points on the other body side are skipped.
        for (PainEntry painEntry : points) {
            if (painEntry.getBodySide() != side) {
                continue;
            }
            float x1 = painEntry.getXLocation();
            float y1 = painEntry.getYLocation();
            if (Math.pow(x - x1, 2) + Math.pow(y - y1, 2) < Math.pow(radius, 2)) {
                // The removal inside the for-each loop is followed at once by return, so the
                // iterator is never advanced after the list changes. Only the first match is
                // removed.
                points.remove(painEntry);
                if (null != saveListener) {
                    saveListener.onCardsUpdated();
                }
                // This invalidates the outer layout; the touched image view also invalidates
                // itself after hitAvatar returns.
                invalidate();
                return true;
            }
        }
        return false;
    }

    /**
     * Tap and dot coordinates are local to the view, so this 10-pixel top padding is part of the
     * space they are measured in.
     */
    private void setupAvatarImage(AppCompatImageView view, int drawableResource) {
        view.setPadding(0, 10, 0, 0);
        view.setImageResource(drawableResource);
        view.setAdjustViewBounds(true);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // getDrawingCache in onTouchEvent returns this cache, and isOpaquePixel reads it.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
    }

    /**
     * Saves the view's current laid-out size in pixels. Each tap calls this, so the last size seen
     * wins.
     */
    private void storeAvatarSize(ImageView avatar) {
        int width = avatar.getWidth();
        int heigth = avatar.getHeight();
        EncryptedPrefsManager.getInstance().putInt("risa_avatar_width", width);
        EncryptedPrefsManager.getInstance().putInt("risa_avatar_height", heigth);
    }

    /**
     * The touch handlers read both values later. Without this call the listener stays null and is
     * skipped.
     */
    public void setSaveStateListener(SymptomCardAdapter.CardUpdateCallback saveButtonStateListener, boolean fromHomeCard) {
        this.saveListener = saveButtonStateListener;
        this.fromHomeCard = fromHomeCard;
    }

    /**
     * Edit mode is set before the rebuild, so getSymptomAssessment and the size restore take the
     * edit path.
     */
    public void updateAssessment(boolean isEditMode, SymptomAssessment symptomAssessment) {
        this.updateMode = isEditMode;
        this.assessment = symptomAssessment;

        rebuildViews();
    }

    /* Front Avatar */
    public class FrontAvatarView extends AppCompatImageView implements OnTouchListener {
        /**
         * Created by the one-argument constructor through initPaint. drawDots sets its color on
         * each draw.
         */
        private Paint paint;

        public FrontAvatarView(Context context) {
            super(context);
            initPaint();
        }

        public FrontAvatarView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Declared as a listener callback but consumes nothing; taps are handled in onTouchEvent.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }

        private void initPaint() {
            paint = new Paint();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawDots(canvas);
        }

        /**
         * Draws each point of the current mode's list whose body side is 1, at its stored position
         * with radius DOT_RADIUS.
         */
        private void drawDots(Canvas canvas) {
            final int avatarSide = 1;
            paint.setColor(ContextCompat.getColor(context, R.color.dotColorForPairedDevices));
            if (mode == typeOne) {
                for (PainEntry painEntry : type1Points) {
                    if (painEntry.getBodySide() == avatarSide) {
                        canvas.drawCircle((float) painEntry.getXLocation(),
                                (float) painEntry.getYLocation(), DOT_RADIUS, paint);
                    }
                }
            } else if (mode == typeTwo) {
                for (PainEntry painEntry : type2Points) {
                    if (painEntry.getBodySide() == avatarSide) {
                        canvas.drawCircle((float) painEntry.getXLocation(),
                                (float) painEntry.getYLocation(), DOT_RADIUS, paint);
                    }
                }
            } else if (mode == typeThree) {
                for (PainEntry painEntry : type3Points) {
                    if (painEntry.getBodySide() == avatarSide) {
                        canvas.drawCircle((float) painEntry.getXLocation(),
                                (float) painEntry.getYLocation(), DOT_RADIUS, paint);
                    }
                }
            }
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            final int avatarSide = 1;

            switch (event.getAction()) {
                // Returning true for ACTION_DOWN makes the view receive the matching ACTION_UP.
                // Other actions, such as move or cancel, fall through to false.
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_UP:
                    if (fromHomeCard) {
                        AnalyticsTracker.trackPageInteraction("location", "home", "symptom card", "yes",
                                "select location-front");
                    } else {
                        AnalyticsTracker.trackPageInteraction("location", "activity",
                                updateMode? "modify symptom activity"
                                        :"track symptoms",
                                "",
                                updateMode? "tap the area":"select location");
                    }
                    // An exception raised while reading the cache or building a point is logged
                    // through Logger, and the tap is then reported as not handled.
                    try {
                        Bitmap bitmap = frontAvatarView.getDrawingCache();
                        storeAvatarSize(backAvatarView);

                        // A tap outside the body shape can only remove a dot, never add one, and
                        // the result of hitAvatar is ignored here.
                        if (!isOpaquePixel(bitmap, x, y)) {
                            hitAvatar(x, y, avatarSide);
                        } else if (hitAvatar(x, y, avatarSide)) {
                            AnalyticsTracker.trackFormStep(getFullScreenName(), "location",
                                    "track symptom", "interaction", "location", "no", "");
                        } else {
                            // Coordinates are truncated to whole pixels. The symptom type code is
                            // fixed per mode: 7 for mode 1, 3 for mode 2 and 4 for mode 3. In mode
                            // 0 the point is built but added to no list.
                            PainEntry point = new PainEntry();
                            point.setXLocation((int) x);
                            point.setYLocation((int) y);
                            point.setBodySide(avatarSide);
                            point.setAssessmentTypeId(assessment.getCodeValueId());
                            if (mode == MODE_ONE) {
                                point.setSymptomType(7);
                                type1Points.add(point);
                            } else if (mode == MODE_TWO) {
                                point.setSymptomType(3);
                                type2Points.add(point);
                            } else if (mode == typeThree) {
                                point.setSymptomType(4);
                                type3Points.add(point);
                            }

                            if (null != saveListener) {
                                saveListener.onCardsUpdated();
                            }

                            invalidate();

                            AnalyticsTracker.trackFormStep(getFullScreenName(), "location",
                                    "track symptom", "interaction", "location", "yes", "");

                            // True marks the tap as handled. The removal paths fall through to
                            // invalidate and then return false.
                            return true;
                        }
                        invalidate();
                    } catch (Exception e) {
                        Logger.log(e.getMessage());
                    }
            }
            return false;
        }
    }
    /* Back Avatar */
    public class BackAvatarView extends AppCompatImageView implements OnTouchListener {
        /**
         * Created by both constructors through initPaint.
         */
        private Paint paint;

        public BackAvatarView(Context context) {
            super(context);
            initPaint();
        }

        public BackAvatarView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initPaint();
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }

        private void initPaint() {
            paint = new Paint();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawDots(canvas);
        }

        /**
         * Same drawing as the front view, for body side 2.
         */
        private void drawDots(Canvas canvas) {
            final int avatarSide = 2;
            paint.setColor(ContextCompat.getColor(context, R.color.dotColorForPairedDevices));
            if (mode == typeOne) {
                for (PainEntry painEntry : type1Points) {
                    if (painEntry.getBodySide() == avatarSide) {
                        canvas.drawCircle((float) painEntry.getXLocation(),
                                (float) painEntry.getYLocation(), DOT_RADIUS, paint);
                    }
                }
            } else if (mode == typeTwo) {
                for (PainEntry painEntry : type2Points) {
                    if (painEntry.getBodySide() == avatarSide) {
                        canvas.drawCircle((float) painEntry.getXLocation(),
                                (float) painEntry.getYLocation(), DOT_RADIUS, paint);
                    }
                }
            }else if(mode == typeThree) {
                for (PainEntry painEntry : type3Points) {
                    if (painEntry.getBodySide() == avatarSide) {
                        canvas.drawCircle((float) painEntry.getXLocation(),
                                (float) painEntry.getYLocation(), DOT_RADIUS, paint);
                    }
                }
            }
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            final int avatarSide = 2;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_UP:
                    if (fromHomeCard) {
                        AnalyticsTracker.trackPageInteraction("location", "home", "symptom card", "yes",
                                "select location-back");
                    } else {
                        AnalyticsTracker.trackPageInteraction("location", "activity",
                                updateMode? "modify symptom activity"
                                        : "track symptoms",
                                "",
                                updateMode? "tap the area":"select location");
                    }

                    // The back view's own drawing cache supplies the pixel test for back taps.
                    Bitmap bitmap = backAvatarView.getDrawingCache();
                    storeAvatarSize(backAvatarView);

                    if (!isOpaquePixel(bitmap, x, y)) {
                        hitAvatar(x, y, avatarSide);
                    } else if (hitAvatar(x, y, avatarSide)) {
                        AnalyticsTracker.trackFormStep(getFullScreenName(), "location",
                                "track symptom", "interaction", "location", "no", "");
                    } else if (assessment != null) {
                        PainEntry point = new PainEntry();
                        point.setXLocation((int) x);
                        point.setYLocation((int) y);
                        point.setBodySide(avatarSide);
                        point.setAssessmentTypeId(assessment.getCodeValueId());
                        if (mode == MODE_ONE) {
                            point.setSymptomType(7);
                            type1Points.add(point);
                        } else if (mode == MODE_TWO) {
                            point.setSymptomType(3);
                            type2Points.add(point);
                        }else if (mode == typeThree) {
                            point.setSymptomType(4);
                            type3Points.add(point);
                        }

                        if (null != saveListener) {
                            saveListener.onCardsUpdated();
                        }
                        invalidate();
                        AnalyticsTracker.trackFormStep(getFullScreenName(), "location",
                                "track symptom", "interaction", "location", "yes", "");

                        return true;
                    }
                    invalidate();
            }
            return false;
        }
    }
}
