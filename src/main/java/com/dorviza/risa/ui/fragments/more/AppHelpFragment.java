/*
 * Shows the app help FAQ in an ExpandableListView, with a footer that offers a support e-mail
 * link. The FAQ list is chosen by PatientStatusUtils.isInSelectedCategory. initViews,
 * findGroupPosition and onGroupExpand all repeat that test, so group positions refer to the same
 * list. An optional help_id argument expands the matching group on open, and onGroupExpand keeps
 * at most the latest group open. In the selected category, linkifyEmail turns the address already
 * in the support text into an ACTION_SEND link. Otherwise the text is rebuilt with a
 * ClickListenerSpan that calls sendSupportEmail.
 */
package com.dorviza.risa.ui.fragments.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.FaqItem;
import com.dorviza.patientapp.task.HelpContentLoader;
import com.dorviza.risa.adapters.FaqExpandableAdapter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

import app.util3.Logger;

import java.util.List;

/**
 * Fragment showing the app help FAQ list and the support e-mail link
 */
public class AppHelpFragment extends BaseRisaFragment implements ExpandableListView.OnGroupExpandListener {

    FaqExpandableAdapter helpAdapter;

    private ExpandableListView helpList;
    /**
     * -1 means no group has been expanded yet. onGroupExpand overwrites it on every expansion.
     */
    private int lastExpandedGroup = -1;
    private TextView supportText;
    /**
     * Hidden in initViews as soon as it is found.
     */
    LinearLayout loadingLayout;

