/*
 * Builds the list on the resources screen and sends taps on its rows to other screens. The
 * constructor loads the items once, drops a first-row chat entry when alternate chat is off, and
 * drops the instructions row when the user is not eligible for the card. Binding and clicks both
 * choose their behavior by matching item titles, ignoring case. Every screen change goes through
 * showFragment on the host fragment. The rebate row may first run an account lookup and an
 * enrollment call, and their results set a static flag on BaseUpadacFragment that decides between
 * a new-user form and a claim screen.
 */
package com.dorviza.upadac.adapters;

import app.lookup.AccountLookupResponse;
import app.lookup.AccountLookupResponseBase;
import app.lookup.AccountLookupResponseBody;
import app.lookup.PatientDemographic;
import app.store.PharmacyInsuranceStore;
import app.analytics.TrackingFacade;
import profile.manageresponse.ManageProfileResponseBase;

import app.dialogs.AlertDialogBuilder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_live_chat.LiveChatManager;
import com.dorviza.kotlin.feature_lq_instructions.LqInstructionsFragment;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.customview.ListItemNormal;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.ResourceItem;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.EnrollmentService;
import com.dorviza.patientapp.rebateportal.service.RebateAccountService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.upadac.R;
import com.dorviza.upadac.task.SavingsResourceLoader;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.more.VideoLibraryFragment;
import com.dorviza.upadac.ui.fragments.more.personalgoal.PersonalGoalFragment;
import com.dorviza.upadac.ui.fragments.registration.SavingsCardFragment;
import com.dorviza.upadac.ui.fragments.registration.SetupStepThreeFragment;
import com.dorviza.upadac.ui.fragments.resources.NurseAmbassadorFragment;
import com.dorviza.upadac.ui.fragments.resources.ResourcesSavingsFragment;
import com.dorviza.upadac.ui.fragments.resources.SavingsCardTermsFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.ClaimSubmitFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.RebateFormFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for resources
 */
public class ResourcesAdapter extends RecyclerView.Adapter<ResourcesAdapter.ResourceViewHolder> implements View.OnClickListener {

    /**
     * View types. Only position 0 gets TYPE_HEADER, which makes onCreateViewHolder inflate the
     * header layout for it.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;

    /**
     * Items are removed only in the constructor and never changed after it, so the positions
     * stored as view tags at bind time still match this list in onClick.
     */
    private List<ResourceItem> items;
    /**
     * The host screen supplies context, strings, navigation and error display. Async callbacks
     * check whether it is still attached before touching the UI.
     */
    private final BaseUpadacFragment fragment;

    /**
     * @param fragment the screen we will add the instance of this adapter
     */
    public ResourcesAdapter(final BaseUpadacFragment fragment) {
        this.fragment = fragment;
        this.items = new ArrayList<>();
        // Items are added to a fresh ArrayList, so the removals below change this adapter's own
        // list and not the list the loader returned.
        this.items.addAll(SavingsResourceLoader.getSavingsResources(fragment.getContext()));
        // Remove "Live Chat" from the list of resources if chat is not available
        if (this.items.get(0).getTitle() != null) {
            String rChatTitle = this.items.get(0).getTitle();
            if (rChatTitle.equalsIgnoreCase(fragment.requireActivity().getString(R.string.resources_live_chat_title))) {
                if (!LiveChatManager.INSTANCE.isAltChatAvailable()) {
                    this.items.remove(0);
                }
            }
        }

        // Runs after the chat check, so it searches the list that is left after that removal.
        removeInstructionsItem();
    }

    /**
     * Ignores a null screen. The parameter shadows the field, so this.fragment is the host, whose
     * header, navigation and footer are set before it pushes the new screen.
     */
    private void showFragment(BaseUpadacFragment fragment) {
        if (fragment != null) {
            this.fragment.showHeaderAndAdjust();
            this.fragment.setNavigationEnabled(true);
            this.fragment.setHeaderEnabled(true);
            this.fragment.hideFooter();
            this.fragment.showFragment2(fragment, true);
        }
    }

