package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * A member picked to be mentioned in a chat message: the member's jid and the label shown for it.
 */
public class MemberMentionInfo {

    @Nullable
    private final String jid;
    @Nullable
    private final String label;

    public MemberMentionInfo(@Nullable String jid, @Nullable String label) {
        this.jid = jid;
        this.label = label;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    @Nullable
    public String getLabel() {
        return label;
    }
}
