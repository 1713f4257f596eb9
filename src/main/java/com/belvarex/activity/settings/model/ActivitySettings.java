package com.belvarex.activity.settings.model;

/**
 * The member's activity settings as the settings service reads and writes them: whether the
 * weekly goal is shown and the additional settings (written from its callers, the settings client,
 * the settings screen and the FitPoints explanation).
 */
public class ActivitySettings {
    private Boolean showGoal;
    private AdditionalSettings additionalSettings;

    public Boolean getShowGoal() {
        return showGoal;
    }

    public void setShowGoal(Boolean showGoal) {
        this.showGoal = showGoal;
    }

    public void setAdditionalSettings(AdditionalSettings additionalSettings) {
        this.additionalSettings = additionalSettings;
    }
}
