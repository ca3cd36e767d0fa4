/*
 * Binds the diagnosis selection layout to an IndicationSelectionPresenter and routes the confirm
 * button's click to it. Setting the presenter registers it for change events, marks it dirty and
 * requests a rebind. executeBindings acts only on the full-rebind bit, where it attaches the
 * single ClickCallback listener. Patient data is only stored, and clicks arrive in onClick2, which
 * calls the presenter set at that moment.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.risa.presenter.registration.IndicationSelectionPresenter;

public class RegistrationBindingImpl extends RisaDiagnosisBinding implements ClickCallback.ClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Id-mapped views fill slots 2 to 8. Slot 1, the only AppButton, has no id entry, and slot
		// 0 is the root, giving nine slots.
		sViewsWithIds.put(R.id.text_risa_provide_diagnosis, 2);
		sViewsWithIds.put(R.id.view1, 3);
		sViewsWithIds.put(R.id.rgbtnGroup, 4);
		sViewsWithIds.put(R.id.diagnosisListview, 5);
		sViewsWithIds.put(R.id.text_risa_dose, 6);
		sViewsWithIds.put(R.id.diagnosisErrorMessageText, 7);
		sViewsWithIds.put(R.id.other_diagnosis, 8);
	}

	@Nullable
	private final android.view.View.OnClickListener mCallback;

	public RegistrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 is the presenter and slot 1 the patient data; other slots report no change.
		switch (localFieldId) {
			case 0:
				return onChangeHandlers((IndicationSelectionPresenter) object, fieldId);
			case 1:
				return onChangePatient((PrescriptionDetails) object, fieldId);
		}
		return false;
	}

	private boolean onChangeHandlers(IndicationSelectionPresenter Handlers, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangePatient(PrescriptionDetails Patient, int fieldId) {
		// Only the whole-object id 0 sets the patient bit. No view reads patient properties, so
		// the bit just keeps hasPendingBindings true until the next rebind.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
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
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Variable id 24 is the presenter and 37 is the patient data; any other id returns false.
		if (24 == variableId) {
			setRegistrationPresenter((IndicationSelectionPresenter) variable);
		} else if (37 == variableId) {
			setData((PrescriptionDetails) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setRegistrationPresenter(@Nullable IndicationSelectionPresenter RegistrationPresenter) {
		// Registering under slot 0 moves change listening to the new presenter. Its bit 0x1 is
		// cleared by the next rebind without any view update.
		updateRegistration(0, RegistrationPresenter);
		this.registrationPresenter = RegistrationPresenter;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	public void setData(@Nullable PrescriptionDetails Data) {
		// Only the reference is stored. Unlike setRegistrationPresenter, this does not register
		// the object, set a dirty bit or request a rebind.
		this.data = Data;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Bit 0x4 is set only by invalidateAll, so the listener is attached on the first full
		// rebind and again after any later invalidateAll.
		if ((dirtyFlags & 0x4L) != 0) {
			this.risaConfirmButton.setOnClickListener(mCallback);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces every pending bit with the full-rebind bit, the only bit executeBindings
			// acts on.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final void onClick2(int sourceId, android.view.View callbackArg_0) {
		// The presenter is read at click time, and with none set the click is dropped.
		// onNextClicked always receives risaConfirmButton, not the view passed in.
		IndicationSelectionPresenter registrationPresenter = this.registrationPresenter;
		if (registrationPresenter != null) {
			registrationPresenter.onNextClicked(this.risaConfirmButton);
		}
	}

	// bit 0: presenter, bit 1: patient, bit 2: full rebind
	private long mDirtyFlags = 0xffffffffffffffffL;

	private RegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The count of 2 matches the presenter (slot 0) and patient (slot 1) registrations.
		super(bindingComponent, root, 2, (AppButton) bindings[1], (View) bindings[3], (View) bindings[6],
				(LinearLayout) bindings[8], (LinearLayout) bindings[4], (RelativeLayout) bindings[0],
				(RecyclerView) bindings[5], (AppTextView) bindings[7], (AppTextView) bindings[2]);
		this.risaConfirmButton.setTag(null);
		this.parentLayout.setTag(null);
		setRootTag(root);
		// Created before invalidateAll, so the rebind it requests has a listener to attach.
		mCallback = new ClickCallback(this, 1);
		invalidateAll();
	}

}
