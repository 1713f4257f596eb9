/*
 * Shows recipe results for a set of ingredient tags and a points range. Tags and min/max points
 * arrive as launch extras, go into ChipDataHandler, and are drawn as chips. A LoadFilter action is
 * then sent to WhatsInYourFridgeViewModel, whose observed State drives the list, count, chips,
 * filter badge and error views. Results from the filter screen re-enter through
 * mainFilterResultLauncher and reload the same way. Tapping a chip reloads with that tag. A search
 * analytics session opens on the first successful result and is reused after that.
 */
package com.belvarex.food.whatsinyourfridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.databinding.ActivityRecipeResultsBinding
import com.belvarex.food.databinding.NotificationLayoutBinding
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.belvarex.food.whatsinyourfridge.adapter.RecipeFilterResultAdapter
import com.belvarex.food.whatsinyourfridge.domain.WIYFSearchAnalytics
import com.belvarex.food.whatsinyourfridge.domain.WIYFSearchClickAnalytics
import com.belvarex.food.whatsinyourfridge.domain.WhatsInYourFridgeAnalytics
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.MainRecipesFilteringActivity
import com.belvarex.food.whatsinyourfridge.model.RecipeRankerResponse
import com.belvarex.food.whatsinyourfridge.model.RecipeResultUiModel
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.presentation.Action
import com.belvarex.food.whatsinyourfridge.presentation.ChipDataHandler
import com.belvarex.food.whatsinyourfridge.presentation.ChipGroupHandler
import com.belvarex.food.whatsinyourfridge.presentation.ChipListGroupModel
import com.belvarex.food.whatsinyourfridge.presentation.State
import com.belvarex.food.whatsinyourfridge.presentation.WhatsInYourFridgeViewModel
import com.belvarex.food.whatsinyourfridge.utils.WIYFAdaHelper
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.util.setTint
import com.belvarex.foundation.ui.viewModel
import com.belvarex.search.model.SearchFood

