/*
 * Drives the home screen: a stack of swipeable cards over two parallax background images, a header
 * that shows either a dose-date message or a treatment timer, and an empty state whose upward drag
 * brings removable cards back. onCreateView binds the views, starts the loaders and defers card
 * setup to the first global layout of the swipe area, when on-screen positions are known. Symptom
 * history results are sorted and handed to SurveySession. The layout manager reports stack changes
 * through onStackChanged, which switches to the empty state once the last card is passed. A shared
 * isAnimating flag blocks drag handling while a slide-in or drawer animation runs, and onResume
 * rebuilds the header from timer flags kept in encrypted preferences.
 */
package com.dorviza.risa.ui.fragments;

import app.activity.ActivityItem;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.receiver.TimerNotificationService;
import com.dorviza.patientapp.task.AssessmentDataLoader;
import com.dorviza.patientapp.task.SymptomHistoryLoader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.access.CardStatusAccessDao;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.customview.RisaHomeCardLayoutManager;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.SimpleAnimatorListener;
import com.dorviza.risa.ui.common.SwipeDrawerTouchListener;
import com.dorviza.risa.ui.fragments.activity.ActivityFragment;
import com.dorviza.risa.ui.fragments.more.DoseSettingsFragment;
import com.dorviza.risa.ui.fragments.more.InjectionDateChangeFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.DoseCycleCalculator;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.presenter.CardListBuilder;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import app.util3.Logger;
import report.model.SymptomAssessment;
import app.dialogs.AlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Listens to four sources: stack changes from the card layout manager, primary and secondary
 * actions from CardAdapter, timer ticks and completion from the host RisaMainActivity, and loaded
 * symptom history.
 */
