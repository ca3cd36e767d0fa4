/*
 * Renders one CodeValue row: a label, an optional prefix, and a tick that shows when the item's
 * codeValueId equals the days supply of the PrescriptionDetails from
 * ViewState.getInstance().getAppSession(). setItem raises a dirty bit, and changes on the watched
 * PrescriptionDetails arrive through onFieldChange and raise their own bits. executeBindings
 * snapshots the bits, recomputes only what those inputs affect, and writes the results to the
 * views. The bits are 0x1 for a whole-object change, 0x2 for a new item, 0x4 for field 13, and 0x8
 * for invalidateAll.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CodeValueItemBinding extends SelectableListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The initial -1 never reaches a pass, because the constructor's invalidateAll replaces it
     * with 0x8 first.
     */
    private long mDirtyFlags = -1;

    public CodeValueItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setItem(@Nullable report.model.CodeValue Item) {
        this.item = Item;
        synchronized(this) {
            // 0x2 lies in both masks, 0xf and 0xa, so a new item refreshes the tick as well as
            // both texts.
            mDirtyFlags |= 0x2L;
        }
        // 7 is the same id that setVariable routes here, so listeners for that property hear about
        // the new item.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemGetCodeValueIdAppStatePatientDataGetDaysSupplyItemCodeValueId0 = false;
        java.lang.String itemValue = null;
        int ivTickVisibilityItemGetCodeValueIdAppStatePatientDataGetDaysSupplyViewVISIBLEViewINVISIBLE = 0;
        // The field is read once into a local so the whole pass uses one item, even if setItem
        // runs meanwhile.
        report.model.CodeValue item = this.item;
        com.dorviza.patientapp.data.ViewState appState = null;
        com.dorviza.patientapp.data.PrescriptionDetails appStatePatientData = null;
        int valueInt_appStatePatientDataDaysSupply = 0;
        java.lang.String tvListItemPrefixItemGetValue = null;
        int tvListItemPrefixVisibilityIsIndicationSupportedViewVISIBLEViewGONE = 0;
        int itemGetCodeValueId = 0;

        // Any of the four bits recomputes the tick. With no item and no session, both sides read
        // 0, so the tick is VISIBLE. With codeValueId 30 and daysSupply 14, it is INVISIBLE.
        if ((dirtyFlags & 0xfL) != 0) {

                // read item.codeValueId
                itemGetCodeValueId = ((item != null) ? item.getCodeValueId() : 0);
                // read appState
                appState = com.dorviza.patientapp.data.ViewState.getInstance();
                // read appState.patientData
                appStatePatientData = appState != null ? appState.getAppSession() : null;
                // read appState.patientData.daysSupply
                valueInt_appStatePatientDataDaysSupply = appStatePatientData == null ? 0 : appStatePatientData.getDaysSupply();
            // Points local field 0's listener at the current PrescriptionDetails, so its later
            // changes come back through onFieldChange. Repeating this on each such pass follows a
            // replaced session object, and passing null drops the listener.
            updateRegistration(0, appStatePatientData);


            // read item.codeValueId == appState.patientData.daysSupply
            itemGetCodeValueIdAppStatePatientDataGetDaysSupplyItemCodeValueId0 = (itemGetCodeValueId == valueInt_appStatePatientDataDaysSupply);
            if((dirtyFlags & 0xfL) != 0) {
                if(itemGetCodeValueIdAppStatePatientDataGetDaysSupplyItemCodeValueId0) {
                        // 0x20 and 0x10 only mark which branch was taken in this local copy; the
                        // view writes below test 0xf and 0xa only.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read (item.codeValueId == appState.patientData.daysSupply) ? View.VISIBLE : View.INVISIBLE
            ivTickVisibilityItemGetCodeValueIdAppStatePatientDataGetDaysSupplyViewVISIBLEViewINVISIBLE = ((itemGetCodeValueIdAppStatePatientDataGetDaysSupplyItemCodeValueId0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The texts depend only on the item, so only 0x2 or 0x8 recompute them. A days-supply
        // change alone leaves them untouched.
        if ((dirtyFlags & 0xaL) != 0) {

                // read item.value
                itemValue = ((item != null) ? item.getValue() : null);
                // read com.dorviza.patientapp.utils.AppUtils.isIndicationSupported(item.value)
                boolean value__com_dorviza_patientapp_utils_AppUtils_isIndicationSupported_item_codeValue_value = com.dorviza.patientapp.utils.AppUtils.isIndicationSupported(itemValue);
                // read com.dorviza.patientapp.utils.AppUtils.stripIndicationSuffix(item.value)
                java.lang.String appUtilsStripIndicationSuffix = com.dorviza.patientapp.utils.AppUtils.stripIndicationSuffix(itemValue);
                // read com.dorviza.patientapp.utils.AppUtils.normalizeIndication(item.value)
                java.lang.String appUtilsNormalizeIndication = com.dorviza.patientapp.utils.AppUtils.normalizeIndication(itemValue);
            if((dirtyFlags & 0xaL) != 0) {
                // A supported indication shows the prefix; otherwise GONE frees its space. The
                // tick differs: it uses INVISIBLE and keeps its place.
                if(value__com_dorviza_patientapp_utils_AppUtils_isIndicationSupported_item_codeValue_value) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read com.dorviza.patientapp.utils.AppUtils.isIndicationSupported(item.value) ? View.VISIBLE : View.GONE
            tvListItemPrefixVisibilityIsIndicationSupportedViewVISIBLEViewGONE = ((value__com_dorviza_patientapp_utils_AppUtils_isIndicationSupported_item_codeValue_value) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // From here on, itemValue holds the stripped text for tvListItem; the raw value
                // served only as input to the three AppUtils calls.
                itemValue = appUtilsStripIndicationSuffix;

                // read com.dorviza.patientapp.utils.AppUtils.normalizeIndication(item.value)
                tvListItemPrefixItemGetValue = appUtilsNormalizeIndication;
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            this.ivTick.setVisibility(ivTickVisibilityItemGetCodeValueIdAppStatePatientDataGetDaysSupplyViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // This write happens under the same mask that computed these locals; outside it they
            // would still be null and would blank the texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvListItem, itemValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvListItemPrefix, tvListItemPrefixItemGetValue);
            this.tvListItemPrefix.setVisibility(tvListItemPrefixVisibilityIsIndicationSupportedViewVISIBLEViewGONE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false to tell the caller the variable does not belong to this
        // layout.
        if (7 == variableId) {
            setItem((report.model.CodeValue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppStatePatientData((com.dorviza.patientapp.data.PrescriptionDetails) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppStatePatientData(com.dorviza.patientapp.data.PrescriptionDetails appStatePatientData, int fieldId) {
        // Field id 0 stands for a change to the whole object and 13 for a single property. Any
        // other id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private CodeValueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field is slot 0 of the registrations, the PrescriptionDetails that
        // updateRegistration watches.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[3]
            , (com.dorviza.patientapp.customview.AppTextView) bindings[2]
            );
        // The four views reached by binding tag have those tags cleared. The slot-4 layout, found
        // through sViewsWithIds, is left as it is.
        this.ivTick.setTag(null);
        this.rlParent.setTag(null);
        this.tvListItem.setTag(null);
        this.tvListItemPrefix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363570, 4);
        sIncludes = null;
    }
}
