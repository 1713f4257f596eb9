/*
 * Supplies the React Native deep link scheme from a string resource and picks the bundle asset
 * name for the current environment.
 */
package com.belvarex.react

import android.content.Context
import com.belvarex.networking.Env

/**
 * return the configuration needed for react native
 */
object ReactConstants {

    fun deeplinkScheme(context: Context) =
        context.getString(R.string.react_native_deep_link_scheme)

    /**
     * Local debugging is checked before env, so when isLocalDebugging is true, both prod and
     * non-prod get the virtual Metro entry.
     */
    fun bundleAssetName(env: Env, isLocalDebugging: Boolean) = if (isLocalDebugging) {
        ".expo/.virtual-metro-entry.bundle"
    } else if (env.isProd) {
        "app-62d37ebaf4b3ee5b299f2110ff54d809.hbc"
    } else {
        "app-fea67c5588c4096a30dc8156cf9eefb2.hbc"
    }
}
