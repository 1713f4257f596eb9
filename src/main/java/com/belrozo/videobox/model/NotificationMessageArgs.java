package com.belrozo.videobox.model;

/**
 * The session a message notification opens, stored as JSON in the notification.
 */
public class NotificationMessageArgs {

    private String sessionID;
    private String sessionName;
    private String channeloption;

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setChanneloption(String channeloption) {
        this.channeloption = channeloption;
    }
}
