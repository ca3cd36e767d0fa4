/*
 * Holds typed references to a question layout. It has a question text and three rows, each with a
 * LinearLayout container, an AppCheckBox and a numbered label text. Static methods inflate the
 * layout or bind an existing view of it. Overloads without a component read
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads, which call
 * ViewDataBinding with one shared layout integer and cast the result. The constructor sets each
 * final field once.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.customview.AppTextView;

/**
 * Labels are numbered 1 to 3, while check boxes and layouts are named flaking, redness and
 * scaling. Nothing in this class ties a numbered label to a named row.
 */
public abstract class SymptomCheckBinding extends ViewDataBinding {
   @NonNull
   public final AppCheckBox flakingCheckBox;
   @NonNull
   public final AppCheckBox rednessCheckBox;
   @NonNull
   public final AppCheckBox scalingCheckBox;
   @NonNull
   public final LinearLayout flakingLayout;
   @NonNull
   public final LinearLayout rednessLayout;
   @NonNull
   public final LinearLayout scalingLayout;
   @NonNull
   public final AppTextView symptomLabel1Text;
   @NonNull
   public final AppTextView symptomLabel2Text;
   @NonNull
   public final AppTextView symptomLabel3Text;
   @NonNull
   public final AppTextView symptomQuestionText;

   /**
    * Parameters are grouped by type, not by row: three check boxes, then three layouts, then four
    * texts, each group alphabetical by name. For example, cbRedness is the second check box and
    * llRedness the second layout. Swapping same-typed arguments compiles but mixes rows.
    */
   protected SymptomCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCheckBox cbFlaking, AppCheckBox cbRedness, AppCheckBox cbScaling, LinearLayout llFlaking, LinearLayout llRedness, LinearLayout llScaling, AppTextView tvSymptomLabel1, AppTextView tvSymptomLabel2, AppTextView tvSymptomLabel3, AppTextView tvSymptomQuestionLabel) {
      super(_bindingComponent, _root, _localFieldCount);
      this.flakingCheckBox = cbFlaking;
      this.rednessCheckBox = cbRedness;
      this.scalingCheckBox = cbScaling;
      this.flakingLayout = llFlaking;
      this.rednessLayout = llRedness;
      this.scalingLayout = llScaling;
      this.symptomLabel1Text = tvSymptomLabel1;
      this.symptomLabel2Text = tvSymptomLabel2;
      this.symptomLabel3Text = tvSymptomLabel3;
      this.symptomQuestionText = tvSymptomQuestionLabel;
   }

   /**
    * Binds the given view in place with the current default component. No new views are created.
    */
   public static SymptomCheckBinding bindView(@NonNull View view) {
      return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static SymptomCheckBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
      // The same layout integer is used by both inflateInternal calls. All three must change
      // together.
      return (SymptomCheckBinding)ViewDataBinding.bind(component, view, 2131559000);
   }

   @NonNull
   public static SymptomCheckBinding inflateView(@NonNull LayoutInflater inflater) {
      // The hierarchy comes back detached, so the caller must add getRoot() to a container.
      return inflateViewForComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static SymptomCheckBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // attachToRoot true adds the hierarchy to root immediately. false with a non-null root only
      // borrows root for layout parameters.
      return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static SymptomCheckBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (SymptomCheckBinding)ViewDataBinding.inflateInternal(inflater, 2131559000, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static SymptomCheckBinding inflateViewForComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Null parent and false mean the top view gets no parent-derived LayoutParams.
      return (SymptomCheckBinding)ViewDataBinding.inflateInternal(inflater, 2131559000, null, false, component);
   }
}
