/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: someone typing in the chat.
 */
package com.boldchat.visitor.api;

public interface ChatTyperListener {
    void onTyperUpdated(Typer typer);
}
