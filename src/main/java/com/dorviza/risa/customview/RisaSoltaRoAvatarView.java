/*
 * Shows front and back body avatar images and draws on them the pain pins recorded in the current
 * survey session. loadSymptoms runs from the two simpler constructors with type 1 and from
 * setSymptomLocationType. It sorts the session's answer choices into three lists, then rebuilds
 * the layout with two new pin image views. Those inner views read the outer lists and location
 * type when they draw: they pick the list for the current type and filter it to body side 1 for
 * the front image and body side 2 for the back image. Saved avatar sizes, when present, resize
 * both images after layout.
 */
package com.dorviza.risa.customview;

import android.content.Context;
import android.graphics.Canvas;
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

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

import java.util.ArrayList;
import java.util.List;

public class RisaSoltaRoAvatarView extends LinearLayout {

    private final Context context;
    private static final int LOCATION_FRONT = 1;
    private static final int LOCATION_BACK = 2;
    /**
     * Choices from multi-answer questions; this is the list drawn for location type 1.
     */
    private List<PainEntry> symptoms;

    /**
     * Filled and drawn only for location type 2; backSymptoms likewise only for type 3.
     */
    private List<PainEntry> frontSymptoms;
    private List<PainEntry> backSymptoms;

    private int symptomLocationType = LOCATION_FRONT;

    /**
     * Pin circle radius in pixels, passed straight to drawCircle.
     */
    private static final int pinRadius = 35;

    public RisaSoltaRoAvatarView(Context context) {
        super(context);
        this.context = context;
        loadSymptoms(LOCATION_FRONT);
    }

