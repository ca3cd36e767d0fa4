/*
 * Wraps a PIN entry layout of 23 id-mapped views, among them ten digit buttons, an erase button
 * and five ImageViews, and passes them to the superclass as typed fields. No variables or observed
 * data are bound, so the binding cycle only sets and clears one dirty flag.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

public class ScaleGridBindingImpl extends RisaPinBinding3 {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Every view here has an id entry and fills slots 1 to 23. Slot 0 is the root, so
		// mapBindings is asked for 24 slots.
		sViewsWithIds.put(R.id.risaPatientContentparentLayout, 1);
		sViewsWithIds.put(R.id.pin_risa_patient_name, 2);
		sViewsWithIds.put(R.id.pin_risa_patient_diagnosis, 3);
		sViewsWithIds.put(R.id.num_action, 4);
		sViewsWithIds.put(R.id.num1, 5);
		sViewsWithIds.put(R.id.table_enter_pin, 6);
		sViewsWithIds.put(R.id.radio_sono_1, 7);
		sViewsWithIds.put(R.id.radio_sono_2, 8);
		sViewsWithIds.put(R.id.radio_sono_3, 9);
		sViewsWithIds.put(R.id.radio_sono_4, 10);
		sViewsWithIds.put(R.id.radio_sono_5, 11);
		sViewsWithIds.put(R.id.table_keys, 12);
		// Digit buttons one to nine take slots 13 to 21, zero takes 22 and erase takes 23.
		sViewsWithIds.put(R.id.btn_one, 13);
		sViewsWithIds.put(R.id.btn_two, 14);
		sViewsWithIds.put(R.id.btn_three, 15);
		sViewsWithIds.put(R.id.btn_four, 16);
		sViewsWithIds.put(R.id.btn_five, 17);
		sViewsWithIds.put(R.id.btn_six, 18);
		sViewsWithIds.put(R.id.btn_seven, 19);
		sViewsWithIds.put(R.id.btn_eight, 20);
		sViewsWithIds.put(R.id.btn_nine, 21);
		sViewsWithIds.put(R.id.btn_zero, 22);
		sViewsWithIds.put(R.id.erase, 23);
	}

	public ScaleGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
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
		boolean variableSet = true;
		// Accepts any variable id without storing it, since no view depends on a variable.
		return variableSet;
	}

	/**
	 * Starts with every bit set. Field initializers run after the superclass constructor and
	 * before the constructor body, so invalidateAll in the constructor narrows this to 0x1.
	 */
	private long mDirtyFlags = 0xffffffffffffffffL;

	private ScaleGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass receives slot 23 (erase) first and zero's slot 22 ahead of one to nine,
		// followed by the layouts in slots 5, 12, 1, 0 and 4.
		super(bindingComponent, root, 0, (AppButton) bindings[23], (AppTextView) bindings[2], (AppTextView) bindings[3],
				(ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9],
				(ImageView) bindings[10], (ImageView) bindings[11], (AppButton) bindings[22], (AppButton) bindings[13],
				(AppButton) bindings[14], (AppButton) bindings[15], (AppButton) bindings[16], (AppButton) bindings[17],
				(AppButton) bindings[18], (AppButton) bindings[19], (AppButton) bindings[20], (AppButton) bindings[21],
				(RelativeLayout) bindings[5], (TableLayout) bindings[12], (RelativeLayout) bindings[1],
				(RelativeLayout) bindings[0], (RelativeLayout) bindings[4]);
		// Only parentLayout's tag is cleared before setRootTag links the root to this binding.
		this.parentLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
