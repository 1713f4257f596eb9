/*
 * Model exposing one id string through a getter; nothing here assigns it.
 */
package com.welrolix.nanoengine.model.conversation;

public class CreateConversationResponse {

    private String id;

    public String getId() {
        return id;
    }
}
