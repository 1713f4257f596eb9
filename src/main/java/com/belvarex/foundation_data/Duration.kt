package com.belvarex.foundation_data

/**
 * Represents the duration of an activity in minutes
 * Value is limited to non-negative values
 */
@JvmInline
value class Duration(val minutes: Int) {

    init {
        require(minutes >= 0)
    }

    companion object
}
