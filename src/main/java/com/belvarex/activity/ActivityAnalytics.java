/*
 * Sends named screen states and user actions for the activity feature to the application's shared
 * analytics instance. Each public method passes a fixed event name to one of three private
 * helpers. Those helpers call trackState or trackAction with no extra data and then call
 * instantPush.
 */
package com.belvarex.activity;

import android.app.Activity;
import android.content.Context;

import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import java.util.Map;

/**
 * ActivityAnalytics class is used to track all WW analytics related to activity
 */

public class ActivityAnalytics {
    /**
     * Taken from the application at construction and shared by every tracking call.
     */
    private AbstractAnalytics analytics;

    /**
     * The context must be an Activity whose application is a BaseApplication, otherwise a cast
     * throws ClassCastException; an application context fails the first cast.
     */
    public ActivityAnalytics(Context context) {
        this.analytics = ((BaseApplication) ((Activity) context).getApplication()).getAbstractAnalytics();
    }

    /**
     * Sends the state with a null data map, so the event carries only its name.
     */
    private void trackActivityState(String value) {
        analytics.trackState(value, (Map) null);
        instantPush();
    }

    private void trackActivityAction(String value) {
        analytics.trackAction(value, (Map) null);
        instantPush();
    }

    /**
     * Joins the two strings with no separator, so device name "Watch" sends
     * "activity_synced:Watch"; a null eventType becomes the text "null".
     */
    private void trackActivityAction(String value, String eventType) {
        analytics.trackAction(value + eventType, (Map) null);
        instantPush();
    }


    public void trackActivityManualStepsState() {
        trackActivityState("activity:manualstepstooltip");
    }

    public void trackActivityCustomActivityList() {
        trackActivityState("activity:customactivity");
    }

    public void trackActivityRecentlyAddedState() {
        trackActivityState("activity:recentlyaddedactivities");
    }

    public void trackActivityPullToRefreshAction() {
        trackActivityAction("activity_pullstorefreshactivitypage");
    }

    public void trackActivityMoveOneWeekBack() {
        trackActivityAction("activity_viewpreviousweek");
    }

    public void trackActivityDynamicGoalCTA() {
        trackActivityAction("activity_dynamicgoalCTA");
    }

    public void trackActivityDynamicGoalAccepted() {
        trackActivityAction("dynamicgoalsmsgaccepted");
    }

    public void trackActivityDynamicGoalRejected() {
        trackActivityAction("dynamicgoalsmsgrejected");
    }

    public void trackActivityTrackActivityAction() {
        trackActivityAction("activity_tracksactivity");
    }

    public void trackActivityUpdateActivityAction() {
        trackActivityAction("activity_update");
    }

    public void trackActivityFavoritedAction() {
        trackActivityAction("activity_favorited");
    }

    public void trackActivityUnfavoritedAction() {
        trackActivityAction("activity_unfavorited");
    }

    /**
     * The device name is appended after the colon in the action name; see the two-argument helper.
     */
    public void trackActivitySyncedAction(String deviceName) {
        trackActivityAction("activity_synced:", deviceName);
    }

    public void trackActivityCustomCreatedAction() {
        trackActivityAction("activity_createdcustomactivity");
    }

    public void trackActivityToggleShowGoalOnAction() {
        trackActivityAction("activity_togglesshowgoalon");
    }

    public void trackActivityToggleShowGoalOffAction() {
        trackActivityAction("activity_togglesshowgoaloff");
    }

    public void trackActivityChangeFitGoalAction() {
        trackActivityAction("activity_changesfitpointgoal");
    }

    public void trackFitBitTipAction() {
        trackActivityAction("activity_fitbitsyncingtips");
    }

    public static void instantPush() {
    }
}
