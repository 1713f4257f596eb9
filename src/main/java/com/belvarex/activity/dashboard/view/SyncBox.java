/*
 * Drives the dashboard's sync panel: it shows the device's last sync time, runs a device sync
 * through the settings client, and moves the panel between idle, syncing, failed and refreshed
 * states. A sync goes from syncDevice to syncWithDeviceApp, which disables the action view and
 * starts the spinner. On success, handleDeviceSyncSuccess reloads the device and redraws through
 * showSyncBox; on failure, handleDeviceSyncFailure shows the failed text. Each path stops the
 * spinner and re-enables clicks, and all but a successful reload off the current week or after
 * detach end with fragment.onSyncComplete. The isSyncing flag links the spinner to a delayed
 * redraw in showSyncBox, and each request's subscriber is kept in subscriberList so unsubscribeAll
 * can cancel it.
 */
package com.belvarex.activity.dashboard.view;

import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.activity.analytics.ActivityAnalytics;
import com.belvarex.activity.common.helper.TimeFormatHelper;
import com.belvarex.activity.common.model.ActivityDevice;
import com.belvarex.activity.utils.ActivityUtils;
import com.belvarex.activity.common.utils.SubscriberUtils;
import com.belvarex.activity.dashboard.fragment.DashboardFragment;
import com.belvarex.activity.settings.network.ActivitySettingsClient;
import com.belvarex.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.SingleSubscriber;

/**
 * Sync Box View to display the sync state and status.
 */
public class SyncBox {
    /**
     * Owning fragment: it supplies strings, is checked with isAdded before delayed UI updates, and
     * is told when a sync ends.
     */
    final DashboardFragment fragment;
    private final ActivitySettingsClient settingsClient;
    private final TimeFormatHelper timeFormatHelper;
    ActivityAnalytics activityAnalytics;

    final View syncBox;
    private final TextView syncState;
    private final TextView syncMessage;
    private final View syncActionView;
    private final ImageView syncImage;
    /**
     * True from startSyncAnimation until stopSyncAnimation; the delayed callback in showSyncBox
     * checks it so it does not overwrite the syncing message while a sync runs.
     */
    private boolean isSyncing = false;
    /**
     * Collects each subscriber handed to the settings client so unsubscribeAll can reach it; this
     * class adds one or two entries per sync and never removes them.
     */
    private List<SingleSubscriber> subscriberList = new ArrayList<>();

    /**
     * Device whose name and last sync date are shown; replaced by setDevice or by a successful
     * reload that returns a non-empty type.
     */
    ActivityDevice device;

    /**
     * Looks up the child views once and draws the idle state from currentDevice right away, so the
     * device and helpers must already be usable here.
     */
    public SyncBox(DashboardFragment fragment, View rootView, ActivityDevice currentDevice, ActivitySettingsClient activitySettingsClient, TimeFormatHelper timeFormatHelper,
            ActivityAnalytics activityAnalytics) {
        this.fragment = fragment;
        this.settingsClient = activitySettingsClient;
        this.device = currentDevice;
        this.timeFormatHelper = timeFormatHelper;

        syncBox = rootView;
        syncState = (TextView) syncBox.findViewById(R.id.sync_state);
        syncMessage = (TextView) syncBox.findViewById(R.id.sync_message);
        syncActionView = syncBox.findViewById(R.id.sync_action_view);
        syncImage = (ImageView) syncBox.findViewById(R.id.sync_image);
        this.activityAnalytics = activityAnalytics;

        showSyncBox();
    }

