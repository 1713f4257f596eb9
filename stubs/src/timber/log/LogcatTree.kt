// Stand-in for Timber's LogcatTree (package timber.log), written from its callers in this app.
package timber.log

import android.util.Log

/** Writes each message to logcat, followed by the throwable's stack trace. */
class LogcatTree : Tree() {

    override fun performLog(priority: Int, tag: String?, throwable: Throwable?, message: String?) {
        val text = listOfNotNull(message?.takeIf { it.isNotEmpty() }, throwable?.let(Log::getStackTraceString))
            .joinToString("\n")
        Log.println(priority, tag ?: callerTag(), text)
    }

    /** For an untagged message, the simple name of the class that called Timber. */
    private fun callerTag(): String = Throwable().stackTrace
        .firstOrNull { !it.className.startsWith("timber.log.") }
        ?.className?.substringAfterLast('.')?.substringBefore('$')
        ?: "Timber"
}
