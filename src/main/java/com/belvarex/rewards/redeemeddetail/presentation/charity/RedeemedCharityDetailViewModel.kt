/*
 * Turns save-image actions into screen states: the use case runs on the io scheduler, its Boolean
 * becomes a Change, the reducer folds changes into a State, and states are posted on the main
 * thread.
 */
package com.belvarex.rewards.redeemeddetail.presentation.charity

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.rewards.redeemedconfirmation.domain.charity.SaveImageToDiskUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class RedeemedCharityDetailViewModel(
    initialState: State?,
    private val saveImageToDiskUseCase: SaveImageToDiskUseCase
) :
    BaseViewModel<Action, State>() {

  override val initialState: State = initialState ?: State.Idle

  private val reducer: (State, Change) -> State = { state, result ->
    when (result) {
      is Change.SaveImageToDisk -> State.SaveImageToDisk
      is Change.SaveImageToDiskLoading -> State.SaveImageToDiskLoading
      is Change.SaveImageToDiskFailed -> State.SaveImageToDiskFailed
    }
  }

  init {
    bindActions()
  }


  private fun bindActions() {
    val shareToConnect =
        actions
            .ofType(Action.SaveImageToDisk::class.java)
            .observeOn(Schedulers.io())
            .switchMap { (file, badgeBitmap) ->
              saveImageToDiskUseCase
                  .save(badgeBitmap, file)
                  .subscribeOn(Schedulers.io())
                  .toObservable()
                  .map { didSaveToDisk ->
                    when (didSaveToDisk) {
                      true -> Change.SaveImageToDisk
                      false -> Change.SaveImageToDiskFailed
                    }
                  }
                  .startWith(Change.SaveImageToDiskLoading)
            }

    // An error anywhere in the chain is only logged and ends the subscription, so later actions
    // produce no states.
    disposables +=
        shareToConnect
            .scan(initialState, reducer)
            .filter { it != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                  Timber.e(it)
                }) {
                  state.postValue(it)
                }
  }
}
