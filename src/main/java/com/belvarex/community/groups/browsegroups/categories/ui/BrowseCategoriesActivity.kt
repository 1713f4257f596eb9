/*
 * Shows the groups of one category passed in the launch intent, loading them a page at a time
 * through a view model and rendering each state it emits. onCreate reads the category, binds the
 * view model and starts observing, then builds the views; the last step of building them
 * dispatches the first load for page 0. The scroll listener asks for the next page only while
 * hasMore is true, and it increments currentPage before dispatching. renderLoaded and renderError
 * then read or reset currentPage and hasMore, so those two fields are the paging state shared
 * between the listener and the render methods.
 */
package com.belvarex.community.groups.browsegroups.categories.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.customcontrols.recyclerview.listeners.EndlessScrollListener
import com.belvarex.community.groups.browsegroups.categories.di.BrowseCategoriesViewModelFactory
import com.belvarex.community.groups.browsegroups.categories.presentation.Action
import com.belvarex.community.groups.browsegroups.categories.presentation.BrowseCategoriesViewModel
import com.belvarex.community.groups.browsegroups.categories.presentation.State
import com.belvarex.community.groups.common.model.GroupsCategory
import com.belvarex.community.groups.common.model.GroupsSearch
import com.belvarex.community.groups.common.views.GroupsTapErrorView
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.UIUtil

class BrowseCategoriesActivity : BaseActivity() {

    companion object {

        private const val INTENT_CATEGORY = "intent_category"

        /**
         * The category travels as an intent extra under INTENT_CATEGORY and is read back with
         * getParcelableExtra in onCreate.
         */
        fun newIntent(context: Context, category: GroupsCategory): Intent {
            val intent = Intent(context, BrowseCategoriesActivity::class.java)
            intent.putExtra(INTENT_CATEGORY, category)
            return intent
        }

    }

