/*
 * Renders one indication entry in a tick list: a status icon, a prefix built from HTML, and the
 * entry's normalised text. The entry is the CodeValue set through setListItem. Patient data is
 * read from the ViewState singleton on every bind and registered under observer slot 0, so changes
 * to it rerun executeBindings. The icon comes from comparing the entry's code value id with the
 * patient's last status code and is refreshed on any dirty bit. The texts and visibility depend
 * only on the entry and are refreshed for bit 0x2 or the full-refresh bit 0x8. AppUtils helpers
 * build the prefix, decide support and normalise the value.
 */
package com.dorviza.patientapp.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.data.CodeValue;

public class IndicationItemBinding extends TickListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // Only slot 4 is located by resource id; slots 0 to 3 are the root, icon and two texts,
        // which carry bindings.
        sViewsWithIds.put(2131363570, 4);
    }

    public IndicationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IndicationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observer slot holds the patient data that executeBindings registers, not the
        // list item.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            );
        this.tickIcon.setTag(null);
        this.parentLayout.setTag(null);
        this.listItemPrefixText.setTag(null);
        this.listItemText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 26 is the only variable accepted; any other id returns false.
        if (26 == variableId) {
            setListItem((CodeValue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItem(@Nullable CodeValue Indication) {
        // The entry is not registered for observation, so only a new setListItem call refreshes
        // its texts.
        this.listItem = Indication;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the patient data registered inside executeBindings.
                return onPatientChanged((PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onPatientChanged(PrescriptionDetails AppStateInstancePatientData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 57 sets bit 0x4, which is inside 0xf, so the tick icon is redone, but
            // outside 0xa, so the texts are left as they are.
            case 57: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CodeValue listItem = this.listItem;
        String listItemValue = null;
        Drawable tickIconDrawable = null;
        int supTextVisibility = 0;
        Spanned indicationHtml;
        String normalizedIndication;

        if ((dirtyFlags & 0xfL) != 0) {
            // The singleton is read on each pass, so the patient data being compared can change
            // between binds without any setter being called.
            ViewState appState = ViewState.getInstance();
            PrescriptionDetails patientData;
            if (appState != null) {
                patientData = appState.getPatientData();
            } else {
                patientData = null;
            }
            // Registering on every pass moves slot 0 onto whichever patient data object is
            // current, so later notifications come from that object.
            updateRegistration(0, patientData);

            int listItemCodeValueId;
            if (listItem != null) {
                listItemCodeValueId = listItem.getCodeValueId();
            } else {
                // A missing entry counts as code value id 0.
                listItemCodeValueId = 0;
            }

            // the tick is shown when this item is the patient's last status
            boolean isLastStatus = listItemCodeValueId == (patientData != null ? patientData.getLastStatusCode() : 0);
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= isLastStatus ? 0x20L : 0x10L;
            }
            // Example: entry id 7 against last status 7 selects the first drawable. With no entry
            // and no patient data both sides are 0, so the first drawable is also chosen.
            tickIconDrawable = AppCompatResources.getDrawable(this.tickIcon.getContext(), isLastStatus ? 2131231768 : 2131231813);

            // Example: a full refresh (0x8) or a new entry (0x2) enters here, but a patient-data
            // change alone (0x1 or 0x4) does not.
            if ((dirtyFlags & 0xaL) != 0) {
                if (listItem != null) {
                    listItemValue = listItem.getValue();
                }
                String supText = AppUtils.formatIndicationSupText(listItemValue, listItemCodeValueId);
                boolean supported = AppUtils.isIndicationSupported(listItemValue);
                normalizedIndication = AppUtils.normalizeIndicationLegacy(listItemValue);
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= supported ? 0x80L : 0x40L;
                }
                indicationHtml = Html.fromHtml(supText, Html.FROM_HTML_MODE_LEGACY);
                // Unsupported values hide listItemText; otherwise supTextVisibility keeps 0, which
                // is View.VISIBLE.
                if (!supported) {
                    supTextVisibility = View.GONE;
                }
            } else {
                // The null locals are never applied, because the text updates below use the same
                // 0xa test, so existing texts are kept.
                indicationHtml = null;
                normalizedIndication = null;
            }
        } else {
            indicationHtml = null;
            normalizedIndication = null;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            ViewBindingAdapter.setBackground(this.tickIcon, tickIconDrawable);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.listItemPrefixText, indicationHtml);
            TextViewBindingAdapter.setText(this.listItemText, normalizedIndication);
            // Visibility is reset on every text update, so a supported value shows a view that an
            // earlier unsupported value had hidden.
            this.listItemText.setVisibility(supTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AppState.instance.patientData
        flag 1 (0x2L): listItem
        flag 2 (0x4L): AppState.instance.patientData property 57
        flag 3 (0x8L): null
        flag 4 (0x10L): listItem.codeValueId != patientData.lastStatusCode
        flag 5 (0x20L): listItem.codeValueId == patientData.lastStatusCode
        flag 6 (0x40L): !isIndicationSupported(listItem.value)
        flag 7 (0x80L): isIndicationSupported(listItem.value)
    flag mapping end*/
}
