/*
 * Shows the savings card terms screen at the end of setup, injected through HiltBaseFragment.
 * onCreateView builds the binding once and initViews starts a PageDownloader for the terms page.
 * onDownloadFinished then loads the downloaded file into the WebView, whose links are sent outside
 * through SavingsCardWebViewClient. Below Android Q the WebView height is set once from its
 * reported content height. Clickable spans dial a phone number or show a leave dialog, and each
 * interaction is tracked under one guardian or patient screen name. Next stores the login status,
 * clears notifications and starts the home activity.
 */
package com.dorviza.upadac.ui.fragments.registration;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.accessibility3.TextViewAccessibility;
import app.analytics.TrackingFacade;
import app.ui.dialog.ThemedDialogBuilder;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.SavingCardInfoBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util4.FontUtils;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.utils.AppHelperUtils;
import app.util3.Logger;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SavingsCardTermsFragment extends HiltBaseFragment implements View.OnClickListener,
        PageDownloader.DownloadListener {

    /**
     * Built once in onCreateView and reused when the view is created again.
     */
    private SavingCardInfoBinding binding;

    /**
     * Shared with the chrome client in initViews. Each initViews run resets it, so every fresh
     * setup allows one sizing attempt.
     */
    private boolean contentHeightApplied = false;

    /**
     * New instance savings card terms fragment.
     *
     * @return the savings card terms fragment
     */
    public static SavingsCardTermsFragment newInstance() {
        return new SavingsCardTermsFragment();
    }

    private void initViews() {
        contentHeightApplied = false;
        binding.nextButton.setOnClickListener(this);
        // pointText still holds its layout text here, and linkifyPhone wraps that text in a span.
        linkifyPhone(binding.pointText);
        binding.termsWebView.setBackgroundColor(Color.TRANSPARENT);
        // The text must be set before linkifyTerms, which copies whatever text the view holds at
        // that moment.
        binding.infoDescText.setText(getString(R.string.enroll_saving_info_desc));
        linkifyTerms(binding.infoDescText);
        binding.termsWebView.setWebViewClient(new SavingsCardWebViewClient());
        binding.termsWebView.getSettings().setAllowFileAccess(true);
        binding.termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // From Q on, WRAP_CONTENT sizes the WebView. Below Q, the chrome client sets an explicit
        // height instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.termsWebView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.termsWebView.setLayoutParams(layoutParams);
        } else {
            // Older versions: size the WebView to its reported content height once, after the page has loaded
            binding.termsWebView.setWebChromeClient(new WebChromeClient() {
                // The flag is set before the checks, so a first report of 0, or one that arrives
                // while getActivity() is null, uses up the single attempt. The listener is removed only
                // when a height is applied.
                private void applyContentHeight(int height) {
                    if (!contentHeightApplied) {
                        contentHeightApplied = true;
                        // Example: a first report of 850 sets the height to 850 and removes the
                        // listener. A first report of 0 sets the flag and applies nothing, so
                        // later reports are ignored.
                        if (height > 0 && getActivity() != null) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.termsWebView.getLayoutParams();
                            layoutParams.height = height;
                            binding.termsWebView.setLayoutParams(layoutParams);
                            binding.termsWebView.setChangeContentListener(null);
                        }
                    }
                }

                private void registerContentChangeListener() {
                    binding.termsWebView.setChangeContentListener(height -> applyContentHeight(height));
                    // Invalidating asks for a redraw after the listener is in place.
                    binding.termsWebView.invalidate();
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Only a report of 100 schedules registration, 200 ms later on a Handler bound
                    // to the calling thread's looper. Each further report of 100 schedules it
                    // again.
                    if (newProgress == 100) {
                        new Handler().postDelayed(() -> {
                            registerContentChangeListener();
                        }, 200);
                    }
                }
            });
        }
        // The downloader saves the page under this file name and calls back onDownloadFinished on
        // this fragment. The name must match the one used when the file is loaded.
        PageDownloader pageDownloader = new PageDownloader("savings_card_terms_rinvoq_android.html",
                "https://www.consumer-content.example/HComplete/resources/Android/19.0/savings_card_terms_rinvoq_android.html",
                this);
        pageDownloader.start();
        AccessibilityHelper.markAsHeading(binding.infoTitleText);
        AccessibilityHelper.markAsHeading(binding.savingCardTitleText);
    }

    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        // Dismisses the dialog first, then tracks the external "ok" and opens the savings card
        // page in the browser.
        dialog.dismiss();
        trackSavingsCardEvent("external", "you are leaving the complete app:ok", "ok");
        AppUtils.openUrl(requireActivity(), "https://www.brand-site.example/resources/save-on-costs#saving-cards-t-m");
    }

    private void onLeaveCancelled(DialogInterface dialog, int which) {
        trackSavingsCardEvent("", "you are leaving the complete app:cancel", "cancel");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            // initViews and the accessibility pass run only with the fresh binding, so neither
            // repeats on later view creations.
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_savings_card_important_information, container, false);
            initViews();
            TextViewAccessibility.Companion.applyTo(binding.getRoot());
        }
        // Set on every view creation, although initViews also sets it on the first.
        binding.nextButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDownloadFinished() {
        // The result may arrive after the screen has gone. The page loads only while isAdded() holds,
        // the activity is not finishing and the binding exists. Otherwise the result is dropped
        // and the progress bar stays visible.
        if (isAdded()) {
            // The page loads only if the fragment is added, its activity is not finishing and the
            // binding exists. The nested checks run in that order, so requireActivity() is reached
            // only while added.
            if (!requireActivity().isFinishing()) {
                if (binding != null) {
                    // The same file name is passed for both arguments, and it matches the name
                    // given to the PageDownloader.
                    String url = FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_rinvoq_android.html", "savings_card_terms_rinvoq_android.html");
                    binding.termsWebView.loadUrl(
                            url
                    );
                    // The progress bar is hidden only once the load has been started.
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigation and header are turned off again on every resume, so returning to this screen
        // keeps them hidden.
        setNavigationEnabled(false);
        setHeaderEnabled(false);
    }

    @Override
    public boolean handleBackPress() {
        // Always true, whatever state the screen is in.
        return true;
    }

    /**
     * Linkify the provided TextView.
     *
     * @param tvInfo TextView containing the text that is to be clickable
     */
    protected void linkifyClickableText(final AppTextView tvInfo, final String clickableString) {
        // Copies the view's current text, so spans are added to a new Spannable and set back at
        // the end.
        SpannableString spannableString = new SpannableString(tvInfo.getText());

        if (!tvInfo.getText().toString().contains(clickableString))
            return;

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                trackSavingsCardEvent("", "terms and conditions", "terms and conditions");
                showLeaveDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                // getContext() returns null once the fragment has no context; the default draw state is
                // kept then.
                if (getContext() == null) {
                    return;
                }

                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.blue));
            }
        };

        // Only the first occurrence is linked. Example: for the text "See terms here" and the
        // string "terms", start is 4 and end is 9.
        int start = tvInfo.getText().toString().indexOf(clickableString);
        int end = start + clickableString.length();

        // An ArrayIndexOutOfBoundsException is logged, and the text is still set back afterwards.
        try {
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        // The colour span is added only while a context exists; without one, only the clickable
        // span is kept.
        if (getContext() != null) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue));
            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvInfo.setText(spannableString);
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View view) {
        // Acts only for the next button, and only while the fragment has an activity.
        if (view.getId() == R.id.next_button && getActivity() != null) {
            trackSavingsCardEvent("", "next", "next");
            navigateToHome();
        }
    }

    private void navigateToHome() {
        AppHelperUtils appHelperUtils = new AppHelperUtils();
        // Runs the card and app-version updates, then stores LOGIN_STATUS as true, before showing
        // progress and leaving the screen.
        appHelperUtils.updateCardLogic();
        checkAppVersion();
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        setProgressState(true);
        // Clears all notifications through NotificationManagerCompat before the home activity
        // starts.
        androidx.core.app.NotificationManagerCompat.from(requireActivity()).cancelAll();
        Intent intent = new Intent(getActivity(), UpadacHomeActivity.class);
        intent.putExtra("CANCEL_FROM_SWITCH", false);
        // CLEAR_TOP is combined with finishAffinity below, so the activities of this task are
        // closed behind the home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().finishAffinity();
        }
        NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isIncapacitated = ViewState.getInstance() != null && ViewState.getInstance().getCurrentUser() != null && ViewState.getInstance().getCurrentUser().isLinked();
        String trackingName = isIncapacitated ? "setup (legal guardian) > savings card confirmation" :
                "setup (patient) > savings card confirmation";
        TrackingFacade.trackScreenView(Brand.RINVOQ, trackingName, "setup", "", "");
        // Runs on every create: LOGIN_DRUG is stored as "UPADAC" and REGISTERED_DRUG is cleared to
        // an empty value.
        EncryptedPrefsManager.getInstance().putEncryptedString("LOGIN_DRUG", "UPADAC");
        EncryptedPrefsManager.getInstance().putEncryptedString("REGISTERED_DRUG", "");
    }

    /**
     * Uses the same guardian/patient screen name as onCreate so interactions attach to the screen view.
     */
    private void trackSavingsCardEvent(String linkType, String linkName, String linkInteraction) {
        boolean isIncapacitated = ViewState.getInstance() != null && ViewState.getInstance().getCurrentUser() != null && ViewState.getInstance().getCurrentUser().isLinked();
        String trackingName = isIncapacitated ? "setup (legal guardian) > savings card confirmation" :
                "setup (patient) > savings card confirmation";
        TrackingFacade.trackInteraction(Brand.RINVOQ, trackingName, "setup", "", "", linkType, "", linkName, linkInteraction);
    }

    private void linkifyTerms(TextView tvMessage) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", requireContext()));
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.blue));
            }
        };

        SpannableString spannableString = new SpannableString(tvMessage.getText());

        String linkName = getString(R.string.enroll_saving_info_desc_terms);

        // The span is added only when the text contains the link string. The text, movement method
        // and highlight are set either way.
        if (tvMessage.getText().toString().contains(linkName)) {
            int start = tvMessage.getText().toString().indexOf(linkName);
            int end = start + linkName.length();
            try {
                spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger.log(e.getMessage());
            }
        }

        tvMessage.setText(spannableString);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from showing a coloured selection.
        tvMessage.setHighlightColor(Color.TRANSPARENT);
    }

    private void linkifyPhone(TextView tvMessage) {

        SpannableString spannableString = new SpannableString(tvMessage.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                // Tracks the tap first, then starts the dial intent built by AppUtils.
                trackSavingsCardEvent("", "(555) 555-0100", "(555) 555-0100");
                Intent intent = AppUtils.buildDialIntent(getContext(), "1.555.555.0100");
                requireContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.blue));
            }
        };

        String linkName = requireContext().getString(R.string.learn_complete_phone_number);
        tvMessage.setHighlightColor(Color.TRANSPARENT);
        // Links the first occurrence of the phone number string from resources.
        int start = tvMessage.getText().toString().indexOf(linkName);
        int end = start + linkName.length();

        try {
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        tvMessage.setText(spannableString);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showLeaveDialog() {
        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setMessage(getString(R.string.leaving_the_complete_app));
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> onLeaveConfirmed(dialog, which));
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> onLeaveCancelled(dialog, which));
        // Shown with getContext(), which returns the Hilt context wrapper.
        builder.show(getContext());
    }

    /**
     * Sends every link tapped in the WebView to AppUtils.openUrl. Returning true stops the WebView
     * from loading the URL itself. The String overload serves older API levels, and the
     * WebResourceRequest overload serves newer ones.
     */
    private class SavingsCardWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppUtils.openUrl(requireContext(), url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            AppUtils.openUrl(requireContext(), request.getUrl().toString());
            return true;
        }
    }

}
