/*
 * A single instance is thrown for every result that is neither Success, ApiError nor NetworkError.
 */
package com.belvarex.networking.envelope.exception

object UnknownServiceException : RuntimeException()
