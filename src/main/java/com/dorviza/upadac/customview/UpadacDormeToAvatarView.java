/*
 * Shows a front and a back body image, draws a coloured, labelled circle over each stored location
 * entry on the matching side, and turns taps into new or removed entries. setUp takes the
 * assessment from the session store, or the one passed to bind, and finds its location-type
 * question; that question's choices list becomes the entries list both inner views draw from. When
 * a tap is released, an inner view records analytics, saves its size, and passes its drawing-cache
 * bitmap and the tap point to dispatchAvatarTouch. That method either removes a nearby entry, or
 * forwards the event to the fragment's arc layout and prepares a pending entry. commitEntry later
 * adds that pending entry, and update mode is reached only through bind.
 */
package com.dorviza.upadac.customview;

import android.annotation.SuppressLint;
import android.content.Context;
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
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.R;
import com.dorviza.upadac.adapters.ActivityListAdapter.ReloadListener;
import com.dorviza.upadac.ui.fragments.activity.ActivitySeverityFragment;
import com.dorviza.upadac.ui.fragments.activity.DormeToAvatarFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import app.analytics.TrackingFacade;
import app.util4.FontUtils;

import java.util.List;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

public class UpadacDormeToAvatarView extends LinearLayout {

    /**
     * Text size, in pixels, of the marker labels.
     */
    private final static int TEXT_SIZE = 26;
    /**
     * Radius in pixels of each marker circle; removeEntryNear also uses it as the tap distance
     * that selects a marker for removal.
     */
    private final static int RADIUS = 35;
    /**
     * Side codes stored in PainEntry.getBodySide and passed around as bodySide or currentAvatar.
     */
    private final static int FRONT_TYPE = 1;
    private final static int BACK_TYPE = 2;
    private final Context context;
    private FrontAvatarView frontAvatarView;
    private BackAvatarView backAvatarView;
    private Paint textPaint;
    private Paint strokePaint;
    private Paint fillPaint;
    private SymptomAssessment assessment;
    private List<PainEntry> entries;
    private PainEntry currentEntry;
    private AssessmentQuestion assessmentSection;
    /**
     * Last event seen by either inner view; dispatchAvatarTouch forwards this same event to the
     * arc layout, so it must be stored before dispatch runs.
     */
    private MotionEvent me;
    /**
     * Added to the marker's y so the centred label's baseline sits a little below the circle
     * centre.
     */
    private final float textOffset = 10;
    /**
     * False from the one- and two-argument constructors and set only by bind. It selects the
     * section source, the analytics labels, which fragment's arc layout gets the event, and
     * whether the avatar size is saved or restored.
     */
    private boolean isUpdate;
    /**
     * Notified whenever the entries list changes or a pending entry is created.
     */
    private ReloadListener rAdapter;

