// Stand-in for the meeting SDK's chat client (not rebuilt): one starred message (its session and server time).
package us.zoom.proguard

data class BookmarkItem(val sessionId: String?, val serverTime: Long)
