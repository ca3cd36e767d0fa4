/*
 * Bundles the views of an informational screen as final public fields: two LinearLayout containers
 * and thirty AppTextView fields. These text views hold tips, numbered points, preparation bullets,
 * help lines and terms text. The constructor fills them once, and no method here changes them
 * afterwards. Instances come from bind, which wraps an already inflated view, or from inflate and
 * inflateWithRoot, which create the hierarchy. Each path calls ViewDataBinding with one layout
 * constant and casts the result back to this type.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppTextView;

public abstract class SmoothStartInfoBinding extends ViewDataBinding {

    /**
     * llBtn and llquestionLayout are the only container fields; every other field is an
     * AppTextView.
     */
    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llquestionLayout;

    @NonNull
    public final AppTextView smootStartDesc;

    @NonNull
    public final AppTextView tvAfterInfusion;

    @NonNull
    public final AppTextView tvCompleteNurseAmbassador;

    @NonNull
    public final AppTextView tvDedicatedPartner;

    @NonNull
    public final AppTextView tvGetReady;

    @NonNull
    public final AppTextView tvHelpLine;

    @NonNull
    public final AppTextView tvHelpOne;

    @NonNull
    public final AppTextView tvHelpTwo;

    /**
     * tvPoint1 to tvPoint3 and tvPrepBullet1 to tvPrepBullet8 are separate fields, not an array,
     * so code that updates a series must name each field.
     */
    @NonNull
    public final AppTextView tvPoint1;

    @NonNull
    public final AppTextView tvPoint2;

    @NonNull
    public final AppTextView tvPoint3;

    @NonNull
    public final AppTextView tvPrepBullet1;

    @NonNull
    public final AppTextView tvPrepBullet2;

    @NonNull
    public final AppTextView tvPrepBullet3;

    @NonNull
    public final AppTextView tvPrepBullet4;

    @NonNull
    public final AppTextView tvPrepBullet5;

    @NonNull
    public final AppTextView tvPrepBullet6;

    @NonNull
    public final AppTextView tvPrepBullet7;

    @NonNull
    public final AppTextView tvPrepBullet8;

    @NonNull
    public final AppTextView tvPrepareScheduleInfusion;

    @NonNull
    public final AppTextView tvStepsToSmoothStar;

    @NonNull
    public final AppTextView tvTerms;

    @NonNull
    public final AppTextView tvTermsDesc;

    /**
     * The tip fields sort by name, so they appear as Five, Four, One, Six, Three, Two instead of
     * in numeric order. The constructor parameters follow the same order.
     */
    @NonNull
    public final AppTextView tvTipFive;

    @NonNull
    public final AppTextView tvTipFour;

    @NonNull
    public final AppTextView tvTipOne;

    @NonNull
    public final AppTextView tvTipSix;

    @NonNull
    public final AppTextView tvTipThree;

    @NonNull
    public final AppTextView tvTipTwo;

    @NonNull
    public final AppTextView tvWatchHelpfulVideo;

    /**
     * Takes 32 views positionally, in the alphabetical order of the field names; for example,
     * tvTipFive comes before tvTipOne. Because thirty of them are AppTextView, a misplaced
     * argument compiles but quietly puts text in the wrong view.
     */
    protected SmoothStartInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llBtn, LinearLayout llquestionLayout, AppTextView smootStartDesc, AppTextView tvAfterInfusion, AppTextView tvCompleteNurseAmbassador, AppTextView tvDedicatedPartner, AppTextView tvGetReady, AppTextView tvHelpLine, AppTextView tvHelpOne, AppTextView tvHelpTwo, AppTextView tvPoint1, AppTextView tvPoint2, AppTextView tvPoint3, AppTextView tvPrepBullet1, AppTextView tvPrepBullet2, AppTextView tvPrepBullet3, AppTextView tvPrepBullet4, AppTextView tvPrepBullet5, AppTextView tvPrepBullet6, AppTextView tvPrepBullet7, AppTextView tvPrepBullet8, AppTextView tvPrepareScheduleInfusion, AppTextView tvStepsToSmoothStar, AppTextView tvTerms, AppTextView tvTermsDesc, AppTextView tvTipFive, AppTextView tvTipFour, AppTextView tvTipOne, AppTextView tvTipSix, AppTextView tvTipThree, AppTextView tvTipTwo, AppTextView tvWatchHelpfulVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBtn = llBtn;
        this.llquestionLayout = llquestionLayout;
        this.smootStartDesc = smootStartDesc;
        this.tvAfterInfusion = tvAfterInfusion;
        this.tvCompleteNurseAmbassador = tvCompleteNurseAmbassador;
        this.tvDedicatedPartner = tvDedicatedPartner;
        this.tvGetReady = tvGetReady;
        this.tvHelpLine = tvHelpLine;
        this.tvHelpOne = tvHelpOne;
        this.tvHelpTwo = tvHelpTwo;
        this.tvPoint1 = tvPoint1;
        this.tvPoint2 = tvPoint2;
        this.tvPoint3 = tvPoint3;
        this.tvPrepBullet1 = tvPrepBullet1;
        this.tvPrepBullet2 = tvPrepBullet2;
        this.tvPrepBullet3 = tvPrepBullet3;
        this.tvPrepBullet4 = tvPrepBullet4;
        this.tvPrepBullet5 = tvPrepBullet5;
        this.tvPrepBullet6 = tvPrepBullet6;
        this.tvPrepBullet7 = tvPrepBullet7;
        this.tvPrepBullet8 = tvPrepBullet8;
        this.tvPrepareScheduleInfusion = tvPrepareScheduleInfusion;
        this.tvStepsToSmoothStar = tvStepsToSmoothStar;
        this.tvTerms = tvTerms;
        this.tvTermsDesc = tvTermsDesc;
        this.tvTipFive = tvTipFive;
        this.tvTipFour = tvTipFour;
        this.tvTipOne = tvTipOne;
        this.tvTipSix = tvTipSix;
        this.tvTipThree = tvTipThree;
        this.tvTipTwo = tvTipTwo;
        this.tvWatchHelpfulVideo = tvWatchHelpfulVideo;
    }

    /**
     * Binds to an existing view tree without inflating anything. The default component may be
     * null.
     */
    public static SmoothStartInfoBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SmoothStartInfoBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The same constant appears in both inflate paths below, and all three must agree.
        return (SmoothStartInfoBinding)ViewDataBinding.<ViewDataBinding>bind(component, view, 2131558968);
    }

    @NonNull
    public static SmoothStartInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflateWithRoot(inflater, null, false), so the new root has no parent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmoothStartInfoBinding inflateWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the hierarchy is added to root. With false, root only supplies
        // layout parameters for the returned root view.
        return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SmoothStartInfoBinding inflateWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (SmoothStartInfoBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558968, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SmoothStartInfoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // This is the method inflate reaches after supplying the default component.
        return (SmoothStartInfoBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, 2131558968, null, false, component);
    }
}
