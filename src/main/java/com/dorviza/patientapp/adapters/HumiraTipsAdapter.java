/*
 * Backs an expandable list in which each TipItem is one group with exactly one child, and the
 * group and its child both read the tip at groupPosition. getGroupView draws the title, an
 * optional section header and the expand arrow. getChildView draws the tip text, an optional HTML
 * body, a badge, an extra label and, for tips whose title contains the tips-tab string, a web view
 * that loads webUrl. Phrases in a tip's links become clickable spans in its text, and
 * handleTipAction turns each phrase into a dial intent, a screen shown through the host fragment,
 * or a leave-app dialog. webUrl starts empty, so web content loads only after setWebUrl has been
 * called.
 */
package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.TipItem;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.menu.InjectionVideoFragment;
import com.dorviza.patientapp.ui.fragments.profileupdate.ProfileUpdateFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.MedicationRemindersFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.SavingsCardRegistrationFragment;
import com.dorviza.patientapp.ui.reports.CalendarFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.utils.MeasuredHeightWebView;

import java.util.List;

import app.util3.Logger;

public class HumiraTipsAdapter extends BaseExpandableListAdapter {
    /**
     * Holds the views found in child_tips_layout, so a recycled convertView can be bound again
     * without repeated findViewById calls.
     */
    private static class ChildViewHolder {
        TextView title;
        TextView body;
        MeasuredHeightWebView webView;
        TextView badge;
        TextView extraLabel;
    }

    /**
     * Holds the views found in group_tips_layout; it is stored as the view's tag when the view is
     * first inflated.
     */
    private static class GroupViewHolder {
        TextView title;
        ImageView indicator;
        View divider;
        RelativeLayout container;
        TextView subtitle;
    }

    /**
     * Not read. On pre-Q devices each web view's chrome client tracks its own applied height.
     */
    private boolean heightApplied = false;
    /**
     * Indexed directly by groupPosition; its size is the group count.
     */
    private final List<TipItem> tips;
    /**
     * An empty value stops the web view from loading anything.
     */
    private String webUrl = "";
    /**
     * Host that supplies the context, resources and activity, and shows fragments for link
     * actions.
     */
    private final BaseFragment fragment;

    public HumiraTipsAdapter(final BaseFragment fragment, final List<TipItem> humiraTipsList) {
        this.fragment = fragment;
        tips = humiraTipsList;
    }

    /**
     * Takes effect the next time a matching child view is bound; views that are already bound are
     * not reloaded.
     */
    public void setWebUrl(final String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Ignores childPosition and returns the group's tip, because each group has a single child.
     */
    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return tips.get(groupPosition);
    }

