// Stand-in for the meeting SDK's chat client (not rebuilt): the kinds of alert a thread screen shows.
package us.zoom.zmsg.view.threadsview;

public enum AlertType {
    UNREAD, CONNECTION, ERROR, MUTE, PIN, CHAT_OPTION
}
