/*
 * Holds typed references to a screen layout with next and skip buttons, a steps view, two
 * RelativeLayouts, a plain ScrollView and header, description and notes texts. Static methods
 * inflate the layout or bind to a view that already holds it. The overloads without a component
 * read DataBindingUtil.getDefaultComponent() and pass it to deprecated overloads. Each path ends
 * in ViewDataBinding.bind or ViewDataBinding.inflateInternal with one shared layout integer. The
 * constructor fills every final field once.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

/**
 * stepsLayout is declared as plain View. Code that needs it as a layout or an included binding has
 * to cast it.
 */
public abstract class NurseAmbassadorBinding extends ViewDataBinding {
   @NonNull
   public final AppButton nextButton;
   @NonNull
   public final AppButton skipButton;
   @NonNull
   public final View stepsLayout;
   @NonNull
   public final RelativeLayout nurseAmbLayout;
   @NonNull
   public final RelativeLayout parentLayout;
   @NonNull
   public final ScrollView scrollView;
   @NonNull
   public final AppTextView descriptionText;
   @NonNull
   public final AppTextView headerText;
   @NonNull
   public final AppTextView notesText;

   /**
    * Arguments come in alphabetical order of their parameter names. The two AppButton arguments go
    * to nextButton then skipButton, and the two RelativeLayout arguments to nurseAmbLayout then
    * parentLayout. Same-typed pairs swapped here still compile but exchange the views.
    */
   protected NurseAmbassadorBinding(Object _bindingComponent, View _root, int _localFieldCount, AppButton btnHumiraAmbassadorNxt, AppButton btnHumiraAmbassadorSkip, View layoutSteps, RelativeLayout rlNurseAmb, RelativeLayout rlParent, ScrollView scrollView, AppTextView txtNurseAmbDescription, AppTextView txtNurseAmbHeader, AppTextView txtNurseAmbNotes) {
      super(_bindingComponent, _root, _localFieldCount);
      this.nextButton = btnHumiraAmbassadorNxt;
      this.skipButton = btnHumiraAmbassadorSkip;
      this.stepsLayout = layoutSteps;
      this.nurseAmbLayout = rlNurseAmb;
      this.parentLayout = rlParent;
      // The field keeps the parameter's name. It is an android.widget.ScrollView, not the custom
      // scroll view type the card bindings use.
      this.scrollView = scrollView;
      this.descriptionText = txtNurseAmbDescription;
      this.headerText = txtNurseAmbHeader;
      this.notesText = txtNurseAmbNotes;
   }

   /**
    * Reads the default component at call time and binds to the given view without inflating
    * anything.
    */
   public static NurseAmbassadorBinding bindView(@NonNull View view) {
      return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static NurseAmbassadorBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
      // The same layout integer appears in both inflateInternal calls. All three must change
      // together.
      return (NurseAmbassadorBinding)ViewDataBinding.bind(component, view, 2131558670);
   }

   @NonNull
   public static NurseAmbassadorBinding inflateView(@NonNull LayoutInflater inflater) {
      return inflateViewForComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static NurseAmbassadorBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // attachToRoot true adds the hierarchy to root immediately. false with a non-null root only
      // borrows root for the top view's layout parameters.
      return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static NurseAmbassadorBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (NurseAmbassadorBinding)ViewDataBinding.inflateInternal(inflater, 2131558670, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static NurseAmbassadorBinding inflateViewForComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Null parent and false give a detached hierarchy, so the caller must place getRoot()
      // itself.
      return (NurseAmbassadorBinding)ViewDataBinding.inflateInternal(inflater, 2131558670, null, false, component);
   }
}
