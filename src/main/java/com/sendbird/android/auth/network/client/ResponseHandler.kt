/*
 * Callback, usable as a lambda, that receives a Response whose value may be null.
 */
package com.sendbird.android.auth.network.client

import com.sendbird.android.auth.internal.utils.Response

internal fun interface ResponseHandler<T> {
    fun onResult(result: Response<T?>)
}
