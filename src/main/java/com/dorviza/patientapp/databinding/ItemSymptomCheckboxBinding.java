/*
 * Abstract binding for a layout holding a symptom question label and a linear container of
 * checkboxes, exposing both as final fields. Its inflate and bind factories all point at the same
 * layout resource and, when no component is given, use DataBindingUtil's default one.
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

public abstract class ItemSymptomCheckboxBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout symptomCheckboxLayout;
	@NonNull
	public final AppTextView symptomQuestionLabel;

	/**
	 * Parameter names differ from the fields: llSymptomCheckbox goes to symptomCheckboxLayout and
	 * tvSymptomQuestionLabel to symptomQuestionLabel.
	 */
	protected ItemSymptomCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llSymptomCheckbox, AppTextView tvSymptomQuestionLabel) {
		super(_bindingComponent, _root, _localFieldCount);
		this.symptomCheckboxLayout = llSymptomCheckbox;
		this.symptomQuestionLabel = tvSymptomQuestionLabel;
	}

	/**
	 * Delegates to the four-argument form with the default component.
	 */
	@NonNull
	public static ItemSymptomCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemSymptomCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemSymptomCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ItemSymptomCheckboxBinding>inflateInternal(inflater, com.dorviza.patientapp.R.layout.upadac_fragment_symptom_content, root, attachToRoot, component);
	}

	/**
	 * Inflates detached from any parent, so the caller attaches the returned root.
	 */
	@Deprecated
	@NonNull
	public static ItemSymptomCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ItemSymptomCheckboxBinding>inflateInternal(inflater, com.dorviza.patientapp.R.layout.upadac_fragment_symptom_content, null, false, component);
	}

	public static ItemSymptomCheckboxBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Looks up the binding for the view under this layout id and casts it to this type.
	 */
	@Deprecated
	public static ItemSymptomCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
		return (ItemSymptomCheckboxBinding)bind(component, view, com.dorviza.patientapp.R.layout.upadac_fragment_symptom_content);
	}
}
