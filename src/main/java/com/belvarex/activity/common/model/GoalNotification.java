package com.belvarex.activity.common.model;

/**
 * A notification the member has seen, posted to the activity service under its key with the day
 * it was seen (written from its callers: the fitness onboarding client and goal screen).
 */
public class GoalNotification {
    private final NotificationKey key;
    private final String date;

    public GoalNotification(NotificationKey key, String date) {
        this.key = key;
        this.date = date;
    }

    public enum NotificationKey {
        HAS_SEEN_FITPOINTS_ASSESSMENT
    }
}
