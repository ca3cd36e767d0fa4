/*
 * Feeds a RecyclerView of home cards, where each CardItem's card id is both the view type and the
 * key that picks which presenter fills the card. onCreateViewHolder chooses a layout and an
 * accessibility label for each id, then caps the card's height against maxSpace. onBindViewHolder
 * tags the row with its item, shows content at once for position 0 and a shrunken placeholder
 * elsewhere, and then CardViewHolder.bindCard hands the view to a newly built presenter. maxSpace
 * is shared state that is set through setMaxSpace and read by creation, binding and some
 * presenters, so it has to be set before the list lays out.
 */
package com.dorviza.risa.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility2.RisaHomeCardAdapterAccessibility;
import app.risa.constants.RisaConstants;

import com.dorviza.risa.R;
import com.dorviza.risa.pojo.CardItem;
import com.dorviza.risa.presenter.CardFadePresenter;
import com.dorviza.risa.presenter.cards.InfusionLocationCard;
import com.dorviza.risa.presenter.cards.SkyriziArrivedCard;
import com.dorviza.risa.presenter.cards.SavingsCardHolder;
import com.dorviza.risa.presenter.cards.TrackSymptomCardPresenter;
import com.dorviza.risa.presenter.cards.TravelCaseCard;
import com.dorviza.risa.presenter.cards.DoctorInfoCard;
import com.dorviza.risa.presenter.cards.ObiDateCard;
import com.dorviza.risa.presenter.cards.EnrollmentCard;
import com.dorviza.risa.presenter.cards.TreatmentDateCard;
import com.dorviza.risa.presenter.cards.PatientNameCard;
import com.dorviza.risa.presenter.cards.InjectionCard;
import com.dorviza.risa.presenter.cards.ReminderPromptCardPresenter;
import com.dorviza.risa.presenter.cards.ResourcesCardPresenter;
import com.dorviza.risa.presenter.cards.InjectionCardPresenter;
import com.dorviza.risa.presenter.cards.ReminderSetupCardPresenter;
import com.dorviza.risa.presenter.cards.TreatmentScheduleCard;
import com.dorviza.risa.presenter.cards.SharpContainersCard;
import com.dorviza.risa.presenter.cards.PharmacyCard;
import com.dorviza.risa.presenter.cards.NurseAmbassadorCard;
import com.dorviza.risa.presenter.cards.MissedInfusionCard;
import com.dorviza.risa.presenter.cards.PharmacyInfoPresenter;
import com.dorviza.risa.presenter.cards.InfusionCardPresenter;
import com.dorviza.risa.presenter.cards.InjectionScheduleCardPresenter;
import com.dorviza.risa.presenter.cards.StartingDoseCardPresenter;
import com.dorviza.risa.presenter.cards.ReminderCardPresenter;
import com.dorviza.risa.presenter.cards.InfusionScheduleCard;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.RisaUtils;

import java.util.List;

