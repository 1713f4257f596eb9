/*
 * Names the ways business lines can exchange messages. nameByOrdinal maps an ordinal to its name,
 * so 2 gives "Broadcast" and any out-of-range value gives the error text.
 */
package us.zoom.component.blbase.blcore.messenger

enum class IZmBusinessLineIPCMode {

    None,

    AIDL,

    Broadcast;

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
