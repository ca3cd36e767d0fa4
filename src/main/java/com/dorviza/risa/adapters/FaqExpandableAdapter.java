/*
 * Feeds an expandable FAQ list. Each FaqItem is one group row showing its title and exactly one
 * child row showing its body. Group rows swap an open or closed arrow and a spoken state suffix as
 * they expand. The child row shows either an image or HTML-rendered text. When an item carries
 * links, buildLinkedText rebuilds the text with clickable spans, and taps on them go through
 * handleLink, which opens mail, system settings or the reminder settings screen and logs a help
 * event.
 */
package com.dorviza.risa.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.FaqItem;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.reminders.ReminderSettingsFragment;

import app.analytics.TrackingFacade;
import app.util3.Logger;

import java.util.List;

public class FaqExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Used to reach the activity for inflation, colors and launching screens; it may be null or
     * detached, hence the repeated checks.
     */
    private final BaseRisaFragment fragment;
    /**
     * One entry per group row; group and child lookups both index straight into this list by group
     * position.
     */
    private final List<FaqItem> faqs;

    public FaqExpandableAdapter(BaseRisaFragment fragment, List<FaqItem> faqs) {
        this.fragment = fragment;
        this.faqs = faqs;

    }

    /**
     * Ids are plain positions, so they shift whenever the list changes; false keeps the list from
     * relying on them.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getGroup(int i) {
        return faqs.get(i);
    }

    @Override
    public int getGroupCount() {

        return faqs.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * A recycled row carries its GroupViewHolder in its tag, so only a new row is inflated, and
     * that needs an attached activity.
     */
    @Override
    public View getGroupView(int i, boolean isExpanded, View hvView, ViewGroup viewGroup) {
        FaqItem faqItem = (FaqItem) getGroup(i);
        if (hvView == null && fragment != null && fragment.getActivity() != null) {
            LayoutInflater inflater = (LayoutInflater) fragment.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            hvView = inflater.inflate(R.layout.faqs_list_item_row, viewGroup, false);
            GroupViewHolder holder = new GroupViewHolder();
            holder.headingView = (TextView) hvView.findViewById(R.id.optionTextId);
            holder.arrowView = (ImageView) hvView.findViewById(R.id.dropdownIconId);
            holder.topDivider = (LinearLayout) hvView.findViewById(R.id.topDivider);
            holder.headerLayout = (RelativeLayout) hvView.findViewById(R.id.mainLayoutId);
            hvView.setTag(holder);
        }
        GroupViewHolder holder = (GroupViewHolder) hvView.getTag();
        // Set on every bind, not just at inflation, because a recycled row may earlier have been
        // the first one.
        if (i == 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.GONE);
        }
        holder.headingView.setText(faqItem.getFaqTitle());
        // The spoken description is the title with the expanded or collapsed string appended
        // directly, with no separator added here.
        AccessibilityHelper.markAsButton(holder.headerLayout);
        if (isExpanded) {
            holder.arrowView.setImageResource(R.drawable.dropdown_open);
            AccessibilityHelper.setDescription(holder.headerLayout, faqItem.getFaqTitle() + hvView.getContext().getResources().getString(R.string.desc_expanded));


        } else {
            holder.arrowView.setImageResource(R.drawable.dropdown_close);
            AccessibilityHelper.setDescription(holder.headerLayout, faqItem.getFaqTitle() + hvView.getContext().getResources().getString(R.string.desc_collapsed));

        }
        return hvView;
    }

    /**
     * Every FAQ has a single answer row, so the list asks only for child 0 and getChild ignores j.
     */
    @Override
    public int getChildrenCount(int i) {
        return 1;
    }

    @Override
    public Object getChild(int i, int j) {
        return faqs.get(i);
    }

    @Override
    public long getChildId(int i, int j) {
        return j;
    }

    /**
     * Reuses the holder from a recycled row, then chooses image or HTML text. If the item has
     * links, its text is replaced by the clickable version.
     */
    @Override
    public View getChildView(int i, final int j, boolean isLastChild, View view,
                             ViewGroup viewGroup) {

        final FaqItem faqItem = (FaqItem) getChild(i, j);
        if (view == null && fragment != null && fragment.getActivity() != null) {
            LayoutInflater inflater = (LayoutInflater) fragment.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.faqs_list_item_rows, viewGroup, false);
            ChildViewHolder holder = new ChildViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.faqContentTextView);
            holder.iconView = (ImageView) view.findViewById(R.id.faqIcon);
            view.setTag(holder);
        }
        ChildViewHolder holder = (ChildViewHolder) view.getTag();
        holder.textView.setText(faqItem.getFaqContent());

        // In image mode the text view is hidden, though its text is still set above and may still
        // be replaced by the link branch below.
        if (faqItem.getShowImageContent()) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.GONE);
        } else {

            // The flagged Html.fromHtml overload exists only from API 24 (N); older devices fall
            // back to the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.textView.setText(Html.fromHtml(faqItem.getFaqContent(), Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
            } else {
                holder.textView.setText(Html.fromHtml(faqItem.getFaqContent())); // or for older api
            }
            holder.textView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.GONE);

        }

        // The linked text replaces the HTML rendering, and only <b> tags are handled there.
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        if (faqItem.getLinks() != null && faqItem.getLinks().length > 0) {
            SpannableString content = buildLinkedText(faqItem);
            holder.textView.setText(content);
            holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
            if (fragment != null && fragment.getActivity() != null) {
                holder.textView.setHighlightColor(ContextCompat.getColor(fragment.getActivity(), R.color.text_highlight));
            }
        }
        return view;
    }

    /**
     * Strips the <b> and </b> tags from the content, puts a clickable span over each link's text,
     * then bolds the first bold run, using indexes shifted for the removed tag.
     */
    @NonNull
    private SpannableString buildLinkedText(final FaqItem faqItem) {
        String content = faqItem.getFaqContent();
        // Both indexes come from the raw text before stripping. A missing tag gives -1, which
        // skips bolding below.
        int boldStartIndex = content != null ? content.indexOf("<b>") : 0;
        int boldEndIndex = content != null ? content.indexOf("</b>") : 0;
        // Every tag is removed, so the link positions below are searched in the stripped text.
        content = content != null ? content.replaceAll("<b>", "").replaceAll("</b>", "") : content;

        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan[] = new ClickableSpan[faqItem.getLinks().length];

        for (int j = 0; j < faqItem.getLinks().length; j++) {
            final String link = faqItem.getLinks()[j];
            clickableSpan[j] = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    handleLink(link);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    if (fragment != null && fragment.getActivity() != null) {
                        ds.setColor(ContextCompat.getColor(fragment.getActivity(), R.color.blue_text));
                    }
                }
            };
            // indexOf finds only the first occurrence. A link absent from the text gives -1 and
            // setSpan rejects the range; the exception is logged so the other links and the bold
            // still apply.
            int startIndex = content != null ? content.indexOf(link) : 0;
            int atEndIndex = startIndex + link.length();
            try {
                spannableString.setSpan(clickableSpan[j], startIndex, atEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException ex) {
                Logger.log(ex.getMessage());
            }
        }
        // For "Tap <b>Reminders section</b> here", <b> is at 4 and </b> at 24. The stripped text
        // holds the phrase at 4..21, which is 24 minus the 3 characters of the removed <b>. Only
        // the first bold pair is styled.
        if (boldStartIndex != -1 && boldEndIndex != -1) {
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(boldSpan, boldStartIndex, boldEndIndex - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Dispatches on the link text, ignoring case; text that matches no branch does nothing.
     */
    private void handleLink(String link) {

        // The support address link opens a chooser for ACTION_SEND with that recipient filled in.
        // Without an activity nothing is started.
        if (link.equalsIgnoreCase("helpdesk@mail.example")) {
            // Sending an email
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"helpdesk@mail.example"});
            if (fragment.getActivity() != null) {
                fragment.getActivity().startActivity(Intent.createChooser(intent, "Send mail..."));
            }

        } else if (link.equalsIgnoreCase("Enable Notifications")) {

            sendHelpEvent("enable notifications");

            AppUtils.openNotificationSettings(fragment.getActivity());

        } else if (link.equalsIgnoreCase("Allow the app to run in the background")) {

            // Below API 26 (O) this link does nothing, and no event is sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sendHelpEvent("allow the app to run in the background");

                AppUtils.openAppDetailsSettings(fragment.getActivity());
            }

        } else if (link.equalsIgnoreCase("Reminders section")) {

            sendHelpEvent("reminders section");

            // Opens the reminder settings screen through the hosting fragment.
            fragment.showFragment2(ReminderSettingsFragment.newInstance(0), true);

        }
    }

    /**
     * Reports the tap under a fixed help-page question label, with the given action text filling
     * the last three fields.
     */
    private void sendHelpEvent(String action) {

        TrackingFacade.trackComponentInteraction(Brand.SKYRIZI, "app help", "", "", "",
                "why i am not receiving reminders or notifications", "", "", action,action, action);
    }

    /**
     * Answer rows report themselves as selectable.
     */
    @Override
    public boolean isChildSelectable(int i, int j) {
        return true;
    }

    /**
     * Caches the row's child views in the row's tag so rebinding skips the view lookups.
     */
    private static class GroupViewHolder {
        TextView headingView;
        ImageView arrowView;
        LinearLayout topDivider;
        RelativeLayout headerLayout;
    }

    private static class ChildViewHolder {
        TextView textView;
        ImageView iconView;
    }

}
