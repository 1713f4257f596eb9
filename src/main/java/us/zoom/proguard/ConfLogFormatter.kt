package us.zoom.proguard

/**
 * Joins the parts of a meeting log line.
 */
object ConfLogFormatter {

    @JvmStatic
    fun a(vararg parts: Any?): String = parts.joinToString("")
}
