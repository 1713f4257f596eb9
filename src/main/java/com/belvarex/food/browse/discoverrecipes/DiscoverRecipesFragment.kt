/*
 * Shows the recipes browse screen as a Mavericks fragment. It dispatches a load when the view is
 * created. invalidate then turns the view-model state into a progress dialog, an error view, or an
 * upper and a lower DiscoverRecipesAdapter, depending on isLoading and pageState. A Compose header
 * with a create-recipe action and a Compose search button take the place of the classic toolbar
 * and search card. Scrolling to the bottom of the nested scroll view dispatches a load-more, and
 * its results go to the lower adapter. A second view model drives tracked-food toasts, and each
 * snackbar state object is shown at most once.
 */
package com.belvarex.food.browse.discoverrecipes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasActiveScreenName
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastManager
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.search.SearchButton
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.TrackedFoodSnackbarHelper
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.R
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.base.FoodBaseFragment
import com.belvarex.food.browse.discoverrecipes.presentation.Action
import com.belvarex.food.browse.discoverrecipes.presentation.DiscoverRecipesViewModel
import com.belvarex.food.browse.discoverrecipes.presentation.RecipesPageState
import com.belvarex.food.browse.discoverrecipes.presentation.State
import com.belvarex.food.browse.discoverrecipes.presentation.model.AllAlbumFeaturedUiModel
import com.belvarex.food.browse.discoverrecipes.search.DiscoverRecipesSearchActivity
import com.belvarex.food.browse.discoverrecipes.util.CreateRecipeDropDownMenu
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes
import com.belvarex.food.builder.recipe.BDSRecipeBuilderActivity
import com.belvarex.food.builder.recipe.RecipeBuilderActivity
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.databinding.FragmentDiscoverRecipesBinding
import com.belvarex.food.hasGlp
import com.belvarex.food.tracking.FoodTrackingAnalytics
import com.belvarex.food.whatsinyourfridge.WhatsInYourFridgeView
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.appAnalytics
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.program.experiments.RecipePointsEstimatorExperiment
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.tutorial.showcase.target.tutorialTag
import com.sydalio.android.`$InternalALPlugin`
import kotlinx.collections.immutable.persistentListOf

/**
 * This screen id is the one DiscoverRecipesDeepLinkPlugin looks for in the app config's tab items.
 */
val ScreenId.Companion.recipes: ScreenId
    get() = ScreenId("discover_recipes")

