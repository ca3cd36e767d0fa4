/*
 * Presents the starting-dose card, where the user picks whether the starting dose is received at
 * home or in the office. bindCard sets the icons from the stored injection method and wires the
 * two choice buttons and a got-it button. When the network is up, a choice switches the card to
 * its got-it state, records the choice in isAtHome and sends it through AppRegistrationService,
 * with this presenter as listener. onSuccess then deletes stored type-14 cards and saves the
 * matching configured id to the session and the patient record; failures show an info dialog. Both
 * callbacks dismiss the loading dialog.
 */
package com.dorviza.risa.presenter.cards;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.store.TherapyState;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.service.createprofile.AppRegistrationService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.adapters.CardAdapter;
import com.dorviza.risa.customview.RisaScrollView;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.ViewAnimationHelper;

import java.util.List;

public class StartingDoseCardPresenter implements BrandResponseListener {

    private final View rootView;
    private final BaseRisaFragment fragment;
    private final CardAdapter.CardListener listener;
    /**
     * Set just before each request and read in onSuccess to pick the home or office id. Both
     * choice buttons are hidden in the same click that sends the request.
     */
    private boolean isAtHome;

    public StartingDoseCardPresenter(View rootView, CardAdapter.CardListener listener, BaseRisaFragment fragment) {
        this.rootView = rootView;
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Looks up the card views and captures them in the at-home click listener; nothing is bound if
     * the layout has no at-home button.
     */
    private void setupHomeButton() {
        ImageView ivPill = rootView.findViewById(R.id.ivPill);
        TextView tvTitle = rootView.findViewById(R.id.tvMonths);
        TextView tvDesc = rootView.findViewById(R.id.tvDesc);
        TextView tvDescLine2 = rootView.findViewById(R.id.tvDescLine2);
        Button btnReceiveInOfficeButton = rootView.findViewById(R.id.btnReceiveInOffice);
        Button btnReceiveAtHomeButton = rootView.findViewById(R.id.btnReceiveAtHome);
        Button btnGotIt = rootView.findViewById(R.id.btnGotIt);
        RisaScrollView svCard = rootView.findViewById(R.id.svCard);

        if (btnReceiveAtHomeButton != null) {
            btnReceiveAtHomeButton.setOnClickListener(receiveAtHomeView ->
                    onReceiveAtHomeClicked(ivPill, tvTitle, tvDesc, tvDescLine2,
                            btnReceiveInOfficeButton, btnReceiveAtHomeButton,
                            btnGotIt, svCard, receiveAtHomeView));
        }
    }

    /**
     * Mirror of setupHomeButton for the in-office button, with its own view lookups.
     */
    private void setupOfficeButton() {
        ImageView ivPill = rootView.findViewById(R.id.ivPill);
        TextView tvTitle = rootView.findViewById(R.id.tvMonths);
        TextView tvDesc = rootView.findViewById(R.id.tvDesc);
        TextView tvDescLine2 = rootView.findViewById(R.id.tvDescLine2);
        Button btnReceiveInOfficeButton = rootView.findViewById(R.id.btnReceiveInOffice);
        Button btnReceiveAtHomeButton = rootView.findViewById(R.id.btnReceiveAtHome);
        Button btnGotIt = rootView.findViewById(R.id.btnGotIt);
        RisaScrollView svCard = rootView.findViewById(R.id.svCard);

        if (btnReceiveInOfficeButton != null) {
            btnReceiveInOfficeButton.setOnClickListener(receiveInOfficeView ->
                    onReceiveInOfficeClicked(ivPill, tvTitle, tvDesc, tvDescLine2,
                            btnReceiveInOfficeButton, btnReceiveAtHomeButton,
                            btnGotIt, svCard, receiveInOfficeView));
        }
    }

    /**
     * Posted after the got-it switch, so heights come from the new content: twice the got-it
     * height, plus title and description, plus 64dp, capped at the root's height. For example,
     * 50px, 70px and 100px with 64dp as 128px give 398px. The analytics event is sent even when
     * there is no scroll view.
     */
    private void resizeAfterHomeUpdate(Button btnGotIt,
                                       TextView tvTitle,
                                       TextView tvDesc,
                                       RisaScrollView svCard) {
        // recalculate actual height for animation
        int height = btnGotIt.getHeight() * 2 + tvTitle.getHeight() + tvDesc.getHeight() + AppUtils.dpToPxSystem(64);
        if (svCard != null) {
            if (height > rootView.getHeight()) {
                // set to max available height, scroll works inside
                height = rootView.getHeight();
            }
            ViewAnimationHelper.animateHeight(rootView, height);
            if (listener != null) {
                listener.onPrimaryAction();
            }
        }
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "medication updated-got it");
    }

    /**
     * Offline, only the error dialog shows and the card stays as it is. Online, the card switches
     * to its got-it state before the server answers; a later failure only shows a dialog and does
     * not bring back the choice buttons.
     */
    private void onReceiveAtHomeClicked(ImageView ivPill, TextView tvTitle, TextView tvDesc,
                                        TextView tvDescLine2, Button btnReceiveInOfficeButton,
                                        Button btnReceiveAtHomeButton, Button btnGotIt,
                                        RisaScrollView svCard, View receiveAtHomeView) {
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "starting dose card-receive at home");

