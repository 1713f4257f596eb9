package com.belvarex.connected_devices.domain.models

/**
 * Represents the different permission scopes that can be requested on a provider. This class does not represent all of the
 * possible permissions a provider might require to grant access to data, it's only representing the actual scopes managed by the app rather than the
 * specific permissions required by the API to get access to those scopes.
 */
data class Scope(
    val type: ScopeType,
    val isEnabled: Boolean,
    val isGranted: Boolean
) {
    /**
     * Keeps the type but clears both the enabled and granted flags.
     */
    fun default(): Scope {
        return copy(isEnabled = false, isGranted = false)
    }

    companion object {
        /**
         * Activity scope that starts out both enabled and granted.
         */
        val ENABLED_ACTIVITY_SCOPE = Scope(type = ScopeType.ACTIVITY, isEnabled = true, isGranted = true)
    }
}
