/*
 * Gives callers typed, non-null references to the views of the fragment_action_black_card layout:
 * two buttons, a logo image, a button row, a base layout, an error text and two auto-scaling title
 * texts. The static inflate and bind factories pass that layout id to ViewDataBinding, which
 * creates or attaches the view tree and returns a concrete subclass that fills these fields
 * through the protected constructor. Overloads without a component argument supply
 * DataBindingUtil's default component and delegate to the deprecated ones that take it.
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

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AutoScaleTextView;

public abstract class CardDialogBinding extends ViewDataBinding {

   @NonNull
    public final AppButton actionNegativeButton;
  @NonNull
    public final AppButton actionPositiveButton;
  @NonNull
    public final ImageView cardLogoImage;
  @NonNull
    public final LinearLayout buttonsLayout;
  @NonNull
    public final RelativeLayout baseLayout;
  @NonNull
    public final AppTextView leaveMessageErrorText;
  @NonNull
    public final AutoScaleTextView cardSubTitleText;
  @NonNull
    public final AutoScaleTextView cardTitleText;
    /**
     * Takes the views already resolved and cast by the concrete subclass, in this fixed parameter
     * order, and stores each in its public field. localFieldCount goes to ViewDataBinding as the
     * number of observable slots the binding can watch.
     */
    protected CardDialogBinding(Object bindingComponent, View root, int localFieldCount
        , com.dorviza.patientapp.customview.AppButton btnActionNegative
        , com.dorviza.patientapp.customview.AppButton btnActionPositive
        , android.widget.ImageView imvCardLogo
        , android.widget.LinearLayout llBtn
        , android.widget.RelativeLayout rLBaseView
        , com.dorviza.patientapp.customview.AppTextView tvLeaveMessageError
        , com.dorviza.patientapp.customview.AutoScaleTextView txtCardSubTitle
        , com.dorviza.patientapp.customview.AutoScaleTextView txtCardTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionNegativeButton = btnActionNegative;
        this.actionPositiveButton = btnActionPositive;
        this.cardLogoImage = imvCardLogo;
        this.buttonsLayout = llBtn;
        this.baseLayout = rLBaseView;
        this.leaveMessageErrorText = tvLeaveMessageError;
        this.cardSubTitleText = txtCardSubTitle;
        this.cardTitleText = txtCardTitle;
    }
    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * parameters and the caller must add the view itself.
     */
    @NonNull
    public static CardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        @Deprecated
    @NonNull
    public static CardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
                return (CardDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_action_black_card, root, attachToRoot, component);
    }
        @Deprecated
    @NonNull
    public static CardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
                return (CardDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_action_black_card, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from this layout instead of inflating a new one.
     */
    public static CardDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
        @Deprecated
    public static CardDialogBinding bind(@NonNull View view, @Nullable Object component) {
                // The layout id tells ViewDataBinding which binding class to build, and the cast
                // relies on that class being a subclass of this one.
                return (CardDialogBinding)ViewDataBinding.bind(component, view, R.layout.fragment_action_black_card);
    }
}
