/*
 * Intermediate save results, which the view model's reducer maps one-to-one to states.
 */
package com.belvarex.rewards.redeemeddetail.presentation.charity

sealed class Change {
  object SaveImageToDiskLoading : Change()
  object SaveImageToDisk : Change()
  object SaveImageToDiskFailed : Change()
}
