/*
 * Gives typed access to a confirmation card layout through ViewDataBinding. It exposes a nested
 * ConfirmationCardBinding2 binding and holds a Confirmation view model and a
 * ConfirmationPresenterImpl presenter for the layout's expressions. Every inflate and bind
 * overload uses one fixed layout constant. The getters only read the protected fields, and the
 * setters are left abstract for a concrete subclass.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.state2.Confirmation;

import com.dorviza.upadac.presenter.confirmation.ConfirmationPresenterImpl;

public abstract class CardConfirmationBinding extends ViewDataBinding {

  @NonNull
  public final ConfirmationCardBinding2 cardConfirmation;

  /**
   * Starts null, and getViewModel returns it unchanged, so callers must handle a null view model.
   */
  @Bindable
  protected Confirmation viewModel;

  @Bindable
  protected ConfirmationPresenterImpl presenter;

  /**
   * A concrete subclass calls this with views already found in the inflated tree; _localFieldCount
   * is passed to ViewDataBinding unchanged.
   */
  protected CardConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConfirmationCardBinding2 cardConfirmation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardConfirmation = cardConfirmation;
  }

  @Nullable
  public Confirmation getViewModel() {
    return viewModel;
  }

  @Nullable
  public ConfirmationPresenterImpl getPresenter() {
    return presenter;
  }

  /**
   * Abstract, so the concrete binding decides how the new value is stored and when the layout is
   * refreshed.
   */
  public abstract void setViewModel(@Nullable Confirmation viewModel);

  public abstract void setPresenter(@Nullable ConfirmationPresenterImpl presenter);

  /**
   * Delegates to the (inflater, component) overload with the default component, so the result has
   * no parent.
   */
  @NonNull
  public static CardConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind overload here uses this same constant. If it changed in one place but
    // not the others, they would disagree on the layout they expect.
    return (CardConfirmationBinding) ViewDataBinding.inflateInternal(inflater, 2131558639, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CardConfirmationBinding) ViewDataBinding.inflateInternal(inflater, 2131558639, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one, using the default
   * component.
   */
  public static CardConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardConfirmationBinding) ViewDataBinding.bind(component, view, 2131558639);
  }
}
