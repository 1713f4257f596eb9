package us.zoom.proguard

import android.os.Looper

/** The meeting client's logger and its thread check. */
object LogManager {

    interface ZmLogger {
        fun i(tag: String, msg: String)
    }

    private val logger = object : ZmLogger {
        override fun i(tag: String, msg: String) = Logger.i(tag, msg)
    }

    @JvmStatic
    fun getLogger(): ZmLogger = logger

    /** Logs an error when called off the main thread. */
    @JvmStatic
    fun assertMainThread(message: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.e("LogManager", message)
        }
    }
}
