/*
 * Fills nine inherited ImageView fields with drawables read from an InjectionSettingsHolder, and
 * leaves the text views and the button as plain references. The constructor maps the layout's
 * views into a 13-slot array, hands them to the superclass, clears their tags and forces a first
 * rebind. Storing a holder registers it as observable slot 0 and sets dirty bit 0, and the
 * holder's all-properties notification sets the same bit. executeBindings takes and clears the
 * bits under a lock, and if bit 0 or bit 2 is set it pushes all nine drawables.
 */
package com.dorviza.patientapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;

import java.util.List;

import settings.InjectionSettingsHolder;

public class ScreenSelectionBinding extends InjectionGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps three view ids to array slots 10 to 12. mapBindings fills the remaining slots, and slot
     * 0 holds the root layout.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvTipsHeader, 10);
        viewsWithIds.put(R.id.tvTipsDescription, 11);
        viewsWithIds.put(R.id.btnSelect, 12);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit 0 marks a holder change and bit 2 is set by invalidateAll. Starting at -1 sets every
     * bit, so hasPendingBindings reports true before the first executeBindings.
     */
    private long dirtyFlags = -1;

    public ScreenSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private ScreenSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives exactly one observable slot, index 0, which
        // setInjectionInfo registers and onFieldChange handles.
        super(bindingComponent, root, 1
                , (AppButton) bindings[12]
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (AppTextView) bindings[11]
                , (AppTextView) bindings[10]
        );
        // Clears the tags mapBindings used to locate each view.
        this.getStartedImage.setTag(null);
        this.helpfulTipsImage.setTag(null);
        this.infoImage.setTag(null);
        this.injectionStepsImage.setTag(null);
        this.lastInjectionImage.setTag(null);
        this.logInjectionImage.setTag(null);
        this.preparationImage.setTag(null);
        this.timerImage.setTag(null);
        this.videoTutorialImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, and invalidateAll then schedules the first
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    private boolean onPresenterChanged(InjectionSettingsHolder Presenter, int fieldId) {
        // Only an all-properties notification marks the binding dirty. A specific property id
        // returns false and leaves the images unchanged.
        if (fieldId == com.dorviza.patientapp.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
    public void setInjectionInfo(@Nullable InjectionSettingsHolder Presenter) {
        // Moves the observer from the previous holder to the new one before storing it, so changes
        // to the old holder stop triggering rebinds.
        updateRegistration(0, Presenter);
        this.injectionInfo = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setTips(@Nullable List<String> SelectedScreensList) {
        // Only stores the list. No dirty bit is set and executeBindings never reads tips, so no
        // view changes follow.
        this.tips = SelectedScreensList;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and zeroing the flags under the lock means a setter that runs during
        // binding sets a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InjectionSettingsHolder Presenter = this.injectionInfo;
        Drawable PresenterGetTabFrontDrawable = null;
        Drawable PresenterGetTabLowerStomachDrawable = null;
        Drawable PresenterGetTabLeftDrawable = null;
        Drawable PresenterGetTabWaistDrawable = null;
        Drawable PresenterGetTabImpImplantGuideDrawable = null;
        Drawable PresenterGetTabUpperStomachDrawable = null;
        Drawable PresenterGetTabMdiInjectionGuideDrawable = null;
        Drawable PresenterGetTabRearDrawable = null;
        Drawable PresenterGetTabRightDrawable = null;

        // 0x5 tests bits 0 and 2. After invalidateAll the flags are 0x4, and 0x4 & 0x5 = 4. After
        // setInjectionInfo, bit 0 gives 1. Either path loads the icons.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null holder every drawable stays null, so the block below clears all nine
            // images.
            if (Presenter != null) {
                PresenterGetTabFrontDrawable = Presenter.getLastInjectionIcon();
                PresenterGetTabLowerStomachDrawable = Presenter.getDefaultIcon();
                PresenterGetTabLeftDrawable = Presenter.getPrefilledIcon();
                PresenterGetTabWaistDrawable = Presenter.getPreparationIcon();
                PresenterGetTabImpImplantGuideDrawable = Presenter.getGetStartedIcon();
                PresenterGetTabUpperStomachDrawable = Presenter.getVideoTutorialIcon();
                PresenterGetTabMdiInjectionGuideDrawable = Presenter.getHelpfulTipsIcon();
                PresenterGetTabRearDrawable = Presenter.getInjectionStepsIcon();
                PresenterGetTabRightDrawable = Presenter.getTimerIcon();
            }
        }
        // The local names don't match their getters: getLastInjectionIcon goes to
        // lastInjectionImage, getDefaultIcon to logInjectionImage, and getPrefilledIcon to
        // infoImage.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.getStartedImage, PresenterGetTabImpImplantGuideDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.helpfulTipsImage, PresenterGetTabMdiInjectionGuideDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.infoImage, PresenterGetTabLeftDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.injectionStepsImage, PresenterGetTabRearDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lastInjectionImage, PresenterGetTabFrontDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logInjectionImage, PresenterGetTabLowerStomachDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.preparationImage, PresenterGetTabWaistDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.timerImage, PresenterGetTabRightDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.videoTutorialImage, PresenterGetTabUpperStomachDrawable);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 0x4 is enough, because bit 2 alone passes the 0x5 test and reloads
            // every image.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPresenterChanged((InjectionSettingsHolder) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 43 and 51 select the holder and the list. An unknown id returns false without
        // touching state, and a value of the wrong class fails the cast.
        if (43 == variableId) {
            setInjectionInfo((InjectionSettingsHolder) variable);
        } else if (51 == variableId) {
            setTips((List<String>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
