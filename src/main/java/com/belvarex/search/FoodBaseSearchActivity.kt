/*
 * Base activity for food search screens that keeps the list's scroll position across refreshes,
 * stops and state restores, and reapplies an item returned from another screen. refresh, onStop
 * and the instance-state callbacks write scrollPosition, and the recyclerAdapter setter reads it,
 * together with any recipe stored by onActivityResult, each time a non-null adapter is set.
 * onActivityResult also handles a tracking result: it stores the returned date, forwards the
 * result to the first fragment and may show a snackbar. Context and view creation pass through
 * `$InternalALPlugin` hooks.
 */
package com.belvarex.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.food.common.ResourceProvider
import com.belvarex.food.common.model.ParcelableFoodItem
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.util.FoodListHelper
import com.belvarex.food.hasGlp
import com.belvarex.food.tracking.TrackingSnackbarHelper
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.myday.di.MyDaySingleton
import java.util.Date

open class FoodBaseSearchActivity<T> : SearchActivity<T>(), HasAnalytics {

    private var scrollPosition: Int = 0
    private var resultFoodItem: ParcelableFoodItem? = null
    private val trackingSnackbarHelper by lazy { TrackingSnackbarHelper(ResourceProvider(application)) }

    override val cmxConfig: CmxConfig
        get() = CmxConfig.PERSONAL

    /** Spacing of the list's rows, added to the list once it is found; none by default. */
    open val itemDecoration: RecyclerView.ItemDecoration? = null

    override fun onContentChanged() {
        super.onContentChanged()
        // With no decoration nothing is added.
        val decoration = itemDecoration ?: return
        // onContentChanged can run more than once, and the count check means any existing
        // decoration blocks adding another.
        recyclerView?.let { if (it.itemDecorationCount == 0) it.addItemDecoration(decoration) }
    }

    override fun getAdapter(searchQuery: String): RecyclerView.Adapter<*>? {
        return null
    }

    override var recyclerAdapter: RecyclerView.Adapter<*>?
        get() = super.recyclerAdapter
        set(recyclerAdapter) {
            // The stored result item is applied and then cleared, so it affects only the first
            // non-null adapter set after a result. Then the recorded position is scrolled to.
            super.recyclerAdapter = recyclerAdapter
            if (recyclerAdapter != null) {
                FoodListHelper.updateListPositionToResultItem(recyclerView!!, this.recyclerAdapter, resultFoodItem)
                resultFoodItem = null
                recyclerView?.layoutManager!!.scrollToPosition(scrollPosition)
            }
        }

    override fun refresh() {
        // The first visible row is recorded before reloading so that the adapter setter can return
        // to it. A missing list or a layout manager that is not linear records 0.
        scrollPosition = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        super.refresh()
    }

    /**
     * Refreshes the list without recording the current scroll position.
     */
    public fun refreshData() {
        // Calling the parent directly leaves scrollPosition at whatever was last recorded.
        super.refresh()
    }

    override fun onStop() {
        super.onStop()
        // Recorded again here, so a list rebuilt after the screen returns reopens at the row the
        // user left.
        scrollPosition = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
    }

    /**
     * This method resets the scroll position to 0.
     */
    protected fun resetScrollPosition() {
        scrollPosition = 0
    }

    protected fun scrollToPreviousPosition(previousScrollPosition: Int) {
        scrollPosition = previousScrollPosition
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isForeground = true

        // The extras may be absent even when data is present; an intent without extras
        // skips the recipe lookup.
        if (data != null && data.extras?.containsKey("extraParcelableRecipe") == true) {
            val trackedItem = data.getParcelableExtra<TrackedItem>("extraParcelableRecipe")
            // Kept until the next non-null adapter assignment consumes it.
            resultFoodItem = trackedItem?.let { ParcelableFoodItem(trackedItem) }
        }

        // Only result code 1003 carrying data is handled as a tracking result. A missing date
        // extra leaves the tracker date unchanged.
        if (resultCode == 1003 && data != null) {
            val newTrackerDate = MyDaySingleton.getMyDayComponent(this)
                    .trackerDateManager
            val date = data.getSerializableExtra("KEY_TRACK_SUCCESS_DATE") as Date?
            date?.let { newTrackerDate.putTrackerDate(date) }

            val fragments = supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                val fragment = fragments[0]

                // Only the first fragment in the manager receives the forwarded result.
                fragment?.onActivityResult(requestCode, resultCode, data)
            }

            if (!hasGlp()) {
                TrackingSnackbarHelper.showPendingSnackbar(
                        this, trackingSnackbarHelper.getTrackingSnackbarUiModel(data))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        FoodListHelper.saveRecyclerAdapterState(this)

        // Written before the parent saves, beside the adapter state saved just above.
        outState.putInt(SAVED_SCROLL_POSITION, scrollPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt yields 0 when the key is absent, so the list then starts at the top.
        scrollPosition = savedInstanceState.getInt(SAVED_SCROLL_POSITION)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        private const val SAVED_SCROLL_POSITION = "scroll_pos"
    }

    override val analytics: Analytics by lazy {
        // Resolved from appComponent on first access, not at construction.
        appComponent.analytics()
    }

    override val screenName = ScreenName()
}
