/*
 * Holds final references to the views of the prompt card layout: a title, two description texts,
 * an icon, five action buttons, a scroll view, and the main and small card containers. Callers get
 * instances through the static inflate and bind methods. The convenience overloads add
 * DataBindingUtil's default component, and the deprecated ones pass this layout's id to
 * ViewDataBinding.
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

public abstract class CardPromptBinding extends ViewDataBinding {
    @NonNull
    public final AppButton addButton;
    @NonNull
    public final AppButton callDoctorButton;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final RelativeLayout cardMainView;
    @NonNull
    public final RisaScrollView cardScrollView;
    @NonNull
    public final LinearLayout cardSmallView;
    @NonNull
    public final AppButton gotItButton;
    @NonNull
    public final AppTextView descriptionText;
    /**
     * This is the second description text, distinct from descriptionText; both are filled from the
     * adjacent AppTextView arguments tvDescription and tvDescription2.
     */
    @NonNull
    public final AppTextView descriptionText2;
    @NonNull
    public final AppButton notNowButton;
    @NonNull
    public final AppButton remindMeLaterButton;
    @NonNull
    public final AppTextView titleText;


    /**
     * Parameters come in a different order from the field declarations, grouped by type: five
     * AppButtons, then the image, containers, scroll view and three AppTextViews. Because the five
     * buttons and the three texts share types, a reordered argument list still compiles, yet it
     * would attach, for example, the buttonNotNow argument to gotItButton.
     */
    protected CardPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppButton buttonAdd, AppButton buttonCallDoctor, AppButton buttonGotIt,
                                AppButton buttonNotNow, AppButton buttonRemindMeLater,
                                ImageView imCardIcon, LinearLayout llCardSmallView, RelativeLayout rlCardMainView,
                                RisaScrollView svCard, AppTextView tvDescription,
                                AppTextView tvDescription2, AppTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = buttonAdd;
        this.callDoctorButton = buttonCallDoctor;
        this.gotItButton = buttonGotIt;
        this.notNowButton = buttonNotNow;
        this.remindMeLaterButton = buttonRemindMeLater;
        this.cardIcon = imCardIcon;
        this.cardSmallView = llCardSmallView;
        this.cardMainView = rlCardMainView;
        this.cardScrollView = svCard;
        this.descriptionText = tvDescription;
        this.descriptionText2 = tvDescription2;
        this.titleText = tvTitle;
    }


    @NonNull
    public static CardPromptBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the view to root at once; false uses root, if any, only for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardPromptBinding bind(@NonNull View view) {
        // Binds an existing view of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // 2131559012 is the layout resource id of this binding
    @NonNull
    @Deprecated
    public static CardPromptBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CardPromptBinding>inflateInternal(inflater, 2131559012, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CardPromptBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        return ViewDataBinding.<CardPromptBinding>inflateInternal(inflater, 2131559012, null, false, component);
    }

    @Deprecated
    public static CardPromptBinding bind(@NonNull View view, @Nullable Object component) {
        return (CardPromptBinding) bind(component, view, 2131559012);
    }
}
