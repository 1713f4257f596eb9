/*
 * Builds the weight settings screen, lets the user edit start weight, goal weight and optionally
 * weigh-in day, and keeps those values in step with the server. onActivityCreated picks one of
 * four preference layouts, one for each combination of stones versus other units and whether the
 * weigh-in day feature is on. It then wires listeners and loads settings, either from saved state
 * or from cmxWeightService, and updateUI fills the summaries. Each edit updates the in-memory
 * WeightSettings and UserSettingsPreferences, then syncWeightSettings rebuilds a settings object
 * from those preferences and posts it. A successful post also updates the stored User. Preferences
 * stay disabled until settings are shown; the host activity also toggles them through
 * enableAllPrefs on network changes.
 */
package com.belvarex.weight.weightsettings.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.auth.user.model.WeighInDay;
import com.belvarex.foundation.auth.user.model.WeightUnits;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.weight.R;
import com.belvarex.weight.common.WeightSingleton;
import com.belvarex.weight.common.service.CmxWeightService;
import com.belvarex.weight.common.util.JourneyUtil;
import com.belvarex.weight.common.util.WeightUtil;
import com.belvarex.weight.weighinday.UserSettingsPreferences;
import com.belvarex.weight.weighinday.WeighInDayActivity;
import com.belvarex.weight.weightsettings.model.WeightSettings;
import com.belvarex.weight.weightsettings.preferences.CustomStonesWeightPreference;
import com.belvarex.weight.weightsettings.preferences.NumberPickerPreference;
import com.belvarex.weight.whisper.WeightFeature;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import static com.belvarex.foundation.auth.user.model.WeightUnits.KGS;
import static com.belvarex.foundation.auth.user.model.WeightUnits.STONES;
import static com.belvarex.foundation.ui.activity.ActivityExtensionsKt.showSnackbar;
import static com.belvarex.foundation.ui.util.UIUtil.alert;
import static com.belvarex.foundation.util.StringUtil.capitalize;
import static com.belvarex.weight.common.UserExtentionKt.updateWeighInDay;
import static com.belvarex.weight.common.UserExtentionKt.updateWeight;
import static com.belvarex.weight.common.util.WeightUtil.WeightType.KILOS;
import static com.belvarex.weight.weightsettings.NumberUtil.parseDouble;

/**
 * A fragment for weight settings
 */

public class WeightSettingsFragment extends PreferenceFragment {

  /**
   * The four layouts cover stones with and without the weigh-in day row, and other units with and
   * without it.
   */
  private static final int RESOURCE_ID_WEIGHT_PREFS = R.xml.weight_preferences;
  private static final int RESOURCE_ID_WEIGHT_PREFS_NO_WEIGH_IN_DAY = R.xml.weight_preferences_no_weigh_in_day;
  private static final int RESOURCE_ID_WEIGHT_PREFS_STONES = R.xml.weight_preferences_stones;
  private static final int RESOURCE_ID_WEIGHT_PREFS_STONES_NO_WEIGH_IN_DAY = R.xml.weight_preferences_stones_no_weigh_in_day;

  /**
   * Injected fields are package-private so the members injector can assign them; they are null
   * until inject runs in onActivityCreated.
   */
  @Inject CmxWeightService cmxWeightService;
  @Inject UserManager userManager;
  @Inject Region region;
  @Inject FeatureManager featureManager;

  /**
   * Latest settings from the server or from saved state. It is replaced through its with* copy
   * methods on each edit, and it is null until loading finishes, in which case the change
   * listeners skip it.
   */
  private WeightSettings weightSettings;
  private UserSettingsPreferences userSettingsPreferences;
  private WeightSettingsActivity parent;
  private Subscription weightSettingsSubscription;

  private WeightUnits weightUnits;

  /**
   * Every preference that enableAllPrefs toggles. It is empty if the user is missing, so network
   * callbacks then do nothing.
   */
  private List<Preference> allPreferences = new ArrayList<>();
  /**
   * Decides which pair of weight fields is in use: startForStones and goalForStones when true,
   * start and goal otherwise. The other pair stays null.
   */
  private boolean useStones = false;

