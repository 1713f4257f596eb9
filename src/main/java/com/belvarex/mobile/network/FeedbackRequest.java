/*
 * Builds the body for a feedback post. Callers supply only the comment text, and the constructor
 * fills in fixed source and url tags plus the device's Android release, maker and model.
 */
package com.belvarex.mobile.network;

import android.os.Build;

import com.google.gson.annotations.Expose;

public class FeedbackRequest {
    @Expose
     public String comment;
     @Expose
     public String source;
    @Expose
    public String platform;
    @Expose
    public String userAgent;
    @Expose
    public String url;

    public FeedbackRequest(String comment) {
        this.comment = comment;
        this.source = "android-feedback";
        this.platform = getPlatform();
        this.userAgent = getUserAgent();
        this.url = "CustomerFeedback";
    }

    private String getPlatform() {
        return String.format("Android %s", Build.VERSION.RELEASE);
    }

    private String getUserAgent(){
        return String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
    }
}
