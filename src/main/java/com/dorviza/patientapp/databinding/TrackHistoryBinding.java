/*
 * Holds typed, non-null references to the views of one layout, including a tab layout, a view
 * pager and a list, and offers static bind and inflate entry points for it. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The others pass their component to
 * ViewDataBinding.bind or inflateInternal with one fixed layout id and cast the result to this
 * type. A subclass supplies the views through the protected constructor, which stores each one
 * once in a final field.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.UpaActivityViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class TrackHistoryBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llBaseActivity;
    @NonNull
    public final LinearLayout llViewPagerHistory;
    @NonNull
    public final RelativeLayout rlRootView;
    @NonNull
    public final RecyclerView rvUpaActivityList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TabLayout tabLayoutHistory;
    @NonNull
    public final AppTextView tvTrackHistory;
    @NonNull
    public final UpaActivityViewPager viewPagerHistory;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the eight views are stored exactly as
     * passed, with no checks.
     */
    protected TrackHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout llBaseActivity, LinearLayout llViewPagerHistory, RelativeLayout rlRootView,
                                  RecyclerView rvUpaActivityList, NestedScrollView scrollView, TabLayout tabLayoutHistory,
                                  AppTextView tvTrackHistory, UpaActivityViewPager viewPagerHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBaseActivity = llBaseActivity;
        this.llViewPagerHistory = llViewPagerHistory;
        this.rlRootView = rlRootView;
        this.rvUpaActivityList = rvUpaActivityList;
        this.scrollView = scrollView;
        this.tabLayoutHistory = tabLayoutHistory;
        this.tvTrackHistory = tvTrackHistory;
        this.viewPagerHistory = viewPagerHistory;
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static TrackHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Both bind overloads end here, with the same layout id the inflate overloads use.
        return (TrackHistoryBinding) bind(component, view, 2131558635);
    }

    /**
     * Goes through the component overload, which inflates with no parent and attachToRoot false.
     */
    @NonNull
    public static TrackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, LayoutInflater uses root only for layout parameters and the caller
     * must add the view.
     */
    @NonNull
    public static TrackHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrackHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TrackHistoryBinding) inflateInternal(inflater, 2131558635, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TrackHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TrackHistoryBinding) inflateInternal(inflater, 2131558635, null, false, component);
    }
}
