// Stand-in for the meeting SDK's chat client (not rebuilt): the state of one chat session (its key, whether
// it is a group chat, its flags and, once the native side has it, the status of its buddy).
package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public class SessionState {

    /** The session's flags as the native side sets them. */
    public static class Flags {
        private boolean flagA;
        private boolean flagB;
        private boolean flagE;
        private boolean flagF;
        private boolean flagG;

        public void setFlagA(boolean value) {
            flagA = value;
        }

        public void setFlagB(boolean value) {
            flagB = value;
        }

        public void setFlagE(boolean value) {
            flagE = value;
        }

        public void setFlagF(boolean value) {
            flagF = value;
        }

        public void setFlagG(boolean value) {
            flagG = value;
        }

        public boolean isFlagA() {
            return flagA;
        }

        public boolean isFlagB() {
            return flagB;
        }
    }

    /** The status of the session's buddy. */
    public static class StatusInfo {
        @Nullable
        private final ZmBuddyMetaInfo buddyInfo;
        private final boolean flagH;
        private final boolean flagI;
        private final boolean flagJ;

        public StatusInfo(@Nullable ZmBuddyMetaInfo buddyInfo, boolean flagH, boolean flagI, boolean flagJ) {
            this.buddyInfo = buddyInfo;
            this.flagH = flagH;
            this.flagI = flagI;
            this.flagJ = flagJ;
        }

        @Nullable
        public ZmBuddyMetaInfo getBuddyInfo() {
            return buddyInfo;
        }

        public boolean hasFlagH() {
            return flagH;
        }

        public boolean hasFlagI() {
            return flagI;
        }

        public boolean hasFlagJ() {
            return flagJ;
        }
    }

    @NonNull
    private final String sessionKey;
    private final boolean group;
    @NonNull
    private final Flags flags = new Flags();
    @Nullable
    private StatusInfo statusInfo;

    public SessionState(@NonNull String sessionKey, boolean group) {
        this.sessionKey = sessionKey;
        this.group = group;
    }

    @NonNull
    public String getSessionKey() {
        return sessionKey;
    }

    public boolean isGroup() {
        return group;
    }

    @NonNull
    public Flags getFlags() {
        return flags;
    }

    @Nullable
    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(@Nullable StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

    public boolean isFlagE() {
        return flags.flagE;
    }

    public boolean isFlagF() {
        return flags.flagF;
    }

    public boolean isFlagG() {
        return flags.flagG;
    }
}
