/*
 * Feeds an expandable FAQ list in which each FaqItem is a group with a single child. Group rows
 * show the item's title and a plus or minus icon. Child rows show the item's HTML content, or an
 * image in place of the text when the item asks for it. When an item carries link phrases,
 * buildLinkedText rebuilds the child text: it bolds the first tagged range and turns each phrase
 * into a clickable span routed to performAction. That method opens an email chooser, system
 * settings or the reminders screen, and logs the tap. The host fragment supplies the context, the
 * strings and the screen navigation.
 */
package com.dorviza.upadac.adapters;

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

import app.util3.Logger;
import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.FaqItem;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.reminders.RemindersFragment;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.List;

public class FaqAdapter extends BaseExpandableListAdapter {
    /**
     * Backing list, kept by reference as passed in; group positions index straight into it.
     */
    private final List<FaqItem> faqs;
    /**
     * Host fragment that supplies the context for inflating rows and colouring links, the string
     * lookups, and navigation to the reminders screen.
     */
    private final BaseUpadacFragment fragment;
    /**
     * When true, group position 2 gets a rewritten title and a fixed child text. It must be
     * non-null, because both view methods unbox it.
     */
    private final Boolean showChildText;
    public FaqAdapter(BaseUpadacFragment fragment, List<FaqItem> humiraFaqsList, Boolean showChildText) {
        this.showChildText = showChildText;
        this.fragment = fragment;
        this.faqs = humiraFaqsList;

    }

