/*
 * Connects a settings screen rooted at a FrameLayout to the many view fields declared by
 * InfusionLogBinding; no variables are bound and nothing is observed. mapBindings fills a 41-slot
 * array, slot 0 for the root and slots 1 to 40 taken from the id table below. The private
 * constructor hands every one of those 40 slots to the superclass, stores this binding on the root
 * and marks it dirty. With no expressions to evaluate, executeBindings only clears the dirty flag
 * and setVariable stores nothing.
 */
package com.dorviza.patientapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.customview.RisaScrollView;

public class SettingsScreenBinding extends InfusionLogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each layout id maps to exactly one slot from 1 to 40, each slot used once; adding a view
     * means a new slot here, a larger count in mapBindings and a matching superclass parameter.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.SettingsFragmentLayout, 1);
        viewIdMap.put(R.id.cipla_info_layout_parent, 2);
        viewIdMap.put(R.id.cipla_info_layout, 3);
        viewIdMap.put(R.id.authentication_layout, 4);
        viewIdMap.put(R.id.btn_settings_rep_classroom, 5);
        viewIdMap.put(R.id.Tc_abv_layout_header, 6);
        viewIdMap.put(R.id.Privacy_Policy_abv_layout_header, 7);
        viewIdMap.put(R.id.Cookie_policy_abv_layout_header, 8);
        viewIdMap.put(R.id.disclaimer_abv_layout_header, 9);
        viewIdMap.put(R.id.layout_dynamic_cipla_mission, 10);
        viewIdMap.put(R.id.save_btn_settings, 11);
        viewIdMap.put(R.id.Forgot_Password_checkbox_container, 12);
        viewIdMap.put(R.id.usage_checkbox_container, 13);
        viewIdMap.put(R.id.wifi_only_layout, 14);
        viewIdMap.put(R.id.see_fragment_login_forgot_temp_pwd_nested_scroll_area, 15);
        viewIdMap.put(R.id.see_fragment_login_forgot_temp_pwd_guidelines_title, 16);
        viewIdMap.put(R.id.btn_change_password, 17);
        viewIdMap.put(R.id.btn_change_email, 18);
        viewIdMap.put(R.id.btn_fp_settings, 19);
        viewIdMap.put(R.id.privacy_progress_bar, 20);
        viewIdMap.put(R.id.older_version_layout_parent, 21);
        viewIdMap.put(R.id.cipla_older_version_layout, 22);
        viewIdMap.put(R.id.privacy_older_version_header, 23);
        viewIdMap.put(R.id.social_layout_parent, 24);
        viewIdMap.put(R.id.social_layout, 25);
        viewIdMap.put(R.id.cipla_twitter_text, 26);
        viewIdMap.put(R.id.cipla_Twitter_screen_name, 27);
        viewIdMap.put(R.id.cipla_fb_text, 28);
        viewIdMap.put(R.id.Cipla_Facebook_screen_name, 29);
        viewIdMap.put(R.id.cipla_linedkn_text, 30);
        viewIdMap.put(R.id.cipla_linkedin_screen_name, 31);
        viewIdMap.put(R.id.cipla_youtube_text, 32);
        viewIdMap.put(R.id.cipla_youtube_screen_name, 33);
        viewIdMap.put(R.id.connect_with_us_older_version_layout_header, 34);
        viewIdMap.put(R.id.link_layout_parent, 35);
        viewIdMap.put(R.id.link_older_verion_layout, 36);
        viewIdMap.put(R.id.CipLA_Info_Title, 37);
        viewIdMap.put(R.id.abv_layout_header, 38);
        viewIdMap.put(R.id.OSS_Liscense_button_abv_layout_header, 39);
        viewIdMap.put(R.id.app_older_version_username_value, 40);
    }

    @NonNull
    private final FrameLayout rootFrame;

    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * clears it.
     */
    private long dirtyFlags = -1;

    public SettingsScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be the highest slot number plus one: 40 id-mapped slots plus slot 0 for
        // the root gives 41.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, includes, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag is enough because there is nothing to recompute selectively.
            dirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change event ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock that invalidateAll and hasPendingBindings use keeps the
            // flag consistent across threads.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private SettingsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the superclass order, not slot order, and every slot from 1 to 40
        // appears once: save_btn_settings is slot 11 and goes in as the twelfth view, an
        // AppButton, while slot 1 (SettingsFragmentLayout) is cast to the custom scroll view type.
        // A cast that differs from the layout's view type throws when the binding is built.
        super(bindingComponent, root, 0
                , (AppButton) bindings[36]
                , (AppButton) bindings[37]
                , (AppButton) bindings[18]
                , (AppButton) bindings[17]
                , (AppButton) bindings[29]
                , (AppButton) bindings[13]
                , (AppButton) bindings[10]
                , (AppButton) bindings[7]
                , (AppButton) bindings[9]
                , (AppButton) bindings[24]
                , (AppButton) bindings[38]
                , (AppButton) bindings[11]
                , (AppButton) bindings[12]
                , (AppButton) bindings[8]
                , (AppButton) bindings[23]
                , (ValidatedEditText) bindings[15]
                , (ImageView) bindings[4]
                , (ImageView) bindings[20]
                , (ImageView) bindings[31]
                , (ImageView) bindings[26]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[30]
                , (LinearLayout) bindings[39]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[16]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[25]
                , (RisaScrollView) bindings[1]
                , (AppTextView) bindings[34]
                , (AppTextView) bindings[6]
                , (AppTextView) bindings[22]
                , (AppTextView) bindings[33]
                , (AppTextView) bindings[28]
                , (AppTextView) bindings[35]
                , (AppTextView) bindings[5]
                , (AppTextView) bindings[21]
                , (AppTextView) bindings[32]
                , (AppTextView) bindings[27]
                , (AppTextView) bindings[40]
        );
        // The root sits in slot 0 and is not in the id table; it is kept in this class's own
        // field.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        setRootTag(root);

        // invalidate ui-bound observables
        invalidateAll();
    }

}