    private void trackLocation(String currentPage) {
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "location", "activity",
                currentPage, "", "location",
                "internal", "link", "location", "location",
                "location");
    }

    /**
     * Inner (non-static) class, so it reads and writes the outer fields me and isUpdate and draws
     * the outer entries list.
     */
    @SuppressLint("AppCompatCustomView")
    public class FrontAvatarView extends ImageView implements View.OnTouchListener {

        public FrontAvatarView(Context context) {
            super(context);
        }

        public FrontAvatarView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        void invalidateView() {
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawPrimaryMarkers(canvas);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            me = event;
            float cx = me.getX(), cy = me.getY();

            switch (me.getAction()) {
                // Returning true on down and move keeps this view receiving the gesture; without
                // it the up event, where all the work happens, would not arrive.
                case MotionEvent.ACTION_DOWN:
                    return true;

                case MotionEvent.ACTION_MOVE:
                    return true;

                case MotionEvent.ACTION_UP:
                    if (isUpdate) {
                        trackLocation("modify log symptoms");
                        // Front taps set this static counter to 1 and back taps set it to 2,
                        // before the arc layout receives the event.
                        ArcLayout.visibleCount = 1;
                    } else {
                        ArcLayout.visibleCount = 1;
                        trackLocation("log symptoms");
                    }

                    trackFormInteraction("front", isUpdate);

                    // Pixels from the drawing cache built in setUp; isOpaqueAt uses them to tell
                    // whether the tap landed on the body shape.
                    Bitmap bm = frontAvatarView.getDrawingCache();
                    saveAvatarSize(frontAvatarView);
                    dispatchAvatarTouch(bm, cx, cy, FRONT_TYPE);
                    break;
            }
            return false;
        }
    }

    /**
     * Mirror of FrontAvatarView for the back image, using BACK_TYPE and the back markers.
     */
    @SuppressLint("AppCompatCustomView")
    public class BackAvatarView extends ImageView implements View.OnTouchListener {
        public BackAvatarView(Context context) {
            super(context);
        }

        public BackAvatarView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        void invalidateView() {
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawSecondaryMarkers(canvas);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            return false;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            me = event;
            float cx = me.getX(), cy = me.getY();

            switch (me.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;

                case MotionEvent.ACTION_MOVE:
                    return true;

                case MotionEvent.ACTION_UP:
                    if (isUpdate) {
                        trackLocation("modify log symptoms");
                    } else {
                        trackLocation("log symptoms");
                    }
                    ArcLayout.visibleCount = 2;
                    trackFormInteraction("back", isUpdate);
                    Bitmap bm = backAvatarView.getDrawingCache();
                    saveAvatarSize(backAvatarView);
                    dispatchAvatarTouch(bm, cx, cy, BACK_TYPE);
                    break;
            }
            return false;
        }
    }

    /**
     * Draws back-side entries whose symptom type is 5, 3 or 1 and whose x and y are both non-zero.
     * Every type branch picks the same marker, so only intensity decides the style: 1 low, 2
     * medium, 3 more, and any other intensity draws nothing. For example, type 3 with intensity 2
     * at (120, 340) gets a medium marker.
     */
    private void drawSecondaryMarkers(Canvas canvas) {
        if (entries == null) {
            return;
        }
        for (PainEntry c : entries) {
            if (c.getBodySide() == BACK_TYPE && (c.getSymptomType() == 5 || c.getSymptomType() == 3 || c.getSymptomType() == 1)) {
                // A zero coordinate is treated as "no location", so an entry at x = 0 is skipped
                // even if the rest of it is valid.
                if (c.getXLocation() != 0 && c.getYLocation() != 0) {
                    if (c.getSymptomType() == 5) {
                        if (c.getPainIntensity() == 1) {
                            drawStateOneMarker(canvas, c);
                        } else if (c.getPainIntensity() == 2) {
                            drawStateTwoMarker(canvas, c);
                        } else if (c.getPainIntensity() == 3) {
                            drawStateThreeMarker(canvas, c);
                        }
                    } else if (c.getSymptomType() == 3) {
                        if (c.getPainIntensity() == 1) {
                            drawStateOneMarker(canvas, c);
                        } else if (c.getPainIntensity() == 2) {
                            drawStateTwoMarker(canvas, c);
                        } else if (c.getPainIntensity() == 3) {
                            drawStateThreeMarker(canvas, c);
                        }
                    } else if (c.getSymptomType() == 1) {
                        if (c.getPainIntensity() == 1) {
                            drawStateOneMarker(canvas, c);
                        } else if (c.getPainIntensity() == 2) {
                            drawStateTwoMarker(canvas, c);
                        } else if (c.getPainIntensity() == 3) {
                            drawStateThreeMarker(canvas, c);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same rules as drawSecondaryMarkers, but only for FRONT_TYPE entries.
     */
    private void drawPrimaryMarkers(Canvas canvas) {
        if (entries == null) {
            return;
        }
        for (PainEntry c : entries) {
            if (c.getBodySide() == FRONT_TYPE && (c.getSymptomType() == 5 || c.getSymptomType() == 3 || c.getSymptomType() == 1)) {
                if (c.getXLocation() != 0 && c.getYLocation() != 0) {
                    if (c.getSymptomType() == 5) {
                        if (c.getPainIntensity() == 1) {
                            drawStateOneMarker(canvas, c);
                        } else if (c.getPainIntensity() == 2) {
                            drawStateTwoMarker(canvas, c);
                        } else if (c.getPainIntensity() == 3) {
                            drawStateThreeMarker(canvas, c);
                        }
                    } else if (c.getSymptomType() == 3) {
                        if (c.getPainIntensity() == 1) {
                            drawStateOneMarker(canvas, c);
                        } else if (c.getPainIntensity() == 2) {
                            drawStateTwoMarker(canvas, c);
                        } else if (c.getPainIntensity() == 3) {
                            drawStateThreeMarker(canvas, c);
                        }
                    } else if (c.getSymptomType() == 1) {
                        if (c.getPainIntensity() == 1) {
                            drawStateOneMarker(canvas, c);
                        } else if (c.getPainIntensity() == 2) {
                            drawStateTwoMarker(canvas, c);
                        } else if (c.getPainIntensity() == 3) {
                            drawStateThreeMarker(canvas, c);
                        }
                    }
                }
            }
        }
    }

    /**
     * Any side other than FRONT_TYPE redraws the back view.
     */
    private void invalidateAvatar(PainEntry c) {
        if (c.getBodySide() == FRONT_TYPE)
            frontAvatarView.invalidateView();
        else
            backAvatarView.invalidateView();
    }

    /**
     * Markers are stored in raw view pixels, so in new mode the tapped view's size is saved;
     * update mode restores that size in layoutFrontAvatar and layoutBackAvatar so saved points
     * line up with the same spots.
     */
    private void saveAvatarSize(ImageView currentView) {
        int width = currentView.getWidth();
        int height = currentView.getHeight();

        if (!isUpdate) {
            EncryptedPrefsManager.getInstance().putInt("avatar_width", width);
            EncryptedPrefsManager.getInstance().putInt("avatar_height", height);
        }
    }

    /**
     * Returns 0 when nothing has been saved; setUp skips restoring the size in that case.
     */
    private int getAvatarHeight() {
        return EncryptedPrefsManager.getInstance().getInt("avatar_height", 0);
    }

    private int getAvatarWidth() {
        return EncryptedPrefsManager.getInstance().getInt("avatar_width", 0);
    }

    private void notifyButtonState() {
        if (rAdapter != null)
            rAdapter.onReload();
    }

    /**
     * A tap on an opaque pixel first tries to remove a marker. If nothing is removed, the event
     * goes to the arc layout and a pending entry is built, which is added only later by
     * commitEntry. A tap on a transparent pixel still tries removal, so a marker overhanging the
     * image edge can be cleared.
     */
    private void dispatchAvatarTouch(Bitmap bm, float cx, float cy, int bodySide) {
        if (isOpaqueAt(bm, cx, cy)) {
            if (!removeEntryNear(cx, cy, bodySide)) {
                if (isUpdate)
                    ActivitySeverityFragment.arcLayout.dispatchTouchEvent(me);
                else
                    DormeToAvatarFragment.arcLayout.dispatchTouchEvent(me);

                // symptom type depends on the assessment's code
                int symptomType = 1;

                // Maps the assessment code to a symptom type: 51 gives 5, 48 or 10001 give 3, 47
                // keeps 1, and any other code gives 5. For example, code 48 gives type 3.
                if (assessment.getCodeValueId() == 51) {
                    symptomType = 5;

                } else if (assessment.getCodeValueId() == 48 || assessment.getCodeValueId() == 10001) {
                    symptomType = 3;

                } else if (assessment.getCodeValueId() != 47) {

                    symptomType = 5;
                }

                // Each new tap replaces currentEntry, so an earlier uncommitted entry is dropped;
                // coordinates are truncated, so 120.7 becomes 120.
                currentEntry = new PainEntry();
                currentEntry.setXLocation((int) cx);
                currentEntry.setYLocation((int) cy);
                currentEntry.setBodySide(bodySide);
                currentEntry.setSymptomType(symptomType);
                currentEntry.setAssessmentTypeId(assessment.getCodeValueId());
                notifyButtonState();
            } else {
                // Reached after a removal, which already redrew the view; this redraws it once
                // more.
                if (bodySide == FRONT_TYPE) {
                    frontAvatarView.invalidateView();
                } else {
                    backAvatarView.invalidateView();
                }
            }
        } else {
            removeEntryNear(cx, cy, bodySide);
        }
    }

    /**
     * Marker style shared by all three states: a filled circle of RADIUS, then a white ring of
     * RADIUS + 1 with stroke width 4, then the centred label. fillPaint is shared, so each call
     * sets its own colour first.
     */
    private void drawStateThreeMarker(Canvas canvas, PainEntry c) {
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPainState3));
        canvas.drawCircle(c.getXLocation(), c.getYLocation(), RADIUS, fillPaint);
        canvas.drawCircle(c.getXLocation(), c.getYLocation(), RADIUS + 1, strokePaint);
        canvas.drawText(getResources().getString(R.string.more_pain), c.getXLocation(), c.getYLocation() + textOffset, textPaint);
    }

    private void drawStateOneMarker(Canvas canvas, PainEntry c) {
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPainState1));
        canvas.drawCircle(c.getXLocation(), c.getYLocation(), RADIUS, fillPaint);
        canvas.drawCircle(c.getXLocation(), c.getYLocation(), RADIUS + 1, strokePaint);
        canvas.drawText(getResources().getString(R.string.low_pain), c.getXLocation(), c.getYLocation() + textOffset, textPaint);
    }

    private void drawStateTwoMarker(Canvas canvas, PainEntry c) {
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPainState2));
        canvas.drawCircle(c.getXLocation(), c.getYLocation(), RADIUS, fillPaint);
        canvas.drawCircle(c.getXLocation(), c.getYLocation(), RADIUS + 1, strokePaint);
        canvas.drawText(getResources().getString(R.string.medium_pain), c.getXLocation(), c.getYLocation() + textOffset, textPaint);
    }

    /**
     * Builds the analytics page path for new or modify mode; trackFormInteraction uses it as the
     * form title.
     */
    public static String getLogTitle(boolean isUpdate) {
        if (isUpdate)
            return AnalyticsTracker.buildPagePath("modify log symptoms", "activity", "", "");
        else
            return AnalyticsTracker.buildPagePath("log symptoms", "activity", "", "");
    }

    /**
     * The one- and two-argument constructors start in new mode and build the views at once.
     */
    public UpadacDormeToAvatarView(Context context) {
        super(context);
        this.context = context;
        isUpdate = false;
        setUp();
    }

    public UpadacDormeToAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        isUpdate = false;
        setUp();
    }

    /**
     * Stores only the context and does not call setUp, so nothing is inflated until bind runs.
     */
    public UpadacDormeToAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Can run more than once (from a constructor and then from bind), so removeAllViews clears
     * earlier children before re-inflating. When the session store exists, its section replaces
     * any assessment given to bind: the current section in update mode, or the first section in
     * new mode if the list is non-empty.
     */
    private void setUp() {
        if (SessionAccess.hasAppStore()) {
            if (isUpdate) {
                assessment = SessionAccess.getAppStore().getCurrentSection();
            } else {
                List<SymptomAssessment> assessments = SessionAccess.getAppStore().getSections();
                if (assessments != null && !assessments.isEmpty()) {
                    assessment = assessments.get(0);
                }
            }
        }

        // find the location question
        if (assessment != null && assessment.getSymptoms() != null) {
            // The loop does not break, so if several questions match, the last one wins; the
            // comparison with the resource string ignores case.
            for (AssessmentQuestion ques : assessment.getSymptoms()) {
                if (ques.getAnswerType() != null && ques.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.question_type_location))) {
                    this.assessmentSection = ques;
                }
            }
        }

        // its choices are the markers
        if (assessmentSection != null) {
            // Markers are drawn from, and later added to or removed from, this list.
            entries = assessmentSection.getChoices();
        }

        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.custom_new_avatar_views, this);

        LinearLayout llFront = findViewById(R.id.ll_avatar_front);
        LinearLayout llBack = findViewById(R.id.ll_avatar_back);

        frontAvatarView = new FrontAvatarView(context);
        frontAvatarView.setImageResource(R.drawable.ic_abstract_front);
        frontAvatarView.setAdjustViewBounds(true);
        frontAvatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Without the drawing cache, getDrawingCache in onTouchEvent would have no rendered pixels
        // for the hit test.
        frontAvatarView.setDrawingCacheEnabled(true);
        frontAvatarView.buildDrawingCache(true);
        llFront.addView(frontAvatarView);

        backAvatarView = new BackAvatarView(context);
        backAvatarView.setImageResource(R.drawable.ic_abstract_back);
        backAvatarView.setAdjustViewBounds(true);
        frontAvatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backAvatarView.setDrawingCacheEnabled(true);
        backAvatarView.buildDrawingCache(true);
        llBack.addView(backAvatarView);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(TEXT_SIZE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(FontUtils.loadTypeface("fonts/GOTHIC.TTF", getContext()));

        fillPaint = new Paint();
        // Starting fill colour parsed from a string resource; each marker draw overrides it with
        // its state colour.
        fillPaint.setColor(Color.parseColor(getResources().getString(R.string.avatar_circle_fill)));
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(4);

        // The saved size is restored only in update mode and only if one was stored; post defers
        // the change until the view's message queue runs, after the inflated layout is in place.
        if (isUpdate && getAvatarWidth() != 0) {
            frontAvatarView.post(() -> layoutFrontAvatar());
            backAvatarView.post(() -> layoutBackAvatar());
        }
    }

    /**
     * Removes the first entry on the same side whose centre is strictly closer than RADIUS to the
     * tap. With RADIUS 35 and a marker at (100, 200), a tap at (120, 220) gives 400 + 400 = 800 <
     * 1225, so the marker is removed; a tap at (130, 230) gives 1800, so it is kept. Returning
     * straight after the removal stops the for-each from going on over the changed list.
     */
    private boolean removeEntryNear(float cx, float cy, int currentAvatar) {
        for (PainEntry c : entries) {
            if (c.getBodySide() == currentAvatar) {
                float x1 = c.getXLocation(), y1 = c.getYLocation();
                if (Math.pow(cx - x1, 2) + Math.pow(cy - y1, 2) < Math.pow(RADIUS, 2)) {
                    entries.remove(c);
                    notifyButtonState();
                    if (currentAvatar == FRONT_TYPE) {
                        frontAvatarView.invalidateView();
                    } else {
                        backAvatarView.invalidateView();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isOpaqueAt(Bitmap bitmap, float cx, float cy) {
        // The bounds check keeps getPixel from being called outside the bitmap; taps outside it
        // count as transparent.
        if (cx < 0 || cx >= bitmap.getWidth() || cy < 0 || cy >= bitmap.getHeight()) {
            return false;
        } else {
            // Any pixel whose ARGB value is not 0 counts as part of the body image.
            return bitmap.getPixel((int) cx, (int) cy) != 0;
        }
    }

    /**
     * Sets the mode and assessment, then rebuilds everything through setUp.
     */
    public void bind(boolean isUpdate, SymptomAssessment symptomAssessment) {
        this.isUpdate = isUpdate;
        this.assessment = symptomAssessment;
        setUp();
    }

    public void setButtonStateListener(ReloadListener buttonListener) {
        rAdapter = buttonListener;
    }

    /**
     * With isFixed true nothing happens. Otherwise the pending entry from the last accepted tap
     * gets its intensity, is added, its side is redrawn, and the listener is told, so a tap must
     * come first.
     */
    public void commitEntry(int painIntensity, boolean isFixed) {
        if (!isFixed) {
            currentEntry.setPainIntensity(painIntensity);
            entries.add(currentEntry);
            invalidateAvatar(currentEntry);
            notifyButtonState();
        }
    }

    private void layoutFrontAvatar() {
        // Uses the size saved by saveAvatarSize in new mode.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getAvatarWidth(), getAvatarHeight());
        frontAvatarView.setLayoutParams(params);
        frontAvatarView.requestLayout();
    }

    private void layoutBackAvatar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getAvatarWidth(), getAvatarHeight());
        backAvatarView.setLayoutParams(params);
        backAvatarView.requestLayout();
    }

    /**
     * Sends a form-interaction event whose location value is "front" or "back", titled with the
     * mode's page path.
     */
    private void trackFormInteraction(String location, boolean isUpdate) {

        TrackingFacade.trackFormSubmit(
                Brand.RINVOQ,
                getLogTitle(isUpdate),
                "location",
                "upa: log symptoms",
                "interaction", "form-interaction",
                "location", "location",
                location,
                "",
                "",
                "",
                "",
                "activity log",
                ""
        );
    }

}
