// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: how a message list shows its messages (grouped, with read receipts).
package com.sendbird.uikit.model;

public final class MessageListUIParams {
    private final boolean useMessageGroupUI;
    private final boolean useMessageReceipt;

    private MessageListUIParams(boolean useMessageGroupUI, boolean useMessageReceipt) {
        this.useMessageGroupUI = useMessageGroupUI;
        this.useMessageReceipt = useMessageReceipt;
    }

    public boolean shouldUseMessageGroupUI() { return useMessageGroupUI; }

    public boolean shouldUseMessageReceipt() { return useMessageReceipt; }

    public static final class Builder {
        private boolean useMessageGroupUI = true;
        private boolean useMessageReceipt = true;

        public Builder setUseMessageGroupUI(boolean use) { useMessageGroupUI = use; return this; }

        public Builder setUseMessageReceipt(boolean use) { useMessageReceipt = use; return this; }

        public MessageListUIParams build() { return new MessageListUIParams(useMessageGroupUI, useMessageReceipt); }
    }
}
