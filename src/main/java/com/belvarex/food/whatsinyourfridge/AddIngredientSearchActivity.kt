/*
 * Shows a searchable ingredient list and sends the user's selection back to the fridge view model
 * when the user leaves. onCreate injects dependencies, binds the layout, gets
 * WhatsInYourFridgeViewModel and starts observing its state, and only then dispatches
 * LoadAddIngredientsTags, so the reply reaches renderState. A LoadRecommendTags state turns the
 * recommended tags and the initial user tags into two lists through searchMapper and loads both
 * into the adapter, and search text filters that adapter. Back and up navigation both call
 * saveSearch, which dispatches UpdatePillBoxes with every selected item and the KeyType flag.
 */
package com.belvarex.food.whatsinyourfridge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.SearchView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.databinding.ActivityAddIngrdientSearchBinding
import com.belvarex.food.whatsinyourfridge.adapter.IngredientSearchAdapter
import com.belvarex.food.whatsinyourfridge.domain.WhatsInYourFridgeAnalytics
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.SearchMapper
import com.belvarex.food.whatsinyourfridge.model.SearchIngredientsModel
import com.belvarex.food.whatsinyourfridge.presentation.Action
import com.belvarex.food.whatsinyourfridge.presentation.SearchFilterMapper
import com.belvarex.food.whatsinyourfridge.presentation.State
import com.belvarex.food.whatsinyourfridge.presentation.WhatsInYourFridgeViewModel
import com.belvarex.food.whatsinyourfridge.utils.WIYFAdaHelper
import com.belvarex.foundation.ui.HasSearch
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.viewModel
import javax.inject.Inject

class AddIngredientSearchActivity : FoodBaseActivity(), HasSearch, HasAnalytics {

    private lateinit var binding: ActivityAddIngrdientSearchBinding
    @Inject
    lateinit var searchMapper: SearchMapper
    /**
     * Assigned in onCreate before anything dispatches to it; saveSearch and the initial load both
     * depend on it.
     */
    private lateinit var viewModel: WhatsInYourFridgeViewModel
    /**
     * Both error views get this listener, so either error view's action closes the screen.
     */
    private val onClickSearchError = View.OnClickListener {
        finish()
    }

    /**
     * Reads the extra that getIntent writes. It defaults to true, so an intent without KeyType is
     * treated as the include-ingredients case. It is lazy because the intent is read only when
     * first used.
     */
    private val isCalledByIncludeIngredients: Boolean by lazy {
        intent.getBooleanExtra("KeyType", true)
    }

