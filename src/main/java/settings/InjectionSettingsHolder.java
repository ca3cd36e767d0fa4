/*
 * Backs an injection-settings screen whose image buttons toggle which guide screens are enabled,
 * kept as fragment canonical names in selectedInjections. The constructor snapshots that list into
 * initialSelections and then registers this object as click listener on the images and the save
 * button. Each click flips one name in the list, asks the matching icon getter for a fresh
 * drawable, and logs an analytics event; the getter also sets that image's accessibility
 * description. hasChanges compares with the snapshot and restoreSelections rolls back to it, while
 * saving maps names to labels, stores them as one preference group and notifies the listener.
 */
package settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.InjectionGuideBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.ui.fragments.medicationtracking.GetStartedFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionSaveFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionTimerFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionTipsFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.LastInjectionFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.LotExpiryFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.PrepScreenFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.TimerFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.VideoTutorialFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;

/**
 * Passes the binding root's context to the PatientFormPresenter constructor and acts as the one
 * View.OnClickListener for the whole screen, telling views apart by id in onClick.
 */
public class InjectionSettingsHolder extends PatientFormPresenter implements View.OnClickListener {

  private final Context context;
  private final SettingsListener listener;
  /**
   * Copy of selectedInjections taken once in the constructor; hasChanges compares against it and
   * restoreSelections copies it back, and nothing in this class updates it after a save.
   */
  private final List<String> initialSelections = new ArrayList<>();
  /**
   * Working set of enabled screens, each entry a fragment name from Class.getCanonicalName();
   * every toggle, icon getter and submit reads or mutates this same list in place.
   */
  private final List<String> selectedInjections = AppUtils.getEnabledScreenNames();
  private final InjectionGuideBinding binding;

  public InjectionSettingsHolder(InjectionGuideBinding binding, SettingsListener listener) {
    // The super call must come first; field initializers run right after it, so selectedInjections
    // and initialSelections already exist when the snapshot is taken on the next line.
    super(binding.getRoot().getContext());

    // Runs before any click listener is registered, so the snapshot holds exactly the state loaded
    // at construction.
    snapshotSelections();
    this.context = binding.getRoot().getContext();
    this.binding = binding;
    this.listener = listener;
    // Registered after binding, context and listener are assigned, since onClick and the icon
    // getters read all three.
    setClickListeners(binding);
  }

  /**
   * Used for gender-neutral sessions: chooses the selected or unselected drawable by whether
   * LastInjectionFragment is in the list, and sets the matching description on lastInjectionImage
   * as a side effect.
   */
  private Drawable getLastInjectionGenericIcon() {
    if (selectedInjections.contains(LastInjectionFragment.class.getCanonicalName())) {
      AccessibilityHelper.setDescription(binding.lastInjectionImage, context.getString(2131952442));
      return ContextCompat.getDrawable(context, 2131231268);

    } else {
      AccessibilityHelper.setDescription(binding.lastInjectionImage, context.getString(2131952443));
      return ContextCompat.getDrawable(context, 2131231269);
    }
  }

  /**
   * All nine views share this listener and onClick dispatches on view id, so a view added here
   * also needs its own branch there.
   */
  private void setClickListeners(InjectionGuideBinding binding) {
    binding.getStartedImage.setOnClickListener(this);
    binding.videoTutorialImage.setOnClickListener(this);
    binding.timerImage.setOnClickListener(this);
    binding.preparationImage.setOnClickListener(this);
    binding.helpfulTipsImage.setOnClickListener(this);
    binding.injectionStepsImage.setOnClickListener(this);
    binding.lastInjectionImage.setOnClickListener(this);
    binding.infoImage.setOnClickListener(this);
    binding.saveButton.setOnClickListener(this);
  }

