/*
 * A ConstraintLayout that looks up its icon, description and subtitle children by id only when
 * each is first used, and then keeps the view it found for later calls.
 */
package com.belvarex.activity.trend.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.activity.R

class WeeklyTrendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView by lazy { findViewById<ImageView>(R.id.icon) }
    private val descriptionTextView: TextView by lazy { findViewById<TextView>(R.id.description) }
    private val subtitleTextView: TextView by lazy { findViewById<TextView>(R.id.subtitle) }

}
