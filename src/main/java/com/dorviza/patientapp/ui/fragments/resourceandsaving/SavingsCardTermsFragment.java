/*
 * Shows the savings card terms page in a web view by downloading the HTML through PageDownloader
 * and loading the local copy when onDownloadFinished reports back. onCreateView wires a
 * SavingsCardPresenter into the binding, reads the caller code and starts the download. The
 * download callback then loads the file URL from FileUtils2 and hides the progress bar. On Android
 * Q and later the web view wraps its content; on older versions a WebChromeClient waits for the
 * page to finish and then sizes the view once from a content-height listener.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.callbacks2.FragmentVisibilityListener;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.SavingsCardBinding4;
import com.dorviza.patientapp.presenter.savings.SavingsCardPresenter;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.FileUtils2;

public class SavingsCardTermsFragment extends BaseFragment implements FragmentVisibilityListener, PageDownloader.DownloadListener {
    private SavingsCardBinding4 binding;
    /**
     * Limits the pre-Q height adjustment to a single attempt per view; onCreateView resets it so a
     * recreated view can be sized again.
     */
    private boolean heightAdjusted = false;
    /**
     * Caller code from the screen_called_fragment argument; it is 0 when the fragment comes from
     * newInstance, which does not set that key.
     */
    public int screenCalledFrom;


    public static SavingsCardTermsFragment newInstance(int savingOption) {
        SavingsCardTermsFragment fragment = new SavingsCardTermsFragment();
        Bundle args = new Bundle();
        args.putInt("resources_savings_option", savingOption);
        fragment.setArguments(args);
        return fragment;
    }

    public static SavingsCardTermsFragment newInstanceFrom(int savingOption, int screenCalledFrom) {
        SavingsCardTermsFragment fragment = new SavingsCardTermsFragment();
        Bundle args = new Bundle();
        args.putInt("resources_savings_option", savingOption);
        args.putInt("screen_called_fragment", screenCalledFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_savings_card_display, container, false);
        AccessibilityHelper.markAsHeading(binding.savedCardTitleText);
        AccessibilityHelper.markAsHeading(binding.titleSavingCardText);

        SavingsCardPresenter presenter = new SavingsCardPresenter(binding);
        binding.setSavingsPresenter(presenter);

        if (getArguments() != null) {
            screenCalledFrom = getArguments().getInt("screen_called_fragment", 0);
        }
        setLoadingState();
        PageDownloader task = new PageDownloader("savings_card_terms_humira_android.html", "https://content.example/HComplete/resources/Android/19.0/savings_card_terms_humira_android.html", this);
        task.start();
        heightAdjusted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.termsWebView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.termsWebView.setLayoutParams(params);
        } else {
            // Size the web view to its content once the page has loaded
            binding.termsWebView.setWebChromeClient(new WebChromeClient() {
                private void adjustWebViewHeight(int height) {
                    if (!heightAdjusted) { // Adjust only once
                        heightAdjusted = true;
                        // A height of 0 or less still uses up the single attempt, so the layout
                        // stays as it was and the listener stays registered.
                        if (height > 0 && getContext() != null) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.termsWebView.getLayoutParams();
                            params.height = height;
                            binding.termsWebView.setLayoutParams(params);
                            // The listener is removed once a height has been applied.
                            binding.termsWebView.setChangeContentListener(null);
                        }
                    }
                }

                private void registerContentListener() {
                    binding.termsWebView.setChangeContentListener(height -> adjustWebViewHeight(height));
                    binding.termsWebView.invalidate();
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // At 100 percent the content listener is registered 200 ms later through a
                    // Handler, and the view is then invalidated to force a redraw.
                    if (newProgress == 100) {
                        new Handler().postDelayed(() -> registerContentListener(), 200);
                    }
                }
            });
        }

        return binding.getRoot();
    }

    /**
     * Enables both the action bar and navigation while the page loads.
     */
    private void setLoadingState(){
        setActionBarEnabled(true);
        setNavigationEnabled(true);
    }

    @Override
    public void onDownloadFinished() {
        // Skips loading when isAdded() is false or requireActivity() is finishing, since the callback can arrive
        // after the screen is gone.
        if (!isAdded() || requireActivity().isFinishing()){
            return;
        }
        if(binding != null) {
            // The local copy is found by the same file name that was passed to PageDownloader.
            binding.termsWebView.loadUrl(FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_humira_android.html", "savings_card_terms_humira_android.html"));
            binding.webProgressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Set title
        setToolbarTitleAndRefresh(getString(R.string.label_savings));
        setNavigationEnabled(true);

        // Hide progress and show bottom banner
        hideWaitingDialog();
        showBottomBanner();

        // Runs after setToolbarTitleAndRefresh, so savings_terms is the last title set here.
        setToolbarTitle(getString(R.string.savings_terms));

        // Select top menu item
        ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.home_menu_resources));
    }


    /**
     * Returns true when the waiting layout is not visible; otherwise it logs a back click on the
     * savings card section and returns false.
     */
    @Override
    public boolean isEligibleForRebate() {
        // Check whether the waiting layout is hidden
        if((getActivity() != null) && (getActivity().findViewById(R.id.resources_title_waiting_layout).getVisibility() != View.VISIBLE)) {
            return true;
        }
        trackEventWithType("click", "back button click", "tap", "savings card",
                "resources and savings", "");
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs the section view once each time the fragment is created.
        trackSectionView("savings card", "resources and savings", "");
    }
}
