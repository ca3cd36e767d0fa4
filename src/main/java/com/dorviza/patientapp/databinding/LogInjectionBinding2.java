/*
 * Holds typed references to the buttons, date field, images, text views, tab bar, pager, scroll
 * view and container layouts of one layout, and creates instances through the data binding
 * library. The inflate overloads build a new view tree from the layout id, and bind wraps a view
 * tree that already exists. Each shorter overload fills in the default binding component and
 * delegates to a fuller one. A concrete subclass passes the views to the protected constructor,
 * which stores each one in a final public field so callers can reach views without any lookup.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.customview.RisaActivityViewPager;
import com.dorviza.risa.customview.RisaScrollView;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract because the concrete binding for the layout supplies the actual views and binding
 * logic; this type only fixes the field set that callers depend on.
 */
public abstract class LogInjectionBinding2 extends ViewDataBinding {
  @NonNull
  public final AppButton cancelInjectionButton;

  @NonNull
  public final AppButton saveInjectionButton;

  @NonNull
  public final AppButton atHomeButton;

  @NonNull
  public final AppButton gotItButton;

  @NonNull
  public final AppButton inOfficeButton;

  @NonNull
  public final ValidatedEditText startDateEditText;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ImageView cardIconSmall;

  @NonNull
  public final LinearLayout cardSmallView;

  @NonNull
  public final LinearLayout logInjectionView;

  @NonNull
  public final RelativeLayout buttonViewLayout;

  @NonNull
  public final RelativeLayout cardMainView;

  @NonNull
  public final RelativeLayout initialView;

  @NonNull
  public final RelativeLayout logInjectionLayout;

  @NonNull
  public final RisaScrollView cardScrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView description2Text;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final AppTextView titleSmallText;

  @NonNull
  public final RisaActivityViewPager viewPager;

  /**
   * Arguments are matched by position, not by name, and several share a type. If a subclass passed
   * the two ImageView arguments in the other order, cardIcon and cardIconSmall would be swapped
   * without any compile error. The same applies to the five AppButton and four AppTextView
   * arguments.
   */
  protected LogInjectionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnCancelInjection, AppButton btnSaveInjection, AppButton buttonAtHome,
      AppButton buttonGotIt, AppButton buttonInOffice, ValidatedEditText etStartDate,
      ImageView imCardIcon, ImageView imCardIconSmall, LinearLayout llCardSmallView,
      LinearLayout llLogOnInjectionActivity, RelativeLayout rlButtonview,
      RelativeLayout rlCardMainView, RelativeLayout rlInitialView, RelativeLayout rlLogInjectionLayout,
      RisaScrollView svCard, TabLayout tabLayoutLogInjection, AppTextView tvDescription,
      AppTextView tvDescription2, AppTextView tvTitle, AppTextView tvTitleSmall,
      RisaActivityViewPager viewPagerLogInjection) {
    // _localFieldCount tells the base class how many observable fields it must keep listeners for.
    // It has to reach super before the fields below are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelInjectionButton = btnCancelInjection;
    this.saveInjectionButton = btnSaveInjection;
    this.atHomeButton = buttonAtHome;
    this.gotItButton = buttonGotIt;
    this.inOfficeButton = buttonInOffice;
    this.startDateEditText = etStartDate;
    this.cardIcon = imCardIcon;
    this.cardIconSmall = imCardIconSmall;
    this.cardSmallView = llCardSmallView;
    this.logInjectionView = llLogOnInjectionActivity;
    this.buttonViewLayout = rlButtonview;
    this.cardMainView = rlCardMainView;
    this.initialView = rlInitialView;
    this.logInjectionLayout = rlLogInjectionLayout;
    this.cardScrollView = svCard;
    this.tabLayout = tabLayoutLogInjection;
    this.descriptionText = tvDescription;
    this.description2Text = tvDescription2;
    this.titleText = tvTitle;
    this.titleSmallText = tvTitleSmall;
    this.viewPager = viewPagerLogInjection;
  }

  /**
   * Passes no parent, so the new root view is not attached and no parent layout params are
   * applied; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LogInjectionBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * params for the top view.
   */
  @NonNull
  public static LogInjectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogInjectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id literal is repeated in every factory here and in bind; all copies must change
    // together. The cast relies on the binding created for that layout being a
    // LogInjectionBinding2.
    return (LogInjectionBinding2)ViewDataBinding.inflateInternal(inflater, 2131559022, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LogInjectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the caller owns placement
    // of the returned root.
    return (LogInjectionBinding2)ViewDataBinding.inflateInternal(inflater, 2131559022, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this same layout, using the default binding
   * component.
   */
  public static LogInjectionBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogInjectionBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which concrete binding to build around the given view.
    return (LogInjectionBinding2)ViewDataBinding.bind(component, view, 2131559022);
  }
}
