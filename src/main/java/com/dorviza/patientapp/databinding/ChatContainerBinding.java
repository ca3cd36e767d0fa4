/*
 * Holds typed references to seven views of one layout and offers static factories that either
 * inflate that layout or attach to a view that already exists. Each overload without a component
 * argument supplies DataBindingUtil.getDefaultComponent() and forwards to a deprecated variant.
 * Only those deprecated variants call ViewDataBinding with the layout id constant. The object they
 * return is a concrete subclass, cast to this type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.views.DraggableLinearLayout;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AppTopBar;

public abstract class ChatContainerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppTopBar topBar;

    @NonNull
    public final DraggableLinearLayout fabLiveChat;

    @NonNull
    public final View header;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final AppTextView leftMessageText;

    @NonNull
    public final AppTextView rightMessageText;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * A subclass constructor passes the views by position. leftMessageText and rightMessageText
     * share a type, so swapping those two arguments would still compile and store each view in the
     * other field.
     */
    protected ChatContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppTopBar appTopBar, DraggableLinearLayout fabLiveChat, View header, RelativeLayout rlParent, AppTextView tvMsgLeft, AppTextView tvMsgRight, FrameLayout userContentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBar = appTopBar;
        this.fabLiveChat = fabLiveChat;
        this.header = header;
        this.parentLayout = rlParent;
        this.leftMessageText = tvMsgLeft;
        this.rightMessageText = tvMsgRight;
        this.contentFrame = userContentFrame;
    }

    @NonNull
    public static ChatContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The same layout id constant appears in all three library calls in this class. Changing
        // one without the others makes inflate and bind disagree about which layout they handle.
        return (ChatContainerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559206, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ChatContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view is returned without being attached
        // anywhere.
        return (ChatContainerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131559206, null, false, component);
    }

    public static ChatContainerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view instead of inflating a new one; the view is expected to come from
        // the layout with this id.
        return (ChatContainerBinding) androidx.databinding.ViewDataBinding.bind(component, view, 2131559206);
    }
}
