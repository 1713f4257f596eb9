package com.belvarex.activity.model;

/**
 * The member's activity settings as the activity service reads and writes them: whether the
 * weekly goal is shown (written from its callers, the activity api client and settings screen).
 */
public class ActivitySettings {
    private Boolean showGoal;

    public Boolean getShowGoal() {
        return showGoal;
    }

    public void setShowGoal(Boolean showGoal) {
        this.showGoal = showGoal;
    }
}