    /**
     * Draws the idle state. The title always names the device. The message is empty when there is
     * no last sync date; otherwise it is the formatted date, prefixed with the updated string if
     * that date is less than 90 seconds old.
     */
    public void showSyncBox() {
        String syncedDateMessage;
        String description;
        String deviceName = device.getTypeName(syncBox.getContext());
        String syncBoxState = getString(R.string.dashboard_sync_view_sync_app, deviceName);

        boolean hasSyncedRecently = false;

        // An empty result is treated as never synced and leaves both the message and the
        // undecorated date blank.
        String lastSyncedDate = timeFormatHelper.getLocalTimeFromUTC(device.getLastSyncDate());
        if (!StringUtil.isEmpty(lastSyncedDate)) {

            String activityDeviceSyncedDate = timeFormatHelper.getFullLocalizedDateString(lastSyncedDate);

            syncedDateMessage = getString(R.string.dashboard_sync_view_synced_date, activityDeviceSyncedDate);
            description = syncedDateMessage;

            //prefix the message with "updated" if data was synced within the last 90 seconds
            if (isSyncedRecently(lastSyncedDate)) {
                hasSyncedRecently = true;
                description = fragment.getString(R.string.updated) + ". " + syncedDateMessage;
            }
        } else {
            description = "";
            syncedDateMessage = "";
        }

        if (syncBox != null) {
            syncState.setText(syncBoxState);
            syncMessage.setText(description);

            //schedule dropping the "updated" prefix while no sync is running
            if (hasSyncedRecently && !StringUtil.isEmpty(lastSyncedDate)) {
                // The delay is what remains of the 90-second window: a sync 30 000 ms ago gives 90
                // 000 - 30 000 = 60 000 ms, so the prefix goes away as the date turns 90 seconds
                // old. The isAdded check skips the update once the fragment is detached.
                new Handler().postDelayed(() -> {
                    if (fragment.isAdded() && !isSyncing) {
                        syncMessage.setText(syncedDateMessage);
                    }
                }, 90000L - timeAfterLastSync(lastSyncedDate));
            }
            // Every redraw makes the panel visible, including after a reload with an empty device
            // type had set it to GONE.
            syncBox.setVisibility(View.VISIBLE);
        }
    }

    public boolean isVisible() {
        return syncBox.getVisibility() == View.VISIBLE;
    }

    //return true if it's synced less than 90 seconds ago
    private boolean isSyncedRecently(String activityDeviceSyncedDate) {
        // Uses the same elapsed time as the delay in showSyncBox, so showing the prefix and
        // removing it agree on one boundary; exactly 90 000 ms counts as not recent.
        long duration = timeAfterLastSync(activityDeviceSyncedDate);
        return duration < 90000L;
    }

    /**
     * Milliseconds from the parsed sync date to now; positive for a date in the past.
     */
    private long timeAfterLastSync(String activityDeviceSyncedDate) {
        Date lastSyncedTimeStamp = timeFormatHelper.getFullDateFromDateString(activityDeviceSyncedDate);
        final Date currentTimeStamp = new Date();
        return currentTimeStamp.getTime() - lastSyncedTimeStamp.getTime();
    }

    private String getString(int stringId, Object... formatArgs) {
        return fragment.getString(stringId, formatArgs);
    }

    /**
     * Starts a user sync: shows the syncing title and the make-sure-updated message, sends the
     * request, then asks the fragment to check server status without waiting for the sync result.
     */
    public void syncDevice(boolean isFirstDeviceSync) {
        String deviceName = device.getTypeName(syncBox.getContext());
        String syncingDeviceState = getString(R.string.dashboard_sync_view_syncing, deviceName);
        String syncingDeviceMessage = getString(R.string.dashboard_sync_view_sync_app_make_sure_is_updated, deviceName);
        syncState.setText(syncingDeviceState);
        syncMessage.setText(syncingDeviceMessage);
        syncWithDeviceApp(isFirstDeviceSync);

        fragment.checkServerStatus();
    }

    /**
     * The flag is only passed on to handleDeviceSyncSuccess, where it chooses the delay before the
     * panel is redrawn.
     */
    private void syncWithDeviceApp(final boolean hasSyncedFitnessDevice) {
        //Disable Sync Action View Click
        enableSyncActionView(false);

        //Show Syncing animation.
        startSyncAnimation();

        SingleSubscriber<String> syncBelnovelDeviceSingle = new SingleSubscriber<String>() {

            @Override
            public void onSuccess(String s) {
                handleDeviceSyncSuccess(hasSyncedFitnessDevice);
            }

            @Override
            public void onError(Throwable error) {
                handleDeviceSyncFailure();
            }
        };

        // Registered before the request is sent, so unsubscribeAll can reach it while the request
        // is still pending.
        subscriberList.add(syncBelnovelDeviceSingle);
        settingsClient.syncBelnovelDevice(getCurrentDateString(), syncBelnovelDeviceSingle);
    }

