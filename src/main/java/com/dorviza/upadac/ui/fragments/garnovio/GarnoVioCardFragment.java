/*
 * Shows one card in a swipe-dismissable dialog and reports how it was closed. The card number and
 * two callback ids come from the fragment arguments and are read in onCreate. onCreateView builds
 * the binding and the presenter, and each onResume asks the presenter for the card, which it
 * delivers back through showGarnoVioContent. Both ways of closing, a swipe or the animated
 * onClose, put a PositionState carrying the two callback ids into a SelectedItemViewModel scoped
 * to the activity. That model is only obtained in onViewCreated, so neither way of closing works
 * before the view exists.
 */
package com.dorviza.upadac.ui.fragments.garnovio;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.garnovio.GarnoVio;
import app.state2.PositionState;
import com.dorviza.patientapp.databinding.GarnoVioCardBinding;
import com.dorviza.upadac.presenter.garnovio.GarnoVioContract;
import com.dorviza.upadac.presenter.garnovio.GarnoVioPresenterImpl;
import com.dorviza.upadac.ui.fragments.swipe.swipeonly.SwipeDismissDialogFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.SelectedItemViewModel;

import java.util.Objects;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class GarnoVioCardFragment extends SwipeDismissDialogFragment implements GarnoVioContract.GarnoVioView {

    /**
     * Card number taken from "which_dose_card", or 0 when absent; it is passed to the presenter on
     * every resume.
     */
    private int whichDoseCard;
    private int callBackId;
    /**
     * Stays 0 when the two-argument newInstance was used; it is still copied into every
     * PositionState.
     */
    private int nextCallBackId;
    /**
     * Set in onAttach; the view model lookup and the colour lookup depend on it, so both need the
     * fragment to be attached first.
     */
    private Context context;
    private SelectedItemViewModel viewModel;
    private GarnoVioPresenterImpl presenter;
    private GarnoVioCardBinding binding;

    /**
     * Moves the view's x to minus its width, which puts it just past the left edge, while rotating
     * it from 0 to -45 degrees over 400 ms. For a view 1080 px wide, x ends at -1080.
     */
    private void animateOutAndDismiss(View view) {
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("x", -view.getWidth());
        PropertyValuesHolder rotate = PropertyValuesHolder.ofFloat("rotation", 0f, -45f);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, translationX, rotate);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The state is posted only when the animation ends, so the card stays in view
                // while it slides; a swipe posts the same PositionState.
                viewModel.setItem(new PositionState(0, callBackId, nextCallBackId));
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.setDuration(400);
        objectAnimator.start();
    }

    /**
     * The values go into the argument bundle, which Android keeps when it recreates the fragment,
     * instead of into fields.
     */
    public static GarnoVioCardFragment newInstance(int whichDoseCard, int callBackId) {
        GarnoVioCardFragment garnoVioCardFragment = new GarnoVioCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("which_dose_card", whichDoseCard);
        bundle.putInt("call_back_id", callBackId);
        garnoVioCardFragment.setArguments(bundle);
        return garnoVioCardFragment;
    }

    public static GarnoVioCardFragment newInstance(int whichDoseCard, int callBackId, int nextCallBackId) {
        GarnoVioCardFragment garnoVioCardFragment = new GarnoVioCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("which_dose_card", whichDoseCard);
        bundle.putInt("call_back_id", callBackId);
        bundle.putInt("next_call_back_id", nextCallBackId);
        garnoVioCardFragment.setArguments(bundle);
        return garnoVioCardFragment;
    }

    public GarnoVioCardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, 2131558650, container, false);
        // showGarnoVioContent writes into binding, so the binding must exist before the
        // presenter can call back.
        presenter = new GarnoVioPresenterImpl(getActivity(), this);
        // Gives the layout's binding expressions access to the presenter.
        binding.setGarnoVioPresenter(presenter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the card content is reloaded each time the dialog comes back to
        // the front.
        presenter.selectCard(whichDoseCard);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Throws if the fragment has no dialog. The window animation can only be set here, once
        // the dialog's window exists.
        Objects.requireNonNull(dialog);
        if (dialog.getWindow() != null) {
            Window dialogWindow = getDialog().getWindow();
            Objects.requireNonNull(dialogWindow);
            dialogWindow.getAttributes().windowAnimations = 2132018584;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postWindowRefresh(view);
        // The cast needs the attached context to be a FragmentActivity. Because the model is
        // scoped to the activity, other fragments of that activity get the same instance.
        viewModel = new ViewModelProvider((FragmentActivity) context).get(SelectedItemViewModel.class);
    }

    @Override
    public boolean handleSwipeDismiss(boolean isDismissedToRight) {
        // Posts the state before the base class handles the swipe dismissal.
        viewModel.setItem(new PositionState(0, callBackId, nextCallBackId));
        return super.handleSwipeDismiss(isDismissedToRight);
    }

    @Override
    public void onClose() {
        animateOutAndDismiss(getView());
    }

    @Override
    public void showGarnoVioContent(GarnoVio upadacGarnoVio, SpannableString garnoVioContent) {
        binding.setCardPresenter(upadacGarnoVio);
        TextView descriptionText = binding.upadacCardGarnoVio.doseContent;
        descriptionText.setText(garnoVioContent);
        // LinkMovementMethod makes clickable spans in the content react to taps, and the highlight
        // colour is shown on a tapped link.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionText.setHighlightColor(ContextCompat.getColor(context, 2131100631));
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
            Bundle extras = getArguments();
            // Any missing key falls back to 0.
            whichDoseCard = extras.getInt("which_dose_card", 0);
            callBackId = extras.getInt("call_back_id", 0);
            nextCallBackId = extras.getInt("next_call_back_id", 0);
        }
        AnalyticsTracker.trackScreen("missed dose1", "home", "", "");
    }
}
