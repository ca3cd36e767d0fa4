/*
 * Backs a RecyclerView list of resource and savings entries. The constructor loads the item list
 * once, choosing it by whether the patient is on treatment. Binding decorates each row by matching
 * its title against known entries and reading local DAO and encrypted-preference state. One click
 * handler then routes each tap by title to a detail fragment through showFragment. Some taps first
 * call network services: the sharps order reload reports back through this adapter's
 * BrandResponseListener callbacks, while the rebate lookup and enrollment use anonymous listeners
 * that end in handleOrderResponse or fetchPublisherRebate. State is shared through the items list,
 * the host fragment, and static stores such as PharmacyInsuranceStore and BaseRisaFragment's
 * new-rebate-user flag.
 */
package com.dorviza.risa.adapters;

import app.analytics.SkyriziAnalyticsKt;
import app.analytics.TrackingFacade;
import app.lookup.AccountLookupResponseBase;
import app.lookup.AccountLookupResponseBody;
import app.lookup.CopaySavingsCardItem;
import app.lookup.PatientDemographic;

import app.order.OrderContentResult;

import app.store.PharmacyInsuranceStore;

import com.dorviza.patientapp.R;
import app.util3.Logger;

import pharmacy.models.StringList;

import profile.manageresponse.ManageProfileResponseBase;

import app.dialogs.AlertDialogBuilder;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.access.PatientSubscriptionDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ListItemNormal;
import com.dorviza.patientapp.data.ArticleData;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.ResourceItem;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.EnrollmentService;
import com.dorviza.patientapp.rebateportal.service.RebateAccountService;
import com.dorviza.patientapp.service.resourcesandsavings.FetchSupplyOrderService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.task.ResourcesSavingsLoader;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.TimerFragment;
import com.dorviza.risa.ui.fragments.more.QuickTipsFragment;
import com.dorviza.risa.ui.fragments.more.TreatmentHelpFragment;
import com.dorviza.risa.ui.fragments.more.VideoLibraryFragment;
import com.dorviza.risa.ui.fragments.registration.RegistrationSavingsCardFragment;
import com.dorviza.risa.ui.fragments.registration.SavingsCardRegistrationFragment;
import com.dorviza.risa.ui.fragments.registration.SetupFragment;
import com.dorviza.risa.ui.fragments.resources.InjectionTrainingFragment;
import com.dorviza.risa.ui.fragments.resources.NurseAmbassadorFragment;
import com.dorviza.risa.ui.fragments.resources.ResourceDetailFragment;
import com.dorviza.risa.ui.fragments.resources.ResourceTermsFragment;
import com.dorviza.risa.ui.fragments.resources.SavingsCardFragment;
import com.dorviza.risa.ui.fragments.resources.SavingsCardRegisterFragment;
import com.dorviza.risa.ui.fragments.resources.SharpsContainerFragment;
import com.dorviza.risa.ui.fragments.resources.TravelCaseFragment;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.ClaimTermsFragment;
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.PrescriptionRebateFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The adapter is also its own row click listener, so every row shares one onClick that reads the
 * Integer position tag set in onBindViewHolder.
 */
public class ResourcesAdapter extends RecyclerView.Adapter<ResourcesAdapter.ResourceViewHolder> implements View.OnClickListener, BrandResponseListener {
    /**
     * VIEW_TYPE_HEADER also serves as the header's adapter position in isHeaderPosition, so only
     * position 0 gets the header layout.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private final BaseRisaFragment fragment;
    /**
     * Fixed after construction except for the optional removal of the first entry. Positions into
     * this list are the row tags that onClick reads back.
     */
    private final List<ResourceItem> items;
    /**
     * Stays null until loadOrderDates first rebuilds it from encrypted preferences, which happens
     * whenever a sharps row is bound or tapped.
     */
    private ArrayList<String> orderDateList;

    public ResourcesAdapter(final BaseRisaFragment baseFragment) {
        this.fragment = baseFragment;

        // The loader returns a different resource list for on-treatment patients. Either list must
        // be non-empty, because items.get(0) follows.
        if (PatientStatusUtils.isOnTreatment()) {
            items = ResourcesSavingsLoader.loadResourcesSavingsCd(baseFragment.getContext());
        } else {
            items = ResourcesSavingsLoader.loadResourcesSavings(baseFragment.getContext());
        }
        // Drops a leading live chat entry when chat is disabled, comparing against the localized
        // live_chat string ignoring case. Only index 0 is checked, so a live chat entry at any
        // other position stays.
        ResourceItem resourceItem = items.get(0);
        if (resourceItem.getTitle() != null && resourceItem.getTitle().equalsIgnoreCase(baseFragment.requireContext().getString(R.string.live_chat))
                && !LiveChatManager.INSTANCE.isRisaChatEnabled()) {
            items.remove(0);
        }
    }

