/*
 * Attaches twenty views and one presenter variable to MainScreenBinding. The constructor casts the
 * mapped views into the base class fields, then invalidateAll schedules the first pass.
 * setVariable or setPresenter stores the presenter, sets dirty bit 0x1 and requests a rebind.
 * executeBindings clears the flags, copies the presenter's last-injection text into its view and
 * installs five click listeners that forward to presenter methods.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AutoScaleTextView;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.presenter.injections.InjectionHomePresenter;

public class FragmentInjectionHomeBindingImpl extends MainScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks a new presenter and bit 0x2 a full invalidation; -1 leaves every bit pending
     * until the first pass. Example: invalidateAll gives 0x2, then setPresenter ORs in 0x1 for
     * 0x3, and one executeBindings clears both.
     */
    private long mDirtyFlags = -1L;

    public FragmentInjectionHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 21 and the constructor reads indexes 1 to 20 in the order the base
        // constructor's parameters expect; adding a view means changing both.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentInjectionHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AvatarImageView) bindings[1]
            , (AppButton) bindings[2]
            , (AppButton) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (ProgressBar) bindings[12]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[14]
            , (AutoScaleTextView) bindings[15]
            , (AutoScaleTextView) bindings[16]
            , (AutoScaleTextView) bindings[17]
            , (AutoScaleTextView) bindings[18]
            , (AutoScaleTextView) bindings[19]
            , (AutoScaleTextView) bindings[20]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the only id accepted; any other id leaves the presenter untouched and returns
        // false.
        if (43 == variableId) {
            setPresenter((InjectionHomePresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The argument may be null, because the text update and all five listeners check for null
     * first. The field is assigned before the flag is set, so the pass that requestRebind triggers
     * reads the new presenter.
     */
    public void setPresenter(@Nullable InjectionHomePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the views are touched, so a setPresenter that arrives during
        // the pass sets them again and schedules another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no presenter the text view keeps whatever it showed before; it is not cleared.
        if (presenter != null) {
            this.tvLastInjectionValue.setText(presenter.getLastInjectionText());
        }
        // The layout binds the card's buttons and icons to the presenter, read when the click happens.
        this.btnPrepInject.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onTrackerOpen();
            }
        });
        this.btnForgotToLog.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onEditLog();
            }
        });
        this.imMedicationSettings.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onTipsClick();
            }
        });
        this.imChangeReminder.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onSettingsOpen();
            }
        });
        this.imAddPelteBex.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onScheduleRequested();
            }
        });
    }
}
