/*
 * Results of tracking actions: loading, error dismissal, downloaded remaining and daily points, or
 * a failed download.
 */
package com.belvarex.food.tracking

sealed class Change {
  object Loading : Change()
  object DismissError : Change()
  data class DaySummaryDownloaded(
      val remainingPoints: Int,
      val dailyPoints: Int
  ) : Change()

  data class DownloadError(val throwable: Throwable) : Change()
}
