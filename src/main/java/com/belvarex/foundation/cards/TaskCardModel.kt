/*
 * Describes a task card: title, description and button label go to CardModel, line limits and
 * close-button visibility stay observable here, and subclasses handle both taps.
 */
package com.belvarex.foundation.cards

import android.view.View
import androidx.databinding.ObservableField

abstract class TaskCardModel(
  title: String = "",
  description: String = "",
  buttonTitle: String = "",
  maxLinesTitle: Int = 2,
  maxLinesDescription: Int = 2,
  showCloseButton: Boolean = true
) : CardModel(
  cardType = CardModel.CardType.TaskCard,
  title = title,
  description = description,
  buttonTitle = buttonTitle
) {

  /**
   * Defaults to two lines each for title and description.
   */
  val maxLinesTitle = ObservableField<Int>(maxLinesTitle)
  val maxLinesDescription = ObservableField<Int>(maxLinesDescription)
  val showCloseButton = ObservableField<Boolean>(showCloseButton)

  abstract fun onCloseTapped(view: View)

  abstract fun onCtaTapped(view: View)
}
