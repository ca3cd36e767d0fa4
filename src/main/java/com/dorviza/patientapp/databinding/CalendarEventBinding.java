/*
 * Binds a calendar injection log row from two inputs held in fields of AvatarHeaderBinding:
 * patient log data and a calendar presenter. Each setter marks its own dirty bit and queues a
 * rebind. executeBindings then writes the formatted injection time into injectionDateText. The
 * constructor maps nine slots and passes slots 1 to 8 to the superclass before the first
 * invalidateAll.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.presenter.calendar.CalendarInjectionLogPresenter;

public class CalendarEventBinding extends AvatarHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public CalendarEventBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CalendarEventBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AvatarImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (ScrollView) bindings[4]
            , (AppTextView) bindings[5]
            , (AppTextView) bindings[6]
            , (AppTextView) bindings[7]
            , (AppTextView) bindings[8]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full refresh bit; 0x1 and 0x2 are taken by patientData and
                // calendarPresenter in their setters.
                mDirtyFlags = 0x4L;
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
        // Only id 38 is routed here. The presenter has no id in this branch, so it can be set only
        // by calling setCalendarPresenter directly.
        if (38 == variableId) {
            setPatientData((MedicationConsumptionLogData) variable);
        }
        else {
            // Returning false tells the caller the id does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPatientData(@Nullable MedicationConsumptionLogData patientData) {
        this.patientData = patientData;
        synchronized(this) {
            // OR keeps any bits already pending, so setting both variables before the next pass
            // leaves flags at 0x3 and one run of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setCalendarPresenter(@Nullable CalendarInjectionLogPresenter calendarPresenter) {
        this.calendarPresenter = calendarPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            // Flags are cleared but never read, so every pass rewrites the date text whichever bit
            // caused it.
            mDirtyFlags = 0;
        }
        // With no presenter nothing is written. A missing patientData passes 0 to
        // formatInjectionTime instead, so setting only the presenter formats time 0.
        if (calendarPresenter != null) {
            // read calendarPresenter.formatInjectionTime(patientData.injectedDate)
            this.injectionDateText.setText(calendarPresenter.formatInjectionTime(patientData != null ? patientData.getInjectedDate() : 0));
        }
    }
}
