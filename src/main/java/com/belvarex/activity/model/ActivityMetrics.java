/*
 * Holds the weekly activity dashboard data returned by CMX: three metrics, the logged exercises,
 * goal notifications and the show-goal setting. The trophy checks scan the notification list for
 * the daily or weekly goal-reached key.
 */
package com.belvarex.activity.model;

import java.util.List;

/**
 * This Entity holds metrics data from CMX.
 */

public class ActivityMetrics {
    private DashboardMetric activeMinutes;
    private List<Exercise> activities;
    private DashboardMetric steps;
    private DashboardMetric fitPoints;
    private List<GoalNotification> notifications;
    private Boolean showGoal;

    public boolean shouldDisplayTrophyWeekly() {
        return hasSpecificNotification(GoalNotification.NotificationKey.ACTIVITY_GOAL_REACHED_WEEKLY);
    }

    public boolean shouldDisplayTrophyDaily() {
        return hasSpecificNotification(GoalNotification.NotificationKey.ACTIVITY_GOAL_REACHED_DAILY);
    }

    /**
     * Returns true at the first notification whose key matches. A null or empty list, or
     * notifications with a null key, give no match, so the result is false.
     */
    private boolean hasSpecificNotification(GoalNotification.NotificationKey specificNotification) {
        if (getNotifications() != null && getNotifications().size() > 0) {
            for (GoalNotification notification : getNotifications()) {
                if (notification.getKey() != null && notification.getKey().getNotificationKey() == specificNotification.getNotificationKey()) {
                    return true;
                }
            }
        }

        return false;
    }

    public List<GoalNotification> getNotifications() {
        return notifications;
    }

    /**
     * Boxed, so it stays null when the response has no showGoal value.
     */
    public Boolean getShowGoal() {
        return showGoal;
    }

    public List<Exercise> getActivities() {
        return activities;
    }

    public DashboardMetric getSteps() {
        return steps;
    }

    public DashboardMetric getFitPoints() {
        return fitPoints;
    }

    public DashboardMetric getActiveMinutes() {
        return activeMinutes;
    }
}
