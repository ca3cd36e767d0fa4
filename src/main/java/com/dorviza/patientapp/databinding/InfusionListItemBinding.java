/*
 * Holds typed references to the views of a list row layout. The row has a heading text, an arrow
 * image, top and bottom divider views, three check boxes and two container layouts. Static methods
 * inflate that layout or bind an existing view of it. The overloads without a component look up
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated component-taking overloads,
 * which cast the ViewDataBinding result to this class. Fields are final, so one instance keeps
 * referring to the same row views for its whole life.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Both dividers are declared as plain View. Only View methods such as setVisibility are reachable
 * on them without a cast.
 */
public abstract class InfusionListItemBinding extends ViewDataBinding {
   @NonNull
   public final View bottomDivider;
   @NonNull
   public final View topDivider;
   @NonNull
   public final CheckBox firstInfusionCheckBox;
   @NonNull
   public final ImageView listArrow;
   @NonNull
   public final LinearLayout infusionContainer;
   @NonNull
   public final RelativeLayout listContainer;
   @NonNull
   public final CheckBox secondInfusionCheckBox;
   @NonNull
   public final CheckBox thirdInfusionCheckBox;
   @NonNull
   public final AppCompatTextView headingText;

   /**
    * The three CheckBox parameters are not adjacent: ivListArrow and two layouts sit between
    * firstInfusion and secondInfusion. This is because the list is alphabetical by parameter name.
    * Reordering them still compiles, but each field would then hold a different check box.
    */
   protected InfusionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerBottom, View dividerTop, CheckBox firstInfusion, ImageView ivListArrow, LinearLayout llInfusionContainer, RelativeLayout rlListContainer, CheckBox secondInfusion, CheckBox thirdInfusion, AppCompatTextView tvListHeading) {
      super(_bindingComponent, _root, _localFieldCount);
      this.bottomDivider = dividerBottom;
      this.topDivider = dividerTop;
      this.firstInfusionCheckBox = firstInfusion;
      this.listArrow = ivListArrow;
      this.infusionContainer = llInfusionContainer;
      this.listContainer = rlListContainer;
      this.secondInfusionCheckBox = secondInfusion;
      this.thirdInfusionCheckBox = thirdInfusion;
      this.headingText = tvListHeading;
   }

   /**
    * The returned binding wraps the passed view itself, so getRoot() is that same view and no new
    * hierarchy is created.
    */
   public static InfusionListItemBinding bindView(@NonNull View view) {
      return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static InfusionListItemBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
      // Shares its layout integer with both inflateInternal calls below. Changing one without the
      // others makes bind and inflate disagree.
      return (InfusionListItemBinding)ViewDataBinding.bind(component, view, 2131558749);
   }

   @NonNull
   public static InfusionListItemBinding inflateView(@NonNull LayoutInflater inflater) {
      return inflateViewForComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static InfusionListItemBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // root may be null. With attachToRoot true and a non-null root, the row is added to root
      // immediately, which a caller that adds rows itself must avoid.
      return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static InfusionListItemBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (InfusionListItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558749, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static InfusionListItemBinding inflateViewForComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Null parent and false leave the row detached and without parent-derived LayoutParams. The
      // caller places getRoot() itself.
      return (InfusionListItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558749, null, false, component);
   }
}