    public RisaSoltaRoAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadSymptoms(LOCATION_FRONT);
    }

    /**
     * These two constructors skip loadSymptoms, so nothing is inflated and no pins exist until
     * setSymptomLocationType is called.
     */
    public RisaSoltaRoAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public RisaSoltaRoAvatarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private void loadSymptoms(int symptomLocationType) {
        this.symptomLocationType = symptomLocationType;
        // All three lists are rebuilt on every call, so switching type replaces the earlier pins
        // rather than adding to them.
        symptoms = new ArrayList<>();
        frontSymptoms = new ArrayList<>();
        backSymptoms = new ArrayList<>();

        // Reads the shared survey session, creating it if needed; each question adds its choices
        // to at most one list.
        List<SymptomAssessment> assessments = SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments();

        for (SymptomAssessment assessment : assessments) {
            List<AssessmentQuestion> assessmentQuestions = assessment.getSymptoms();
            // Under type 2 or 3, each question id is parsed as an integer, and a non-numeric id
            // throws NumberFormatException. Under type 1 the && short-circuits, so ids are never
            // parsed.
            for (AssessmentQuestion question : assessmentQuestions) {
                // location types 2 and 3 only collect the choices of question 11 and 12 respectively
                if (symptomLocationType == LOCATION_BACK && Integer.parseInt(question.getAssessmentQuestionId()) == 11) {
                    frontSymptoms.addAll(question.getChoices());
                } else if (symptomLocationType == 3 && Integer.parseInt(question.getAssessmentQuestionId()) == 12) {
                    backSymptoms.addAll(question.getChoices());
                } else {
                    // Every other question, including question 11 or 12 under the other types,
                    // adds its choices only when its answer type equals the multi-answer string
                    // resource, ignoring case.
                    if (question.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.answer_type_multi))) {
                        symptoms.addAll(question.getChoices());
                    }
                }
            }
        }
        // Old image views are removed before the layout is inflated again, so repeated calls do
        // not stack avatars.
        removeAllViews();

        LayoutInflater.from(context).inflate(R.layout.avatar, this);
        LinearLayout frontLayout = this.findViewById(R.id.frontLayout);
        LinearLayout backLayout = this.findViewById(R.id.backLayout);
        // New pin views are created on every call. They read the outer fields at draw time, so
        // they draw the lists that were just loaded.
        FrontPinsImageView frontAvatar = new FrontPinsImageView(context);
        styleAvatarImage(frontAvatar, R.drawable.avatar_front);
        frontLayout.addView(frontAvatar);

        BackPinsImageView backAvatar = new BackPinsImageView(context);
        styleAvatarImage(backAvatar, R.drawable.avatar_back);
        backLayout.addView(backAvatar);

        // With no saved width, the images keep their default layout params and scale through
        // adjustViewBounds; otherwise both are resized to the saved width and height.
        if (getAvatarWidth() != 0) {
            setAvatarViewDimension(frontAvatar);
            setAvatarViewDimension(backAvatar);
        }
    }

    /**
     * Draws the body side 1 pins over the front image. It is an inner, non-static class so that
     * drawPins can read the outer lists and type.
     */
    public class FrontPinsImageView extends AppCompatImageView implements View.OnTouchListener {

        public FrontPinsImageView(Context context) {
            super(context);
            initPaint();
        }

        public FrontPinsImageView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        private Paint paint;

        private void initPaint() {
            paint = new Paint();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The image is drawn first so the pins appear on top of it.
            super.onDraw(canvas);
            drawPins(canvas);
        }

        // draws the pins of body side 1 from the list that belongs to the current location type
        private void drawPins(Canvas canvas) {
            // Every list uses the same colour. Each pin is a filled circle centred on the entry's
            // stored x and y in this view's pixel coordinates.
            paint.setColor(ContextCompat.getColor(context, R.color.blick_blue));
            if (symptomLocationType == LOCATION_FRONT) {
                for (PainEntry symptom : symptoms) {
                    if (symptom.getBodySide() == 1) {
                        canvas.drawCircle(symptom.getXLocation(), symptom.getYLocation(), pinRadius, paint);
                    }
                }
            } else if (symptomLocationType == 2) {
                for (PainEntry symptom : frontSymptoms) {
                    if (symptom.getBodySide() == 1) {
                        canvas.drawCircle(symptom.getXLocation(), symptom.getYLocation(), pinRadius, paint);
                    }
                }
            } else if (symptomLocationType == 3) {
                for (PainEntry symptom : backSymptoms) {
                    if (symptom.getBodySide() == 1) {
                        canvas.drawCircle(symptom.getXLocation(), symptom.getYLocation(), pinRadius, paint);
                    }
                }
            }
        }

        /**
         * Returns false, so this handler never consumes a touch.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    /**
     * Works like the front view but filters to body side 2.
     */
    public class BackPinsImageView extends AppCompatImageView implements View.OnTouchListener {

        public BackPinsImageView(Context context) {
            super(context);
            initPaint();
        }

        public BackPinsImageView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initPaint();
        }

        private Paint paint;

        private void initPaint() {
            paint = new Paint();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawPins(canvas);
        }

        // draws the pins of body side 2 from the list that belongs to the current location type
        private void drawPins(Canvas canvas) {
            paint.setColor(ContextCompat.getColor(context, R.color.blick_blue));
            if (symptomLocationType == LOCATION_FRONT) {
                for (PainEntry symptom : symptoms) {
                    if (symptom.getBodySide() == 2) {
                        canvas.drawCircle(symptom.getXLocation(), symptom.getYLocation(), pinRadius, paint);
                    }
                }
            } else if (symptomLocationType == 2) {
                for (PainEntry symptom : frontSymptoms) {
                    if (symptom.getBodySide() == 2) {
                        canvas.drawCircle(symptom.getXLocation(), symptom.getYLocation(), pinRadius, paint);
                    }
                }
            } else if (symptomLocationType == 3) {
                for (PainEntry symptom : backSymptoms) {
                    if (symptom.getBodySide() == 2) {
                        canvas.drawCircle(symptom.getXLocation(), symptom.getYLocation(), pinRadius, paint);
                    }
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    /**
     * Both sizes default to 0 when nothing is stored.
     */
    private int getAvatarHeight() {
        return EncryptedPrefsManager.getInstance().getInt("risa_avatar_height", 0);
    }

    private int getAvatarWidth() {
        return EncryptedPrefsManager.getInstance().getInt("risa_avatar_width", 0);
    }

    private void applyAvatarDimension(AppCompatImageView avatarView) {
        // Width and height are read from prefs again on every call and used as pixel values.
        LinearLayout.LayoutParams avatarViewLayoutParams = new LinearLayout.LayoutParams(getAvatarWidth(), getAvatarHeight());
        avatarView.setLayoutParams(avatarViewLayoutParams);
        avatarView.requestLayout();
    }

    private void styleAvatarImage(AppCompatImageView avatarView, int resId) {
        // The 10 px top padding leaves a gap above each avatar, and FIT_CENTER with
        // adjustViewBounds keeps the image's aspect ratio.
        avatarView.setPadding(0, 10, 0, 0);
        avatarView.setImageResource(resId);
        avatarView.setAdjustViewBounds(true);
        avatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    private void setAvatarViewDimension(final AppCompatImageView avatarView) {
        // Posting runs the resize later on the UI thread, once the view is attached, instead of
        // during this call.
        avatarView.post(() -> applyAvatarDimension(avatarView));
    }

    /**
     * Switches between types 1, 2 and 3. Any other value still fills symptoms, but neither pin
     * view draws anything, because drawPins handles only those three types.
     */
    public void setSymptomLocationType(int symptomLocationType) {
       loadSymptoms(symptomLocationType);
    }
}