  /**
   * Turns the selected canonical names into display labels, matched ignoring case and kept in list
   * order; names matching none of the nine fragments are dropped. For example, [TimerFragment
   * name, LastInjectionFragment name] yields ["Timer", "Last Injection"], and an empty selection
   * still saves with an empty label list.
   */
  private void submitSelections() {
    List<String> selections = new ArrayList<>();

    for (String selectedInjection : selectedInjections) {
      if (selectedInjection.equalsIgnoreCase(GetStartedFragment.class.getCanonicalName())) {
        selections.add("Get Started");
      } else if (selectedInjection.equalsIgnoreCase(VideoTutorialFragment.class.getCanonicalName())) {
        selections.add("Video Tutorial");
      } else if (selectedInjection.equalsIgnoreCase(TimerFragment.class.getCanonicalName())) {
        selections.add("Timer");
      } else if (selectedInjection.equalsIgnoreCase(PrepScreenFragment.class.getCanonicalName())) {
        selections.add("Preparation");
      } else if (selectedInjection.equalsIgnoreCase(InjectionTipsFragment.class.getCanonicalName())) {
        selections.add("Helpful Tips");
      } else if (selectedInjection.equalsIgnoreCase(LastInjectionFragment.class.getCanonicalName())) {
        selections.add("Last Injection");
      } else if (selectedInjection.equalsIgnoreCase(InjectionTimerFragment.class.getCanonicalName())) {
        selections.add("Injection Steps");
      } else if (selectedInjection.equalsIgnoreCase(InjectionSaveFragment.class.getCanonicalName())) {
        selections.add("Log Injection");
      } else if (selectedInjection.equalsIgnoreCase(LotExpiryFragment.class.getCanonicalName())) {
        selections.add("Lot Number");
      }
    }

    // Wraps the single group built from the labels in a one-element list and upserts it; only
    // after that does it start the creator and call onSaveComplete.
    UserPreferencesWrapper wrapper = new UserPreferencesWrapper();
    List<PreferenceGroup> preferenceGroups = new ArrayList<>();
    PreferenceGroup preferenceGroup = AppUtils.buildSettingsForScreens(selections);
    preferenceGroups.add(preferenceGroup);
    wrapper.setUserPreferences(preferenceGroups);
    UserPreferenceDao.upsertPreferences(wrapper, 0);
    showSettingsTitle();
    listener.onSaveComplete();
  }

  /**
   * Appends rather than replaces; its only caller is the constructor, where the snapshot list is
   * still empty.
   */
  private void snapshotSelections() {
    initialSelections.addAll(selectedInjections);
  }

  /**
   * Hands the label "Injection Settings" to a new UserPreferenceCreator through
   * createInBackground.
   */
  private void showSettingsTitle() {
    new UserPreferenceCreator(context, true).createInBackground("Injection Settings");
  }

  /**
   * Reached only from the save button branch of onClick.
   */
  private void onSaveClicked() {
    submitSelections();
  }

  /**
   * Picks one of four info icons: the outer branch follows
   * PatientFormPresenter.hasGenderChanged(), the inner one whether LotExpiryFragment is selected.
   * Like every icon getter here it also sets the view's accessibility description, so calling it
   * changes infoImage even if the returned drawable goes unused.
   */
  public Drawable getPrefilledIcon() {
    if (PatientFormPresenter.hasGenderChanged()) {
      if (selectedInjections.contains(LotExpiryFragment.class.getCanonicalName())) {
        AccessibilityHelper.setDescription(binding.infoImage, context.getString(2131952855));
        return ContextCompat.getDrawable(context, 2131231263);

      } else {
        AccessibilityHelper.setDescription(binding.infoImage, context.getString(2131952856));
        return ContextCompat.getDrawable(context, 2131231261);
      }
    } else {
      if (selectedInjections.contains(LotExpiryFragment.class.getCanonicalName())) {
        AccessibilityHelper.setDescription(binding.infoImage, context.getString(2131952826));
        return ContextCompat.getDrawable(context, 2131231262);
      } else {
        AccessibilityHelper.setDescription(binding.infoImage, context.getString(2131952827));
        return ContextCompat.getDrawable(context, 2131231260);
      }
    }
  }

