/*
 * Binds the symptom-log screen. It finds 23 views, passes most of them to the superclass and keeps
 * the root LinearLayout itself. setDormeToPresenter can be reached directly or through setVariable
 * with id 43. It registers the presenter as observed field 0, stores it, sets dirty bit 0x1 and
 * requests a rebind, and a change reported by the presenter later sets the same bit through
 * onFieldChange. executeBindings only installs the click callback, and onClick2 reads the current
 * presenter each time it fires and calls loadSymptoms.
 */
package com.dorviza.patientapp.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;

/**
 * Binds the symptom-log layout. It owns one observed field, the presenter, and one click callback,
 * which is attached to btnAddPelteBex.
 */
public class DormeToBinding4 extends PelteBexBinding5 implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids fill slots 2 to 22. Slot 0 is the root, and slot 1 is btnAddPelteBex, which
        // has no entry here; its tag is cleared in the constructor once it is mapped.
        sViewsWithIds.put(R.id.dormeToDescription, 2);
        sViewsWithIds.put(R.id.clDormeToPrevious, 3);
        sViewsWithIds.put(R.id.rcvDormeTo, 4);
        sViewsWithIds.put(R.id.scrollViewPelteBex, 5);
        sViewsWithIds.put(R.id.symtomEntry, 6);
        sViewsWithIds.put(R.id.symtomName, 7);
        sViewsWithIds.put(R.id.seperator, 8);
        sViewsWithIds.put(R.id.textViewSymtomsFeel, 9);
        sViewsWithIds.put(R.id.transparentclDormeToFeeling, 10);
        sViewsWithIds.put(R.id.clDormeToFeeling, 11);
        sViewsWithIds.put(R.id.cbExcellent, 12);
        sViewsWithIds.put(R.id.excellentSpace, 13);
        sViewsWithIds.put(R.id.excellent, 14);
        sViewsWithIds.put(R.id.cbGood, 15);
        sViewsWithIds.put(R.id.goodSpace, 16);
        sViewsWithIds.put(R.id.good, 17);
        sViewsWithIds.put(R.id.cbUnwell, 18);
        sViewsWithIds.put(R.id.unwellSpace, 19);
        sViewsWithIds.put(R.id.unwell, 20);
        sViewsWithIds.put(R.id.cbVeryUnwell, 21);
        sViewsWithIds.put(R.id.veryUnwellSpace, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Built once in the constructor with this binding as its ClickHandler and source id 1.
     * onClick2 ignores the source id, so this is the only click path.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public DormeToBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 23 slots: the root at index 0, btnAddPelteBex at 1 and the 21 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DormeToBinding4(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observed fields. Local field 0 is the presenter registered in
        // setDormeToPresenter.
        super(bindingComponent, root, 1
            , (com.dorviza.patientapp.customview.AppButton) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[12]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[15]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[18]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[10]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[13]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[16]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[19]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[22]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            );
        // initialize components
        this.btnAddPelteBex.setTag(null);
        this.rootLayout =  (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-invalidate bit and the only bit executeBindings tests. Assigning
                // it replaces every other bit, including the initial all-ones value set by the
                // field initializer.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the presenter, is observed. Any other id is reported as unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.dorviza.patientapp.presenter.dormeto.DormeToListPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.dorviza.patientapp.presenter.dormeto.DormeToListPresenter Presenter, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the presenter bit and returns true. Other property ids return
            // false and mark nothing dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDormeToPresenter(@Nullable com.dorviza.patientapp.presenter.dormeto.DormeToListPresenter Presenter) {
        // Registers the new presenter as observed local field 0 in place of the previous one, so
        // later changes arrive through onFieldChange.
        updateRegistration(0, Presenter);
        this.dormeToPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 43 is the same id that setVariable routes here, so listeners on this binding are told of
        // the new presenter.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full invalidate. A presenter change alone (0x1)
        // leaves the view untouched, because the callback reads dormeToPresenter when the
        // click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnAddPelteBex.setOnClickListener(clickCallback);
        }
    }
    // callback impls
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dormeToPresenter
        com.dorviza.patientapp.presenter.dormeto.DormeToListPresenter dormeToPresenter = this.dormeToPresenter;
        // dormeToPresenter != null
        boolean dormeToPresenterJavaLangObjectNull = false;

        // The field is copied to a local before the null check, so a click before
        // setDormeToPresenter, or after the presenter is set to null, does nothing.
        dormeToPresenterJavaLangObjectNull = (dormeToPresenter) != (null);
        if (dormeToPresenterJavaLangObjectNull) {
            dormeToPresenter.loadSymptoms();
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43 is accepted. Any other id returns false and leaves the presenter unchanged.
        if (43 == variableId) {
            setDormeToPresenter((com.dorviza.patientapp.presenter.dormeto.DormeToListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
