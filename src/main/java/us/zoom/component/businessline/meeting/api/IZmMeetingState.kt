/*
 * Lists the meeting stages in order, with a lookup from an ordinal back to its stage name.
 */
package us.zoom.component.businessline.meeting.api

enum class IZmMeetingState {
    Idle,

    Preparing,

    Prepared,

    Ready,

    Leaving,

    Leaved;

    companion object {
        fun nameByOrdinal(ordinal: Int): String {
            // Ordinals such as -1 or 6 give an error text instead of throwing.
            return if (ordinal < 0 || ordinal >= values().size) {
                "Error! Invalid Ordinal"
            } else {
                values()[ordinal].name
            }
        }
    }
}
