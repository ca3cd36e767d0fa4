/*
 * Keeps the injection-details screen in step with one presenter. setPresenter, or a change event
 * from the registered presenter, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then takes the bits and updates only the views they cover. The presenter's screenLoadedFor value
 * picks the title text and whether the log button and icon are shown, and its avatar drawable
 * fills the icon. Clicks reach onClick2 through two ClickCallback objects made once in the
 * constructor, each with its own source id. The flags are guarded by synchronized(this), while the
 * presenter field is read without a lock.
 */
package com.dorviza.patientapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;

/**
 * Binds the injection details layout to a GarnoVioInjectionPresenter and routes clicks on the
 * log button and icon back to it. Dirty bits: 0x1 presenter replaced, 0x2 screenLoadedFor changed,
 * 0x4 full rebind.
 */
public class InjectionDetailsBindingImpl extends InjectionDateBinding implements com.dorviza.patientapp.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have no binding expressions and gives each its slot, 4 to 8. Slots 0 to
        // 3 are left for mapBindings to fill from the root and the bound views, so the array needs
        // 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvActivityTitle, 4);
        sViewsWithIds.put(R.id.etTakenOn, 5);
        sViewsWithIds.put(R.id.tvTakenOn, 6);
        sViewsWithIds.put(R.id.tvReminderToTakeDose, 7);
        sViewsWithIds.put(R.id.tvPatientName, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public InjectionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InjectionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-field slots, matching slot 0 used for the presenter. The
        // casts must follow the superclass constructor's parameter order, not the slot order.
        super(bindingComponent, root, 1
            , (com.dorviza.patientapp.customview.AvatarImageView) bindings[6]
            , (com.dorviza.patientapp.customview.AppButton) bindings[2]
            , (com.dorviza.patientapp.validator.ValidatedEditText) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[4]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[7]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[8]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[1]
            );
        // Once mapBindings has found the four bound views, their tags are cleared.
        this.logInjectionButton.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        // Links the root view to this binding so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 1);
        // Source ids 1 and 2 here must match the branches in onClick2.
        mCallback3 = new com.dorviza.patientapp.generated.callback.ClickCallback(this, 2);
        // This runs after both callbacks exist, so the first binding pass, which sees bit 0x4, has
        // listeners to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // It assigns rather than ORs, because 0x4 is in every mask executeBindings tests
                // and so already forces every view update.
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
        // 43 is the presenter's variable id; any other id is refused by returning false.
        if (43 == variableId) {
            setPresenter((com.dorviza.patientapp.presenter.injections.GarnoVioInjectionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.dorviza.patientapp.presenter.injections.GarnoVioInjectionPresenter Presenter) {
        // Registering the presenter in slot 0 makes its change events arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 43, that setVariable accepts.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot. Every other id returns false, which tells
                // the base class that nothing changed.
                return onChangePresenter((com.dorviza.patientapp.presenter.injections.GarnoVioInjectionPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.dorviza.patientapp.presenter.injections.GarnoVioInjectionPresenter Presenter, int fieldId) {
        // 0: the whole presenter changed, 48: its screenLoadedFor property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int presenterScreenLoadedFor = 0;
        boolean presenterScreenLoadedForIsNextScreenVisible = false;
        android.graphics.drawable.Drawable presenterAvatarDrawable = null;
        java.lang.String presenterScreenLoadedForIsFirstScreenVisibleTitle = null;
        int presenterScreenLoadedForIsNextScreenVisibleVisibility = 0;
        boolean presenterScreenLoadedForIsFirstScreenVisible = false;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so bits set while this pass runs are
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorviza.patientapp.presenter.injections.GarnoVioInjectionPresenter presenter = this.mPresenter;

        // 0x7 covers all three bits, and each of them can change the screen state.
        if ((dirtyFlags & 0x7L) != 0) {

                // With no presenter, screenLoadedFor stays 0, so the title uses the second string
                // and the button and icon become GONE.
                if (presenter != null) {
                    // read presenter.screenLoadedFor
                    presenterScreenLoadedFor = presenter.getScreenLoadedFor();
                }

                // For example, screenLoadedFor 1 gives the first title string with the views GONE,
                // and 2 gives the second title with the views VISIBLE. Any other value, such as 0,
                // gives the second title with the views GONE.
                presenterScreenLoadedForIsFirstScreenVisible = (presenterScreenLoadedFor) == (1);
                presenterScreenLoadedForIsNextScreenVisible = (presenterScreenLoadedFor) == (2);
            if((dirtyFlags & 0x7L) != 0) {
                if(presenterScreenLoadedForIsFirstScreenVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(presenterScreenLoadedForIsNextScreenVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // the title depends on which screen the presenter was loaded for
            presenterScreenLoadedForIsFirstScreenVisibleTitle = titleText.getResources().getString(presenterScreenLoadedForIsFirstScreenVisible ? 2131953905 : 2131953906);
            presenterScreenLoadedForIsNextScreenVisibleVisibility = presenterScreenLoadedForIsNextScreenVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            // The avatar is read only under mask 0x5, meaning the presenter was replaced or a full
            // rebind is running. A screenLoadedFor change alone (0x2 & 0x5 = 0) leaves the icon's
            // drawable as it is.
            if ((dirtyFlags & 0x5L) != 0 && presenter != null) {
                // read presenter.avatarDrawable
                presenterAvatarDrawable = presenter.getAvatarDrawable();
            }
        }

        // Listeners are attached only on a full rebind. Replacing the presenter needs no new
        // listeners, because onClick2 reads the current presenter at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.logInjectionButton.setOnClickListener(mCallback2);
            this.iconImage.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.logInjectionButton.setVisibility(presenterScreenLoadedForIsNextScreenVisibleVisibility);
            this.iconImage.setVisibility(presenterScreenLoadedForIsNextScreenVisibleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, presenterScreenLoadedForIsFirstScreenVisibleTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // When the presenter is null under bit 0x1, the icon is given a null drawable.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, presenterAvatarDrawable);
        }
    }
    // click callbacks: source 1 is the log button, source 2 the icon
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dorviza.patientapp.presenter.injections.GarnoVioInjectionPresenter presenter = this.mPresenter;
        if (sourceId == 1) {
            // With a null presenter, a click on either view does nothing.
            if (presenter != null) {
                // Passes the bound logInjectionButton field, not the view argument the callback
                // received.
                presenter.onLogButtonClick(logInjectionButton);
            }
        }
        else if (sourceId == 2) {
            if (presenter != null) {
                presenter.resetZoom();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