    /**
     * Restores the host's banner, navigation and toolbar and hides its progress bar before pushing
     * the detail fragment. A null fragment is ignored, so chooser results can be passed straight
     * in.
     */
    private void showFragment(BaseRisaFragment detailFragment) {
        if (detailFragment != null) {
            fragment.showTopBanner();
            fragment.setNavigationEnabled(true);
            fragment.setToolbarEnabled(true);
            fragment.hideProgressBar();
            fragment.showFragment2(detailFragment, true);
        }
    }

    /**
     * Enrolls the rebate account through EnrollmentService using the ids from the account lookup.
     * On success it saves the returned publisher request id as the token, registers it when an
     * alternate account token was supplied, passes the response to the host fragment and opens the
     * rebate screen. On error it only shows the host's info dialog.
     */
    private void fetchPublisherRebate(String publisherRequestId, final String alternateAccountToken) {
        // Copies the stored insurance info into the rebate slot before enrolling, so the rebate
        // flow starts from the current pharmacy insurance.
        PharmacyInsuranceStore.setRebateInsuranceInfo(PharmacyInsuranceStore.loadInsuranceInfo());

        EnrollmentService rebateEnrollmentService = new EnrollmentService(fragment.getContext());
        rebateEnrollmentService.setFromRisa(true);
        rebateEnrollmentService.setListener(new RebateResponseListener() {
            @Override
            public void onSuccess(Object obj, Object params, String key, boolean isUpdate) {
                LoadingDialogHelper.dismiss();

                // The result may be null or lack a body. The token steps are then skipped, but
                // onProfileLoaded and navigation still run.
                ManageProfileResponseBase result = (ManageProfileResponseBase) obj;
                if (result != null && result.getManageProfileResponse() != null && result.getManageProfileResponse().getManageProfileResponseBody() != null) {
                    String opuTokenId = result.getManageProfileResponse().getManageProfileResponseBody().getPublisherRequestId();
                    PatientDao.updateOpusTokenId(opuTokenId);
                    // The enrollment's publisher request id has already replaced the stored token.
                    // Registration runs only when a non-empty alternate account token was passed
                    // in.
                    if (alternateAccountToken != null && !alternateAccountToken.isEmpty()) {
                        registerOpuId(opuTokenId, false);
                    }
                }
                fragment.onProfileLoaded(result);
                showFragment(chooseRebateFragment());
            }

            @Override
            public void onError(String requestId, Object data) {
                fragment.showInfoDialog();
            }
        });

        // Starts the request. The listener above runs when it completes, so navigation happens
        // later, not on return.
        rebateEnrollmentService.submit(publisherRequestId, alternateAccountToken);
    }

    @NonNull
    private BaseRisaFragment chooseRebateFragment() {
        if (BaseRisaFragment.isNewRebateUser()) {
            return new ClaimTermsFragment();

        } else {
            return new PrescriptionRebateFragment();
        }
    }

    /**
     * Picks the savings card screen from the stored card. A card that is active with sync status 1
     * opens the card screen if it has an RxBin that is neither empty nor the literal text null,
     * and the terms screen otherwise. Any other card, or no card, goes to a registration screen
     * chosen by treatment status. Example: no card and not on treatment gives
     * SavingsCardRegistrationFragment.newInstance(false, true).
     */
    private BaseRisaFragment chooseSavingsCardFragment(){
        BaseRisaFragment detailFragment;
        SavingsCardData card = SavingsCardDao.getCard();
        if (card != null) {
            if (card.isSavingCardStatus() && card.getSyncStatus() == 1) {
                if (!TextUtils.isEmpty(card.getRxBin()) && !card.getRxBin().equalsIgnoreCase("null")) {
                    detailFragment = SavingsCardFragment.newInstance(2);
                } else {
                    detailFragment = ResourceTermsFragment.newInstanceWithResource(2, 5, 5);
                }
            } else {
                if (PatientStatusUtils.isOnTreatment()) {
                    detailFragment = RegistrationSavingsCardFragment.newInstanceWithoutTime(false, true);
                } else {
                    // Off treatment, a card whose RxGrp is set but not recognised by
                    // RisaUtils.containsGroupId gets the separate register screen. A null RxGrp or
                    // a known group falls through to the standard registration screen.
                    if (card.getRxGrp() != null && !RisaUtils.containsGroupId(card.getRxGrp())) {
                        detailFragment = SavingsCardRegisterFragment.newInstance();
                    } else {
                        detailFragment = SavingsCardRegistrationFragment.newInstance(false, true);
                    }
                }
            }

        } else {
            if (PatientStatusUtils.isOnTreatment()) {
                detailFragment = RegistrationSavingsCardFragment.newInstanceWithoutTime(false, true);
            } else {
                detailFragment = SavingsCardRegistrationFragment.newInstance(false, true);
            }
        }
        return detailFragment;
    }

