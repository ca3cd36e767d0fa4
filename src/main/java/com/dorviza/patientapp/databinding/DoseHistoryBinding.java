/*
 * Gives typed, non-null access to the views of one inflated layout: two RecyclerViews, their
 * view-more rows and texts, a history row, a parent RelativeLayout and one view typed only as
 * View. Every inflate and bind overload reaches ViewDataBinding with one fixed layout id, and
 * overloads without a component supply DataBindingUtil.getDefaultComponent(). The abstract
 * constructor only stores the views a subclass passes in, and the class keeps no other state.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class DoseHistoryBinding extends ViewDataBinding {

  /**
   * Typed only as View, so callers must cast it to reach anything inside it.
   */
  @NonNull
  public final View includeLqHistory;

  @NonNull
  public final LinearLayout historyItem;

  @NonNull
  public final LinearLayout lqViewMore;

  @NonNull
  public final LinearLayout viewMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewLq;

  @NonNull
  public final RelativeLayout historyDoseParent;

  @NonNull
  public final AppTextView lqViewMoreText;

  @NonNull
  public final AppTextView viewMoreText;

  /**
   * Three LinearLayouts and two RecyclerViews are taken by position; the second RecyclerView
   * argument becomes recyclerViewLq, so argument order alone decides which list is which.
   */
  protected DoseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includeLQHistory, LinearLayout llHistoryItem, LinearLayout llLqViewMore,
      LinearLayout llViewMore, RecyclerView recyclerView, RecyclerView recyclerViewRinvoqLQ,
      RelativeLayout rlHistoryDoseParent, AppTextView tvLqViewMore, AppTextView tvViewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLqHistory = includeLQHistory;
    this.historyItem = llHistoryItem;
    this.lqViewMore = llLqViewMore;
    this.viewMore = llViewMore;
    this.recyclerView = recyclerView;
    this.recyclerViewLq = recyclerViewRinvoqLQ;
    this.historyDoseParent = rlHistoryDoseParent;
    this.lqViewMoreText = tvLqViewMore;
    this.viewMoreText = tvViewMore;
  }

  @NonNull
  public static DoseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DoseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attach) {
    // The default component is filled in here; attach true adds the result to root.
    return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attach, @Nullable Object component) {
    // The layout id here must match the one in the other inflate and bind overloads.
    return ViewDataBinding.<DoseHistoryBinding>inflateInternal(inflater, 2131558636, root, attach, component);
  }

  @NonNull
  @Deprecated
  public static DoseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DoseHistoryBinding>inflateInternal(inflater, 2131558636, null, false, component);
  }

  public static DoseHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoseHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view rather than inflating; the cast relies on the view coming from the
    // same layout.
    return (DoseHistoryBinding)bind(component, view, 2131558636);
  }
}
