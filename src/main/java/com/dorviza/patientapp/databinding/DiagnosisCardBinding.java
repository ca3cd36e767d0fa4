/*
 * Keeps one CodeValue and shows its value in a single TextView. setVariable stores the CodeValue
 * and sets bit 0x1, and invalidateAll sets 0x2. executeBindings copies the dirty bits, clears
 * them, and rewrites the text when either bit is set.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import report.model.CodeValue;

/**
 * Binds one condition card (layout_of_rectangular_card_with_text, DiagnosisCardAdapter's
 * rows): the variable codevalue (BR id 7) gives the card's text.
 */
public class DiagnosisCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;
    @Nullable
    private CodeValue mCodevalue;
    private long mDirtyFlags = -1L;

    public DiagnosisCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The text view is looked up by id on the root instead of through mapBindings.
        this.text = root.findViewById(R.id.text);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 7) {
            synchronized (this) {
                // If 0x2 from invalidateAll is still pending, OR gives 0x3; either way the 0x3
                // mask check in executeBindings passes.
                mDirtyFlags |= 0x1L;
            }
            mCodevalue = (CodeValue) variable;
            notifyPropertyChanged(7);
            super.requestRebind();
            return true;
        }
        // Any id other than 7 is rejected and leaves the stored value alone.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null CodeValue clears the text by passing null.
            text.setText(mCodevalue != null ? mCodevalue.getValue() : null);
        }
    }
}
