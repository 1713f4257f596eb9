// Stand-in for Timber (package timber.log), written from its callers in this app: the Java-style
// static calls and the Kotlin calls log through one forest of planted trees.
package timber.log

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/** The forest: a tree that hands each message to every planted tree that wants it. */
object Timber : timber.log.Tree() {

    private val forest = CopyOnWriteArrayList<timber.log.Tree>()

    @JvmStatic
    fun plant(tree: timber.log.Tree) {
        forest += tree
    }

    @JvmStatic
    fun uproot(tree: timber.log.Tree) {
        forest -= tree
    }

    /** A tree that logs through the forest under [tag] wherever a call gives no tag of its own. */
    @JvmStatic
    fun tagged(tag: String): Tree = TaggedTree(tag)

    /** The Java-style name of [tagged]. */
    @JvmStatic
    fun tag(tag: String): Tree = TaggedTree(tag)

    @JvmStatic
    fun log(priority: Int, tag: String?, throwable: Throwable?, message: String?) {
        if (isLoggable(priority, tag)) rawLog(priority, tag, throwable, message)
    }

    override fun isLoggable(priority: Int, tag: String?): Boolean = forest.any { it.isLoggable(priority, tag) }

    override fun performLog(priority: Int, tag: String?, throwable: Throwable?, message: String?) {
        for (tree in forest) {
            if (tree.isLoggable(priority, tag)) tree.rawLog(priority, tag, throwable, message)
        }
    }

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = logFormatted(Log.DEBUG, null, message, args)

    @JvmStatic
    fun d(t: Throwable?, message: String?, vararg args: Any?) = logFormatted(Log.DEBUG, t, message, args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = logFormatted(Log.INFO, null, message, args)

    @JvmStatic
    fun w(message: String?, vararg args: Any?) = logFormatted(Log.WARN, null, message, args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = logFormatted(Log.ERROR, null, message, args)

    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any?) = logFormatted(Log.ERROR, t, message, args)

    @JvmStatic
    fun e(t: Throwable?) = logFormatted(Log.ERROR, t, null, emptyArray())

    /**
     * The Java-style tree: subclasses implement [log], which gets every wanted message (an empty
     * string for none); the format methods log through this tree.
     */
    abstract class Tree : timber.log.Tree() {

        fun d(message: String?, vararg args: Any?) = logFormatted(Log.DEBUG, null, message, args)

        fun d(t: Throwable?, message: String?, vararg args: Any?) = logFormatted(Log.DEBUG, t, message, args)

        fun i(message: String?, vararg args: Any?) = logFormatted(Log.INFO, null, message, args)

        fun e(message: String?, vararg args: Any?) = logFormatted(Log.ERROR, null, message, args)

        fun e(t: Throwable?, message: String?, vararg args: Any?) = logFormatted(Log.ERROR, t, message, args)

        fun e(t: Throwable?) = logFormatted(Log.ERROR, t, null, emptyArray())

        final override fun performLog(priority: Int, tag: String?, throwable: Throwable?, message: String?) {
            log(priority, tag, message ?: "", throwable)
        }

        protected abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
    }

    private class TaggedTree(private val tag: String) : Tree() {

        override fun isLoggable(priority: Int, tag: String?): Boolean =
            Timber.isLoggable(priority, tag ?: this.tag)

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            Timber.rawLog(priority, tag ?: this.tag, t, message)
        }
    }
}

/** Formats [message] with [args] (String.format) when there are args, and logs it if it is wanted. */
private fun timber.log.Tree.logFormatted(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
    if (!isLoggable(priority, null)) return
    rawLog(priority, null, t, if (message != null && args.isNotEmpty()) message.format(*args) else message)
}