  /**
   * Only set when the weigh-in day feature is enabled, so each use re-checks
   * shouldWeighInDayBeVisible.
   */
  private Preference weighInDay;
  private NumberPickerPreference goal;
  private NumberPickerPreference start;
  private CustomStonesWeightPreference goalForStones;
  private CustomStonesWeightPreference startForStones;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Injection must come first, because userManager and featureManager are used right after.
    WeightSingleton.getComponent(getActivity().getApplication()).inject(this);

    parent = (WeightSettingsActivity) getActivity();

    User user = userManager.getUserBlocking();

    // Without a user the screen closes and nothing is set up, so all later fields remain null.
    if (user == null) {
      getActivity().finish();
      return;
    }

    String userId = user.getUuid().toString();

    userSettingsPreferences = new UserSettingsPreferences(parent, userId);

    weightUnits = user.getWeightUnits();
    useStones = WeightUnits.STONES.equals(weightUnits);

    if (useStones) {
      if (shouldWeighInDayBeVisible()) {
        addPreferencesFromResource(RESOURCE_ID_WEIGHT_PREFS_STONES);
        // With readAgain false, the XML defaults are written only if defaults have never been
        // applied for this app.
        PreferenceManager.setDefaultValues(parent, RESOURCE_ID_WEIGHT_PREFS_STONES, false);
      } else {
        addPreferencesFromResource(RESOURCE_ID_WEIGHT_PREFS_STONES_NO_WEIGH_IN_DAY);
        PreferenceManager.setDefaultValues(parent, RESOURCE_ID_WEIGHT_PREFS_STONES_NO_WEIGH_IN_DAY, false);
      }

      // Each setup method looks up its preference by key in the layout just added, so the order
      // must be layout first, then setup.
      setupStartWeightPreferenceStones();
      allPreferences.add(startForStones);

      setupGoalWeightPreferenceStones();
      allPreferences.add(goalForStones);

    } else {
      if (shouldWeighInDayBeVisible()) {
        addPreferencesFromResource(RESOURCE_ID_WEIGHT_PREFS);
        PreferenceManager.setDefaultValues(getActivity(), RESOURCE_ID_WEIGHT_PREFS, false);
      } else {
        addPreferencesFromResource(RESOURCE_ID_WEIGHT_PREFS_NO_WEIGH_IN_DAY);
        PreferenceManager.setDefaultValues(getActivity(), RESOURCE_ID_WEIGHT_PREFS_NO_WEIGH_IN_DAY, false);
      }

      setupStartWeightPreference();
      allPreferences.add(start);

      setupGoalWeightPreference();
      allPreferences.add(goal);
    }

    if (shouldWeighInDayBeVisible()) {
      setupWeighInDayPreference();
      allPreferences.add(weighInDay);
    }