  /**
   * Chooses by whether InjectionTimerFragment is selected, which is the name the "Injection Steps"
   * toggle flips, and describes injectionStepsImage to match.
   */
  public Drawable getInjectionStepsIcon() {
    if (selectedInjections.contains(InjectionTimerFragment.class.getCanonicalName())) {
      AccessibilityHelper.setDescription(binding.injectionStepsImage, context.getString(2131952326));
      return ContextCompat.getDrawable(context, 2131231275);
    } else {
      AccessibilityHelper.setDescription(binding.injectionStepsImage, context.getString(2131952333));
      return ContextCompat.getDrawable(context, 2131231276);
    }
  }

  /**
   * Chooses by whether InjectionTipsFragment is selected and sets the matching description on
   * helpfulTipsImage.
   */
  public Drawable getHelpfulTipsIcon() {
    if (selectedInjections.contains(InjectionTipsFragment.class.getCanonicalName())) {
      AccessibilityHelper.setDescription(binding.helpfulTipsImage, context.getString(2131952203));
      return ContextCompat.getDrawable(context, 2131231279);
    } else {
      AccessibilityHelper.setDescription(binding.helpfulTipsImage, context.getString(2131952204));
      return ContextCompat.getDrawable(context, 2131231280);
    }
  }

  /**
   * Gender-neutral sessions go to the generic helper. Otherwise the session status is compared
   * with "FEMALE" ignoring case, and any other value, null included, takes the second drawable;
   * within each selection state both drawables share one description.
   */
  public Drawable getLastInjectionIcon() {
    if (ViewState.getInstance().getAppSession().isGenderNeutral()) {
      return getLastInjectionGenericIcon();
    }

    String gender = ViewState.getInstance().getAppSession().getStatus();

    if (selectedInjections.contains(LastInjectionFragment.class.getCanonicalName())) {
      if ("FEMALE".equalsIgnoreCase(gender)) {
        AccessibilityHelper.setDescription(binding.lastInjectionImage, context.getString(2131952442));
        return ContextCompat.getDrawable(context, 2131231264);
      } else {
        AccessibilityHelper.setDescription(binding.lastInjectionImage, context.getString(2131952442));
        return ContextCompat.getDrawable(context, 2131231265);
      }
    } else {
      if ("FEMALE".equalsIgnoreCase(gender)) {
        AccessibilityHelper.setDescription(binding.lastInjectionImage, context.getString(2131952443));
        return ContextCompat.getDrawable(context, 2131231266);
      } else {
        AccessibilityHelper.setDescription(binding.lastInjectionImage, context.getString(2131952443));
        return ContextCompat.getDrawable(context, 2131231267);
      }
    }
  }

  /**
   * Marks logInjectionImage as a button and gives it the same description in every branch; only
   * the drawable varies, by neutral session, "FEMALE" status, or anything else. Unlike the other
   * getters it never reads selectedInjections.
   */
  public Drawable getDefaultIcon() {
    AccessibilityHelper.markAsButton(binding.logInjectionImage);
    if (ViewState.getInstance().getAppSession().isGenderNeutral()) {
      AccessibilityHelper.setDescription(binding.logInjectionImage, context.getString(2131952476));
      return ContextCompat.getDrawable(context, 2131231272);
    }
    String gender = ViewState.getInstance().getAppSession().getStatus();
    if ("FEMALE".equalsIgnoreCase(gender)) {
      AccessibilityHelper.setDescription(binding.logInjectionImage, context.getString(2131952476));
      return ContextCompat.getDrawable(context, 2131231270);
    } else {
      AccessibilityHelper.setDescription(binding.logInjectionImage, context.getString(2131952476));
      return ContextCompat.getDrawable(context, 2131231271);
    }
  }

  /**
   * Chooses by whether PrepScreenFragment is selected and sets preparationImage's description to
   * match.
   */
  public Drawable getPreparationIcon() {
    if (selectedInjections.contains(PrepScreenFragment.class.getCanonicalName())) {
      AccessibilityHelper.setDescription(binding.preparationImage, context.getString(2131952864));
      return ContextCompat.getDrawable(context, 2131231273);
    } else {
      AccessibilityHelper.setDescription(binding.preparationImage, context.getString(2131952865));
      return ContextCompat.getDrawable(context, 2131231274);
    }
  }

