/*
 * Names three modes for weight detail: track, review and update.
 */
package com.belvarex.weight.weightreflection.common

enum class DetailMode {
    TRACK,
    REVIEW,
    UPDATE
}
