/*
 * Pages month titles: each page is an inflated AppTextView showing its month's start date
 * formatted as month and year. instantiateItem sets currentMonth before createTitleView reads it,
 * and the returned view itself serves as the page key, which isViewFromObject compares by
 * identity.
 */
package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.data.CalendarMonth;

import java.util.List;

public class MonthTitlePagerAdapter extends PagerAdapter {
	private final List<CalendarMonth> monthList;
	private final Context context;
	private CalendarMonth currentMonth;

	public MonthTitlePagerAdapter(final Context context, final List<CalendarMonth> monthList) {
		this.context = context;
		this.monthList = monthList;
	}

	private AppTextView createTitleView(final ViewGroup container) {

		// With a null root, layout parameters declared on the layout's root element are not
		// applied; the container supplies defaults when the view is added.
		AppTextView title = (AppTextView) LayoutInflater.from(context).inflate(R.layout.pager_item_title, null, false);

		title.setText(AppUtils.formatMillis(currentMonth.getStartDate(), "MMM yyy"));
		container.addView(title);
		return title;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		container.removeView((AppTextView) object);
	}

	@Override
	public int getCount() {
		return monthList.size();
	}

	@NonNull
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {

		currentMonth = monthList.get(position);
		return createTitleView(container);
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

}