  /**
   * Chooses by whether TimerFragment is selected and sets timerImage's description to match.
   */
  public Drawable getTimerIcon() {
    if (selectedInjections.contains(TimerFragment.class.getCanonicalName())) {
      AccessibilityHelper.setDescription(binding.timerImage, context.getString(2131953866));
      return ContextCompat.getDrawable(context, 2131231277);
    } else {
      AccessibilityHelper.setDescription(binding.timerImage, context.getString(2131953870));
      return ContextCompat.getDrawable(context, 2131231278);
    }
  }

  /**
   * Chooses by whether VideoTutorialFragment is selected and sets videoTutorialImage's description
   * to match.
   */
  public Drawable getVideoTutorialIcon() {
    if (selectedInjections.contains(VideoTutorialFragment.class.getCanonicalName())) {
      AccessibilityHelper.setDescription(binding.videoTutorialImage, context.getString(2131954769));
      return ContextCompat.getDrawable(context, 2131231281);
    } else {
      AccessibilityHelper.setDescription(binding.videoTutorialImage, context.getString(2131954770));
      return ContextCompat.getDrawable(context, 2131231282);
    }
  }

  /**
   * Compares as sets in both directions, so order and repeat counts are ignored. Initial [A, B]
   * against current [B, A] gives false; current [A] gives true because it lacks B.
   */
  public boolean hasChanges() {
    return !selectedInjections.containsAll(initialSelections) || !initialSelections.containsAll(selectedInjections);
  }

  /**
   * Clears and refills the same list object, so anyone holding that list sees the rollback; images
   * already on screen are not redrawn here.
   */
  public void restoreSelections() {
    if (null != selectedInjections) {
      selectedInjections.clear();
      selectedInjections.addAll(initialSelections);
    }
  }

