/*
 * Turns Load and LoadRollover actions into screen states. Each Load starts the My Day cards load
 * (plus recipes when available) together with the Headspace and Aaptiv loads on the io scheduler,
 * while LoadRollover loads the rollover card. All resulting changes are merged, folded by the
 * reducer starting from Idle, deduplicated and posted to state on the main thread. Because of
 * switchMap, a newer action of the same type cancels the load still running for the previous one.
 */
package com.belvarex.food.mydaysummary.presentation.cards.presentation

import com.belvarex.food.mydaysummary.presentation.cards.domain.MyDayCardsUseCase
import com.belvarex.food.mydaysummary.presentation.cards.domain.RolloverCard
import com.belvarex.food.mydaysummary.presentation.cards.domain.RolloverCardUseCase
import com.belvarex.food.mydaysummary.presentation.cards.model.AaptivCard
import com.belvarex.food.mydaysummary.presentation.cards.model.HeadspaceCard
import com.belvarex.food.mydaysummary.presentation.cards.model.MyDayCards
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

internal class MyDayCardsViewModel(
		private val myDayCardsUseCase: MyDayCardsUseCase,
		private val rolloverCardUseCase: RolloverCardUseCase
) : BaseViewModel<Action, State>() {

	override val initialState: State = State.Idle

	// Errors keep the current state; they are only logged.
	private val reducer: (State, Change) -> State = { initial, change ->
		when (change) {
			is Change.LoadMyDay -> State.LoadedMyDay(change.cards.articleCard, change.cards.recipeCard)
			is Change.LoadRecipes -> State.LoadedRecipes(change.foods)
			is Change.LoadHeadspace -> State.LoadedHeadspace(change.card)
			is Change.LoadAaptiv -> State.LoadedAaptiv(change.card)
			is Change.LoadRollover -> State.LoadedRolloverCard(change.rolloverPoints, change.rolloverDateUpdated)
			Change.NoRolloverCard -> State.NoRolloverCard
			is Change.Error -> initial
		}
	}

	init {
		bindActions()
	}

	private fun bindActions() {

		// Each source has its own onErrorReturn, so one failing card becomes a Change.Error
		// without ending the merged stream or the other cards.
		val load = actions.ofType(Action.Load::class.java)
				.switchMap { action ->
					myDayCardsUseCase.loadMyDayCards()
							.toObservable()
							.flatMap { myDayCards: MyDayCards ->
								return@flatMap Observable.just<Change>(Change.LoadMyDay(myDayCards))
										.mergeWith(loadRecipesChange(myDayCards))
							}
							.onErrorReturn { Change.Error(it) }
							.mergeWith(myDayCardsUseCase.loadHeadspaceCard(action.forceNetwork)
									.map<Change> { headspaceCard: HeadspaceCard -> Change.LoadHeadspace(headspaceCard) }
									.onErrorReturn { Change.Error(it) })
							.mergeWith(myDayCardsUseCase.loadAaptivCard(action.forceNetwork)
									.map<Change> { aaptivCard: AaptivCard -> Change.LoadAaptiv(aaptivCard) }
									.onErrorReturn { Change.Error(it) })
							.subscribeOn(Schedulers.io())
				}
		// NoCard and LoadedCard each map to their own change, and a newer LoadRollover replaces a
		// load still in flight.
		val loadRollover = actions.ofType(Action.LoadRollover::class.java)
				.switchMap { rolloverPoints ->
					rolloverCardUseCase.loadRolloverCard(rolloverPoints.rolloverPoints)
							.map { card ->
								when (card) {
									RolloverCard.NoCard -> Change.NoRolloverCard
									is RolloverCard.LoadedCard -> Change.LoadRollover(card.points, card.dateUpdated)
								}
							}
							.onErrorReturn { Change.Error(it) }
							.subscribeOn(Schedulers.io())
				}

		// scan emits the Idle seed first, which the filter drops. An Error change makes the
		// reducer return the same state, so distinctUntilChanged suppresses it.
		val changes = Observable.mergeArray(load, loadRollover)
				.doOnNext { it -> if (it is Change.Error) Timber.e(it.throwable) }
				.scan(initialState, reducer)
				.filter { it != State.Idle }
				.distinctUntilChanged()
				.observeOn(AndroidSchedulers.mainThread())

		disposables += changes.subscribeBy(
				onError = Timber::e,
				onNext = state::setValue
		)
	}

	/**
	 * Emits a LoadRecipes change only when the recipe card has a collectionFromRecipe; otherwise
	 * it completes empty, so a load without a recipe card yields only LoadMyDay.
	 */
	private fun loadRecipesChange(myDayCards: MyDayCards): Observable<Change> {
		return (myDayCards.recipeCard?.collectionFromRecipe
				?.let {
					myDayCardsUseCase.loadRecipes(it)
							.map { Change.LoadRecipes(it) as Change }
							.toObservable()
				}
				?: Observable.empty<Change>())
				.onErrorReturn { Change.Error(it) }
	}
}