    /**
     * The adapter gets renderErrorView as a callback, so it can show or hide the error views
     * itself.
     */
    private val adapterIngredients by lazy { IngredientSearchAdapter(this::renderErrorView) }
    override val isSearchLockedOpen = true
    override val analytics: Analytics by lazy { getAppComponent().analytics() }
    override val screenName = ScreenName("wiyf_search")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before any state is rendered, because renderState reads the
        // lateinit searchMapper.
        FoodSingleton.getComponent(this).whatsInMyFridgeComponent().inject(this)
        binding = ActivityAddIngrdientSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = viewModel(
            null,
            WhatsInYourFridgeViewModel::class.java,
            FoodSingleton.getComponent(this).whatsInMyFridgeComponent().recipeResultsFactory()
        )
        // The observer is attached before the dispatch below, so the state answering
        // LoadAddIngredientsTags is rendered.
        viewModel.observableState.observe(this, ::renderState)
        // The adapter is attached before any tags arrive, and initAdapter later fills it.
        setUpView()
        setupCustomSearchView()
        viewModel.dispatch(Action.LoadAddIngredientsTags(isCalledByIncludeIngredients))
    }

    private fun setUpView() {
        binding.listIngredients.adapter = adapterIngredients
    }

    /**
     * Up and back both save first, so UpdatePillBoxes is dispatched whichever way the user leaves.
     */
    override fun onSupportNavigateUp(): Boolean {
        saveSearch()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        saveSearch()
        super.onBackPressed()
    }

    private fun setupCustomSearchView() {
        searchView.queryHint = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.search)
        searchView.isFocusable = true
        searchView.isFocusableInTouchMode = true
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // On submit, focus and the keyboard are dropped, the list is filtered by the full
            // query and the result count is announced; returning true marks the event as handled.
            override fun onQueryTextSubmit(query: String): Boolean {
                searchView.clearFocus()
                searchView.hideKeyboard()
                adapterIngredients.filterList(query)
                WIYFAdaHelper.showSearchResultMessage(this@AddIngredientSearchActivity, adapterIngredients.itemCount)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Filters only for text of two or more characters, or for empty text. For example,
                // typing "t" changes nothing, "to" filters the list, and clearing the field
                // filters again with an empty query.
                if (newText.length > 1 || newText.isEmpty()) {
                    adapterIngredients.filterList(newText)
                    WIYFAdaHelper.showSearchResultMessage(this@AddIngredientSearchActivity, adapterIngredients.itemCount)
                }
                return true
            }
        })
    }

    private fun renderState(state: State) {
        // Any other state leaves the screen as it is.
        when (state) {
            is State.LoadRecommendTags -> {
                renderTagList(state.searchIngredientsModel)
            }
            is State.ErrorLoadRecommended -> {
                renderErrorView(true)
            }
            else -> {}
        }
    }

    private fun renderTagList(searchIngredientsModel: SearchIngredientsModel) {
        // Both error views are hidden before a fresh list is shown.
        binding.searchErrorView.visibility = View.GONE
        binding.techErrorView.visibility = View.GONE
        val ingredientsTags = searchIngredientsModel.recommendedTags
        val selectedTags = searchIngredientsModel.selectedTags
        val excludedTags = searchIngredientsModel.excludedTags


        // Both lists get the same excluded and selected tags, so the suggested list and the user
        // list are built by the same rules.
        val listSuggestedIngredients = searchMapper.setupSearchIngredientsList(ingredientsTags,
                excludedTags,
                selectedTags)

        val userTags = searchIngredientsModel.initialIngredientTags

        val listUserSelectedIngredients = searchMapper.setupSearchIngredientsList(userTags,
                excludedTags,
                selectedTags)

        // The lists are copied into mutable lists for SearchFilterMapper. The lambda checks
        // titleId each time it runs: the suggested title fires suggestedEvent, and any other title
        // fires resultsEvent.
        adapterIngredients.initAdapter(SearchFilterMapper(listSuggestedIngredients.toMutableList(), listUserSelectedIngredients.toMutableList(),
                {
                    if(adapterIngredients.searchFilterMapper.titleId == R.string.whatsinyourfridge_add_ingredient_title_suggested)
                        WhatsInYourFridgeAnalytics.suggestedEvent(getAppComponent().analytics())
                    else WhatsInYourFridgeAnalytics.resultsEvent(getAppComponent().analytics())
                }))

        WIYFAdaHelper.scrollRecyclerToPosition(binding.listIngredients, listSuggestedIngredients, listUserSelectedIngredients)
    }

    private fun saveSearch() {
        handleSearchAnalytics()
        // Every selected item is collected from the adapter's mapper, and the flag tells the view
        // model which case this search serves.
        val allSelected = adapterIngredients.searchFilterMapper.getAllSelected()
        viewModel.dispatch(Action.UpdatePillBoxes(allSelected, isCalledByIncludeIngredients))
    }

    private fun handleSearchAnalytics() {
        WhatsInYourFridgeAnalytics.doneSearch(getAppComponent().analytics())
    }

    /**
     * At most one error view is visible: the other is always hidden. If showError is false, both
     * end up hidden. For example, (false, true) shows the search error and hides the technical
     * one.
     */
    fun renderErrorView(isTechnicalError: Boolean, showError: Boolean = true) {
        if (isTechnicalError) {
            binding.techErrorView.visibility = if (showError) View.VISIBLE else View.GONE
            binding.searchErrorView.visibility = View.GONE
            binding.techErrorView.onActionClickListener = onClickSearchError
        } else {
            binding.searchErrorView.visibility = if (showError) View.VISIBLE else View.GONE
            binding.techErrorView.visibility = View.GONE
            binding.searchErrorView.onActionClickListener = onClickSearchError
        }
    }

    override fun attachBaseContext(context: Context) {
        // The base context is wrapped before the activity uses it, so string lookups go through
        // the Sydalio plugin.
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }
    companion object {

        /**
         * Writes the KeyType extra that isCalledByIncludeIngredients reads back.
         */
        fun getIntent(context: Context, calledByIncludeIngredients: Boolean) =
                Intent(context, AddIngredientSearchActivity::class.java)
                        .putExtra("KeyType", calledByIncludeIngredients)
    }

    /**
     * The plugin is given each view name, context and attribute set first, and the view returned
     * is always the one from super.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
