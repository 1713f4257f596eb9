// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the list of a thread's messages (the parent message first), with its list settings.
package com.sendbird.uikit.modules.components;

import androidx.annotation.NonNull;

public class ThreadListComponent extends MessageListComponent {
    private final Params params = new Params();

    @NonNull
    public Params getParams() { return params; }

    public static class Params {
        private boolean useGroupUI = true;

        public boolean shouldUseGroupUI() { return useGroupUI; }

        public void setUseGroupUI(boolean useGroupUI) { this.useGroupUI = useGroupUI; }
    }
}
