package com.belvarex.datamanager.activity.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A health-tracking provider connected to the member's account, as the my-day payload lists it.
 */
@Serializable
data class HtsProvider(
    val providerId: String,
    val connectedAt: String? = null,
    val synchronizedAt: String? = null,
    val isSynchronizable: Boolean = false,
    val supportedScopes: List<ProviderScope> = emptyList(),
    val grantedScopes: List<ProviderScope> = emptyList(),
    val enabledScopes: List<ProviderScope> = emptyList()
) {
    /** The data a provider may share; the constant names match the activity part's scopes. */
    @Serializable
    enum class ProviderScope {
        @SerialName("sleep") SLEEP,
        @SerialName("weight") WEIGHT,
        @SerialName("activity") ACTIVITY,
        UNKNOWN
    }
}