    private void startSyncAnimation() {
        // One full turn about the view's centre (0.5 of its width and 0.5 of its height), repeated
        // without end at constant speed, 700 ms per turn.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);

        rotate.setDuration(700);
        syncImage.startAnimation(rotate);
        isSyncing = true;
    }

    /**
     * Clears the spinner's animation and marks the panel idle; both result paths call it before
     * re-enabling clicks.
     */
    final void stopSyncAnimation() {
        syncImage.setAnimation(null);
        isSyncing = false;
    }

    private void handleDeviceSyncFailure() {
        //Stop Sync animation.
        stopSyncAnimation();

        String description = getString(R.string.dashboard_sync_view_sync_app, device.getTypeName(syncBox.getContext()));
        syncState.setText(description);

        // The state line ends on the sync-failed text, replacing the device text set just before
        // it; the message line keeps what syncDevice wrote.
        syncState.setText(R.string.dashboard_sync_view_sync_failed);

        //Enable Sync Action View Click
        enableSyncActionView(true);

        fragment.onSyncComplete();
    }

    final void enableSyncActionView(boolean enable) {
        syncActionView.setEnabled(enable);
    }

    /**
     * Second step after a successful sync: reloads the device from the settings client and redraws
     * from that copy.
     */
    private void handleDeviceSyncSuccess(final boolean hasSyncedFitnessDevice) {

        SingleSubscriber<ActivityDevice> getActivityDeviceSingle = new SingleSubscriber<ActivityDevice>() {
            @Override
            public void onSuccess(ActivityDevice device) {
                // Inside this callback, device is the freshly loaded parameter, not the field,
                // which is why the field is set through SyncBox.this. The UI update waits 3
                // seconds when the flag given to syncDevice is true and runs at once otherwise.
                new Handler().postDelayed(() -> {
                    if (fragment.isAdded()) {
                        //Stop Syncing Animation.
                        stopSyncAnimation();

                        //Enable Sync Action View Click
                        enableSyncActionView(true);

                        // Off the current week, the spinner stops and clicks return, but the panel
                        // is not redrawn and onSyncComplete is not called.
                        if (fragment.isCurrentWeek()) {
                            if (!StringUtil.isEmpty(device.getType())) {
                                SyncBox.this.device = device;
                                showSyncBox();
                            } else {
                                syncBox.setVisibility(View.GONE);
                            }
                            fragment.onSyncComplete();
                        }
                    }
                }, hasSyncedFitnessDevice ? DateUtils.SECOND_IN_MILLIS * 3 : 0);

                // Analytics is recorded at once, before the delayed UI update and whether or not
                // the fragment is still added.
                if (activityAnalytics != null) {
                    activityAnalytics.trackActivitySyncedAction(ActivityUtils.formatStringAnalytics(device.getTypeName(syncBox.getContext())));
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failed refresh stops the spinner, redraws the previous device state and
                // re-enables clicks.
                stopSyncAnimation();
                showAndEnableSyncBox();
                fragment.onSyncComplete();
            }
        };

        subscriberList.add(getActivityDeviceSingle);
        settingsClient.getActivityDevice(getActivityDeviceSingle);
    }

    /**
     * Redraws from the device already held and re-enables clicks; used after a failed reload.
     */
    final void showAndEnableSyncBox() {
        showSyncBox();
        enableSyncActionView(true);
    }

    private String getCurrentDateString() {
        return timeFormatHelper.getFullDateStringWithTimeZone(new Date());
    }

    /**
     * Only stores the device; the panel shows it on the next showSyncBox call.
     */
    public void setDevice(ActivityDevice activityDevice) {
        this.device = activityDevice;
    }

    /**
     * Passes every subscriber collected in subscriberList to SubscriberUtils to unsubscribe them.
     */
    public void unsubscribeAll() {
        SubscriberUtils.unsubscribeAll(subscriberList);
    }
}
