/*
 * Central logging facade: every level-specific entry point funnels into printLog, which drops
 * messages below the current threshold and hands the rest to each registered LogWriter. Formatting
 * with String.format happens only after a level check, so disabled levels skip that cost. When the
 * stack prefix is enabled, each message starts with the time and the calling class, method and
 * line, found by scanning the current thread's stack. Throwables are rendered to stack-trace text
 * before logging, except when a host lookup failure is in the cause chain.
 */
package com.sendbird.android.auth.log

import com.sendbird.android.auth.internal.AuthLogLevel
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale

internal object Logger {
    /**
     * Threshold compared by order in isPrintLoggable; it defaults to WARN, so only WARN and ERROR
     * pass until changed.
     */
    var internalLogLevel = AuthInternalLogLevel.WARN
        set(value) {
            field = when (value) {
                AuthInternalLogLevel.INTERNAL -> AuthInternalLogLevel.VERBOSE
                else -> value
            }
        }

    private var withStack = true
    private val logWriters: MutableCollection<LogWriter> = ArrayList()

    private val defaultTag = PredefinedTag.DEFAULT

    private val ignoreStackSet = setOf(Logger::class.java.name)

    /**
     * SimpleDateFormat is not thread-safe, and this single instance is shared by every logging
     * thread, so it is only used under its own lock.
     */
    private val dateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    /**
     * Public entry for configuring the threshold; it goes through the setter above.
     */
    fun setLogLevel(value: AuthLogLevel) {
        internalLogLevel = AuthInternalLogLevel.fromExternalLevel(value)
    }

    // Finds the first stack frame after the logger's own frames and formats it with the current time.
    private fun getTraceInfo(stacks: Array<StackTraceElement>): String? {
        var targetStack: StackTraceElement? = null

        var start = false
        val logger = Logger::class.java.name
        for (stack: StackTraceElement in stacks) {
            val clazz = stack.className
            // Frames before the first Logger frame belong to the thread's own stack capture, so
            // matching starts at the logger.
            if (clazz.equals(logger, ignoreCase = true)) {
                start = true
            }

            // startsWith also skips nested or lambda classes of Logger, whose names extend
            // Logger's name, so the first outside frame is the caller.
            if (start && !clazz.startsWith(logger)) {
                if (ignoreStackSet.contains(clazz)) {
                    continue
                }

                targetStack = stack
                break
            }

            // Frames not yet past the logger leave no candidate, so a stack without an outside
            // caller yields null.
            targetStack = null
        }

        if (targetStack != null) {
            val clazz = targetStack.className
            val classInfo = clazz.split(".").toTypedArray()

            val method = targetStack.methodName
            val lineNumber = targetStack.lineNumber

            val time = synchronized(dateFormat) { dateFormat.format(System.currentTimeMillis()) }
            return "[$time ${classInfo[classInfo.size - 1]}:$method():$lineNumber]"
        }

        return null
    }

    /**
     * Each writer receives the same level and tag; the stack prefix is computed once per writer,
     * and a null message becomes an empty string.
     */
    private fun printLog(tag: String, logLevel: AuthInternalLogLevel, msg: String?) {
        if (!isPrintLoggable(logLevel)) {
            return
        }

        for (logWriter: LogWriter in logWriters) {
            logWriter.print(
                logLevel,
                tag,
                (if (withStack) currentStackTraceInfo() + " " else "") + (msg ?: "")
            )
        }
    }

    /**
     * A null throwable gives an empty string rather than the text "null".
     */
    fun getStackTraceString(tr: Throwable?): String {
        return if (tr == null) "" else pureGetStackTraceString(tr)
    }

