/*
 * Loads the My Day cards for the tracker's current date and pushes each result to the attached
 * view on the Android main thread. fetchMyDayCards sends the formatted tracker date and the user's
 * activation date. When the returned recipe card carries a collection, it chains a recipe search
 * whose results fill the carousel. The Headspace and Aaptiv cards load independently and pass
 * forceNetwork through. attachView should come first, because every update goes through the
 * nullable view, and errors are only logged.
 */
package com.belvarex.food.mydaysummary.presentation.cards

import com.belvarex.food.aaptiv.ModelManagerAaptiv
import com.belvarex.food.browse.discoverrecipes.DiscoverCollection
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsAdapter
import com.belvarex.food.browse.util.FiltersManager
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.headspace.data.repository.HeadspaceRepository
import com.belvarex.food.mydaysummary.presentation.cards.viewmodel.DailyTrackerSummaryContract
import com.belvarex.foundation.util.StringUtil
import com.belvarex.foundation.util.TimeUtil
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.model.SearchFoods

import io.reactivex.rxkotlin.subscribeBy

import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

class MyDayCardsViewModel(private val trackerDateManager: TrackerDateManager,
    private val modelManagerTracking: ModelManagerTracking,
    private val headspaceRepository: HeadspaceRepository,
    private val modelManagerAaptiv: ModelManagerAaptiv,
    private val foodSearchClient: FoodSearchClient) {
  /**
   * Stays null until attachView is called; each callback uses a safe call, so a result that
   * arrives with no view is dropped.
   */
  var myDayView: DailyTrackerSummaryContract.View? = null

  fun attachView(view: DailyTrackerSummaryContract.View) {
    this.myDayView = view
  }

  fun fetchMyDayCards() {
    // The view is read here as well, so fetching before attaching passes a null user to
    // getActivationDate.
    modelManagerTracking.getMyDayCards(TimeUtil.format(trackerDateManager.trackerDate),
        UserDateUtil.getActivationDate(myDayView?.getUser()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ myDayCards ->
          myDayView?.updateMyDayCards(myDayCards)

          // The carousel fetch starts only after the cards arrive, and only when both the recipe
          // card and its collection are non-null.
          myDayCards.recipeCard?.collectionFromRecipe?.let {
            fetchCarouselRecipes(it)
          }
        }, { Timber.e(it) })
  }

  private fun fetchCarouselRecipes(collection: DiscoverCollection) {
    val filtersManager: FiltersManager = FiltersManager.getSharedInstance()
    // The sort is read after the shared filters are reset; if it is empty, the literal
    // "FOOD-S-FEAT" is used instead.
    filtersManager.resetAllFilters()
    // Only recipes whose SQUARE600 image has a positive width are requested, with the listed
    // fields and facet filters taken from the collection.
    foodSearchClient.getMyDayRecipesResults("",
        0L,
        if (StringUtil.isEmpty(filtersManager.sortByFilters)) "FOOD-S-FEAT" else filtersManager.sortByFilters,
        "_id,versionId,sourceType,name,_displayName,points,pointsPrecise,quantity,_servingDesc,images.SQUARE600,preparationTime",
        "(images.SQUARE600.width>0)",
        DiscoverRecipesResultsAdapter.getFacetFilters(filtersManager, collection))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ recipesResult: SearchFoods? ->
          myDayView?.updateRecipeCarouselCards(recipesResult)
        }, { Timber.e(it) })
  }

  /**
   * Uses the RxJava 2 main-thread scheduler, unlike the RxJava 1 one used by the card and carousel
   * fetches.
   */
  fun fetchHeadspaceCard(forceNetwork: Boolean) {
    headspaceRepository.getHeadspaceCard(forceNetwork)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = { myDayView?.updateHeadspaceCard(it) }
        )
  }

  fun fetchAaptivCard(forceNetwork: Boolean) {
    // Follows the Headspace pattern; success goes to updateAaptiveCard.
    modelManagerAaptiv.getAaptivCard(forceNetwork)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = { myDayView?.updateAaptiveCard(it) }
        )
  }
}
