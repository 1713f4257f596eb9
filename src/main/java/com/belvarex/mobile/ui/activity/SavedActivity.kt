/*
 * Shows a tabbed screen of saved foods, activities and posts on top of SearchTabActivity, which
 * asks getAdapterForTab for a list adapter and calls refresh to set up each tab's empty state. Two
 * Mavericks view models feed it. Every SavedPostViewModel state change reaches invalidate, which
 * pushes loaded posts into one long-lived posts adapter. SavedFoodsViewModel state is read only
 * when the foods adapter is built. onCreate must build the custom header, which assigns binding
 * and searchView, before any tab adapter is requested. Results with code 1003 from launched
 * screens may show a tracking snackbar.
 */
package com.belvarex.mobile.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.sydalio.android.`$InternalALPlugin`.getStringNoDefaultValue
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.belvarex.activity.favorites.adapter.FavoriteActivitySearchAdapter
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.post.data.model.Post
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity
import com.belvarex.food.common.ResourceProvider
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.util.EmptyStateHelper
import com.belvarex.food.databinding.SavedHeaderE2eBinding
import com.belvarex.food.favorites.savedfoodfilter.SavedFoodFilterAnalytics
import com.belvarex.food.favorites.savedfoodfilter.SavedFoodFilterDialogFragment
import com.belvarex.food.favorites.savedfoodfilter.presentation.model.SavedFilter
import com.belvarex.food.favorites.savedfoodfilter.utils.SavedFilterUtil
import com.belvarex.food.favorites.savedpost.SavedPostsAdapter
import com.belvarex.food.favorites.savedpost.presentation.Action
import com.belvarex.food.favorites.savedpost.presentation.SavedPostViewModel
import com.belvarex.food.tracking.TrackingSnackbarHelper
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.model.search.SearchHit
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.activity.SearchTabActivity
import com.belvarex.foundation.ui.activity.requireActivity
import com.belvarex.foundation.ui.util.SearchUtil
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.util.setTint
import com.belvarex.foundation_util.NavigationUtil
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mobile.R
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.saved.E2ESavedAnalytics
import com.belvarex.search.saved.adapter.ComposeSavedFoodsAdapter
import com.belvarex.search.saved.bindings.SavedHeaderCommonBinding
import com.belvarex.search.saved.bindings.SavedHeaderE2EBindingImpl
import com.belvarex.search.saved.presentation.SavedFoodsViewModel
import java.util.Date
import java.util.LinkedList

/**
 * Combines the shared search-tab screen with analytics reporting and Mavericks rendering, so
 * invalidate is its render hook.
 */
class SavedActivity : SearchTabActivity<SearchHit, SavedActivity.SearchTab>(), HasAnalytics, MavericksView {

    /**
     * Resolved through the Mavericks viewModel delegate; its state drives the posts tab via
     * invalidate.
     */
    private val savedPostViewModel: SavedPostViewModel by viewModel()

    /**
     * Only read synchronously with withState when the foods adapter is created, so foods shown are
     * a snapshot from that moment.
     */
    private val savedFoodViewModel: SavedFoodsViewModel by viewModel()

    /**
     * Assigned only in setupCustomActionBar; getAdapterForTab, showSearchCard and hideSearchCard
     * touch it, so they must not run before onCreate reaches that call.
     */
    private lateinit var binding: SavedHeaderCommonBinding
    /**
     * Null means no filter chosen; hasFilters counts the filter's entries through SavedFilterUtil
     * and treats a count above zero as filtered.
     */
    private var currentFilter: SavedFilter? = null
    private lateinit var savedPostsAdapter: SavedPostsAdapter
    /**
     * Lazy so that the analytics instance is resolved on first tab selection rather than at
     * construction.
     */
    private val e2eAnalytics: E2ESavedAnalytics by lazy { E2ESavedAnalytics(analytics) }
    private val layoutParams = AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * Attached to the filtered empty state; it logs the edit first and then reopens the filter
     * dialog with the current filter.
     */
    private val onErrorFilterClickListener = View.OnClickListener { view ->
        SavedFoodFilterAnalytics.trackErrorFilterEdit(analytics)
        callFilterDialog(view)
    }

    private val onBackPressListener = View.OnClickListener {
        onBackPressed()
    }
    /**
     * Lazy because the component lookup needs the activity as a context, which is not ready during
     * field initialization.
     */
    private val trackerManager: TrackerDateManager by lazy {
        MyDaySingleton.getMyDayComponent(this).trackerDateManager()
    }
    private val trackingSnackbarHelper: TrackingSnackbarHelper by lazy {
        TrackingSnackbarHelper(ResourceProvider(application))
    }

