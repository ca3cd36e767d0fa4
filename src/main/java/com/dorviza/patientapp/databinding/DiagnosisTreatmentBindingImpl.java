/*
 * Connects the register button of a layout to a ProductSelectionPresenter and keeps a bit mask of
 * inputs that changed since the last binding pass. The bits are 1 for handlers, 2 for patient and
 * 4 for a full invalidate. setHandlers, the change callbacks and invalidateAll set these bits, and
 * executeBindings takes and clears the mask under the instance lock. Only bit 4 leads to any view
 * work: it attaches the single click listener, so this happens after the constructor's
 * invalidateAll. onClick2, the ClickHandler method, reads the current handlers and calls
 * onContinueClick with the register button.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.upadac.presenter.registration.ProductSelectionPresenter;

public class DiagnosisTreatmentBindingImpl extends DiagnosisTreatmentBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Built once in the constructor and reused each time the listener is attached.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1;

    static {
        // Slots 0 and 1, the scroll view and the register button, have no entry here; they are the
        // two views whose tags the constructor clears. The sixteen-slot count below covers slots 0
        // to 15.
        sViewsWithIds.put(2131363626, 2);
        sViewsWithIds.put(2131362639, 3);
        sViewsWithIds.put(2131363674, 4);
        sViewsWithIds.put(2131364479, 5);
        sViewsWithIds.put(2131362929, 6);
        sViewsWithIds.put(2131363711, 7);
        sViewsWithIds.put(2131362931, 8);
        sViewsWithIds.put(2131363898, 9);
        sViewsWithIds.put(2131364205, 10);
        sViewsWithIds.put(2131364464, 11);
        sViewsWithIds.put(2131364226, 12);
        sViewsWithIds.put(2131364209, 13);
        sViewsWithIds.put(2131364145, 14);
        sViewsWithIds.put(2131363558, 15);
    }

    public DiagnosisTreatmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DiagnosisTreatmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (AppButton) bindings[1], (AppTextView) bindings[3], (View) bindings[6], (View) bindings[8], (LinearLayout) bindings[15], (RelativeLayout) bindings[2], (RelativeLayout) bindings[4], (RecyclerView) bindings[7], (ScrollView) bindings[0], (AppTextView) bindings[9], (AppTextView) bindings[14], (AppTextView) bindings[10], (AppTextView) bindings[13], (AppTextView) bindings[12], (AppTextView) bindings[11], (AppTextView) bindings[5]);

        this.registerButton.setTag((Object) null);

        this.cardScrollView.setTag((Object) null);

        setRootTag(root);
        // Assigned before invalidateAll, so the listener already exists when the requested rebind
        // attaches it.
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so afterwards bit 4 is the only bit set and the next
            // executeBindings attaches the click listener again.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot that setHandlers registers, and field 1 goes to the patient
        // handler. Any other id reports no change.
        if (localFieldId == 0) {
            return onChangeHandlers((ProductSelectionPresenter) object, fieldId);
        } else if (localFieldId != 1) {
            return false;
        } else {
            return onChangePatient((PrescriptionDetails) object, fieldId);
        }
    }

    private boolean onChangeHandlers(ProductSelectionPresenter Handlers, int fieldId) {
        // Only field id 0 sets the dirty bit and returns true. Any other field id, for example 5,
        // returns false and leaves the mask unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePatient(PrescriptionDetails Patient, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 24 goes to setHandlers and 37 to setPatient. Any other id returns false,
        // telling the caller this binding does not handle it.
        if (24 == variableId) {
            setHandlers((ProductSelectionPresenter) variable);
        } else if (37 != variableId) {
            return false;
        } else {
            setPatient((PrescriptionDetails) variable);
        }
        return true;
    }

    @Override
    public void setPatient(@Nullable PrescriptionDetails Patient) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.patient = Patient;
    }

    @Override
    public void setHandlers(@Nullable ProductSelectionPresenter Handlers) {
        // Registers the presenter as local field 0, so its change notices reach onFieldChange and
        // then onChangeHandlers.
        updateRegistration(0, Handlers);
        this.handlers = Handlers;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id that setVariable maps to setHandlers, so observers of this binding see
        // the handlers property change.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change that arrives during the
            // pass sets new bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // After construction the mask is 4, so the listener is attached. A later setHandlers
        // leaves the mask at 1, which matches nothing here; this needs no view work because
        // onClick2 reads handlers at click time.
        if ((dirtyFlags & 4) != 0) {
            this.registerButton.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // The field is read once into a local, so the null check and the call use the same
        // presenter even if setHandlers runs between them.
        ProductSelectionPresenter productSelectionPresenter = this.handlers;
        if (productSelectionPresenter != null) {
            // Passes registerButton, not the view argument, and sourceId is never checked.
            productSelectionPresenter.onContinueClick(this.registerButton);
        }
    }
}
