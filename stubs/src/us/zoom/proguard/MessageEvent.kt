// Stand-in for the meeting SDK's chat client (not rebuilt): an event that a message changed.
package us.zoom.proguard

class MessageEvent(val sessionId: String?, val messageId: String?)
