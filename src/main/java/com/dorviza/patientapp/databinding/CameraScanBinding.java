/*
 * Abstract binding for a camera-scan layout that holds six view references, which a concrete
 * subclass passes in through the protected constructor. Each static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource id. The
 * overloads that take no component fill it in from DataBindingUtil.getDefaultComponent() before
 * they delegate.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class CameraScanBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final PreviewView cameraPreview;

    @NonNull
    public final ImageView flashImage;

    @NonNull
    public final ImageView frameImage;

    @NonNull
    public final AppTextView enterDetailsManuallyText;

    @NonNull
    public final AppTextView infoText;

    @NonNull
    public final AppTextView scanCardText;

    /**
     * Subclasses must pass the views in this order. The three AppTextView parameters have the same
     * type, so swapping two of them would still compile but would wire the wrong views.
     */
    protected CameraScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PreviewView cameraPreview, ImageView imFlash, ImageView imFrame,
            AppTextView tvEnterDetailsManually, AppTextView tvInfo, AppTextView tvScanCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraPreview = cameraPreview;
        this.flashImage = imFlash;
        this.frameImage = imFrame;
        this.enterDetailsManuallyText = tvEnterDetailsManually;
        this.infoText = tvInfo;
        this.scanCardText = tvScanCard;
    }

    @NonNull
    public static CameraScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CameraScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding registered for this layout id extends
        // CameraScanBinding. With attachToRoot false, root is used for layout params and the view
        // is not added to it.
        return (CameraScanBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558539, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CameraScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and false give a detached view with no parent layout params applied.
        return (CameraScanBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558539, null, false, component);
    }

    public static CameraScanBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraScanBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view that is already inflated instead of inflating a new one, and looks it
        // up by the same layout id the inflate overloads use.
        return (CameraScanBinding)androidx.databinding.ViewDataBinding.bind(component, view, 2131558539);
    }
}
