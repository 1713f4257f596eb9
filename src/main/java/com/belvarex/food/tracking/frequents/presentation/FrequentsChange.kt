/*
 * Models the frequents screen's updates: loading, showing results, or failure with its cause.
 */
package com.belvarex.food.tracking.frequents.presentation

sealed class FrequentsChange {

    object Loading : FrequentsChange()
    object ShowFrequents : FrequentsChange()
    data class Error(val throwable: Throwable) : FrequentsChange()
}