    private lateinit var adapter: BrowseCategoriesAdapter
    private lateinit var viewModel: BrowseCategoriesViewModel
    /**
     * True only when the last loaded response reported pages beyond the one it returned, and it
     * gates onLoadMore.
     */
    private var hasMore: Boolean = false
    /**
     * Index of the most recently requested page. A value of 0 marks a first load or retry, which
     * shows the shimmer and replaces the list instead of appending to it.
     */
    private var currentPage: Int = 0
    private lateinit var category: GroupsCategory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.browse_groups_category_activity)

        category = intent.getParcelableExtra(INTENT_CATEGORY)

        viewModel = ViewModelProviders.of(this, createViewModelFactory()).get(BrowseCategoriesViewModel::class.java)
        observeViewModel()
        initViews()
    }

    private fun observeViewModel() {
        // Null states are skipped. Every other state goes to render, which LiveData calls only
        // while the activity is at least started.
        viewModel.observableState.observe(this, Observer<State> { newState -> newState?.let { render(it) } })
    }

    private fun createViewModelFactory(): BrowseCategoriesViewModelFactory {
        return CommunitySingleton.getComponent(this).groupsComponent().browseGroupsComponent().browseCategoriesViewModelFactory()
    }

    private fun initViews() {
        title = getString(category.name)

        adapter = BrowseCategoriesAdapter(this, analytics)
        findViewById<RecyclerView>(R.id.list).adapter = adapter
        // EndlessScrollListener decides when onLoadMore fires. The hasMore check here stops
        // requests once the last page is reached or after an error reset.
        findViewById<RecyclerView>(R.id.list).addOnScrollListener(object : EndlessScrollListener() {
            override fun onLoadMore() {
                if (hasMore) {
                    // Pre-increment means that with currentPage 0 this requests page 1 and leaves
                    // currentPage at 1, so renderLoading shows the loading fragment rather than
                    // the shimmer.
                    viewModel.dispatch(Action.LoadGroupsByCategory(category.id, ++currentPage))
                }
            }
        })

        renderHeader()

        // A retry restarts from page 0. Because renderError has already reset currentPage, the
        // reload shows the shimmer and replaces the list.
        findViewById<GroupsTapErrorView>(R.id.groupError).setTapListener({ viewModel.dispatch(Action.LoadGroupsByCategory(category.id, 0)) })
        viewModel.dispatch(Action.LoadGroupsByCategory(category.id, 0))
    }

    private fun renderHeader() {
        findViewById<ImageView>(R.id.backBtn).setOnClickListener({ _ -> onBackPressed() })
        findViewById<ImageView>(R.id.backBtn).contentDescription = "${getString(R.string.community_back_to)} ${getString(R.string.groups_browse_groups)}"

        findViewById<View>(R.id.categoriesAppBar).setBackgroundResource(category.color)
        findViewById<TextView>(R.id.categoryName).text = getString(category.name)
        findViewById<TextView>(R.id.categoryName).contentDescription = getADAHeaderDescription()
        findViewById<TextView>(R.id.categoryNameCollapsed).text = getString(category.name)
        findViewById<TextView>(R.id.categoryNameCollapsed).contentDescription = getADAHeaderDescription()
        findViewById<TextView>(R.id.categoryDescription).text = getString(category.description)
        findViewById<TextView>(R.id.categoryDescription).contentDescription = getADAHeaderDescription()
        // This runs after categoryName gets its text, because the guideline position depends on
        // the measured width of that text.
        setGuidelinePosition()
        renderStatusBar()
    }

    private fun renderStatusBar() {
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // statusBarColor below take effect, and setting systemUiVisibility to 0 clears any system
        // UI visibility flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = 0
        // The status bar uses the category color blended 25% toward R.color.ww000.
        window.statusBarColor = ColorUtils.blendARGB(ContextCompat.getColor(this, category.color), ContextCompat.getColor(this, R.color.ww000), 0.25f)
    }

    // Places the title guideline so the category name is centered horizontally on screen
    private fun setGuidelinePosition() {
        val displaymetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displaymetrics)

        // measure(0, 0) passes UNSPECIFIED specs, which yields the text's unconstrained width. For
        // example, a 1080 px screen and 400 px of text put the guideline at (1080 - 400) / 2 =
        // 340, so the text spans 340 to 740.
        findViewById<TextView>(R.id.categoryName).measure(0, 0)
        findViewById<Guideline>(R.id.titleGuideline).setGuidelineBegin((displaymetrics.widthPixels - findViewById<TextView>(R.id.categoryName).measuredWidth) / 2)
    }

    /**
     * All three header views share this accessibility text, so each one reads the name, the groups
     * label and the description together.
     */
    private fun getADAHeaderDescription() = "${getString(category.name)} ${getString(R.string.groups)}. ${getString(category.description)}"

    override fun trackPageName(analytics: AbstractAnalytics) {}

    private fun render(state: State) {
        when (state) {
            is State.Idle -> {
            }

            is State.LoadingGroupsByCategory -> renderLoading()

            is State.LoadedGroupsByCategory -> renderLoaded(state.groupsByCategory)

            is State.Error -> renderError()
        }
    }

    private fun renderLoading() {
        UIUtil.dismissLoadingFragment(this)
        findViewById<GroupsTapErrorView>(R.id.groupError).isVisible = false
        // On a first load the list is hidden behind the shimmer. Later pages keep the list visible
        // and show a loading fragment over it.
        if (currentPage == 0) {
            findViewById<RecyclerView>(R.id.list).visibility = View.GONE
            findViewById<View>(R.id.groupShimmer).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
            findViewById<View>(R.id.groupShimmer).visibility = View.GONE
            UIUtil.showLoadingFragment(this)
        }
    }

    private fun renderLoaded(groupsByCategory: GroupsSearch) {
        UIUtil.dismissLoadingFragment(this)
        findViewById<RecyclerView>(R.id.list).isVisible = true
        findViewById<View>(R.id.groupShimmer).isVisible = false
        findViewById<GroupsTapErrorView>(R.id.groupError).isVisible = false

        // A null groups list leaves the adapter untouched, but hasMore is still updated below. On
        // page 0 the old rows are cleared first, so a retry does not duplicate them.
        groupsByCategory.groups?.let {
            if (currentPage == 0) {
                resetPagination()
                adapter.clear()
            }
            adapter.addAll(it)
        }
        val pages = groupsByCategory.nbPages
        val page = groupsByCategory.page
        // Pages are treated as zero-based. With nbPages 3, page 1 gives 2 > 1, so more pages
        // remain, while page 2 gives 2 > 2, which is false. A missing count or page stops paging.
        hasMore = pages != null && page != null && pages - 1 > page
    }

    private fun renderError() {
        UIUtil.dismissLoadingFragment(this)
        findViewById<GroupsTapErrorView>(R.id.groupError).isVisible = true
        findViewById<View>(R.id.groupShimmer).isVisible = false
        findViewById<RecyclerView>(R.id.list).isVisible = false

        // Resetting sends the next load, including a tap retry, back to first-load behaviour. It
        // also blocks onLoadMore until a later response sets hasMore again.
        resetPagination()
    }

    private fun resetPagination() {
        currentPage = 0
        hasMore = false
    }

}
