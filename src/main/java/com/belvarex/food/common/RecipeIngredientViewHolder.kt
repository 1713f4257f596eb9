/*
 * Binds one Ingredient into a recipe list row. The row shows a title made from the food's display
 * text or name plus an optional note, and a serving description. It also shows either GLP produce
 * and protein values in a ComposeView or a points coin. isGlpEnabled chooses between those two,
 * and isBlended makes the coin show the ingredient's stored points instead of points computed from
 * the portion. Views are looked up once in the constructor and reused by every bind call.
 */
package com.belvarex.food.common

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.builder.recipe.updateGlpPoints
import com.belvarex.food.common.util.HtmlUtil
import com.belvarex.food.common.util.PointUtil
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein

class RecipeIngredientViewHolder(
  itemView: View,
  private val isBlended: Boolean,
  private val isGlpEnabled: Boolean,
) : ClickableViewHolder<Ingredient, RecipeIngredientViewHolder>(itemView) {

  private val sharedListItem: RelativeLayout = itemView.findViewById(R.id.sharedListItem)
  private val title: TextView = itemView.findViewById(R.id.title)
  private val glpPointsView: ComposeView = itemView.findViewById(R.id.composeView)
  private val description: TextView = itemView.findViewById(R.id.description)
  private val coin: PointsCoin = itemView.findViewById(R.id.coin)

  override fun bind(ingredient: Ingredient) {
    // Rows whose ingredient has no food have their title, description and points cleared (GLP
    // values hidden) and are not otherwise bound.
    val food: Food = ingredient.food ?: run {
      title.text = ""
      description.text = ""
      coin.updatePoints("")
      glpPointsView.visibility = View.GONE
      return
    }

    val context: Context = itemView.context

    // portionId is asserted non-null, so an ingredient that has a food but no portion id throws
    // here.
    val defaultPortionWithId = food.getDefaultPortionWithId(ingredient.portionId!!)
    val displayServingDesc = defaultPortionWithId.displayServingDesc(
      context,
      ingredient.quantity,
    )

    val ingredientDisplayName = getIngredientDisplayName(ingredient)
    val noteText = ingredient.note
    val titleText = if (TextUtils.isEmpty(noteText)) {
      ingredientDisplayName
    } else {
      // trim with it <= ' ' strips spaces and control characters. A note starting with "(" is
      // appended after a space, and any other note after a comma. For example, "Oats" with " (dry)
      // " gives "Oats (dry)", and with "chopped" gives "Oats, chopped".
      val trimmedNote = noteText!!.trim { it <= ' ' }
      if (trimmedNote.startsWith("(")) {
        "$ingredientDisplayName $trimmedNote"
      } else {
        "$ingredientDisplayName, $trimmedNote"
      }
    }

    title.text = HtmlUtil.fromHtml(titleText)
    description.text = displayServingDesc
    // Both branches set alpha, so a dimmed value from an earlier bind does not carry over to an
    // active food.
    if (food.isActive) {
      sharedListItem.alpha = 1f
    } else {
      // For an inactive food, the item_deleted text replaces the serving description set just
      // above.
      `$InternalALPlugin`.setText(description, R.string.item_deleted)
      sharedListItem.alpha = 0.5f
    }
    if (isGlpEnabled) {
      coin.visibility = View.GONE
      // Both GLP values must be present; otherwise the compose view is hidden.
      if (ingredient.glpServings != null && ingredient.proteinGrams != null) {
        glpPointsView.visibility = View.VISIBLE
        // Both values are scaled by servingsCoefficient. For example, glpServings 2 with a
        // coefficient of 1.5 gives Produce(3).
        glpPointsView.updateGlpPoints(
          Produce((ingredient.glpServings ?: 0f) * ingredient.servingsCoefficient),
          Protein((ingredient.proteinGrams ?: 0f) * ingredient.servingsCoefficient),
        )
      } else {
        glpPointsView.visibility = View.GONE
      }
    } else {
      coin.coinType = 0
      val smartPoints = getSmartPoints(ingredient, defaultPortionWithId)
      // A null result leaves the coin with empty text instead of a number.
      coin.updatePoints(if (smartPoints == null) "" else smartPoints.toString())

      if (food.vegetableServings != null) {
        coin.vegetableServings = food.vegetableServings
      }
    }
  }

  /**
   * Uses displayText when it is non-empty and otherwise falls back to name. The result is null
   * when the food is null or has neither value.
   */
  private fun getIngredientDisplayName(ingredient: Ingredient): String? {
    val displayText = ingredient.food?.displayText
    return if (displayText.isNullOrEmpty()) {
      ingredient.food?.name
    } else {
      ingredient.food?.displayText
    }
  }

  /**
   * When not blended, points are computed per unit of the portion and then multiplied by quantity.
   * For example, pointsPrecise 3 on a portion of size 2 gives 1.5 per unit, and a quantity of 4
   * gives 6.0 before PointUtil.WWMathRound. A portion with no pointsPrecise yields null.
   */
  private fun getSmartPoints(ingredient: Ingredient, portion: Portion): Int? {
    if (isBlended) {
      return ingredient.points
    }

    val portionPrecisePoints = portion.pointsPrecise

    if (portionPrecisePoints != null) {
      // size is asserted non-null. A size of 0 does not throw, because float division by zero
      // gives Infinity or NaN.
      val unitPrecisePoints = portionPrecisePoints.toFloat() / portion.size!!
      val precisePoints = unitPrecisePoints * ingredient.quantity
      return PointUtil.WWMathRound(itemView.context, precisePoints.toDouble())
    } else {
      return null
    }
  }
}
