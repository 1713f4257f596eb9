/*
 * Exercise tile on view_gxp_exercise: the title, duration line and image come from resource-id
 * attributes. The duration view is filled from the subtitle_text attribute.
 */
package com.belvarex.growth.gxp.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvarex.growth.R

class GxpExerciseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : StyleableConstraintLayout(context, attrs, defStyleAttr) {

    override val layout: Int?
        get() = R.layout.view_gxp_exercise

    override val styleable: IntArray
        get() = R.styleable.GxpExerciseView

    override fun TypedArray.setupViews() {

        val gxpActivitiesLayout = findViewById<ConstraintLayout>(R.id.gxpActivitiesLayout)
        // This makes children of the inner layout clip to its outline shape, so they cannot draw
        // outside it.
        gxpActivitiesLayout.clipToOutline = true

        findViewById<TextView>(R.id.gxpActivitiesTitle).setText(getResourceId(R.styleable.GxpExerciseView_title_text, 0))
        findViewById<TextView>(R.id.gxpActivitiesDuration).setText(getResourceId(R.styleable.GxpExerciseView_subtitle_text, 0))
        findViewById<ImageView>(R.id.gxpActivitiesImage).setImageResource(getResourceId(R.styleable.GxpExerciseView_image, 0))
    }
}
