/*
 * Hosts the avatar view together with an arc menu of five round icons. Tapping an icon maps its
 * tag to a severity level and commits it to the avatar view, or commits a cleared entry. The data
 * binding is inflated once and reused on later view creations, which is why the icons are added
 * only on the first setup. After the first layout pass, the static screen size is copied from
 * DormeToLogFragment.pagerLocation; the static arcLayout is published in setupViews and cleared in
 * onDestroyView.
 */
package com.dorviza.upadac.ui.fragments.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.DormeToMenuBinding;
import com.dorviza.upadac.adapters.ActivityListAdapter;
import com.dorviza.upadac.customview.ArcLayout;
import com.dorviza.upadac.customview.CircleAvatarView;
import com.dorviza.upadac.customview.UpadacDormeToAvatarView;

public class DormeToAvatarFragment extends Fragment implements ArcLayout.OnItemClickListener {
  public static int xOffset;
  public static int yOffset;
  public static int screenWidth;
  public static int screenHeight;

  private UpadacDormeToAvatarView avatarView;
  private DormeToMenuBinding binding;
  /**
   * Only forwarded to the avatar view during setupViews, so it must be set before onCreateView to
   * take effect.
   */
  private ActivityListAdapter.ReloadListener buttonStateListener;
  /**
   * Static, so other classes can reach it. onDestroyView hides, collapses and clears it.
   */
  public static ArcLayout arcLayout;
  /**
   * The retained binding keeps the same arc layout across view recreation, so without this flag
   * each onCreateView would append another five icons.
   */
  private boolean levelIconsAdded;

  private void addLevelIcons() {
    View dot =
        createIconView(R.drawable.sym_dot_icon, "dot");
    View high = createIconView(R.drawable.circled_3, "high");
    View mid = createIconView(R.drawable.circled_2, "medium");
    View low = createIconView(R.drawable.circled_1, "low");
    View close = createIconView(R.drawable.hidden_avatar, "close");

    arcLayout.addItems(dot, high, mid, low, close);
  }

  // Maps the tapped arc item to a severity level; any other item clears the entry.
  private void selectLevel(final String tag) {
    // These defaults cover "dot", "close" and any unknown tag, giving commitEntry(0, true);
    // "medium", for example, gives commitEntry(2, false).
    int level = 0;
    boolean clear = true;

    switch (tag) {
      case "high" :
        level = 3;
        clear = false;
        break;
      case "medium" :
        level = 2;
        clear = false;
        break;
      case "low" :
        level = 1;
        clear = false;
        break;
      default :
        break;
    }

    avatarView.commitEntry(level, clear);
  }

  private View createIconView(int icon, String tag) {
    CircleAvatarView iconView = new CircleAvatarView(requireContext());
    iconView.setBorderWidth(0);
    iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    iconView.setImageResource(icon);
    // The tag is what onItemClick passes to selectLevel.
    iconView.setTag(tag);
    return iconView;
  }

  private void captureLayoutSize() {
    binding.dormeToAvatar.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // Removes itself on the first callback, so the copy happens once per post.
            binding.dormeToAvatar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Takes its values from DormeToLogFragment.pagerLocation, not from this view's size.
            // The array needs at least two elements.
            screenWidth = DormeToLogFragment.pagerLocation[0];
            screenHeight = DormeToLogFragment.pagerLocation[1];
          }
        });
  }

  private void setupViews() {
    avatarView = binding.dormeToAvatar;
    arcLayout = binding.arcMenu;
    // Passes this fragment, whose onItemClick receives the item taps.
    arcLayout.configure(this, false);

    // Posting defers adding the global layout listener until after the current message.
    binding.dormeToAvatar.post(this::captureLayoutSize);
    if (!levelIconsAdded) {
      addLevelIcons();
      levelIconsAdded = true;
    }
    if (buttonStateListener != null) {
      binding.dormeToAvatar.setButtonStateListener(buttonStateListener);
    }
  }

  @NonNull
  public static DormeToAvatarFragment newInstance() {
    return new DormeToAvatarFragment();
  }

  public void setButtonStateListener(final ActivityListAdapter.ReloadListener listener) {
    this.buttonStateListener = listener;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Keeps an existing binding, so a recreated view reuses the same views and arc items.
    if (binding == null) {
      binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_location_content, container, false);
    }
    setupViews();
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Assumes setupViews has run and set arcLayout; a visible menu is hidden and toggled before
    // the static reference is dropped.
    if (arcLayout.getVisibility() == View.VISIBLE) {
      arcLayout.setVisibility(View.GONE);
      arcLayout.toggle();
    }
    arcLayout = null;
  }

  @Override
  public void onItemClick(final View view) {
    // Every item added by addLevelIcons has a tag, so toString is not called on null for them.
    selectLevel(view.getTag().toString());
  }
}
