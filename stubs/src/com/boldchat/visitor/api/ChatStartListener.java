/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: what starting a chat reports.
 */
package com.boldchat.visitor.api;

public interface ChatStartListener {
    void onChatStarted();

    void onChatUnavailable(UnavailableReason reason, UnavailableForm unavailableForm);

    void onChatStartFailed(int errorCode, String errorMessage);
}
