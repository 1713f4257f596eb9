/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: a message of a chat.
 */
package com.boldchat.visitor.api;

public class Message {
    private final long messageID;
    private final long personID;
    private final PersonType personType;
    private final String text;

    public Message(long messageID, long personID, PersonType personType, String text) {
        this.messageID = messageID;
        this.personID = personID;
        this.personType = personType;
        this.text = text;
    }

    public long getMessageID() { return messageID; }

    public long getPersonID() { return personID; }

    public PersonType getPersonType() { return personType; }

    public String getText() { return text; }
}
