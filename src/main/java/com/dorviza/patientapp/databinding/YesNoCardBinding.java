/*
 * Holds typed references to the views of a yes-or-no card and declares no bindable variables. The
 * card has an icon, title and description texts, a scroll view, a main layout, a small layout and
 * separate yes and no buttons. Each static factory either binds an existing view with
 * ViewDataBinding.bind or inflates through inflateInternal, with the same integer constant. The
 * default DataBindingUtil component is used when none is given. The fields are final and set once
 * in the constructor.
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
import com.dorviza.risa.customview.RisaScrollView;

public abstract class YesNoCardBinding extends ViewDataBinding {
  @NonNull
  public final AppButton noButton;

  @NonNull
  public final AppButton yesButton;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final LinearLayout cardSmallLayout;

  @NonNull
  public final RelativeLayout cardMainLayout;

  @NonNull
  public final RisaScrollView scrollView;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView titleText;

  /**
   * buttonNo comes before buttonYes, and both are AppButton, so swapping them compiles but makes
   * yesButton refer to the no button. The two AppTextView arguments have the same hazard.
   */
  protected YesNoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonNo, AppButton buttonYes, ImageView imCardIcon, LinearLayout llCardSmallView,
      RelativeLayout rlCardMainView, RisaScrollView svCard, AppTextView tvDescription,
      AppTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noButton = buttonNo;
    this.yesButton = buttonYes;
    this.cardIcon = imCardIcon;
    this.cardSmallLayout = llCardSmallView;
    this.cardMainLayout = rlCardMainView;
    this.scrollView = svCard;
    this.descriptionText = tvDescription;
    this.titleText = tvTitle;
  }

  public static YesNoCardBinding bindView(@NonNull View view) {
    // Supplies DataBindingUtil's default component, which may be null.
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YesNoCardBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException when the view's binding belongs to another class.
    return (YesNoCardBinding) bind(component, view, 2131559025);
  }

  @NonNull
  public static YesNoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YesNoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Goes through the deprecated four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YesNoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Must use the same constant as bind and the other inflateInternal call.
    return ViewDataBinding.<YesNoCardBinding>inflateInternal(inflater, 2131559025, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static YesNoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent with attachToRoot false yields a detached root view whose layout_
    // attributes apply only after the caller attaches it.
    return ViewDataBinding.<YesNoCardBinding>inflateInternal(inflater, 2131559025, null, false, component);
  }
}
