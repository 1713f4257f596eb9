/*
 * Holds one calendar cell, either a day layout or a title layout, and binds a tracking day to it
 * through a per-holder view model. The view model is built once, when the holder is created. Its
 * dependency component comes from the application of the Activity that the context unwraps to. The
 * same view model is reused on each bindTo, which swaps in the new day and flushes bindings
 * immediately.
 */
package com.belvarex.weight.healthyeating.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.functional.unwrap
import com.belvarex.weight.BR
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.databinding.HealthyEatingDayItemBinding
import com.belvarex.weight.databinding.HealthyEatingTitleDayItemBinding
import com.belvarex.weight.healthyeating.model.HealthyEatingTrackingDay
import com.belvarex.weight.healthyeating.presentation.HealthyEatingTrackingDayViewModel

class HealthyEatingTrackingDayVH private constructor(
    private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val viewModel: HealthyEatingTrackingDayViewModel = run {
        val activity = binding.root.context.unwrap(Activity::class.java)
        val component =
            activity?.let { WeightSingleton.getComponent(it.application) }
        HealthyEatingTrackingDayViewModel(binding.root.context, component)
    }

    fun bindTo(day: HealthyEatingTrackingDay?) {
        viewModel.healthyEatingTrackingDay = day
        // Setting the view model on every bind makes sure the layout's viewModel variable points
        // at it, even on the first bind.
        binding.setVariable(BR.viewModel, viewModel)
        // Runs bindings now rather than on the next frame, so a recycled cell does not briefly
        // show the previous day's values.
        binding.executePendingBindings()
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            viewType: Int
        ): HealthyEatingTrackingDayVH {
            // View type 1 is a regular day cell, anything else a title cell
            return if (viewType == 1) {
                // attachToParent is false because RecyclerView adds the holder's view itself.
                val binding = HealthyEatingDayItemBinding.inflate(inflater, parent, false)
                HealthyEatingTrackingDayVH(binding)
            } else {
                val binding = HealthyEatingTitleDayItemBinding.inflate(inflater, parent, false)
                HealthyEatingTrackingDayVH(binding)
            }
        }
    }
}
