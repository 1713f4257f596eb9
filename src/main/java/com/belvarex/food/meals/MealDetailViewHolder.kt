/*
 * Binds one meal item to a list row: the title shows the food's or recipe's name with any note
 * added, parsed as HTML, the subtitle shows either a deleted-item text or the serving description,
 * and a points coin shows points and vegetable servings. All three helpers branch on isFoodValid
 * to choose between the food and the recipe. Injection runs in init, before the view lookups
 * below.
 */
package com.belvarex.food.meals

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.meals.model.MealItem
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.foundation_util.StringUtil

class MealDetailViewHolder(itemView: View) : ClickableViewHolder<MealItem, MealDetailViewHolder>(itemView) {
    init {
        FoodSingleton.getComponent(itemView.context).inject(this)
    }

    /**
     * Row container whose alpha dims the whole item.
     */
    private val sharedListItem: RelativeLayout = itemView.findViewById(R.id.sharedListItem)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val description: TextView = itemView.findViewById(R.id.description)
    private val coin: PointsCoin = itemView.findViewById(R.id.coin)

    /**
     * Both branches set alpha and description, so a row bound again never keeps the previous
     * item's values.
     */
    override fun bind(mealItem: MealItem) {
        val context = itemView.context
        title.text = Html.fromHtml(getName(mealItem), 0)
        if (isMealItemDeleted(mealItem)) {
            sharedListItem.alpha = ALPHA_STRIKE_THROUGH
            description.text = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.item_deleted)
        } else {
            sharedListItem.alpha = ALPHA_NORMAL
            description.text = getServings(context, mealItem)
        }

        coin.coinType = 0
        coin.vegetableServings = mealItem.vegetableServings
        // A null points value passes an empty string instead of the text "null" that toString on
        // null would give.
        coin.updatePoints(if (mealItem.points != null) mealItem.points.toString() else "")

    }

    /**
     * An item counts as deleted when its food (if isFoodValid) or else its recipe is null or
     * inactive; for example, a valid-food item whose food is null is deleted.
     */
    private fun isMealItemDeleted(mealItem: MealItem): Boolean {
        return if (mealItem.isFoodValid) {
            val food = mealItem.food
            !(food != null && food.isActive)
        } else {
            val recipe = mealItem.recipe
            !(recipe != null && recipe.isActive)
        }
    }

    /**
     * Food items describe the portion found by portionId together with quantity; recipe items use
     * the portion name directly.
     */
    private fun getServings(context: Context, mealItem: MealItem): String {
        return if (mealItem.isFoodValid) {
            val portion = mealItem.getPortion(mealItem.portionId)
            portion?.displayServingDesc(context, mealItem.quantity)
        } else {
            mealItem.getPortionName(context)
        }!!
    }

    /**
     * Takes the food's display text or the item's display name, then adds the trimmed note if it
     * is not empty. With no name, the note alone is used. For example, "Oatmeal" with note "
     * (large) " gives "Oatmeal (large)", and with "no sugar" it gives "Oatmeal, no sugar".
     */
    private fun getName(mealItem: MealItem): String? {
        var displayName: String?
        displayName = if (mealItem.isFoodValid) {
            mealItem.food?.displayText
        } else {
            mealItem.displayName
        }
        val note = mealItem.note
        if (!StringUtil.isEmpty(note)) {
            val trimmedNote = note?.trim()!!
            // Notes in parentheses follow the name directly, others are comma-separated
            displayName = if (displayName == null) trimmedNote else displayName + if (trimmedNote.startsWith("(")) {
                " $trimmedNote"

            } else {
                ", $trimmedNote"
            }
        }
        return displayName
    }

    companion object {

        /**
         * Half opacity marks deleted items; full opacity is used otherwise.
         */
        private const val ALPHA_STRIKE_THROUGH = 0.5f
        private const val ALPHA_NORMAL = 1.0f
    }
}
