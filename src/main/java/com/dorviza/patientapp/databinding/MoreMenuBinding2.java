/*
 * Binds a ScrollView-rooted layout to its views and wires one button to a SymptomDatesPresenter.
 * setVariable with id 43 reaches setPresenter, which registers the presenter as observed slot 0,
 * sets flag 0 and requests a rebind. invalidateAll sets flag 1 instead. executeBindings attaches
 * the click listener only when flag 1 is set, and clicks reach onClick2, which calls submit on the
 * current presenter. Every method reads or writes mDirtyFlags under the instance lock.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.BR;
import com.dorviza.patientapp.R;

public class MoreMenuBinding2 extends ExportOptionsBinding3 implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 2. Slot 1 has no id entry, so mapBindings finds that view by its
        // binding tag.
        viewsWithIds.put(R.id.high_pain, 2);
        viewsWithIds.put(R.id.high_pain_dates, 3);
        viewsWithIds.put(R.id.nothing_reported, 4);
        viewsWithIds.put(R.id.nothing_reported_dates, 5);
        viewsWithIds.put(R.id.symptoms_reported, 6);
        viewsWithIds.put(R.id.symptoms_reported_dates, 7);
        viewsWithIds.put(R.id.characters_remaining, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollRoot;
    /**
     * The only click listener; its source id 1 routes clicks to onClick2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public MoreMenuBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the tagged view at 1 and the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private MoreMenuBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, local id 0, which setPresenter registers.
        super(bindingComponent, root, 1
                , (com.dorviza.patientapp.customview.AppButton) bindings[1]
                , (com.dorviza.patientapp.customview.AppButton) bindings[8]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
                , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
        );
        // Clears the binding tag on the button whose listener executeBindings sets.
        this.exportButton.setTag(null);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        // Runs after mCallback3 is assigned, so the first pass (flag 0x2) attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2) alone. That flag is the one that makes executeBindings attach
                // the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is also the id setPresenter passes to notifyPropertyChanged.
        if (43 == variableId) {
            setPresenter((com.dorviza.risa.presenter.more.SymptomDatesPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.dorviza.risa.presenter.more.SymptomDatesPresenter Presenter) {
        // Registers the new presenter at local id 0 in place of any earlier one, so its change
        // events come back through onFieldChange case 0.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            // For example, after the first pass the flags are 0x0 and this makes them 0x1. The
            // next executeBindings then finds flag 1 clear and leaves the listener alone.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 43 changed.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.dorviza.risa.presenter.more.SymptomDatesPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.dorviza.risa.presenter.more.SymptomDatesPresenter Presenter, int fieldId) {
        // Only a whole-object change marks the binding dirty; changes to single properties return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and clears them under the lock, so a change made while binding sets
            // fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        // flag 1 comes only from invalidateAll, so the click listener is attached on full rebinds
        if ((dirtyFlags & 0x2L) != 0) {
            this.exportButton.setOnClickListener(mCallback3);
        }
    }

    // callback impls
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.dorviza.risa.presenter.more.SymptomDatesPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // With no presenter set, a click does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // Calls the local copy, so the presenter that was null-checked is the one that
            // receives submit even if setPresenter runs in between.
            presenter.submit();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
