/*
 * Supplies an expandable list in which each FaqItem is one group with exactly one child: the group
 * row shows the item's title and an expand or collapse icon, and the child row shows the same
 * item's answer. The answer is rendered from HTML and may then be rewritten in steps: the first
 * group gets patient wording under a patient session, items with links get a rebuilt clickable
 * text, and groups 1 and 2 get dial, styling and website spans. The fragment passed in supplies
 * the context, strings and activity for every inflate, color lookup and launched intent. Tap
 * actions record an interaction through the tracking facade before dialing or opening the browser.
 */
package com.dorviza.upadac.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.FaqItem;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.upadac.R;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import app.util3.Logger;

import java.util.List;

public class FaqExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Source of context, string resources and activity; it is read again on every bind and tap
	 * rather than cached.
	 */
	private final BaseUpadacFragment      fragment;
	/**
	 * Backing list; a group's position indexes it directly, and the same item serves as that
	 * group's only child.
	 */
	private final List<FaqItem> faqList;

	public FaqExpandableListAdapter(BaseUpadacFragment fragment, List<FaqItem> humiraFaqsList) {
		this.fragment = fragment;
		faqList = humiraFaqsList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {

		return faqList.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		String stringText;
		final FaqItem faqItem = (FaqItem) getChild(groupPosition, childPosition);
		
		ChildViewHolder viewHolder;
		
		// A new row is inflated and its views cached in the tag only when there is no recycled
		// view and the fragment still has a context; otherwise the recycled row's holder is
		// reused.
		if (view == null && fragment != null && fragment.getContext()!=null){
						
			LayoutInflater layoutInflater = (LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.faq_child_items, parent, false);	
			
			viewHolder = new ChildViewHolder();
			viewHolder.answerText = (AppTextView) view.findViewById(R.id.answertext);
			viewHolder.sideText = (AppTextView) view.findViewById(R.id.sidetextview);
			viewHolder.iconView = (ImageView) view.findViewById(R.id.iconview);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ChildViewHolder) view.getTag();
		}

		// FROM_HTML_MODE_LEGACY needs API 24, so older devices fall back to the deprecated
		// single-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			viewHolder.answerText.setText(Html.fromHtml(faqItem.getFaqContent(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			viewHolder.answerText.setText(Html.fromHtml(faqItem.getFaqContent()));
		}
		viewHolder.answerText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_000000));
		
		// Image items hide the text and show the icon; both views are set in each branch because a
		// recycled row may come from an item of the other kind.
		if(faqItem.getShowImageContent()){
			viewHolder.iconView.setVisibility(View.VISIBLE);
			viewHolder.answerText.setVisibility(View.GONE);
		} else {
			viewHolder.answerText.setVisibility(View.VISIBLE);
			viewHolder.iconView.setVisibility(View.GONE);
		}

		if(groupPosition == 0) {
			//Need to change the text when logged in as patient.
			if(ViewState.getInstance()!=null && ViewState.getInstance().getAppSession()!=null && ViewState.getInstance().getAppSession().isPatient()) {
    			// replaceAll treats the participant string as a regular expression, so any regex
    			// metacharacters in that resource change what matches; null content becomes an
    			// empty string first.
    			stringText = faqItem.getFaqContent() == null ? "" : faqItem.getFaqContent().replaceAll(fragment.getString(R.string.participant_faq_14), fragment.getString(R.string.patient_faq_14_abbr));
				// Only the whole, lower-case word "you" is swapped: in "Do you need help" it
				// matches, but "You" and "your" are left alone because of case and the
				// word-boundary checks.
				stringText = stringText.replaceAll("\\byou\\b", fragment.getString(R.string.patient));
			
						
				// Plain text is set first so image items keep the substituted string; non-image
				// items then replace it with the HTML-rendered version.
				viewHolder.answerText.setText(stringText);
				if(faqItem.getShowImageContent()){
					viewHolder.iconView.setVisibility(View.VISIBLE);
					viewHolder.answerText.setVisibility(View.GONE);
				} else {
					viewHolder.answerText.setVisibility((View.VISIBLE));
					viewHolder.iconView.setVisibility(View.GONE);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						viewHolder.answerText.setText(Html.fromHtml(stringText, Html.FROM_HTML_MODE_LEGACY));
					} else {
						viewHolder.answerText.setText(Html.fromHtml(stringText));
					}
				}
			}
		}
		// Runs after the HTML and patient passes and overwrites their result, since
		// buildAnswerText reads the raw content from the item again. The movement method makes the
		// spans respond to taps, and the transparent highlight hides the tap flash.
		if(faqItem.getLinks().length>0){
			SpannableString ss = buildAnswerText(faqItem);
			viewHolder.answerText.setText(ss);
			viewHolder.answerText.setMovementMethod(LinkMovementMethod.getInstance());
			viewHolder.answerText.setHighlightColor(Color.TRANSPARENT);
		}
		
		// Applied to whatever text is in the view at this point, including text built from links
		// above.
		if (groupPosition==1 || groupPosition==2){
			linkifyMessage(viewHolder.answerText);
		}

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {

		return faqList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {

		return faqList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		final FaqItem faqItem = (FaqItem) getGroup(groupPosition);
		
		GroupViewHolder viewHolder;
		
		// Same inflate-or-reuse scheme as child rows; the header layout is marked as a button for
		// accessibility only when the row is first inflated.
		if (view == null && fragment != null && fragment.getContext()!=null){
			
			LayoutInflater layoutInflater = (LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.faq_group_items, parent, false);
			
			viewHolder = new GroupViewHolder();
			viewHolder.titleText = (TextView) view.findViewById(R.id.textview);
			viewHolder.indicatorIcon = (ImageView) view.findViewById(R.id.indicator);
			viewHolder.indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_indicator);
			viewHolder.accessibilityLayout = (RelativeLayout) view.findViewById(R.id.faqHeaderLayout);
			AccessibilityHelper.markAsButton(viewHolder.accessibilityLayout);
			view.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) view.getTag();
		}
		
		// Only the first group shows the indicator layout; both branches set it because rows are
		// recycled.
		if (groupPosition == 0) {
			viewHolder.indicatorLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.indicatorLayout.setVisibility(View.GONE);
		}
		viewHolder.titleText.setText(faqItem.getFaqTitle());
		// Expanded rows show the expand_faq image with the close description, and collapsed rows
		// the open image with the expand description, so screen readers announce what a tap will
		// do.
		if (isExpanded) {
			viewHolder.indicatorIcon.setImageResource(R.drawable.expand_faq);
			AccessibilityHelper.setDescription(viewHolder.indicatorIcon, view.getContext().getResources().getString(R.string.close_faq));
		} else {
			viewHolder.indicatorIcon.setImageResource(R.drawable.expand_faq_open);
			AccessibilityHelper.setDescription(viewHolder.indicatorIcon, view.getContext().getResources().getString(R.string.expand_faq));
		}
		viewHolder.titleText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_000000));

		return view;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}
	
	@NonNull
	private SpannableString buildAnswerText(final FaqItem faqItem){
		// Bold tags are removed literally rather than parsed, so any other markup stays in the
		// text as raw characters and the result carries no HTML styling.
		String answerText = faqItem.getFaqContent()!=null?faqItem.getFaqContent():"";

		String formattedText = answerText.replaceAll("<b>","");
		formattedText = formattedText.replaceAll("</b>","");
		// Both bounds are the first '1' and first '6' in the content after the tags are stripped.
		int startIndex = formattedText.indexOf("1");
		int endIndex = formattedText.indexOf("6");

		SpannableString ss = new SpannableString(formattedText);
		ClickableSpan[] clickableSpan = new ClickableSpan[faqItem.getLinks().length];
		// One span is made per entry in getLinks, but only the array length is used: every span
		// covers the same range and dials the help line.
		for(int i=0;i<faqItem.getLinks().length;i++) {
			clickableSpan[i] = new ClickableSpan() {

				@Override
				public void onClick(@NonNull View widget) {
					callHelpLine();
				}

				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(true);
					if(fragment!= null && fragment.getContext()!=null) {
						ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF",fragment.getContext()));
						ds.setColor(ContextCompat.getColor(fragment.getContext(), R.color.color_0067b9));
					}
				}
			};
			// If placing a span raises IndexOutOfBoundsException, it is logged and that link
			// gets no span.
			try {
				// The end is endIndex plus startIndex, not endIndex. With the first '1' at 5 and
				// the first '6' at 12, the span covers 5 to 17. A missing '1' or '6', or an end
				// past the text, makes setSpan reject the range.
				ss.setSpan(clickableSpan[i], startIndex, endIndex + startIndex,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}catch (IndexOutOfBoundsException e){
				Logger.log(e.getMessage());
			}
		}

		// Bold runs from the first '1' to three characters before the first '6'; with the indices
		// above, that is 5 to 9. It is skipped when either character is absent.
		if(startIndex !=-1 && endIndex != -1)
			ss.setSpan(new StyleSpan(Typeface.BOLD),startIndex,endIndex - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return ss;
	}

	private void callHelpLine(){
		// Tracking happens before the intent is built, so the tap is recorded even when no dialer
		// activity exists and the exception is only logged.
		trackSavingsCardHelp();
		try{
			Intent callIntent = AppUtils.buildDialIntent(fragment.getContext(), "1.800.555.0199");
			if(fragment.getContext()!=null)
				fragment.getContext().startActivity(callIntent);
		}
		catch (ActivityNotFoundException e){
			Logger.log(e.getMessage());
		}
	}



	private void linkifyMessage(TextView messageField) {

        // Positions are found in the view's current text and applied to this copy, which is then
        // set back, so both refer to the same characters.
        SpannableString messageString = new SpannableString(messageField.getText());
        ClickableSpan callableSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View arg0) {
				try {
					trackSavingsCardHelp();
					Intent callIntent = AppUtils.buildDialIntent(fragment.getContext(), "1.800.555.0199");
					if(fragment.getContext()!=null)
						fragment.getContext().startActivity(callIntent);
				}
				catch (ActivityNotFoundException e){
					Logger.log(e.getMessage());
				}
			}

			public void updateDrawState(@NonNull TextPaint ds) {// override updateDrawState
				super.updateDrawState(ds);
				ds.setUnderlineText(true);
				if(fragment.getContext()!=null) {
					ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF",fragment.getContext()));
					ds.setColor(ContextCompat.getColor(fragment.getContext(), R.color.color_0067b9));
				}
			}
		};
		// Styled like a link but without underline and with an empty onClick, so the helpline
		// message matches the number's look while taps on it do nothing.
		ClickableSpan callableSpanNotClickable = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View arg0) {
				// styling only, nothing happens on click
			}

			public void updateDrawState(@NonNull TextPaint ds) {// override updateDrawState
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				if(fragment.getContext()!=null) {
					ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF",fragment.getContext()));
					ds.setColor(ContextCompat.getColor(fragment.getContext(), R.color.color_0067b9));
				}
			}
		};
        // Records the website interaction, then opens the support page through the hosting
        // activity with ACTION_VIEW.
        ClickableSpan websiteSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View arg0) {
				TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "savings card help",
						"account", "","", "", "external",
						"","", "view our website for more information.", "view our website for more information.");

                Intent intent= new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.product.example/resources/support-program"));
                fragment.getActivity().startActivity(intent);
            }
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				if(fragment.getContext()!=null) {
					ds.setUnderlineText(true);
					ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", fragment.getContext()));
					ds.setColor(ContextCompat.getColor(fragment.getContext(), R.color.color_0067b9));
				}
			}
        };

		// Only the first occurrence is spanned; 14 is the length of the dial string, so the span
		// covers exactly that string.
		if (messageField .getText().toString().contains("1.800.555.0199")){
			int start = messageField.getText().toString().indexOf("1.800.555.0199");
			int end = start + 14;
			try{
				messageString.setSpan(callableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//Adding HyperLinks in text
			}catch (ArrayIndexOutOfBoundsException e){
				Logger.log(e.getMessage());
			}
		}
		// Bounds here and below come from indexOf after a contains check, so they always fall
		// inside the text.
		String copyText  = fragment.getString(R.string.HELPLINE_MSG);
		if (messageField .getText().toString().contains(copyText)){
			int start = messageField.getText().toString().indexOf(copyText);
			int end = start + copyText.length();
			try {
				messageString.setSpan(callableSpanNotClickable, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}catch (ArrayIndexOutOfBoundsException e){
				Logger.log(e.getMessage());
			}
		}
		if (messageField .getText().toString().contains(fragment.getString(R.string.WEBSITE_MSG))){
			int start = messageField.getText().toString().indexOf(fragment.getString(R.string.WEBSITE_MSG));
			int end = start + fragment.getString(R.string.WEBSITE_MSG).length();
			try {
				messageString.setSpan(websiteSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}catch (ArrayIndexOutOfBoundsException e){
				Logger.log(e.getMessage());
			}
		}
        // The spans take effect only after the text is set back and LinkMovementMethod is
        // installed; the transparent highlight keeps taps from tinting the text.
        messageField.setText(messageString);
        messageField.setMovementMethod(LinkMovementMethod.getInstance());
		messageField.setHighlightColor(Color.TRANSPARENT);

    }

	/**
	 * Labels are fixed, so dial taps from answer links and from spanned text are recorded
	 * identically.
	 */
	private void trackSavingsCardHelp(){
		TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "savings card help",
				"account", "","", "", "external",
				"","call:1.800.555.0199", "1.800.555.0199", "call:1.800.555.0199");

	}
	
	/**
	 * Cached child row views, stored in the row's tag when it is inflated.
	 */
	private static class ChildViewHolder {
		AppTextView answerText;
		AppTextView sideText;
		ImageView iconView;
	}
	
	/**
	 * Cached group row views; accessibilityLayout is the header that is marked as a button.
	 */
	private static class GroupViewHolder {
		TextView titleText;
		ImageView indicatorIcon;
		LinearLayout indicatorLayout;
		RelativeLayout accessibilityLayout;
	}

}
