/*
 * Exposes one layout's views to callers: an export button, a view button, three option rows and
 * their three subtitles. It also carries a presenter variable that the layout can bind to. A
 * subclass constructor hands in the views and they are kept final, so the presenter is the only
 * mutable state here. That state is read through getPresenter and written through the abstract
 * setPresenter, which a concrete binding implements. All inflate and bind overloads route to
 * ViewDataBinding with a single layout id, adding the default binding component when the caller
 * gives none.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.upadac.presenter.more.SoltaRoPresenter;

public abstract class ExportOptionsBinding extends ViewDataBinding {
    protected ExportOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppButton btnExport, AppButton btnView, LinearLayout llOptions1,
        LinearLayout llOptions2, LinearLayout llOptions3, AppTextView tvSubTitle1,
        AppTextView tvSubTitle2, AppTextView tvSubTitle3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exportButton = btnExport;
        this.viewButton = btnView;
        this.optionsLayout1 = llOptions1;
        this.optionsLayout2 = llOptions2;
        this.optionsLayout3 = llOptions3;
        this.subTitle1 = tvSubTitle1;
        this.subTitle2 = tvSubTitle2;
        this.subTitle3 = tvSubTitle3;
    }
    @NonNull
    public final AppButton exportButton;
    @NonNull
    public final AppButton viewButton;
    @NonNull
    public final LinearLayout optionsLayout1;
    @NonNull
    public final LinearLayout optionsLayout2;
    @NonNull
    public final LinearLayout optionsLayout3;
    @NonNull
    public final AppTextView subTitle1;
    @NonNull
    public final AppTextView subTitle2;
    @NonNull
    public final AppTextView subTitle3;
    @Bindable
    protected SoltaRoPresenter mPresenter;
    /**
     * Abstract, so storing the value and any rebind it triggers are left to the concrete binding;
     * getPresenter only reports what that implementation left in mPresenter.
     */
    public abstract void setPresenter(@Nullable SoltaRoPresenter Presenter);
    @Nullable
    public SoltaRoPresenter getPresenter() {
        // Null until a subclass has assigned mPresenter.
        return mPresenter;
    }
    @NonNull
    public static ExportOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExportOptionsBinding  inflateWithRoot(@NonNull
        LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies the default component, so a caller who inflates into a parent never has to
        // touch the deprecated overload directly.
        return inflateWithRootAndComponent(inflater,root,attachToRoot,DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ExportOptionsBinding inflateWithRootAndComponent(@NonNull
        LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ExportOptionsBinding)ViewDataBinding.inflateInternal(inflater, 2131559155, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ExportOptionsBinding  inflate(@NonNull
        LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated root stands alone until the
        // caller attaches it.
        return (ExportOptionsBinding)ViewDataBinding.inflateInternal(inflater, 2131559155, null, false, component);
    }
    public static ExportOptionsBinding  bind(@NonNull View view) {
        return bind(view,DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExportOptionsBinding  bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view tree instead of inflating; the view should be the root of the
        // same layout id used by the inflate overloads.
        return (ExportOptionsBinding)ViewDataBinding.bind(component, view, 2131559155);
    }
}
