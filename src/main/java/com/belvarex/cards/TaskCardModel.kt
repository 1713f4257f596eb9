/*
 * Fixes the CardModel type to TaskCard and adds observable line limits for the title and
 * description, two each by default. Taps on the card body do nothing, and subclasses must handle
 * the call-to-action tap.
 */
package com.belvarex.cards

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
    buttonTitle = buttonTitle,
    showCloseButton = showCloseButton
) {
    val maxLinesTitle = ObservableField(maxLinesTitle)
    val maxLinesDescription = ObservableField(maxLinesDescription)

    override fun onCardTapped(view: View) {}
    abstract fun onCtaTapped(view: View)
}