    /**
     * Enrolls the user for the rebate with the ids from the account lookup. On success it stores
     * the returned token, saves the profile and opens the rebate screen. handleRebateResponse
     * calls it only when the lookup gave an alternate account token but no publisher request id.
     */
    private void requestRebate(String publisherRequestId, String alternateAccountToken) {
        // Copies the currently loaded insurance info into the rebate slot before enrollment is
        // submitted.
        PharmacyInsuranceStore.setRebateInsuranceInfo(PharmacyInsuranceStore.loadInsuranceInfo());
        EnrollmentService enrollmentService = new EnrollmentService(fragment.getContext());
        enrollmentService.setFromUpa(true); // For Complete Prescription drug Rebate in Resources page
        enrollmentService.setListener(new RebateResponseListener() {
            @Override
            public void onSuccess(Object response, Object error, String serviceName, boolean isSuccess) {
                // Dismisses the loading dialog first, so it also closes on the paths that return
                // early below.
                LoadingDialogHelper.dismiss();
                ManageProfileResponseBase responseBase = (ManageProfileResponseBase) response;
                // The token is read and stored only when every level of the nested response is
                // present. Otherwise this block is skipped and the code carries on to the profile
                // save.
                if (responseBase != null && responseBase.getManageProfileResponse() != null && responseBase.getManageProfileResponse().getManageProfileResponseBody() != null) {
                    String opusTokenId = responseBase.getManageProfileResponse().getManageProfileResponseBody().getPublisherRequestId();
                    PatientDao.updateOpusTokenId(opusTokenId);
                    if (alternateAccountToken != null && !alternateAccountToken.isEmpty() && fragment.isAdded()) {
                        registerOpuId(opusTokenId, false);
                    }
                }
                // The profile is saved before the attachment check, so it is kept even if the user
                // has already left the screen.
                fragment.saveProfile(responseBase);
                // Navigation is skipped when the host is detached or has no context.
                if (fragment.getContext() == null || !fragment.isAdded()) {
                    return;
                }
                showFragment(createRebateFragment());
            }

            @Override
            public void onError(String serviceName, Object error) {
                fragment.showErrorGeneric();
            }
        });
        // The result arrives through the listener set above.
        enrollmentService.submit(publisherRequestId, alternateAccountToken);
    }

    @NonNull
    private BaseUpadacFragment createRebateFragment() {
        return BaseUpadacFragment.isNewRebateUser() ? new RebateFormFragment() : new ClaimSubmitFragment();
    }

