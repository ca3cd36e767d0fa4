/*
 * Exposes the views of a small card layout as final public fields: an icon, a LinearLayout and a
 * RelativeLayout container, a RisaScrollView and three AppTextView labels. bind wraps a view that
 * already holds the layout, while inflate and inflateWithRoot build a new hierarchy. Every path
 * funnels into ViewDataBinding with one shared layout constant and casts the result to this type.
 * The plain entry points supply DataBindingUtil's default component before delegating.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaScrollView;

public abstract class CardSmallViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imCardIcon;

    @NonNull
    public final LinearLayout llCardSmallView;

    @NonNull
    public final RelativeLayout rlCardMainView;

    @NonNull
    public final RisaScrollView svCard;

    @NonNull
    public final AppTextView tvDescription;

    @NonNull
    public final AppTextView tvTitle;

    @NonNull
    public final AppTextView tvTitleSmall;

    /**
     * The three text views arrive in the order tvDescription, tvTitle, tvTitleSmall. Because they
     * share AppTextView, the compiler cannot catch a reordering, and the card would show its text
     * in the wrong places.
     */
    protected CardSmallViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imCardIcon, LinearLayout llCardSmallView, RelativeLayout rlCardMainView, RisaScrollView svCard, AppTextView tvDescription, AppTextView tvTitle, AppTextView tvTitleSmall) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imCardIcon = imCardIcon;
        this.llCardSmallView = llCardSmallView;
        this.rlCardMainView = rlCardMainView;
        this.svCard = svCard;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvTitleSmall = tvTitleSmall;
    }

    /**
     * Works on a view that already contains the card layout; nothing is inflated here.
     */
    public static CardSmallViewBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardSmallViewBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The same constant appears in both inflateInternal calls below, and all three must stay
        // equal.
        return (CardSmallViewBinding)ViewDataBinding.<ViewDataBinding>bind(component, view, 2131559026);
    }

    @NonNull
    public static CardSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflateWithRoot(inflater, null, false). Both end in inflateInternal with a
        // null parent, false and the default component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardSmallViewBinding inflateWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardSmallViewBinding inflateWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (CardSmallViewBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131559026, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CardSmallViewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the returned root view has no parent until the caller adds it.
        return (CardSmallViewBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131559026, null, false, component);
    }
}
