/*
 * Bundles an agent config and chat options into one Parcelable so both can travel through a
 * fragment's arguments Bundle; writing delegates to each part's writeToParcel, and reading
 * rebuilds each part with its CREATOR.
 */
package ai.sierra.sdk

import android.os.Parcel
import android.os.Parcelable

/**
 * Arguments passed to AgentChatFragment through its Bundle.
 */
internal data class AgentChatFragmentArgs(
    val agentConfig: AgentConfig,
    val options: AgentChatControllerOptions,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgentChatFragmentArgs> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Creator reads the config first and the options second from the same parcel, so these
        // writes must keep this order.
        agentConfig.writeToParcel(out, flags)
        options.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<AgentChatFragmentArgs> {
        override fun createFromParcel(parcel: Parcel): AgentChatFragmentArgs {
            return AgentChatFragmentArgs(
                agentConfig = AgentConfig.CREATOR.createFromParcel(parcel),
                options = AgentChatControllerOptions.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<AgentChatFragmentArgs?> {
            return arrayOfNulls(size)
        }
    }
}
