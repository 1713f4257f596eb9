/*
 * Models a header's trailing action: either one text link or a list of icon buttons, each carrying
 * its own click callback.
 */
package com.belvarex.mole.scaffold

import com.belvarex.designsystem.icons.WWIcon

sealed interface MoleHeaderAction {
  data class Link(
    val label: String,
    val onClick: () -> Unit,
  ) : MoleHeaderAction

  data class Icons(val icons: List<Action>) : MoleHeaderAction {
    data class Action(
      val icon: WWIcon.Tintable,
      val contentDescription: String?,
      val onClick: () -> Unit,
    )
  }
}
