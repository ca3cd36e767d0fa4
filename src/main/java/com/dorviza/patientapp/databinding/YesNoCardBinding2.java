/*
 * Holds the views of a card layout with a yes button, a no button, an icon, a title, a
 * description, a RisaScrollView and two container layouts. Each view is stored once, by the
 * constructor, in a final field. The static factories create or attach the binding using one fixed
 * layout id. No variables are bindable, so the binding keeps no state apart from these references.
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

/**
 * Abstract with no setters; a concrete subclass supplies the eight views to the constructor.
 */
public abstract class YesNoCardBinding2 extends ViewDataBinding {
    @NonNull
    public final AppButton noButton;
    @NonNull
    public final AppButton yesButton;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final LinearLayout cardSmallLayout;
    @NonNull
    public final RelativeLayout cardMainLayout;
    /**
     * Typed as RisaScrollView rather than a platform ScrollView, so callers get that class's own
     * methods without a cast.
     */
    @NonNull
    public final RisaScrollView cardScrollView;
    @NonNull
    public final AppTextView descriptionText;
    @NonNull
    public final AppTextView titleText;

    /**
     * buttonNo comes before buttonYes, and both are AppButtons; swapping the arguments compiles
     * but would exchange the two fields.
     */
    protected YesNoCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppButton buttonNo,
                                AppButton buttonYes, ImageView imCardIcon, LinearLayout llCardSmallView,
                                RelativeLayout rlCardMainView, RisaScrollView svCard, AppTextView tvDescription,
                                AppTextView tvTitle) {
        // Must run first, since the final fields cannot be assigned before the superclass
        // constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.noButton = buttonNo;
        this.yesButton = buttonYes;
        this.cardIcon = imCardIcon;
        // llCardSmallView and rlCardMainView become cardSmallLayout and cardMainLayout; the field
        // names differ from the parameter names.
        this.cardSmallLayout = llCardSmallView;
        this.cardMainLayout = rlCardMainView;
        this.cardScrollView = svCard;
        this.descriptionText = tvDescription;
        this.titleText = tvTitle;
    }

    @NonNull
    public static YesNoCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Reaches inflateInternal through the deprecated two-argument overload with no root and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static YesNoCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        // A null root ignores attachToRoot; with a root and false the card is returned unattached
        // but with that root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static YesNoCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component) {
        // Uses the same layout id as both bind overloads; if one changes, the cast in bind may no
        // longer hold.
        return ViewDataBinding.<YesNoCardBinding2>inflateInternal(inflater, 2131558939, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static YesNoCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<YesNoCardBinding2>inflateInternal(inflater, 2131558939, null, false, component);
    }

    public static YesNoCardBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static YesNoCardBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this same layout id.
        return (YesNoCardBinding2)bind(component, view, 2131558939);
    }
}
