/*
 * Binds a card layout whose one named child is a DoseItemBinding, and carries two bindable
 * variables: a GarnoVio and a GarnoVioPresenterImpl. Instances come only from inflate or bind, and
 * all of them reach ViewDataBinding with one shared integer constant. Both variables are null
 * until the abstract setters assign them, and the getters return them as stored.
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

import app.garnovio.GarnoVio;

import com.dorviza.upadac.presenter.garnovio.GarnoVioPresenterImpl;

public abstract class CardGarnoVioBinding extends ViewDataBinding {
  /**
   * Typed as DoseItemBinding rather than as a View, and assigned once by the constructor.
   */
  @NonNull
  public final DoseItemBinding upadacCardGarnoVio;

  /**
   * Despite its name, this field holds a GarnoVio rather than a presenter type. Like
   * mGarnoVioPresenter, it is null until its setter runs.
   */
  @Bindable
  protected GarnoVio mCardPresenter;

  @Bindable
  protected GarnoVioPresenterImpl mGarnoVioPresenter;

  /**
   * Passes the first three arguments to ViewDataBinding before storing the one child binding.
   */
  protected CardGarnoVioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DoseItemBinding upadacCardGarnoVio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upadacCardGarnoVio = upadacCardGarnoVio;
  }

  public abstract void setCardPresenter(@Nullable GarnoVio cardPresenter);

  /**
   * This setter is abstract, so the subclass decides how the presenter is stored and propagated.
   * Null is allowed.
   */
  public abstract void setGarnoVioPresenter(@Nullable GarnoVioPresenterImpl garnoVioPresenter);

  @Nullable
  public GarnoVio getCardPresenter() {
    return mCardPresenter;
  }

  @Nullable
  public GarnoVioPresenterImpl getGarnoVioPresenter() {
    return mGarnoVioPresenter;
  }

  @NonNull
  public static CardGarnoVioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the two-argument overload with the default component, so the result has no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardGarnoVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardGarnoVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The constant here must equal the one in the other inflate overload and in bind.
    return ViewDataBinding.<CardGarnoVioBinding>inflateInternal(inflater, 2131558650, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardGarnoVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardGarnoVioBinding>inflateInternal(inflater, 2131558650, null, false, component);
  }

  public static CardGarnoVioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardGarnoVioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind is typed as ViewDataBinding.
    return (CardGarnoVioBinding)bind(component, view, 2131558650);
  }
}
