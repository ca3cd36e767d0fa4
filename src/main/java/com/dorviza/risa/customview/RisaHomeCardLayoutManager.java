/*
 * Turns a vertical RecyclerView into a card stack that moves cards itself rather than scrolling.
 * scrollVerticallyBy feeds each dy to handleScroll and reports nothing consumed. Up to
 * SCROLL_THRESHOLD the front card is translated upward. Past it, the front card's height collapses
 * to 0 and the next card grows, slides back to the front position, and pulls the cards behind it
 * up. The end of that animation clears the list, increments the static cardIndex and notifies the
 * StackListener. The card list is collected from children starting after cardIndex, but only while
 * adapter item 0 is the first one visible. cardIndex and scrollEnabled are static and shared by
 * every instance, and each constructor resets them.
 */
package com.dorviza.risa.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.presenter.CardFadePresenter;
import com.dorviza.risa.ui.common.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.List;

public class RisaHomeCardLayoutManager extends LinearLayoutManager {

    /**
     * Accumulated scroll, in pixels, beyond which the stack advances to the next card.
     */
    private static final int SCROLL_THRESHOLD = 300;
    /**
     * Negative scrollOffset below which scrolling back down resyncs the front card through
     * CardFadePresenter.
     */
    private static final int HIDE_THRESHOLD = -15;
    private static final int ANIMATION_DURATION = 500;

    /**
     * Child views of the stack, front card at index 0; null until ensureCards first runs, and
     * emptied by resetCards.
     */
    private List<View> cards;
    private StackListener listener;
    /**
     * Number of cards already advanced past, starting at -1; ensureCards begins at child cardIndex
     * + 1, so it begins at child 1 after the first advance.
     */
    private static int cardIndex = -1;
    private static boolean topbarVisible = false;
    /**
     * Read by canScrollVertically; set to true by every constructor.
     */
    private static boolean scrollEnabled;

    private int extraLayoutSpace;
    /**
     * Sum of dy since the last reset; positive values mean the content was pushed upward.
     */
    private int scrollOffset = 0;
    private int accumulatedDy = 0;
    /**
     * Non-null once a stack animation has started in the current cycle, which stops
     * startStackAnimation from running it twice; resetCards sets it back to null.
     */
    private AnimatorSet slideAnimator;
    private AnimatorSet collapseAnimator;
    /**
     * Y of the front card captured on the first handled scroll; while it is 0 it is captured
     * again.
     */
    private float initialY = 0;
    /**
     * Space available to the stack; caps card heights at 98% and decides which cards stay visible.
     */
    private int maxSpace = 0;

    public static boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public static int getCardIndex() {
        return cardIndex;
    }

