/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: changes of a chat (answered, ended).
 */
package com.boldchat.visitor.api;

public interface ChatListener {
    void onChatUpdated(Chat chat);

    void onChatFatalError(int code, String message);
}
