package com.belvarex.networking.envelope.converters

import java.io.IOException

/**
 * A sealed hierarchy describing the state of a network call.
 */
sealed class NetworkResponse<out T> {

    /**
     * A request was successful
     * @property payload the decoded payload of the response
     */
    data class Success<T : Any>(
        private val status: String,
        val payload: T
    ) : NetworkResponse<T>()

    /**
     * An error occurred during the request
     * @property error the error encountered
     */
    data class NetworkError(
        private val error: IOException?
    ) : NetworkResponse<Nothing>()

    /**
     * A status code from the API was received
     * @property status the error status code
     */
    data class ApiError(
        val status: String
    ) : NetworkResponse<Nothing>()

    /**
     * An unknown error occurred during the request
     * @property error the error encountered
     */
    data class UnknownError(
        private val error: Throwable?
    ) : NetworkResponse<Nothing>()

}
