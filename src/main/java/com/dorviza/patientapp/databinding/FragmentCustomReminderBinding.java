/*
 * Declares the abstract data-binding base for the custom reminder screen, holding final references
 * to the layout's views plus two bindable variables, a Boolean reminder switch and a
 * CustomReminderViewModel. Every inflate and bind factory resolves the same layout resource, and
 * the overloads without a component argument pass DataBindingUtil's default component. The setters
 * are abstract, so storing the variables and triggering a rebind is left to a subclass.
 */
package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentCustomReminderBinding extends ViewDataBinding {
	@NonNull
	public final AppButton addCustomReminderButton;
	@NonNull
	public final AppButton cancelButton;
	@NonNull
	public final AppButton deleteButton;
	@NonNull
	public final CardView cardRoot;
	@NonNull
	public final TextInputEditText reminderMessageInput;
	@NonNull
	public final AppTextView dateView;
	@NonNull
	public final AppTextView timeView;
	@NonNull
	public final TextView chatLimitTextView;
	@NonNull
	public final RelativeLayout reminderMessageLayout;
	@NonNull
	public final RelativeLayout mainParentLayout;
	@NonNull
	public final ScrollView scrollView;
	@NonNull
	public final TextInputLayout reminderMessageInputLayout;
	@NonNull
	public final AppTextView addMessageTextView;
	@NonNull
	public final AppTextView customReminderTextView;
	@NonNull
	public final AppTextView errorTextView;
	@NonNull
	public final AppTextView reminderHeaderTextView;
	@NonNull
	public final AppTextView timeErrorTextView;
	@NonNull
	public final AppTextView reminderDateTextView;
	@NonNull
	public final AppTextView reminderTimeTextView;
	@NonNull
	public final View topDividerView;

	/**
	 * Held as a Boolean object, so it is null until a setter assigns it; the getter returns it as
	 * stored.
	 */
	@Bindable
	protected Boolean reminderEnabled;

	@Bindable
	protected CustomReminderViewModel reminderModel;

	/**
	 * Arguments are positional and several are renamed on assignment, e.g. upadacReminderDate
	 * becomes reminderDateTextView and btnAddACustomReminder becomes addCustomReminderButton; when
	 * adding a view, keep the subclass's argument order in step with this list.
	 */
	protected FragmentCustomReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppButton btnAddACustomReminder, AppButton btnCancel, AppButton btnDelete, CardView cvRoot, TextInputEditText etReminderMsg, AppTextView evDate, AppTextView evTime, TextView msgTextViewChatLimit, RelativeLayout relativeLayoutReminderMsg, RelativeLayout rlMainParent, ScrollView scrollView, TextInputLayout textInputLayoutReminderMsg, AppTextView tvAddYourMessage, AppTextView tvCustomReminder, AppTextView tvError, AppTextView tvReminderHeader, AppTextView tvTimeError, AppTextView upadacReminderDate, AppTextView upadacReminderTime, View viewTopDivider) {
		// _localFieldCount sizes the base class's table of observed objects.
		super(_bindingComponent, _root, _localFieldCount);
		this.addCustomReminderButton = btnAddACustomReminder;
		this.cancelButton = btnCancel;
		this.deleteButton = btnDelete;
		this.cardRoot = cvRoot;
		this.reminderMessageInput = etReminderMsg;
		this.dateView = evDate;
		this.timeView = evTime;
		this.chatLimitTextView = msgTextViewChatLimit;
		this.reminderMessageLayout = relativeLayoutReminderMsg;
		this.mainParentLayout = rlMainParent;
		this.scrollView = scrollView;
		this.reminderMessageInputLayout = textInputLayoutReminderMsg;
		this.addMessageTextView = tvAddYourMessage;
		this.customReminderTextView = tvCustomReminder;
		this.errorTextView = tvError;
		this.reminderHeaderTextView = tvReminderHeader;
		this.timeErrorTextView = tvTimeError;
		this.reminderDateTextView = upadacReminderDate;
		this.reminderTimeTextView = upadacReminderTime;
		this.topDividerView = viewTopDivider;
	}

	/**
	 * Abstract so the implementing binding decides how the value is stored and rebound; the getter
	 * below only reads the field.
	 */
	public abstract void setReminderEnabled(@Nullable Boolean reminderEnabled);

	@Nullable
	public Boolean getReminderEnabled() {
		return reminderEnabled;
	}

	public abstract void setReminderModel(@Nullable CustomReminderViewModel reminderModel);

	@Nullable
	public CustomReminderViewModel getReminderModel() {
		return reminderModel;
	}

	/**
	 * Convenience overload that fills in the default component and delegates to the four-argument
	 * form.
	 */
	@NonNull
	public static FragmentCustomReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentCustomReminderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Every inflation path ends in inflateInternal with the same layout resource; with
	 * attachToRoot false, the root only supplies layout parameters.
	 */
	@Deprecated
	@NonNull
	public static FragmentCustomReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<FragmentCustomReminderBinding>inflateInternal(inflater, com.dorviza.patientapp.R.layout.upadac_fragment_custom_reminder_new, root, attachToRoot, component);
	}

	/**
	 * Inflates without a parent, so the caller must attach the returned root view itself.
	 */
	@Deprecated
	@NonNull
	public static FragmentCustomReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<FragmentCustomReminderBinding>inflateInternal(inflater, com.dorviza.patientapp.R.layout.upadac_fragment_custom_reminder_new, null, false, component);
	}

	/**
	 * Binds a view that is already inflated, delegating with the default component.
	 */
	public static FragmentCustomReminderBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Looks up the binding for the view under this layout id and casts the result to this type.
	 */
	@Deprecated
	public static FragmentCustomReminderBinding bind(@NonNull View view, @Nullable Object component) {
		return (FragmentCustomReminderBinding)bind(component, view, com.dorviza.patientapp.R.layout.upadac_fragment_custom_reminder_new);
	}
}
