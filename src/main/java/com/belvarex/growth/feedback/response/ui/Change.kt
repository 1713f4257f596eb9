/*
 * Outcomes of one post that the view model's reducer folds into State.
 */
package com.belvarex.growth.feedback.response.ui

sealed class Change {
    object Loading : Change()
    object PostSuccess : Change()
    data class PostError(private val throwable: Throwable?) : Change()
}
