/*
 * MVI input type where Load carries a title and description, either possibly null.
 */
package com.belvarex.space.contenthub.landingvideo.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
  data class Load(val title: String?, val description: String?) : Action()
}
