/*
 * Holds final references to the views of a PIN entry screen: a keypad table with ten numeric
 * buttons and a delete button, six dot image views, a fingerprint icon, several text views and the
 * layouts that contain them. It has no bindable variables and holds no PIN state itself; it only
 * exposes views to the code that reads these fields. Instances come from the static inflate and
 * bind overloads. These forward to ViewDataBinding with this layout's id and, where none is given,
 * DataBindingUtil's default component.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class RisaPinEntryBinding extends ViewDataBinding {
    /**
     * A plain View, so only generic View calls apply to it without a cast.
     */
    @NonNull
    public final View blockView;
    @NonNull
    public final AppButton deleteButton;
    @NonNull
    public final RelativeLayout enterPinLayout;
    @NonNull
    public final ImageView fingerprintLoginIcon;
    @NonNull
    public final TableLayout keypadTable;
    /**
     * numericButton0 through numericButton9 are separate fields, not an array, so code that maps a
     * digit to its button must name each field.
     */
    @NonNull
    public final AppButton numericButton0;
    @NonNull
    public final AppButton numericButton1;
    @NonNull
    public final AppButton numericButton2;
    @NonNull
    public final AppButton numericButton3;
    @NonNull
    public final AppButton numericButton4;
    @NonNull
    public final AppButton numericButton5;
    @NonNull
    public final AppButton numericButton6;
    @NonNull
    public final AppButton numericButton7;
    @NonNull
    public final AppButton numericButton8;
    @NonNull
    public final AppButton numericButton9;
    @NonNull
    public final RelativeLayout parentLayout;
    /**
     * pinDot1 through pinDot6 are likewise separate fields; there are six, each an ImageView.
     */
    @NonNull
    public final ImageView pinDot1;
    @NonNull
    public final ImageView pinDot2;
    @NonNull
    public final ImageView pinDot3;
    @NonNull
    public final ImageView pinDot4;
    @NonNull
    public final ImageView pinDot5;
    @NonNull
    public final ImageView pinDot6;
    @NonNull
    public final RelativeLayout pinDotLayout;
    /**
     * pinLayout, pinDotLayout, enterPinLayout and parentLayout are four distinct RelativeLayouts
     * filled from same-typed arguments.
     */
    @NonNull
    public final RelativeLayout pinLayout;
    @NonNull
    public final AppTextView supportIdText;
    @NonNull
    public final AppTextView resetPinAgainText;
    @NonNull
    public final AppTextView createPinText;
    @NonNull
    public final AppTextView forgotInfoText;
    @NonNull
    public final AppTextView forgotText;


    /**
     * The 29 arguments are positional, and many share types: seven ImageViews, eleven AppButtons,
     * four RelativeLayouts and five AppTextViews. A caller that shifts one argument still
     * compiles. For example, passing the view meant for risaNumericButton2 in the
     * risaNumericButton1 slot makes numericButton1 refer to that view.
     */
    protected RisaPinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView ivRisaFingerprintLogin, AppButton risaButtonDelete,
                                  ImageView risaDot1, ImageView risaDot2, ImageView risaDot3,
                                  ImageView risaDot4, ImageView risaDot5, ImageView risaDot6,
                                  AppButton risaNumericButton0, AppButton risaNumericButton1,
                                  AppButton risaNumericButton2, AppButton risaNumericButton3,
                                  AppButton risaNumericButton4, AppButton risaNumericButton5,
                                  AppButton risaNumericButton6, AppButton risaNumericButton7,
                                  AppButton risaNumericButton8, AppButton risaNumericButton9,
                                  RelativeLayout risaPinDotLayout, TableLayout risaTableLayout,
                                  RelativeLayout rlEnterPinLayout, RelativeLayout rlParent,
                                  RelativeLayout rlRisaPinLayout, AppTextView tvHumiraCreatePin,
                                  AppTextView txtForgot, AppTextView txtForgotinfo,
                                  AppTextView txtResetPinAgain, AppTextView txtSupportId,
                                  View viewBlock
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fingerprintLoginIcon = ivRisaFingerprintLogin;
        this.deleteButton = risaButtonDelete;
        this.pinDot1 = risaDot1;
        this.pinDot2 = risaDot2;
        this.pinDot3 = risaDot3;
        this.pinDot4 = risaDot4;
        this.pinDot5 = risaDot5;
        this.pinDot6 = risaDot6;
        this.numericButton0 = risaNumericButton0;
        this.numericButton1 = risaNumericButton1;
        this.numericButton2 = risaNumericButton2;
        this.numericButton3 = risaNumericButton3;
        this.numericButton4 = risaNumericButton4;
        this.numericButton5 = risaNumericButton5;
        this.numericButton6 = risaNumericButton6;
        this.numericButton7 = risaNumericButton7;
        this.numericButton8 = risaNumericButton8;
        this.numericButton9 = risaNumericButton9;
        this.pinDotLayout = risaPinDotLayout;
        this.keypadTable = risaTableLayout;
        this.enterPinLayout = rlEnterPinLayout;
        this.parentLayout = rlParent;
        this.pinLayout = rlRisaPinLayout;
        // The five text fields take their values from tv- and txt-prefixed parameters whose names
        // differ from the fields, so match them by parameter, not by field name.
        this.createPinText = tvHumiraCreatePin;
        this.forgotText = txtForgot;
        this.forgotInfoText = txtForgotinfo;
        this.resetPinAgainText = txtResetPinAgain;
        this.supportIdText = txtSupportId;
        this.blockView = viewBlock;
    }


    @NonNull
    public static RisaPinEntryBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated screen is added to root; with false it stays
        // detached and root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RisaPinEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must add the returned root view to a
        // container to show the keypad.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RisaPinEntryBinding bind(@NonNull View view) {
        // Binds views that already exist under the given view, without inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // 2131558983 is the layout resource id of this binding
    @NonNull
    @Deprecated
    public static RisaPinEntryBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RisaPinEntryBinding>inflateInternal(inflater, 2131558983, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static RisaPinEntryBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        // Same detached inflation as the one-argument overload, but with a component chosen by the
        // caller.
        return ViewDataBinding.<RisaPinEntryBinding>inflateInternal(inflater, 2131558983, null, false, component);
    }

    @Deprecated
    public static RisaPinEntryBinding bind(@NonNull View view, @Nullable Object component) {
        return (RisaPinEntryBinding) bind(component, view, 2131558983);
    }
}