class RecipeResultsActivity : ToolbarActivity(), HasAnalytics {
    private lateinit var binding: ActivityRecipeResultsBinding
    lateinit var chipDataHandler: ChipDataHandler
    lateinit var sessionSearchAnalytics: WIYFSearchAnalytics
    private lateinit var searchSession: AnalyticsSession<AnalyticsSession.Type.Search.Event>
    /**
     * Built with the activity; each recipe tap passes the food and its click analytics on to
     * onClickRecipe.
     */
    private val recipeFilterResultAdapter = RecipeFilterResultAdapter { food, clickAnalytics ->
        onClickRecipe(food, clickAnalytics)
    }
    private var chips = listOf<Chip>()
    /**
     * Lazy because binding is only assigned in onCreate; the first access happens in loadTags,
     * after inflation.
     */
    private val chipGroupHandler by lazy { ChipGroupHandler(binding.tagChipGroup) }
    /**
     * The 0 and 12 defaults match the fallbacks used when reading the extras in setUpData and the
     * filter screen's result.
     */
    private var minPoints = 0
    private var maxPoints = 12
    /**
     * Read only by onPrepareOptionsMenu and written only through showFilterMenu, so the menu
     * reflects them after the next invalidation.
     */
    private var shouldShowFilter = true
    private var filterCount = 0
    private lateinit var viewModel: WhatsInYourFridgeViewModel
    /**
     * Registered during field initialisation, because the platform requires this before the
     * activity is started. Only RESULT_OK with non-null data is applied, so a cancelled filter
     * screen leaves the current filters untouched. A missing tag extra becomes an empty list.
     */
    private val mainFilterResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            if (data != null) {
                onMainFilterListener(
                    data.getParcelableArrayListExtra<Tag>(ARG_TAGS)?.toList().orEmpty(),
                    data.getIntExtra(ARG_MIN_POINTS, 0),
                    data.getIntExtra(ARG_MAX_POINTS, 12)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before setUpData, because chipDataHandler and
        // sessionSearchAnalytics are lateinit and never assigned in this class.
        FoodSingleton.getComponent(this).inject(this)
        binding = ActivityRecipeResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.listRecipeFiltered.adapter = recipeFilterResultAdapter
        setUpToolbar()
        initViewModel()
        setUpData()
    }

    private fun initViewModel() {
        val factory = FoodSingleton.getComponent(this).whatsInMyFridgeComponent().recipeResultsFactory()
        viewModel = viewModel(null, WhatsInYourFridgeViewModel::class.java, factory)
        viewModel.observableState.observe(this) { state -> renderState(state) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_whastinmyfridge_recipes_results, menu)
        // The filter item uses a custom action view, so its taps are handled by the filterImage
        // listener rather than onOptionsItemSelected.
        val binding = NotificationLayoutBinding.bind(menu.findItem(R.id.menu_filter).actionView!!)
        val filterIcon = binding.filterImage
        filterIcon.setTint(ContextCompat.getColor(this, R.color.whatsinyourfridge_filter_icon_color))
        filterIcon.setOnClickListener {
            WhatsInYourFridgeAnalytics.editFilterIcon(appComponent.analytics())
            callFilterScreen()
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_filter).actionView?.let { actionView ->
            val notificationBinding = NotificationLayoutBinding.bind(actionView)
            // The spoken count comes from the chips checked in the tag group, not from
            // filterCount.
            notificationBinding.root.contentDescription =
                String.format(
                    getString(R.string.whatsinyourfridge_filter_icon_content_description),
                    binding.tagChipGroup.checkedChipIds.size
                )
            notificationBinding.filterImage.visibility = if (shouldShowFilter) View.VISIBLE else View.GONE
            notificationBinding.notificationCount.apply {
                // The badge shows only when there is at least one filter and the icon is visible.
                // For example, filterCount 3 with shouldShowFilter true shows "3", while an error
                // path that calls showFilterMenu(false) hides both the icon and the badge.
                visibility = if (filterCount > 0 && shouldShowFilter) View.VISIBLE else View.GONE
                text = filterCount.toString()
            }
        }
        return true
    }

    /**
     * invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which re-reads both
     * fields; filters defaults to 0 and so hides the badge.
     */
    private fun showFilterMenu(show: Boolean, filters: Int = 0) {
        shouldShowFilter = show
        filterCount = filters
        invalidateOptionsMenu()
    }

    private fun setUpData() {
        // Only the first load uses the launch extras; later ranges come from onMainFilterListener.
        minPoints = intent.getIntExtra(ARG_MIN_POINTS, 0)
        maxPoints = intent.getIntExtra(ARG_MAX_POINTS, 12)
        intent.getParcelableArrayListExtra<Tag>(ARG_TAGS)?.toList().orEmpty().let {
            chipDataHandler.addTags(it)
        }
        loadTags()
    }

    /**
     * Chips are drawn from the handler's current state straight away, then results are requested
     * for the current points range with no tapped tag.
     */
    private fun loadTags() {
        val uiModel = ChipListGroupModel.RecipeResults(chipDataHandler.chipsUiModel, ::onSelectedTag)
        chips = chipGroupHandler.getListChipsAndUpdateGroup(uiModel)
        viewModel.dispatch(Action.LoadFilter(minPoints, maxPoints))
    }

    internal fun renderState(state: State) {
        // Loading shows skeleton rows, and any state not listed here is ignored.
        when (state) {
            is State.Loading -> recipeFilterResultAdapter.showSkeleton()
            is State.LoadFilter -> renderRecipeFilter(state.recipeResultUiModel, state.isSelectedTag)
            is State.ErrorLoadFilter -> loadFilterError()
            is State.LoadSearchError -> renderSearchError()
            else -> {}
        }
    }

    private fun renderRecipeFilter(recipeResultUiModel: RecipeResultUiModel, isSelectedTag: Boolean) {
        hideErrorViews()
        showFilterMenu(true, recipeResultUiModel.filterCount)
        // onSearchPerformed must run before addRecipes, because on the first result it is what
        // assigns the lateinit searchSession that addRecipes receives.
        recipeResultUiModel.recipeRankerResponse.apply {
            onSearchPerformed(this)
            recipeFilterResultAdapter.addRecipes(this, searchSession)
            binding.textQuantityRecipeFilter.text =
                String.format(getString(R.string.whatsinyourfridge_recipe_results_quantity_found), recipes.size)
            // Included tags from the result are merged first and recommended tags second, then the
            // chip group is rebuilt with isSelectedTag.
            chipDataHandler.addTags(recipeResultUiModel.selectedIncludeTags)
            // Adding recommended tags
            chipDataHandler.addRecommendedTags(this.recommendedTags)
            val uiModel = ChipListGroupModel.RecipeResults(
                chipDataHandler.chipsUiModel,
                ::onSelectedTag,
                isSelectedTag
            )
            chips = chipGroupHandler.getListChipsAndUpdateGroup(uiModel)
        }
    }

    /**
     * Retry sends the same points range again without a tag.
     */
    private fun loadFilterError() {
        removeViewsOnError()
        binding.genericErrorView.apply {
            visibility = View.VISIBLE
            onActionClickListener = View.OnClickListener {
                WhatsInYourFridgeAnalytics.errorRetry(appComponent.analytics())
                viewModel.dispatch(Action.LoadFilter(minPoints, maxPoints))
            }
        }
    }

    /**
     * A search error offers the filter screen instead of a retry, so the user has to change the
     * filters to recover.
     */
    private fun renderSearchError() {
        removeViewsOnError()
        binding.searchErrorView.apply {
            visibility = View.VISIBLE
            onActionClickListener = View.OnClickListener {
                WhatsInYourFridgeAnalytics.errorEditFilters(appComponent.analytics())
                callFilterScreen()
            }
        }
    }

    /**
     * Chips and the list are cleared here and only come back on the next successful
     * renderRecipeFilter.
     */
    private fun removeViewsOnError() {
        showFilterMenu(false)
        recipeFilterResultAdapter.clear()
        binding.tagChipGroup.removeAllViews()
    }

    private fun hideErrorViews() {
        binding.genericErrorView.visibility = View.GONE
        binding.searchErrorView.visibility = View.GONE
    }

    private fun setUpToolbar() {
        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        // Runs on every scroll change. The title and content background appear once the scroll
        // passes the top of the list, for example list y 400 with scrollY 401.
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            if (showToolbar()) {
                title = getString(R.string.whatsinyourfridge_recipe_results_toolbar_title)
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.contentBackground))
            } else {
                title = ""
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackground))
            }
        }
    }

    private fun showToolbar(): Boolean {
        return binding.listRecipeFiltered.y < binding.nestedScrollView.scrollY
    }

    /**
     * One listener is made per tag and handed to the chip model. tag.enabled is read after
     * chipDataHandler.onClickChip has run, and if it is false the tapped chip view is removed
     * before the reload that carries the tag.
     */
    internal fun onSelectedTag(tag: Tag): View.OnClickListener =
        View.OnClickListener {
            WIYFAdaHelper.removedTag(tag, this)
            handleSelectedTagAnalytics(tag)
            chipDataHandler.onClickChip(tag)
            if (!tag.enabled) binding.tagChipGroup.removeView(it)
            viewModel.dispatch(Action.LoadFilter(minPoints, maxPoints, tag))
        }

    private fun callFilterScreen() {
        // The points range is sent as floats, together with this class's name.
        mainFilterResultLauncher.launch(
            MainRecipesFilteringActivity.getIntent(
                this,
                RecipeResultsActivity::class.java.name,
                minPoints.toFloat(),
                maxPoints.toFloat()
            )
        )
    }

    private fun onClickRecipe(food: SearchFood, analytics: WIYFSearchClickAnalytics) {
        sessionSearchAnalytics.trackAction(analytics)
        WhatsInYourFridgeAnalytics.wiyfResultsRecipeTap(appComponent.analytics())
        // originPath is set only for WWRECIPE items; every other source type sends null.
        val arguments = Arguments(
            id = food._id,
            version = food.versionId,
            portionId = food.portionId,
            sourceType = food.sourceType,
            points = food.points,
            ingredientType = IngredientType.Companion.get(this),
            originPath =
            if (food.sourceType == FoodSourceType.WWRECIPE) FoodOmnitureConstants.PathTakenToTrack.RECIPE_RESULTS
            else null
        )
        // Meals open MealDetailsActivity with the arguments. Recipes go through TrackableItemUtil
        // with a tracked item and do not use the arguments. Anything else opens
        // FoodDetailsActivity with request code 1500.
        when (food.sourceType) {
            FoodSourceType.WWMEAL, FoodSourceType.MEMBERMEAL -> MealDetailsActivity.startWith(this, arguments)
            FoodSourceType.WWRECIPE, FoodSourceType.MEMBERRECIPE ->
                TrackableItemUtil.goToDetail(food.toTrackedItem(), this)
            else -> FoodDetailsActivity.startWith(this, arguments, 1500)
        }
    }

    /**
     * The range from the filter screen replaces the current one before loadTags dispatches, so the
     * reload and any later retries use the new values.
     */
    private fun onMainFilterListener(tags: List<Tag>, minPoints: Int, maxPoints: Int) {
        hideErrorViews()
        this.minPoints = minPoints
        this.maxPoints = maxPoints
        chipDataHandler.addFilters(tags)
        loadTags()
    }

    private fun handleSelectedTagAnalytics(tag: Tag) {
        WhatsInYourFridgeAnalytics.tapOnTag(appComponent.analytics(), tag)
    }

    override val analytics: Analytics by lazy { application.getAppComponent().analytics() }
    override val screenName = ScreenName("wiyf_recipes")

    private fun onSearchPerformed(recipesRankerResponse: RecipeRankerResponse) {
        // The first result opens the session with the payload from
        // sessionSearchAnalytics.onSearchPerformed; later results are tracked on that same
        // session.
        if (!::searchSession.isInitialized) {
            searchSession = getAnalyticsScreen().startSession(
                AnalyticsSession.Type.Search(
                    sessionSearchAnalytics.onSearchPerformed(
                        recipesRankerResponse
                    )
                )
            )
        } else {
            sessionSearchAnalytics.trackSearch(recipesRankerResponse, searchSession)
        }
    }

    companion object {
        /**
         * This is the only builder of the launch intent in this class, because the extra keys are
         * private.
         */
        fun startWith(context: Context, tags: ArrayList<Tag>, minPoints: Int, maxPoints: Int) {
            Intent(context, RecipeResultsActivity::class.java).apply {
                putExtra(ARG_TAGS, tags)
                putExtra(ARG_MAX_POINTS, maxPoints)
                putExtra(ARG_MIN_POINTS, minPoints)
                context.startActivity(this)
            }
        }
        /**
         * The same keys are read back from the filter screen's result data in
         * mainFilterResultLauncher.
         */
        private const val ARG_TAGS = "keyListTags"
        private const val ARG_MAX_POINTS = "KeyMaxPoints"
        private const val ARG_MIN_POINTS = "KeyMinPoints"
    }
}
