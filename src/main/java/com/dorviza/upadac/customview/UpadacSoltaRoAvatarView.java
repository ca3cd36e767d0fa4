/*
 * Shows front and rear avatar images inside one inflated layout and paints coloured, labelled
 * circles over them for pain entries taken from the session's symptom configuration. At
 * construction, setupViews collects the choices of matching assessment questions into
 * responseList, inflates the layout, adds the two inner image views and builds the three Paint
 * objects. Each inner view's onDraw calls back into this class, which picks entries by body side
 * and passes each one to a severity-specific draw method. A stored avatar width and height, when
 * present, are applied to both images after they are posted to the message queue.
 */
package com.dorviza.upadac.customview;

import android.annotation.SuppressLint;
import android.content.Context;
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

import app.symptom.SymptomSyncState;
import app.util4.FontUtils;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.R;

import java.util.ArrayList;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

public class UpadacSoltaRoAvatarView extends LinearLayout {
    /**
     * Body-side value for entries drawn on the first avatar; the second avatar's filter compares
     * against the literal 2.
     */
    private static final int TYPE_FIRST = 1;
    /**
     * Marker radius in canvas pixels; the white outline is drawn one pixel wider.
     */
    private static final int CIRCLE_RADIUS = 35;
    private static final int TEXT_SIZE = 26;

    /**
     * Kept for inflating the layout and building the inner views, so each constructor stores it
     * before calling setupViews.
     */
    private final Context context;
    private final float labelOffset = 10;//correction to height to correctly position the vertical text in a circle

    /**
     * Entries shared by both avatar views. Only setupViews fills it, once, and it stays empty when
     * there is no app store or no matching question.
     */
    private List<PainEntry> responseList;

    /**
     * Inner (non-static) classes, so their onDraw can reach this view's list and paints.
     */
    private FirstAvatarImageView firstAvatarView;
    private SecondAvatarImageView secondAvatarView;

    /**
     * Created in setupViews and shared by every marker; each draw method resets fillPaint's colour
     * before it draws, so the initial theme colour never appears on a marker.
     */
    private Paint textPaint;
    private Paint fillPaint;
    private Paint strokePaint;

    public UpadacSoltaRoAvatarView(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    public UpadacSoltaRoAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews();
    }

