/*
 * Runs the activity settings screen: a switch for showing the weekly fit-points goal, a number
 * picker for that goal, a device sync entry and, in the US region only, a Fitbit syncing tips
 * entry that is added or removed to match the connected device. onCreate disables both goal
 * controls and loads the settings and then the goal; the goal response turns the controls back on.
 * User changes update the screen first and are then sent to the server, and the error handlers put
 * the old value back. goal stays null until a goal is loaded or saved, and isGoalShown mirrors
 * both the switch and a cached boolean.
 */
package com.belvarex.activity.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.belvarex.activity.ActivityAnalytics;
import com.belvarex.activity.Caching;
import com.belvarex.activity.R;
import com.belvarex.activity.client.CmxActivityApiClient;
import com.belvarex.activity.model.ActivityDevice;
import com.belvarex.activity.model.ActivityGoal;
import com.belvarex.activity.model.ActivitySettings;
import com.belvarex.activity.sync.DeviceSyncActivity;
import com.belvarex.activity.ui.dialog.NumberPickerPreference;
import com.belvarex.activity.utils.SubscriberUtils;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.ui.activity.CustomWebViewActivity;
import com.belvarex.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ActivitySettingsPreferenceFragment extends PreferenceFragment {

    private SwitchPreference showGoalPreference;
    private NumberPickerPreference goalPreference;

    /**
     * Null until a goal arrives from the server or a change is saved; onDestroy and the goal error
     * handler test it.
     */
    private Number goal;
    private boolean isGoalShown;
    private ActivityAnalytics activityAnalytics;
    private CmxActivityApiClient apiClient;

    /**
     * Holds the read requests and the device lookup so they can be ended in onDestroy; the two
     * write requests are not added.
     */
    private List<Subscriber> subscriberList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.activity_settings_goal);
        addPreferencesFromResource(R.xml.activity_settings_sync);

        Activity activity = getActivity();
        apiClient = new CmxActivityApiClient(activity);
        activityAnalytics = new ActivityAnalytics(activity);
        initPreferences();
        checkWhetherToShowTips();
        // Settings are loaded before the goal. The goal request runs whether the settings call
        // succeeds or fails, and only the goal request turns interaction back on, whether it
        // succeeds or fails.
        retrieveActivitySettings();
    }

    @Override
    public void onResume() {
        // Runs on every resume so the tips entry follows the current device; together with the
        // call in onCreate, the first display makes two device requests.
        checkWhetherToShowTips();
        super.onResume();
    }

    private void checkWhetherToShowTips() {
        if (isUSRegion()) getConnectedActivityDevice();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // If there is still no goal, the show flag is turned off on the server. For example, an
        // empty goal list forces the switch on but leaves goal null, so leaving the screen sends
        // false.
        if (goal == null) {
            isGoalShown = false;
            sendActivityShownChange();
        }

        SubscriberUtils.unsubscribeAll(subscriberList);
    }

    private void initPreferences() {
        // Keys come from string resources, and the casts require the XML to declare a
        // SwitchPreference and a NumberPickerPreference under them.
        showGoalPreference = (SwitchPreference) findPreference(getString(R.string.key_activity_preferences_show_goal));
        goalPreference = (NumberPickerPreference) findPreference(getString(R.string.key_activity_preferences_goal));
        Preference activitySync = findPreference(getString(R.string.key_tracker_sync_activity_sync));

        // disable user interaction until settings data is retrieved
        enableViewInteraction(false);

        showGoalPreference.setOnPreferenceChangeListener(getSwitchGoalListener());
        goalPreference.setOnPreferenceChangeListener(getGoalChangeListener());

        activitySync.setOnPreferenceClickListener(getSyncListener());
    }

    private boolean isUSRegion() {
        return RegionUtil.isCurrentRegion(Region.UNITED_STATES);
    }

    private Preference.OnPreferenceClickListener getSyncListener() {
        return new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // 2004 identifies this request when its result is delivered back to this fragment.
                startActivityForResult(new Intent(getActivity(), DeviceSyncActivity.class), 2004);
                return true;
            }
        };
    }

    private Preference.OnPreferenceClickListener getFitbitTipListener() {
        return new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(CustomWebViewActivity.Companion.getIntent(getActivity(), getString(R.string.wwactivity_syncing_faq), getString(R.string.fitbit_syncing_tips), false, false, "activity:devicesync", null, false, false));
                return true;
            }
        };
    }

    private Preference.OnPreferenceChangeListener getSwitchGoalListener() {
        return new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The local flag and the cache change before the server call;
                // sendActivityShownChange flips the flag, the switch and the cache back on error.
                isGoalShown = (boolean) newValue;
                setGoalEnabled(isGoalShown);
                Caching.writeBoolean(getActivity(), "ww_activity_settings_show_goal_cache", "show_goal", isGoalShown);
                sendActivityShownChange();
                return true;
            }
        };
    }

    private Preference.OnPreferenceChangeListener getGoalChangeListener() {
        return new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Returning true lets the picker keep the new value while the request runs;
                // sendActivityGoalChange resets it if the request fails.
                int progress = (int) newValue;
                sendActivityGoalChange(progress);
                activityAnalytics.trackActivityChangeFitGoalAction();
                return true;
            }
        };
    }

    private void setGoalEnabled(boolean enabled) {
        goalPreference.setEnabled(enabled);
    }

    private void retrieveActivitySettings() {
        Subscriber<ActivitySettings> activitySettingsSubscriber = new Subscriber<ActivitySettings>() {

            @Override public void onCompleted() {}

            // On failure the flag, the cache and the switch are left untouched.
            @Override public void onError(Throwable e) {
                retrieveActivityGoal();
            }

            @Override public void onNext(ActivitySettings data) {
                isGoalShown = data.getShowGoal();
                Caching.writeBoolean(getActivity(), "ww_activity_settings_show_goal_cache", "show_goal", isGoalShown);
                showGoalPreference.setChecked(isGoalShown);
                retrieveActivityGoal();
            }

        };

        subscriberList.add(activitySettingsSubscriber);
        apiClient.getActivitySettings(activitySettingsSubscriber);
    }

    private void getConnectedActivityDevice() {

        Subscriber<ActivityDevice> deviceSubscriber = new Subscriber<ActivityDevice>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ActivityDevice activityDevice) {
                String deviceType = activityDevice.getType();
                // The type is matched case-insensitively; a null or empty type is treated as
                // another device and removes the tips entry.
                if (!StringUtil.isEmpty(deviceType) && deviceType.equalsIgnoreCase("fitbit")) {
                    // This lookup keeps the help XML from being inflated twice, since this code
                    // runs on every resume.
                    if (getTipsPreference() == null) {
                        addPreferencesFromResource(R.xml.activity_settings_help);
                        getTipsPreference().setOnPreferenceClickListener(getFitbitTipListener());
                    }
                } else if (getTipsPreference() != null) { getPreferenceScreen().removePreference(getTipsPreference()); }
            }
        };
        subscriberList.add(deviceSubscriber);
        apiClient.getActivityDevice(deviceSubscriber);
    }

    private Preference getTipsPreference() {
        return getPreference(R.string.key_fitbit_syncing_tips);
    }

    private Preference getPreference(int resourceId) {
        return findPreference(getString(resourceId));
    }

    private void retrieveActivityGoal() {

        Subscriber<List<ActivityGoal>> activityGoalSubscriber = new Subscriber<List<ActivityGoal>>() {

            @Override public void onCompleted() {}

            @Override public void onError(Throwable e) {
                // Same order as in onNext, so a failed load still re-enables the screen.
                enableViewInteraction(true);
                setGoalEnabled(isGoalShown);
            }

            @Override public void onNext(List<ActivityGoal> data) {
                // Only the first goal in the list is used. An empty list sets the picker to 15
                // with the summary "--" and forces the switch on, while goal stays null.
                if (data.size()>0) {
                    ActivityGoal activityGoal = data.get(0);
                    goal = activityGoal.getFitPoints();
                     /* retrieve goals and display them */
                    goalPreference.setValue(goal.intValue());
                    setGoalSubtitle(goal);
                }else{
                    goalPreference.setValue(15);
                    goalPreference.setSummary("--");
                    isGoalShown = true;
                    showGoalPreference.setChecked(isGoalShown);
                }
                enableViewInteraction(true);
                // setGoalEnabled must follow enableViewInteraction, which turns the picker on
                // unconditionally; together they leave the picker enabled only when the goal is
                // shown.
                setGoalEnabled(isGoalShown);
            }

        };

        subscriberList.add(activityGoalSubscriber);
        apiClient.getWeeklyActivityGoals(activityGoalSubscriber);
    }

    private void sendActivityShownChange() {

        Subscriber<String> activitySettingsSubscriber = new Subscriber<String>() {

            @Override public void onCompleted() {}

            // revert the toggle back to its original state
            @Override public void onError(Throwable e) {
                // The revert inverts the current flag instead of restoring a saved value.
                isGoalShown = !isGoalShown;
                showGoalPreference.setChecked(isGoalShown);
                // getActivity returns null once the fragment is detached, as when this request was
                // sent from onDestroy; the flag and the switch still flip in that case.
                if (getActivity() != null) {
                    Caching.writeBoolean(getActivity(), "ww_activity_settings_show_goal_cache", "show_goal", isGoalShown);
                }
            }

            @Override public void onNext(String s) {

               // The analytics event follows the flag value at the time the response arrives.
               if (isGoalShown) {
                   activityAnalytics.trackActivityToggleShowGoalOnAction();
               } else {
                   activityAnalytics.trackActivityToggleShowGoalOffAction();
               }
            }
        };

        apiClient.setActivitySettings(isGoalShown, activitySettingsSubscriber);
    }

    private void sendActivityGoalChange(int numberOfPoints) {

        Subscriber<ActivityGoal> activityGoalSubscriber = new Subscriber<ActivityGoal>() {

            @Override public void onCompleted() {}

            @Override public void onError(Throwable e) {
                // The picker falls back to the last known goal, or to 15, the same default that
                // the empty goal list uses.
                if (goal != null) {
                    goalPreference.setValue(goal.intValue());
                } else {
                    goalPreference.setValue(15);
                }
            }

            @Override public void onNext(ActivityGoal activityGoal) {
                // A saved goal also stops onDestroy from turning the show flag off.
                goal = activityGoal.getFitPoints();
                setGoalSubtitle(goal);
            }
        };
        apiClient.setWeeklyActivityGoal(numberOfPoints, activityGoalSubscriber);
    }

    private void enableViewInteraction(boolean enabled) {
        showGoalPreference.setEnabled(enabled);
        goalPreference.setEnabled(enabled);
    }

    private void setGoalSubtitle(Number goal) {
        // The summary is the number's plain string form, so 30 reads "30".
        goalPreference.setSummary(goal.toString());
    }
}
