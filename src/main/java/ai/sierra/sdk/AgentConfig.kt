package ai.sierra.sdk

import android.os.Parcel
import android.os.Parcelable

/**
 * Used to configure an Agent instance with all of the information needed to load and run.
 * Specifically includes the token for identifying the agent and the API host to use.
 */
public data class AgentConfig(
    private val token: String,
    public var apiHost: AgentAPIHost = AgentAPIHost.PROD,
) : Parcelable {
    /**
     * The URL for running the agent.
     */
    internal val url: String
        get() = "https://${apiHost.hostname}/agent/$token/android"

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AgentConfig> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The token is written before the host name; the Creator reads them back in this order.
        out.writeString(token)
        // The host is stored by enum name, so renaming an AgentAPIHost constant breaks reading
        // parcels written under the old name.
        out.writeString(apiHost.name)
    }

    public class Creator : Parcelable.Creator<AgentConfig> {
        override fun createFromParcel(parcel: Parcel): AgentConfig {
            return AgentConfig(
                token = parcel.readString()!!,
                apiHost = AgentAPIHost.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<AgentConfig?> {
            return arrayOfNulls(size)
        }
    }
}
