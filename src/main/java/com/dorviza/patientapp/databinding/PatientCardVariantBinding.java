/*
 * Binds a second doctor card layout with a LinearLayout root to ResourceListItemBinding3. It finds
 * nine views by id: dividers, the doctor's image, name and telephone, a title, an sqView text and
 * an expand image. The public constructor maps the tree once into ten slots. The private one casts
 * the views into the superclass, clears the root tag, registers itself on the root and requests a
 * first rebind. With no variables bound, executeBindings only resets the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;

public class PatientCardVariantBinding extends ResourceListItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Shares ids with PatientCardBinding2 but uses title and sqView instead of address and the
        // details layout. Slot numbers apply only within this class.
        sViewsWithIds.put(R.id.divider_bottom, 1);
        sViewsWithIds.put(R.id.divider_top, 2);
        sViewsWithIds.put(R.id.doctor_image, 3);
        sViewsWithIds.put(R.id.doctor_name, 4);
        sViewsWithIds.put(R.id.doctor_telephone, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.sqView, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.expand_img, 9);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    public PatientCardVariantBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PatientCardVariantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text arguments are passed as slots 7, 4, 5 and 6 (sqView, name, telephone, title) in
        // the superclass parameter order. Each must stay an AppTextView in the layout, or the cast
        // throws.
        super(bindingComponent, root, 0
            , (View) bindings[9]
            , (View) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[5]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[6]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind, so hasPendingBindings reports true right after construction.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing the value and reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a rebind only marks this binding clean.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
