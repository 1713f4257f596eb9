/*
 * Runs the activity settings screen: a switch for showing the goal, a weekly fit-points goal
 * picker, a device-sync entry, a Samsung Health switch when the manager allows it, and a Fitbit
 * tips link for the US region. onCreate injects dependencies, loads three preference XML resources
 * and wires listeners with the goal controls disabled. It then chains two requests, settings then
 * weekly goals, and the goal response re-enables the controls and dismisses the host's loading
 * indicator. Changes to the switch or the goal are sent to the server at once, and a failed switch
 * update flips the switch back. Retrieval subscribers are collected and unsubscribed in onDestroy.
 */
package com.belvarex.activity.settings.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.belvarex.activity.R;
import com.belvarex.activity.ActivityAnalytics;
import com.belvarex.activity.common.ActivitySingleton;
import com.belvarex.activity.common.model.ActivityDevice;
import com.belvarex.activity.common.utils.SubscriberUtils;
import com.belvarex.activity.onboarding.model.ActivityGoal;
import com.belvarex.activity.settings.dialog.NumberPickerDialogCompat;
import com.belvarex.activity.settings.dialog.NumberPickerPreference;
import com.belvarex.activity.settings.model.ActivitySettings;
import com.belvarex.activity.settings.network.ActivitySettingsClient;
import com.belvarex.activity.sync.DeviceSyncActivity;
import com.belvarex.activity.sync.samsunghealth.SHealthSettingsLifecycleObserver;
import com.belvarex.activity.sync.samsunghealth.WWSHealthManager;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.ui.activity.CustomWebViewActivity;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

public class ActivitySettingsFragment extends PreferenceFragmentCompat {

    /**
     * Mirrors the goal switch. It is set from the server, changed by the switch listener, and
     * flipped back when saving fails.
     */
    private boolean isGoalShown;
    /**
     * Stays null until a goal is loaded or saved. onDestroy uses that null to send "goal hidden".
     */
    private Number goal;
    private SwitchPreferenceCompat showGoalPreference;
    private NumberPickerPreference goalPreference;
    /**
     * Holds the retrieval subscribers so onDestroy can unsubscribe them. The device subscriber
     * removes itself when it finishes; the settings and goal subscribers stay until destroy.
     */
    private List<SingleSubscriber> subscriberList = new ArrayList<>();
    /**
     * The preferences toggled by enableAllPrefs. The Samsung Health switch is included only when
     * it stays on screen, and the tips entry is never included.
     */
    private List<Preference> allPreferences=new ArrayList<>();

    private ActivityAnalytics activityAnalytics;

    @Inject ActivitySettingsClient settingsClient;

    @Inject Region.Provider regionProvider;

    @Inject WWSHealthManager wwsHealthManager;

    /**
     * Left empty; the preferences are added in onCreate after injection.
     */
    @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first: initSHealthPreference uses wwsHealthManager and
        // checkWhetherToShowTips uses regionProvider.
        ActivitySingleton.getComponent(getActivity().getApplicationContext()).inject(this);

        // All three resources must be loaded before initPreferences, which casts and uses the
        // found preferences without null checks.
        addPreferencesFromResource(R.xml.activity_settings_goal);
        addPreferencesFromResource(R.xml.activity_settings_sync);
        addPreferencesFromResource(R.xml.activity_settings_shealth);

        activityAnalytics = new ActivityAnalytics(getActivity());

        initPreferences();

        // Also runs on every resume, so the tips entry tracks the currently connected device.
        checkWhetherToShowTips();

