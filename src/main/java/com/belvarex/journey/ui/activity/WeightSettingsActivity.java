/*
 * Shows a settings screen where the user edits a starting weight, a goal weight and a weigh-in
 * day, and keeps these in step with a remote weight service. The activity injects the service and
 * hosts a preference fragment. The fragment reads the stored user and chooses stone or
 * number-picker widgets from the user's goal weight units. It wires one change listener per
 * widget, disables every widget, then loads settings from saved state or from the service. Each
 * edit updates the local UserSettingsPreferences, and syncWeightSettings rebuilds a request from
 * those preferences and sends it. The network callbacks toggle the widgets, but enableAllPrefs
 * keeps them off until settings have loaded.
 */
package com.belvarex.journey.ui.activity;

import android.os.Bundle;
import android.preference.DialogPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.user.WeighInDay;
import com.belvarex.auth.model.weight.WeightUnits;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.journey.R;
import com.belvarex.journey.UserSettingsPreferences;
import com.belvarex.journey.cmx.model.WeightSettings;
import com.belvarex.journey.cmx.service.CmxWeightService;
import com.belvarex.journey.dagger.DaggerJourneyComponent;
import com.belvarex.journey.dagger.JourneyComponent;
import com.belvarex.journey.dagger.JourneyModule;
import com.belvarex.journey.ui.widget.CustomStonesWeightPreference;
import com.belvarex.journey.ui.widget.NumberPickerPreference;
import com.belvarex.journey.util.ActivityUtil;
import com.belvarex.journey.util.NumberUtil;
import com.belvarex.journey.util.WeightUtil;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class WeightSettingsActivity extends ToolbarActivity {

  /**
   * Set by the injector in onCreate and read by the fragment through its parent reference for both
   * the load and the save calls.
   */
  @Inject
  CmxWeightService cmxWeightService;

  private WeightSettingsFragment fragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_weight_settings);
    setTitle(R.string.journey_weight_settings);

    // Injection happens before the fragment transaction is built, so cmxWeightService is already
    // set when the fragment calls it through parent.
    getJourneyComponent().inject(this);

    // A new fragment is added when there is no saved state; on restore the fragment the framework
    // restored is looked up so it receives the enable calls.
    fragment = new WeightSettingsFragment();

    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction().replace(R.id.settings_content, fragment).commit();
    } else {
      fragment = (WeightSettingsFragment) getFragmentManager()
          .findFragmentById(R.id.settings_content);
    }


  }

  /**
   * Builds a fresh component with a new JourneyModule on every call; it is called once per
   * onCreate.
   */
  private JourneyComponent getJourneyComponent() {
    return DaggerJourneyComponent.builder().journeyModule(new JourneyModule()).build();
  }

  @Override
  public void onNetworkConnected() {
    // Passing true does not enable widgets on its own; they stay disabled until the fragment holds
    // loaded settings.
    fragment.enableAllPrefs(true);
    super.onNetworkConnected();
  }

  @Override
  public void onNetworkDisconnected() {
    fragment.enableAllPrefs(false);
    super.onNetworkDisconnected();
  }

  @Override
  protected boolean useNetworkDisconnectedSnackbar() {
    return true;
  }

  @Override
  protected void trackPageName(AbstractAnalytics analytics) {
    // Name reported to analytics for this screen.
    analytics.trackPageName("journey:weightsettings");
  }

  public static class WeightSettingsFragment extends PreferenceFragment {

    /**
     * The XML for non-stone units; RESOURCE_ID_WEIGHT_PREFS_STONES is used instead when useStones
     * is true.
     */
    private static final int RESOURCE_ID_WEIGHT_PREFS = R.xml.weight_preferences;

    private static final int RESOURCE_ID_WEIGHT_PREFS_STONES = R.xml.weight_preferences_stones;

    /**
     * Only one pair of the start and goal widgets is looked up, based on useStones; the other pair
     * stays null for the fragment's lifetime.
     */
    private ListPreference weighInDay;
    private NumberPickerPreference start;
    private CustomStonesWeightPreference startForStones;
    private NumberPickerPreference goal;
    private CustomStonesWeightPreference goalForStones;

    private UserSettingsPreferences userSettingsPreferences;

    /**
     * Decided once in onActivityCreated from the user's goal weight units, and read by updateUI
     * and configureDialogTitle to choose widgets and labels.
     */
    private boolean useStones = false;
    private WeightSettingsActivity parent;
    private User user;
    /**
     * Null until settings load or are restored; enableAllPrefs uses that null to keep every widget
     * disabled.
     */
    private WeightSettings weightSettings;
    /**
     * Starts as the stored user's goal weight units and is replaced in updateUI by the units the
     * service returns.
     */
    private WeightUnits weightUnits;

    /**
     * Every widget that the load state and the network callbacks enable or disable together.
     */
    private List<Preference> allPreferences = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      parent = (WeightSettingsActivity) getActivity();
      user = new UserStore(parent).readUser();
      String userId = "";
      if (user != null && user.getId() != null) {
        userId = user.getId();
      }

      userSettingsPreferences = new UserSettingsPreferences(parent, userId);

      weightUnits = user.getGoalWeightUnits();
      // True only when the units equal WeightUnits.STONES, so a null unit picks the non-stone
      // layout.
      useStones = WeightUnits.STONES.equals(weightUnits);

      if (useStones) {
        addPreferencesFromResource(RESOURCE_ID_WEIGHT_PREFS_STONES);
        // With readAgain false, XML defaults are written only if this resource's defaults have not
        // been applied before.
        PreferenceManager.setDefaultValues(parent, RESOURCE_ID_WEIGHT_PREFS_STONES, false);

        startForStones = (CustomStonesWeightPreference) findPreference(
            getActivity().getString(R.string.key_tracker_weight_pref_starting));
        startForStones.setSummary(R.string.journey_not_set);
        startForStones.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
          @Override
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            double value = (double) newValue;
            weightSettings.setWeightStart(value);

            // The local preference keeps the formatted string, for example 12.3456 stones becomes
            // "12.346", and syncWeightSettings parses it back before sending.
            String stringValue = formatWeight(value, weightUnits);
            userSettingsPreferences.setStartingWeight(stringValue);

            startForStones.setSummary(WeightUtil.getStoneDisplayString(value, false, true));
            // The request is built from the local preferences, not from the weightSettings field,
            // so the preference must be written before this call.
            syncWeightSettings();
            return true;
          }
        });
        allPreferences.add(startForStones);

        goalForStones = (CustomStonesWeightPreference) findPreference(getActivity()
            .getString(R.string.key_tracker_weight_pref_goal));
        goalForStones.setSummary(R.string.journey_not_set);
        goalForStones.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
          @Override
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            double value = (double) newValue;
            weightSettings.setWeightGoal(value);

            String stringValue = formatWeight(value, weightUnits);
            userSettingsPreferences.setGoalWeight(stringValue);

            goalForStones.setSummary(WeightUtil.getStoneDisplayString(value, false, true));
            // The goal widget gets the current start weight and the user's height after each goal
            // change, just as updateUI does when the start weight is positive.
            goalForStones.setStartingWeight(weightSettings.getWeightStart());
            goalForStones.setHeight(user.getHeight().intValue());

            syncWeightSettings();
            return true;
          }
        });
        allPreferences.add(goalForStones);
      } else {
        addPreferencesFromResource(RESOURCE_ID_WEIGHT_PREFS);
        PreferenceManager.setDefaultValues(getActivity(), RESOURCE_ID_WEIGHT_PREFS, false);

        start = (NumberPickerPreference) findPreference(
            getActivity().getString(R.string.key_tracker_weight_pref_starting));
        start.setSummary(R.string.journey_not_set);
        start.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
          @Override
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            double value = (double) newValue;
            weightSettings.setWeightStart(value);

            String stringValue = formatWeight(value, weightUnits);
            userSettingsPreferences.setStartingWeight(stringValue);

            // Non-stone summaries are the one-decimal string plus a unit label, for example 72.46
            // gives "72.5" followed by the label.
            start.setSummary(
                stringValue + " " + ActivityUtil.getWeightUnitsInKg(weightUnits.toString()));
            syncWeightSettings();
            return true;
          }
        });
        allPreferences.add(start);

        goal = (NumberPickerPreference) findPreference(
            getActivity().getString(R.string.key_tracker_weight_pref_goal));
        goal.setSummary(R.string.journey_not_set);
        goal.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
          @Override
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            double value = (double) newValue;
            weightSettings.setWeightGoal(value);

            String stringValue = formatWeight(value, weightUnits);
            userSettingsPreferences.setGoalWeight(stringValue);

            goal.setSummary(
                stringValue + " " + ActivityUtil.getWeightUnitsInKg(weightUnits.toString()));
            goal.setStartingWeight(weightSettings.getWeightStart());
            goal.setHeight(user.getHeight().intValue());

            syncWeightSettings();
            return true;
          }
        });
        allPreferences.add(goal);
      }

      weighInDay = (ListPreference) findPreference(
          getActivity().getString(R.string.key_tracker_weight_pref_weigh_in_day));

      // These two lists are built in parallel from WeighInDay.values(). The entry values are
      // lowercase enum names; the entries are capitalized names in the device locale, taken from
      // Calendar for each constant's getDayOfWeek.
      List<String> daysOfWeek = new ArrayList<>();
      List<String> daysOfWeekLocalized = new ArrayList<>();
      Calendar calendar = Calendar.getInstance(Locale.getDefault());
      for (WeighInDay day : WeighInDay.values()) {
        daysOfWeek.add(day.name().toLowerCase(Locale.getDefault()));
        calendar.set(Calendar.DAY_OF_WEEK, day.getDayOfWeek());
        daysOfWeekLocalized.add(StringUtil.capitalize(
            calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));
      }

      weighInDay.setSummary(R.string.journey_not_set);
      weighInDay.setEntries(daysOfWeekLocalized.toArray(new String[daysOfWeekLocalized.size()]));
      weighInDay.setEntryValues(daysOfWeek.toArray(new String[daysOfWeek.size()]));

      weighInDay.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
          String value = (String) newValue;
          weightSettings.setWeighInDay(value);
          // The list value is a lowercase enum name, so uppercasing it gives the constant name for
          // valueOf.
          userSettingsPreferences.setWeighInDay(WeighInDay.valueOf(value.toUpperCase()));
          syncWeightSettings();
          return true;
        }
      });
      allPreferences.add(weighInDay);

      // Every widget starts disabled; updateUI enables them once settings exist.
      enableAllPrefs(false);

      // Restoring from the bundle avoids a service call after recreation. A bundle saved before
      // loading finished holds null, so that case fetches again.
      if (savedInstanceState != null && savedInstanceState.getParcelable(
          "weight_settings_key") != null) {
        weightSettings =
            savedInstanceState.getParcelable("weight_settings_key");
        updateUI();
      } else {
        getWeightSettings();
      }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Stores null if settings never loaded; the restore check above handles that by fetching.
      outState.putParcelable("weight_settings_key", weightSettings);
    }

    /**
     * Asynchronous load. A successful response with units is stored and shown. A response without
     * units, an error status or a failure leaves the widgets disabled and shows an alert.
     */
    private void getWeightSettings() {
      parent.cmxWeightService.getWeightSettings().enqueue(new Callback<WeightSettings>() {
        @Override
        public void onResponse(Call<WeightSettings> call, Response<WeightSettings> response) {
          if (response.isSuccessful()) {
            WeightSettings weightSettings = response.body();
            WeightSettingsFragment.this.weightSettings = weightSettings;
            // updateUI needs units to pick a WeightUnits constant, so a body without them is
            // treated as a server error.
            if (weightSettings.getUnits() == null) {
              enableAllPrefs(false);
              UIUtil.alert(parent, parent.getResources().getString(R.string.networkError),
                  parent.getResources().getString(R.string.serverErrorMessage));
            } else {
              updateUI();
            }
          } else {
            enableAllPrefs(false);
            UIUtil.alert(parent, parent.getResources().getString(R.string.networkError),
                parent.getResources().getString(R.string.networkErrorMessage));
            Timber.e("Response code: " + response.code() + " - " + response.message());
          }
        }

        @Override
        public void onFailure(Call<WeightSettings> call, Throwable t) {
          enableAllPrefs(false);
          UIUtil.alert(parent, parent.getResources().getString(R.string.networkError),
              parent.getResources().getString(R.string.networkErrorMessage));
          Timber.e(t, t.getMessage());
        }
      });
    }

    /**
     * DateFormatSymbols weekdays in the default locale, lowercased. Index 0 is unused, so
     * positions 1 to 7 line up with Calendar.SUNDAY through Calendar.SATURDAY, which updateUI
     * relies on.
     */
    private List<String> getWeekDays() {
      String[] weekDays = DateFormatSymbols.getInstance().getWeekdays();
      List<String> weekDaysList = new ArrayList<>(weekDays.length);
      for (String weekDay : weekDays) {
        weekDaysList.add(weekDay.toLowerCase());
      }
      return weekDaysList;
    }

    /**
     * On a successful status the user's weigh-in day is copied from local preferences and
     * stored; error statuses are reported and failures are only logged.
     */
    private void updateWeightSettings(WeightSettings weightSettings) {
      parent.cmxWeightService.setWeightSettings(weightSettings)
          .enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
              if (response.isSuccessful()) {
                // The weigh-in day comes from local preferences, where the day listener and
                // updateUI put it, and is saved with the stored user.
                user.setWeighInDay(userSettingsPreferences.getWeighInDay());
                new UserStore(parent).writeUser(user);
              } else {
                UIUtil.alert(parent, parent.getResources().getString(R.string.networkError),
                    parent.getResources().getString(R.string.serverErrorMessage));
                Timber.e("Response code: " + response.code() + " - " + response.message());
              }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
              Timber.e(t, t.getMessage());
            }
          });
    }

    /**
     * Builds the outgoing settings only from local preferences. A weight that parses to 0 is left
     * unset, so an unset start or goal is not sent as zero.
     */
    private void syncWeightSettings() {
      WeightSettings weightSettings = new WeightSettings();
      if (weightUnits != null) {
        weightSettings.setUnits(weightUnits.toString());
      }
      if (userSettingsPreferences != null) {
        if (userSettingsPreferences.getWeighInDay() != null) {
          weightSettings.setWeighInDay(userSettingsPreferences.getWeighInDay().name().toLowerCase());
        }
        if (NumberUtil.parseDouble(userSettingsPreferences.getStartingWeight()) != 0d) {
          weightSettings.setWeightStart(NumberUtil.parseDouble(userSettingsPreferences.getStartingWeight()));
        }
        if (NumberUtil.parseDouble(userSettingsPreferences.getGoalWeight()) != 0d) {
          weightSettings.setWeightGoal(NumberUtil.parseDouble(userSettingsPreferences.getGoalWeight()));
        }
        // Nothing is sent when userSettingsPreferences has not been created yet.
        updateWeightSettings(weightSettings);
      }
    }

    /**
     * Needs weightSettings with non-null units. It copies the loaded values into local
     * preferences, fills the active widgets, and enables every widget last, once all values are in
     * place.
     */
    private void updateUI() {
      // For example units "stones" are uppercased to STONES.
      weightUnits = WeightUnits.valueOf(weightSettings.getUnits().toUpperCase());
      userSettingsPreferences.setWeightUnits(weightUnits.toString());
      userSettingsPreferences.setStartingWeight(formatWeight(weightSettings.getWeightStart(), weightUnits));
      userSettingsPreferences.setGoalWeight(formatWeight(weightSettings.getWeightGoal(), weightUnits));
      String weighInDayString = weightSettings.getWeighInDay();
      if (!StringUtil.isEmpty(weighInDayString)) {
        List<String> weekDays = getWeekDays();
        // A day name in the device locale is mapped to its English enum constant.
        if (weekDays.contains(weighInDayString.toLowerCase())) {
          Calendar calendar = Calendar.getInstance(Locale.getDefault());
          // indexOf yields the Calendar day constant, which is then named in US English. For
          // example, in a French locale "lundi" sits at index 2, which is Calendar.MONDAY, and
          // "Monday" is uppercased to "MONDAY" for valueOf.
          calendar.set(Calendar.DAY_OF_WEEK, weekDays.indexOf(weighInDayString.toLowerCase()));
          String weighInDayEnglish =
              calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
          userSettingsPreferences.setWeighInDay(WeighInDay.valueOf(weighInDayEnglish.toUpperCase()));
        } else {
          // A value not found among the localized names is taken to be an enum name already.
          userSettingsPreferences.setWeighInDay(
              WeighInDay.valueOf(weightSettings.getWeighInDay().toUpperCase()));
        }
      }

      Double startWeight = weightSettings.getWeightStart();
      Double goalWeight = weightSettings.getWeightGoal();
      if (useStones) {
        configureDialogTitle(startForStones);
        configureDialogTitle(goalForStones);

        startForStones.setValue(startWeight);
        // A missing or non-positive start shows "not set". The goal widget gets its start weight
        // and height only when the start is positive.
        if (startWeight == null || startWeight <= 0d) {
          startForStones.setSummary(R.string.journey_not_set);
        } else {
          startForStones.setSummary(
              WeightUtil.getStoneDisplayString(startWeight.doubleValue(), false, true));
          goalForStones.setStartingWeight(startWeight);
          goalForStones.setHeight(user.getHeight().intValue());
        }

        goalForStones.setValue(goalWeight);
        if (goalWeight == null || goalWeight <= 0d) {
          goalForStones.setSummary(R.string.journey_not_set);
        } else {
          goalForStones.setSummary(
              WeightUtil.getStoneDisplayString(goalWeight.doubleValue(), false, true));
        }
      } else {
        configureDialogTitle(start);
        configureDialogTitle(goal);

        start.setValue(startWeight);
        if (startWeight == null || startWeight <= 0d) {
          start.setSummary(R.string.journey_not_set);
        } else {
          start.setSummary(formatWeight(startWeight, weightUnits) + " " + ActivityUtil.getWeightUnitsInKg(weightUnits.toString()));
          goal.setStartingWeight(startWeight);
          goal.setHeight(user.getHeight().intValue());
          // Only the non-stone goal widget is also told the unit string.
          goal.setWeightUnits(weightUnits.toString());
        }

        goal.setValue(goalWeight);
        if (goalWeight == null || goalWeight <= 0d) {
          goal.setSummary(R.string.journey_not_set);
        } else {
          goal.setSummary(formatWeight(goalWeight, weightUnits) + " " + ActivityUtil.getWeightUnitsInKg(weightUnits.toString()));
        }
      }
      if (weightSettings.getWeighInDay() != null) {
        // Lowercased to match the entry values built from lowercase enum names.
        weighInDay.setValue(weightSettings.getWeighInDay().toLowerCase());
      }

      // weightSettings is non-null here, so this call really enables the widgets.
      enableAllPrefs(true);
    }

    /**
     * Appends the unit to the widget title. With stones, "Goal weight" becomes "Goal weight (st
     * lb)"; otherwise the label comes from ActivityUtil.
     */
    private void configureDialogTitle(final DialogPreference pref) {
      StringBuilder sb = new StringBuilder();
      sb.append(pref.getTitle()).append(" (")
          .append(useStones ? "st lb" : ActivityUtil.getWeightUnitsInKg(weightUnits.toString()))
          .append(")");

      pref.setDialogTitle(sb.toString());
    }

    /**
     * Three decimals for stones and one for other units. String.format uses the default locale, so
     * the decimal separator follows the device.
     */
    private String formatWeight(final Double goalWeight, final WeightUnits units) {
      String weightFormat = WeightUnits.STONES.equals(units) ? "%.3f" : "%.1f";

      return String.format(weightFormat, goalWeight);
    }

    private void enableAllPrefs(boolean enableOrDisable) {
      for (Preference pref : allPreferences) {
        // Disabling always applies. Enabling takes effect only after settings have been loaded or
        // restored.
        pref.setEnabled(enableOrDisable && weightSettings != null);
      }
    }

  }
}
