// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the limits of mentions in a message.
package com.sendbird.uikit.model;

public final class UserMentionConfig {
    private final int maxMentionCount;
    private final int maxSuggestionCount;

    private UserMentionConfig(int maxMentionCount, int maxSuggestionCount) {
        this.maxMentionCount = maxMentionCount;
        this.maxSuggestionCount = maxSuggestionCount;
    }

    public int getMaxMentionCount() { return maxMentionCount; }

    public int getMaxSuggestionCount() { return maxSuggestionCount; }

    public static final class Builder {
        private int maxMentionCount = 10;
        private int maxSuggestionCount = 15;

        public Builder setMaxMentionCount(int count) { maxMentionCount = count; return this; }

        public Builder setMaxSuggestionCount(int count) { maxSuggestionCount = count; return this; }

        public UserMentionConfig build() { return new UserMentionConfig(maxMentionCount, maxSuggestionCount); }
    }
}
