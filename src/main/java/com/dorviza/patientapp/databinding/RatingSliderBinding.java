package com.dorviza.patientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.RatingSlider;

public abstract class RatingSliderBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppButton btnAdd;

    @NonNull
    public final RatingSlider ratingSlider;

    @NonNull
    public final AppTextView symptomInfoText;

    /**
     * The third view arrives as tvSymptomInfo and is stored as symptomInfoText; only argument
     * position decides the mapping, so subclasses must keep this order.
     */
    protected RatingSliderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppButton btnAdd
        , RatingSlider ratingSlider
        , AppTextView tvSymptomInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.ratingSlider = ratingSlider;
        this.symptomInfoText = tvSymptomInfo;
    }
    @NonNull
    public static RatingSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RatingSliderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the caller must add the returned root to its
        // own container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RatingSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RatingSliderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558621, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static RatingSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RatingSliderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558621, null, false, component);
    }
    public static RatingSliderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RatingSliderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing tree instead of inflating. The id must match the one in both
        // inflateInternal calls for the cast to hold.
        return (RatingSliderBinding)androidx.databinding.ViewDataBinding.bind(component, view, 2131558621);
    }
}
