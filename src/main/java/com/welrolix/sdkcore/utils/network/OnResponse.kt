/*
 * Success and error callbacks, both defaulting to no-ops, so implementers override only what they
 * need.
 */
package com.welrolix.sdkcore.utils.network

import com.welrolix.sdkcore.utils.NRError

import java.io.IOException

interface OnResponse<T> {
    @Throws(IOException::class)
    fun onResponse(response: T) {}
    fun onError(error: NRError) {}
}