public class HomeFragment extends BaseTimerFragment implements RisaHomeCardLayoutManager.StackListener,
        CardAdapter.CardListener, RisaMainActivity.TimerListener, SymptomHistoryLoader.ResultListener {
    private View rootView;
    private RecyclerView cardList;
    private TextView timerValueText;

    private TextView messageText;
    private TextView timerArrowText;
    private ImageView timerIcon;
    private LinearLayout emptyStateLayout;
    private RelativeLayout headerLayout;
    private RelativeLayout swipeLayout;
    private RisaHomeCardLayoutManager layoutManager;
    private ImageView backgroundImageOne;
    private ImageView backgroundImageTwo;
    /**
     * The origin fields hold on-screen Y positions captured once; 0f means not yet captured, so
     * showCardList, onDragUp and the header animations record them lazily after layout.
     */
    private float backgroundTwoOriginY = 0f;
    private float backgroundOneOriginY = 0f;
    private float cardListOriginY = 0f;
    private float headerOriginY = 0f;
    private LinearLayout emptyStateFooter;
    /**
     * Replaced as a whole by loadCards or the drawer setup; it stays null until the global-layout
     * callback in onCreateView first assigns it, and the swipe listener and onStackChanged both
     * read it.
     */
    private List<CardItem> cards;
    private CardAdapter cardAdapter;
    private RelativeLayout fadeLayout;
    /**
     * True while a slide-in or drawer animation runs; the swipe listener ignores gestures then,
     * and the end of the background-two animator clears it.
     */
    private boolean isAnimating;
    /**
     * Vertical pixel space between the header bottom and the swipe area, measured on first layout
     * and passed to each new layout manager and to each adapter as its max space.
     */
    private int cardListOffset = 0;
    private TextView timerLabelText;
    /**
     * Called from onDestroyView; set from outside through setDestroyViewListener.
     */
    private ResultCallback destroyViewListener;
    private static final String INJ_11_9_99 = "60";
    private static final String INJ_24_9_99 = "120";

    /**
     * Reused buffer for onResultsLoaded, cleared on each call and then handed to SurveySession.
     */
    private final List<ActivityItem> tempList = new ArrayList<>();

    public static HomeFragment newInstance(){
        return new HomeFragment();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so a later onCreateView reuses the
        // same tree instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(2131558605, container, false);
        }
        // Runs before bindViews, which formats the message with
        // DoseCycleCalculator.getFormattedLoadingDoseDate().
        DoseCycleCalculator.updateNextDose(getActivity());
        bindViews();

        // The header fades in after a 500 ms start offset, so it appears after the backgrounds
        // start moving.
        Animation nextPageAni = AnimationUtils.loadAnimation(getContext(), com.dorviza.patientapp.R.anim.fade_in);

        nextPageAni.setStartOffset(500);
        headerLayout.setAnimation(nextPageAni);
        AccessibilityHelper.markAsButton(headerLayout);

        bindViews(rootView);
        createSwipeHelper().attachToRecyclerView(cardList);
        // Swipes on the area below the header drive the empty-state drawer: dragging moves the
        // backgrounds in parallax and, past 300 px, pulls the removable cards back.
        swipeLayout.setOnTouchListener(new SwipeDrawerTouchListener() {
            @Override
            public void onSwipeUp(float offset) {
                super.onSwipeUp(offset);
                if (isAnimating) {
                    return;
                }
                // A released swipe shorter than the 300 px drag threshold snaps the backgrounds
                // and empty state back; a longer drag has already started the drawer in onDragUp.
                if (offset < 300) {
                    //If swipe up distance is less than 300 and cardList is empty,
                    // then revert parallax effect
                    if (cards.isEmpty()) {
                        backgroundImageTwo.animate().y(backgroundTwoOriginY);
                        backgroundImageOne.animate().y(backgroundOneOriginY);

                        emptyStateLayout.animate().scaleX(1.0f).start();
                        emptyStateLayout.animate().scaleY(1f).setListener(new SimpleAnimatorListener() {
                            @Override
                            public void onEnd() {
                                emptyStateLayout.setScaleX(1.0f);
                                emptyStateLayout.setScaleY(1.0f);

                                emptyStateLayout.setAlpha(1.0f);
                                emptyStateFooter.setAlpha(1.0f);
                                headerLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }

            @Override
            public void onDragUp(float offset) {
                super.onDragUp(offset);
                // The first drag records the background origins if showCardList hasn't run yet, so
                // applyParallaxOffset has a baseline.
                if (backgroundOneOriginY == 0f) {
                    backgroundOneOriginY = backgroundImageOne.getY();
                    backgroundTwoOriginY = backgroundImageTwo.getY();
                }

                // The drawer only works from the empty state and only when there are removable
                // cards to bring back; with visible cards or nothing to restore, the drag does
                // nothing.
                if (isAnimating || !cards.isEmpty() || CardsAccessDao.getRemovableCards().isEmpty()) {
                    return;
                }

                if (offset < 300) {
                    applyParallaxOffset(offset);
                } else {
                    // Set before the animation starts, so further onDragUp calls in the same
                    // gesture return early instead of starting it twice.
                    isAnimating = true;
                    animateCardsOutToDrawer();
                }
            }
        });

        // The swipe area starts transparent and the card list hidden; 800 ms later showCardList
        // makes the list visible and animateCardsIn fades the swipe area back in.
        swipeLayout.setAlpha(0);
        cardList.setVisibility(View.GONE);
        cardList.postDelayed(this::showCardList, 800);

        ViewTreeObserver observer = swipeLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback, so the setup below runs once and not on every
                // later layout pass.
                removeGlobalLayoutListener(swipeLayout, this);

                // Space left for cards: swipe area top minus header bottom minus a 12 dp gap. With
                // swipe Y 900, header Y 100 and height 300, and 12 dp at 36 px, the offset is 900
                // - 400 - 36 = 464 px. The value is also stored in ViewState.
                cardListOffset = (int) ((swipeLayout.getY() - (headerLayout.getY() + headerLayout.getHeight()) - AppUtils.dpToPxSystem(12)));
                ViewState.getInstance().setCount(cardListOffset);

                layoutManager = new RisaHomeCardLayoutManager(getContext());
                layoutManager.setStackListener(HomeFragment.this);
                layoutManager.setCardOffset(cardListOffset);
                layoutManager.setScreenHeight(getDisplayHeightPixels());
                cardList.setLayoutManager(layoutManager);
                cardList.setHasFixedSize(false);
                // Cards are first built here, after positions are known, because the layout
                // manager and the adapter both take cardListOffset.
                cards = loadCards();
                cardAdapter = new CardAdapter(HomeFragment.this, cards, HomeFragment.this);
                cardAdapter.setMaxSpace(cardListOffset);
                cardList.setAdapter(cardAdapter);
                // animateEmptyState loads the cards again and either plays the empty-state bounce
                // or rebuilds the list through animateRecyclerView.
                animateEmptyState();

                RisaHomeCardLayoutManager.setTopbarVisible(true);
            }
        });

        // Both loaders start on every onCreateView; only the symptom history loader has this
        // fragment as listener and reports back through onResultsLoaded.
        fetchDashboardData();
        loadPendingTasks();
        // Each of the two milestone status values triggers a one-time submission through
        // syncMilestone; any other status does nothing here.
        if (AppController.getInstance().getPatientData() != null) {
            if (INJ_11_9_99.equals(AppController.getInstance().getPatientData().getMilestoneStatus())) {
                syncMilestone(true);
            } else if (INJ_24_9_99.equals(AppController.getInstance().getPatientData().getMilestoneStatus())) {
                syncMilestone(false);
            }
        }
        return rootView;
    }

    /**
     * Reloads the cards, which hides the empty state as a side effect. With none left it hides the
     * header and list and bounces the empty state and footer in from half scale and half opacity
     * over 500 ms; with cards it rebuilds the list with the fall-down layout animation instead.
     */
    private void animateEmptyState() {
        cards = loadCards();
        if (cards.isEmpty()) {
            headerLayout.setVisibility(View.GONE);
            cardList.setVisibility(View.INVISIBLE);
            // Refreshes the adapter that is currently attached to the list.
            cardAdapter.notifyDataSetChanged();
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(emptyStateLayout, View.ALPHA, .5f, 1f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(emptyStateLayout, View.SCALE_X, .5f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(emptyStateLayout, View.SCALE_Y, .5f, 1f);

            ObjectAnimator scaleFooter = ObjectAnimator.ofFloat(emptyStateFooter, View.SCALE_Y, .5f, 1f);

            AnimatorSet animation = new AnimatorSet();
            animation.playTogether(fadeIn, scaleX, scaleY, scaleFooter);
            animation.setDuration(500);
            animation.setInterpolator(new BounceInterpolator());
            animation.addListener(new SimpleAnimatorListener() {
                @Override
                public void onEnd() {
                    // End values are set explicitly so the view rests at full size and opacity
                    // whatever frame the bounce stopped on.
                    emptyStateLayout.setScaleX(1.0f);
                    emptyStateLayout.setScaleY(1.0f);

                    emptyStateLayout.setAlpha(1.0f);
                    emptyStateFooter.setAlpha(1.0f);

                    AnalyticsTracker.trackRisaPage("completion of all cards", "home",
                            "", "");
                }
            });
            animation.start();
        } else {
            animateRecyclerView(cardList, false);
        }
    }

    private static void removeGlobalLayoutListener(View view,
                                                   ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Moves the far background a quarter of the drag and the near one a twelfth, and shrinks the
     * empty state. For an offset of 120 px, background two rises 30 px, background one 10 px, and
     * the scale becomes 1 + (60 / -1500) = 0.96; at the 300 px limit it reaches 0.9.
     */
    private void applyParallaxOffset(float offset) {
        backgroundImageTwo.setY(backgroundTwoOriginY + offset / -4);
        backgroundImageOne.setY(backgroundOneOriginY + offset / -12);

        emptyStateLayout.setScaleX(1 + ((offset / 2) / -1500));
        emptyStateLayout.setScaleY(1 + ((offset / 2) / -1500));
    }

    /**
     * Swipe up all cards out, animate the cardList in and load those cards
     */
    private void animateCardsOutToDrawer() {
        // Shrinks the empty state to nothing over 500 ms; the end listener hides it fully and
        // shows the header again for the restored cards.
        emptyStateLayout.animate().scaleX(0f).setDuration(500).setListener(new SimpleAnimatorListener() {
            @Override
            public void onEnd() {
                emptyStateLayout.setScaleX(0f);
                emptyStateLayout.setScaleY(0f);
                emptyStateLayout.setAlpha(0f);
                emptyStateFooter.setAlpha(0f);
                headerLayout.setVisibility(View.VISIBLE);
            }
        });
        emptyStateLayout.animate().scaleY(0f);
        // Hidden now and faded back in when the background-two animator starts.
        swipeLayout.setAlpha(0f);

        cardList.setVisibility(View.VISIBLE);
        // Slides the list up from the bottom edge of the swipe area to its current Y.
        ObjectAnimator.ofFloat(cardList, View.Y,
                swipeLayout.getY() + swipeLayout.getHeight(), cardList.getY()).start();

        animateRecyclerView(cardList, true);

        // Each background starts one swipe-area height below its current Y and returns to its
        // recorded origin; background two starts 100 ms before background one, and its end clears
        // isAnimating so gestures resume.
        ObjectAnimator backgroundOneAnimator = ObjectAnimator.ofFloat(backgroundImageOne, View.Y,
                backgroundImageOne.getY() + swipeLayout.getHeight(), backgroundOneOriginY);
        backgroundOneAnimator.setStartDelay(600);

        ObjectAnimator backgroundTwoAnimator = ObjectAnimator.ofFloat(backgroundImageTwo, View.Y,
                backgroundImageTwo.getY() + swipeLayout.getHeight(), backgroundTwoOriginY);
        backgroundTwoAnimator.setStartDelay(500);
        backgroundTwoAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onEnd() {
                isAnimating = false;
            }

            @Override
            public void onStart() {
                swipeLayout.animate().alpha(1f).setDuration(500);
            }
        });

        backgroundTwoAnimator.start();
        backgroundOneAnimator.start();
    }

    /**
     * Slides the background images back in and fades in the swipe area.
     * Called from showCardList()
     */
    private void animateCardsIn() {
        // Locks gestures until background two has finished sliding back.
        isAnimating = true;
        swipeLayout.setAlpha(0);

        // Same slide-up as in the drawer animation, with shorter delays of 100 ms and 200 ms.
        ObjectAnimator backgroundOneAnimator = ObjectAnimator.ofFloat(backgroundImageOne, View.Y,
                backgroundImageOne.getY() + swipeLayout.getHeight(), backgroundOneOriginY);
        backgroundOneAnimator.setStartDelay(200);

        ObjectAnimator backgroundTwoAnimator = ObjectAnimator.ofFloat(backgroundImageTwo, View.Y,
                backgroundImageTwo.getY() + swipeLayout.getHeight(), backgroundTwoOriginY);
        backgroundTwoAnimator.setStartDelay(100);

        backgroundTwoAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onEnd() {
                isAnimating = false;
            }

            @Override
            public void onStart() {
                swipeLayout.animate().alpha(1f).setDuration(500);
            }
        });

        backgroundTwoAnimator.start();
        backgroundOneAnimator.start();
    }

    /**
     * Builds the card list for the current treatment state and, as a side effect, resets the empty
     * state to hidden and the header to visible; callers that want the empty state must show it
     * again afterwards.
     */
    private List<CardItem> loadCards() {
        List<CardItem> cards;

        emptyStateLayout.setScaleX(0f);
        emptyStateLayout.setScaleY(0f);
        emptyStateLayout.setAlpha(0f);
        emptyStateFooter.setAlpha(0f);

        headerLayout.setVisibility(View.VISIBLE);

        // When the builder returns nothing, stored card actions (on treatment) or shown cards (off
        // treatment) are reset first, and the builder is called a second time so the returned list
        // reflects that reset.
        if (PatientStatusUtils.isOnTreatment()) {
            Logger.log("Card state : " + EncryptedPrefsManager.getInstance().getDecryptedString("pref_cd_card_logic_status", ""));
            if (CardListBuilder.getCards().isEmpty()) {
                CardsAccessDao.resetCardActions();
            }
            cards = CardListBuilder.getCards();
        } else {
            Logger.log("Card state : " + CardStatusAccessDao.getCardStatus());
            if (CardListBuilder.getCardsForCurrentState().isEmpty()) {
                CardsAccessDao.clearShownCards();
            }
            cards = CardListBuilder.getCardsForCurrentState();
        }

        //check for online flag, if its false remove ONLY_SIGNED_IN(17) card.
        boolean onlineFlag = EncryptedPrefsManager.getInstance().getBoolean(
                "ONLINE_LOGIN_FLAG", false);
        // Only the first two positions are checked, and at most one card is removed per flag.
        // Offline with ids [17, 5, 18]: 17 at index 0 is removed, giving [5, 18]; then, off
        // treatment with the injection flag set, 18 now sits at index 1 and is removed too,
        // leaving [5].
        if (!onlineFlag && !cards.isEmpty() &&
                17 == cards.get(0).getCardId()) {
            cards.remove(0);
        } else if (!onlineFlag && cards.size() > 1 &&
                17 == cards.get(1).getCardId()) {
            cards.remove(1);
        }

        //check for injection flag, if its true remove RISA_REMINDER_UPDATE_INFO(18) card.
        if (!PatientStatusUtils.isOnTreatment()) {
            boolean injectionCardShown = EncryptedPrefsManager.getInstance().getBoolean(
                    "update_injection_card_shown", false);
            if (injectionCardShown && !cards.isEmpty() &&
                    18 == cards.get(0).getCardId()) {
                cards.remove(0);
            } else if (injectionCardShown && cards.size() > 1 &&
                    18 == cards.get(1).getCardId()) {
                cards.remove(1);
            }
        }
        return cards;
    }

    @NonNull
    private androidx.recyclerview.widget.ItemTouchHelper createSwipeHelper() {
        // 12 is ItemTouchHelper.LEFT | RIGHT (4 | 8), given for both drag and swipe; dragging is
        // then turned off by isLongPressDragEnabled and onMove.
        return new androidx.recyclerview.widget.ItemTouchHelper(new androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback(12, 12) {

            @Override
            public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int i;
                // Only the view holder at position getCardIndex() + 1 gets swipe directions from super.
                // Every other holder gets 0.
                if (viewHolder.getBindingAdapterPosition() != RisaHomeCardLayoutManager.getCardIndex() + 1) {
                    i = 0;
                } else {
                    i = super.getSwipeDirs(recyclerView, viewHolder);
                }
                return i;
            }

            @Override
            public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (viewHolder.getBindingAdapterPosition() != RisaHomeCardLayoutManager.getCardIndex() + 1) {
                    return;
                }

                // Tilts the front card by 15 degrees per full card width of leftward drag, with
                // the drag capped at half the width. For an 800 px card at dX = -200: left =
                // min(200, 400) = 200, degree = 200 * 15 / 800 = 3.75, rotation -3.75. At dX =
                // -600 the drag caps at 400, giving -7.5.
                float width = viewHolder.itemView.getWidth() / 2f;
                float left = Math.min(-dX, width);
                float left2degree = 15;
                float degree = left * left2degree / viewHolder.itemView.getWidth();
                viewHolder.itemView.setRotation(-degree);

                // Once the drag has settled at zero offset, a card other than the first is
                // animated back to the layout manager's initial Y.
                if (dX == 0f && dY == 0f && viewHolder.getBindingAdapterPosition() != 0) {
                    viewHolder.itemView.animate().y(layoutManager.getInitialY());
                }
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Advances the stack by the same amount onSecondaryAction uses, then persists the
                // swiped card.
                layoutManager.handleScroll(301);

                // Persistence is skipped when the holder's position is past the end of the current
                // list.
                if (cards.size() > viewHolder.getBindingAdapterPosition()) {
                    // The height and column changes are made on the result of copy() and then
                    // written through CardsAccessDao.updateCard.
                    CardItem item = cards.get(viewHolder.getBindingAdapterPosition()).copy();
                    item.setHeight(2);

                    // Cards 15 and 16 also set the patient's milestone status and update the
                    // reward status, passing true and false respectively as the first argument.
                    if (15 == item.getCardId()) {
                        AppController.getInstance().getPatientData().setMilestoneStatus("61");
                        PatientDao.updateRewardStatus(true, true);
                        item.setColumns(1);
                    } else if (16 == item.getCardId()) {
                        AppController.getInstance().getPatientData().setMilestoneStatus("121");
                        PatientDao.updateRewardStatus(false, true);
                        item.setColumns(1);
                    }

                    CardsAccessDao.updateCard(item);
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }
        });
    }

    /**
     * Captures the background origins before any animation moves them, because animateCardsIn and
     * the drawer animation return the images to these values.
     */
    private void showCardList() {
        if (backgroundOneOriginY == 0f) {
            backgroundOneOriginY = backgroundImageOne.getY();
            backgroundTwoOriginY = backgroundImageTwo.getY();
        }

        cardList.setVisibility(View.VISIBLE);
        animateCardsIn();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner, navigation and toolbar are hidden again each time the home screen resumes.
        hideTopBanner();
        setNavigationEnabled(false);
        setToolbarEnabled(false);

        showProgressBar();
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(2131362696));
        }
        ((RisaMainActivity) getActivity()).setTimerListener(this);

        // The header checks below run in order and each later match overrides the visibility set
        // before it: running, then paused, then finished but not yet logged, and last a date check
        // that falls back to the message.
        if (EncryptedPrefsManager.getInstance().getBoolean("RISA_TIMER_STARTED", false) &&
                !EncryptedPrefsManager.getInstance().getBoolean("RISA_TIMER_FINISHED", false)) {
            timerValueText.setVisibility(View.VISIBLE);
            timerLabelText.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            timerIcon.setVisibility(View.GONE);
        } else {
            timerIcon.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            timerLabelText.setVisibility(View.GONE);
            timerValueText.setVisibility(View.GONE);
        }

        // A paused timer shows its saved remaining value, or zero when none is stored.
        if (EncryptedPrefsManager.getInstance().getBoolean("RISA_TIMER_PAUSED", false)) {
            updateTimerText(EncryptedPrefsManager.getInstance().getLongObject("RISA_TIMER_PAUSED_VALUE", 0L), timerValueText, false);
            timerValueText.setVisibility(View.VISIBLE);
            timerLabelText.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            timerIcon.setVisibility(View.GONE);
        }

        // A finished timer shows zero, the finished label and the arrow until
        // RISA_IS_LOGITNOW_CLICKED is set.
        if (EncryptedPrefsManager.getInstance().getBoolean("RISA_TIMER_FINISHED", false) &&
                !EncryptedPrefsManager.getInstance().getBoolean("RISA_IS_LOGITNOW_CLICKED", false)) {
            updateTimerText(0L, timerValueText, false);
            timerLabelText.setText(getString(2131952320));
            messageText.setVisibility(View.GONE);
            timerLabelText.setVisibility(View.VISIBLE);
            timerValueText.setVisibility(View.VISIBLE);
            timerArrowText.setVisibility(View.VISIBLE);
            timerIcon.setVisibility(View.GONE);
        }
        // Dates are compared as MM/dd/yyyy strings in Locale.US, so a timer started on another
        // calendar day reverts the header to the message even when the flags say running or
        // finished; with no stored date the message is shown as well.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String timerDate = EncryptedPrefsManager.getInstance().getDecryptedString("RISA_TIMER_STARTED_DATE", "");
        String now = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        if (!timerDate.isEmpty()) {
            if (!timerDate.equals(now)) {
                timerIcon.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                timerLabelText.setVisibility(View.GONE);
                timerValueText.setVisibility(View.GONE);
                timerArrowText.setVisibility(View.GONE);
            }
        } else {
            timerIcon.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            timerLabelText.setVisibility(View.GONE);
            timerValueText.setVisibility(View.GONE);
        }
        // When the activity's diagnosis id no longer matches the session's dispensed quantity, the
        // timer and notification 100 are cancelled and the activity takes the new value, so later
        // resumes with the same value skip this block.
        if (((RisaMainActivity) getActivity()).getDiagnosisId() != ViewState.getInstance().getAppSession().getQuantityDispensed()) {
            cancelTimer();
            ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100);
            ((RisaMainActivity) getActivity()).setDiagnosisId(ViewState.getInstance().getAppSession().getQuantityDispensed());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host's next overlay is shown 500 ms after the view exists; showMainMenu checks that
        // an activity is still attached by then.
        new Handler().postDelayed(this::showMainMenu, 500);
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the hosting activity instead of navigating back
        if (getActivity() != null) {
            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    public void onPrimaryAction() {
        // There is nothing to reset until the first layout has created the layout manager; the
        // reset waits 500 ms.
        if (layoutManager != null) {
            new Handler().postDelayed(this::resetCardLayout, 500);
        }
    }

    private void resetCardLayout() {
        layoutManager.resetCards();
        // The card has its new height by now: the stack collects its cards again and leaves the
        // drags to the front card's form while that can scroll.
        layoutManager.resetCardsAndStack();
    }

    private void showMainMenu() {
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).showNextOverlay();
        }
    }

    /**
     * Moves the header back to its recorded Y and the card list to its own origin over 250 ms, and
     * grows the list's height by the header height over 500 ms.
     */
    private void animateHeaderIn() {
        if (headerOriginY == 0f) {
            headerOriginY = headerLayout.getY();
            cardListOriginY = cardList.getY();
        }

        ObjectAnimator translateHeader = ObjectAnimator.ofFloat(headerLayout, View.Y, headerOriginY);
        translateHeader.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
        translateHeader.setStartDelay(100);
        translateHeader.setDuration(250);
        translateHeader.start();

        expandViewHeight(cardList, cardList.getHeight() + headerLayout.getHeight());

        ObjectAnimator translateList = ObjectAnimator.ofFloat(cardList, View.Y, cardListOriginY);
        translateList.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
        translateList.setDuration(250);
        translateList.start();
    }

    /**
     * Slides the header up by its own height and moves the list to the header's former Y; when the
     * list arrives it is invalidated and the fade layout is laid out again.
     */
    private void animateHeaderOut() {
        if (headerOriginY == 0f) {
            headerOriginY = headerLayout.getY();
            cardListOriginY = cardList.getY();
        }

        ObjectAnimator translateHeader = ObjectAnimator.ofFloat(headerLayout, View.Y, headerOriginY, -headerLayout.getHeight());
        translateHeader.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
        translateHeader.setDuration(250);
        translateHeader.start();

        ObjectAnimator translateList = ObjectAnimator.ofFloat(cardList, View.Y, headerOriginY);
        translateList.setStartDelay(100);
        translateList.setDuration(250);
        translateList.addListener(new SimpleAnimatorListener() {
            @Override
            public void onEnd() {
                cardList.invalidate();
                fadeLayout.requestLayout();
            }
        });
        translateList.start();
    }

    /**
     * Animates layout height from the current height to targetHeight over 500 ms with
     * deceleration; the view is made visible first so the change can be seen.
     */
    private void expandViewHeight(final View view, int targetHeight) {
        int prevHeight = view.getHeight();
        int[] valueSet = new int[]{prevHeight, targetHeight};

        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(valueSet);
        valueAnimator.addUpdateListener(valueAnimator1 -> setViewHeight(view, valueAnimator1));

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * Writes each animation frame's value into the layout params and requests a layout so the new
     * height applies.
     */
    private static void setViewHeight(View view, ValueAnimator valueAnimator) {
        view.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
        view.requestLayout();
    }

    /**
     * Requests assessment data for two ids, the third symptom type id from DormeToAccess and -1,
     * with null as the loader's first argument.
     */
    private void fetchDashboardData() {
        int secondarySymptomId = DormeToAccess.getThirdSymptomTypeId();

        int[] ids = new int[2];
        ids[0] = secondarySymptomId;
        ids[1] = -1;

        AssessmentDataLoader loader = new AssessmentDataLoader(null, ids, getContext(), 1);
        loader.load();
    }

    public void setDestroyViewListener(ResultCallback l) {
        this.destroyViewListener = l;
    }

    private void loadPendingTasks() {
        SymptomHistoryLoader t = new SymptomHistoryLoader(getContext(), 1);
        t.setListener(this);
        t.start();
    }

    /**
     * Returns the display height in pixels, or 0 when the fragment has no activity; each new
     * layout manager receives this value.
     */
    private int getDisplayHeightPixels() {
        int height = 0;
        if (getActivity() != null) {
            Display d = getActivity().getWindowManager().getDefaultDisplay();
            Point p = new Point();
            d.getSize(p);
            height = p.y;
        }
        return height;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void animateRecyclerView(final RecyclerView recyclerView, boolean fromDrawer) {
        final Context context = recyclerView.getContext();

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, com.dorviza.patientapp.R.anim.layout_animation_fall_down);

        if (fromDrawer) {
            setupDrawerCards();
        } else {
            setupHomeCards();
        }

        recyclerView.setLayoutAnimation(controller);

        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        recyclerView.scheduleLayoutAnimation();
    }

    private void setupHomeCards() {
        //This sets up the cards shown on the Home fragment
        layoutManager = new RisaHomeCardLayoutManager(getContext());
        layoutManager.setStackListener(HomeFragment.this);
        layoutManager.setCardOffset(cardListOffset);
        layoutManager.setScreenHeight(getDisplayHeightPixels());
        cardList.setLayoutManager(layoutManager);
        cardList.setHasFixedSize(false);

        cards = loadCards();
        cardAdapter = new CardAdapter(HomeFragment.this, cards, HomeFragment.this);
        cardAdapter.setMaxSpace(cardListOffset);
        cardList.setAdapter(cardAdapter);
    }

    private void setupDrawerCards() {
        //This sets up all the cards that can be shown from the drawer
        layoutManager = new RisaHomeCardLayoutManager(getContext());
        layoutManager.setStackListener(HomeFragment.this);
        layoutManager.setCardOffset(cardListOffset);
        layoutManager.setScreenHeight(getDisplayHeightPixels());
        cardList.setLayoutManager(layoutManager);
        cardList.setHasFixedSize(false);

        // Reads the removable cards first and then clears completed ones from storage.
        cards = CardsAccessDao.getRemovableCards();
        CardsAccessDao.clearCompletedCards();
        cardAdapter = new CardAdapter(HomeFragment.this, cards, HomeFragment.this);
        cardAdapter.setMaxSpace(cardListOffset);
        cardList.setAdapter(cardAdapter);
    }

    /**
     * Looks up every view by resource id and sets the header text. Off treatment, or on treatment
     * with a medication code other than "10719", the message shows the loading-dose date;
     * otherwise it shows a regimen-specific string and a different icon.
     */
    private void bindViews() {
        cardList = rootView.findViewById(2131363459);
        emptyStateLayout = rootView.findViewById(2131363043);
        headerLayout = rootView.findViewById(2131363669);
        swipeLayout = rootView.findViewById(2131362991);
        backgroundImageOne = rootView.findViewById(2131362677);
        backgroundImageTwo = rootView.findViewById(2131362722);
        timerIcon = rootView.findViewById(2131362697);
        emptyStateFooter = rootView.findViewById(2131363076);
        fadeLayout = rootView.findViewById(2131363570);
        messageText = rootView.findViewById(2131364193);
        timerValueText = rootView.findViewById(2131364444);
        TextView injectionDateLabel = rootView.findViewById(2131362445);
        timerLabelText = rootView.findViewById(2131364194);
        timerArrowText = rootView.findViewById(2131364174);

        // On treatment, the regimen word in the template is swapped when the session uses the
        // alternate regimen, and newlines are stripped before the date is formatted in.
        if (!PatientStatusUtils.isOnTreatment() || !AppController.getInstance().getPatientData().getMedicationCode().equalsIgnoreCase("10719")) {
            if(PatientStatusUtils.isOnTreatment()){
                String diagnosisValue;
                if(ViewState.getInstance().getAppSession().isAlternateRegimen()) {
                    diagnosisValue = getString(2131953434);
                }else{
                    diagnosisValue = getString(2131953477);
                }
                messageText.setText(
                        String.format(getString(2131953638).replace("\n", "").replace(getString(2131953477), diagnosisValue),
                                DoseCycleCalculator.getFormattedLoadingDoseDate()));
            }else{
                // Off treatment, line breaks are removed from the template only on high-density
                // screens.
                if (getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_HIGH) {
                    messageText.setText(String.format(
                            getString(2131953637).replace("\n", ""), DoseCycleCalculator.getFormattedLoadingDoseDate()));
                } else {
                    messageText.setText(String.format(
                            getString(2131953637), DoseCycleCalculator.getFormattedLoadingDoseDate()));
                }
            }
            timerIcon.setImageResource(2131231619);
        } else {
            String diagnosisTypeValue;
            if(ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isAlternateRegimen()) {
                diagnosisTypeValue = AppController.getInstance().getString(2131954806);
            }else{
                diagnosisTypeValue = AppController.getInstance().getString(2131954800);
            }

            messageText.setText(String.format(getString(2131953639),
                    diagnosisTypeValue));
            timerIcon.setImageResource(2131230941);
        }
        if (PatientStatusUtils.isOnTreatment()) {
            injectionDateLabel.setText(getString(2131953649));
        }
        // The whole header acts as one button; onHomeCardClicked picks the destination.
        headerLayout.setOnClickListener(this::onHomeCardClicked);
    }

    /**
     * Submits each milestone once: its preference flag is set right after submission, so later
     * calls with the same argument do nothing.
     */
    private void syncMilestone(boolean
                                       is60Days) {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(getContext(), true);
        if (is60Days && !EncryptedPrefsManager.getInstance().getBoolean("mile_stone_sync_60", false)) {
            dialogBuilder.submitMilestone("61");
            EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_60", true);
        } else if (!is60Days && !EncryptedPrefsManager.getInstance().getBoolean("mile_stone_sync_120", false)) {
            dialogBuilder.submitMilestone("121");
            EncryptedPrefsManager.getInstance().putBoolean("mile_stone_sync_120", true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Read once into a local, so the null check and the call use the same listener.
        ResultCallback l = destroyViewListener;
        if (l != null) {
            l.onResult();
        }
    }

    /**
     * A running or paused timer opens TimerFragment. Otherwise, a visible arrow opens
     * ActivityFragment and sets RISA_IS_LOGITNOW_CLICKED, which stops onResume from showing the finished
     * state again. Without the arrow, the injection date or dose settings screen opens depending
     * on treatment.
     */
    private void onHomeCardClicked(View v) {
        AnalyticsTracker.trackRisaInteraction(
                "injecting at home?", "home",
                "", "", "Scheduled injection date is");
        if (!(EncryptedPrefsManager.getInstance().getBoolean("RISA_TIMER_RUNNING", false) ||
                EncryptedPrefsManager.getInstance().getBoolean("RISA_TIMER_PAUSED", false))) {
            if (timerArrowText.getVisibility() == View.VISIBLE) {
                AnalyticsTracker.trackRisaInteraction(
                        "home - timer", "home", "",
                        "", "remaining time in timer - arrow link");
                showFragment2(ActivityFragment.newInstance(), true);
                EncryptedPrefsManager.getInstance().putBoolean(
                        "RISA_IS_LOGITNOW_CLICKED", true);
                EncryptedPrefsManager.getInstance().putBoolean("RISA_ISFROM_HOMEVIEW", true);
            } else {
                AnalyticsTracker.trackRisaInteraction(
                        "home", "home", "", "",
                        "scheduled injection date arrow link");
                if (PatientStatusUtils.isOnTreatment()) {
                    showFragment2(InjectionDateChangeFragment.newInstance(), true);
                } else {
                    showFragment2(DoseSettingsFragment.newInstance(), true);
                }
            }
        } else {
            AnalyticsTracker.trackRisaInteraction(
                    "home - timer", "home", "",
                    "", "remaining time in timer - arrow link");
            showFragment2(TimerFragment.newInstance(), true);
            EncryptedPrefsManager.getInstance().putBoolean("RISA_ISFROM_HOMEVIEW", true);
        }
    }

    @Override
    public void onTimerTick(long remainingTimer) {
        // Each tick from the activity rewrites the timer value text.
        updateTimerText(remainingTimer, timerValueText, false);
    }

    @Override
    public void onTimerFinished() {
        // The TimerNotificationService request is handed on only while
        // RISA_TIMER_NOTIFICATION_DISPLAYED is unset and getContext() is non-null.
        if (!(EncryptedPrefsManager.getInstance().getBoolean(
                "RISA_TIMER_NOTIFICATION_DISPLAYED", false))) {
            if (getContext() != null) {
                WorkManager.getInstance(requireContext()).enqueue(
                        new OneTimeWorkRequest.Builder(TimerNotificationService.class).build());
            }
            EncryptedPrefsManager.getInstance().putBoolean(
                    "IS_FROM_HUMIRA", false);
        }
        // The label is updated only under isAdded() when the host activity isn't finishing. The arrow
        // below is shown either way.
        if (isAdded() && !requireActivity().isFinishing()) {
            timerLabelText.setText(getString(2131952320));
        }
        timerArrowText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStackChanged() {
        // The layout manager keeps the front card index; when index + 1 equals the card count the
        // last card has been passed. With 3 cards that happens at index 2, and the empty state is
        // shown.
        if (RisaHomeCardLayoutManager.getCardIndex() + 1 == cards.size()) {
            animateEmptyState();
        }
    }

    @Override
    public void onSecondaryAction() {
        if (layoutManager != null) {
            // Same stack advance as a swipe; skipped until the first layout has created the layout
            // manager.
            layoutManager.handleScroll(301);
        }
    }

    /**
     * Orders newest first by comparing entry dates as decimal strings with a2 before a1. For 1700
     * and 1600, "1700" is greater, so 1700 sorts first; string order matches numeric order while
     * both values have the same digit count.
     */
    private static int compareEntriesById(ActivityItem a1, ActivityItem a2) {
        return Long.toString(a2.getEntryDate()).compareTo(Long.toString(a1.getEntryDate()));
    }

    @Override
    public void onResultsLoaded(List<List<SymptomAssessment>> symptomList) {
        // The list is rebuilt from scratch on each call; a null or empty result leaves it empty,
        // and it is still sorted and handed on.
        tempList.clear();
        if (symptomList != null && !symptomList.isEmpty()) {
            for (List<SymptomAssessment> arrayList : symptomList) {
                for (SymptomAssessment symptom : arrayList) {
                    ActivityItem item = new ActivityItem();
                    item.setSymptom(true);
                    item.setInjection(false);
                    item.setSymptomAssessment(symptom);
                    item.setEntryDate(symptom.getTimestamp());

                    // contains relies on ActivityItem.equals, so an item equal to one already
                    // collected, even from another inner list, is added only once.
                    if (!tempList.contains(item)) {
                        tempList.add(item);
                    }
                }
            }
        }
        Collections.sort(tempList, (o1, o2) -> compareEntriesById(o1, o2));
        // getInstanceOrCreate runs first so a session exists before setPrimaryOptions receives the
        // sorted list.
        SurveySession.getInstanceOrCreate();
        SurveySession.setPrimaryOptions(tempList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page view is tracked once per fragment creation, not on each view recreation or
        // resume.
        AnalyticsTracker.trackRisaPage("home", "home", "", "");
    }

}
