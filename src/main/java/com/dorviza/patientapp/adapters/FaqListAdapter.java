/*
 * Backs an expandable FAQ list where each group is one FaqItem title with exactly one child row
 * showing that item's question, HTML answer and, for some entries, an embedded web page. Known
 * phrases in an item's content become clickable spans. handleLink sends each phrase to a dialer,
 * an email chooser, a URL, a settings screen or another fragment through the hosting BaseFragment,
 * and some of these also send an analytics event. Both row types reuse inflated views through
 * holder objects kept in the view tag. The web page comes from webUrl, which setWebUrl must fill
 * before a matching child is bound, or nothing is loaded.
 */
package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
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

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.FaqItem;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionSettingsFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.MedicationRemindersFragment;
import com.dorviza.patientapp.ui.fragments.updatemedication.UpdateMedicationFragment;
import com.dorviza.patientapp.ui.reports.CalendarFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.utils.MeasuredHeightWebView;
import app.util3.Logger;

import java.util.List;

public class FaqListAdapter extends BaseExpandableListAdapter {
	/**
	 * Phrase that handleLink turns into a phone dial intent; it is matched case-insensitively.
	 */
	private static final String LINK = "1.800.4HUMIRA";
	private final List<FaqItem> faqItems;
	private final BaseFragment fragment;
	/**
	 * This flag is shared by every child row, so on devices below API 29 only the first web view
	 * that reports a height gets resized.
	 */
	private boolean heightMeasured = false;
	/**
	 * An empty value means no page is loaded into the answer web view.
	 */
	private String webUrl = "";

	public FaqListAdapter(BaseFragment fragment, List<FaqItem> humiraFaqsList) {
		this.fragment = fragment;
		this.faqItems = humiraFaqsList;
	}

