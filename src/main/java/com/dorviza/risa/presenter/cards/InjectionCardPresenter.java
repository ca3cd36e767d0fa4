package com.dorviza.risa.presenter.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.databinding.LogInjectionBinding;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.customview.RisaScrollView;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.ViewAnimationHelper;

/**
 * Home card type 9 (log injection layout). bindViews posts a CardBindRunnable so the injected face
 * is shown once the views are measured; its log button opens the card's form, run by LogInjectionCard.
 */
public class InjectionCardPresenter implements CardDismissListener {

    private final View itemView;
    private final BaseRisaFragment fragment;
    private final int maxSpace;
    private final CardAdapter.CardListener listener;
    private boolean formBound;

    public InjectionCardPresenter(View itemView, BaseRisaFragment fragment, int maxSpace, CardAdapter.CardListener listener) {
        this.itemView = itemView;
        this.fragment = fragment;
        this.maxSpace = maxSpace;
        this.listener = listener;
    }

    public void bindViews() {
        LogInjectionBinding binding = DataBindingUtil.getBinding(itemView);
        if (binding == null) {
            return;
        }
        itemView.post(new CardBindRunnable(this, binding.imCardIcon, binding.tvTitle, binding.tvDescription,
                binding.buttonLogInjection, binding.buttonReschedule, binding.buttonViewActivity,
                binding.rlCardMainView, binding.svCard, binding.tvTitleSmall,
                binding.llCardSmallView, binding.timerLinkLayout, binding.tipGuideLayout));
    }

    /**
     * Static entry point for the posted runnable, like TrackSymptomCardPresenter.rebindSummaryCard.
     */
    public static void showInjectedLayoutFor(InjectionCardPresenter presenter, ImageView icon, TextView title,
                                             TextView subtitle, Button firstButton, Button secondButton,
                                             Button thirdButton, RelativeLayout layout, RisaScrollView scrollView,
                                             TextView message, LinearLayout firstLayout, LinearLayout secondLayout,
                                             LinearLayout thirdLayout) {
        presenter.showInjectedLayout(icon, title, subtitle, firstButton, secondButton, thirdButton, layout,
                scrollView, message, firstLayout, secondLayout, thirdLayout);
    }

    private void showInjectedLayout(ImageView icon, TextView title, TextView subtitle, Button firstButton,
                                    Button secondButton, Button thirdButton, RelativeLayout layout,
                                    RisaScrollView scrollView, TextView message, LinearLayout firstLayout,
                                    LinearLayout secondLayout, LinearLayout thirdLayout) {
        for (View view : new View[]{icon, title, subtitle, firstButton, secondButton, thirdButton, layout,
                scrollView, message, firstLayout, secondLayout, thirdLayout}) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
        if (layout != null && maxSpace > 0 && layout.getHeight() > maxSpace * 0.98F) {
            layout.getLayoutParams().height = (int) (maxSpace * 0.98F);
            layout.requestLayout();
        }
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
        if (firstButton != null) {
            firstButton.setOnClickListener(v -> onPrimaryClick());
        }
        if (thirdButton != null) {
            thirdButton.setOnClickListener(v -> onSecondaryClick());
        }
    }

    /**
     * Shows the card's form in place of its face; LogInjectionCard runs the form and stores and sends
     * the dose.
     */
    private void onPrimaryClick() {
        LogInjectionBinding binding = DataBindingUtil.getBinding(itemView);
        binding.rlLogInjectionLayout.setVisibility(View.VISIBLE);
        binding.rlInitialView.setVisibility(View.GONE);
        // The open form takes 98% of the stack's room, as the symptom card's does, so the card's
        // scroll view (risa_home_page_scrollview) scrolls to the body figure, Save and Cancel.
        ViewAnimationHelper.animateHeight(itemView, (int) (maxSpace * 0.98f));
        onCardResized();
        // Built once, after the form is laid out: its pager then takes the pages at once
        // (ViewPager.setAdapter), so the pages LogInjectionCard looks up are the ones shown.
        if (!formBound) {
            formBound = true;
            // The pager takes its page's height: a lot row added or removed, or the page turned, resizes the form.
            binding.viewPagerLogInjection.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                if (b - t != ob - ot) {
                    onCardResized();
                }
            });
            itemView.post(() -> new LogInjectionCard(null, itemView, fragment, listener, itemView.getContext(), this));
        }
    }

    /**
     * The form's cancel (LogInjectionCard's btnLogItNow): back to the card's face, as the Activity
     * tab's host (ActivityPresenter.dismiss) goes back to its summary.
     */
    @Override
    public void dismiss() {
        LogInjectionBinding binding = DataBindingUtil.getBinding(itemView);
        binding.rlLogInjectionLayout.setVisibility(View.GONE);
        binding.rlInitialView.setVisibility(View.VISIBLE);
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.requestLayout();
        onCardResized();
    }

    @Override
    public void onCardAction() {
    }

    /**
     * The form's Save: the confirmation stands in its place.
     */
    @Override
    public void onStepChanged() {
        onCardResized();
    }

    /**
     * Tells home the card's height changes, as the symptom card does after each resize; home then
     * collects its stack again and leaves the card's drags to the form while the form can scroll.
     */
    private void onCardResized() {
        if (listener != null) {
            listener.onPrimaryAction();
        }
    }

    private void onSecondaryClick() {
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }
}
