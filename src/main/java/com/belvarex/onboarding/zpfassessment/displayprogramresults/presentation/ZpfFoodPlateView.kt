/*
 * Shows one food plate with a title, an optional new tag, an optional zero-point coin and an
 * image, all inflated from a single layout in init. setUiModel fills every child from a ZpfUiModel
 * and builds one spoken description for the whole plate from the same flags that control
 * visibility.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.onboarding.R
import com.belvarex.zpf.presentation.ZpfUiModel

class ZpfFoodPlateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    init {
        View.inflate(context, R.layout.view_zpf_food_plate, this)
    }

    fun setUiModel(item: ZpfUiModel) {

        findViewById<TextView>(R.id.plate_title_text).setText(item.nameRes)

        findViewById<View>(R.id.plate_new_tag).run {
            visibility = if (item.isNew) View.VISIBLE else View.GONE
        }

        // The description follows display order, so a new plate with a coin reads as new tag,
        // name, then coin text, joined by a comma and a space.
        val contentDescriptionValue = StringBuilder().apply {
            if (item.isNew) {
                append(context.getString(R.string.assessment_new_zpf_list_new_tag) + ", ")
            }
            append(context.getString(item.nameRes))
        }

        // The coin is shown and described only when shouldShowZeroPointCoin is set, and its plan
        // is then fixed to MAX_POINTS_SIMPLE.
        findViewById<PointsCoin>(R.id.coin).apply {
            visibility = if (item.shouldShowZeroPointCoin) View.VISIBLE else View.GONE
            if (item.shouldShowZeroPointCoin) {
                programPlan = ProgramPlan.MAX_POINTS_SIMPLE
                contentDescriptionValue.append(", ${context.getString(R.string.max_zero_point_coin_ada)}")
            }
        }

        findViewById<View>(R.id.plate_root_layout).apply {
            contentDescription = contentDescriptionValue.toString()
        }

        // A non-null imageUrl takes priority over imageRes, and fit with centerCrop scales the
        // picture to the measured size of the image view.
        Picasso.get().let { picasso ->
            item.imageUrl?.let { imageUrl ->
                picasso.load(imageUrl)
            } ?: picasso.load(item.imageRes)
        }
            .fit()
            .centerCrop()
            .into(findViewById<ImageView>(R.id.plate_image))
    }

}
