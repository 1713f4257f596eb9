/*
 * Builds the weekly wins header, with a two-tab layout for the previous and current week above a
 * view pager. In init, custom tab views are placed on the inflated tabs and the current week is
 * selected, even before any pager exists. Assigning a non-null adapter wires the pager, moves it
 * to the current week and links the tabs to it. Because linking rebuilds the tabs, the custom tab
 * views are created again at that point. Callers attach page and tab listeners through the two
 * pass-through methods; assigning a null adapter is ignored.
 */
package com.belvarex.rewards.wellnesswins.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.belvarex.rewards.R
import com.belvarex.rewards.wellnesswins.ui.WeeklyWinsPagerAdapter
import com.belvarex.rewards.wellnesswins.ui.WeeklyWinsPagerTransformer
import com.belvarex.rewards.wellnesswins.ui.WeeklyWinsUiType.CURRENT_WEEK
import com.belvarex.rewards.wellnesswins.ui.WeeklyWinsUiType.PREVIOUS_WEEK

import kotlinx.android.synthetic.main.view_weekly_wins_progress.view.*

class WeeklyWinsProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var adapter: WeeklyWinsPagerAdapter? = null
        set(value) {
            field = value
            value?.let {
                setWeeklyWinsPager(it)
                invalidate()
                requestLayout()
            }
        }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.ww500))
        inflate(context, R.layout.view_weekly_wins_progress, this)

        // Safe calls mean a tab missing from the inflated layout is skipped silently instead of
        // failing.
        weeklyTabLayout.getTabAt(PREVIOUS_WEEK.position)?.customView = WeeklyWinsSummaryTabView(context).apply {
            weeklyWinsType = PREVIOUS_WEEK
        }

        weeklyTabLayout.getTabAt(CURRENT_WEEK.position)?.customView = WeeklyWinsSummaryTabView(context)
            .apply { weeklyWinsType = CURRENT_WEEK }

        weeklyTabLayout.getTabAt(CURRENT_WEEK.position)?.select()
    }

    // Registered on the pager itself, so the listener keeps working when a new adapter is
    // assigned.
    fun addOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        weeklyWinsViewPager.addOnPageChangeListener(listener)
    }

    fun addOnTabSelectedListener(listener: TabLayout.OnTabSelectedListener) {
        weeklyTabLayout.addOnTabSelectedListener(listener)
    }

    private fun setWeeklyWinsPager(weeklyWinsPagerAdapter: WeeklyWinsPagerAdapter) {
        weeklyWinsViewPager.adapter = weeklyWinsPagerAdapter
        // The page is set before setupWithViewPager, so the tabs are rebuilt with the current-week
        // tab selected.
        weeklyWinsViewPager.currentItem = CURRENT_WEEK.position
        // The true argument draws pages in reverse order while the transformer animates them.
        weeklyWinsViewPager.setPageTransformer(true, WeeklyWinsPagerTransformer())

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views set in init
        // are set again afterwards.
        weeklyTabLayout.setupWithViewPager(weeklyWinsViewPager)
        // New tab view instances are built on every adapter assignment; the ones from init are
        // discarded.
        weeklyTabLayout.getTabAt(PREVIOUS_WEEK.position)?.customView = WeeklyWinsSummaryTabView(context)
            .apply { weeklyWinsType = PREVIOUS_WEEK }
        weeklyTabLayout.getTabAt(CURRENT_WEEK.position)?.customView = WeeklyWinsSummaryTabView(context)
            .apply { weeklyWinsType = CURRENT_WEEK }
    }
}
