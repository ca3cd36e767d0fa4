/*
 * Holds final references to the views of a small card layout: an icon, a title, a small title, a
 * description, a scroll view, and the main and small containers. It shares six field names with
 * CardPromptBinding (cardIcon, cardMainView, cardScrollView, cardSmallView, descriptionText,
 * titleText), adds titleSmallText and has no buttons. The two classes are not related by
 * inheritance, so code written against one does not accept the other. Inflation and binding go
 * through the static overloads to ViewDataBinding with this layout's id.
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

public abstract class SmallCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final RelativeLayout cardMainView;
    @NonNull
    public final RisaScrollView cardScrollView;
    @NonNull
    public final LinearLayout cardSmallView;
    @NonNull
    public final AppTextView descriptionText;
    @NonNull
    public final AppTextView titleSmallText;
    @NonNull
    public final AppTextView titleText;


    /**
     * tvDescription, tvTitle and tvTitleSmall are adjacent AppTextView arguments, so their order
     * decides which view becomes descriptionText, titleText and titleSmallText.
     */
    protected SmallCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView imCardIcon, LinearLayout llCardSmallView, RelativeLayout rlCardMainView,
                               RisaScrollView svCard, AppTextView tvDescription, AppTextView tvTitle,
                               AppTextView tvTitleSmall
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardIcon = imCardIcon;
        this.cardSmallView = llCardSmallView;
        this.cardMainView = rlCardMainView;
        this.cardScrollView = svCard;
        this.descriptionText = tvDescription;
        this.titleText = tvTitle;
        this.titleSmallText = tvTitleSmall;
    }


    @NonNull
    public static SmallCardBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false keeps the view detached while still letting root supply layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmallCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SmallCardBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of creating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // 2131559044 is the layout resource id of this binding
    @NonNull
    @Deprecated
    public static SmallCardBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SmallCardBinding>inflateInternal(inflater, 2131559044, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SmallCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SmallCardBinding>inflateInternal(inflater, 2131559044, null, false, component);
    }

    @Deprecated
    public static SmallCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (SmallCardBinding) bind(component, view, 2131559044);
    }
}
