/*
 * Shows the app's help questions in an expandable list, with a support sentence below that holds a
 * tappable e-mail address. initViews builds the list from HelpContentLoader.getAppHelp. When a
 * help id argument matches an item, that group is expanded at start. onGroupExpand stores the last
 * expanded position in expandedGroup, so opening a different group collapses the earlier one. A
 * PageDownloader fetches an HTML page in the background, and its onDownloadFinished callback hands
 * the local file URL to the adapter and refreshes the list. Tapping the address reaches sendEmail
 * through EmailClickSpan, which asks the system for a mail app.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.adapters.FaqListAdapter;
import com.dorviza.patientapp.data.FaqItem;
import com.dorviza.patientapp.task.HelpContentLoader;
import com.dorviza.patientapp.task.PageDownloader;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.FileUtils2;

import app.util3.Logger;

import java.util.List;

/**
 * Fragment showing the app help questions and a support e-mail link.
 */
public class AppHelpFragment extends BaseFragment implements ExpandableListView.OnGroupExpandListener, PageDownloader.DownloadListener {

    /**
     * Set in initViews; onGroupExpand uses it to collapse and select groups.
     */
    private ExpandableListView groupList;
    /**
     * Kept as a field so the download callback can pass it the page URL after the view is built.
     */
    private FaqListAdapter adapter;
    /**
     * Position of the group expanded most recently, or -1 before any expansion; onGroupExpand
     * collapses it when a different group opens.
     */
    private int expandedGroup = -1;
    /**
     * Receives the support sentence built by setupEmailLink; it is looked up in the fragment's
     * root view, not in the footer.
     */
    private TextView supportText;

    /**
     * Bundle key written by newInstanceForHelp and read in initViews; a missing key reads as -1,
     * meaning no group to expand.
     */
    private static final String ARG_HELP_ID = "help_id";

    /**
     * Required empty public constructor
     */
    public AppHelpFragment() {
    }

    /**
     * Returns true when the activity's update_account_text view is not visible. Otherwise it
     * records a back-button click event for this screen and returns false. With no activity
     * attached, it also falls through to the tracking call and returns false.
     */
    @Override
    public boolean isEligibleForRebate() {

        if (getActivity() != null && (getActivity().findViewById(R.id.update_account_text)).getVisibility() != View.VISIBLE) {
            return true;
        }
        trackEventWithType("click", "back button click", "tap", "app help", "account", "menu");

        return false;


    }

    /**
     * Fills the support text with a clickable e-mail address.
     */
    private void setupEmailLink() {

        // The span is built first and appended between the two plain pieces, so only the address
        // itself responds to taps.
        SpannableString emailText = createEmailSpan(this::sendEmail);
        supportText.setText("For Complete App technical support, email us at ");
        supportText.append(emailText);
        supportText.append(" and we'll be happy to help.");
        // Without a link movement method the TextView does not deliver taps to the ClickableSpan,
        // and the address would not react.
        enableLinks(supportText);

    }

    private void expandGroup(int associatedGroup) {
        groupList.expandGroup(associatedGroup);

    }

    /**
     * Returns the position of the first help item whose id equals helpId, or -1 when helpId is -1
     * or nothing matches; e.g. ids [3, 7] with helpId 7 give 1. Items with a null id are skipped
     * before the comparison unboxes the id.
     */
    private int findGroupIndex(int helpId) {
        if (helpId != -1) {
            List<FaqItem> helpList = HelpContentLoader.getAppHelp(getContext());
            for (int index = 0; index < helpList.size(); index++) {
                FaqItem help = helpList.get(index);
                if (help.getHelpId() != null && helpId == help.getHelpId())
                    return index;
            }
        }

        return -1;
    }

    /**
     * Initializes the views
     */
    private void initViews(View rootView) {

        // The default of -1 covers both a fragment made by newInstance, which has no arguments,
        // and a bundle without the key.
        int helpId = -1;
        Bundle args = getArguments();
        if (args != null) {
            helpId = args.getInt(ARG_HELP_ID, -1);
        }

        groupList = rootView.findViewById(R.id.group_list);

        adapter = new FaqListAdapter(this, HelpContentLoader.getAppHelp(getContext()));
        groupList.setAdapter(adapter);
        // The listener is registered before the initial expand, so that expansion passes through
        // onGroupExpand and is recorded in expandedGroup; a later tap on another group then
        // collapses it.
        groupList.setOnGroupExpandListener(this);

        int groupIndex = findGroupIndex(helpId);
        if (groupIndex != -1) {
            expandGroup(groupIndex);
        }


        // Inflated without a parent, because the list attaches it as a footer itself.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.help_footer, null);
        groupList.addFooterView(footer);
        supportText = rootView.findViewById(R.id.app_support_text);
        LinearLayout instructionsContainer = rootView.findViewById(R.id.rl_instructions_container);
        // The instructions block in this layout is always hidden on this screen.
        instructionsContainer.setVisibility(View.GONE);
        setupEmailLink();

        // Reports to onDownloadFinished on this fragment; the same file name is later used to look
        // up the local copy.
        PageDownloader pageDownloader = new PageDownloader("savings_card_terms_humira_android.html",
                "https://brand-resources.example/HComplete/resources/Android/19.0/savings_card_terms_humira_android.html", this);
        pageDownloader.start();
    }

