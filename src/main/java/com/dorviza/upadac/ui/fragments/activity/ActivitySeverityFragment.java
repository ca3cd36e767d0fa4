/*
 * Shows an avatar for the session's current symptom section with an arc menu of severity buttons.
 * `setupView`, run from `onCreateView`, puts the binding's `ArcLayout` in the static `arcLayout`,
 * registers a local broadcast receiver, loads the section, adds five tagged buttons and binds the
 * avatar. Each "LISTEN_SCROLL_VIEW_COORDINATION" broadcast copies the parent layout's window
 * position and size into the static button fields. Tapping a button maps its tag to a level passed
 * to `avatarView.commitEntry`. `onDestroyView` unregisters the receiver and clears `arcLayout`
 * only while it still refers to this fragment's menu.
 */
package com.dorviza.upadac.ui.fragments.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ArcMenuBinding;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.adapters.ActivityListAdapter;
import com.dorviza.upadac.customview.ArcLayout;
import com.dorviza.upadac.customview.CircleAvatarView;
import com.dorviza.upadac.customview.UpadacDormeToAvatarView;
import report.model.SymptomAssessment;

public class ActivitySeverityFragment extends Fragment implements ArcLayout.OnItemClickListener {

    private ArcMenuBinding binding;
    private SymptomAssessment assessment;
    private ActivityListAdapter.ReloadListener stateListener;
    private UpadacDormeToAvatarView avatarView;
    /**
     * Static, so it is shared by all instances: the last `setupView` to run sets it, and
     * `onDestroyView` clears it only when it is still this binding's menu.
     */
    public static ArcLayout arcLayout;
    public static int buttonX;
    public static int buttonY;
    public static int buttonWidth;
    public static int buttonHeight;

    /**
     * Reads the binding, so it stays registered only between `setupView` and `onDestroyView`,
     * which unregisters it before the binding is set to null.
     */
    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int[] location = new int[2];
            binding.parentLayout.getLocationInWindow(location);
            buttonX = location[0];
            buttonY = location[1];
            buttonHeight = binding.parentLayout.getHeight();
            buttonWidth = binding.parentLayout.getWidth();
        }
    };

    public static ActivitySeverityFragment newInstance() {
        return new ActivitySeverityFragment();
    }

    /**
     * The listener may arrive before the view exists. It is stored and applied in `setupView`, and
     * applied at once only when a binding is present.
     */
    public void setButtonStateListener(ActivityListAdapter.ReloadListener reloadListener) {
        this.stateListener = reloadListener;
        if (reloadListener != null && binding != null) {
            binding.avatarView.setButtonStateListener(reloadListener);
        }
    }
    private void registerLocationReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(locationReceiver, new IntentFilter("LISTEN_SCROLL_VIEW_COORDINATION"));
    }

    private void unregisterLocationReceiver() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(locationReceiver);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `onDestroyView` sets the binding to null, so the layout is normally inflated again for
        // each new view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_update_symptom_location, container, false);
        }
        setupView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterLocationReceiver();
        // Comparing by identity keeps this instance from clearing another instance's menu.
        if (binding != null && arcLayout == binding.arcMenu) {
            // Collapsed first, as callers read arcLayout while ArcLayout.expanded is set.
            if (ArcLayout.expanded && arcLayout.getVisibility() == View.VISIBLE) {
                arcLayout.setVisibility(View.GONE);
                arcLayout.toggle();
            }
            arcLayout = null;
        }
        binding = null;
    }

    /**
     * Order matters: `arcLayout` must be set before `configure` and `addItems`, and
     * `loadAssessment` and the listener must come before `bind`. A receiver registered here is
     * paired with the unregister in `onDestroyView`.
     */
    private void setupView() {
        arcLayout = binding.arcMenu;
        avatarView = binding.avatarView;

        arcLayout.configure(this, true);

        registerLocationReceiver();
        loadAssessment();
        addSeverityButtons();

        if (stateListener != null) {
            binding.avatarView.setButtonStateListener(stateListener);
        }
        binding.avatarView.bind(true, assessment);

    }

    @Override
    public void onItemClick(View view) {
        // The tag is the string set in `createSeverityButton`.
        String tag = view.getTag().toString();
        selectSeverity(tag);
    }

    /**
     * "high", "medium" and "low" give levels 3, 2 and 1 with `isActive` false. Any other tag, such
     * as "dot" or "close", gives level 0 with `isActive` true.
     */
    private void selectSeverity(String tag) {
        int swellingLevel;
        boolean isActive = true;
        switch (tag) {
            case "high":
                swellingLevel = 3;
                isActive = false;
                break;
            case "medium":
                swellingLevel = 2;
                isActive = false;
                break;
            case "low":
                swellingLevel = 1;
                isActive = false;
                break;
            default:
                swellingLevel = 0;
                break;
        }
        avatarView.commitEntry(swellingLevel, isActive);
    }

    /**
     * These tags must match the cases in `selectSeverity`.
     */
    private void addSeverityButtons() {
        arcLayout.addItems(
                createSeverityButton(R.drawable.avatar_middle, "dot"),
                createSeverityButton(R.drawable.avatar_high, "high"),
                createSeverityButton(R.drawable.avatar_medium, "medium"),
                createSeverityButton(R.drawable.avatar_low, "low"),
                createSeverityButton(R.drawable.ic_close_icon, "close")
        );
    }

    private View createSeverityButton(int drawable, String tag) {
        // This local variable hides the `avatarView` field; it is a new button, not the bound
        // avatar.
        CircleAvatarView avatarView = new CircleAvatarView(getActivity());
        avatarView.setBorderWidth(0);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setImageResource(drawable);
        avatarView.setTag(tag);

        return avatarView;
    }

    private void loadAssessment() {
        // Without an app store, `assessment` keeps its previous value or stays null, and that
        // value is what `bind` receives.
        if (SessionAccess.hasAppStore()) {
            assessment = SessionAccess.getAppStore().getCurrentSection();
        }
    }
}
