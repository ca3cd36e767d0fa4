/*
 * Top bar that inflates one of three layouts chosen by the TopBar topBarType attribute, labels its
 * left and right icons for accessibility, and forwards icon taps to a listener. init runs from
 * every constructor and stores the two icon views. setTopBarItemClickListener must be called after
 * construction to wire the clicks, and the click handlers read the listener field at the moment of
 * each tap.
 */
package com.dorviza.patientapp.customview;

import android.app.Service;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;

public class AppTopBar extends RelativeLayout {

    private ImageView leftIcon;
    private ImageView rightIcon;
    private TopBarListener listener;

    public AppTopBar(Context context) {
        super(context);
        init(context, null);
    }

    public AppTopBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AppTopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AppTopBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int layoutId = R.layout.top_bar_simple_start_icon_end_with_text;

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TopBar);
            // Values other than 2 and 3, including this default when the attribute is absent, keep
            // the start-icon layout chosen above.
            int topBar = ta.getInt(R.styleable.TopBar_topBarType, R.layout.top_bar_simple_start_icon_end_with_text);
            // The top bar type attribute picks the layout variant
            if (2 == topBar) {
                layoutId = R.layout.top_bar_simple_text_only;
            } else if (3 == topBar) {
                layoutId = R.layout.top_bar_simple_text_back_close;
            }
            ta.recycle();
        }

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(layoutId, this);

        leftIcon = findViewById(R.id.top_bar_icon_left);
        rightIcon = findViewById(R.id.top_bar_icon_right);

        // Both icons get descriptions, the open-menu and close button strings, whichever layout
        // was inflated.
        AccessibilityHelper.setDescription(leftIcon, context.getString(R.string.open_menu_button_identifier));
        AccessibilityHelper.setDescription(rightIcon, context.getString(R.string.close_button_identifier));
    }

    /**
     * The listener is read at tap time, so a null listener turns a tap into a no-op.
     */
    private void onLeftIconClick(View view) {
        if (listener != null) {
            listener.onLeftClicked();
        }
    }

    private void onRightIconClick(View view) {
        if (listener != null) {
            listener.onRightClicked();
        }
    }

    /**
     * Clicks are attached only to icons found in the inflated layout and only for a non-null
     * listener; passing null later clears the field but leaves the handlers attached, and they
     * then do nothing.
     */
    public void setTopBarItemClickListener(TopBarListener topBarItemClickListener) {
        this.listener = topBarItemClickListener;
        if (topBarItemClickListener != null) {
            if (leftIcon != null) {
                leftIcon.setOnClickListener(this::onLeftIconClick);
            }
            if (rightIcon != null) {
                rightIcon.setOnClickListener(this::onRightIconClick);
            }
        }
    }

    public interface TopBarListener {
        void onLeftClicked();

        void onRightClicked();
    }
}
