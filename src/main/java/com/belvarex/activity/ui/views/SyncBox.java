/*
 * Drives the dashboard card that shows when the user's device last synced and lets the user start
 * a new sync. The constructor looks up the card's child views and renders the device it was given
 * at once. syncDevice then runs two chained server calls, syncBelnovelDevice and then
 * getActivityDevice. Their callbacks spin the sync icon, swap in the fetched device, redraw the
 * card and report back to the DashboardFragment. The isSyncing flag is shared between the
 * animation methods and the delayed message reset in showSyncBox. Every subscriber is kept in
 * subscriberList so unsubscribeAll can cancel pending calls.
 */
package com.belvarex.activity.ui.views;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.activity.ActivityAnalytics;
import com.belvarex.activity.R;
import com.belvarex.activity.client.CmxActivityApiClient;
import com.belvarex.activity.model.ActivityDevice;
import com.belvarex.activity.ui.TimeFormatHelper;
import com.belvarex.activity.ui.fragment.DashboardFragment;
import com.belvarex.activity.utils.ActivityUtils;
import com.belvarex.activity.utils.SubscriberUtils;
import com.belvarex.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

public class SyncBox {
    private final DashboardFragment fragment;
    private final CmxActivityApiClient apiClient;
    /**
     * Not final: it is replaced by setDevice or by the device fetched after a successful sync, and
     * it is read on every redraw.
     */
    private ActivityDevice device;
    private final TimeFormatHelper timeFormatHelper;
    private final TextView syncState;
    private final TextView syncMessage;
    private final View syncActionView;
    private final View syncBox;
    private final ImageView syncImage;
    /**
     * Each call made by either sync step appends its subscriber here, so unsubscribeAll reaches
     * all of them.
     */
    private List<Subscriber> subscriberList = new ArrayList<>();
    /**
     * True from startSyncAnimation until stopSyncAnimation; the delayed reset in showSyncBox
     * checks it so the syncing text is not overwritten during a sync.
     */
    private boolean isSyncing = false;
    private ActivityAnalytics activityAnalytics;

    public SyncBox(DashboardFragment fragment, View syncBoxView, ActivityDevice device,
                   CmxActivityApiClient apiClient,
                   TimeFormatHelper timeFormatHelper, ActivityAnalytics activityAnalytics) {
        this.fragment = fragment;
        this.apiClient = apiClient;
        this.device = device;
        this.timeFormatHelper = timeFormatHelper;
        this.syncBox = syncBoxView;
        this.syncState = (TextView) syncBoxView.findViewById(R.id.sync_state);
        this.syncMessage = (TextView) syncBoxView.findViewById(R.id.sync_message);
        this.syncMessage.setTypeface(fragment.LATO_MEDIUM);
        this.syncActionView = syncBoxView.findViewById(R.id.sync_action_view);
        this.syncImage = (ImageView) syncBoxView.findViewById(R.id.sync_image);
        this.activityAnalytics = activityAnalytics;

        // The card is rendered and made visible as soon as the object is built, using the device
        // passed in.
        showSyncBox();
    }

