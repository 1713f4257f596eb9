/*
 * Stand-in for the BoldChat visitor SDK (com.boldchat.visitor.api, not served by Maven Central), written from its
 * callers in this app: someone typing, or no longer typing, in a chat.
 */
package com.boldchat.visitor.api;

public class Typer {
    private final PersonType personType;
    private final boolean typing;

    public Typer(PersonType personType, boolean typing) {
        this.personType = personType;
        this.typing = typing;
    }

    public PersonType getPersonType() { return personType; }

    public boolean isTyping() { return typing; }
}
