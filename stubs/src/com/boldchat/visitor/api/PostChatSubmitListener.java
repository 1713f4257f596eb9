/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: what sending the survey reports.
 */
package com.boldchat.visitor.api;

public interface PostChatSubmitListener {
    void onPostChatSubmitFailed(Form form, String reason);

    void onPostChatSubmitted(Form form);
}
