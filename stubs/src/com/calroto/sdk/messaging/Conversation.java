// Stand-in for the Layer chat SDK (com.calroto.sdk, not served): a conversation, its participants and
// how many of its messages are unread; a query's predicate reads its properties.
package com.calroto.sdk.messaging;

import java.util.Set;

public class Conversation implements LayerObject {
    public enum Property { PARTICIPANT_COUNT, HAS_UNREAD_MESSAGES }

    private final Set<Identity> participants;
    private int totalUnreadMessageCount;

    public Conversation(Set<Identity> participants, int totalUnreadMessageCount) {
        this.participants = participants;
        this.totalUnreadMessageCount = totalUnreadMessageCount;
    }

    public Set<Identity> getParticipants() {
        return participants;
    }

    public Object getProperty(Property property) {
        switch (property) {
            case PARTICIPANT_COUNT: return participants.size();
            case HAS_UNREAD_MESSAGES: return totalUnreadMessageCount > 0;
            default: throw new IllegalArgumentException(String.valueOf(property));
        }
    }
}
