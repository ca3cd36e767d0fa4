/*
 * Binds an expandable list row that has no variables. A static map gives eleven view ids their
 * slots 1 to 11, and mapBindings fills a twelve slot array from the root. The constructor hands
 * those views to AvatarListItemBinding in the order its constructor expects. Slot 0 is the root
 * LinearLayout, which is kept here with its tag cleared. invalidateAll queues one rebind, and
 * since nothing is bound, executeBindings only clears the dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AvatarImageView;

/**
 * Binds avatar_list_item, the expandable row of InjectionReportView. No variables; the row has no
 * image layout of its own, so imageLayout stays null.
 */
public class AvatarListItemBindingImpl extends AvatarListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers here must match the indexes read in the private constructor; renumbering one
     * side without the other would hand the wrong view to a field or throw a ClassCastException.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.avatar_list_top_divider, 1);
        viewIdMap.put(R.id.avatar_list_container, 2);
        viewIdMap.put(R.id.avatar_list_heading, 3);
        viewIdMap.put(R.id.avatar_list_arrow, 4);
        viewIdMap.put(R.id.avatar_list_injection_container, 5);
        viewIdMap.put(R.id.avatar_list_avatar, 6);
        viewIdMap.put(R.id.avatar_list_header, 7);
        viewIdMap.put(R.id.avatar_list_left, 8);
        viewIdMap.put(R.id.avatar_list_right, 9);
        viewIdMap.put(R.id.avatar_list_lot_expiry_container, 10);
        viewIdMap.put(R.id.avatar_list_bottom_divider, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public AvatarListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve covers the root at slot 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    private AvatarListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameter list, not slot order. For example, the
        // bottom divider at slot 11 comes before the top divider at slot 1, and the avatar at slot
        // 6 comes first.
        super(bindingComponent, root, 0
                , (AvatarImageView) bindings[6]
                , (View) bindings[11]
                , (View) bindings[1]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[10]
                , (RelativeLayout) null
                , (RelativeLayout) bindings[2]
                , (AppTextView) bindings[7]
                , (AppTextView) bindings[8]
                , (AppCompatTextView) bindings[3]
                , (AppTextView) bindings[9]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag has already been read by mapBindings, so it is cleared before
        // setRootTag attaches this binding.
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