    // Preferences stay disabled until settings are shown. On a failed load or a missing units
    // value they remain disabled.
    enableAllPrefs(false);
    // A restored copy avoids another server call. The key matches the one written in
    // onSaveInstanceState, and a null copy falls back to fetching.
    if (savedInstanceState != null && savedInstanceState.getParcelable("weight_settings_key") != null) {
      weightSettings = savedInstanceState.getParcelable("weight_settings_key");
      updateUI();
    } else {
      getWeightSettings();
    }
  }

  @Override public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putParcelable("weight_settings_key", weightSettings);
  }

  @Override public void onDestroy() {
    if (weightSettingsSubscription != null) {
      weightSettingsSubscription.unsubscribe();
    }
    super.onDestroy();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    // Request code 4000 matches the one used when WeighInDayActivity is launched from the weigh-in
    // day click listener.
    if (resultCode == Activity.RESULT_OK && requestCode == 4000) {
      if (intent != null && intent.getExtras() != null) {
        if (shouldWeighInDayBeVisible()) {
          Bundle extras = intent.getExtras();
          String weighInDay = extras.getString("intent_weigh_in_day", null);
          // The localized name is shown as the summary, falling back to the "not set" text when
          // absent.
          String localizedWeighInDay = extras.getString("intent_localized_weigh_in_day", parent.getString(R.string.journey_not_set));
          this.weighInDay.setSummary(localizedWeighInDay);
          if (weighInDay != null) {
            // The change listener is invoked directly so the returned day follows the same update,
            // store and sync path as any other edit.
            this.weighInDay.getOnPreferenceChangeListener().onPreferenceChange(this.weighInDay, weighInDay);
          }
        }
      }
    }
  }

  private void setupWeighInDayPreference() {
    weighInDay = findPreference((getActivity().getString(R.string.key_tracker_weight_pref_weigh_in_day)));
    weighInDay.setSummary(R.string.journey_not_set);

    weighInDay.setOnPreferenceClickListener(preference -> {
      Intent weighInDayIntent = new Intent(parent, WeighInDayActivity.class);
      // Passes the current day, or the "not set" text when no settings or no day are known.
      String dayOfWeek = weightSettings != null && weightSettings.weighInDay() != null ? weightSettings.weighInDay() : parent.getString(R.string.journey_not_set);
      weighInDayIntent.putExtra("intent_weigh_in_day", dayOfWeek);
      startActivityForResult(weighInDayIntent, 4000);
      return true;
    });

    weighInDay.setOnPreferenceChangeListener((preference, newValue) -> {
      String weightDay = (String) newValue;
      if (weightSettings != null) {
        weightSettings = weightSettings.withWeighInDay(weightDay);
      }
      // The day must be a WeighInDay constant name in any case, for example "monday" becomes
      // MONDAY; any other string makes valueOf throw.
      userSettingsPreferences.setWeighInDay(WeighInDay.valueOf(weightDay.toUpperCase()));
      syncWeightSettings();
      return true;
    });
  }

  private void setupGoalWeightPreference() {
    // The user is read once at setup; its height is used later when the dialog checks the minimum
    // goal.
    User user = userManager.getUser().blockingGet();
    goal = (NumberPickerPreference) findPreference(getActivity().getString(R.string.key_tracker_weight_pref_goal));
    goal.setSummary(R.string.journey_not_set);
    goal.setWeightUnits(weightUnits.toString());

    // newValue is expected to be a Double. The summary uses formatWeight, so 70 kg shows as "70.0"
    // followed by the units label.
    goal.setOnPreferenceChangeListener((preference, newValue) -> {
      double weight = (Double) newValue;
      if (weightSettings != null) {
        weightSettings = weightSettings.withWeightGoal(weight);
      }
      String goalWeight = formatWeight(weight, weightUnits);
      userSettingsPreferences.setGoalWeight(goalWeight);
      goal.setSummary(goalWeight + " " + JourneyUtil.getWeightUnitsInKg(weightUnits.toString()));
      syncWeightSettings();
      return true;
    });

    // Validates the picker's value when the positive button is pressed. A snackbar is shown and
    // false returned if the goal exceeds the start picker's current value or falls below the
    // BMI-20 weight. Any other button returns true.
    goal.setOnDialogClickListener((dialog, which) -> {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        goal.clearFocus();

        double enteredGoal = goal.getCurrentValue();
        double minGoal = getMinHealthyWeight(weightUnits.toString(), user.getHeight());
        double startingWeight = start.getCurrentValue();

        // Example in kg: start 80 and goal 85 is refused; start 80 and goal 50 for a 170 cm user
        // is refused because the minimum is 58.
        if (enteredGoal > startingWeight) {
          showSnackbar(parent,
              parent.getResources().getString(R.string.journey_goal_weight_smaller) + " " + startingWeight + " " + weightUnits.toString());
          return false;
        } else if (enteredGoal < minGoal) {
          showSnackbar(parent, parent.getResources().getString(R.string.journey_goal_weight_greater)
              + " " + String.valueOf(minGoal) + " " + weightUnits.toString());
          return false;
        }
        return true;
      } else {
        return true;
      }
    });
  }

  private void setupStartWeightPreference() {
    start = (NumberPickerPreference) findPreference(getActivity().getString(R.string.key_tracker_weight_pref_starting));
    start.setSummary(R.string.journey_not_set);
    start.setWeightUnits(weightUnits.toString());

    start.setOnPreferenceChangeListener((preference, newValue) -> {
      double weight = (Double) newValue;
      if (weightSettings != null) {
        weightSettings = weightSettings.withWeightStart(weight);
      }
      String startWeight = formatWeight(weight, weightUnits);
      userSettingsPreferences.setStartingWeight(startWeight);
      start.setSummary(startWeight + " " + JourneyUtil.getWeightUnitsInKg(weightUnits.toString()));
      syncWeightSettings();
      return true;
    });
  }

  private void setupGoalWeightPreferenceStones() {
    User user = userManager.getUser().blockingGet();
    goalForStones = (CustomStonesWeightPreference) findPreference(getActivity().getString(R.string.key_tracker_weight_pref_goal));
    goalForStones.setSummary(R.string.journey_not_set);

    goalForStones.setOnPreferenceChangeListener((preference, newValue) -> {
      double weight = (Double) newValue;
      if (weightSettings != null) {
        weightSettings = weightSettings.withWeightGoal(weight);
      }
      String goalWeight = formatWeight(weight, weightUnits);
      userSettingsPreferences.setGoalWeight(goalWeight);
      // Stones values are shown through the stones display string rather than the raw "%.3f" text
      // that is stored.
      goalForStones.setSummary(WeightUtil.INSTANCE.getStoneDisplayString((double) weight, false, true, region.getLocale()));
      syncWeightSettings();
      return true;
    });

    // Same checks as the non-stones goal dialog, with values in stones.
    goalForStones.setOnDialogClickListener((dialog, which) -> {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        double minGoal = getMinHealthyWeight(weightUnits.toString(), user.getHeight());
        double goalWeight = goalForStones.getCurrentValue();
        double startingWeight = startForStones.getCurrentValue();
        if (goalWeight > startingWeight) {
          // One stone is 14 lb, which is 140 tenths of a pound. For example, 12.5 st gives 1750
          // tenths, which is 12 st, 70 tenths, or 7 lb, and 0 tenths, so it reads "12 st 7.0 lbs".
          int tenthsOfPound = (int) Math.round(startingWeight * 140);
          int floorStone = tenthsOfPound / 140;
          int floorPound = tenthsOfPound % 140 / 10;
          showSnackbar(parent, parent.getResources().getString(R.string.journey_goal_weight_smaller) + " " + floorStone + " st "
              + floorPound + "." + tenthsOfPound % 10
              + " lbs ");
          return false;
        } else if (goalWeight < minGoal) {
          // minGoal is already rounded by getMinHealthyWeight, so the floor only turns it into a
          // whole-number display.
          showSnackbar(parent, parent.getResources().getString(R.string.journey_goal_weight_greater) + " " + (int) Math.floor(minGoal) + " st");
          return false;
        }
        return true;
      } else {
        return true;
      }
    });
  }

  private void setupStartWeightPreferenceStones() {
    startForStones = (CustomStonesWeightPreference) findPreference(getActivity().getString(R.string.key_tracker_weight_pref_starting));
    startForStones.setSummary(R.string.journey_not_set);
    startForStones.setOnPreferenceChangeListener((preference, newValue) -> {
      double weight = (Double) newValue;
      if (weightSettings != null) {
        weightSettings = weightSettings.withWeightStart(weight);
      }
      String startWeight = formatWeight(weight, weightUnits);
      userSettingsPreferences.setStartingWeight(startWeight);
      startForStones.setSummary(WeightUtil.INSTANCE.getStoneDisplayString((double) weight, false, true, region.getLocale()));
      syncWeightSettings();
      return true;
    });
  }

  private void getWeightSettings() {
    // Results are observed on the main thread because onNext and onError update preferences and
    // show dialogs. The subscription is kept so onDestroy can cancel it.
    weightSettingsSubscription = cmxWeightService.getWeightSettings().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<WeightSettings>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {
        enableAllPrefs(false);
        alert(parent, parent.getResources().getString(R.string.networkError), parent.getResources().getString(R.string.networkErrorMessage));
        Timber.e(e);
      }

      @Override public void onNext(WeightSettings weightSettings) {
        WeightSettingsFragment.this.weightSettings = weightSettings;

        // Settings without units are treated as a server error, because updateUI needs units to
        // parse WeightUnits.
        if (weightSettings.units() == null) {
          enableAllPrefs(false);
          alert(parent, parent.getResources().getString(R.string.networkError), parent.getResources().getString(R.string.serverErrorMessage));
        } else {
          updateUI();
        }
      }
    });
  }

  /**
   * DateFormatSymbols gives an empty entry at index 0 and the day names at 1 to 7, in Calendar
   * order. In English the result is "", "sunday", ..., "saturday", so a name's index equals its
   * Calendar DAY_OF_WEEK value.
   */
  private List<String> getWeekDays() {
    String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
    List<String> weekDays = new ArrayList<>(weekdays.length);
    for (int i = 0; i < weekdays.length; i++) {
      weekDays.add(weekdays[i].toLowerCase());
    }
    return weekDays;
  }

  private void updateWeightSettings(WeightSettings weightSettings) {
    // The result subscription is not stored. Errors are only logged, and local preferences keep
    // the edited values.
    cmxWeightService.setWeightSettings(weightSettings).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {
        Timber.e(e);
      }

      // After the server accepts the settings, the stored user gets the weigh-in day and, if it is
      // non-zero, the goal weight as a float.
      @Override public void onNext(ResponseBody body) {
        User user = userManager.getUser().blockingGet();
        user = updateWeighInDay(user, userSettingsPreferences.getWeighInDay());
        if (parseDouble(userSettingsPreferences.getGoalWeight()) != 0) {
          user = updateWeight(user, (float) parseDouble(userSettingsPreferences.getGoalWeight()));
        }
        userManager.storeUser(user, userManager.getUsername().blockingGet()).blockingAwait();
      }
    });
  }

  /**
   * The request is built from UserSettingsPreferences rather than from the weightSettings field.
   * Start or goal values that parse to 0 are left out, and units are lowercased, for example
   * STONES becomes "stones". Nothing is sent if userSettingsPreferences is null.
   */
  private void syncWeightSettings() {
    WeightSettings.Builder builder = WeightSettings.builder();
    if (weightUnits != null) {
      builder.setUnits(weightUnits.toString().toLowerCase());
    }

    if (userSettingsPreferences != null) {
      if (userSettingsPreferences.getWeighInDay() != null) {
        builder.setWeighInDay(userSettingsPreferences.getWeighInDay().name().toLowerCase());
      }
      if (parseDouble(userSettingsPreferences.getStartingWeight()) != 0) {
        builder.setWeightStart(parseDouble(userSettingsPreferences.getStartingWeight()));
      }
      if (parseDouble(userSettingsPreferences.getGoalWeight()) != 0) {
        builder.setWeightGoal(parseDouble(userSettingsPreferences.getGoalWeight()));
      }
      updateWeightSettings(builder.build());
    }

  }

  private void updateUI() {
    // Server units override the user's units from onActivityCreated. They must match a WeightUnits
    // name in any case.
    weightUnits = WeightUnits.valueOf(weightSettings.units().toUpperCase());
    userSettingsPreferences.setWeightUnits(weightUnits.toString());

    userSettingsPreferences.setStartingWeight(formatWeight(weightSettings.weightStart(), weightUnits));
    userSettingsPreferences.setGoalWeight(formatWeight(weightSettings.weightGoal(), weightUnits));

    String weighInDay = weightSettings.weighInDay();
    // A day name in the device language is mapped to its English name so WeighInDay.valueOf can
    // parse it. For example, under a French locale "lundi" is at index 2, Calendar 2 is MONDAY,
    // and the US display name "Monday" gives MONDAY. A name not in the local list is assumed to be
    // a constant name already.
    if (!StringUtil.isEmpty(weighInDay)) {
      List<String> days = getWeekDays();
      if (days.contains(weighInDay.toLowerCase())) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(Calendar.DAY_OF_WEEK, (days.indexOf(weighInDay.toLowerCase())));
        String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
        userSettingsPreferences.setWeighInDay(WeighInDay.valueOf(dayOfWeek.toUpperCase()));
      } else {
        userSettingsPreferences.setWeighInDay(WeighInDay.valueOf(weightSettings.weighInDay().toUpperCase()));
      }
    }
    Double startWeight = weightSettings.weightStart();
    Double goalWeight = weightSettings.weightGoal();

    if (useStones) {
      configureDialogTitle(startForStones);
      configureDialogTitle(goalForStones);

      startForStones.setValue(startWeight);
      // Null or non-positive weights show the "not set" text instead of a number.
      if (startWeight == null || startWeight <= 0) {
        startForStones.setSummary(R.string.journey_not_set);
      } else {
        startForStones.setSummary(WeightUtil.INSTANCE.getStoneDisplayString((double) startWeight, false, true, region.getLocale()));
      }
      goalForStones.setValue(goalWeight);
      if (goalWeight == null || goalWeight <= 0) {
        goalForStones.setSummary(R.string.journey_not_set);
      } else {
        goalForStones.setSummary(WeightUtil.INSTANCE.getStoneDisplayString((double) goalWeight, false, true, region.getLocale()));
      }
    } else {
      configureDialogTitle(start);
      configureDialogTitle(goal);

      start.setValue(startWeight);
      if (startWeight == null || startWeight <= 0) {
        start.setSummary(R.string.journey_not_set);
      } else {
        start.setSummary(formatWeight(startWeight, weightUnits) + " " + JourneyUtil.getWeightUnitsInKg(weightUnits.toString()));
      }

      goal.setValue(goalWeight);
      if (goalWeight == null || goalWeight <= 0) {
        goal.setSummary(R.string.journey_not_set);
      } else {
        goal.setSummary(formatWeight(goalWeight, weightUnits) + " " + JourneyUtil.getWeightUnitsInKg(weightUnits.toString()));
      }
    }

    if (shouldWeighInDayBeVisible() && !StringUtil.isEmpty(weighInDay)) {
      Calendar calendar = Calendar.getInstance(Locale.getDefault());
      // The enum's getDayOfWeek value is used as a Calendar DAY_OF_WEEK so the summary can be
      // shown in the device language and capitalized.
      int weighInDayByte = userSettingsPreferences.getWeighInDay().getDayOfWeek();
      calendar.set(Calendar.DAY_OF_WEEK, weighInDayByte);
      String dayOfWeek = capitalize(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
      this.weighInDay.setSummary(dayOfWeek);
    }
    // Preferences are enabled only after every summary and value has been filled.
    enableAllPrefs(true);
  }

  private void configureDialogTitle(DialogPreference preference) {
    // For example, a title of "Goal" becomes "Goal (st lb)" in stones, or is followed by the units
    // label from JourneyUtil otherwise.
    preference.setDialogTitle(preference.getTitle() + " (" + (useStones ? "st lb" : JourneyUtil.getWeightUnitsInKg(weightUnits.toString())) + ")");
  }

  private String formatWeight(Double weight, WeightUnits weightUnits) {
    // Stones keep three decimals so fractions of a stone survive storage. For example, 12.5 st is
    // stored as "12.500", while 70 kg is stored as "70.0".
    return String.format(WeightUnits.STONES.equals(weightUnits) ? "%.3f" : "%.1f", weight);
  }

  public void enableAllPrefs(boolean enabled) {
    for (Preference preference : allPreferences) {
      preference.setEnabled(enabled);
    }
  }

  // Weight at a BMI of 20 for the given height in centimetres, in the given units
  private double getMinHealthyWeight(String weightUnit, float userHeight) {
    // Height is in centimetres. For example, 170 cm becomes 1.7 m, 1.7 squared is 2.89, and 2.89
    // times 20 is 57.8 kg, which rounds to 58 for kgs. Any units string other than kgs or stones
    // is converted to pounds.
    double userHeightAsMeters = userHeight * 0.01;
    double minWeight = (userHeightAsMeters * userHeightAsMeters) * 20.0;
    if (KGS.toString().equals(weightUnit)) {
      return Math.round(minWeight);
    } else if (STONES.toString().equals(weightUnit)) {
      return Math.round(WeightUtil.INSTANCE.convertToStones(minWeight, KILOS));
    } else {
      return Math.round(WeightUtil.INSTANCE.convertToPounds(minWeight, KILOS));
    }
  }

  private boolean shouldWeighInDayBeVisible() {
    // This flag decides both which layout is loaded and whether the weigh-in day preference is
    // wired and updated.
    return featureManager.isFeatureEnabled(WeightFeature.SHOW_WEIGH_IN_DAY);
  }
}
