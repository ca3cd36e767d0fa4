/*
 * Holds final references to the views of the fragment_symptom_log_home layout, plus one bindable
 * presenter property. The constructor stores the views it is handed. setDormeToPresenter is
 * abstract, so a concrete subclass decides how a new presenter reaches the views. Static inflate
 * overloads create the tree through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * an existing tree; both supply DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.presenter.dormeto.DormeToListPresenter;

/**
 * Abstract because ViewDataBinding's binding methods and the presenter setter are left to a
 * subclass.
 */
public abstract class PelteBexBinding5 extends ViewDataBinding {
    @NonNull
    public final AppButton btnAddPelteBex;
    /**
     * Steps 1 to 4 each get three fields: an llSymptomStep LinearLayout, a tvSymptomStep text view
     * and a listItemSymptomStep text view.
     */
    @NonNull
    public final AppTextView listItemSymptomStep1;
    @NonNull
    public final AppTextView listItemSymptomStep2;
    @NonNull
    public final AppTextView listItemSymptomStep3;
    @NonNull
    public final AppTextView listItemSymptomStep4;
    @NonNull
    public final LinearLayout llNoSymptomDesc;
    @NonNull
    public final LinearLayout llRecyclerView;
    @NonNull
    public final LinearLayout llSymptomStep1;
    @NonNull
    public final LinearLayout llSymptomStep2;
    @NonNull
    public final LinearLayout llSymptomStep3;
    @NonNull
    public final LinearLayout llSymptomStep4;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlSymptomHome;
    @NonNull
    public final RelativeLayout rlDormeToHome;
    @NonNull
    public final ScrollView svPelteBex;
    @NonNull
    public final AppTextView tvNoSymptomDesc;
    @NonNull
    public final AppTextView tvNoSymptomInfo;
    @NonNull
    public final AppTextView tvSymptomStep1;
    @NonNull
    public final AppTextView tvSymptomStep2;
    @NonNull
    public final AppTextView tvSymptomStep3;
    @NonNull
    public final AppTextView tvSymptomStep4;
    @NonNull
    public final AppTextView tvSymptomTitle;
    /**
     * Null until setDormeToPresenter assigns it.
     */
    @Bindable
    protected DormeToListPresenter dormeToPresenter;

    protected PelteBexBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            AppButton btnAddPelteBex, AppTextView listItemSymptomStep1,
            AppTextView listItemSymptomStep2, AppTextView listItemSymptomStep3,
            AppTextView listItemSymptomStep4, LinearLayout llNoSymptomDesc,
            LinearLayout llRecyclerView, LinearLayout llSymptomStep1, LinearLayout llSymptomStep2,
            LinearLayout llSymptomStep3, LinearLayout llSymptomStep4, RecyclerView recyclerView,
            RelativeLayout rlSymptomHome, RelativeLayout rlDormeToHome, ScrollView svPelteBex,
            AppTextView tvNoSymptomDesc, AppTextView tvNoSymptomInfo, AppTextView tvSymptomStep1,
            AppTextView tvSymptomStep2, AppTextView tvSymptomStep3, AppTextView tvSymptomStep4,
            AppTextView tvSymptomTitle) {
        // The local field count goes to the base, then the 22 views are stored in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddPelteBex = btnAddPelteBex;
        this.listItemSymptomStep1 = listItemSymptomStep1;
        this.listItemSymptomStep2 = listItemSymptomStep2;
        this.listItemSymptomStep3 = listItemSymptomStep3;
        this.listItemSymptomStep4 = listItemSymptomStep4;
        this.llNoSymptomDesc = llNoSymptomDesc;
        this.llRecyclerView = llRecyclerView;
        this.llSymptomStep1 = llSymptomStep1;
        this.llSymptomStep2 = llSymptomStep2;
        this.llSymptomStep3 = llSymptomStep3;
        this.llSymptomStep4 = llSymptomStep4;
        this.recyclerView = recyclerView;
        this.rlSymptomHome = rlSymptomHome;
        this.rlDormeToHome = rlDormeToHome;
        this.svPelteBex = svPelteBex;
        this.tvNoSymptomDesc = tvNoSymptomDesc;
        this.tvNoSymptomInfo = tvNoSymptomInfo;
        this.tvSymptomStep1 = tvSymptomStep1;
        this.tvSymptomStep2 = tvSymptomStep2;
        this.tvSymptomStep3 = tvSymptomStep3;
        this.tvSymptomStep4 = tvSymptomStep4;
        this.tvSymptomTitle = tvSymptomTitle;
    }

    /**
     * Abstract: the subclass decides how the value is stored and whether a rebind follows.
     */
    public abstract void setDormeToPresenter(@Nullable DormeToListPresenter dormeToPresenter);

    @Nullable
    public DormeToListPresenter getDormeToPresenter() {
        return dormeToPresenter;
    }

    @NonNull
    public static PelteBexBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; with attachToRoot true, the new tree is added to
        // root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PelteBexBinding5 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PelteBexBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable java.lang.Object component) {
        // The explicit type argument fixes the generic return type of inflateInternal as this
        // class, and the returned binding is cast to it.
        return ViewDataBinding.<PelteBexBinding5>inflateInternal(inflater, R.layout.fragment_symptom_log_home, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PelteBexBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable java.lang.Object component) {
        // Passes root null and attachToRoot false, so the returned root view has no parent yet and
        // no layout params from one.
        return ViewDataBinding.<PelteBexBinding5>inflateInternal(inflater, R.layout.fragment_symptom_log_home, null, false, component);
    }

    public static PelteBexBinding5 bind(@NonNull View view) {
        // Uses the default component; view should be the root of an inflated
        // fragment_symptom_log_home layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PelteBexBinding5 bind(@NonNull View view, @Nullable java.lang.Object component) {
        // Calls the base-class static bind with this layout id and casts the result.
        return (PelteBexBinding5)bind(component, view, R.layout.fragment_symptom_log_home);
    }
}
