/*
 * Adapts one tracking day for data binding. The caller sets the day first. The getters then turn
 * the day's colour and background values into a colour and a drawable through a resource provider.
 * The text getters fall back to an empty string when no day is set.
 */
package com.belvarex.weight.healthyeating.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import com.belvarex.weight.common.IResourceProvider
import com.belvarex.weight.common.ResourceProvider
import com.belvarex.weight.di.WeightComponent
import com.belvarex.weight.healthyeating.model.HealthyEatingTrackingDay

class HealthyEatingTrackingDayViewModel(context: Context?, component: WeightComponent?) {

    /**
     * Must be set before getTextColor or getTextBackground is called, since both assert non-null;
     * the two text getters tolerate null.
     */
    internal var healthyEatingTrackingDay: HealthyEatingTrackingDay? = null

    /**
     * Built at construction from the given context, so a null context throws here.
     */
    private val iResourceProvider: IResourceProvider = ResourceProvider(context!!)

    init {
        // Injection runs only when a component is supplied; a null component skips it.
        component?.inject(this)
    }

    fun getTextColor(): Int = iResourceProvider.getColor(healthyEatingTrackingDay!!.textColor())

    fun getTextBackground(): Drawable? =
        iResourceProvider.getDrawable(healthyEatingTrackingDay!!.textBackground())

    fun getDateDisplayText(): String = healthyEatingTrackingDay?.dateDisplayText() ?: ""

    fun getContentDescription(): String = healthyEatingTrackingDay?.contentDescription ?: ""
}
