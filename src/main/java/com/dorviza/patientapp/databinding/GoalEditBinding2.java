/*
 * Gives typed references to the views of a goal editing screen: text labels, delete, save and
 * update buttons, a note area, a date field with a linear layout, two images, five rating radio
 * buttons, a radio group and a text seek bar. It declares no bindable variable, so no data flows
 * into these views through this type; callers read and set the views through the public fields.
 * Instances come from the static bind and inflate methods, which hand one layout integer to
 * ViewDataBinding and cast the returned binding to this type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.customview.AppTextArea;
import com.dorviza.upadac.customview.TextSeekBar;
import com.dorviza.upadac.customview.UnCheckedRadioButton;

public abstract class GoalEditBinding2 extends ViewDataBinding {
    @NonNull
    public final AppTextView appTextView;

    @NonNull
    public final AppTextView appTextView4;

    @NonNull
    public final AppTextView appTextView5;

    @NonNull
    public final AppTextView appTextView6;

    @NonNull
    public final AppButton btnDelete;

    @NonNull
    public final AppButton btnSave;

    @NonNull
    public final AppButton btnUpdate;

    @NonNull
    public final AppTextArea edNote;

    @NonNull
    public final AppTextView etDate;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final UnCheckedRadioButton imvRate1;

    @NonNull
    public final UnCheckedRadioButton imvRate2;

    @NonNull
    public final UnCheckedRadioButton imvRate3;

    @NonNull
    public final UnCheckedRadioButton imvRate4;

    @NonNull
    public final UnCheckedRadioButton imvRate5;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final ConstraintLayout llEditGoalName;

    @NonNull
    public final RadioGroup ratingGroup;

    @NonNull
    public final TextSeekBar textSeekBar;

    @NonNull
    public final AppTextView tvGoalName;

    @NonNull
    public final AppTextView tvGoalNote;

    @NonNull
    public final AppTextView tvGreat;

    @NonNull
    public final AppTextView tvNoProgress;

    /**
     * Stores each view argument in the final field of the same name. Many parameters share a type:
     * five UnCheckedRadioButton, three AppButton and nine AppTextView. A caller passing them out
     * of order still compiles but binds the wrong widget.
     */
    protected GoalEditBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppTextView appTextView, AppTextView appTextView4, AppTextView appTextView5
        , AppTextView appTextView6, AppButton btnDelete, AppButton btnSave, AppButton btnUpdate
        , AppTextArea edNote, AppTextView etDate, ImageView imageView3, ImageView imageView4
        , UnCheckedRadioButton imvRate1, UnCheckedRadioButton imvRate2
        , UnCheckedRadioButton imvRate3, UnCheckedRadioButton imvRate4
        , UnCheckedRadioButton imvRate5, LinearLayout llDate, ConstraintLayout llEditGoalName
        , RadioGroup ratingGroup, TextSeekBar textSeekBar, AppTextView tvGoalName
        , AppTextView tvGoalNote, AppTextView tvGreat, AppTextView tvNoProgress
    ) {
        // The superclass receives the component, the root view and the count of observed fields
        // before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.appTextView = appTextView;
        this.appTextView4 = appTextView4;
        this.appTextView5 = appTextView5;
        this.appTextView6 = appTextView6;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.btnUpdate = btnUpdate;
        this.edNote = edNote;
        this.etDate = etDate;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imvRate1 = imvRate1;
        this.imvRate2 = imvRate2;
        this.imvRate3 = imvRate3;
        this.imvRate4 = imvRate4;
        this.imvRate5 = imvRate5;
        this.llDate = llDate;
        this.llEditGoalName = llEditGoalName;
        this.ratingGroup = ratingGroup;
        this.textSeekBar = textSeekBar;
        this.tvGoalName = tvGoalName;
        this.tvGoalNote = tvGoalNote;
        this.tvGreat = tvGreat;
        this.tvNoProgress = tvNoProgress;
    }

    @Deprecated
    public static GoalEditBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view hierarchy. The layout integer here must equal the one passed
        // to inflateInternal below, or bind and inflate would resolve different bindings.
        return (GoalEditBinding2) ViewDataBinding.bind(component, view, 2131558641);
    }

    public static GoalEditBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GoalEditBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null it supplies layout parameters for the inflated root view, and
        // attachToRoot decides whether the views are also added to it.
        return (GoalEditBinding2) ViewDataBinding.inflateInternal(inflater, 2131558641, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GoalEditBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (GoalEditBinding2) ViewDataBinding.inflateInternal(inflater, 2131558641, null, false, component);
    }

    @NonNull
    public static GoalEditBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so callers need not pass one; root and attachToRoot pass
        // through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoalEditBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument inflate, which inflates detached with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


}
