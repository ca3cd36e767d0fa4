/*
 * A loading DialogFragment that ignores back presses, shared through one static instance.
 * newInstance reuses that instance and only swaps its arguments, which onCreate copies into
 * message. onCreateView picks one of four layouts by host activity class and two preference flags.
 * onResume sizes the window, shows or hides the message and starts two dots that swap places along
 * straight paths while fading in opposite directions. Dot positions are measured once after layout
 * and cached until onDestroyView, and onPause and onDestroyView cancel the running animators.
 */
package com.dorviza.patientapp.ui.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorviza.humira.simulator.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.ui.activity.SelectDrugActivity;

import app.util3.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loading dialog with two animated dots and an optional message.
 */
public class LoadingDialogFragment extends DialogFragment {
    /**
     * Package-visible so LoadingDialogHelper builds argument bundles with the same key.
     */
    static final String MESSAGE_KEY = "message";
    /**
     * Milliseconds for one out-and-back pass of a dot. The 750 ms fades repeat in reverse, so each
     * fade goes out and back once per pass.
     */
    private static final int ANIMATION_DURATION = 1500;
    /**
     * One fragment shared by every newInstance call. Being static, it outlives any single activity
     * that shows it.
     */
    @SuppressLint("StaticFieldLeak")
    private static LoadingDialogFragment instance;
    /**
     * Set by show and cleared by dismiss and dismissAllowingStateLoss in this class. It does not follow the dialog closing
     * in any other way.
     */
    private final AtomicBoolean showing = new AtomicBoolean(false);
    private View secondDot;
    private View firstDot;
    /**
     * endX doubles as the "positions measured" flag: 0 means animatePaths must read positions from
     * the laid-out dots. onDestroyView resets it to 0.
     */
    private float endX = 0;
    private float startX = 0;
    private float pathY = 0;
    private String message = "";
    /**
     * Window width in pixels from onResume. animatePaths puts the right end of the path at this
     * width minus one dot width.
     */
    private int width;
    /**
     * True from onPause until onResume or onCreateView clears it. animatePaths returns immediately
     * while it is set, so a posted start that arrives after a pause is dropped.
     */
    private boolean paused;
    /**
     * Holds the AnimatorSets started by startPathAnimation so they can all be cancelled together.
     * It is cleared on every cancel, so it only ever holds the current pair.
     */
    private final List<AnimatorSet> dotAnimations = new ArrayList<>();

    /**
     * Returns the shared instance, creating it on first call. The new arguments reach the message
     * field only when onCreate runs again, so a fragment that is already created keeps its old
     * message.
     */
    public static LoadingDialogFragment newInstance(final String message) {
        if (instance == null) {
            instance = new LoadingDialogFragment();
        }

        final Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, message);
        instance.setArguments(args);

