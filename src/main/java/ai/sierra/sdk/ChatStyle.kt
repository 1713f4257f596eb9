/*
 * Wraps chat colors so they can be turned into a JSON-ready map or passed as a Parcelable; both
 * paths delegate to ChatStyleColors.
 */
package ai.sierra.sdk

import android.os.Parcel
import android.os.Parcelable

public data class ChatStyle(
    private val colors: ChatStyleColors = ChatStyleColors(),
) : Parcelable {
    /**
     * Returns a map with a single "colors" key that holds the colors' own map.
     */
    internal fun toJSON(): Map<String, Any> {
        return mapOf("colors" to colors.toJSON())
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ChatStyle> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the colors, which matches the single read in Creator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        colors.writeToParcel(out, flags)
    }

    public class Creator : Parcelable.Creator<ChatStyle> {
        override fun createFromParcel(parcel: Parcel): ChatStyle {
            return ChatStyle(
                colors = ChatStyleColors.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ChatStyle?> {
            return arrayOfNulls(size)
        }
    }
}
