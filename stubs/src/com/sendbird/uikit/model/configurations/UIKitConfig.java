// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the kit'"'"'s settings for its screens.
package com.sendbird.uikit.model.configurations;

import com.sendbird.uikit.consts.ReplyType;

/**
 * Settings here hold only what the setters store, while the UI kit's own config also takes in the
 * values set for the application in the Sendbird dashboard.
 */
public final class UIKitConfig {
    private static final Common common = new Common();
    private static final GroupChannelListConfig groupChannelListConfig = new GroupChannelListConfig();
    private static final GroupChannelConfig groupChannelConfig = new GroupChannelConfig();

    private UIKitConfig() {}

    public static Common getCommon() { return common; }

    public static GroupChannelListConfig getGroupChannelListConfig() { return groupChannelListConfig; }

    public static GroupChannelConfig getGroupChannelConfig() { return groupChannelConfig; }

    public static final class Common {
        private boolean enableUsingDefaultUserProfile;

        public boolean getEnableUsingDefaultUserProfile() { return enableUsingDefaultUserProfile; }

        public void setEnableUsingDefaultUserProfile(boolean enable) { enableUsingDefaultUserProfile = enable; }
    }

    public static final class GroupChannelListConfig {
        private boolean enableTypingIndicator;
        private boolean enableMessageReceiptStatus = true;

        public boolean getEnableTypingIndicator() { return enableTypingIndicator; }

        public void setEnableTypingIndicator(boolean enable) { enableTypingIndicator = enable; }

        public boolean getEnableMessageReceiptStatus() { return enableMessageReceiptStatus; }

        public void setEnableMessageReceiptStatus(boolean enable) { enableMessageReceiptStatus = enable; }
    }

    public static final class GroupChannelConfig {
        private boolean enableMention;
        private ReplyType replyType = ReplyType.QUOTE_REPLY;

        public boolean getEnableMention() { return enableMention; }

        public void setEnableMention(boolean enable) { enableMention = enable; }

        public ReplyType getReplyType() { return replyType; }

        public void setReplyType(ReplyType type) { replyType = type; }
    }
}
