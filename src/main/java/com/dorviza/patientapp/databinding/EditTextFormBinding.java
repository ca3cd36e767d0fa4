/*
 * Connects a form layout to one LoginEmailPresenter variable. setVariable routes id 43 to
 * setPresenter, which registers the presenter as observed local field 0, stores it and requests a
 * rebind. The first executeBindings attaches one shared click listener to btnEmailNext. Each click
 * reaches onClick2 through ClickCallback, which reads the current presenter and calls
 * onNextClicked. A presenter change updates no view, because the presenter is read only when a
 * click arrives.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.generated.callback.ClickCallback;
import login.LoginEmailPresenter;

public class EditTextFormBinding extends UpadacLoginEmailBinding implements ClickCallback.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Index 1, the next button, has no entry here; index 0 is the root and indices 2 to 7 come
        // from these ids, giving the 8 slots passed to mapBindings.
        viewsWithIds.put(2131364649, 2);
        viewsWithIds.put(2131363682, 3);
        viewsWithIds.put(2131364571, 4);
        viewsWithIds.put(2131364570, 5);
        viewsWithIds.put(2131362513, 6);
        viewsWithIds.put(2131362962, 7);
    }

    // bit 0: presenter changed, bit 1: click listener not yet attached
    private long dirtyFlags = -1;

    /**
     * Created once in the constructor with source id 1 and reused for every pass that attaches it.
     */
    @Nullable
    private final View.OnClickListener nextClickListener;

    public EditTextFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private EditTextFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, the one setPresenter later fills as local field 0.
        super(bindingComponent, root, 1, (com.dorviza.patientapp.customview.AppButton) bindings[1],
                (com.dorviza.upadac.customview.UpadacAnimatedEditText) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.RelativeLayout) bindings[3],
                (android.widget.RelativeLayout) bindings[0],
                (com.dorviza.patientapp.customview.AppTextView) bindings[5],
                (android.widget.RelativeLayout) bindings[4],
                (android.view.View) bindings[2]);
        this.btnEmailNext.setTag(null);
        this.rlLoginEmailParent.setTag(null);
        setRootTag(root);
        // listeners
        this.nextClickListener = new ClickCallback(this, 1);
        // The listener is assigned before invalidateAll schedules the pass that attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, so the first pass attaches the listener; bit 0 stays clear because
            // no presenter has been set yet.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the presenter unchanged.
        if (43 == variableId) {
            setPresenter((LoginEmailPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable LoginEmailPresenter Presenter) {
        // Registering first routes later change notifications from this presenter to onFieldChange
        // as local field 0.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 0 is set, but executeBindings acts only on bit 1, so a new presenter changes no
            // view; clicks pick it up because onClick2 reads this.presenter each time.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((LoginEmailPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(LoginEmailPresenter Presenter, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true; a change reported for any other
        // property id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // updated stays set for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: right after construction the flags are 2, so the listener is attached; after a
        // later setPresenter alone they are 1, 1 & 2 is 0, and nothing is reattached.
        if ((dirtyFlags & 2) != 0) {
            this.btnEmailNext.setOnClickListener(this.nextClickListener);
        }
    }

    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // Copied to a local so the null check and the call use the same reference even if
        // setPresenter runs meanwhile; sourceId is not checked, as only the one callback with id 1
        // exists.
        LoginEmailPresenter mPresenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        presenterJavaLangObjectNull = (mPresenter) != (null);
        if (presenterJavaLangObjectNull) {
            mPresenter.onNextClicked();
        }
    }
}
