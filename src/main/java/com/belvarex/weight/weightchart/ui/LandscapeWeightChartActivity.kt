/*
 * Shows the weight chart in landscape as a tabbed pager, with one tab and one WeightChartFragment
 * per ChartMode in declaration order. onCreate inflates the binding and then calls setupUI.
 * setupUI reads the optional tracker date from the launching intent and fills the adapter and tab
 * strip together. It then links the tabs to the pager and tracks an analytics action whenever a
 * different tab is selected. Base-context wrapping and view creation also pass through
 * `$InternalALPlugin`.
 */
package com.belvarex.weight.weightchart.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View


import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.tabs.TabLayout
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.weight.R
import com.belvarex.weight.databinding.JourneyTabLayoutBinding
import com.belvarex.weight.weightchart.ui.model.ChartMode

import org.joda.time.LocalDate

class LandscapeWeightChartActivity : BaseActivity(), HasAnalytics {
    /**
     * Null until onCreate inflates it; the safe calls in setupUI do nothing if it is absent.
     */
    private var binding: JourneyTabLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JourneyTabLayoutBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupUI()
    }

    override val analytics: Analytics
        get() = application.getAppComponent().analytics()

    override val screenName = ScreenName("journey:chart:weight:landscape")

    override fun setupOrientation() {
        // no-op
    }

    private fun setupUI() {
        val date = trackerDate
        val viewPager = binding?.viewPager
        val pagerAdapter = WeightFragmentPagerAdapter(supportFragmentManager)
        viewPager?.adapter = pagerAdapter

        val tabLayout = binding?.tabs
        tabLayout?.let {
            populatePagerAdapter(pagerAdapter, it, date)
            it.setupWithViewPager(viewPager)
            it.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The base listener moves the pager to the chosen tab, so this call is needed
                    // for the page to change. Only a change of tab is tracked; reselecting a tab
                    // sends nothing.
                    super.onTabSelected(tab)
                    val chartMode = getChartModeFromTabPosition(tab.position)
                    handleAnalytics(chartMode)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    super.onTabUnselected(tab)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    super.onTabReselected(tab)
                }
            })
        }
    }

    private val trackerDate: LocalDate?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("TRACKER_DATE_EXTRA_KEY", LocalDate::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("TRACKER_DATE_EXTRA_KEY") as? LocalDate
        }

    private fun populatePagerAdapter(pagerAdapter: WeightFragmentPagerAdapter, tabLayout: TabLayout, trackerDate: LocalDate?) {
        // Each pass adds a tab and its page together, so tab N and page N always show the same
        // mode.
        ChartMode.entries.forEach {
            val tab = tabLayout.newTab()
            tab.text = ChartMode.getTitle(this, it)
            tab.tag = it
            tabLayout.addTab(tab)

            pagerAdapter.addFragment(WeightChartFragment.newInstance(it, trackerDate), ChartMode.getTitle(this, it))
        }
    }

    /**
     * The action is the screen prefix plus a suffix. For ALL the suffix is only chartMode; for
     * other modes it is chartModeStringValue and chartMode joined by an underscore. The category
     * is "journey".
     */
    fun handleAnalytics(chartMode: ChartMode) {
        val analyticsAction = if (ChartMode.ALL == chartMode) {
            ":" + chartMode.chartMode
        } else ":" + chartMode.chartModeStringValue + "_" + chartMode.chartMode

        getAnalyticsScreen().track(AnalyticsEvent.Action("journey:chart:weight:landscape" + analyticsAction, "journey"))
    }

    /**
     * This table must match the order of ChartMode.entries used when the pages were added; any
     * position past 4 falls back to ONE_MONTH.
     */
    fun getChartModeFromTabPosition(position: Int): ChartMode {
        return when (position) {
            0 -> {
                ChartMode.ONE_MONTH
            }
            1 -> {
                ChartMode.THREE_MONTHS
            }
            2 -> {
                ChartMode.SIX_MONTHS
            }
            3 -> {
                ChartMode.ONE_YEAR
            }
            4 -> {
                ChartMode.ALL
            }
            else -> {
                ChartMode.ONE_MONTH
            }
        }
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // `$InternalALPlugin` sees each view creation first, and the base result is still
        // returned.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
