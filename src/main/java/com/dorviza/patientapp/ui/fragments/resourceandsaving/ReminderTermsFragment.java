/*
 * Shows text-reminder terms in a WebView and, when Send is tapped, saves the text subscription,
 * starts a reminder sync and returns to MedicationRemindersFragment. Reminder details arrive
 * through the arguments bundle from newInstance and are copied into fields in onCreate;
 * saveSubscription and buildSubscription then write them into a subscription row and a matching
 * detail row, both keyed by subscription id 3. The inner web view client keeps local asset pages
 * in the web view, opens PDF links through a document viewer in SimpleWebFragment, hands other
 * links to another app, and updates the toolbar title when each page finishes.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.reminder.ReminderService;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientSubscriptionDao;
import com.dorviza.patientapp.access.PatientSubscriptionDetailDao;
import com.dorviza.patientapp.data.ContentData;
import com.dorviza.patientapp.data.LotInfoData;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.SimpleWebFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;

import java.util.List;

/**
 * Reminder terms screen for text reminders
 */
public class ReminderTermsFragment extends BaseFragment implements View.OnClickListener {

    private WebView webView;

    /**
     * True means a weekly reminder and false every other week; the same two strings are written to
     * both the subscription and its detail row.
     */
    private boolean frequency;

    private String reminderDate;

    private String preferredTimeZone;

    private String phoneNumber;

    /**
     * Made visible when a page starts loading and hidden when it finishes, by the web view client.
     */
    private ProgressBar progressBar;

    /**
     * Method : initViews this method initialize the views
     * 
     * @param returnView :
     *            View
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initViews(View returnView) {
        returnView.findViewById(R.id.btnSend).setOnClickListener(this);
        setToolbarTitleAndRefresh(getResources().getString(R.string.text_title_medication_terms));
        progressBar = returnView.findViewById(R.id.pb_loading);
        webView = returnView.findViewById(R.id.htmlContentWebView);
        // Zero is a fully transparent color, so the layout background shows through the page.
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new UrlHandlingWebViewClient());
        WebSettings settings = webView.getSettings();
        // JavaScript is on for every page this web view loads, including any page that resolveUrl
        // keeps in the web view.
        settings.setJavaScriptEnabled(true);
        // Bundled asset page; its URL is also one of the cases setTitleForUrl maps to the terms
        // title.
        webView.loadUrl("file:///android_asset/medication_terms_and_conditions.html");
        AccessibilityHelper.markAsHeading(returnView.findViewById(R.id.header_title));
    }

    /**
     * Method : saveSubscription this method save subscription data
     */
    private void saveSubscription() {
        ContentData tmpData = new ContentData();
        // Looks up an existing text subscription with id 3; only the first returned row is used.
        List<ContentData> prevSubscriptionList = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire()).selectWhere(
                "SubscriptionId = 3", "");
        ContentData prevSubscriptionData = null;

        tmpData.setHeader("Text");
        // Id 3 marks the text subscription; it also keys the detail row looked up below.
        tmpData.setContentId(3);

        // Use the stored subscription, if any
        if (prevSubscriptionList != null && !prevSubscriptionList.isEmpty()) {
            prevSubscriptionData = prevSubscriptionList.get(0);
        }
        // Update or Insert data
        if (prevSubscriptionData == null) {
            tmpData.setFooter(reminderDate);
            tmpData.setVisible(true);
            tmpData.setCaption(preferredTimeZone);
            tmpData.setDescription(frequency ? "Every Week" : "Every Other Week");
            PatientSubscriptionDao.insertSubscription(tmpData);
        } else {
            prevSubscriptionData.setFooter(reminderDate);
            prevSubscriptionData.setVisible(true);
            prevSubscriptionData.setCaption(preferredTimeZone);
            prevSubscriptionData.setDescription(frequency ? "Every Week" : "Every Other Week");
            prevSubscriptionData.setDisplayOrder(0);
            PatientSubscriptionDao.updateSubscription(prevSubscriptionData);
        }
        // The detail row is built from tmpData in both branches, and tmpData always carries id 3,
        // so it matches the subscription whether that was inserted or updated.
        LotInfoData lotInfoData = buildSubscription(tmpData);
        List<LotInfoData> prevLotInfoList = new PatientSubscriptionDetailDao(DatabaseManager.getInstance().acquire()).selectWhere("SubscriptionId = " + tmpData.getContentId(), "");

