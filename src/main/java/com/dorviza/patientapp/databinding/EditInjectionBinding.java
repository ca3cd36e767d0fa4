/*
 * Abstract binding for the screen that edits a logged injection. It keeps thirteen final view
 * references: avatar, icon, lot and expiry view, containers, scroll view, date field, and the
 * delete, left and right texts. It also holds two bindable values, a MedicationConsumptionLogData
 * model and an InjectionLogPresenter. The getters return the stored values, but the setters are
 * abstract, so a concrete subclass decides how a new model or presenter reaches the views. Static
 * factories build the binding from the edit injection layout, and the overloads that are not
 * deprecated pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.customview.LotAndExpiryView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.presenter.calendar.InjectionLogPresenter;
import com.dorviza.patientapp.validator.ValidatedEditText;

/**
 * Data binding for the edit injection layout, bound to a consumption log entry and the
 * calendar presenter.
 */
public abstract class EditInjectionBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final AvatarImageView editInjectionAvatar;
    @androidx.annotation.NonNull
    public final ImageView editInjectionIcon;
    @androidx.annotation.NonNull
    public final LinearLayout editInjectionLayout;
    @androidx.annotation.NonNull
    public final LotAndExpiryView lotExpiryView;
    @androidx.annotation.NonNull
    public final RelativeLayout editInjectionContainer;
    @androidx.annotation.NonNull
    public final RelativeLayout editInjectionLogContainer;
    @androidx.annotation.NonNull
    public final RelativeLayout imageContainer;
    @androidx.annotation.NonNull
    public final ScrollView scrollView;
    @androidx.annotation.NonNull
    public final AppTextView tvAvatarHeader;
    @androidx.annotation.NonNull
    public final AutoScaleTextView tvDelete;
    @androidx.annotation.NonNull
    public final ValidatedEditText tvInjectionDate;
    @androidx.annotation.NonNull
    public final AppTextView tvLeft;
    @androidx.annotation.NonNull
    public final AppTextView tvRight;

    /**
     * The log entry being edited, null until the concrete setModel stores one.
     */
    @androidx.databinding.Bindable
    protected MedicationConsumptionLogData mModel;

    /**
     * The presenter, null until the concrete setCalendarPresenter stores one.
     */
    @androidx.databinding.Bindable
    protected InjectionLogPresenter mCalendarPresenter;

    protected EditInjectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AvatarImageView avatar, ImageView icon,
                                   LinearLayout editInjectionLayout,
                                   LotAndExpiryView lotExpiryView,
                                   RelativeLayout editInjectionContainer,
                                   RelativeLayout editInjectionLogContainer,
                                   RelativeLayout imageContainer,
                                   ScrollView scrollView,
                                   AppTextView tvAvatarHeader,
                                   AutoScaleTextView tvDelete,
                                   ValidatedEditText tvInjectionDate,
                                   AppTextView tvLeft,
                                   AppTextView tvRight) {
        // The local field count sizes ViewDataBinding's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // The avatar and icon parameters are stored as editInjectionAvatar and editInjectionIcon.
        // The other eleven keep their parameter names.
        this.editInjectionAvatar = avatar;
        this.editInjectionIcon = icon;
        this.editInjectionLayout = editInjectionLayout;
        this.lotExpiryView = lotExpiryView;
        this.editInjectionContainer = editInjectionContainer;
        this.editInjectionLogContainer = editInjectionLogContainer;
        this.imageContainer = imageContainer;
        this.scrollView = scrollView;
        this.tvAvatarHeader = tvAvatarHeader;
        this.tvDelete = tvDelete;
        this.tvInjectionDate = tvInjectionDate;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    /**
     * Accepts null, so a caller can clear the model. How the views react is left to the subclass.
     */
    public abstract void setModel(@androidx.annotation.Nullable MedicationConsumptionLogData model);

    @androidx.annotation.Nullable
    public MedicationConsumptionLogData getModel() {
        // Returns the last model stored by setModel, or null if none has been stored.
        return mModel;
    }

    @androidx.annotation.Nullable
    public InjectionLogPresenter getCalendarPresenter() {
        // Returns the last presenter stored by setCalendarPresenter, or null.
        return mCalendarPresenter;
    }

    public abstract void setCalendarPresenter(@androidx.annotation.Nullable InjectionLogPresenter calendarPresenter);


    @androidx.annotation.NonNull
    public static EditInjectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, and the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static EditInjectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates the edit injection layout into root and attaches it only when attachToRoot is
        // true.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558550, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static EditInjectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static EditInjectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With a null parent and attachToRoot false, the view comes back detached, and layout
        // parameters from a parent are not applied.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558550, null, false, component);
    }

    public static EditInjectionBinding bind(@androidx.annotation.NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditInjectionBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Builds the binding for a view already inflated from the edit injection layout and casts
        // it to this type.
        return (EditInjectionBinding) androidx.databinding.ViewDataBinding.bind(component, view, 2131558550);
    }
}
