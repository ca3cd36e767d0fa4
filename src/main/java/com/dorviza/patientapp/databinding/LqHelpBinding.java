/*
 * Declares the abstract binding for a help screen layout with fifteen non-null view references,
 * which a concrete subclass hands to the protected constructor. The inflate and bind overloads
 * without a component fill in DataBindingUtil's default component. They then call the deprecated
 * versions, which pass the single layout id to ViewDataBinding to inflate or bind and return the
 * result as this type. No variables, observers or binding logic live here, only the view fields
 * and the factory methods.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class LqHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnBack;

  @NonNull
  public final AppButton btnNext;

  @NonNull
  public final LinearLayout expandableLayout;

  @NonNull
  public final RelativeLayout layoutLq;

  @NonNull
  public final LinearLayout layoutLqMain;

  @NonNull
  public final ExpandableListView listViewHelp;

  @NonNull
  public final LinearLayout llButtonView;

  @NonNull
  public final LinearLayout lnLayout;

  @NonNull
  public final ImageView lqImageView1;

  @NonNull
  public final ImageView lqImageView2;

  @NonNull
  public final ScrollView lqInstructions;

  @NonNull
  public final AppTextView textviewDescription;

  @NonNull
  public final AppTextView textviewTitle;

  @NonNull
  public final AppTextView textviewTrackDose;

  @NonNull
  public final AppTextView tvDetail;

  /**
   * Views arrive in the same order as the fields, which is alphabetical by field name. A subclass
   * must pass its casts in exactly this order or views land in the wrong fields.
   */
  protected LqHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnBack, AppButton btnNext, LinearLayout expandableLayout, RelativeLayout layoutLq,
      LinearLayout layoutLqMain, ExpandableListView listViewHelp, LinearLayout llButtonView,
      LinearLayout lnLayout, ImageView lqImageView1, ImageView lqImageView2, ScrollView lqInstructions,
      AppTextView textviewDescription, AppTextView textviewTitle, AppTextView textviewTrackDose,
      AppTextView tvDetail) {
    // _localFieldCount sizes the observer slots that ViewDataBinding keeps for observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.expandableLayout = expandableLayout;
    this.layoutLq = layoutLq;
    this.layoutLqMain = layoutLqMain;
    this.listViewHelp = listViewHelp;
    this.llButtonView = llButtonView;
    this.lnLayout = lnLayout;
    this.lqImageView1 = lqImageView1;
    this.lqImageView2 = lqImageView2;
    this.lqInstructions = lqInstructions;
    this.textviewDescription = textviewDescription;
    this.textviewTitle = textviewTitle;
    this.textviewTrackDose = textviewTrackDose;
    this.tvDetail = tvDetail;
  }

  @NonNull
  public static LqHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload below, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LqHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds only the default component; parent and attach behaviour are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LqHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, with the same layout id.
    return ViewDataBinding.<LqHelpBinding>inflateInternal(inflater, 2131558570, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LqHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller is responsible for placing the
    // returned root in the hierarchy.
    return ViewDataBinding.<LqHelpBinding>inflateInternal(inflater, 2131558570, null, false, component);
  }

  public static LqHelpBinding bind(@NonNull View view) {
    // Uses the default component for views that were already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LqHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this existing view and layout id, then casts it to this
    // type.
    return (LqHelpBinding)bind(component, view, 2131558570);
  }
}
