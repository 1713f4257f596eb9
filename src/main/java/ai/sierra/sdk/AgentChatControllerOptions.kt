/*
 * Carries the chat screen's options across a parcel. writeToParcel writes the fields in one fixed
 * order and CREATOR reads them back in that same order, so the two must change together.
 */
package ai.sierra.sdk

import android.os.Parcel
import android.os.Parcelable

/**
 * How the chat screen looks and what the conversation starts with. The listener stays with the controller (it is
 * not written to a parcel).
 */
public data class AgentChatControllerOptions(
    val headerTitle: String? = null,
    val greeting: String? = null,
    val disclaimer: String? = null,
    val chatStyle: ChatStyle = ChatStyle(),
    val conversationOptions: ConversationOptions = ConversationOptions(),
    val allowGoBack: Boolean = false,
    val allowNewChat: Boolean = false,
    val conversationEventListener: ConversationEventListener? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The nested style and conversation options write themselves inline at this point in the
     * parcel, and each boolean becomes 1 or 0. conversationEventListener is not written, so an
     * instance read back always has a null listener.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(headerTitle)
        out.writeString(greeting)
        out.writeString(disclaimer)
        chatStyle.writeToParcel(out, flags)
        conversationOptions.writeToParcel(out, flags)
        out.writeInt(if (allowGoBack) 1 else 0)
        out.writeInt(if (allowNewChat) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AgentChatControllerOptions> = object : Parcelable.Creator<AgentChatControllerOptions> {
            // Reads the fields in the order they were written. A boolean is true only for 1, and
            // the nested objects are read by their own CREATOR at the same position.
            override fun createFromParcel(parcel: Parcel): AgentChatControllerOptions = AgentChatControllerOptions(
                headerTitle = parcel.readString(),
                greeting = parcel.readString(),
                disclaimer = parcel.readString(),
                chatStyle = ChatStyle.CREATOR.createFromParcel(parcel),
                conversationOptions = ConversationOptions.CREATOR.createFromParcel(parcel),
                allowGoBack = parcel.readInt() == 1,
                allowNewChat = parcel.readInt() == 1,
            )

            override fun newArray(size: Int): Array<AgentChatControllerOptions?> = arrayOfNulls(size)
        }
    }
}