	@NonNull
	private SpannableString buildAnswerText(final FaqItem faq) {
		String temp;
		if (usesPrefilledSyringe()) {
			temp = faq.getFaqContent().replaceAll("<variable device>", "Prefilled syringe");
		} else {
			temp = faq.getFaqContent().replaceAll("<variable device>", "Pen");
		}
		// Both indexes are taken on the text that still holds the tags. The start index stays
		// valid because nothing before the opening tag is removed.
		int boldStartTag = temp.indexOf("<b>");
		int boldEndTag = temp.indexOf("</b>");
		temp = temp.replaceAll("<b>", "");
		temp = temp.replaceAll("</b>", "");
		SpannableString ss = new SpannableString(temp);
		ClickableSpan[] clickableSpan = new ClickableSpan[faq.getLinks().length];
		for (int i = 0; i < faq.getLinks().length; i++) {
			final String link = faq.getLinks()[i];
			clickableSpan[i] = new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					handleLink(link);
				}

				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(true);
					// The link colour is applied only while the fragment is attached to a context.
					if (fragment != null && fragment.getContext() != null) {
						ds.setColor(ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary));
					}
				}
			};
			// indexOf returns -1 for a phrase that is not in the text, which makes setSpan throw.
			// The exception is caught and logged, so the remaining links are still applied.
			int begin = temp.indexOf(link);
			int end = link.length();
			try {
				ss.setSpan(clickableSpan[i], begin, begin + end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			} catch (IndexOutOfBoundsException e) {
				Logger.error(e.getMessage());
			}
		}
		// For example, in "a <b>b</b>" the tags are at 2 and 6, and the stripped text "a b" is
		// bolded from 2 to 3.
		if (boldStartTag != -1 && boldEndTag != -1) {
			StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
			// the end index was taken before the 3-character "<b>" tag was removed
			ss.setSpan(boldSpan, boldStartTag, boldEndTag - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}

	/**
	 * True whenever the tracker's injection method differs from the code looked up for
	 * R.string.reef_tablet_id.
	 */
	private boolean usesPrefilledSyringe() {
		MedicationReminderData data = ViewState.getInstance().getTracker();
		int code = AppUtils.getCodeIdFromList(fragment.getString(R.string.reef_tablet_id));
		return data.getInjectionMethod() != code;
	}

	private void handleLink(String content) {
		// Every phrase is matched case-insensitively, and a phrase with no matching branch does
		// nothing.
		if (content.equalsIgnoreCase(LINK)) {
			Intent helpLine = AppUtils.buildDialIntent(fragment.getContext(), "18004486472");
			if (fragment.getContext() != null) {
				fragment.getContext().startActivity(helpLine);
			}
		} else if (content.equalsIgnoreCase("Medication Settings")) {
			fragment.showFragment2(UpdateMedicationFragment.newInstance(), true);
		} else if (content.equalsIgnoreCase("Calendar")) {
			fragment.showFragment2(new CalendarFragment(), true);
		} else if (content.equalsIgnoreCase("Medication reminders")) {
		    fragment.showFragment2(MedicationRemindersFragment.newInstance(), true);
		} else if (content.equalsIgnoreCase("Injection settings")) {
			fragment.showFragment2(InjectionSettingsFragment.newInstance(false), true);
		} else if (content.equalsIgnoreCase("completeappsupport@dorviza.com")) {
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"completeappsupport@dorviza.com"});
			if (fragment.getContext() != null) {
				fragment.getContext().startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			}
		} else if (content.equalsIgnoreCase("www.dorviza.com/privacy.html")) {
			// The matched phrase never contains "https", so this branch always runs and opens the
			// page with the scheme added.
			if (!content.contains("https")) {
				content = String.format("https://%s", content);
				AppUtils.openUrl(fragment.getActivity(), content);
			}
		} else if (content.equalsIgnoreCase("Enable Notifications")) {
			sendHelpEvent("enable notifications");
			AppUtils.openNotificationSettings(fragment.getContext());
		} else if (content.equalsIgnoreCase("Allow the app to run in the background")) {
			// Below API 26 this link does nothing and no event is sent.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				sendHelpEvent("allow the app to run in the background");
				AppUtils.openAppDetailsSettings(fragment.getContext());
			}
		} else if (content.equalsIgnoreCase("Reminders section")) {
			sendHelpEvent("reminders section");
			fragment.showFragment2(MedicationRemindersFragment.newInstance(), true);
		}
	}

	/**
	 * Reports an interaction on the app-help reminders question, with the interaction name
	 * repeated in the last three fields.
	 */
	private void sendHelpEvent(String interactionName) {
		TrackingFacade.trackComponentInteraction(
				Brand.HUMIRA, "app help", "", "", "",
				"why i am not receiving reminders or notifications",
				"", "", interactionName, interactionName, interactionName
		);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// childPosition is ignored because each group has a single child (see getChildrenCount)
		// that shows the same FaqItem as its group.
		return this.faqItems.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final FaqItem headerTitle = (FaqItem) getChild(groupPosition, childPosition);
		ChildViewHolder holder;
		if (convertView == null && fragment != null && fragment.getContext() != null) {
			LayoutInflater inflater = (LayoutInflater) fragment.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.faq_list_item, parent, false);
			holder = new ChildViewHolder();
			holder.questionView = convertView.findViewById(R.id.txtListChild);
			holder.answerWebView = convertView.findViewById(R.id.answerWebView);
			holder.answerView = convertView.findViewById(R.id.txtAnswerChild);
			holder.divider = convertView.findViewById(R.id.viewDividerChild);
			holder.iconView = convertView.findViewById(R.id.imgFaqIcon);
			AccessibilityHelper.setDescription(convertView.findViewById(R.id.imgFaqIcon), fragment.getString(R.string.app_faq_icon));
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// This plain text is only a first value; it is replaced below by HTML or by the span text.
		holder.questionView.setText(headerTitle.getFaqContent());
		// A null sub content hides the answer, the web view and the divider. Recycled rows are
		// reset by the else branch.
		if (headerTitle.getFaqSubContent() != null) {
			// API 24 and above use FROM_HTML_MODE_COMPACT; older versions fall back to the
			// single-argument fromHtml.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				holder.answerView.setText(Html.fromHtml(headerTitle.getFaqSubContent(), Html.FROM_HTML_MODE_COMPACT));
			} else {
				holder.answerView.setText(Html.fromHtml(headerTitle.getFaqSubContent()));
			}
			// The web view is used only for titles whose lowercase form contains the
			// R.string.app_faq_link text.
			if (headerTitle.getFaqTitle() != null && headerTitle.getFaqTitle().toLowerCase().contains(fragment.getString(R.string.app_faq_link))) {
				if (!webUrl.isEmpty()) {
					holder.answerWebView.getSettings().setAllowFileAccess(true);
					holder.answerWebView.loadUrl(webUrl);
					holder.answerWebView.setVisibility(View.VISIBLE);
				}
				// On API 29 and above the web view simply wraps its content. Earlier versions wait
				// for the page to load and then apply the measured height.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.answerWebView.getLayoutParams();

					// -2: WRAP_CONTENT

					params.height = -2;
					holder.answerWebView.setLayoutParams(params);
				} else {
					final ChildViewHolder finalHolder = holder;
					holder.answerWebView.setWebChromeClient(new WebChromeClient() {
						// applies the first measured content height to the web view, only once
						private void applyMeasuredHeight(ChildViewHolder holder, int height) {
							if (!heightMeasured) {
								heightMeasured = true;
								if (height > 0 && fragment.getContext() != null) {
									LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.answerWebView.getLayoutParams();
									params.height = height;
									holder.answerWebView.setLayoutParams(params);
									holder.answerWebView.setChangeContentListener(null);
								}
							}
						}

						private void observeContentHeight(ChildViewHolder innerHolder) {
							innerHolder.answerWebView.setChangeContentListener(newHeight -> applyMeasuredHeight(innerHolder, newHeight));
							innerHolder.answerWebView.invalidate();
						}

						@Override
						public void onProgressChanged(WebView view, int newProgress) {
							super.onProgressChanged(view, newProgress);
							// When loading reaches 100, a content-height listener is registered
							// after 200 ms. The invalidate that follows makes the view report its
							// height.
							if (newProgress == 100) {
								new Handler().postDelayed(() -> observeContentHeight(finalHolder), 200);
							}
						}
					});
				}

			} else {
				// Other entries hide the web view, so a recycled row does not keep a page from
				// another item.
				holder.answerWebView.setVisibility(View.GONE);
			}
			holder.answerView.setClickable(true);
			holder.answerView.setMovementMethod(LinkMovementMethod.getInstance());

			// An empty sub content hides the answer text but leaves the divider visible.
			if (headerTitle.getFaqSubContent().isEmpty()) {
				holder.answerView.setVisibility(View.GONE);
			} else {
				holder.answerView.setVisibility(View.VISIBLE);
			}
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.answerWebView.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			holder.answerView.setVisibility(View.GONE);
		}
		// Items flagged for image content show the icon in place of the question text.
		if (headerTitle.getShowImageContent()) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.questionView.setVisibility(View.GONE);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				holder.questionView.setText(Html.fromHtml(headerTitle.getFaqContent(), 0));
			} else {
				holder.questionView.setText(Html.fromHtml(headerTitle.getFaqContent()));
			}
			holder.questionView.setVisibility(View.VISIBLE);
			holder.iconView.setVisibility(View.GONE);
		}
		// Items with links replace the question text with the span text. LinkMovementMethod is
		// what makes taps reach the ClickableSpan handlers.
		if (headerTitle.getLinks() != null && headerTitle.getLinks().length > 0) {
			SpannableString s = buildAnswerText(headerTitle);
			holder.questionView.setText(s);
			holder.questionView.setMovementMethod(LinkMovementMethod.getInstance());
			if (fragment != null && fragment.getContext() != null) {
				holder.questionView.setHighlightColor(ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary));
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.faqItems.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.faqItems.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final FaqItem headerTitle = (FaqItem) getGroup(groupPosition);
		GroupViewHolder holder;
		if (convertView == null && fragment != null && fragment.getContext() != null) {
			LayoutInflater inflater = (LayoutInflater) fragment.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.faq_list_group, parent, false);
			holder = new GroupViewHolder();
			holder.titleView = convertView.findViewById(R.id.txtListHeader);
			holder.arrowView = convertView.findViewById(R.id.imgArrow);
			holder.dividerLayout = convertView.findViewById(R.id.faqDividerLayout);
			holder.containerLayout = convertView.findViewById(R.id.faqItemContainerLayout);
			AccessibilityHelper.markAsButton(holder.containerLayout);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// Only the first group shows the divider above it.
		if (groupPosition == 0) {
			holder.dividerLayout.setVisibility(View.VISIBLE);
		} else {
			holder.dividerLayout.setVisibility(View.GONE);
		}
		holder.titleView.setText(headerTitle.getFaqTitle());

		// The arrow image and its accessibility description both follow the expanded state.
		if (isExpanded) {
			holder.arrowView.setImageResource(R.drawable.arrow_open_ic);
			AccessibilityHelper.setDescription(holder.arrowView, convertView.getContext().getResources().getString(R.string.collapse_to_hide_the_answer));
		} else {
			holder.arrowView.setImageResource(R.drawable.arrow_close_ic);
			AccessibilityHelper.setDescription(holder.arrowView, convertView.getContext().getResources().getString(R.string.expand_to_show_the_answer));
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are reported as unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * This does not refresh rows already shown; the new URL is used the next time a matching child
	 * is bound.
	 */
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	private static class ChildViewHolder {

		TextView questionView;
		MeasuredHeightWebView answerWebView;
		TextView answerView;
		TextView divider;
		ImageView iconView;
	}

	private static class GroupViewHolder {
		TextView titleView;
		ImageView arrowView;
		LinearLayout dividerLayout;
		RelativeLayout containerLayout;
	}
}
