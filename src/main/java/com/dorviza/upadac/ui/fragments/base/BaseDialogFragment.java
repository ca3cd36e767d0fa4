/*
 * Base class for card dialogs shown over the home screen. It sizes and places each dialog window
 * between margins taken from the host activity's footer values, makes the window transparent and
 * undimmed, and swallows the back key. onAttach reads the footer values and onCreate reads the
 * not_from_home_screen flag; both run before onCreateDialog uses them to lay out the window.
 * onStart then clears the background and installs the key listener. Subclasses call
 * postWindowRefresh from their view setup so the window flags are reapplied after the first layout
 * pass.
 */
package com.dorviza.upadac.ui.fragments.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorviza.upadac.ui.activity.UpadacHomeActivity;

import java.util.Objects;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Top and bottom window margins in pixels, set in onAttach from the host's footer values plus
     * 100. For example, footerHeight 200 gives bottomMarginPx 300.
     */
    private int topMarginPx;
    private int bottomMarginPx;
    /**
     * Read from the arguments in onCreate. It stays false when there are no arguments or no such
     * key, and false selects the home-screen branch in onCreateDialog.
     */
    private boolean notFromHomeScreen;

    /**
     * Returns the full display width and the display height minus the status bar height. For
     * example, a 1080x2340 display with a 63 px status bar yields (1080, 2277).
     */
    private Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        int statusBarHeight = getStatusBarHeight(context);
        int navigationBarHeight = getNavigationBarHeight(context);

        int totalHeight = screenHeight - statusBarHeight;
        return new Point(screenWidth, totalHeight);
    }

    /**
     * Uses the same lookup as getStatusBarHeight, but for the navigation bar dimension.
     */
    private static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Looks up the platform dimension by name at runtime. getIdentifier returns 0 when nothing
     * matches, and the method then reports 0 px instead of failing.
     */
    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Runs from the view's message queue through postWindowRefresh. It does nothing if the dialog
     * is gone and changes flags only when a window exists, then invalidates the view so it redraws
     * with them.
     */
    private void refreshWindow(View view) {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setFlags(32, 32);
                window.clearFlags(2);
            }

            view.invalidate();
        }
    }

    // Consumes the back key so it does not close the dialog
    private static boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == 4;
    }

    /**
     * Replaces the dialog content with an empty full-size RelativeLayout and drops the title. It
     * pins the window to the top-left and offsets it by the left and top margins, then shrinks it
     * so the right and bottom margins stay free. For example, a usable size of 1080x2277 with
     * margins 40, 200, 40 and 300 gives a 1000x1777 window at x=40, y=200.
     */
    private void applyDialogLayout(Dialog dialog, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        Window window = dialog.getWindow();
        if (window == null) return;

        Context context = dialog.getContext();
        View viewContainer = new RelativeLayout(context);
        viewContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Window features must be requested before content is added, so this call has to come
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(viewContainer);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        window.setGravity(Gravity.START | Gravity.TOP);

        // With START|TOP gravity, x and y are offsets from the top-left corner, so they act as the
        // left and top margins.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = marginLeft;
        layoutParams.y = marginTop;
        window.setAttributes(layoutParams);

        Point size = getScreenSize(context);

        window.setLayout(size.x - marginLeft - marginRight, size.y - marginTop - marginBottom);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Both branches use the same side margins. Off the home screen the top margin is
        // footerOffset+100. On the home screen it is bottomMarginPx-100, which equals
        // footerHeight: with footerHeight 200 the window starts at y=200 and ends 300 px above the
        // bottom.
        if(notFromHomeScreen){
            applyDialogLayout(dialog, (int)getResources().getDimension(2131165285), topMarginPx, (int)getResources().getDimension(2131165285),bottomMarginPx);
        } else {
            applyDialogLayout(dialog, (int)getResources().getDimension(2131165285), bottomMarginPx - 100, (int)getResources().getDimension(2131165285),bottomMarginPx);
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();

        if (window != null) {
            // Makes the white background set in applyDialogLayout fully transparent and turns off
            // dimming, so only the fragment's own view shows over the screen beneath.
            window.getDecorView().getBackground().setAlpha(0);
            window.setDimAmount(0);
            // Keys other than the back key return false from isBackKey and keep their default
            // handling.
            getDialog().setOnKeyListener(BaseDialogFragment::isBackKey);
        }
    }

    protected void postWindowRefresh(View rootView) {
        // Defers refreshWindow until the view's queue runs it, after the view has been attached.
        rootView.post(() -> refreshWindow(rootView));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be UpadacHomeActivity; any other context makes this cast throw
        // ClassCastException. onAttach runs before onCreateDialog, so the margins are ready when
        // the layout is applied.
        UpadacHomeActivity activity = (UpadacHomeActivity)context;
        bottomMarginPx = activity.footerHeight + 100;
        topMarginPx = activity.footerOffset + 100;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            notFromHomeScreen = getArguments().getBoolean("not_from_home_screen", false);
        }
    }
}
