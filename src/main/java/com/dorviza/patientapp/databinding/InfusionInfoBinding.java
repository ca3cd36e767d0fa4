/*
 * Holds final references to twelve AppTextView views of one inflated layout, so callers can set
 * their text without looking views up by id. Six are stored under names without a tv prefix and
 * six as tvbullet1 to tvbullet6. Instances come from the static inflate overloads, which create
 * the views, or the bind overloads, which wrap a view already inflated from the same layout.
 * Overloads lacking a component forward with DataBindingUtil's default component, so one default
 * applies on every path.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class InfusionInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppTextView informationDesc;

  @NonNull
  public final AppTextView infusionPoint;

  @NonNull
  public final AppTextView point;

  @NonNull
  public final AppTextView point4;

  @NonNull
  public final AppTextView point5;

  @NonNull
  public final AppTextView point6;

  @NonNull
  public final AppTextView tvbullet1;

  @NonNull
  public final AppTextView tvbullet2;

  @NonNull
  public final AppTextView tvbullet3;

  @NonNull
  public final AppTextView tvbullet4;

  @NonNull
  public final AppTextView tvbullet5;

  @NonNull
  public final AppTextView tvbullet6;

  /**
   * The constructor takes the views positionally. For the first six, the tv prefix of the
   * parameter is dropped in the field, so tvInformationDesc is stored in informationDesc and
   * tvPoint4 in point4. The bullet parameters keep their names unchanged.
   */
  protected InfusionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView tvInformationDesc, AppTextView tvInfusionPoint, AppTextView tvPoint,
      AppTextView tvPoint4, AppTextView tvPoint5, AppTextView tvPoint6, AppTextView tvbullet1,
      AppTextView tvbullet2, AppTextView tvbullet3, AppTextView tvbullet4, AppTextView tvbullet5,
      AppTextView tvbullet6) {
    // Runs first so the base class holds the root view and local field count before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.informationDesc = tvInformationDesc;
    this.infusionPoint = tvInfusionPoint;
    this.point = tvPoint;
    this.point4 = tvPoint4;
    this.point5 = tvPoint5;
    this.point6 = tvPoint6;
    this.tvbullet1 = tvbullet1;
    this.tvbullet2 = tvbullet2;
    this.tvbullet3 = tvbullet3;
    this.tvbullet4 = tvbullet4;
    this.tvbullet5 = tvbullet5;
    this.tvbullet6 = tvbullet6;
  }

  @NonNull
  public static InfusionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfusionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root. With false, root is used only for
    // layout parameters.
    return ViewDataBinding.<InfusionInfoBinding>inflateInternal(inflater, 2131559134, root, attachToRoot, component);
  }

  @NonNull
  public static InfusionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfusionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<InfusionInfoBinding>inflateInternal(inflater, 2131559134, null, false, component);
  }

  public static InfusionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfusionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns a ViewDataBinding, so its result is cast down to this type.
    return (InfusionInfoBinding)bind(component, view, 2131559134);
  }
}
