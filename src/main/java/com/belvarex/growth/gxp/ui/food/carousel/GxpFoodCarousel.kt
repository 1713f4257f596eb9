/*
 * A ConstraintLayout that supplies view_gxp_food_carousel and the GxpFoodCarousel styleable to
 * StyleableConstraintLayout. In setupViews, which runs on the resulting TypedArray, it fills the
 * title and subtitle and reads three string-array resources. It then pairs those arrays by index
 * into FoodRecipe objects and sets a FoodCarouselAdapter on the RecyclerView.
 */
package com.belvarex.growth.gxp.ui.food.carousel

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.growth.R
import com.belvarex.growth.gxp.ui.food.model.FoodRecipe
import com.belvarex.growth.gxp.ui.views.StyleableConstraintLayout

class GxpFoodCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyleableConstraintLayout(context, attrs, defStyleAttr) {

    override val layout: Int? get() = R.layout.view_gxp_food_carousel

    override val styleable: IntArray get() = R.styleable.GxpFoodCarousel

    override fun TypedArray.setupViews() {
        // load title and subtitle
        findViewById<TextView>(R.id.gxpFoodCarouselTitle).text =
            getString(R.styleable.GxpFoodCarousel_title_text)
        findViewById<TextView>(R.id.gxpFoodCarouselSubTitle).text =
            getString(R.styleable.GxpFoodCarousel_subtitle_text)

        // load recipe data
        val titles = resources.getStringArray(
            getResourceId(
                R.styleable.GxpFoodCarousel_recipe_titles_array,
                0
            )
        )
        // All three array attributes must be set, because getResourceId falls back to 0 and
        // getStringArray rejects that with Resources.NotFoundException.
        val points = resources.getStringArray(
            getResourceId(
                R.styleable.GxpFoodCarousel_recipe_points_array,
                0
            )
        )
        // The arrays may differ in length: with 5 titles, 4 points and 6 urls,
        // createFromStringArrays builds 4 recipes.
        val imgUrls = resources.getStringArray(
            getResourceId(
                R.styleable.GxpFoodCarousel_recipe_imgurls_array,
                0
            )
        )

        // setup recycler view
        findViewById<RecyclerView>(R.id.gxpFoodCarouselRecyclerView).apply {
            // performance settings
            setHasFixedSize(true)
            // The carousel does not take part in nested scrolling with its parent.
            isNestedScrollingEnabled = false

            // The layout manager is copied to a local val so the is-check can smart-cast it; any
            // other layout manager keeps its default prefetch count.
            val layoutManager = layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager.initialPrefetchItemCount = 5
            }

            // load adapter
            adapter = FoodCarouselAdapter(
                context,
                FoodRecipe.createFromStringArrays(titles, points, imgUrls)
            )
        }
    }
}