/**
 * The adapter keeps the item list, the collaborators and maxSpace, and no presenter object; every
 * bind builds its presenter anew.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    /**
     * Passed to every presenter except the one for card 0, which receives only the view.
     */
    private final CardListener listener;
    /**
     * Kept by reference, not copied, so later changes to the caller's list reach getItemCount,
     * getItemViewType and binding; the screen still follows only through the usual RecyclerView
     * notify calls.
     */
    private final List<CardItem> cardItems;
    /**
     * Supplies the strings for the accessibility labels in onCreateViewHolder. It is also given to
     * every presenter except those for cards 0 and 29.
     */
    private final BaseRisaFragment fragment;

    /**
     * Stores the three collaborators as given; maxSpace stays 0 until setMaxSpace is called.
     */
    public CardAdapter(BaseRisaFragment fragment, List<CardItem> cardItems, CardListener listener) {
        this.fragment = fragment;
        this.cardItems = cardItems;
        this.listener = listener;
    }

    /**
     * Declared as an inner, non-static class so that bindCard can read the adapter's listener,
     * fragment and maxSpace directly.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        /**
         * Made once per holder and reused for every item later bound into it.
         */
        private final ViewDataBinding binding;

        CardViewHolder(View itemView) {
            super(itemView);
            // Runs once, when onCreateViewHolder wraps a freshly inflated root; this relies on
            // every layout chosen there being a data binding layout.
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Dispatches on the card id alone. No other part of the CardItem is passed on, so the
         * presenters receive nothing from the item itself.
         */
        void bindCard(CardItem data) {
            // Cleared on every bind before any presenter runs. onCreateViewHolder raises it only
            // for view type 18, so within this adapter the flag is true only from the creation of
            // a type-18 holder until the next bind.
            RisaConstants.IS_FEATURE_ENABLED = false;
            // Flushes pending binding updates first, so the views already hold their bound values
            // when the presenter starts working on them.
            binding.executePendingBindings();
            // Must stay in step with the branches in onCreateViewHolder, because getItemViewType
            // returns this same id. An id with no case here, such as 13, 15, 16, 19 or 26, gets
            // only the pending bindings and no presenter.
            switch (data.getCardId()) {
                case 2:
                    // Each case builds a new presenter for this bind and calls its setup method;
                    // the adapter keeps no reference to the presenter after that call.
                    new PharmacyInfoPresenter(itemView, listener, fragment).initViews();
                    break;

                case 8:
                    new PharmacyCard(fragment, itemView, listener).bind();
                    break;

                case 7:
                    new DoctorInfoCard(itemView, listener, fragment).initialize();
                    break;

                case 9:
                    // One of three presenters, with those for cards 11 and 21, that also receive
                    // maxSpace. The value is read at bind time, so a later setMaxSpace reaches
                    // them on their next bind.
                    new InjectionCardPresenter(itemView, fragment, maxSpace, listener).bindViews();
                    break;

                case 10:
                    new ReminderCardPresenter(itemView, listener, fragment).bindViews();
                    break;

                case 20:
                    new InfusionScheduleCard(itemView, listener, fragment).bind();
                    break;

                case 12:
                    new SkyriziArrivedCard(itemView, listener, fragment).bindViews();
                    break;

                case 11:
                    new TrackSymptomCardPresenter(itemView, maxSpace, listener, fragment).bindCardViews();
                    break;

                case 0:
                    new PatientNameCard(itemView).bind();
                    break;

                case 4:
                    new SharpContainersCard(itemView, fragment, listener).bind();
                    break;

                case 5:
                    // Card 5 has no branch of its own in onCreateViewHolder, so this presenter
                    // works on the fallback layout.
                    new TravelCaseCard(itemView, fragment, listener).bindView();
                    break;

                case 6:
                    new ResourcesCardPresenter(itemView, fragment, listener).bindButton();
                    break;

                case 3:
                    new NurseAmbassadorCard(itemView, fragment, listener).bind();
                    break;

                case 1:
                    new ReminderSetupCardPresenter(itemView, fragment, listener).bind();
                    break;

                case 14:
                    new StartingDoseCardPresenter(itemView, listener, fragment).bindCard();
                    break;

                case 17:
                    new EnrollmentCard(itemView, fragment, listener).bind();
                    break;

                case 18:
                    new InjectionCard(itemView, fragment, listener).bind();
                    break;

                case 21:
                    // Besides maxSpace, this presenter also receives the holder's absolute adapter
                    // position; it is the only one given a position.
                    new InfusionCardPresenter(maxSpace, itemView, fragment, listener, getAbsoluteAdapterPosition()).bindViews();
                    break;

                case 22:
                    new TreatmentScheduleCard(itemView, fragment, listener).bind();
                    break;

                case 23:
                    new SavingsCardHolder(itemView, fragment, listener).bindButtons();
                    break;

                case 24:
                    new InjectionScheduleCardPresenter(itemView, fragment, listener).bindCard();
                    break;

                case 25:
                    new MissedInfusionCard(itemView, fragment, listener).bind();
                    break;

                case 27:
                    new TreatmentDateCard(itemView, listener, fragment).bind();
                    break;

                case 28:
                    new ReminderPromptCardPresenter(itemView, listener, fragment).bindButtons();
                    break;

                case 29:
                    // Built without the fragment, unlike every other presenter that takes a
                    // listener.
                    new InfusionLocationCard(itemView, listener).bindViews();
                    break;

                case 30:
                    new ObiDateCard(itemView, fragment, listener).bind();
                    break;
            }
        }

    }

    /**
     * Picks a layout from the view type, which is the card id, and wires the accessibility label
     * for the logo, header, body and arrow views. It then trims the root's height if it would not
     * fit in maxSpace. In each branch the label is the card's own string followed directly by the
     * shared secondary-action string, with no separator between them.
     */
    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every branch, the fallback included, assigns this variable, so the height check below
        // always has a root.
        View root;
        // Each test compares against a different id, so the order of the branches does not change
        // which layout is chosen.
        if (viewType == 6) {
            // Inflated with attachToRoot set to false, so the RecyclerView attaches it later.
            // Passing the parent still gives the root layout params, which the height cap and
            // onBindViewHolder then change.
            root = LayoutInflater.from(parent.getContext()).inflate(2131558934, parent, false);
            // The same setup runs in every branch. Only the layout, the string and, for view types
            // 18, 23 and 25, the icon view id differ.
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131952161) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 4) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131558935, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131952789) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 1) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559021, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953394) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 2) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559020, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953330) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 3) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559017, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953478) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 7) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559013, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953095) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 8) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559010, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953051) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 9) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559015, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953190) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 14) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559022, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953370) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 10) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559011, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953057) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 12) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559012, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953090) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 0) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559026, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953136) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 15) {
            // View types 15 and 16 have layouts here but no case in bindCard, so their cards are
            // shown without a presenter.
            root = LayoutInflater.from(parent.getContext()).inflate(2131559044, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131952647) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 16) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559043, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131952648) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 17) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559019, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953326) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 11) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559023, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953465) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 18) {
            // Set only here, when a type-18 holder is created. bindCard resets it to false on
            // every bind, including the bind that follows this creation.
            RisaConstants.IS_FEATURE_ENABLED = true;
            root = LayoutInflater.from(parent.getContext()).inflate(2131559016, parent, false);
            // Uses card_infusion_icon in place of iv_card_logo, as view types 23 and 25 also do.
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.card_infusion_icon),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131954718) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 20) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131558937, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953058) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 21) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131558938, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953177) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 22) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131558939, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953212) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 23) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559027, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.card_infusion_icon),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953071) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 24) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131558941, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953182) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 25) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131558940, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.card_infusion_icon),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953073) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 27) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559024, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953135) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 28) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559018, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953131) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 29) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559014, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953173) + fragment.getString(R.string.hc_secondary_action));
        } else if (viewType == 30) {
            root = LayoutInflater.from(parent.getContext()).inflate(2131559025, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131953518) + fragment.getString(R.string.hc_secondary_action));
        } else {
            // Fallback for card 5 and for any id without a branch above, such as 13, 19 or 26.
            root = LayoutInflater.from(parent.getContext()).inflate(2131558936, parent, false);
            RisaHomeCardAdapterAccessibility.Companion.setupCardAccessibility(
                    root.findViewById(R.id.iv_card_logo),
                    root.findViewById(R.id.tv_header),
                    root.findViewById(R.id.tv_body),
                    root.findViewById(R.id.iv_arrow),
                    fragment.getString(2131952162) + fragment.getString(R.string.hc_secondary_action));
        }
        // Cap the card height at 98% of the available space
        if (maxSpace * 0.98F < RisaUtils.measureViewHeight(parent, root)) {
            // With maxSpace 1000 the cap is 980: a root measured at 1200 is set to 980, while one
            // at 900 is left alone. While maxSpace is still 0, any root measured taller than 0
            // gets height 0.
            root.getLayoutParams().height = (int) (maxSpace * 0.98F);
        }

        return new CardViewHolder(root);
    }

    /**
     * Tags the row, sets its fade state and then binds. Because the fade presenter runs before
     * bindCard, the card presenter starts on a view that is already shown or in placeholder state.
     */
    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // The tag lets code that holds only the view reach the CardItem it shows.
        holder.itemView.setTag(cardItems.get(position));
        // Only the first card shows its content at once; every other position starts as a
        // placeholder.
        if (position == 0)
            new CardFadePresenter(holder.itemView).showContentImmediately();
        else {
            new CardFadePresenter(holder.itemView).showPlaceholder();
            // Shrinks each later card to a tenth of maxSpace, for example 100 when maxSpace is
            // 1000, which overrides the height set at creation. Position 0 keeps whatever height
            // its holder already has, and for a recycled holder that can be this shrunken value.
            holder.itemView.getLayoutParams().height = (int) (maxSpace * 0.1F);
            // Requests a redraw; the changed layout params take effect on the next layout pass.
            holder.itemView.invalidate();
        }
        // Binds the same item that was just set as the tag.
        holder.bindCard(cardItems.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list live, so it follows the list as the caller currently
        // holds it.
        return cardItems.size();
    }

    /**
     * Space budget shared by view creation, binding and the presenters for cards 9, 11 and 21; it
     * is 0 until setMaxSpace is called.
     */
    private int maxSpace = 0;

    /**
     * Holders created before this call keep the height cap computed from the old value, while
     * every later bind reads the new one.
     */
    public void setMaxSpace(int maxSpace) {
        this.maxSpace = maxSpace;
    }


    /**
     * Returns the card id, so items with the same id share a view type and can reuse each other's
     * holders.
     */
    @Override
    public int getItemViewType(int position) {
        return cardItems.get(position).getCardId();
    }

    /**
     * The adapter only passes this listener on to the presenters and never calls either method
     * itself.
     */
    public interface CardListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }
}
