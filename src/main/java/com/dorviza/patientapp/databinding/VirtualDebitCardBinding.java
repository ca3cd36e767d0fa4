/*
 * Presents a virtual debit card layout with fields for the card container and image, a patient
 * name view, and label/value text views for RxBIN, RxPCN, RxID and group. Three bindable values
 * feed the layout's expressions: a name string, a nullable Boolean card flag and a SavingsCardData
 * record. This class only returns those values; the setters are abstract, so a concrete subclass
 * stores them and refreshes the bound views. Static helpers inflate or bind this layout by id
 * through ViewDataBinding, using the default binding component unless one is given.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SavingsCardData;

public abstract class VirtualDebitCardBinding extends ViewDataBinding {
  @NonNull
  public final AppTextView cdPatientName;

  @NonNull
  public final CardView cvVirtual;

  /**
   * Despite its name, this field is a LinearLayout, not an ImageView; the card image itself is
   * ivVirtualDebitCardImage.
   */
  @NonNull
  public final LinearLayout imgViewIDCardDebit;

  @NonNull
  public final ImageView ivVirtualDebitCardImage;

  @NonNull
  public final TextView rxGroup;

  @NonNull
  public final TextView rxGroupValue;

  @NonNull
  public final TextView rxid;

  @NonNull
  public final TextView rxidValue;

  /**
   * Only rxpcn has no matching Value field, unlike rxGroup, rxid and tvRxbin.
   */
  @NonNull
  public final TextView rxpcn;

  @NonNull
  public final TextView tvRxbin;

  @NonNull
  public final TextView tvRxbinValue;

  /**
   * Null until setName is called on the concrete binding.
   */
  @Bindable
  protected String name;

  /**
   * A boxed Boolean, so it has three states: null, true and false. Code that unboxes
   * getVirtualCard() before anything is set throws a NullPointerException.
   */
  @Bindable
  protected Boolean virtualCard;

  /**
   * Read by layout expressions through getSavingsCardData; null until the subclass setter stores a
   * record.
   */
  @Bindable
  protected SavingsCardData savingsCardData;

  /**
   * The arguments map to the fields of the same names in order; several are plain TextViews, so
   * swapping, say, rxid and rxidValue would compile and silently mislabel the card.
   */
  protected VirtualDebitCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView cdPatientName, CardView cvVirtual, LinearLayout imgViewIDCardDebit,
      ImageView ivVirtualDebitCardImage, TextView rxGroup, TextView rxGroupValue, TextView rxid,
      TextView rxidValue, TextView rxpcn, TextView tvRxbin, TextView tvRxbinValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdPatientName = cdPatientName;
    this.cvVirtual = cvVirtual;
    this.imgViewIDCardDebit = imgViewIDCardDebit;
    this.ivVirtualDebitCardImage = ivVirtualDebitCardImage;
    this.rxGroup = rxGroup;
    this.rxGroupValue = rxGroupValue;
    this.rxid = rxid;
    this.rxidValue = rxidValue;
    this.rxpcn = rxpcn;
    this.tvRxbin = tvRxbin;
    this.tvRxbinValue = tvRxbinValue;
  }

  @Nullable
  public String getName() {
    return name;
  }

  public abstract void setName(@Nullable String name);

  /**
   * Returns the stored Boolean as is, possibly null, never defaulting to false.
   */
  @Nullable
  public Boolean getVirtualCard() {
    return virtualCard;
  }

  public abstract void setVirtualCard(@Nullable Boolean virtualCard);

  @Nullable
  public SavingsCardData getSavingsCardData() {
    return savingsCardData;
  }

  /**
   * Implemented by the concrete binding, which is expected to store the value and update the card
   * views that depend on it.
   */
  public abstract void setSavingsCardData(@Nullable SavingsCardData savingsCardData);

  @NonNull
  public static VirtualDebitCardBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VirtualDebitCardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // 2131558794 is the layout resource id of this binding
  @Deprecated()
  @NonNull
  public static VirtualDebitCardBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same id appears in the rooted overload and in bindViewWithComponent; the cast relies on
    // all three agreeing.
    return (VirtualDebitCardBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558794, null, false, component);
  }

  @Deprecated()
  @NonNull
  public static VirtualDebitCardBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VirtualDebitCardBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558794, root, attachToRoot, component);
  }

  public static VirtualDebitCardBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static VirtualDebitCardBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (VirtualDebitCardBinding)ViewDataBinding.<ViewDataBinding>bind(component, view, 2131558794);
  }
}
