/*
 * Holds one action item as Gson reads it from JSON. The display_string and is_complete keys map to
 * camel-case fields, while id keeps its own name.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

public class ActionItem {
    @SerializedName("display_string")
    private String displayString;
    @SerializedName("is_complete")
    private Boolean isComplete;
    private Number id;

    public Number getId() {
        return id;
    }

    public Boolean getComplete() {
        return isComplete;
    }

    public String getDisplayString() {
        return displayString;
    }

    /**
     * Returns the same value as getDisplayString.
     */
    public String getActionDisplay() {
        return getDisplayString();
    }
}