    private fun pureGetStackTraceString(tr: Throwable): String {
        var t: Throwable? = tr
        // Walks the whole cause chain: if any throwable in it is an UnknownHostException, returns
        // an empty string instead of a trace.
        while (t != null) {
            if (t is UnknownHostException) {
                return ""
            }
            t = t.cause
        }

        // Otherwise renders the top throwable's full trace, including its causes, into a string.
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        tr.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    fun vt(tag: String, format: String, vararg args: Any?) {
        val level = AuthInternalLogLevel.VERBOSE
        if (isPrintLoggable(level)) {
            // Formats only when arguments are given, so a message like "100%" with no args is
            // passed through unchanged instead of making String.format throw.
            val logMsg = if (args.isNotEmpty()) String.format(format, *args) else format
            printLog(tag, level, logMsg)
        }
    }

    /**
     * PredefinedTag overloads only resolve the tag string and delegate.
     */
    fun vt(tag: PredefinedTag, format: String, vararg args: Any?) {
        Logger.vt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun v(format: String, vararg args: Any?) {
        vt(defaultTag, format, *args)
    }

    @JvmStatic
    fun dt(tag: String, tr: Throwable?) {
        dt(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun dt(tag: String, format: String?, vararg args: Any?) {
        val level = AuthInternalLogLevel.DEBUG
        if (isPrintLoggable(level)) {
            // A null format is passed on unformatted even when arguments are given, and printLog
            // turns it into an empty message.
            val logMsg = if (args.isNotEmpty() && format != null) String.format(format, *args) else format
            printLog(tag, level, logMsg)
        }
    }

    @JvmStatic
    fun dt(tag: String, msg: String?) {
        printLog(tag, AuthInternalLogLevel.DEBUG, msg)
    }

    @JvmStatic
    fun dt(tag: PredefinedTag, tr: Throwable?) {
        Logger.dt(tag.tag(), tr)
    }

    @JvmStatic
    fun dt(tag: PredefinedTag, format: String?, vararg args: Any?) {
        Logger.dt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun dt(tag: PredefinedTag, msg: String?) {
        Logger.dt(tag.tag(), msg)
    }

    @JvmStatic
    fun d(format: String?, vararg args: Any?) {
        dt(defaultTag, format, *args)
    }

    @JvmStatic
    fun d(msg: String?) {
        dt(defaultTag, msg)
    }

    @JvmStatic
    fun d(tr: Throwable?) {
        dt(defaultTag, tr)
    }

    @JvmStatic
    fun it(tag: String, format: String?, vararg args: Any?) {
        val level = AuthInternalLogLevel.INFO
        if (isPrintLoggable(level)) {
            val logMsg = if (args.isNotEmpty() && format != null) String.format(format, *args) else format
            printLog(tag, level, logMsg)
        }
    }

    @JvmStatic
    fun it(tag: PredefinedTag, format: String?, vararg args: Any?) {
        Logger.it(tag.tag(), format, *args)
    }

    @JvmStatic
    fun i(format: String?, vararg args: Any?) {
        it(defaultTag, format, *args)
    }

    @JvmStatic
    fun wt(tag: String, msg: String?) {
        printLog(tag, AuthInternalLogLevel.WARN, msg)
    }

    @JvmStatic
    fun wt(tag: PredefinedTag, msg: String?) {
        Logger.wt(tag.tag(), msg)
    }

    @JvmStatic
    fun w(msg: String?) {
        wt(defaultTag, msg)
    }

    @JvmStatic
    fun et(tag: String, tr: Throwable?) {
        et(tag, getStackTraceString(tr))
    }

    @JvmStatic
    fun et(tag: String, msg: String?) {
        printLog(tag, AuthInternalLogLevel.ERROR, msg)
    }

    @JvmStatic
    fun et(tag: PredefinedTag, tr: Throwable?) {
        Logger.et(tag.tag(), tr)
    }

    @JvmStatic
    fun et(tag: PredefinedTag, msg: String?) {
        Logger.et(tag.tag(), msg)
    }

    @JvmStatic
    fun e(msg: String?) {
        et(defaultTag, msg)
    }

    @JvmStatic
    fun e(tr: Throwable?) {
        et(defaultTag, tr)
    }

    @JvmStatic
    fun devt(tag: String, tr: Throwable?) {
        devt(tag, getStackTraceString(tr))
    }

    /**
     * DEV messages pass only when the threshold is DEV, since the public setter maps only to
     * VERBOSE or higher.
     */
    fun devt(tag: String, format: String, vararg args: Any?) {
        val level = AuthInternalLogLevel.DEV
        if (isPrintLoggable(level)) {
            val logMsg = if (args.isNotEmpty()) String.format(format, *args) else format
            printLog(tag, level, logMsg)
        }
    }

    @JvmStatic
    fun devt(tag: PredefinedTag, tr: Throwable?) {
        Logger.devt(tag.tag(), tr)
    }

    fun devt(tag: PredefinedTag, format: String, vararg args: Any?) {
        Logger.devt(tag.tag(), format, *args)
    }

    @JvmStatic
    fun dev(format: String, vararg args: Any?) {
        devt(defaultTag, format, *args)
    }

    @JvmStatic
    fun dev(tr: Throwable?) {
        devt(defaultTag, tr)
    }

    @JvmStatic
    fun internalLog(msg: String) {
        internalLog(defaultTag, msg)
    }

    @JvmStatic
    fun internalLog(tag: PredefinedTag, msg: String) {
        val level = AuthInternalLogLevel.INTERNAL
        if (isPrintLoggable(level)) {
            printLog(tag.tag(), level, msg)
        }
    }

    /**
     * Of the pairs whose level passes the threshold, prints only the one with the lowest order;
     * with threshold INFO, pairs DEBUG, INFO and ERROR print just the INFO text. If none pass,
     * nothing is printed. On equal orders the earliest pair wins.
     */
    fun logOnlyMostDetailedLevel(tag: PredefinedTag, vararg logs: Pair<AuthInternalLogLevel, String>) {
        logs.filter { isPrintLoggable(it.first) }.minByOrNull { it.first.order }?.let {
            printLog(tag.tag(), it.first, it.second)
        }
    }

    private fun currentStackTraceInfo(): String {
        // Captured here so getTraceInfo sees the logger frames above the caller.
        val stackTraceElements = Thread.currentThread().stackTrace
        return getTraceInfo(stackTraceElements) ?: ""
    }

    /**
     * Example: threshold WARN (5) lets ERROR (6) through but not INFO (4); a NONE threshold blocks
     * every other level.
     */
    fun isPrintLoggable(level: AuthInternalLogLevel): Boolean = level.order >= internalLogLevel.order

    /**
     * Registers AndroidLogWriter when the object is first initialized; it is the only writer added
     * within this object.
     */
    init {
        logWriters.add(AndroidLogWriter())
    }
}
