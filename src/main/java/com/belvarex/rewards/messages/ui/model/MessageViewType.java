/*
 * Lists the row kinds a message list can show, each with an integer code and a string that
 * toString returns.
 */
package com.belvarex.rewards.messages.ui.model;

public enum MessageViewType {
    /**
     * Integer codes start at 3, so getMessageTypeInt does not match ordinal().
     */
    BADGE_MESSAGE_VIEW(3, "BADGE_MESSAGE_VIEW"),
    REGULAR_MESSAGE_VIEW(4, "REGULAR_MESSAGE_VIEW"),
    EMPTY_VIEW(5, "EMPTY_VIEW"),
    ERROR_VIEW(6, "ERROR_VIEW"),
    PROGRESS_VIEW(7, "PROGRESS_VIEW");


    private int messageTypeInt;
    private String messageTypeString;

    MessageViewType(int messageTypeInt, String messageTypeString) {
        this.messageTypeInt = messageTypeInt;
        this.messageTypeString = messageTypeString;
    }

    public int getMessageTypeInt() {
        return messageTypeInt;
    }

    @Override
    public String toString() {
        return messageTypeString;
    }
}
