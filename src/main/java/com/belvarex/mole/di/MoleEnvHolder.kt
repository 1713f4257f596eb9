/*
 * Holds the current Mole environment, Prod or Qa, derived from the networking Env and refreshed
 * whenever the provider reports a change; the object registers itself as listener when first used.
 */
package com.belvarex.mole.di

import com.belvarex.networking.Env
import timber.log.Timber

object MoleEnvHolder : Env.ProviderListener {

    init {
        Env.Provider.addProviderListener(this)
    }

    @Volatile
    var currentMoleEnv: SelectedMoleEnv = determineMoleEnv()
        private set

    /**
     * Every non-prod Env maps to Qa.
     */
    internal fun determineMoleEnv(providerEnv: Env = Env.Provider.getCurrentEnv()): SelectedMoleEnv =
        if (providerEnv.isProd) Prod else Qa

    override fun onEnvUpdated(currentEnv: Env) {
        Timber.tagged("MoleEnvHolder").d { "Provider Env updated to $currentEnv" }

        currentMoleEnv = determineMoleEnv(currentEnv)
        Timber.tagged("MoleEnvHolder").d { "Mole Env updated to $currentMoleEnv" }
    }
}
