package com.belvarex.crm.chat.model;

import com.google.auto.value.AutoValue;

/**
 * Whether an agent can take a chat now: free, logged in, the estimated wait and the users queued ahead.
 */
@AutoValue
public abstract class AgentAvailability {

    public abstract boolean isAgentAvailable();

    public abstract boolean isAgentLoggedIn();

    public abstract int estimatedWaitingTime();

    public abstract int usersInQueue();

    public static Builder builder() {
        return new AutoValue_AgentAvailability.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder isAgentAvailable(boolean isAgentAvailable);

        public abstract Builder isAgentLoggedIn(boolean isAgentLoggedIn);

        public abstract Builder estimatedWaitingTime(int estimatedWaitingTime);

        public abstract Builder usersInQueue(int usersInQueue);

        public abstract AgentAvailability build();
    }
}
