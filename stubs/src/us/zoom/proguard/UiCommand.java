// Stand-in for the meeting SDK's conference UI commands (a host that is not rebuilt), written from
// its callers: one command, its message of a type with its data.
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

public class UiCommand<T> {

    public static class Message<T> {
        @NonNull
        private final ZmConfUICmdType type;
        @Nullable
        private final T data;

        public Message(@NonNull ZmConfUICmdType type, @Nullable T data) {
            this.type = type;
            this.data = data;
        }

        @NonNull
        public ZmConfUICmdType getType() {
            return type;
        }

        @Nullable
        public T getData() {
            return data;
        }
    }

    @NonNull
    private final Message<T> message;

    public UiCommand(@NonNull Message<T> message) {
        this.message = message;
    }

    @NonNull
    public Message<T> getMessage() {
        return message;
    }
}