    /**
     * Because getChildrenCount is 1, childPosition, and so this id, is always 0.
     */
    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    /**
     * Wraps the tip content and adds one ClickableSpan for each entry in getLinks(), so a phrase
     * written into the text becomes a tappable link that triggers handleTipAction.
     */
    @NonNull
    private SpannableString buildClickableTip(final TipItem tip) {
        SpannableString clickableSpannable = new SpannableString(tip.getTipContent());
        ClickableSpan[] clickableSpans= new ClickableSpan[tip.getLinks().length];

        for (int spanCounter = 0; spanCounter < tip.getLinks().length; spanCounter++) {
            final String link = tip.getLinks()[spanCounter];
            // Each span captures its own link string. A click passes that string, not the matched
            // text, to handleTipAction.
            clickableSpans[spanCounter] = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    handleTipAction(link);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    // requireContext() throws IllegalStateException if the fragment is no longer
                    // attached when the span is drawn.
                    ds.setColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_link));
                }
            };

            // indexOf is case-sensitive and finds only the first occurrence. For the content "Call
            // 1.800.4HUMIRA today" and the link "1.800.4HUMIRA", the start is 5 and the end is 5 +
            // 13 = 18.
            int clickableStartIndex = tip.getTipContent().indexOf(link);
            int clickableEndIndex = clickableStartIndex + link.length();

            // If a link is not found, the start is -1 and setSpan throws
            // IndexOutOfBoundsException. The exception is logged and that phrase stays plain,
            // while the other links are still processed.
            try {
                clickableSpannable.setSpan(clickableSpans[spanCounter], clickableStartIndex, clickableEndIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException boundsException) {
                Logger.log(boundsException.getMessage());
            }
        }

        return clickableSpannable;
    }

    /**
     * Opens the page through AppUtils and then dismisses the dialog.
     */
    private void onLeaveAppConfirmed(DialogInterface dialog, int which) {
        AppUtils.openFacebookPage(fragment.getActivity(),
                "FACEBOOK_PAGE_ID");
        dialog.dismiss();
    }

    /**
     * Static because it uses no adapter state; the null check lets it run even without a dialog.
     */
    private static void onDialogCancel(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Compares the link phrase, ignoring case, against fixed phrases that must match the strings
     * in TipItem links. A phrase that matches none of them does nothing. Two of the phrases build
     * the same dial intent.
     */
    private void handleTipAction(final String action) {
        if (action.equalsIgnoreCase("1.800.4HUMIRA")) {
            Intent intent = AppUtils.buildDialIntent(fragment.getContext(),
                    "18005550199");
            fragment.requireContext().startActivity(intent);
        } else if (action.equalsIgnoreCase("go to the Calendar")) {
            CalendarFragment calendarFragment = new CalendarFragment();
            fragment.showFragment2(calendarFragment, true);
        } else if (action.equalsIgnoreCase("injection training video")
                || action.equalsIgnoreCase("view the injection training videos")) {
            fragment.showFragment2(InjectionVideoFragment.newInstanceWithHiddenUpNext(0, true, true), true);
        } else if (action.equalsIgnoreCase("Sign up for additional reminders")) {
            fragment.showFragment2(MedicationRemindersFragment.newInstance(), true);
        } else if (action.equalsIgnoreCase("Sign up now")) {
            fragment.showFragment2(SavingsCardRegistrationFragment.newInstanceForEdit(false), true);
        } else if (action.equalsIgnoreCase("Talk to a nurse now")) {
            Intent intent = AppUtils.buildDialIntent(fragment.getContext(),
                    "18005550199");
            fragment.requireContext().startActivity(intent);
        } else if (action.equalsIgnoreCase("visit the Profile area")) {
            // The menu selection runs only when getActivity() is non-null. The profile screen is shown
            // either way.
            if (fragment.getActivity() != null) {
                ((HomeActivity)fragment.getActivity())
                        .selectMenuItem(fragment.getActivity().findViewById(R.id.menu_profile));
            }
            fragment.showFragment2(ProfileUpdateFragment.newInstance(0), true);
        } else if (action.equalsIgnoreCase("Request an Ambassador")) {
            // This local variable hides the field, so the line below must use this.fragment to
            // reach the host.
            Fragment fragment = AppUtils.getHomeFragment(false);
            this.fragment.showFragment2(fragment, true);
        } else if (action.equalsIgnoreCase("Explore our Facebook page")) {
            showFacebookLeaveDialog();
        }
    }

    /**
     * Converts a pixel dimension to scaled pixels, because TextView.setTextSize(float) reads its
     * argument as sp. For example, 48 px with a scaledDensity of 3.0 becomes 16 sp.
     */
    private float toScaledPixels(float inPixels) {
        return inPixels / fragment.requireContext().getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
                             View convertView, final ViewGroup parent) {

        // Nothing is bound while fragment or getContext() is null; convertView is returned unchanged.
        if (fragment == null || fragment.getContext() == null) {
            return convertView;
        }

        final ChildViewHolder holder;
        // Always the tip at groupPosition, whatever childPosition is.
        final TipItem tip = (TipItem) getChild(groupPosition, childPosition);

        // The first inflation builds a holder and stores it as the tag; a recycled view gets its
        // holder back from the tag instead.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) fragment.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.child_tips_layout, parent, false);
            holder = new ChildViewHolder();
            holder.title = convertView.findViewById(R.id.tv_faq_title);
            holder.body = convertView.findViewById(R.id.tv_body);
            holder.webView = convertView.findViewById(R.id.tips_webView);
            holder.badge = convertView.findViewById(R.id.tv_badge);
            holder.extraLabel = convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Set visible on every bind because the tip-14 branch hides the title, and a recycled view
        // would otherwise keep it hidden.
        holder.title.setVisibility(View.VISIBLE);
        holder.title.setText(tip.getTipContent());

        // Web content appears only for tips whose title, lowercased, contains
        // getString(R.string.tab_title_tips). That string is not lowercased, so it must already be
        // lowercase to match.
        if (tip.getTipTitle() != null &&
                tip.getTipTitle().toLowerCase().contains(fragment.getString(R.string.tab_title_tips))) {

            // With an empty webUrl, nothing is loaded and the web view's visibility is left as it
            // was.
            if (!webUrl.isEmpty()) {
                // File access is turned on before loading, so a file URL in webUrl can load.
                holder.webView.getSettings().setAllowFileAccess(true);
                holder.webView.loadUrl(webUrl);
                holder.webView.setVisibility(View.VISIBLE);
            }

            // The casts below need the web view's parent to be a LinearLayout. On API 29 and above
            // the height is set to wrap_content directly. Below that, a chrome client waits for
            // loading to finish and applies the measured height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.webView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.webView.setLayoutParams(params);
            } else {
                // Older platforms: size the web view once its content height has been measured
                holder.webView.setWebChromeClient(new WebChromeClient() {
                    // Belongs to this client only. A new client is set each time a matching tip is
                    // bound, so a recycled view starts again unmeasured.
                    private boolean viewHeightApplied = false;

                    // Applies the first positive height only, and only while the fragment still
                    // has a context, then removes the content listener so later changes leave the
                    // height fixed. Zero or negative heights are ignored until a positive one
                    // arrives.
                    private void applyMeasuredHeight(ChildViewHolder holder, int height) {
                        if (!viewHeightApplied) {
                            if (height > 0 && fragment.getContext() != null) {
                                viewHeightApplied = true;
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.webView.getLayoutParams();
                                params.height = height;
                                holder.webView.setLayoutParams(params);
                                holder.webView.setChangeContentListener(null);
                            }
                        }
                    }

                    // Registers the height callback and then calls invalidate(), which requests a
                    // redraw of the web view.
                    private void registerHeightListener(ChildViewHolder holder) {
                        holder.webView.setChangeContentListener((height) -> {
                            applyMeasuredHeight(holder, height);
                        });

                        holder.webView.invalidate();
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // Progress can reach 100 more than once. viewHeightApplied keeps only the
                        // first positive measured height for this web view.
                        if (newProgress == 100) {

                            // new Handler() is bound to the looper of the thread calling
                            // onProgressChanged. The listener is registered 200 ms after loading
                            // reaches 100.
                            new Handler().postDelayed(() -> registerHeightListener(holder), 200);
                        }
                    }
                });
            }
        } else {
            // Hidden for tips without a matching title, so a recycled view does not show the
            // previous tip's page.
            holder.webView.setVisibility(View.GONE);
        }

        // A null sub-content hides the body and the badge (see the else branch). An empty one is
        // still parsed but then hidden.
        if (tip.getTipSubContent() != null) {
            // API 24 and above use the compact HTML mode; older versions use the single-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.body.setText(Html.fromHtml(tip.getTipSubContent(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.body.setText(Html.fromHtml(tip.getTipSubContent()));
            }

            holder.body.setClickable(true);
            // LinkMovementMethod makes links in the parsed HTML respond to taps.
            holder.body.setMovementMethod(LinkMovementMethod.getInstance());

            if (tip.getTipSubContent().isEmpty()) {
                holder.body.setVisibility(View.GONE);
            } else {
                holder.body.setVisibility(View.VISIBLE);
            }

            // Set on every bind, so a recycled view does not keep a badge shown for another tip.
            if (tip.getTipId() == 7) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }

            // Layout by tip id: id 2 gets left padding only and the subheading size, id 14 gets no
            // padding and the subheading size and hides the title, and every other id gets
            // padding_xxxlarge on both sides and the tips_body_size text.
            if (tip.getTipId() == 2) {
                int paddingLeft = fragment.getContext().getResources().getDimensionPixelOffset(
                        R.dimen.padding_xlarge_plus);
                holder.body.setPadding(paddingLeft, 0, 0, 0);
                holder.body.setTextSize(toScaledPixels(fragment.getContext().getResources()
                        .getDimension(R.dimen.subheading_size)));
            } else if (tip.getTipId() == 14) {
                holder.body.setPadding(0, 0, 0, 0);
                holder.body.setTextSize(toScaledPixels(fragment.getContext().getResources()
                        .getDimension(R.dimen.subheading_size)));
                holder.title.setVisibility(View.GONE);
            } else {
                int padding = fragment.getContext().getResources().getDimensionPixelOffset(
                        R.dimen.padding_xxxlarge);
                holder.body.setPadding(padding, 0, padding, 0);
                holder.body.setTextSize(toScaledPixels(fragment.getContext().getResources()
                        .getDimension(R.dimen.tips_body_size)));
            }

        } else {
            holder.body.setVisibility(View.GONE);
            holder.badge.setVisibility(View.GONE);
        }

        // The extra label shows only for tip ids 19 to 22 and is hidden for all other ids.
        if (tip.getTipId() == 19 || tip.getTipId() == 20 || tip.getTipId() == 21 || tip.getTipId() == 22) {
            holder.extraLabel.setVisibility(View.VISIBLE);
        } else {
            holder.extraLabel.setVisibility(View.GONE);
        }

        // Replaces the plain title text set earlier with the spanned version. The movement method
        // is what lets ClickableSpan receive taps, and the highlight colour is used while a span
        // is pressed.
        if (tip.getLinks() != null && tip.getLinks().length > 0) {
            SpannableString clickableTip = buildClickableTip(tip);
            holder.title.setText(clickableTip);
            holder.title.setMovementMethod(LinkMovementMethod.getInstance());
            holder.title.setHighlightColor(ContextCompat.getColor(fragment.getContext(), R.color.color_link));
        }

        return convertView;
    }

    /**
     * Builds a confirmation with leave and cancel buttons, records an analytics screen view, and
     * shows it on the fragment's activity. requireActivity() and requireContext() throw if the
     * fragment is detached.
     */
    private void showFacebookLeaveDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder();

        builder.setMessage(fragment.requireActivity().getResources().getString(R.string.leaving_the_app));
        builder.setPositiveButton(fragment.requireContext().getResources().getString(R.string.leave),
                this::onLeaveAppConfirmed);
        builder.setNegativeButton(fragment.getResources().getString(R.string.cancel),
                HumiraTipsAdapter::onDialogCancel);

        AnalyticsTracker.trackScreenView("popup - you are leaving the complete app", "account", "humira tips",
                "popup - you are leaving the complete app", "");

        builder.show(fragment.getActivity());
    }

    /**
     * Every group has exactly one child, the tip's detail view.
     */
    @Override
    public int getChildrenCount(final int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return tips.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return tips.size();
    }

    /**
     * The id is the position, so ids do not follow a tip when the list changes; hasStableIds
     * returns false to match.
     */
    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                             final ViewGroup parent) {

        final GroupViewHolder holder;
        final TipItem tip = (TipItem) getGroup(groupPosition);

        // On first inflation the container is marked as a button for accessibility, so recycled
        // views keep that marking.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) fragment.requireContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_tips_layout, parent, false);
            holder = new GroupViewHolder();
            holder.title = convertView.findViewById(R.id.tv_group_title);
            holder.indicator = convertView.findViewById(R.id.expanded_image);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.subtitle = convertView.findViewById(R.id.subtitle);
            holder.container = convertView.findViewById(R.id.tips_title_container);

            AccessibilityHelper.markAsButton(holder.container);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (groupPosition == 0){
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // The group title is the tip title; the child view shows the tip content instead.
        holder.title.setText(tip.getTipTitle());

        // The divider and subtitle appear together when the tip has a non-empty section header.
        // The subtitle's content description adds the heading string after two spaces.
        if (tip.getSectionHeader() != null && !tip.getSectionHeader().isEmpty()) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.subtitle.setText(tip.getSectionHeader());
            holder.subtitle.setContentDescription(tip.getSectionHeader() + "  " +
                    fragment.requireActivity().getResources().getString(R.string.heading));
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.subtitle.setVisibility(View.GONE);
        }
        // The arrow and its spoken description follow the expanded state each time the group is
        // bound.
        if (isExpanded) {
            holder.indicator.setImageResource(R.drawable.ic_up_arrow);
            AccessibilityHelper.setDescription(holder.indicator,
                    convertView.getContext().getResources().getString(R.string.expanded));
        } else {
            holder.indicator.setImageResource(R.drawable.ic_down_arrow);
            AccessibilityHelper.setDescription(holder.indicator,
                    convertView.getContext().getResources().getString(R.string.collapsed));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child can be selected, so clicks on the detail view reach the list's child click
     * handling.
     */
    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }
}
