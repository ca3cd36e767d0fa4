/*
 * Holds final references to the views of the camera info layout, a camera preview, a toolbar, two
 * image views and two relative layouts, so callers can reach them without looking them up. Callers
 * get instances through the static inflate and bind methods. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which hand this
 * binding's layout id to ViewDataBinding.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CameraInfoBinding extends ViewDataBinding {
    @NonNull
    public final PreviewView cameraView;
    @NonNull
    public final ImageView doneButton;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final ImageView closeInfoIcon;
    @NonNull
    public final RelativeLayout cameraInfoLayout;
    @NonNull
    public final Toolbar toolbar;


    /**
     * Arguments are positional and several share a type, so swapping the two ImageViews or the two
     * RelativeLayouts in a caller still compiles but wires the wrong view to a field.
     */
    protected CameraInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView btnDone, PreviewView cameraView, ImageView ivCameraInfoClose,
                                RelativeLayout rlBottom, RelativeLayout rlCameraInfo, Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = btnDone;
        this.cameraView = cameraView;
        this.closeInfoIcon = ivCameraInfoClose;
        this.bottomLayout = rlBottom;
        this.cameraInfoLayout = rlCameraInfo;
        this.toolbar = toolbar;
    }


    @NonNull
    public static CameraInfoBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters, and root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CameraInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // 2131558952 is the layout resource id of this binding
    @NonNull
    @Deprecated
    public static CameraInfoBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CameraInfoBinding>inflateInternal(inflater, 2131558952, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CameraInfoBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        // A null root with attachToRoot false leaves the view detached, so the caller must add it
        // to a parent itself.
        return ViewDataBinding.<CameraInfoBinding>inflateInternal(inflater, 2131558952, null, false, component);
    }

    @Deprecated
    public static CameraInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (CameraInfoBinding) bind(component, view, 2131558952);
    }
}
