/*
 * Names the HTTP status codes the app refers to, each constant holding its numeric code.
 */
package com.belvarex.foundation.networking

enum class HttpStatusCode(val code: Int) {
    SUCCESS(200),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    CONFLICT(409),
    PRECONDITION_FAILED(412),
    UNPROCESSABLE_ENTITY(422),
    TOO_MANY_REQUESTS(429),
    INTERNAL_SERVER_ERROR(500)
}
