// Stand-in for the meeting SDK's chat client (not rebuilt): the dialog that warns before a message's link is opened (its message and session).
package us.zoom.proguard

class NavDialogHolder(val messageId: String?, val sessionId: String?)
