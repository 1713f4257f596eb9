/*
 * Drives the share-privacy screen by turning Load, SubmitPublicPost and SubmitPrivatePost actions
 * into use-case calls on the io scheduler, with each outcome mapped to a Change. The three change
 * streams are merged, errors among them are logged, and the reducer turns each change into a State
 * that is posted to the view. Each submission sets the user's privacy flag first and submits the
 * post only after that completes. The post use case is cleaned up when the view model is cleared.
 */
package com.belvarex.community.connect.posting.shareprivacy

import com.belvarex.community.util.ErrorLog
import com.belvarex.community.connect.posting.domain.SharePostUseCase
import com.belvarex.community.connect.posting.domain.SharePrivacyUseCase
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SharePrivacyViewModel(
    private val sharePostUseCase: SharePostUseCase,
    private val sharePrivacyUseCase: SharePrivacyUseCase
) : BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle

    /**
     * The previous state is ignored, so each state depends only on the latest change; for example,
     * Change.LoadUser(true) always yields LoadedUser(true).
     */
    private val reducer = { _: State, change: Change ->
        when (change) {
            is Change.LoadUser -> State.LoadedUser(change.isPrivate)
            is Change.Loading -> State.Loading
            is Change.SubmitPublicPost -> State.SubmittedPublicPost
            is Change.SubmitPrivatePost -> State.SubmittedPrivatePost
            is Change.Error -> State.Error
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        val loadChange = actions.ofType(Action.Load::class.java)
            .switchMap {
                sharePostUseCase.getPost()
                    .map<Change> { post -> Change.LoadUser(post.user.isPrivate) }
                    .onErrorReturn { throwable -> Change.Error(throwable) }
                    .subscribeOn(Schedulers.io())
                    .toObservable()
            }

        // Privacy is set to public before submitting; if that fails, submitPost is skipped and
        // only Change.Error follows Change.Loading.
        val submitPublicPostChange = actions.ofType(Action.SubmitPublicPost::class.java)
            .switchMap { action ->
                sharePrivacyUseCase.setUserPrivacy(false)
                    .andThen(sharePostUseCase.submitPost(action.slowConnection, true))
                    .map<Change> { Change.SubmitPublicPost }
                    .onErrorReturn { throwable -> Change.Error(throwable) }
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .startWith(Change.Loading)
            }

        // Same chain as the public path, except that privacy is set to true first.
        val submitPrivatePostChange = actions.ofType(Action.SubmitPrivatePost::class.java)
            .switchMap { action ->
                sharePrivacyUseCase.setUserPrivacy(true)
                    .andThen(sharePostUseCase.submitPost(action.slowConnection, true))
                    .map<Change> { Change.SubmitPrivatePost }
                    .onErrorReturn { throwable -> Change.Error(throwable) }
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .startWith(Change.Loading)
            }

        // distinctUntilChanged drops equal consecutive states, so a second LoadedUser(false) right
        // after LoadedUser(false) is not posted.
        val changesWithState = Observable.mergeArray(loadChange, submitPublicPostChange, submitPrivatePostChange)
            .doOnNext {
                if (it is Change.Error) {
                    ErrorLog.Log("SharePrivacyViewModel", it.throwable)
                }
            }
            .scan(initialState, reducer)
            // the idle seed state is never pushed to the view
            .filter { it != State.Idle }
            .distinctUntilChanged()

        disposables += changesWithState.subscribeBy(
            onError = {
                Timber.e(it)
            },
            onNext = {
                state.postValue(it)
            })
    }

    override fun onCleared() {
        super.onCleared()
        sharePostUseCase.cleanUp()
    }
}
