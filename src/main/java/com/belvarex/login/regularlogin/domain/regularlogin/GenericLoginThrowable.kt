/*
 * Wraps a login failure. Each read of message joins the cause's message with the HttpException
 * status message and error body, or with "null" for other causes.
 */
package com.belvarex.login.regularlogin.domain.regularlogin

import retrofit2.HttpException

class GenericLoginThrowable(error: Throwable) : Throwable(error) {

    override val message: String
        get() {
            val httpException = (cause as? HttpException)
            val httpExceptionMessage = httpException?.let {
                val exceptionMessage = it.message()
                val responseErrorMessage = it.response()?.errorBody()?.string()
                "HttpException Message: $exceptionMessage\n" +
                        "HttpException ErrorBody: $responseErrorMessage"
            }
            return "${cause?.message}\n${httpExceptionMessage}"
        }
}
