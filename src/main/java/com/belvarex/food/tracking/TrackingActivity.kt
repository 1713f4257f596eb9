/*
 * Hosts the food tracking screen: a search box, a row of navigation shortcuts, a daily points
 * header and a content frame that holds either a frequents list or a search results list. The
 * injected tracking manager feeds a lazily built view model, whose observed state drives the
 * header. Typing swaps the fragment in the frame, and the shortcut row opens other activities.
 * Injection in onCreate must come before anything touches the view model.
 */
package com.belvarex.food.tracking

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity
import com.belvarex.food.calculator.presentation.CalculatorActivity
import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.myfood.presentation.MemberItemsActivity
import com.belvarex.food.quickadd.presentation.QuickAddActivity
import com.belvarex.food.tracking.di.TrackingViewModelFactory
import com.belvarex.food.tracking.frequents.presentation.FrequentsFragment
import com.belvarex.food.tracking.search.presentation.FoodSearchFragment
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.SearchUtil
import com.belvarex.mobile.ui.activity.SavedActivity
import javax.inject.Inject
import org.joda.time.LocalDateTime

class TrackingActivity : BaseActivity() {

    @Inject
    lateinit var modelMangerTracking: ModelManagerTracking

    /**
     * Built on first access, so modelMangerTracking must already be injected; the current time is
     * captured at that moment, not at each resume.
     */
    private val viewModel: TrackingViewModel by lazy {
        ViewModelProvider(this, TrackingViewModelFactory(null, modelMangerTracking, LocalDateTime.now()))
            .get(TrackingViewModel::class.java)
    }

    /**
     * A null or empty query, as after clearing the box, brings back the frequents list; any other
     * text goes to search. Returning true marks the change as handled.
     */
    private val searchQueryHandler = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            if (newText == null || newText.isEmpty()) {
                showFrequentsFragment()
            } else {
                showSearchFragment(newText)
            }
            return true
        }

        // Returning false lets SearchView run its default submit action, using the searchable info
        // set in setupTrackingSearch.
        override fun onQueryTextSubmit(query: String?) = false
    }
    private val trackingSmartPointsRemaining: TextView by lazy { findViewById<TextView>(R.id.trackingSmartPointsRemaining) }
    private val trackingSearch: SearchView by lazy { findViewById<SearchView>(R.id.trackingSearch) }
    private val trackingNavigationRecycler: RecyclerView by lazy { findViewById<RecyclerView>(R.id.trackingNavigationRecycler) }

    /**
     * Read fresh from the fragment manager on each access, so it reflects the last committed
     * replace.
     */
    private val shownFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.trackingContentFrame)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tracking)

        // Must run before observeState, which is the first access of the lazy viewModel that needs
        // modelMangerTracking.
        FoodSingleton.getComponent(this).plusTrackingComponent().inject(this)

        observeState()

        setupTrackingNavigation()
        setupTrackingSearch()

        showFrequentsFragment()
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, so the header is refreshed after returning from any activity
        // opened by the shortcuts.
        viewModel.dispatch(Action.DownloadPoints)
    }

    private fun observeState() {
        viewModel.observableState.observe(this, Observer(::render))
    }

    /**
     * Loading and Error both fade the header out; any other state leaves it as it is.
     */
    private fun render(state: State) {
        if (state is State.Success) {
            showSmartpointsHeader(state.remainingPoints, state.dailyPoints)
        } else if (state is State.Loading || state is State.Error) {
            hideSmartpointsHeader()
        }
    }

    private fun hideSmartpointsHeader() {
        // Only fades when currently visible, so repeated hides do not restart the animation; GONE
        // is set after the fade ends.
        if (trackingSmartPointsRemaining.visibility == View.VISIBLE) {
            trackingSmartPointsRemaining.animate()
                    .alpha(0f)
                    .withEndAction {
                        trackingSmartPointsRemaining.visibility = View.GONE
                    }
        }
    }

    private fun showSmartpointsHeader(remainingPoints: Int, dailyPoints: Int) {
        trackingSmartPointsRemaining.animate()
                .alpha(1f)
                .withStartAction {
                    // Made VISIBLE as the fade-in starts, undoing the GONE left by a previous
                    // hide.
                    trackingSmartPointsRemaining.visibility = View.VISIBLE
                }
        // Remaining points come first and daily points second in the format arguments, e.g. 12 and
        // 30 for 12 of 30 left.
        trackingSmartPointsRemaining.text = getString(R.string.smartpoints_left, remainingPoints, dailyPoints)
    }

    private fun setupTrackingSearch() {
        trackingSearch.setSearchableInfo(SearchUtil.getSearchableInfo(this))
        trackingSearch.setOnQueryTextListener(searchQueryHandler)
    }

    private fun setupTrackingNavigation() {
        trackingNavigationRecycler.adapter = TrackingNavigationAdapter(this::onNavigationItemClicked)
    }

    private fun showFrequentsFragment() {
        // Skips the replace when a FrequentsFragment already fills the frame, so its existing
        // instance is kept.
        if (shownFragment !is FrequentsFragment) {
            showFragment(FrequentsFragment.newInstance(timeOfDay))
        }
    }

    private fun showSearchFragment(searchQuery: String) {
        // Only the first non-empty query creates a fragment; later keystrokes reuse it and just
        // update the query.
        if (shownFragment !is FoodSearchFragment) {
            showFragment(FoodSearchFragment())
        }
        (shownFragment as FoodSearchFragment).searchQuery = searchQuery
    }

    /**
     * commitNow applies the replace at once, which the cast in showSearchFragment relies on to
     * find the new fragment.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.trackingContentFrame, fragment)
                .commitNow()
    }

    /**
     * Falls back to ANYTIME when there is no intent, no extras or no TIME_OF_DAY entry.
     */
    private val timeOfDay: TimeOfDay
        get() = (intent?.extras?.getSerializable("TIME_OF_DAY") as TimeOfDay?) ?: TimeOfDay.ANYTIME

    private fun onNavigationItemClicked(trackingNavigationItem: TrackingNavigationItem) {
        // Each TrackingNavigationItem constant has its own branch, so a new constant needs one
        // here too.
        when (trackingNavigationItem) {
            TrackingNavigationItem.SCANNER -> BarcodeScannerActivity.startWith(this)
            TrackingNavigationItem.QUICK_ADD -> startActivity(QuickAddActivity.getIntent(this, null))
            TrackingNavigationItem.CALCULATOR -> CalculatorActivity.startWith(this, IngredientType.MEAL_INGREDIENT, 0, null, null)
            TrackingNavigationItem.MY_FOOD -> startActivity(MemberItemsActivity.getIntent(this))
            TrackingNavigationItem.FAVORITES -> startActivity(SavedActivity.newIntent(this, false))
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
    }

    companion object
}
