/*
 * Exposes the views of a PIN entry layout: six dot images, a table of ten digit buttons plus a
 * delete button, four RelativeLayout containers, a prompt and a forgot-PIN label. The constructor
 * copies each view into a final field, and the static methods create or attach the binding using
 * one fixed layout id. No variables are bindable, so the binding carries no state beyond these
 * view references. Code that drives the keypad reads the buttons and dots through these fields;
 * the dots and digits are separate fields rather than arrays, so any per-index logic has to list
 * them one by one.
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

/**
 * Abstract with no bindable variables; a concrete subclass gathers the 24 views and passes them
 * up.
 */
public abstract class PinEntryBinding3 extends ViewDataBinding {
    @NonNull
    public final AppButton deleteButton;
    /**
     * pinDot1 through pinDot6 are six separate ImageView fields; a loop over the dots has to name
     * each field, as no array holds them.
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
    /**
     * numericButton0 through numericButton9 are named by digit, so the field for digit n is
     * numericButtonn; index 0 is the first field, not the last.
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
    public final RelativeLayout pinDotContainer;
    @NonNull
    public final RelativeLayout changePinLayout;
    @NonNull
    public final RelativeLayout parentLayout;
    @NonNull
    public final RelativeLayout pinLayout;
    /**
     * The digit and delete buttons sit in this TableLayout; the fields reference the buttons
     * directly, so callers need not walk the table's rows.
     */
    @NonNull
    public final TableLayout keypadTable;
    @NonNull
    public final AppTextView enterCurrentPinText;
    @NonNull
    public final AppTextView forgotPinText;

    /**
     * Takes 24 views in a fixed order: delete, six dots, ten digits, four layouts, the table and
     * two texts. Because several share a type (eleven AppButtons, six ImageViews, four
     * RelativeLayouts), swapping two of one type still compiles but wires the wrong view.
     */
    protected PinEntryBinding3(Object _bindingComponent, View _root, int _localFieldCount, AppButton buttonDelete,
                               ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4, ImageView dot5,
                               ImageView dot6, AppButton numericButton0, AppButton numericButton1,
                               AppButton numericButton2, AppButton numericButton3, AppButton numericButton4,
                               AppButton numericButton5, AppButton numericButton6, AppButton numericButton7,
                               AppButton numericButton8, AppButton numericButton9, RelativeLayout pinDotLayout,
                               RelativeLayout rlChangePinLayout, RelativeLayout rlParent, RelativeLayout rlPinLayout,
                               TableLayout tableLayout, AppTextView tvEnterCurrentPin, AppTextView txtForgot) {
        // Must come first, since final fields cannot be assigned before the superclass constructor
        // runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = buttonDelete;
        this.pinDot1 = dot1;
        this.pinDot2 = dot2;
        this.pinDot3 = dot3;
        this.pinDot4 = dot4;
        this.pinDot5 = dot5;
        this.pinDot6 = dot6;
        // The explicit this. is needed because these parameters share the field names; without it
        // each line would assign the parameter to itself and leave the final field unset, which
        // does not compile.
        this.numericButton0 = numericButton0;
        this.numericButton1 = numericButton1;
        this.numericButton2 = numericButton2;
        this.numericButton3 = numericButton3;
        this.numericButton4 = numericButton4;
        this.numericButton5 = numericButton5;
        this.numericButton6 = numericButton6;
        this.numericButton7 = numericButton7;
        this.numericButton8 = numericButton8;
        this.numericButton9 = numericButton9;
        // From here the names diverge again, for example pinDotLayout becomes pinDotContainer and
        // tableLayout becomes keypadTable.
        this.pinDotContainer = pinDotLayout;
        this.changePinLayout = rlChangePinLayout;
        this.parentLayout = rlParent;
        this.pinLayout = rlPinLayout;
        this.keypadTable = tableLayout;
        this.enterCurrentPinText = tvEnterCurrentPin;
        this.forgotPinText = txtForgot;
    }

    @NonNull
    public static PinEntryBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PinEntryBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PinEntryBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot, @Nullable Object component) {
        // The three- and one-argument inflate overloads both end here or in the next method,
        // passing the same layout id.
        return ViewDataBinding.<PinEntryBinding3>inflateInternal(inflater, 2131558672, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PinEntryBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PinEntryBinding3>inflateInternal(inflater, 2131558672, null, false, component);
    }

    public static PinEntryBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PinEntryBinding3 bind(@NonNull View view, @Nullable Object component) {
        // Assumes the view was inflated from the same layout id used by inflate; otherwise the
        // cast may not hold.
        return (PinEntryBinding3)bind(component, view, 2131558672);
    }
}
