// Stand-in for the meeting SDK's in-meeting chat message (a host that is not rebuilt), written
// from its callers, which only pass it on.
package us.zoom.proguard;

public class ChatMessage {
}
