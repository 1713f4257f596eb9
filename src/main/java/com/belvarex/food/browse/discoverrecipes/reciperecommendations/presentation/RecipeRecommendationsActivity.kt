/*
 * Shows a two-column grid of recommended recipes and keeps it in step with the view model's state.
 * Each state change schedules invalidate, which picks the loading animation, the list or the error
 * view depending on whether state.data is Loading, Success or Fail. A Load action is sent on
 * create, on every resume and when the error view's action is tapped. Tapping a recipe opens its
 * details screen, and tapping its saved control sends ToggleFavorite for that item.
 */
package com.belvarex.food.browse.discoverrecipes.reciperecommendations.presentation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.Arguments
import com.belvarex.food.whatsinyourfridge.presentation.WhatsInYourFridgeErrorView
import com.belvarex.food.widget.GridSpacingItemDecoration
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.search.model.SearchFood

class RecipeRecommendationsActivity : ToolbarActivity(), MavericksView {

    private val viewModel: RecipeRecommendationsViewModel by viewModel()

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recommendations_list) }
    private val loadingView by lazy { findViewById<LottieAnimationView>(R.id.loading_view) }
    private val errorView by lazy { findViewById<WhatsInYourFridgeErrorView>(R.id.recommendations_error_view) }
    /**
     * The span count of 2 matches the GridLayoutManager set up in setupRecyclerView, so the
     * spacing lines up with the two columns; change both together.
     */
    val itemDecoration: RecyclerView.ItemDecoration by lazy {
        GridSpacingItemDecoration(
            spanCount = 2,
            spacing = convertDPToPixels(16).toInt(),
            edgeSpacing = convertDPToPixels(8).toInt(),
            includeEdge = false
        )
    }
    /**
     * Assigned in setUpViews during onCreate; reading it before then throws because it is
     * lateinit.
     */
    private lateinit var recommendationsAdapter: RecipeRecommendationsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the layout is set, so the component is
        // in place ahead of any base-class setup.
        FoodSingleton.getComponent(this).plusRecipeRecommendationsComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipe_recommendations)
        setUpViews()
        // Every state the view model emits schedules a call to invalidate, which is where the
        // views are actually switched and filled.
        viewModel.onEach { postInvalidate() }
        viewModel.dispatch(Action.Load)
    }

    private fun setUpViews() {
        supportActionBar?.title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.recipe_recommendations_title)
        recommendationsAdapter = RecipeRecommendationsAdapter(
            onRecipeClickListener = ::onRecipeClick,
            onSavedClicked = ::onFavClicked
        ).apply {
            setHasStableIds(true)
        }
        setupRecyclerView()
        // Retry from the error screen sends the same Load action as the initial fetch.
        errorView.onActionClickListener = View.OnClickListener {
            viewModel.dispatch(Action.Load)
        }
    }

    private fun onFavClicked(it: SearchFood) {
        viewModel.dispatch(Action.ToggleFavorite(it))
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        recyclerView.adapter = recommendationsAdapter
        recyclerView.addItemDecoration(itemDecoration)
        val padding = convertDPToPixels(8).toInt()
        // The sides get 8dp and the top and bottom get twice that, on top of the spacing the item
        // decoration adds.
        recyclerView.setPadding(padding, padding * 2, padding, padding * 2)
    }

    private fun onRecipeClick(recipe: SearchFood) {
        E2ERecipeDetailsActivity.startWith(
            this,
            Arguments(
                id = recipe._id,
                sourceType = recipe.sourceType
            )
        )
    }

    private fun setLoading() {
        loadingView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }

    private fun setLoaded(data: List<SearchFood>) {
        recommendationsAdapter.submitList(data)
        // Makes every row rebind, even when the diff computed by submitList finds no changes.
        recommendationsAdapter.notifyDataSetChanged()
        recyclerView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        errorView.visibility = View.GONE
    }

    private fun setError() {
        errorView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including first start right after the Load sent
        // in onCreate, so the list is fetched again each time.
        viewModel.dispatch(Action.Load)
    }

    override fun invalidate() {
        // Any other value, such as the state before the first load, leaves the views as they are.
        withState(viewModel) { state ->
            when (val data = state.data) {
                is Loading -> {
                    setLoading()
                }
                is Success -> {
                    setLoaded(data())
                }
                is Fail -> {
                    setError()
                }
                else -> {}
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

}