    /**
     * Redraws the card from the current device. The title always asks the user to sync with the
     * app, and the message gives the last sync date, or stays empty when there is none.
     */
    public void showSyncBox() {
        final String deviceName = device.getTypeName();
        String stateText = getString(R.string.dashboard_sync_view_sync_app, deviceName);
        final String syncedMessage;
        String stateMessage = "";
        String lastSyncDate = timeFormatHelper.getLocalTimeFromUTC(device.getLastSyncDate());
        boolean isSyncedRecently = false;

        if (!StringUtil.isEmpty(lastSyncDate)) {
            String dateString = timeFormatHelper.getFullLocalizedDateString(lastSyncDate);
            syncedMessage = getString(R.string.dashboard_sync_view_synced_date, dateString);
            stateMessage = syncedMessage;

            // For a sync under 90 s old, the updated string plus ". " goes in front of the
            // synced-date text.
            isSyncedRecently = isSyncedRecently(lastSyncDate);
            if (isSyncedRecently) {
                stateMessage = fragment.getString(R.string.updated) + ". " + stateMessage;
            }
        } else {
            syncedMessage = "";
        }

        if (syncBox != null) {
            syncState.setText(stateText);
            syncMessage.setText(stateMessage);
            if (isSyncedRecently && !StringUtil.isEmpty(lastSyncDate)) {
                // The delay is the time left of the 90 s window. For example, a sync 30 s ago
                // gives a 60 000 ms delay, so the prefix goes once the sync is 90 s old.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable can fire after the fragment is detached or after a new sync
                        // has started, so it restores the plain message only when neither is true.
                        if (fragment.isAdded())
                            if (!isSyncing) {
                                syncMessage.setText(syncedMessage);
                            }
                    }
                }, (90 * 1000) - timeAfterLastSync(lastSyncDate));
            }
            syncBox.setVisibility(View.VISIBLE);
        }
    }

    public boolean isVisible() {
        return syncBox.getVisibility() == View.VISIBLE;
    }

    /**
     * Counts as recent when under 90 000 ms old; a date in the future gives a negative age and
     * also counts.
     */
    private boolean isSyncedRecently(String timeStampDate) {
        return timeAfterLastSync(timeStampDate) < (90 * 1000);
    }

    /**
     * Milliseconds between the parsed sync date and now; for example, a sync at 12:00:00 seen at
     * 12:01:00 gives 60 000.
     */
    private long timeAfterLastSync(String timeStampDate) {
        final Date syncedDate = timeFormatHelper.getFullDateFromDateString(timeStampDate);
        return new Date().getTime() - syncedDate.getTime();
    }

    private String getString(int resId, Object... formatArgs) {
        return fragment.getString(resId, formatArgs);
    }

    /**
     * Shows the "syncing" text first, then starts the two-step sync: syncBelnovelDevice, then
     * getActivityDevice.
     */
    public void syncDevice(boolean showCompleteDelay) {
        String deviceName = device.getTypeName();
        String stateText = getString(R.string.dashboard_sync_view_syncing, deviceName);
        String stateMessage = getString(R.string.dashboard_sync_view_sync_app_make_sure_is_updated, deviceName);
        syncState.setText(stateText);
        syncMessage.setText(stateMessage);
        // showCompleteDelay is passed on to the second step, where it chooses a 3 000 ms or 0 ms
        // pause before the result is shown.
        syncWithDeviceApp(showCompleteDelay);
    }

    private void syncWithDeviceApp(final boolean showCompleteDelay) {
        // The action is disabled before the call so the card cannot start a second sync while this
        // one runs; the failure and result handlers turn it back on.
        enableSyncActionView(false);
        startSyncAnimation();
        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                handleDeviceSyncFailure();
            }

            // The returned date string is not used; any value moves on to fetching the updated
            // device.
            @Override
            public void onNext(String date) {
                handleDeviceSyncSuccess(showCompleteDelay);
            }
        };
        subscriberList.add(subscriber);
        // Step one asks the server to sync the device as of the current time, formatted with its
        // time zone.
        apiClient.syncBelnovelDevice(getCurrentDateString(), subscriber);
    }

    private void startSyncAnimation() {
        // Makes one full turn about the image centre every 700 ms at a steady speed, repeating
        // until stopSyncAnimation clears it.
        RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(700);
        syncImage.startAnimation(anim);
        isSyncing = true;
    }

    private void stopSyncAnimation() {
        syncImage.setAnimation(null);
        isSyncing = false;
    }

    /**
     * Ends step one on an error: the spinner stops, the title shows the failure text, the action
     * is enabled again and the fragment is told the sync is over.
     */
    private void handleDeviceSyncFailure() {
        stopSyncAnimation();
        String stateText = getString(R.string.dashboard_sync_view_sync_app, device.getTypeName());
        syncState.setText(stateText);
        syncState.setText(R.string.dashboard_sync_view_sync_failed);
        enableSyncActionView(true);
        fragment.onSyncComplete();
    }

    private void enableSyncActionView(boolean enabled) {
        syncActionView.setEnabled(enabled);
    }

    /**
     * Step two runs once the device sync call emits: it fetches the device record and applies it
     * to the card.
     */
    private void handleDeviceSyncSuccess(final boolean showCompleteDelay) {
        Subscriber<ActivityDevice> subscriber = new Subscriber<ActivityDevice>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                // If the device fetch fails, the animation stops, the card shows the old device
                // data and the action is enabled again.
                stopSyncAnimation();
                showAndEnableSyncBox();
            }

            @Override
            public void onNext(final ActivityDevice activityDevice) {
                // The card update waits 3 000 ms when showCompleteDelay is set and is otherwise
                // queued to run next; the fragment.isAdded check skips it if the fragment was
                // detached meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment.isAdded()) {
                            stopSyncAnimation();
                            enableSyncActionView(true);

                            // Only the current week's dashboard takes the new device; on other
                            // weeks the spinner stops, but the card text and the fragment are left
                            // as they were.
                            if (fragment.isCurrentWeek()) {
                                // A device with an empty type hides the card; any other device
                                // replaces the stored one and is redrawn.
                                if (!StringUtil.isEmpty(activityDevice.getType())) {
                                    device = activityDevice;
                                    showSyncBox();
                                } else {
                                    syncBox.setVisibility(View.GONE);
                                }
                                fragment.onSyncComplete();
                            }
                        }
                    }
                }, showCompleteDelay ? 3000 : 0);
                // Analytics fire at once on the result, not after the delay, using the type name
                // reduced by formatStringAnalytics; for example, "My Tracker (Gen 2)" becomes
                // "mytracker".
                if (activityAnalytics != null) {
                    activityAnalytics.trackActivitySyncedAction(ActivityUtils.formatStringAnalytics(activityDevice.getTypeName()));
                }
            }
        };
        subscriberList.add(subscriber);
        apiClient.getActivityDevice(subscriber);
    }

    /**
     * Redraws from the device already held, then lets the user try again.
     */
    private void showAndEnableSyncBox() {
        showSyncBox();
        enableSyncActionView(true);
    }

    private String getCurrentDateString() {
        return timeFormatHelper.getFullDateStringWithTimeZone(new Date());
    }

    /**
     * Only stores the device; the card changes on the next showSyncBox call.
     */
    public void setDevice(ActivityDevice device) {
        this.device = device;
    }

    /**
     * Stops delivery to the subscribers of both sync steps. Runnables already posted to a Handler
     * are not removed; they rely on their fragment.isAdded checks.
     */
    public void unsubscribeAll() {
        SubscriberUtils.unsubscribeAll(subscriberList);
    }

}