  /**
   * Each toggle branch removes the canonical name if present and adds it otherwise;
   * List.remove(Object) drops only the first occurrence. It then redraws that image from its
   * getter, which also refreshes the description, and logs an analytics event naming the item.
   */
  @Override
  public void onClick(View view) {
    if (2131362694 == view.getId()) {
      if (selectedInjections.contains(GetStartedFragment.class.getCanonicalName())) {
        selectedInjections.remove(GetStartedFragment.class.getCanonicalName());
      } else {
        selectedInjections.add(GetStartedFragment.class.getCanonicalName());
      }

      binding.getStartedImage.setImageDrawable(getGetStartedIcon());
      AnalyticsTracker.trackLinkInteraction(
        "injection settings",
        "home screen",
        "injection settings",
        "",
        "get started");
    } else if (2131362723 == view.getId()) {
      if (selectedInjections.contains(VideoTutorialFragment.class.getCanonicalName())) {
        selectedInjections.remove(VideoTutorialFragment.class.getCanonicalName());
      } else {
        selectedInjections.add(VideoTutorialFragment.class.getCanonicalName());
      }

      binding.videoTutorialImage.setImageDrawable(getVideoTutorialIcon());
      AnalyticsTracker.trackLinkInteraction(
        "injection settings",
        "home screen",
        "injection settings",
        "",
        "video tutorial");

    } else if (2131362721 == view.getId()) {
      if (selectedInjections.contains(TimerFragment.class.getCanonicalName())) {
        selectedInjections.remove(TimerFragment.class.getCanonicalName());
      } else {
        selectedInjections.add(TimerFragment.class.getCanonicalName());
      }

      binding.timerImage.setImageDrawable(getTimerIcon());
      AnalyticsTracker.trackLinkInteraction(
        "injection settings",
        "home screen",
        "injection settings",
        "",
        "timer");
    } else if (2131362712 == view.getId()) {
      if (selectedInjections.contains(PrepScreenFragment.class.getCanonicalName())) {
        selectedInjections.remove(PrepScreenFragment.class.getCanonicalName());
      } else {
        selectedInjections.add(PrepScreenFragment.class.getCanonicalName());

      }

      binding.preparationImage.setImageDrawable(getPreparationIcon());
      AnalyticsTracker.trackLinkInteraction(
        "injection settings",
        "home screen",
        "injection settings",
        "",
        "preparation");
    } else if (2131362695 == view.getId()) {
      if (selectedInjections.contains(InjectionTipsFragment.class.getCanonicalName())) {
        selectedInjections.remove(InjectionTipsFragment.class.getCanonicalName());
      } else {
        selectedInjections.add(InjectionTipsFragment.class.getCanonicalName());
      }

      binding.helpfulTipsImage.setImageDrawable(getHelpfulTipsIcon());
      AnalyticsTracker.trackLinkInteraction(
        "injection settings",
        "home screen",
        "injection settings",
        "",
        "helpful tips");
    } else if (2131362703 == view.getId()) {
      if (selectedInjections.contains(InjectionTimerFragment.class.getCanonicalName())) {
        selectedInjections.remove(InjectionTimerFragment.class.getCanonicalName());
      } else {
        selectedInjections.add(InjectionTimerFragment.class.getCanonicalName());

      }

      binding.injectionStepsImage.setImageDrawable(getInjectionStepsIcon());
      AnalyticsTracker.trackLinkInteraction(
        "injection settings",
        "home screen",
        "injection settings",
        "",
        "injections steps");
    } else if (2131362704 == view.getId()) {
      if (selectedInjections.contains(LastInjectionFragment.class.getCanonicalName())) {
        selectedInjections.remove(LastInjectionFragment.class.getCanonicalName());
      } else {
        selectedInjections.add(LastInjectionFragment.class.getCanonicalName());
      }

      binding.lastInjectionImage.setImageDrawable(getLastInjectionIcon());
      AnalyticsTracker.trackLinkInteraction(
        "injection settings",
        "home screen",
        "injection settings",
        "",
        "last injection");
    } else if (2131362701 == view.getId()) {
      // The LotExpiryFragment toggle is shown on infoImage and redrawn through getPrefilledIcon.
      if (selectedInjections.contains(LotExpiryFragment.class.getCanonicalName())) {
        selectedInjections.remove(LotExpiryFragment.class.getCanonicalName());
      } else {
        selectedInjections.add(LotExpiryFragment.class.getCanonicalName());
      }

      binding.infoImage.setImageDrawable(getPrefilledIcon());
      // The analytics label depends on the session's delivery device id: if it equals the id
      // AppUtils looks up for "Pen" the pen label is sent, otherwise the syringe label.
      AnalyticsTracker.trackLinkInteraction(
        "injection settings",
        "home screen",
        "injection settings",
        "",
        ViewState.getInstance().getAppSession().getDeliveryDeviceId() == AppUtils.getCodeIdFromList("Pen") ?
          "prefilled pen info" :
          "prefilled syringe info");

    } else if (2131362044 == view.getId()) {
      // The save branch neither toggles a selection nor logs an analytics event.
      onSaveClicked();
    }
  }

  /**
   * Chooses by whether GetStartedFragment is selected and sets getStartedImage's description to
   * match.
   */
  public Drawable getGetStartedIcon() {
    if (selectedInjections.contains(GetStartedFragment.class.getCanonicalName())) {
      AccessibilityHelper.setDescription(binding.getStartedImage, context.getString(2131952177));
      return ContextCompat.getDrawable(context, 2131231258);
    } else {
      AccessibilityHelper.setDescription(binding.getStartedImage, context.getString(2131952178));
      return ContextCompat.getDrawable(context, 2131231259);
    }
  }

  /**
   * Callback supplied by the host screen; submitSelections calls onSaveComplete as its last step.
   */
  public interface SettingsListener {
    void onNavigateBack();
    void onSaveComplete();
  }
}