        if (NetworkUtils.isNetworkAvailable(rootView.getContext())) {
            ivPill.setImageResource(R.drawable.ic_pill);
            tvTitle.setText(rootView.getContext().getResources().getString(R.string.got_it_title_card));
            tvDesc.setText(rootView.getContext().getResources().getString(R.string.got_it_starting_dose));
            tvDescLine2.setVisibility(View.GONE);

            btnReceiveInOfficeButton.setVisibility(View.GONE);
            btnReceiveAtHomeButton.setVisibility(View.GONE);
            btnGotIt.setVisibility(View.VISIBLE);

            btnGotIt.post(() -> resizeAfterHomeUpdate(btnGotIt, tvTitle, tvDesc, svCard));
            // Must be set before the request, since onSuccess reads this field rather than the
            // argument.
            isAtHome = true;
            requestProfileUpdate(isAtHome);
        } else {
            fragment.showErrorDialog();
        }
    }

    /**
     * Same height computation and analytics event as resizeAfterHomeUpdate.
     */
    private void resizeAfterOfficeUpdate(Button btnGotIt, TextView tvTitle,
                                         TextView tvDesc, RisaScrollView svCard) {
        // recalculate actual height for animation
        int height = btnGotIt.getHeight() * 2 + tvTitle.getHeight() + tvDesc.getHeight() + AppUtils.dpToPxSystem(64);
        if (svCard != null) {
            if (height > rootView.getHeight()) {
                // set to max available height, scroll works inside
                height = rootView.getHeight();
            }
            ViewAnimationHelper.animateHeight(rootView, height);
            if (listener != null) {
                listener.onPrimaryAction();
            }
        }
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "medication updated-got it");
    }

    /**
     * Identical to the at-home path except for its analytics label and isAtHome being false.
     */
    private void onReceiveInOfficeClicked(ImageView ivPill, TextView tvTitle, TextView tvDesc,
                                          TextView tvDescLine2, Button btnReceiveInOfficeButton,
                                          Button btnReceiveAtHomeButton, Button btnGotIt,
                                          RisaScrollView svCard, View receiveInOfficeView) {
        AnalyticsTracker.trackPageInteraction("home", "home", "", "", "starting dose card-receive in office");

        if (NetworkUtils.isNetworkAvailable(rootView.getContext())) {
            ivPill.setImageResource(R.drawable.ic_pill);
            tvTitle.setText(rootView.getContext().getResources().getString(R.string.got_it_title_card));
            tvDesc.setText(rootView.getContext().getResources().getString(R.string.got_it_starting_dose));
            tvDescLine2.setVisibility(View.GONE);

            btnReceiveInOfficeButton.setVisibility(View.GONE);
            btnReceiveAtHomeButton.setVisibility(View.GONE);
            btnGotIt.setVisibility(View.VISIBLE);

            btnGotIt.post(() -> resizeAfterOfficeUpdate(btnGotIt, tvTitle, tvDesc, svCard));
            isAtHome = false;
            requestProfileUpdate(isAtHome);
        } else {
            fragment.showErrorDialog();
        }
    }

    /**
     * Got-it only reports a secondary action to the listener.
     */
    private void onGotItClicked(View v) {
        listener.onSecondaryAction();
    }

    private void requestProfileUpdate(boolean isHome) {
        // A new service for each request, constructed with false and 2.
        // updateReceiveInjectionAsync answers through onSuccess or onError on this presenter.
        AppRegistrationService serviceRequestHome = new AppRegistrationService(rootView.getContext(), false, 2);
        serviceRequestHome.setListener(this);
        serviceRequestHome.updateReceiveInjectionAsync(isHome);
    }

    @Override
    public void onSuccess(Object result, List errorList, String requestId, boolean success) {

        // A reply with success false gets the same info dialog as onError. On success, the session
        // (through setFax) and the patient record both get the configured id for the choice held
        // in isAtHome.
        if (success) {
            CardsAccessDao.deleteCardsOfType(14);
            ViewState.getInstance().getAppSession().setFax(isAtHome ? ConfigRepository.getReceiveInjectionAtHomeId() : ConfigRepository.getReceiveInjectionInOfficeId());
            PatientDao.updateReceiveInjection(isAtHome ? ConfigRepository.getReceiveInjectionAtHomeId() : ConfigRepository.getReceiveInjectionInOfficeId());
        } else {
            fragment.showInfoDialog();
        }
        // Dismissed on both outcomes, as in onError.
        LoadingDialogHelper.dismiss();
    }

    public void bindCard() {
        ImageView ivRightSideArrow = rootView.findViewById(R.id.ivPill);
        ImageView ivConnector = rootView.findViewById(R.id.ivConnector);

        // The pill and connector images both show the infusion drawable when the stored injection
        // method equals the code id found by the iv_infusion label, and the pen drawable
        // otherwise.
        if (TherapyState.getInstance().getInjectionMethod() == AppUtils.findCodeIdByLabel(fragment.getString(R.string.iv_infusion))) {
            ivRightSideArrow.setImageResource(R.drawable.infusion_home);
            ivConnector.setImageResource(R.drawable.infusion_home);
        } else {
            ivRightSideArrow.setImageResource(R.drawable.ic_pen);
            ivConnector.setImageResource(R.drawable.ic_pen);
        }

        setupOfficeButton();
        setupHomeButton();

        // A layout without a got-it button gets no listener.
        if (rootView.findViewById(R.id.btnGotIt) != null) {
            rootView.findViewById(R.id.btnGotIt).setOnClickListener(this::onGotItClicked);
        }
    }

    @Override
    public void onError(String requestId, List errors) {
        // Shows the info dialog and dismisses the loading dialog, leaving the card views as they
        // are.
        fragment.showInfoDialog();
        LoadingDialogHelper.dismiss();
    }
}
