/*
 * Turns a provider record from the data layer into the domain Provider. It maps the raw status
 * code to a StatusCode, and merges the record's supported, enabled and granted scope lists into
 * one scope list.
 */
package com.belvarex.connected_devices.data.models.mapper

import com.belvarex.connected_devices.data.models.HtsProvider
import com.belvarex.connected_devices.domain.feature.ConnectedDevicesFeature
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Scope
import com.belvarex.connected_devices.domain.models.ScopeType
import com.belvarex.foundation.auth.isEnabled

object DomainMapper {
    /**
     * Builds the Provider positionally. A null providerId is passed to the parser as an empty
     * string rather than as null, and the scopes and status come from the helpers below.
     */
    fun htsProviderToDomain(htsProvider: HtsProvider) =
        Provider(
            Provider.ProviderDetails.parseProviderDetailsFromDomain(htsProvider.providerId ?: ""),
            true,
            combineScopes(htsProvider),
            mapStatusCode(htsProvider.statusCode)
        )

    // Unknown codes, and error codes whose feature is disabled, fall back to OK.
    private fun mapStatusCode(statusCode: String?): Provider.StatusCode {
        // Branches are tried top to bottom. Only OK and TOKEN_ERROR match without a feature flag.
        // For example, a code equal to CONNECTION_FAILED's value with its flag off reaches else
        // and reports OK.
        return when {
            statusCode == Provider.StatusCode.OK.value -> Provider.StatusCode.OK
            statusCode == Provider.StatusCode.CONNECTION_FAILED.value &&
                ConnectedDevicesFeature.PROVIDER_CONNECTION_FAILED_ERROR.isEnabled() -> Provider.StatusCode.CONNECTION_FAILED
            statusCode == Provider.StatusCode.CONNECTION_INVALID.value &&
                ConnectedDevicesFeature.PROVIDER_CONNECTION_INVALID_ERROR.isEnabled() -> Provider.StatusCode.CONNECTION_INVALID
            statusCode == Provider.StatusCode.CONNECTION_EXPIRED.value &&
                ConnectedDevicesFeature.PROVIDER_CONNECTION_INVALID_ERROR.isEnabled() -> Provider.StatusCode.CONNECTION_EXPIRED
            statusCode == Provider.StatusCode.TOKEN_ERROR.value -> Provider.StatusCode.TOKEN_ERROR
            else -> Provider.StatusCode.OK
        }
    }

    internal fun combineScopes(provider: HtsProvider): List<Scope> {
        val enabledScopes = provider.enabledScopes.map {
            // All three lists are lowercased before parsing, so the type comparisons below work on
            // the same normalised input.
            Scope(ScopeType.parseScopeType(it.value.lowercase()),
                isEnabled = true,
                isGranted = false)
        }

        val grantedScopes = provider.grantedScopes.map {
            Scope(ScopeType.parseScopeType(it.value.lowercase()),
                isEnabled = false,
                isGranted = true)
        }

        // Returns one Scope per supported entry, in supported order, so enabled or granted types
        // that are not supported are dropped. For example, supported [a, b], enabled [a] and
        // granted [b] give a (enabled, not granted) and b (not enabled, granted).
        return provider.supportedScopes.map { element ->
            val scopeType = ScopeType.parseScopeType(element.value.lowercase())
            val enabled = enabledScopes.any { it.type == scopeType }
            val hasUserGrantedConsent = grantedScopes.any { it.type == scopeType }
            Scope(scopeType, enabled, hasUserGrantedConsent)
        }
    }
}