    /**
     * Adapts a View.OnClickListener to a ClickableSpan, so a method reference such as
     * sendSupportEmail can serve as the span's tap handler.
     */
    private static class ClickListenerSpan extends ClickableSpan {
        private final View.OnClickListener listener;
        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }
        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }
    }

    private SpannableString createEmailLink(View.OnClickListener listener) {
        // The click span covers the whole address. The primary color is added only while a context
        // is available; otherwise the link keeps the default text color.
        SpannableString spannableString = new SpannableString("app-support@help-desk.example");
        // 29 is the length of the support address
        spannableString.setSpan(new ClickListenerSpan(listener), 0, 29, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if(getContext()!=null){
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)), 0, 29, 0);
        }
        return spannableString;
    }

    private void setUpSupportText() {
        // The link sits between a fixed prefix and suffix. setText clears any previous text, and
        // the two appends keep the spans.
        SpannableString spannableString = createEmailLink(this::sendSupportEmail);

        supportText.setText("For Complete App technical support, email us at ");
        supportText.append(spannableString);
        supportText.append(" and we'll be happy to help.");
        // Without a LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        enableLinkMovement(supportText);
    }

    private void expandGroup(int groupPosition) {
        helpList.expandGroup(groupPosition);
    }

    /**
     * Returns the index of the first FAQ item whose help id equals helpId, or -1. For example,
     * with ids [3, 7, 9] and helpId 7 the result is 1. Items with a null id are skipped, and an
     * input of -1 skips the search.
     */
    private int findGroupPosition(int helpId) {
        int returnIndex = -1;

        if (helpId != -1) {
            List<FaqItem> helpItems;

            // The same list the adapter uses is loaded again, so the index found equals the group
            // position.
            helpItems = PatientStatusUtils.isInSelectedCategory() ? HelpContentLoader.getRisaCdAppHelp(getContext()) : HelpContentLoader.getRisaAppHelp(getContext());
            // Iterate through each FAQ item to find the one that matches the helpId
            for (int i = 0; i < helpItems.size(); i++) {
                FaqItem item = helpItems.get(i);
                // Check if the helpId of the current item matches the specified helpId
                if (item.getHelpId() != null && helpId == item.getHelpId()) {
                    returnIndex = i;
                    break;
                }
            }
        }

        return returnIndex;
    }

    private void initViews(View rootView) {
        int helpId;
        int groupPosition;
        Bundle args = getArguments();
        View footerView;

        // When there are no arguments or no help_id key, the value is -1, so no group is expanded.
        helpId = (args != null) ? args.getInt("help_id", -1) : -1;

        helpList = rootView.findViewById(R.id.helpList);
        if(PatientStatusUtils.isInSelectedCategory()){
            helpAdapter = new FaqExpandableAdapter(this, HelpContentLoader.getRisaCdAppHelp(getContext()));
        }
        else{
            helpAdapter = new FaqExpandableAdapter(this, HelpContentLoader.getRisaAppHelp(getContext()));
        }
        helpList.setAdapter(helpAdapter);
        helpList.setOnGroupExpandListener(this);
        // The lookup runs after setAdapter, so expandGroup acts on populated groups.
        groupPosition = findGroupPosition(helpId);

        if (groupPosition != -1) {
            expandGroup(groupPosition);
        }

        // The footer is inflated with no parent and handed to the list, which lays it out.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.app_help_almost_there_footer, null);
        helpList.addFooterView(footerView);

        supportText = rootView.findViewById(R.id.tvAppHelpAlmostThereSupportText);
        loadingLayout =   rootView.findViewById(R.id.llActivityLoading);
        loadingLayout.setVisibility(View.GONE);
        TextView tvAlmostTile = footerView.findViewById(R.id.tvAppHelpAlmostThereTitle);
        // Both footer texts are made focusable so focus-based navigation can reach them.
        tvAlmostTile.setFocusable(true);
        supportText.setFocusable(true);
        // The selected category links the address already present in the support text. Other users
        // get the text rebuilt by setUpSupportText.
        if(PatientStatusUtils.isInSelectedCategory()){
            linkifyEmail(supportText);
        }
        else {
            setUpSupportText();
        }
    }

    private void sendSupportEmail(@NonNull View view) {
        try {
            AnalyticsTracker.trackPageInteraction("app help", "account", "", "", "app-support@help-desk.example");
            // ACTION_SENDTO with a bare mailto: URI limits the handlers to e-mail apps, and
            // EXTRA_EMAIL fills the recipient. If no app can handle it, the exception is logged
            // and nothing opens.
            Intent sendEmail = new Intent(Intent.ACTION_SENDTO);
            sendEmail.setData(Uri.parse("mailto:"));
            sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"app-support@help-desk.example"});
            startActivity(sendEmail);
        } catch(ActivityNotFoundException exception) {
            Logger.log(exception.getMessage());
        }
    }

    private void enableLinkMovement(TextView tv) {
        // The movement method is set only if it is not already a LinkMovementMethod and the view's
        // links are clickable.
        if(!(tv.getMovementMethod() instanceof LinkMovementMethod) && tv.getLinksClickable()) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static AppHelpFragment newInstance() {
        return new AppHelpFragment();
    }

    /**
     * Stores help_id, which initViews reads to expand the matching FAQ group.
     */
    public static AppHelpFragment newInstance(int helpId) {
        AppHelpFragment fragment = new AppHelpFragment();
        Bundle args = new Bundle();
        args.putInt("help_id", helpId);
        fragment.setArguments(args);
        return fragment;
    }

    private void linkifyEmail(TextView tvMessage) {
        // Copies the TextView's current text so the spans can be added without changing the
        // original string.
        SpannableString spannableString = new SpannableString(tvMessage.getText());
        String email = "app-support@help-desk.example";

        ClickableSpan emailClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View categoryTextView) {
                try {
                    // Unlike sendSupportEmail, this sends a text/plain ACTION_SEND through a
                    // chooser, so any sharing app may be offered.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"app-support@help-desk.example"});

                    if (getContext() != null) {
                        getContext().startActivity(Intent.createChooser(intent, "Send mail..."));
                    }
                } catch (ActivityNotFoundException exception) {
                    Logger.log(exception.getMessage());
                }
            }


            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Draws the link underlined, in the primary color when a context is available.
                textPaint.setUnderlineText(true);
                if(getContext()!=null){
                    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                }

            }
        };
        // The span range is [start, start + address length). With the address at index 20 and its
        // 29 characters, the span runs from 20 to 49.
        int startIndex = tvMessage.getText().toString().indexOf(email);
        int endIndex = startIndex + email.length();
        try {
            spannableString.setSpan(emailClickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        tvMessage.setText(spannableString);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the highlight color shown on the link while it is pressed.
        tvMessage.setHighlightColor(Color.BLUE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_app_help, container, false);
        initViews(root);

        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.menu_account));
        }


        return root;

    }

    @Override
    public boolean onBackPressed() {
        // Consumes back only while the bottom navigation is not visible. When it is visible, false
        // lets the host handle the press.
        return (getActivity() != null && getActivity().findViewById(R.id.bottomNavigation).getVisibility() != View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setTitleAndShowBanner(getString(R.string.app_help_title));
        setToolbarEnabled(false);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Expanding a different group collapses the previous one and scrolls to the new one, so at
        // most one group stays open. Re-expanding the same group skips this.
        if (groupPosition != lastExpandedGroup) {
            helpList.collapseGroup(lastExpandedGroup);
            helpList.setSelectedGroup(groupPosition);
        }

        if(PatientStatusUtils.isInSelectedCategory()){
            // Expanding the final group selects it again. For example, with 5 FAQ items, expanding
            // group 4 scrolls to it.
            if (HelpContentLoader.getRisaCdAppHelp(getContext()) != null && !HelpContentLoader.getRisaCdAppHelp(getContext()).isEmpty() && groupPosition == (HelpContentLoader.getRisaCdAppHelp(getContext()).size() - 1)) {
                helpList.setSelectedGroup(groupPosition);
            }
        }
        else{
            if (HelpContentLoader.getRisaAppHelp(getContext()) != null && !HelpContentLoader.getRisaAppHelp(getContext()).isEmpty() && groupPosition == (HelpContentLoader.getRisaAppHelp(getContext()).size() - 1)) {
                helpList.setSelectedGroup(groupPosition);
            }
        }

        // Recorded after the checks above, so they compare against the previously expanded group.
        lastExpandedGroup = groupPosition;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is logged once per fragment creation.
        AnalyticsTracker.trackRisaPage("app help", "account", "", "");
    }
}
