/*
 * Exposes the avatar, buttons, image icons, progress bar, layouts and auto-scaling text views of
 * one layout as final fields, plus a bindable InjectionHomePresenter variable. The static bind and
 * inflate overloads all reduce to ViewDataBinding.bind or inflateInternal with one fixed layout
 * resource id. Where no component is given, they default the binding component from
 * DataBindingUtil. Storing a presenter is left abstract for the concrete binding, while
 * getPresenter reads the shared protected field.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AutoScaleTextView;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.presenter.injections.InjectionHomePresenter;

public abstract class MainScreenBinding extends ViewDataBinding {

    @NonNull
    public final AvatarImageView avatarView;
    @NonNull
    public final AppButton btnForgotToLog;
    @NonNull
    public final AppButton btnPrepInject;
    @NonNull
    public final ImageView imAddPelteBex;
    @NonNull
    public final ImageView imChangeReminder;
    @NonNull
    public final ImageView imDot;
    @NonNull
    public final ImageView imDotRight;
    @NonNull
    public final ImageView imLogoLeft;
    @NonNull
    public final ImageView imLogoRight;
    @NonNull
    public final ImageView imMedicationSettings;
    @NonNull
    public final LinearLayout llBottomOptions;
    @NonNull
    public final ProgressBar pbAvatar;
    @NonNull
    public final RelativeLayout relativeLayoutSecond;
    @NonNull
    public final RelativeLayout rlLastDose;
    @NonNull
    public final AutoScaleTextView tvContent;
    @NonNull
    public final AutoScaleTextView tvHeadLine;
    @NonNull
    public final AutoScaleTextView tvLastInjectionTitle;
    @NonNull
    public final AutoScaleTextView tvLastInjectionValue;
    @NonNull
    public final AutoScaleTextView tvNextInjectionTitle;
    @NonNull
    public final AutoScaleTextView tvNextInjectionValue;
    /**
     * Bindable variable shared with the concrete binding. It stays null until setPresenter stores
     * a value, and getPresenter reads it back.
     */
    @Bindable
    protected InjectionHomePresenter presenter;

    /**
     * Forwards the component, root and local field count to ViewDataBinding and stores every view;
     * the relativeLayout2 argument is kept as relativeLayoutSecond. Many parameters share a type,
     * such as the ten ImageViews and six AutoScaleTextViews. A caller that swaps two of them would
     * still compile but would wire the wrong views.
     */
    protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarImageView avatarView, AppButton btnForgotToLog, AppButton btnPrepInject, ImageView imAddPelteBex, ImageView imChangeReminder, ImageView imDot, ImageView imDotRight, ImageView imLogoLeft, ImageView imLogoRight, ImageView imMedicationSettings, LinearLayout llBottomOptions, ProgressBar pbAvatar, RelativeLayout relativeLayout2, RelativeLayout rlLastDose, AutoScaleTextView tvContent, AutoScaleTextView tvHeadLine, AutoScaleTextView tvLastInjectionTitle, AutoScaleTextView tvLastInjectionValue, AutoScaleTextView tvNextInjectionTitle, AutoScaleTextView tvNextInjectionValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.btnForgotToLog = btnForgotToLog;
        this.btnPrepInject = btnPrepInject;
        this.imAddPelteBex = imAddPelteBex;
        this.imChangeReminder = imChangeReminder;
        this.imDot = imDot;
        this.imDotRight = imDotRight;
        this.imLogoLeft = imLogoLeft;
        this.imLogoRight = imLogoRight;
        this.imMedicationSettings = imMedicationSettings;
        this.llBottomOptions = llBottomOptions;
        this.pbAvatar = pbAvatar;
        this.relativeLayoutSecond = relativeLayout2;
        this.rlLastDose = rlLastDose;
        this.tvContent = tvContent;
        this.tvHeadLine = tvHeadLine;
        this.tvLastInjectionTitle = tvLastInjectionTitle;
        this.tvLastInjectionValue = tvLastInjectionValue;
        this.tvNextInjectionTitle = tvNextInjectionTitle;
        this.tvNextInjectionValue = tvNextInjectionValue;
    }

    /**
     * Abstract, so the concrete binding supplies how a presenter is stored and any rebinding that
     * follows; getPresenter only reads the field.
     */
    public abstract void setPresenter(@Nullable InjectionHomePresenter presenter);

    @Nullable
    public InjectionHomePresenter getPresenter() {
        // Returns whatever was last stored, which is null before any setPresenter call, so callers
        // must check before use.
        return presenter;
    }

    public static MainScreenBinding bind(@NonNull View view) {
        // Falls back to DataBindingUtil's default component, matching the inflate overloads that
        // take no component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainScreenBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view using the same layout resource id as every inflate
        // overload in this class.
        return (MainScreenBinding)bind(component, view, 2131558559);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the returned root must be added to a view hierarchy by the
        // caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflating overloads end here; root and attachToRoot pass through to inflateInternal
        // unchanged.
        return (MainScreenBinding)inflateInternal(inflater, 2131558559, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainScreenBinding)inflateInternal(inflater, 2131558559, null, false, component);
    }
}
