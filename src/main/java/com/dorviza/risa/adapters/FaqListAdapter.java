/*
 * Feeds an ExpandableListView with FAQ entries. Each group is one FaqItem shown as a title row
 * with an open/close arrow, and each group has exactly one child row that shows the same item's
 * answer. In getChildView the answer passes through stages in order: HTML rendering, a wording
 * swap for linked sessions on group 0, a clickable span from buildFaqText when the item has links,
 * and linkifyMessage for groups 1 and 2. Each stage replaces or wraps the text the earlier one
 * left. Rows are recycled through ChildHolder and GroupHolder kept as view tags, and span taps
 * reach dialSupport or a web page through the hosting fragment.
 */
package com.dorviza.risa.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.FaqItem;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

import app.util3.Logger;

import java.util.List;

public class FaqListAdapter extends BaseExpandableListAdapter {

	/**
	 * Supplies the context, strings and activity for inflation, colors and intents; getContext()
	 * returns null once the fragment is detached, which is why most uses check it first.
	 */
	private final BaseRisaFragment fragment;
	/**
	 * The caller's list itself, not a copy; group positions index straight into it, so
	 * getGroupCount and every lookup follow its current contents.
	 */
	private final List<FaqItem> faqs;

	public FaqListAdapter(BaseRisaFragment fragment, List<FaqItem> humiraFaqsList) {
		this.fragment = fragment;
		faqs = humiraFaqsList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each group has a single child, so childPosition is ignored and the child is the group's
		// own FaqItem.
		return faqs.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// With one child per group this is always 0; hasStableIds returns false, so these ids are
		// not tied to items.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View viewChild = convertView;
		ChildHolder holderChild;
		final FaqItem faq = (FaqItem) getChild(groupPosition, childPosition);
		// A new row is inflated only when there is no recycled view and fragment.getContext() is non-null.
		// Otherwise the holder is read back from the recycled view's tag.
		if (viewChild == null && fragment != null && fragment.getContext() != null) {
			LayoutInflater infalInflater = (LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewChild = infalInflater.inflate(R.layout.item_faq, parent, false);
			holderChild = new ChildHolder();
			holderChild.textView = viewChild.findViewById(R.id.faq_answer_text);
			holderChild.titleView = viewChild.findViewById(R.id.faq_child_title_text);
			holderChild.iconView = viewChild.findViewById(R.id.faq_icon_imageview);
			viewChild.setTag(holderChild);
		} else {
			holderChild = (ChildHolder) viewChild.getTag();
		}

		// Renders the answer's HTML, using FROM_HTML_MODE_LEGACY on API 24 and up and the
		// one-argument form on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			holderChild.textView.setText(Html.fromHtml(faq.getFaqContent(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			holderChild.textView.setText(Html.fromHtml(faq.getFaqContent()));
		}
		// Items flagged for image content show only the icon view; the others show the rendered
		// text and hide the icon, set on every bind because a recycled row may carry the other
		// state.
		if (faq.getShowImageContent()) {
			holderChild.iconView.setVisibility(View.VISIBLE);
			holderChild.textView.setVisibility(View.GONE);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				holderChild.textView.setText(Html.fromHtml(faq.getFaqContent(), Html.FROM_HTML_MODE_LEGACY));
			} else {
				holderChild.textView.setText(Html.fromHtml(faq.getFaqContent()));
			}
			holderChild.textView.setVisibility(View.VISIBLE);
			holderChild.iconView.setVisibility(View.GONE);
		}

