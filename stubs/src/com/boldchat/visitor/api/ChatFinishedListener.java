/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: a finished chat and its survey.
 */
package com.boldchat.visitor.api;

public interface ChatFinishedListener {
    void onChatFinished(Chat chat, PostChat postChat);
}
