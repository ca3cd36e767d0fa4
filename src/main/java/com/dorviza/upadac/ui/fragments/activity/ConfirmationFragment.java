/*
 * Shows a non-cancelable confirmation dialog whose message depends on the isDoseTracking argument
 * read in onCreate. It then runs a chain of animations that ends by posting a PositionState to an
 * activity-scoped SelectedItemViewModel and dismissing. onAttach must run before onViewCreated
 * because the stored context is used both for the ViewModel lookup and for loading the pop-in
 * animation. The handler and runningAnimator hold the chain's pending work, so onDestroyView
 * clears both; otherwise a delayed or finishing stage could touch the views of a destroyed
 * fragment.
 */
package com.dorviza.upadac.ui.fragments.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import java.util.Objects;

import app.state2.PositionState;

/**
 * Dialog that confirms a tracked dose or logged symptoms with a short animation and then dismisses itself.
 */
public class ConfirmationFragment extends BaseDialogFragment {
  private Context context;
  private static final int ANIM_DURATION = 800;
  /**
   * Defaults to true, so a fragment created without arguments shows the dose-tracking message.
   */
  private boolean isDoseTracking = true;

  private SelectedItemViewModel viewModel;

  /**
   * Bound to the main looper, so the delayed window slide runs on the UI thread, where views may
   * be animated.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Holds whichever ObjectAnimator stage is current, so onDestroyView can stop it.
   */
  private Animator runningAnimator;

  private ImageView checkImage;
  private View contentView;
  private View rootView;

  @NonNull
  public static ConfirmationFragment newInstance(boolean isDoseTracking) {
    ConfirmationFragment fragment = new ConfirmationFragment();
    Bundle arguments = new Bundle();
    // Read back in onCreate, where a missing key falls back to true.
    arguments.putBoolean("isDoseTracking", isDoseTracking);
    arguments.putBoolean("not_from_home_screen", true);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_confirmation_bottomsheet, container, false);
    contentView = rootView.findViewById(R.id.confirmation_linear_layout);

    checkImage = rootView.findViewById(R.id.check_image);
    AppTextView titleText = rootView.findViewById(R.id.confirmation_message_textview);
    contentView.animate().translationY(contentView.getHeight()).alpha(0.0f).setDuration(900L);
    setCancelable(false);

    if (isDoseTracking) {
      titleText.setText(R.string.confirmation_completed_dose_tracking);
    } else {
      titleText.setText(R.string.confirmation_completed_logged_symptoms);
    }

    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getDialog() must not be null here; Objects.requireNonNull throws NullPointerException if the
    // fragment is not shown as a dialog.
    if (Objects.requireNonNull(getDialog()).getWindow() != null) {
      Objects.requireNonNull(getDialog().getWindow()).getAttributes().windowAnimations =
          R.style.Dialog_No_Border2;
    }

    // Scoping to the activity lets other fragments of the same activity get this same instance and
    // see the item set at the end of the chain; the cast assumes the host is a FragmentActivity.
    viewModel = new ViewModelProvider((FragmentActivity) context).get(SelectedItemViewModel.class);
    ObjectAnimator translationYUp = ObjectAnimator.ofPropertyValuesHolder(contentView,
        PropertyValuesHolder.ofFloat("Y", -contentView.getHeight()));
    translationYUp.setDuration(ANIM_DURATION);
    translationYUp.addListener(new SlideOutListener(this));
    // This later call replaces the ANIM_DURATION value set above, so the content slide runs for
    // 1000 ms.
    translationYUp.setDuration(1000);
    runningAnimator = translationYUp;
    translationYUp.start();
  }

  @Override
  public void onDestroyView() {
    // Passing null removes every pending callback, including a slideRootIn still waiting out its
    // 1000 ms delay.
    handler.removeCallbacksAndMessages(null);
    if (runningAnimator != null) {
      // Listeners are removed before cancel because cancel still calls onAnimationEnd, which would
      // otherwise start the next stage or dismiss while the view is being destroyed.
      runningAnimator.removeAllListeners();
      runningAnimator.cancel();
    }
    super.onDestroyView();
  }

  /**
   * Runs the chain in order: content slides up, the check image pops in, there is a 1 s pause, the
   * whole window slides up, then the ViewModel update and dismiss(). Each stage starts only from the
   * end callback of the one before.
   */
  private static class SlideOutListener implements Animator.AnimatorListener {

    final ConfirmationFragment fragment;

    SlideOutListener(final ConfirmationFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
      Animation anim = AnimationUtils.loadAnimation(fragment.context, R.anim.pop_in);

      fragment.checkImage.startAnimation(anim);
      // The listener is attached right after startAnimation; the view animation only advances on a
      // later frame drawn on this same thread, so no callback is missed.
      anim.setAnimationListener(new RootSlideListener(this));
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * Inner class, so fragment below refers to the enclosing SlideOutListener's reference.
     */
    class RootSlideListener implements Animation.AnimationListener {

      final SlideOutListener slideOutListener;

      RootSlideListener(final SlideOutListener slideOutListener) {
        this.slideOutListener = slideOutListener;
      }

      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // The view can be gone if the dialog was destroyed during the pop-in, in which case the
        // chain stops here.
        if (fragment.getView() == null) {
          return;
        }
        // Keeps the check mark shown once the pop-in animation has ended.
        fragment.checkImage.setVisibility(View.VISIBLE);

        // The handler posts to the main looper. The 1000 ms delay keeps the check mark on screen
        // before the window leaves.
        fragment.handler.postDelayed(this::slideRootIn, 1000);
      }

      /**
       * Moves the dialog's decor root view to a Y of minus the fragment root height over 500 ms;
       * with no dialog or window, the animator target stays null.
       */
      private void slideRootIn() {
        Dialog dialog = fragment.getDialog();
        View view = null;
        if (dialog != null) {
          Window window = dialog.getWindow();
          if (window != null) {
            view = window.getDecorView().getRootView();
          }
        }
        ObjectAnimator translationYUp = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat("Y", -fragment.rootView.getHeight())
        );

        translationYUp.setDuration(500);
        translationYUp.addListener(new DismissAnimationListener(this));
        translationYUp.setDuration(500);
        // Replaces the content animator, so onDestroyView cancels this stage instead.
        fragment.runningAnimator = translationYUp;
        translationYUp.start();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }

      class DismissAnimationListener implements Animator.AnimatorListener {

        final RootSlideListener rootSlideListener;

        DismissAnimationListener(final RootSlideListener rootSlideListener) {
          this.rootSlideListener = rootSlideListener;
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
          // Reports the result through the shared ViewModel first, then calls dismiss().
          fragment.viewModel.setItem(new PositionState(0, 102));
          // The state-loss variant lets the dismiss go through even when the activity has already
          // saved its state, which can happen while the animation runs.
          fragment.dismissAllowingStateLoss();
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
      }
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Kept for the ViewModel lookup and for loading R.anim.pop_in in SlideOutListener.
    this.context = context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs before onCreateView, which picks the message from this value.
    if ((getArguments() != null)) {
      isDoseTracking =
          getArguments().getBoolean("isDoseTracking", true);
    }

    if (isDoseTracking) {
      AnalyticsTracker.trackScreen("confirmation", "activity", "track dose", "");
    } else {
      AnalyticsTracker.trackScreen("confirmation", "activity", "log symptoms", "");
    }
  }
}
