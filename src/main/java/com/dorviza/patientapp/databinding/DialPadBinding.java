/*
 * Binds a layout through one large constructor. Twenty-eight views are found by id and passed to
 * the superclass along with the root: ImageViews, a run of AppButtons, a TableLayout, several
 * RelativeLayouts, AppTextViews and a plain View. No variables are set and no fields are observed.
 * The dirty flag only drives hasPendingBindings and is cleared by each executeBindings pass. The
 * id table, the slot count given to mapBindings and the casts in the private constructor must stay
 * in step.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialPadBinding extends RisaPinEntryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Indices 1 to 28 come from these ids and index 0 is the root, giving the 29 slots
        // requested from mapBindings; adding an id means raising that count and adding a matching
        // cast.
        viewsWithIds.put(2131363581, 1);
        viewsWithIds.put(2131364110, 2);
        viewsWithIds.put(2131362817, 3);
        viewsWithIds.put(2131363648, 4);
        viewsWithIds.put(2131363523, 5);
        viewsWithIds.put(2131363508, 6);
        viewsWithIds.put(2131363509, 7);
        viewsWithIds.put(2131363510, 8);
        viewsWithIds.put(2131363511, 9);
        viewsWithIds.put(2131363512, 10);
        viewsWithIds.put(2131363513, 11);
        viewsWithIds.put(2131363526, 12);
        viewsWithIds.put(2131363538, 13);
        viewsWithIds.put(2131363539, 14);
        viewsWithIds.put(2131363540, 15);
        viewsWithIds.put(2131363541, 16);
        viewsWithIds.put(2131363542, 17);
        viewsWithIds.put(2131363543, 18);
        viewsWithIds.put(2131363544, 19);
        viewsWithIds.put(2131363545, 20);
        viewsWithIds.put(2131363546, 21);
        viewsWithIds.put(2131363537, 22);
        viewsWithIds.put(2131363496, 23);
        viewsWithIds.put(2131364545, 24);
        viewsWithIds.put(2131364568, 25);
        viewsWithIds.put(2131364542, 26);
        viewsWithIds.put(2131364586, 27);
        viewsWithIds.put(2131364678, 28);
    }

    /**
     * Starts at -1 so a pass counts as pending from construction; invalidateAll sets 1 and
     * executeBindings sets 0.
     */
    private long dirtyFlags = -1;

    public DialPadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includes, viewsWithIds));
    }

    private DialPadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's order, not by index. bindings[3] comes first and
        // bindings[23] second. Then come the ImageViews at 6 to 11, the AppButton at 22, and the
        // AppButtons at 13 to 21. Next are the layouts at 5, 12, 1, 0 and 4, so the root is the
        // twenty-second view argument. The AppTextViews at 2, 26, 24, 27 and 25 follow, with the
        // View at 28 last.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (com.dorviza.patientapp.customview.AppButton) bindings[23],
                (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[11],
                (com.dorviza.patientapp.customview.AppButton) bindings[22], (com.dorviza.patientapp.customview.AppButton) bindings[13],
                (com.dorviza.patientapp.customview.AppButton) bindings[14], (com.dorviza.patientapp.customview.AppButton) bindings[15],
                (com.dorviza.patientapp.customview.AppButton) bindings[16], (com.dorviza.patientapp.customview.AppButton) bindings[17],
                (com.dorviza.patientapp.customview.AppButton) bindings[18], (com.dorviza.patientapp.customview.AppButton) bindings[19],
                (com.dorviza.patientapp.customview.AppButton) bindings[20], (com.dorviza.patientapp.customview.AppButton) bindings[21],
                (android.widget.RelativeLayout) bindings[5], (android.widget.TableLayout) bindings[12],
                (android.widget.RelativeLayout) bindings[1], (android.widget.RelativeLayout) bindings[0],
                (android.widget.RelativeLayout) bindings[4],
                (com.dorviza.patientapp.customview.AppTextView) bindings[2], (com.dorviza.patientapp.customview.AppTextView) bindings[26],
                (com.dorviza.patientapp.customview.AppTextView) bindings[24], (com.dorviza.patientapp.customview.AppTextView) bindings[27],
                (com.dorviza.patientapp.customview.AppTextView) bindings[25], (android.view.View) bindings[28]);
        // parentLayout is a superclass field; its tag is cleared before setRootTag attaches this
        // binding to the root view.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
        // Any variable id is accepted and nothing is stored; the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is changed, so each pass is cheap however often a
            // rebind is requested.
            dirtyFlags = 0;
        }
    }
}
