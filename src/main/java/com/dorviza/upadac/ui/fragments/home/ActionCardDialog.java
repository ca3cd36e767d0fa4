/*
 * Shows one action card from a bundled JSON list as a dialog that the user answers positively or
 * negatively by tapping a button or swiping. The arguments pick the card index and a callback id.
 * The id decides which analytics events are sent, which preference flags or goal records are
 * written, and how the subtitle is sized. Cards are parsed once per instance by loadCards and
 * bound in onCreateView, then onViewCreated adjusts the text and wires the buttons. Both button
 * taps and swipes end in handleResult, which posts a PositionState to the activity-scoped
 * SelectedItemViewModel.
 */
package com.dorviza.upadac.ui.fragments.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.CardDialogBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.access.GoalAccess;
import com.dorviza.upadac.access.GoalRemainderAccess;
import com.dorviza.upadac.data.ActionModel;
import com.dorviza.upadac.data.ActionResponse;
import com.dorviza.upadac.data.Dimensions;
import com.dorviza.upadac.data.GoalCheckInCard;
import com.dorviza.upadac.ui.fragments.swipe.SwipeDialogFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.SelectedItemViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.state2.PositionState;
import app.util3.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ActionCardDialog extends SwipeDialogFragment {
    /**
     * Creates a card with only an index and a callback id, so the goal id reads back as 0 and the
     * check-in card as null.
     */
    public static ActionCardDialog newInstance(int actionCardNum, int callBackId) {
        ActionCardDialog frag = new ActionCardDialog();
        Bundle args = new Bundle();
        args.putInt("ACTION_CARD_NUM", actionCardNum);
        args.putInt("call_back_id", callBackId);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Adds the goal id that resetGoal passes on when the callback id is 204.
     */
    public static ActionCardDialog newInstance(int actionCardNum, int callBackId, int goalId) {
        ActionCardDialog frag = new ActionCardDialog();
        Bundle args = new Bundle();
        args.putInt("ACTION_CARD_NUM", actionCardNum);
        args.putInt("call_back_id", callBackId);
        args.putInt("goal_id", goalId);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Stores the check-in card under its simple class name, and readArguments reads it back with
     * the same key. Callback id 201 uses it for the subtitle note and for the counts it saves.
     */
    public static ActionCardDialog newInstance(int actionCardNum, int callBackId, GoalCheckInCard goalCheckInCard) {
        ActionCardDialog frag = new ActionCardDialog();
        Bundle args = new Bundle();
        args.putInt("ACTION_CARD_NUM", actionCardNum);
        args.putInt("call_back_id", callBackId);
        args.putParcelable(GoalCheckInCard.class.getSimpleName(), goalCheckInCard);
        frag.setArguments(args);
        return frag;
    }

    private CardDialogBinding binding;
    /**
     * Cache filled by the first loadCards call and reused afterwards within this instance.
     */
    private List<ActionModel> actionCards = new ArrayList<>();
    /**
     * Host context from onAttach. It is cast to FragmentActivity so the view model is shared at
     * activity scope.
     */
    private Context context;
    /**
     * Initial value until readArguments runs. Once arguments exist, a missing index reads as 0.
     */
    private int actionCardNum = -1;
    private int callBackId;
    private int goalId;
    private SelectedItemViewModel viewModel;
    private GoalCheckInCard goalCheckInCard;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_action_black_card, container, false);
        // Arguments must be read before bindCard and the analytics branch, since both use the
        // index and the callback id.
        readArguments();
        // Binding happens here, before onViewCreated, so the subtitle changes made there for ids
        // 201, 301 and 302 override what bindCard set.
        bindCard(actionCardNum);
        // Callback ids without a branch here, such as 33 or 204, record no screen view.
        if (callBackId == 41) {
            AnalyticsTracker.trackScreen("reminder card", "home", "", "");
        } else if (callBackId == 201) {
            AnalyticsTracker.trackScreen("goal check-in card", "home", "", "");
        } else if (callBackId == 301 || callBackId == 302) {
            AnalyticsTracker.trackScreen("open enrollment card", "home", "", "");
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Runs on every start, so the slide-in plays again whenever the dialog is started.
                AppHelperUtils.slideInFromBottom(window.getDecorView());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postWindowRefresh(view);
        // Flag set while this card is shown, and handleResult sets it back to false once the card
        // is answered.
        if (callBackId == 33) {
            EncryptedPrefsManager.getInstance().putBoolean("day_one_personal_goal_dialog_shown", true);
        }
        // Scoped to the activity, so other users in that activity get the same instance that later
        // receives the PositionState.
        viewModel = new ViewModelProvider((FragmentActivity) context).get(SelectedItemViewModel.class);
        // Both buttons pass the dialog root, so the whole card is animated away rather than the
        // button.
        view.findViewById(R.id.action_positive_button).setOnClickListener(v -> onPositiveClick(view, v));
        view.findViewById(R.id.action_negative_button).setOnClickListener(v -> onNegativeClick(view, v));
        view.findViewById(R.id.card_title_text).setFocusable(true);
        view.findViewById(R.id.card_sub_title_text).setFocusable(true);
        AccessibilityHelper.markAsHeading(view.findViewById(R.id.card_title_text));
        if (callBackId == 301 || callBackId == 302) {
            // A missing value reads as 0 and falls to the 5-line branch. A stored 5.5, for
            // example, allows 7 lines.
            Float screenInches = EncryptedPrefsManager.getInstance().getFloatObject("screeninches", 0f);
            if (screenInches >= 5.0) {
                binding.cardSubTitleText.setMaxLines(7);
            } else {
                binding.cardSubTitleText.setMaxLines(5);
            }
        }

        if (callBackId == 201) {
            if (goalCheckInCard != null) {
                // Replaces the JSON subtitle with the check-in note. Without a check-in card the
                // JSON text stays.
                binding.cardSubTitleText.setText(goalCheckInCard.note);
                binding.cardSubTitleText.setMaxLines(3);
            }
        }
    }

    private void onPositiveClick(View dialogView, View view) {
        animateDismiss(true, dialogView);
    }

    private void onNegativeClick(View dialogView, View view) {
        animateDismiss(false, dialogView);
    }

    /**
     * Moves x to one view width off-screen and turns rotation from 0 to 45 degrees (negative for
     * left) over 400 ms. For example, a 1080 px wide view ends at x = 1080 on a positive tap. The
     * x holder has only an end value, so the move starts from the current position.
     */
    private void animateDismiss(boolean isRightSwipe, View dialogView) {
        int viewWidth = dialogView.getWidth();

        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofFloat("x", isRightSwipe ? viewWidth : -viewWidth);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat("rotation", 0, isRightSwipe ? 45f : -45f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(dialogView, pvhTranslateX, pvhRotation);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Dismisses first and then reports the result. handleResult reads only fields and
                // static stores, not the view.
                dismiss();
                handleResult(isRightSwipe);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.setDuration(400);
        animator.start();
    }

    private void bindCard(int index) {
        // The index comes straight from the arguments and must lie within the parsed list, or get
        // throws.
        ActionModel actionModel = loadCards(getActivity()).get(index);
        binding.cardTitleText.setText(actionModel.getActionTitle());
        AccessibilityHelper.markAsHeading(binding.cardTitleText);
        if (actionModel.getActionTitle() != null) {
            // The whole-card description is the title followed by a localized hint string.
            AccessibilityHelper.setDescription(binding.baseLayout, actionModel.getActionTitle() + requireContext().getString(R.string.reminder_card_tool_access));
            AccessibilityHelper.setDescription(binding.cardTitleText, actionModel.getActionTitle());
        }
        // Visibility follows the card's subtitle flag, but the text is set either way.
        binding.cardSubTitleText.setVisibility(actionModel.isHaveSubTitle() ? View.VISIBLE : View.GONE);
        binding.cardSubTitleText.setText(actionModel.getActionSubContent());

        if (actionModel.getActionSubContent() != null) {
            AccessibilityHelper.setDescription(binding.cardSubTitleText, actionModel.getActionSubContent());
        }

        binding.actionNegativeButton.setText(actionModel.getActionNegativeText());
        binding.actionPositiveButton.setText(actionModel.getActionPositiveText());
        // The title's line limit comes from each card's JSON entry.
        binding.cardTitleText.setMaxLines(actionModel.getMaxLines());

        // The icon is chosen by position in the list, so index 4 shows the medicine drawable.
        // Indexes outside 0 to 12 keep the layout's default image.
        switch (index) {
            case 0:
                binding.cardLogoImage.setImageResource(R.drawable.legs);
                break;
            case 2:
                binding.cardLogoImage.setImageResource(R.drawable.exercise);
                break;
            case 3:
            case 4:
                binding.cardLogoImage.setImageResource(R.drawable.medicine);
                break;
            case 1:
            case 5:
                binding.cardLogoImage.setImageResource(R.drawable.calender);
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                binding.cardLogoImage.setImageResource(R.drawable.general);
                break;
            case 11:
            case 12:
                binding.cardLogoImage.setImageResource(R.drawable.details);
                break;
        }
    }

    /**
     * Reached both from the swipe animation and from onSwipeDismiss. Right or positive maps
     * to state 1, left or negative to 2.
     */
    private void handleResult(boolean isRightSwipe) {
        // This first chain sends only link analytics, for ids 33, 201 and 41. The second chain
        // applies side effects for 33, 201, 204, 301 and 302.
        if (callBackId == 33) {
            if (isRightSwipe) {
                AnalyticsTracker.trackLink("goal tracking card", "home", "", "", "yes");
            } else {
                AnalyticsTracker.trackLink("goal tracking card", "home", "", "", "no");
            }
        } else if (callBackId == 201) {
            if (isRightSwipe)
                AnalyticsTracker.trackLink("goal check-in card", "home", "", "", "check-in");
            else
                AnalyticsTracker.trackLink("goal check-in card", "home", "", "", "dismiss");
        } else if (callBackId == 41) {
            if (isRightSwipe) {
                AnalyticsTracker.trackLink("reminder card", "home", "", "", "yes");
            } else {
                AnalyticsTracker.trackLink("reminder card", "home", "", "", "no");
            }
        }
        if (callBackId == 33) {
            // Clears the flag that onViewCreated set for id 33.
            EncryptedPrefsManager.getInstance().putBoolean("day_one_personal_goal_dialog_shown", false);
        } else if (callBackId == 201) {
            // Saves the check-in count and points from the check-in card, then records the
            // reminder date on a worker thread.
            GoalRemainderAccess.saveRemainder(new Dimensions(goalCheckInCard.checkInCount, goalCheckInCard.points));
            new Thread(ActionCardDialog::saveFirstLaunchTime).start();
        } else if (callBackId == 204) {
            // The goal update runs off the main thread with the goalId read from the arguments.
            new Thread(this::resetGoal).start();
        } else if (callBackId == 301) {
            EncryptedPrefsManager.getInstance().putBoolean("upa_oe1_card_shown", true);
        } else if (callBackId == 302) {
            EncryptedPrefsManager.getInstance().putBoolean("upa_oe2_card_shown", true);
        }
        // Posted last, after local state is written, for every callback id, including ids with no
        // branch above.
        viewModel.setItem(new PositionState(isRightSwipe ? 1 : 2, callBackId, false));
    }

    /**
     * Static, so the worker thread holds no fragment reference. It stores the current epoch
     * milliseconds as the check-in reminder date.
     */
    private static void saveFirstLaunchTime() {
        // First time check - only run if no previous record exists
        if (GoalAccess.getCheckInCard() == null) {
            new AppHelperUtils().setCheckInReminderDate(new Date().getTime());
        }
    }

    private void resetGoal() {
        GoalAccess.markKeepUpCard(goalId);
    }

    /**
     * Returns the cache when it is non-empty, otherwise parses an asset. With no session settings,
     * or settings that are not linked, upadac_action_card.json is read, and otherwise
     * upadac_action_card_ped.json. The list order defines what each card index means.
     */
    private List<ActionModel> loadCards(Context context) {
        if (actionCards != null && !actionCards.isEmpty()) {
            return actionCards;
        }

        Gson gson = new Gson();
        Type actionResponse = new TypeToken<ActionResponse>() {
        }.getType();
        String cardsJson;
        boolean withoutPed = !SessionAccess.hasSessionSettings() || !SessionAccess.getSessionSettings().isLinked();
        cardsJson = FileUtils2.readAssetText(Objects.requireNonNull(context), withoutPed ? "upadac_action_card.json" : "upadac_action_card_ped.json");
        Logger.log(cardsJson);
        ActionResponse response = gson.fromJson(cardsJson, actionResponse);
        actionCards = response.getAction();
        return actionCards;
    }

    /**
     * Each key falls back to 0 when absent. Without any bundle the fields keep their initial
     * values, so actionCardNum stays -1.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            actionCardNum = bundle.getInt("ACTION_CARD_NUM", 0);
            callBackId = bundle.getInt("call_back_id", 0);
            goalCheckInCard = bundle.getParcelable(GoalCheckInCard.class.getSimpleName());
            goalId = bundle.getInt("goal_id", 0);
        }
    }

    /**
     * Tells the base class which view acts as the negative button.
     */
    @Override
    public int getNegativeButtonId() {
        return R.id.action_negative_button;
    }

    @Override
    public boolean onSwipeDismiss(boolean isPositiveButton) {
        // Same result handling as the button path, but this method itself starts no animation and
        // calls no dismiss.
        handleResult(isPositiveButton);
        return false;
    }

    /**
     * Tells the base class which view acts as the positive button.
     */
    @Override
    public int getPositiveButtonId() {
        return R.id.action_positive_button;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
