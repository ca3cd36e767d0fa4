/*
 * Holds typed, non-null references to the views of one layout and offers static bind and inflate
 * entry points for it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The others pass their component straight to
 * ViewDataBinding.bind or inflateInternal with the same fixed layout id and cast the result to
 * this type. A subclass supplies the views through the protected constructor, which stores each
 * one once in a final field.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class OpenEnrollmentBinding extends ViewDataBinding {

    @NonNull
    public final AppButton btnSave;
    @NonNull
    public final ValidatedEditText etMonth;
    @NonNull
    public final LinearLayout llOpenEnrollmentQues2;
    @NonNull
    public final LinearLayout llSaveBtn;
    @NonNull
    public final NestedScrollView openEnrollmentHomeScroll;
    @NonNull
    public final RadioGroup rgSeason;
    @NonNull
    public final RelativeLayout rlParentOpenEnrollment;
    @NonNull
    public final AppTextView tvOpenEnrollmentQues1;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the views are stored exactly as passed,
     * with no checks.
     */
    protected OpenEnrollmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppButton btnSave, ValidatedEditText etMonth, LinearLayout llOpenEnrollmentQues2,
                                    LinearLayout llSaveBtn, NestedScrollView openEnrollmentHomeScroll,
                                    RadioGroup rgSeason, RelativeLayout rlParentOpenEnrollment,
                                    AppTextView tvOpenEnrollmentQues1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.etMonth = etMonth;
        this.llOpenEnrollmentQues2 = llOpenEnrollmentQues2;
        this.llSaveBtn = llSaveBtn;
        this.openEnrollmentHomeScroll = openEnrollmentHomeScroll;
        this.rgSeason = rgSeason;
        this.rlParentOpenEnrollment = rlParentOpenEnrollment;
        this.tvOpenEnrollmentQues1 = tvOpenEnrollmentQues1;
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static OpenEnrollmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OpenEnrollmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Both bind overloads end here, with the same layout id the inflate overloads use.
        return (OpenEnrollmentBinding) bind(component, view, 2131558677);
    }

    /**
     * Goes through the component overload, which inflates with no parent and attachToRoot false.
     */
    @NonNull
    public static OpenEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OpenEnrollmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OpenEnrollmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OpenEnrollmentBinding) inflateInternal(inflater, 2131558677, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static OpenEnrollmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return (OpenEnrollmentBinding) inflateInternal(inflater, 2131558677, null, false, component);
    }
}
