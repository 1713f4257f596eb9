/*
 * Save progress and outcome, each mapped to one State by the reducer.
 */
package com.belvarex.rewards.redeemedconfirmation.presentation.charity

sealed class Change {
    object SaveImageToDiskLoading : Change()
    object SaveImageToDisk : Change()
    object SaveImageToDiskFailed : Change()
}
