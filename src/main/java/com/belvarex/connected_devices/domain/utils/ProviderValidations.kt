package com.belvarex.connected_devices.domain.utils

import com.belvarex.connected_devices.domain.exceptions.ExistingScopeException
import com.belvarex.connected_devices.domain.exceptions.ScopeNotGrantedException
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Scope
import com.belvarex.connected_devices.domain.models.ScopeType

object ProviderValidations {

    /**
     * Check if there are connected providers that have scopes you want to use and throw
     * an exception if so.
     * **Weight is the exception and allows this feature for Health Connect.**
     *
     */
    fun checkForExistingScopes(provider: Provider, connectedProviders: List<Provider>) {
        if (connectedProviders.isEmpty()) return

        // Identity comparison on details: only the same details instance counts as the provider
        // itself.
        val otherProviders = connectedProviders.filter { it.details !== provider.details }
        val connectedEnabledScopesExceptWeight = mutableListOf<Scope>().apply {
            otherProviders.forEach { connectedProvider ->
                addAll(connectedProvider.scopes.filter {
                    // Weight is left out, so several providers may share weight while other
                    // enabled types conflict.
                    it.type != ScopeType.WEIGHT && it.isEnabled
                })
            }
        }
        // Only enabled scopes of the new provider can conflict; the first match throws.
        provider.scopes.forEach { scope ->
            if (containsScopeType(
                    connectedEnabledScopesExceptWeight, scope.type
                ) && scope.isEnabled
            ) {
                throw ExistingScopeException()
            }
        }
    }

    /**
     * Check if the user allows the app to use the scopes and throw an exception if not.
     *
     */
    fun checkIfScopeIsGranted(provider: Provider) {
        provider.scopes
            .forEach { scope ->
                if (scope.isEnabled && !scope.isGranted) {
                    throw ScopeNotGrantedException()
                }
            }
    }

    private fun containsScopeType(scopes: List<Scope>, scopeType: ScopeType): Boolean {
        return scopes.any { scope -> scope.type == scopeType }
    }
}
