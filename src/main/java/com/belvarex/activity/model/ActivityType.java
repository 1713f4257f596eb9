/*
 * Describes one CMX activity type with its code, display name and favorite flag; the name is
 * returned capitalised through ActivityUtils.
 */
package com.belvarex.activity.model;

import com.belvarex.activity.utils.ActivityUtils;

/**
 * Activity types are specific activities that exist in cmx.
 */

public class ActivityType {
    private String eid;
    private String code;
    private String name;
    private Boolean isFavorite;

    /**
     * Sets only code and name; eid and isFavorite stay null unless filled by deserialization.
     */
    public ActivityType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getEid() {
        return eid;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return ActivityUtils.capitalize(name);
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }
}
