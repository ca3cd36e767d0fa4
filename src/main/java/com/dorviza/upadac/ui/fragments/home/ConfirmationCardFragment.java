/*
 * Shows a non-cancellable confirmation dialog that plays a fixed animation sequence and then
 * reports completion through the activity-scoped SelectedItemViewModel. onCreate reads the
 * callback ids and a day count from the arguments, and onCreateView fills in the day text.
 * onViewCreated chains the steps: the card slides up, a pop-in animation reveals the image, and
 * after 1.5 s the whole window slides up. When that last slide ends, a PositionState with both
 * callback ids is posted and the dialog is dismissed; this is the only dismiss() call in the
 * class.
 */
package com.dorviza.upadac.ui.fragments.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.ui.fragments.base.BaseDialogFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.SelectedItemViewModel;

import app.state2.PositionState;

public class ConfirmationCardFragment extends BaseDialogFragment {
    private ImageView imageView;
    private View rootView;
    private View animatedView;
    /**
     * nextCallBackId is 0 unless the arguments set next_call_back_id. Both ids are passed back in
     * the final PositionState.
     */
    private int callBackId, nextCallBackId, variableDayCount;
    private Context context;
    private SelectedItemViewModel viewModel;

    /**
     * Creates a card with no next_call_back_id entry. The text shows variableDay plus one.
     */
    public static ConfirmationCardFragment newInstance(int callBackId, int variableDay) {
        ConfirmationCardFragment fragment = new ConfirmationCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("call_back_id", callBackId);
        bundle.putInt("variable_day_count",variableDay);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The one-argument factory leaves next_call_back_id unset, so onCreate reads it as 0.
     */
    public static ConfirmationCardFragment newInstanceWithNext(int callBackId, int nextCallbackId, int variableDay) {
        ConfirmationCardFragment fragment = new ConfirmationCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("call_back_id", callBackId);
        bundle.putInt("next_call_back_id", nextCallbackId);
        bundle.putInt("variable_day_count",variableDay);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = inflater.inflate(2131559219, container, false);
        this.animatedView = this.rootView.findViewById(R.id.confirmation_card);
        this.imageView = this.rootView.findViewById(R.id.imageView);
        // Shows the count plus one and uses the singular only for exactly one. For example,
        // variableDayCount 0 gives "1 day" and 4 gives "5 days".
        int days = (variableDayCount+1);
        AppTextView tv = this.rootView.findViewById(R.id.textView);
        tv.setText(getString(2131954762, days, days == 1 ? "day" : "days"));

        // Runs before layout, so getHeight() is still 0 and the translation target is 0. What
        // remains is a 900 ms fade to alpha 0, which the view system starts on a later frame.
        animatedView.animate()
                .translationY(animatedView.getHeight())
                .alpha(0.0f)
                .setDuration(900L);

        // Back presses and outside touches do not cancel the dialog, so the animation chain below
        // is what closes it.
        setCancelable(false);

        return this.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                Window window = getDialog().getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.windowAnimations = 2132017489;
            }
        }

        // Must be the activity-scoped instance so the final PositionState reaches observers in the
        // host.
        viewModel = new ViewModelProvider((FragmentActivity) context).get(SelectedItemViewModel.class);

        // Moves the card's top above its parent (Y = -height). The target is set again in the post
        // below, once the height is known.
        final ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder(animatedView,
                PropertyValuesHolder.ofFloat(View.Y, -animatedView.getHeight()));
        animOut.setDuration(800L);
        animOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reveal phase: pop_in plays on the image. The listener is attached right after
                // startAnimation and still receives onAnimationEnd, because the animation advances
                // on later frames.
                final Animation anim = AnimationUtils.loadAnimation(context, com.dorviza.patientapp.R.anim.pop_in);
                imageView.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        imageView.setVisibility(View.VISIBLE);
                        // Handler() binds to the current thread's looper, which is the UI thread
                        // inside this callback. The 1500 ms delay keeps the revealed image on
                        // screen before the exit slide.
                        new Handler().postDelayed(() -> {
                            Dialog dialog = getDialog();
                            View targetToTranslate = null;
                            // Prefers the window's root view so the whole dialog frame moves with
                            // the content. It falls back to rootView when there is no dialog or no
                            // window.
                            if (dialog != null) {
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    targetToTranslate = window.getDecorView().getRootView();
                                }
                            }
                            if (targetToTranslate == null) {
                                targetToTranslate = rootView;
                            }

                            // Slides the chosen view up by the fragment root's height over 500 ms.
                            ObjectAnimator down = ObjectAnimator.ofPropertyValuesHolder(targetToTranslate,
                                    PropertyValuesHolder.ofFloat(View.Y, -rootView.getHeight()));
                            down.setDuration(500L);
                            down.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Posted whether or not the fragment is still added, so the
                                    // observer is told about the card either way.
                                    viewModel.setItem(new PositionState(1, callBackId, nextCallBackId));
                                    // dismiss() needs the fragment to still belong to a
                                    // FragmentManager. The delays above leave time for it to be
                                    // removed first.
                                    if (isAdded()) {
                                        dismiss();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                            down.setDuration(500L);
                            down.start();
                        }, 1500);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // This 1000 ms replaces the 800 ms set above and is the duration actually used.
        animOut.setDuration(1000);
        // post waits until after layout, when getHeight() returns the measured height, and swaps
        // that value into the animator before starting. For example, a 400 px card ends at Y =
        // -400.
        animatedView.post(() -> {
            animOut.setFloatValues(-animatedView.getHeight());
            animOut.start();
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // Missing keys default to 0.
            callBackId = args.getInt("call_back_id", 0);
            nextCallBackId = args.getInt("next_call_back_id", 0);
            variableDayCount = args.getInt("variable_day_count", 0);
        }

        // Logged on every creation, with or without arguments.
        AnalyticsTracker.trackScreen("confirmation card", "dose tracking card:yes", "", "");
    }
}
