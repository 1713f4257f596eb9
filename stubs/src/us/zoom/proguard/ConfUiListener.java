// Stand-in for the meeting SDK's conference UI listener (a host that is not rebuilt), written from
// its callers: what a screen registered with the conference hears. Each method returns true when
// the screen handled the event.
package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.List;

public interface ConfUiListener {

    <T> boolean handleUICommand(@NonNull UiCommand<T> uiCommand);

    boolean onUserEvents(int event, boolean success, int reason, @NonNull List<UserEvent> events);

    boolean onUserStatusChanged(int status, int reason, long userId, int data);

    boolean onUsersStatusChanged(int status, boolean success, int reason, @NonNull List<Long> userIds);

    boolean onChatMessagesReceived(int status, boolean success, @NonNull List<ChatMessage> messages);
}