    /**
     * Builds the child text for an item with links. It strips every <b> and </b> tag, adds a
     * clickable span over the first occurrence of each link phrase, and adds a bold span over the
     * first tagged range. Bold indices come from the text before stripping. Example: "Tap
     * <b>Help</b> now" gives boldFirst 4 and boldLast 11; the stripped text is "Tap Help now", and
     * 11 - 3 = 8, so the bold span covers 4..8, which is "Help". Only one removed <b> is accounted
     * for, so only the first pair is bolded correctly.
     */
    @NonNull
    private SpannableString buildLinkedText(final FaqItem faq) {
        String text = faq.getFaqContent();
        int boldFirst = text.indexOf("<b>");
        int boldLast = text.indexOf("</b>");
        text = text.replaceAll("<b>", "");
        text = text.replaceAll("</b>", "");
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan[] clickableSpans;

        // One span per link phrase, in the order getLinks() returns them.
        clickableSpans = new ClickableSpan[faq.getLinks().length];
        for (int i = 0; i < faq.getLinks().length; i++) {
            // Final local captured by the anonymous span, so each span acts on its own phrase.
            final String linkText = faq.getLinks()[i];
            // A click hands the phrase text itself to performAction, which picks the action by
            // matching that text.
            clickableSpans[i] = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    performAction(linkText);
                }


                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The super call applies the default link paint first; the underline and
                    // colour set after it override that paint.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    // The link colour applies only when the fragment and its getContext() result are
                    // present. Otherwise the default link paint stays.
                    if (fragment != null && fragment.getContext() != null) {
                        ds.setColor(ContextCompat.getColor(fragment.getContext(), R.color.allow_sharing_link));
                    }
                }
            };
            // The position is searched in the stripped text, so phrases are found as displayed; a
            // phrase that appears twice is linked only at its first occurrence.
            int linkText_Begin = text.indexOf(linkText);
            int linkText_End = linkText_Begin + linkText.length();
            // A phrase missing from the text gives index -1, which setSpan rejects with
            // IndexOutOfBoundsException. The exception is logged, that phrase stays plain text,
            // and the remaining links are still processed.
            try {
                spannableString.setSpan(clickableSpans[i], linkText_Begin, linkText_End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException e) {
                Logger.log(e.getMessage());
            }

        }


        // Bold is applied only when both tags were present in the original content.
        if (boldFirst != -1 && boldLast != -1) {
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // the end index shifts left by the length of the removed "<b>" tag
            boldLast -= 3;
            spannableString.setSpan(boldSpan, boldFirst, boldLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }

    /**
     * Dispatches on the phrase, ignoring case; a phrase matching none of the four branches does
     * nothing. The email branch builds a plain-text ACTION_SEND with the fixed address as
     * recipient and shows a chooser, but only while the fragment has a context.
     */
    private void performAction(String linkText) {
        if (linkText.equalsIgnoreCase("support@help.example")) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);

            emailIntent.setType("text/plain");

            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@help.example"});
            if (fragment.getContext() != null) {
                fragment.getContext().startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            }

        }else if(linkText.equalsIgnoreCase("Enable Notifications")){
            logInteraction("enable notifications");
            AppUtils.openNotificationSettings(fragment.getContext());
        }

        else if(linkText.equalsIgnoreCase("Allow the app to run in the background")){
            // On API levels below 26 this link does nothing, not even logging.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                logInteraction("allow the app to run in the background");
                AppUtils.openAppDetailsSettings(fragment.getContext());
            }
        }
        else if(linkText.equalsIgnoreCase("Reminders section")){
            logInteraction("reminders section");
            // Navigates through the host fragment rather than starting an activity.
            fragment.showFragment2(RemindersFragment.newInstance(0), true);
        }
    }
    /**
     * Reports a tap with fixed screen and section values; the link label fills the last three
     * slots.
     */
    private void logInteraction(String content){
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ,"app help","","","","why i am not receiving reminders or notifications","","",content,content,content);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Ignores childPosition: every group has exactly one child, and that child is the same
        // FaqItem as the group.
        return faqs.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group this is 0 for every row.
        return childPosition;
    }
    @SuppressWarnings("deprecation")
    @Override
    public View getChildView(
            int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FaqItem faqItem = (FaqItem) getChild(groupPosition,childPosition);
        ChildViewHolder childViewHolder;
        // A new row is inflated, and its holder stored as the tag, only when there is no view to
        // recycle and the fragment has a context; otherwise the holder is read back from the
        // recycled view's tag.
        if (convertView == null && fragment!=null && fragment.getContext()!=null) {
            LayoutInflater infalInflater =  (LayoutInflater) fragment.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.faq_list_item,
                    parent, false);

            childViewHolder = new ChildViewHolder();
                childViewHolder.titleView = convertView.findViewById(R.id.text_view);
                childViewHolder.iconView = convertView.findViewById(R.id.icIoDialog);
                convertView.setTag(childViewHolder);
            } else{
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
        // Image items hide the text and show the icon. Text items render getFaqContent() as HTML,
        // using the mode-taking fromHtml on API 24 and later and the older overload below that.
        if(faqItem.getShowImageContent()){
            childViewHolder.iconView.setVisibility(View.VISIBLE);
            childViewHolder.titleView.setVisibility(View.GONE);
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                childViewHolder.titleView.setText(Html.fromHtml(faqItem.getFaqContent(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                childViewHolder.titleView.setText(Html.fromHtml(faqItem.getFaqContent()));
            }
            childViewHolder.titleView.setVisibility(View.VISIBLE);
            childViewHolder.iconView.setVisibility(View.GONE);
        }
            // Runs after the HTML step and replaces its text with the span-built version, so
            // linked items show only bold and links, not other HTML formatting. LinkMovementMethod
            // is what makes the clickable spans respond to taps.
            if (faqItem.getLinks().length > 0) {
                SpannableString spannableString = buildLinkedText(faqItem);
                childViewHolder.titleView.setText(spannableString);
                childViewHolder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
                // The pressed-link highlight uses the same colour as the link text; this is
                // skipped without a context.
                if (fragment != null && fragment.getContext() != null) {
                    childViewHolder.titleView.setHighlightColor(ContextCompat.getColor(fragment.getContext(), R.color.allow_sharing_link));
                }
            }
            // Runs last, so for group 2 with showChildText it overrides both the HTML text and the
            // linked text with a fixed string.
            if (showChildText && groupPosition == 2) {
                childViewHolder.titleView.setText(fragment.getString(R.string.general_text));
            }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, showing the FaqItem's own content.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return faqs.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return faqs.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getGroupView(
            int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FaqItem headerTitle = (FaqItem) getGroup(groupPosition);
        GroupViewHolder groupViewHolder;
        // Same inflate-or-reuse pattern as getChildView; on inflation the title row is also marked
        // as a button for accessibility services.
        if (convertView == null && fragment!=null && fragment.getContext()!=null) {
            LayoutInflater infalInflater = (LayoutInflater) fragment.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.faq_list_group,
                    parent, false);
            groupViewHolder = new GroupViewHolder();

                groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.title_view);
                groupViewHolder.iconView = (ImageView) convertView.findViewById(R.id.plusImage);
                groupViewHolder.containerLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
                groupViewHolder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rl_faq_title);
                AccessibilityHelper.markAsButton(groupViewHolder.rowLayout);
                convertView.setTag(groupViewHolder);
            } else{
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
        // The container view shows on the first group only. Setting it on every bind also resets
        // recycled rows that were first used for group 0.
        if(groupPosition == 0)
            groupViewHolder.containerLayout.setVisibility(View.VISIBLE);
        else
            groupViewHolder.containerLayout.setVisibility(View.GONE);
            // For group 2 with showChildText the title is rewritten. When the user is eligible for
            // a card, the faq_13 text is swapped for faq_15 and the faq_12 text is removed; when
            // not, both replacements put back the same text, leaving the title unchanged. A null
            // title shows as empty.
            if(showChildText && groupPosition == 2){
                groupViewHolder.titleView.setText(headerTitle.getFaqTitle()!=null?headerTitle.getFaqTitle().replace(fragment.getString(R.string.faq_13), AppHelperUtils.isEligibleForCard() ? fragment.getString(R.string.faq_15) : fragment.getString(R.string.faq_13)).replace(fragment.getString(R.string.faq_12), AppHelperUtils.isEligibleForCard() ? "" : fragment.getString(R.string.faq_12)):"");
            }else {
                groupViewHolder.titleView.setText(headerTitle.getFaqTitle());
            }

        // The icon and its spoken description follow the expanded state: minus when open, plus
        // when closed.
        if (isExpanded) {
                groupViewHolder.iconView.setImageResource(R.drawable.ic_minus);
                AccessibilityHelper.setDescription(groupViewHolder.iconView, convertView.getContext().getResources().getString(R.string.accessibility_minus_icon));
            } else {
                groupViewHolder.iconView.setImageResource(R.drawable.ic_add);
                AccessibilityHelper.setDescription(groupViewHolder.iconView, convertView.getContext().getResources().getString(R.string.accessibility_plus_icon));
            }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Caches the child row's text and image views so recycled rows skip findViewById.
     */
    private static class ChildViewHolder{
        TextView titleView;
        ImageView iconView;
    }

    /**
     * Caches the group row's views; rowLayout is used only for the accessibility marking done at
     * inflation.
     */
    private static class GroupViewHolder{
        TextView titleView;
        ImageView iconView;
        LinearLayout containerLayout;
        RelativeLayout rowLayout;

    }
}
