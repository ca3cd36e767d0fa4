/*
 * Shows a dismiss card as a swipeable dialog backed by a DismissPresenterImpl, and reports how it
 * was closed through the activity-scoped SelectedItemViewModel. onCreate reads the card type and
 * callback id from the arguments. onCreateView builds the binding, the presenter and the view
 * model, and onViewCreated asks the presenter to select the card. Presenter results arrive through
 * the DismissView methods such as showDismissContent. Each exit path (the close button, a swipe or
 * one of the open* methods) posts a PositionState with callBackId and a final value that differs
 * by path.
 */
package com.dorviza.upadac.ui.fragments.carddimiss;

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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AutoScaleTextView;
import com.dorviza.patientapp.databinding.CardDismissBinding;
import com.dorviza.upadac.presenter.dismiss.DismissContract;
import com.dorviza.upadac.presenter.dismiss.DismissPresenterImpl;
import com.dorviza.upadac.ui.fragments.swipe.swipeonly.SwipeDismissDialogFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.SelectedItemViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import app.state2.PositionState;
import dismiss.DismissCard;

import java.util.Objects;

public class DismissCardFragment extends SwipeDismissDialogFragment implements DismissContract.DismissView {
    private DismissPresenterImpl presenter;
    private CardDismissBinding binding;
    /**
     * Card type from which_dismiss_card, or 0 when the key is absent. It drives the icon, the
     * analytics calls and the six-line allowance for type 4.
     */
    private int dismissCardType;
    private Context context;
    /**
     * Identifies this card to the view-model observer and is included in every PositionState the
     * fragment posts.
     */
    private int callBackId = 0;
    private SelectedItemViewModel viewModel;

    /**
     * Picks the drawable for card types 1 to 4. Any other type leaves whatever image the layout
     * declares.
     */
    private void showIcon(int dismissId) {
        switch(dismissId) {
            case 1:
                setImage(2131231829);
                break;
            case 2:
                setImage(2131231828);
                break;
            case 3:
                setImage(2131231738);
                break;
            case 4:
                setImage(2131231511);
                break;
        }
    }

    /**
     * Slides the card off the left edge (X to minus its width) while tilting it to -45 degrees
     * over 400 ms. The close state is posted and the dialog dismissed only when the animation
     * ends, so the card stays visible during the motion.
     */
    private void animateOut(View rootView) {
        ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder(rootView,
                PropertyValuesHolder.ofFloat(View.X, -rootView.getWidth()),
                PropertyValuesHolder.ofFloat(View.ROTATION, 0.0F, -45.0F));
        animOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The -1 value is the same one handleSwipeDismiss posts, so closing by button and
                // closing by swipe report the same way.
                viewModel.setItem(new PositionState(1, callBackId, false, -1));
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animOut.setDuration(400L);
        animOut.start();
    }

    private void onDismissClicked(View view) {
        onClose();
    }

    /**
     * Fragment arguments are restored when the fragment is recreated, which is why the type and
     * callback id go in the bundle.
     */
    public static DismissCardFragment newInstance(int whichDismissCard, int callBackId) {
        DismissCardFragment fragment = new DismissCardFragment();

        Bundle args = new Bundle();
        args.putInt("which_dismiss_card", whichDismissCard);
        args.putInt("call_back_id", callBackId);
        fragment.setArguments(args);

        return fragment;
    }

    private void setImage(int imageResourceId) {
        this.binding.upadacCardDismiss.dismissImage.setImageResource(imageResourceId);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setImage and showDismissContent both go through binding, so neither may run before this
        // inflate.
        binding = DataBindingUtil.inflate(inflater, 2131558640, container, false);
        // The presenter gets the host activity and this fragment as its view. The binding then
        // exposes the presenter to the layout's data expressions.
        presenter = new DismissPresenterImpl(getActivity(), this);
        binding.setDismissPresenter(presenter);

        // Scoped to the activity, so the SelectedItemViewModel instance is shared with anything
        // else that asks the same activity for it. This needs the context stored in onAttach and a
        // FragmentActivity host.
        viewModel = new ViewModelProvider((FragmentActivity) context).get(SelectedItemViewModel.class);

        return binding.getRoot();
    }

