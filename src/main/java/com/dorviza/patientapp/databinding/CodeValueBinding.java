/*
 * Renders one CodeValue row against the shared prescription details held by ViewState. The row
 * text and an optional prefix come from the item's value through AppUtils. The tick's visibility,
 * the text colors and whether the row is clickable depend on whether the item's codeValueId equals
 * the session's maxRefills or daysSupply. setItem and the field-change handler only mark dirty
 * bits, and executeBindings later takes and clears those bits, recomputes each group a set bit
 * touches, and writes the views. The patient-data object is observed as local field 0 and
 * re-registered on every pass, so its changes come back through onFieldChange.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.utils.AppUtils;
import report.model.CodeValue;

public class CodeValueBinding extends ListItemTickBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With a null id map, all five slots come from the binding tags mapBindings finds, which is
     * why the constructor clears the tag on each view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Dirty bits: 0x1 patient data, 0x2 item, 0x4 patient data days supply,
    // 0x8 patient data max refills, 0x10 full rebind.
    private long mDirtyFlags = -1;

    public CodeValueBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Turns a change on the observed prescription details into a dirty bit: field id 0 marks the
     * whole object, while 13 and 14 mark single properties. Any other id leaves the flags
     * unchanged and returns false, so that change causes no rebind.
     */
    private boolean onChangePatientData(PrescriptionDetails AppStateInstancePatientData, int fieldId) {

        boolean dirtyFlagSet = false;

        if (fieldId == 0) {

            synchronized(this) {

                mDirtyFlags |= 0x1L;
            }

            dirtyFlagSet = true;

        }

        else if (fieldId == 13) {

            synchronized(this) {

                mDirtyFlags |= 0x4L;
            }

            dirtyFlagSet = true;

        }

        else if (fieldId == 14) {

            synchronized(this) {

                mDirtyFlags |= 0x8L;
            }

            dirtyFlagSet = true;

        }

        return dirtyFlagSet;
    }

    /**
     * Stores the row's CodeValue, marks bit 0x2 and notifies id 7, the same id that setVariable
     * routes here. requestRebind defers the view writes to executeBindings.
     */
    @Override
    public void setItem(@Nullable CodeValue Codevalue) {

        this.item = Codevalue;

        synchronized(this) {

            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(7);


        super.requestRebind();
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

    protected void executeBindings(){

        long dirtyFlags = 0;

        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this){

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        int itemCodeValueCodeValueId = 0;

        java.lang.String tvListItemViewAppUtilsIsIndicationSupportedRawItemValue = null;
        int ivTickAndroidViewVisibilityInvisibleAndroidVis = 0;
        java.lang.String tvListItemItemValue = null;
        boolean tvListItemPrefixJavaLangObjectNullviewStateNullTrue = false;
        java.lang.String tvListItemViewAppUtilsNormalizeIndicationRawItemValue = null;
        boolean itemCodeValueCheckMatchesPatientDataMaxRefills = false;
        int tvListItemPrefixAndroidViewVisibilityRGONE = 0;
        boolean itemCodeValueCheckMatchesPatientDataDaysSupply = false;
        CodeValue item = this.item;
        int tvListItemTextColor = 0;
        int tvListItemPrefixTextColor = 0;
        ViewState viewState = null;
        PrescriptionDetails AppStateInstancePatientData = null;

        // 0x1F covers all five dirty bits. If none is set, nothing is read, and the write guards
        // below fail as well.
        if ((dirtyFlags & 0x1FL) != 0) {


            viewState = ViewState.getInstance();


            // The text group depends only on the item, so it runs for bit 0x2 or a full rebind
            // (0x10). When item is null the raw value stays null and is still passed to the three
            // AppUtils calls.
            if ((dirtyFlags & 0x12L) != 0) {


                if(item != null) {
                    // read item.value
                    tvListItemViewAppUtilsIsIndicationSupportedRawItemValue = item.getValue();
                }

                // read AppUtils.normalizeIndication(raw)
                tvListItemViewAppUtilsNormalizeIndicationRawItemValue = AppUtils.normalizeIndication(tvListItemViewAppUtilsIsIndicationSupportedRawItemValue);

                // read AppUtils.isIndicationSupported(raw)
                tvListItemPrefixJavaLangObjectNullviewStateNullTrue = AppUtils.isIndicationSupported(tvListItemViewAppUtilsIsIndicationSupportedRawItemValue);

                // read AppUtils.stripIndicationSuffix(raw)
                tvListItemItemValue = AppUtils.stripIndicationSuffix(tvListItemViewAppUtilsIsIndicationSupportedRawItemValue);

                if((dirtyFlags & 0x12L) != 0) {
                    if(tvListItemPrefixJavaLangObjectNullviewStateNullTrue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read AppUtils.isIndicationSupported(raw) ? View.VISIBLE : View.GONE
                tvListItemPrefixAndroidViewVisibilityRGONE = ((tvListItemPrefixJavaLangObjectNullviewStateNullTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // A null item leaves the id at 0 for both comparisons below.
            if(item != null) {
                // read item.codeValueId
                itemCodeValueCodeValueId = item.getCodeValueId();
            }

            // updateRegistration runs on every pass, so the listener follows whichever object
            // getAppSession returns at that moment; a null result drops the registration for local
            // field 0.
            if(viewState != null) {
                // read viewState.getAppSession()
                AppStateInstancePatientData = viewState.getAppSession();
            }
            updateRegistration(0, AppStateInstancePatientData);

            // 0x1B covers patient data, item, max refills and full rebind. Without patient data
            // the comparison uses 0, so a null item then shows the tick. For example, maxRefills 3
            // with codeValueId 3 gives VISIBLE; with codeValueId 2 it gives INVISIBLE, and the
            // tick still keeps its space.
            if((dirtyFlags & 0x1BL) != 0) {

                // read item.codeValueId == patientData.maxRefills
                itemCodeValueCheckMatchesPatientDataMaxRefills = itemCodeValueCodeValueId == (AppStateInstancePatientData == null ? 0 : AppStateInstancePatientData.getMaxRefills());

                if(itemCodeValueCheckMatchesPatientDataMaxRefills) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }

                ivTickAndroidViewVisibilityInvisibleAndroidVis = ((itemCodeValueCheckMatchesPatientDataMaxRefills) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x17 replaces the max-refills bit with the days-supply bit. On a match both text
            // views take the same color resource. On a miss each view takes its own color. For
            // example, daysSupply 30 against codeValueId 30 uses the shared color and makes the
            // container clickable.
            if((dirtyFlags & 0x17L) != 0) {

                // read item.codeValueId == patientData.daysSupply
                itemCodeValueCheckMatchesPatientDataDaysSupply = itemCodeValueCodeValueId == (AppStateInstancePatientData == null ? 0 : AppStateInstancePatientData.getDaysSupply());

                if(itemCodeValueCheckMatchesPatientDataDaysSupply) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20L;
                }

                tvListItemPrefixTextColor = ((itemCodeValueCheckMatchesPatientDataDaysSupply) ? (getColorFromResource(this.tvListItemPrefix, 2131099724)) : (getColorFromResource(this.tvListItemPrefix, 2131099732)));

                tvListItemTextColor = ((itemCodeValueCheckMatchesPatientDataDaysSupply) ? (getColorFromResource(this.tvListItem, 2131099724)) : (getColorFromResource(this.tvListItem, 2131099733)));
            }
        }

        // View writes happen only after every value is computed, and each is guarded by the mask
        // used to compute it, so a pass that touches only days supply leaves the tick and the
        // texts alone.
        if ((dirtyFlags & 0x1BL) != 0) {

            this.ivTick.setVisibility(ivTickAndroidViewVisibilityInvisibleAndroidVis);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            this.rlContainer.setClickable(itemCodeValueCheckMatchesPatientDataDaysSupply);
            this.tvListItem.setTextColor(tvListItemTextColor);
            this.tvListItemPrefix.setTextColor(tvListItemPrefixTextColor);
        }
        // When isIndicationSupported is false the prefix is GONE and takes no space, though its
        // text is still set.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvListItem, tvListItemItemValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvListItemPrefix, tvListItemViewAppUtilsNormalizeIndicationRawItemValue);
            this.tvListItemPrefix.setVisibility(tvListItemPrefixAndroidViewVisibilityRGONE);
        }
    }

    @Override

    public void invalidateAll(){

        synchronized(this){

            // 0x10 is the full-rebind bit, and every group mask includes it, so the next pass
            // recomputes everything.
            mDirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Local field 0 is the only observed object, registered in executeBindings; any other id
        // reports no change.
        switch(localFieldId) {

            case 0 :

                return onChangePatientData((PrescriptionDetails) object, fieldId);

            default :

                return false;

        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        boolean variableSet = true;
        // Only id 7 is accepted, and it is routed through setItem; any other id returns false
        // because that variable does not belong to this layout.
        if (7 == variableId) {

            setItem((CodeValue) variable);

        }

        else {

            variableSet = false;
        }

        return variableSet;
    }

    private CodeValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 1 declares one observed local field, the slot that updateRegistration(0, ...) fills.
        super(bindingComponent, root, 1

                , (android.widget.ImageView) bindings[2]

                , (android.widget.RelativeLayout) bindings[1]

                , (android.widget.RelativeLayout) bindings[0]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[4]

                , (com.dorviza.patientapp.customview.AppTextView) bindings[3]

        );
        this.ivTick.setTag(null);
        this.rlContainer.setTag(null);
        this.rlParent.setTag(null);
        this.tvListItem.setTag(null);
        this.tvListItemPrefix.setTag(null);

        setRootTag(root);

        invalidateAll();

    }
}
