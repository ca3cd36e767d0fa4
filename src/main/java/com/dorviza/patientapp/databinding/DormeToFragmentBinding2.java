package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.presenter.dormeto.SymptomListPresenter;

public abstract class DormeToFragmentBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppButton btnSave;

    @NonNull
    public final RecyclerView rvActivities;

    @NonNull
    public final AppTextView tvTitle;

    /**
     * Marked Bindable, so it counts among this binding's observable properties. Only a subclass's
     * setPresenter assigns it, so getPresenter returns null until then.
     */
    @androidx.databinding.Bindable
    protected SymptomListPresenter presenter;

    /**
     * Subclass constructors pass views already found in the inflated tree. The local field count
     * tells the parent how many observed objects the subclass tracks.
     */
    protected DormeToFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppButton btnSave
        , RecyclerView rvActivities
        , AppTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.rvActivities = rvActivities;
        this.tvTitle = tvTitle;
    }
    public abstract void setPresenter(@Nullable SymptomListPresenter presenter);
    @Nullable
    public SymptomListPresenter getPresenter() {
        return presenter;
    }
    @NonNull
    public static DormeToFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DormeToFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The same id appears in every inflateInternal and bind call here. Changing one without
        // the others makes the overloads produce bindings for different layouts, and the casts can
        // fail.
        return (DormeToFragmentBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558529, root, attachToRoot, component);
    }
    @NonNull
    public static DormeToFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Forwards with a null parent and attachToRoot false, so the returned root is not added to
        // any group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DormeToFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DormeToFragmentBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558529, null, false, component);
    }
    public static DormeToFragmentBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DormeToFragmentBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning a subclass of this type for this id and view.
        return (DormeToFragmentBinding2)androidx.databinding.ViewDataBinding.bind(component, view, 2131558529);
    }
}