    /**
     * Only result code 1003 is handled; the snackbar appears only when a user is loaded and
     * isGlpEnabled is false, so a null user shows nothing, and a null result intent is skipped.
     */
    private val getResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            when (result.resultCode) {
                1003 -> {
                    if (appComponent.userManager().getUserBlocking()?.isGlpEnabled() == false) {
                        val helper = TrackingSnackbarHelper(ResourceProvider(requireActivity().application))
                        result.data?.let { data ->
                            TrackingSnackbarHelper.showPendingSnackbar(
                                requireActivity(),
                                helper.getTrackingSnackbarUiModel(data)
                            )
                        }
                    }
                }
            }
        }

    override val analytics: Analytics by lazy { appComponent.analytics() }
    override val screenName: ScreenName by lazy { ScreenName("Saved") }
    override val cmxConfig: CmxConfig = CmxConfig.PERSONAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra defaults to false, so a plain launch starts with no filter; only launches
        // flagged from discover recipe preselect the recipe filter.
        currentFilter = if (intent.getBooleanExtra("isCalledFromDiscoverRecipe", false)) SavedFilterUtil.recipeFilter else null
        // deleteBookmark is handed over as a callback, so removing a post goes through the view
        // model instead of editing the adapter directly.
        savedPostsAdapter = SavedPostsAdapter(this, ::deleteBookmark)
        addTabsSelectionAnalytics()
        setupCustomActionBar()
        // No property is selected, so every state change posts an invalidate, which lands in
        // invalidate below.
        savedPostViewModel.onEach { postInvalidate() }
        initViewModel()
    }

    private fun addTabsSelectionAnalytics() {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab, or one getCurrentTab cannot map to a SearchTab, ends without logging
                // anything.
                if (tab == null) return

                val currentTab = this@SavedActivity.getCurrentTab(tab) ?: return
                e2eAnalytics.tabSelected(currentTab.toAnalyticsTab())
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no-op
            }
        })
    }

    /**
     * Runs on every return to the screen, so the title and current tab's empty state are redone
     * after other screens close.
     */
    override fun onResume() {
        super.onResume()
        setupTitle()
        refresh()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request code 5003 are dropped before super, so neither the base class nor
        // the tracking logic below sees them.
        if (requestCode == 5003) return

        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and a non-null intent are needed, because the snackbar model and
        // track date come from the intent extras.
        if (resultCode == 1003 && data != null) {
            if (requireActivity().appComponent.userManager().getUserBlocking()?.isGlpEnabled() == false) {
                // If tracking occurred, get the date of the track and set the tracker manager to load the correct myDay
                (data.getSerializableExtra("KEY_TRACK_SUCCESS_DATE") as Date?)?.let { trackerManager.putTrackerDate(it) }

                TrackingSnackbarHelper.showPendingSnackbar(
                    this,
                    trackingSnackbarHelper.getTrackingSnackbarUiModel(data)
                )
            }
        }
    }

    /**
     * Hides and disables the base search action, since this screen searches through its own
     * header; returning true keeps the menu shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)

        menu.findItem(R.id.action_search)?.let {
            it.isEnabled = false
            it.isVisible = false
        }

        return true
    }

    /**
     * Acts only when posts loaded successfully, so the loading flag is also updated only then; a
     * null result is passed on as an empty list.
     */
    override fun invalidate() {
        // update adapter with the favorite feed response
        withState(savedPostViewModel) { state ->
            if (state.loadedSavedPosts is Success) {
                val loadedSavedPosts = state.loadedSavedPosts()
                savedPostsAdapter.updateFeedSection(loadedSavedPosts?.posts ?: emptyList())

                setLoading(state.isLoading)
            }
        }
    }

    override fun refresh() {
        super.refresh()

        // Branches are checked in order: the foods tab with a filter count above zero gets the
        // filtered empty view with the edit-filter listener, the unfiltered foods tab gets the
        // plain empty view, and the other tabs get their own texts.
        when {
            currentTab == SearchTab.FOODS && hasFilters() -> EmptyStateHelper.setupEmptyFilterState(this, R.layout.view_no_filtered_results, onErrorFilterClickListener)
            currentTab == SearchTab.FOODS && !hasFilters() -> getEmptyFoodView()
            currentTab == SearchTab.ACTIVITIES -> {
                getEmptyView(R.string.saved_empty_activity_title, R.string.saved_empty_activity_description)
            }
            currentTab == SearchTab.POST -> {
                // Posts are reloaded on every refresh of this tab, in addition to the load
                // dispatched from onCreate.
                getEmptyView(R.string.empty_state_favs_post_title, R.string.empty_state_favs_post_subtitle)
                // always refresh if the tab post is visible to the user
                savedPostViewModel.dispatch(Action.Load)
            }
        }
    }

    /**
     * invalidateOptionsMenu leads to onPrepareOptionsMenu, which keeps the base search action
     * hidden whichever tab is shown.
     */
    override fun getAdapterForTab(tab: SearchTab, searchQuery: String): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        invalidateOptionsMenu()
        // Looked up per call; the voice button is shown only on the activities tab.
        val voiceSearchBtn = findViewById<ImageView>(R.id.search_voice_btn)

        return when (tab) {
            SearchTab.ACTIVITIES -> {
                binding.trackingSearch.queryHint = getStringNoDefaultValue(this, R.string.search_activities)
                showSearchCard()
                binding.barcode?.visibility = View.GONE
                toggleVoiceSearchBtn(voiceSearchBtn, true)

                FavoriteActivitySearchAdapter(this, searchQuery)
            }
            SearchTab.FOODS -> {
                binding.trackingSearch.queryHint = getStringNoDefaultValue(this, R.string.track_food_search_title)
                showSearchCard()
                binding.barcode?.visibility = View.GONE
                toggleVoiceSearchBtn(voiceSearchBtn, false)

                // withState hands over the current state synchronously and returns the lambda's
                // value, so the adapter is built from the saved foods at this moment; unloaded
                // foods give an empty list.
                withState(savedFoodViewModel) {
                    ComposeSavedFoodsAdapter(
                        items = listOf(""),
                        query = binding.trackingSearch.query.toString(),
                        foodList = it.savedFoods() ?: emptyList()
                    )
                }
            }
            SearchTab.POST -> {
                hideSearchCard()
                // The same adapter instance is returned each time, so the posts tab keeps whatever
                // feed invalidate last set.
                savedPostsAdapter
            }
        }
    }

    private fun hideSearchCard() {
        searchCard.visibility = View.GONE
        searchView.visibility = View.GONE
        binding.trackingSearchCard.visibility = View.GONE
    }

    /**
     * Hiding sets alpha 0, GONE and disabled together, so the button is neither seen nor
     * clickable; showing restores full alpha 255.
     */
    private fun toggleVoiceSearchBtn(voiceSearchButton: ImageView, isEnabled: Boolean) {
        when (isEnabled) {
            true -> {
                voiceSearchButton.imageAlpha = 255
                voiceSearchButton.visibility = View.VISIBLE
                voiceSearchButton.isEnabled = true
            }
            false -> {
                voiceSearchButton.imageAlpha = 0
                voiceSearchButton.visibility = View.GONE
                voiceSearchButton.isEnabled = false
            }
        }
    }

    private fun initViewModel() {
        // Dispatches the first posts load; the result arrives asynchronously through invalidate.
        savedPostViewModel.dispatch(Action.Load)
    }

    private fun deleteBookmark(post: Post) {
        savedPostViewModel.dispatch(Action.DeleteBookmark(post))
    }

    override fun getParentActivityIntent(): Intent? {
        return NavigationUtil.getParentFromIntentExtra(this, intent)
    }

    override fun getDefaultTab(): SearchTab {
        return SearchTab.FOODS
    }

    override fun getTabs(): MutableList<SearchTab> {
        // Copies the entries in declaration order, FOODS, ACTIVITIES, POST; in add-ingredient mode
        // removing ACTIVITIES leaves FOODS and POST.
        val tabs = LinkedList(SearchTab.entries)
        if (IngredientType.isAddIngredient(this)) {
            tabs.remove(SearchTab.ACTIVITIES)
        }
        return tabs
    }

    private fun setupTitle() {
        title = getStringNoDefaultValue(this, R.string.saved_title)
    }

    /**
     * Replaces the action bar content with the saved header; everything below runs only if a
     * support action bar exists, otherwise binding stays unassigned.
     */
    private fun setupCustomActionBar() {
        supportActionBar?.run {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setDisplayShowCustomEnabled(true)
            val layoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
            binding = SavedHeaderE2EBindingImpl(SavedHeaderE2eBinding.inflate(layoutInflater))
            setCustomView(binding.root, layoutParams)
            binding.toolbarTitle.setAccessibilityHeading(true)
            binding.toolbarTitle.text = getStringNoDefaultValue(this@SavedActivity, R.string.saved_title)
            binding.trackingSearch.setOnQueryTextListener(SearchActivity.SearchViewListener(null))
            binding.trackingSearch.setSearchableInfo(SearchUtil.getSearchableInfo(this@SavedActivity))
            binding.veggiesToolbar.setNavigationOnClickListener(onBackPressListener)
            binding.veggiesToolbar.navigationIcon?.setColorFilter(ContextCompat.getColor(this@SavedActivity, R.color.back_button_color), PorterDuff.Mode.SRC_IN)
            binding.barcode?.setOnClickListener {
                BarcodeScannerActivity.startWith(this@SavedActivity)
            }

            // Points the base class's searchView at the header's search field so its search
            // handling works on this view.
            searchView = binding.trackingSearch

            val searchColor = ContextCompat.getColor(this@SavedActivity, R.color.search_icon)
            val voiceSearchButton = findViewById<ImageView>(R.id.search_voice_btn)
            voiceSearchButton.setTint(searchColor)

            (customView.parent as Toolbar).run {
                setPadding(0, 0, 0, 0)
                setContentInsetsAbsolute(0, 0)
            }
        }
    }

    /**
     * After the base refresh, restyles the magnifier icon and close button inside the current
     * searchView.
     */
    override fun onSearchRefresh() {
        super.onSearchRefresh()
        val mag_icon = searchView.findViewById<ImageView>(R.id.search_mag_icon)
        val searchGray = R.drawable.ic_search_gray
        mag_icon.setImageResource(searchGray)
        val closeButton = searchView.findViewById<ImageView>(R.id.search_close_btn)
        val ww540 = ContextCompat.getColor(this, R.color.ww540)
        closeButton.setTint(ww540)
        val searchIconColor = ContextCompat.getColor(this, R.color.search_icon)

        val iconByTag = searchView.findViewById<ImageView>(R.id.search_mag_icon)
        iconByTag.setTint(searchIconColor)

    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context through $InternalALPlugin before the activity uses it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin sees each inflated view name first; the returned view still comes from super.
        `$InternalALPlugin`.onCreateView(name, context, attrs)

        return super.onCreateView(name, context, attrs)
    }

    private fun getEmptyFoodView() {
        getEmptyView(R.string.saved_empty_food_title, R.string.saved_empty_food_description)
    }

    private fun getEmptyView(titleId: Int, messageId: Int) {
        EmptyStateHelper.setup(this, R.layout.view_empty_state_saved, R.drawable.ic_empty_bookmark, titleId, messageId)
    }

    private fun showSearchCard() {
        binding.trackingSearch.visibility = View.VISIBLE
        binding.trackingSearchCard.visibility = View.VISIBLE
    }

    private fun callFilterDialog(view: View) {
        // Hides the keyboard so it does not stay over the dialog.
        view.hideKeyboard()
        // The dialog starts from the current filter, and its callback stores the new one and
        // refreshes, which can switch the foods tab between filtered and plain empty states.
        SavedFoodFilterDialogFragment(currentFilter) { updateFoodFilter(it) }.show(supportFragmentManager, null)
    }

    private fun updateFoodFilter(filter: SavedFilter) {
        currentFilter = filter
        refresh()
    }

    private fun hasFilters(): Boolean = SavedFilterUtil.getQuantityFilter(currentFilter) > 0

    companion object {

        /**
         * Only stores the back-navigation flag; the discover-recipe extra read in onCreate is not
         * set here, so intents built this way start unfiltered.
         */
        fun newIntent(context: Context, goBackToConsolidatedTracking: Boolean): Intent {
            val intent = Intent(context, SavedActivity::class.java)
            intent.putExtra("go_back_to_consolidated_tracking", goBackToConsolidatedTracking)
            return intent
        }
    }

    /**
     * Declaration order sets tab order in getTabs; each tab's title comes from its string resource
     * id.
     */
    enum class SearchTab private constructor(private val textId: Int) : SearchTabActivity.SearchTab {
        FOODS(R.string.foods),
        ACTIVITIES(R.string.search_header_activity),
        POST(R.string.posts)
        ;

        override fun getTitle(context: Context): String {
            return getStringNoDefaultValue(context, textId)
        }
    }
}
