/*
 * Declares four constants whose ordinals follow declaration order, SEARCH through LOG.
 */
package com.belvarex.activity.common.model

enum class ExerciseType {
    SEARCH, RECENT, FAVORITE, LOG
}
