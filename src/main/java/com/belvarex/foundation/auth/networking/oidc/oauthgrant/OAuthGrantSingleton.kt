/*
 * Lazily hands out the shared OAuthGrantManager, which is the OAuthGrantManagerImpl object; the
 * interceptor reads the token and state through it.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant

object OAuthGrantSingleton {
    @Volatile
    private var manager: OAuthGrantManager? = null

    @JvmStatic
    @Synchronized
    fun getManager(): OAuthGrantManager {
        if (manager == null) {
            synchronized(this) {
                if (manager == null) {
                    manager = OAuthGrantManagerImpl
                }
            }
        }

        return manager!!
    }
}