    public UpadacSoltaRoAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupViews();
    }

    @SuppressLint("AppCompatCustomView")
    public class FirstAvatarImageView extends ImageView implements OnTouchListener {

        public FirstAvatarImageView(Context context) {
            super(context);
        }

        public FirstAvatarImageView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawResponsesTypeOne(canvas);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }
    }

    @SuppressLint("AppCompatCustomView")
    public class SecondAvatarImageView extends ImageView implements OnTouchListener {

        public SecondAvatarImageView(Context context) {
            super(context);
        }

        public SecondAvatarImageView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawResponsesTypeTwo(canvas);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }
    }

    /**
     * Fills a circle with the status-three colour, adds the white ring and centres the label text.
     * For an entry at (100, 200), the fill has radius 35 and the ring radius 36, both centred
     * there, and the text baseline is at y = 210 because of labelOffset.
     */
    private void drawStatusThree(Canvas canvas, PainEntry coordinate) {

        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.admin_consent_color));

        canvas.drawCircle(coordinate.getXLocation(), coordinate.getYLocation(), CIRCLE_RADIUS, fillPaint);
        canvas.drawCircle(coordinate.getXLocation(), coordinate.getYLocation(), CIRCLE_RADIUS + 1, strokePaint);

        canvas.drawText(getResources().getString(R.string.symptom_severity_three), coordinate.getXLocation(), coordinate.getYLocation() + labelOffset, textPaint);


    }

    /**
     * Same drawing steps as drawStatusThree, with the status-one colour and label.
     */
    private void drawStatusOne(Canvas canvas, PainEntry coordinate) {

        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.activity_art_cardio_True));
        canvas.drawCircle(coordinate.getXLocation(), coordinate.getYLocation(), CIRCLE_RADIUS, fillPaint);
        canvas.drawCircle(coordinate.getXLocation(), coordinate.getYLocation(), CIRCLE_RADIUS + 1, strokePaint);

        canvas.drawText(getResources().getString(R.string.symptom_severity_one), coordinate.getXLocation(), coordinate.getYLocation() + labelOffset, textPaint);

    }

    /**
     * Same drawing steps as drawStatusThree, with the status-two colour and label.
     */
    private void drawStatusTwo(Canvas canvas, PainEntry coordinate) {


        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.settings_data_share_false));

        canvas.drawCircle(coordinate.getXLocation(), coordinate.getYLocation(), CIRCLE_RADIUS, fillPaint);
        canvas.drawCircle(coordinate.getXLocation(), coordinate.getYLocation(), CIRCLE_RADIUS + 1, strokePaint);

        canvas.drawText(getResources().getString(R.string.symptom_severity_two), coordinate.getXLocation(), coordinate.getYLocation() + labelOffset, textPaint);

    }

    /**
     * Read from preferences on each call; returns 0 when no value has been stored.
     */
    private int getAvatarHeight() {
        return EncryptedPrefsManager.getInstance().getInt("avatar_height", 0);
    }

    private int getAvatarWidth() {
        return EncryptedPrefsManager.getInstance().getInt("avatar_width", 0);
    }

    private void setupViews() {
        responseList = new ArrayList<>();
        // Stays null when the session has no app store; then no choices are collected and nothing
        // is drawn on either avatar.
        SymptomSyncState syncState = null;
        if (SessionAccess.hasAppStore()) {
            syncState = SessionAccess.getAppStore().getConfig();
        }

        if (syncState != null && !syncState.getSymptomAssessments().isEmpty()) {
            // Choices of every matching question across all assessments are appended in order;
            // duplicates are kept, so the same entry would be painted twice.
            for (SymptomAssessment assessment : syncState.getSymptomAssessments()) {
                if (assessment.getSymptoms() != null) {
                    for (AssessmentQuestion question : assessment.getSymptoms()) {
                        // Takes choices only from questions whose answer type matches the
                        // soltaRo14 string, ignoring case. Questions with a null answer type
                        // or null choices are skipped.
                        if (question.getAnswerType() != null && question.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.soltaRo14)) && question.getChoices() != null) {
                            responseList.addAll(question.getChoices());
                        }
                    }
                }
            }
        }
        // Clears any existing children so the inflated layout is the only content; inflate with
        // this as root attaches it directly.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_chart_with_avatar, this);

        // Both containers must exist in the inflated layout; if either is missing, findViewById
        // returns null and the addView call below throws.
        LinearLayout avatarContainerFront = findViewById(R.id.avatarContainerFront);
        LinearLayout avatarContainerRear = findViewById(R.id.avatarContainerRear);

        //instantiating the new image view for the layout
        firstAvatarView = new FirstAvatarImageView(context);
        firstAvatarView.setImageResource(R.drawable.symptom_asset_male_front);
        firstAvatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Lets the view resize to keep the drawable's aspect ratio under FIT_CENTER.
        firstAvatarView.setAdjustViewBounds(true);
        avatarContainerFront.addView(firstAvatarView);
        secondAvatarView = new SecondAvatarImageView(context);
        secondAvatarView.setImageResource(R.drawable.symptom_asset_male_rear);
        firstAvatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        secondAvatarView.setAdjustViewBounds(true);
        avatarContainerRear.addView(secondAvatarView);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(TEXT_SIZE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(FontUtils.loadTypeface("fonts/GOTHIC.TTF", getContext()));
        fillPaint = new Paint();
        // Color.parseColor throws IllegalArgumentException if the themeColour string is not a
        // valid colour.
        fillPaint.setColor(Color.parseColor(getResources().getString(R.string.themeColour)));
        fillPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        // STROKE style draws only the outline, 4 pixels wide, centred on the radius it is given.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(4);

        // Only a stored width is checked; the height is applied as stored, defaulting to 0.
        // Posting defers the resize until the views are attached and the queued message runs.
        if (getAvatarWidth() != 0) {
            firstAvatarView.post(this::updateFirstAvatarLayout);
            secondAvatarView.post(this::updateSecondAvatarLayout);
        }
    }

    private void updateFirstAvatarLayout() {
        // Uses LinearLayout.LayoutParams with exact pixel sizes from preferences, replacing the
        // params addView gave the image view.
        LayoutParams params = new LayoutParams(getAvatarWidth(), getAvatarHeight());
        firstAvatarView.setLayoutParams(params);
        firstAvatarView.requestLayout();
    }

    private void updateSecondAvatarLayout() {
        LayoutParams params = new LayoutParams(getAvatarWidth(), getAvatarHeight());
        secondAvatarView.setLayoutParams(params);
        secondAvatarView.requestLayout();
    }


    /**
     * Paints only entries with body side 2, symptom type 5, 3 or 1, and non-zero x and y. Pain
     * intensity 1, 2 or 3 picks the matching draw method; any other intensity draws nothing. For
     * example, side 2, type 3, intensity 2 at (50, 80) gets a status-two circle there, while the
     * same entry at x = 0 is skipped.
     */
    private void drawResponsesTypeTwo(Canvas canvas) {
        for (PainEntry coordinate : responseList) {
            if (coordinate.getBodySide() != 2) continue;
            if (coordinate.getSymptomType() != 5 && coordinate.getSymptomType() != 3 && coordinate.getSymptomType() != 1) continue;
            if (coordinate.getXLocation() == 0 || coordinate.getYLocation() == 0) continue;
            if (coordinate.getSymptomType() == 5) {
                if (coordinate.getPainIntensity() == 1) {
                    drawStatusOne(canvas, coordinate);
                } else if (coordinate.getPainIntensity() == 2) {
                    drawStatusTwo(canvas, coordinate);
                } else if (coordinate.getPainIntensity() == 3) {
                    drawStatusThree(canvas, coordinate);
                }
            } else if (coordinate.getSymptomType() == 3) {
                if (coordinate.getPainIntensity() == 1) {
                    drawStatusOne(canvas, coordinate);
                } else if (coordinate.getPainIntensity() == 2) {
                    drawStatusTwo(canvas, coordinate);
                } else if (coordinate.getPainIntensity() == 3) {
                    drawStatusThree(canvas, coordinate);
                }
            } else if (coordinate.getSymptomType() == 1) {
                if (coordinate.getPainIntensity() == 1) {
                    drawStatusOne(canvas, coordinate);
                } else if (coordinate.getPainIntensity() == 2) {
                    drawStatusTwo(canvas, coordinate);
                } else if (coordinate.getPainIntensity() == 3) {
                    drawStatusThree(canvas, coordinate);
                }
            }
        }
    }

    /**
     * Same filter and intensity mapping as drawResponsesTypeTwo, applied to entries whose body
     * side equals TYPE_FIRST.
     */
    private void drawResponsesTypeOne(Canvas canvas) {
        for (PainEntry coordinate : responseList) {
            if (coordinate.getBodySide() != TYPE_FIRST) continue;
            if (coordinate.getSymptomType() != 5 && coordinate.getSymptomType() != 3 && coordinate.getSymptomType() != 1) continue;
            if (coordinate.getXLocation() == 0 || coordinate.getYLocation() == 0) continue;
            if (coordinate.getSymptomType() == 5) {
                if (coordinate.getPainIntensity() == 1) {
                    drawStatusOne(canvas, coordinate);
                } else if (coordinate.getPainIntensity() == 2) {
                    drawStatusTwo(canvas, coordinate);
                } else if (coordinate.getPainIntensity() == 3) {
                    drawStatusThree(canvas, coordinate);
                }
            } else if (coordinate.getSymptomType() == 3) {
                if (coordinate.getPainIntensity() == 1) {
                    drawStatusOne(canvas, coordinate);
                } else if (coordinate.getPainIntensity() == 2) {
                    drawStatusTwo(canvas, coordinate);
                } else if (coordinate.getPainIntensity() == 3) {
                    drawStatusThree(canvas, coordinate);
                }
            } else if (coordinate.getSymptomType() == 1) {
                if (coordinate.getPainIntensity() == 1) {
                    drawStatusOne(canvas, coordinate);
                } else if (coordinate.getPainIntensity() == 2) {
                    drawStatusTwo(canvas, coordinate);
                } else if (coordinate.getPainIntensity() == 3) {
                    drawStatusThree(canvas, coordinate);
                }
            }
        }
    }
}
