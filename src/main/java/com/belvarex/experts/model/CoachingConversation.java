/*
 * Pairs a messaging Conversation, fixed at construction, with a CoachProfile. The profile starts
 * null and is attached later through setCoachProfile.
 */
package com.belvarex.experts.model;

import com.calroto.sdk.messaging.Conversation;

public class CoachingConversation {

    private Conversation conversation;
    private CoachProfile coachProfile;

    public CoachingConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public CoachProfile getCoachProfile() {
        return coachProfile;
    }

    public void setCoachProfile(CoachProfile coachProfile) {
        this.coachProfile = coachProfile;
    }
}
