/*
 * Gives typed access to the views of a confirmation card layout through final fields, and carries
 * two bindable variables, a presenter and a Confirmation state, which a concrete subclass applies
 * to the layout. Callers get an instance from bind, for a view hierarchy that already exists, or
 * from one of the inflate methods, which build the hierarchy first. The short overloads fill in
 * DataBindingUtil's default component and then delegate to the component-taking forms, so each
 * path ends in the base class's bind or inflateInternal. The variables are stored by the abstract
 * setters and read back by the plain getters.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.presenter.confirmation.ConfirmationPresenterImpl;
import app.state2.Confirmation;

public abstract class ConfirmationCardBinding2 extends ViewDataBinding {
  /**
   * Protected so the concrete subclass can assign it inside setPresenter; getPresenter returns
   * whatever value it holds.
   */
  @Bindable
  protected ConfirmationPresenterImpl mPresenter;

  /**
   * Read back by getConfirmationState; like the presenter, it is assigned by the subclass rather
   * than by this class.
   */
  @Bindable
  protected Confirmation mConfirmationState;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final AppTextView contentText;

  @NonNull
  public final ImageView confirmationImage;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final RelativeLayout cardLayout;

  /**
   * The base class is set up with the component, root view and local field count first; then each
   * view argument goes into its final field by role, for example confirmationCancel into
   * cancelIcon and rlConfirmation into cardLayout.
   */
  protected ConfirmationCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView confirmationCancel, AppTextView confirmationContent, ImageView confirmationImage,
      AppTextView confirmationTitle, RelativeLayout rlConfirmation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIcon = confirmationCancel;
    this.contentText = confirmationContent;
    this.confirmationImage = confirmationImage;
    this.titleText = confirmationTitle;
    this.cardLayout = rlConfirmation;
  }

  /**
   * Equivalent to bindWithComponent(view, DataBindingUtil.getDefaultComponent()), so both entry
   * points share one cast and one layout constant.
   */
  public static ConfirmationCardBinding2 bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link bind(view)} instead.
  */
  @Deprecated
  public static ConfirmationCardBinding2 bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The same numeric constant appears here and in both inflateInternal calls below, so binding
    // and inflating refer to one layout; a change must be made in all three places.
    return (ConfirmationCardBinding2)bind(component, view, 2131559124);
  }

  @NonNull
  public static ConfirmationCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmationCardBinding2 inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, a non-null root only
    // supplies layout parameters.
    return inflateWithRootComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflateWithRoot(inflater, root, attachToRoot)} instead.
  */
  @Deprecated
  @NonNull
  public static ConfirmationCardBinding2 inflateWithRootComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ConfirmationCardBinding2)inflateInternal(inflater, 2131559124, root, attachToRoot, component);
  }

  /**
  * This method receives the binding component as type Object.
  *
  * @deprecated Use {link inflate(inflater)} instead.
  */
  @Deprecated
  @NonNull
  public static ConfirmationCardBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a container.
    return (ConfirmationCardBinding2)inflateInternal(inflater, 2131559124, null, false, component);
  }

  /**
   * Abstract, so the subclass decides how the presenter is stored and pushed to the views; the
   * annotation allows null.
   */
  public abstract void setPresenter(@Nullable ConfirmationPresenterImpl model);

  @Nullable
  public ConfirmationPresenterImpl getPresenter() {
    return mPresenter;
  }

  /**
   * Same contract as setPresenter; the subclass assigns mConfirmationState and may refresh the
   * bound views.
   */
  public abstract void setConfirmationState(@Nullable Confirmation confirmationState);

  @Nullable
  public Confirmation getConfirmationState() {
    return mConfirmationState;
  }
}
