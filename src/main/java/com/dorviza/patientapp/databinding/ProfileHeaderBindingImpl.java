/*
 * Binds a header layout of three id-mapped views (a LinearLayout, a text view and a plain View)
 * into the superclass. No variables or observed data are bound, so a rebind only clears one dirty
 * flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public class ProfileHeaderBindingImpl extends NotificationBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout rootLayout;

	static {
		// Resource ids are given here as literal numbers. They map to slots 1 to 3, with the root
		// in slot 0 of the four-slot array.
		sViewsWithIds.put(2131364455, 1);
		sViewsWithIds.put(2131364687, 2);
		sViewsWithIds.put(2131362979, 3);
	}

	public ProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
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
	protected void executeBindings() {
		synchronized (this) {
			// Nothing is written to any view; the rebind only resets the flag so that
			// hasPendingBindings returns false.
			mDirtyFlags = 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Accepts any variable id without storing it.
		boolean variableSet = true;
		return variableSet;
	}

	private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are passed out of order: slot 3 as the LinearLayout, 1 as the text view and 2 as
		// the plain View. rootLayout keeps slot 0.
		super(bindingComponent, root, 0, (LinearLayout) bindings[3], (AppTextView) bindings[1], (View) bindings[2]);
		rootLayout = (LinearLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