		// For the first group in a linked session the answer is reworded before display: one
		// string resource is replaced by its nurse variant, and each standalone lowercase "you" by
		// another resource string. The word boundaries mean "your" or "You" stay unchanged. Both
		// calls are replaceAll, so the first resource string is read as a regular expression.
		if (groupPosition == 0 && ViewState.getInstance().getAppSession().isLinked()) {
			String faqs = faq.getFaqContent()
					.replaceAll(fragment.getString(R.string.faq_s13_p4_sv), fragment.getString(R.string.faq_s13_p4_sv_nurse))
					.replaceAll("\\byou\\b", fragment.getString(R.string.faq_s13_p3_sv));
			// This sets the swapped text unrendered; in the non-image branch below it is replaced
			// with the HTML rendering of the same string.
			holderChild.textView.setText(faqs);

			if (faq.getShowImageContent()) {
				holderChild.iconView.setVisibility(View.VISIBLE);
				holderChild.textView.setVisibility(View.GONE);
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					holderChild.textView.setText(Html.fromHtml(faqs, Html.FROM_HTML_MODE_LEGACY));
				} else {
					holderChild.textView.setText(Html.fromHtml(faqs));
				}
				holderChild.textView.setVisibility(View.VISIBLE);
				holderChild.iconView.setVisibility(View.GONE);
			}
		}

		// Items with at least one link get the plain-text span version from buildFaqText, which
		// replaces whatever text the steps above set; LinkMovementMethod is what lets
		// ClickableSpans receive taps.
		if (faq.getLinks() != null && faq.getLinks().length > 0) {
			SpannableString string = buildFaqText(faq);
			holderChild.textView.setText(string);
			holderChild.textView.setMovementMethod(LinkMovementMethod.getInstance());
			if (fragment != null && fragment.getContext() != null) {
				// Highlight color used while a span is pressed; groups 1 and 2 have it replaced
				// with blue by linkifyMessage.
				holderChild.textView.setHighlightColor(ContextCompat.getColor(fragment.getContext(), R.color.color_667788));
			}

		}

		// Groups 1 and 2 get the dial and savings spans added on top of the text already set;
		// other groups keep it as is.
		switch (groupPosition) {
			case 1:
			case 2:
				linkifyMessage(holderChild.textView);
				break;
			default:
		}

		return viewChild;
	}

	/**
	 * The first "1" and the first "6" in the content mark the span range. Both are found after
	 * the <b> tags are stripped, so they are offsets into the stripped content.
	 */
	@NonNull
	private SpannableString buildFaqText(final FaqItem faq) {
		// Only the bold tags are stripped, and the result is shown as raw text, not rendered HTML.
		String faqContent = faq.getFaqContent();
		faqContent = faqContent.replaceAll("<b>", "");
		faqContent = faqContent.replaceAll("</b>", "");
		int start = faqContent.indexOf("1");
		int end = faqContent.indexOf("6");

		SpannableString string = new SpannableString(faqContent);
		// One span per entry in getLinks(), all over the same range and all dialing the support
		// number; the link values themselves are not read.
		ClickableSpan[] link = new ClickableSpan[faq.getLinks().length];
		for (int i = 0; i < faq.getLinks().length; i++) {
			link[i] = new ClickableSpan() {
				@Override
				public void onClick(@NonNull View textView) {
					 dialSupport();
				}

				@Override
				public void updateDrawState(@NonNull TextPaint textPaint) {
					super.updateDrawState(textPaint);
					textPaint.setUnderlineText(true);
					if(fragment != null && fragment.getContext() != null) {
						textPaint.setColor(ContextCompat.getColor(fragment.getContext(), R.color.skyrizi_link));
					}
				}
			};
			// The span runs from start to end + start; for example, start 10 and end 30 give
			// 10..40. An IndexOutOfBoundsException is logged and the loop goes on with the
			// next span.
			try {
				string.setSpan(link[i], start, end + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			} catch (IndexOutOfBoundsException ex) {
				Logger.log(ex.getMessage());
			}
		}

		// Bold is applied only when both markers were found; for example start 10 and end 30 make
		// characters 10 to 26 bold.
		if(start != -1 && end != -1) {
			// Bold text stops three characters before the second marker
			StyleSpan phoneTitle = new StyleSpan(Typeface.BOLD);
			string.setSpan(phoneTitle, start, end - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return string;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, the answer row.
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

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		final FaqItem titleFaq = (FaqItem) getGroup(groupPosition);
		View viewParent = view;
		GroupHolder holderParent;
		// A new title row is inflated only when nothing is recycled and the fragment still has a
		// context; otherwise the holder comes from the recycled view's tag.
		if (viewParent == null && fragment != null && fragment.getContext() != null) {
			LayoutInflater infalInflater = (LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewParent = infalInflater.inflate(R.layout.item_faq_title, parent, false);
			holderParent = new GroupHolder();
			holderParent.titleText = viewParent.findViewById(R.id.faq_title_text);
			holderParent.arrowIcon = viewParent.findViewById(R.id.arrow_imageview);
			holderParent.divider = viewParent.findViewById(R.id.faq_divider);
			holderParent.container = viewParent.findViewById(R.id.faq_title_container);
			// Marked once at inflation, so recycled rows keep the button role without repeating
			// it.
			AccessibilityHelper.markAsButton(holderParent.container);
			viewParent.setTag(holderParent);
		} else {
			holderParent = (GroupHolder) viewParent.getTag();
		}

		// Only the first group shows its divider; set both ways on every bind since rows are
		// recycled across positions.
		if(groupPosition == 0) {
			holderParent.divider.setVisibility(View.VISIBLE);
		} else {
			holderParent.divider.setVisibility(View.GONE);
		}
		holderParent.titleText.setText(titleFaq.getFaqTitle());

		// Arrow image and its spoken description follow isExpanded on each bind, so they match the
		// current state of the group.
		if (isExpanded) {
			holderParent.arrowIcon.setImageResource(R.drawable.ic_faq_open);
			AccessibilityHelper.setDescription(holderParent.arrowIcon,viewParent.getContext().getResources().getString(R.string.talkback_accordion_open));
		} else {
			holderParent.arrowIcon.setImageResource(R.drawable.ic_faq_close);
			AccessibilityHelper.setDescription(holderParent.arrowIcon,viewParent.getContext().getResources().getString(R.string.talkback_accordion_close));
		}

		return viewParent;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Views of one answer row, looked up once at inflation and stored as the row's tag for reuse.
	 */
	private static class ChildHolder {
		AppTextView textView;
		AppTextView titleView;
		ImageView iconView;
	}

	/**
	 * Views of one title row, looked up once and kept in the row's tag.
	 */
	private static class GroupHolder {
		TextView titleText;
		ImageView arrowIcon;
		LinearLayout divider;
		RelativeLayout container;
	}

	/**
	 * If no app handles the dial intent, ActivityNotFoundException is logged rather than thrown.
	 * Nothing starts when fragment.getContext() is null.
	 */
	private void dialSupport() {
		Intent callIntent;
		try {
			callIntent = AppUtils.buildDialIntent(fragment.getContext(), "1.800.555.0199");
			if (fragment.getContext() != null) {
				fragment.getContext().startActivity(callIntent);
			}
		} catch (ActivityNotFoundException ex){
			Logger.log(ex.getMessage());
		}
	}

	/**
	 * Wraps the view's current text in a SpannableString, which copies any spans already on it,
	 * such as those from buildFaqText. It then adds a dial span over the first occurrence of the
	 * support number and a web link over the first occurrence of the savings call-to-action text,
	 * and sets the result back on the view.
	 */
	private void linkifyMessage(TextView paymentMessageTextView) {
		SpannableString paymentMessageSpannableString = new SpannableString(paymentMessageTextView.getText());
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				Intent callIntent;
				try {
					// The tap is recorded in analytics before the dialer is started, so it is
					// recorded even when no dialer app exists.
					AnalyticsTracker.trackPageInteraction("savings card help", "account", "", "", "1.800.555.0199");
					callIntent = AppUtils.buildDialIntent(fragment.getContext(), "1.800.555.0199");
					if (fragment.getContext() != null) {
						fragment.getContext().startActivity(callIntent);
					}
				} catch (ActivityNotFoundException ex){
					Logger.log(ex.getMessage());
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint drawState) {
				super.updateDrawState(drawState);
				drawState.setUnderlineText(true);
				if(fragment.getContext() != null) {
					drawState.setColor(ContextCompat.getColor(fragment.getContext(), R.color.skyrizi_link));
				}
			}
		};

		ClickableSpan savingsClickable = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				AnalyticsTracker.trackPageInteraction("savings card help", "account", "", "", fragment.getString(R.string.dpa_payment_program_savings_samp_link_cta));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// One of two web pages is chosen by whether the patient is on treatment and opened
				// with ACTION_VIEW; requireActivity() throws if the fragment is no longer
				// attached.
				String url = PatientStatusUtils.isOnTreatment() ? "https://www.brand.example/complete/landing/crohns-ways-to-save#tandcs" : "https://www.brand.example/complete/save-on-costs#tandcs";
				intent.setData(Uri.parse(url));
				fragment.requireActivity().startActivity(intent);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint drawState) {
				super.updateDrawState(drawState);
				// Unlike the dial span, this one is underlined only when the fragment still has a
				// context.
				if(fragment.getContext() != null) {
					drawState.setUnderlineText(true);
					drawState.setColor(ContextCompat.getColor(fragment.getContext(), R.color.skyrizi_link));
				}
			}
		};

		if (paymentMessageTextView.getText().toString().contains("1.800.555.0199")) {
			int start = paymentMessageTextView.getText().toString().indexOf("1.800.555.0199");
			// 14 is the length of the number searched for, so the span covers exactly its first
			// occurrence.
			int end = start + 14;
			try {
				paymentMessageSpannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				StyleSpan phoneTitle = new StyleSpan(Typeface.BOLD);
				paymentMessageSpannableString.setSpan(phoneTitle, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (ArrayIndexOutOfBoundsException ex) {
				Logger.log(ex.getMessage());
			}
		}

		if (paymentMessageTextView.getText().toString().contains(fragment.getString(R.string.dpa_payment_program_savings_samp_link_cta))) {
			int start = paymentMessageTextView.getText().toString().indexOf(fragment.getString(R.string.dpa_payment_program_savings_samp_link_cta));
			// The span covers the first occurrence of the call-to-action string, ending after its
			// full length.
			int end = start + fragment.getString(R.string.dpa_payment_program_savings_samp_link_cta).length();

			try {
				paymentMessageSpannableString.setSpan(savingsClickable, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				if(fragment.getContext() != null) {
					// An extra color span keeps the link color on the text, set only when a
					// context is available.
					paymentMessageSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(fragment.getContext(), R.color.skyrizi_link)), start, end, 0);
				}
			} catch (ArrayIndexOutOfBoundsException ex) {
				Logger.log(ex.getMessage());
			}
		}

		paymentMessageTextView.setText(paymentMessageSpannableString);
		paymentMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());
		// Blue replaces the highlight color that getChildView may have set for items with links.
		paymentMessageTextView.setHighlightColor(Color.BLUE);
	}
}
