/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: the visitor's place in the queue.
 */
package com.boldchat.visitor.api;

public interface ChatQueueListener {
    void onUpdateQueue(int queuePosition, boolean isAgentAvailable);
}
