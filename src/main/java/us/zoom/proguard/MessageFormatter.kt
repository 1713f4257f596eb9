package us.zoom.proguard

/**
 * Log text made of parts, written one after the other.
 */
object MessageFormatter {
    @JvmStatic
    fun a(vararg parts: Any?): String = parts.joinToString("")
}