        // Updates the existing detail row for this id, or inserts one when none is found.
        if (prevLotInfoList != null && !prevLotInfoList.isEmpty()) {
            PatientSubscriptionDetailDao.updateDetail(lotInfoData);
        } else {
            PatientSubscriptionDetailDao.insertDetail(lotInfoData);
        }

    }

    /**
     * Method : buildSubscription this method build the subscription detail data
     * 
     * @return LotInfoData
     */
    @NonNull
    private LotInfoData buildSubscription(ContentData tmpData) {
        // Maps the reminder fields onto the detail record: id to lot id, phone number to lot
        // expiry, frequency text to lot number, reminder date to manufacturer and preferred time
        // zone to serial number.
        LotInfoData lotInfoData = new LotInfoData();
        lotInfoData.setLotId(tmpData.getContentId());
        lotInfoData.setLotExpiry(phoneNumber);
        lotInfoData.setLotNumber(frequency ? "Every Week" : "Every Other Week");
        lotInfoData.setManufacturer(reminderDate);
        lotInfoData.setSerialNumber(preferredTimeZone);
        return lotInfoData;
    }

    /**
     * Method : newInstance : this method used for get new instance of this fragment
     * 
     * @param phoneNumber
     * @param reminderDate
     * @param reminderTime
     * @param frequency
     * @param rTimeZone
     * @param consumerTimeZone
     * @return {@link ReminderTermsFragment}
     */
    public static ReminderTermsFragment newInstance(String phoneNumber, String reminderDate, String reminderTime, boolean frequency, String rTimeZone, String consumerTimeZone) {
        ReminderTermsFragment termsFragment = new ReminderTermsFragment();
        Bundle argument = new Bundle();
        // These keys must match the ones read back in onCreate.
        argument.putString("TAG_PHONE_NUMBER", phoneNumber);
        argument.putString("TAG_REMINDER_DATE", reminderDate);
        argument.putBoolean("TAG_FREQUENCY", frequency);
        argument.putString("TAG_TIME", reminderTime);
        argument.putString("TAG_PREFERRED_TIME_ZONE", rTimeZone);
        argument.putString("TAG_CONSUMER_TIME_ZONE", consumerTimeZone);
        termsFragment.setArguments(argument);
        return termsFragment;
    }

    /**
     * Method : setTitleForUrl this method set the title for which url is loaded in action toolbar
     * 
     * @param webView {@link WebView}
     * @param url     :String
     */
    private void setTitleForUrl(WebView webView, String url) {
        String htmlPageUrl = url;
        // Does nothing once the fragment is detached, since getResources needs an attached
        // fragment.
        if (isAdded()) {
            // Known asset and document URLs map to fixed toolbar titles, compared ignoring case,
            // some of them lower-cased first; any other page uses the web view's own title,
            // lower-cased.
            if (htmlPageUrl.equalsIgnoreCase("file:///android_asset/isi_humira_android.html") || htmlPageUrl.equalsIgnoreCase("https://www.patient-info.example/important-safety-information")) {
                setToolbarTitleAndRefresh(getResources().getString(R.string.text_title_isi).toLowerCase());
            } else if (htmlPageUrl.equalsIgnoreCase("file:///android_asset/privacy_humira_android.html")) {
                setToolbarTitleAndRefresh(getResources().getString(R.string.text_title_humira_privacy_policy));
            } else if (htmlPageUrl.equalsIgnoreCase("file:///android_asset/tou_humira_android.html")) {
                setToolbarTitleAndRefresh(getResources().getString(R.string.text_title_new_tou));
            } else if (htmlPageUrl.equalsIgnoreCase("https://docs.google.com/gview?embedded=true&url=https://www.rx-info.example/pdf/humira.pdf")) {
                setToolbarTitleAndRefresh(getResources().getString(R.string.text_title_prescribing_information).toLowerCase());
            } else if (htmlPageUrl.equalsIgnoreCase("https://docs.google.com/gview?embedded=true&url=https://www.rx-info.example/pdf/humira_medguide.pdf")) {
                setToolbarTitleAndRefresh(getResources().getString(R.string.text_title_medication_guide).toLowerCase());
            } else if (htmlPageUrl.equalsIgnoreCase("file:///android_asset/medication_terms_and_conditions.html")) {
                setToolbarTitleAndRefresh(getResources().getString(R.string.text_title_medication_terms));
            } else {
                setToolbarTitleAndRefresh(webView.getTitle().toLowerCase());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reminder_terms, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the title to the terms title on return, because a page load may have changed it
        // through setTitleForUrl.
        setToolbarTitleAndRefresh(getResources().getString(R.string.text_title_medication_terms));
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        showBottomBanner();
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.llSupport));
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        if (getActivity() != null && getActivity().findViewById(R.id.modalMenu).getVisibility() != View.VISIBLE) {
            return true;
        }
        // While the web view has history, the back action steps one page back inside it and
        // returns true; only with no history does it return false.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSend) {
            // The order is log, save, sync request, then navigate back; saveSubscription runs on
            // the calling thread, so its database writes are issued before the sync is created.
            AnalyticsTracker.trackReminders("complete", "text", "acknowledge", "text reminder");
            // Save subscription
            saveSubscription();
            // Make a reminders request
            new ReminderService(getContext(), true).startReminderSync("Text", false);
            // back by clearing backstack
            navigateBackTo(MedicationRemindersFragment.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys leave these fields null and frequency false, which saveSubscription
            // then writes as every other week.
            phoneNumber = getArguments().getString("TAG_PHONE_NUMBER");
            reminderDate = getArguments().getString("TAG_REMINDER_DATE");
            frequency = getArguments().getBoolean("TAG_FREQUENCY");
            preferredTimeZone = getArguments().getString("TAG_PREFERRED_TIME_ZONE");
        }
    }

    /**
     * Routes link clicks through resolveUrl and drives the progress bar and toolbar title from
     * page load events.
     */
    private class UrlHandlingWebViewClient extends WebViewClient {

        /**
         * Method : resolveUrl this method handle url to load within our app
         *
         * @param url : String
         * @return the url to load in the web view, or an empty string when it was opened elsewhere
         */
        private String resolveUrl(final String url) {
            String transformedUrl = url;
            // URLs that are null, three characters or shorter, or already wrapped in the viewer
            // prefix are returned unchanged.
            if (null != url && url.length() > 3 && !url.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
                int offSet = url.length();
                String subString = url.substring(offSet - 3, offSet);
                // Only the last three characters are checked, ignoring case, so a link ending in
                // ".PDF" also matches, while a PDF URL followed by a query string does not.
                if (subString.equalsIgnoreCase("pdf")) {
                    // A PDF link is wrapped in the viewer prefix, shown in a new SimpleWebFragment
                    // and also returned, so the caller loads the wrapped URL in this web view as
                    // well.
                    transformedUrl = "https://docs.google.com/gview?embedded=true&url=" + url;
                    SimpleWebFragment fragment = SimpleWebFragment.newInstance(false, transformedUrl);
                    showFragment2(fragment, true);
                } else {
                    // Asset links stay in this web view; anything else is opened with ACTION_VIEW
                    // in another app and an empty string is returned so nothing loads here.
                    if (url.contains("android_asset")) {
                        transformedUrl = url;
                    } else {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                        transformedUrl = "";
                    }
                }
            }
            return transformedUrl;
        }

        @Override
        public void onFormResubmission(WebView view, @NonNull Message dontResend, Message resend) {
            // Re-sends form data without asking whenever a page requests resubmission.
            resend.sendToTarget();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.INVISIBLE);
            // Updates the toolbar from the finished URL; for an unlisted page this uses the page's
            // own title.
            setTitleForUrl(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String transformedUrl = resolveUrl(url);
            if (null != transformedUrl && !transformedUrl.isEmpty()) {
                view.loadUrl(transformedUrl);
            }
            // Always returns true, so the web view never follows a link by itself; only a
            // non-empty result from resolveUrl is loaded.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Same handling as the string overload, for the request-based callback.
            String transformedUrl = resolveUrl(request.getUrl().toString());
            if (!transformedUrl.isEmpty()) {
                view.loadUrl(transformedUrl);
            }
            return true;
        }
    }

}
