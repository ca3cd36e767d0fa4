/*
 * Shows the terms screen for one resource option chosen by integer arguments, fills its texts and
 * a tappable call link, and loads a downloaded terms HTML page into a WebView. onCreate reads the
 * arguments and logs a page view. onCreateView wires the views and starts a PageDownloader, whose
 * onDownloadFinished callback loads the local copy picked by treatment status. onResume then sets
 * the title, texts, layout and linkText for each option, and applyClickableLink turns linkText
 * inside a TextView into a span that dials a number and logs analytics. For option 2 with a
 * qualifying card or status, adjustWebViewHeight sizes the WebView, on older platforms through a
 * one-shot content-height listener guarded by heightAdjusted.
 */
package com.dorviza.risa.ui.fragments.resources;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.R;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.MeasuredHeightWebView;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import app.util3.Logger;

/**
 * Acts as its own click listener for the back image and the call link, and as the download
 * listener that PageDownloader calls when the terms page is ready.
 */
public class ResourceTermsFragment extends BaseRisaFragment implements View.OnClickListener,
        PageDownloader.DownloadListener {
    private TextView disclaimerView;
    /**
     * Shows the downloaded terms page; adjustWebViewHeight uses its content-height listener on
     * platforms older than API level Q.
     */
    private MeasuredHeightWebView termsWebView;
    // 2: savings card all set, 4: travel case, 5: sharps container, 6: injection training kit
    private int savingsOption;
    /**
     * Caller code read from the arguments; value 5 makes both back paths pop the stack to
     * ResourcesFragment.
     */
    private int screenCalledFragment;
    private ProgressBar progressBar;
    /**
     * The substring of a TextView that applyClickableLink turns into a link. It must be set before
     * that call, and it changes per option in onResume.
     */
    private String linkText;
    private boolean ambassadorStatus = false;
    /**
     * Makes adjustHeight apply a measured height only once per layout pass. onResume resets it before
     * calling adjustWebViewHeight.
     */
    private boolean heightAdjusted = false;
    /**
     * Read as 0 unless the fragment was built with newInstanceWithResource; value 5 counts like
     * treatment status when option 2 picks its call-details layout and its dial number.
     */
    private int screenCalledFragmentResource;

    /**
     * Must run before onResume and onDownloadFinished, which use the fields it assigns. The
     * download starts here, so it can finish at any later time, even after the fragment is gone,
     * and the callback checks for that.
     */
    private void initViews(View fragmentView) {
        fragmentView.findViewById(R.id.img_back).setOnClickListener(this);

        termsWebView = fragmentView.findViewById(R.id.webTCcoupon);
        progressBar = fragmentView.findViewById(R.id.progressBar);
        disclaimerView = fragmentView.findViewById(R.id.tvResourceDisclaimer);

        termsWebView.setBackgroundColor(Color.TRANSPARENT);
        termsWebView.setWebViewClient(new TermsWebViewClient());

        // Allows file URLs; onDownloadFinished loads the page through a URL from
        // FileUtils2.getHtmlFileUrl.
        termsWebView.getSettings().setAllowFileAccess(true);
        termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Treatment status picks which of two page names is downloaded, and onDownloadFinished
        // checks the same status again to load the file, so the names in both methods must match.
        if (PatientStatusUtils.isOnTreatment()) {
            new PageDownloader("savings_card_terms_skyrizi_cd_android.html",
                    "https://content.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_cd_android.html",
                    this).start();
        } else {
            new PageDownloader("savings_card_terms_skyrizi_android.html",
                    "https://content.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_android.html",
                    this).start();
        }
    }

    /**
     * The argument keys must match those read in onCreate; onResume gives options 1, 2, 4, 5 and 6
     * their own texts.
     */
    public static ResourceTermsFragment newInstance(int type, int screenCalledFragment) {
        ResourceTermsFragment yourPharmacyFragment = new ResourceTermsFragment();

        Bundle b = new Bundle();
        b.putInt("resources_savings_option", type);
        b.putInt("screen_called_fragment", screenCalledFragment);
        yourPharmacyFragment.setArguments(b);

        return yourPharmacyFragment;
    }

    /**
     * Adds the resource caller code; fragments made by the other factories read 0 for it.
     */
    public static ResourceTermsFragment newInstanceWithResource(int type, int screenCalledFragment, int screenCalledFragmentResource) {
        ResourceTermsFragment yourPharmacyFragment = new ResourceTermsFragment();

        Bundle b = new Bundle();
        b.putInt("resources_savings_option", type);
        b.putInt("screen_called_fragment", screenCalledFragment);
        b.putInt("screen_called_fragment_resource", screenCalledFragmentResource);
        yourPharmacyFragment.setArguments(b);

        return yourPharmacyFragment;
    }

    /**
     * Adds the flag that picks the option 6 header text in onResume; other factories leave it
     * false.
     */
    public static ResourceTermsFragment newInstanceWithAmbassador(int type, int screenCalledFragment, boolean ambassadorStatus) {
        ResourceTermsFragment yourPharmacyFragment = new ResourceTermsFragment();

        Bundle b = new Bundle();
        b.putInt("resources_savings_option", type);
        b.putInt("screen_called_fragment", screenCalledFragment);
        b.putBoolean("RISA_AMBASSADOR_STATUS", ambassadorStatus);
        yourPharmacyFragment.setArguments(b);

        return yourPharmacyFragment;
    }

    /**
     * Wraps the first occurrence of linkText in the TextView's current text in a clickable span,
     * so the caller must set both the text and linkText first. The text is copied into a
     * SpannableString, the span is added, and the copy replaces the view's text.
     */
    private void applyClickableLink(TextView tvMessage) {
        SpannableString spannableText = new SpannableString(tvMessage.getText());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                // Default number, kept for options 1, 4 and 5 and for option 2 when the card
                // condition fails.
                Intent intentCall = AppUtils.buildDialIntent(getContext(), getString(R.string.resources_call_1_888_637_1864));

                // The option picks the analytics label and, for options 2 and 6, a different
                // number to dial.
                if (getSavingsOption() == 2) {
                    // Checks the treatment status and whether a savings card with a known group id exists
                    SavingsCardData card = SavingsCardDao.getCard();
                    boolean isOnTreatment = PatientStatusUtils.isOnTreatment();
                    // Keep this condition in step with the one in onResume that sets linkText, so the
                    // linked text and the dialled number agree.
                    if (isOnTreatment || screenCalledFragmentResource == 5 || (card != null &&
                            card.getRxGrp() != null && RisaUtils.containsGroupId(card.getRxGrp()))) {
                        intentCall = AppUtils.buildDialIntent(getContext(), getString(R.string.me_settings_call_avail_hr_1_1));
                        AnalyticsTracker.trackPageInteraction("savings card > you're all set", "", "", "",
                                getString(R.string.me_settings_call_avail_hr_1_1));
                    } else {
                        AnalyticsTracker.trackPageInteraction("savings card > you're all set", "", "", "",
                                "call (1-800-555-0199)");
                    }
                } else if (getSavingsOption() == 4) {
                    AnalyticsTracker.trackPageInteraction("get a travel case ordered", "resources", "skyrizi travel case", "",
                            "call (1.800.555.0199)");
                } else if (getSavingsOption() == 5) {
                    AnalyticsTracker.trackPageInteraction("get a sharps container ordered", "resources", "sharps disposal program", "",
                            "call (1.800.555.0199)");
                } else if (getSavingsOption() == 6) {
                    AnalyticsTracker.trackPageInteraction("get an injection training kit ordered", "resources", "skyrizi injection training kit", "",
                            "call (1.800.555.0199)");
                    intentCall = AppUtils.buildDialIntent(getContext(), getString(R.string.resources_call_1_800_448_6472));
                }

                // getActivity is null once the fragment is detached, and the tap is then dropped.
                if (getActivity() != null)
                    getActivity().startActivity(intentCall);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Super applies the default link styling; the colour is then replaced with
                // link_blue only while a context is available.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                if (getContext()!=null)
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.link_blue));

            }
        };

        // For the text "Call 123 today" with linkText "123", start is 5 and end is 8, so the span
        // covers exactly the number. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start join
        // the span, but not text inserted at the end.
        int start = tvMessage.getText().toString().indexOf(linkText);
        int end = start + linkText.length();
        try {
            spannableText.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        tvMessage.setText(spannableText);
        // Without a link movement method, taps would never reach the span's onClick.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.BLUE);
    }

    /**
     * Keeps every link tap out of the WebView: each URL goes to AppUtils.openUrl, and true is
     * returned so the page itself never navigates. Both overloads are needed because older
     * platform versions call the String form and newer ones call the request form.
     */
    private class TermsWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only links to the privacy site log an extra analytics event before they open.
            if (url.contains("https://privacy.example")) {
                AnalyticsTracker.trackConfigurableLink("savings card > you're all set", "", "", "",
                        "external", "", "https://privacy.example", "https://privacy.example");
            }
            // requireContext throws if the fragment is detached when a link is tapped.
            AppUtils.openUrl(requireContext(), url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request.getUrl().toString().contains("https://privacy.example")) {
                AnalyticsTracker.trackConfigurableLink("savings card > you're all set", "", "", "",
                        "external", "", "https://privacy.example", "https://privacy.example");
            }
            AppUtils.openUrl(requireContext(), request.getUrl().toString());

            return true;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View fragmentView = inflater.inflate(R.layout.fragment_savings_terms, container, false);
        initViews(fragmentView);
        return fragmentView;
    }

    @Override
    public void onDownloadFinished() {
        // The download may finish after the fragment is removed or while the activity is closing.
        // isAdded is checked first so requireActivity and requireContext do not throw, and a
        // missing view skips the load.
        if (isAdded() && !requireActivity().isFinishing() && getView() != null) {
            // Repeats the treatment check of initViews to load the same file it downloaded; only
            // the on-treatment page also shows the disclaimer.
            if (PatientStatusUtils.isOnTreatment()) {
                disclaimerView.setVisibility(View.VISIBLE);
                termsWebView.loadUrl(FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_skyrizi_cd_android.html", "savings_card_terms_skyrizi_cd_android.html"));
            } else {
                termsWebView.loadUrl(FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_skyrizi_android.html", "savings_card_terms_skyrizi_android.html"));
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // While the activity's progress_bar is not visible, back is consumed here with no
        // navigation; returning false at the end leaves back handling to the caller.
        if (getActivity() != null && getActivity().findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE)
            return true;

        // Opened from the resources list
        if (screenCalledFragment == 5) {
           if(getActivity()!=null){
               ((RisaMainActivity)getActivity()).popBackStackTo(ResourcesFragment.class.getName());
               return true;
           }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        int resString;
        // Options other than 2, 4, 5 and 6, option 1 included, leave the title as it was.
        if (getSavingsOption() == 6) {
            resString = R.string.resources_savings_injection_training_kit;
            setTitleAndShowBanner(getString(resString));
        } else if (getSavingsOption() == 5) {
            resString = R.string.resources_savings_sharps_container;
            setTitleAndShowBanner(getString(resString));
        } else if (getSavingsOption() == 4) {
            resString = R.string.resources_savings_travel_case;
            setTitleAndShowBanner(getString(resString));
        } else if (getSavingsOption() == 2) {
            resString = R.string.resources_savings_all_set_title;
            setTitleAndShowBanner(getString(resString));
        }


        // getView is null before onCreateView and after the view is destroyed; then only the
        // toolbar, the progress bar and the menu are updated below.
        if (getView() != null) {
            TextView title = getView().findViewById(R.id.callLink);
            TextView header = getView().findViewById(R.id.header);
            AccessibilityHelper.markAsHeading(header);
            TextView term = getView().findViewById(R.id.term);
            TextView subheader = getView().findViewById(R.id.subheader);
            AccessibilityHelper.markAsHeading(subheader);
            TextView info = getView().findViewById(R.id.info);
            LinearLayout continueLayout = getView().findViewById(R.id.continueLayout);

            // Default link text; the qualifying option 2 branch and option 6 replace it before
            // applyClickableLink reads it.
            linkText = getString(R.string.resources_call_1_888_637_1864);

            if (getSavingsOption() == 5) {
                term.setText(getString(R.string.resources_sharps_container_terms));
                header.setText(getString(R.string.resources_header_shar));
                // resources_learn_more is a format string; the passed number fills its
                // placeholder.
                info.setText(String.format(getString(R.string.resources_learn_more), "4"));
                info.setVisibility(View.VISIBLE);
                setNavigationEnabled(false);
            } else if (getSavingsOption() == 2) {
                term.setText(getString(R.string.template_resources_savings_all_set_terms));
                setNavigationEnabled(true);
                info.setVisibility(View.GONE);
                if (!PatientStatusUtils.isOnTreatment())
                    subheader.setText(getString(R.string.template_resources_savings_all_set_subheader));

                SavingsCardData card = SavingsCardDao.getCard();
                // When true, the option 2 screen switches to the call-details layout and the
                // WebView is kept and resized; otherwise the terms page is hidden.
                if (PatientStatusUtils.isOnTreatment() || screenCalledFragmentResource == 5 ||
                        (card != null && card.getRxGrp() != null && RisaUtils.containsGroupId(card.getRxGrp()))) {
                    RelativeLayout.LayoutParams paramsWebView = (RelativeLayout.LayoutParams) header.getLayoutParams();
                    // addRule with 0 removes the centring rule, so the header and the term text
                    // align to the start instead.
                    paramsWebView.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    header.setLayoutParams(paramsWebView);

                    RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) term.getLayoutParams();
                    paramsTitle.topMargin = (int) getResources().getDimension(R.dimen.spacing_30dp);
                    paramsTitle.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    term.setGravity(Gravity.START);
                    term.setLayoutParams(paramsTitle);

                    linkText = getString(R.string.me_settings_call_avail_hr_1_1);

                    term.setText(getString(R.string.template_resources_savings_all_set_call_header));
                    title.setText(getString(R.string.template_resources_savings_all_set_call_details));
                    getView().findViewById(R.id.adverse_error).setVisibility(View.GONE);

                    continueLayout.setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.continueBtn).setVisibility(View.VISIBLE);

                    getView().findViewById(R.id.adverse_error).setVisibility(View.GONE);
                    // Reset so that the height listener installed by adjustWebViewHeight can apply
                    // one new measurement after this resume.
                    heightAdjusted = false;

                    adjustWebViewHeight();
                    
                } else {
                    // Hides the spinner, the terms page and the subheader together, since no page
                    // is shown in this case.
                    progressBar.setVisibility(View.GONE);
                    termsWebView.setVisibility(View.GONE);
                    subheader.setVisibility(View.GONE);
                }
            } else if (getSavingsOption() == 4) {
                term.setText(getString(R.string.resources_travel_case_terms));
                AccessibilityHelper.markAsHeading(header);
                header.setText(getString(R.string.resources_header_shar));
                info.setText(String.format(getString(R.string.resources_learn_more), "13"));
                info.setVisibility(View.VISIBLE);
                setNavigationEnabled(false);
            } else if (getSavingsOption() == 1) {
                getView().findViewById(R.id.adverse_error).setVisibility(View.GONE);
                title.setText(getString(R.string.resources_terms_dispenser));
                term.setText(getString(R.string.resources_terms_dispenser_note));
                header.setText(getString(R.string.resources_terms_dispenser_link_txt));
                setNavigationEnabled(true);
                info.setVisibility(View.GONE);

            } else if (getSavingsOption() == 6) {
                info.setText(getString(R.string.resources_injection_kit_terms_notes));
                if (ambassadorStatus)
                    term.setText(getString(R.string.resources_ambassador_header));
                else
                    term.setText(getString(R.string.resources_ambassador_header_broader));
                getView().findViewById(R.id.continueBtn).setVisibility(View.GONE);
                getView().findViewById(R.id.adverse_error).setVisibility(View.GONE);
                title.setText(getString(R.string.resources_get_skyrizi));
                header.setText(getString(R.string.resources_injection_kit_terms));
                setNavigationEnabled(false);
                info.setVisibility(View.GONE);
                title.setVisibility(View.GONE);

                linkText = getString(R.string.resources_call_1_800_448_6472);
                applyClickableLink(term);
            }
            // The other options link the title, using the linkText set above; an unknown option
            // links the title's layout text with the default number.
            if (getSavingsOption() != 6)
                applyClickableLink(title);
        }

        // These run even when there is no view.
        setToolbarEnabled(false);
        showProgressBar();

        // Casts the activity to RisaMainActivity to highlight the resources menu item.
        if (getActivity() != null)
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.menu_resources));
    }

    private void adjustWebViewHeight() {
        // From API level Q, wrap_content is used directly and no listener is installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) termsWebView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            termsWebView.setLayoutParams(params);
        } else {

            // Older WebViews report no usable height for wrap_content, so the measured content height is applied once
            termsWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Only full progress counts; the listener is attached 200 ms later rather than
                    // at once.
                    if (newProgress == 100) {
                        new Handler().postDelayed(this::attachHeightListener, 200);
                    }
                }

                private void attachHeightListener() {
                    // The listener passes content heights to adjustHeight; invalidate requests a
                    // redraw after it is attached.
                    getTermsWebView().setChangeContentListener(this::adjustHeight);
                    getTermsWebView().invalidate();
                }

                private void adjustHeight(int height) {
                    // The flag is set before the height test, so the first report uses up the one
                    // adjustment until onResume resets it. For example, reports of 850 and then
                    // 900 apply only 850.
                    if (!isHeightAdjusted()) {
                        setHeightAdjusted(true);
                        if (height > 0 && getActivity() != null) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getTermsWebView().getLayoutParams();
                            params.height = height;
                            getTermsWebView().setLayoutParams(params);
                            // Removing the listener stops further reports once a height has been
                            // applied.
                            getTermsWebView().setChangeContentListener(null);
                        }
                    }
                }
            });
        }
    }

    private boolean isHeightAdjusted() {
        return heightAdjusted;
    }

    private int getSavingsOption() {
        return savingsOption;
    }

    private MeasuredHeightWebView getTermsWebView() {
        return termsWebView;
    }

    private void setHeightAdjusted(boolean heightAdjusted) {
        this.heightAdjusted = heightAdjusted;
    }

    /**
     * The back image logs an event for the option and navigates only when screenCalledFragment is
     * 5; the callLink branch dials a fixed number when a click for that view arrives.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            if (getSavingsOption() == 2) {
                AnalyticsTracker.trackPageInteraction("savings card > you're all set", "", "", "", "done");
            } else if (getSavingsOption() == 4) {
                AnalyticsTracker.trackPageInteraction("get a travel case ordered", "resources", "skyrizi travel case", "", "back to resources");
            } else if (getSavingsOption() == 5) {
                AnalyticsTracker.trackPageInteraction("get a sharps container ordered", "resources", "sharps disposal program", "", "back to resources");
            } else if (getSavingsOption() == 6) {
                AnalyticsTracker.trackPageInteraction("get an injection training kit ordered", "resources", "skyrizi injection training kit", "", "back to resources");
            }
            if (screenCalledFragment == 5) {
                if(getActivity()!=null){
                    ((RisaMainActivity)getActivity()).popBackStackTo(ResourcesFragment.class.getName());
                 }
            }
        } else if (view.getId() == R.id.callLink) {
            Intent intentCall = AppUtils.buildDialIntent(getContext(), "1.800.555.0100");
            if (getActivity() != null) {
                getActivity().startActivity(intentCall);
            }
        }
    }

    /**
     * Reads the arguments before any view exists, so onResume and the click handlers see them.
     * Without arguments, all fields keep their defaults of 0 and false. The page view is logged
     * once per creation, not on each resume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            savingsOption = getArguments().getInt("resources_savings_option");
            screenCalledFragment = getArguments().getInt("screen_called_fragment");
            // The defaults cover fragments built by factories that do not put these keys.
            screenCalledFragmentResource = getArguments().getInt("screen_called_fragment_resource", 0);
            ambassadorStatus = getArguments().getBoolean("RISA_AMBASSADOR_STATUS", false);
            if (getSavingsOption() == 2) {
                AnalyticsTracker.trackRisaPage("savings card > you're all set", "", "", "");
            } else if (getSavingsOption() == 4) {
                AnalyticsTracker.trackRisaPage("get a travel case ordered", "resources", "skyrizi travel case", "");
            } else if (getSavingsOption() == 5) {
                AnalyticsTracker.trackRisaPage("get a sharps container ordered", "resources", "sharps disposal program", "");
            } else if (getSavingsOption() == 6) {
                AnalyticsTracker.trackRisaPage("get an injection training kit ordered", "resources", "skyrizi injection training kit", "");
            }
        }
    }
}