    public RisaHomeCardLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        resetStatics();

    }


    public RisaHomeCardLayoutManager(Context context) {
        super(context);
        resetStatics();

    }

    public void setStackListener(StackListener listener) {
        this.listener = listener;
    }

    public void setCardOffset(int cardOffset) {
        this.maxSpace = cardOffset;
    }

    /**
     * Writes the same field as setExtraLayoutSpace.
     */
    public void setScreenHeight(int screenHeight) {
        this.extraLayoutSpace = screenHeight;
    }

    public interface StackListener {
        void onStackChanged();
    }

    private static void resetStatics() {
        cardIndex = -1;
        scrollEnabled = true;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        super.onLayoutChildren(recycler, state);

        // ensureCards does nothing while cards already holds views, so this only refills an empty
        // list.
        if (findFirstVisibleItemPosition() == 0) ensureCards();
    }

    private void ensureCards() {

        if (cards == null || cards.isEmpty()) {

            cards = new ArrayList<>();
            // Children before this index are cards already advanced past and are left out.
            int startIndex = cardIndex + 1;
            int tempSpace = 0;

            for (int i = startIndex; i < getChildCount(); i++) {

                View cardView = getChildAt(i);

                if (cardView != null) {
                    cardView.setPivotX(0);
                    cardView.setPivotY(0);
                    if (tempSpace == 0) {
                        // Only the first collected card is measured, and its height is the base
                        // for every card's visibility test.
                        tempSpace = measureCardHeight(cardView);
                    }
                    // Example: maxSpace 1000 gives a limit of 980 and a step of 100 per card; with
                    // a first card 600 tall, cards 0 to 3 stay opaque (up to 300 + 600 = 900), and
                    // card 4 (400 + 600 = 1000) is hidden.
                    if ((maxSpace - 20) > ((cards.size() * (int)(maxSpace * 0.1f)) + tempSpace)) {
                        cardView.setAlpha(1.0f);
                    } else {
                        cardView.setAlpha(0.0f);
                    }


                    cards.add(cardView);
                }
            }
        }
    }

    /**
     * Repeats the pivot and alpha pass of ensureCards from one child further on, into a local
     * list, so it updates the cards behind the front one without touching cards.
     */
    private void collectVisibleCards() {
        int tempSpace = 0;
        int startIndex = cardIndex + 2;
        List<View> visibleCards = new ArrayList<>();
        for (int i = startIndex; i < getChildCount(); i++) {

            View cardView = getChildAt(i);

            if (cardView != null) {
                cardView.setPivotX(0);
                cardView.setPivotY(0);
                if (tempSpace == 0) {
                    tempSpace = measureCardHeight(cardView);
                }
                if ((maxSpace - 20) > ((visibleCards.size() * (int)(maxSpace * 0.1f)) + tempSpace)) {
                    cardView.setAlpha(1.0f);
                } else {
                    cardView.setAlpha(0.0f);
                }


                visibleCards.add(cardView);
            }
        }
    }

    private void ensureCard0() {
        if (collapseAnimator == null) {
            collapseAnimator = new AnimatorSet();
            // The collapse runs through its own ValueAnimator, and the new AnimatorSet only marks
            // that it has started.
            animateCardCollapse(cards.get(0));
        }
    }


    private void animateCardCollapse(@NonNull View card0) {

        ValueAnimator heightAnimator = ValueAnimator.ofInt(card0.getHeight(), 0);
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.addUpdateListener(valueAnimator -> applyCollapseHeight(card0, valueAnimator));
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.setDuration(ANIMATION_DURATION);
        heightAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onEnd() {
                // The stack advances here only when the front card is alone; with more cards,
                // slideAnimator's end does it.
                if (cards.size() == 1) {
                    RisaHomeCardLayoutManager.this.resetCards();
                    RisaHomeCardLayoutManager.advanceAndNotify(listener);

                }
            }
        });
        heightAnimator.start();
    }

    private Animator createHeightAnimator(@NonNull View card, int objectHeight) {
        int[] heights = new int[]{card.getHeight(), objectHeight};
        // Made visible before the height change so the growth can be seen.
        card.setVisibility(View.VISIBLE);
        ValueAnimator heightAnimator = ValueAnimator.ofInt(heights);
        heightAnimator.addUpdateListener(valueAnimator -> applyHeightAnimation(card, valueAnimator));
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.setDuration(ANIMATION_DURATION);
        return heightAnimator;
    }

    private static void applyCollapseHeight(View targetCard, ValueAnimator animator) {
        // Each frame writes the animated height into the layout params and asks for a new layout
        // so the change shows.
        targetCard.getLayoutParams().height = (int) animator.getAnimatedValue();
        targetCard.requestLayout();
    }

    private static void applyHeightAnimation(View targetCard, ValueAnimator animator) {
        targetCard.getLayoutParams().height = (int) animator.getAnimatedValue();
        targetCard.requestLayout();
    }

    /**
     * Runs once per cycle and needs at least two cards. Card 1's height animates to its measured
     * content height. When that starts, card 1 slides back to initialY after a 200ms delay over
     * 300ms. When the slide ends, cards 2 and on are moved one after another, 50ms each, to sit
     * 12dp below the card ahead. Then slideAnimator's end resets and advances the stack.
     */
    private void startStackAnimation() {

        if (slideAnimator == null && cards.size() > 1) {
            slideAnimator = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            ObjectAnimator returnAnimator = createReturnAnimator(cards.get(1));
            returnAnimator.setDuration(300);
            returnAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onEnd() {
                    if (cards != null && cards.size() > 1) {
                        cards.get(1).setY(initialY);
                        animators.clear();
                        for (int i = 1; i < cards.size(); i++) {
                            // Card 1 was already placed by the return animation, so the moves
                            // start with card 2 following card 1.
                            if (i == 1) continue;
                            ObjectAnimator temp = createMoveAnimator(cards.get(i - 1), cards.get(i)).setDuration(50);
                            animators.add(temp);

                        }
                        // resetCards may already have set slideAnimator to null by the time this
                        // runs.
                        if (slideAnimator != null) {
                            slideAnimator.playSequentially(animators);
                            slideAnimator.start();
                        }

                    }
                }
            });
            slideAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onEnd() {

                    if (cards.size() > 1) {
                        cards.get(1).setY(initialY);
                    }
                    resetCards();
                    advanceAndNotify(listener);

                }
            });
            int targetCardHeight = measureCardHeight(cards.get(1));
            Animator heightAnimator = createHeightAnimator(cards.get(1), targetCardHeight);
            heightAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onStart() {
                    cards.get(1).setY(cards.get(1).getY());
                    returnAnimator.setStartDelay(200);
                    returnAnimator.start();
                }
            });
            heightAnimator.start();

        }
    }

    private int measureCardHeight(View card) {
        // Requires every card to hold an R.id.scrollView with at least one child. Example: with
        // maxSpace 1000, content 1200 tall returns 980 and content 500 returns 500.
        int height = ((RisaScrollView) card.findViewById(R.id.scrollView)).getChildAt(0).getHeight();

        if ((int) (maxSpace * 0.98f) < height) {
            return (int) (maxSpace * 0.98f);
        }
        return height;
    }


    private ObjectAnimator createReturnAnimator(View card) {

        return ObjectAnimator.ofFloat(card, View.Y, initialY);
    }

    private ObjectAnimator createMoveAnimator(View frontCard, View card) {

        // The target Y is fixed when the animator is created: front card top, plus its height,
        // plus 12dp in pixels.
        ObjectAnimator tmp = ObjectAnimator.ofFloat(card, View.Y, frontCard.getY() + frontCard.getHeight() + AppUtils.dpToPxSystem(12));
        tmp.addListener(new SimpleAnimatorListener() {
            @Override
            public void onEnd() {
                // Sets the position again from the front card's values as they stand at the end.
                card.setY(frontCard.getY() + frontCard.getHeight() + AppUtils.dpToPxSystem(12));
            }
        });
        return tmp;
    }


    public void resetCards(){
        scrollOffset = 0;
        // Requires cards to be non-null, i.e. ensureCards has run.
        cards.clear();
        slideAnimator =null;
        collapseAnimator = null;
    }

    private static void advanceAndNotify(StackListener listener) {
        if (listener != null) {
            // cardIndex only moves when a listener is set.
            cardIndex++;
            listener.onStackChanged();
        }
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Falls back to 600 px when no positive value has been set.
        return extraLayoutSpace > 0 ? extraLayoutSpace : 600;
    }

    public void setExtraLayoutSpace(int extraSpace) {
        this.extraLayoutSpace = extraSpace;
    }


    @Override
    public void onScrollStateChanged(int newState) {

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A scroll that stopped at or below the threshold animates the front card back to
            // initialY over 150ms and clears the stack, so the next scroll collects it again.
            if (scrollOffset <= SCROLL_THRESHOLD) {
                if (cards != null && !cards.isEmpty()) {
                    ViewPropertyAnimator animator = cards.get(0).animate();
                    animator.y(initialY).setDuration(150);
                    resetCards();
                }
            }
            accumulatedDy = 0;
        }

    }

    public float getInitialY() {
        return initialY;
    }

    /**
     * Clears the cards list, collects the cards again and syncs the state
     * of the first card.
     */
    public void resetCardsAndStack() {
        // Needs cards to be non-null; clearing it forces ensureCards to rebuild it.
        cards.clear();
        ensureCards();
        if (cards == null || cards.isEmpty()){
            return;
        }
        CardFadePresenter presenter = new CardFadePresenter(cards.get(0));
        presenter.syncLayoutManagerState();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        Log.i("Scrolled dy:  ", "DY --   " + dy + "   " + state.toString());

        accumulatedDy = accumulatedDy + dy;
        handleScroll(dy);
        if (scrollOffset > SCROLL_THRESHOLD) {

            // Every scroll event past the threshold writes a copy of the front card's tag, which
            // must be a CardItem, with height 1 through CardsAccessDao.
            CardItem cardItem = ((CardItem) cards.get(0).getTag()).copy();
            cardItem.setHeight(1);
            CardsAccessDao.updateCard(cardItem);
        }
        // Reporting 0 consumed means RecyclerView never shifts its children; all movement comes
        // from the translations and animations in handleScroll.
        return 0;
    }

    public void setListener(StackListener listener) {
        this.listener = listener;
    }

    public void handleScroll(int dy) {

        ensureCards();

        if (cards.isEmpty()) {
            return;
        }

        if (initialY == 0) {
            initialY = cards.get(0).getY();
        }
        scrollOffset += dy;

        if (scrollOffset > SCROLL_THRESHOLD) {
            ensureCard0();
            startStackAnimation();
            collectVisibleCards();

            if (cards.size() >= 2) {
                CardFadePresenter presenter = new CardFadePresenter(cards.get(1));
                presenter.animateIn();
            }
        } else {
            if (dy > 0) {
                // Scrolling down the content (dy > 0) lifts the front card by the same amount,
                // e.g. Y 100 with dy 20 becomes 80.
                cards.get(0).setY(cards.get(0).getY() - dy);
            } else if (scrollOffset < HIDE_THRESHOLD) {
                CardFadePresenter presenter = new CardFadePresenter(cards.get(0));
                presenter.syncLayoutManagerState();
            }
        }
    }

    @Override
    public boolean canScrollVertically() {
        // Both the orientation and the shared static flag must allow it.
        return super.canScrollVertically() && scrollEnabled;
    }

    public static void setScrollEnabled(boolean enableScroll) {
        scrollEnabled = enableScroll;
    }

    public static void setTopbarVisible(boolean isVisible) {
        topbarVisible = isVisible;
    }

    public void setMaxSpace(int maxSpace) {
        this.maxSpace = maxSpace;
    }
}
