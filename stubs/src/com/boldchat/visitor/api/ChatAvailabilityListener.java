/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: whether a chat can be had now.
 */
package com.boldchat.visitor.api;

public interface ChatAvailabilityListener {
    void onChatAvailabilityFailed(int errorCode, String errorMessage);

    void onChatAvailable();

    void onChatUnavailable(UnavailableReason unavailabilityReason);
}
