/*
 * Gives typed handles to a card layout with an AppButton, an icon, two containers, a
 * RisaScrollView and three AppTextView fields, one of which is collapseText. bind attaches to
 * views that already exist, and the inflate methods create them. The non-deprecated entry points
 * supply DataBindingUtil's default component, then delegate to the overloads that take a
 * component. All of these paths give ViewDataBinding the same layout constant and cast the
 * returned binding to this class.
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

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.risa.customview.RisaScrollView;

public abstract class CardWithButtonBinding2 extends ViewDataBinding {

    @NonNull
    public final AppButton buttonGet;

    @NonNull
    public final AppTextView collapseText;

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

    /**
     * Arguments map positionally to buttonGet, collapseText, imCardIcon, llCardSmallView,
     * rlCardMainView, svCard, tvDescription and tvTitle. collapseText, tvDescription and tvTitle
     * share AppTextView, so callers must keep their order by hand.
     */
    protected CardWithButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppButton buttonGet, AppTextView collapseText, ImageView imCardIcon, LinearLayout llCardSmallView, RelativeLayout rlCardMainView, RisaScrollView svCard, AppTextView tvDescription, AppTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonGet = buttonGet;
        this.collapseText = collapseText;
        this.imCardIcon = imCardIcon;
        this.llCardSmallView = llCardSmallView;
        this.rlCardMainView = rlCardMainView;
        this.svCard = svCard;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    /**
     * Binds to an existing view tree, and the default component it passes may be null.
     */
    public static CardWithButtonBinding2 bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardWithButtonBinding2 bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // Keep this constant identical to the two inflateInternal calls so that every route
        // resolves the same layout.
        return (CardWithButtonBinding2)ViewDataBinding.<ViewDataBinding>bind(component, view, 2131558936);
    }

    @NonNull
    public static CardWithButtonBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardWithButtonBinding2 inflateWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new views join root. Otherwise root only supplies layout
        // parameters.
        return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardWithButtonBinding2 inflateWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (CardWithButtonBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558936, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CardWithButtonBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means inflate returns a root that has not been
        // added to any view group.
        return (CardWithButtonBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558936, null, false, component);
    }
}
