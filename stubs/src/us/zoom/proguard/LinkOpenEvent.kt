// Stand-in for the meeting SDK's chat client (not rebuilt): an event to open a message's link, handled once.
package us.zoom.proguard

class LinkOpenEvent(val url: String?, val sessionId: String?) {
    var handled: Boolean = false
}
