package com.belvarex.water.watersummary.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.water.databinding.ViewWaterSummaryBinding
import com.belvarex.water.di.WaterSingleton

class WaterSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The layout is inflated and attached to this view during construction.
     */
    private val binding: ViewWaterSummaryBinding by lazy {
        ViewWaterSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var isEarnedPointsEnabled: Boolean = false

    init {
        // Dependencies are injected during construction, so they are set before any later call on
        // the view.
        WaterSingleton.getWaterComponent(context).inject(this)
        binding
    }

    // Listeners are not retained: getters always return null and setters ignore the value.
    var onLoadEventListener: OnLoadEventListener?
        get() = null
        set(value) {}
    /**
     * Like onLoadEventListener, this accepts any value and always reads back as null.
     */
    var onLoadingChangedListener: OnLoadingChangedListener?
        get() = null
        set(value) {}

    interface OnLoadEventListener
    interface OnLoadingChangedListener
}
