/*
 * Pairs a request with its result. A response carries the request and either data or an NRError,
 * and its data is left null for errors.
 */
package com.welrolix.sdkcore.utils.network

import com.welrolix.sdkcore.utils.DataStructure
import com.welrolix.sdkcore.utils.NRError

class Response<T> : DataStructure<T> {

    val request: Request

    fun requestId(): String? = request.requestId

    constructor(request: Request, data: T? = null) : super(data) {
        this.request = request
    }

    constructor(request: Request, error: NRError) : this(request, null) {
        this.error = error
    }
}
