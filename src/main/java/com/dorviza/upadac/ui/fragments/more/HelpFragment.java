/*
 * Shows the app help screen: an expandable FAQ list filled from HelpContentLoader, a hidden note
 * container, and a support message with a tappable email link. An optional help_id argument, set
 * by the one-argument newInstance, picks an FAQ entry to open on first display. onGroupExpand
 * keeps at most one group open by collapsing the previously tracked group, and scrolls to the
 * newly opened one. The link is a custom ClickableSpan that launches an email app through
 * ACTION_SENDTO, and the text view needs LinkMovementMethod for taps to register.
 */
package com.dorviza.upadac.ui.fragments.more;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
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
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.FaqItem;
import com.dorviza.patientapp.task.HelpContentLoader;
import app.util4.FontUtils;
import com.dorviza.upadac.adapters.FaqAdapter;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import app.util3.Logger;

import java.util.List;

public class HelpFragment extends BaseUpadacFragment implements ExpandableListView.OnGroupExpandListener {

    /**
     * Hidden in setupViews; no other code here changes it.
     */
    LinearLayout noteContainer;

    /**
     * Position of the group expanded last, -1 until the first expansion; onGroupExpand collapses
     * it when another group opens.
     */
    private int expandedGroup = -1;
    private ExpandableListView faqList;
    private Context context;
    private TextView supportHeader;
    private TextView supportText;

    private void setupSupportText() {
        SpannableString emailSpannableString = createEmailLink(this::sendSupportEmail);

        // The message is built in three pieces, so only the address in the middle carries the
        // clickable span.
        supportText.setText("For Complete App technical support, email us at ");
        supportText.append(emailSpannableString);
        supportText.append(" and we'll be happy to help.");

        enableLinkClicks(supportText);
    }

    private void expandFaq(int position) {
        faqList.expandGroup(position);
    }

    /**
     * Returns the list index of the entry whose help id equals helpId. It returns -1 when there is
     * no argument (-1) or no match, and entries with a null id are skipped. For example, helpId 7
     * matching the third entry returns 2.
     */
    private int findHelpPosition(int helpId) {
        if (helpId != -1) {
            List<FaqItem> helpList = HelpContentLoader.getUpadacAppHelp(getContext());
            for (int i = 0; i < helpList.size(); i++) {
                FaqItem faqItem = helpList.get(i);
                if (faqItem.getHelpId() != null &&
                        helpId == faqItem.getHelpId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void setupViews(View view) {
        Bundle arguments = getArguments();
        // A missing Bundle and a missing key both fall back to -1, which means no entry is opened
        // at start.
        int helpId = arguments != null ? arguments.getInt("help_id", -1) : -1;
        faqList = view.findViewById(R.id.faq_list);
        FaqAdapter faqAdapter = new FaqAdapter(this, HelpContentLoader.getUpadacAppHelp(context), AppHelperUtils.isPremiumUser());
        faqList.setAdapter(faqAdapter);
        // The listener is set before the expansion below, so that expansion also records
        // expandedGroup.
        faqList.setOnGroupExpandListener(this);

        int position = findHelpPosition(helpId);
        if (position != -1) {
            expandFaq(position);
        }

        // The footer note is inflated without a parent and added below the list.
        View noteView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_faq_note, null);
        faqList.addFooterView(noteView);

        supportHeader = view.findViewById(R.id.txt_support_heading);
        AccessibilityHelper.markAsHeading(supportHeader);
        supportHeader.setFocusable(true);
        supportText = view.findViewById(R.id.txt_support_message);
        noteContainer = view.findViewById(R.id.note_container);
        noteContainer.setVisibility(View.GONE);

        setupSupportText();
    }

    private void sendSupportEmail(View view) {
        // SENDTO with a bare mailto URI narrows the handlers to email apps, and the recipient goes
        // in as an extra. If no app can handle it, the exception is only logged.
        try {
            Intent emailLaunchIntent = new Intent(Intent.ACTION_SENDTO);
            emailLaunchIntent.setData(Uri.parse("mailto:"));
            emailLaunchIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"helpdesk@support-team.example"});
            startActivity(emailLaunchIntent);
        } catch (ActivityNotFoundException e) {
            Logger.log(e.getMessage());
        }
    }

    private SpannableString createEmailLink(View.OnClickListener listener) {
        String emailAddress = "helpdesk@support-team.example";
        SpannableString spannableString = new SpannableString(emailAddress);
        // The span covers the full address; INCLUSIVE_EXCLUSIVE extends it over text inserted at
        // its start but not at its end.
        spannableString.setSpan(new EmailLinkSpan(listener), 0, emailAddress.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // Inner class for creating clickable spans with custom styling
    private class EmailLinkSpan extends ClickableSpan {
        /**
         * Tap handler supplied by createEmailLink; onClick forwards the tapped widget to it.
         */
        private final View.OnClickListener listener;

        public EmailLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the default link colour and underline first; the lines below then
            // replace the colour and typeface and keep the underline. requireContext throws if the
            // fragment is detached when the text is drawn.
            super.updateDrawState(ds);

            // Apply custom color and bold styling
            ds.setColor(ContextCompat.getColor(requireContext(), R.color.mediumNightRider));

            // Apply bold typeface to the clickable area
            ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", requireContext()));
        }
    }

    private void enableLinkClicks(TextView textView) {
        // ClickableSpan taps only reach the span under LinkMovementMethod. It is set only if not
        // already present and only when links are clickable on this view.
        if (!(textView.getMovementMethod() instanceof LinkMovementMethod) && textView.getLinksClickable()) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public HelpFragment() {
        // Required empty public constructor
    }

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    /**
     * Stores helpId under help_id so setupViews can open the matching FAQ entry.
     */
    public static HelpFragment newInstance(int helpId) {
        HelpFragment fragment = new HelpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("help_id", helpId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upadac_help_screen, container, false);
        setupViews(view);
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        setNavigationEnabled(true);
        setHeaderTitle(getString(R.string.help_screen_title));
        setHeaderEnabled(false);
        // The cast requires UpadacHomeActivity as host; it highlights the tv_saving menu item on
        // every resume.
        if (getActivity()!=null){
            ((UpadacHomeActivity)getActivity()).selectMenuItem(getActivity().findViewById(R.id.tv_saving));
        }
    }

    @Override
    public boolean handleBackPress() {
        // Back press is reported as handled only while the bottom bar is hidden; false when
        // detached.
        return getActivity() != null && getActivity().findViewById(R.id.bottom_bar).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onGroupExpand(int groupPosition) {

        // With expandedGroup 0 and group 2 opening, group 0 collapses, the list scrolls to 2, and
        // 2 becomes the tracked group. Opening the same group again skips the collapse.
        if (groupPosition != expandedGroup) {
            faqList.collapseGroup(expandedGroup);
            faqList.setSelectedGroup(groupPosition);
        }
        // The last entry is scrolled to even when it was already tracked; the help list is fetched
        // again for each check.
        if (HelpContentLoader.getUpadacAppHelp(context) != null && !HelpContentLoader.getUpadacAppHelp(context).isEmpty() && groupPosition == HelpContentLoader.getUpadacAppHelp(context).size() - 1) {
            faqList.setSelectedGroup(groupPosition);
        }
        expandedGroup = groupPosition;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen("app help","account","","");
    }
}
