/*
 * Shows one meal item as a list row made of a title, a description line and a points coin. bind
 * chooses between a food path and a recipe path using the item's validity flags. Each path fills
 * the same three views, dims the row to half opacity when the item is deleted, and computes the
 * row's points from the item's quantity.
 */
package com.belvarex.food.builder.meal

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.common.util.HtmlUtil
import com.belvarex.food.common.util.PointUtil
import com.belvarex.food.meals.model.MealItem
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.foundation.ui.view.PointsCoin

class MealItemViewHolder(itemView: View) :
    ClickableViewHolder<MealItem, MealItemViewHolder>(itemView) {

    /**
     * Init blocks and property initializers run in declaration order, so injection happens before
     * the view lookups below.
     */
    init {
        FoodSingleton.getComponent(itemView.context).inject(this)
    }

    private val itemName =
        itemView.findViewById<View>(R.id.title) as TextView
    private val itemDescription =
        itemView.findViewById<View>(R.id.description) as TextView
    private var container: View =
        itemView.findViewById(R.id.sharedListItem)

    private val pointsCoin =
        itemView.findViewById<View>(R.id.coin) as PointsCoin

    /**
     * Food is checked first, so an item valid as both is shown as food. If neither flag is set, no
     * view is updated and the recycled row keeps its previous contents.
     */
    override fun bind(item: MealItem) {
        if (item.isFoodValid) {
            onBindFood(item)
        } else if (item.isRecipeValid) {
            onBindRecipe(item)
        }
    }

    private fun onBindFood(item: MealItem) {
        // This path assumes food and portionId are present; a null here throws a
        // NullPointerException.
        val food = item.food!!
        val servingId = item.portionId!!
        val quantity = item.quantity
        val serving =
            food.getDefaultPortionWithId(servingId)

        val foodName = getFoodItemName(item)

        val servingDesc = serving.displayServingDesc(
            container.context,
            quantity
        )

        itemName.text = HtmlUtil.fromHtml(foodName)
        itemDescription.text = servingDesc
        if (!food.isActive) {
            itemDescription.setText(R.string.item_deleted)
            container.alpha = 0.5f
        } else {
            container.alpha = 1f
        }
        pointsCoin.coinType = 0
        val pointsPrecise = serving.pointsPrecise
        if (pointsPrecise == null) {
            pointsCoin.updatePoints("")
        } else {
            // Per-unit points are pointsPrecise divided by the serving size, then multiplied by
            // quantity and rounded by WWMathRound. For example, pointsPrecise 6, size 2 and
            // quantity 1.5 give 4.5 before rounding. vegetableServings is set only in this branch.
            val pointsPerServing = pointsPrecise / serving.size!!
            val pointsPerMealItem = PointUtil.WWMathRound(
                container.context, (pointsPerServing * quantity).toDouble()
            )
            pointsCoin.updatePoints(pointsPerMealItem)
            pointsCoin.vegetableServings = item.vegetableServings
        }
    }

    private fun onBindRecipe(mealItem: MealItem) {
        val recipe = mealItem.recipe
        val quantity = mealItem.quantity
        val note = mealItem.note
        var recipeName = recipe?.displayName
        var servingQuantity = FractionUtil.getDisplayString(quantity) + " "
        servingQuantity += container.context.getString(
            R.string.servingsplural
        )
        // A note is appended to the name: one starting with "(" follows after a space, any other
        // after a comma. For example, "Chili" with "extra cheese" becomes "Chili, extra cheese".
        // Trimming drops spaces and control characters at both ends.
        if (note != null && !TextUtils.isEmpty(note)) {
            val trimmed = note.trim { it <= ' ' }.toString()
            if (trimmed.startsWith("(")) {
                recipeName = "$recipeName $trimmed"
            } else {
                recipeName = "$recipeName, $trimmed"
            }
        }
        if (recipe == null || !recipe.isActive) {
            // The title is parsed as HTML, so "<br/>" puts the deleted label on its own line.
            recipeName += "<br/>" + container.context.getString(
                R.string.item_deleted
            )
            container.alpha = 0.5f
        } else {
            container.alpha = 1f
        }
        itemName.text = HtmlUtil.fromHtml(recipeName)
        itemDescription.text = servingQuantity
        pointsCoin.coinType = 0
        if (recipe?.pointsPrecise == null) {
            pointsCoin.updatePoints("")
        } else {
            // Unlike food, recipe points are not divided by a serving size; pointsPrecise is
            // multiplied straight by quantity. The ?: 0f never applies, because the null case took
            // the branch above.
            val points = PointUtil.WWMathRound(
                container.context, ((recipe.pointsPrecise ?: 0f) *
                        quantity).toDouble()
            )
            pointsCoin.updatePoints(points)
        }
        pointsCoin.vegetableServings = mealItem.vegetableServings
    }

    /**
     * Takes the food's display text, or displayName when the food is not valid, then adds the note
     * using the same comma-or-parenthesis rule as recipes. With no name, the trimmed note alone
     * becomes the name.
     */
    private fun getFoodItemName(mealItem: MealItem): String? {
        var foodName = if (mealItem.isFoodValid) {
            mealItem.food?.displayText
        } else {
            mealItem.displayName
        }
        val note = mealItem.note
        if (!note.isNullOrEmpty()) {
            val trimmed = note.trim { it <= ' ' }.toString()
            if (foodName == null) {
                foodName = trimmed
            } else if (trimmed.startsWith("(")) {
                foodName = "$foodName $trimmed"
            } else {
                foodName = "$foodName, $trimmed"
            }
        }
        return foodName
    }
}
