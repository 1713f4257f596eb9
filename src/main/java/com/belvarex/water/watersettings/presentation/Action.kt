/*
 * Lists, as a sealed hierarchy, every input the water settings presentation layer accepts.
 */
package com.belvarex.water.watersettings.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
  object Load : Action()
  object TurnOnCustomSize : Action()
  object TurnOffCustomSize : Action()
  object TurnOnWaterTracker : Action()
  object TurnOffWaterTracker : Action()
  object ShowServingSizes : Action()
  /**
   * An index, not a size value; no range check happens here.
   */
  data class SetServingSize(val servingIndex: Int) : Action()
  data class Close(val forceClose: Boolean) : Action()
}
