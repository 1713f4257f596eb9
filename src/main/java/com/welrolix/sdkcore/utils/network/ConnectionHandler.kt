/*
 * Holds one HttpRequest and opens it, returning the response as raw bytes.
 */
package com.welrolix.sdkcore.utils.network

interface ConnectionHandler {

    val request: HttpRequest

    fun setRequest(request: HttpRequest): ConnectionHandler

    fun openConnection(): Response<ByteArray>
}
