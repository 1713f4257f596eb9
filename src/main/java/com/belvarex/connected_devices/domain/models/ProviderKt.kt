@file:JvmName("ProviderKt")

package com.belvarex.connected_devices.domain.models

/** Toggle the scope of the provider */
fun Provider.toggleScope(scope: Scope): Provider {
  val updatedScopes =
      scopes.map {
        // Flips isEnabled on every scope whose type matches; isGranted is left unchanged.
        if (it.type == scope.type) {
          it.copy(isEnabled = !it.isEnabled)
        } else {
          it.copy()
        }
      }

  return copy(scopes = updatedScopes)
}

/** Override the default scopes with the given scopes. */
fun Provider.overrideScopes(overrideScopes: List<Scope>): Provider {

  // Scopes missing from overrideScopes are dropped, and override entries with no matching default
  // are ignored, so order follows the defaults.
  val mappedScopes =
      scopes.mapNotNull { defaultScope ->
        overrideScopes.find { override -> override.type == defaultScope.type }
            ?.let { it.copy(isEnabled = it.isEnabled) }
      }

  return copy(scopes = mappedScopes)
}
