/*
 * Gives typed access to the views of an injection card layout: three buttons, two images, a
 * small-card linear layout, a main-card relative layout, a scroll view, and title, small-title and
 * description texts. It holds no bindable variables, so callers work with the views directly, for
 * example by attaching click listeners to the buttons or by switching layout visibility. Instances
 * are created by bind for an existing view or by the inflate overloads. The overloads without a
 * component use DataBindingUtil's default, and each path ends in the base class with one shared
 * layout constant.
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

public abstract class InjectionCardBinding extends ViewDataBinding {
  @NonNull
  public final AppButton noThanksButton;

  @NonNull
  public final AppButton updateSettingsButton;

  /**
   * Assigned from buttonGotIt, whereas the other two buttons come from parameters that start with
   * btn.
   */
  @NonNull
  public final AppButton gotItButton;

  @NonNull
  public final ImageView smallIconImage;

  @NonNull
  public final ImageView injectionCardIcon;

  @NonNull
  public final LinearLayout smallCardLayout;

  @NonNull
  public final RelativeLayout mainCardLayout;

  /**
   * Typed as RisaScrollView, so code using the field can call that type's own members without
   * casting.
   */
  @NonNull
  public final RisaScrollView cardScrollView;

  @NonNull
  public final AppTextView descriptionText;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final AppTextView smallTitleText;

  /**
   * Each of the eleven views is stored once into a final field, after the base class is set up
   * with the component, root and local field count; for example llCardSmallView goes to
   * smallCardLayout and svCard goes to cardScrollView. Several arguments share a type, so their
   * order must match the caller's.
   */
  protected InjectionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton btnNoThanks, AppButton btnUpdateSettings, AppButton buttonGotIt,
      ImageView imIconSmall, ImageView injectionCardIcon, LinearLayout llCardSmallView,
      RelativeLayout rlCardMainView, RisaScrollView svCard, AppTextView tvDescription,
      AppTextView tvTitle, AppTextView tvTitleSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noThanksButton = btnNoThanks;
    this.updateSettingsButton = btnUpdateSettings;
    this.gotItButton = buttonGotIt;
    this.smallIconImage = imIconSmall;
    this.injectionCardIcon = injectionCardIcon;
    this.smallCardLayout = llCardSmallView;
    this.mainCardLayout = rlCardMainView;
    this.cardScrollView = svCard;
    this.descriptionText = tvDescription;
    this.titleText = tvTitle;
    this.smallTitleText = tvTitleSmall;
  }

  public static InjectionCardBinding bind(@NonNull View view) {
    // Delegates to bindWithComponent with DataBindingUtil's default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link bind(view)} instead.
  */
  @Deprecated
  public static InjectionCardBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Uses the same constant as both inflateInternal calls, so the bound view and the inflated
    // view come from one layout.
    return (InjectionCardBinding)bind(component, view, 2131559016);
  }

  @NonNull
  public static InjectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InjectionCardBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the card to root; false leaves it detached and uses a non-null root
    // only for layout parameters.
    return inflateWithRootComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflateWithRoot(inflater, root, attachToRoot)} instead.
  */
  @Deprecated
  @NonNull
  public static InjectionCardBinding inflateWithRootComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (InjectionCardBinding)inflateInternal(inflater, 2131559016, root, attachToRoot, component);
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflate(inflater)} instead.
  */
  @Deprecated
  @NonNull
  public static InjectionCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a container.
    return (InjectionCardBinding)inflateInternal(inflater, 2131559016, null, false, component);
  }
}
