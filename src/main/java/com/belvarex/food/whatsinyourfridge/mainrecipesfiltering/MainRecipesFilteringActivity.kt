/*
 * Shows the recipe filter screen: include chips, exclude chips and a points range slider. The
 * chosen filters go either to a newly started results screen or back, as a result, to the results
 * screen that opened this one. User input becomes Actions dispatched to the view model, and each
 * State it emits is drawn by renderState. Each chip group is managed by a handler whose click
 * callbacks are this class's select and remove methods. After any chip change, updateClearButton
 * must run so the clear menu item and the view-recipes button match the chip groups. Slider values
 * are Floats in the view but are cut to Ints when passed on.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.chip.Chip
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.databinding.ActivityMainRecipesFilteringBinding
import com.belvarex.food.hasGlp
import com.belvarex.food.validateValues
import com.belvarex.food.whatsinyourfridge.AddIngredientSearchActivity
import com.belvarex.food.whatsinyourfridge.RecipeResultsActivity
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.domain.MainFilterAnalytics
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.domain.MainRecipesFilteringAnalytics
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.Action
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.MainFilterChipGroupHandler
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.MainRecipesFilteringViewModel
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.State
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderModel
import com.belvarex.food.whatsinyourfridge.model.ChipOperationHandler
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.utils.WIYFAdaHelper
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.viewModel

class MainRecipesFilteringActivity : FoodBaseActivity(), HasAnalytics {
    /**
     * These are read lazily from the launching intent. The defaults 0 and 12 match getIntent's
     * defaults and the range the clear action restores.
     */
    private val minValue by lazy { intent.getFloatExtra(KEY_MIN_POINTS, 0f) }
    private val maxValue by lazy { intent.getFloatExtra(KEY_MAX_POINTS, 12f) }
    /**
     * True only when the caller passed the results activity's class name. This hides the header
     * texts, shows textMyIngredients and makes view-recipes return a result instead of starting a
     * new screen.
     */
    private val isCalledFromResultScreen: Boolean by lazy {
        intent.getStringExtra(KEY_ACTIVITY_NAME) == RecipeResultsActivity::class.java.name
    }
    private lateinit var binding: ActivityMainRecipesFilteringBinding

    /**
     * These are lazy because binding is only set in onCreate, and reading a handler earlier throws
     * UninitializedPropertyAccessException. The select and remove callbacks are passed in as
     * function references.
     */
    private val ingredientChipGroupHandlerMain by lazy {
        MainFilterChipGroupHandler(
            binding.tagsGroup,
            ::removeIncludeTag,
            ::selectIncludeTags
        )
    }
    private val chipExcludeGroupHandlerMain by lazy {
        MainFilterChipGroupHandler(
            binding.layoutMorePoints.tagChipExcludeGroup,
            ::removeExcludeTag,
            ::selectExcludeTags
        )
    }
    /**
     * This stays null until onCreateOptionsMenu runs. Until then, updateClearButton only updates
     * the view-recipes button.
     */
    private var menuItem: MenuItem? = null

    private lateinit var viewModel: MainRecipesFilteringViewModel

    private val onSearchIngredients = View.OnClickListener {
        MainRecipesFilteringAnalytics.analyticsForFilterScreen(
            appComponent.analytics(),
            MainFilterAnalytics.ADD_INGREDIENT
        )
        callIncludeIngredients(true)
    }

    override val screenName = ScreenName("wiyf_filters")
    override val analytics: Analytics by lazy { appComponent.analytics() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FoodSingleton.getComponent(this).mainRecipesFilteringComponent().inject(this)
        binding = ActivityMainRecipesFilteringBinding.inflate(layoutInflater)
        if (hasGlp()) binding.layoutMorePoints.pointsGroup.visibility = View.GONE
        setContentView(binding.root)
        // viewModel must be assigned before setUpView, because the slider listener set there
        // dispatches to it as soon as the slider values are set.
        viewModel = viewModel(
            modelClass = MainRecipesFilteringViewModel::class.java,
            factory = FoodSingleton.getComponent(this)
                .mainRecipesFilteringComponent().mainRecipesFilteringFactory()
        )
        setUpView()
        setupNavigation()
        viewModel.observableState.observe(this, { renderState(it) })
        WIYFAdaHelper.showMessage(this, R.string.whatsinyourfridge_name_screen_filter)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        `$InternalALPlugin`.getMenuInflater(this).inflate(R.menu.menu_main_filter, menu)
        menuItem = menu.findItem(R.id.main_filter_clear_action)
        menu.findItem(R.id.main_filter_clear_action)?.actionView?.apply {
            contentDescription = `$InternalALPlugin`.getStringNoDefaultValue(
                this@MainRecipesFilteringActivity,
                R.string.whatsinyourfridge_clear_content_description
            )
            // At menu creation, clear is shown only when an include chip is checked.
            // updateClearButton later also counts exclude chips.
            menuItem?.isVisible = binding.tagsGroup.checkedChipIds.isNotEmpty()
            setOnClickListener {
                MainRecipesFilteringAnalytics.analyticsForFilterScreen(
                    appComponent.analytics(),
                    MainFilterAnalytics.CLEAR_SELECTION
                )
                WIYFAdaHelper.showMessage(
                    this@MainRecipesFilteringActivity,
                    R.string.whatsinyourfridge_clear_filter_message
                )
                // Resetting the slider fires its change listener, which dispatches LoadRangeSlider
                // with 0 and 12.
                binding.layoutMorePoints.rangeSliderPoints
                    .values = listOf(0f, 12f)
                clearSelectionTags()
                updateClearButton()
            }
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including on return from the ingredient search screen, so tags
        // and range are reloaded through the view model each time.
        viewModel.dispatch(Action.LoadMainFilter(binding.layoutMorePoints.rangeSliderPoints.values))
    }

    private fun renderState(viewState: State) {
        // Any other State leaves the screen unchanged.
        when (viewState) {
            is State.LoadRangeSliderValues -> renderRangeSlider(viewState.rangeSliderModel)
            is State.LoadMainFilter -> {
                renderExcludeTags(viewState.excludeTags)
                renderRangeSlider(viewState.rangeSliderModel)
                renderInitialTags(viewState.includeTags)
            }
            is State.CloseWithoutUpdate -> finish()
            is State.CloseWithUpdate -> backToRecipeResultsScreen()
            else -> Unit
        }
    }

    private fun setUpView() = binding.apply {
        textTitleRecipeFilter.visibility =
            if (isCalledFromResultScreen) View.GONE else View.VISIBLE

        // INVISIBLE keeps this text's space in the layout, while the title above is removed with
        // GONE.
        textWhatYouHave.visibility = if (isCalledFromResultScreen) View.INVISIBLE else View.VISIBLE

        textSearchIngredients.setOnClickListener(onSearchIngredients)

        layoutMorePoints.textExcludeIngredients.setOnClickListener {
            MainRecipesFilteringAnalytics.analyticsForFilterScreen(
                appComponent.analytics(),
                MainFilterAnalytics.EXCLUDE_INGREDIENT
            )
            callIncludeIngredients(false)
        }
        textMyIngredients.visibility = if (isCalledFromResultScreen) View.VISIBLE else View.GONE
        textViewMoreOptions.setOnClickListener { textView ->
            MainRecipesFilteringAnalytics.analyticsForFilterScreen(
                appComponent.analytics(),
                MainFilterAnalytics.VIEW_MORE_OPTIONS
            )
            // The view-more link hides itself, shows the points and exclude section, and then
            // moves focus to that section's title.
            textView.visibility = View.GONE
            binding.layoutMorePoints.root.visibility = View.VISIBLE
            onTapViewMoreRequestFocus()
        }
        btnFilterRecipes.setOnClickListener {
            clickViewRecipes()
        }

        layoutMorePoints.rangeSliderPoints.apply {
            // The listener is registered before the starting values are set below, so setting them
            // also dispatches LoadRangeSlider for the starting range.
            addOnChangeListener { rangeSlider, _, _ ->
                rangeSlider.validateValues()
                viewModel.dispatch(Action.LoadRangeSlider(values = rangeSlider.values))
            }
            values = listOf(minValue, maxValue)
            setLabelFormatter { WIYFAdaHelper.getLabelFormatter(it) }
        }
    }

    private fun setupNavigation() = toolbar.apply {
        // 16 is AppBarLayout's snap scroll flag
        scrollFlags = 16
        setSubtitleTextColor(ContextCompat.getColor(this@MainRecipesFilteringActivity, R.color.ww560))
        setBackgroundColor(ContextCompat.getColor(this@MainRecipesFilteringActivity, R.color.appBackground))
        setNavigationIcon(R.drawable.foundation_ic_close)
        setNavigationContentDescription(
            `$InternalALPlugin`.getStringNoDefaultValue(this@MainRecipesFilteringActivity, R.string.close)
        )
        setNavigationOnClickListener {
            onCloseClicked()
        }
        // Back presses use the same onCloseClicked path as the toolbar close icon, so both log the
        // dismiss event and dispatch CloseMainFilter.
        onBackPressedDispatcher.addCallback(
            this@MainRecipesFilteringActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onCloseClicked()
                }
            }
        )
    }

    private fun onCloseClicked() {
        MainRecipesFilteringAnalytics.analyticsForFilterScreen(appComponent.analytics(), MainFilterAnalytics.DISMISS_SCREEN)
        // The screen does not finish here. It finishes only when renderState receives
        // CloseWithoutUpdate or CloseWithUpdate.
        viewModel.dispatch(Action.CloseMainFilter)
    }

    private fun renderRangeSlider(rangeSliderModel: RangeSliderModel) = binding.layoutMorePoints
        .run {
            WIYFAdaHelper.updateRangeTextView(
                textMinPoints,
                rangeSliderModel.minValue,
                R.string.whatsinyourfridge_range_left
            )
            WIYFAdaHelper.updateRangeTextView(
                textMaxPoints,
                rangeSliderModel.maxValue,
                R.string.whatsinyourfridge_range_right
            )

            // The format string gets the minimum first, then the maximum.
            rangeSliderPoints.contentDescription =
                `$InternalALPlugin`.getStringNoDefaultValue(
                    this@MainRecipesFilteringActivity,
                    R.string.whatsinyourfridge_range_main_filter_content_description
                ).format(rangeSliderModel.minValue, rangeSliderModel.maxValue)
        }

    /**
     * true is passed by the add-ingredient link and false by the exclude-ingredient link.
     */
    private fun callIncludeIngredients(isCalledByIncludeIngredients: Boolean) {
        startActivity(
            AddIngredientSearchActivity
                .getIntent(this, isCalledByIncludeIngredients)
        )
    }

    private fun clickViewRecipes() {
        handleFilterAnalytics()
        // From the results screen, the filters are returned as a result. Otherwise, a new results
        // screen is started and this one stays open.
        if (isCalledFromResultScreen) backToRecipeResultsScreen() else navigateToRecipeResultScreen()
    }

    private fun renderExcludeTags(tags: List<Tag>) {
        chipExcludeGroupHandlerMain.updateChipGroup(tags)
        updateClearButton()
    }

    private fun renderInitialTags(tags: List<Tag>) {
        ingredientChipGroupHandlerMain.updateChipGroup(tags)
        updateClearButton()
    }

    private fun updateClearButton() {
        menuItem?.apply {
            // Clear is shown if any include chip is checked or the exclude group holds any chip.
            // For example, with no include chip checked and one exclude chip, clear is shown but
            // view-recipes stays disabled.
            isVisible = binding.tagsGroup.checkedChipIds.isNotEmpty() ||
                    binding.layoutMorePoints.tagChipExcludeGroup.childCount != 0
        }
        binding.btnFilterRecipes.isEnabled = binding.tagsGroup.checkedChipIds.isNotEmpty()
    }

    private fun backToRecipeResultsScreen() {
        // A result is set only for the results screen; otherwise the screen just finishes. Slider
        // values are truncated, so 3.7 becomes 3.
        if (isCalledFromResultScreen) {
            val rangeSliderValues = binding.layoutMorePoints.rangeSliderPoints.values
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(KEY_LIST_TAGS, getTags())
                    .putExtra(KEY_MIN_POINTS, rangeSliderValues[0].toInt())
                    .putExtra(KEY_MAX_POINTS, rangeSliderValues[1].toInt())
            )
        }
        finish()
    }

    private fun navigateToRecipeResultScreen() {
        val rangeSliderValues = binding.layoutMorePoints.rangeSliderPoints.values
        RecipeResultsActivity.startWith(
            this, getTags(), rangeSliderValues[0].toInt(), rangeSliderValues[1].toInt()
        )
    }

    private fun getTags(): ArrayList<Tag> =
        ArrayList(binding.tagsGroup.checkedChipIds.map { findViewById<Chip>(it) }.getTags())

    private fun clearSelectionTags() {
        ingredientChipGroupHandlerMain.deselectAll()
        // Exclude chips are removed rather than unchecked, so the exclude group's child count
        // drops to zero and updateClearButton can hide clear.
        chipExcludeGroupHandlerMain.updateChipGroup(emptyList())
        viewModel.dispatch(Action.ClearTags)
    }

    private fun removeExcludeTag(tag: Tag) = View.OnClickListener { view ->
        WIYFAdaHelper.removedTag(tag, this)
        // The chip view is removed before the view model is told, so the UI changes without
        // waiting for a new State.
        binding.layoutMorePoints.tagChipExcludeGroup.removeView(view)
        updateClearButton()
        MainRecipesFilteringAnalytics.removeIngredient(getAppComponent(application).analytics())
        viewModel.dispatch(Action.UpdateOrRemoveTags(ChipOperationHandler.RemoveExcludedTag(tag)))
    }

    private fun selectExcludeTags(tag: Tag): View.OnClickListener = View.OnClickListener { view: View ->
        chipExcludeGroupHandlerMain.updateChipWith(tag, view)
        viewModel.dispatch(Action.UpdateOrRemoveTags(ChipOperationHandler.UpdateExcludedTag(tag)))
    }

    private fun removeIncludeTag(tag: Tag) = View.OnClickListener { view ->
        WIYFAdaHelper.removedTag(tag, this)
        binding.tagsGroup.removeView(view)
        MainRecipesFilteringAnalytics.removeIngredient(getAppComponent(application).analytics())
        viewModel.dispatch(Action.UpdateOrRemoveTags(ChipOperationHandler.RemoveIncludedTag(tag)))
        updateClearButton()
    }

    private fun selectIncludeTags(tag: Tag): View.OnClickListener = View.OnClickListener { view: View ->
        ingredientChipGroupHandlerMain.updateChipWith(tag, view)
        viewModel.dispatch(Action.UpdateOrRemoveTags(ChipOperationHandler.UpdateIncludedTag(tag)))
        // The clear and view-recipes buttons are refreshed after each tap, since the tap can
        // change which include chips are checked.
        updateClearButton()
    }

    private fun onTapViewMoreRequestFocus() {
        binding.layoutMorePoints.titleSmartPoints.requestFocus()
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by the plugin before the activity uses it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        private const val KEY_LIST_TAGS = "keyListTags"
        private const val KEY_ACTIVITY_NAME = "keyActivityName"
        private const val KEY_MIN_POINTS = "KeyMinPoints"
        private const val KEY_MAX_POINTS = "KeyMaxPoints"
        /**
         * Min and max are sent as Float extras and read back with getFloatExtra. The result from
         * backToRecipeResultsScreen uses the same key names but Int values.
         */
        fun getIntent(context: Context, activityName: String, minPoints: Float = 0f, maxPoints: Float = 12f): Intent =
            Intent(context, MainRecipesFilteringActivity::class.java)
                .putExtra(KEY_ACTIVITY_NAME, activityName)
                .putExtra(KEY_MIN_POINTS, minPoints)
                .putExtra(KEY_MAX_POINTS, maxPoints)
    }

    private fun handleFilterAnalytics() = appComponent.run {
        val rangeSliderValues = binding.layoutMorePoints.rangeSliderPoints.values
        MainRecipesFilteringAnalytics.analyticsForFilterScreen(analytics(), MainFilterAnalytics.VIEW_RECIPES)
        MainRecipesFilteringAnalytics.smartPointRange(
            analytics(),
            rangeSliderValues[0].toInt(),
            rangeSliderValues[1].toInt()
        )
        MainRecipesFilteringAnalytics.filterIngredient(
            analytics(),
            binding.tagsGroup.checkedChipIds.size
        )
        // This count uses the checked chips in the exclude group, while updateClearButton uses the
        // group's child count.
        MainRecipesFilteringAnalytics.excludeIngredientCount(
            analytics(),
            binding.layoutMorePoints.tagChipExcludeGroup.checkedChipIds.size
        )
    }
}

internal fun List<Chip>.getTags(): List<Tag> {
    // Every Tag built here gets true as its second argument, whatever state its chip is in.
    return this.map { it.text.toString() }.map { Tag(it, true) }
}
