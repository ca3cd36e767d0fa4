/*
 * Binds a screen whose export button calls the presenter's onExportClicked. It passes the
 * ExportOptionsBinding superclass the button, three containers and three labels found by
 * mapBindings. setPresenter, or setVariable with id 43, registers a SoltaRoPresenter as observed
 * local field 0, stores it and requests a rebind. onFieldChange sets the same 0x1 bit when the
 * presenter reports field 0. executeBindings attaches the shared ClickCallback only on a full
 * rebind. The callback reads the current presenter at click time, so replacing the presenter needs
 * no new listener.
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

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.upadac.presenter.more.SoltaRoPresenter;

public class MoreScreenBinding extends ExportOptionsBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps seven view ids to slots 2 to 8. Slots 0 and 1, the scroll view and export button,
        // have no entry here and are cast directly in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131364382, 2);
        viewsWithIds.put(2131363055, 3);
        viewsWithIds.put(2131364383, 4);
        viewsWithIds.put(2131363056, 5);
        viewsWithIds.put(2131364384, 6);
        viewsWithIds.put(2131363057, 7);
        viewsWithIds.put(2131362074, 8);
    }

    // views
    @NonNull
    private final ScrollView scrollView;
    // dirty flags: 0x1 presenter, 0x2 full rebind
    private long dirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener clickCallback;

    public MoreScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 to 8, which the casts below read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private MoreScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppButton) bindings[1]
            , (AppButton) bindings[8]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (AppTextView) bindings[2]
            , (AppTextView) bindings[4]
            , (AppTextView) bindings[6]
        );
        this.exportButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickCallback(this, 1);
        // Replaces the initial -1 with 0x2, so the first executeBindings attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The value is copied and then cleared under the lock. A bit set by setPresenter after the
        // copy survives for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the full-rebind bit attaches the listener. Example: a presenter set before the
        // first pass gives 0x2 | 0x1 = 3, so the listener is attached. A later setPresenter leaves
        // only 0x1, and the existing listener stays and still reaches the new presenter through
        // mPresenter.
        if ((dirtyFlags & 0x2L) != 0) {
            this.exportButton.setOnClickListener(clickCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the presenter registered by setPresenter; no other local field is
        // registered, so other ids return false.
        switch (localFieldId) {
            case 0 :
                return onPresenterChanged((SoltaRoPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onPresenterChanged(SoltaRoPresenter object, int fieldId) {
        // Only fieldId 0 counts. Other property ids of the presenter return false, which requests
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 43, the id setPresenter also notifies. Returning false for
        // other ids tells the caller the variable does not belong to this layout.
        if (43 == variableId) {
            setPresenter((SoltaRoPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable SoltaRoPresenter Presenter) {
        // Registering before storing moves the change observer from the old presenter to the new
        // one.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that property 43 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        SoltaRoPresenter Presenter = this.mPresenter;
        // presenter.onExportClicked()
        boolean PresenterOnExportClicked = false;
        // presenter != null
        boolean PresenterJavaLangObjectNull = false;



        // The presenter is null before setPresenter runs or after it is given null, and the click
        // is then ignored.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {




            PresenterOnExportClicked = true;
        }
        if (PresenterOnExportClicked) {
            Presenter.onExportClicked();
        }
    }
}
