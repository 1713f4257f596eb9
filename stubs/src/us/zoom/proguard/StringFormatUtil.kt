// Stand-in for the meeting SDK's chat client (not rebuilt): joins the parts of a log line.
package us.zoom.proguard

object StringFormatUtil {
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
