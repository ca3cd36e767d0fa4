/*
 * Shows a list of symptom levels as text rows. The view inflates symptom_level_layout into itself
 * on construction and keeps the inner symptom_list container. setSymptomLevel clears that
 * container and fills it with one row per string, capitalized by StringUtils.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.utils.StringUtils;

import java.util.Set;

public class SymptomLevelView extends LinearLayout {

    private LinearLayout symptomList;

    public SymptomLevelView(Context context) {
        super(context);
        init(context, null);
    }

    public SymptomLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SymptomLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SymptomLevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void initView(Context context) {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
        li.inflate(R.layout.symptom_level_layout, this, true);
        symptomList = findViewById(R.id.symptom_list);
    }

    private void init(Context context, AttributeSet attrs) {
        // The styled attributes are obtained and recycled straight away; no value is read from
        // them.
        if(attrs != null) {
            int[] attrsMapping = R.styleable.SymptomLevelView;
            getContext().obtainStyledAttributes(attrs, attrsMapping).recycle();
        }
        initView(context);
    }

    public void setSymptomLevel(Set<String> levels) {
        // A null or empty set returns before clearing, so rows from an earlier call stay on
        // screen.
        if(levels == null || levels.isEmpty()) {
            return;
        }

        symptomList.removeAllViews();

        // Rows follow the set's iteration order, so the kind of set passed in decides the order on
        // screen.
        for(String item : levels) {
            AppTextView textView = (AppTextView) LayoutInflater.from(getContext()).inflate(R.layout.symptom_level_info_layout, null, false);
            textView.setText(StringUtils.capitalizeFirst(item));
            symptomList.addView(textView);
        }
    }
}