    /**
     * True only for position 0, because VIEW_TYPE_HEADER is 0. The header is tied to the first
     * adapter position, not to any property of the item.
     */
    private boolean isHeaderPosition(int position) {
        return position == VIEW_TYPE_HEADER;
    }

    /**
     * Positive-button handler of the leave dialog. It logs the ok choice, opens the external
     * rebate page or savings terms page depending on isFromRebate, then dismisses the dialog.
     */
    private void onLeaveConfirmed(boolean isFromRebate, DialogInterface dialogInterface, int option) {
        SkyriziAnalyticsKt.trackPageLink("resources screen", "leaving the complete app", "ok");
        if (isFromRebate) {
            AppUtils.openUrl(fragment.getContext(), "https://www.product.example/rebate");
        } else {
            AppUtils.openUrl(fragment.getContext(), "https://www.product.example/ways-to-save#tandcs");
        }
        dialogInterface.dismiss();
    }

    /**
     * Negative-button handler of the leave dialog. It logs the cancel choice and dismisses without
     * opening anything.
     */
    private static void onLeaveCancelled(DialogInterface dialogInterface, int option) {
        if (dialogInterface != null) {
            SkyriziAnalyticsKt.trackPageLink("resources screen", "leaving the complete app", "cancel");
        }
        dialogInterface.dismiss();
    }

    // Opens the rebate flow depending on whether the account lookup returned an existing rebate account
    private void handleOrderResponse(AccountLookupResponseBase response) {
        // The body stays null when the response has no accountLookupResponse, which sends the flow
        // to the new-user branch. The response itself must be non-null, because its field is read
        // directly.
        AccountLookupResponseBody accountLookupResponseBody = null;
        if (response.accountLookupResponse != null) {
            accountLookupResponseBody = response.accountLookupResponse.accountLookupResponseBody;
        }
        // The outcomes are checked in order. A non-empty publisher request id means the account
        // exists, so the id is stored and registered and the rebate screen opens at once.
        // Otherwise, a non-empty alternate account token triggers enrollment first through
        // fetchPublisherRebate. Otherwise, the user is marked new and gets the claim terms screen.
        // The first two branches also save the group number through storeSessionId.
        if (accountLookupResponseBody != null && accountLookupResponseBody.getPublisherRequestId() != null
                && !accountLookupResponseBody.getPublisherRequestId().isEmpty()) {
            storeSessionId(accountLookupResponseBody);
            // The flag must be set before chooseRebateFragment reads it on the next lines.
            BaseRisaFragment.setNewRebateUser(false);
            String publisherRequestId = accountLookupResponseBody.getPublisherRequestId();
            PharmacyInsuranceStore.setPublisherRequestId(publisherRequestId);
            registerOpuId(publisherRequestId, false);
            showFragment(chooseRebateFragment());
        } else if (accountLookupResponseBody != null && accountLookupResponseBody.getAlternateAccountToken() != null
                && !accountLookupResponseBody.getAlternateAccountToken().isEmpty()) {
            BaseRisaFragment.setNewRebateUser(false);
            storeSessionId(accountLookupResponseBody);
            fetchPublisherRebate(accountLookupResponseBody.getPublisherRequestId(), accountLookupResponseBody.getAlternateAccountToken());
        } else {
            BaseRisaFragment.setNewRebateUser(true);
            showFragment(chooseRebateFragment());
        }
    }

    /**
     * Replaces orderDateList with the JSON string list stored under RisaOrderDateList. An empty
     * preference, or a payload that parses to nothing or has no items, leaves an empty list rather
     * than null.
     */
    private void loadOrderDates() {
        orderDateList = new ArrayList<>();
        String dateList = EncryptedPrefsManager.getInstance().getDecryptedString("RisaOrderDateList", "");
        if (!dateList.isEmpty()) {
            StringList dateItems = (StringList) JsonUtils.fromJson(dateList, StringList.class);
            if (dateItems != null && dateItems.getItems() != null) {
                orderDateList.addAll(dateItems.getItems());
            }
        }
    }

