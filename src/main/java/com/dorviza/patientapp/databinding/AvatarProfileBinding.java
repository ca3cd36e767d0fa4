/*
 * Connects a view tree rooted at a LinearLayout to the typed view fields declared by
 * AvatarListItemBinding; it holds no variables and observes nothing. The public constructor has
 * mapBindings walk the root and fill a 13-slot array, with slot 0 for the root and slots 1 to 12
 * found through the id table below. The private constructor hands those slots to the superclass,
 * stores this binding on the root and marks everything dirty, so a rebind here only clears the
 * dirty flag.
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

public class AvatarProfileBinding extends AvatarListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives each layout id its slot in the bindings array; slots start at 1 because 0 holds the
     * root, which is why mapBindings is asked for 13 slots.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.avatar_profile_avatar_aiv, 1);
        viewIdMap.put(R.id.avatar_profile_edit_top_layout, 2);
        viewIdMap.put(R.id.avatar_profile_avatar_bg_view2, 3);
        viewIdMap.put(R.id.avatar_profile_pencil_img, 4);
        viewIdMap.put(R.id.imageView25, 5);
        viewIdMap.put(R.id.avatar_profile_edit_info_title, 6);
        viewIdMap.put(R.id.avatar_profile_username_tv_child, 7);
        viewIdMap.put(R.id.avatar_profile_edit_img, 8);
        viewIdMap.put(R.id.as_rep_tv_top, 9);
        viewIdMap.put(R.id.avatar_profile_edit_layout, 10);
        viewIdMap.put(R.id.avatar_profile_edit_info_btn, 11);
        viewIdMap.put(2131363035, 12);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits are set until the first executeBindings, so hasPendingBindings reports true right
     * after construction.
     */
    private long dirtyFlags = -1;

    public AvatarProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIdMap));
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
        // Returns false for every change, since this binding registers no observables.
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
        boolean variableSet = true;
        return variableSet;
    }

    private AvatarProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, not slot order: slot 8 comes first as
        // AvatarImageView and slot 5 second as a plain View, and every slot from 1 to 12 appears
        // once. Each cast must match the view type in the layout or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (AvatarImageView) bindings[8]
                , (View) bindings[5]
                , (View) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[12]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[2]
                , (AppTextView) bindings[11]
                , (AppTextView) bindings[9]
                , (AppCompatTextView) bindings[4]
                , (AppTextView) bindings[10]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so the binding can later be found from the view.
        setRootTag(root);

        // invalidate ui-bound observables
        invalidateAll();
    }

}
