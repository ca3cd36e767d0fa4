/*
 * Holds references to the many views of a detail screen: six AppButtons, several layouts and
 * containers, two ImageViews, a ProgressView, a ScrollView and twelve AppTextViews. It has no
 * bindable variables or setters, so all state shown on screen is pushed by callers through these
 * final fields. Construction goes through the base ViewDataBinding constructor. Instances come
 * from inflate or bind overloads that all pass one shared integer constant to ViewDataBinding, and
 * the overloads without a component use the library default component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorviza.patientapp.ui.common.ProgressView;

public abstract class FragmentObiDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppButton buttonBack;

  @NonNull
  public final AppButton buttonLogInjection;

  @NonNull
  public final AppButton buttonNext;

  @NonNull
  public final AppButton buttonOBICancel;

  @NonNull
  public final AppButton buttonSharpsContainer;

  @NonNull
  public final AppButton buttonUseTimer;

  @NonNull
  public final LinearLayout detail;

  @NonNull
  public final RelativeLayout layoutObi;

  @NonNull
  public final RelativeLayout layoutObiImportant;

  @NonNull
  public final ImageView obiImageView;

  @NonNull
  public final ImageView obiImageView2;

  /**
   * A ProgressView, a custom type whose behaviour is not defined here. Like every other field, it
   * is fixed at construction.
   */
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final LinearLayout rlButton;

  /**
   * Plain View with no subtype. Only generic View operations such as visibility or sizing apply to
   * it without a cast.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final ScrollView svCard;

  @NonNull
  public final AppTextView textViewObiInnerTitle;

  @NonNull
  public final AppTextView textviewObiTitle;

  @NonNull
  public final AppTextView tvDescriptionNew;

  @NonNull
  public final AppTextView tvDisclaimer;

  @NonNull
  public final AppTextView tvOBIImportant;

  @NonNull
  public final AppTextView tvObiDetail;

  /**
   * tvObiDetail through tvObiDetail5 are six separate views of the same type. Each index must line
   * up with its constructor argument, because they are assigned by position.
   */
  @NonNull
  public final AppTextView tvObiDetail1;

  @NonNull
  public final AppTextView tvObiDetail2;

  @NonNull
  public final AppTextView tvObiDetail3;

  @NonNull
  public final AppTextView tvObiDetail4;

  @NonNull
  public final AppTextView tvObiDetail5;

  @NonNull
  public final AppTextView tvObiSyringeDetail1;

  /**
   * Takes 27 views after the three base arguments. Many share a type (six AppButtons, twelve
   * AppTextViews, three LinearLayout or RelativeLayout pairs), so a swapped argument compiles
   * silently but binds the wrong view. Keep the order in step with the field assignments below.
   */
  protected FragmentObiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppButton buttonBack, AppButton buttonLogInjection, AppButton buttonNext,
      AppButton buttonOBICancel, AppButton buttonSharpsContainer, AppButton buttonUseTimer,
      LinearLayout detail, RelativeLayout layoutObi, RelativeLayout layoutObiImportant,
      ImageView obiImageView, ImageView obiImageView2, ProgressView progressView,
      LinearLayout rlButton, View spaceView, ScrollView svCard, AppTextView textViewObiInnerTitle,
      AppTextView textviewObiTitle, AppTextView tvDescriptionNew, AppTextView tvDisclaimer,
      AppTextView tvOBIImportant, AppTextView tvObiDetail, AppTextView tvObiDetail1,
      AppTextView tvObiDetail2, AppTextView tvObiDetail3, AppTextView tvObiDetail4,
      AppTextView tvObiDetail5, AppTextView tvObiSyringeDetail1) {
    // Must run first, as Java requires, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonLogInjection = buttonLogInjection;
    this.buttonNext = buttonNext;
    this.buttonOBICancel = buttonOBICancel;
    this.buttonSharpsContainer = buttonSharpsContainer;
    this.buttonUseTimer = buttonUseTimer;
    this.detail = detail;
    this.layoutObi = layoutObi;
    this.layoutObiImportant = layoutObiImportant;
    this.obiImageView = obiImageView;
    this.obiImageView2 = obiImageView2;
    this.progressView = progressView;
    this.rlButton = rlButton;
    this.spaceView = spaceView;
    this.svCard = svCard;
    this.textViewObiInnerTitle = textViewObiInnerTitle;
    this.textviewObiTitle = textviewObiTitle;
    this.tvDescriptionNew = tvDescriptionNew;
    this.tvDisclaimer = tvDisclaimer;
    this.tvOBIImportant = tvOBIImportant;
    this.tvObiDetail = tvObiDetail;
    this.tvObiDetail1 = tvObiDetail1;
    this.tvObiDetail2 = tvObiDetail2;
    this.tvObiDetail3 = tvObiDetail3;
    this.tvObiDetail4 = tvObiDetail4;
    this.tvObiDetail5 = tvObiDetail5;
    this.tvObiSyringeDetail1 = tvObiSyringeDetail1;
  }

  @NonNull
  public static FragmentObiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload with the default component, yielding a detached
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentObiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters. With true, the views are also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentObiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This constant must match the other inflate overload and bind, or the three would disagree on
    // the layout.
    return ViewDataBinding.<FragmentObiDetailBinding>inflateInternal(inflater, 2131558909, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentObiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller is responsible for placing the returned root
    // view.
    return ViewDataBinding.<FragmentObiDetailBinding>inflateInternal(inflater, 2131558909, null, false, component);
  }

  public static FragmentObiDetailBinding bind(@NonNull View view) {
    // Binds existing views rather than inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentObiDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base ViewDataBinding result to this class, using the same constant as inflate.
    return (FragmentObiDetailBinding)bind(component, view, 2131558909);
  }
}
