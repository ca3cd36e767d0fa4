/*
 * Binds a list row for one indication: a tick icon, a prefix text and an item text. The row's
 * CodeValue arrives through setItem. Patient data is pulled from the ViewState singleton during
 * each bind and observed in local slot 0. executeBindings compares the item's code value id with
 * the patient's last status code to pick the tick drawable, and derives both texts from the item
 * value through AppUtils. Bits 0x1 and 0x4 mean the patient data changed, 0x2 the item and 0x8 a
 * full invalidate.
 */
package com.dorviza.patientapp.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.data.CodeValue;

public class IndicationBinding extends ListItemTickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 4 is found by id; mapBindings fills slots 0 to 3 without an entry, and those
        // are the views whose tags are cleared below.
        sViewsWithIds.put(2131363570, 4);
    }

    private long mDirtyFlags;

    public IndicationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IndicationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[0],
                (AppTextView) bindings[3],
                (AppTextView) bindings[2]);
        mDirtyFlags = -1L;
        tickIcon.setTag(null);
        parentLayout.setTag(null);
        itemPrefixText.setTag(null);
        itemText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePatientData((PrescriptionDetails) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets 0x1 and field id 57 sets 0x4. Both lead only to the tick icon being
     * recomputed, because the texts are gated by mask 0xa.
     */
    private boolean onChangePatientData(PrescriptionDetails AppStateInstancePatientData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable CodeValue Indication) {
        this.mItem = Indication;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (26 == variableId) {
            setItem((CodeValue) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CodeValue indicationitem = this.mItem;
        long dirtyFlagsAndXf = dirtyFlags & 0xfL;
        String indicationitemValue = null;
        Drawable tickImagetickIconAndroidDrawable1 = null;
        int normalizeTextViewVisibility = 0;
        Spanned takingMedicinejava_lang_String1;
        String normalizeTextView;

        // Patient data is fetched and re-registered on every bind, so the observer follows
        // whatever session ViewState returns at that moment.
        if (dirtyFlagsAndXf != 0) {
            ViewState viewState = ViewState.getInstance();
            PrescriptionDetails patientData = viewState != null ? viewState.getAppSession() : null;
            updateRegistration(0, patientData);

            int indicationitemCodeValueId = indicationitem != null ? indicationitem.getCodeValueId() : 0;
            // A null item or null patient data counts as 0. For example, item id 12 with last
            // status code 12 picks the first drawable, and item id 12 with code 7 picks the
            // second; both null also compare equal.
            boolean isEnableHighlighted =
                    indicationitemCodeValueId == (patientData != null ? patientData.getLastStatusCode() : 0);

            if (dirtyFlagsAndXf != 0) {
                if (isEnableHighlighted) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            tickImagetickIconAndroidDrawable1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(tickIcon.getContext(),
                    isEnableHighlighted ? 2131231802 : 2131231813);

            // 0xa means the item changed or a full invalidate ran; a patient-data change alone
            // leaves the texts untouched.
            long dirtyFlagsAndXa = dirtyFlags & 0xaL;
            if (dirtyFlagsAndXa != 0) {
                if (indicationitem != null) {
                    indicationitemValue = indicationitem.getValue();
                }
                java.lang.String indicationItemValue =
                        AppUtils.formatIndicationText(indicationitemValue, indicationitemCodeValueId);
                boolean isEnableHighlightedNormalizeTextView = AppUtils.isIndicationSupported(indicationitemValue);

                normalizeTextView = AppUtils.normalizeIndicationLegacy(indicationitemValue);

                if (dirtyFlagsAndXa != 0) {
                    if (isEnableHighlightedNormalizeTextView) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // Flag 0 selects the legacy HTML parsing mode; the prefix shows the formatted
                // string with its markup applied.
                takingMedicinejava_lang_String1 = Html.fromHtml(indicationItemValue, 0);
                // normalizeTextViewVisibility starts at 0, which is View.VISIBLE, so the item text
                // shows unless isIndicationSupported returns false.
                if (!isEnableHighlightedNormalizeTextView) {
                    normalizeTextViewVisibility = View.GONE;
                }
            } else {
                takingMedicinejava_lang_String1 = null;
                normalizeTextView = null;
            }
        } else {
            // These nulls are never applied, since both masks below are empty whenever this branch
            // runs.
            takingMedicinejava_lang_String1 = null;
            normalizeTextView = null;
        }

        // The image and the texts are set under separate checks, so a patient-data-only change
        // updates just the icon.
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(tickIcon, tickImagetickIconAndroidDrawable1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(itemPrefixText, takingMedicinejava_lang_String1);
            TextViewBindingAdapter.setText(itemText, normalizeTextView);
            itemText.setVisibility(normalizeTextViewVisibility);
        }
    }
}
