package com.belvarex.growth.common.model

/**
 * error definitions that drive the UI representation
 * of an error on an individual input
 */
enum class ValidationError {
    REQUIRED,
    INVALID,
    NOT_SUPPORTED,
    NOT_AVAILABLE,
    TOO_SHORT,
    TOO_LONG,
    /**
     * Means the input passed; the other values each mark a failure.
     */
    NO_ERROR
}
