package us.zoom.proguard

/** A reminder notification made for a chat session at the reminder's time. */
data class NotificationCreateEvent(val sessionId: String, val time: Long)
