/*
 * Holds final references to the views of a camera screen layout: a CameraX PreviewView, a Toolbar,
 * two RelativeLayout panels and two ImageView controls. An instance comes from bind on an existing
 * view or from one of the inflate methods. The plain methods fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads that take a component. Those overloads hand
 * the fixed layout constant to ViewDataBinding and cast the result.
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

public abstract class CameraBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnDone;

    @NonNull
    public final PreviewView cameraView;

    @NonNull
    public final ImageView ivCameraInfoClose;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlCameraInfo;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters map positionally to btnDone, cameraView, ivCameraInfoClose, rlBottom,
     * rlCameraInfo and toolbar. btnDone and ivCameraInfoClose share a type, as do rlBottom and
     * rlCameraInfo, so swapping either pair compiles but wires the wrong view.
     */
    protected CameraBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnDone, PreviewView cameraView, ImageView ivCameraInfoClose, RelativeLayout rlBottom, RelativeLayout rlCameraInfo, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.cameraView = cameraView;
        this.ivCameraInfoClose = ivCameraInfoClose;
        this.rlBottom = rlBottom;
        this.rlCameraInfo = rlCameraInfo;
        this.toolbar = toolbar;
    }

    public static CameraBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // This constant must match the one used in both inflate paths, or binding and inflating
        // would target different layouts.
        return (CameraBinding)ViewDataBinding.<ViewDataBinding>bind(component, view, 2131559143);
    }

    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraBinding inflateWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated views are added to root. When it is false, root
        // only supplies layout parameters for the returned view.
        return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CameraBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CameraBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131559143, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CameraBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false here makes inflate behave exactly like inflateWithRoot(inflater,
        // null, false).
        return (CameraBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131559143, null, false, component);
    }
}