    /**
     * Linear scan that returns the first item whose title matches ignoring case, or null when
     * there is none.
     */
    private ResourceItem findInstructionsItem() {
        for (ResourceItem item : items) {
            if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("RINVOQ LQ (upadacitinib) Instructions")) {
                return item;
            }
        }
        return null;
    }

    /**
     * Picks the savings screen from the stored card. With no card, or a card whose status is false
     * or whose sync status is not 1, the user goes to SavingsCardFragment. Otherwise the rxBin
     * decides between the two other screens.
     */
    private BaseUpadacFragment createSavingsCardFragment() {
        BaseUpadacFragment fragment;
        SavingsCardData savingsCardData = SavingsCardDao.getCard();
        if (savingsCardData != null) {
            if (savingsCardData.isSavingCardStatus() && savingsCardData.getSyncStatus() == 1) {
                // An rxBin that is empty, or that holds the literal text "null", leads to the
                // terms screen instead of the savings screen.
                if (!TextUtils.isEmpty(savingsCardData.getRxBin()) && !savingsCardData.getRxBin().equalsIgnoreCase("null")) {
                    fragment = ResourcesSavingsFragment.newInstance(2);
                } else {
                    fragment = SavingsCardTermsFragment.newInstance(2, 5);
                }
            } else {
                fragment = SavingsCardFragment.newInstance(false, true);
            }
        } else {
            fragment = SavingsCardFragment.newInstance(false, true);
        }
        return fragment;
    }

    private boolean isFirstPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Whatever item is at position 0 after the constructor's removals is inflated with the
        // header layout.
        return isFirstPosition(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Decides the rebate path from the account lookup. A non-empty publisher request id marks an
     * existing user, who is registered and shown the claim screen. Failing that, a non-empty
     * alternate token triggers enrollment through requestRebate. Otherwise the user is flagged as
     * new and gets the form.
     */
    private void handleRebateResponse(AccountLookupResponseBase response) {
        AccountLookupResponse accountLookupResponse = null;
        AccountLookupResponseBody responseBody = null;

        // The response itself is used without a null check; only its inner lookup object is
        // checked.
        if (response.accountLookupResponse != null) {
            accountLookupResponse = response.accountLookupResponse;
            responseBody = accountLookupResponse.accountLookupResponseBody;
        }

        // For example, a body with publisher request id "A1" takes this branch. It stores "A1" as
        // the request id, registers it, and opens ClaimSubmitFragment because the flag was just
        // set to false.
        if (responseBody != null && responseBody.getPublisherRequestId() != null && !responseBody.getPublisherRequestId().isEmpty()) {
            storeOpuIdFromBody(responseBody);
            BaseUpadacFragment.setNewRebateUser(false);
            String opuId = responseBody.getPublisherRequestId();
            PharmacyInsuranceStore.setPublisherRequestId(opuId);
            registerOpuId(opuId, false);
            showFragment(createRebateFragment());
        } else if (responseBody != null && responseBody.getAlternateAccountToken() != null && !responseBody.getAlternateAccountToken().isEmpty()) {
            BaseUpadacFragment.setNewRebateUser(false);
            storeOpuIdFromBody(responseBody);
            String publisherRequestId = responseBody.getPublisherRequestId();
            String alternateAccountToken = responseBody.getAlternateAccountToken();
            requestRebate(publisherRequestId, alternateAccountToken);
        } else {
            // The flag is set before createRebateFragment reads it, so this path always opens
            // RebateFormFragment.
            BaseUpadacFragment.setNewRebateUser(true);
            showFragment(createRebateFragment());
        }
    }

    /**
     * Removes the first instructions row when AppHelperUtils reports that the user is not eligible
     * for the card; otherwise the list is left as it is.
     */
    private void removeInstructionsItem() {
        if (!AppHelperUtils.isEligibleForCard()) {
            ResourceItem instructionsItem = findInstructionsItem();
            if (instructionsItem != null) {
                items.remove(instructionsItem);
            }
        }
    }

    /**
     * Acts only for an active ambassador. The subtitle is replaced with a formatted label when a
     * usable name exists; otherwise the item description is kept. The icon is set either way.
     */
    private void bindAmbassador(ResourceViewHolder holder, AssessmentRecord ambassador) {
        if (ambassador.getIsActive()) {
            String ambassadorName = "";

            // A name that is empty or holds the literal text "null" is treated as absent.
            if (!TextUtils.isEmpty(ambassador.getName())
                    && !ambassador.getName().equalsIgnoreCase("null")) {
                ambassadorName += ambassador.getName();
            }

            if (!TextUtils.isEmpty(ambassadorName)) {
                if (fragment != null && fragment.getContext() != null) {
                    ResourceViewHolder.getSubtitleView(holder).setText(fragment.getContext().getResources().getString(R.string.resources_active_ambassador_label, ambassadorName));
                }
            }

            ResourceViewHolder.getIconView(holder).setImageResource(R.drawable.chevron_right);
        }
    }

    /**
     * Despite its name, it stores the group number of the first copay savings card. When that list
     * is missing or empty, nothing is written and the stored value is left as it was.
     */
    private void storeOpuIdFromBody(AccountLookupResponseBody responseBody) {
        PatientDemographic patientDemographic = responseBody.getPatientDemographic();
        if (patientDemographic != null && patientDemographic.getArrayOfCopaySavingsCard() != null && patientDemographic.getArrayOfCopaySavingsCard().getCopaySavingsCard() != null && !patientDemographic.getArrayOfCopaySavingsCard().getCopaySavingsCard().isEmpty()) {
            PharmacyInsuranceStore.setGroupNumber(patientDemographic.getArrayOfCopaySavingsCard().getCopaySavingsCard().get(0).getGroupNumber());
        }
    }

    /**
     * Saves the id as the patient's token, then shows an opt-in dialog only while the encrypted
     * preference "opu_id" is false or missing. Nothing here sets that preference.
     */
    private void registerOpuId(String opuId, boolean withAccountLookupEnabled){
        PatientDao.updateOpusTokenId(opuId);
        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getContext(), true);
        boolean shouldShowDialog = !EncryptedPrefsManager.getInstance().getBoolean("opu_id", false);
        if (shouldShowDialog) {
            builder.setDialogType(5);
            builder.showOptInDialog(opuId, withAccountLookupEnabled);
        }
    }

    @Override
    public void onBindViewHolder(ResourceViewHolder holder, int position) {
        ResourceItem item = items.get(position);
        ResourceViewHolder.getTitleView(holder).setText(item.getTitle());
        ResourceViewHolder.getSubtitleView(holder).setText(item.getDescription());

        AccessibilityHelper.setDescription(ResourceViewHolder.getClickableView(holder), ResourceViewHolder.getTitleView(holder).getText().toString() + ResourceViewHolder.getSubtitleView(holder).getText().toString());

        LiveChatManager chatManager;
        // chatManager is assigned inside the condition, so it is only set, and only used, when the
        // title matches and alternate chat is available.
        if (item.getTitle() != null && item.getTitle().equalsIgnoreCase(fragment.requireActivity().getString(R.string.resources_live_chat_title))
                && (chatManager = LiveChatManager.INSTANCE).isAltChatAvailable()) {
            // The displayed title is replaced with the chat manager's other key text, and the
            // matching container and icon are shown for this row.
            ResourceViewHolder.getTitleView(holder).setText(chatManager.getChatApiKeyOther());
            ResourceViewHolder.getContainer(holder).setVisibility(View.VISIBLE);
            ResourceViewHolder.getIconView(holder).setImageResource(R.drawable.chevron_right_adwd);
            ResourceViewHolder.getListItem(holder).setNewLabelVisibility(false);

            AccessibilityHelper.setDescription(ResourceViewHolder.getClickableView(holder), ResourceViewHolder.getTitleView(holder).getText().toString() + ResourceViewHolder.getSubtitleView(holder).getText().toString());
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Nurse Ambassador")) {
            // When no ambassador record exists, this row keeps the default title, description and
            // icon.
            AssessmentRecord ambassador = AmbassadorDetailDao.getAmbassador();

            if (ambassador != null) {
                bindAmbassador(holder, ambassador);

                if (ambassador.getIsActive()) {
                    ResourceViewHolder.getIconView(holder).setImageResource(R.drawable.chevron_right);

                    // Appends the localized "active" text so screen readers announce the state.
                    AccessibilityHelper.setDescription(ResourceViewHolder.getClickableView(holder), ResourceViewHolder.getTitleView(holder).getText().toString() + ResourceViewHolder.getSubtitleView(holder).getText().toString() + this.fragment.requireActivity().getResources().getString(R.string.active));
                } else {
                    ResourceViewHolder.getIconView(holder).setImageResource(R.drawable.chevron_right_adwd);

                    AccessibilityHelper.setDescription(ResourceViewHolder.getClickableView(holder), ResourceViewHolder.getTitleView(holder).getText().toString() + ResourceViewHolder.getSubtitleView(holder).getText().toString());
                }
            }
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Savings Card")) {
            // When there is no stored card, this row keeps its defaults. The active test matches
            // the one in createSavingsCardFragment.
            SavingsCardData savingsCardData = SavingsCardDao.getCard();
            if (savingsCardData != null) {
                if (savingsCardData.isSavingCardStatus() && savingsCardData.getSyncStatus() == 1) {
                    ResourceViewHolder.getIconView(holder).setImageResource(R.drawable.chevron_right);

                    AccessibilityHelper.setDescription(ResourceViewHolder.getClickableView(holder), ResourceViewHolder.getTitleView(holder).getText().toString() + ResourceViewHolder.getSubtitleView(holder).getText().toString() + this.fragment.requireActivity().getResources().getString(R.string.active));
                } else {
                    ResourceViewHolder.getIconView(holder).setImageResource(R.drawable.chevron_right_adwd);

                    AccessibilityHelper.setDescription(ResourceViewHolder.getClickableView(holder), ResourceViewHolder.getTitleView(holder).getText().toString() + ResourceViewHolder.getSubtitleView(holder).getText().toString());
                }
            }
        }

        // Stores the bind-time position for onClick, which reads it back to find the item.
        ResourceViewHolder.getClickableView(holder).setTag(position);
        ResourceViewHolder.getClickableView(holder).setOnClickListener(this);
    }

    @NonNull
    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view;
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_resources_header, viewGroup, false);
            // The view with this id in the header layout is made focusable and marked as a heading
            // for accessibility.
            view.findViewById(2131364297).setFocusable(true);
            AccessibilityHelper.markAsHeading(view.findViewById(2131364297));
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_resources, viewGroup, false);
        }
        return new ResourceViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer set in onBindViewHolder and is unboxed here.
        int position = (int) view.getTag();
        ResourceItem item = items.get(position);
        if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Live Chat")) {
            AnalyticsTracker.trackLink("resources screen", "resources", "", "", "live chat");

            ((UpadacHomeActivity) fragment.requireActivity()).openLiveChat(true);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Nurse Ambassador")) {
            AnalyticsTracker.trackLink("resources screen", "resources", "", "", "nurse ambassador");

            AssessmentRecord ambassador = AmbassadorDetailDao.getAmbassador();
            BaseUpadacFragment fragment;
            // An active ambassador opens NurseAmbassadorFragment. An inactive or missing record
            // sends the user to the setup step instead.
            if (ambassador != null) {
                fragment = ambassador.getIsActive() ? NurseAmbassadorFragment.newInstance(0) : SetupStepThreeFragment.newResourceInstance();
            } else {
                fragment = SetupStepThreeFragment.newResourceInstance();
            }
            showFragment(fragment);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Savings Card")) {
            AnalyticsTracker.trackFormLink("resources screen", "resources", "", "", "complete savings card", "download savings card", "start");

            showFragment(createSavingsCardFragment());
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Personal Goals")) {
            TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "resources", "",
                    "", "" , "resources", "internal", "link",
                    "personal goals",
                    "personal goals",
                    "personal goals");

            BaseUpadacFragment fragment = new PersonalGoalFragment();
            if(fragment.getActivity() != null) {
                ((UpadacBaseActivity) fragment.getActivity()).setBackButtonEnabled(true);
            }
            showFragment(fragment);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Video Library")) {

            TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "resources", "",
                    "", "" , "resources", "internal", "link",
                    "video library",
                    "video library",
                    "video library");

            BaseUpadacFragment fragment = VideoLibraryFragment.newInstance();
            showFragment(fragment);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("RINVOQ LQ (upadacitinib) Instructions")) {
            TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "resources", "", "",
                    "", "resources", "internal", "link", "rinvoq lq (upadacitinib) instructions",
                    "rinvoq lq (upadacitinib) instructions", "rinvoq lq (upadacitinib) instructions");

            BaseUpadacFragment fragment = LqInstructionsFragment.newInstance(false);
            showFragment(fragment);
        }

        // This is a separate if rather than part of the chain, but its title differs from all the
        // others, so each tap runs at most one action.
        if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Complete Rebate")) {
            AnalyticsTracker.trackLink("resources screen", "resources", "", "", "complete prescription rebate");

            // Without a network, only an alert is shown, and only when the host still has a
            // context.
            if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                // Clears the cache and loads the current patient into the store before either
                // rebate path runs.
                fragment.clearCache();
                PharmacyInsuranceStore.setPatientData(PatientDao.getPatient());
                String opusTokenId = PatientDao.getOpusTokenId();
                // A stored token means the user already has an account, so the lookup is skipped
                // and the claim screen opens directly.
                if (opusTokenId != null && !opusTokenId.isEmpty()) {
                    PharmacyInsuranceStore.setPublisherRequestId(opusTokenId);
                    BaseUpadacFragment.setNewRebateUser(false);
                    showFragment(createRebateFragment());
                } else {
                    // With no stored token, an account lookup runs. Its result is passed to
                    // handleRebateResponse only if the host is still attached.
                    RebateAccountService accountService = new RebateAccountService(fragment.getContext());
                    accountService.setRinvoqApp(true);
                    accountService.setListener(new RebateResponseListener() {
                        @Override
                        public void onSuccess(Object response, Object error, String serviceName, boolean isSuccess) {
                            LoadingDialogHelper.dismiss();

                            if (fragment.getContext() != null && fragment.isAdded()) {
                                handleRebateResponse((AccountLookupResponseBase) response);
                            }
                        }

                        @Override
                        public void onError(String serviceName, Object error) {
                            fragment.showErrorGeneric();
                        }
                    });
                    accountService.startRegistration();
                    // The checking screen is tracked when the lookup starts, not when it finishes.
                    AnalyticsTracker.trackScreen("checking", "resources", "prescription rebate", "");
                }
            } else if (fragment.getContext() != null) {
                AppHelperUtils.buildAlertDialog(fragment.getContext(), fragment.getContext().getString(R.string.error_network), fragment.getContext().getString(R.string.network_disabled_msg));
            }
        }
    }

    /**
     * Both the header and item layouts go through this one constructor, so it looks up the same
     * views in each.
     */
    static class ResourceViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView subtitleView;
        private final ImageView iconView;
        private final View clickableView;
        private final ListItemNormal listItem;
        private final LinearLayout container;

        ResourceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            listItem = itemView.findViewById(R.id.limText);
            container = itemView.findViewById(R.id.otherChatHolderContainer);
            subtitleView = itemView.findViewById(R.id.tv_description);
            iconView = itemView.findViewById(R.id.iv_going_icon);
            clickableView = itemView.findViewById(R.id.listItemHolder);
            // These calls, and the icon and title setters below, run without null checks, so every
            // layout inflated by this adapter must contain these ids.
            itemView.findViewById(R.id.mailHeaderLeading).setVisibility(View.GONE);
            itemView.findViewById(R.id.mailHeaderTrailing).setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.colorPrimaryNew));

            AccessibilityHelper.markAsButton(clickableView);
        }

        /**
         * These static accessors give the adapter read access to the holder's views.
         */
        static TextView getTitleView(ResourceViewHolder holder) {
            return holder.titleView;
        }

        static TextView getSubtitleView(ResourceViewHolder holder) {
            return holder.subtitleView;
        }

        static ImageView getIconView(ResourceViewHolder holder) {
            return holder.iconView;
        }

        static View getClickableView(ResourceViewHolder holder) {
            return holder.clickableView;
        }

        static ListItemNormal getListItem(ResourceViewHolder holder) {
            return holder.listItem;
        }

        static LinearLayout getContainer(ResourceViewHolder holder) {
            return holder.container;
        }
    }
}