    /**
     * Acts only on an active record. It fills the nurse_ambassador_name template with the name
     * when the name is non-empty and not the text null, then marks the row completed. An inactive
     * record leaves the row as bound from the item.
     */
    private void bindAmbassador(ResourceViewHolder holder, AssessmentRecord record) {
        if (record.getIsActive()) {
            String message = "";
            if (!TextUtils.isEmpty(record.getName()) && !record.getName().equalsIgnoreCase("null")) {
                message += record.getName();
            }

            if (!TextUtils.isEmpty(message) && fragment != null && fragment.getContext() != null) {
                holder.getDescription().setText(
                        fragment.getContext().getResources().getString(R.string.nurse_ambassador_name, message));
            }
            holder.getIcon().setImageResource(R.drawable.icon_completed_flow_dark);
        }
    }

    @Override
    public void onSuccess(Object successObj, List errorObjs, String serviceName, boolean isCalledByUser) {
        if (serviceName.equalsIgnoreCase("api/OrderSupplies/GetOrder")) {
            PatientOrderDao.seedDefaultOrders();
            if (isCalledByUser) {
                // Serialising and deserialising converts whatever object the service delivered
                // into an OrderContentResult.
                OrderContentResult orderContentResult = (OrderContentResult) JsonUtils.fromJson(JsonUtils.toJson(successObj), OrderContentResult.class);
                PatientOrderDao.updateSharpsOrderFromEvent(orderContentResult);
                LoadingDialogHelper.dismiss();
                if (orderContentResult != null && orderContentResult.getContentResult() != null
                        && orderContentResult.getContentResult().getEligibility() != null && orderContentResult.getContentResult().getEligibility().getStatus() != null
                        && orderContentResult.getContentResult().getEligibility().getStatus().equalsIgnoreCase("Ineligible")) {
                    showFragment(ResourceDetailFragment.newInstance(5, 5));
                } else {
                    showFragment(ResourceTermsFragment.newInstance(5, 5));
                }
            } else {
                LoadingDialogHelper.dismiss();
            }
        }
    }

