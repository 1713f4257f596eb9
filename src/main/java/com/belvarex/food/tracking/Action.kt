/*
 * Actions the tracking flow accepts: download points, or dismiss the current error.
 */
package com.belvarex.food.tracking

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
  object DownloadPoints : Action()
  object DismissError : Action()
}
