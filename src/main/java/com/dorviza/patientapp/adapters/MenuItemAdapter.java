/*
 * Drives the resources-and-savings menu: it loads rows from SavingsCache, draws a header at
 * position 0 and items below it, and picks each row's icon by matching its title
 * case-insensitively. It then routes taps on those titles to fragments. All navigation goes
 * through showFragment, which readies the host fragment before handing over the new screen. The
 * prescription rebate row has the longest path. A stored token id goes straight to the rebate
 * screen. Otherwise an account lookup runs, and handleResponse either saves the returned publisher
 * id, enrolls through EnrollmentService with an alternate token, or marks the user as new. State
 * is shared through static stores: PharmacyInsuranceStore, the static new-rebate-user flag on
 * BaseFragment, several DAOs and EncryptedPrefsManager.
 */
package com.dorviza.patientapp.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.TrackingFacade;
import app.lookup.AccountLookupResponseBase;
import app.lookup.AccountLookupResponseBody;
import app.lookup.CopaySavingsCardItem;
import app.lookup.PatientDemographic;
import app.store.PharmacyInsuranceStore;
import profile.manageresponse.ManageProfileResponseBase;
import app.dialogs.AlertDialogBuilder;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_live_chat.LiveChatManager;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.access.PatientSubscriptionDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.customview.ListItemNormal;
import com.dorviza.patientapp.data.ArticleData;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.ResourceItem;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.EnrollmentService;
import com.dorviza.patientapp.rebateportal.service.RebateAccountService;
import com.dorviza.patientapp.task.SavingsCache;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.menu.HumiraTipsFragment;
import com.dorviza.patientapp.ui.fragments.menu.VideoLibraryFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.MedicationRemindersFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.ResourcesSavingsContactFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.ResourcesSavingsOptionFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.SavingsCardRegistrationFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.SavingsCardTermsFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.TrainingKitFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.TravelKitRegistrationFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate.RebateClaimsFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate.RebateHelpFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;

import java.util.List;

/**
 * This class is responsible for binding the data item value with the UI elements of the
 * menu item list.This is a custom adapter class which extends the recycler view list adapter and
 * have a view holder to hold the reference of the UI component.
 */