    @Override
    public void onError(String serviceName, List list) {
        LoadingDialogHelper.dismiss();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public boolean isOrderDateOld(ArrayList<String> dtStart) {

        List<Date> dates = new ArrayList<>();
        // The pattern carries no zone, so dates are read in the default time zone. A new formatter
        // per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());

        for (int i = 0; i < dtStart.size(); i++) {
            Date newDate = null;
            try {
                newDate = formatter.parse(dtStart.get(i));
                dates.add(newDate);
            } catch (ParseException e) {
                Logger.log(e.getMessage());
            }
        }
        if (!dates.isEmpty()) {
            Date maxDate = Collections.max(dates);
            Calendar cal = Calendar.getInstance();
            // The calendar starts at now, so subtracting 180 days gives the cutoff. before is
            // strict, so a date exactly at the cutoff counts as recent.
            cal.add(Calendar.DATE, -180);
            return maxDate.before(cal.getTime());
        } else
            return true;
    }

    @Override
    public void onBindViewHolder(ResourceViewHolder holder, int position) {
        ResourceItem item = items.get(position);
        holder.getTitle().setText(item.getTitle());
        holder.getIcon().setVisibility(View.VISIBLE);
        holder.getDescription().setText(item.getDescription());
        if (item.getTitle() != null && item.getDescription() != null) {
            AccessibilityHelper.setDescription(holder.getTitle(), item.getTitle());
            AccessibilityHelper.setDescription(holder.getDescription(), item.getDescription());
        }
        // Rows after the first get an action link when the item has a non-empty sub-description.
        // The subtitle view is hidden in both branches, so only the action line can show.
        if (position != 0) {
            if (item.getSubDescription() != null && !item.getSubDescription().equalsIgnoreCase("")) {
                holder.getSubtitle().setText(item.getSubDescription());
                // Position 3 carries the rebate link. Its action text is replaced with
                // anchored_link_text before the ways_to_save_rebate label is linked, so the leave
                // dialog opens the rebate page. Other rows link the ways_to_save label within the
                // action view's current text; linkText does nothing if that label is absent.
                if (position == 3) {
                    holder.getAction().setText(fragment.getString(R.string.anchored_link_text));
                    linkText(holder.getAction(), fragment.getString(R.string.ways_to_save_rebate), true);
                } else {
                    linkText(holder.getAction(), fragment.getString(R.string.ways_to_save), false);
                }
                holder.getSubtitle().setVisibility(View.GONE);
                holder.getAction().setVisibility(View.VISIBLE);
            } else {
                holder.getSubtitle().setVisibility(View.GONE);
                holder.getAction().setVisibility(View.GONE);
            }
        }
        LiveChatManager chatManager;
        // The assignment inside the condition binds chatManager only after the title has matched.
        // When chat is enabled, the chat container is shown and the list item's new label is
        // hidden.
        if (item.getTitle() != null && item.getTitle().equalsIgnoreCase(fragment.requireContext().getString(R.string.live_chat))
                && (chatManager = LiveChatManager.INSTANCE).isRisaChatEnabled()) {
            holder.getTitle().setText(chatManager.getChatApiKeySkyrizi());
            holder.getContainer().setVisibility(View.VISIBLE);
            holder.getListItem().setNewLabelVisibility(false);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Nurse Ambassador")) {
            // An ambassador record changes the row only when it is active. bindAmbassador already
            // sets the completed icon, and this branch adds the completed suffix to the spoken
            // description.
            AssessmentRecord ambassadorRecord = AmbassadorDetailDao.getAmbassador();
            if (ambassadorRecord != null) {
                bindAmbassador(holder, ambassadorRecord);
                if (ambassadorRecord.getIsActive()) {
                    holder.getIcon().setImageResource(R.drawable.icon_completed_flow_dark);
                    AccessibilityHelper.setDescription(holder.getDescription(), item.getDescription() + fragment.getString(R.string.completed));
                }
            }
        } else if (item.getTitle() != null && (item.getTitle().equalsIgnoreCase("Savings Card") || item.getTitle().equalsIgnoreCase("Savings Card*"))) {
            // Uses the same active-and-synced test (sync status 1) as chooseSavingsCardFragment to
            // mark the row completed.
            SavingsCardData card = SavingsCardDao.getCard();
            if (card != null && card.isSavingCardStatus() && card.getSyncStatus() == 1) {
                holder.getIcon().setImageResource(R.drawable.icon_completed_flow_dark);
                AccessibilityHelper.setDescription(holder.getDescription(), item.getDescription() + fragment.getString(R.string.completed));
            }
        } else if (item.getTitle() != null &&
                (item.getTitle().equalsIgnoreCase("Insulated Travel Case") || item.getTitle().equalsIgnoreCase("Injection Training Kit"))) {
            // The order is looked up by adapter position, so these rows rely on their position
            // matching the order code. A published order marks the row completed, an unpublished
            // one shows a chevron, and a missing order leaves the icon unchanged.
            ArticleData response = PatientOrderDao.findOrderByCode(position);
            if (response != null) {
                if (response.isPublished()) {
                    holder.getIcon().setImageResource(R.drawable.icon_completed_flow_dark);
                    AccessibilityHelper.setDescription(holder.getDescription(), item.getDescription() + fragment.getString(R.string.completed));
                } else {
                    holder.getIcon().setImageResource(R.drawable.icon_chevron_right);
                }
            }
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Sharps Disposal Container")) {
            ArticleData response = PatientOrderDao.findOrderByCode(position);
            if (response != null) {
                // Refreshes orderDateList before the publication check, as onClick does for the
                // same row.
                loadOrderDates();
                if (response.isPublished()) {
                    holder.getIcon().setImageResource(R.drawable.icon_completed_flow_dark);
                    AccessibilityHelper.setDescription(holder.getDescription(), item.getDescription() + fragment.getString(R.string.completed));
                }
            }
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Medication Reminders")) {
            // The row counts as completed when system notifications and the reminder flag are both
            // on (each defaults to true when unset). It also counts as completed when any active
            // subscription exists, whatever the flags say.
            if ((EncryptedPrefsManager.getInstance().getBoolean("SystemNotificationStatus", true)
                    && EncryptedPrefsManager.getInstance().getBooleanObject("ReminderStatus", true))
                    || PatientSubscriptionDao.Companion.hasActiveSubscription()) {
                holder.getIcon().setImageResource(R.drawable.icon_completed_flow_dark);
                AccessibilityHelper.setDescription(holder.getDescription(), item.getDescription() + fragment.getString(R.string.completed));
            }
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Complete Prescription Rebate")) {
            holder.getIcon().setImageResource(R.drawable.icon_chevron_right);
        }

        // Set on every bind, so a recycled row always carries its current position for onClick.
        holder.getRow().setTag(position);
        holder.getRow().setOnClickListener(this);
    }

    @NonNull
    @Override
    public ResourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_resource, parent, false);
            View headerTitle = view.findViewById(R.id.textHeader);
            AccessibilityHelper.markAsHeading(headerTitle);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource, parent, false);
        }

        return new ResourceViewHolder(view);
    }

    /**
     * Caches the row's views once per inflation. The constructor also hides the padding and
     * divider lines, forces the icon visible and colours the title, so these are defaults per
     * view, not per bind.
     */
    static class ResourceViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final AppTextView descriptionText;
        private final AppTextView subtitleText;
        private final AppTextView actionText;
        private final ImageView icon;
        private final View rowView;
        private final LinearLayout container;
        private final ListItemNormal listItem;

        ResourceViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.containerChat);
            listItem = itemView.findViewById(R.id.listItemRisaMain);

            titleText = itemView.findViewById(R.id.textTitle);
            descriptionText = itemView.findViewById(R.id.textDescription);
            subtitleText = itemView.findViewById(R.id.textSubtitle);
            actionText = itemView.findViewById(R.id.textAction);
            icon = itemView.findViewById(R.id.imageIcon);
            rowView = itemView.findViewById(R.id.containerItem);
            AccessibilityHelper.markAsButton(rowView);
            itemView.findViewById(R.id.linePadding).setVisibility(View.GONE);
            itemView.findViewById(R.id.lineDivider).setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            titleText.setTextColor(ContextCompat.getColor(titleText.getContext(), R.color.skyrizi_green_dark));

        }

        AppTextView getDescription() {
            return descriptionText;
        }
        AppTextView getSubtitle() {
            return subtitleText;
        }
        AppTextView getAction() {
            return actionText;
        }
        ImageView getIcon() {
            return icon;
        }
        View getRow() {
            return rowView;
        }
        TextView getTitle() {
            return titleText;
        }
        LinearLayout getContainer(){ return container; }
        ListItemNormal getListItem(){ return listItem; }
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        ResourceItem item = items.get(position);

        if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Live Chat")) {
            AnalyticsTracker.trackPageInteraction("resources screen", "resources", "", "", "live chat");
            ((RisaMainActivity) fragment.requireContext()).launchLiveChat(true);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Nurse Ambassador")) {
            AnalyticsTracker.trackPageInteraction("resources screen", "resources", "", "", "nurse ambassador");
            BaseRisaFragment detailFragment;
            AssessmentRecord record = AmbassadorDetailDao.getAmbassador();
            // An active ambassador opens the ambassador screen. An inactive or missing record
            // restarts setup, tagged as coming from resources.
            if (record != null) {
                if (record.getIsActive()) {
                    detailFragment = NurseAmbassadorFragment.newInstance(0);
                } else {
                    detailFragment = SetupFragment.newInstanceFromHome("FROM_RESOURCE");
                }
            } else {
                detailFragment = SetupFragment.newInstanceFromHome("FROM_RESOURCE");
            }
            showFragment(detailFragment);

        } else if (item.getTitle() != null && (item.getTitle().equalsIgnoreCase("Savings Card") || item.getTitle().equalsIgnoreCase("Savings Card*"))) {
            AnalyticsTracker.trackLinkInteraction("resources screen", "resources", "", "", "complete savings card", "download savings card", "start");

            BaseRisaFragment detailFragment = chooseSavingsCardFragment();
            showFragment(detailFragment);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Insulated Travel Case")) {
            AnalyticsTracker.trackPageInteraction("resources screen", "resources", "", "", "skyrizi travel case");
            BaseRisaFragment detailFragment;
            // As in binding, the order is looked up by position. A published order opens its
            // detail screen with that position, and anything else opens the travel case order
            // screen.
            ArticleData response = PatientOrderDao.findOrderByCode(position);
            if (response != null) {
                if (response.isPublished()) {
                    detailFragment = ResourceDetailFragment.newInstance(position, 5);
                } else {
                    detailFragment = TravelCaseFragment.newInstance();
                }
            } else {
                detailFragment = TravelCaseFragment.newInstance();
            }

            showFragment(detailFragment);

        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Sharps Disposal Container")) {
            AnalyticsTracker.trackPageInteraction("resources screen", "resources", "", "", "sharps disposal program");
            loadOrderDates();
            BaseRisaFragment detailFragment;
            ArticleData response = PatientOrderDao.findOrderByCode(position);
            if (response != null) {
                // A published order with no subtitle needs fresh order data. When online, it shows
                // a loading dialog, reloads with this adapter as listener and returns, because
                // onSuccess then picks and opens the screen. When offline, it falls back to the
                // terms screen. A published order with a subtitle opens the detail screen, and an
                // unpublished or missing order opens the sharps order screen.
                if (response.isPublished() && (response.getSubtitle() == null || response.getSubtitle().isEmpty())) {
                    if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                        LoadingDialogHelper.show(fragment.requireContext(), "");
                        FetchSupplyOrderService orderDetailService = new FetchSupplyOrderService(fragment.requireContext(), false);
                        orderDetailService.setListener(this);
                        orderDetailService.reloadOrder(true);
                        return;
                    } else {
                        detailFragment = ResourceTermsFragment.newInstance(5, 5);
                    }
                } else {
                    if (response.isPublished()) {
                        detailFragment = ResourceDetailFragment.newInstance(5, 5);

                    } else {
                        detailFragment = SharpsContainerFragment.newInstance();

                    }
                }
            } else {
                detailFragment = SharpsContainerFragment.newInstance();
            }

            showFragment(detailFragment);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Injection Training Kit")) {
            AnalyticsTracker.trackPageInteraction("resources screen", "resources", "", "", "injection training kit");
            BaseRisaFragment detailFragment;
            ArticleData response = PatientOrderDao.findOrderByCode(position);
            if (response != null) {
                if (response.isPublished()) {
                    detailFragment = ResourceDetailFragment.newInstance(position, 5);
                } else {
                    detailFragment = InjectionTrainingFragment.newInstance();
                }
            } else {
                detailFragment = InjectionTrainingFragment.newInstance();

            }
            showFragment(detailFragment);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Injection Quick Tips Guide")) {
            ((RisaMainActivity) this.fragment.requireContext()).hasPendingRefresh = false;
            TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, "resources", "", "", "", "resources",
                    "internal", "link", "injection quick tips guide", "injection quick tips guide", "injection quick tips guide");
            this.fragment.showFragment2(QuickTipsFragment.newInstance(false), true);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Timer")) {
            ((RisaMainActivity) this.fragment.requireContext()).hasPendingRefresh = false;
            TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, "resources", "", "", "", "resources",
                    "internal", "link", "timer", "timer", "timer");
            this.fragment.showFragment2(TimerFragment.newInstance(), true);
            // Resets the RISA_ISFROM_HOMEVIEW preference after opening the timer, marking this
            // entry as not coming from the home view.
            EncryptedPrefsManager.getInstance().putBoolean("RISA_ISFROM_HOMEVIEW", false);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Video library")) {
            ((RisaMainActivity) this.fragment.requireContext()).hasPendingRefresh = false;
            TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, "resources", "", "", "", "resources",
                    "internal", "link", "video library", "video library", "video library");
            this.fragment.showFragment2(VideoLibraryFragment.newInstance(), true);
        } else if (item.getTitle() != null && item.getTitle().equalsIgnoreCase("Treatment help")) {
            TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, "resources", "", "", "", "resources",
                    "internal", "link", "treatment help", "treatment help", "treatment help");
            this.fragment.showFragment2(TreatmentHelpFragment.newInstance(), true);

        }
        // Checked separately from the chain above and matches either rebate title. When online,
        // session data is cleared and the current patient stored. A saved token skips the network
        // lookup and opens the rebate screen as a returning user; otherwise RebateAccountService
        // looks up the account and handleOrderResponse picks the path. When offline, an
        // internet-required dialog is shown instead.
        if (item.getTitle() != null && (item.getTitle().equalsIgnoreCase("Complete Prescription Rebate")
                || item.getTitle().equalsIgnoreCase("Skyrizi Complete Rebate"))) {
            if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                AnalyticsTracker.trackPageInteraction("resources screen", "resources", "", "", "skyrizi complete rebate");
                fragment.clearSessionData();
                PharmacyInsuranceStore.setPatientData(PatientDao.getPatient());
                String opusTokenId = PatientDao.getOpusTokenId();
                if (opusTokenId != null && !opusTokenId.isEmpty()) {
                    PharmacyInsuranceStore.setPublisherRequestId(opusTokenId);
                    BaseRisaFragment.setNewRebateUser(false);
                    showFragment(chooseRebateFragment());
                } else {
                    RebateAccountService rebateAccountService = new RebateAccountService(fragment.getContext());
                    rebateAccountService.setRisaApp(true);
                    rebateAccountService.setListener(new RebateResponseListener() {
                        @Override
                        public void onSuccess(Object successObj, Object errorObj, String serviceName, boolean isSuccess) {
                            LoadingDialogHelper.dismiss();
                            // The lookup completes asynchronously, so the host may have detached
                            // by then. In that case the result is dropped after the loading dialog
                            // closes.
                            if (fragment.getContext() != null && fragment.isAdded()) {
                                handleOrderResponse((AccountLookupResponseBase) successObj);
                            }
                        }

                        @Override
                        public void onError(String serviceName, Object error) {
                            fragment.showInfoDialog();
                        }
                    });
                    AnalyticsTracker.trackRisaPage("checking", "resources", "prescription rebate", "");
                    rebateAccountService.startRegistration();
                }
            } else {
                AnalyticsTracker.trackPageInteraction("resources screen", "resources", "", "", "skyrizi complete rebate");
                RisaUtils.showRisaOkDialog(fragment.requireContext(), fragment.requireContext().getString(R.string.internet_required),
                        fragment.requireContext().getString(R.string.please_re_establish_connection));
            }
        }
    }

    /**
     * Turns the first occurrence of linkLabel in the view's current text into an underlined
     * dark-blue clickable span that logs the tap and opens the leave dialog. Text without the
     * label is left untouched. LinkMovementMethod lets the span receive taps, and the transparent
     * highlight hides the colour drawn on a pressed link. Example: a label of length 5 found at
     * index 12 gets spans over characters 12 to 17.
     */
    protected void linkText(final AppTextView tvInfo, final String linkLabel, boolean isRebate) {
        SpannableString htmlString = new SpannableString(tvInfo.getText());
        if (!tvInfo.getText().toString().contains(linkLabel)) {
            return;
        }
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View ds) {
                if (isRebate) {
                    SkyriziAnalyticsKt.trackPageLink("resources screen", "skyrizi complete rebate", linkLabel);
                } else {
                    SkyriziAnalyticsKt.trackPageLink("resources screen", "savings card", linkLabel);
                }
                showLeaveDialog(isRebate);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (fragment.getContext() != null) {
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(fragment.getContext(), R.color.dark_blue));
                }
            }
        };

        // Never -1 here, because of the contains check above.
        int labelIndex = tvInfo.getText().toString().indexOf(linkLabel);
        try {
            // Inclusive-exclusive means text inserted right before the label joins the clickable
            // span, but text inserted after it does not.
            htmlString.setSpan(click, labelIndex, labelIndex + linkLabel.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException ex) {
            Logger.log(ex.getMessage());
        }
        if (fragment.getContext() != null) {
            htmlString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(fragment.getContext(), R.color.dark_blue)),
                    labelIndex, labelIndex + linkLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        tvInfo.setText(htmlString);
        tvInfo.setHighlightColor(Color.TRANSPARENT);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Dereferences fragment.getContext() for every string and for show, so it must be non-null when a link
     * is tapped.
     */
    private void showLeaveDialog(boolean isFromRebate) {
        // Both buttons delegate to the handlers above, so isFromRebate decides which page the ok
        // button opens.
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(fragment.getContext().getString(R.string.you_are_about_to_leave_complete_app));
        builder.setPositiveButton(fragment.getContext().getString(R.string.okay), (dialog, which) -> {
            onLeaveConfirmed(isFromRebate, dialog, which);
        });
        builder.setNegativeButton(fragment.getContext().getString(R.string.cancel), (dialog, which) -> {
            onLeaveCancelled(dialog, which);
        });
        builder.show(fragment.getContext());
    }

    // Stores the token and sends it once, unless it was already registered
    private void registerOpuId(String publisherRequestId, boolean isNewRebate){
        PatientDao.updateOpusTokenId(publisherRequestId);
        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getContext(), true);
        // The opu_id preference gates sending, defaulting to false so a missing value still sends.
        // The token is saved to PatientDao either way, and request type 5 is set just before
        // sending.
        if (!EncryptedPrefsManager.getInstance().getBoolean("opu_id", false)) {
            builder.setRequestType(5);
            builder.sendOpuId(publisherRequestId, isNewRebate);
        }
    }

    // Keeps the group number of the first copay savings card, if any
    private void storeSessionId(AccountLookupResponseBody accountLookupResponseBody){
        String groupNumber;
        PatientDemographic patientDemographic = accountLookupResponseBody.getPatientDemographic();
        // Every link of the chain is null-checked, and an empty card list is skipped, leaving any
        // stored group number unchanged. Only the first card's group number is kept, and that
        // value may itself be null.
        if (patientDemographic != null && patientDemographic.getArrayOfCopaySavingsCard() != null &&
                patientDemographic.getArrayOfCopaySavingsCard().getCopaySavingsCard() != null && !patientDemographic.getArrayOfCopaySavingsCard().getCopaySavingsCard().isEmpty()) {
            List<CopaySavingsCardItem> items = patientDemographic.getArrayOfCopaySavingsCard().getCopaySavingsCard();
            groupNumber = items.get(0).getGroupNumber();
            PharmacyInsuranceStore.setGroupNumber(groupNumber);
        }
    }
}
