/*
 * Shows the My Day cards as a vertical list backed by a CardAdapter. attach must run first,
 * because it sets the fragment, the adapter and the view model, which the other methods read as
 * lateinit properties. Callers drive loading through load and loadRollover, which dispatch Actions
 * to the view model. Each State that is observed back is rendered by pushing its data into the
 * matching card plugin and, for most states, refreshing the adapter.
 */
package com.belvarex.food.mydaysummary.presentation.cards.presentation

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.FoodSingleton
import com.belvarex.food.mydaysummary.presentation.cards.di.MyDayCardsViewModelFactory
import com.belvarex.food.mydaysummary.presentation.cards.plugin.AaptivCardPlugin
import com.belvarex.food.mydaysummary.presentation.cards.plugin.ArticleCardPlugin
import com.belvarex.food.mydaysummary.presentation.cards.plugin.HeadspaceCardPlugin
import com.belvarex.food.mydaysummary.presentation.cards.plugin.RolloverCardPlugin
import com.belvarex.food.mydaysummary.presentation.cards.plugin.WeeklyRecipesCardPlugin
import com.belvarex.food.mydaysummary.presentation.cards.presentation.Action.Load
import com.belvarex.food.mydaysummary.presentation.cards.presentation.Action.LoadRollover
import com.belvarex.food.mydaysummary.presentation.cards.presentation.State.Idle
import com.belvarex.food.mydaysummary.presentation.cards.presentation.State.LoadedAaptiv
import com.belvarex.food.mydaysummary.presentation.cards.presentation.State.LoadedHeadspace
import com.belvarex.food.mydaysummary.presentation.cards.presentation.State.LoadedMyDay
import com.belvarex.food.mydaysummary.presentation.cards.presentation.State.LoadedRecipes
import com.belvarex.food.mydaysummary.presentation.cards.presentation.State.LoadedRolloverCard
import com.belvarex.food.mydaysummary.presentation.cards.presentation.State.NoRolloverCard
import com.belvarex.foundation.cards.CardAdapter
import com.belvarex.foundation.cards.CardPlugin
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.viewModel

class MyDayCardsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Set in attach, then used as the lifecycle owner for observing state and as the argument for
     * every plugin update.
     */
    private lateinit var fragment: Fragment
    /**
     * Assigned only when a FragmentActivity is found in the context chain; reading it otherwise
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MyDayCardsViewModel

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * The order matters: the fragment is stored before the adapter and observer use it, and the
     * view model must exist before load dispatches to it.
     */
    fun attach(fragment: Fragment) {
        this.fragment = fragment
        this.adapter = CardAdapter(context, CardPlugin.getCardModels(fragment))
        setupViewModel()
        // The first load after attaching always forces the network.
        load(forceNetwork = true)
    }

    fun load(forceNetwork: Boolean) {
        viewModel.dispatch(Load(forceNetwork))
    }

    /**
     * A null value is forwarded unchanged inside the action.
     */
    fun loadRollover(rolloverPoints: Int?) {
        viewModel.dispatch(LoadRollover(rolloverPoints))
    }

    /**
     * The safe cast makes this a no-op returning null when the adapter is not a CardAdapter.
     */
    fun refresh() = (adapter as? CardAdapter)?.refresh(fragment)

    private fun setupViewModel() {
        // Unwrap the context until the hosting FragmentActivity is found
        var tempContext: Context? = context
        // FragmentActivity is itself a ContextWrapper, so the second check stops the unwrapping at
        // the activity instead of walking past it.
        while (tempContext is ContextWrapper && tempContext !is FragmentActivity) {
            tempContext = tempContext.baseContext
        }
        (tempContext as? FragmentActivity)?.let { activity ->
            val factory = createViewModelFactory()
            viewModel =
                activity.viewModel(null, MyDayCardsViewModel::class.java, factory)
        }
        viewModel.observableState.observe(fragment, Observer(::render))
    }

    /**
     * The factory is taken from the food component that FoodSingleton holds for this view's
     * context.
     */
    private fun createViewModelFactory(): MyDayCardsViewModelFactory {
        return FoodSingleton
            .getComponent(context)
            .myDayCardsComponent
            .viewModelFactory()
    }

    private fun render(state: State) {
        // The when covers every State case; Idle deliberately renders nothing.
        when (state) {
            is LoadedMyDay -> renderLoadedMyDay(state)
            is LoadedRecipes -> renderLoadedRecipes(state)
            is LoadedHeadspace -> renderLoadedHeadspace(state)
            is LoadedAaptiv -> renderLoadedAaptiv(state)
            is LoadedRolloverCard -> renderLoadedRollover(state)
            NoRolloverCard -> renderNoRolloverCard()
            Idle -> {
            }
        }
    }

    /**
     * Both the article card and the recipe card are updated before a single refresh, so the
     * adapter redraws once for the two changes.
     */
    private fun renderLoadedMyDay(state: LoadedMyDay) {
        ArticleCardPlugin.update(context, fragment, state.articleCard)
        WeeklyRecipesCardPlugin.updateRecipe(context, fragment, state.recipeCard)
        refresh()
    }

    private fun renderLoadedRecipes(state: LoadedRecipes) {
        WeeklyRecipesCardPlugin.updateCarousel(context, fragment, state.foods)
        refresh()
    }

    private fun renderLoadedHeadspace(state: LoadedHeadspace) {
        HeadspaceCardPlugin.updateHeadspace(context, fragment, state.headspaceCard)
    }

    private fun renderLoadedAaptiv(state: LoadedAaptiv) {
        AaptivCardPlugin.updateAaptive(context, fragment, state.aaptivCard)
    }

    private fun renderLoadedRollover(state: LoadedRolloverCard) {
        // The analytics action is logged only when the state flags the rollover date as updated;
        // states without the flag update the card silently.
        if (state.rolloverDateUpdated) {
            (context as BaseActivity).analytics.trackAction(
                "food:rollovercard"
            )
        }
        RolloverCardPlugin.update(context, fragment, state.rolloverPoints)
        refresh()
    }

    private fun renderNoRolloverCard() {
        // The no-rollover state is rendered by giving the plugin 0 points, followed by the same
        // refresh as in the loaded case.
        RolloverCardPlugin.update(context, fragment, 0)
        refresh()
    }
}
