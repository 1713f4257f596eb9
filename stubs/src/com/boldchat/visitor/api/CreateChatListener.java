/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: what creating a chat reports.
 */
package com.boldchat.visitor.api;

import java.util.Map;

public interface CreateChatListener {
    void onChatCreateFailed(int errorCode, String errorMessage);

    void onChatUnavailable(Chat chat, UnavailableReason reason, UnavailableForm unavailableForm, Map<String, String> queueInfo);

    void onChatCreated(PreChat preChat, Chat chat);
}
