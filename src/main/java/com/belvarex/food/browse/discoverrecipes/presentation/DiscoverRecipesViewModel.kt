/*
 * Drives the discover-recipes screen through Mavericks state: a full load combines the first page
 * of albums with the personal recipes header and recipe recommendations into an
 * AllAlbumFeaturedUiModel, and later pages are appended in steps of 15. handleAction routes each
 * Action to a loader, a favorite toggle or the header listener, and results reach the view through
 * State.allAlbumFeatured and pageState. Paging counters and the two running jobs are plain fields
 * outside State, mutated from reducers and launches. Favorite toggles and load-more read the
 * already loaded allAlbumFeatured, so they are meant to run after a full load has produced a
 * Success.
 */
package com.belvarex.food.browse.discoverrecipes.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.browse.common.presentation.recipecard.RecipeCardUiModel
import com.belvarex.food.browse.discoverrecipes.DiscoverViewType
import com.belvarex.food.browse.discoverrecipes.domain.DiscoverRecipesUseCase
import com.belvarex.food.browse.discoverrecipes.presentation.model.AllAlbumFeaturedUiModel
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.AllAlbumFeatured
import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes
import com.belvarex.food.browse.model.PersonalRecipesHeaderModel
import com.belvarex.food.common.requests.FavoriteFoodRequest
import com.belvarex.food.favorites.data.FoodFavoriteRepository
import com.belvarex.food.mydaysummary.presentation.mapper.RecipeRecsWeeklyRecipesModelMapper
import com.belvarex.food.reciperecommendations.model.RecipeRecommendations
import com.belvarex.food.recipes.data.RecipeRepository
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.mapper.MyDayCardsTemplatesModelMapper
import com.belvarex.myday.summary.MyDaySummaryUseCase
import com.belvarex.space.mydaysummary.mydaytemplate.model.CarouselCardContentData
import com.belvarex.space.mydaysummary.mydaytemplate.model.CarouselCardTemplate
import com.belvarex.space.mydaysummary.mydaytemplate.model.DefaultTemplate
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardTemplate
import com.belvarex.space.mydaysummary.mydaytemplate.model.RecipeCardTemplate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Built by the companion factory, which takes every dependency from the food and my-day component
 * singletons of the hosting activity.
 */
