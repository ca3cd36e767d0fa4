package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

import java.util.List;

import settings.InjectionSettingsHolder;

/**
 * Abstract binding for this layout. It holds the bound views and two bindable values, and a
 * subclass supplies the setters.
 */
public abstract class InjectionGuideBinding extends ViewDataBinding {

    /**
     * Null until setTips is called, so getTips may return null.
     */
    @Bindable
    protected List<String> tips;

    /**
     * Null until setInjectionInfo is called, so getInjectionInfo may return null.
     */
    @Bindable
    protected InjectionSettingsHolder injectionInfo;

    @Nullable
    public List<String> getTips() {
        return tips;
    }

    @Nullable
    public InjectionSettingsHolder getInjectionInfo() {
        return injectionInfo;
    }
    public abstract void setTips(@Nullable List<String> tips);

    public abstract void setInjectionInfo(@Nullable InjectionSettingsHolder injectionInfo);


    @NonNull
    public final com.dorviza.patientapp.customview.AppButton saveButton;
    @NonNull
    public final ImageView getStartedImage;
    @NonNull
    public final ImageView helpfulTipsImage;
    @NonNull
    public final ImageView infoImage;
    @NonNull
    public final ImageView injectionStepsImage;
    @NonNull
    public final ImageView lastInjectionImage;
    @NonNull
    public final ImageView logInjectionImage;
    @NonNull
    public final ImageView preparationImage;
    @NonNull
    public final ImageView timerImage;
    @NonNull
    public final ImageView videoTutorialImage;
    @NonNull
    public final AppTextView infoText;
    @NonNull
    public final AppTextView titleText;

    /**
     * Parameter names differ from the fields they fill; for example, btnSave becomes saveButton
     * and imGetStarted becomes getStartedImage. Subclasses must pass views in this exact order.
     * The nine adjacent ImageViews can be swapped without any compile error.
     */
    protected InjectionGuideBinding(Object bindingComponent, View root, int localFieldCount, com.dorviza.patientapp.customview.AppButton btnSave, ImageView imGetStarted, ImageView imHelpfulTips, ImageView imInfo, ImageView imInjectionSteps, ImageView imLastInjection, ImageView imLogInjection, ImageView imPreparation, ImageView imTimer, ImageView imVideoTutorial, com.dorviza.patientapp.customview.AppTextView tvInfo, com.dorviza.patientapp.customview.AppTextView tvTitle) {
        // localFieldCount is the number of observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.saveButton = btnSave;
        this.getStartedImage = imGetStarted;
        this.helpfulTipsImage = imHelpfulTips;
        this.infoImage = imInfo;
        this.injectionStepsImage = imInjectionSteps;
        this.lastInjectionImage = imLastInjection;
        this.logInjectionImage = imLogInjection;
        this.preparationImage = imPreparation;
        this.timerImage = imTimer;
        this.videoTutorialImage = imVideoTutorial;
        this.infoText = tvInfo;
        this.titleText = tvTitle;
    }


    /**
     * Binds the given view with the given binding component.
     *
     * @param view The view.
     * @param component The binding component to use.
     */
    @Deprecated
    public static InjectionGuideBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout. The result is cast, so a binding of another
        // class throws ClassCastException.
        return (InjectionGuideBinding) ViewDataBinding.bind(component, view, 2131558546);
    }

/**
     * Inflates the view and binds the layout.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param component The binding component to use.
     */
    @Deprecated
    @NonNull
    public static InjectionGuideBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root gets no layout params from
        // a parent, and the caller must attach it.
        return (InjectionGuideBinding) ViewDataBinding.inflateInternal(inflater, 2131558546, null, false, component);
    }

/**
     * Inflates the view and binds the layout.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param root The parent View for the layout.
     * @param attachToRoot Whether to inflate with the parent or not.
     * @param component The binding component to use.
     */
    @Deprecated
    @NonNull
    public static InjectionGuideBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root at once.
        return (InjectionGuideBinding) ViewDataBinding.inflateInternal(inflater, 2131558546, root, attachToRoot, component);
    }

/**
     * Inflates the view and binds the layout.
     *
     * @param inflater The LayoutInflater used to inflate the layout.

     */
    @NonNull
    public static InjectionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithComponent, but with the default component from DataBindingUtil.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

/**
     * Inflates the view and binds the layout.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param root The parent View for the layout.
     * @param attachToRoot Whether to inflate with the parent or not.

     */
    @NonNull
    public static InjectionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithRootAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

/**
     * Binds the given view with the default binding component.
     *
     * @param view The view.
     */
    public static InjectionGuideBinding bind(@NonNull View view) {
        // Same as bindWithComponent, but with the default component from DataBindingUtil.
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
