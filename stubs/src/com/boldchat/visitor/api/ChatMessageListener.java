/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: the messages of a chat.
 */
package com.boldchat.visitor.api;

public interface ChatMessageListener {
    void onAutoMessage(String autoMessageString);

    void onPreliminaryMessageAdded(Message message);

    void onMessageAdded(Message message);
}
