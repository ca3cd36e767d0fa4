/*
 * Wraps a form footer layout of six id-mapped views (reset and save labels and buttons) and hands
 * them to the superclass as typed fields. No variables or observed data are bound, so the binding
 * cycle only sets and clears a single dirty flag.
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
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class FormFooterBindingImpl extends LoadingDoseBinding3 {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Each id maps to its slot in the array that mapBindings fills; slot 0 is the root layout,
		// so these six views take slots 1 to 6 and the array needs 7 slots.
		sViewsWithIds.put(R.id.strReset, 1);
		sViewsWithIds.put(R.id.strSave, 2);
		sViewsWithIds.put(R.id.saveButton, 3);
		sViewsWithIds.put(R.id.saveAsDraftButton, 4);
		sViewsWithIds.put(R.id.resetButton, 5);
		sViewsWithIds.put(R.id.save, 6);
	}
	@NonNull
	private final LinearLayout rootLayout;

	public FormFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
			// No view is written; clearing the flag only makes hasPendingBindings return false.
			mDirtyFlags = 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only bit 0 is set; its value matters just for hasPendingBindings, because
			// executeBindings reads no flag.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Accepts any variable id without storing it, since no view here depends on a variable.
		boolean variableSet = true;
		return variableSet;
	}

	/**
	 * Starts with every bit set. Field initializers run after the superclass constructor and
	 * before the constructor body, so the constructor's invalidateAll then narrows this to 0x1.
	 */
	private long mDirtyFlags = 0xffffffffffffffffL;

	private FormFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (AppButton) bindings[6], (ValidatedEditText) bindings[3],
				(LinearLayout) bindings[4], (AppTextView) bindings[1], (AppTextView) bindings[2],
				(AppTextView) bindings[5]);
		rootLayout = (LinearLayout) bindings[0];
		// The tag is cleared now that the view is held in rootLayout; setRootTag then links the
		// root view to this binding.
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