    /**
     * Sends a SENDTO intent with a mailto: URI, which only e-mail apps handle, and sets the
     * support address as recipient. If no such app exists, the ActivityNotFoundException is logged
     * and the tap has no visible effect.
     */
    private void sendEmail(@SuppressWarnings("unused") View view) {

        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"appsupport@help-desk.example"});
            startActivity(intent);
        } catch (ActivityNotFoundException error) {
            Logger.log(error.getMessage());
        }
    }

    /**
     * Wraps the whole address, from index 0 to its length, in one ClickableSpan that forwards taps
     * to the given listener.
     */
    private SpannableString createEmailSpan(View.OnClickListener listener) {

        String emailText = "appsupport@help-desk.example";
        SpannableString emailSpan = new SpannableString(emailText);
        ClickableSpan clickableSpan = new EmailClickSpan(listener);
        emailSpan.setSpan(clickableSpan, 0, emailText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return emailSpan;
    }

    /**
     * Enable links clickable in a TextView if it wasn't already enabled.
     */
    private void enableLinks(final TextView view) {
        // Leaves a view that already has a LinkMovementMethod unchanged, and also skips views
        // whose linksClickable flag is off.
        if (!(view.getMovementMethod() instanceof LinkMovementMethod)) {
            if (view.getLinksClickable()) {
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Returns a {@code AppHelpFragment} instance that can be attached to an {@code Activity}'s view.
     *
     * @return new instance of {@code AppHelpFragment}
     */
    public static AppHelpFragment newInstance() {
        return new AppHelpFragment();
    }

    /**
     * Stores helpId in the arguments so initViews can expand the matching question when the view
     * is created.
     */
    public static AppHelpFragment newInstanceForHelp(int helpId) {
        AppHelpFragment fragment = new AppHelpFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_HELP_ID, helpId);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_help_layout, container, false);
        initViews(rootView);

        // Marks the account item as selected in the host menu; the cast requires the host to be a
        // HomeActivity.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.account));
        }
        return rootView;
    }

    @Override
    public void onDownloadFinished() {

        // The download can finish after the fragment is detached or while the activity is closing;
        // isAdded is checked first, so requireActivity and requireContext cannot throw here.
        if (isAdded() && !requireActivity().isFinishing()) {
            String htmlUrl = FileUtils2.getHtmlFileUrl(requireContext(), "savings_card_terms_humira_android.html", "savings_card_terms_humira_android.html");
            adapter.setWebUrl(htmlUrl);
            // Makes the list rebind its rows so they pick up the new URL.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toolbar title and action bar state are reapplied on each resume, not once at creation.
        setActionBarEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.app_help));
        setNavigationEnabled(false);
    }


    @Override
    public void onGroupExpand(int groupPosition) {

        // Example: with group 2 stored, expanding group 5 collapses 2, scrolls to 5 and stores 5.
        // If group 5 is collapsed by hand and reopened, it equals the stored position, so nothing
        // is collapsed.
        if (groupPosition != expandedGroup) {
            groupList.collapseGroup(expandedGroup);
            groupList.setSelectedGroup(groupPosition);
        }

        // The last group is selected again even when it equals the stored position, so it scrolls
        // into view each time it opens. Each part of the check reloads the help list.
        if (HelpContentLoader.getAppHelp(getContext()) != null && !HelpContentLoader.getAppHelp(getContext()).isEmpty() && groupPosition == HelpContentLoader.getAppHelp(getContext()).size() - 1) {
            groupList.setSelectedGroup(groupPosition);
        }
        expandedGroup = groupPosition;


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The section view is recorded once per fragment creation, not on every resume.
        trackSectionView("app help", "account", "menu");
    }

    /**
     * Helper for creating hyperlinks.
     */
    private static class EmailClickSpan extends ClickableSpan {

        /**
         * Called with the tapped TextView; in this file it is sendEmail.
         */
        private final View.OnClickListener listener;

        public EmailClickSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            listener.onClick(widget);
        }
    }
}
