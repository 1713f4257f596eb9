package com.belvarex.plateiq.domain

/**
 * Extends Error, not Exception, so a catch of Exception will not catch these.
 */
internal sealed class PlateIQError : Error() {
    /**
     * Too many requests
     */
    data class TooManyRequests(val statusCode: Int) : PlateIQError()

    /**
     * Client error while uploading
     */
    data class UploadFailed(val statusCode: Int) : PlateIQError()

    /**
     * Server error
     */
    data class ServerError(val statusCode: Int) : PlateIQError()
}