class DiscoverRecipesFragment :
    FoodBaseFragment(),
    MavericksView,
    HasActiveScreenName {
    // Set in onCreateView and cleared in onDestroyView. Everything that touches views relies on it
    // being non-null between those two calls.
    private var _binding: FragmentDiscoverRecipesBinding? = null
    private val viewModel: DiscoverRecipesViewModel by fragmentViewModel()
    /**
     * Read from the current binding on each access, so it follows the view after it is recreated.
     * It is null while there is no binding.
     */
    private val whatsInYourFridgeView: WhatsInYourFridgeView? get() = _binding?.whatsInYourFridgeView
    // Throws if read before onCreateView or after onDestroyView.
    private val binding get() = _binding!!
    // Both adapters are recreated on every LOADED render. Later pageState handlers update
    // whichever instance is current and do nothing while it is null.
    private var upperAdapter: DiscoverRecipesAdapter? = null
    private var lowerAdapter: DiscoverRecipesAdapter? = null

    private val trackingViewModel: TrackingViewModel by fragmentViewModel()
    private lateinit var trackedFoodSnackbarHelper: TrackedFoodSnackbarHelper
    // Holds the last Success value that produced a toast. It is compared by identity, so a
    // tracking state re-emitted for an unrelated field change does not show the same toast again.
    private var lastShownSnackBar: Any? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiscoverRecipesBinding.inflate(inflater, container, false)
        // Must be created before the trackingViewModel subscription below, whose callback reads
        // it.
        trackedFoodSnackbarHelper = TrackedFoodSnackbarHelper(trackingViewModel)
        // These setup calls all read binding, so they must run after the inflate above.
        setupBDSToolbar()
        setUpWhatsInYourFridgeView()
        setupCustomSearchView()
        registerLoadMoreListener()

        // UniqueOnly with a fixed id asks Mavericks not to redeliver a state this subscription has
        // already received, for example after the view is recreated. Each new state only schedules
        // invalidate through postInvalidate.
        viewModel.onEach(UniqueOnly("DiscoverRecipesFragment")) {
            postInvalidate()
        }

        trackingViewModel.onEach { state ->
            val snackBarStatus = state.snackBar
            val trackedMealTime = state.trackedMealTime
            val trackedFoodItem = state.justTrackedItem
            val selectedMealTimeByUser = state.userSelectedDateAndTime.userSelectedTimeOfDay

            when (snackBarStatus) {
                is Success -> {
                    // A ResetSnackbar state never shows a toast, and a Success value identical to
                    // the one last shown is skipped.
                    if (snackBarStatus() !is SnackBarState.ResetSnackbar && snackBarStatus !== lastShownSnackBar) {
                        lastShownSnackBar = snackBarStatus
                        // An UNKNOWN tracked meal time falls back to the time of day the user
                        // selected, and any other tracked time is used as it is.
                        val mealTime =
                            if (trackedMealTime == TimeOfDay.UNKNOWN) {
                                selectedMealTimeByUser
                            } else {
                                trackedMealTime
                            }
                        val snackBarTitle =
                            trackedFoodSnackbarHelper.getSnackBarMessage(
                                context = requireContext(),
                                snackBarState = snackBarStatus(),
                                selectedTimeOfDay = mealTime
                            )

                        val snackbarUndoAction =
                            trackedFoodSnackbarHelper.getSnackbarActionButton(
                                context = requireContext(),
                                snackBarState = snackBarStatus()
                            )

                        val toastType = trackedFoodSnackbarHelper.getToastType(snackbarState = snackBarStatus())

                        // The action calls trackOrRemove with the item, state and meal time
                        // captured here, passing null for the date and for the yesterday model.
                        // Dismissing the toast dispatches ResetSnackbar, which the check above
                        // then ignores.
                        val toastData =
                            ToastData(
                                message = snackBarTitle,
                                toastType = toastType,
                                actionLabel = snackbarUndoAction,
                                onToastActionClicked = {
                                    trackedFoodSnackbarHelper.trackOrRemove(
                                        justTrackedItem = trackedFoodItem,
                                        snackbarState = snackBarStatus,
                                        selectedTimeOfDay = mealTime,
                                        selectedDate = null,
                                        trackedYesterdayUiModel = null
                                    )
                                },
                                onToastDismissed = {
                                    trackingViewModel.dispatch(
                                        com.belvarex.e2etrackingflow.presentation.Action.ResetSnackbar
                                    )
                                }
                            )

                        // Unlike the activity's showSnackbar, this call also forwards the dismiss
                        // callback, so the tracking snackbar state is reset when the toast goes
                        // away.
                        ToastManager.showToast(
                            message = toastData.message,
                            actionLabel = toastData.actionLabel,
                            onActionClick = toastData.onToastActionClicked,
                            onToastDismissed = toastData.onToastDismissed,
                            toastType = toastData.toastType
                        )
                    }
                }
                else -> {
                    // Nothing to do here.
                }
            }
        }

        // This is the initial load. hasGlp is read again on each dispatch, both here and on retry
        // and load-more.
        viewModel.dispatch(Action.LoadAllAlbumFeatured(requireContext().hasGlp()))
        binding.errorView.onRetryClickListener = View.OnClickListener { viewModel.dispatch(Action.LoadAllAlbumFeatured(requireContext().hasGlp())) }
        binding.nestedScrollView.isNestedScrollingEnabled = true

        return binding.root
    }

    private fun registerLoadMoreListener() {
        binding.nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                if (scrollY + v.height == v.getChildAt(0).bottom) {
                    viewModel.dispatch(Action.LoadMoreAlbumFeatured(requireContext().hasGlp()))
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // The safe call skips the refresh when there is no binding.
        whatsInYourFridgeView?.updateEntryCard()
    }

    override fun onResume() {
        super.onResume()
        // The activity title changes only when the fragment was created with
        // createArgBundle(true). Missing arguments count as false.
        if (arguments?.getBoolean(IS_FROM_MAIN_ACTIVITY_KEY, false) == true) {
            requireActivity().setTitle(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.what_to_eat_tab_navigation_title))
        }
        // Refreshes the tracking state on every resume.
        trackingViewModel.dispatch(com.belvarex.e2etrackingflow.presentation.Action.RefreshState)
    }

    companion object {
        private const val IS_FROM_MAIN_ACTIVITY_KEY = "is_from_main_activity"
        private const val SCREEN_NAME = "discover_recipes"

        /**
         * Pass the result as the fragment arguments; onResume reads the flag from them.
         */
        fun createArgBundle(isFromMainActivity: Boolean): Bundle =
            bundleOf(
                IS_FROM_MAIN_ACTIVITY_KEY to isFromMainActivity
            )
    }

    private fun setupCustomSearchView() {
        // The classic search card is hidden, and the Compose search button set up below takes its
        // place.
        binding.trackingSearchCard.visibility = View.GONE

        binding.root.findViewById<ComposeView>(R.id.compose_search_toolbar).apply {
            setContent {
                WWTheme {
                    val searchHint = `$InternalALPlugin`.getStringCompose(com.belvarex.food.R.string.search_recipes)

                    val modifier =
                        Modifier
                            .background(color = WWTheme.systemTokens.fillSheet.colorRef)
                            .padding(Spacing16.dimen)

                    // Tapping opens the search activity with an empty query.
                    SearchButton(
                        text = searchHint,
                        onClick = {
                            DiscoverRecipesSearchActivity.startWithQuery(requireActivity(), "")
                        },
                        modifier = modifier
                    )
                }
            }
        }
    }

    private fun setUpWhatsInYourFridgeView() {
        whatsInYourFridgeView?.attachParentActivity(requireActivity())
        // With GLP the fridge card is hidden, but it has still been attached to the activity
        // above.
        if (requireContext().hasGlp()) {
            whatsInYourFridgeView?.visibility = View.GONE
        }
    }
    // Each call replaces any previous upper adapter, so its view holders are rebuilt from this
    // list.
    private fun setupUpperRecyclerView(upperAlbums: ArrayList<AllAlbumFeatured>) {
        upperAdapter = DiscoverRecipesAdapter(
            context = requireContext(),
            upperAlbums,
            onRecommendedSavedClicked = {
                viewModel.dispatch(Action.ToggleRecommendedFavorite(it))
            },
            onFeaturedSavedClicked = {
                viewModel.dispatch(Action.ToggleFeaturedFavorite(it))
            }
        )
        binding.upperSectionsRecipesRecyclerView.adapter = upperAdapter
    }

    private fun setupLowerRecyclerView(lowerAlbums: AllAlbumFeatured) {
        // The lower section always holds exactly one album entry, wrapped in a mutable list.
        lowerAdapter = DiscoverRecipesAdapter(
            context = requireContext(),
            mutableListOf(lowerAlbums),
            onRecommendedSavedClicked = {
                viewModel.dispatch(Action.ToggleRecommendedFavorite(it))
            },
            onFeaturedSavedClicked = {
                viewModel.dispatch(Action.ToggleFeaturedFavorite(it))
            }
        )
        binding.lowerRecipesRecyclerView.adapter = lowerAdapter
    }
    private fun handleLoadMore(lowerAlbums: AllAlbumFeatured?) {
        // A null album or null recipes becomes an empty list. The adapter passes it on only if it
        // already has a collection holder.
        lowerAdapter?.loadMore(lowerAlbums?.recipes.orEmpty())
    }

    private fun handleUpperAdapterUpdate(recommendedAlbums: ArrayList<AllAlbumFeatured>?) {
        // A null list leaves the upper adapter unchanged.
        if (recommendedAlbums != null) {
            upperAdapter?.updateAllAlbums(recommendedAlbums)
        }
    }

    private fun handleFeaturedFavUpdate(updatedFeaturedRecipe: Recipes?) {
        if (updatedFeaturedRecipe != null) {
            lowerAdapter?.updateFeaturedCollections(updatedFeaturedRecipe)
        }
    }

    override fun invalidate() {
        // While loading, the progress dialog is shown and pageState is not handled at all. The
        // page state is rendered only once isLoading is false.
        withState(viewModel) { state ->
            if (state.isLoading) {
                showProgressDialogWithMessage(R.string.loading)
            } else {
                dismissProgressDialogWithMessage()
                when (state.pageState) {
                    RecipesPageState.LOADED -> handleLoadedState(state)
                    // Load-more takes the lower album from the current allAlbumFeatured. Unless it
                    // is Success, the value is null and loadMore receives an empty list.
                    RecipesPageState.LOAD_MORE -> handleLoadMore(state.allAlbumFeatured()?.lowerAlbumFeatured)
                    // Both this state and PERSONAL_RECIPES_HEADER_UPDATE refill the existing upper
                    // adapter in place instead of rebuilding it.
                    RecipesPageState.RECOMMENDED_FAV_UPDATE -> handleUpperAdapterUpdate(state.allAlbumFeatured()?.upperAlbumFeatured)
                    // A featured-favourite change reaches only the collection holder of the lower
                    // adapter.
                    RecipesPageState.FEATURED_FAV_UPDATE -> handleFeaturedFavUpdate(state.updatedFeaturedRecipe)
                    RecipesPageState.PERSONAL_RECIPES_HEADER_UPDATE -> handleUpperAdapterUpdate(state.allAlbumFeatured()?.upperAlbumFeatured)
                    else -> { /* No action needed for other states */ }
                }
            }
        }
    }

    // Runs on every invalidate while pageState is LOADED. Each state emission in that page state
    // therefore rebuilds both adapters and dispatches the header tracking action again.
    // Uninitialized and Loading values of allAlbumFeatured do nothing.
    private fun handleLoadedState(state: State) {
        when (val allAlbumFeaturedData = state.allAlbumFeatured) {
            is Success -> {
                renderAllAlbumFeaturesLoadedState(allAlbumFeaturedData())
                viewModel.dispatch(Action.TrackPersonalRecipesHeaderUpdates)
            }
            is Fail -> renderErrorState()
            else -> {
                /* No action needed for other states */
            }
        }
    }

    private fun renderAllAlbumFeaturesLoadedState(allAlbumFeatured: AllAlbumFeaturedUiModel) {
        binding.errorView.visibility = View.GONE
        dismissProgressDialogWithMessage()
        setupUpperRecyclerView(allAlbumFeatured.upperAlbumFeatured)
        setupLowerRecyclerView(allAlbumFeatured.lowerAlbumFeatured)
    }

    private fun renderErrorState() {
        // Any existing adapters stay attached; only the error view's visibility changes.
        binding.errorView.visibility = View.VISIBLE
        dismissProgressDialogWithMessage()
    }

    override fun onDestroyView() {
        // The binding is cleared before super, so whatsInYourFridgeView and any later
        // binding-based reads see no view from this point on.
        _binding = null
        super.onDestroyView()
    }

    // The RECIPE_CREATION_BDS feature flag chooses between the two builder activities. The
    // create-recipe analytics event is tracked in either case.
    fun onCreateRecipeTapped() {
        if (isEnabled(FoodFeature.RECIPE_CREATION_BDS)) {
            BDSRecipeBuilderActivity.startWith(requireActivity())
        } else {
            RecipeBuilderActivity.startWith(requireActivity())
        }
        FoodTrackingAnalytics.trackCreateRecipeItem(appAnalytics)
    }

    private fun setupBDSToolbar() {
        binding.root.findViewById<ComposeView>(R.id.discover_compose_toolbar).apply {
            setContent {
                // Taken from the composition's context and read again on each recomposition of
                // this content.
                val analytics = getAppComponent(LocalContext.current).analytics()
                val screenName = ScreenName(SCREEN_NAME)
                val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                // remember keeps the drop-down's open state across recompositions of this
                // ComposeView's content.
                var dropDownMenuExpanded by remember { mutableStateOf(false) }
                WWTheme {
                    // Sets the fragment root's background as a side effect, using the sheet fill
                    // color from the surrounding WWTheme.
                    SetupFragmentBackground()
                    Box(contentAlignment = Alignment.TopStart) {
                        SecondaryHeader(
                            title = `$InternalALPlugin`.getStringCompose(com.belvarex.food.R.string.recipes),
                            onBackPressed = {
                                onBackPressedDispatcher?.onBackPressed()
                            },
                            showBackButton = true,
                            type = HeaderType.Secondary.Page,
                            actions = {
                                HeaderAction.Icon(
                                    icon = WWIcon.Tintable.addPlus,
                                    label = `$InternalALPlugin`.getStringCompose(com.belvarex.food.R.string.create_recipe),
                                    onClick = {
                                        analytics.forScreen(screenName)
                                            .track(AnalyticsEvent.Action("plus_menu_open"))
                                        if (RecipePointsEstimatorExperiment.isRecipeEstimatorOn()) {
                                            // This branch runs only with the estimator experiment
                                            // on: the drop-down opens instead of a builder
                                            // starting. The plus_menu_open event above is tracked
                                            // in both branches.
                                            dropDownMenuExpanded = true
                                        } else {
                                            onCreateRecipeTapped()
                                        }
                                    },
                                    modify = {
                                        it.tutorialTag("RECIPES_RPE_TUTORIAL_TAG")
                                    }
                                ).render(Modifier)
                            },
                            titleContentDescription = `$InternalALPlugin`.getStringCompose(com.belvarex.food.R.string.recipes)
                        )

                        // Opened by the header's plus action and closed through onDismissRequest,
                        // both by way of dropDownMenuExpanded.
                        CreateRecipeDropDownMenu(
                            isExpanded = dropDownMenuExpanded,
                            onDismissRequest = {
                                dropDownMenuExpanded = false
                            }
                        )
                    }
                }
            }
        }
    }

    // Built on each read from the same constant that the header uses for its analytics screen
    // name.
    override val activeScreenName: ScreenName get() = ScreenName(SCREEN_NAME)

    @Composable
    private fun SetupFragmentBackground() {
        // Sets a View property from composable code, so it runs again whenever this function
        // recomposes.
        binding.root.setBackgroundColor(WWTheme.systemTokens.fillSheet.colorRef.toArgb())
    }
}
