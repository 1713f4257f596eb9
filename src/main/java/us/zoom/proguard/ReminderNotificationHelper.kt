package us.zoom.proguard

/** Keeps, per chat session, the time of the last reminder that a push announced. */
object ReminderNotificationHelper {

    private val reminders = HashMap<String, Long>()

    @Synchronized
    fun recordReminder(sessionId: String, time: Long) {
        reminders[sessionId] = time
    }
}
