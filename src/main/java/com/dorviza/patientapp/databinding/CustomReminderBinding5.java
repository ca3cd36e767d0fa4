/*
 * Holds final references to the views of the fragment_app_notification layout, plus two bindable
 * presenter properties for it. Static inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a tree that is already
 * inflated; the overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The constructor only stores the views it is given. Both property setters are abstract, so a
 * concrete subclass decides how a new value reaches the views.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ExpandedView;
import com.dorviza.patientapp.presenter.appnotification.AppNotificationPresenter;

/**
 * Abstract because ViewDataBinding's binding methods and the two property setters are left to a
 * subclass.
 */
public abstract class CustomReminderBinding5 extends ViewDataBinding {
    /**
     * Each view field is final and is set exactly once by the constructor, from the argument in
     * the same position.
     */
    @NonNull
    public final ConstraintLayout clDayOfMonth;
    @NonNull
    public final ConstraintLayout clRemindersTime;
    @NonNull
    public final RecyclerView rvCustomReminderList;
    @NonNull
    public final AppButton btnAddACustomReminder;
    @NonNull
    public final AppButton btnSave;
    @NonNull
    public final FrameLayout frameError;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final ExpandedView ll24;
    @NonNull
    public final ExpandedView llCallPharmacy;
    @NonNull
    public final ExpandedView llMissed;
    @NonNull
    public final ExpandedView llOnTime;
    @NonNull
    public final LinearLayout llReminderSubscriptionMain;
    @NonNull
    public final LinearLayout llVisibleContainer;
    @NonNull
    public final RelativeLayout rlAdditionalNotif;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlParent;
    @NonNull
    public final RelativeLayout rlReminderToggle;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SwitchCompat switchAdditionalNotif;
    @NonNull
    public final SwitchCompat switchReminder;
    @NonNull
    public final AppTextView tvAppNotifSubHeading;
    @NonNull
    public final AppTextView tvCustomMessageTitle;
    @NonNull
    public final AppTextView tvDayOfMonth;
    @NonNull
    public final AppTextView tvDaysPrior;
    @NonNull
    public final AppTextView tvError;
    @NonNull
    public final AppTextView tvListHeading;
    @NonNull
    public final AppTextView tvListSubHeading;
    @NonNull
    public final AppTextView tvReminderHeader;
    @NonNull
    public final AppTextView tvReminderSentAt;
    @NonNull
    public final AppTextView tvReminderTime;
    @NonNull
    public final AppTextView tvReminderType;
    @NonNull
    public final View viewAdditionalBottom;
    @Bindable
    protected AppNotificationPresenter appNotificationPresenter;
    /**
     * Typed as CustomReminderViewModel; null until setCustomReminderPresenter assigns it.
     */
    @Bindable
    protected CustomReminderViewModel customReminderPresenter;

    protected CustomReminderBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout CLDayOfMonth, ConstraintLayout CLRemindersTime,
            RecyclerView RvCustomReminderList, AppButton btnAddACustomReminder, AppButton btnSave,
            FrameLayout frameError, Guideline guideline, Guideline guideline1, ExpandedView ll24,
            ExpandedView llCallPharmacy, ExpandedView llMissed, ExpandedView llOnTime,
            LinearLayout llReminderSubscriptionMain, LinearLayout llVisibleContainer,
            RelativeLayout rlAdditionalNotif, RelativeLayout rlContent, RelativeLayout rlParent,
            RelativeLayout rlReminderToggle, NestedScrollView scrollView,
            SwitchCompat switchAdditionalNotif, SwitchCompat switchReminder,
            AppTextView tvAppNotifSubHeading, AppTextView tvCustomMessageTitle,
            AppTextView tvDayOfMonth, AppTextView tvDaysPrior, AppTextView tvError,
            AppTextView tvListHeading, AppTextView tvListSubHeading, AppTextView tvReminderHeader,
            AppTextView tvReminderSentAt, AppTextView tvReminderTime, AppTextView tvReminderType,
            View viewAdditionalBottom) {
        // _localFieldCount tells the base how many observable local fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // The parameters CLDayOfMonth, CLRemindersTime and RvCustomReminderList are stored under
        // lower-case field names; the other parameters keep their names.
        this.clDayOfMonth = CLDayOfMonth;
        this.clRemindersTime = CLRemindersTime;
        this.rvCustomReminderList = RvCustomReminderList;
        this.btnAddACustomReminder = btnAddACustomReminder;
        this.btnSave = btnSave;
        this.frameError = frameError;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.ll24 = ll24;
        this.llCallPharmacy = llCallPharmacy;
        this.llMissed = llMissed;
        this.llOnTime = llOnTime;
        this.llReminderSubscriptionMain = llReminderSubscriptionMain;
        this.llVisibleContainer = llVisibleContainer;
        this.rlAdditionalNotif = rlAdditionalNotif;
        this.rlContent = rlContent;
        this.rlParent = rlParent;
        this.rlReminderToggle = rlReminderToggle;
        this.scrollView = scrollView;
        this.switchAdditionalNotif = switchAdditionalNotif;
        this.switchReminder = switchReminder;
        this.tvAppNotifSubHeading = tvAppNotifSubHeading;
        this.tvCustomMessageTitle = tvCustomMessageTitle;
        this.tvDayOfMonth = tvDayOfMonth;
        this.tvDaysPrior = tvDaysPrior;
        this.tvError = tvError;
        this.tvListHeading = tvListHeading;
        this.tvListSubHeading = tvListSubHeading;
        this.tvReminderHeader = tvReminderHeader;
        this.tvReminderSentAt = tvReminderSentAt;
        this.tvReminderTime = tvReminderTime;
        this.tvReminderType = tvReminderType;
        this.viewAdditionalBottom = viewAdditionalBottom;
    }

    /**
     * Abstract: the subclass stores the value and decides whether to request a rebind.
     */
    public abstract void setAppNotificationPresenter(@Nullable AppNotificationPresenter appNotificationPresenter);

    @Nullable
    public AppNotificationPresenter getAppNotificationPresenter() {
        return appNotificationPresenter;
    }

    /**
     * The two properties are independent, so either one may be set without the other.
     */
    public abstract void setCustomReminderPresenter(@Nullable CustomReminderViewModel customReminderPresenter);

    @Nullable
    public CustomReminderViewModel getCustomReminderPresenter() {
        return customReminderPresenter;
    }

    @NonNull
    public static CustomReminderBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component; with attachToRoot
        // true, the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomReminderBinding5 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomReminderBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable java.lang.Object component) {
        // inflateInternal inflates R.layout.fragment_app_notification and returns its binding; the
        // generic return type is inferred as CustomReminderBinding5, so a binding of another class
        // would fail the implicit cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_notification, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CustomReminderBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable java.lang.Object component) {
        // Same as the overload above with root null and attachToRoot false, so no layout params
        // from a parent are applied to the inflated root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_notification, null, false, component);
    }

    public static CustomReminderBinding5 bind(@NonNull View view) {
        // view must be the root of an inflated fragment_app_notification layout; the default
        // component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomReminderBinding5 bind(@NonNull View view, @Nullable java.lang.Object component) {
        // Calls the base-class static bind with this layout id and casts the result to this type.
        return (CustomReminderBinding5)bind(component, view, R.layout.fragment_app_notification);
    }
}