        return instance;
    }

    private void animatePaths(final Path firstPath, final Path secondPath) {
        if (paused || firstDot == null || secondDot == null) {
            return;
        }
        // Every onResume posts a new start, so earlier animators are cancelled here to avoid
        // stacking two on the same views.
        cancelDotAnimations();
        // Runs once per view lifetime. endX takes the second dot's x, startX becomes width minus
        // the first dot's width, and pathY the first dot's y; for example, a 300 px window and a
        // 20 px dot give startX 280.
        if (!paused && endX == 0) {
            endX = secondDot.getX();
            startX = width - firstDot.getWidth();
            pathY = firstDot.getY();
            paused = false;
        }

        // Each path is a straight segment at height pathY, closed so it runs out and back. The two
        // segments start at opposite ends, so the dots trade places.
        firstPath.moveTo(startX, pathY);
        firstPath.lineTo(endX, pathY);
        firstPath.close();

        secondPath.moveTo(endX, pathY);
        secondPath.lineTo(startX, pathY);
        secondPath.close();

        // The value range of these animators is never read. startPathAnimation uses only their
        // animated fraction, 0 to 1, to place each dot.
        final ValueAnimator secondDotAnimator = ValueAnimator.ofFloat(startX, pathY);
        final ValueAnimator firstDotAnimator = ValueAnimator.ofFloat(startX, pathY);

        startPathAnimation(secondDotAnimator, secondDot, secondPath);
        startPathAnimation(firstDotAnimator, firstDot, firstPath);
    }

    private void animateViewOnPath(final View view, final Path path) {
        final ValueAnimator animator = ObjectAnimator.ofFloat(view, "x", "y", path);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(ANIMATION_DURATION);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view,
                "alpha", 0f, 1f);

        if (view == firstDot) {
            fadeIn = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        }

        fadeIn.setRepeatCount(ObjectAnimator.INFINITE);
        fadeIn.setRepeatMode(ObjectAnimator.REVERSE);
        fadeIn.setDuration(750);
        fadeIn.setInterpolator(new LinearInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animator, fadeIn);
        animatorSet.start();
    }

    private void startPathAnimation(
            final ValueAnimator animator,
            final View view,
            final Path path) {
        // Each frame maps the fraction to a distance along the closed path. For example, a segment
        // from 280 to 40 closes back to 280, so the path length is 480, and fraction 0.25 gives
        // distance 120, which is x 160.
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    // One output buffer per listener for getPosTan's x and y, reused on every
                    // frame.
                    final float[] position = new float[2];

                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        final float fraction = animation.getAnimatedFraction();
                        // Passing true forces the path closed, so the measured length includes the
                        // return leg.
                        final PathMeasure measure = new PathMeasure(path, true);
                        measure.getPosTan(fraction * measure.getLength(), position, null);
                        view.setX(position[0]);
                        view.setY(position[1]);
                    }
                });

        animator.setDuration(ANIMATION_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view,
                "alpha", 0f, 1f);

        // The first dot fades out while the other fades in, so their opacities mirror each other.
        if (view == firstDot) {
            fadeIn = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        }

        fadeIn.setRepeatCount(ObjectAnimator.INFINITE);
        fadeIn.setRepeatMode(ObjectAnimator.REVERSE);
        fadeIn.setDuration(750);
        fadeIn.setInterpolator(new LinearInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animator, fadeIn);
        animatorSet.start();
        // Recorded so onPause and onDestroyView can cancel it.
        dotAnimations.add(animatorSet);
    }

    private void cancelDotAnimations() {
        for (final AnimatorSet set : dotAnimations) {
            set.cancel();
        }
        dotAnimations.clear();
    }

    private void setupDotAnimation() {
        // Does nothing without a view. Every layout chosen in onCreateView must contain both dot
        // ids, or post is called on null.
        if (getView() != null) {
            firstDot = getView().findViewById(R.id.custom_loading_first_dot);
            secondDot = getView().findViewById(R.id.custom_loading_second_dot);

            final Path firstPath = new Path();
            final Path secondPath = new Path();

            // Posted so animatePaths runs after the pending layout pass, when getX and getY return
            // laid-out positions.
            firstDot.post(() -> animatePaths(secondPath, firstPath));
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The empty onBackPressed means only code can close this dialog.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // The back button is ignored while loading.
            }
        };
    }

    @Override
    @Nullable
    public View onCreateView(
            final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view;
        // The host activity check wins over both flags, and the first flag wins over the second.
        // When none match, the default layout is used. Each layout needs the two dot views and
        // primaryMessage, which onResume uses without null checks.
        if (getActivity() != null && getActivity().getClass().equals(SelectDrugActivity.class)) {
            view = inflater.inflate(
                    R.layout.fragment_custom_loading_dialog,
                    container,
                    false);
        } else if (EncryptedPrefsManager.getInstance().getBoolean(
                "PREF_IS_UPADAC",
                false)) {
            view = inflater.inflate(
                    R.layout.fragment_upadac_loading_dialog,
                    container,
                    false);
        } else if (EncryptedPrefsManager.getInstance().getBoolean(
                "PREF_IS_RISA",
                false)) {
            view = inflater.inflate(
                    R.layout.fragment_risa_loading_dialog,
                    container,
                    false);
        } else {
            view = inflater.inflate(
                    R.layout.fragment_loading_dialog,
                    container,
                    false);
        }

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Done before the fragment's view is placed in the dialog, because requestFeature must
            // precede setting the window content.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            // A transparent window background means only the inflated layout is drawn, without the
            // theme's dialog frame.
            getDialog().getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // Cleared here and set again in onPause. animatePaths measures positions only while this is
            // false.
            paused = false;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Animators are cancelled before the views are dropped. endX is reset so the next view
        // gets freshly measured positions.
        cancelDotAnimations();
        firstDot = null;
        secondDot = null;
        endX = 0;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (getActivity() != null) {
                // Pops the back stack entry named "Dialog" using flag value 1. An
                // IllegalStateException here is only logged.
                getActivity().getSupportFragmentManager().popBackStack("Dialog", 1);
            }
        } catch (final IllegalStateException ise) {
            Logger.log(ise.getMessage());
        }
    }

    @Override
    public void show(@NonNull final FragmentManager manager, @Nullable final String tag) {
        super.show(manager, tag);
        // Set after super.show, so a show that throws leaves the flag false.
        showing.set(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // paused is set before cancelling, so a start already posted by setupDotAnimation returns
        // early instead of restarting the dots.
        paused = true;
        cancelDotAnimations();
    }

    /**
     * @return true if it is showing else it is false.
     */
    boolean isShowing() {
        return showing.get();
    }

    @Override
    public void onResume() {
        super.onResume();
        // width is stored in a field because animatePaths needs it. A non-empty message switches
        // both dimensions to the second dimen pair.
        width = getResources().getDimensionPixelSize(R.dimen.loading_dialog_width);
        int height = getResources().getDimensionPixelSize(R.dimen.loading_dialog_height);
        if (message != null && !message.isEmpty()) {
            width = getResources().getDimensionPixelSize(R.dimen.risa_loading_dialog_width);
            height = getResources().getDimensionPixelSize(R.dimen.risa_loading_dialog_height);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width, height);
        }

        if (getView() != null) {
            // Looked up again because onDestroyView nulls the dots and a new view may have been
            // created since.
            firstDot = getView().findViewById(R.id.custom_loading_first_dot);
            secondDot = getView().findViewById(R.id.custom_loading_second_dot);

            if (message != null && !message.isEmpty()) {
                ((TextView) getView().findViewById(R.id.primaryMessage)).setText(message);
                getView().findViewById(R.id.primaryMessage).setVisibility(View.VISIBLE);
            } else {
                getView().findViewById(R.id.primaryMessage).setVisibility(View.GONE);
            }
        }
        // Cleared before setupDotAnimation so the posted animatePaths is allowed to run.
        paused = false;
        setupDotAnimation();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss, so if super.dismiss throws, the flag stays true.
        showing.set(false);
    }

    /**
     * The super call runs only when isAdded() is true, and a NullPointerException is logged. showing is
     * cleared in every case, so the helper can show the dialog again.
     */
    @Override
    public void dismissAllowingStateLoss() {
        try {
            if (isAdded()) {
                super.dismissAllowingStateLoss();
            }
        } catch (final NullPointerException npe) { // NOSONAR

            Logger.log(npe.getMessage());
        }
        showing.set(false);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Defaults to an empty message, which gives the smaller dialog size in onResume.
            message = getArguments().getString(MESSAGE_KEY, "");
        }
    }
}
