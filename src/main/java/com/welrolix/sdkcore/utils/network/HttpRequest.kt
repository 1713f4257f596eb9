/*
 * Describes an HTTP request by id and URL and opens its HttpURLConnection lazily. The first read
 * of connection opens it from the URL and applies each header, and later reads return that same
 * connection.
 */
package com.welrolix.sdkcore.utils.network

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.net.HttpURLConnection
import java.net.URL

class HttpRequest(requestId: String?, url: String, private var headers: Map<String, String>?,
                  isCacheable: Boolean = false) : Request(requestId, url, isCacheable) {
    var connection: HttpURLConnection? = null
        private set
        get() {
            if (field == null) {

                val connection = URL(url).openConnection() as HttpURLConnection

                headers?.forEach {
                    connection.setRequestProperty(it.key, it.value)
                }

                field = connection
            }

            return field
        }
}
