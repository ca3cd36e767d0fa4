package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.presenter.injections.LastInjectionSitePresenter;

public abstract class InjectionRecordBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AvatarImageView avatarView;

    @NonNull
    public final AppButton btnNext;

    /**
     * Typed as a plain View, so only View methods are available without a cast. The constructor
     * receives it as lnTimer.
     */
    @NonNull
    public final View timerLayout;

    @NonNull
    public final RelativeLayout imageLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppTextView abdomenText;

    @NonNull
    public final AppTextView infoText;

    @NonNull
    public final AppTextView injectionDateText;

    @NonNull
    public final AppTextView leftText;

    @NonNull
    public final AppTextView noteText;

    @NonNull
    public final AppTextView rightText;

    /**
     * Assigned only by a subclass's setInjectionData. getInjectionData returns whatever was last
     * set, which is null before any call.
     */
    @androidx.databinding.Bindable
    protected MedicationConsumptionLogData injectionData;

    /**
     * Same pattern as injectionData: assigned by the subclass's setPresenter and read back by
     * getPresenter.
     */
    @androidx.databinding.Bindable
    protected LastInjectionSitePresenter presenter;

    /**
     * Parameter names differ from field names, for example rlImageView becomes imageLayout and
     * tvNote becomes noteText. Only argument position decides which view lands in which field, so
     * subclasses must keep this order.
     */
    protected InjectionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarImageView avatarView
        , AppButton btnNext
        , View lnTimer
        , RelativeLayout rlImageView
        , ScrollView scrollView
        , AppTextView tvAbdomen
        , AppTextView tvInfo
        , AppTextView tvInjectionDate
        , AppTextView tvLeft
        , AppTextView tvNote
        , AppTextView tvRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.btnNext = btnNext;
        this.timerLayout = lnTimer;
        this.imageLayout = rlImageView;
        this.scrollView = scrollView;
        this.abdomenText = tvAbdomen;
        this.infoText = tvInfo;
        this.injectionDateText = tvInjectionDate;
        this.leftText = tvLeft;
        this.noteText = tvNote;
        this.rightText = tvRight;
    }
    public abstract void setPresenter(@Nullable LastInjectionSitePresenter presenter);
    @Nullable
    public LastInjectionSitePresenter getPresenter() {
        return presenter;
    }
    public abstract void setInjectionData(@Nullable MedicationConsumptionLogData injectionData);
    @Nullable
    public MedicationConsumptionLogData getInjectionData() {
        return injectionData;
    }
    @NonNull
    public static InjectionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads add DataBindingUtil's default component and forward to the
        // deprecated four- and two-argument forms.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InjectionRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InjectionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it when attachToRoot is true,
        // and returns the binding the library creates for it. The cast expects that binding to
        // extend this class.
        return (InjectionRecordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558568, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static InjectionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to a null parent with attachToRoot false, so LayoutInflater produces no
        // layout params from a parent.
        return (InjectionRecordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558568, null, false, component);
    }
    public static InjectionRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InjectionRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating one. The id must equal the one in
        // both inflateInternal calls.
        return (InjectionRecordBinding)androidx.databinding.ViewDataBinding.bind(component, view, 2131558568);
    }
}
