/*
 * Holds a user-defined activity; getName returns the stored name capitalised through
 * ActivityUtils.
 */
package com.belvarex.activity.model;

import com.belvarex.activity.utils.ActivityUtils;

import java.io.Serializable;

/**
 * An exercise that is defined by the user
 */

public class CustomActivity implements Serializable {
    private String _id;
    private String code;
    private String name;

    public CustomActivity() {
        // Default Constructor
    }

    /**
     * Leaves _id and code null, because create and update requests send only the name.
     */
    public CustomActivity(String name) {
        this.name = name;
    }

    public String getId() {
        return _id;
    }

    public String getName() {
        return ActivityUtils.capitalize(name);
    }

    public String getCode() {
        return code;
    }
}
