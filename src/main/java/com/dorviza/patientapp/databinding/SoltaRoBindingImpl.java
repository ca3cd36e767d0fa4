/*
 * The presenter is the only variable and is observed at local index 0. Construction fills ten
 * slots, clears the export button's and root's tags, creates a click callback and invalidates
 * everything. Only the full-invalidation bit attaches that callback to exportButton. Setting or
 * changing the presenter marks bit 0x1 but updates no view, because onClick2 fetches the current
 * presenter at click time.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.BR;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.presenter.soltaro.SoltaRoPresenter;

/**
 * Binds the export options layout to a SoltaRoPresenter; its one button submits the report
 * through the presenter.
 */
public class SoltaRoBindingImpl extends ExportOptionsBinding2 implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is absent: that button is found by its tag and cleared below. Entries need not be
        // in slot order, e.g. viewButton 9 comes before optionThree 8.
        sViewsWithIds.put(R.id.rlTabs, 2);
        sViewsWithIds.put(R.id.one, 3);
        sViewsWithIds.put(R.id.optionOne, 4);
        sViewsWithIds.put(R.id.two, 5);
        sViewsWithIds.put(R.id.optionTwo, 6);
        sViewsWithIds.put(R.id.three, 7);
        sViewsWithIds.put(R.id.viewButton, 9);
        sViewsWithIds.put(R.id.optionThree, 8);
    }

    @NonNull
    private final ScrollView rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    public SoltaRoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }

    private SoltaRoBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Arguments follow the superclass order: exportButton in slot 1 is first, viewButton in
        // slot 9 second, and rlTabs in slot 2 last. A mismatched slot type fails the cast.
        super(bindingComponent, root, 1, (AppButton) bindings[1], (AppButton) bindings[9]
                , (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[8], (AppTextView) bindings[3], (AppTextView) bindings[5]
                , (AppTextView) bindings[7], (AppTextView) bindings[2]);

        // All bits start set; invalidateAll below replaces them with 0x2, the bit that installs
        // the click listener.
        dirtyFlags = -1;
        exportButton.setTag(null);
        rootLayout = (ScrollView) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // The callback id 1 is not checked by onClick2.
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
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
        boolean variableSet = true;
        // Must match the id passed to notifyPropertyChanged in setSoltaRoPresenter; any
        // other id returns false.
        if (43 == variableId) {
            setSoltaRoPresenter((SoltaRoPresenter) variable);
        } else variableSet = false;

        return variableSet;
    }

    @Override
    public void setSoltaRoPresenter(@Nullable SoltaRoPresenter Presenter) {
        // Index 0 replaces the observed presenter, so its later changes reach onChangePresenter.
        updateRegistration(0, Presenter);
        this.soltaRoPresenter = Presenter;
        synchronized (this) {
            // executeBindings never tests bit 0x1, so this only forces a pass that changes no
            // view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings acts on.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((SoltaRoPresenter) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangePresenter(SoltaRoPresenter Presenter, int fieldId) {
        // Only BR._all is handled; other property ids return false and set no bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying then clearing under one lock keeps a flag set during this pass for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Because presenter changes never set 0x2, the listener is installed once and never
        // swapped.
        if ((dirtyFlags & 0x2L) != 0) {
                this.exportButton.setOnClickListener(clickListener);
        }
    }
    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        SoltaRoPresenter presenter = soltaRoPresenter;
        // With no presenter set, the click does nothing.
        boolean presenterDefined = false;
        presenterDefined = (presenter) != (null);
        if (presenterDefined) {
            presenter.submitReport();
        }
    }
}
