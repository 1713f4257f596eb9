/*
 * Carries only the is_complete flag, which Gson writes under that JSON key. The boolean
 * constructor sets it through setComplete, and the empty constructor leaves it null.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

public class ActionItemComplete {

    @SerializedName("is_complete")
    private Boolean isComplete;

    public ActionItemComplete() {
    }

    public ActionItemComplete(boolean isComplete) {
        this.setComplete(isComplete);
    }

    public void setComplete(Boolean complete) {
        this.isComplete = complete;
    }
}
