/*
 * A LinearLayout that inflates the calendar layout into itself and attaches a month pager adapter
 * once, at construction. A view model is supplied later through setViewModel, which then refreshes
 * the days. Detaching from the window disposes subscriptions and drops the binding.
 */
package com.belvarex.weight.healthyeating.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belvarex.weight.databinding.ViewHealthyEatingCalendarJourneyBinding
import com.belvarex.weight.healthyeating.presentation.HealthyEatingCalendarViewModel
import io.reactivex.disposables.CompositeDisposable

class HealthyEatingCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tag: String = HealthyEatingCalendarView::class.java.simpleName
    private var _binding: ViewHealthyEatingCalendarJourneyBinding? = null
    /**
     * Throws if read after onDetachedFromWindow has set the backing field to null.
     */
    private val binding get() = _binding!!
    /**
     * Uninitialised until setViewModel runs; reading it earlier throws.
     */
    private lateinit var viewModel: HealthyEatingCalendarViewModel
    private val compositeDisposable = CompositeDisposable()

    private var healthyEatingAdapter: HealthyEatingCalendarPagerAdapter =
        HealthyEatingCalendarPagerAdapter()

    init {
        // Passing this view with attach set to true adds the inflated layout as a child, so no
        // separate addView is needed.
        _binding = ViewHealthyEatingCalendarJourneyBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        binding.monthViewPager.adapter = healthyEatingAdapter
    }

    override fun onDetachedFromWindow() {
        // clear disposes current subscriptions but leaves the container usable for new ones.
        compositeDisposable.clear()
        // Released before the superclass call; any later access through binding throws.
        _binding = null
        super.onDetachedFromWindow()
    }

    fun setViewModel(viewModel: HealthyEatingCalendarViewModel) {
        this.viewModel = viewModel
        updateHealthyEatingDays()
    }

    private fun updateHealthyEatingDays() {

    }
}
