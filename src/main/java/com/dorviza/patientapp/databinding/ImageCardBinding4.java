/*
 * Binds a layout with a RelativeLayout root and four id-tagged views (a button, an image, a text
 * and an auto-scaling text) but no variables or expressions. The public constructor collects the
 * views with mapBindings. The private constructor hands them to the superclass, tags the root and
 * calls invalidateAll to schedule a first pass, which only clears the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageCardBinding4 extends SuccessThanksBinding {

    /**
     * The 5 is the slot count: slot 0 is cast to the RelativeLayout kept in rootLayout, and slots
     * 1 to 4 are filled through viewsWithIds.
     */
    public ImageCardBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5
        , includes, viewsWithIds));
    }
    private ImageCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observable fields are watched, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (com.dorviza.patientapp.customview.AppButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            , (com.dorviza.patientapp.customview.AutoScaleTextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag the layout left on this view. setRootTag then records this
        // binding on root so DataBindingUtil.getBinding can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout defines, so setting it alone marks the whole
                // binding dirty.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(2131362822, 1);
        viewsWithIds.put(2131364186, 2);
        viewsWithIds.put(2131364435, 3);
        viewsWithIds.put(2131361994, 4);
    }
}
