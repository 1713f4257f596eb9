// Stand-in for the Kotlin API of Timber (package timber.log), written from its callers in this app.
package timber.log

import android.util.Log

/**
 * A destination for log messages. [Timber.plant] adds one to the forest; [performLog] receives each
 * message that [isLoggable] accepts.
 */
abstract class Tree {

    /** Whether a message at [priority] (an android.util.Log level) under [tag] is wanted. */
    open fun isLoggable(priority: Int, tag: String?): Boolean = true

    /** Hands the message to [performLog] as it is; callers check [isLoggable] first. */
    fun rawLog(priority: Int, tag: String?, throwable: Throwable?, message: String?) {
        performLog(priority, tag, throwable, message)
    }

    protected abstract fun performLog(priority: Int, tag: String?, throwable: Throwable?, message: String?)

    /** Logs at [priority]; the [message] lambda runs only when the message is wanted. */
    @JvmSynthetic
    inline fun log(priority: Int, throwable: Throwable? = null, message: () -> String) {
        if (isLoggable(priority, null)) rawLog(priority, null, throwable, message())
    }

    @JvmSynthetic
    inline fun v(throwable: Throwable? = null, message: () -> String) = log(Log.VERBOSE, throwable, message)

    @JvmSynthetic
    inline fun d(throwable: Throwable? = null, message: () -> String) = log(Log.DEBUG, throwable, message)

    @JvmSynthetic
    inline fun i(throwable: Throwable? = null, message: () -> String) = log(Log.INFO, throwable, message)

    @JvmSynthetic
    inline fun w(throwable: Throwable? = null, message: () -> String) = log(Log.WARN, throwable, message)

    @JvmSynthetic
    inline fun e(throwable: Throwable? = null, message: () -> String) = log(Log.ERROR, throwable, message)

    @JvmSynthetic
    inline fun debug(throwable: Throwable? = null, message: () -> String) = d(throwable, message)

    @JvmSynthetic
    inline fun info(throwable: Throwable? = null, message: () -> String) = i(throwable, message)

    @JvmSynthetic
    inline fun warn(throwable: Throwable? = null, message: () -> String) = w(throwable, message)

    @JvmSynthetic
    inline fun error(throwable: Throwable? = null, message: () -> String) = e(throwable, message)
}

// The importable forms of the members above: some callers import them by name (timber.log.e, ...);
// a call still resolves to the member, which these forward to.

@JvmSynthetic
inline fun Tree.log(priority: Int, throwable: Throwable? = null, message: () -> String) = log(priority, throwable, message)

@JvmSynthetic
inline fun Tree.v(throwable: Throwable? = null, message: () -> String) = v(throwable, message)

@JvmSynthetic
inline fun Tree.d(throwable: Throwable? = null, message: () -> String) = d(throwable, message)

@JvmSynthetic
inline fun Tree.i(throwable: Throwable? = null, message: () -> String) = i(throwable, message)

@JvmSynthetic
inline fun Tree.w(throwable: Throwable? = null, message: () -> String) = w(throwable, message)

@JvmSynthetic
inline fun Tree.e(throwable: Throwable? = null, message: () -> String) = e(throwable, message)

@JvmSynthetic
inline fun Tree.debug(throwable: Throwable? = null, message: () -> String) = debug(throwable, message)

@JvmSynthetic
inline fun Tree.info(throwable: Throwable? = null, message: () -> String) = info(throwable, message)

@JvmSynthetic
inline fun Tree.warn(throwable: Throwable? = null, message: () -> String) = warn(throwable, message)

@JvmSynthetic
inline fun Tree.error(throwable: Throwable? = null, message: () -> String) = error(throwable, message)
