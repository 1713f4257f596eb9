/*
 * Defines the backend environments, each printed in lowercase for hostnames, and a Provider that
 * keeps the chosen environment and dev-mode flag in NetworkingSettings and tells registered
 * listeners when the environment changes.
 */
package com.belvarex.networking

enum class Env {
    PROD, QA, QAT2;

    val isProd: Boolean by lazy { this == PROD }

    @JvmName("isProdOf")
    fun isProd(): Boolean = isProd
    
    override fun toString() = super.toString().lowercase()

    object Provider {
        var isDevModeEnabled: Boolean
            get() = NetworkingSettings.getBoolean("dev_mode_enabled", false)
            set(enabled) = NetworkingSettings.putBoolean("dev_mode_enabled", enabled)

        // Stored as the enum name; a missing or unparseable value reads back as PROD.
        var currentEnv
            get() = NetworkingSettings.getStringOrNull("env")?.let { invoke(it) } ?: PROD
            set(newEnv) {
                NetworkingSettings.putString("env", newEnv.name)
                // Listeners run synchronously on the setter's thread while the list lock is held.
                synchronized(providerListeners) {
                    providerListeners.forEach { listener -> listener.onEnvUpdated(newEnv) }
                }
            }

        @JvmName("currentEnvOf")
        fun getCurrentEnv(): Env = currentEnv

        private val providerListeners = ArrayList<ProviderListener>()
        fun addProviderListener(providerListener: ProviderListener) {
            synchronized(providerListeners) { providerListeners.add(providerListener) }
        }
    }

    interface ProviderListener {
        fun onEnvUpdated(currentEnv: Env)
    }

    companion object {
        /**
         * Trims and uppercases, so " qa " gives QA; unknown names give null.
         */
        inline operator fun invoke(string: String) = try {
            Env.valueOf(string.uppercase().trim())
        } catch (e: IllegalArgumentException) { null }
    }
}
