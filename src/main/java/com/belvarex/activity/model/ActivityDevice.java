package com.belvarex.activity.model;

import com.google.gson.annotations.SerializedName;
import com.belvarex.foundation.util.StringUtil;

/**
 * Contains information about what activity device is connected to the account
 */

public class ActivityDevice {
    private String lastSyncDate;

    /**
     * Accepts either "type" or "connectedActivityDevice" from the JSON.
     */
    @SerializedName(value = "type", alternate = {"connectedActivityDevice"})
    private String type;

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public String getType() {
        return type;
    }

    /**
     * Turns an underscore-separated type into capitalised words, for example "GOOGLE_FIT" becomes
     * "Google Fit". A null type throws; an empty word (as from "A__B") adds no letters.
     */
    public String getTypeName() {
        String[] split = getType().split("_");

        String openNameValue = "";

        for (String word : split) {

            // Spaces go only between words, never before the first one.
            if (!StringUtil.isEmpty(openNameValue)) {
                openNameValue += " ";
            }

            if (!word.isEmpty()) {
                openNameValue += (word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase());
            }
        }

        return openNameValue;
    }
}
