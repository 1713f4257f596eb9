/*
 * Records whether a suggestion was accepted, along with its type, title, body and date. All values
 * are set once in the constructor, and only the accepted flag has a getter.
 */
package com.belvarex.activity.model;

public class SuggestionAcknowledgement {

    private boolean accepted;
    private String type;
    private String title;
    private String body;
    private String date;

    public SuggestionAcknowledgement(boolean hasAccepted, String type, String title, String body, String date) {
        this.accepted = hasAccepted;
        this.type = type;
        this.title = title;
        this.body = body;
        this.date = date;
    }

    public boolean hasAccepted() {
        return accepted;
    }
}
