/*
 * Wires the login layout's next button to a LoginPresenter and observes that presenter.
 * setEmailPresenter, also reached from setVariable with id 43, registers the presenter in
 * observable slot 0, stores it, sets flag 0x1 and requests a rebind; change events from the
 * presenter arrive in onFieldChange and set the same flag. invalidateAll sets flag 0x2, and
 * executeBindings installs the click listener only under that flag, so the listener is attached on
 * the first rebind after construction. A click then reaches onClick2, which forwards to the
 * presenter's onLoginClicked when one is set.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.LoginPresenter;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.generated.callback.ClickCallback;
import com.dorviza.patientapp.validator.ValidatedEditText;

public class PresenterButtonBinding extends EmailInputBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only slots 2 to 4 are found by id; slot 0 is the root and slot 1 is the button, both
        // located by their layout tags, giving the 5 slots passed to mapBindings.
        viewIdMap.put(R.id.as_rep_tv, 2);
        viewIdMap.put(R.id.as_rep_tv_bottom, 3);
        viewIdMap.put(R.id.login_presenter_scrollview, 4);
    }

    private long dirtyFlags = -1;


    public PresenterButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private boolean onPresenterChanged(LoginPresenter Presenter, int fieldId) {
        // Field id 0 stands for a change to the whole observed object; changes to single
        // properties return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
    public void setEmailPresenter(@Nullable LoginPresenter Presenter) {
        updateRegistration(0, Presenter);
        this.emailPresenter = Presenter;
        synchronized (this) {
            // Flag 0x1 alone does not reinstall the listener, since executeBindings tests only
            // 0x2; the click handler reads the presenter field at click time instead.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPresenterChanged((LoginPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        LoginPresenter emailPresenter = this.emailPresenter;


        // With no presenter set, the click does nothing.
        if (emailPresenter != null) {
            emailPresenter.onLoginClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.nextButton.setOnClickListener(clickCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (43 == variableId) {
            setEmailPresenter((LoginPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private PresenterButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single presenter registered under
        // slot 0.
        super(bindingComponent, root, 1
                , (AppButton) bindings[1]
                , (ValidatedEditText) bindings[4]
                , (RelativeLayout) bindings[0]
                , (AppTextView) bindings[3]
                , (RelativeLayout) bindings[2]
        );
        this.nextButton.setTag(null);
        this.parentLayout.setTag(null);

        setRootTag(root);

        // listeners
        clickCallback = new ClickCallback(this, 1);
        // invalidate ui-bound observables
        invalidateAll();
    }

    /**
     * Created in the constructor before invalidateAll, so it already exists when executeBindings
     * first installs it on the button.
     */
    @Nullable
    private final View.OnClickListener clickCallback;

}