        // Starts the settings request; its callbacks always go on to fetch the goals.
        retrieveActivitySettings();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final View view = getListView();
        if (view != null) {
            // Removes the list's default padding.
            view.setPadding(0, 0, 0, 0);
        }
    }

    @Override public void onResume() {
        checkWhetherToShowTips();
        super.onResume();
    }

    private void checkWhetherToShowTips() {
        if (isUSRegion()) {
            getConnectedActivityDevice();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // If no goal was ever loaded or saved, leaving the screen sends "goal hidden". For
        // example, an empty goal list sets the switch on, but goal stays null, so onDestroy still
        // sends false.
        if (goal == null) {
            isGoalShown = false;
            sendActivityShownChange();
        }

        SubscriberUtils.unsubscribeAll(subscriberList);
    }

    private void initPreferences() {
        showGoalPreference =
                (SwitchPreferenceCompat) findPreference(getString(R.string.key_activity_preferences_show_goal));
        goalPreference = (NumberPickerPreference) findPreference(getString(R.string.key_activity_preferences_goal));
        Preference syncPreference = findPreference(getString(R.string.key_tracker_sync_activity_sync));

        // The goal controls stay disabled until the goals request succeeds.
        enableViewInteraction(false);

        showGoalPreference.setOnPreferenceChangeListener(getSwitchGoalListener());
        allPreferences.add(showGoalPreference);

        goalPreference.setOnPreferenceChangeListener(getGoalChangeListener());
        allPreferences.add(goalPreference);

        syncPreference.setOnPreferenceClickListener(getSyncListener());
        allPreferences.add(syncPreference);

        initSHealthPreference();
    }

    private void initSHealthPreference() {
        SwitchPreferenceCompat sHealthSyncPreference =
                (SwitchPreferenceCompat) findPreference(getString(R.string.key_activity_preferences_shealth_sync));

        // When the manager does not allow Samsung Health, the switch is removed from the screen
        // and no listener or observer is attached.
        if (wwsHealthManager.shouldEnableSHealth()) {
            sHealthSyncPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                if ((boolean) newValue) {
                    wwsHealthManager.subscribe();
                } else {
                    wwsHealthManager.unSubscribe();
                }
                return true;
            });

            allPreferences.add(sHealthSyncPreference);

            // Ties the switch to the fragment's lifecycle through the observer, which gets both
            // the manager and the switch.
            getLifecycle().addObserver(new SHealthSettingsLifecycleObserver(wwsHealthManager, sHealthSyncPreference));
        } else {
            getPreferenceScreen().removePreference(sHealthSyncPreference);
        }
    }

    private boolean isUSRegion() {
        return regionProvider.getCurrentRegion() == Region.UNITED_STATES;
    }

    private Preference.OnPreferenceClickListener getSyncListener() {
        return preference -> {
            // Opens device sync with request code 2004.
            startActivityForResult(new Intent(getActivity(), DeviceSyncActivity.class), 2004);
            return true;
        };
    }

    private Preference.OnPreferenceClickListener getFitbitTipListener() {
        return preference -> {
            // Opens the tips page in the in-app web view using the link and title string
            // resources. Analytics is tracked only if it has been created.
            startActivity(CustomWebViewActivity.Companion.getIntent(getActivity(), getString(R.string.fitbit_syncing_link),
                    getString(R.string.fitbit_syncing_tips), false, false, null, null, false, false));

            if (activityAnalytics != null) {
                activityAnalytics.trackFitBitTipAction();
            }
            return true;
        };
    }

    private Preference.OnPreferenceChangeListener getSwitchGoalListener() {
        return (preference, newValue) -> {
            // The new Boolean state is stored and sent at once, and returning true lets the switch
            // keep it. If the server rejects the change, sendActivityShownChange reverts both the
            // switch and the picker.
            isGoalShown = (boolean) newValue;
            setGoalEnabled(isGoalShown);
            sendActivityShownChange();
            return true;
        };
    }

    private Preference.OnPreferenceChangeListener getGoalChangeListener() {
        return (preference, newValue) -> {
            // newValue is an int because NumberPickerDialogCompat passes the picker's int to
            // callChangeListener. The summary changes only after the server confirms the new goal.
            sendActivityGoalChange((int) newValue);
            activityAnalytics.trackActivityChangeFitGoalAction();
            return true;
        };
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        DialogFragment dialogFragment = null;
        // Only NumberPickerPreference gets the custom dialog. PreferenceDialogFragmentCompat reads
        // the "key" argument to find its preference through the target fragment, so both the
        // argument and setTargetFragment are required.
        if(preference instanceof NumberPickerPreference)  {
            dialogFragment = new NumberPickerDialogCompat();
            final Bundle bundle = new Bundle(1);
            bundle.putString("key", preference.getKey());
            dialogFragment.setArguments(bundle);
        }

        if (dialogFragment != null) {
            // Does nothing if a preference dialog is already showing, which prevents a second
            // copy, for example on a double tap.
            if (getFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") != null) {
                return;
            }
            dialogFragment.setTargetFragment(this, 0);
            // This tag matches the one the androidx preference library uses for its own dialog.
            dialogFragment.show(getFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    private void setGoalEnabled(boolean enabled) {
        goalPreference.setEnabled(enabled);
    }

    //region Data retrieval

    private void retrieveActivitySettings() {
        final SingleSubscriber<ActivitySettings> subscriber = new SingleSubscriber<ActivitySettings>() {
            @Override public void onSuccess(ActivitySettings value) {
                // The switch follows the server's setting before the goals are fetched.
                isGoalShown = value.getShowGoal();
                showGoalPreference.setChecked(isGoalShown);
                retrieveActivityGoal();
            }

            @Override public void onError(Throwable error) {
                // The goals are still fetched after a failure, so the loading indicator is
                // dismissed either way.
                retrieveActivityGoal();
            }
        };

        subscriberList.add(subscriber);

        settingsClient.getActivitySettings(subscriber);
    }

    private void getConnectedActivityDevice() {
        final SingleSubscriber<ActivityDevice> subscriber = new SingleSubscriber<ActivityDevice>() {
            @Override public void onSuccess(ActivityDevice activityDevice) {
                // Removes itself once finished, because this request repeats on every resume.
                subscriberList.remove(this);
                final String deviceType = activityDevice.getConnectedActivityDevice();

                // The case-insensitive "fitbit" check adds the help resource only when the tips
                // entry is absent, so repeated resumes never duplicate it. For any other or empty
                // device, an existing tips entry is removed.
                if (!StringUtil.isEmpty(deviceType) && deviceType.equalsIgnoreCase("fitbit")) {
                    if (getTipsPreference() == null) {
                        addPreferencesFromResource(R.xml.activity_settings_help);
                        getTipsPreference().setOnPreferenceClickListener(getFitbitTipListener());
                    }
                } else if (getTipsPreference() != null) {
                    getPreferenceScreen().removePreference(getTipsPreference());
                }
            }

            @Override public void onError(Throwable error) {
                subscriberList.remove(this);
            }
        };
        subscriberList.add(subscriber);
        settingsClient.getActivityDevice(subscriber);
    }

    private Preference getTipsPreference() {
        return getPreference(R.string.key_fitbit_syncing_tips);
    }

    private Preference getPreference(int resId) {
        return findPreference(getString(resId));
    }

    private void retrieveActivityGoal() {
        final SingleSubscriber<List<ActivityGoal>> subscriber = new SingleSubscriber<List<ActivityGoal>>() {
            @Override public void onSuccess(List<ActivityGoal> value) {
                if (value != null && !value.isEmpty()) {
                    // Only the first goal in the list is used.
                    goal = value.get(0).getFitPoints();
                    goalPreference.setValue(goal.intValue());
                    setGoalSubtitle(goal);
                } else {
                    // With no goals, the picker is set to 15 (which is also persisted), the
                    // summary shows "--" and the switch is turned on, while goal stays null.
                    goalPreference.setValue(15);
                    goalPreference.setSummary("--");
                    isGoalShown = true;
                    showGoalPreference.setChecked(isGoalShown);
                }
                // This order matters: both controls are enabled first, then the picker is disabled
                // again when the goal is hidden.
                enableViewInteraction(true);
                setGoalEnabled(isGoalShown);

                UIUtil.dismissLoadingFragment(getActivity());
            }

            @Override public void onError(Throwable error) {
                // On failure the goal controls stay disabled; only the loading indicator is
                // dismissed.
                UIUtil.dismissLoadingFragment(getActivity());
            }
        };

        subscriberList.add(subscriber);

        settingsClient.getWeeklyActivityGoals(subscriber);
    }

    private void sendActivityShownChange() {
        final SingleSubscriber<String> observer = new SingleSubscriber<String>() {
            @Override public void onError(Throwable error) {
                // Undoes the optimistic toggle. For example, if switching off fails, isGoalShown
                // goes from false back to true, the switch is checked again and the picker is
                // re-enabled.
                isGoalShown = !isGoalShown;
                showGoalPreference.setChecked(isGoalShown);
                setGoalEnabled(isGoalShown);
            }

            @Override public void onSuccess(String value) {
                if (isGoalShown) {
                    activityAnalytics.trackActivityToggleShowGoalOnAction();
                } else {
                    activityAnalytics.trackActivityToggleShowGoalOffAction();
                }
            }
        };

        // Sends whatever isGoalShown holds when it is called, including the false value set in
        // onDestroy.
        settingsClient.setActivitySettings(isGoalShown, observer);
    }

    private void sendActivityGoalChange(int points) {
        final SingleSubscriber<ActivityGoal> subscriber = new SingleSubscriber<ActivityGoal>() {
            @Override public void onSuccess(ActivityGoal value) {
                // goal and the summary are updated only when the response carries fit points.
                // Errors are ignored, so the picker keeps the new number while the summary shows
                // the previous goal.
                if (value.getFitPoints() != null) {
                    goal = value.getFitPoints();
                    setGoalSubtitle(goal);
                }
            }

            @Override public void onError(Throwable error) {

            }
        };

        settingsClient.setWeeklyActivityGoal(points, subscriber);
    }

    //endregion

    private void enableViewInteraction(boolean isEnabled) {
        // Covers only the goal switch and the goal picker, not the sync or Samsung Health entries.
        showGoalPreference.setEnabled(isEnabled);
        goalPreference.setEnabled(isEnabled);
    }

    private void setGoalSubtitle(Number goal) {
        goalPreference.setSummary(goal.toString());
    }

    /**
     * Called by the host activity on network changes. It touches only the preferences registered
     * in allPreferences.
     */
    public void enableAllPrefs(boolean enabled) {
        for(Preference pref:allPreferences) {
            pref.setEnabled(enabled);
        }
    }
}