internal class DiscoverRecipesViewModel constructor(
    internal val discoverRecipesUseCase: DiscoverRecipesUseCase,
    private val recipeRepository: RecipeRepository,
    private val myDaySummaryUseCase: MyDaySummaryUseCase,
    private val myDayCardsTemplatesModelMapper: MyDayCardsTemplatesModelMapper,
    private val foodFavoriteRepository: FoodFavoriteRepository,
) : BaseViewModel<Action, State>(State()) {

    /**
     * Held so a new full load can cancel the previous collection before it writes stale results
     * into state.
     */
    private var loadAllAlbumFeaturedJob: Job? = null
    /**
     * Held so repeated header tracking requests replace the running listener instead of stacking
     * collectors.
     */
    private var personalRecipesHeaderJob: Job? = null

    /**
     * Paging fields live outside State, so they are not part of Mavericks snapshots; hasMore turns
     * false after an empty page and stays so until resetPagination.
     */
    internal var hasMore: Boolean = true
    internal var isLoadingMore: Boolean = false
    /**
     * Next page offset: the full load asks for offset 0, so the first load-more asks for 15, then
     * 30, 45 and so on for each non-empty page.
     */
    internal var offset: Int = 15

    /**
     * Every Action is handled here; TrackPersonalRecipesHeaderUpdates is an object, so it is
     * matched without `is`.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadAllAlbumFeatured -> loadAllAlbumFeatured(action.isGlp1)
            is Action.LoadMoreAlbumFeatured -> loadMoreCollections(action.isGlp1)
            is Action.ToggleRecommendedFavorite -> handleToggleRecommendedFavorite(action.recipe)
            is Action.ToggleFeaturedFavorite -> handleToggleFeaturedFavorite(action.recipe)
            Action.TrackPersonalRecipesHeaderUpdates -> listenToPersonalRecipesHeaderUpdates()
        }
    }

    /**
     * Resetting to IDLE first makes the later RECOMMENDED_FAV_UPDATE differ from the current
     * pageState even when the previous toggle left it at that value.
     */
    private fun handleToggleRecommendedFavorite(recipe: RecipeCardUiModel) {
        setState { copy(pageState = RecipesPageState.IDLE) }

        // isSaved picks the direction: a saved card is removed, any other card is added.
        if (recipe.isSaved) removeRecommendedFromFavorite(recipe)
        else addRecommendedToFavorite(recipe)
    }

    /**
     * Adds a recommended card to favorites; the request defaults versionId to an empty string and
     * quantity to 1f (quantity 2 becomes 2.0f), and sourceType must be non-null.
     */
    private fun addRecommendedToFavorite(recipe: RecipeCardUiModel) {
        suspend {
            foodFavoriteRepository.addToFavorite(
                FavoriteFoodRequest(
                    id = recipe.id,
                    versionId = recipe.versionId ?: "",
                    sourceType = recipe.sourceType!!,
                    quantity = recipe.quantity?.toFloat() ?: 1f
                )
            )
        }.execute { favResponse ->
            when (favResponse) {
                is Fail -> copy(pageState = RecipesPageState.IDLE)
                // Both failure and the initial state leave the page IDLE, so only Loading shows
                // progress.
                Uninitialized -> copy(pageState = RecipesPageState.IDLE)
                is Loading -> copy(pageState = RecipesPageState.LOADING)
                is Success -> {
                    // The reducer reads the loaded model from the current state; index 1 of
                    // upperAlbumFeatured is expected to be the recommendation carousel, which
                    // discoverCollectionList places right after the personal header album.
                    val model = allAlbumFeatured()?.copy()
                    // find the card inside recommended recipes
                    val recommendedRecipeCards = (model?.upperAlbumFeatured?.get(1)
                        ?.recommendedRecipes?.contentData as CarouselCardContentData)
                        .cards?.filterIsInstance<RecipeCardTemplate>()?.toMutableList()
                    // Only the first card whose foodId matches is replaced, by index, with a copy
                    // holding the new entryId and isFavorite true; if none matches, the list is
                    // left as it was. Cards that are not RecipeCardTemplate were filtered out
                    // above and are absent from the rebuilt list.
                    recommendedRecipeCards?.find { it.contentData.foodId == recipe.id }?.let { card ->
                        recommendedRecipeCards[recommendedRecipeCards.indexOf(card)] =
                            card.copy(
                                contentData = card.contentData.copy(
                                    entryId = favResponse().success?.entryId,
                                    isFavorite = true
                                )
                            )
                    }

                    // Rebuilds the upper list as a new ArrayList: entry 0 kept, entry 1 replaced
                    // by a carousel copy carrying the updated cards, then every entry from index 2
                    // appended; five albums give [0, new 1, 2, 3, 4].
                    val updatedUpperAlbumFeatured = model.copy(
                        upperAlbumFeatured = arrayListOf(
                            model.upperAlbumFeatured[0],
                            model.upperAlbumFeatured[1].copy(
                                recommendedRecipes = (model.upperAlbumFeatured[1].recommendedRecipes as CarouselCardTemplate).copy(
                                    contentData = (model.upperAlbumFeatured[1].recommendedRecipes?.contentData as CarouselCardContentData).copy(
                                        cards = recommendedRecipeCards
                                    )
                                )
                            )
                        ).apply { addAll(model.upperAlbumFeatured.drop(2)) }
                    )
                    // The repository is told of the new favorite inside the reducer, only on
                    // success.
                    foodFavoriteRepository.favAdded()
                    // RECOMMENDED_FAV_UPDATE together with a fresh Success lets the view redraw
                    // the carousel from the new model.
                    copy(
                        allAlbumFeatured = Success(updatedUpperAlbumFeatured),
                        pageState = RecipesPageState.RECOMMENDED_FAV_UPDATE
                    )
                }
            }
        }
    }

    /**
     * Removes a recommended card; the removal is keyed by id, the string form of sourceType and
     * the entry id, defaulting to an empty string when the card has none.
     */
    private fun removeRecommendedFromFavorite(recipe: RecipeCardUiModel) {
        suspend {
            foodFavoriteRepository.removeFromFavorite(
                id = recipe.id,
                sourceType = recipe.sourceType.toString(),
                favoriteEntryId = recipe.entryId ?: ""
            )
        }.execute { favResponse ->
            when (favResponse) {
                is Fail -> copy(pageState = RecipesPageState.IDLE)
                Uninitialized -> copy(pageState = RecipesPageState.LOADING)
                is Loading -> copy(pageState = RecipesPageState.LOADING)
                is Success -> {
                    val model = allAlbumFeatured()?.copy()
                    // find the card inside recommended recipes and update it
                    val recommendedRecipeCards = (model?.upperAlbumFeatured?.get(1)
                        ?.recommendedRecipes?.contentData as CarouselCardContentData)
                        .cards?.filterIsInstance<RecipeCardTemplate>()?.toMutableList()
                    // Only isFavorite is cleared; the card keeps whatever entryId it had.
                    recommendedRecipeCards?.find { it.contentData.foodId == recipe.id }?.let { card ->
                        recommendedRecipeCards[recommendedRecipeCards.indexOf(card)] =
                            card.copy(
                                contentData = card.contentData.copy(
                                    isFavorite = false
                                )
                            )
                    }

                    val updatedUpperAlbumFeatured = model.copy(
                        upperAlbumFeatured = arrayListOf(
                            model.upperAlbumFeatured[0],
                            model.upperAlbumFeatured[1].copy(
                                recommendedRecipes = (model.upperAlbumFeatured[1].recommendedRecipes as CarouselCardTemplate).copy(
                                    contentData = (model.upperAlbumFeatured[1].recommendedRecipes?.contentData as CarouselCardContentData).copy(
                                        cards = recommendedRecipeCards
                                    )
                                )
                            )
                        ).apply { addAll(model.upperAlbumFeatured.drop(2)) }
                    )
                    // The repository hears of the removal only after a successful response.
                    foodFavoriteRepository.favRemoved()
                    copy(
                        allAlbumFeatured = Success(updatedUpperAlbumFeatured),
                        pageState = RecipesPageState.RECOMMENDED_FAV_UPDATE
                    )
                }
            }
        }
    }

    /**
     * Same IDLE reset and direction choice as the recommended toggle, for cards in the featured
     * collections.
     */
    private fun handleToggleFeaturedFavorite(recipe: RecipeCardUiModel) {
        setState { copy(pageState = RecipesPageState.IDLE) }

        if (recipe.isSaved) removeFeaturedFromFavorite(recipe)
        else addFeaturedToFavorite(recipe)
    }

    /**
     * Unlike the recommended path, the featured path mutates recipe objects in place and reports
     * the touched collection instead of rebuilding allAlbumFeatured.
     */
    private fun removeFeaturedFromFavorite(recipeCardUiModel: RecipeCardUiModel) {
        suspend {
            foodFavoriteRepository.removeFromFavorite(
                id = recipeCardUiModel.id,
                sourceType = recipeCardUiModel.sourceType.toString(),
                favoriteEntryId = recipeCardUiModel.entryId ?: ""
            )
        }.execute { favResponse ->
            when (favResponse) {
                is Fail -> copy(pageState = RecipesPageState.IDLE)
                Uninitialized -> copy(pageState = RecipesPageState.IDLE)
                is Loading -> copy(pageState = RecipesPageState.LOADING)
                is Success -> {
                    // Called before the state scan, so the repository hears of the removal even if
                    // no card matches.
                    foodFavoriteRepository.favRemoved()
                    // A data class copy() is shallow, so the recipes mutated below are the same
                    // instances held by the current allAlbumFeatured.
                    val model = allAlbumFeatured()?.copy()
                    // find the card inside featured recipes; the last collection containing it is reported
                    var featuredRecipes: Recipes? = null
                    // Each collection is searched; in each, the first recipe with a matching _id
                    // is marked, and featuredRecipes ends as the last collection that had one, or
                    // null when none did.
                    model?.lowerAlbumFeatured?.recipes?.forEach { collection ->
                        collection.recipes?.find {
                            it._id == recipeCardUiModel.id
                        }?.let {
                            it.isFavorite = false
                            featuredRecipes = collection
                        }
                    }

                    // allAlbumFeatured is not replaced; the view gets FEATURED_FAV_UPDATE and the
                    // collection to refresh.
                    copy(
                        pageState = RecipesPageState.FEATURED_FAV_UPDATE,
                        updatedFeaturedRecipe = featuredRecipes
                    )
                }
            }
        }
    }

    /**
     * Builds the same add request as the recommended path, with the same defaults and the non-null
     * sourceType requirement.
     */
    private fun addFeaturedToFavorite(recipeCardUiModel: RecipeCardUiModel) {
        suspend {
            foodFavoriteRepository.addToFavorite(
                FavoriteFoodRequest(
                    id = recipeCardUiModel.id,
                    versionId = recipeCardUiModel.versionId ?: "",
                    sourceType = recipeCardUiModel.sourceType!!,
                    quantity = recipeCardUiModel.quantity?.toFloat() ?: 1f
                )
            )
        }.execute { favResponse ->
            when (favResponse) {
                is Fail -> copy(pageState = RecipesPageState.IDLE)
                Uninitialized -> copy(pageState = RecipesPageState.IDLE)
                is Loading -> copy(pageState = RecipesPageState.LOADING)
                is Success -> {
                    // Notified before the scan, as in the featured removal path.
                    foodFavoriteRepository.favAdded()
                    val model = allAlbumFeatured()?.copy()
                    // find the card inside featured recipes; the last collection containing it is reported
                    var featuredRecipes: Recipes? = null
                    model?.lowerAlbumFeatured?.recipes?.forEach { collection ->
                        collection.recipes?.find {
                            it._id == recipeCardUiModel.id
                        }?.let {
                            it.isFavorite = true
                            // Stores the entry id from the response, or null when the response has
                            // no success payload or no entryId.
                            it.favoriteEntryId = favResponse().success?.entryId
                            featuredRecipes = collection
                        }
                    }

                    copy(
                        pageState = RecipesPageState.FEATURED_FAV_UPDATE,
                        updatedFeaturedRecipe = featuredRecipes
                    )
                }
            }
        }
    }

    /**
     * Restores the starting paging values so a fresh full load pages again from offset 15.
     */
    private fun resetPagination() {
        hasMore = true
        isLoadingMore = false
        offset = 15
    }

    private fun loadAllAlbumFeatured(isGlp1: Boolean) {
        resetPagination()
        // Cancelling first stops an earlier collection from overwriting the result of this one.
        loadAllAlbumFeaturedJob?.cancel()
        loadAllAlbumFeaturedJob = viewModelScope.launch {
            // catch turns an upstream exception into Fail, onStart puts Loading first, and take(2)
            // ends collection after Loading plus the first result, so later emissions of the
            // combined flow never reach this collector.
            loadAllAlbumCollectionsFlow(isGlp1)
                .catch { emit(Fail(it)) }
                .onStart { emit(Loading()) }
                .take(2)
                .collect {
                    // Any other Async value, such as Uninitialized, leaves state untouched.
                    when (it) {
                        is Loading -> {
                            setState {
                                copy(pageState = RecipesPageState.LOADING)
                            }
                        }
                        is Success -> {
                            setState { copy(allAlbumFeatured = it, pageState = RecipesPageState.LOADED) }
                        }
                        is Fail -> {
                            // On failure the previously loaded allAlbumFeatured is kept; only
                            // pageState changes.
                            setState { copy(pageState = RecipesPageState.IDLE) }
                        }
                        else -> {
                            // no-op
                        }
                    }
                }
        }
    }

    /**
     * Keeps the personal header album current after the full load's collection has ended,
     * replacing the header in place for each emission.
     */
    private fun listenToPersonalRecipesHeaderUpdates() {
        personalRecipesHeaderJob?.cancel()
        personalRecipesHeaderJob = viewModelScope.launch {
            getPersonalRecipesHeaderFlow().collect { header ->
                // refresh the personal recipes header card of the loaded albums
                setState {
                    // When allAlbumFeatured holds no value yet, state is returned unchanged and
                    // the header is dropped; only albums whose viewType is PERSONAL_RECIPES get
                    // the new header.
                    allAlbumFeatured()?.let { model ->
                        copy(
                            allAlbumFeatured = Success(
                                model.copy(
                                    upperAlbumFeatured = ArrayList(model.upperAlbumFeatured.map { album ->
                                        if (album.viewType == DiscoverViewType.PERSONAL_RECIPES.viewType) {
                                            album.copy(personalRecipesHeaderModel = header)
                                        } else {
                                            album
                                        }
                                    })
                                )
                            )
                        )
                    } ?: this
                }
            }
        }
    }

    /**
     * combine emits only once each source has emitted, so the header and recommendation flows fall
     * back to a single null through onEmpty when they complete empty, for example after their
     * catch swallowed an error.
     */
    private suspend fun loadAllAlbumCollectionsFlow(isGlp1: Boolean): Flow<Async<AllAlbumFeaturedUiModel>> {
        val personalRecipesHeaderFlow = getPersonalRecipesHeaderFlow().onEmpty<PersonalRecipesHeaderModel?> { emit(null) }
        // Emits the first page of albums once; its errors are not caught here and reach the catch
        // in loadAllAlbumFeatured as Fail.
        val mainAlbumsFlow = flow {
            discoverRecipesUseCase.getAlbumV4(0, isGlp1).run {
                emit(this)
            }
        }
        // mapLatest pairs each recommendation result with its card template; the suppression
        // covers the opt-in that mapLatest requires.
        @Suppress("OPT_IN_USAGE")
        val featuredRecipesFlow = getRecipeRecommendationsFlow().mapLatest { recipeRecommendations ->
            recipeRecommendations to getMyDayCardTemplate(recipeRecommendations)
        }.onEmpty<Pair<RecipeRecommendations, MyDayCardTemplate>?> { emit(null) }
        // With recommendations present the model is built by loadRecommendedRecipes, otherwise
        // from albums alone; the lower model is the first entry of the lower list, the
        // COLLECTION_CARD album built when albums is not null.
        return combine(
            personalRecipesHeaderFlow,
            mainAlbumsFlow,
            featuredRecipesFlow
        ) { header, albums, featuredRecipes ->
            Success(
                featuredRecipes?.let { (recipeRecommendations, weeklyRecipesTemplate) ->
                    loadRecommendedRecipes(
                        AllAlbumFeatured(recipes = albums),
                        recipeRecommendations,
                        weeklyRecipesTemplate,
                        header
                    )
                } ?: AllAlbumFeaturedUiModel(
                    upperAlbumFeatured = discoverCollectionList(AllAlbumFeatured(recipes = albums), true, header),
                    lowerAlbumFeatured = discoverCollectionList(AllAlbumFeatured(recipes = albums), false, header).first()
                )
            )
        }
    }

    /**
     * Ignored while a page is in flight or after an empty page ended paging.
     */
    private fun loadMoreCollections(isGlp1: Boolean) {
        if (!isLoadingMore && hasMore) {
            isLoadingMore = true
            // The albums are appended to the state at the time the response arrives.
            withState { state ->
                suspend {
                    discoverRecipesUseCase.getAlbumV4(offset, isGlp1)
                }.execute {
                    when (it) {
                        is Fail -> {
                            isLoadingMore = false
                            copy(
                                pageState = RecipesPageState.IDLE
                            )
                        }
                        Uninitialized -> {
                            isLoadingMore = false
                            copy(
                                pageState = RecipesPageState.LOAD_MORE
                            )
                        }
                        is Loading -> {
                            copy(
                                pageState = RecipesPageState.LOAD_MORE
                            )
                        }
                        is Success -> {
                            // isLoadingMore is cleared on Success and Fail but stays true through
                            // Loading, so calls made meanwhile are dropped by the guard.
                            isLoadingMore = false
                            val data = it()
                            // A non-empty page is turned into lower-style entries, a collection
                            // card plus a weekly entry when featured has hits, appended after the
                            // existing upper albums, and offset grows by 15; an empty page only
                            // sets hasMore to false.
                            val success = allAlbumFeatured()?.run {
                                val upperAlbums = upperAlbumFeatured.toMutableList()
                                if (data.isNotEmpty()) {
                                    upperAlbums.addAll(discoverCollectionList(AllAlbumFeatured(recipes = data), false, null))
                                    offset += 15
                                } else hasMore = false
                                copy(upperAlbumFeatured = ArrayList(upperAlbums))
                            }
                            // Without a loaded model the fetched page is not applied and the
                            // existing allAlbumFeatured value is kept.
                            copy(
                                pageState = RecipesPageState.LOADED,
                                allAlbumFeatured = success?.let { Success(it) } ?: allAlbumFeatured
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Emits once both saved and created headers have emitted, then on each change of either; an
     * error ends the flow quietly through the empty catch.
     */
    private fun getPersonalRecipesHeaderFlow(): Flow<PersonalRecipesHeaderModel> =
        combine(
            recipeRepository.getSavedRecipesHeader(),
            recipeRepository.getCreatedRecipesHeader()
        ) { savedRecipesHeader, createdRecipesHeader ->
            PersonalRecipesHeaderCombiner(savedRecipesHeader, createdRecipesHeader)
        }.catch {}

    /**
     * Uses the cached my-day summary, without forcing the network or a pull-to-refresh, and passes
     * its remaining daily points to the recommendation call; one emission, or none if anything
     * throws.
     */
    private suspend fun getRecipeRecommendationsFlow(): Flow<RecipeRecommendations> = flow {
        emit(
            discoverRecipesUseCase.loadRecipeRecommendations(
                myDaySummaryUseCase.getMyDaySummary(
                    forceNetwork = false,
                    pullToRefresh = false
                ).pointsDetails.dailyPointsRemaining
            )
        )
    }.catch {}

    /**
     * An empty recipe list yields a DefaultTemplate, so the recommendation album still gets a
     * template even with nothing to show.
     */
    fun getMyDayCardTemplate(recipeRecommendations: RecipeRecommendations): MyDayCardTemplate {
        val recipesData = RecipeRecsWeeklyRecipesModelMapper(null, recipeRecommendations)
        return if (recipesData.recipeList.isNotEmpty()) {
            myDayCardsTemplatesModelMapper.mapWeeklyRecipesTemplate(
                null,
                recipesData,
                0,
                true
            )
        } else {
            DefaultTemplate()
        }
    }

    /**
     * featured is cleared in every branch, so the lower list holds only the collection card; the
     * weekly template is attached as recommendedRecipes only when recommended recipes or featured
     * hits exist.
     */
    private fun loadRecommendedRecipes(
        model: AllAlbumFeatured,
        recommendedRecipeCards: RecipeRecommendations,
        weeklyRecipesTemplate: MyDayCardTemplate,
        personalRecipesHeader: PersonalRecipesHeaderModel?,
    ): AllAlbumFeaturedUiModel {
        return try {
            // A null featuredRecipes makes hits null, which isNullOrEmpty treats as empty; so
            // empty recommendedRecipes with null featuredRecipes yields collections only.
            if (recommendedRecipeCards.recommendedRecipes.isNullOrEmpty() && recommendedRecipeCards.featuredRecipes?.hits.isNullOrEmpty()) {
                // return only collections if recommended recipes are not available
                AllAlbumFeaturedUiModel(
                    upperAlbumFeatured = discoverCollectionList(
                        model.copy(featured = null),
                        true,
                        personalRecipesHeader
                    ),
                    lowerAlbumFeatured = discoverCollectionList(
                        model.copy(featured = null),
                        false,
                        personalRecipesHeader
                    ).first()
                )
            } else {
                AllAlbumFeaturedUiModel(
                    upperAlbumFeatured = discoverCollectionList(
                        model.copy(featured = null, recommendedRecipes = weeklyRecipesTemplate),
                        true,
                        personalRecipesHeader
                    ),
                    lowerAlbumFeatured = discoverCollectionList(
                        model.copy(featured = null, recommendedRecipes = weeklyRecipesTemplate),
                        false,
                        personalRecipesHeader
                    ).first()
                )
            }
        } catch (e: Exception) {
            // fail safe return only collections if there is an error
            AllAlbumFeaturedUiModel(
                upperAlbumFeatured = discoverCollectionList(
                    model.copy(featured = null),
                    true,
                    personalRecipesHeader
                ),
                lowerAlbumFeatured = discoverCollectionList(
                    model.copy(featured = null),
                    false,
                    personalRecipesHeader
                ).first()
            )
        }
    }

    /**
     * The upper list always starts with the personal header album, followed by the recommendation
     * album only when recommendedRecipes is not null, which is the index 1 the recommended toggles
     * rely on. The lower list holds the collection card when recipes is not null, then the weekly
     * album. Each call returns a new list.
     */
    internal fun discoverCollectionList(
        allAlbumFeatured: AllAlbumFeatured,
        isUpper: Boolean,
        personalRecipesHeaderModel: PersonalRecipesHeaderModel?,
    ): ArrayList<AllAlbumFeatured> {
        return ArrayList<AllAlbumFeatured>().apply {
            if (isUpper) {
                add(
                    AllAlbumFeatured(
                        viewType = DiscoverViewType.PERSONAL_RECIPES.viewType,
                        personalRecipesHeaderModel = personalRecipesHeaderModel
                    )
                )
                allAlbumFeatured.recommendedRecipes?.let { recommendedRecipes ->
                    add(
                        AllAlbumFeatured(
                            viewType = DiscoverViewType.DISCOVER_RECIPE_RECOMMENDATION.viewType,
                            recommendedRecipes = recommendedRecipes
                        )
                    )
                }
            } else {
                allAlbumFeatured.recipes?.let { recipes ->
                    add(
                        AllAlbumFeatured(
                            viewType = DiscoverViewType.COLLECTION_CARD.viewType,
                            recipes = recipes
                        )
                    )
                }
                // takeIf drops a featured block whose hits list is empty, so no weekly album is
                // added for it.
                allAlbumFeatured.featured?.takeIf { it.hits.isNotEmpty() }?.let { featured ->
                    add(
                        AllAlbumFeatured(
                            viewType = DiscoverViewType.DISCOVER_WEEKLY_RECIPES.viewType,
                            featured = featured
                        )
                    )
                }
            }
        }
    }

    /**
     * Mavericks calls create to build the view model; each call asks the food component for a new
     * discover-recipes subcomponent to obtain the use case.
     */
    companion object : MavericksViewModelFactory<DiscoverRecipesViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): DiscoverRecipesViewModel {
            val foodComponent = FoodSingleton.getComponent(viewModelContext.activity)
            val myDayComponent = MyDaySingleton.getMyDayComponent(viewModelContext.activity)
            return DiscoverRecipesViewModel(
                foodComponent.plusDiscoverRecipesComponent().discoverRecipesUseCase(),
                foodComponent.recipeRepository(),
                myDayComponent.myDaySummaryUseCase(),
                myDayComponent.myDayCardsTemplatesModelMapper(),
                foodComponent.foodFavoritesRepository()
            )
        }
    }
}
