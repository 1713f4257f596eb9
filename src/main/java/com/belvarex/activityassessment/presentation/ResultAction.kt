/*
 * Sole action the result view model handles; Load triggers fetching the user.
 */
package com.belvarex.activityassessment.presentation

sealed class ResultAction {
    object Load : ResultAction()
}
