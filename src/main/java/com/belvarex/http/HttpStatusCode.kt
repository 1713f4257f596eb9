/*
 * Maps integer HTTP status codes to singleton objects, with a private fallback class for codes
 * that have no named object.
 */
package com.belvarex.http

sealed class HttpStatusCode private constructor(val code: Int) {

    companion object {
        /**
         * Compares the code against each named object's code in turn; any other value, such as
         * 201, builds a new Unknown instance, and Unknown does not override equals, so two results
         * for the same unknown code are not equal.
         */
        fun fromCode(code: Int) = when (code) {
            Success.code -> Success
            Accepted.code -> Accepted
            NoContent.code -> NoContent
            NotModified.code -> NotModified
            BadRequest.code -> BadRequest
            Unauthorized.code -> Unauthorized
            Forbidden.code -> Forbidden
            NotFound.code -> NotFound
            Conflict.code -> Conflict
            PreconditionFailed.code -> PreconditionFailed
            UnprocessableEntity.code -> UnprocessableEntity
            TooManyRequests.code -> TooManyRequests
            InternalServerError.code -> InternalServerError
            else -> Unknown(code)
        }
    }

    object Success : HttpStatusCode(200)
    object Accepted : HttpStatusCode(202)
    object NoContent : HttpStatusCode(204)
    object NotModified : HttpStatusCode(304)
    object BadRequest : HttpStatusCode(400)
    object Unauthorized : HttpStatusCode(401)
    object Forbidden : HttpStatusCode(403)
    object NotFound : HttpStatusCode(404)
    object Conflict : HttpStatusCode(409)
    object PreconditionFailed : HttpStatusCode(412)
    object UnprocessableEntity : HttpStatusCode(422)
    object TooManyRequests : HttpStatusCode(429)
    object InternalServerError : HttpStatusCode(500)

    /**
     * Private, so callers can only get it through fromCode and see it as the base type.
     */
    private class Unknown(code: Int) : HttpStatusCode(code)
}
