package com.salesforce.android.cases.ui.internal.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.snackbar.Snackbar;
import com.salesforce.android.cases.ui.R;

public class UiUtils {
    private UiUtils() {}

    /**
     * If the view is hidden, shows the view and fades in
     *
     * @param viewToFadeOut The view to fade in
     */
    public static void fadeIn(@NonNull final View viewToFadeOut) {
        // An already fully visible view is left alone, so its alpha isn't restarted from 0.
        if (viewToFadeOut.getAlpha() == 1F && viewToFadeOut.getVisibility() == View.VISIBLE) {
            return;
        }

        viewToFadeOut.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 before animating so the fade starts transparent, even for a view
        // that was GONE at alpha 1.
        viewToFadeOut.setAlpha(0F);
        viewToFadeOut.animate().alpha(1F).start();
    }

    /**
     * If the view is visible, fades out and hides the view afterwards.
     *
     * @param viewToFadeOut The view to fade out and hide
     */
    public static void fadeOut(@NonNull final View viewToFadeOut) {
        if (viewToFadeOut.getAlpha() == 0F && View.GONE == viewToFadeOut.getVisibility()) {
            return;
        }
        // The end action sets GONE so the view stops taking layout space once it is invisible.
        viewToFadeOut.animate().alpha(0F).withEndAction(new Runnable() {
            @Override
            public void run() {
                viewToFadeOut.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Request focus on the view in a deferred manner to deal with places where we can't
     * request focus correctly at the moment such as during view creation.
     *
     * @param viewToFocus The view to focus
     */
    public static void requestFocusDeferred(@NonNull final View viewToFocus) {
        viewToFocus.post(new Runnable() {
            @Override
            public void run() {
                viewToFocus.requestFocus();
            }
        });
    }

    public static void hideSoftInput(@NonNull final View view) {
        // The manager is fetched now, but hiding is posted so it runs after work already queued on
        // the view.
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.post(new Runnable() {
            @Override
            public void run() {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }

    /**
     * Window.setStatusBarColor needs API 21, so callers must check the version first.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarFromTheme(@NonNull Activity activity) {
        int[] colorAttrs = new int[]{R.attr.colorPrimary};
        TypedArray a = activity.getTheme().obtainStyledAttributes(colorAttrs);
        int defaultPrimary = ContextCompat.getColor(activity, R.color.ab_background);
        // If the theme lacks colorPrimary, ab_background is used.
        int statusBarColor = a.getColor(0, defaultPrimary);
        a.recycle();
        activity.getWindow().setStatusBarColor(ColorUtils.blendARGB(statusBarColor, Color.BLACK, .20f));
    }

    public static void setSnackbarBackground(@NonNull Snackbar snackbar, @ColorInt int color) {
        snackbar.getView().setBackgroundColor(color);
    }

    public static void setSnackbarColors(@NonNull Snackbar snackbar, @ColorInt int backgroundColor, @ColorInt int textColor) {
        View snackbarView = snackbar.getView();
        // A background of 0 leaves the current background untouched, so that exact color can't be
        // set this way.
        if (backgroundColor != 0) {
            snackbarView.setBackgroundColor(backgroundColor);
        }
        setSnackbarTextColor(snackbar, textColor);
    }

    public static void setSnackbarTextColor(@NonNull Snackbar snackbar, @ColorInt int textColor) {
        View snackbarView = snackbar.getView();
        // Set Message color
        TextView message = (TextView) snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        // The text view may be absent, and then the text color is left unchanged.
        if (message != null) {
            message.setTextColor(textColor);
        }
    }
}