public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder>
                                                                     implements View.OnClickListener
{
    /**
     * Only position 0 uses the header layout; every other position is an ordinary item.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Host fragment that supplies the context, dialogs and navigation; showFragment always acts on
     * this field even where a local variable shadows it.
     */
    private final BaseFragment fragment;
    /**
     * Rows from SavingsCache, looked up by position in onBindViewHolder and onClick; the
     * constructor may remove the first entry.
     */
    private final List<ResourceItem> items;
    /**
     * Pen and syringe code ids are passed unchanged to PatientOrderDao.findOrderForKits for the
     * two kit rows.
     */
    private final int penCodeId;
    private final int syringeCodeId;

    public MenuItemAdapter(final BaseFragment baseFragment, final int codeIDPen,
            final int codeIDSyringe)
    {
        this.fragment = baseFragment;
        this.penCodeId = codeIDPen;
        this.syringeCodeId = codeIDSyringe;
        this.items = SavingsCache.getSavings(baseFragment.getContext());

        // Needs at least one row: an empty list from SavingsCache makes get(0) throw
        // IndexOutOfBoundsException here.
        ResourceItem item = items.get(0);

        // Only the first row is checked. If it is the live chat row and primary chat is disabled,
        // it is removed, and the next row moves to position 0 and so takes the header layout.
        if (item.getTitle() != null && item.getTitle().equalsIgnoreCase(
                baseFragment.requireContext().getString(R.string.live_chat_title))
            && !LiveChatManager.INSTANCE.isPrimaryChatEnabled())
        {
            items.remove(0);
        }
    }

    /**
     * A null target is ignored. Otherwise the host's waiting dialog is hidden, the bottom banner,
     * action bar and navigation are turned on and the loading overlay is shown, and only then is
     * the new fragment pushed with true.
     */
    private void showFragment(BaseFragment fragment) {
        if(fragment == null) {
            return;
        }

        this.fragment.hideWaitingDialog();
        this.fragment.showBottomBannerView();
        this.fragment.setActionBarEnabled(true);
        this.fragment.setNavigationEnabled(true);
        this.fragment.showLoadingOverlay();
        this.fragment.showFragment2(fragment, true);
    }

    /**
     * Copies the loaded insurance info into the rebate slot before submitting, so that slot is
     * filled when enrollment starts.
     */
    private void registerPublisher(String pId, String token)
    {
        PharmacyInsuranceStore.setRebateInsuranceInfo(PharmacyInsuranceStore.loadInsuranceInfo());

        EnrollmentService serviceObj = new EnrollmentService(fragment.getContext());

        serviceObj.setListener(new RebateResponseListener()
        {
            // On success the loading dialog is dismissed. Profile data is saved and the rebate
            // screen is shown even when the response or its nested body is null; only the token-id
            // steps are skipped in that case.
            @Override public void onSuccess(Object responseList,
                    Object pResponseObject, String serviceName, boolean responseSuccessFlag)
            {
                LoadingDialogHelper.dismiss();
                ManageProfileResponseBase responseObject = (ManageProfileResponseBase) responseList;

                if (responseObject != null &&
                    responseObject.getManageProfileResponse() != null &&
                    responseObject.getManageProfileResponse().getManageProfileResponseBody() != null)
                {
                    String opusTokenId = responseObject.getManageProfileResponse().getManageProfileResponseBody().getPublisherRequestId();
                    PatientDao.updateOpusTokenId(opusTokenId);

                    // From handleResponse the token is always a non-empty alternate account token,
                    // so on that path the id is also passed to saveOpuId.
                    if(token != null && !token.isEmpty()) {
                        saveOpuId(opusTokenId, false);
                    }
                }

                fragment.saveProfileData(responseObject);
                showFragment(createRebateFragment());
            }

            // An error only shows the host's alert dialog; no navigation happens.
            @Override
            public void onError(String serviceMethodKey, Object errorObject)
            {
                fragment.showAlertDialog();
            }
        });
        serviceObj.submit(pId, token);
    }

    /**
     * Reads the static new-rebate-user flag, so callers must set it first: true gives the help
     * screen and false the claims screen.
     */
    private @NonNull BaseFragment createRebateFragment() {
        return BaseFragment.isNewRebateUser() ?
                new RebateHelpFragment() :
                new RebateClaimsFragment();
    }

    /**
     * Decision table: no card, or a card whose status is false or whose sync status is not 1,
     * gives registration. A card with status true and sync status 1 gives the options screen (2,
     * 5) when rxBin is empty or the literal "null", and the terms screen (2) otherwise.
     */
    private BaseFragment createSavingsCardFragment() {
        SavingsCardData data = SavingsCardDao.getCard();
        if (data != null) {
            return data.isSavingCardStatus() && data.getSyncStatus() == 1 ?
                    (TextUtils.isEmpty(data.getRxBin()) || data.getRxBin().equalsIgnoreCase("null") ?
                            ResourcesSavingsOptionFragment.newInstance(2, 5) :
                            SavingsCardTermsFragment.newInstance(2)) :
                    SavingsCardRegistrationFragment.newInstance();
        } else {
            return SavingsCardRegistrationFragment.newInstance();
        }
    }

    private HumiraTipsFragment createMenuFragment() {
        return HumiraTipsFragment.newInstance(-1);
    }

    private VideoLibraryFragment createVideoLibraryFragment() {
        return VideoLibraryFragment.newInstance();
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Dereferences responseList and accountLookupResponse without checks, so both must be
     * non-null; only the body may be null. Branch one, a non-empty publisher id, stores the group
     * number, clears the new-user flag, records the id and shows the claims screen. Branch two, no
     * publisher id but a non-empty alternate token, enrolls first, and navigation waits for that
     * call. Otherwise, including a null body, the user is flagged as new and sees the help screen.
     */
    private void handleResponse(AccountLookupResponseBase responseList) {
        AccountLookupResponseBody body = responseList.accountLookupResponse.accountLookupResponseBody;
        if(body != null && body.getPublisherRequestId() != null && !body.getPublisherRequestId().isEmpty()) {
            storeResponseData(body);
            BaseFragment.setNewRebateUser(false);
            String pId = body.getPublisherRequestId();
            PharmacyInsuranceStore.setPublisherRequestId(pId);
            saveOpuId(pId, false);

            showFragment(createRebateFragment());
        } else if(body != null && body.getAlternateAccountToken() != null && !body.getAlternateAccountToken().isEmpty()) {
            BaseFragment.setNewRebateUser(false);
            storeResponseData(body);
            // The publisher id passed here is null or empty, since the first branch did not match.
            registerPublisher(body.getPublisherRequestId(),body.getAlternateAccountToken());
        } else {
            BaseFragment.setNewRebateUser(true);
            showFragment(createRebateFragment());
        }
    }

    /**
     * The name is used only when it is non-empty and not the literal "null". The header text is
     * replaced only when there is a name and the host is still attached. Only the icon changes for
     * an inactive record.
     */
    private void bindAmbassador(MenuItemViewHolder holder, AssessmentRecord detail) {
        if (detail.getIsActive()) {
            String fName = "";
            if (!TextUtils.isEmpty(detail.getName()) && !detail.getName()
                    .equalsIgnoreCase("null")) {
                fName = fName + detail.getName();
            }

            if (!TextUtils.isEmpty(fName) && fragment != null && fragment.getContext() != null) {
                holder.detail.setText(
                        fragment.getContext().getResources().getString(R.string.ambassadorHeader, fName));
            }

            holder.icon.setImageResource(R.drawable.ic_menu_checked);
        } else {
            holder.icon.setImageResource(R.drawable.ic_checkbox);
        }
    }

    /**
     * Takes the group number from the first copay savings card only; a missing demographic or an
     * empty card list leaves the stored group number unchanged.
     */
    private void storeResponseData(AccountLookupResponseBody body) {
        PatientDemographic patient = body.getPatientDemographic();

        if (patient != null &&
                patient.getArrayOfCopaySavingsCard() != null &&
                patient.getArrayOfCopaySavingsCard().getCopaySavingsCard() != null &&
                !patient.getArrayOfCopaySavingsCard().getCopaySavingsCard().isEmpty()) {
            CopaySavingsCardItem item = patient.getArrayOfCopaySavingsCard().getCopaySavingsCard().get(0);
            PharmacyInsuranceStore.setGroupNumber(item.getGroupNumber());
        }
    }

    /**
     * The id always goes to PatientDao. Dialog registration with request code 5 happens only while
     * the "opu_id" preference is false, which defaults to false when unset. Shown callers always
     * pass isNewUser as false.
     */
    private void saveOpuId(String pId, boolean isNewUser) {
        PatientDao.updateOpusTokenId(pId);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(fragment.getContext(), true);
        if (!EncryptedPrefsManager.getInstance().getBoolean("opu_id", false)) {
            alertDialogBuilder.setRequestCode(5);
            alertDialogBuilder.registerOpusId(pId, isNewUser);
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override public int getItemViewType(int position)
    {
        return (isHeaderPosition(position) ? TYPE_HEADER : TYPE_ITEM);
    }

    /**
     * Title and description are set first; the title-specific branches below then set the icon
     * and, for checked rows, an accessibility text made of title, detail and the checked string.
     */
    @Override public void onBindViewHolder(MenuItemViewHolder holder, int position)
    {
        ResourceItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.detail.setText(item.getDescription());

        // The live chat row is matched against a string resource here, while onClick matches the
        // literal "Live Chat". When primary chat is on, the title shows the value of
        // LiveChatManager.getChatApiKeyProd and the label container is shown without the new
        // badge.
        if (item.getTitle() != null && item.getTitle().equalsIgnoreCase(
                fragment.requireContext().getString(R.string.live_chat_title))
            && LiveChatManager.INSTANCE.isPrimaryChatEnabled()) {
            holder.title.setText(LiveChatManager.INSTANCE.getChatApiKeyProd());
            holder.container.setVisibility(View.VISIBLE);
            holder.label.setBackgroundResource(R.drawable.bg_menu_label);
            holder.listItem.setNewLabelVisibility(false);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Ambassador")) {
            // Only the first ambassador record counts. bindAmbassador already sets the icon; the
            // lines below set it again and add the accessibility text when the record is active.
            AssessmentRecord detail = AmbassadorDetailDao.getFirst();
            if(detail != null) {
                bindAmbassador(holder, detail);
                if (detail.getIsActive()) {
                    holder.icon.setImageResource(R.drawable.ic_menu_checked);
                    AccessibilityHelper.setDescription(holder.rowView,
                            holder.title.getText().toString() +
                            holder.detail.getText().toString() +
                            fragment.requireContext().getResources()
                                    .getString(R.string.accessibility_menu_check));
                } else {
                    holder.icon.setImageResource(R.drawable.ic_checkbox);
                }
            } else {
                holder.icon.setImageResource(R.drawable.ic_checkbox);
            }
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Savings Card")) {
            // Checked uses the same rule as createSavingsCardFragment's skip of registration:
            // status true and sync status 1.
            SavingsCardData data = SavingsCardDao.getCard();
            if(data != null) {
                if (data.isSavingCardStatus() && data.getSyncStatus() == 1) {
                    holder.icon.setImageResource(R.drawable.ic_menu_checked);
                    AccessibilityHelper.setDescription(holder.rowView,
                            holder.title.getText().toString() +
                            holder.detail.getText().toString() +
                            fragment.requireContext().getResources()
                                    .getString(R.string.accessibility_menu_check));
                } else {
                    holder.icon.setImageResource(R.drawable.ic_checkbox);
                }
            } else {
                holder.icon.setImageResource(R.drawable.ic_checkbox);
            }
        } else if (item.getTitle() != null && (item.getTitle().equalsIgnoreCase("Travel Case") ||
                item.getTitle().equalsIgnoreCase("Injection Training Kit"))){
            // The row position is part of the kit order lookup, so moving these rows changes which
            // order is found; a published order shows as checked.
            ArticleData data = PatientOrderDao.findOrderForKits(position, penCodeId, syringeCodeId);

            if(data != null) {
                if (data.isPublished()) {
                    holder.icon.setImageResource(R.drawable.ic_menu_checked);
                    AccessibilityHelper.setDescription(holder.rowView,
                            holder.title.getText().toString() +
                            holder.detail.getText().toString() +
                            fragment.requireContext().getResources()
                                    .getString(R.string.accessibility_menu_check));
                } else {
                    holder.icon.setImageResource(R.drawable.ic_checkbox);
                }
            } else {
                holder.icon.setImageResource(R.drawable.ic_checkbox);
            }
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Medication Reminders")) {
            // Both preferences default to true when unset, so a fresh install shows reminders as
            // checked. An active subscription also shows checked whatever the preferences hold.
            if((EncryptedPrefsManager.getInstance()
                    .getBoolean("SystemNotificationStatus", true) &&
                EncryptedPrefsManager.getInstance().getBooleanObject(
                        "ReminderStatus",true))
                || PatientSubscriptionDao.Companion.hasActiveSubscription()) {
                holder.icon.setImageResource(R.drawable.ic_menu_checked);
                AccessibilityHelper.setDescription(holder.rowView,
                        holder.title.getText().toString() +
                        holder.detail.getText().toString() +
                        fragment.requireContext().getResources().getString(R.string.accessibility_menu_check));
            } else {
                holder.icon.setImageResource(R.drawable.ic_checkbox);
            }
        }

        // The position stored in the tag is how the shared onClick finds this row's item, so it is
        // refreshed on every bind.
        holder.rowView.setTag(position);
        holder.rowView.setOnClickListener(this);
    }

    @Override @NonNull public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view;
        if (viewType == TYPE_HEADER)
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_normal_menu_header, parent, false);
            // Marks the header text as a heading so screen readers announce it as one.
            AccessibilityHelper.markAsHeading(view.findViewById(R.id.menuHeader));
        }
        else
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_normal_menu, parent, false);
        }

        return new MenuItemViewHolder(view);
    }

    @Override public void onClick(View v) {
        // The tag is an Integer set in onBindViewHolder; auto-unboxing it here needs that tag to
        // be present.
        int position = (int) v.getTag();
        ResourceItem item = items.get(position);

        // Live chat is a standalone check, not part of the else-if chain, and it casts the host
        // context to HomeActivity, so the host must run inside that activity.
        if(item.getTitle() != null && item.getTitle().equalsIgnoreCase("Live Chat")) {
            BaseFragment.trackActionValue("live chat");
            ((HomeActivity)fragment.requireContext()).openLiveChat(true);
        }

        // Ambassador, savings card, injection kit and travel case form one chain; medication
        // reminders, and then rebate, tips and video library, are checked after it. Titles differ,
        // so each tap triggers at most one of them.
        if(item.getTitle() != null && item.getTitle().equalsIgnoreCase("Ambassador")) {
            BaseFragment.trackActionValue("ambassador");
            AnalyticsTracker.trackAmbassadorProgram("interaction", "ambassador program");
            showFragment(AppUtils.getHomeFragment(true));
        } else if(item.getTitle() != null && item.getTitle().equalsIgnoreCase("Savings Card")) {
            BaseFragment.trackActionValue("complete savings card");
            // This local shadows the field of the same name; showFragment still prepares the host
            // held in the field.
            BaseFragment fragment = createSavingsCardFragment();
            showFragment(fragment);
        } else if(item.getTitle() != null && item.getTitle().equalsIgnoreCase("Injection Training Kit")) {
            BaseFragment.trackActionValue("injection training kit");
            // A published kit order opens the contact screen; an unpublished or missing order
            // opens the training kit screen.
            ArticleData data = PatientOrderDao.findOrderForKits(position, penCodeId, syringeCodeId);

            if(data != null) {
                if(data.isPublished()) {
                    showFragment(ResourcesSavingsContactFragment.newInstance(position, 5));
                } else {
                    showFragment(TrainingKitFragment.newInstance(position, 5));
                }
            } else {
                showFragment(TrainingKitFragment.newInstance(position, 5));
            }
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Travel Case")) {
            BaseFragment.trackActionValue("travel case");
            // Only a published order opens the contact screen; anything else, including no order,
            // opens travel case registration.
            ArticleData data = PatientOrderDao.findOrderForKits(position, penCodeId, syringeCodeId);
            if(data != null && data.isPublished()) {
                    showFragment(ResourcesSavingsContactFragment.newInstance(position, 5));
            } else {
                showFragment(TravelKitRegistrationFragment.newInstance(position, 5));
            }
        }

        if(item.getTitle() != null && item.getTitle().equalsIgnoreCase("Medication Reminders")) {
            BaseFragment.trackActionValue("medication reminders");
            showFragment(MedicationRemindersFragment.newInstance());
        }

        // Needs a network, and shows an info dialog otherwise. Session data is cleared and patient
        // data reloaded into PharmacyInsuranceStore first. A stored non-empty token id skips the
        // account lookup and goes straight to the claims screen.
        if(item.getTitle() != null && item.getTitle().equalsIgnoreCase("Complete Prescription Rebate")) {
            BaseFragment.trackActionValue("prescription rebate");
            if(NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                fragment.clearSessionData();
                PharmacyInsuranceStore.setPatientData(PatientDao.getPatient());
                String pId = PatientDao.getOpusTokenId();
                if(pId != null && !pId.isEmpty()) {
                    PharmacyInsuranceStore.setPublisherRequestId(pId);
                    BaseFragment.setNewRebateUser(false);

                    showFragment(createRebateFragment());
                } else {
                    // Without a stored id, the account lookup runs and handleResponse picks the
                    // next step from its body.
                    RebateAccountService rebateAccountService = new RebateAccountService(fragment.getContext());
                    rebateAccountService.setListener(new RebateResponseListener()
                    {
                        @Override public void onSuccess(Object responseList,
                                Object pResponseObject,
                                String serviceMethodKey,
                                boolean isSuccess)
                        {
                            LoadingDialogHelper.dismiss();

                            // The response is handled only while fragment.getContext() is non-null and
                            // fragment.isAdded() returns true. Otherwise it is dropped after the dialog
                            // closes.
                            if (fragment.getContext() != null &&
                                fragment.isAdded()) {
                                handleResponse((AccountLookupResponseBase) responseList);
                            }
                        }

                        @Override
                        public void onError(String serviceMethodKey, Object errorObject)
                        {
                            fragment.showAlertDialog();
                        }
                    });
                    rebateAccountService.startRegistration();
                }
            } else {
                AppUtils.showInfoDialog(fragment.getContext(), fragment.getContext().getString(R.string.prescription_rebate),
                        fragment.getContext().getString(R.string.strNetworkError));
            }
        } else if(item.getTitle() != null && item.getTitle().equalsIgnoreCase("HUMIRA (adalimumab) Tips")) {
            // This local shadows the field too. Its action bar flag is set before it is shown, and
            // the value -1 is passed unchanged to newInstance.
            BaseFragment fragment = createMenuFragment();
            fragment.setActionBarEnabled(true);
            TrackingFacade.trackComponentInteraction(Brand.HUMIRA, "resources", "", "",
                    "", "resources", "internal", "link",
                    "humira (adalimumab) tips", "humira (adalimumab) tips", "humira (adalimumab) tips");
            showFragment(fragment);
        } else if(item.getTitle() != null && item.getTitle().equalsIgnoreCase("Video Library")) {
            TrackingFacade.trackComponentInteraction(Brand.HUMIRA, "resources", "", "",
                    "", "resources", "internal", "link",
                    "video library", "video library", "video library");
            showFragment(createVideoLibraryFragment());
        }
    }

    /**
     * Holds the row views looked up once per inflated row. The black and red containers are always
     * hidden and the icon always shown. The row layout, not the item root, is marked as a button
     * because it carries the click listener and position tag.
     */
    class MenuItemViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView label;
        private final ListItemNormal listItem;
        private final TextView title;
        private final LinearLayout container;
        private final TextView detail;
        private final ImageView icon;
        private final View rowView;

        public MenuItemViewHolder(View v)
        {
            super(v);
            this.label = (TextView)v.findViewById(R.id.labelText);
            this.listItem = (ListItemNormal)v.findViewById(R.id.listItem);
            this.title = (TextView)v.findViewById(R.id.titleText);
            this.container = (LinearLayout) v.findViewById(R.id.containerView);
            this.detail = (TextView)v.findViewById(R.id.detailText);
            this.icon = (ImageView) v.findViewById(R.id.iconView);
            this.rowView = v.findViewById(R.id.rowLayout);
            v.findViewById(R.id.containerBlackView).setVisibility(View.GONE);
            v.findViewById(R.id.containerRedView).setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            AccessibilityHelper.markAsButton(rowView);
        }
    }
}
