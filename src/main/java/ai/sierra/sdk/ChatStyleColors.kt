/*
 * Holds eight optional chat colours. The private list all fixes their names and order, and toJSON,
 * writeToParcel and CREATOR all follow that list.
 */
package ai.sierra.sdk

import android.os.Parcel
import android.os.Parcelable

/**
 * The chat's colours (ARGB); a colour left null keeps the agent page's own.
 */
public data class ChatStyleColors(
    val headerBackground: Int? = null,
    val headerTitle: Int? = null,
    val background: Int? = null,
    val headerButtons: Int? = null,
    val responseBackground: Int? = null,
    val responseText: Int? = null,
    val userBackground: Int? = null,
    val userText: Int? = null,
) : Parcelable {
    /**
     * This order must match the constructor's parameter order, because createFromParcel rebuilds
     * the object by position. toJSON keeps only the low 24 bits, so 0xFF3366CC becomes "#3366cc".
     */
    private val all: List<Pair<String, Int?>>
        get() = listOf(
            "headerBackground" to headerBackground, "headerTitle" to headerTitle, "background" to background,
            "headerButtons" to headerButtons, "responseBackground" to responseBackground, "responseText" to responseText,
            "userBackground" to userBackground, "userText" to userText,
        )

    /** The colours that are set, as CSS colours ("#rrggbb"). */
    internal fun toJSON(): Map<String, Any> =
        all.mapNotNull { (name, color) -> color?.let { name to String.format("#%06x", it and 0xFFFFFF) } }.toMap()

    override fun describeContents(): Int = 0

    /**
     * Each colour goes through writeValue, so a null is written as its own marker and reads back
     * as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        all.forEach { (_, color) -> out.writeValue(color) }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ChatStyleColors> = object : Parcelable.Creator<ChatStyleColors> {
            override fun createFromParcel(parcel: Parcel): ChatStyleColors {
                // Reads exactly eight values in the order of all, each a boxed Int or null.
                val c = List(8) { parcel.readValue(Int::class.java.classLoader) as Int? }
                return ChatStyleColors(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7])
            }

            override fun newArray(size: Int): Array<ChatStyleColors?> = arrayOfNulls(size)
        }
    }
}
