package ai.sierra.sdk

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

/**
 * What a conversation starts with: variables the agent sees, secrets it uses and does not show, the locale, and
 * whether a hand-over to a person may go through Amazon Connect.
 */
public data class ConversationOptions(
    val variables: Map<String, String> = emptyMap(),
    val secrets: Map<String, String> = emptyMap(),
    val locale: Locale? = null,
    val amazonConnectEnable: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeMap(variables)
        out.writeMap(secrets)
        out.writeString(locale?.toLanguageTag())
        out.writeInt(if (amazonConnectEnable) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ConversationOptions> = object : Parcelable.Creator<ConversationOptions> {
            override fun createFromParcel(parcel: Parcel): ConversationOptions {
                val variables = HashMap<String, String>().also { parcel.readMap(it, String::class.java.classLoader) }
                val secrets = HashMap<String, String>().also { parcel.readMap(it, String::class.java.classLoader) }
                val locale = parcel.readString()?.let { Locale.forLanguageTag(it) }
                return ConversationOptions(variables, secrets, locale, parcel.readInt() == 1)
            }

            override fun newArray(size: Int): Array<ConversationOptions?> = arrayOfNulls(size)
        }
    }
}
