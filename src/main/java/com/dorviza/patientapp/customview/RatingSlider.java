/*
 * Lets the user pick a 1 to 10 rating for the current survey question by dragging a SeekBar with
 * 20 positions, two per rating, and highlights the matching round button. On creation it inflates
 * the layout, reads the question from SurveySession into tmpData and sets the slider from the
 * saved hint. Each move to a new rating clears the old button, selects the new one and writes the
 * rating into tmpData's hint and display index. Every move notifies the RatingListener, and
 * callers read the result through getTmpData.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import app.util4.FontUtils;

import report.model.AssessmentQuestion;

public class RatingSlider extends LinearLayout {
    /**
     * Top SeekBar position; progress runs from 0 to 19, so positions 2r-2 and 2r-1 belong to
     * rating r, and 18 and 19 to rating 10.
     */
    private static final int MAX_RATING = 19;

    private Context hostContext;
    private AppTextView headingView;
    /**
     * Replaced in loadSavedRating; its hint holds the selected rating as a digit string and must
     * parse as an int.
     */
    private AssessmentQuestion tmpData = new AssessmentQuestion();
    private Animation animation;
    private RatingListener ratingListener;

    private void inflateViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.question_rating_view, this);

        headingView = (AppTextView) findViewById(R.id.heading_txt);
        headingView.setTypeface(FontUtils.getTypeface(context.getString(R.string.font_font_semibold), context));
        headingView.setTextColor(ContextCompat.getColor(context, R.color.colorTextHeader));
    }

    /**
     * With update true, num is a SeekBar progress: it is raised by one unless already 19, and the
     * pair it lands in picks the button. For example, progress 6 becomes 7, which is rating 4;
     * that button is selected and the rating is stored in tmpData. With update false, num is
     * already 2r-1 for rating r, and that button is only reset to its unselected look.
     */
    private void updateButtons(int num, Boolean update) {
        if (update && num < MAX_RATING)
            num++;
        Button button = null;
        String hint = "";
        // two slider steps map to each rating button
        switch (num) {
            case 1:
            case 2:
                button = findViewById(R.id.onebtn);
                hint = "1";
                break;
            case 3:
            case 4:
                button = findViewById(R.id.twobtn);
                hint = "2";
                break;
            case 5:
            case 6:
                button = findViewById(R.id.threebtn);
                hint = "3";
                break;
            case 7:
            case 8:
                button = findViewById(R.id.fourbtn);
                hint = "4";
                break;
            case 9:
            case 10:
                button = findViewById(R.id.fivebtn);
                hint = "5";
                break;
            case 11:
            case 12:
                button = findViewById(R.id.sixbtn);
                hint = "6";
                break;
            case 13:
            case 14:
                button = findViewById(R.id.sevenbtn);
                hint = "7";
                break;
            case 15:
            case 16:
                button = findViewById(R.id.eightbtn);
                hint = "8";
                break;
            case 17:
            case 18:
                button = findViewById(R.id.ninebtn);
                hint = "9";
                break;
            case 19:
            case 20:
                button = findViewById(R.id.tenbtn);
                hint = "10";
                break;
        }
        if (button != null) {
            if (update) {
                tmpData.setHint(hint);
                int num1 = Integer.parseInt(hint);
                tmpData.setDisplayIndex(num1);
                button.setText(hint);
                button.startAnimation(animation);
                button.setBackgroundResource(R.drawable.ui2_rating_selected_circle);
                // The integer resource is applied as a size in scaled pixels.
                button.setTextSize(hostContext.getResources().getInteger(R.integer.slider_text_size));
            } else {
                button.setText("");
                button.clearAnimation();
                button.setBackgroundResource(R.drawable.ui2_rating_circle);
            }
        }
    }

    /**
     * hostContext and animation must be set before loadSavedRating, because it calls
     * updateButtons, which uses both.
     */
    private void initView(Context context, AttributeSet attrs) {
        hostContext = context;
        inflateViews(context);
        animation = AnimationUtils.loadAnimation(context, R.anim.rating_button_scale);
        loadSavedRating();
    }

    /**
     * Works on what copy() returns rather than on the session's object and turns the saved rating
     * into a slider position. Rating r gives val 2r-1 and progress 2r-2, so hint 4 gives progress
     * 6. With no hint the rating defaults to 1 and progress to 0.
     */
    private void loadSavedRating() {
        int val;
        AssessmentQuestion questionToLoad;
        SurveySession.getInstanceOrCreate();
        questionToLoad = SurveySession.getCampaignData();
        tmpData = questionToLoad;
        questionToLoad = tmpData.copy();
        tmpData = questionToLoad;
        setTextHeading(tmpData.getQuestionText() != null ? tmpData.getQuestionText() : "");

        if (tmpData.getHint() != null && !tmpData.getHint().isEmpty()) {
            // two slider steps per rating
            int val1 = Integer.parseInt(tmpData.getHint());
            val = (val1 * 2) - 1;
        } else {
            val = 1;
            tmpData.setHint("1");
        }

        SeekBar seekBar = (SeekBar) findViewById(R.id.slider_rating);
        seekBar.setMax(MAX_RATING);
        // Set before the listener is attached, so this first position triggers no change callback.
        seekBar.setProgress(val - 1);
        updateButtons(val - 1, true);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // current is twice the stored rating, so current-1 and current-2 are that rating's
                // two positions, and moving between them keeps the selection. Example: rating 4
                // gives current 8; progress 9 clears button 4 through updateButtons(7, false) and
                // selects rating 5 through updateButtons(9, true).
                int current = Integer.parseInt(tmpData.getHint());
                current = current * 2;
                if (progress != current - 1 && progress != current - 2
                        && (current - 1 != MAX_RATING || progress + 2 <= current - 1)) {
                    updateButtons(current - 1, false);
                    updateButtons(progress, true);
                }
                // Fires on every change, including moves that keep the same rating.
                if (ratingListener != null) {
                    ratingListener.onRatingChanged();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void setTextHeading(@NonNull String htmlString) {
        this.headingView.setText(htmlString);
    }

    /**
     * Returns the object that slider moves keep updating, so it reflects the latest selection.
     */
    public AssessmentQuestion getTmpData() {
        return tmpData;
    }

    public void setRatingListener(RatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    public RatingSlider(Context context) {
        super(context);
        initView(context, null);
    }

    public RatingSlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RatingSlider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public RatingSlider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public interface RatingListener {
        void onRatingChanged();
    }
}
