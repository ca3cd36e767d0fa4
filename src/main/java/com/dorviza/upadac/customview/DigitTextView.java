/*
 * Shows a two-digit number that rolls to a new value one step at a time. The inflated layout
 * supplies two stacked TextViews. Each call to setValue writes the next value into the incoming
 * view and slides both views by the view's height over 115 ms. When the animation ends, it copies
 * that value into the current view, resets its offset and calls setValue again until the target is
 * reached. The current view's text is the only record of the shown value, so every step re-reads
 * and parses it.
 */
package com.dorviza.upadac.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;

import java.util.Locale;

public class DigitTextView extends FrameLayout {

	private TextView currentDigitView;
	private TextView nextDigitView;

	public DigitTextView(final Context context) {
		super(context);
		initViews(context);
	}

	public DigitTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(final Context context) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_digit_text_view, this);

		// While the view is being constructed it has no parent, so getRootView() returns this view
		// itself and the lookups search the just-inflated children.
		currentDigitView = getRootView().findViewById(R.id.currentDigitView);
		nextDigitView = getRootView().findViewById(R.id.nextDigitView);
		AccessibilityHelper.setAccessibilityImportance(currentDigitView, true);
		AccessibilityHelper.setAccessibilityImportance(nextDigitView, true);
		nextDigitView.setTranslationY(getHeight());
		setValue(0);
	}

	public void reset() {
		currentDigitView.setText("00");
		nextDigitView.setText("00");
	}

	// Rolls the shown number one step towards the target and repeats until it is reached.
	public void setValue(final int targetValue) {
		// Empty text means no value yet. The target itself is written, zero-padded below 10 (7
		// becomes "07", 12 stays "12"), so the parse below equals the target and neither branch
		// animates; setValue(0) in initViews relies on this.
		if (currentDigitView.getText() == null || currentDigitView.getText().length() == 0) {
			if (targetValue < 10) {
				final String text = "0" + String.format(Locale.getDefault(), "%d", targetValue);
				currentDigitView.setText(text);
			} else {
				currentDigitView.setText(String.format(Locale.getDefault(), "%d", targetValue));
			}
		}
		// The shown value is read back from the text, so the text must hold only digits for
		// parseInt to succeed.
		final int currentValue = Integer.parseInt(currentDigitView.getText().toString());

		if (currentValue > targetValue) {
			// Counting down: the incoming view gets the current value minus one, padded, so 10
			// with target 8 shows "09". The current view slides up while the incoming one starts
			// one height below and slides into place.
			final String text = (currentValue - 1 < 10 ? "0" : "") + String.format(Locale.getDefault(), "%d", currentValue - 1);
			nextDigitView.setText(text);
			currentDigitView.animate().translationY(-getHeight()).setDuration(115).start();
			nextDigitView.setTranslationY(nextDigitView.getHeight());
			nextDigitView.animate().translationY(0).setDuration(115).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(final Animator animator) {
					currentDigitView.setText(text);
					currentDigitView.setTranslationY(0);
					// The next step starts only after this one ends and reads the new text. In the
					// 10 to 8 example, "09" is parsed and one more step yields "08", so a change
					// of n takes n steps of 115 ms.
					if (currentValue - 1 != targetValue) {
						setValue(targetValue);
					}
				}

			}).start();
		} else if (currentValue < targetValue) {
			// The "0"-prefixed text is used only when the new value is at most 9. From 9 upward
			// the unpadded value is shown, so 9 steps to "10", and the incoming view starts one
			// height above and slides down.
			final String text = "0" + String.format(Locale.getDefault(), "%d", currentValue + 1);
			if (currentValue < 9) {
				nextDigitView.setText(text);
			} else {
				nextDigitView.setText(String.format(Locale.getDefault(), "%d", currentValue + 1));
			}
			currentDigitView.animate().translationY(getHeight()).setDuration(115).start();
			nextDigitView.setTranslationY(-nextDigitView.getHeight());
			nextDigitView.animate().translationY(0).setDuration(115).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(final Animator animation) {
					if (currentValue < 9) {
						currentDigitView.setText(text);
					} else {
						currentDigitView.setText(String.format(Locale.getDefault(), "%d", currentValue + 1));
					}
					currentDigitView.setTranslationY(0);
					if (currentValue + 1 != targetValue) {
						setValue(targetValue);
					}
				}
			}).start();
		}
	}
}
