/*
 * Binds a layout whose root is a NestedScrollView to a SymptomListPresenter and sends btnSave
 * clicks to that presenter's saveAnswers. The constructor maps the inflated views into an array,
 * passes them to the superclass, builds one click callback and marks everything dirty, so the
 * first executeBindings pass attaches that callback. setPresenter and presenter change events only
 * set bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings takes and
 * clears those bits, and onClick2 reads whatever presenter is current when the click happens.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.generated.callback.ClickCallback;

public class DormeToBindingImpl extends DormeToFragmentBinding2 implements ClickCallback.ClickHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id listed here is stored at the given index of the array that mapBindings
        // returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorviza.patientapp.R.id.rv_symptom_question, 2);
        sViewsWithIds.put(com.dorviza.patientapp.R.id.btnSave, 3);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DormeToBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest index used in sViewsWithIds is 3, so four slots cover indices 0 to 3, with
        // the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DormeToBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; the presenter takes slot 0, as
        // updateRegistration(0, ...) in setPresenter shows.
        super(bindingComponent, root, 1
            , (AppButton) bindings[1]
            , (RecyclerView) bindings[3]
            , (AppTextView) bindings[2]
            );
        // Clears the binding tag this view carried in the inflated layout.
        this.btnSave.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        // The 0x2 bit set here is what makes the first executeBindings pass attach mCallback1 to
        // btnSave.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so any pending presenter bit is replaced by the
                // invalidate-all bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the only id accepted, the same id setPresenter passes to notifyPropertyChanged.
        if (43 == variableId) {
            setPresenter((com.dorviza.patientapp.presenter.dormeto.SymptomListPresenter) variable);
        }
        else {
            // Returning false tells the caller this id does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@androidx.annotation.Nullable com.dorviza.patientapp.presenter.dormeto.SymptomListPresenter Presenter) {
        // Moves the observer in slot 0 to the new presenter, so its change notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.dorviza.patientapp.presenter.dormeto.SymptomListPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.dorviza.patientapp.presenter.dormeto.SymptomListPresenter Presenter, int fieldId) {
        // Only a whole-object change (BR._all) marks the presenter dirty; a single-property change
        // returns false and starts no rebind.
        if (fieldId == com.dorviza.patientapp.BR._all) {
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
            // Copying and clearing under the lock means a change arriving while views are updated
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A presenter-only pass (0x1) changes no view, because the click handler looks up the
        // presenter when a click arrives.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnSave.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.dorviza.patientapp.presenter.dormeto.SymptomListPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            // With no presenter set, a click on btnSave does nothing.
            presenter.saveAnswers();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