    @Override
    public void onClose() {
        // Animates the fragment's root view. animateOut posts the close state once the animation
        // finishes.
        animateOut(getView());
    }

    @Override
    public void openReminders() {
        AnalyticsTracker.trackLink("dismiss card", "home", "reminder card:no", "", "reminders");
        // this removes the card, don't move it!!
        dismiss();
        // Posted right after dismiss() with the value 83. openPersonalGoals, openResources and
        // openAppSettings follow the same order with 81, 82 and 84.
        viewModel.setItem(new PositionState(1, callBackId, false, 83));
    }

    @Override
    public void openPersonalGoals() {
        AnalyticsTracker.trackLink("dismiss card", "home", "goal tracking card:no", "", "personal goals");
        // this removes the card, don't move it!!
        dismiss();
        viewModel.setItem(new PositionState(1, callBackId, false, 81));
    }

    @Override
    public void openResources() {
        // Only card type 2 logs this link; other types go on without analytics.
        if (2 == dismissCardType) {
            AnalyticsTracker.trackLink("dismiss card", "home", "goal tracking card:no", "", "account");
        }

        // this removes the card, don't move it!!
        dismiss();
        viewModel.setItem(new PositionState(1, callBackId, false, 82));
    }

    @Override
    public void openAppSettings() {
        // this removes the card, don't move it!!
        dismiss();
        viewModel.setItem(new PositionState(1, callBackId, false, 84));
    }

    @Override
    public void openEnrollmentPeriod() {
        viewModel.setItem(new PositionState(1, callBackId, false, 85));
    }

    @Override
    public void showDismissContent(DismissCard upadacDismiss, SpannableString dismissContent) {
        this.binding.setDismissCard(upadacDismiss);

        // LinkMovementMethod makes the clickable spans in dismissContent respond to taps, and the
        // highlight color tints a span while it is pressed.
        TextView textView = binding.upadacCardDismiss.dismissContent;
        textView.setText(dismissContent);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(context, 2131100631));

        // The icon is set here, once content has arrived, using the type read in onCreate.
        showIcon(dismissCardType);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        if (dialog.getWindow() != null) {
            Window window = getDialog().getWindow();
            Objects.requireNonNull(window);
            // Assigns the style resource used for the window's enter and exit animations.
            window.getAttributes().windowAnimations = 2132018584;
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postWindowRefresh(view);
        AccessibilityHelper.requestAccessibilityFocus(view);
        AccessibilityHelper.setDescription(view.findViewById(R.id.closeDismissView), requireContext().getString(2131951679));
        view.findViewById(R.id.closeDismissView).setOnClickListener(this::onDismissClicked);

        // Runs after the presenter was created in onCreateView and after dismissCardType was read
        // in onCreate.
        presenter.selectCard(dismissCardType);

        // Card type 4 lets the description text wrap to six lines.
        if (4 == dismissCardType) {
            AutoScaleTextView supportInfo = view.findViewById(R.id.descDismiss);
            supportInfo.setMaxLines(6);
        }

        // Marks the title as an accessibility heading and makes it focusable so screen readers can
        // move to it.
        AccessibilityHelper.markAsHeading(view.findViewById(R.id.title));
        view.findViewById(R.id.title).setFocusable(true);
    }

    @Override
    public boolean handleSwipeDismiss(boolean toRight) {
        // Posts the same -1 close state as the button path, then leaves the return value to the
        // base swipe handling.
        viewModel.setItem(new PositionState(1, callBackId, false, -1));
        return super.handleSwipeDismiss(toRight);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the view-model lookup and the color resolution, both of which need the attached
        // activity.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Bundle args = getArguments();
            // getInt returns 0 for a missing key, so a bundle without these entries gives type 0
            // and callback id 0.
            this.dismissCardType = args.getInt("which_dismiss_card");
            this.callBackId = args.getInt("call_back_id");
            // Screen analytics are logged only for types 1 and 2.
            if (this.dismissCardType == 1) {
                AnalyticsTracker.trackScreen("dismiss card", "home", "reminder card:no", "");
            } else if (this.dismissCardType == 2) {
                AnalyticsTracker.trackScreen("dismiss card", "home", "goal tracking card:no", "");
            }
        }
    }
}
