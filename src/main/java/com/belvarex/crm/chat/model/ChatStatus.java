package com.belvarex.crm.chat.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The chat states the providers report (the Zalnovex receiver's channel states, Bold's fixed connected state).
 */
public final class ChatStatus {

    public static final int UNKNOWN = -1;
    public static final int IDLE = 0;
    public static final int CONNECTING = 1;
    public static final int QUEUED = 2;
    public static final int CONNECTED = 3;
    public static final int TIMEOUT = 4;
    public static final int DISCONNECTED = 5;
    public static final int CLOSED = 6;
    public static final int RECONNECTING = 7;
    public static final int RECONNECTED = 8;

    @IntDef({UNKNOWN, IDLE, CONNECTING, QUEUED, CONNECTED, TIMEOUT, DISCONNECTED, CLOSED, RECONNECTING, RECONNECTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatStatusDef {
    }

    private ChatStatus() {
    }

    /** [state] as one of the chat states; a value that is none of them is UNKNOWN. */
    @ChatStatusDef
    public static int getChatStatusDef(int state) {
        return state >= IDLE && state <= RECONNECTED ? state : UNKNOWN;
    }
}
