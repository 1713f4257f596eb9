/*
 * Loads the data for the cards, each as its own Single: tracking cards for the tracker date,
 * recipes for a discover collection, and the Headspace and Aaptiv cards. Only loadRecipes changes
 * shared state, through the FiltersManager instance it resets.
 */
package com.belvarex.food.mydaysummary.presentation.cards.domain

import com.belvarex.food.aaptiv.ModelManagerAaptiv
import com.belvarex.food.browse.discoverrecipes.DiscoverCollection
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipesResultsAdapter
import com.belvarex.food.browse.util.FiltersManager
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.headspace.data.repository.HeadspaceRepository
import com.belvarex.food.mydaysummary.presentation.cards.model.AaptivCard
import com.belvarex.food.mydaysummary.presentation.cards.model.HeadspaceCard
import com.belvarex.food.mydaysummary.presentation.cards.model.MyDayCards
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.util.TimeUtil
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.model.SearchFoods

import io.reactivex.Single

class MyDayCardsUseCase(private val userManager: UserManager,
                        private val trackerDateManager: TrackerDateManager,
                        private val modelManagerTracking: ModelManagerTracking,
                        private val foodSearchClient: FoodSearchClient,
                        private val headspaceRepository: HeadspaceRepository,
                        private val modelManagerAaptiv: ModelManagerAaptiv) {

    fun loadMyDayCards(): Single<MyDayCards> {
        // The user's activation date is read first, then cards are requested for the
        // TimeUtil-formatted tracker date together with that activation date. A failing getUser
        // fails the whole Single.
        return userManager.getUser()
                .map { UserDateUtil.getActivationDate(it) }
                .flatMap { activationDate ->
                    modelManagerTracking.getMyDayCards(TimeUtil.format(trackerDateManager.getTrackerDate()),
                            activationDate)
                }
    }

    fun loadRecipes(collection: DiscoverCollection): Single<SearchFoods> {
        val filtersManager = FiltersManager.getSharedInstance()
        // The reset runs before the sort value is read, so the value used comes from the reset
        // state. An empty value falls back to FOOD-S-FEAT.
        filtersManager.resetAllFilters()
        val sortByFiltersParam: String = if (filtersManager.sortByFilters.isEmpty()) {
            "FOOD-S-FEAT"
        } else {
            filtersManager.sortByFilters
        }

        // Facet filters are built from the reset filters and the given collection. The empty first
        // argument, 0L, the fixed field list and the image condition are the same on every
        // request.
        return foodSearchClient.getMyDayRecipesResults("", 0L, sortByFiltersParam,
                "_id,versionId,sourceType,name,_displayName,points,pointsPrecise,quantity,_servingDesc,images.SQUARE600,preparationTime",
                "(images.SQUARE600.width>0)",
                DiscoverRecipesResultsAdapter.getFacetFilters(filtersManager, collection))

    }

    /**
     * forceNetwork is passed straight through, as in loadAaptivCard. This class adds no caching of
     * its own.
     */
    fun loadHeadspaceCard(forceNetwork: Boolean): Single<HeadspaceCard> {
        return headspaceRepository.getHeadspaceCard(forceNetwork)
    }

    fun loadAaptivCard(forceNetwork: Boolean): Single<AaptivCard> {
        return modelManagerAaptiv.getAaptivCard(forceNetwork)
    }
}
