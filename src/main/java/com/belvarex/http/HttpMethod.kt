/*
 * Lists the nine standard HTTP request methods.
 */
package com.belvarex.http

enum class HttpMethod {
    CONNECT,
    DELETE,
    GET,
    HEAD,
    OPTIONS,
    POST,
    PUT,
    TRACE,
    PATCH
}
