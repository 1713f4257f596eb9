/*
 * Names the thread choices a message can ask for. nameByOrdinal maps an ordinal back to a name, so
 * 1 gives "Main" and -1 gives the error text.
 */
package us.zoom.component.blbase.blcore.messenger

enum class IZmBusinessLineThreadMode {

    Unspecified,

    Main,

    Worker;

    companion object {
        fun nameByOrdinal(ordinal: Int): String {
            val modes = values()
            return if (ordinal >= 0 && ordinal < modes.size) {
                modes[ordinal].name
            } else {
                "Error! Invalid Ordinal"
            }
        }
    }
}
