/*
 * Binds one search food result into a shared list row for a Groupie adapter. The title shows the
 * food name with the query highlighted, and the description also gets an accessibility text. The
 * points area has two modes that exclude each other. When the context reports GLP, the coin is
 * hidden and the compose view shows servings and protein. Otherwise the coin shows the plan and
 * points. Tapping the row hands the food and the bound position to the callback given at
 * construction.
 */
package com.belvarex.search.adapter.holder

import android.graphics.Typeface
import android.text.SpannableString
import android.view.View
import com.belvarex.food.R
import com.belvarex.food.builder.recipe.updateGlpPoints
import com.belvarex.food.common.AccessibilityManager
import com.belvarex.food.hasGlp
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.databinding.SharedListItemBinding
import com.belvarex.search.model.SearchFood
import com.belvarex.spannablestring.utils.SpannableStringUtil
import com.xwray.groupie.viewbinding.BindableItem

class SearchFoodItem(
    val searchFood: SearchFood,
    private val accessibilityManager: AccessibilityManager,
    private val programPlan: ProgramPlan,
    private val query: String,
    private val searchFoodOnClick: (SearchFood, position: Int) -> Unit
) : BindableItem<SharedListItemBinding>() {

    override fun bind(viewBinding: SharedListItemBinding, position: Int) {
        val nameSpannable = SpannableString(searchFood.encodedName)
        // The typeface is set on every bind because the bound views are reused for other rows.
        viewBinding.title.setTypeface(null, Typeface.NORMAL)
        // A null encoded name is replaced by an empty string before highlighting, so the query is
        // matched against empty text.
        viewBinding.title.text = SpannableStringUtil.highlightQueryInTitle(
            viewBinding.root.context,
            searchFood.encodedName
                ?: "",
            query,
            nameSpannable
        )

        viewBinding.description.visibility = View.VISIBLE
        viewBinding.description.text = searchFood.encodedDescription
        viewBinding.description.contentDescription =
            accessibilityManager.getAccessibilityDescription(searchFood.encodedDescription)

        // GLP state is read from the context on each bind rather than cached, so a change applies
        // the next time the row is rebound.
        val isGlpEnabled = viewBinding.root.context.hasGlp()
        val coinView = viewBinding.coin
        if (isGlpEnabled) {
            coinView.visibility = View.GONE

            val composeView = viewBinding.composeView
            // The servings and protein values are widened to Double here.
            composeView.updateGlpPoints(
                searchFood.glpServings.toDouble(),
                searchFood.proteinGrams.toDouble()
            )
        } else {
            coinView.visibility = View.VISIBLE
            coinView.coinType = 0
            coinView.programPlan = programPlan
            val points = searchFood.points
            // Missing points info leaves the coin empty.
            if (!searchFood.isMissingPointsInfo() && points != null && searchFood.pointsPrecise != null) {
                coinView.updatePoints(points.toString())
                coinView.vegetableServings = searchFood.vegetableServings
            } else {
                coinView.updatePoints("")
            }
        }

        // The listener captures the position passed to this bind, so the callback receives the
        // position the row had when it was last bound.
        viewBinding.root.setOnClickListener {
            searchFoodOnClick(searchFood, position)
        }
    }

    override fun getLayout() = R.layout.shared_list_item

    override fun initializeViewBinding(view: View) = SharedListItemBinding.bind(view)
}
