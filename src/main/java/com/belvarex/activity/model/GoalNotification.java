/*
 * Pairs a goal notification key with a date string; the no-argument constructor leaves both null.
 */
package com.belvarex.activity.model;

import com.google.gson.annotations.SerializedName;

public class GoalNotification {
    private NotificationKey key;
    private String date;

    public GoalNotification() {
    }

    public GoalNotification(NotificationKey key, String date) {
        this.key = key;
        this.date = date;
    }

    public NotificationKey getKey() {
        return key;
    }

    /**
     * Gson reads and writes each constant by its SerializedName text, which matches the constant
     * name, and toString returns that same name. The integer passed to each constant is separate
     * and is read through getNotificationKey.
     */
    public enum NotificationKey {
        @SerializedName("ACTIVITY_GOAL_REACHED_WEEKLY")
        ACTIVITY_GOAL_REACHED_WEEKLY(1),
        @SerializedName("ACTIVITY_GOAL_REACHED_DAILY")
        ACTIVITY_GOAL_REACHED_DAILY(2);
        private final int notificationKey;

        NotificationKey(int notificationKey) {
            this.notificationKey = notificationKey;
        }

        public int getNotificationKey() {
            return notificationKey;
        }

        @Override
        public String toString() {
            return this.name();
        }
    }
}
