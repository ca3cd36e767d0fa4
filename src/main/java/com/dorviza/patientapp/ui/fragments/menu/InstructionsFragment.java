/*
 * Shows the injection instructions PDF inside a WebView, with a pen tab and a prefilled-syringe
 * tab to switch between the two documents. When the view is created, initViews reads the stored
 * medication reminders to choose the starting tab and document. onClick later swaps the
 * highlighted tab and reloads the WebView. The inner PdfWebViewClient keeps every navigation
 * inside the WebView and shows or hides the progress bar as pages start and finish. Tab taps and
 * section views are reported through BaseFragment's tracking helpers.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;


public class InstructionsFragment extends BaseFragment implements View.OnClickListener {

    private TextView penTab;
    private TextView syringeTab;
    private ProgressBar progressBar;
    private WebView webView;

    // Injection method of the first stored reminder, or the pen when none is stored
    private int getSelectedInstructionType() {
        final int penIndex = getPenIndex();
        
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        
        MedicationReminderDao dao = new MedicationReminderDao(
                db);
        // The DAO result is cast to ArrayList and only the first row is read, so when several
        // reminders are stored, the later rows never affect the chosen tab.
        final ArrayList<MedicationReminderData> medicationReminderList = (ArrayList) dao.selectWhere("", "");
        if (!medicationReminderList.isEmpty()) {
            return  medicationReminderList.get(0).getInjectionMethod();
        }

        return penIndex;
    }

    /**
     * Looks up the code id that matches the pen label string. getSelectedInstructionType returns
     * this id as its fallback when no reminder is stored.
     */
    private int getPenIndex() {
        return AppUtils.getCodeIdFromList(getString(R.string.pen));
    }

    /**
     * Takes a Context because initViews calls it with the hosting activity. A stored injection
     * method equal to this id is the only case that opens the syringe tab.
     */
    private int getSyringeIndex(final Context context) {
        return AppUtils.getCodeIdFromList(context.getString(R.string.prefilled_syringe));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews(final View mainView) {
        progressBar = mainView.findViewById(R.id.progressBar);
        webView = mainView.findViewById(R.id.instructionWebView);
        // The custom client is installed before any loadUrl call, so the very first document load
        // already toggles the progress bar.
        webView.setWebViewClient(new PdfWebViewClient());
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the embedded online document viewer that renders the PDF,
        // which is why SetJavaScriptEnabled is suppressed above.
        webSettings.setJavaScriptEnabled(true);
        penTab = mainView.findViewById(R.id.penTab);
        syringeTab = mainView.findViewById(R.id.syringeTab);

        penTab.setOnClickListener(this);
        syringeTab.setOnClickListener(this);

        // With no attached activity, neither tab is selected and no document is loaded until the
        // user taps a tab.
        if (getActivity() != null) {
            // Example: with no reminders stored, the pen index is compared with the syringe index,
            // so the pen tab and pen PDF are shown unless the two ids are equal. A first reminder
            // whose injection method equals the syringe id opens the syringe tab instead.
            if (getSelectedInstructionType() == getSyringeIndex(getActivity())) {
                syringeTab.setSelected(true);
                webView.loadUrl("https://docs.google.com/gview?embedded=true&url=https://instructions.example/pdf/syringe_PIL.pdf");
                trackSectionView("patient instructions for use(syringe)", "account", "menu");
                
            } else {
                penTab.setSelected(true);
                webView.loadUrl("https://docs.google.com/gview?embedded=true&url=https://instructions.example/pdf/pen_PIL.pdf");
                trackSectionView("patient instructions for use(pen)", "account", "menu");
            }
        }
    }

    public InstructionsFragment() {
        // Required empty public constructor
    }

    public static InstructionsFragment newInstance() {
        return new InstructionsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.webview_fragment, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment returns to the foreground, so the toolbar title, action bar
        // and navigation state are restored after another fragment changed them. It also hides any
        // waiting dialog still showing.
        setToolbarTitleAndRefresh(getString(R.string.title_injection_support));
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        hideWaitingDialog();
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true only when an activity is attached and its header progress bar is not
        // visible. In every other case, including a detached fragment, it records a back-button
        // click event and returns false.
        if (getActivity() != null && (getActivity().findViewById(R.id.headerProgressBar).getVisibility() != View.VISIBLE)) {
            return true;
        } else {
            trackEventWithType("click", "back button click", "tap", "patient instruction for use", "menu navigation", "");
            return false;
        }
    }

    /**
     * Reads the outer progressBar field, so it relies on initViews having assigned that field
     * before any page event arrives.
     */
    private class PdfWebViewClient extends WebViewClient {
        @Override
        public void onFormResubmission(WebView view, @NonNull Message dontResend, Message resend) {
            // Sends the resend message, so a page reached by a form post is submitted again when
            // reloaded.
            resend.sendToTarget();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the URL in this same view and returns true to claim the navigation. The String
            // and WebResourceRequest overloads behave alike, so links stay inside the app
            // whichever callback the platform invokes.
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // INVISIBLE rather than GONE keeps the bar's space in the layout, so the page does not
            // shift when loading ends.
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(final View v) {

        // Highlighting one tab explicitly clears the other, so exactly one tab stays selected. A
        // click on any other view id does nothing.
        if (v.getId() == R.id.penTab) {

            trackEventWithType("click", "adult pen", "tap", "patient instruction for use", "menu navigation", "");
            v.setSelected(true);
            syringeTab.setSelected(false);
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=https://instructions.example/pdf/pen_PIL.pdf");

        } else if (v.getId() == R.id.syringeTab) {
            trackEventWithType("click", "adult syringe", "tap", "patient instruction for use", "menu navigation", "");
            v.setSelected(true);
            penTab.setSelected(false);
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=https://instructions.example/pdf/syringe_PIL.pdf");
        }
    }
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records a single section view when the activity is created, separate from the
        // per-document section views logged in initViews.
        trackSectionView("patient instruction for use", "menu navigation", "");
    }

}
