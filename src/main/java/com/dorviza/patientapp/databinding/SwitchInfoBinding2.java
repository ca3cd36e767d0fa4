/*
 * Holds final references to a small layout made of an AppButton, a parent RelativeLayout and four
 * AppTextView labels: two titles and two info texts. bind produces an instance for views that are
 * already inflated, and the inflate methods produce one from new views. The non-deprecated methods
 * pass DataBindingUtil's default component to the deprecated overloads. Those overloads give
 * ViewDataBinding the layout constant and cast the returned binding.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public abstract class SwitchInfoBinding2 extends ViewDataBinding {

    @NonNull
    public final AppButton btnNext;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final AppTextView tvSwitchInfo1;

    @NonNull
    public final AppTextView tvSwitchInfo3;

    @NonNull
    public final AppTextView tvSwitchTitle1;

    @NonNull
    public final AppTextView tvSwitchTitle2;

    /**
     * The text views arrive as tvSwitchInfo1, tvSwitchInfo3, tvSwitchTitle1 and tvSwitchTitle2.
     * All four are AppTextView, so reordering the arguments compiles but mislabels the views.
     */
    protected SwitchInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppButton btnNext, RelativeLayout rlParent, AppTextView tvSwitchInfo1, AppTextView tvSwitchInfo3, AppTextView tvSwitchTitle1, AppTextView tvSwitchTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.rlParent = rlParent;
        this.tvSwitchInfo1 = tvSwitchInfo1;
        this.tvSwitchInfo3 = tvSwitchInfo3;
        this.tvSwitchTitle1 = tvSwitchTitle1;
        this.tvSwitchTitle2 = tvSwitchTitle2;
    }

    /**
     * Wraps a view that already holds the layout, using a default component that may be null.
     */
    public static SwitchInfoBinding2 bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwitchInfoBinding2 bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // This constant must stay in step with both inflateInternal calls.
        return (SwitchInfoBinding2)ViewDataBinding.<ViewDataBinding>bind(component, view, 2131558999);
    }

    @NonNull
    public static SwitchInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Gives the same result as inflateWithRoot(inflater, null, false).
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SwitchInfoBinding2 inflateWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SwitchInfoBinding2 inflateWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root only receives the views when attachToRoot is true.
        return (SwitchInfoBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558999, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SwitchInfoBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (SwitchInfoBinding2)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558999, null, false, component);
    }
}
