/*
 * Pairs an optional result with an optional NRError; both default to null.
 */
package com.welrolix.sdkcore.utils

open class DataStructure<T>(val data: T? = null, var error: NRError? = null)
