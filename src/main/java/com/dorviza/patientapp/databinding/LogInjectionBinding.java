/*
 * Exposes the buttons, images, layouts, text views, an edit text, a scroll view, a tab layout and
 * a view pager of one inflated layout as final, non-null fields of a ViewDataBinding. A concrete
 * subclass looks the views up and hands them to the protected constructor. Callers get instances
 * only through the static factories, which either inflate the layout or bind an existing view. The
 * short overloads fill in DataBindingUtil's default component and delegate, so every factory ends
 * at the same numeric layout id, and the three long overloads must keep that id in step.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.customview.RisaActivityViewPager;
import com.dorviza.risa.customview.RisaScrollView;
import com.google.android.material.tabs.TabLayout;

public abstract class LogInjectionBinding extends ViewDataBinding {

    @NonNull
    public final AppButton btnCancelInjection;

    @NonNull
    public final AppButton btnSaveInjection;

    @NonNull
    public final AppButton buttonGotIt;

    @NonNull
    public final AppButton buttonLogInjection;

    @NonNull
    public final AppButton buttonNo;

    @NonNull
    public final AppButton buttonReschedule;

    @NonNull
    public final AppButton buttonViewActivity;

    @NonNull
    public final AppButton buttonYes;

    @NonNull
    public final ValidatedEditText etStartDate;

    @NonNull
    public final ImageView imCardIcon;

    @NonNull
    public final ImageView imCardIconSmall;

    @NonNull
    public final ImageView imgTimerIcon;

    @NonNull
    public final ImageView imvideoIcon;

    @NonNull
    public final LinearLayout llCardSmallView;

    @NonNull
    public final LinearLayout llLogOnInjectionActivity;

    @NonNull
    public final RelativeLayout rlButtonview;

    @NonNull
    public final RelativeLayout rlCardMainView;

    @NonNull
    public final RelativeLayout rlInitialView;

    @NonNull
    public final RelativeLayout rlLogInjectionLayout;

    @NonNull
    public final RisaScrollView svCard;

    @NonNull
    public final TabLayout tabLayoutLogInjection;

    @NonNull
    public final LinearLayout timerLinkLayout;

    @NonNull
    public final ImageView tipGuideIcon;

    @NonNull
    public final LinearLayout tipGuideLayout;

    @NonNull
    public final AppTextView tvDescription;

    @NonNull
    public final AppTextView tvInjectionTipsGuideLink;

    @NonNull
    public final AppTextView tvInjectionVideoLink;

    @NonNull
    public final LinearLayout tvInjectionVideolayout;

    @NonNull
    public final AppTextView tvTimerLink;

    @NonNull
    public final AppTextView tvTitle;

    @NonNull
    public final AppTextView tvTitleSmall;

    @NonNull
    public final RisaActivityViewPager viewPagerLogInjection;

    /**
     * Parameters are matched by position, and eight AppButton parameters come in a row, with
     * further runs of ImageView, LinearLayout and RelativeLayout. Swapping two of the same type
     * still compiles but wires each field to the wrong view, so the order here and in the subclass
     * call must change together.
     */
    protected LogInjectionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppButton btnCancelInjection
            , AppButton btnSaveInjection
            , AppButton buttonGotIt
            , AppButton buttonLogInjection
            , AppButton buttonNo
            , AppButton buttonReschedule
            , AppButton buttonViewActivity
            , AppButton buttonYes
            , ValidatedEditText etStartDate
            , ImageView imCardIcon
            , ImageView imCardIconSmall
            , ImageView imgTimerIcon
            , ImageView imvideoIcon
            , LinearLayout llCardSmallView
            , LinearLayout llLogOnInjectionActivity
            , RelativeLayout rlButtonview
            , RelativeLayout rlCardMainView
            , RelativeLayout rlInitialView
            , RelativeLayout rlLogInjectionLayout
            , RisaScrollView svCard
            , TabLayout tabLayoutLogInjection
            , LinearLayout timerLinkLayout
            , ImageView tipGuideIcon
            , LinearLayout tipGuideLayout
            , AppTextView tvDescription
            , AppTextView tvInjectionTipsGuideLink
            , AppTextView tvInjectionVideoLink
            , LinearLayout tvInjectionVideolayout
            , AppTextView tvTimerLink
            , AppTextView tvTitle
            , AppTextView tvTitleSmall
            , RisaActivityViewPager viewPagerLogInjection
    ) {
        // The base constructor has to run before any field is assigned. The local field count it
        // receives sets how many observable slots the binding can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelInjection = btnCancelInjection;
        this.btnSaveInjection = btnSaveInjection;
        this.buttonGotIt = buttonGotIt;
        this.buttonLogInjection = buttonLogInjection;
        this.buttonNo = buttonNo;
        this.buttonReschedule = buttonReschedule;
        this.buttonViewActivity = buttonViewActivity;
        this.buttonYes = buttonYes;
        this.etStartDate = etStartDate;
        this.imCardIcon = imCardIcon;
        this.imCardIconSmall = imCardIconSmall;
        this.imgTimerIcon = imgTimerIcon;
        this.imvideoIcon = imvideoIcon;
        this.llCardSmallView = llCardSmallView;
        this.llLogOnInjectionActivity = llLogOnInjectionActivity;
        this.rlButtonview = rlButtonview;
        this.rlCardMainView = rlCardMainView;
        this.rlInitialView = rlInitialView;
        this.rlLogInjectionLayout = rlLogInjectionLayout;
        this.svCard = svCard;
        this.tabLayoutLogInjection = tabLayoutLogInjection;
        this.timerLinkLayout = timerLinkLayout;
        this.tipGuideIcon = tipGuideIcon;
        this.tipGuideLayout = tipGuideLayout;
        this.tvDescription = tvDescription;
        this.tvInjectionTipsGuideLink = tvInjectionTipsGuideLink;
        this.tvInjectionVideoLink = tvInjectionVideoLink;
        this.tvInjectionVideolayout = tvInjectionVideolayout;
        this.tvTimerLink = tvTimerLink;
        this.tvTitle = tvTitle;
        this.tvTitleSmall = tvTitleSmall;
        this.viewPagerLogInjection = viewPagerLogInjection;
    }

    @NonNull
    public static LogInjectionBinding inflateView(@NonNull LayoutInflater inflater) {
        // Uses whatever component DataBindingUtil currently holds as its default, which is null
        // when none has been installed.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LogInjectionBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root view comes back unattached
        // and the caller has to add it to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, 2131559015, null, false, bindingComponent);
    }

    @NonNull
    public static LogInjectionBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LogInjectionBinding inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated root is added to root at once. With false, root only
        // supplies layout params and the caller attaches the view later.
        return ViewDataBinding.inflateInternal(inflater, 2131559015, root, attachToRoot, bindingComponent);
    }

    public static LogInjectionBinding bindView(@NonNull View view) {
        // Default-component variant of the bind call below, kept consistent with the inflate
        // overloads.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LogInjectionBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of creating new views. The id
        // must match the one in the inflate methods so that both paths yield bindings for the same
        // layout.
        return (LogInjectionBinding) ViewDataBinding.bind(bindingComponent, view, 2131559015);
    }
}
