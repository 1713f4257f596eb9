/*
 * Shows the meal's images in the builder's photo section, with a default meal drawable as the
 * fallback image.
 */
package com.belvarex.food.builder.meal

import android.view.View
import com.belvarex.food.R
import com.belvarex.food.builder.BuilderPhoto
import com.belvarex.foundation.ui.activity.BaseActivity

class MealPhoto(builderActivity: BaseActivity, view: View) : BuilderPhoto(builderActivity, view) {

    override val defaultImage = R.drawable.meal_detail_default_image

    fun updateUi() {
        setImage((builderActivity as MealBuilderActivity).mealImages)
    }
}
