/*
 * Holds one favorite activity, read from favorite-activity responses or built with only an
 * activity id to add a favorite. The id is read from JSON as "activityId" or "_id" and written as
 * "activityId".
 */
package com.belvarex.activity.model;

import com.google.gson.annotations.SerializedName;

/**
 * Used when adding/removing/getting favorite activities.
 */

public class ActivityFavorite {
    private String coreId;
    @SerializedName(value = "activityId", alternate = {"_id"})
    private String _id;
    private String code;
    private String name;
    private String intensity;
    private int duration;
    private int steps;

    /**
     * Private, so code outside the class builds instances only through Builder, while Gson fills
     * fields by reflection.
     */
    private ActivityFavorite(String coreId, String activityId, String code, String name, String intensity, int duration, int steps) {
        this.coreId = coreId;
        this._id = activityId;
        this.code = code;
        this.name = name;
        this.intensity = intensity;
        this.duration = duration;
        this.steps = steps;
    }

    public String getIntensity() {
        return intensity;
    }

    public int getDuration() {
        return duration;
    }

    public int getSteps() {
        return steps;
    }

    public String getActivityId() {
        return _id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Only withActivityId is exposed, so every built instance has null coreId, code, name and
     * intensity and zero duration and steps.
     */
    public static class Builder {
        private String activityId;
        private String code;
        private String name;
        private String intensity;
        private int duration;
        private int steps;

        private String coreId;

        public Builder withActivityId(String activityId) {
            this.activityId = activityId;
            return this;
        }

        public ActivityFavorite build() {
            return new ActivityFavorite(coreId, activityId, code, name, intensity, duration, steps);
        }
    }
}
