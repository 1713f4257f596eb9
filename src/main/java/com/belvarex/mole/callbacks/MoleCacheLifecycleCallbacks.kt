/*
 * Clears the project response cache on logout. The object registers with the login tracker when it
 * is built. Each login-state change launches a coroutine on the IO dispatcher, and that coroutine
 * clears the cache only when the new state is logged out.
 */
package com.belvarex.mole.callbacks

import androidx.lifecycle.DefaultLifecycleObserver
import com.belvarex.mole.api.Cache
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoleCacheLifecycleCallbacks(
    private val moleCache: Cache<CacheableMoleProjectResponse>,
    loginEventTracker: MoleLoginEventTracker
) : DefaultLifecycleObserver, MoleLoginEventListener {

    init {
        loginEventTracker.register(this)
    }

    override fun onLoginStateChanged(isUserLoggedIn: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            if (!isUserLoggedIn) {
                moleCache.clear()
            }
        }
    }
}
