/*
 * Shows ingredient search results for a recipe builder as a Groupie list of titled sections, each
 * with a header, a growing list of rows and a tappable footer. Every load goes through
 * loadResults, which fetches popular search recommendations on the IO dispatcher. Then, on the
 * main thread, it appends only the new hits as SearchFoodItems, refreshes the section and updates
 * the footer's loading and empty state. Each section has its own row list, page counter and
 * more-pages flag, and cupboard footer taps also raise a shared result limit by 20. Tapping a row
 * turns its SearchFood into Arguments for the click listener.
 */
package com.belvarex.search.adapter.holder

import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.analytics.FoodOmnitureConstants.TabSelectionType
import com.belvarex.food.common.AccessibilityManager
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.adapter.SearchFoodClickListener
import com.belvarex.search.model.SearchFood
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class RecipeBuilderIngredientAdapter(
    cupboardSearchTitle: String,
    memberFoodSearchTitle: String,
    cupboardFacetFilter: String,
    private val shouldGoBackToConsolidatedTracking: Boolean,
    private val foodSearchClient: FoodSearchClient,
    private val cmxConfig: CmxConfig,
    internal val programPlanUseCase: ProgramPlanUseCase,
    private val ingredientType: IngredientType,
    internal val accessibilityManager: AccessibilityManager,
    private val searchFoodOnClickListener: SearchFoodClickListener
): GroupieAdapter() {

    /**
     * Set after each fetch: true while the limit is below 100, and false after an empty or failed
     * fetch. Once it is false, the footer is cleared.
     */
    private val cupboardHasMorePages = AtomicBoolean(false)
    private val memberHasMorePages = AtomicBoolean(false)
    internal var searchQuery: String = ""
    private val cupboardPage = AtomicLong(0)
    /**
     * Shared cupboard result limit that starts at 20; each cupboard footer tap adds 20 before
     * fetching, so successive taps request 40, 60, 80 and 100 hits.
     */
    private val pagedLimit = AtomicLong(20)
    private val memberPage = AtomicLong(0)

    private val cupboardFacetFilters = "contentCategories.category:${cupboardFacetFilter}"
    private val memberPageFacetFilters = "[\"sourceType:MEMBERFOOD\",\"isAuthor:true\"]"

    /**
     * Rows are kept apart from the Section so that new hits can be counted against items.size and
     * the section refilled with update.
     */
    private val cupboardSearchItems: MutableList<Group> = mutableListOf()
    private val memberFoodSearchItems: MutableList<Group> = mutableListOf()

    private lateinit var cupboardSearchFooterItem: FoodSearchFooterItem
    private val cupboardSearchSection : Section = Section().apply {
        setHeader(FoodSearchHeaderItem(cupboardSearchTitle))
        // Assigned inside apply so the footer's own click lambda can pass the footer to
        // loadResults; the lateinit is set before any tap can run the lambda. The increment lands
        // on the shared pagedLimit field, while loadResults receives a fresh AtomicLong holding
        // the new value.
        cupboardSearchFooterItem = FoodSearchFooterItem {
            loadResults(cupboardSearchFooterItem, cupboardSearchItems, this, cupboardPage, cupboardHasMorePages, cupboardFacetFilters, pagedLimit = AtomicLong(pagedLimit.addAndGet(20)))
        }
        setFooter(cupboardSearchFooterItem)
    }

    private lateinit var memberFoodSearchFooterItem: FoodSearchFooterItem
    private val memberFoodSearchSection : Section = Section().apply {
        setHeader(FoodSearchHeaderItem(memberFoodSearchTitle))
        memberFoodSearchFooterItem = FoodSearchFooterItem {
            // No limit is passed, so each tap uses loadResults' default of 20, and the flag stays
            // true because 20 is below 100.
            loadResults(memberFoodSearchFooterItem, memberFoodSearchItems, this, memberPage, memberHasMorePages, memberPageFacetFilters, PathTakenToTrack.ITEMS_I_CREATED, TabSelectionType.FOOD_TAB)
        }
        setFooter(memberFoodSearchFooterItem)
    }

    init {
        // Only the cupboard section is added to the adapter here.
        add(cupboardSearchSection)
    }

    /**
     * Removes all groups, empties both sections, row lists and footers, and resets both page
     * counters; pagedLimit keeps its current value.
     */
    override fun clear() {
        super.clear()
        clearAdapter()
        cupboardPage.set(0)
        memberPage.set(0)
    }

    fun renderCupboardIngredients() {
        // Section.clear drops the shown rows, but cupboardSearchItems keeps them, so loadResults
        // appends only hits past the kept count and update puts every row back. Passing a null
        // footer leaves the footer state untouched.
        cupboardSearchSection.clear()
        loadResults(null, cupboardSearchItems, cupboardSearchSection, cupboardPage, cupboardHasMorePages, cupboardFacetFilters, pagedLimit = pagedLimit)
    }

    /**
     * Checks cupboard rows first, then member rows, matching on the SearchFood _id. The result is
     * the position within the matching section, or 0 when no row matches.
     */
    fun getItemPosition(id: String): Int {
        cupboardSearchItems.forEach {
            if ((it as? SearchFoodItem)?.searchFood?._id == id) return cupboardSearchSection.getPosition(it as Item<*>)
        }
        memberFoodSearchItems.forEach {
            if ((it as? SearchFoodItem)?.searchFood?._id == id) return memberFoodSearchSection.getPosition(it as Item<*>)
        }
        return 0
    }

    private fun loadResults(footerItem: FoodSearchFooterItem?, items: MutableList<Group>, section: Section, page: AtomicLong, hasMorePages: AtomicBoolean, facetFilters: String, pathTakenToTrack: FoodOmnitureConstants.PathTakenToTrack = FoodOmnitureConstants.PathTakenToTrack.OTHER, tabSelectionType: FoodOmnitureConstants.TabSelectionType = FoodOmnitureConstants.TabSelectionType.NA, pagedLimit: AtomicLong? = AtomicLong(20)) {
        // The fetch runs on IO, and rows, section and footer are touched only inside the Main
        // launch, while the catch block sets hasMorePages from the IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val results =
                    foodSearchClient.getPopularSearchRecommendations(pagedLimit?.get() ?: 20)
                CoroutineScope(Dispatchers.Main).launch {
                    pagedLimit?.let {
                        // Checked before the hits are handled, so at limit 100 the footer is
                        // cleared as soon as the rows appear; a null limit keeps the previous
                        // flag.
                        hasMorePages.set(hasMorePages(it))
                    }
                    // A null result or null hit list skips all UI work and leaves the footer as it
                    // was.
                    results?.hits?.let { foodSearch ->
                        if (foodSearch.isNotEmpty()) {
                            // The server returns the whole list up to the limit, so only hits
                            // past those already in items are new. With limit 60 and 40 items,
                            // hits 41 to 60 are appended.
                            items.addAll(foodSearch.drop(items.size).map {
                                // Each row captures searchQuery when it is built, while
                                // searchFoodClick reads the field at tap time.
                                SearchFoodItem(
                                    it,
                                    accessibilityManager,
                                    programPlanUseCase.programPlan(),
                                    searchQuery
                                ) { searchFood, position ->
                                    searchFoodClick(
                                        searchFood,
                                        pathTakenToTrack,
                                        tabSelectionType,
                                        position
                                    )
                                }
                            })
                            section.update(items)
                            footerItem?.clearLoading()
                            if (!hasMorePages.get()) {
                                footerItem?.clear()
                                footerItem?.isEmpty()
                            }
                        } else {
                            // An empty hit list ends paging for this section and shows the
                            // footer's empty state.
                            hasMorePages.set(false)
                            footerItem?.clear()
                            footerItem?.isEmpty()
                        }
                    }
                }
            } catch (e: Exception) {
                // On failure, paging stops for this section, and on the main thread the footer's
                // loading state is cleared and its empty state shown.
                Timber.log(6, "RecipeBuilderIngredientAdapter", e.cause, e.message)
                hasMorePages.set(false)
                CoroutineScope(Dispatchers.Main).launch {
                    footerItem?.clearLoading()
                    footerItem?.isEmpty()
                }
            }
        }
    }

    /**
     * Limits of 20, 40, 60 and 80 give true; 100 or more gives false.
     */
    internal fun hasMorePages(pagedLimit: AtomicLong): Boolean {
        return pagedLimit.get() < 100
    }

    internal fun searchFoodClick(searchFood: SearchFood, pathTakenToTrack: FoodOmnitureConstants.PathTakenToTrack, tabSelectionType: FoodOmnitureConstants.TabSelectionType, searchPosition: Int) {
        // Arguments is built positionally: a null quantity becomes 0.0f, and the null slots are
        // left unset for this screen.
        val arguments = Arguments(
            searchFood._id,
            searchFood.versionId,
            searchFood.portionId,
            null,
            null,
            searchFood.vegetableServings,
            searchFood.quantity ?: 0.0f,
            null,
            ingredientType,
            pathTakenToTrack,
            tabSelectionType,
            searchFood.sourceType,
            null,
            null,
            null,
            searchQuery,
            searchPosition,
            false,
            searchFood.analytics,
            shouldGoBackToConsolidatedTracking
        )
        // Only the listener gets the UNPLANNED fallback; the Arguments above keep the raw source
        // type, which may be null.
        val foodSourceType = searchFood.sourceType ?: FoodSourceType.UNPLANNED
        searchFoodOnClickListener.foodSearchItemOnClick(arguments, foodSourceType)
    }

    /**
     * Clears both sections, row lists and footers, so the next load starts from zero rows and
     * drop(items.size) appends every hit.
     */
    private fun clearAdapter() {
        cupboardSearchSection.clear()
        cupboardSearchItems.clear()
        cupboardSearchFooterItem.clear()
        memberFoodSearchSection.clear()
        memberFoodSearchItems.clear()
        memberFoodSearchFooterItem.clear()
    }
}
