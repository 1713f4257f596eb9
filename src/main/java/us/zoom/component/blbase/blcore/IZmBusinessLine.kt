/*
 * Lists the business lines in a fixed order, each with a process name suffix, and nameByOrdinal
 * turns a stored ordinal back into a readable name.
 */
package us.zoom.component.blbase.blcore

enum class IZmBusinessLine(val processExtName: String) {

    Meeting("conf"),

    Chat("chat"),

    Phone("phone"),

    Clips("zclips");

    companion object {
        fun nameByOrdinal(ordinal: Int): String {
            val lines = values()
            // Ordinal 3 gives "Clips", while 4 or -1 give the error text.
            return if (ordinal >= 0 && ordinal < lines.size) {
                lines[ordinal].name
            } else {
                "Error! Invalid Ordinal"
            }
        }
    }
}
