/*
 * Draws a fixed vertical legend of translucent circles labelled Low, Medium and High, with the Low
 * row drawn only when enabled. Circles sit at x 40 and labels at x 80. Rows start at y 20, and
 * each following row moves down by the previous circle size plus a margin, with all sizes read
 * from dimension resources at draw time.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;

public class RatingScaleView extends View {
  private final Paint textPaint;
  private final Paint circlePaint;

  private boolean showLowRating;

  public RatingScaleView(Context context, AttributeSet attrs) {
    super(context, attrs);

    textPaint = new Paint();
    textPaint.setColor(Color.WHITE);
    textPaint.setAntiAlias(true);
    textPaint.setTextSize(
            getResources().getDimensionPixelSize(R.dimen.pain_monitoring_scale_item_view_medication_text_radius)
    );

    circlePaint = new Paint();
    circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.white_gray));
    circlePaint.setAntiAlias(true);
    // setAlpha must follow setColor, which replaces the whole ARGB value; 180 of 255 makes the
    // circles partly transparent.
    circlePaint.setAlpha(180);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    final int bubbleMargin = getResources().getDimensionPixelSize(R.dimen.pain_monitoring_scale_item_view_medication_bubble_margin);

    if (showLowRating) {
      final int y1 = 20;

      canvas.drawCircle(40,
              y1,
              getResources().getDimensionPixelSize(R.dimen.pain_monitoring_scale_item_view_medication_main_image_size),
              circlePaint);

      // Subtracting half of descent plus ascent centres the text on y; for example, ascent -30 and
      // descent 8 give a baseline of 31 for y 20.
      final float lowRatingYPos = y1 - ((textPaint.descent() + textPaint.ascent()) / 2);
      canvas.drawText("Low", 80, lowRatingYPos, textPaint);
    }

    // Medium's position is computed as if Low were present, so hiding Low leaves its space empty
    // instead of moving the other rows up.
    final int y2 = 20 + (getResources().getDimensionPixelSize(R.dimen.pain_monitoring_scale_item_view_medication_main_image_size) + bubbleMargin);

    canvas.drawCircle(40,
            y2,
            getResources().getDimensionPixelSize(R.dimen.pain_monitoring_scale_item_view_medication_image_size),
            circlePaint);

    final float medRatingYPos = y2 - ((textPaint.descent() + textPaint.ascent()) / 2);
    canvas.drawText("Medium", 80, medRatingYPos, textPaint);

    final int y3 = y2 + (getResources().getDimensionPixelSize(R.dimen.pain_monitoring_scale_item_view_medication_image_size) + bubbleMargin);

    canvas.drawCircle(40,
            y3,
            getResources().getDimensionPixelSize(R.dimen.pain_monitoring_scale_item_view_no_medication_radius),
            circlePaint);

    final float highRatingYPos = y3 - ((textPaint.descent() + textPaint.ascent()) / 2);
    canvas.drawText("High", 80, highRatingYPos, textPaint);
  }

  /**
   * Does not call invalidate, so the change appears only at the next redraw.
   */
  public void setLowRatingEnabled(boolean enabled) {
    showLowRating = enabled;
  }
}
