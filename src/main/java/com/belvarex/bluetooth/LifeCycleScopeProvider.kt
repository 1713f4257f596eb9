/*
 * Exposes a nullable coroutine scope that implementers supply for launching work.
 */
package com.belvarex.bluetooth

import kotlinx.coroutines.CoroutineScope

internal interface LifeCycleScopeProvider {
    val scope: CoroutineScope?
}
