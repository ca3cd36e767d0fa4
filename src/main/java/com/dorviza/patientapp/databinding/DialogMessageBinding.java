/*
 * Gives typed access to the views of the layout_live_chat_overlay_risa layout: two AppButtons, a
 * close ImageView, and message and title AppTextViews. Every static factory ends in a
 * ViewDataBinding helper called with that one layout id. The overloads without a component
 * argument supply DataBindingUtil's default component and delegate, so each path yields the same
 * binding type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class DialogMessageBinding extends ViewDataBinding {

    @NonNull
    public final AppButton negativeButton;

    @NonNull
    public final AppButton positiveButton;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final AppTextView messageText;

    @NonNull
    public final AppTextView titleText;

    /**
     * Stores the views in the order the data binding runtime passes them, after handing the
     * component, root view and observed-field count to the base class.
     */
    protected DialogMessageBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final AppButton buttonNegative,
            final AppButton buttonPositive, final ImageView imClose,
            final AppTextView tvMessage, final AppTextView tvTitle)
    {
        super(bindingComponent, root, localFieldCount);
        this.negativeButton = buttonNegative;
        this.positiveButton = buttonPositive;
        this.closeImage = imClose;
        this.messageText = tvMessage;
        this.titleText = tvTitle;
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // The default component is null unless one was registered through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMessageBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final Object component)
    {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_chat_overlay_risa,
                null, false, component);
    }

    @NonNull
    public static DialogMessageBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMessageBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot, @Nullable final Object component)
    {
        // The inflated tree is added to root only when attachToRoot is true; with a null root it
        // stays detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_chat_overlay_risa, root, attachToRoot, component);
    }

    public static DialogMessageBinding bind(@NonNull final View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMessageBinding bind(@NonNull final View view, @Nullable final Object component)
    {
        // Binds an already inflated tree instead of inflating, so view must be the root of this
        // same layout for the cast to match.
        return (DialogMessageBinding) ViewDataBinding.bind(component, view,
                R.layout.layout_live_chat_overlay_risa);
    }
}
