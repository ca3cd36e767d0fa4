/*
 * Gives callers typed references to the views of the injection_date layout: an avatar, a log
 * button, a validated date field, an icon and four texts. It also declares a bindable presenter
 * property that layout expressions can read. The presenter setter is abstract and left to the
 * concrete binding, while the getter only returns the protected field. The inflate and bind
 * factories pass the layout id to ViewDataBinding and cast the result, with the shorter overloads
 * supplying DataBindingUtil's default component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.presenter.injections.GarnoVioInjectionPresenter;
import com.dorviza.patientapp.validator.ValidatedEditText;

public abstract class InjectionDateBinding extends ViewDataBinding {

   @NonNull
    public final AvatarImageView avatarView;
  @NonNull
    public final AppButton logInjectionButton;
  @NonNull
    public final ValidatedEditText injectionDateEditText;
  @NonNull
    public final ImageView iconImage;
  @NonNull
    public final AppTextView infoText;
  @NonNull
    public final AppTextView leftText;
  @NonNull
    public final AppTextView rightText;
  @NonNull
    public final AppTextView titleText;
    @Bindable
    protected GarnoVioInjectionPresenter mPresenter;
    public abstract void setPresenter(@Nullable GarnoVioInjectionPresenter presenter);
    /**
     * Nothing in this class writes mPresenter, so this returns null until a subclass setter stores
     * a value.
     */
    @Nullable
    public GarnoVioInjectionPresenter getPresenter() {
    return mPresenter;
    }
    /**
     * The concrete subclass must pass the views in exactly this order, each already cast to the
     * parameter's type.
     */
    protected InjectionDateBinding(Object bindingComponent, View root, int localFieldCount
        , com.dorviza.patientapp.customview.AvatarImageView avatarView
        , com.dorviza.patientapp.customview.AppButton btnLogInjection
        , com.dorviza.patientapp.validator.ValidatedEditText etInjectionDate
        , android.widget.ImageView ivIcon
        , com.dorviza.patientapp.customview.AppTextView tvInfo
        , com.dorviza.patientapp.customview.AppTextView tvLeft
        , com.dorviza.patientapp.customview.AppTextView tvRight
        , com.dorviza.patientapp.customview.AppTextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.logInjectionButton = btnLogInjection;
        this.injectionDateEditText = etInjectionDate;
        this.iconImage = ivIcon;
        this.infoText = tvInfo;
        this.leftText = tvLeft;
        this.rightText = tvRight;
        this.titleText = tvTitle;
    }
    /**
     * With attachToRoot true the tree is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static InjectionDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the returned root view has no container layout parameters until
     * the caller adds it somewhere.
     */
    @NonNull
    public static InjectionDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        @Deprecated
    @NonNull
    public static InjectionDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
                // Both inflate paths end in this layout id, so renaming the resource means
                // updating it here, in the overload below and in bind.
                return (InjectionDateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.injection_date, root, attachToRoot, component);
    }
        @Deprecated
    @NonNull
    public static InjectionDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
                return (InjectionDateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.injection_date, null, false, component);
    }
    /**
     * Wraps a tree already inflated from injection_date rather than creating a new one.
     */
    public static InjectionDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
        @Deprecated
    public static InjectionDateBinding bind(@NonNull View view, @Nullable Object component) {
                return (InjectionDateBinding)ViewDataBinding.bind(component, view, R.layout.injection_date);
    }
}
