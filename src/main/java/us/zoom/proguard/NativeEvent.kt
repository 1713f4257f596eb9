package us.zoom.proguard

/**
 * An event that the meeting's native side sends to the pages.
 */
sealed class NativeEvent {

    /** A native event of a type with one integer value. */
    class NativeEventPayload(private val type: Int, private val value: Int) : NativeEvent() {
        fun getEventType(): Int = type

        fun getEventValue(): Int = value

        override fun toString(): String = "NativeEventPayload(type=$type, value=$value)"
    }
}
